// Stand-in for the Adjust SDK (not served; an attribution service): the answer to one tracked Event.
package com.adjust.sdk;

public class AdjustEventSuccess {
    public final String message;
    public final String eventToken;
    /**
     * Set from the local clock when built; Adjust's timestamp is a String from the server.
     */
    public final long timestamp = System.currentTimeMillis();

    AdjustEventSuccess(String message, String eventToken) {
        this.message = message;
        this.eventToken = eventToken;
    }

    @Override
    public String toString() {
        return "AdjustEventSuccess{message='" + message + "', eventToken=" + eventToken + ", timestamp=" + timestamp + "}";
    }
}
