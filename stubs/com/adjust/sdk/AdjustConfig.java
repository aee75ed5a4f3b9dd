// Stand-in for the Adjust SDK (not served; an attribution service): it keeps every setting it is given, for the stand-in Adjust and a test to read. A config
// is valid with a non-blank app token and a known environment.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final Context context;
    public final String appToken;
    public final String environment;
    public final boolean allowSuppressLogLevel;
    public LogLevel logLevel = LogLevel.INFO;
    public OnEventTrackingSucceededListener eventSuccessListener;
    public OnEventTrackingFailedListener eventFailureListener;
    public OnSessionTrackingSucceededListener sessionSuccessListener;
    public OnSessionTrackingFailedListener sessionFailureListener;
    public OnAttributionChangedListener attributionListener;
    public Boolean eventBufferingEnabled;
    public boolean sendInBackground;
    public String sdkPrefix;
    public String processName;
    public String defaultTracker;
    public Boolean deviceKnown;
    public double delayStart;
    public String userAgent;
    public long[] appSecret;
    public String externalDeviceId;
    public boolean preinstallTrackingEnabled;
    public String preinstallFilePath;
    public boolean needsCost;
    public String urlStrategy;

    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
        this.allowSuppressLogLevel = allowSuppressLogLevel;
    }

    /**
     * Any non-blank app token passes here, unlike the Adjust SDK, which also requires the app
     * token to be exactly 12 characters long.
     */
    public boolean isValid() {
        return appToken != null && !appToken.trim().isEmpty()
                && (ENVIRONMENT_SANDBOX.equals(environment) || ENVIRONMENT_PRODUCTION.equals(environment));
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        eventSuccessListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        eventFailureListener = listener;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        sessionSuccessListener = listener;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {
        sessionFailureListener = listener;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    public void setEventBufferingEnabled(Boolean enabled) {
        eventBufferingEnabled = enabled;
    }

    public void setSendInBackground(boolean enabled) {
        sendInBackground = enabled;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public void setSdkPrefix(String prefix) {
        sdkPrefix = prefix;
    }

    public void setProcessName(String name) {
        processName = name;
    }

    public void setDefaultTracker(String tracker) {
        defaultTracker = tracker;
    }

    public void setDeviceKnown(boolean known) {
        deviceKnown = known;
    }

    public void setDelayStart(double seconds) {
        delayStart = seconds;
    }

    public void setUserAgent(String agent) {
        userAgent = agent;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        appSecret = new long[]{secretId, info1, info2, info3, info4};
    }

    public void setExternalDeviceId(String id) {
        externalDeviceId = id;
    }

    public void setPreinstallTrackingEnabled(boolean enabled) {
        preinstallTrackingEnabled = enabled;
    }

    public void setPreinstallFilePath(String path) {
        preinstallFilePath = path;
    }

    public void setNeedsCost(boolean needs) {
        needsCost = needs;
    }

    public void setUrlStrategy(String strategy) {
        urlStrategy = strategy;
    }
}
