/*
 * Robolectric tests that drive XbdClient's static calls against a local BackendServer started for
 * each test, and check the replies the client sends to the Unity object named XbdClient. Each test
 * first resets XbdUtil's static UID, Token, SecretId and SecretKey so no login carries over, then
 * usually logs in through init() before calling the feature under test. Replies are read with
 * await, whose last argument is how many messages of that name the test expects so far. Effects on
 * the server side are polled with until.
 */
package com.jg.sdk.mediation.xbd;

import static com.jg.sdk.mediation.Backend.SECRET_ID;
import static com.jg.sdk.mediation.Backend.SECRET_KEY;
import static com.jg.sdk.mediation.UnityMessages.await;
import static com.jg.sdk.mediation.UnityMessages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hy.dto.LoginDto;
import com.hy.dto.game.GameVerParam;
import com.hy.dto.pay.VerifyOrder;
import com.hy.game.CashCodeItem;
import com.hy.server.BackendServer;
import com.jg.sdk.mediation.Backend;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class XbdClientTest {
    /**
     * A new server each test; tests register cash codes and paid orders on it and read back the
     * user properties the client sent.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // XbdUtil keeps the login in static fields that outlive a test.
        // callsBeforeInitReportNotInit relies on starting from UID 0 and empty secrets.
        XbdUtil.UID = 0;
        XbdUtil.Token = "";
        XbdUtil.SecretId = "";
        XbdUtil.SecretKey = "";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Logs in with the backend's valid secret pair and parses the first initFinish reply as the
     * LoginDto. A test that logs in a second time must await count 2 itself.
     */
    private LoginDto init() {
        XbdClient.Init(SECRET_ID, SECRET_KEY, "GooglePlay");
        return new Gson().fromJson(await("XbdClient", "initFinish", 1), LoginDto.class);
    }

    @Test
    public void initSavesUidAndTokenAndTheNextInitReusesThem() {
        LoginDto first = init();
        // The login is persisted in shared preferences named from the secret id plus _user, under
        // the keys uid and token.
        SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(SECRET_ID + "_user", 0);
        assertEquals(first.getUid(), prefs.getLong("uid", 0));
        assertEquals(first.getToken(), prefs.getString("token", ""));

        // Only the in-memory UID is cleared, so this Init, which also passes an account id, must
        // find the user through the saved preferences. The result must be the same uid with a new
        // token, and XbdClient.Token() must report that new token.
        XbdUtil.UID = 0;
        XbdClient.Init(SECRET_ID, SECRET_KEY, "GooglePlay", "account-7");
        LoginDto second = new Gson().fromJson(await("XbdClient", "initFinish", 2), LoginDto.class);
        assertEquals(first.getUid(), second.getUid());
        assertNotEquals(first.getToken(), second.getToken());
        assertEquals(second.getToken(), XbdClient.Token());
    }

    @Test
    public void checkVersion() {
        init();
        GameVerParam param = new GameVerParam();
        param.setChannel("GooglePlay");
        XbdClient.CheckVersion(param);
        // The reply is the server's JSON relayed as it is; only its code field is checked.
        assertTrue(await("XbdClient", "gameverFinish", 1).contains("\"code\":0"));
    }

    @Test
    public void cashCodeWorksOnce() {
        CashCodeItem gold = new CashCodeItem();
        gold.setName("gold");
        gold.setNum(100);
        server.addCashCode("WELCOME", Collections.singletonList(gold));
        init();
        XbdClient.CashcodeExchange("WELCOME");
        assertTrue(await("XbdClient", "cashcodeFinish", 1).contains("{\"name\":\"gold\",\"num\":100}"));
        // Redeeming the same code again must fail. The failure text joins the server's code and
        // message with a comma, here 201 and parameter error.
        XbdClient.CashcodeExchange("WELCOME");
        assertEquals("201,parameter error", await("XbdClient", "cashCodeFailure", 1));
    }

    @Test
    public void serialNumberStartsAtTheMinimumThenCounts() {
        init();
        // The second argument works as a minimum on first use, so the first number is 500. The
        // next call, with 1, gives 501, so the number only counts on from where it stands.
        XbdClient.SerialNumber("order", 500);
        assertEquals("500", await("XbdClient", "serialNumberFinish", 1));
        XbdClient.SerialNumber("order", 1);
        assertEquals("501", await("XbdClient", "serialNumberFinish", 2));
    }

    @Test
    public void countersAddUp() {
        init();
        // UpdCounter adds the delta and replies with the new total: 3, then 3 + 4 = 7. GetCounter
        // reports the same 7 without changing it. All three replies share the name counterFinish,
        // hence the counts 1 to 3.
        XbdClient.UpdCounter("wins", 3);
        assertEquals("3", await("XbdClient", "counterFinish", 1));
        XbdClient.UpdCounter("wins", 4);
        assertEquals("7", await("XbdClient", "counterFinish", 2));
        XbdClient.GetCounter("wins");
        assertEquals("7", await("XbdClient", "counterFinish", 3));
    }

    @Test
    public void propertiesSetBeforeLoginReachTheServerAfterInit() {
        // Both are set before any login and must be held until init gives a uid. The account id
        // lands on the server under _other_id.
        XbdClient.SetAccountId("account-9");
        XbdClient.SetUserProperty("level", 3);
        long uid = init().getUid();
        // Polled because the property upload follows initFinish and init() does not wait for it.
        until(() -> "account-9".equals(server.property(uid, "_other_id")));
        // Numbers read back from the server as Double, so the int 3 compares as 3.0 and the float
        // 1.5 as 1.5.
        assertEquals(3.0, server.property(uid, "level"));

        // The JSON-string overload sets several properties at once. The wait is on speed, the last
        // one sent, and the test expects vip and name to be there by then.
        XbdClient.SetUserProperty("{\"vip\":true}");
        XbdClient.SetUserProperty("name", "ann");
        XbdClient.SetUserProperty("speed", 1.5f);
        until(() -> server.property(uid, "speed") != null);
        assertEquals(true, server.property(uid, "vip"));
        assertEquals("ann", server.property(uid, "name"));
        assertEquals(1.5, server.property(uid, "speed"));
    }

    @Test
    public void addedPropertiesAddUpAlsoWhenAddedBeforeLogin() {
        long uid = init().getUid();
        // Adds accumulate on the server: 5 + 7 + 0.5 = 12.5.
        XbdClient.addIntProperty("gold", 5);
        until(() -> server.property(uid, "gold") != null);
        XbdClient.addIntProperty("gold", 7);
        XbdClient.addFloatProperty("gold", 0.5f);
        until(() -> server.property(uid, "gold").equals(12.5));

        // Clearing UID and SecretId returns the client to the logged-out state, so these four adds
        // are made before login. After Init the total must reach 12.5 + 2 + 3 + 0.25 + 0.25 =
        // 18.0, so none may be lost or applied twice.
        XbdUtil.UID = 0;
        XbdUtil.SecretId = "";
        XbdClient.addIntProperty("gold", 2);
        XbdClient.addIntProperty("gold", 3);
        XbdClient.addFloatProperty("gold", 0.25f);
        XbdClient.addFloatProperty("gold", 0.25f);
        // The re-login must reuse the stored uid, which is why the same uid is polled below.
        XbdClient.Init(SECRET_ID, SECRET_KEY, "GooglePlay");
        until(() -> server.property(uid, "gold").equals(18.0));
    }

    @Test
    public void checkPayOrderIsUnpaidUnlessTheServerKnowsItPaid() {
        init();
        VerifyOrder order = new VerifyOrder();
        order.setOrderId("GPA.1");
        XbdClient.CheckPayOrder(order, "google");
        assertTrue(await("XbdClient", "virifyOrderFinish", 1).contains("\"payState\":false"));
        server.markPaid("GPA.1");
        // The order starts unpaid. After markPaid the same request must report payState true, so
        // the first answer cannot be reused.
        XbdClient.CheckPayOrder(order, "google");
        assertTrue(await("XbdClient", "virifyOrderFinish", 2).contains("\"payState\":true"));
    }

    @Test
    public void callsBeforeInitReportNotInit() {
        // None of these may reach the server without a login, and each reports not init on its own
        // failure message. The awaits run only after all five calls, so each reply must be kept
        // until it is read.
        XbdClient.CheckVersion(new GameVerParam());
        XbdClient.CashcodeExchange("WELCOME");
        XbdClient.SerialNumber("order", 1);
        XbdClient.UpdCounter("wins", 1);
        XbdClient.CheckPayOrder(new VerifyOrder(), "google");
        assertEquals("not init", await("XbdClient", "gameverFailure", 1));
        assertEquals("not init", await("XbdClient", "cashCodeFailure", 1));
        assertEquals("not init", await("XbdClient", "serialNumberFailure", 1));
        assertEquals("not init", await("XbdClient", "counterFailure", 1));
        assertEquals("not init", await("XbdClient", "virifyOrderFailure", 1));
    }

    @Test
    public void serverErrorCodeReachesTheGame() {
        // A secret id the server does not know gives the server's code and message, 202 and is not
        // SecretId, joined by a comma.
        XbdClient.Init("unknownsecretid1", SECRET_KEY, "GooglePlay");
        assertEquals("202,is not SecretId", await("XbdClient", "initFailure", 1));
    }

    @Test
    public void unreachableServerReachesTheFailureMessages() throws Exception {
        init();
        // The address changes after login, so the client must read this property on each request.
        // Both a call that needs a session and a new Init must then report the connection error in
        // their failure messages.
        System.setProperty("xbd.server", Backend.closedServer());
        XbdClient.CheckPayOrder(new VerifyOrder(), "google");
        assertTrue(await("XbdClient", "virifyOrderFailure", 1).contains("Failed to connect"));
        XbdClient.Init(SECRET_ID, SECRET_KEY, "GooglePlay");
        assertTrue(await("XbdClient", "initFailure", 1).contains("Failed to connect"));
    }
}
