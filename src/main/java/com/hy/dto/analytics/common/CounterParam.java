/*
 * Request body with a type string and an int increment. Both are plain get/set pairs, so unset
 * fields read as null and 0.
 */
package com.hy.dto.analytics.common;

import java.io.Serializable;

public class CounterParam implements Serializable {

    private String type;

    private int increment;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }
}
