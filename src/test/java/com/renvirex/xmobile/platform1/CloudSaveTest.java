/*
 * Drives the page's cloud-save bridge calls through an account picker under Robolectric: each test
 * starts the activity, opens the picker by asking to load, feeds a result back with receiveResult,
 * and then polls until the WebView's last loaded URL is the expected javascript callback into
 * androidBridge.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CloudSaveTest extends AppTestBase {

    /** The page asks to load while nobody is signed in: the account picker opens. */
    private Intent openPicker(XmobileActivity activity) throws InterruptedException {
        // Asking to load before this login finishes would race the start-up requests.
        waitFor(() -> !prefs.getString("credentialStringHash", "").isEmpty()); // the first start's login has loaded
        bridge(activity).iCloudLoad();
        // The picker is started asynchronously, so the test polls for it rather than reading it at
        // once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void signInThroughThePickerSaveLoadAndSignOut() throws Exception {
        XmobileActivity activity = start();
        XmobileActivity.JavaScriptInterface page = bridge(activity);
        assertFalse(page.iCloudIsActive());
        Intent picker = openPicker(activity);
        // An OK result that names an account signs in; the app then loads and answers through the
        // page callback.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent(picker).putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.org"));
        // The load after sign-in answers with an empty argument, since nothing has been saved in
        // this test yet.
        waitFor(() -> "javascript:androidBridge._iCloudLoaded('')".equals(lastUrl(activity)));
        assertTrue(page.iCloudIsActive());

        // The saved string must come back unchanged through the load callback.
        page.iCloudSave("level7");
        waitFor(() -> "javascript:androidBridge._iCloudSaved(true)".equals(lastUrl(activity)));
        page.iCloudLoad();
        waitFor(() -> "javascript:androidBridge._iCloudLoaded('level7')".equals(lastUrl(activity)));

        page.forceSignOut();
        // Polled, since the signed-in state may change only after main-looper work has run.
        waitFor(() -> !page.iCloudIsActive());
    }

    @Test
    public void cancelledPickerAnswersAnEmptyLoad() throws Exception {
        XmobileActivity activity = start();
        Intent picker = openPicker(activity);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, new Intent());
        // No waitFor here: the cancelled path answers during receiveResult itself and also sets
        // allowReloadOnResume.
        assertEquals("javascript:androidBridge._iCloudLoaded('')", lastUrl(activity));
        assertTrue(activity.allowReloadOnResume);
    }

    @Test
    public void missingDriveScopeAsksForConsentThenLoads() throws Exception {
        XmobileActivity activity = start();
        Intent picker = openPicker(activity);
        // The scope list holds only the games-lite scope, so the scope needed for saving is
        // missing.
        ArrayList<String> gamesOnly = new ArrayList<>(List.of(Games.SCOPE_GAMES_LITE.getScopeUri()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent(picker)
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.org").putStringArrayListExtra("scopes", gamesOnly));
        // The app answers the missing scope by starting a second activity for a result, the
        // consent screen.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null data Intent is enough for the consent result; the load then goes ahead.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        waitFor(() -> "javascript:androidBridge._iCloudLoaded('')".equals(lastUrl(activity)));
    }
}
