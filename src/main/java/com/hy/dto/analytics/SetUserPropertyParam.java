/*
 * Request body that pairs a user identity (a numeric userId, an otherId string and a deviceId)
 * with a free-form map of properties.
 */
package com.hy.dto.analytics;

import java.io.Serializable;
import java.util.Map;

public class SetUserPropertyParam implements Serializable {

    private long userId;

    private String otherId;

    private String deviceId;

    /**
     * Values are typed as Object, so any value type can go in. The setter keeps the caller's map
     * reference rather than building a new map.
     */
    private Map<String, Object> param;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
