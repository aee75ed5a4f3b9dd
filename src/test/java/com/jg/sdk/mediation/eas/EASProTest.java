/*
 * Tests the EASPro client, covering initialisation and purchase verification. Initialisation is
 * tested when started from Unity and when started by each of two application classes. Init is
 * checked through the context and log switch set on YFDataAgent and through a fixed success line
 * logged under the EASProClient tag. Verification results are read as JSON from the VerifyError
 * and VerifyFinish messages sent to EASPro.
 */
package com.jg.sdk.mediation.eas;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static com.jg.sdk.mediation.UnityMessages.of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.jg.sdk.mediation.Backend;
import com.unity3d.player.UnityPlayer;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EASProTest {
    @Before
    public void setUp() {
        Backend.playUnity();
    }

    private static boolean initLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EASProClient"))
            if (item.msg.equals("初始化成功")) return true;
        return false;
    }

    @Test
    public void initSetsTheLogSwitchAndInitialises() {
        EASProClient.Init(true);
        idle(0);
        assertTrue(YFDataAgent.logSwitch);
        assertSame(UnityPlayer.currentActivity, YFDataAgent.context);
        assertTrue(initLogged());
    }

    @Test
    @Config(application = EASProApplication.class)
    public void applicationInitialisesOnCreate() {
        idle(0);
        assertSame(RuntimeEnvironment.getApplication(), YFDataAgent.context);
        assertTrue(initLogged());
    }

    @Test
    @Config(application = EASProMultiApplication.class)
    public void multidexApplicationInitialisesOnCreate() {
        idle(0);
        assertSame(RuntimeEnvironment.getApplication(), YFDataAgent.context);
        assertTrue(initLogged());
    }

    @Test
    public void purchaseVerifyIsUnverifiedUnlessMarkedVerified() throws Exception {
        SkuDetails details = new SkuDetails("{\"productId\":\"gems_100\",\"type\":\"inapp\",\"price\":\"$1.99\",\"price_currency_code\":\"USD\"}");
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.7\",\"purchaseToken\":\"token-7\",\"purchaseState\":1}", "");
        EASProClient.InitPurchaseVerify(10);
        // The timeout passed to InitPurchaseVerify is stored exactly as given.
        assertEquals(10, VerifyPurchaseUtil.timeout);
        EASProClient.PurchseVerify(details, purchase, "");
        idle(0);
        JSONObject error = new JSONObject(of("EASPro", "VerifyError").get(0));
        // An order that was never marked verified yields VerifyError with code NOT_VERIFIED. The
        // order id, product id, price and token in it are copied from the purchase and the
        // details.
        assertEquals(VerifyPurchaseUtil.NOT_VERIFIED, error.getInt("code"));
        assertEquals("GPA.7", error.getString("orderId"));
        assertEquals("gems_100", error.getString("productId"));
        assertEquals("$1.99", error.getString("price"));
        assertEquals("token-7", error.getString("purchaseToken"));

        VerifyPurchaseUtil.markVerified("GPA.7");
        // After GPA.7 is marked verified, the same purchase gives VerifyFinish with code 0. Index
        // 0 is read because this is the first finish message.
        EASProClient.PurchseVerify(details, purchase, "");
        idle(0);
        JSONObject finish = new JSONObject(of("EASPro", "VerifyFinish").get(0));
        assertEquals(0, finish.getInt("code"));
        assertEquals("GPA.7", finish.getString("orderId"));
    }
}
