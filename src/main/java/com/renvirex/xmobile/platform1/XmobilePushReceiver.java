/*
 * Reacts to a new Firebase messaging token by logging it and building the backend updatePushId URL
 * with the token and login parameters. It then hands that URL to SendPushId together with the
 * shared preferences.
 */
package com.renvirex.xmobile.platform1;

import android.content.SharedPreferences;

import com.renvirex.xmobile.platform1.logic.SendPushId;
import com.google.firebase.messaging.FirebaseMessagingService;

import preferences.PreferencesAccess;
import timber.log.Timber;

public class XmobilePushReceiver extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.i("New Push Token: %s", token);
        // Any exception is printed and swallowed, so a token refresh never fails from here.
        try {
            String url = ServerConnection.addLoginParamatersToUrl(ServerConnection.getBaseUrl() + "/player/updatePushId/?type=android_fcm&pushId=" + token);
            Timber.i("Sending android_fcm push id to backend: " + url);

            SharedPreferences sharedPrefs = PreferencesAccess.getSharedPreferences(this);
            SendPushId sendPushId = new SendPushId(token, sharedPrefs);
            sendPushId.sendIdToBackend(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
