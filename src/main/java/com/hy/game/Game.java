/*
 * Serializable record of one game's settings: identity fields (gameId, name, packName, teamId),
 * credential strings, a time and time zone, ids and keys for other services, and integer and
 * boolean switches. Every field has a getter and a setter that read or store it directly with no
 * checks, so any value, including null or 0, is accepted. Fields left unset keep Java defaults: 0
 * for numbers, false for flags and null for strings.
 */
package com.hy.game;

import java.io.Serializable;

public class Game implements Serializable {

    /**
     * Plain int id, so an unset game reads 0.
     */
    private int gameId;

    private String name;

    private String packName;

    private int teamId;

    /**
     * secretId and secretKey are held side by side as plain strings; nothing in this class links
     * or validates them.
     */
    private String secretId;

    private String secretKey;

    /**
     * A raw long with no unit or zone applied here; timeZone is kept separately as a string and is
     * never combined with it in this class.
     */
    private long time;

    private String timeZone;

    /**
     * The five other* fields, from otherAppId through otherOfferId, are stored and returned
     * unchanged, and none depends on another.
     */
    private String otherAppId;

    private String otherSecret;

    private String otherAccessToken;

    private String otherAppKey;

    private String otherOfferId;

    /**
     * Primitive flag, so an unset game reads false rather than null.
     */
    private boolean payState;

    private String wxMiniId;

    /**
     * The only field with an explicit initializer; its value 0 equals the Java default, so a new
     * Game and one with type never set look the same.
     */
    private int type = 0;

    /**
     * synToken, signType, notifyType and accountType are plain ints; no range is enforced, so any
     * int can be stored, and unset ones read 0.
     */
    private int synToken;

    /**
     * Stored as a plain string; no URL format is checked.
     */
    private String tokenUrl;

    private int signType;

    private int notifyType;

    private String signKey;

    private String wxCloudId;

    /**
     * Lower-case yltoken and mixed-case ylAppKey; each accessor follows its field's spelling as
     * written.
     */
    private String yltoken;

    private String ylAppKey;

    /**
     * openXbdTrack and openXbdData are independent flags, both false by default.
     */
    private boolean openXbdTrack;

    private boolean openXbdData;

    private String metaSecret;

    private int accountType;

    /**
     * Named metaAppiId, and its accessors keep that spelling, so property-name bindings see
     * metaAppiId.
     */
    private String metaAppiId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getOtherAppId() {
        return otherAppId;
    }

    public void setOtherAppId(String otherAppId) {
        this.otherAppId = otherAppId;
    }

    public String getOtherSecret() {
        return otherSecret;
    }

    public void setOtherSecret(String otherSecret) {
        this.otherSecret = otherSecret;
    }

    public String getOtherAccessToken() {
        return otherAccessToken;
    }

    public void setOtherAccessToken(String otherAccessToken) {
        this.otherAccessToken = otherAccessToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOtherAppKey() {
        return otherAppKey;
    }

    public void setOtherAppKey(String otherAppKey) {
        this.otherAppKey = otherAppKey;
    }

    public String getOtherOfferId() {
        return otherOfferId;
    }

    public void setOtherOfferId(String otherOfferId) {
        this.otherOfferId = otherOfferId;
    }

    public boolean isPayState() {
        return payState;
    }

    public void setPayState(boolean payState) {
        this.payState = payState;
    }

    public String getWxMiniId() {
        return wxMiniId;
    }

    public void setWxMiniId(String wxMiniId) {
        this.wxMiniId = wxMiniId;
    }

    public int getSynToken() {
        return synToken;
    }

    public void setSynToken(int synToken) {
        this.synToken = synToken;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getWxCloudId() {
        return wxCloudId;
    }

    public void setWxCloudId(String wxCloudId) {
        this.wxCloudId = wxCloudId;
    }

    public String getYltoken() {
        return yltoken;
    }

    public void setYltoken(String yltoken) {
        this.yltoken = yltoken;
    }

    public String getYlAppKey() {
        return ylAppKey;
    }

    public void setYlAppKey(String ylAppKey) {
        this.ylAppKey = ylAppKey;
    }

    public boolean isOpenXbdTrack() {
        return openXbdTrack;
    }

    public void setOpenXbdTrack(boolean openXbdTrack) {
        this.openXbdTrack = openXbdTrack;
    }

    public boolean isOpenXbdData() {
        return openXbdData;
    }

    public void setOpenXbdData(boolean openXbdData) {
        this.openXbdData = openXbdData;
    }

    public String getMetaSecret() {
        return metaSecret;
    }

    public void setMetaSecret(String metaSecret) {
        this.metaSecret = metaSecret;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getMetaAppiId() {
        return metaAppiId;
    }

    public void setMetaAppiId(String metaAppiId) {
        this.metaAppiId = metaAppiId;
    }
}
