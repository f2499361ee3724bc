/*
 * Registers the device with the lobby from a background thread and expects a reply of the form
 * "deviceId|accessSalt". On the main thread it stores both parts in preferences and in
 * ServerConnection, logs in at "/", and saves the MD5 of the registration parameters. Any
 * exception in that sequence shows the not-connected dialog.
 */
package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import java.io.IOException;

import timber.log.Timber;

/**
 * Async task for registering a new lobby account.
 */
public class RegisterLobbyAccountAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Reference to the activity.
     *
     */
    private XmobileActivity contextReference;

    @Override
    protected String doInBackground(Void... params) {
        XmobileActivity context = contextReference;
        try {
            return HttpRequestHelper.getStringfromURL(context.getLobbyUrl() + "?action=Register&"
                    + context.getRegistrationParameters());
        } catch (NullPointerException npe) {
            Timber.e(npe.toString());
        } catch (IOException ioe) {
            Timber.e(ioe.toString());
        }
        // Reached only when the request threw. The empty result then fails the split in
        // onPostExecute, which shows the not-connected screen.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        XmobileActivity context = contextReference;
        try {
            // A reply of "abc123|s4lt" splits into ["abc123", "s4lt"]. A reply with no "|" has no
            // index 1, so the lookup there throws.
            String[] splitResult = result.split("\\|");
            context.sharedPrefs.edit().putString("deviceId", splitResult[0]).apply();
            ServerConnection.setInstallId(splitResult[0]);
            context.sharedPrefs.edit().putString("accessSalt", splitResult[1]).apply();
            ServerConnection.setAccessSalt(splitResult[1]);

            // Login runs only after the id and salt are saved, so it uses the new values.
            context.login("/");

            // The hash is stored only if login returned without throwing.
            context.sharedPrefs.edit().putString("credentialStringHash",
                    HashUtil.md5(context.getRegistrationParameters())).apply();
        } catch (Exception e) {
            Timber.e( e.getLocalizedMessage());
            context.showNotConnectedDialog();
        }
    }

    RegisterLobbyAccountAsyncTask(XmobileActivity context) {
        this.contextReference = context;
    }

}
