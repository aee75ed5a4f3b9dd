/*
 * Collects device facts for the SDK: a device identifier, the locale's country, the app's version
 * name and the install referrer. getDeviceId tries its sources in a fixed order and stores a
 * generated ID in SharedPreferences, so later calls return the same value. InstallSource connects
 * to the install referrer service and reports back through InstallResult.
 */
package com.renrobex.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.Random;

public class DeviceUtil {
    /**
     * Tries sources in this order: the advertising ID, the ID cached under "deviceId" in spName,
     * the MD5 of ANDROID_ID plus the serial, and finally the MD5 of the time and random numbers.
     * Only the last two are stored, so a usable advertising ID is fetched fresh on every call. Any
     * exception inside returns whatever value had been reached.
     */
    public static String getDeviceId(Context context,String spName){
        String deviceId = "";
        try{
            // getAdvertisingIdInfo blocks and throws on the main thread, so from there this step
            // always fails and falls through to the later sources.
            deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        }catch (Exception e){
        }
        String simplaceId = "";
        // Zeros and hyphens are stripped so that an ID made only of them counts as empty.
        if(deviceId!=null)simplaceId = deviceId.replaceAll("0","").replaceAll("-","").trim();
        try{
            if(deviceId==null || deviceId.equals("") || simplaceId.equals("")){
                SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                if(sp!=null)deviceId= sp.getString("deviceId", "");
                if(deviceId==null || deviceId.equals("")){
                    // This may be null; string concatenation then hashes the text "null" in its
                    // place.
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try{
                            // getSerial throws SecurityException without a phone-state permission.
                            // The empty fallback then leaves the hash resting on ANDROID_ID alone.
                            deviceId = Build.getSerial();
                        }catch (SecurityException e){
                            deviceId = "";
                        }
                    } else {
                        deviceId = Build.SERIAL;
                    }
                    // Uses this package's EncryUtil.MD5, which returns "" on failure; an empty
                    // result leads to the random fallback below.
                    deviceId = EncryUtil.MD5(androidId+deviceId);
                    if(deviceId!=null && !deviceId.equals("")){
                        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor editor = sp.edit();
                        if(editor!=null){
                            editor.putString("deviceId",deviceId);
                            editor.apply();
                        }
                    }
                }
                // Reached only when both the cache and the hardware hash gave nothing. The random
                // ID is saved so later calls get the same value.
                if(deviceId==null || deviceId.equals("")){
                    SharedPreferences sp2 = context.getSharedPreferences(spName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = sp2.edit();
                    if(editor!=null){
                        Random random = new Random();
                        // Joins the current time and two random ints with "_" and hashes them into
                        // a 32-character hex ID.
                        deviceId = EncryUtil.MD5( System.currentTimeMillis()+"_"+random.nextInt(999999999)+"_"+random.nextInt(999999999));
                        editor.putString("deviceId",deviceId);
                        editor.apply();
                    }
                }
            }
        }catch (Exception e){
        }
        return deviceId;
    }
    /**
     * Returns the country of the configuration's primary locale, which may be an empty string;
     * "not us" is returned only on an exception.
     */
    public static String getCountry(Context context){
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.getCountry();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "not us";
    }
    /**
     * 获取当前程序的版本名
     */
    public static String getVersion(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback when the package info cannot be read.
        return "1.0.1";
    }
    /**
     * Returns at once. result is called later from the listener, once, with either onSuccess or
     * onFailure, and must be non-null.
     */
    public static void InstallSource(Context context,InstallResult result){
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // 安装来源服务连接结束
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    ApiLog.i("===InstallSource==="+responseCode);
                    result.onFailure();
                } else {
                    try {
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        String referrerUrl = response.getInstallReferrer();
                        // The referrer string is passed through as read, without parsing.
                        result.onSuccess(referrerUrl);
                    } catch (Exception e) {
                        ApiLog.i(e.getMessage());
                        result.onFailure();
                    }
                }
                // Closing the connection after either outcome means it is used for a single read.
                referrerClient.endConnection();    // 关闭连接
            }

            // A disconnect only logs and does not call result, so a caller waiting on this path
            // gets no answer.
            @Override
            public void onInstallReferrerServiceDisconnected() {
                // 安装来源服务器断开连接
                ApiLog.e("==============onInstallReferrerServiceDisconnected================");
            }
        });
    }
}
