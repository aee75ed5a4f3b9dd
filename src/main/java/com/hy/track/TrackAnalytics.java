/*
 * Holds one row of per-game analytics figures: user counts, three ad counters, play duration and
 * two revenue totals. It is a serializable bean whose plain accessors store and return values
 * unchanged.
 */
package com.hy.track;

import java.io.Serializable;

public class TrackAnalytics implements Serializable {
	private long id;
	private int gameId;
	/**
	 * ptDate is a free-form string; no date format or parsing is applied here.
	 */
	private String ptDate;
	private int duration;
	
	/**
	 * avgDuration is stored, not computed from duration or activeUser, so setting either of those
	 * leaves it as it was.
	 */
	private double avgDuration;
	private int activeUser;
	private int regUser;
	private int intersAdNum;
	private int videoAdNum;
	private int banAdNum;
	
	/**
	 * Revenues are doubles, so sums of decimal amounts can drift slightly; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double adRevenue;
	private double purRevenue;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getGameId() {
		return gameId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public String getPtDate() {
		return ptDate;
	}
	public void setPtDate(String ptDate) {
		this.ptDate = ptDate;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public double getAvgDuration() {
		return avgDuration;
	}
	public void setAvgDuration(double avgDuration) {
		this.avgDuration = avgDuration;
	}
	public int getActiveUser() {
		return activeUser;
	}
	public void setActiveUser(int activeUser) {
		this.activeUser = activeUser;
	}
	public int getRegUser() {
		return regUser;
	}
	public void setRegUser(int regUser) {
		this.regUser = regUser;
	}
	public int getIntersAdNum() {
		return intersAdNum;
	}
	public void setIntersAdNum(int intersAdNum) {
		this.intersAdNum = intersAdNum;
	}
	public int getVideoAdNum() {
		return videoAdNum;
	}
	public void setVideoAdNum(int videoAdNum) {
		this.videoAdNum = videoAdNum;
	}
	public int getBanAdNum() {
		return banAdNum;
	}
	public void setBanAdNum(int banAdNum) {
		this.banAdNum = banAdNum;
	}
	public double getAdRevenue() {
		return adRevenue;
	}
	public void setAdRevenue(double adRevenue) {
		this.adRevenue = adRevenue;
	}
	public double getPurRevenue() {
		return purRevenue;
	}
	public void setPurRevenue(double purRevenue) {
		this.purRevenue = purRevenue;
	}
}
