/*
 * Login request body with deviceId, platform, store, reg, version and fbToken strings, each a
 * plain get/set pair. Unlike LoginParam, it carries no uid, otherId or source but adds fbToken.
 * Unset fields stay null.
 */
package com.hy.dto.api.user;

import java.io.Serializable;

public class ApiLoginParam implements Serializable {

    private String deviceId;

    private String platform;

    private String store;

    private String reg;

    private String version;

    /**
     * Named fbToken here, whereas LoginDto names its token field fireBaseToken, so the two do not
     * line up by name.
     */
    private String fbToken;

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

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
