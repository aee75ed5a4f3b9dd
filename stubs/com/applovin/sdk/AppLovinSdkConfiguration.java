// Stand-in for AppLovin's SDK configuration (the MAX SDK is not served): the country code comes
// from the device locale.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    private final String countryCode;

    AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Always UNKNOWN here, unlike MAX, which reports whether consent rules apply.
     */
    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
