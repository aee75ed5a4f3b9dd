/*
 * Tracks the billing service connection. A finished setup is reported to Unity as ConnectionComp
 * or ConnectionError, and a lost connection both reports error "101" and schedules
 * Billing.Connection() to reconnect three seconds later.
 */
package com.jg.sdk.mediation.pay.Google.Listener;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.pay.Google.Billing;
import com.unity3d.player.UnityPlayer;

public class ClientStateListener implements BillingClientStateListener {

    /**
     * Bound to the looper of the thread that builds this listener, falling back to the main looper
     * when that thread has none, so the delayed retry always has a looper to run on.
     */
    public Handler UIHandler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());

    @Override
    public void onBillingServiceDisconnected() {
        MediationLog.i("BillingClient", "连接失败！！！！");

        //3秒后再重新进行连接
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Billing.Connection();
            }
        }, 3000);

        // Sent right away, before the delayed reconnect has run.
        if(MediationUtil.Platform == 1) {
            UnityPlayer.UnitySendMessage("Billing", "ConnectionError", "101");
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            MediationLog.i("BillingClient", "连接成功！！！！");

            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "ConnectionComp", "");
            }
        } else {
            MediationLog.i("BillingClient", "连接错误：" + billingResult.getResponseCode());

            if(MediationUtil.Platform == 1) {
                UnityPlayer.UnitySendMessage("Billing", "ConnectionError", "" + billingResult.getResponseCode());
            }
        }
    }
}
