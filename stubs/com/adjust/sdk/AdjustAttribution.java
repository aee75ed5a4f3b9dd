// Stand-in for the Adjust SDK (not served; an attribution service): the attribution of this install.
package com.adjust.sdk;

public class AdjustAttribution {
    /**
     * Only the tracker token and network are kept in this stub, unlike Adjust's own class, which
     * also carries campaign, adgroup and creative.
     */
    public final String trackerToken;
    public final String network;

    AdjustAttribution(String trackerToken, String network) {
        this.trackerToken = trackerToken;
        this.network = network;
    }

    @Override
    public String toString() {
        return "AdjustAttribution{trackerToken=" + trackerToken + ", network=" + network + "}";
    }
}
