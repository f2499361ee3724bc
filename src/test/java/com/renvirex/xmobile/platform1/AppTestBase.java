/*
 * Prepares each test against a local game server: before a test it starts the server, writes its
 * lobby and game URLs into the app's preferences, clears the static connection and billing state,
 * and grants permissions; after a test it drains queued background requests before stopping the
 * server. Subclasses start the activity, read the WebView's last URL and call the page bridge
 * through the helpers here, and poll with waitFor.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import gameserver.GameServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.PreferencesAccess;

/** Starts the game-server stand-in on a free port and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GameServer server;
    protected String lobby;
    protected String base;
    protected SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port; server.port() then reports the one chosen, so the URLs
        // below use it.
        server = new GameServer(0, null, null);
        lobby = "https://localhost:" + server.port() + "/lobby";
        base = "https://localhost:" + server.port() + "/game";
        prefs = PreferencesAccess.getSharedPreferences(RuntimeEnvironment.getApplication());
        // commit, not apply, writes before returning, so the overrides are stored before the
        // activity starts.
        prefs.edit().putString("lobbyUrl", lobby).putString("baseUrl", base).putString("httpsUrl", base).commit();
        // ServerConnection is used through static methods, so these resets keep one test's
        // identity and credentials from leaking into the next.
        ServerConnection.setInstallId(null);
        ServerConnection.setAccessSalt(null);
        ServerConnection.setHtaccessAuth(null, null);
        // Called only after the preference writes and resets above.
        ServerConnection.init();
        // Empties the billing client's static catalogue and owned collections, so products from
        // one test don't show up in another.
        BillingClient.catalogue.clear();
        BillingClient.owned.clear();
        grantInstallPermissions();
    }

    /** The permissions that Android grants at install. */
    static void grantInstallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
    }

    @After
    public void stopServer() throws Exception {
        FutureTask<Void> queued = new FutureTask<>(() -> null); // the app's queued requests end on this server
        // A no-op task on the serial executor completes only after every AsyncTask queued before
        // it; a wait past 10 s throws TimeoutException and fails the teardown.
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get(10, TimeUnit.SECONDS);
        server.stop();
    }

    /** An install that the server registered and the app stored, as a later start finds it. */
    protected String registered() {
        // The server's salts map and the stored deviceId and accessSalt keys carry the same pair,
        // install1 and salt1.
        server.salts.put("install1", "salt1");
        prefs.edit().putString("deviceId", "install1").putString("accessSalt", "salt1").commit();
        return "install1";
    }

    protected XmobileActivity start() {
        // setup runs create through resume, so onCreate and onResume have run when this returns.
        return Robolectric.buildActivity(XmobileActivity.class).setup().get();
    }

    protected static String lastUrl(XmobileActivity activity) {
        return shadowOf(activity.browser).getLastLoadedUrl();
    }

    protected static XmobileActivity.JavaScriptInterface bridge(XmobileActivity activity) {
        // Returns the object registered under the name Android; the cast fails if another type was
        // registered there.
        return (XmobileActivity.JavaScriptInterface) shadowOf(activity.browser).getJavascriptInterface("Android");
    }

    /** Where each of the app's background threads stands: its top frame and the app's own frames. */
    private static String backgroundWork() {
        StringBuilder work = new StringBuilder();
        Thread.getAllStackTraces().forEach((thread, frames) -> {
            // Only threads named AsyncTask that have a stack are reported; returning from the
            // lambda skips the rest.
            if (!thread.getName().startsWith("AsyncTask") || frames.length == 0) return;
            work.append(thread.getName()).append(' ').append(thread.getState()).append(" at ").append(frames[0]);
            // Frames are joined innermost first with " < ", so A < B means A was called from B.
            work.append(" in ").append(Arrays.stream(frames).filter(f -> f.getClassName().startsWith("com.renvirex"))
                    .map(String::valueOf).collect(Collectors.joining(" < "))).append("; ");
        });
        return work.toString();
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds returns at once;
        // after 500 rounds of 20 ms idle plus 20 ms sleep the test fails with the background
        // thread positions.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) fail("timed out; background work: " + backgroundWork());
            // idleFor moves the looper's clock forward 20 ms, so posts delayed up to that point
            // become due and run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
