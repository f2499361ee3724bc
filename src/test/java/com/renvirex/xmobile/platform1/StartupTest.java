/*
 * Covers what XmobileActivity does on start, pause and resume against the game server from
 * AppTestBase: registration on a first start, then login, the integrity check and device updates
 * on later starts, sending the push id, and the right-to-left menu. These results arrive after the
 * call returns, so tests poll with waitFor for a preference or a server record before they assert.
 * The server logs each request, and requests() counts those whose text contains a given part,
 * which is how the tests prove that a call happened exactly once.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartupTest extends AppTestBase {

    private long requests(String part) {
        return server.requests.stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void firstStartRegistersStoresTheAnswerAndLogsIn() throws Exception {
        // No registered() here, so the activity has to register the device itself.
        XmobileActivity activity = start();
        waitFor(() -> !prefs.getString("credentialStringHash", "").isEmpty());
        String id = prefs.getString("deviceId", "");
        // The stored access salt is the one the server handed out for this device id.
        assertEquals(server.salts.get(id), prefs.getString("accessSalt", ""));
        assertTrue(lastUrl(activity).startsWith(lobby + "/?i=" + id + "&h="));
        assertTrue(lastUrl(activity).contains("&f=1&m=0&tic="));
        assertEquals(HashUtil.md5(activity.getRegistrationParameters()), prefs.getString("credentialStringHash", ""));
        assertEquals(1, requests("action=Register&type=android&device="));
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicLocaleShowsTheMenuRightToLeft() {
        registered();
        XmobileActivity activity = start();
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.findViewById(R.id.menu).getLayoutDirection());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout); // main_with_rtlmenu around main_with_menu
    }

    @Test
    public void failedRegistrationOpensTheNotConnectedScreen() throws Exception {
        // Registration against this lobby URL fails; init is called after the URL is written so
        // that ServerConnection starts from it.
        prefs.edit().putString("lobbyUrl", "https://localhost:" + server.port() + "/nowhere").commit(); // answers 404
        ServerConnection.init();
        XmobileActivity activity = start();
        waitFor(activity::isFinishing);
        assertEquals(XmobileConnectionErrorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Waits and drains the main looper, so a second start would already be queued by now.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity()); // shown once
    }

    @Test
    public void laterStartLogsInAndSendsDeviceInformationOnlyWhenChanged() throws Exception {
        String id = registered();
        // create() alone, without resume, already loads the signed home page on the lobby.
        XmobileActivity activity = Robolectric.buildActivity(XmobileActivity.class).create().get();
        assertTrue(lastUrl(activity).startsWith(lobby + "/home?i=" + id + "&h="));
        waitFor(() -> !prefs.getString("credentialStringHash", "").isEmpty());
        // The server records the device as model, locale and version joined by spaces.
        assertEquals("robolectric en_US 1.0", server.devices.get(id));

        start();
        // A second start logs in again, which makes a second integrity check, but the unchanged
        // device information is not sent again.
        waitFor(() -> requests("IntegrityCheck") == 2);
        assertEquals(1, requests("UpdateDeviceInformation"));
    }

    @Test
    public void loginRunsTheIntegrityCheck() throws Exception {
        String id = registered();
        start();
        waitFor(() -> server.validated.contains(id));
    }

    @Test
    public void grantedNotificationPermissionSendsThePushIdOnceAndRefusedShowsANotice() throws Exception {
        String id = registered();
        XmobileActivity activity = start();
        String[] permission = {Manifest.permission.POST_NOTIFICATIONS};
        // Starting the activity asks for the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                permission, new int[] {PackageManager.PERMISSION_GRANTED});
        // Granting it sends the push id once, which is stored as pushIdSent and equals what the
        // server recorded.
        waitFor(() -> !prefs.getString("pushIdSent", "").isEmpty());
        assertEquals(prefs.getString("pushIdSent", ""), server.pushIds.get(id));
        assertEquals(1, requests("action=UpdatePushId&type=android_fcm&pushId="));

        activity = start();
        // A second activity is refused the permission and shows an alert instead.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                permission, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("No Notifications will be shown in the app",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void pauseLogsOutAndResumeReloadsTheCurrentPage() throws Exception {
        registered();
        ActivityController<XmobileActivity> controller = Robolectric.buildActivity(XmobileActivity.class).setup();
        XmobileActivity activity = controller.get();
        activity.loadPage("/quest", false);
        // Pausing logs the player out on the server.
        controller.pause();
        waitFor(() -> requests("/game/player/logout?i=install1&h=") == 1);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        // Resume reloads the page only when this flag is set.
        activity.allowReloadOnResume = true;
        activity.payclient.billingClient = null; // as a billing-service disconnect leaves it
        // Resume builds a new billing client, reloads the current page signed with f=1, skips the
        // indicator delay on the next request and clears the posted notifications.
        controller.resume();
        assertNotNull(activity.payclient.billingClient);
        assertTrue(lastUrl(activity).startsWith(base + "/quest?i=install1&h="));
        assertTrue(lastUrl(activity).contains("&f=1"));
        assertTrue(activity.showLoadingIndicatorWithoutDelayOnNextRequest);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void newPushTokenIsSentOnce() throws Exception {
        String id = registered();
        ServerConnection.init();
        XmobilePushReceiver receiver = Robolectric.setupService(XmobilePushReceiver.class);
        receiver.onNewToken("token1");
        // The token is sent to the server and stored as pushIdSent.
        waitFor(() -> "token1".equals(prefs.getString("pushIdSent", "")));
        assertEquals("token1", server.pushIds.get(id));
        // Sending the same token again makes no request; the sleep gives a duplicate request time
        // to show in the log.
        receiver.onNewToken("token1");
        Thread.sleep(200);
        assertEquals(1, requests("/game/player/updatePushId/?type=android_fcm&pushId=token1&i=install1"));
    }
}
