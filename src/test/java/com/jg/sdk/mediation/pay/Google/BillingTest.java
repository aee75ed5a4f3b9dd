/*
 * Tests the Google Play Billing wrapper Billing against BillingClient under Robolectric. setUp
 * clears Billing's static product, purchase and history maps, registers gems_100 at 1,990,000
 * micros in USD, and connects. Every test therefore starts connected, with one ConnectionComp
 * already sent. Results come back as messages to the Billing object, and queryGems and buyPaid
 * keep the query-then-buy order that purchases need.
 */
package com.jg.sdk.mediation.pay.Google;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static com.jg.sdk.mediation.UnityMessages.of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jg.sdk.mediation.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Before
    public void setUp() {
        Backend.playUnity();
        // These maps are static and outlive a test, so they are cleared before Init fills them
        // again.
        Billing.ProductMap.clear();
        Billing.purchaseMap.clear();
        Billing.historyRecordMap.clear();
        BillingClient.addProduct("gems_100", BillingClient.ProductType.INAPP, 1_990_000, "USD");
        Billing.Init();
        idle(0);
    }

    private static void queryGems() {
        SkuParams params = new SkuParams();
        params.AddPid("gems_100", 0);
        params.AddPid("unknown_item", 0);
        Billing.QueryProduct(params);
        idle(0);
    }

    /** Buys gems_100 with the store answering paid, and returns the purchase. */
    private static Purchase buyPaid() {
        queryGems();
        // Without this call the store answers the purchase with a cancel, as
        // buyProductIsUnpaidUnlessTheStoreSaysPaid shows.
        BillingClient.payNextPurchase();
        assertEquals(0, Billing.BuyProduct("gems_100"));
        idle(0);
        // The BuyProductComp text is the order id, and that id is the key getPurchase looks up.
        String orderId = of("Billing", "BuyProductComp").get(0);
        return Billing.getPurchase(orderId);
    }

    @Test
    public void initConnects() {
        assertEquals(Arrays.asList(""), of("Billing", "ConnectionComp"));
        assertTrue(Billing.CheckState());
        assertEquals(BillingClient.ConnectionState.CONNECTED, Billing.getConnectionState());
    }

    @Test
    public void aDisconnectReportsAndReconnectsThreeSecondsLater() {
        Billing.client.disconnect();
        idle(0);
        // A disconnect reports ConnectionError 101 at once.
        assertEquals(Arrays.asList("101"), of("Billing", "ConnectionError"));
        assertFalse(Billing.CheckState());
        // The reconnect is scheduled 3000 ms later: after 2999 ms the client is still
        // disconnected, and one more millisecond reconnects it and sends a second ConnectionComp.
        idle(2999);
        assertFalse(Billing.CheckState());
        idle(1);
        assertTrue(Billing.CheckState());
        assertEquals(2, of("Billing", "ConnectionComp").size());
    }

    @Test
    public void queryProductGivesPricesForListedProductsOnly() {
        queryGems();
        assertEquals(Arrays.asList(""), of("Billing", "QueryProductComp"));
        // Prices come from the registered product, so 1,990,000 micros formats as $1.99.
        // unknown_item was queried but never registered, so it gives -1 and empty strings instead
        // of failing.
        assertEquals(1_990_000, Billing.PriceAmountMicros("gems_100"));
        assertEquals("$1.99", Billing.FormattedPrice("gems_100"));
        assertEquals("USD", Billing.PriceCurrencyCode("gems_100"));
        assertEquals(-1, Billing.PriceAmountMicros("unknown_item"));
        assertEquals("", Billing.FormattedPrice("unknown_item"));
        assertEquals("", Billing.PriceCurrencyCode("unknown_item"));

        // An empty SkuParams is rejected with 101 without any idle, so the check runs before the
        // store is asked.
        Billing.QueryProduct(new SkuParams());
        assertEquals(Arrays.asList("101"), of("Billing", "QueryProductError"));
    }

    @Test
    public void buyProductIsUnpaidUnlessTheStoreSaysPaid() {
        queryGems();
        assertEquals(0, Billing.BuyProduct("gems_100"));
        idle(0);
        // BuyProduct returns 0 once the flow starts. The cancel arrives through the looper and
        // leaves purchaseMap empty.
        assertEquals(Arrays.asList(""), of("Billing", "BuyProductCanle"));
        assertTrue(Billing.purchaseMap.isEmpty());

        // A product with no queried details returns 101 at once and also reports it as
        // BuyProductError.
        assertEquals(101, Billing.BuyProduct("unknown_item"));
        assertEquals(Arrays.asList("101"), of("Billing", "BuyProductError"));

        Purchase purchase = buyPaid();
        assertNotNull(purchase);
        assertEquals(Collections.singletonList("gems_100"), purchase.getProducts());
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.getPurchaseState());
    }

    @Test
    public void consumeAndAcknowledgeOnlyPurchasedOnes() throws Exception {
        Purchase purchase = buyPaid();
        Billing.Acknowledge(purchase);
        idle(0);
        assertEquals(Arrays.asList(""), of("Billing", "AcknowledgeComp"));
        Billing.Consume(purchase);
        idle(0);
        assertEquals(Arrays.asList(""), of("Billing", "ConsumeComp"));
        // Consuming the same purchase a second time reports 8 from the store.
        Billing.Consume(purchase);
        idle(0);
        assertEquals(Arrays.asList("8"), of("Billing", "ConsumeError"));

        Purchase pending = new Purchase("{\"purchaseState\":2,\"purchaseToken\":\"pending-token\"}", "");
        Billing.Consume(pending);
        Billing.Acknowledge(pending);
        // A purchase in state 2 is refused by both Consume and Acknowledge with 101. Both refusals
        // appear on ConsumeError synchronously, without any idle.
        assertEquals(Arrays.asList("8", "101", "101"), of("Billing", "ConsumeError"));
    }

    @Test
    public void queryPurchasesOnResumeFindsOwnedPurchases() {
        String orderId = buyPaid().getOrderId();
        // After purchaseMap is cleared, onResume's query is the only way the purchase can return;
        // it comes back as a second BuyProductComp carrying the same order id.
        Billing.purchaseMap.clear();
        Billing.onResume(true, true);
        idle(0);
        assertEquals(orderId, of("Billing", "BuyProductComp").get(1));
        assertNotNull(Billing.getPurchase(orderId));
    }

    @Test
    public void queryHistoryFillsTheHistoryRecords() {
        Purchase purchase = buyPaid();
        // A consumed purchase still appears in the history, keyed by its purchase token.
        Billing.Consume(purchase);
        idle(0);
        Billing.QueryHistory(BillingClient.ProductType.INAPP);
        idle(0);
        assertEquals("gems_100", Billing.historyRecordMap.get(purchase.getPurchaseToken()).getProductId());
    }
}
