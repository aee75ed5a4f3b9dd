// Stand-in for the AppLovin MAX SDK (not served): one instance whose settings, mediation provider
// and debugger launches a test can read; initialisation answers on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration;
    private String mediationProvider;
    public int mediationDebuggerShown;

    private AppLovinSdk(Context context) {
        configuration = new AppLovinSdkConfiguration(context.getResources().getConfiguration().locale.getCountry());
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context);
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(sdk.configuration));
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Only counts calls in this stub, unlike MAX, which opens the mediation debugger screen.
     */
    public void showMediationDebugger() {
        mediationDebuggerShown++;
    }
}
