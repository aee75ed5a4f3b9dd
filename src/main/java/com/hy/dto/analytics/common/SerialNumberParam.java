/*
 * Request body with a type string and a long minValue. Both are plain get/set pairs, so unset
 * fields read as null and 0.
 */
package com.hy.dto.analytics.common;

import java.io.Serializable;

public class SerialNumberParam implements Serializable {

    private String type;

    private long minValue;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMinValue() {
        return minValue;
    }

    public void setMinValue(long minValue) {
        this.minValue = minValue;
    }
}
