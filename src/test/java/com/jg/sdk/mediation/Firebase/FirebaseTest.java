/*
 * Tests the Firebase Analytics and Auth wrappers under Robolectric. Each test makes a call, runs
 * the main looper with idle(0) so asynchronous results are delivered, and then checks either the
 * messages sent to the FirebaseEvent object or the current user. Every test starts from a fresh
 * activity with Auth initialised and signed out. As the assertions show, CheckLogin returns true
 * when nobody is signed in and false once a user is.
 */
package com.jg.sdk.mediation.Firebase;

import static com.jg.sdk.mediation.UnityMessages.idle;
import static com.jg.sdk.mediation.UnityMessages.of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.jg.sdk.mediation.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Backend.playUnity();
        Auth.Init();
        // Signing out first means every test begins with CheckLogin true, whatever user an earlier
        // test left signed in.
        Auth.loginOut();
    }

    /** A new email account, signed in. */
    private static String register(String email) {
        // createEmail both registers and signs in. The result arrives through the looper, so
        // idle(0) must run before curUser is read.
        Auth.createEmail(email, "secret-1");
        idle(0);
        return email;
    }

    @Test
    public void analyticsCallsReachTheSdk() {
        Analytics.Init();
        Bundle params = new Bundle();
        params.putInt("level", 3);
        Analytics.addEvent("level_up", params);
        Analytics.setDefault(params);
        Analytics.setUserProperty("tier", "gold");
        Analytics.setUserId("player-1");
        FirebaseAnalytics sdk = FirebaseAnalytics.getInstance(activity);
        // Only the newest recorded event is checked, so events logged earlier in the run do not
        // affect the assertion.
        assertEquals("level_up", sdk.events.get(sdk.events.size() - 1).first);
        assertEquals(3, sdk.events.get(sdk.events.size() - 1).second.getInt("level"));
        assertEquals(params, sdk.defaultParameters);
        assertEquals("gold", sdk.userProperties.get("tier"));
        assertEquals("player-1", sdk.userId);
    }

    @Test
    public void anonymousLoginSignsInAUser() throws Exception {
        assertTrue(Auth.CheckLogin());
        Auth.loginAnonymously();
        idle(0);
        // A successful login sends callLogin with an empty text.
        assertEquals(Arrays.asList(""), of("FirebaseEvent", "callLogin"));
        assertFalse(Auth.CheckLogin());
        assertTrue(Auth.curUser().isAnonymous());
    }

    @Test
    public void createEmailOnceOnly() {
        register("ann@example.com");
        assertEquals(Arrays.asList(""), of("FirebaseEvent", "callRegister"));
        register("ann@example.com");
        // Registering the same email a second time fails, and the error text is passed on
        // unchanged as callRegisterError.
        assertEquals(Arrays.asList("The email address is already in use by another account."), of("FirebaseEvent", "callRegisterError"));
    }

    @Test
    public void loginEmailNeedsTheRightPassword() throws Exception {
        register("bob@example.com");
        String registered = Auth.curUser().getUid();
        Auth.loginOut();
        Auth.loginEmail("bob@example.com", "wrong");
        idle(0);
        assertEquals(Arrays.asList("The password is invalid."), of("FirebaseEvent", "callLoginError"));
        // A failed login leaves nobody signed in, so CheckLogin stays true.
        assertTrue(Auth.CheckLogin());
        Auth.loginEmail("bob@example.com", "secret-1");
        idle(0);
        assertEquals(Arrays.asList(""), of("FirebaseEvent", "callLogin"));
        assertEquals(registered, Auth.curUser().getUid());
    }

    @Test
    public void credentialsLinkToTheCurrentUserAndUnlink() throws Exception {
        Auth.loginAnonymously();
        idle(0);
        FirebaseUser user = Auth.curUser();
        Auth.emailCredential("cat@example.com", "secret-2");
        Auth.googleCredential("google-id-token");
        Auth.facebookCredential("facebook-token");
        idle(0);
        // All three credentials link to the anonymous user captured above, so its provider set
        // grows from none to three ids.
        assertEquals(new HashSet<>(Arrays.asList("password", "google.com", "facebook.com")), user.getProviderIds());

        Auth.unLink("google.com");
        idle(0);
        assertEquals(Arrays.asList(""), of("FirebaseEvent", "callUnLink"));
        // Unlinking a provider that is already gone reports callUnLinkError rather than succeeding
        // a second time.
        Auth.unLink("google.com");
        idle(0);
        assertEquals(Arrays.asList("User was not linked to an account with the given provider."), of("FirebaseEvent", "callUnLinkError"));

        Auth.loginOut();
        Auth.loginEmail("cat@example.com", "secret-2");
        idle(0);
        // Signing in with the linked email credential returns the anonymous user's uid, which
        // shows that linking kept one account.
        assertEquals(user.getUid(), Auth.curUser().getUid());
    }

    @Test
    public void updUserAndDelUserChangeTheAccount() throws Exception {
        register("dan@example.com");
        Auth.updUser(new UserProfileChangeRequest.Builder().setDisplayName("Dan").build());
        idle(0);
        assertEquals("Dan", Auth.curUser().getDisplayName());
        String uid = Auth.curUser().getUid();
        Auth.delUser();
        idle(0);
        // After delUser nobody is signed in, and registering the same email again yields a
        // different uid, so the old account was removed.
        assertTrue(Auth.CheckLogin());
        register("dan@example.com");
        assertNotEquals(uid, Auth.curUser().getUid());
    }

    @Test
    public void loginOutSignsOut() {
        Auth.loginAnonymously();
        idle(0);
        assertFalse(Auth.CheckLogin());
        // loginOut takes effect without running the looper.
        Auth.loginOut();
        assertTrue(Auth.CheckLogin());
    }
}
