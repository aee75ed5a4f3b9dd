/*
 * Forwards callbacks from IronSource's manual-load rewarded video to MediationUtil.AdEvent,
 * posting each through one Handler bound to the main looper so game code runs on the main thread.
 * Loading follows a cycle: onAdReady reports readiness, onAdOpened, onAdClicked and onAdRewarded
 * report progress, and onAdClosed or a failure starts the next load. The class holds no ad state
 * of its own.
 */
package com.jg.sdk.mediation.IronSource.listener;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

/**
 * Manual-load rewarded video listener. Each load has to be requested explicitly, so this class
 * calls loadRewardedVideo after load failures, show failures and closes.
 */
public class LoadRewardedVideoListener implements LevelPlayRewardedVideoManualListener {
    /**
     * Shared by all callbacks; because it is one queue, posted events keep the order the SDK
     * delivered them in, apart from the reward, which jumps ahead.
     */
    public Handler UIHandler;

    public LoadRewardedVideoListener() {
        this.UIHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only videoReady is sent; the AdInfo is not passed on, so the game learns nothing about which
     * network filled.
     */
    @Override
    public void onAdReady(AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告加载成功！！！！");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoReady();
            }
        });
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        MediationLog.e("IronSource", "视频加载错误：" + ironSourceError.getErrorCode() + "===" + ironSourceError.getErrorMessage());
        // A load failure retries after 3000 ms, and videoLoadError is posted at once.
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IronSource.loadRewardedVideo();
            }
        }, 3000);
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoLoadError(ironSourceError.getErrorCode());
            }
        });
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告打开！！！！" + adInfo.getAdNetwork());
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoOpen();
            }
        });
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        MediationLog.e("IronSource", "显示视频错误：" + ironSourceError.getErrorCode() + "===" + ironSourceError.getErrorMessage());
        // As after a close, a new load is requested, since nothing else would start one.
        IronSource.loadRewardedVideo();
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoError(ironSourceError.getErrorCode());
            }
        });
    }

    /**
     * The Placement argument is ignored; only the click itself is reported.
     */
    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        MediationLog.i("IronSource", "点击视频广告！！！！");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoClick();
            }
        });
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告发送奖励！！！！" + adInfo.getAdNetwork());
        // postAtFrontOfQueue puts videoRewarded ahead of any runnable already waiting, such as a
        // videoClose posted by an earlier onAdClosed, so the game grants the reward before it
        // handles the close.
        UIHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoRewarded();
            }
        });
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告关闭！！！！" + adInfo.getAdNetwork());
        // The reload runs synchronously on the calling thread before the close event is posted.
        IronSource.loadRewardedVideo();
        // Posted at the back of the queue, so a reward runnable still waiting runs first.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoClose();
            }
        });
    }
}
