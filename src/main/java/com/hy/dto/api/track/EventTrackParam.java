/*
 * Batch envelope for event tracking: one set of caller, app and device attributes shared by a list
 * of EventTrack entries. Identity (uid, otherId, deviceId), build (version, firstVersion,
 * sdkVersion, store), device (osVersion, deviceVender, deviceType, deviceModel), locale (reg,
 * language), an int env, the regTime and time longs, and a superProperty map are each sent once
 * per batch rather than once per event. All members are plain get/set pairs that store what they
 * are given. Nothing checks that events is non-null or non-empty.
 */
package com.hy.dto.api.track;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EventTrackParam implements Serializable {

    private long uid;

    private String otherId;

    /**
     * Plain int with no range check; an unset value reads as 0.
     */
    private int env;

    private String platform;

    private String version;

    private String osVersion;

    private String deviceId;

    private String deviceVender;

    private String deviceType;

    private String deviceModel;

    private String reg;

    private String language;

    private String sdkVersion;

    private String store;

    private String firstVersion;

    /**
     * Long with no unit enforced here; an unset value reads as 0.
     */
    private long regTime;

    /**
     * Separate from each EventTrack's own time field; the two are set independently.
     */
    private long time;

    /**
     * Applies to the batch as a whole, apart from the per-event param maps held in events.
     */
    private Map<String, Object> superProperty;

    /**
     * Kept by reference, so entries added to the caller's list after setEvents are seen here too.
     */
    private List<EventTrack> events;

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

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceVender() {
        return deviceVender;
    }

    public void setDeviceVender(String deviceVender) {
        this.deviceVender = deviceVender;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getFirstVersion() {
        return firstVersion;
    }

    public void setFirstVersion(String firstVersion) {
        this.firstVersion = firstVersion;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Map<String, Object> getSuperProperty() {
        return superProperty;
    }

    public void setSuperProperty(Map<String, Object> superProperty) {
        this.superProperty = superProperty;
    }

    public List<EventTrack> getEvents() {
        return events;
    }

    public void setEvents(List<EventTrack> events) {
        this.events = events;
    }
}
