/*
 * Holds a player's saved state as a serializable bean: timestamps, identity and naming, currencies
 * and level, team and competition fields with their period counters, energy timing and two flags.
 * Each setter stores its argument as given and each getter returns it. No field is derived from
 * another, so callers keep related values consistent themselves.
 */
package com.hy.user.data;

import java.io.Serializable;
import java.util.Date;

public class UserData implements Serializable {
	
	
	/**
	 * Getters return the stored Date objects themselves; since Date is mutable, calling setTime on
	 * a returned value changes this object's timestamp.
	 */
	private Date createTime;	
	
	private Date updTime;

	private long uid;
	private String Name;
	/**
	 * Coin, Energy and Star are ints with no bounds checks, so negative or overflowed values are
	 * stored as given.
	 */
	private int Coin;
	private int Energy;
	private int Star;
	
	private int Lv;
	private String CityIcon;
	private String EnglishName;  //昵称拼音
	private long TeamId;
	private int Badge;
	
	private int RoadRace;
	private int ManorCup;
	/**
	 * The period fields are separate from Badge, RoadRace and ManorCup; setting one of those
	 * leaves its period unchanged.
	 */
	private int badgePeriod;
	private int roadRacePeriod;
	private int manorCupPeriod;
	
	/**
	 * EnergyTime is a long while FreeEnergyTime is a string; nothing here converts between them or
	 * checks their content.
	 */
	private long EnergyTime;
	private String FreeEnergyTime;  //免费的体力领取时间
	
	private boolean IsActivePass;
	private boolean NoAd;
	
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getUpdTime() {
		return updTime;
	}
	public void setUpdTime(Date updTime) {
		this.updTime = updTime;
	}
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getCoin() {
		return Coin;
	}
	public void setCoin(int coin) {
		Coin = coin;
	}
	public int getEnergy() {
		return Energy;
	}
	public void setEnergy(int energy) {
		Energy = energy;
	}
	public int getStar() {
		return Star;
	}
	public void setStar(int star) {
		Star = star;
	}
	public int getLv() {
		return Lv;
	}
	public void setLv(int lv) {
		Lv = lv;
	}
	public String getCityIcon() {
		return CityIcon;
	}
	public void setCityIcon(String cityIcon) {
		CityIcon = cityIcon;
	}
	public String getEnglishName() {
		return EnglishName;
	}
	public void setEnglishName(String englishName) {
		EnglishName = englishName;
	}
	public long getTeamId() {
		return TeamId;
	}
	public void setTeamId(long teamId) {
		TeamId = teamId;
	}
	public int getBadge() {
		return Badge;
	}
	public void setBadge(int badge) {
		Badge = badge;
	}
	public int getRoadRace() {
		return RoadRace;
	}
	public void setRoadRace(int roadRace) {
		RoadRace = roadRace;
	}
	public int getManorCup() {
		return ManorCup;
	}
	public void setManorCup(int manorCup) {
		ManorCup = manorCup;
	}
	public long getEnergyTime() {
		return EnergyTime;
	}
	public void setEnergyTime(long energyTime) {
		EnergyTime = energyTime;
	}
	public String getFreeEnergyTime() {
		return FreeEnergyTime;
	}
	public void setFreeEnergyTime(String freeEnergyTime) {
		FreeEnergyTime = freeEnergyTime;
	}
	/**
	 * JavaBeans naming reads this getter as a property called isActivePass.
	 */
	public boolean isIsActivePass() {
		return IsActivePass;
	}
	public void setIsActivePass(boolean isActivePass) {
		IsActivePass = isActivePass;
	}
	public boolean isNoAd() {
		return NoAd;
	}
	public void setNoAd(boolean noAd) {
		NoAd = noAd;
	}
	public int getBadgePeriod() {
		return badgePeriod;
	}
	public void setBadgePeriod(int badgePeriod) {
		this.badgePeriod = badgePeriod;
	}
	public int getRoadRacePeriod() {
		return roadRacePeriod;
	}
	public void setRoadRacePeriod(int roadRacePeriod) {
		this.roadRacePeriod = roadRacePeriod;
	}
	public int getManorCupPeriod() {
		return manorCupPeriod;
	}
	public void setManorCupPeriod(int manorCupPeriod) {
		this.manorCupPeriod = manorCupPeriod;
	}
}
