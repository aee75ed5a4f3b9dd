/*
 * Holds the SDK's shared settings in one lazily created instance and builds the signed headers for
 * API requests. Callers set AppId, AppKey, debug and the other fields before use, and ApiLog reads
 * the debug flag on every log call. GetHeader signs the request data with AppId and the current
 * time. The three URL getters read the same system property, so setting it points all of them at
 * one server.
 */
package com.renrobex.game.util;

import com.jg.sdk.mediation.MediationLog;

import java.util.HashMap;
import java.util.Map;

public class ApiUtil {
    private static ApiUtil _Instance;
    private boolean debug;
    private String AppId = "";
    private String AppKey = "";
    private String Store = "Default";
    private int Platform = 0;
    private boolean InitOk;
    private int env = 1;
    private String sdkVersion = "1.0.1";
    private String fbToken;

    public static ApiUtil Instance() {
        // Created on the first call and reused after that, so every caller shares these settings.
        if (_Instance == null) _Instance = new ApiUtil();
        return _Instance;
    }

    /**
     * Signs by hashing AppId, the time in milliseconds and data, joined with no separators. For
     * example, AppId "a1", time 1000 and data "{}" give the hashed text "a11000{}". The data sent
     * must match the data signed.
     */
    public Map<String, String> GetHeader(String data) {
        Map<String, String> params = new HashMap<>();
        // The time is read once so the signed value and the "time" header always agree.
        long time = System.currentTimeMillis();
        String sign = AppId + time + data;
        params.put("time", time + "");
        params.put("secretId", AppId);
        // This MD5 comes from com.jg.sdk.mediation.util, not from the EncryUtil in this package.
        params.put("signature", com.jg.sdk.mediation.util.EncryUtil.MD5(sign));
        MediationLog.i("XbdUtil", "time:" + params.get("time"));
        MediationLog.i("XbdUtil", "secretId:" + params.get("secretId"));
        MediationLog.i("XbdUtil", "signature:" + params.get("signature"));
        MediationLog.i("XbdUtil", "data:" + data);
        return params;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    public boolean isInitOk() {
        return InitOk;
    }

    public void setInitOk(boolean initOk) {
        InitOk = initOk;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
    /**
     * Each getter returns the "xbd.server" system property when it is set, and otherwise its own
     * default base URL.
     */
    public String GetCommonUrl(){
        return System.getProperty("xbd.server", "https://com.gamestudio.example/");
    }
    public String GetOrderUrl(){
        return System.getProperty("xbd.server", "https://small.gamestudio.example/");
    }
    public String GetTrackUrl(){
        return System.getProperty("xbd.server", "https://track.gamestudio.example/");
    }
}
