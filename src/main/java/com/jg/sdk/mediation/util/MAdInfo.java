/*
 * Serializable data bean for one ad event: its auction, unit, country, test and segment labels,
 * serving network and instance, and revenue figures. It has the same fields as AdImpression except
 * placement, with plain getters and setters that store values unchanged. Unset strings stay null
 * and unset revenues stay 0.0.
 */
package com.jg.sdk.mediation.util;

import java.io.Serializable;

/**
 * Every field is a String or a double, so default Java serialization writes the whole object.
 */
public class MAdInfo implements Serializable {
    private String auctionId; //广告竞价的唯一标识
    private String adUnit; //对应UnitId
    private String country; //用户的国家
    private String ab; //AB测试信息
    private String segmentName; //分层信息
    private String adNetwork; //渠道广告网络
    private String instanceName; //广告源后台对应的实例代码
    private String instanceId; //广告源后台对应的实例唯一id
    /**
     * Per-impression revenue and the unit's cumulative revenue are set separately. Neither setter
     * rounds, converts or checks against the other value.
     */
    private double revenue;	 //该次广告曝光所产生的收入
    private double lifetimeRevenue;	 //广告单元的累计收入
    /**
     * Precision is free text, and this class gives its values no meaning.
     */
    private String precision;	 //广告单元的收入值计算方式
    /**
     * Kept as an opaque string; no encryption or decoding happens in this class.
     */
    private String encryptedCPM; //加密后的eCPM

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * Accepts any double, including negative values or NaN, because no check is made.
     */
    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public double getLifetimeRevenue() {
        return lifetimeRevenue;
    }

    public void setLifetimeRevenue(double lifetimeRevenue) {
        this.lifetimeRevenue = lifetimeRevenue;
    }

    public String getEncryptedCPM() {
        return encryptedCPM;
    }

    public void setEncryptedCPM(String encryptedCPM) {
        this.encryptedCPM = encryptedCPM;
    }
}
