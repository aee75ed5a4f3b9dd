// Stand-in for the Adjust SDK (not served; an attribution service): it keeps the config it is given and answers through its listeners on the main looper. A
// config that is not valid is refused and starts nothing; on a valid one, onCreate and onResume
// start a session and trackEvent tracks the event, each reported to the config's success listener
// (an event with a blank token to its failure listener). The first session brings the attribution.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static AdjustConfig config;
    public static int sessions;
    public static boolean paused;
    public static final List<String> trackedEvents = new ArrayList<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid()) return;
        config = adjustConfig;
        sessions = 0;
        trackedEvents.clear();
        startSession();
    }

    public static void onResume() {
        paused = false;
        // Each onResume here starts and counts a new session, unlike the Adjust SDK, which starts
        // a new session only after the app has been in the background for at least the session
        // interval, 30 minutes by default.
        if (config != null) startSession();
    }

    public static void onPause() {
        paused = true;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) return;
        AdjustConfig c = config;
        main.post(() -> {
            if (event.eventToken == null || event.eventToken.trim().isEmpty()) {
                if (c.eventFailureListener != null)
                    c.eventFailureListener.onFinishedEventTrackingFailed(new AdjustEventFailure("Event token not valid", event.eventToken));
                return;
            }
            trackedEvents.add(event.eventToken);
            if (c.eventSuccessListener != null)
                c.eventSuccessListener.onFinishedEventTrackingSucceeded(new AdjustEventSuccess("Event tracked", event.eventToken));
        });
    }

    private static void startSession() {
        AdjustConfig c = config;
        main.post(() -> {
            sessions++;
            if (c.sessionSuccessListener != null)
                c.sessionSuccessListener.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess("Session tracked", null));
            if (sessions == 1 && c.attributionListener != null)
                c.attributionListener.onAttributionChanged(new AdjustAttribution(c.defaultTracker, c.defaultTracker == null ? "Organic" : "Tracker"));
        });
    }
}
