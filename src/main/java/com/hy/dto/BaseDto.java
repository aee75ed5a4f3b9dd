/*
 * Serializable base of the reply types, holding the status code, message text and time that every
 * subclass inherits alongside its own payload fields.
 */
package com.hy.dto;

import java.io.Serializable;

public class BaseDto implements Serializable {

    private int code;

    private String msg;

    private long time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
