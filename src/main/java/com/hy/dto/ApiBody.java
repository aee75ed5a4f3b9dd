/*
 * Generic reply envelope that adds a typed data payload to BaseDto's code, msg and time.
 */
package com.hy.dto;

/**
 * Envelope of every backend reply; data holds the AES-encrypted JSON until ApiDecrypt replaces it.
 */
public class ApiBody<T> extends BaseDto {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
