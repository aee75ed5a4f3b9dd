/*
 * Request body pairing a uid with a map of property values. The map is stored as given and may be
 * null.
 */
package com.hy.dto.api.user;

import java.io.Serializable;
import java.util.Map;

public class ApiUserPropertyParam implements Serializable {

    private long uid;

    private Map<String, Object> param;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
