// Stand-in for the AdMob mediation test suite (not served): it only counts its launches.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;

public class MediationTestSuite {
    public static int launches;

    public static void launch(Context context) {
        // Only counts here; the real suite opens its screen.
        launches++;
    }
}
