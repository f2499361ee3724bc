/*
 * Checks the app's helper classes against the game server, preferences and base URL that
 * AppTestBase supplies: URL signing in ServerConnection, config lookup in ConfigReader, the HTTP
 * and JSON request helpers, HashUtil.md5 and the device description in Identifikation.
 * ServerConnection keeps the install id, access salt and htaccess credentials in static state, so
 * each test sets the values it relies on before it calls the helpers.
 */
package com.renvirex.xmobile.platform1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelpersTest extends AppTestBase {

    @Test
    public void serverUrlsAreSignedOnce() {
        // The install id and access salt feed the signature: h must equal md5 of the id, the salt
        // and the t timestamp written into the same URL.
        ServerConnection.setInstallId("install1");
        ServerConnection.setAccessSalt("salt1");
        String url = ServerConnection.addLoginParametersToUrl(base + "/home?x=1", true);
        Uri uri = Uri.parse(url);
        String t = uri.getQueryParameter("t");
        assertEquals("install1", uri.getQueryParameter("i"));
        assertEquals(HashUtil.md5("install1salt1" + t), uri.getQueryParameter("h"));
        assertEquals("1", uri.getQueryParameter("f"));
        assertEquals("0", uri.getQueryParameter("m"));
        assertNotNull(uri.getQueryParameter("tic"));
        // Cutting one character before "check=" drops the '&'; adding it back gives everything
        // ahead of "check=", which is the text the check digest covers.
        String unchecked = url.substring(0, url.indexOf("check=") - 1);
        assertEquals(HashUtil.md5("CHECK_SALT_PLACEHOLDER" + unchecked + "&"), uri.getQueryParameter("check"));
        // Login parameters are appended after the existing query, with i first and then h.
        assertTrue(url.startsWith(base + "/home?x=1&i=install1&h="));

        // Signing a URL that is already signed must not add a second set; splitting on "&i=" shows
        // that only one is there.
        String again = ServerConnection.addLoginParamatersToUrl(url);
        assertEquals(1, again.split("&i=").length - 1);
        assertFalse(ServerConnection.addLoginParamatersToUrl(base + "/home?menu=false").contains("m=0"));

        // Without an install id, only tic and a 32-character check digest are appended.
        ServerConnection.setInstallId(null);
        assertTrue(ServerConnection.addLoginParamatersToUrl(base + "/home").matches(".*/home\\?tic=\\d+&check=\\w{32}"));
    }

    @Test
    public void configPrefersTheSettingAndParsesLines() {
        ConfigReader config = new ConfigReader(RuntimeEnvironment.getApplication(), "xmobile.config", "debug.config");
        // A key missing from the config gives an empty string, not null.
        assertEquals("0", config.getConfigValue("isAmazonApp"));
        assertEquals("", config.getConfigValue("appPublicKey"));
        assertEquals("", config.getConfigValue("unknown"));
        // A lobbyUrl stored in the preferences wins over the config files; once it is removed, the
        // file value comes back.
        assertEquals(lobby, config.getConfigValue("lobbyUrl"));
        prefs.edit().remove("lobbyUrl").commit();
        assertEquals("https://localhost:8443/lobby", config.getConfigValue("lobbyUrl"));
    }

    @Test
    public void helpersAnswerStatusBodyErrorBodyAndNullOnFailure() throws Exception {
        assertEquals(200, HttpRequestHelper.getHttpStatusCodefromURL(base + "/home"));
        // The server rejects this signature with 403, and the helper returns that status instead
        // of throwing.
        assertEquals(403, HttpRequestHelper.getHttpStatusCodefromURL(base + "/home?i=unknown&h=0&t=0"));
        assertEquals("<html><body>/game/home</body></html>", HttpRequestHelper.getStringfromURL(base + "/home"));
        String root = "https://localhost:" + server.port();
        // For a 404 the POST helper returns the error body, while getStringfromURL throws
        // IOException.
        assertEquals("Not found: /nowhere", HttpRequestHelper.httpsPostRequest(root + "/nowhere", "a=1"));
        try {
            HttpRequestHelper.getStringfromURL(root + "/nowhere");
            throw new AssertionError("no exception");
        } catch (IOException expected) {
        }

        // After the server restarts with basic credentials, the helpers send whatever
        // setHtaccessAuth set: the matching pair gets 200 and a wrong password gets 401.
        ServerConnection.setHtaccessAuth("tester", "secret");
        server.stop();
        server = new gameserver.GameServer(0, "tester", "secret");
        assertEquals(200, HttpRequestHelper.getHttpStatusCodefromURL("https://localhost:" + server.port() + "/game/home"));
        ServerConnection.setHtaccessAuth("tester", "wrong");
        assertEquals(401, HttpRequestHelper.getHttpStatusCodefromURL("https://localhost:" + server.port() + "/game/home"));

        // getJSONfromURL answers null both for an HTML body and for a port where nothing listens.
        assertNull(JSONHelper.getJSONfromURL("https://localhost:" + server.port() + "/game/home"));
        assertNull(JSONHelper.getJSONfromURL("https://localhost:1/game/home"));
    }

    @Test
    public void md5RemovesLineBreaksAndTabsFirst() {
        assertEquals("187ef4436122d1cc2f40dc2b92f0eba0", HashUtil.md5("ab"));
        // Carriage returns, newlines and tabs are stripped before hashing, so both inputs give the
        // digest of "ab".
        assertEquals(HashUtil.md5("ab"), HashUtil.md5("\r\na\n\n\tb\t"));
    }

    @Test
    public void identifikationDescribesTheDevice() {
        Identifikation id = new Identifikation(RuntimeEnvironment.getApplication());
        assertEquals(android.os.Build.MODEL, id.getModel());
        assertEquals("en_US", id.getLocale());
        assertEquals("1.0", id.getVersion());
        // No serial is available under the Robolectric device.
        assertNull(id.getSerial());
    }
}
