// Stand-in for MAX's MaxRewardedAd (the MAX SDK is not served): a show plays started, completed
// and the reward between displayed and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Arrays;
import java.util.List;

public class MaxRewardedAd extends MaxFullscreenAd {
    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    /**
     * Makes a new ad on every call in this stub, unlike MAX, which hands back one shared instance
     * per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
        rewardedListener = listener;
    }

    @Override
    List<Runnable> playing(MaxAd ad) {
        return Arrays.asList(() -> rewardedListener.onRewardedVideoStarted(ad),
                () -> rewardedListener.onRewardedVideoCompleted(ad),
                () -> rewardedListener.onUserRewarded(ad, new MaxReward() {
                }));
    }
}
