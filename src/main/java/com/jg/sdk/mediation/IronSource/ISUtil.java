/*
 * Static entry point for IronSource ads: Init stores the config, registers the rewarded,
 * interstitial, offerwall and impression listeners, then starts the SDK. Once the SDK reports
 * initialization complete, it notifies the app on the main thread and, as the config asks, loads
 * an interstitial, creates the banner client and, in manual mode, loads a rewarded video. The
 * banner calls pass through to that one BannerClient and only log while it is absent, which is so
 * before initialization completes or when banners are not set to initialize. The other methods
 * forward to the IronSource SDK using the Unity player's current activity.
 */
package com.jg.sdk.mediation.IronSource;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.jg.sdk.mediation.IronSource.listener.ImpressionListener;
import com.jg.sdk.mediation.IronSource.listener.IntersListener;
import com.jg.sdk.mediation.IronSource.listener.LoadRewardedVideoListener;
import com.jg.sdk.mediation.IronSource.listener.VideoListener;
import com.jg.sdk.mediation.IronSource.listener.WallListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;
import com.jg.sdk.mediation.util.MAdInfo;
import com.unity3d.player.UnityPlayer;

public class ISUtil {

    static AdConfig adConfig;
    static BannerClient bannerAd;
    private static Handler UIHandler;

    public static void Init(AdConfig conf){
        adConfig=conf;

        UIHandler=new Handler(Looper.getMainLooper());

        // Listeners are set before IronSource.init so they are in place when the SDK starts.
        IronSource.setLevelPlayRewardedVideoListener(new VideoListener(conf));
        IronSource.setLevelPlayInterstitialListener(new IntersListener());
        IronSource.setOfferwallListener(new WallListener());
        IronSource.addImpressionDataListener(new ImpressionListener());

        // The manual rewarded listener is added only in manual mode, where rewarded loads are
        // started by explicit loadRewardedVideo calls.
        if(adConfig.isManualVideo()){
            IronSource.setLevelPlayRewardedVideoManualListener(new LoadRewardedVideoListener());
        }

        MediationLog.i("IronSource","初始化！！！！"+conf.getToken());
        IronSource.init(curActivity(), conf.getToken(), new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                MediationLog.i("IronSource","初始化成功！！！！");
                // The app-level event is posted to the main thread, while the loads below run
                // directly in the callback.
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.adInitOk();
                    }
                });
                if(conf.isInitInters()){
                    IronSource.loadInterstitial();
                }
                if(conf.isInitBanner()){
                    // Creating the client starts its first banner load, so no separate loadBanner
                    // call is needed.
                    bannerAd=new BannerClient(conf);
                }

                // Reads the stored adConfig, which is the same object as conf here.
                if(adConfig.isManualVideo()&&adConfig.isInitRewarded()){
                    IronSource.loadRewardedVideo();
                }
            }
        });
    }

    public static void validate(){
        IntegrationHelper.validateIntegration(curActivity());
    }

    public static void TestSuite(){
        IronSource.launchTestSuite(curActivity());
    }

    public static void loadVideo(){
        IronSource.loadRewardedVideo();
    }

    /**
     * Returns availability as it was before any load; in manual mode a not-ready result also
     * starts a load, so a later check may see true.
     */
    public static boolean isPlayVideo(){
        boolean ready= IronSource.isRewardedVideoAvailable();
        if(!ready&&adConfig.isManualVideo()){
            IronSource.loadRewardedVideo();
        }
        MediationLog.i("IronSource","当前视频广告状态："+ready);
        return ready;
    }

    /**
     * A null or empty placement shows the default placement; showInters and BannerClient.load
     * follow the same rule.
     */
    public static void showVideo(String pName){
        if(pName==null||pName.equals("")){
            MediationLog.i("IronSource","显示视频！！！！");
            IronSource.showRewardedVideo();
        }else{
            MediationLog.i("IronSource","显示视频placement！！！！");
            IronSource.showRewardedVideo(pName);
        }
    }

    public static boolean isRewardedVideoCapped(String pName){
        return IronSource.isRewardedVideoPlacementCapped(pName);
    }

    public static void loadInters(){
        IronSource.loadInterstitial();
    }

    public static void showInters(String placement){
        if(placement==null||placement.equals("")){
            IronSource.showInterstitial();
        }else{
            IronSource.showInterstitial(placement);
        }
    }

    public static boolean isIntersReady(){
        return IronSource.isInterstitialReady();
    }

    public static boolean isIntersCapped(String placement){
        return IronSource.isInterstitialPlacementCapped(placement);
    }

    /**
     * Returns false when no banner client exists, otherwise the client's state flag, which load
     * resets to false.
     */
    public static boolean CheckBanner(){
        if(bannerAd==null){
            MediationLog.i("ApplovinClient","请先初始化广告集合！！：");
            return false;
        }else{
            return bannerAd.isState();
        }
    }

    public static void loadBanner(String pName){
        if(bannerAd==null){
            MediationLog.i("IronSource","请先初始化广告集合！！：");
        }else{
            bannerAd.load(pName);
        }
    }

    public static void destroyBanner(){
        if(bannerAd==null){
            MediationLog.i("IronSource","请先初始化广告集合！！：");
        }else{
            MediationLog.i("IronSource","banner广告！！destroyBanner--->");
            bannerAd.destory();
        }
    }

    public static void showBanner(){
        if(bannerAd==null){
            MediationLog.i("IronSource","请先初始化广告集合！！：");
        }else{
            bannerAd.show();
        }
    }

    public static void hideBanner(){
        if(bannerAd==null){
            MediationLog.i("IronSource","请先初始化广告集合！！：");
        }else{
            bannerAd.hide();
        }
    }

    public boolean isBannerCapped(String pName){
        return IronSource.isBannerPlacementCapped(pName);
    }

    public static void Consent(boolean state){
        IronSource.setConsent(state);
    }

    public static void SetMetaData(String key, String value){
        IronSource.setMetaData(key,value);
    }

    public static void setUserID(String uid){
        IronSource.setUserId(uid);
    }

    public static void setSegment(IronSourceSegment seg){
        IronSource.setSegment(seg);
    }

    /**
     * Forward the host activity's resume and pause to the SDK; both use the current Unity
     * activity.
     */
    public static void onResume(){
        IronSource.onResume(curActivity());
    }

    public static void onPause(){
        IronSource.onPause(curActivity());
    }

    /**
     * Copies twelve fields of AdInfo one by one into a new MAdInfo; any field not listed here is
     * not carried over.
     */
    public static MAdInfo CreateAdInfo(AdInfo adInfo){
        MAdInfo info=new MAdInfo();
        info.setAb(adInfo.getAb());
        info.setAdNetwork(adInfo.getAdNetwork());
        info.setCountry(adInfo.getCountry());
        info.setAdUnit(adInfo.getAdUnit());
        info.setAuctionId(adInfo.getAuctionId());
        info.setEncryptedCPM(adInfo.getEncryptedCPM());
        info.setPrecision(adInfo.getPrecision());
        info.setInstanceId(adInfo.getInstanceId());
        info.setInstanceName(adInfo.getInstanceName());
        info.setLifetimeRevenue(adInfo.getLifetimeRevenue());
        info.setRevenue(adInfo.getRevenue());
        info.setSegmentName(adInfo.getSegmentName());
        return info;
    }

    private static Activity curActivity(){
        return UnityPlayer.currentActivity;
    }

    /**
     * Type 0 needs both sizes above zero, or it falls through to BANNER; type 1 and unknown types
     * also give BANNER.
     */
    private static ISBannerSize getBannerSize(int width, int height, int type) {
       // 0固定尺寸,2LARGE,3RECTANGLE,4SMART,其他BANNER（默认）

        if(type==0&&width>0&&height>0) {
            // E.g. width 320 and height 50 with type 0 give a 320 by 50 size, while width 0 with
            // type 0 gives BANNER.
            return new ISBannerSize(width,height);
        }
        if(type==4) {
            return ISBannerSize.SMART;
        }
        if(type==3){
            return ISBannerSize.RECTANGLE;
        }
        if(type==2){
            return ISBannerSize.LARGE;
        }
        return ISBannerSize.BANNER;
    }
}
