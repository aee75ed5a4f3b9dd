/*
 * Wraps one MAX interstitial for the first configured interstitial id. The constructor creates it,
 * loadInters starts a load, and showInters presents it on the main thread. IsLoading makes
 * overlapping loads return early until setLoading clears it. If showing throws, an intersClose
 * event is queued at the front of the main-thread queue so a close is still reported.
 */
package com.jg.sdk.mediation.Applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.jg.sdk.mediation.Applovin.listener.ImpressionListener;
import com.jg.sdk.mediation.Applovin.listener.IntersListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

public class IntersClient {
    AdConfig config;
    boolean IsLoading = false;
    MaxInterstitialAd IntersAd;
    Handler UIHandler;

    public IntersClient(AdConfig config){
        this.config = config;
        this.UIHandler = new Handler(Looper.getMainLooper());

        if (config.getIntersId() != null && config.getIntersId().size() > 0) {
            // IntersAd stays null when no id is configured; showInters and checkInters handle that
            // case.
            IntersAd = new MaxInterstitialAd(config.getIntersId().get(0), curActivity());
            IntersAd.setListener(new IntersListener(this));
            IntersAd.setRevenueListener(new ImpressionListener());
        } else {
            MediationLog.i("ApplovinClient", "初始化设置请先设置插屏广告ID AdUnitId！！");
        }
    }

    public void loadInters(){
        if (IsLoading) {
            MediationLog.i("ApplovinClient", "插屏广告正在加载！！：");
            return;
        }
        if (config.getIntersId() == null || config.getIntersId().size() <= 0) {
            MediationLog.i("ApplovinClient", "初始化设置请先设置插屏广告ID AdUnitId！！");
            return;
        }
        // Set before loadAd, so any call made while the load runs is dropped until
        // setLoading(false).
        IsLoading = true;
        IntersAd.loadAd();
    }

    public void showInters(){
        try {
            if (IntersAd == null) {
                MediationLog.i("ApplovinClient", "请先加载插屏广告！！");
                return;
            }

            // Readiness is checked on the calling thread before posting, so an ad that is not
            // loaded only logs and reports no close.
            if (!IntersAd.isReady()) {
                MediationLog.i("ApplovinClient", "当前插屏广告不可用请稍后在试！！");
                return;
            }
            UIHandler.post(new Runnable() {
                public void run() {
                    try {
                        IntersAd.showAd();
                    } catch (Exception e) {
                        MediationLog.e("ApplovinClient", "显示插屏广告时错误:" + e.getMessage());
                        // This Handler is created inside a task running on the main thread, so it
                        // is bound to the main looper. Posting at the front runs the close event
                        // ahead of other queued work.
                        new Handler().postAtFrontOfQueue(new Runnable() {
                            public void run() {
                                MediationUtil.AdEvent.intersClose();
                            }
                        });
                    }
                }
            });
        } catch (Exception e2) {
            MediationLog.e("ApplovinClient", "显示插屏广告时错误:" + e2.getMessage());
            // Covers failures while checking the ad before the show task was posted.
            UIHandler.postAtFrontOfQueue(new Runnable() {
                public void run() {
                    MediationUtil.AdEvent.intersClose();
                }
            });
        }
    }

    /**
     * Returns false when no interstitial was created, without touching the SDK.
     */
    public boolean checkInters() {
        if(IntersAd !=null){
            return IntersAd.isReady();
        }
        return false;
    }

    public boolean isLoading(){
        return  IsLoading;
    }

    public void setLoading(boolean f){
        this.IsLoading = f;
    }

    private static Activity curActivity() {
        return UnityPlayer.currentActivity; //android.app.Activity
    }
}
