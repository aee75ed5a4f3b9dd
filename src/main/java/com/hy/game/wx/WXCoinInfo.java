/*
 * Carries the coin purchase details of a WeChat payment payload as a serializable bean whose
 * capitalized fields are read and written only through plain accessors.
 */
package com.hy.game.wx;

import java.io.Serializable;

public class WXCoinInfo implements Serializable {
	private String ZoneId;
	/**
	 * All three amounts are plain ints, with no check that ActualPrice, BuyQuantity and OrigPrice
	 * agree.
	 */
	private int ActualPrice; //购买总金额
	private int BuyQuantity; //购买道具数量
	private int OrigPrice;  //道具原价
	
	public WXCoinInfo() {
		
	}
	
	public String getZoneId() {
		return ZoneId;
	}
	public void setZoneId(String zoneId) {
		this.ZoneId = zoneId;
	}
	public int getActualPrice() {
		return ActualPrice;
	}
	public void setActualPrice(int actualPrice) {
		this.ActualPrice = actualPrice;
	}
	public int getBuyQuantity() {
		return BuyQuantity;
	}
	public void setBuyQuantity(int buyQuantity) {
		this.BuyQuantity = buyQuantity;
	}
	public int getOrigPrice() {
		return OrigPrice;
	}
	public void setOrigPrice(int origPrice) {
		this.OrigPrice = origPrice;
	}
}
