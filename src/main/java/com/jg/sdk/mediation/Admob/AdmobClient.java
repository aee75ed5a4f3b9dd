/*
 * A static facade over AdMob that keeps one shared AdConfig and at most one rewarded and one
 * interstitial client. Init stores the config, creates only the clients its flags ask for, then
 * starts the Mobile Ads SDK with an InitListener. Each load, show and check call forwards to the
 * matching client. If that client was never created, the call logs and returns, and the check
 * calls return false. Every call uses the Unity player's current activity.
 */
package com.jg.sdk.mediation.Admob;

import android.app.Activity;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.MobileAds;
import com.jg.sdk.mediation.Admob.listener.InitListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

public class AdmobClient {
    /**
     * Shared by both clients and the InitListener, and replaced on each Init call.
     */
    static AdConfig config;
    static RewardedClient RewardedAd;
    static IntersClient IntersAd;
    public static void Init(AdConfig config){
        AdmobClient.config = config;
        // A client is made only when its flag is set, so a later Init with the flag off keeps any
        // client made before.
        if (config.isInitRewarded()) {
            RewardedAd = new RewardedClient(AdmobClient.config);
        }
        if (config.isInitInters()) {
            IntersAd = new IntersClient(AdmobClient.config);
        }

        // The SDK is started after the clients are made, but neither client loads an ad until
        // LoadReward or LoadInters is called.
        MobileAds.initialize(curActivity(),new InitListener(config));
    }
    /**
     * 广告调试面板
     */
    public static void TestAd(){
        MediationTestSuite.launch(curActivity());
    }
    /**
     * 广告音量
     */
    public static void AppVolume(float vo){
        MobileAds.setAppVolume(vo);
    }
    /**
     * 广告静音
     */
    public static void AppMuted(boolean Muted){
        MobileAds.setAppMuted(Muted);
    }
    /**
     *  加载视频广告
     */
    public static void LoadReward(){
        if (RewardedAd == null) {
            MediationLog.i("AdmobClient","请先初始化广告集合！！：");
            return;
        }
        RewardedAd.loadRewarded();
    }
    /**
     *  展示视频广告
     */
    public static void ShowReward(){
        if (RewardedAd == null) {
            MediationLog.i("AdmobClient","请先初始化广告集合！！：");
            return;
        }
        RewardedAd.showRewarded();
    }
    /**
     * 查询视频广告加载完成未使用
     */
    public static boolean CheckReward(){
        // Returns true only once a rewarded ad has been loaded and is held by the client.
        if (RewardedAd == null) {
            MediationLog.i("AdmobClient","请先初始化广告集合！！：");
            return false;
        }
        return RewardedAd.CheckReward();
    }
    /**
     *  加载插屏广告
     */
    public static void LoadInters(){
        if (IntersAd == null) {
            MediationLog.i("AdmobClient","请先初始化广告集合！！：");
            return;
        }
        IntersAd.loadInters();
    }
    /**
     *  展示插屏广告
     */
    public static void ShowInters(){
        if (IntersAd == null) {
            MediationLog.i("AdmobClient","请先初始化广告集合！！：");
            return;
        }
        IntersAd.showInters();
    }
    /**
     * 查询插屏广告加载完成未使用
     */
    public static boolean CheckInters(){
        if (IntersAd == null) {
            MediationLog.i("AdmobClient","请先初始化广告集合！！：");
            return false;
        }
        return IntersAd.checkInters();
    }
    private static Activity curActivity() { return UnityPlayer.currentActivity; }
}
