/*
 * Measures how long the app stays in the foreground between XbdApi.OnResume and OnPause, and
 * reports each span as an $AppEnd event through TrackData. Init creates the single shared
 * instance, registers it for Activity lifecycle callbacks, which only log, and queues $AppStart.
 * onlinestar holds the session start, and 0 means no session is open; OnResume opens a session
 * only in that case. OnPause closes the session with its length in whole seconds and always asks
 * TrackData to upload.
 */
package com.renrobex.game.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hy.dto.api.track.EventTrack;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.TimeUtil;

@SuppressWarnings("deprecation")
public class OnLineTime implements Application.ActivityLifecycleCallbacks {

    public static OnLineTime Instance;
    static Application application;

    private long oldTime;
    /**
     * TimeUtil may still report 0 when the instance is built. OnResume and UpdOnlineStarTime
     * replace values of 0 or less with the current time.
     */
    private long onlinestar = TimeUtil.GetCurTime();
    private long startTime = TimeUtil.GetCurTime();

    public static void Init(Context context) {
        Instance = new OnLineTime();
        // The callbacks are registered on the application, so they cover all of its activities.
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(Instance);
        EventTrack data = new EventTrack();
        data.setTime(TimeUtil.GetCurTime());
        data.setEvent("$AppStart");
        TrackData.AddEvent(data);
    }


    public void UpdOnlineStarTime() {
        if (onlinestar <= 0) {
            onlinestar = TimeUtil.GetCurTime();
        }
        if (startTime <= 0) {
            startTime = TimeUtil.GetCurTime();
        }
    }

    //回复
    public void OnResume() {
        if (onlinestar <= 0) {
            onlinestar = TimeUtil.GetCurTime();
        }
    }

    //暂停
    public void OnPause() {
        long curTime = TimeUtil.GetCurTime();
        long OnLine = curTime - onlinestar;
        // The difference is cast to int before the division: 65400 ms gives 65 seconds.
        int sec = (int) OnLine / 1000;
        ApiLog.i("====OnLineTime===" + OnLine + "===============" + onlinestar + "========" + TimeUtil.GetCurTime() + "====" + sec);
        // Under one second nothing is emitted and onlinestar is kept, so that time counts toward
        // the next measurement. A session already closed (onlinestar 0) is never reported again.
        if (sec > 0 && onlinestar > 0) {
            onlinestar = 0;
            EventTrack data = new EventTrack();
            data.setTime(TimeUtil.GetCurTime());
            data.addParam("$duration", sec);
            data.setEvent("$AppEnd");
            TrackData.AddEvent(data);
        }

        TrackData.UploadData();
    }

    public void OnAppQuit() {
        // Calling quit after a pause adds no second $AppEnd, because onlinestar is already 0.
        OnPause();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ApiLog.i("=====onActivityCreated======" + activity.getClass().getName() + "===");
        ApiLog.i("=====onActivityCreated======" + activity.getLocalClassName() + "===");


    }

    @Override
    public void onActivityStarted(Activity activity) {
        ApiLog.i("=====onActivityStarted======" + activity.getClass().getName() + "===");
    }


    @Override
    public void onActivityResumed(Activity activity) {
        ApiLog.i("=====onActivityResumed======" + activity.getClass().getName() + "===");
        ApiLog.i("=====onActivityCreated======" + activity.getClass().getSimpleName() + "===");

    }

    @Override
    public void onActivityPaused(Activity activity) {
        ApiLog.i("=====onActivityPaused======" + activity.getClass().getName() + "===");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ApiLog.i("=====onActivityStopped======" + activity.getClass().getName() + "===");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ApiLog.i("=====onActivitySaveInstanceState======" + activity.getClass().getName() + "===");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ApiLog.i("=====onActivityDestroyed======" + activity.getClass().getName() + "===");
    }


}
