/*
 * Holds one per-game, per-platform set of advertising settings as a plain serializable bean: each
 * getter returns its field and each setter stores its argument unchanged, with no validation,
 * defaults or cross-field checks.
 */
package com.hy.game.launch;

import java.io.Serializable;

public class Attribution implements Serializable {
	
    private int id;
    private int gameId;
    private String platform;
	
    /**
     * Unset booleans here default to false and unset ints to 0, so a fresh instance reads as
     * switched off with zero counts.
     */
    private boolean adState;  //广告开关
	private int adNum;
	
	private boolean doubleState;
	private int admax;
	/**
	 * Held as a float, so decimal amounts are approximated: 0.1f is stored as about 0.10000000149.
	 */
	private float admoney;
	
	private int adRegDay;  //关闭广告天数
	private int adType;
	private int adMaxTime;
	/**
	 * Both Rand values are kept as raw strings; nothing in this class parses or checks their
	 * content.
	 */
	private String adNumRand;
	private String adMoneyRand;

	public int getAdmax() {
		return admax;
	}

	public void setAdmax(int admax) {
		this.admax = admax;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public boolean isDoubleState() {
		return doubleState;
	}

	public void setDoubleState(boolean doubleState) {
		this.doubleState = doubleState;
	}

	public boolean isAdState() {
		return adState;
	}

	public void setAdState(boolean adState) {
		this.adState = adState;
	}

	public int getAdNum() {
		return adNum;
	}

	public void setAdNum(int adNum) {
		this.adNum = adNum;
	}

	public float getAdmoney() {
		return admoney;
	}

	public void setAdmoney(float admoney) {
		this.admoney = admoney;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAdRegDay() {
		return adRegDay;
	}

	public void setAdRegDay(int adRegDay) {
		this.adRegDay = adRegDay;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getAdMaxTime() {
		return adMaxTime;
	}

	public void setAdMaxTime(int adMaxTime) {
		this.adMaxTime = adMaxTime;
	}

	public String getAdNumRand() {
		return adNumRand;
	}

	public void setAdNumRand(String adNumRand) {
		this.adNumRand = adNumRand;
	}

	public String getAdMoneyRand() {
		return adMoneyRand;
	}

	public void setAdMoneyRand(String adMoneyRand) {
		this.adMoneyRand = adMoneyRand;
	}
}
