/*
 * Tests the IronSource wrapper ISUtil and its listeners under Robolectric at xxhdpi density. Each
 * test calls ISUtil as the game would and advances the main looper with idle so SDK callbacks and
 * delayed reloads run. It then compares the AdEvent messages the game received, drained through
 * events() so each check sees only messages that are new since the last drain. setUp resets
 * ISUtil.bannerAd and IronSource's impression listeners and placement caps, which are static and
 * would otherwise carry over from one test to the next.
 */
package com.jg.sdk.mediation.IronSource;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.model.Placement;
import com.jg.sdk.mediation.IronSource.listener.ImpressionListener;
import com.jg.sdk.mediation.IronSource.listener.LoadRewardedVideoListener;
import com.jg.sdk.mediation.IronSource.listener.VideoListener;
import com.jg.sdk.mediation.Backend;
import com.jg.sdk.mediation.UnityMessages;
import com.jg.sdk.mediation.util.AdConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ISUtilTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Backend.playUnity();
        // Without this reset, a banner built in an earlier test would make CheckBanner true from
        // the start.
        ISUtil.bannerAd = null;
        IronSource.removeAllImpressionDataListeners();
        IronSource.placementCaps.clear();
    }

    /** The messages since the last call, impression data left out. */
    private static List<String> events() {
        List<String> all = UnityMessages.take();
        // Impression messages arrive interleaved with opens and shows and would break the
        // exact-order lists, so they are dropped here; the impression test reads them through
        // UnityMessages.of instead.
        all.removeIf(m -> m.startsWith("AdEvent.AdImpression "));
        return all;
    }

    private static AdConfig config() {
        AdConfig config = new AdConfig();
        config.setToken("app-key");
        return config;
    }

    private RelativeLayout container() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken to be the last child added to the content view.
        return (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void initReportsLoadsIntersAndVideoAndCreatesTheBanner() {
        AdConfig config = config();
        config.setInitInters(true);
        config.setInitBanner(true);
        ISUtil.Init(config);
        // The first idle delivers the init result. The second lets the loads that init started
        // complete, after which all three ad types report ready.
        idle(0);
        assertEquals("AdEvent.AdInitOk ", events().get(0));
        idle(0);
        assertTrue(ISUtil.isIntersReady());
        assertTrue(ISUtil.isPlayVideo());
        assertTrue(ISUtil.CheckBanner());
    }

    @Test
    public void rewardedInAutomaticModeLoadsItselfAndAgainAfterClose() {
        ISUtil.Init(config());
        idle(0);
        // Without manualVideo the rewarded video loads as part of init, so VideoChangedState true
        // follows AdInitOk within the same idle.
        assertEquals(Arrays.asList("AdEvent.AdInitOk ", "AdEvent.VideoChangedState true"), events());
        assertTrue(ISUtil.isPlayVideo());
        ISUtil.showVideo("");
        // Three seconds of looper time cover open, reward and close. After the close the video
        // reloads by itself, which gives the final VideoChangedState true.
        idle(3000);
        assertEquals(Arrays.asList("AdEvent.VideoOpen ", "AdEvent.VideoChangedState false", "AdEvent.VideoRewarded ",
                "AdEvent.VideoClose ", "AdEvent.VideoChangedState true"), events());
        ISUtil.loadVideo();
        idle(0);
        // In automatic mode an explicit loadVideo produces no message at all.
        assertEquals(0, events().size());
    }

    @Test
    public void rewardedInManualModeLoadsOnlyWhenAsked() {
        AdConfig config = config();
        config.setManualVideo(true);
        ISUtil.Init(config);
        idle(0);
        assertEquals(Arrays.asList("AdEvent.AdInitOk "), events());
        // In manual mode the first idle delivers only AdInitOk, so isPlayVideo stays false until
        // the next idle delivers VideoReady.
        assertFalse(ISUtil.isPlayVideo());
        idle(0);
        assertEquals(Arrays.asList("AdEvent.VideoReady "), events());
        assertTrue(ISUtil.isPlayVideo());
        ISUtil.showVideo("Home");
        // The second show arrives while the first is still playing and fails with VideoError 509.
        // Manual mode then reloads, once after that failure and once after the close, and each
        // reload gives a VideoReady.
        ISUtil.showVideo("Home");
        idle(3000);
        assertEquals(Arrays.asList("AdEvent.VideoOpen ", "AdEvent.VideoError 509", "AdEvent.VideoReady ",
                "AdEvent.VideoRewarded ", "AdEvent.VideoClose ", "AdEvent.VideoReady "), events());
    }

    @Test
    public void aRewardJustBeforeTheCloseStillReachesTheGameFirst() {
        AdInfo ad = new AdInfo("rewarded_video", "US", 0, 0);
        VideoListener automatic = new VideoListener(config());
        // Each listener receives the reward and then the close within the same task. The expected
        // list shows that both the automatic and the manual listener deliver the reward to the
        // game before the close.
        automatic.onAdRewarded(new Placement("Home"), ad);
        automatic.onAdClosed(ad);
        idle(0);
        LoadRewardedVideoListener manual = new LoadRewardedVideoListener();
        manual.onAdRewarded(new Placement("Home"), ad);
        manual.onAdClosed(ad);
        idle(0);
        assertEquals(Arrays.asList("AdEvent.VideoRewarded ", "AdEvent.VideoClose ", "AdEvent.VideoRewarded ",
                "AdEvent.VideoClose "), events());
    }

    @Test
    public void failedLoadsRetryEveryThreeSeconds() {
        AdConfig config = config();
        // An empty token makes init and every load fail. The loop runs one looper task at a time
        // until both interstitial and video have three load errors, and stops after at most 50
        // tasks in case that never happens.
        config.setToken("");
        config.setInitInters(true);
        config.setManualVideo(true);
        ISUtil.Init(config);
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < 50 && (UnityMessages.of("AdEvent", "IntersLoadError").size() < 3
                || UnityMessages.of("AdEvent", "VideoLoadError").size() < 3); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Three failures need two retries, and at 3 s apart that adds up to at least 6000 ms on
        // the Robolectric clock that runOneTask advances.
        assertTrue(SystemClock.uptimeMillis() - start >= 6000);
    }

    @Test
    public void interstitialShowsReloadsAndAFailedShowReportsTheError() {
        AdConfig config = config();
        config.setInitInters(true);
        ISUtil.Init(config);
        idle(0);
        // Draining here throws away the init and load messages, so the list below holds only the
        // show sequence.
        events();
        ISUtil.showInters("");
        // The second show is made while the first ad is open and fails with IntersShowError 509.
        // The ad then reloads, which gives IntersReady after that error and again after the close.
        ISUtil.showInters("");
        idle(2000);
        assertEquals(Arrays.asList("AdEvent.IntersOpen ", "AdEvent.IntersShowSuc ", "AdEvent.IntersShowError 509",
                "AdEvent.IntersReady ", "AdEvent.IntersClose ", "AdEvent.IntersReady "), events());
    }

    @Test
    public void bannerLoadsShowsHidesAndIsRebuiltAfterDestroy() {
        AdConfig config = config();
        config.setInitBanner(true);
        // Position 8 gives the container BOTTOM|RIGHT gravity, as the assertion below checks.
        config.setBannerPos(8);
        ISUtil.Init(config);
        idle(0);
        List<String> loaded = UnityMessages.of("AdEvent", "BanLoaded");
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0), loaded.get(0).contains("\"adUnit\":\"banner\"") && loaded.get(0).contains("\"adNetwork\":\"ironsource\""));
        assertTrue(ISUtil.CheckBanner());
        RelativeLayout container = container();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, container.getGravity());
        IronSourceBannerLayout banner = (IronSourceBannerLayout) container.getChildAt(0);
        // The banner height is measured under the xxhdpi qualifier set on the class, so changing
        // the density changes this number.
        assertEquals(134, banner.getSize().getHeight());
        // The container starts hidden and stays hidden until showBanner is called.
        assertEquals(View.GONE, container.getVisibility());

        ISUtil.showBanner();
        idle(0);
        // showBanner and hideBanner change the visibility of the banner view itself, not only of
        // the container.
        assertEquals(View.VISIBLE, banner.getVisibility());
        ISUtil.hideBanner();
        idle(0);
        assertEquals(View.GONE, banner.getVisibility());

        ISUtil.destroyBanner();
        idle(0);
        assertTrue(banner.destroyed);
        assertEquals(0, container.getChildCount());
        assertFalse(ISUtil.CheckBanner());
        ISUtil.loadBanner("");
        // Two loads after destroyBanner still leave exactly one new banner in the same container
        // and add only one BanLoaded message, so a repeated load does not stack a second banner.
        ISUtil.loadBanner("");
        idle(0);
        assertEquals(1, container.getChildCount());
        assertSame(container, container());
        assertNotSame(banner, container.getChildAt(0));
        assertTrue(ISUtil.CheckBanner());
        assertEquals(2, UnityMessages.of("AdEvent", "BanLoaded").size());
    }

    @Test
    public void impressionDataReachesTheGameAndRevenueIsCopiedOnlyWhenPresent() throws Exception {
        AdConfig config = config();
        config.setInitInters(true);
        ISUtil.Init(config);
        idle(0);
        ISUtil.showInters("Level");
        idle(0);
        String shown = UnityMessages.of("AdEvent", "AdImpression").get(0);
        // Showing the interstitial at placement Level produces an impression that carries the
        // interstitial ad unit, that placement and a revenue of 0.01.
        assertTrue(shown, shown.contains("\"adUnit\":\"interstitial\"") && shown.contains("\"placement\":\"Level\"")
                && shown.contains("\"revenue\":0.01"));

        // Clearing the log makes the two impressions below the first and second AdImpression
        // messages.
        ShadowLog.clear();
        new ImpressionListener().onImpressionSuccess(new ImpressionData(new JSONObject().put("adUnit", "banner")));
        new ImpressionListener().onImpressionSuccess(new ImpressionData(new JSONObject().put("revenue", 0.5).put("lifetimeRevenue", 2.5)));
        idle(0);
        List<String> impressions = UnityMessages.of("AdEvent", "AdImpression");
        // When the data has no revenue, revenue and lifetimeRevenue are sent as 0.0. When they are
        // present, as in the second impression, they are copied unchanged.
        assertTrue(impressions.get(0), impressions.get(0).contains("\"revenue\":0.0,\"lifetimeRevenue\":0.0"));
        assertTrue(impressions.get(1), impressions.get(1).contains("\"revenue\":0.5,\"lifetimeRevenue\":2.5"));
    }

    @Test
    public void placementCappingQueries() {
        // A cap of 1 on Home means a single shown video caps that placement, and the query then
        // turns true.
        IronSource.placementCaps.put("Home", 1);
        ISUtil.Init(config());
        idle(0);
        assertFalse(ISUtil.isRewardedVideoCapped("Home"));
        ISUtil.showVideo("Home");
        idle(3000);
        assertTrue(ISUtil.isRewardedVideoCapped("Home"));
        assertFalse(ISUtil.isIntersCapped("Level"));
        // isBannerCapped is an instance method, so it is called on a new ISUtil.
        assertFalse(new ISUtil().isBannerCapped("DefaultBanner"));
    }

    @Test
    public void settingsAndLifecycleReachTheSdk() {
        // These counters are static and may already be above zero from earlier tests, so each is
        // read before the calls and compared against its value plus one afterwards.
        int validations = IntegrationHelper.validations;
        int suites = IronSource.testSuiteLaunches;
        int resumes = IronSource.resumes;
        int pauses = IronSource.pauses;
        IronSourceSegment segment = new IronSourceSegment();
        ISUtil.validate();
        ISUtil.TestSuite();
        ISUtil.SetMetaData("is_test_suite", "enable");
        ISUtil.setUserID("player-1");
        ISUtil.setSegment(segment);
        ISUtil.Consent(true);
        ISUtil.onResume();
        ISUtil.onPause();
        assertEquals(validations + 1, IntegrationHelper.validations);
        assertEquals(suites + 1, IronSource.testSuiteLaunches);
        assertEquals("enable", IronSource.metaData.get("is_test_suite"));
        assertEquals("player-1", IronSource.userId);
        assertSame(segment, IronSource.segment);
        assertTrue(IronSource.consent);
        assertEquals(resumes + 1, IronSource.resumes);
        assertEquals(pauses + 1, IronSource.pauses);
    }
}
