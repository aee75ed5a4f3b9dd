// Stand-in for Firebase Analytics (not served): one instance that keeps the events, default
// parameters, user properties and user id it is given, for a test to read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public Bundle defaultParameters;
    public String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    public void setDefaultEventParameters(Bundle params) {
        defaultParameters = params;
    }

    public void setUserProperty(String name, String value) {
        // A null value is kept as an entry here, whereas Firebase Analytics clears the property.
        userProperties.put(name, value);
    }

    public void setUserId(String id) {
        userId = id;
    }
}
