/*
 * Sets up the Robolectric environment the SDK clients run in. start configures a Game with the
 * test credentials, launches a BackendServer around it, puts the server's address in the
 * xbd.server system property and then calls playUnity. playUnity installs a fully set-up activity
 * as UnityPlayer.currentActivity and sets MediationUtil.Platform to 1.
 */
package com.jg.sdk.mediation;

import android.app.Activity;

import com.hy.game.Game;
import com.hy.server.BackendServer;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;

/** Plays Unity's part in the tests: an activity, Platform 1, and for the backend clients a backend stand-in. */
public class Backend {
    public static final String SECRET_ID = "xbdtestsecretid1";
    public static final String SECRET_KEY = "xbdtestsecretkey";

    public static BackendServer start() throws Exception {
        Game game = new Game();
        game.setSecretId(SECRET_ID);
        game.setSecretKey(SECRET_KEY);
        BackendServer server = new BackendServer(game);
        // The property is set before playUnity and before any client is initialised; the caller
        // owns the returned server and must stop it.
        System.setProperty("xbd.server", server.start());
        playUnity();
        return server;
    }

    /** Makes the game's activity current and turns its messages on; returns the activity. */
    public static Activity playUnity() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationUtil.Platform = 1;
        return UnityPlayer.currentActivity;
    }

    /** A local port that nothing listens on. */
    public static String closedServer() throws Exception {
        // Port 0 lets the OS choose a free port, and closing the socket at the end of the try
        // block leaves that port with no listener.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }
}
