/*
 * Receives MAX banner callbacks and mirrors them into the BannerClient. A successful load marks
 * the client ready, stores the banner height in pixels and clears its loading flag. A load or
 * display failure marks it not ready, clears the flag and schedules a new load on the main thread.
 * Load failures are retried after a delay that doubles with each consecutive failure, and the
 * counter resets on the next successful load. Expand, collapse, display, hide and click callbacks
 * only log.
 */
package com.jg.sdk.mediation.Applovin.listener;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;
import com.jg.sdk.mediation.Applovin.BannerClient;
import com.jg.sdk.mediation.MediationLog;

import java.util.concurrent.TimeUnit;

public class BannerListner implements MaxAdViewAdListener
{
	BannerClient client = null;
	public Handler UIHandler;
	public BannerListner(BannerClient client) {
		this.client = client;
		// Retries are posted to this main-looper handler, so client.load() runs on the UI thread
		// whatever thread delivered the callback.
		this.UIHandler = new Handler(Looper.getMainLooper());
	}
	
	@Override
	public void onAdExpanded(MaxAd ad) {
		MediationLog.i("ApplovinClient","Banner onAdExpanded！！"+ ad.getAdUnitId());
	}

	@Override
	public void onAdCollapsed(MaxAd ad) {
		MediationLog.i("ApplovinClient","Banner onAdCollapsed！！"+ ad.getAdUnitId());
	}

	@Override
	public void onAdLoaded(MaxAd ad) {
		AppLovinSdkUtils.Size adSize = ad.getSize();
		int heightDp = adSize.getHeight();
		int widthDp = adSize.getWidth();
		// MAX reports the size in dp, and dpToPx converts it with the current activity's density;
		// for example, 50 dp at density 3 gives 150 px. Only the pixel height reaches the client.
		int heightPx = AppLovinSdkUtils.dpToPx(client.curActivity(), heightDp);
		int widthPx = AppLovinSdkUtils.dpToPx(client.curActivity(), widthDp);
		// Clearing the failure count makes the next failure wait 2 s again.
		retryAttempt = 0;
		MediationLog.i("ApplovinClient","Banner广告加载成功！！"+ ad.getAdUnitId()+"===="+widthDp+"====="+heightDp+"========="+widthPx+"========="+heightPx);
		client.setState(true);
		client.setHeight(heightPx);
		client.setLoading(false);
	}

	@Override
	public void onAdDisplayed(MaxAd ad) {
		MediationLog.i("ApplovinClient","Banner广告显示成功！！"+ ad.getAdUnitId());
	}

	@Override
	public void onAdHidden(MaxAd ad) {
		MediationLog.i("ApplovinClient","Banner广告隐藏成功！！"+ ad.getAdUnitId());
	}

	@Override
	public void onAdClicked(MaxAd ad) {
		MediationLog.i("ApplovinClient","Banner广告点击成功！！"+ ad.getAdUnitId());
	}

	private int retryAttempt;
	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		MediationLog.i("ApplovinClient","Banner广告加载失败！！"+ adUnitId+"========"+error.getCode()+"===="+error.getMessage());
		retryAttempt++;
		client.setState(false);
		client.setLoading(false);
		// Exponential backoff, capped at 2^6 seconds
		long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2 , Math.min(6, retryAttempt)));
		UIHandler.postDelayed(new Runnable() {			
			public void run() {
				client.load();	
			}
		},delayMillis );
	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {
		MediationLog.i("ApplovinClient","Banner广告显示失败！！"+error.getCode()+"===="+error.getMessage());
		client.setState(false);
		client.setLoading(false);
		// A display failure reloads at once, with no backoff and without touching retryAttempt.
		UIHandler.post(new Runnable () {			
			public void run() {
				client.load();	
			}
		});
	}

}
