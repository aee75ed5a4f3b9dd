// Stand-in for Google Mobile Ads' MobileAds (the ads SDK is not served): initialisation answers
// on the main looper; volume and mute are kept so that a test can read them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static float appVolume = 1;
    public static boolean appMuted;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Only one entry, always READY, in this stub; Google Mobile Ads also lists each mediation
        // adapter with its own state.
        InitializationStatus status = new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, "initialized")));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
