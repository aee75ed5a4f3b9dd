/*
 * Collects device facts for the SDK: a stable device id, the locale country, the app version name,
 * and an install-referrer lookup. getDeviceId tries the Google advertising id first, then an id
 * cached in SharedPreferences under "deviceId", and finally generates a new MD5 id through
 * EncryUtil and caches it. The other methods read Android configuration or package data and fall
 * back to fixed strings when the lookup throws.
 */
package com.jg.sdk.mediation.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jg.sdk.mediation.MediationLog;
import com.unity3d.player.UnityPlayer;

import java.util.Random;

public class DeviceUtil {
    /**
     * spName names the private SharedPreferences file that caches generated ids. An advertising id
     * that comes back non-empty is returned without being cached.
     */
    public static String getDeviceId(Activity mActivity, String spName) {
        String advertisingId = "";
        SharedPreferences.Editor editor = null;
        Random rand = new Random();
        try {
            // If this lookup throws, the outer catch returns the empty starting value at once, and
            // neither fallback below runs.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
            advertisingId = info.getId();
            if (advertisingId == null || advertisingId.equals("")) {
                SharedPreferences sp = mActivity.getSharedPreferences(spName, Activity.MODE_PRIVATE);
                advertisingId = sp.getString("deviceId", null);
                if (advertisingId == null || advertisingId.equals("")) {
                    try {
                        // 用设备信息生成ID
                        String androidId =
                                Settings.Secure.getString(
                                        mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                        String serialNum = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // getSerial can throw when the app lacks phone-state permission. The
                            // inner catch then leaves advertisingId null, and the second block
                            // handles that case.
                            serialNum = Build.getSerial();
                        } else {
                            serialNum = Build.SERIAL;
                        }
                        // Joins ANDROID_ID, the serial, a random int below 999999999 and the
                        // current millisecond time, then hashes the result to 32 hex characters.
                        // Because of the random and time parts, a reinstall on the same device
                        // gets a different id.
                        advertisingId = androidId + serialNum + rand.nextInt(999999999) + System.currentTimeMillis();
                        advertisingId = EncryUtil.MD5(advertisingId);
                        editor = mActivity.getSharedPreferences(spName, Activity.MODE_PRIVATE).edit();
                        editor.putString("deviceId", advertisingId);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            return advertisingId;
        }
        try {
            // This block runs with a null or empty id when the cache is empty and generation
            // failed. It builds an id from the time and two random ints alone, with no device
            // data.
            if (advertisingId == null || advertisingId.equals("")) {
                editor = mActivity.getSharedPreferences(spName, Activity.MODE_PRIVATE).edit();
                advertisingId = EncryUtil.MD5(System.currentTimeMillis() + "_" + rand.nextInt(999999999) + "_" + rand.nextInt(999999999));
                try {
                    editor.putString("deviceId", advertisingId);
                    editor.commit();
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            return advertisingId;
        }


        return advertisingId;
    }

    public static String getCountry(Activity activity) {
        String country = "";
        try {
            country = activity.getResources().getConfiguration().locale
                    .getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            // Fixed fallback used when reading the configuration throws. A locale without a
            // country yields an empty string instead.
            country = "not us";
        }
        return country;
    }

    public static String getVersion(Activity activity) {
        String versionCodeStr = "1.0.1";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            // Returns versionName as recorded in the package, which may be null. "1.0.1" is kept
            // only when the lookup throws.
            versionCodeStr = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCodeStr;
    }

    public static String InstallSource() {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(UnityPlayer.currentActivity).build();
        // The connection completes asynchronously, so the method returns "Default" before the
        // callback runs. The callback reads the referrer without using it and ends the connection
        // whatever the response code.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        referrerClient.getInstallReferrer();
                    }
                    catch (Exception ex) {
                        MediationLog.e("XbdClient", ex.getMessage());
                    }
                }

                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });

        return "Default";
    }
}
