/*
 * Lets tests see what the game receives. Every message logged under the Unity tag in Robolectric's
 * ShadowLog is read as text; it can be filtered by an "Object.method " prefix or drained with
 * take. idle moves the main looper's clock forward, while await and until poll on the real clock
 * for work that other threads finish.
 */
package com.jg.sdk.mediation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reads the messages that the UnityPlayer stand-in logged, as "Object.method text". */
public class UnityMessages {
    public static List<String> all() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) messages.add(item.msg);
        return messages;
    }

    /** The messages so far; later calls see only newer ones. */
    public static List<String> take() {
        List<String> messages = all();
        // ShadowLog.clear drops every tag's logs, not just Unity's, so other tags read afterwards
        // start empty too.
        ShadowLog.clear();
        return messages;
    }

    /** Runs what the main looper has due within the next ms milliseconds. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts sent to one object's method, in order. */
    public static List<String> of(String object, String method) {
        List<String> texts = new ArrayList<>();
        // The trailing space keeps BuyProduct from matching BuyProductComp. When there is no text,
        // an empty string is added, so "Billing.ConnectionComp " yields "".
        String head = object + "." + method + " ";
        for (String m : all()) if (m.startsWith(head)) texts.add(m.substring(head.length()));
        return texts;
    }

    /** Waits (up to 10 s) for the n-th message (from 1) to object.method and returns its text. */
    public static String await(String object, String method, int n) {
        until(() -> of(object, method).size() >= n);
        // n counts from 1, so n = 1 returns element 0.
        return of(object, method).get(n - 1);
    }

    /** Waits up to 10 s for a condition that other threads make true. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The failure message lists every Unity message received so far, which shows what
            // arrived instead.
            if (System.currentTimeMillis() > end) fail("timed out; Unity got " + all());
            try {
                // A 20 ms sleep between checks gives about 500 polls in 10 s; the main looper is
                // not advanced while polling.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
