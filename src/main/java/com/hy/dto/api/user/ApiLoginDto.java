/*
 * Login reply with a numeric uid and a token string, besides the code, msg and time inherited from
 * BaseDto.
 */
package com.hy.dto.api.user;

import com.hy.dto.BaseDto;

public class ApiLoginDto extends BaseDto {

    private long uid;

    private String token;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
