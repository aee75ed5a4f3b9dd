/*
 * Checks that the shared AdEvent sends messages to Unity only when MediationUtil.Platform is 1,
 * reading what was sent through UnityMessages.
 */
package com.jg.sdk.mediation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdEventTest {
    @Test
    public void deliversToUnityOnlyOnPlatformOne() {
        // Platform is static and shared across tests, so it is set explicitly instead of relying
        // on its initial value.
        MediationUtil.Platform = 0;
        MediationUtil.AdEvent.videoError(-1);
        assertEquals(Collections.emptyList(), UnityMessages.all());

        MediationUtil.Platform = 1;
        MediationUtil.AdEvent.videoError(-1);
        MediationUtil.AdEvent.videoStart();
        // Each message is the receiver and method name followed by a space and the argument, so a
        // call with no argument ends in a trailing space.
        assertEquals(Arrays.asList("AdEvent.VideoError -1", "AdEvent.VideoStarted "), UnityMessages.all());
    }
}
