/*
 * Groups a WeChat payment payload: identity and order strings plus two nested objects, WXCoinInfo
 * and WXWeChatPayInfo, each null until its setter is called.
 */
package com.hy.game.wx;

import java.io.Serializable;

public class WXPayload implements Serializable {
	private int Env;
	private WXCoinInfo CoinInfo;
	private WXWeChatPayInfo WeChatPayInfo;
	private String OpenId;
	private String OutTradeNo;
	
	public String getOpenId() {
		return OpenId;
	}
	public void setOpenId(String openId) {
		this.OpenId = openId;
	}
	public String getOutTradeNo() {
		return OutTradeNo;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.OutTradeNo = outTradeNo;
	}
	/**
	 * Returns the stored reference itself, so changes made through it show up in this payload.
	 */
	public WXWeChatPayInfo getWeChatPayInfo() {
		return WeChatPayInfo;
	}
	public void setWeChatPayInfo(WXWeChatPayInfo weChatPayInfo) {
		this.WeChatPayInfo = weChatPayInfo;
	}
	public int getEnv() {
		return Env;
	}
	public void setEnv(int env) {
		this.Env = env;
	}
	public WXCoinInfo getCoinInfo() {
		return CoinInfo;
	}
	public void setCoinInfo(WXCoinInfo coinInfo) {
		this.CoinInfo = coinInfo;
	}
}
