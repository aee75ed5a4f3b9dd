/*
 * Static entry point that drives the AppLovin SDK for a Unity host. Init sets the "max" mediation
 * provider and muted audio, starts SDK initialization, stores the config, and creates a client for
 * each enabled format. The load, show and check methods forward to the matching client. If Init
 * has not created that client, they log and return early, with false or 0 where a value is
 * expected. All state is static, so Init must run before the ad methods. A repeated Init replaces
 * the clients for enabled formats and keeps earlier ones for disabled formats.
 */
package com.jg.sdk.mediation.Applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.jg.sdk.mediation.Applovin.listener.InitListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.util.AdConfig;
import com.unity3d.player.UnityPlayer;

public class ApplovinClient {
    /**
     * Config from the most recent Init call.
     */
    static AdConfig adConfig;

    /**
     * Each client stays null until Init creates it for an enabled format; every ad method below
     * checks for that null.
     */
    static BannerClient BannerAd;
    static IntersClient IntersAd;
    static RewardedClient RewardedAd;

    public static void Init(AdConfig config){
        // These settings are applied before initializeSdk is called, so they are already set when
        // initialization begins.
        AppLovinSdk.getInstance(curActivity()).setMediationProvider( "max" );
        AppLovinSdk.getInstance(curActivity()).getSettings().setMuted(true);
        // The listener receives the same config object that the clients below are built with.
        AppLovinSdk.initializeSdk( curActivity(), new InitListener(config));
        adConfig=config;
        MediationLog.i("ApplovinClient","初始化广告！！=="+adConfig.isInitRewarded()+"======"+adConfig.isInitInters()+"======"+adConfig.isInitBanner());

        if(adConfig.isInitRewarded()){
            RewardedAd =new RewardedClient(config);
        }
        if(adConfig.isInitInters()){
            IntersAd=new IntersClient(config);
        }
        if(adConfig.isInitBanner()){
            BannerAd=new BannerClient(config);
        }
    }

    public static void setCreativeDebuggerEnabled(boolean state){
        AppLovinSdk.getInstance(curActivity()).getSettings().setCreativeDebuggerEnabled(state);
    }

    public static  void setUserConsent(boolean state){
        AppLovinPrivacySettings.setHasUserConsent(state,curActivity());
    }

    /**
     * Every SDK call resolves the activity here at call time, so it uses whatever activity Unity
     * currently holds.
     */
    private static Activity curActivity() {
        return UnityPlayer.currentActivity;
    }

    public static void TestAd(){

        MediationLog.i("ApplovinClient","打开测试集成！！：");
        AppLovinSdk.getInstance(curActivity()).showMediationDebugger();
    }

    //激励视频广告//
    public static void LoadReward(){
        // Without a rewarded client, the request is only logged and dropped, with no error raised
        // to the caller.
        if(RewardedAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return;
        }
        RewardedAd.loadRewarded();
    }

    public static  void ShowReward(){
        if(RewardedAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return;
        }
        RewardedAd.showRewarded();
    }

    /**
     * Before Init this returns false, the same as an ad that is not ready; only the log shows the
     * difference.
     */
    public static boolean CheckReward(){
        if(RewardedAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return false;
        }
        return RewardedAd.CheckReward();
    }


    //插屏广告//
    public static void LoadInters(){
        if(IntersAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return;
        }
        IntersAd.loadInters();
    }

    public static  void ShowInters(){
        if(IntersAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return;
        }
        IntersAd.showInters();
    }

    /**
     * Reports false both when no interstitial client exists and when the client says no ad is
     * ready.
     */
    public static boolean CheckInters(){
        if(IntersAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return false;
        }
        return IntersAd.checkInters();
    }

    //横幅广告//
    public static   boolean CheckBanner(){
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return false;
        }
        return BannerAd.isState();
    }

    /**
     * Returns 0 instead of failing when no banner client exists, so a caller sizing its layout
     * gets a zero height.
     */
    public static   int BannerHeight(){
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return 0;
        }
        return  BannerAd.getHeight();
    }

    public static void LoadBanner() {
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：LoadBanner");
            return;
        }
        BannerAd.load();
    }

    public static void ShowBanner() {
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：ShowBanner");
            return;
        }
        BannerAd.show();
    }

    public static void HideBanner(){
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：ShowBanner");
            return;
        }
        BannerAd.hide();
    }

    /**
     * Like the other banner methods, this only forwards to the client. The BannerAd reference is
     * kept afterwards, so later calls still reach the same client.
     */
    public static void DestoryBanner(){
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：DestoryBanner");
            return;
        }
        BannerAd.Destory();
    }

    public static void StopAutoRefresh() {
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：StopAutoRefresh");
            return;
        }
        BannerAd.stopAutoRefresh();
    }
    /**
     * Refresh control goes through the same null guard; before Init both refresh calls only log.
     */
    public static void StartAutoRefresh() {
        if(BannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：StartAutoRefresh");
            return;
        }
        BannerAd.startAutoRefresh();
    }
}
