/*
 * Handles callbacks from IronSource's automatic rewarded-video listener and relays them to
 * MediationUtil.AdEvent on the main thread via a main-looper Handler. Instead of ready and
 * load-failed events, it reports availability changes as videoChangedState(true or false).
 * Reloading depends on the AdConfig given at construction: a show failure or close calls
 * loadRewardedVideo only when isManualVideo() is true, and otherwise no load is requested here.
 */
package com.jg.sdk.mediation.IronSource.listener;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;

public class VideoListener implements LevelPlayRewardedVideoListener {
    public Handler UIHandler;
    /**
     * Must be non-null, since onAdShowFailed and onAdClosed call isManualVideo on it.
     */
    AdConfig adConfig;

    public VideoListener(AdConfig adConfig) {
        this.UIHandler = new Handler(Looper.getMainLooper());
        this.adConfig  = adConfig;
    }

    @Override
    public void onAdAvailable(AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告加载成功！！！！===" + adInfo.getAdNetwork());
        MediationLog.i("IronSource", adInfo.toString());
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                // true and false arrive from onAdAvailable and onAdUnavailable respectively, so
                // the game's view of availability follows the latest of these callbacks in posting
                // order.
                MediationUtil.AdEvent.videoChangedState(true);
            }
        });
    }

    @Override
    public void onAdUnavailable() {
        MediationLog.i("IronSource", "视频广告加载失败！！！！===");
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoChangedState(false);
            }
        });
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告打开！！！！");
        MediationLog.i("IronSource", adInfo.toString());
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
        MediationLog.i("IronSource", adInfo.toString());
        // With manual loading each load has to be requested explicitly, so a failed show starts
        // the next load here; in automatic mode nothing is requested.
        if(adConfig.isManualVideo())
        {
            IronSource.loadRewardedVideo();
        }
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoError(ironSourceError.getErrorCode());
            }
        });
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        MediationLog.i("IronSource", "点击视频广告！！！！" + placement.toString());
        MediationLog.i("IronSource", adInfo.toString());
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoClick();
            }
        });
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告发送奖励！！！！");
        MediationLog.i("IronSource", adInfo.toString());
        // Jumps ahead of queued runnables so videoRewarded reaches the game before a videoClose
        // already waiting in the queue.
        UIHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoRewarded();
            }
        });
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        MediationLog.i("IronSource", "视频广告关闭！！！！");
        MediationLog.i("IronSource", adInfo.toString());
        // Same rule as a show failure: a reload happens only in manual mode, on the calling
        // thread, before videoClose is posted.
        if(adConfig.isManualVideo())
        {
            IronSource.loadRewardedVideo();
        }
        // Posted at the back of the queue, so a reward runnable still waiting runs first.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.videoClose();
            }
        });
    }
}
