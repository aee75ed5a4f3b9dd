// Stand-in for the Unity host (UnityPlayer), which is not served: it holds the current activity
// and writes each message for the game as one log line under the tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs here, while Unity calls the named object's method.
     */
    public static void UnitySendMessage(String object, String method, String text) {
        Log.i("Unity", object + "." + method + " " + text);
    }
}
