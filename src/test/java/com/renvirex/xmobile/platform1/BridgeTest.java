package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.CookieManager;

import org.junit.Test;

public class BridgeTest extends AppTestBase {

    private static String encoded(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void pageBridgeChangesSettingsAccountsAndShares() throws Exception {
        registered();
        XmobileActivity activity = start();
        XmobileActivity.JavaScriptInterface page = bridge(activity);

        String newBase = "https://localhost:" + server.port() + "/game2";
        page.changeBaseUrl(newBase);
        assertEquals(newBase, ServerConnection.getBaseUrl());
        assertTrue(lastUrl(activity).startsWith(newBase + "/home?i=install1&h="));
        page.changeBaseUrl("https://example.invalid/game");
        assertEquals(newBase, ServerConnection.getBaseUrl());

        CookieManager.getInstance().setCookie(base, "session=1");
        activity.loadPage("/quest", false);
        page.throwAwaySessionCookies();
        assertNull(CookieManager.getInstance().getCookie(base));
        assertTrue(lastUrl(activity).startsWith(newBase + "/quest?i=install1&h="));
        assertTrue(lastUrl(activity).contains("&f=1"));

        page.overwriteConfigValue("lobbyUrl", "https://localhost:1/lobby");
        assertEquals("https://localhost:1/lobby", new ConfigReader(activity, "xmobile.config", "debug.config").getConfigValue("lobbyUrl"));
        page.overwriteConfigValue("lobbyUrl", lobby);

        page.sendEmail(encoded("Join me"), encoded("Play with me"), "mail-1");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Play with me", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Join me", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("javascript:viral.reward('mail\\u002d1')", lastUrl(activity));
        Thread bridgeThread = new Thread(() -> page.sendSms(encoded("Play too"), "x'); alert('1"));
        bridgeThread.start();
        bridgeThread.join();
        assertTrue(lastUrl(activity).startsWith("javascript:viral.reward('mail")); // not on the bridge thread
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertEquals("Play too", sms.getStringExtra("sms_body"));
        assertEquals("javascript:viral.reward('x\\u0027\\u0029\\u003b\\u0020alert\\u0028\\u00271')", lastUrl(activity));

        page.useLocalAssets(true);
        assertTrue(activity.localAssetsEnabled);
        assertTrue(prefs.getBoolean("localAssetsEnabled", false));
        assertFalse(page.facebookId());
        prefs.edit().putString("access_token", "fb").commit();
        assertTrue(page.facebookId());

        page.registerNewAccount();
        waitFor(() -> !prefs.getString("deviceId", "").isEmpty() && !"install1".equals(prefs.getString("deviceId", "")));
        assertEquals(prefs.getString("deviceId", ""), ServerConnection.getInstallId());
        assertTrue(server.salts.containsKey(ServerConnection.getInstallId()));
    }
}
