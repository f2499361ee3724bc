/*
 * Drives the splash screen and the not-connected screen through Robolectric and reads which
 * activity each one starts next. On its first run, the splash screen launches XmobileActivity
 * after a delay and stores splashscreenShown in the preferences. A later splash start finds that
 * flag and launches the game at once.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    /**
     * Takes the next started intent off the activity's queue, so a second call sees only later
     * starts; answers null when nothing was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartWaitsThenOpensTheGameAndLaterStartsOpenItAtOnce() throws Exception {
        Robolectric.buildActivity(Activity.class).setup(); // warms the host up, so the wait below counts
        Activity splash = Robolectric.buildActivity(XmobileSplashscreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loadingProgress).getVisibility());
        assertNull(started(splash));
        // Peeking leaves the intent in the queue, so started() below can still read it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(XmobileActivity.class.getName(), started(splash));
        assertTrue(prefs.getBoolean("splashscreenShown", false));
        assertTrue(splash.isFinishing());

        // With splashscreenShown set, setup alone already starts the game, without any wait.
        Activity later = Robolectric.buildActivity(XmobileSplashscreenActivity.class).setup().get();
        assertEquals(XmobileActivity.class.getName(), started(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void notConnectedScreenTriesAgainOrCancels() {
        Activity screen = Robolectric.buildActivity(XmobileConnectionErrorActivity.class).setup().get();
        screen.findViewById(R.id.tryAgain).performClick();
        assertEquals(XmobileActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(XmobileConnectionErrorActivity.class).setup().get();
        // Cancel finishes the screen without starting anything.
        screen.findViewById(R.id.cancel).performClick();
        assertNull(started(screen));
        assertTrue(screen.isFinishing());
    }
}
