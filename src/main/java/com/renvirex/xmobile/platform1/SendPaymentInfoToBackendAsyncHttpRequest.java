/*
 * Runs SendPaymentInfoToBackend.doHttpRequest on a background thread and passes its string result
 * to finish on the main thread.
 */
package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import com.renvirex.xmobile.platform1.logic.SendPaymentInfoToBackend;

public class SendPaymentInfoToBackendAsyncHttpRequest extends AsyncTask<String, Void, String> {

    SendPaymentInfoToBackend sendInfo;

    @Override
    protected String doInBackground(String... actionAndUrlParameters) {
        // Only the first argument is used, so execute must be given at least one string.
        return sendInfo.doHttpRequest(actionAndUrlParameters[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        sendInfo.finish(result);
    }

    public SendPaymentInfoToBackendAsyncHttpRequest(SendPaymentInfoToBackend sendInfo) {
        this.sendInfo = sendInfo;
    }
}
