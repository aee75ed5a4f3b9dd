/*
 * Serializable holder for three values: a numeric uid, a string cl and an untyped value, each read
 * and written through plain accessors.
 */
package com.hy.dto.api.user;

import java.io.Serializable;

public class ApiAddPropertyParam implements Serializable {

    private long uid;
    private String cl;
    /**
     * Declared as Object, so any type fits; readers have to check or cast it.
     */
    private Object value;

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

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
