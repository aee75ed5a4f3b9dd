/*
 * Static entry point the game calls for setup, event tracking, user properties, orders, version
 * checks and lifecycle notices. Init stores the app id, key and store in ApiUtil, then waits for
 * TimeUtil.Init to invoke its callback before it sets up TrackData, OnLineTime and the user login.
 * initOk in ApiUtil turns true only when that login reports back. FbLogin, GetSysTime and the
 * three lifecycle calls check initOk first. Tracking and user calls skip that check and go
 * straight to TrackData or the services.
 */
package com.renrobex.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hy.dto.api.track.EventTrack;
import com.hy.dto.api.user.ApiAddPropertyParam;
import com.hy.dto.game.GameVerParam;
import com.hy.dto.pay.VerifyOrder;
import com.jg.sdk.mediation.MediationUtil;
import com.renrobex.game.call.ActionCall;
import com.renrobex.game.entity.ApiMapParam;
import com.renrobex.game.track.OnLineTime;
import com.renrobex.game.track.TrackData;
import com.renrobex.game.track.service.CommonService;
import com.renrobex.game.track.service.OrderService;
import com.renrobex.game.track.service.UserService;
import com.renrobex.game.util.ApiLog;
import com.renrobex.game.util.ApiUtil;
import com.renrobex.game.util.TimeUtil;

import java.util.List;

public class XbdApi {


    public static void SetDebbug(boolean state) {
        ApiUtil.Instance().setDebug(state);
    }


    /**
     * The value goes to both ApiUtil and MediationUtil.Platform. TrackResultCall forwards results
     * to Unity only when MediationUtil.Platform is 1, so set it before any results come back.
     */
    public static void SetPlatform(int pl) {
        ApiUtil.Instance().setPlatform(pl);
        MediationUtil.Platform = pl;
    }

    public static void SetFbToken(String token) {
        ApiUtil.Instance().setFbToken(token);
    }



    /**
     * Reads the app id, key and store from the application's manifest meta-data; a key that is
     * missing leaves that setting as it was. The rest of startup runs only once TimeUtil.Init
     * invokes its callback.
     */
    public static void Init(Context context) {

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("XBD_APP_ID")) {
                ApiUtil.Instance().setAppId(applicationInfo.metaData.getString("XBD_APP_ID"));
                ApiLog.i("======XBD_APP_ID=========" + ApiUtil.Instance().getAppId());
            }

            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("XBD_APP_KEY")) {
                ApiUtil.Instance().setAppKey(applicationInfo.metaData.getString("XBD_APP_KEY"));
                // Only a mask is logged for the key, never its value.
                ApiLog.i("======XBD_APP_KEY=========" + "***");
            }

            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("XBD_APP_STORE")) {
                ApiUtil.Instance().setStore(applicationInfo.metaData.getString("XBD_APP_STORE"));
                ApiLog.i("======XBD_APP_STORE=========" + ApiUtil.Instance().getStore());
            }


        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is rethrown unchecked, so Init stops before any timing or
            // tracking starts.
            throw new RuntimeException(e);
        }
        //初始化时间
        TimeUtil.Init(new ActionCall() {
            // Runs once TimeUtil is ready. TrackData must be set up before OnLineTime.Init,
            // because its $AppStart event goes through TrackData.AddEvent and would be dropped
            // while no record exists.
            @Override
            public void call(Object... objects) {

                //初始化追踪数据
                TrackData.Init(context);
                // Fills in a registration time and event times that are still 0 or less, for
                // example events queued before TimeUtil had a time.
                TrackData.UpdTime();
                //初始化启动参数
                OnLineTime.Init(context);


                // initOk becomes true only when this login callback runs, so the initOk checks
                // elsewhere fail until then.
                UserService.Instance().login(context, new ActionCall() {
                    @Override
                    public void call(Object... objects) {
                        ApiUtil.Instance().setInitOk(true);
                    }
                });


            }
        });


    }


    /**
     * Same startup as the manifest-based Init, but the three values come from the arguments and
     * are set without any presence check.
     */
    public static void Init(Context context,String appId,String appKey,String store) {


        ApiUtil.Instance().setAppId(appId);
        ApiLog.i("======XBD_APP_ID=========" + appId);

        ApiUtil.Instance().setAppKey(appKey);
        ApiLog.i("======XBD_APP_KEY=========" + "***");

        ApiUtil.Instance().setStore(store);
        ApiLog.i("======XBD_APP_STORE=========" + store);


        //初始化时间
        TimeUtil.Init(new ActionCall() {
            @Override
            public void call(Object... objects) {

                //初始化追踪数据
                TrackData.Init(context);
                TrackData.UpdTime();
                //初始化启动参数
                OnLineTime.Init(context);


                UserService.Instance().login(context, new ActionCall() {
                    @Override
                    public void call(Object... objects) {
                        ApiUtil.Instance().setInitOk(true);
                    }
                });


            }
        });

    }

    /**
     * Without a finished Init it only logs and returns, and UserService is never called. The
     * callback sets initOk again, which leaves it true.
     */
    public static void FbLogin(Context context, String token) {

        if (!ApiUtil.Instance().isInitOk()) {
            ApiLog.i("======FbLogin=========请先初始化SDK!!!");
            return;
        }

        UserService.Instance().fbLogin(context,token, new ActionCall() {
            @Override
            public void call(Object... objects) {
                ApiUtil.Instance().setInitOk(true);
            }
        });
    }


    /**
     * Returns TimeUtil's time once it is positive. Before Init completes, or while TimeUtil
     * reports 0 or less, it falls back to the device clock.
     */
    public static long GetSysTime() {

        if (!ApiUtil.Instance().isInitOk()) {
            ApiLog.i("======OnPause=========请先初始化SDK!!!");
            return System.currentTimeMillis();
        }

        if (TimeUtil.GetCurTime() <= 0) {
            return System.currentTimeMillis();
        } else {
            return TimeUtil.GetCurTime();
        }
    }


    public static void SetOtherId(String otherId) {
        ApiLog.i("======SetOtherId=========" + otherId);
        TrackData.SetOtherId(otherId);
    }


    /**
     * param must not be null. The time may still be 0 before TimeUtil is ready; UpdTime stamps
     * such events later, and UploadData holds them back until then.
     */
    public static void Track(String event, ApiMapParam param) {
        ApiLog.i("======Track=========" + event);
        EventTrack data = new EventTrack();
        data.setEvent(event);
        data.setParam(param.getParam());
        data.setTime(TimeUtil.GetCurTime());
        TrackData.AddEvent(data);
    }

    /**
     * Records the ad view as one $AdView event with a fixed key for each argument. Like the other
     * tracking calls it has no initOk check and relies on TrackData.AddEvent.
     */
    public static void TrackAd(String adType, int adState, int adTime, String currency, float revenue,
                               String adDesc, String adGroup, String adunitId, String network) {

        ApiLog.i("======TrackAd=========" + adType);
        EventTrack data = new EventTrack();
        data.setTime(TimeUtil.GetCurTime());
        data.setEvent("$AdView");
        data.addParam("$ad_type", adType);
        data.addParam("$ad_state", adState);
        data.addParam("$ad_time", adTime);
        data.addParam("$ad_group", adGroup);
        data.addParam("$ad_unitid", adunitId);
        data.addParam("$ad_network", network);
        data.addParam("$ad_desc", adDesc);
        data.addParam("$currency", currency);
        data.addParam("$revenue", revenue);
        TrackData.AddEvent(data);

    }

    /**
     * The amount is stored under $revenue, the same key TrackAd uses for ad income.
     */
    public static void TrackPur(float amount, String currency, int purType, String orderId, String pname) {

        EventTrack data = new EventTrack();
        data.setTime(TimeUtil.GetCurTime());
        data.setEvent("$Purchase");
        data.addParam("$pur_type", purType);
        data.addParam("$revenue", amount);
        data.addParam("$currency", currency);
        data.addParam("$order_id", orderId);
        data.addParam("$p_name", pname);
        TrackData.AddEvent(data);

    }

    //设置固定属性
    public static void SetSuperProperty(ApiMapParam param) {
        // putAll in TrackData replaces values under existing keys, and the merged properties go
        // out with every uploaded batch.
        ApiLog.i("======SetSuperProperty=========");
        TrackData.AddSuperProperty(param.getParam());
    }


    /**
     * Even when forced, nothing is sent without queued events, a registration time and a positive
     * uid.
     */
    public static void Flush() {
        ApiLog.i("======Flush=========");
        TrackData.UploadData();
    }


    /**
     * These user calls pass a null callback to UserService, so no result is handed back through
     * this class.
     */
    public static void UserSetOne(ApiMapParam param) {
        ApiLog.i("======UserSetOne=========");
        UserService.Instance().SetUserPropertyOne(param, null);
    }

    public static void UserSet(ApiMapParam param) {
        ApiLog.i("======UserSet=========");
        UserService.Instance().SetUserProperty(param, null);
    }


    /**
     * The int and float overloads differ only in the value type handed to ApiAddPropertyParam.
     */
    public static void UserAdd(String cl, int value) {
        ApiLog.i("======UserAdd=========");
        ApiAddPropertyParam apiAddPropertyParam = new ApiAddPropertyParam();
        apiAddPropertyParam.setCl(cl);
        apiAddPropertyParam.setValue(value);
        UserService.Instance().AddProperty(apiAddPropertyParam, null);

    }

    public static void UserAdd(String cl, float value) {
        ApiLog.i("======UserAdd=========");
        ApiAddPropertyParam apiAddPropertyParam = new ApiAddPropertyParam();
        apiAddPropertyParam.setCl(cl);
        apiAddPropertyParam.setValue(value);
        UserService.Instance().AddProperty(apiAddPropertyParam, null);
    }

    public static void CheckVersion(GameVerParam verparam) {
        ApiLog.i("======CheckVersion=========");
        CommonService.Instance().GetVersion(verparam, null);
    }


    public static void SerialNumber(String name, long minvalue) {
        ApiLog.i("======SerialNumber=========");
        CommonService.Instance().SerialNumber(name, minvalue, null);
    }


    public static void VerifOrderOrder(VerifyOrder order, String channel) {
        ApiLog.i("======VerifOrderOrder=========");
        OrderService.Instance().VerifyOrder(order, channel);
    }


    public static void UserGet(List<String> property) {
        ApiLog.i("======UserGet=========");
        UserService.Instance().GetUserProperty(property, null);
    }

    public static void OnPause() {
        ApiLog.i("======OnPause=========");
        // The initOk check also ensures OnLineTime.Instance exists, since initOk is set only after
        // OnLineTime.Init has run.
        if (!ApiUtil.Instance().isInitOk()) {
            ApiLog.i("======OnPause=========请先初始化SDK!!!");
            return;
        }
        // OnLineTime closes the session and asks for an upload before TimeUtil pauses.
        OnLineTime.Instance.OnPause();
        TimeUtil.OnPause();
    }

    public static void OnResume() {
        ApiLog.i("======OnResume=========");
        if (!ApiUtil.Instance().isInitOk()) {
            ApiLog.i("======OnResume=========请先初始化SDK!!!");
            return;
        }
        OnLineTime.Instance.OnResume();
        TimeUtil.OnResume();
    }

    public static void OnAppQuit() {
        ApiLog.i("======OnAppQuit=========");
        if (!ApiUtil.Instance().isInitOk()) {
            ApiLog.i("======OnAppQuit=========请先初始化SDK!!!");
            return;
        }
        // A quit that follows a pause adds no second $AppEnd, because the session is already
        // closed.
        OnLineTime.Instance.OnAppQuit();
    }


}
