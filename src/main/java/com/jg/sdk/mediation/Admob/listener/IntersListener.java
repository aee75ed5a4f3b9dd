/*
 * Receives the interstitial load result for an IntersClient and keeps that client's loading flag
 * and stored ad in step with it. A successful load stores the ad and attaches a full-screen
 * callback. Dismissal or a show failure clears the ad and calls loadInters at once, while a load
 * failure schedules a retry three seconds later. Every event goes to MediationUtil.AdEvent through
 * a main-looper Handler, so those events run on the UI thread.
 */
package com.jg.sdk.mediation.Admob.listener;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jg.sdk.mediation.Admob.IntersClient;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

public class IntersListener extends InterstitialAdLoadCallback {

    public Handler UIHandler;
    /**
     * The client whose flag and stored ad every callback updates; it must be non-null, since each
     * callback dereferences it.
     */
    IntersClient client;
    public IntersListener(IntersClient client) {
        this.client=client;
        UIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {

        MediationLog.i("AdmobClient","插屏广告加载失败！！："+loadAdError.getMessage());
        // The flag and ad are cleared before the retry so that loadInters starts from an idle
        // client. Each failure schedules exactly one retry, 3000 ms later.
        client.setLoading(false);
        client.setInitersAd(null);
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                client.loadInters();
            }
        },3000);
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                // loadAdError is final so the posted runnable can still read its code when it runs
                // later on the UI thread.
                MediationUtil.AdEvent.intersLoadError(loadAdError.getCode());
            }
        });
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {

        MediationLog.i("AdmobClient","插屏广告加载成功！！");
        client.setLoading(false);
        // The ad is stored before the ready event is posted, so by the time that event runs the
        // client already holds it.
        client.setInitersAd(interstitialAd);
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.intersReady();
            }
        });
        // A fresh callback is attached to each loaded ad. Its handlers share this listener's
        // client and UIHandler.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                MediationLog.i("AdmobClient","插屏广告点击！！");
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.intersClick();
                    }
                });
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                MediationLog.i("AdmobClient","插屏广告关闭！！");
                // After a dismissal the used ad is dropped and a replacement load starts
                // immediately, unlike the delayed retry on load failure.
                client.setLoading(false);
                client.setInitersAd(null);
                client.loadInters();
                // postAtFrontOfQueue puts the close event ahead of main-thread messages already
                // waiting, rather than behind them as post would.
                UIHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.intersClose();
                    }
                });
            }

            @Override
            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                MediationLog.i("AdmobClient","插屏广告显示错误！！："+adError.getMessage());
                // A show failure is handled like a dismissal: the ad is cleared and reloaded at
                // once, then the error code is forwarded with an ordinary post.
                client.setLoading(false);
                client.setInitersAd(null);
                client.loadInters();
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.intersShowError(adError.getCode());
                    }
                });
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                MediationLog.i("AdmobClient","插屏广告显示成功！！");
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.intersOpen();
                    }
                });
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();
                MediationLog.i("AdmobClient","插屏广告记录次数！！");
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.intersImpression();
                    }
                });
            }
        });
    }
}
