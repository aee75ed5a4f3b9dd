/*
 * Handles the Google Mobile Ads initialization-complete callback. It logs success and posts an
 * init-ok event to the main thread. It then logs each adapter's description and state, and starts
 * preloading rewarded and interstitial ads when the shared AdConfig enables them.
 */
package com.jg.sdk.mediation.Admob.listener;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jg.sdk.mediation.Admob.AdmobClient;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;

import java.util.Map;

public class InitListener implements OnInitializationCompleteListener {
    public Handler UIHandler;
    AdConfig config;

    public InitListener(AdConfig config) {
        this.config = config;
        UIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

        MediationLog.i("AdmobClient","广告聚合初始化成功！！：");
        // The event goes through a main-looper Handler, so it runs on the UI thread after this
        // callback returns, whichever thread delivered the callback.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.adInitOk();
            }
        });
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            MediationLog.i("AdmobClient","聚合广告状态："+adapterClass+"==des=="+status.getDescription()+"==status:"+status.getInitializationState().toString());

        }
        // Loading starts only once initialization has completed, and each format loads only when
        // its config flag is set.
        if(config.isInitRewarded()){
            AdmobClient.LoadReward();
        }
        if(config.isInitInters()){
            AdmobClient.LoadInters();
        }
    }

}
