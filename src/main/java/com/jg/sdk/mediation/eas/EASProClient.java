/*
 * A static bridge that Unity calls to start the YFDataAgent SDK and the purchase-verification
 * utility against Unity's current activity, and to submit Google Play purchases for verification.
 * PurchseVerify returns nothing itself; results arrive later through a PurchaseListener, which
 * forwards them to the Unity object EASPro.
 */
package com.jg.sdk.mediation.eas;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;
import com.jg.sdk.mediation.MediationLog;
import com.jg.sdk.mediation.eas.listener.PurchaseListener;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

public class EASProClient  {
    static YFDataAgent Client;
    public EASProClient() {
    }

    //初始化保护数据采集SDK
    public static void Init(boolean logState){
        // The log switch is set before init is called.
        YFDataAgent.setLogSwitch(logState);
        YFDataAgent.init(curActivity(), new AcquInitCallBack() {
            @Override
            public void onInitSuccess() {
                MediationLog.i("EASProClient", "初始化成功");
            }
            @Override
            public void onInitFailed(String s) {
                MediationLog.i("EASProClient", "初始化失败:"+s);
            }
        });
    }

    public static void InitPurchaseVerify(int overTime) {
        // The current Unity activity and the overTime value are passed to the utility unchanged.
        VerifyPurchaseUtil.init(curActivity(), overTime);
    }

    public static void PurchseVerify(SkuDetails details, Purchase purchase, String subsToPurchase) {
        // Each verification gets a new PurchaseListener, so calls share no listener state.
        VerifyPurchaseUtil.verifyPurchase(details, purchase, subsToPurchase, new PurchaseListener());
    }

    private static Activity curActivity() {
        // Reads Unity's activity each time the method is called, so each call uses whichever
        // activity is current at that moment.
        return UnityPlayer.currentActivity;
    }
}
