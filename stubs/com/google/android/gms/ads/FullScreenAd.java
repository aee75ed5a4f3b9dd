// Part of the Google Mobile Ads stand-in (the ads SDK is not served): what rewarded and
// interstitial ads share. A load answers on the main looper, failing for a blank unit id; a show
// plays opened, impression, reward (if any) and dismissed, one second apart.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    static final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;
    String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected static <T extends FullScreenAd> void load(String adUnitId, T ad, Consumer<T> loaded, Consumer<LoadAdError> failed) {
        ad.adUnitId = adUnitId;
        if (adUnitId == null || adUnitId.trim().isEmpty())
            main.post(() -> failed.accept(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "blank ad unit id")));
        else
            main.post(() -> loaded.accept(ad));
    }

    protected void play(Runnable reward) {
        main.post(() -> callback.onAdShowedFullScreenContent());
        main.postDelayed(() -> callback.onAdImpression(), 1000);
        if (reward != null) main.postDelayed(reward, 2000);
        // The show ends by itself after three seconds in this stub, unlike Google Mobile Ads,
        // where dismissal waits for the user.
        main.postDelayed(() -> callback.onAdDismissedFullScreenContent(), 3000);
    }
}
