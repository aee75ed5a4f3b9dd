// Stand-in for the IronSource SDK (not served): the data of one loaded ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AdInfo {
    private final String auctionId = UUID.randomUUID().toString();
    private final String adUnit;
    private final String country;
    private final double revenue;
    private final double lifetimeRevenue;

    public AdInfo(String adUnit, String country, double revenue, double lifetimeRevenue) {
        this.adUnit = adUnit;
        this.country = country;
        this.revenue = revenue;
        this.lifetimeRevenue = lifetimeRevenue;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getCountry() {
        return country;
    }

    /**
     * These getters give fixed values in this stub, the same for every ad, while the real AdInfo
     * reports what the serving network and auction gave.
     */
    public String getAb() {
        return "A";
    }

    public String getSegmentName() {
        return "";
    }

    public String getAdNetwork() {
        return "ironsource";
    }

    public String getInstanceName() {
        return "Bidding";
    }

    public String getInstanceId() {
        return "0";
    }

    public double getRevenue() {
        return revenue;
    }

    public double getLifetimeRevenue() {
        return lifetimeRevenue;
    }

    public String getPrecision() {
        return "BID";
    }

    public String getEncryptedCPM() {
        return "";
    }

    /** The impression of this ad at a placement, as the SDK reports it. */
    public JSONObject impression(String placement) {
        try {
            return new JSONObject().put("auctionId", auctionId).put("adUnit", adUnit).put("country", country)
                    .put("ab", getAb()).put("segmentName", getSegmentName()).put("placement", placement)
                    .put("adNetwork", getAdNetwork()).put("instanceName", getInstanceName())
                    .put("instanceId", getInstanceId()).put("revenue", revenue)
                    .put("lifetimeRevenue", lifetimeRevenue).put("precision", getPrecision());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "AdInfo{" + adUnit + ", " + auctionId + ", " + revenue + "}";
    }
}
