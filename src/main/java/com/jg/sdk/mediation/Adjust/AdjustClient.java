/*
 * A static bridge to the Adjust SDK. Init hands the config built by AConfig to Adjust.onCreate,
 * addEvent logs and then tracks one event, and onResume and onPause forward the activity lifecycle
 * straight to Adjust.
 */
package com.jg.sdk.mediation.Adjust;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.jg.sdk.mediation.MediationLog;
import com.unity3d.player.UnityPlayer;

public class AdjustClient {
    public static void Init(AConfig config){
        Adjust.onCreate(config.getConfig());
        MediationLog.i("AdjustClient","初始化Adjust！！！！");
    }
    public static void addEvent(AdjustEvent evnet){
        MediationLog.i("AdjustClient","添加事件！！！！");
        Adjust.trackEvent(evnet);
    }
    public static void onResume(){
        Adjust.onResume();
    }
    public static void onPause(){
        Adjust.onPause();
    }
    private static Activity curActivity() { return UnityPlayer.currentActivity; }
}
