/*
 * Turns each MAX paid-revenue callback into an AdImpression record and hands it to
 * MediationUtil.AdEvent.adImpression. Values come from the ad itself, plus the country code from
 * the AppLovin SDK configuration, which is looked up through the current Unity activity.
 */
package com.jg.sdk.mediation.Applovin.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdImpression;
import com.unity3d.player.UnityPlayer;

public class ImpressionListener implements MaxAdRevenueListener {
	public Handler UIHandler = new Handler(Looper.getMainLooper());
	
	public ImpressionListener() {

	}

	public void onAdRevenuePaid(MaxAd ad) {
		MediationLog.i("ApplovinClient","广告收益通知："+ad.toString());
		AdImpression impression = new AdImpression();
        impression.setAuctionId("");
        impression.setAdUnit(ad.getAdUnitId());
        // The SDK instance is fetched with UnityPlayer.currentActivity as its context, so that
        // activity has to be set when revenue is reported.
        impression.setCountry(AppLovinSdk.getInstance(curActivity()).getConfiguration().getCountryCode());
        impression.setAb("");
        impression.setSegmentName("");
        impression.setPlacement(ad.getNetworkPlacement());
        // The network name fills both the instance name and the ad network fields, and the DSP id
        // is used as the instance id.
        impression.setInstanceName(ad.getNetworkName());
        impression.setAdNetwork(ad.getNetworkName());
        impression.setInstanceId(ad.getDspId());
        impression.setRevenue(ad.getRevenue());
        MediationUtil.AdEvent.adImpression(impression);
    }
	
	private static Activity curActivity() {
		return UnityPlayer.currentActivity;
	}

}
