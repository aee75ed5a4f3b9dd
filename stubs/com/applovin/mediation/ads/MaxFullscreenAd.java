// Part of the MAX stand-in (the MAX SDK is not served): what interstitial and rewarded ads share.
// A show plays displayed (with its revenue), the format's own steps and hidden, one second apart.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.Collections;
import java.util.List;

abstract class MaxFullscreenAd {
    static final int NOT_READY = -24;
    private final StandInAd ad;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        ad = new StandInAd(adUnitId, format);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        StandInAd.load(ad, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            StandInAd.main.post(() -> listener.onAdDisplayFailed(ad, StandInAd.error(NOT_READY, "ad not ready")));
            return;
        }
        ready = false;
        StandInAd.main.post(() -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        long at = 1000;
        for (Runnable step : playing(ad)) {
            StandInAd.main.postDelayed(step, at);
            at += 1000;
        }
        StandInAd.main.postDelayed(() -> listener.onAdHidden(ad), at);
    }

    List<Runnable> playing(MaxAd ad) {
        return Collections.emptyList();
    }
}
