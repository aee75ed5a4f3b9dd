// Part of the MAX stand-in (the MAX SDK is not served): one loaded ad. A load answers on the main
// looper, failing with no fill for a blank unit id.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

class StandInAd implements MaxAd {
    static final int NO_FILL = 204;
    static final Handler main = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;

    StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Posts the answer to a load; onLoaded runs just before the listener hears of it. */
    static void load(StandInAd ad, MaxAdListener listener, Runnable onLoaded) {
        main.post(() -> {
            if (ad.adUnitId == null || ad.adUnitId.trim().isEmpty()) {
                listener.onAdLoadFailed(ad.adUnitId, error(NO_FILL, "blank ad unit id"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    static MaxError error(int code, String message) {
        return new MaxError() {
            public int getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        };
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public AppLovinSdkUtils.Size getSize() {
        return format == MaxAdFormat.BANNER ? new AppLovinSdkUtils.Size(320, 50) : new AppLovinSdkUtils.Size(0, 0);
    }

    public String getNetworkName() {
        // Every ad names the same network here, unlike MAX, which names the network that filled
        // it.
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return "";
    }

    public String getDspId() {
        return null;
    }

    public double getRevenue() {
        // A fixed revenue in this stub, unlike MAX, where it reports what the displayed ad earned.
        return 0.01;
    }

    @Override
    public String toString() {
        return "MaxAd{" + format.getLabel() + ", " + adUnitId + "}";
    }
}
