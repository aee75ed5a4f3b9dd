/*
 * Holds process-wide statics: the Platform switch and one shared AdEvent instance. It also holds a
 * singleton whose getXbdEvnet returns XbdClient's static xbdEvnet.
 */
package com.jg.sdk.mediation;

import com.jg.sdk.mediation.event.AdEvent;
import com.jg.sdk.mediation.event.XbdEvnet;
import com.jg.sdk.mediation.xbd.XbdClient;

/**
 * Shared state of the plug-in. The game sets Platform to 1 to receive messages.
 */
public class MediationUtil {
    public static int Platform = 0;

    public static AdEvent AdEvent = new AdEvent();

    public static MediationUtil Instace = new MediationUtil();

    public XbdEvnet getXbdEvnet() {
        return XbdClient.xbdEvnet;
    }
}
