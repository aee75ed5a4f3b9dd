/*
 * Holds the tracking state kept on the device between runs: device and install details, a map of
 * properties, and the list of recorded events waiting to be sent. It is a plain Serializable bean.
 * Apart from AddEvent, every method is a getter or setter that stores or returns the field
 * reference as is. A caller that changes a returned map or list therefore changes this object's
 * state directly.
 */
package com.renrobex.game.track;

import com.hy.dto.api.track.EventTrack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存到本地的统计数据
 */
public class TrackSaveData implements Serializable {

    private String deviceId;
    private String source;
    private String store;
    private String otherId;
    private long regTime;
    private long oldActiviteTime;
    /**
     * Set to 0 explicitly. The long fields regTime, oldActiviteTime and uid also default to 0
     * until set, so a stored 0 cannot be told apart from a value that was never set.
     */
    private int activiteDay = 0;
    private String reg;
    private String firstVerison;
    private long uid;
    /**
     * A LinkedHashMap keeps keys in insertion order, so iteration and any serialization of the
     * properties follow the order in which they were put. setSuperProperty replaces it with
     * whatever map the caller passes, and that map may not keep this order.
     */
    private Map<String, Object> superProperty = new LinkedHashMap<>();
    /**
     * Pending events in arrival order. The list starts empty, but setEvents can replace it with
     * null, which AddEvent guards against.
     */
    private List<EventTrack> events = new ArrayList<>();
    private String osVersion;
    private String deviceVender;
    private String deviceType;
    private String deviceModel;

    private String language;

    /**
     * Appends one event. It first creates an empty list if the field is null, so it still works
     * after setEvents(null). The event itself is not checked, so a null argument is added as a
     * null element.
     */
    public void AddEvent(EventTrack event) {
        if (events == null)
            events = new ArrayList<>();
        events.add(event);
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

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getFirstVerison() {
        return firstVerison;
    }

    public void setFirstVerison(String firstVerison) {
        this.firstVerison = firstVerison;
    }

    public int getActiviteDay() {
        return activiteDay;
    }

    public void setActiviteDay(int activiteDay) {
        this.activiteDay = activiteDay;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getOldActiviteTime() {
        return oldActiviteTime;
    }

    public void setOldActiviteTime(long oldActiviteTime) {
        this.oldActiviteTime = oldActiviteTime;
    }

}
