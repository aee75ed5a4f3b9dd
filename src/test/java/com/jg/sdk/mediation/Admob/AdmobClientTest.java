/*
 * Robolectric tests for AdmobClient covering Init and preloading of rewarded and interstitial ads,
 * and the Unity messages sent at each stage. They also cover the choice between configured and
 * test ad unit ids by env, retries after failed loads, and calls made before Init. Each test first
 * clears the static RewardedAd and IntersAd so that an earlier Init cannot leak into it.
 * UnityMessages.take returns the collected messages and clears them, while idle(ms) advances time
 * and runs whatever falls due.
 */
package com.jg.sdk.mediation.Admob;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static com.jg.sdk.mediation.UnityMessages.of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.MobileAds;
import com.jg.sdk.mediation.Backend;
import com.jg.sdk.mediation.UnityMessages;
import com.jg.sdk.mediation.util.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdmobClientTest {
    @Before
    public void setUp() {
        Backend.playUnity();
        AdmobClient.RewardedAd = null;
        AdmobClient.IntersAd = null;
    }

    /**
     * Enables both formats without adding any ids, so with env 1 there is nothing to load (see
     * envOneWithNoIdsLoadsNothing).
     */
    private static void init(int env) {
        AdConfig config = new AdConfig();
        config.setEnv(env);
        config.setInitRewarded(true);
        config.setInitInters(true);
        AdmobClient.Init(config);
    }

    @Test
    public void initReportsAndPreloadsBothFormats() {
        init(0);
        // Loads finish asynchronously: both checks are false before idle and true after it.
        assertFalse(AdmobClient.CheckReward());
        assertFalse(AdmobClient.CheckInters());
        idle(0);
        // Expected order is init, then rewarded readiness, then interstitial readiness. Messages
        // without an argument end in a space.
        assertEquals(Arrays.asList("AdEvent.AdInitOk ", "AdEvent.VideoReady ", "AdEvent.IntersReady "), UnityMessages.take());
        assertTrue(AdmobClient.CheckReward());
        assertTrue(AdmobClient.CheckInters());
    }

    @Test
    public void showRewardPlaysRewardsClosesAndLoadsAgain() {
        init(0);
        idle(0);
        // Drops the init messages so that the next take holds only what ShowReward produced.
        UnityMessages.take();
        AdmobClient.ShowReward();
        // 4000 ms covers playback through close and the automatic reload afterwards, which ends in
        // a fresh VideoReady.
        idle(4000);
        assertEquals(Arrays.asList("AdEvent.VideoOpen ", "AdEvent.VideoImpression ", "AdEvent.VideoRewarded ",
                "AdEvent.VideoClose ", "AdEvent.VideoReady "), UnityMessages.take());
        assertTrue(AdmobClient.CheckReward());
    }

    @Test
    public void showIntersPlaysClosesAndLoadsAgain() {
        init(0);
        idle(0);
        UnityMessages.take();
        AdmobClient.ShowInters();
        idle(4000);
        assertEquals(Arrays.asList("AdEvent.IntersOpen ", "AdEvent.IntersImpression ", "AdEvent.IntersClose ",
                "AdEvent.IntersReady "), UnityMessages.take());
    }

    @Test
    public void envOneUsesTheConfiguredIdsOtherwiseTestIds() {
        init(0);
        idle(0);
        // With env 0, both units must use the test-id prefix even though env 0 was the only
        // setting given.
        assertTrue(AdmobClient.RewardedAd.getRewardedAd().getAdUnitId().startsWith("ca-app-pub-3940256099942544/"));
        assertTrue(AdmobClient.IntersAd.getInitersAd().getAdUnitId().startsWith("ca-app-pub-3940256099942544/"));

        AdConfig config = new AdConfig();
        config.setEnv(1);
        config.setInitRewarded(true);
        config.setInitInters(true);
        config.addRewardedId("rewarded-unit");
        config.addIntersId("inters-unit");
        // Calling Init again replaces RewardedAd and IntersAd, now with the configured ids because
        // env is 1.
        AdmobClient.Init(config);
        idle(0);
        assertEquals("rewarded-unit", AdmobClient.RewardedAd.getRewardedAd().getAdUnitId());
        assertEquals("inters-unit", AdmobClient.IntersAd.getInitersAd().getAdUnitId());
    }

    @Test
    public void failedLoadsReportTheCodeAndRetryThreeSecondsLater() {
        AdConfig config = new AdConfig();
        config.setEnv(1);
        config.setInitRewarded(true);
        config.setInitInters(true);
        // An empty id makes each load fail with code 1, reported as VideoLoadError 1 and
        // IntersLoadError 1.
        config.setRewardedId(Collections.singletonList(""));
        config.setIntersId(Collections.singletonList(""));
        AdmobClient.Init(config);
        idle(0);
        assertEquals(Arrays.asList("AdEvent.AdInitOk ", "AdEvent.VideoLoadError 1", "AdEvent.IntersLoadError 1"), UnityMessages.take());
        assertFalse(AdmobClient.CheckReward());
        // Worked timing: nothing has arrived at 2900 ms, and both retries have failed again by
        // 3000 ms. So the retry delay is 3000 ms after each failure.
        idle(2900);
        assertEquals(Collections.emptyList(), UnityMessages.take());
        idle(100);
        assertEquals(Arrays.asList("AdEvent.VideoLoadError 1", "AdEvent.IntersLoadError 1"), UnityMessages.take());
    }

    @Test
    public void envOneWithNoIdsLoadsNothing() {
        // env 1 with no ids: only AdInitOk arrives even after 4000 ms, and neither ad reports
        // isLoading.
        init(1);
        idle(4000);
        assertEquals(Collections.singletonList("AdEvent.AdInitOk "), UnityMessages.take());
        assertFalse(AdmobClient.RewardedAd.isLoading());
        assertFalse(AdmobClient.IntersAd.isLoading());
    }

    @Test
    public void callsBeforeInitOnlyLog() {
        // Every call runs while RewardedAd and IntersAd are null; none may throw or send anything
        // to Unity.
        AdmobClient.LoadReward();
        AdmobClient.ShowReward();
        AdmobClient.LoadInters();
        AdmobClient.ShowInters();
        assertFalse(AdmobClient.CheckReward());
        assertFalse(AdmobClient.CheckInters());
        idle(4000);
        assertEquals(Collections.emptyList(), of("AdEvent", "VideoOpen"));
        assertEquals(Collections.emptyList(), UnityMessages.all());
    }

    @Test
    public void testAdVolumeAndMuteReachTheSdk() {
        int launches = MediationTestSuite.launches;
        // TestAd must launch the mediation test suite exactly once; volume and mute go straight to
        // MobileAds.
        AdmobClient.TestAd();
        AdmobClient.AppVolume(0.25f);
        AdmobClient.AppMuted(true);
        assertEquals(launches + 1, MediationTestSuite.launches);
        assertEquals(0.25f, MobileAds.appVolume, 0);
        assertTrue(MobileAds.appMuted);
    }
}
