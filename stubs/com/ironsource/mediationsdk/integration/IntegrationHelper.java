// Stand-in for the IronSource SDK (not served): the integration check only counts its runs.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {
    public static int validations;

    /**
     * Only counts here, while the real check logs its integration results.
     */
    public static void validateIntegration(Activity activity) {
        validations++;
    }
}
