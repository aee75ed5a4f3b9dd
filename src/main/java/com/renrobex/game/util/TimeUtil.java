/*
 * Keeps an app-wide millisecond clock that starts from a server timestamp and then advances
 * locally. Init fetches the server time through LoadServiceTime, which retries until it succeeds.
 * Only then does it run the caller's callback and start a one-second timer. Each tick advances
 * SysTime and records an "$AppActive" event when a new calendar day has begun since the last
 * recorded activity.
 */
package com.renrobex.game.util;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.hy.dto.ApiBody;
import com.hy.dto.ErrorCode;
import com.hy.dto.TimeDto;
import com.hy.dto.api.track.EventTrack;
import com.renrobex.game.call.ActionCall;
import com.renrobex.game.track.TrackData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimeUtil {
    /**
     * Numbers read into untyped Object fields become lazily parsed numbers instead of doubles.
     */
    private static Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    //设置服务器时间+app启动到现在的时间戳
    private static long SysTime = 0;
    //定时器，1秒跳一次
    private static Timer timer;
    /**
     * Created on the thread that calls Init, so that thread needs a Looper; every retry of the
     * time request is posted to it.
     */
    private static Handler UIHandler;

    public static void Init(ActionCall call) {
        UIHandler = new Handler();
        LoadServiceTime(new ActionCall() {
            @Override
            public void call(Object... params) {
                if (call != null) call.call();
                //取到服务器时间后才开始计时
                timer = new Timer();
                // The timer is created only after SysTime has been set from the server; it first
                // fires one second after creation and then once per second.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A value of 0 means no time is known, so it stays 0 instead of counting
                        // up from the epoch.
                        if (SysTime > 0) {
                            SysTime = SysTime + 1000;
                        }
                        //region 活跃天数

                        int day = ActiveDay();
                        // Ticks come every second, but a day is counted at most once per calendar
                        // day, because the stored activity time moves past today's midnight.
                        if (day > 0) {
                            TrackData.getTrackData().setActiviteDay(TrackData.getTrackData().getActiviteDay() + day);
                            TrackData.getTrackData().setOldActiviteTime(SysTime);
                            EventTrack track = new EventTrack();
                            track.setTime(SysTime);
                            track.setEvent("$AppActive");
                            track.addParam("$activite_day", TrackData.getTrackData().getActiviteDay());
                            TrackData.AddEvent(track);
                        }

                        //endregion
                    }
                }, 1000, 1000);
            }
        });
    }

    /**
     * Returns 1 when the last recorded activity is earlier than midnight of the SysTime day in the
     * default time zone, otherwise 0. Example: a last activity at 23:00 yesterday with SysTime at
     * 08:00 today compares against midnight today, so it returns 1. Once the stored time becomes
     * 08:00 today, ticks return 0 until the next midnight.
     */
    private static int ActiveDay() {
        Calendar oldActiviteTime = Calendar.getInstance();
        oldActiviteTime.setTimeInMillis(TrackData.getTrackData().getOldActiviteTime());
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(SysTime);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        if (oldActiviteTime.before(now))
            return 1;
        return 0;
    }

    /**
     * Overwrites the clock; the running timer keeps adding one second per tick from the new value.
     */
    public static void UpdSysTime(long timestamp) {
        SysTime = timestamp;
    }

    public static long GetCurTime() {
        return SysTime;
    }

    /**
     * Formats the clock as yyyyMMdd digits, so later days give larger integers.
     */
    public static int GetToDay() {
        Date date = new Date(GetCurTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return Integer.parseInt(format.format(date));
    }

    /**
     * Sends "time" encrypted with the app id and key as the "data" parameter, and the same value
     * feeds the headers. Every failure path calls this method again after 3000 ms with the same
     * callback and no retry limit, so actionCall runs only once a TimeDto is parsed.
     */
    private static void LoadServiceTime(final ActionCall actionCall) {
        try {
            Map<String, String> params = new HashMap<>();
            String url = ApiUtil.Instance().GetCommonUrl() + "/xbdapi/service/date/curtime";
            String data = ApiBodyUtil.ApiEncrypt("time", ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
            params.put("data", data);
            ApiHttpClient.GetAsync(url, params, ApiUtil.Instance().GetHeader(data), new ApiResultCall() {
                @Override
                public void onFailure(String error) {
                    ApiLog.i("获取系统时间失败：" + error);
                    UIHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadServiceTime(actionCall);
                        }
                    }, 3000);
                }

                @Override
                public void onFinish(String result) {
                    ApiLog.i("获取系统时间成功：" + result);
                    try {
                        ApiBody<String> apiBody = ApiBodyUtil.ApiDecrypt(result, ApiUtil.Instance().getAppId(), ApiUtil.Instance().getAppKey());
                        ApiLog.i("获取系统时间成功：" + apiBody.getData());
                        // A non-OK code, a null TimeDto, or an exception while decrypting or
                        // parsing each leads to a retry.
                        if (apiBody != null && apiBody.getCode() == ErrorCode.OK) {
                            TimeDto timeDto = gson.fromJson(apiBody.getData(), TimeDto.class);
                            if (timeDto != null) {
                                UpdSysTime(timeDto.getTime());
                                if (actionCall != null) actionCall.call();
                            } else {
                                ApiLog.i("获取系统时间错误：" + apiBody.getData());
                                UIHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadServiceTime(actionCall);
                                    }
                                }, 3000);
                            }
                        } else {
                            UIHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LoadServiceTime(actionCall);
                                }
                            }, 3000);
                        }
                    } catch (Exception ex) {
                        //解密异常
                        UIHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadServiceTime(actionCall);
                            }
                        }, 3000);
                    }
                }
            });
        } catch (Exception ex) {
            //任何异常重新请求接口
            UIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadServiceTime(actionCall);
                }
            }, 3000);
        }
    }

    public static void OnResume() {
    }

    public static void OnPause() {
    }
}
