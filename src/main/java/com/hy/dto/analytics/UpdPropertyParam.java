/*
 * Serializable request body with a uid, a cl string, an int num and a float value, each exposed as
 * a plain get/set pair.
 */
package com.hy.dto.analytics;

import java.io.Serializable;

public class UpdPropertyParam implements Serializable {

    private long uid;

    private String cl;

    private int num;

    /**
     * Single-precision float, so values past about seven significant digits lose precision.
     */
    private float value;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCl() {
        return cl;
    }

    public void setCl(String cl) {
        this.cl = cl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
