// Stand-in for MAX's MaxAdRevenueListener (the MAX SDK is not served).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
