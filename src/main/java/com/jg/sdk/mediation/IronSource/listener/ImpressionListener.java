/*
 * Turns each IronSource impression-data report into an AdImpression and hands it to
 * MediationUtil.AdEvent.adImpression on the main thread. Fields are copied one by one on the SDK's
 * calling thread, and only the finished object is posted through the main-looper Handler.
 */
package com.jg.sdk.mediation.IronSource.listener;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.util.AdImpression;

public class ImpressionListener implements ImpressionDataListener {
    public Handler UIHandler;

    public ImpressionListener() {
        this.UIHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        MediationLog.i("IronSource", "广告收益通知：" + impressionData.toString());
        // A fresh AdImpression is built per callback, so a posted runnable never sees values from
        // a later impression.
        AdImpression impression = new AdImpression();
        impression.setAuctionId(impressionData.getAuctionId());
        impression.setAdUnit(impressionData.getAdUnit());
        impression.setCountry(impressionData.getCountry());
        impression.setAb(impressionData.getAb());
        impression.setSegmentName(impressionData.getSegmentName());
        impression.setPlacement(impressionData.getPlacement());
        impression.setInstanceName(impressionData.getInstanceName());
        impression.setInstanceId(impressionData.getInstanceId());
        impression.setAdNetwork(impressionData.getAdNetwork());
        // Revenue and lifetime revenue are copied only when non-null, so a missing value leaves
        // whatever the new AdImpression already holds rather than passing null to the setter;
        // precision and encrypted CPM are copied unconditionally.
        if (impressionData.getRevenue() != null) {
            impression.setRevenue(impressionData.getRevenue());
        }
        impression.setPrecision(impressionData.getPrecision());
        if (impressionData.getLifetimeRevenue() != null) {
            impression.setLifetimeRevenue(impressionData.getLifetimeRevenue());
        }
        impression.setEncryptedCPM(impressionData.getEncryptedCPM());

        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                MediationUtil.AdEvent.adImpression(impression);
            }
        });

    }
}
