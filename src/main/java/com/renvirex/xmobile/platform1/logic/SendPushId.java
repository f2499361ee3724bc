/*
 * Reports a push id to a backend once. sendIdToBackend skips the request when the stored
 * "pushIdSent" preference equals this id. finish records the id only after an HTTP 200, so a
 * failed send is tried again on the next call.
 */
package com.renvirex.xmobile.platform1.logic;

import android.content.SharedPreferences;

import com.renvirex.xmobile.platform1.HttpRequestHelper;
import com.renvirex.xmobile.platform1.SendPushIdAsyncHttpRequest;

import java.io.IOException;

import timber.log.Timber;

public class SendPushId {
    protected SharedPreferences prefs;
    protected String pushId;

    public SendPushId(String pushId, SharedPreferences prefs) {
        this.pushId = pushId;
        this.prefs = prefs;
    }

    public boolean isIdAlreadySent() {
        if (prefs != null) {
            String pushIdSent = prefs.getString("pushIdSent", "");
            return pushIdSent.equals(pushId);
        }
        // Without preferences, the id counts as unsent and finish stores nothing, so every call
        // sends again.
        return false;
    }

    public int doHttpRequest(String backendURL) {
        int result;
        Timber.i("Sending push id to backend: starting request");
        try {
            result = HttpRequestHelper.getHttpStatusCodefromURL(backendURL);
        } catch (IOException e) {
            Timber.e(e);
            // 0 marks a failed request; it is not 200, so the id stays unsent.
            result = 0;
        }
        return result;
    }

    public void sendIdToBackend(String backendURL) {
        if(isIdAlreadySent() == false) {
            SendPushIdAsyncHttpRequest request = new SendPushIdAsyncHttpRequest(this);
            request.execute(backendURL);
        }
    }

    public void finish(Integer result) {
        if(result != null && result == 200 && prefs != null) {
            Timber.i("Sending GCM push id to backend: finished request");
            // apply writes in the background, so a read made right after may briefly still see the
            // old value.
            prefs.edit().putString("pushIdSent", pushId).apply();
        }
    }
}
