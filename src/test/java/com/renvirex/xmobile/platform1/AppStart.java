/*
 * Runs the whole app under Robolectric for inspection rather than assertion: everything is printed
 * to standard out, and the run fails only on an exception.
 */
package com.renvirex.xmobile.platform1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): hosts the app as Android would. It starts the game-server stand-in
 * at the config's port, grants the install-time permissions, launches the launcher activity,
 * follows each activity the app starts and runs the main looper, printing each URL the WebView
 * loads and the tab menu's state.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestBase.grantInstallPermissions();
        // The server binds the port parsed from the lobby URL that ServerConnection reports, so
        // the app's requests reach it without settings changes.
        GameServer server = new GameServer(Uri.parse(ServerConnection.getLobbyUrl()).getPort(), null, null);
        // setup drives create, start and resume, so the splash activity's start-up code has run
        // before the loop begins.
        Activity activity = Robolectric.buildActivity(XmobileSplashscreenActivity.class).setup().get();
        System.out.println("app: started " + activity.getLocalClassName());
        String lastUrl = null;
        // The loop ends once 5 s pass with no new activity; each start resets idleSince, and each
        // pass sleeps 100 ms so background threads can progress.
        for (long idleSince = System.nanoTime(); System.nanoTime() - idleSince < 5_000_000_000L; Thread.sleep(100)) {
            // Runs the tasks posted to the main looper so far, including results posted back from
            // background work.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The started Intent goes to the new activity, so it sees the extras the app put
                // in it.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("app: started " + activity.getLocalClassName());
                idleSince = System.nanoTime();
            }
            if (activity instanceof XmobileActivity && ((XmobileActivity) activity).browser != null) {
                String url = shadowOf(((XmobileActivity) activity).browser).getLastLoadedUrl();
                // Only a change from the last printed URL is shown, so repeated passes don't print
                // the same load twice.
                if (url != null && !url.equals(lastUrl)) System.out.println("webview: " + (lastUrl = url));
            }
        }
        if (activity instanceof XmobileActivity) {
            XmobileActivity game = (XmobileActivity) activity;
            System.out.println("menu: visible=" + game.menu.isVisible() + " selected=" + game.selectedMenuItemIndex);
            // Menu items are read by index from 1 up to getSize inclusive.
            for (int i = 1; i <= game.menu.getSize(); i++) {
                XmobileMenuItem item = game.menu.getItemAtIndex(i);
                System.out.println("menu item " + i + ": " + item.getUrl() + " disabled=" + item.isDisabled() + " badge=" + item.getBadgeNumber());
            }
        }
        // Stops the server so its port is free for the next run.
        server.stop();
    }
}
