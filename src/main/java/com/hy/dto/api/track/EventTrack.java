/*
 * One tracked event: an eventId, an event name, a long time and a map of parameters. The map is
 * created lazily, so it stays null until addParam is first called or setParam supplies one.
 */
package com.hy.dto.api.track;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventTrack implements Serializable {

    private String eventId;

    private String event;

    private long time;

    private Map<String, Object> param;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    /**
     * Creates a HashMap on first use, so callers need not initialise param. A repeated key
     * replaces the earlier value.
     */
    public void addParam(String key, Object value) {
        if (param == null)
            param = new HashMap<>();
        param.put(key, value);
    }
}
