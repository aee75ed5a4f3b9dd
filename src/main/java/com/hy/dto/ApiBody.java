package com.hy.dto;

import java.io.Serializable;

/**
 * Envelope of every backend reply; data holds the AES-encrypted JSON until ApiDecrypt replaces it.
 */
public class ApiBody<T> implements Serializable {

    private int code;

    private String msg;

    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
