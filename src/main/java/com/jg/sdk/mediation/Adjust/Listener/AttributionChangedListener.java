/*
 * Logs each attribution change that Adjust reports, using the attribution's toString, under the
 * same tag as AdjustClient; AConfig registers one instance of it.
 */
package com.jg.sdk.mediation.Adjust.Listener;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.jg.sdk.mediation.MediationLog;

public class AttributionChangedListener implements OnAttributionChangedListener {
    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        MediationLog.i("AdjustClient","onAttributionChanged！！！！"+attribution.toString());
    }
}
