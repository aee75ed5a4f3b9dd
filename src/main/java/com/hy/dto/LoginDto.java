/*
 * Login reply carrying a numeric uid, a session token and a fireBaseToken string on top of
 * BaseDto's code, msg and time. All three are plain get/set pairs with no checks.
 */
package com.hy.dto;

public class LoginDto extends BaseDto {

    private long uid;

    private String token;

    private String fireBaseToken;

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

    public String getFireBaseToken() {
        return fireBaseToken;
    }

    public void setFireBaseToken(String fireBaseToken) {
        this.fireBaseToken = fireBaseToken;
    }
}
