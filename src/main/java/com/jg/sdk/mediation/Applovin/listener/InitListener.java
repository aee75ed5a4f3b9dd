/*
 * Runs once the AppLovin SDK finishes initializing. It reports success through
 * MediationUtil.AdEvent.adInitOk and logs the consent state and country. It then starts loading
 * each format whose flag is set in the constructor's AdConfig, in the order rewarded,
 * interstitial, banner.
 */
package com.jg.sdk.mediation.Applovin.listener;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.jg.sdk.mediation.Applovin.ApplovinClient;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdConfig;

public class InitListener implements AppLovinSdk.SdkInitializationListener 
{
	AdConfig config;
	public InitListener(AdConfig config) {
		this.config = config;
	}
	@Override
	public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
		MediationLog.i("ApplovinClient","广告聚合初始化成功！！：");
		MediationUtil.AdEvent.adInitOk();
		MediationLog.i("ApplovinClient","聚合广告状态：" + configuration.getConsentDialogState() + "==国家代码:" + configuration.getCountryCode());
		if(config.isInitRewarded())
			ApplovinClient.LoadReward();
		if(config.isInitInters())
			ApplovinClient.LoadInters();
		if(config.isInitBanner())
			ApplovinClient.LoadBanner();
	}

}
