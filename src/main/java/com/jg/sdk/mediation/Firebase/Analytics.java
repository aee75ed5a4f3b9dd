/*
 * Wraps one shared FirebaseAnalytics instance bound to the current Unity activity; Init must run
 * before any other method, because every other method calls through the static field that Init
 * sets.
 */
package com.jg.sdk.mediation.Firebase;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

public class Analytics {

    static FirebaseAnalytics analytics;

    public static void Init(){
        // Uses the Unity player's current activity as the context, so call this only once that
        // activity exists.
        analytics= FirebaseAnalytics.getInstance(curActivity());
    }

    public static void addEvent(String EventName,Bundle bundle){
        analytics.logEvent(EventName,bundle);
    }

    /**
     * 设置默认字段
     */
    public static void setDefault(Bundle bundle){
        analytics.setDefaultEventParameters(bundle);
    }

    public static void setUserProperty(String key,String value){
        analytics.setUserProperty(key,value);
    }

    public static void setUserId(String userId){
        analytics.setUserId(userId);
    }

    private static Activity  curActivity(){
        return UnityPlayer.currentActivity;
    }
}
