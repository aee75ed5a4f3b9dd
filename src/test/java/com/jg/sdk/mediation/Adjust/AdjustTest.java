/*
 * Robolectric tests for the Adjust wrapper. They cover how AConfig maps env, log level and other
 * settings onto the SDK's AdjustConfig, when isValid holds, and AdjustClient's session, event and
 * pause/resume flow. The tests read the sessions, trackedEvents and paused fields on Adjust
 * directly, and they see listener callbacks through ShadowLog entries tagged AdjustClient.
 * Backend.playUnity runs before each test, and idle(ms) advances time so that queued callbacks run
 * before the asserts.
 */
package com.jg.sdk.mediation.Adjust;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.jg.sdk.mediation.Backend;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {
    @Before
    public void setUp() {
        Backend.playUnity();
    }

    /** What the listeners logged, by callback name. */
    private static List<String> logged(String callback) {
        // Matches by prefix, so a name that prefixes another counts both. For example,
        // logged("onFinishedEventTracking") would count both successes and failures.
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdjustClient"))
            if (item.msg.startsWith(callback)) found.add(item.msg);
        return found;
    }

    @Test
    public void envZeroIsSandboxAnyOtherIsProduction() {
        // Only env 0 selects sandbox; both 1 and -1 give production.
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, new AConfig("app-token", 0, false).getConfig().environment);
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, new AConfig("app-token", 1, false).getConfig().environment);
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, new AConfig("app-token", -1, false).getConfig().environment);
        // With the last argument true, the config's context must be UnityPlayer.currentActivity.
        assertSame(UnityPlayer.currentActivity, new AConfig("app-token", 0, true).getConfig().context);
    }

    @Test
    public void settersReachTheConfig() {
        AConfig config = new AConfig("app-token", 0, true);
        AdjustConfig sdk = config.getConfig();
        // Indexed by log - 2, so log 2 maps to VERBOSE and log 8 maps to SUPRESS (the SDK's own
        // spelling).
        LogLevel[] levels = {LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFO, LogLevel.WARN, LogLevel.ERROR,
                LogLevel.ASSERT, LogLevel.SUPRESS};
        for (int log = 2; log <= 8; log++) {
            config.setLog(log);
            assertEquals(levels[log - 2], sdk.logLevel);
        }
        // After log 8 has set SUPRESS, the out-of-range values 9 and 0 must still leave logLevel
        // at SUPRESS.
        config.setLog(9);
        config.setLog(0);
        assertEquals(LogLevel.SUPRESS, sdk.logLevel);

        // The five longs, passed in order, must come out as the appSecret array unchanged.
        config.setAppSecret(1, 22, 333, 4444, 55555);
        assertArrayEquals(new long[]{1, 22, 333, 4444, 55555}, sdk.appSecret);
        config.setEventBufferingEnabled(true);
        config.setSendInBackground(true);
        config.setSdkPrefix("unity4.33");
        config.setProcessName("com.game:main");
        config.setDefaultTracker("tracker1");
        config.setDeviceKnown(true);
        config.setDelayStart(5.5);
        config.setUserAgent("agent");
        config.setExternalDeviceId("device-9");
        config.setPreinstallTrackingEnabled(true);
        config.setPreinstallFilePath("/data/preinstall");
        config.setNeedsCost(true);
        config.setUrlStrategy("china");
        assertTrue(sdk.eventBufferingEnabled && sdk.sendInBackground && sdk.deviceKnown && sdk.preinstallTrackingEnabled && sdk.needsCost);
        // Joins the string settings and delayStart with spaces so that one assertion checks all
        // eight. The double 5.5 prints as 5.5.
        assertEquals("unity4.33 com.game:main tracker1 5.5 agent device-9 /data/preinstall china",
                String.join(" ", sdk.sdkPrefix, sdk.processName, sdk.defaultTracker, "" + sdk.delayStart, sdk.userAgent,
                        sdk.externalDeviceId, sdk.preinstallFilePath, sdk.urlStrategy));
    }

    @Test
    public void isValidNeedsAnAppToken() {
        assertTrue(new AConfig("app-token", 0, false).isValid());
        // A token of a single space counts as invalid, so whitespace alone is rejected as well as
        // the empty string.
        assertFalse(new AConfig(" ", 0, false).isValid());
    }

    @Test
    public void initStartsASessionAndAddEventTracksOne() {
        // A valid Init must start exactly one session. The session-success and attribution
        // callbacks are logged only after idle(0) runs the queued work.
        AdjustClient.Init(new AConfig("app-token", 0, false));
        idle(0);
        assertEquals(1, Adjust.sessions);
        assertEquals(1, logged("onFinishedSessionTrackingSucceeded").size());
        assertEquals(1, logged("onAttributionChanged").size());

        AdjustClient.addEvent(new AdjustEvent("level_up"));
        idle(0);
        assertTrue(Adjust.trackedEvents.contains("level_up"));
        assertTrue(logged("onFinishedEventTrackingSucceeded").get(0).contains("level_up"));
        // An empty event token makes tracking fail, which shows up as one
        // onFinishedEventTrackingFailed entry.
        AdjustClient.addEvent(new AdjustEvent(""));
        idle(0);
        assertEquals(1, logged("onFinishedEventTrackingFailed").size());
    }

    @Test
    public void anInvalidConfigStartsNothing() {
        // Compared against the count taken before Init, because Adjust.sessions is static and
        // earlier tests may already have raised it.
        int sessions = Adjust.sessions;
        AdjustClient.Init(new AConfig("", 0, false));
        idle(0);
        assertEquals(sessions, Adjust.sessions);
        assertEquals(0, logged("onFinishedSessionTrackingSucceeded").size());
    }

    @Test
    public void pauseAndResumeReachTheSdk() {
        AdjustClient.Init(new AConfig("app-token", 1, false));
        idle(0);
        AdjustClient.onPause();
        assertTrue(Adjust.paused);
        AdjustClient.onResume();
        idle(0);
        assertFalse(Adjust.paused);
        // Two sessions: one from Init and one more when onResume follows onPause.
        assertEquals(2, Adjust.sessions);
    }
}
