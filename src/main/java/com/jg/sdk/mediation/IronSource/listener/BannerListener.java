/*
 * Receives banner callbacks from the IronSource LevelPlay SDK, updates the shared BannerClient's
 * loading and ready flags, and forwards selected events to MediationUtil.AdEvent. Events are
 * posted to a main-looper Handler, so AdEvent methods run on the main thread whatever thread the
 * SDK calls from. A failed load and a dismissed ad screen both clear the flags and ask the client
 * to load again. Leaving the app and presenting a screen are only logged.
 */
package com.jg.sdk.mediation.IronSource.listener;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.jg.sdk.mediation.IronSource.BannerClient;
import com.jg.sdk.mediation.IronSource.ISUtil;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

public class BannerListener implements LevelPlayBannerListener {
    public Handler UIHandler;
    BannerClient client;

    public BannerListener(BannerClient client) {
        this.client = client;
        this.UIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        // The flags are set synchronously before the event is posted, so a main-thread reader of
        // the client already sees the banner as ready when banLoadOk runs.
        client.setLoading(false);
        client.setState(true);
        MediationLog.i("IronSource", "Banner广告加载成功！！" + adInfo.getAdNetwork());
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.banLoadOk(ISUtil.CreateAdInfo(adInfo));
            }
        });
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        MediationLog.i("IronSource", "Banner广告加载失败！！========" + ironSourceError.getErrorCode() + "====" + ironSourceError.getErrorMessage());
        client.setState(false);
        client.setLoading(false);
        // The reload is issued at once inside the callback, with no delay, so a run of failures
        // starts a new request after each one.
        client.load("");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.banLoadError(ironSourceError.getErrorCode());
            }
        });
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        MediationLog.i("IronSource", "Banner广告点击成功！！" + adInfo.getAdNetwork());
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.banClick(ISUtil.CreateAdInfo(adInfo));
            }
        });
    }

    @Override
    public void onAdLeftApplication(AdInfo adInfo) {
        MediationLog.i("IronSource", "Banner onAdLeftApplication！！" + adInfo.getAdNetwork());
    }

    @Override
    public void onAdScreenPresented(AdInfo adInfo) {
        MediationLog.i("IronSource", "Banner onAdScreenPresented！！" + adInfo.getAdNetwork());
    }

    @Override
    public void onAdScreenDismissed(AdInfo adInfo) {
        MediationLog.i("IronSource", "Banner onAdScreenDismissed！！" + adInfo.getAdNetwork());
        // Unlike the load paths, no AdEvent is posted here; the banner is only marked not ready
        // and reloaded.
        client.setState(false);
        client.setLoading(false);
        client.load("");
    }
}
