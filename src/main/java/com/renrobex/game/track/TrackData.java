/*
 * Keeps one tracking record in static state: device details, ids, registration time, super
 * properties and a queue of events. After each change the record is written as JSON to the private
 * file XbdApiData.dat. Init loads or creates the record, and UpdTime stamps any missing times.
 * AddEvent queues events; UploadData sends the timestamped ones as one batch with the device
 * details, then drops them from the queue. Uploads run when the queue passes ten events, every
 * five minutes from a timer, and when OnLineTime.OnPause or XbdApi.Flush asks. UpdTime, AddEvent,
 * UploadData and SaveData are synchronized on the class; Init, SetOtherId, SetUid and
 * AddSuperProperty are not.
 */
package com.renrobex.game.track;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.hy.dto.api.track.EventTrack;
import com.hy.dto.api.track.EventTrackParam;
import com.renrobex.game.track.service.TrackService;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.ApiUtil;
import com.renrobex.game.util.DeviceUtil;
import com.renrobex.game.util.EncryUtil;
import com.renrobex.game.util.InstallResult;
import com.renrobex.game.util.TimeUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class TrackData {

    /**
     * Lazy number parsing keeps numbers read into Object-typed values, such as super properties,
     * in their written form, so a saved 5 is not rewritten as 5.0 after a load.
     */
    private static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private static Context context;
    /**
     * The single in-memory record. It stays null until Init or the first AddEvent creates it.
     */
    private static TrackSaveData trackData;

    private static Timer timer;


    /**
     * Loads the saved record only when none is in memory, or only the one AddEvent made before
     * Init, which has no registration time; the events queued on that one are kept. A missing or
     * unreadable file leaves the text empty and takes the first-run path.
     */
    public static void Init(Context _context) {
        context = _context;
        if ((trackData == null || trackData.getRegTime() <= 0) && context!=null) {
            List<EventTrack> early = trackData == null ? new ArrayList<EventTrack>() : trackData.getEvents();
            String data = "";
            FileInputStream inputStream = null;
            try {

                inputStream = context.openFileInput("XbdApiData.dat");
                // The buffer is sized by available() and filled with one read.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                data = new String(buffer, "UTF-8");
            } catch (Exception e) {
                ApiLog.i("===FileInputStream===XbdApiData.dat======" + e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
            if (!data.equals("")) {
                ApiLog.i("===TrackSaveData===Init======" + data);
                // A loaded record keeps its stored registration time, so later Init calls do not
                // reload it.
                trackData = gson.fromJson(data, TrackSaveData.class);
                // A saved record without a device id gets one here; it reaches the file with the
                // next SaveData.
                if(trackData.getDeviceId() == null || trackData.getDeviceId().equals("")){
                    trackData.setDeviceId(DeviceUtil.getDeviceId(context, ApiUtil.Instance().getAppId()));
                }

            } else {
                // First run: the record is built from device details, with registration and
                // activity times from TimeUtil; UpdTime corrects them if they are 0.
                ApiLog.i("===TrackSaveData===Init===Defalut===");
                trackData = new TrackSaveData();
                //初始化各种基础数据
                trackData.setDeviceId(DeviceUtil.getDeviceId(context,ApiUtil.Instance().getAppId()));
                trackData.setDeviceVender(Build.MANUFACTURER);
                trackData.setDeviceType(Build.BOARD);
                trackData.setDeviceModel(Build.MODEL);
                trackData.setOsVersion(Build.VERSION.RELEASE);
                trackData.setActiviteDay(0);
                trackData.setOldActiviteTime(TimeUtil.GetCurTime());
                trackData.setLanguage(context.getResources().getConfiguration().locale.getLanguage());
                trackData.setFirstVerison(DeviceUtil.getVersion(context));
                trackData.setStore(ApiUtil.Instance().getStore());
                trackData.setRegTime(TimeUtil.GetCurTime());
                //获取当前国家
                trackData.setReg(DeviceUtil.getCountry(context));
                //读取安装来源
                DeviceUtil.InstallSource(context, new InstallResult() {
                    @Override
                    public void onSuccess(String referrer) {
                        // Runs whenever the install source lookup reports back, and queues
                        // $AppInstall like any other event. A failure records nothing.
                        ApiLog.i("===InstallSource====TrackSaveData===="+referrer+"=======");
                        EventTrack data = new EventTrack();
                        data.setTime(TimeUtil.GetCurTime());
                        data.setEvent("$AppInstall");
                        data.addParam("$referrer",referrer);
                        data.addParam("$install_version",DeviceUtil.getVersion(TrackData.context));
                        TrackData.AddEvent(data);
                    }

                    @Override
                    public void onFailure() {
                        ApiLog.i("====InstallSource==TrackSaveData====onFailure");
                    }
                });

                trackData.setSource("");
                EventTrack track = new EventTrack();
                track.setTime(TimeUtil.GetCurTime());
                track.setEvent("$AppActive");
                track.addParam("$activite_day",trackData.getActiviteDay());
                // This AddEvent also writes the new record to the file for the first time.
                AddEvent(track);
            }
            // Events queued before Init go after the loaded or new ones, for example after
            // $AppActive on a first run.
            trackData.getEvents().addAll(early);

        }

        // Runs on every Init call, even when no record was reloaded, and each call schedules a new
        // Timer.
        AutoUplod();

    }

    private static void AutoUplod(){
        // The first upload comes five minutes after scheduling, then one every 5*60*1000 = 300000
        // ms, on the timer's own thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ApiLog.i("=========AutoUplod========");
                UploadData();
            }
        }, 5*60*1000, 5*60*1000);
    }


    /**
     * Fills the registration time, the last activity time and any event time that is still 0 or
     * less from TimeUtil, then saves. Before a record exists it does nothing.
     */
    public static synchronized void  UpdTime(){
        if(trackData!=null){
            if(trackData.getRegTime()<=0){
                trackData.setRegTime(TimeUtil.GetCurTime());
            }
            if(trackData.getOldActiviteTime()<=0){
                trackData.setOldActiviteTime(TimeUtil.GetCurTime());
            }
            for (EventTrack data : trackData.getEvents()){
                if(data.getTime()<=0)  {
                    data.setTime(TimeUtil.GetCurTime());
                }
            }
            SaveData();
        }
    }


    /**
     * Stores the value and saves at once; before a record exists it only logs.
     */
    public static void SetOtherId(String otherId) {
        if (trackData == null) {
            ApiLog.i("======SetOtherId======请先初始化SDK");
            return;
        }
        trackData.setOtherId(otherId);
        SaveData();
    }


    /**
     * Until a positive uid is set here, UploadData sends nothing.
     */
    public static void SetUid(long uid) {
        if (trackData == null) {
            ApiLog.i("======SetOtherId======请先初始化SDK");
            return;
        }
        trackData.setUid(uid);
        SaveData();
    }


    /**
     * The event id is the MD5 of the current millis, app id and a random UUID. The queue is saved,
     * and more than 10 queued events, i.e. from the 11th on, also trigger an upload.
     */
    public static synchronized void AddEvent(EventTrack data) {

        if (trackData == null) {
            ApiLog.i("======AddEvent======请先初始化SDK");
            // The event given here is not queued; later calls add to this empty record, and Init
            // keeps them.
            trackData = new TrackSaveData();
            return;
        }
        data.setEventId(EncryUtil.MD5(System.currentTimeMillis()+ApiUtil.Instance().getAppId()+UUID.randomUUID()));
        trackData.AddEvent(data);
        SaveData();
        if (trackData.getEvents().size() > 10) {
            UploadData();
        }
    }


    /**
     * Appends the list as given. Unlike the single-event AddEvent, it assigns no event ids and
     * never triggers an upload.
     */
    public static synchronized void AddEvent(List<EventTrack> events) {
        if (trackData == null) {
            ApiLog.i("======AddEvent======请先初始化SDK");
            return;
        }
        trackData.getEvents().addAll(events);
        SaveData();

    }

    /**
     * putAll replaces values under existing keys, and super properties go out with every batch.
     */
    public static void AddSuperProperty(Map<String, Object> property) {
        if (trackData == null) {
            ApiLog.i("======AddEvent======请先初始化SDK");
            return;
        }
        trackData.getSuperProperty().putAll(property);
        SaveData();
    }


    /**
     * Returns without sending when there is no record, no queued event, no registration time or no
     * positive uid; the events stay queued.
     */
    public static synchronized void UploadData() {
        if (trackData == null) {
            return;
        }
        if (trackData.getEvents().size() < 1) {
            return;
        }
        if (trackData.getRegTime() <= 0) {
            return;
        }

        if (trackData.getUid() <= 0) {
            return;
        }
        EventTrackParam data = new EventTrackParam();
        data.setTime(TimeUtil.GetCurTime());
        data.setUid(trackData.getUid());
        data.setOtherId(trackData.getOtherId());
        data.setEnv(ApiUtil.Instance().getEnv());
        data.setPlatform("android");
        data.setVersion(DeviceUtil.getVersion(context));
        data.setOsVersion(trackData.getOsVersion());
        data.setDeviceId(trackData.getDeviceId());
        data.setDeviceVender(trackData.getDeviceVender());
        data.setDeviceType(trackData.getDeviceType());
        data.setDeviceModel(trackData.getDeviceModel());
        data.setReg(trackData.getReg());
        data.setLanguage(trackData.getLanguage());
        data.setSdkVersion(ApiUtil.Instance().getSdkVersion());
        data.setStore(trackData.getStore());
        data.setFirstVersion(trackData.getFirstVerison());
        data.setRegTime(trackData.getRegTime());
        data.setSuperProperty(trackData.getSuperProperty());
        //排除时间错误的数据
        data.setEvents(new ArrayList<EventTrack>());
        // Events with a time of 0 or less stay in the queue until UpdTime stamps them.
        for (EventTrack event :trackData.getEvents()){
            if(event.getTime() >0){
                data.getEvents().add(event);
            }
        }
        // The sent events are removed right after this call returns; nothing here reads a result
        // from UploadTrack.
        TrackService.Instance().UploadTrack(data);
        //保存
        trackData.getEvents().removeAll(data.getEvents());
        SaveData();
        ApiLog.i("======UploadData======" + gson.toJson(data));
    }


    /**
     * Rewrites the whole file from the current record. Nothing is written before Init sets a
     * context, and a write failure is only logged.
     */
    public static synchronized void SaveData() {
        FileOutputStream outputStream = null;
        try {
            if (context != null && trackData != null) {
                outputStream = context.openFileOutput("XbdApiData.dat", Context.MODE_PRIVATE);
                String data = gson.toJson(trackData);
                ApiLog.i("======SaveData======" + data);
                outputStream.write(data.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            ApiLog.i("======SaveData======保存失败");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * Returns the live record, not a copy.
     */
    public static TrackSaveData getTrackData() {
        return trackData;
    }

    public void OnPause() {
    }

    public void OnResume() {
    }
}
