/*
 * Runs SendPushId.doHttpRequest on a background thread and passes its integer result to finish on
 * the main thread.
 */
package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import com.renvirex.xmobile.platform1.logic.SendPushId;

public class SendPushIdAsyncHttpRequest extends AsyncTask<String, Void, Integer> {

    SendPushId sendPushId;

    @Override
    protected Integer doInBackground(String... parameters) {
        // Only the first parameter is used, so execute needs at least one argument.
        return sendPushId.doHttpRequest(parameters[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        sendPushId.finish(result);
    }

    public SendPushIdAsyncHttpRequest(SendPushId sendPushId) {
        this.sendPushId = sendPushId;
    }
}
