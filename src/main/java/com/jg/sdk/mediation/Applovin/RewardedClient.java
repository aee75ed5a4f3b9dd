/*
 * Drives one MAX rewarded ad, made in the constructor from the first rewarded id, through loading
 * and showing. loadRewarded sets IsLoading and starts the SDK load, and the flag stays set until
 * setLoading clears it. showRewarded checks readiness on the calling thread, then posts showAd to
 * the main-thread Handler. A failure at either stage queues videoClose at the front of the main
 * queue so a close is still reported.
 */
package com.jg.sdk.mediation.Applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.jg.sdk.mediation.Applovin.listener.ImpressionListener;
import com.jg.sdk.mediation.Applovin.listener.RewardedListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

/**
 * Wraps the MaxRewardedAd instance for the first configured rewarded id. It is created only in the
 * constructor, and only when an id exists.
 */
public class RewardedClient {
    AdConfig config;
    MaxRewardedAd rewardedAd;
    boolean IsLoading = false;
    Handler UIHandler;

    public RewardedClient(AdConfig config){
        this.config = config;
        this.UIHandler = new Handler(Looper.getMainLooper());

        if (config.getRewardedId() != null && config.getRewardedId().size() > 0) {
            // Obtained with getInstance for the ad unit id rather than constructed. The listeners
            // are attached right away so the first load reports to them.
            rewardedAd = MaxRewardedAd.getInstance(config.getRewardedId().get(0), curActivity());
            rewardedAd.setListener(new RewardedListener(this));
            rewardedAd.setRevenueListener(new ImpressionListener());
        } else {
            MediationLog.i("ApplovinClient", "初始化设置请先设置视频广告ID AdUnitId！！");
        }
    }

    public void loadRewarded(){
        if (IsLoading) {
            MediationLog.i("ApplovinClient", "视频广告正在加载！！：");
            return;
        }
        if (config.getRewardedId() == null || config.getRewardedId().size() <= 0) {
            MediationLog.i("ApplovinClient", "初始化设置请先设置视频广告ID AdUnitId！！");
            return;
        }
        // Set before loadAd, so later calls return early until setLoading(false) runs.
        IsLoading = true;
        rewardedAd.loadAd();
    }

    public void showRewarded(){
        try {
            if (rewardedAd == null) {
                MediationLog.i("ApplovinClient", "请先加载视频广告！！");
                return;
            }

            // An ad that is not ready only logs and produces no videoClose event.
            if (!rewardedAd.isReady()) {
                MediationLog.i("ApplovinClient", "当前视频广告不可用请稍后在试！！");
                return;
            }
            UIHandler.post(new Runnable() {
                public void run() {
                    try {
                        rewardedAd.showAd();
                    } catch (Exception e) {
                        MediationLog.e("ApplovinClient", "显示视频广告时错误:" + e.getMessage());
                        // Created inside a main-thread task, so it uses the main looper. The close
                        // event jumps ahead of other queued tasks.
                        new Handler().postAtFrontOfQueue(new Runnable() {
                            public void run() {
                                MediationUtil.AdEvent.videoClose();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            MediationLog.e("ApplovinClient", "显示视频广告时错误--1:" + e.getMessage());
            // Handles errors raised before the show task was posted, using the same close event as
            // the posted path.
            UIHandler.postAtFrontOfQueue(new Runnable() {
                public void run() {
                    MediationUtil.AdEvent.videoClose();
                }
            });
        }
    }

    /**
     * Returns false when no rewarded ad was created, for example when no id is configured.
     */
    public boolean CheckReward() {
        if(rewardedAd !=null){
            return rewardedAd.isReady();
        }
        return false;
    }

    /**
     * Null when the constructor found no rewarded id.
     */
    public MaxRewardedAd getRewardedAd() {
        return rewardedAd;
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
