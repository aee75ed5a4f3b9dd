/*
 * Login request body describing the caller: a numeric uid, otherId and deviceId strings, and
 * platform, store, source, reg and version strings. Every field is a plain get/set pair with no
 * validation, so an unset string stays null and an unset uid reads as 0.
 */
package com.hy.dto.analytics.login;

import java.io.Serializable;

public class LoginParam implements Serializable {

    /**
     * Primitive long, so it can never be null; an omitted uid reads as 0.
     */
    private long uid;

    private String otherId;

    private String deviceId;

    private String platform;

    private String store;

    private String source;

    private String reg;

    private String version;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
