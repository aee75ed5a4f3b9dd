// Stand-in for the IronSource SDK (not served): the offerwall listener, told after init whether an offerwall is available.
package com.ironsource.mediationsdk.sdk;

public interface OfferwallListener {
    void onOfferwallAvailable(boolean available);
}
