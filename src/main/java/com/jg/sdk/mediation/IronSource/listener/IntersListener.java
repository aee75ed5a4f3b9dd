/*
 * Relays IronSource LevelPlay interstitial callbacks to MediationUtil.AdEvent, posting each event
 * through a main-looper Handler so the game side runs on the main thread. It also keeps an
 * interstitial loading: a failed load retries after a delay, while a failed show or a close
 * requests the next ad immediately. Ready, open, show-success and click only log and forward an
 * event, and the class keeps no ad state.
 */
package com.jg.sdk.mediation.IronSource.listener;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

public class IntersListener implements LevelPlayInterstitialListener {
    public Handler UIHandler;

    public IntersListener() {
        this.UIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        MediationLog.i("IronSource", "插屏广告加载成功！！！！" + adInfo.getAdNetwork());
        // intersReady takes no arguments, so only the log records which network filled.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersReady();
            }
        });
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        MediationLog.i("IronSource", "插屏广告加载失败！！！！" + ironSourceError.getErrorCode() + "====" + ironSourceError.getErrorMessage());
        // Each load failure starts another loadInterstitial after 3000 ms, so repeated failures
        // keep retrying at that interval.
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IronSource.loadInterstitial();
            }
        }, 3000);
        // The error event is posted without delay, so it reaches the game about 3000 ms before the
        // retry load begins.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersLoadError(ironSourceError.getErrorCode());
            }
        });
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        MediationLog.i("IronSource", "插屏广告打开！！！！" + adInfo.getAdNetwork());
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersOpen();
            }
        });
    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {
        MediationLog.i("IronSource", "插屏广告即将打开！！！！" + adInfo.getAdNetwork());
        // Forwarded as its own event, separate from the intersOpen sent by onAdOpened.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersShowSuc();
            }
        });
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        MediationLog.i("IronSource", "插屏广告显示失败！！！！" + ironSourceError.getErrorCode() + "====" + ironSourceError.getErrorMessage());
        // Unlike a load failure, a show failure reloads at once, on the calling thread, before the
        // error event is posted.
        IronSource.loadInterstitial();
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersShowError(ironSourceError.getErrorCode());
            }
        });
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        MediationLog.i("IronSource", "插屏广告用户点击！！！！");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersClick();
            }
        });
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        MediationLog.i("IronSource", "插屏广告关闭！！！！");
        // Requesting the next ad on close lets a new interstitial become ready before the game
        // asks to show again.
        IronSource.loadInterstitial();
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersClose();
            }
        });
    }
}
