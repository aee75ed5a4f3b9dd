/*
 * Extends BaseDto with a game id and three strings, clickId, clickTime and callBack, each with a
 * plain getter and setter.
 */
package com.hy.dto.track;

import com.hy.dto.BaseDto;

public class WxTrackDto extends BaseDto {
    /**
     * An int, so an unset id reads 0.
     */
    private int gameId;
    private String clickId;
    /**
     * Held as a String, not a number or date; no parsing is done here.
     */
    private String clickTime;
    private String callBack;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }
}
