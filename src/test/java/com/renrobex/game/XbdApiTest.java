/*
 * Robolectric tests that drive the static XbdApi facade against a local BackendServer and check
 * both what reaches the server and what is sent to the Unity object XbdAPI. ApiUtil, TrackData and
 * TimeUtil keep state in static fields, so setUp clears them by reflection through newLaunch to
 * act like a cold start, and tearDown cancels their timers so no background task outlives a test.
 * Tests log in through init, which waits both for InitCall and for the SDK to take on the uid.
 * They then exercise event tracking with its saved queue and uploads, user properties, Facebook
 * login, version check, serial numbers, order checks and session end.
 */
package com.renrobex.game;

import static com.jg.sdk.mediation.Backend.SECRET_ID;
import static com.jg.sdk.mediation.Backend.SECRET_KEY;
import static com.jg.sdk.mediation.UnityMessages.await;
import static com.jg.sdk.mediation.UnityMessages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.gson.Gson;
import com.hy.dto.api.track.EventTrack;
import com.hy.dto.api.track.EventTrackParam;
import com.hy.dto.api.user.ApiLoginDto;
import com.hy.dto.game.GameVerParam;
import com.hy.dto.pay.VerifyOrder;
import com.hy.server.BackendServer;
import com.jg.sdk.mediation.Backend;
import com.jg.sdk.mediation.MediationUtil;
import com.jg.sdk.mediation.UnityMessages;
import com.renrobex.game.entity.ApiMapParam;
import com.renrobex.game.track.TrackData;
import com.renrobex.game.track.TrackResultCall;
import com.renrobex.game.track.TrackSaveData;
import com.renrobex.game.util.ApiUtil;
import com.renrobex.game.util.DeviceUtil;
import com.renrobex.game.util.InstallResult;
import com.renrobex.game.util.TimeUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class XbdApiTest {
    BackendServer server;
    /**
     * The activity that Unity's player exposes. It is the context passed to Init and the owner of
     * the file that saved() reads the event queue from.
     */
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = UnityPlayer.currentActivity;
        // Each test starts from 0; every test that uses the SDK sets 1 itself through
        // XbdApi.SetPlatform.
        MediationUtil.Platform = 0;
        newLaunch();
    }

    /** Clears what the SDK holds in memory, as a new start of the app would. */
    private static void newLaunch() throws Exception {
        // Nulling these fields drops what the last run held in memory. Files on disk are left in
        // place, which aTrackBeforeInitKeepsTheSavedRecord relies on to load the earlier other id.
        setStatic(ApiUtil.class, "_Instance", null);
        setStatic(TrackData.class, "trackData", null);
        setStatic(TrackData.class, "context", null);
        // Sets the stored time back to 0 so a time set by an earlier test, such as
        // 1_000_000_000_000 in initLoadsServerTimeQueuesStartEventsAndLogsIn, does not carry over.
        TimeUtil.UpdSysTime(0);
    }

    @After
    public void tearDown() throws Exception {
        // Both classes keep a static Timer. Cancelling it keeps its background thread from running
        // into the next test or against the stopped server; a null timer is skipped.
        for (Class<?> c : new Class<?>[]{TimeUtil.class, TrackData.class}) {
            Field f = c.getDeclaredField("timer");
            f.setAccessible(true);
            if (f.get(null) != null) ((Timer) f.get(null)).cancel();
        }
        server.stop();
    }

    /**
     * The null target passed to get and set marks the field as static.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Waits for InitCall and for the SDK to take the login, and returns the login. */
    private ApiLoginDto awaitInit() {
        // InitCall alone is not enough, because the uid may reach TrackData later. The test
        // therefore also polls until ApiUtil reports init done and TrackData holds the same uid.
        ApiLoginDto login = new Gson().fromJson(await("XbdAPI", "InitCall", 1), ApiLoginDto.class);
        until(() -> ApiUtil.Instance().isInitOk() && TrackData.getTrackData().getUid() == login.getUid());
        return login;
    }

    private ApiLoginDto init() {
        // Every test that logs in sets platform 1 before Init.
        XbdApi.SetPlatform(1);
        XbdApi.Init(activity, SECRET_ID, SECRET_KEY, "GooglePlay");
        return awaitInit();
    }

    private static List<String> names(List<EventTrack> events) {
        List<String> names = new ArrayList<>();
        for (EventTrack e : events) names.add(e.getEvent());
        return names;
    }

    private TrackSaveData saved() throws Exception {
        // The queue is saved in app storage as UTF-8 JSON of TrackSaveData.
        try (InputStream in = activity.openFileInput("XbdApiData.dat")) {
            return new Gson().fromJson(new String(in.readAllBytes(), "UTF-8"), TrackSaveData.class);
        }
    }

    private EventTrackParam awaitUpload(int n) {
        // Uploads are counted from 1 in order of arrival. This polls until the nth one exists and
        // returns it.
        until(() -> server.uploads().size() >= n);
        return server.uploads().get(n - 1);
    }

    @Test
    public void initFromManifestMetaData() throws Exception {
        // Puts the app id, key and store into the manifest meta-data that Robolectric reports. The
        // one-argument Init must read them from there, so the store Amazon must show up in
        // TrackData.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        Bundle meta = new Bundle();
        meta.putString("XBD_APP_ID", SECRET_ID);
        meta.putString("XBD_APP_KEY", SECRET_KEY);
        meta.putString("XBD_APP_STORE", "Amazon");
        info.applicationInfo.metaData = meta;
        XbdApi.SetPlatform(1);
        XbdApi.Init(activity);
        assertTrue(awaitInit().getUid() > 0);
        assertEquals("Amazon", TrackData.getTrackData().getStore());
    }

    @Test
    public void initLoadsServerTimeQueuesStartEventsAndLogsIn() {
        long before = System.currentTimeMillis();
        ApiLoginDto login = init();
        assertTrue(login.getUid() > 0);
        // The time loaded at init must not be earlier than the clock read just before the call.
        assertTrue(TimeUtil.GetCurTime() >= before);
        // Init queues these two start events, in this order, without uploading them.
        assertEquals(Arrays.asList("$AppActive", "$AppStart"), names(TrackData.getTrackData().getEvents()));

        // After the time is set to 1_000_000_000_000 ms, GetSysTime must count on from it, within
        // 5 seconds, instead of returning the local clock.
        TimeUtil.UpdSysTime(1_000_000_000_000L);
        assertTrue(XbdApi.GetSysTime() - 1_000_000_000_000L < 5000);
    }

    @Test
    public void fbLoginFindsTheSameUser() {
        long uid = init().getUid();
        // The Facebook login must lead to the uid that init already made, and reports it on
        // FbLoginCall.
        XbdApi.FbLogin(activity, "fb-token");
        assertEquals(uid, new Gson().fromJson(await("XbdAPI", "FbLoginCall", 1), ApiLoginDto.class).getUid());
    }

    @Test
    public void loginCallbacksSeeTheNewUid() throws Exception {
        List<Long> seen = new ArrayList<>();
        // Installs a TrackResultCall that records TrackData's uid when each callback fires, to
        // show the uid is stored before InitCall and FbLoginCall run. The finally block sets null
        // back so later tests do not see this instance.
        setStatic(TrackResultCall.class, "_instance", new TrackResultCall() {
            public void InitCall(String params) {
                seen.add(TrackData.getTrackData().getUid());
                super.InitCall(params);
            }

            public void FbLoginCall(String params) {
                seen.add(TrackData.getTrackData().getUid());
                super.FbLoginCall(params);
            }
        });
        try {
            long uid = init().getUid();
            // With the uid cleared, FbLogin must set it again before its callback, so both
            // recorded values equal the login uid.
            TrackData.SetUid(0);
            XbdApi.FbLogin(activity, "fb-token");
            await("XbdAPI", "FbLoginCall", 1);
            assertEquals(Arrays.asList(uid, uid), seen);
        } finally {
            setStatic(TrackResultCall.class, "_instance", null);
        }
    }

    @Test
    public void trackedEventsReachTheServerWithSuperPropertiesAndTheQueueEmpties() throws Exception {
        long uid = init().getUid();
        ApiMapParam superProperty = new ApiMapParam();
        superProperty.add("channel", "organic");
        // The super property and the other id are checked on the upload as a whole, not on single
        // events.
        XbdApi.SetSuperProperty(superProperty);
        XbdApi.SetOtherId("account-3");
        ApiMapParam param = new ApiMapParam();
        param.add("level", 3);
        XbdApi.Track("level_up", param);
        // TrackAd and TrackPur queue under the fixed names $AdView and $Purchase. Flush then sends
        // the whole queue, with the two start events first.
        XbdApi.TrackAd("video", 1, 30, "USD", 0.02f, "desc", "group", "unit-1", "admob");
        XbdApi.TrackPur(0.99f, "USD", 1, "GPA.1", "gems");
        XbdApi.Flush();

        EventTrackParam upload = awaitUpload(1);
        assertEquals(uid, upload.getUid());
        assertEquals("account-3", upload.getOtherId());
        assertEquals("organic", upload.getSuperProperty().get("channel"));
        assertEquals(Arrays.asList("$AppActive", "$AppStart", "level_up", "$AdView", "$Purchase"), names(upload.getEvents()));
        // Index 2 is level_up, which follows the two start events; its int 3 reads back as a
        // Double.
        assertEquals(3.0, upload.getEvents().get(2).getParam().get("level"));
        // After a successful upload the saved file must hold no events.
        assertEquals(0, saved().getEvents().size());
    }

    @Test
    public void eventsTrackedAfterAnEarlyTrackStillReachTheServer() {
        XbdApi.SetPlatform(1);
        XbdApi.Init(activity, SECRET_ID, SECRET_KEY, "GooglePlay");
        // Tracked before the login finishes. The upload must still carry a registration time and
        // the event tracked after init.
        XbdApi.Track("too_early", new ApiMapParam());
        awaitInit();
        XbdApi.Track("after_init", new ApiMapParam());
        XbdApi.Flush();
        EventTrackParam upload = awaitUpload(1);
        assertTrue(upload.getRegTime() > 0);
        assertTrue(names(upload.getEvents()).contains("after_init"));
    }

    @Test
    public void aTrackBeforeInitKeepsTheSavedRecord() throws Exception {
        init();
        XbdApi.SetOtherId("account-7");
        // Drops the Unity messages from the first run, so awaitInit below reads the second
        // InitCall as count 1.
        UnityMessages.take();
        // Acts as a restart: only memory is cleared. The second Init must load account-7 from the
        // saved record even though two Track calls come before login completes.
        newLaunch();
        XbdApi.Init(activity, SECRET_ID, SECRET_KEY, "GooglePlay");
        XbdApi.Track("too_early", new ApiMapParam());
        XbdApi.Track("early", new ApiMapParam());
        awaitInit();
        assertEquals("account-7", TrackData.getTrackData().getOtherId());
        assertTrue(names(TrackData.getTrackData().getEvents()).contains("early"));
    }

    @Test
    public void failedUploadPutsTheEventsBack() throws Exception {
        init();
        // The closed address makes Flush fail. The queue must then be put back in its original
        // order, with lost at the end.
        System.setProperty("xbd.server", Backend.closedServer());
        XbdApi.Track("lost", new ApiMapParam());
        XbdApi.Flush();
        until(() -> names(TrackData.getTrackData().getEvents()).contains("lost"));
        assertEquals(Arrays.asList("$AppActive", "$AppStart", "lost"), names(TrackData.getTrackData().getEvents()));
    }

    @Test
    public void theEleventhEventUploadsOnceThereIsAUidAndIsSavedBefore() throws Exception {
        long uid = init().getUid();
        XbdApi.Flush();
        awaitUpload(1);
        // With the uid cleared, no upload may happen. All 11 events must be kept in the saved
        // file, and the server must still hold only the first upload.
        TrackData.SetUid(0);
        for (int i = 0; i < 11; i++) XbdApi.Track("e" + i, new ApiMapParam());
        assertEquals(11, saved().getEvents().size());
        assertEquals(1, server.uploads().size());
        // Once the uid is back, this Track alone, with no Flush, must start an upload carrying all
        // 12 queued events.
        TrackData.SetUid(uid);
        XbdApi.Track("e11", new ApiMapParam());
        assertEquals(12, awaitUpload(2).getEvents().size());
    }

    @Test
    public void anUnsupportedInstallReferrerReportsAFailure() {
        List<String> results = new ArrayList<>();
        // The list is checked right after the call, so the single failure must be reported before
        // InstallSource returns. The referrer service is not available under Robolectric, so
        // failure is the only result expected.
        DeviceUtil.InstallSource(activity, new InstallResult() {
            public void onSuccess(String referrer) {
                results.add(referrer);
            }

            public void onFailure() {
                results.add("failure");
            }
        });
        assertEquals(Arrays.asList("failure"), results);
    }

    @Test
    public void userPropertiesSetSetOnceAddAndGet() throws Exception {
        long uid = init().getUid();
        ApiMapParam first = new ApiMapParam();
        first.add("name", "ann");
        XbdApi.UserSetOne(first);
        until(() -> "ann".equals(server.property(uid, "name")));
        // The request count taken here lets the test wait until the second UserSetOne has been
        // answered before it checks that the name kept its first value.
        int answered = server.requests();
        ApiMapParam second = new ApiMapParam();
        second.add("name", "bob");
        XbdApi.UserSetOne(second);
        until(() -> server.requests() > answered);
        // UserSetOne sets a property only while it is absent, so ann stays.
        assertEquals("ann", server.property(uid, "name"));

        ApiMapParam level = new ApiMapParam();
        level.add("level", 4);
        XbdApi.UserSet(level);
        XbdApi.UserAdd("gold", 5);
        until(() -> server.property(uid, "gold") != null);
        XbdApi.UserAdd("gold", 2.5f);
        // UserAdd takes both int and float: 5 + 2.5 = 7.5.
        until(() -> Double.valueOf(7.5).equals(server.property(uid, "gold")));
        until(() -> server.property(uid, "level") != null);

        // A key the server does not know is left out of the reply instead of being returned with
        // an empty value.
        XbdApi.UserGet(Arrays.asList("name", "level", "missing"));
        String reply = await("XbdAPI", "UserGetCall", 1);
        assertTrue(reply, reply.contains("\"param\":{") && reply.contains("\"name\":\"ann\"") && reply.contains("\"level\":4"));
        assertTrue(reply, !reply.contains("missing"));

        System.setProperty("xbd.server", Backend.closedServer());
        XbdApi.UserGet(Arrays.asList("name"));
        // With the server closed, UserGet still replies on UserGetCall, with code -201.
        assertTrue(await("XbdAPI", "UserGetCall", 2).contains("\"code\":-201"));
    }

    @Test
    public void checkVersion() {
        init();
        XbdApi.CheckVersion(new GameVerParam());
        assertTrue(await("XbdAPI", "VerCall", 1).contains("\"code\":0"));
    }

    @Test
    public void serialNumberAndItsFailure() throws Exception {
        init();
        // A minimum of 100 gives 100, and the next call, with 0, counts on to 101. On a connection
        // failure the reply is the string 0 on the same SerialNCall message, not a failure
        // message.
        XbdApi.SerialNumber("order", 100);
        assertEquals("100", await("XbdAPI", "SerialNCall", 1));
        XbdApi.SerialNumber("order", 0);
        assertEquals("101", await("XbdAPI", "SerialNCall", 2));
        System.setProperty("xbd.server", Backend.closedServer());
        XbdApi.SerialNumber("order", 0);
        assertEquals("0", await("XbdAPI", "SerialNCall", 3));
    }

    @Test
    public void verifyOrderUnpaidUnlessMarkedPaid() {
        init();
        VerifyOrder order = new VerifyOrder();
        order.setOrderId("GPA.2");
        // VerifOrderOrder replies on VfOrderCall, and payState follows what the server holds for
        // the order id.
        XbdApi.VerifOrderOrder(order, "google");
        assertTrue(await("XbdAPI", "VfOrderCall", 1).contains("\"payState\":false"));
        server.markPaid("GPA.2");
        XbdApi.VerifOrderOrder(order, "google");
        assertTrue(await("XbdAPI", "VfOrderCall", 2).contains("\"payState\":true"));
    }

    @Test
    public void pauseAndQuitEndTheOnlineSession() {
        init();
        // Moves the clock 65 s ahead so OnPause ends the session with a duration of about 65 s.
        // The bound of 67 allows for the time the test itself takes.
        TimeUtil.UpdSysTime(TimeUtil.GetCurTime() + 65_000);
        XbdApi.OnPause();
        // OnPause uploads at once. Its end event follows the two start events, at index 2.
        EventTrack end = awaitUpload(1).getEvents().get(2);
        assertEquals("$AppEnd", end.getEvent());
        double seconds = (Double) end.getParam().get("$duration");
        assertTrue(seconds >= 65 && seconds <= 67);

        // OnResume starts a new session, so the quit 10 s later reports about 10 s. In the second
        // upload the end event comes first.
        XbdApi.OnResume();
        TimeUtil.UpdSysTime(TimeUtil.GetCurTime() + 10_000);
        XbdApi.OnAppQuit();
        end = awaitUpload(2).getEvents().get(0);
        assertEquals("$AppEnd", end.getEvent());
        seconds = (Double) end.getParam().get("$duration");
        assertTrue(seconds >= 10 && seconds <= 12);
    }

    @Test
    public void callsBeforeInitAreIgnored() {
        XbdApi.SetPlatform(1);
        long now = System.currentTimeMillis();
        // Before init, GetSysTime is at least the local clock.
        assertTrue(XbdApi.GetSysTime() >= now);
        XbdApi.FbLogin(activity, "fb-token");
        XbdApi.UserSet(new ApiMapParam());
        XbdApi.UserGet(Arrays.asList("name"));
        XbdApi.CheckVersion(new GameVerParam());
        XbdApi.SerialNumber("order", 1);
        XbdApi.OnPause();
        XbdApi.OnResume();
        XbdApi.OnAppQuit();
        // No call here may reach the server or send any Unity message.
        assertEquals(0, server.requests());
        assertEquals(0, UnityMessages.all().size());
    }
}
