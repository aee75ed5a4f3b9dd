/*
 * Receives the rewarded-ad load result for a RewardedClient and keeps that client's loading flag
 * and stored ad current. A successful load stores the ad, posts a ready event and attaches a
 * full-screen callback. That callback forwards click, close, show-error, impression and open
 * events. On close or a show error, the stored ad is dropped and loadRewarded runs at once. A load
 * failure instead retries after three seconds. All events to MediationUtil.AdEvent are posted to
 * the main looper, so they run on the UI thread.
 */
package com.jg.sdk.mediation.Admob.listener;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jg.sdk.mediation.Admob.RewardedClient;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

public class RewardedListener extends RewardedAdLoadCallback {
    public Handler UIHandler;
    /**
     * Shared by the load callbacks and the full-screen callback; must be non-null, as every path
     * dereferences it.
     */
    RewardedClient client;
    public RewardedListener(RewardedClient client) {
        this.client=client;
        UIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {

        MediationLog.i("AdmobClient", "视频广告加载失败！！：" + loadAdError.getMessage());
        // Resetting the flag and ad first leaves the client idle, so the retry scheduled 3000 ms
        // later can start a new request. Each failure schedules one retry.
        client.setLoading(false);
        client.setRewardedAd(null);
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                client.loadRewarded();
            }
        },3000);
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the numeric error code reaches the event; the message goes only to the log
                // above.
                MediationUtil.AdEvent.videoLoadError(loadAdError.getCode());
            }
        });
    }

    @Override
    public void onAdLoaded(final RewardedAd rewardedAd) {

        MediationLog.i("AdmobClient", "视频广告加载成功！！：");
        client.setLoading(false);
        // The ad is stored before videoReady is posted, so the client already holds it when that
        // event runs.
        client.setRewardedAd(rewardedAd);
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoReady();
            }
        });
        // Each loaded ad gets its own callback. No other code here reacts to show events, so these
        // handlers carry every open, close and error signal.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.

                super.onAdClicked();
                MediationLog.i("AdmobClient", "点击视频广告！！：");
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.videoClick();
                    }
                });
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.

                super.onAdDismissedFullScreenContent();
                MediationLog.i("AdmobClient", "视频广告关闭！！：");
                // The shown ad is discarded and a replacement requested immediately, with no
                // delay.
                client.setRewardedAd(null);
                client.loadRewarded();
                // postAtFrontOfQueue makes the close event run before main-thread messages already
                // queued, instead of after them.
                UIHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.videoClose();
                    }
                });
            }

            @Override
            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                // Called when ad fails to show.


                super.onAdFailedToShowFullScreenContent(adError);
                MediationLog.i("AdmobClient", "视频广告显示错误！！：" + adError.getMessage());
                // A show failure follows the dismissal path: drop the ad, reload at once, then
                // report the error code through an ordinary post.
                client.setRewardedAd(null);
                client.loadRewarded();
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.videoError(adError.getCode());
                    }
                });
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.

                super.onAdImpression();
                MediationLog.i("AdmobClient", "视频广告记录显示次数！！：");
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.videoImpression();
                    }
                });
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.

                super.onAdShowedFullScreenContent();
                MediationLog.i("AdmobClient", "视频广告显示成功！！：");
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MediationUtil.AdEvent.videoOpen();
                    }
                });
            }
        });
    }
}
