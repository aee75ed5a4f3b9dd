/*
 * Models one incoming WeChat message or event as a single flat serializable bean. One class holds
 * the fields of every kind, from text and media to location, link and menu data, plus an Encrypt
 * string and a nested WXMiniGame. Setters store arguments unchanged and getters return them, so
 * fields a message does not carry keep their defaults of null, 0 or 0.0.
 */
package com.hy.game.wx;

import java.io.Serializable;

public class WxMsg implements Serializable {
	private String ToUserName;
	private String FromUserName;
	/**
	 * CreateTime is an int, unlike the long MsgId and MenuId, so it holds at most 2147483647.
	 */
	private int CreateTime;
	private String MsgType;
	private String Event;
	/**
	 * Null until set; callers reading getMiniGame().getPayload() must check for null first.
	 */
	private WXMiniGame MiniGame;
	/**
	 * Stored as given; nothing in this class decrypts it or fills the other fields from it.
	 */
	private String Encrypt;
	private String EventKey;
	
	private String Ticket;
	/**
	 * The location doubles default to 0.0, so an unset Latitude or Longitude reads the same as a
	 * real 0.0 value.
	 */
	private double Latitude;
	private double Longitude;
	private double Precision;
	
	/**
	 * MsgId likewise defaults to 0 when it is never set.
	 */
	private long MsgId;
	private String Content;
	private String PicUrl;
	private String MediaId;
	private String Format;
	private String Recognition;
	private String ThumbMediaId;
	/**
	 * Location_X and Location_Y are separate fields from Latitude and Longitude; no setter copies
	 * between the two pairs.
	 */
	private double Location_X;
	private double Location_Y;
	private int Scale;
	private String Label;
	private String Title;
	private String Description;
	private String Url;
	/**
	 * MenuId is a long with default 0, so a missing value cannot be told from an id of 0.
	 */
	private long MenuId;
	
	public String getToUserName() {
		return ToUserName;
	}
	public void setToUserName(String toUserName) {
		this.ToUserName = toUserName;
	}
	public String getFromUserName() {
		return FromUserName;
	}
	public void setFromUserName(String fromUserName) {
		this.FromUserName = fromUserName;
	}
	public int getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(int createTime) {
		this.CreateTime = createTime;
	}
	public String getMsgType() {
		return MsgType;
	}
	public void setMsgType(String msgType) {
		this.MsgType = msgType;
	}
	public String getEvent() {
		return Event;
	}
	public void setEvent(String event) {
		this.Event = event;
	}
	public WXMiniGame getMiniGame() {
		return MiniGame;
	}
	public void setMiniGame(WXMiniGame miniGame) {
		this.MiniGame = miniGame;
	}
	public String getEncrypt() {
		return Encrypt;
	}
	public void setEncrypt(String encrypt) {
		this.Encrypt = encrypt;
	}
	public String getEventKey() {
		return EventKey;
	}
	public void setEventKey(String eventKey) {
		this.EventKey = eventKey;
	}
	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		this.Ticket = ticket;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		this.Latitude = latitude;
	}
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		this.Longitude = longitude;
	}
	public double getPrecision() {
		return Precision;
	}
	public void setPrecision(double precision) {
		this.Precision = precision;
	}
	public long getMsgId() {
		return MsgId;
	}
	public void setMsgId(long msgId) {
		this.MsgId = msgId;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		this.Content = content;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		this.PicUrl = picUrl;
	}
	public String getMediaId() {
		return MediaId;
	}
	public void setMediaId(String mediaId) {
		this.MediaId = mediaId;
	}
	public String getFormat() {
		return Format;
	}
	public void setFormat(String format) {
		this.Format = format;
	}
	public String getRecognition() {
		return Recognition;
	}
	public void setRecognition(String recognition) {
		this.Recognition = recognition;
	}
	public String getThumbMediaId() {
		return ThumbMediaId;
	}
	public void setThumbMediaId(String thumbMediaId) {
		this.ThumbMediaId = thumbMediaId;
	}
	/**
	 * JavaBeans naming turns getLocation_X into a property named location_X, while the field keeps
	 * the name Location_X.
	 */
	public double getLocation_X() {
		return Location_X;
	}
	public void setLocation_X(double locationX) {
		this.Location_X = locationX;
	}
	public double getLocation_Y() {
		return Location_Y;
	}
	public void setLocation_Y(double locationY) {
		this.Location_Y = locationY;
	}
	public int getScale() {
		return Scale;
	}
	public void setScale(int scale) {
		this.Scale = scale;
	}
	public String getLabel() {
		return Label;
	}
	public void setLabel(String label) {
		this.Label = label;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		this.Title = title;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		this.Description = description;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		this.Url = url;
	}
	public long getMenuId() {
		return MenuId;
	}
	public void setMenuId(long menuId) {
		this.MenuId = menuId;
	}

}
