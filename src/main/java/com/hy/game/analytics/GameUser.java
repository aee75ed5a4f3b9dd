/*
 * Serializable record of one user: a numeric id, an otherId string, login, creation and update
 * dates, source, store, reg, first and current version, platform, an active-day count, device id,
 * token and metaId. Each field is read and written through a direct getter and setter with no
 * checks.
 */
package com.hy.game.analytics;

import java.io.Serializable;
import java.util.Date;

public class GameUser implements Serializable {
    /**
     * Primitive long, so an unset id reads 0, unlike the nullable fields below.
     */
    private long id;
    private String otherId;
    /**
     * The getters return the stored Date object itself and the setters keep the caller's object,
     * so changing that Date later changes this user's value.
     */
    private Date lastLoginTime;
    private String source;
    private String store;
    private String reg;
    /**
     * firstVersion and curVersion are separate strings; nothing here keeps them in sync or
     * compares them.
     */
    private String firstVersion;
    private String curVersion;
    private String platform;
    /**
     * Boxed Integer, so it may be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer activiteDays;
    private Date createTime;
    /**
     * Spelled updTtime; the accessors and the bean property keep that spelling.
     */
    private Date updTtime;
    private String deviceId;
    private String token;

    private String metaId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getFirstVersion() {
        return firstVersion;
    }

    public void setFirstVersion(String firstVersion) {
        this.firstVersion = firstVersion;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Integer getActiviteDays() {
        return activiteDays;
    }

    public void setActiviteDays(Integer activiteDays) {
        this.activiteDays = activiteDays;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdTtime() {
        return updTtime;
    }

    public void setUpdTtime(Date updTtime) {
        this.updTtime = updTtime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMetaId() {
        return metaId;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }
}
