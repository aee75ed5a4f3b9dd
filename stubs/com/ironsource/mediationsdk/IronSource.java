// Stand-in for the IronSource SDK (not served). Callbacks come on the main looper. Loads fail
// while the app key given to init is blank. In the default (automatic) mode the SDK loads
// rewarded videos itself after init and after each close; in manual mode only loadRewardedVideo
// loads. A show plays opened (with its impression data), reward (rewarded only) and closed, one
// second apart. What the game sets is kept for a test to read; placementCaps holds the caps a
// dashboard would set.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class IronSource {
    public static final int NO_ADS_TO_SHOW = 509;
    private static final Handler main = new Handler(Looper.getMainLooper());

    private static LevelPlayRewardedVideoBaseListener rewardedListener;
    private static boolean manualVideo;
    private static LevelPlayInterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static Context context;
    private static String appKey = "";
    private static AdInfo rewardedAd, interstitialAd;
    private static final Map<String, Double> lifetimeRevenue = new HashMap<>();
    private static final Map<String, Integer> shows = new HashMap<>();

    public static final Map<String, Integer> placementCaps = new HashMap<>();
    public static final Map<String, String> metaData = new HashMap<>();
    public static Boolean consent;
    public static String userId;
    public static IronSourceSegment segment;
    public static int resumes, pauses, testSuiteLaunches;

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
        manualVideo = false;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedListener = listener;
        manualVideo = true;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void removeAllImpressionDataListeners() {
        impressionListeners.clear();
    }

    /** Starts a new session: no ad is loaded and no placement has been shown. */
    public static void init(Activity activity, String key, InitializationListener listener) {
        context = activity;
        appKey = key == null ? "" : key;
        rewardedAd = interstitialAd = null;
        shows.clear();
        main.post(() -> {
            listener.onInitializationComplete();
            if (offerwallListener != null) offerwallListener.onOfferwallAvailable(false);
            if (!manualVideo) loadRewarded();
        });
    }

    public static void loadRewardedVideo() {
        if (manualVideo) loadRewarded();
    }

    private static void loadRewarded() {
        load("rewarded_video", ad -> {
            rewardedAd = ad;
            if (manualVideo) ((LevelPlayRewardedVideoManualListener) rewardedListener).onAdReady(ad);
            else ((LevelPlayRewardedVideoListener) rewardedListener).onAdAvailable(ad);
        }, error -> {
            if (manualVideo) ((LevelPlayRewardedVideoManualListener) rewardedListener).onAdLoadFailed(error);
            else ((LevelPlayRewardedVideoListener) rewardedListener).onAdUnavailable();
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedAd != null;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        AdInfo ad = rewardedAd;
        if (ad == null || isCapped(placementName)) {
            main.post(() -> rewardedListener.onAdShowFailed(noAds(), new AdInfo("rewarded_video", country(), 0, 0)));
            return;
        }
        rewardedAd = null;
        Placement placement = shown(placementName);
        main.post(() -> {
            rewardedListener.onAdOpened(ad);
            if (!manualVideo) ((LevelPlayRewardedVideoListener) rewardedListener).onAdUnavailable();
            impression(ad, placementName);
        });
        main.postDelayed(() -> rewardedListener.onAdRewarded(placement, ad), 1000);
        main.postDelayed(() -> {
            rewardedListener.onAdClosed(ad);
            if (!manualVideo) loadRewarded();
        }, 2000);
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return isCapped(placementName);
    }

    public static void loadInterstitial() {
        load("interstitial", ad -> {
            interstitialAd = ad;
            interstitialListener.onAdReady(ad);
        }, error -> interstitialListener.onAdLoadFailed(error));
    }

    public static boolean isInterstitialReady() {
        return interstitialAd != null;
    }

    public static void showInterstitial() {
        showInterstitial("DefaultInterstitial");
    }

    public static void showInterstitial(String placementName) {
        AdInfo ad = interstitialAd;
        if (ad == null || isCapped(placementName)) {
            main.post(() -> interstitialListener.onAdShowFailed(noAds(), new AdInfo("interstitial", country(), 0, 0)));
            return;
        }
        interstitialAd = null;
        shown(placementName);
        main.post(() -> {
            interstitialListener.onAdOpened(ad);
            interstitialListener.onAdShowSucceeded(ad);
            impression(ad, placementName);
        });
        main.postDelayed(() -> interstitialListener.onAdClosed(ad), 1000);
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return isCapped(placementName);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        loadBanner(banner, "DefaultBanner");
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        load("banner", ad -> {
            shown(placementName);
            banner.listener.onAdLoaded(ad);
            impression(ad, placementName);
        }, error -> banner.listener.onAdLoadFailed(error));
    }

    /**
     * The stub only sets a flag, while the real SDK also removes and releases the banner view.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    public static boolean isBannerPlacementCapped(String placementName) {
        return isCapped(placementName);
    }

    public static void setConsent(boolean given) {
        consent = given;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setSegment(IronSourceSegment seg) {
        segment = seg;
    }

    /**
     * The stub ignores the activity and only counts calls, as onPause does too.
     */
    public static void onResume(Activity activity) {
        resumes++;
    }

    public static void onPause(Activity activity) {
        pauses++;
    }

    /**
     * The stub only counts launches, while the real SDK opens its integration test suite screen.
     */
    public static void launchTestSuite(Context context) {
        testSuiteLaunches++;
    }

    /**
     * The stub makes no network request: a load succeeds on the next main-loop turn with a fixed
     * revenue of 0.01, while the real SDK gets each ad and its revenue from its mediation auction.
     */
    private static void load(String adUnit, Consumer<AdInfo> loaded, Consumer<IronSourceError> failed) {
        main.post(() -> {
            if (appKey.trim().isEmpty()) {
                failed.accept(noAds());
                return;
            }
            double revenue = 0.01;
            double total = lifetimeRevenue.merge(adUnit, revenue, Double::sum);
            loaded.accept(new AdInfo(adUnit, country(), revenue, total));
        });
    }

    private static void impression(AdInfo ad, String placementName) {
        for (ImpressionDataListener listener : impressionListeners)
            listener.onImpressionSuccess(new ImpressionData(ad.impression(placementName)));
    }

    private static Placement shown(String placementName) {
        shows.merge(placementName, 1, Integer::sum);
        return new Placement(placementName);
    }

    private static boolean isCapped(String placementName) {
        Integer cap = placementCaps.get(placementName);
        return cap != null && shows.getOrDefault(placementName, 0) >= cap;
    }

    private static IronSourceError noAds() {
        return new IronSourceError(NO_ADS_TO_SHOW, "No ads to show");
    }

    private static String country() {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
