/*
 * Loads and shows one AdMob interstitial at a time for the activity held by the Unity player.
 * loadInters picks a random ad unit ID and starts a load whose IntersListener receives this
 * client. After that, the loaded ad and the loading flag change only through setInitersAd and
 * setLoading. showInters posts the show to the main thread.
 */
package com.jg.sdk.mediation.Admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jg.sdk.mediation.Admob.listener.IntersListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IntersClient {
    /**
     * Held after a load until it is set again through setInitersAd; showing does not clear it.
     */
    InterstitialAd InitersAd;
    Random random = new Random();
    /**
     * Stops loads from overlapping. It is set true when a load starts and cleared here only when
     * no ID is found; otherwise only setLoading clears it.
     */
    boolean IsLoading = false;
    AdConfig config;
    /**
     * Used in place of the configured IDs whenever the config's env is not 1.
     */
    List<String> IntersTestId;
    Handler UIHandler;

    public IntersClient(AdConfig config) {
        this.config = config;
        IntersTestId = new ArrayList<>();
        IntersTestId.add("ca-app-pub-3940256099942544/8691691433");
        IntersTestId.add("ca-app-pub-3940256099942544/1033173712");
        // Bound to the main looper so a show requested from another thread runs on the UI thread.
        UIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 加载插屏广告
     */
    public void loadInters() {
        if (IsLoading){
            MediationLog.i("AdmobClient","插屏广告正在加载！！：");
            return;
        }
        // An ad still waiting to be shown is kept, and no new load starts.
        if (InitersAd != null) {
            MediationLog.i("AdmobClient","插屏广告加载完成未使用！！：");
            return;
        }
        IsLoading = true;
        String adUnitId;
        if (config.getEnv()==1){
            // A missing or empty list would throw, so the flag is reset and nothing loads.
            if (config.getIntersId() == null || config.getIntersId().size() <= 0){
                MediationLog.i("AdmobClient","请先添加插屏广告ID！！：");
                IsLoading = false;
                return;
            }
            // Picks uniformly at random: with three IDs, nextInt(3) yields 0, 1 or 2, and that
            // entry is used.
            adUnitId = config.getIntersId().get(random.nextInt(config.getIntersId().size()));
        }else {
            adUnitId = IntersTestId.get(random.nextInt(IntersTestId.size()));
        }
        InterstitialAd.load(curActivity(), adUnitId, config.GetRequest(), new IntersListener(this));
    }

    /**
     * 展示插屏广告
     */
    public void showInters() {
        if (InitersAd == null) {
            MediationLog.i("AdmobClient","请先加载插屏广告！！");
            return;
        }
        // post queues the show behind any work already waiting on the main thread, and the
        // runnable reads the field only when it runs.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                InitersAd.show(curActivity());
            }
        });
    }
    /**
     * 查询插屏广告加载完成未使用
     */
    public boolean checkInters() {
        return InitersAd != null;
    }

    public InterstitialAd getInitersAd() {
        return InitersAd;
    }

    public void setInitersAd(InterstitialAd initersAd) {
        InitersAd = initersAd;
    }

    public boolean isLoading() {
        return IsLoading;
    }

    public void setLoading(boolean loading) {
        IsLoading = loading;
    }
    private Activity curActivity() { return UnityPlayer.currentActivity; }
}
