// Stand-in for the IronSource SDK (not served): one impression's data, read from its JSON; revenue is null where the JSON has none.
package com.ironsource.mediationsdk.impressionData;

import org.json.JSONObject;

public class ImpressionData {
    private final JSONObject json;

    public ImpressionData(JSONObject json) {
        this.json = json;
    }

    public String getAuctionId() {
        return json.optString("auctionId", null);
    }

    public String getAdUnit() {
        return json.optString("adUnit", null);
    }

    public String getCountry() {
        return json.optString("country", null);
    }

    public String getAb() {
        return json.optString("ab", null);
    }

    public String getSegmentName() {
        return json.optString("segmentName", null);
    }

    public String getPlacement() {
        return json.optString("placement", null);
    }

    public String getInstanceName() {
        return json.optString("instanceName", null);
    }

    public String getInstanceId() {
        return json.optString("instanceId", null);
    }

    public String getAdNetwork() {
        return json.optString("adNetwork", null);
    }

    public String getPrecision() {
        return json.optString("precision", null);
    }

    public String getEncryptedCPM() {
        return json.optString("encryptedCPM", null);
    }

    public Double getRevenue() {
        return json.has("revenue") ? json.optDouble("revenue") : null;
    }

    public Double getLifetimeRevenue() {
        return json.has("lifetimeRevenue") ? json.optDouble("lifetimeRevenue") : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
