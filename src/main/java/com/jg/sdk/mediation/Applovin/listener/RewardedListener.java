/*
 * Receives MAX rewarded-ad callbacks, keeps the RewardedClient's loading flag and reload cycle
 * going, and forwards each event, including start, completion and reward, to MediationUtil.AdEvent
 * through a main-thread handler. Reward and close are posted at the front of the queue, so they
 * run ahead of messages already waiting there. Hiding or a display failure reloads immediately. A
 * load failure reloads after a delay that doubles with each consecutive failure, capped at 64
 * seconds, and the counter resets on each successful load.
 */
package com.jg.sdk.mediation.Applovin.listener;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.jg.sdk.mediation.Applovin.RewardedClient;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

import java.util.concurrent.TimeUnit;

public class RewardedListener implements MaxRewardedAdListener
{
	RewardedClient client = null;
	public Handler UIHandler;
	
	public RewardedListener(RewardedClient client) {
		this.client = client;
		UIHandler = new Handler(Looper.getMainLooper());
	}
	
	@Override
	public void onRewardedVideoStarted(MaxAd ad) {
		MediationLog.i("ApplovinClient","视频广告开始播放！！！！");
		UIHandler.post(new Runnable ()  {
			public void run() {
				MediationUtil.AdEvent.videoStart();
			}
		});
	}

	@Override
	public void onRewardedVideoCompleted(MaxAd ad) {
		MediationLog.i("ApplovinClient","视频广告播放结束！！！！");
		UIHandler.post(new Runnable ()  {
			public void run() {
				MediationUtil.AdEvent.videoAdEnd();
			}
		});
	}

	@Override
	public void onUserRewarded(MaxAd ad, MaxReward reward) {
		MediationLog.i("ApplovinClient","发送奖励！！：");
		// The front-of-queue post lets the reward reach the game ahead of pending main-thread
		// messages, such as start or end events posted earlier.
		UIHandler.postAtFrontOfQueue(new Runnable () {
			public void run() {
				MediationUtil.AdEvent.videoRewarded();	
			}
		});
	}

	@Override
	public void onAdLoaded(MaxAd ad) {
		MediationLog.i("ApplovinClient","视频广告加载成功！！：");
		client.setLoading(false);
		// Clearing the count restarts the backoff at 2 s.
		retryAttempt = 0;
		UIHandler.post(new Runnable() {
			public void run() {
				MediationUtil.AdEvent.videoReady();
			}
		});
		
	}

	@Override
	public void onAdDisplayed(MaxAd ad) {
		MediationLog.i("ApplovinClient","视频广告显示成功！！：");
		UIHandler.post(new Runnable() {
			public void run() {
				MediationUtil.AdEvent.videoOpen();
			};
		});
	}

	@Override
	public void onAdHidden(MaxAd ad) {
		MediationLog.i("ApplovinClient","视频广告关闭！！：");
		client.loadRewarded();
		client.setLoading(false);
		UIHandler.postAtFrontOfQueue(new Runnable () {
			public void run() {
				MediationUtil.AdEvent.videoClose();	
			}
		});	
	}

	@Override
	public void onAdClicked(MaxAd ad) {
		MediationLog.i("ApplovinClient","点击视频广告！！：");
		UIHandler.post(new Runnable() {
			public void run() {
				MediationUtil.AdEvent.videoClick();
			}
		});
	}

	private int retryAttempt;
	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		MediationLog.i("ApplovinClient","视频广告加载失败！！：" + error.getMessage());
		client.setLoading(false);
		retryAttempt++;
		// Exponential backoff, capped at 2^6 seconds
		long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2 , Math.min(6, retryAttempt)));
		new Handler().postDelayed(new Runnable() {			
			public void run() {
				client.loadRewarded();	
			}
		},delayMillis );
		// The load error is reported on the next main-thread turn, while the retry above still
		// waits out its delay.
		UIHandler.post(new Runnable() {
			public void run() {
				MediationUtil.AdEvent.videoLoadError(error.getCode());
			}
		});
	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {
		MediationLog.i("ApplovinClient","视频广告显示错误！！：" + error.getMessage());
		client.setLoading(false);
		// A display failure reloads at once, with no backoff and without changing retryAttempt.
		client.loadRewarded();	
		UIHandler.post(new Runnable ()  {
			public void run() {
				MediationUtil.AdEvent.videoError(error.getCode());
			}
		});
	}
}
