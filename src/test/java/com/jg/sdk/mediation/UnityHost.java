/*
 * Drives the SDK's entry points end to end in one Robolectric test and prints what the game
 * receives. The test starts the backend server, then calls XbdClient, XbdApi, AdMob, AppLovin,
 * IronSource, Firebase, Google Play Billing, Adjust and EASPro in the order a game might. Results
 * produced on other threads are waited for with await or until, while results delivered on the
 * main looper are advanced with idle. The finally block stops the server and prints every Unity
 * message, so the log appears even when a step fails or times out.
 */
package com.jg.sdk.mediation;

import static com.jg.sdk.mediation.UnityMessages.await;
import static com.jg.sdk.mediation.UnityMessages.idle;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.hy.dto.game.GameVerParam;
import com.hy.dto.pay.VerifyOrder;
import com.hy.server.BackendServer;
import com.jg.sdk.mediation.Adjust.AConfig;
import com.jg.sdk.mediation.Adjust.AdjustClient;
import com.jg.sdk.mediation.Admob.AdmobClient;
import com.jg.sdk.mediation.Applovin.ApplovinClient;
import com.jg.sdk.mediation.Firebase.Analytics;
import com.jg.sdk.mediation.Firebase.Auth;
import com.jg.sdk.mediation.IronSource.ISUtil;
import com.jg.sdk.mediation.eas.EASProClient;
import com.jg.sdk.mediation.pay.Google.Billing;
import com.jg.sdk.mediation.pay.Google.SkuParams;
import com.jg.sdk.mediation.util.AdConfig;
import com.jg.sdk.mediation.xbd.XbdClient;
import com.renrobex.game.XbdApi;
import com.renrobex.game.entity.ApiMapParam;
import com.renrobex.game.util.ApiUtil;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: plays the game's part (an activity, Platform 1, the backend stand-in), calls the
 * entry points as the game would and prints every message the game receives.
 * Run: mvn -q test -Dtest=UnityHost
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void play() throws Exception {
        BackendServer server = Backend.start();
        try {
            XbdClient.Init(Backend.SECRET_ID, Backend.SECRET_KEY, "GooglePlay");
            // Waiting for initFinish first makes the following XbdClient calls run only after
            // initialisation has reported.
            await("XbdClient", "initFinish", 1);
            XbdClient.SetUserProperty("level", 1);
            XbdClient.CheckVersion(new GameVerParam());
            XbdClient.SerialNumber("order", 100);
            XbdClient.UpdCounter("wins", 1);
            XbdClient.CheckPayOrder(new VerifyOrder(), "google");
            // All four requests are issued before any of them is awaited, so they can be in flight
            // together. Each await returns the first message for its method.
            await("XbdClient", "gameverFinish", 1);
            await("XbdClient", "serialNumberFinish", 1);
            await("XbdClient", "counterFinish", 1);
            await("XbdClient", "virifyOrderFinish", 1);

            XbdApi.SetPlatform(1);
            XbdApi.Init(UnityPlayer.currentActivity, Backend.SECRET_ID, Backend.SECRET_KEY, "GooglePlay");
            await("XbdAPI", "InitCall", 1);
            // Besides InitCall, this polls ApiUtil's isInitOk so that UserSet, Track and the later
            // calls run only once the API reports it is ready.
            UnityMessages.until(() -> ApiUtil.Instance().isInitOk());
            ApiMapParam level = new ApiMapParam();
            level.add("level", 2);
            XbdApi.UserSet(level);
            XbdApi.Track("level_up", level);
            XbdApi.Flush();
            XbdApi.SerialNumber("order", 1);
            XbdApi.CheckVersion(new GameVerParam());
            XbdApi.UserGet(Collections.singletonList("level"));
            // Only SerialNCall, VerCall and UserGetCall are awaited here. UserSet, Track and Flush
            // are called but not checked.
            await("XbdAPI", "SerialNCall", 1);
            await("XbdAPI", "VerCall", 1);
            await("XbdAPI", "UserGetCall", 1);

            AdConfig ads = new AdConfig();
            ads.setInitRewarded(true);
            ads.setInitInters(true);
            AdmobClient.Init(ads);
            idle(0);
            AdmobClient.ShowReward();
            // Four seconds of looper time let each full-screen ad run through to its close before
            // the next ad is shown.
            idle(4000);
            AdmobClient.ShowInters();
            idle(4000);

            AdConfig max = new AdConfig();
            max.setInitRewarded(true);
            max.setInitBanner(true);
            max.addRewardedId("max-rewarded");
            max.addBid("max-banner");
            ApplovinClient.Init(max);
            idle(0);
            ApplovinClient.ShowReward();
            idle(5000);
            ApplovinClient.ShowBanner();
            idle(0);
            // CheckBanner and BannerHeight are printed rather than asserted, because this test
            // only shows the output.
            System.out.println("AppLovin banner shown: " + ApplovinClient.CheckBanner() + ", " + ApplovinClient.BannerHeight() + " px");

            AdConfig levelPlay = new AdConfig();
            levelPlay.setToken("ironsource-app-key");
            levelPlay.setInitInters(true);
            ISUtil.Init(levelPlay);
            idle(0);
            ISUtil.showVideo("");
            idle(3000);
            ISUtil.showInters("");
            idle(2000);

            Analytics.Init();
            Analytics.setUserId("player-1");
            Analytics.addEvent("level_up", new Bundle());
            Auth.Init();
            Auth.createEmail("player@example.com", "secret");
            idle(0);
            Auth.loginOut();
            // Trying a wrong password before the right one puts both the login error and the login
            // success into the printed log.
            Auth.loginEmail("player@example.com", "wrong");
            idle(0);
            Auth.loginEmail("player@example.com", "secret");
            idle(0);
            System.out.println("Firebase signed in: " + !Auth.CheckLogin());

            // The product must be registered before Billing.Init and queried before BuyProduct;
            // 1,990,000 micros in USD formats as $1.99.
            BillingClient.addProduct("gems_100", BillingClient.ProductType.INAPP, 1_990_000, "USD");
            Billing.Init();
            idle(0);
            SkuParams products = new SkuParams();
            products.AddPid("gems_100", 0);
            Billing.QueryProduct(products);
            idle(0);
            System.out.println("gems_100 costs " + Billing.FormattedPrice("gems_100"));
            Billing.BuyProduct("gems_100");
            idle(0);

            AConfig adjust = new AConfig("adjust-app-token", 0, true);
            adjust.setLog(3);
            AdjustClient.Init(adjust);
            AdjustClient.addEvent(new AdjustEvent("level_up"));
            idle(0);
            System.out.println("Adjust sessions: " + Adjust.sessions + ", events: " + Adjust.trackedEvents);

            EASProClient.Init(false);
            EASProClient.InitPurchaseVerify(10);
            // The purchase carries an order id, a token and purchase state 1. No verification is
            // marked for it, so EASPro answers with VerifyError, as EASProTest checks.
            EASProClient.PurchseVerify(new SkuDetails("{\"productId\":\"gems_100\",\"type\":\"inapp\"}"),
                    new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\",\"purchaseState\":1}", ""), "");
            idle(0);
        } finally {
            // Stopping the server in finally frees its port even when an await fails the test.
            server.stop();
            for (String message : UnityMessages.all()) System.out.println("UnitySendMessage " + message);
        }
    }
}
