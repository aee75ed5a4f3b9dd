// Stand-in for the Adjust SDK (not served; an attribution service): the answer to one tracked Sessi.
package com.adjust.sdk;

public class AdjustSessionFailure {
    public final String message;
    /**
     * Extra in this stub; Adjust's session answers have no event token.
     */
    public final String eventToken;
    public final long timestamp = System.currentTimeMillis();

    AdjustSessionFailure(String message, String eventToken) {
        this.message = message;
        this.eventToken = eventToken;
    }

    @Override
    public String toString() {
        return "AdjustSessionFailure{message='" + message + "', eventToken=" + eventToken + ", timestamp=" + timestamp + "}";
    }
}
