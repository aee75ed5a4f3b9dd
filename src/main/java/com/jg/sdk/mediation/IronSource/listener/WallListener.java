/*
 * Logs each offerwall availability change that the IronSource SDK reports, at info level under the
 * IronSource tag, and does nothing else.
 */
package com.jg.sdk.mediation.IronSource.listener;

import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.jg.sdk.mediation.MediationLog;

/**
 * Offerwall listener registered by ISUtil.Init. The game has no offerwall event, so the
 * availability the SDK reports is only logged.
 */
public class WallListener implements OfferwallListener {

    @Override
    public void onOfferwallAvailable(boolean available) {
        MediationLog.i("IronSource", "积分墙状态：" + available);
    }
}
