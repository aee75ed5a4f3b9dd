// Stand-in for MAX's ad formats (the MAX SDK is not served): banners are 50 dp high.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The adaptive size across the screen's width. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return getAdaptiveSize(AppLovinSdkUtils.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels), context);
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) {
        // The height is fixed at 50 dp here; in MAX the adaptive height changes with the width.
        return new AppLovinSdkUtils.Size(widthDp, 50);
    }
}
