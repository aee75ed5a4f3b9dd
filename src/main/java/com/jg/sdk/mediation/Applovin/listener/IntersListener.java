/*
 * Receives MAX interstitial callbacks, keeps the IntersClient's loading flag and reload cycle
 * going, and forwards events to MediationUtil.AdEvent. Most events are posted to a main-thread
 * handler rather than fired inline, and the close event goes to the front of the queue. After the
 * ad is hidden or fails to display, a new load starts straight away. A load failure retries after
 * a delay that doubles with each consecutive failure, up to 64 seconds.
 */
package com.jg.sdk.mediation.Applovin.listener;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.jg.sdk.mediation.Applovin.IntersClient;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;

import java.util.concurrent.TimeUnit;

public class IntersListener implements MaxAdListener
{
	IntersClient client = null;
	public Handler UIHandler;
	public IntersListener(IntersClient client) {
		this.client = client;
		UIHandler = new Handler(Looper.getMainLooper());
	}


	@Override
	public void onAdLoaded(MaxAd ad) {
		MediationLog.i("ApplovinClient","插屏广告加载成功！！"+ ad.getAdUnitId());
		// Resetting the failure count restarts the backoff at 2 s.
		retryAttempt = 0;
		client.setLoading(false);
		UIHandler.post(new Runnable() {			
			public void run() {
				MediationUtil.AdEvent.intersReady();	
			}
		});	
	}

	@Override
	public void onAdDisplayed(MaxAd ad) {
		MediationLog.i("ApplovinClient","插屏广告显示成功！！"+ ad.getAdUnitId());
		UIHandler.post(new Runnable () {
			public void run() {
				MediationUtil.AdEvent.intersOpen();
			}
		});
	}

	@Override
	public void onAdHidden(MaxAd ad) {
		MediationLog.i("ApplovinClient","插屏广告关闭！！"+ ad.getAdUnitId());
		client.setLoading(false);
		client.loadInters();
		// Posting at the front makes the close event run ahead of main-thread messages already
		// queued.
		UIHandler.postAtFrontOfQueue(new Runnable() {			
			public void run() {
				MediationUtil.AdEvent.intersClose();	
			}
		});	
	}

	@Override
	public void onAdClicked(MaxAd ad) {
		MediationLog.i("ApplovinClient","插屏广告点击！！"+ ad.getAdUnitId());
		UIHandler.post(new Runnable () {
			public void run() {
				MediationUtil.AdEvent.intersClick();
			}
		});
	}

	private int retryAttempt;
	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		client.setLoading(false);
		retryAttempt++;
		// Exponential backoff, capped at 2^6 seconds
		long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2 , Math.min(6, retryAttempt)));
		MediationLog.i("ApplovinClient","插屏广告加载失败！！："+ adUnitId+"=="+error.getCode()+"=="+error.getMessage()+"==="+delayMillis+"======"+retryAttempt);
		UIHandler.postDelayed(new Runnable() {			
			public void run() {
				MediationLog.i("ApplovinClient","失败重新加载插屏！！" + retryAttempt);
				client.loadInters();
			}
		},delayMillis );
		// Unlike the other events, the load error is reported inline on the callback thread,
		// before the delayed retry runs.
		MediationUtil.AdEvent.intersLoadError(error.getCode());
	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {
		MediationLog.i("ApplovinClient","插屏广告显示失败！！！！"+ad.getAdUnitId()+"=="+error.getCode() + "====" + error.getMessage());
		client.loadInters();
		UIHandler.post(new Runnable () {
			public void run() {
				MediationUtil.AdEvent.intersShowError(error.getCode());
			}
		});
	}

}
