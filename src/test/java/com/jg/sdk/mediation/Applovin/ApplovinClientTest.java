/*
 * Robolectric tests for ApplovinClient. They cover SDK setup, rewarded and interstitial
 * play-through with impression reporting, and banner placement, visibility, auto-refresh and
 * rebuild. They also cover back-off after failed loads, calls made before Init, and the consent
 * and debugger switches. Each test resets the static RewardedAd, IntersAd and BannerAd, and keeps
 * the activity from Backend.playUnity for finding the banner container and reaching AppLovinSdk.
 * Messages sent to Unity are read with UnityMessages.take, and idle(ms) advances time.
 */
package com.jg.sdk.mediation.Applovin;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.jg.sdk.mediation.Backend;
import com.jg.sdk.mediation.UnityMessages;
import com.jg.sdk.mediation.util.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * xxhdpi fixes the density at 3, so the expected BannerHeight of 150 corresponds to 50 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ApplovinClientTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Backend.playUnity();
        ApplovinClient.RewardedAd = null;
        ApplovinClient.IntersAd = null;
        ApplovinClient.BannerAd = null;
    }

    /**
     * A null id leaves that format disabled and adds no id, so config(null, "inters-unit", null)
     * sets up only interstitials. An empty string still enables the format, with an empty id.
     */
    private static AdConfig config(String rewardedId, String intersId, String bannerId) {
        AdConfig config = new AdConfig();
        config.setInitRewarded(rewardedId != null);
        config.setInitInters(intersId != null);
        config.setInitBanner(bannerId != null);
        if (rewardedId != null) config.addRewardedId(rewardedId);
        if (intersId != null) config.addIntersId(intersId);
        if (bannerId != null) config.addBid(bannerId);
        return config;
    }

    /**
     * The activity's content root, where the banner container is expected as the last child.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initReportsAndLoadsTheEnabledFormats() {
        ApplovinClient.Init(config("rewarded-unit", "inters-unit", null));
        // Checked before idle, so the max mediation provider and muting must already be set when
        // Init returns.
        assertEquals("max", AppLovinSdk.getInstance(activity).getMediationProvider());
        assertTrue(AppLovinSdk.getInstance(activity).getSettings().isMuted());
        idle(0);
        assertEquals(Arrays.asList("AdEvent.AdInitOk ", "AdEvent.VideoReady ", "AdEvent.IntersReady "), UnityMessages.take());
        assertTrue(ApplovinClient.CheckReward());
        assertTrue(ApplovinClient.CheckInters());
        // No banner id was given, so the banner never becomes ready.
        assertFalse(ApplovinClient.CheckBanner());
    }

    @Test
    public void rewardedPlaysRewardsReportsRevenueAndLoadsAgain() {
        ApplovinClient.Init(config("rewarded-unit", null, null));
        idle(0);
        UnityMessages.take();
        ApplovinClient.ShowReward();
        idle(5000);
        List<String> shown = UnityMessages.take();
        // Index 0 is the AdImpression message, which is checked separately below; the play-through
        // events occupy indices 1 to 6.
        assertEquals(Arrays.asList("AdEvent.VideoOpen ", "AdEvent.VideoStarted ", "AdEvent.VideoEnd ",
                "AdEvent.VideoRewarded ", "AdEvent.VideoClose ", "AdEvent.VideoReady "), shown.subList(1, 7));
        // The impression payload is JSON that contains the unit id, country and network name.
        assertTrue(shown.get(0), shown.get(0).startsWith("AdEvent.AdImpression {")
                && shown.get(0).contains("\"adUnit\":\"rewarded-unit\"") && shown.get(0).contains("\"country\":\"US\"")
                && shown.get(0).contains("\"adNetwork\":\"AppLovin\""));
        assertTrue(ApplovinClient.CheckReward());
    }

    @Test
    public void interstitialPlaysAndLoadsAgain() {
        ApplovinClient.Init(config(null, "inters-unit", null));
        idle(0);
        UnityMessages.take();
        ApplovinClient.ShowInters();
        // Right after ShowInters the interstitial is no longer ready; the reload completes only
        // within the next 2000 ms.
        idle(0);
        assertFalse(ApplovinClient.CheckInters());
        idle(2000);
        List<String> shown = UnityMessages.take();
        assertTrue(shown.get(0).startsWith("AdEvent.AdImpression {"));
        // Unlike rewarded ads, interstitials produce no started, end or reward events.
        assertEquals(Arrays.asList("AdEvent.IntersOpen ", "AdEvent.IntersClose ", "AdEvent.IntersReady "), shown.subList(1, shown.size()));
    }

    @Test
    public void bannerLoadsShowsHidesRefreshesAndIsRebuiltAfterDestroy() {
        AdConfig config = config(null, null, "banner-unit");
        // Position 7 must give the container bottom-centre gravity.
        config.setBannerPos(7);
        ApplovinClient.Init(config);
        idle(0);
        // The container is the newest child of content, holds exactly the banner view, and stays
        // GONE until ShowBanner.
        RelativeLayout container = (RelativeLayout) content().getChildAt(content().getChildCount() - 1);
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, container.getGravity());
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(ApplovinClient.CheckBanner());
        assertEquals(150, ApplovinClient.BannerHeight());

        ApplovinClient.ShowBanner();
        idle(0);
        // Kept so that, after destroy and reload, the test can tell the new view from the old one.
        MaxAdView view = ApplovinClient.BannerAd.bannerView;
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        // Hiding sets the banner view to GONE; the container's visibility is not asserted here.
        ApplovinClient.HideBanner();
        idle(0);
        assertEquals(View.GONE, view.getVisibility());

        // Stopping refresh turns autoRefresh off and sets the allow_pause_auto_refresh_immediately
        // extra to "true".
        ApplovinClient.StopAutoRefresh();
        idle(0);
        assertFalse(view.autoRefresh);
        assertEquals("true", view.extraParameters.get("allow_pause_auto_refresh_immediately"));
        ApplovinClient.StartAutoRefresh();
        idle(0);
        assertTrue(view.autoRefresh);

        // Destroy must both destroy the MaxAdView and remove it from the container, so LoadBanner
        // has to add a new one.
        ApplovinClient.DestoryBanner();
        idle(0);
        assertTrue(view.destroyed);
        assertEquals(0, container.getChildCount());
        ApplovinClient.LoadBanner();
        idle(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(view, container.getChildAt(0));
        assertTrue(ApplovinClient.CheckBanner());
    }

    @Test
    public void failedLoadsReportOnceAndBackOffTwoThenFourSeconds() {
        ApplovinClient.Init(config("", "", null));
        idle(0);
        // Interstitial failures arrive before rewarded ones, each with code 204.
        List<String> failed = Arrays.asList("AdEvent.IntersLoadError 204", "AdEvent.VideoLoadError 204");
        assertEquals(Arrays.asList("AdEvent.AdInitOk ", "AdEvent.IntersLoadError 204", "AdEvent.VideoLoadError 204"), UnityMessages.take());
        // Worked back-off: the first retry fails exactly 2000 ms after init, and the next fails
        // 4000 ms later, at 6000 ms in total. So the delay doubles from 2 s to 4 s.
        idle(1999);
        assertEquals(Collections.emptyList(), UnityMessages.take());
        idle(1);
        assertEquals(failed, UnityMessages.take());
        idle(3999);
        assertEquals(Collections.emptyList(), UnityMessages.take());
        idle(1);
        assertEquals(failed, UnityMessages.take());
    }

    @Test
    public void aConfigWithNoIdsLoadsNothing() {
        // Formats are enabled but no ids are added, so only AdInitOk arrives within 5000 ms and
        // nothing becomes ready.
        AdConfig config = new AdConfig();
        config.setInitRewarded(true);
        config.setInitInters(true);
        ApplovinClient.Init(config);
        idle(5000);
        assertEquals(Collections.singletonList("AdEvent.AdInitOk "), UnityMessages.take());
        assertFalse(ApplovinClient.CheckReward());
        assertFalse(ApplovinClient.CheckInters());
    }

    @Test
    public void callsBeforeInitOnlyLog() {
        // Each call runs while all three ad objects are null. None may throw or message Unity, and
        // BannerHeight must return 0.
        ApplovinClient.LoadReward();
        ApplovinClient.ShowReward();
        ApplovinClient.LoadInters();
        ApplovinClient.ShowInters();
        ApplovinClient.LoadBanner();
        ApplovinClient.ShowBanner();
        ApplovinClient.DestoryBanner();
        assertFalse(ApplovinClient.CheckReward());
        assertFalse(ApplovinClient.CheckInters());
        assertFalse(ApplovinClient.CheckBanner());
        assertEquals(0, ApplovinClient.BannerHeight());
        idle(5000);
        assertEquals(Collections.emptyList(), UnityMessages.all());
    }

    @Test
    public void consentDebuggerAndTestAdReachTheSdk() {
        // Compared against its earlier value, because getInstance may return an instance whose
        // count was raised by earlier tests.
        int shown = AppLovinSdk.getInstance(activity).mediationDebuggerShown;
        ApplovinClient.setUserConsent(true);
        ApplovinClient.setCreativeDebuggerEnabled(true);
        // TestAd must open the mediation debugger exactly once. Consent is read back through
        // AppLovinPrivacySettings.
        ApplovinClient.TestAd();
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertTrue(AppLovinSdk.getInstance(activity).getSettings().isCreativeDebuggerEnabled());
        assertEquals(shown + 1, AppLovinSdk.getInstance(activity).mediationDebuggerShown);
    }
}
