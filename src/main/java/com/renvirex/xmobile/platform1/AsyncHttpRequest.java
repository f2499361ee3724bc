package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import java.io.IOException;

import timber.log.Timber;

/**
 * Sends a GET to the given URL and answers its status code, 0 when the request fails.
 */
public class AsyncHttpRequest extends AsyncTask<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... url) {
        try {
            return HttpRequestHelper.getHttpStatusCodefromURL(url[0]);
        } catch (IOException e) {
            Timber.e(e);
            return 0;
        }
    }
}
