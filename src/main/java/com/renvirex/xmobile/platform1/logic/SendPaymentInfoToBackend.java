/*
 * Requests a backend URL on a background task. It shows each message from the JSON array reply as
 * a long toast, then loads finalURL, which is fixed at construction, in the activity's browser.
 * The background request class gets this object, which links doHttpRequest and finish.
 */
package com.renvirex.xmobile.platform1.logic;

import android.widget.Toast;

import com.renvirex.xmobile.platform1.HttpRequestHelper;
import com.renvirex.xmobile.platform1.SendPaymentInfoToBackendAsyncHttpRequest;
import com.renvirex.xmobile.platform1.XmobileActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class SendPaymentInfoToBackend {

    private XmobileActivity context;

    private String finalURL;
    
    public SendPaymentInfoToBackend(XmobileActivity context, String finalURL) {
        super();
        this.context = context;
        this.finalURL = finalURL;
    }

    public void sendPaymentStuffToBackend(String backendURL) {
        SendPaymentInfoToBackendAsyncHttpRequest request = new SendPaymentInfoToBackendAsyncHttpRequest(this);
        request.execute(backendURL);
    }

    public String doHttpRequest(String backendURL) {
        // Stays empty when the fetch throws IOException, so finish then shows nothing and does not
        // navigate.
        String result = "";
        try {
            result = HttpRequestHelper.getStringfromURL(backendURL);
        } catch (IOException e) {
            Timber.e(e);
        }
        return result;
    }

    public void finish(String result) {
        if (result.length() != 0) {
            try {
                JSONArray json = new JSONArray(result);
                if (json.length() > 0) {
                    String[] messages = new String[json.length()];
                    for (int i = 0; i < json.length(); i++) {
                        // Each element must be an array with at least three entries. Otherwise
                        // JSONException ends the loop, and the later toasts and loadUrl are
                        // skipped.
                        messages[i] = json.getJSONArray(i).getString(2);
                        // Keeps only the text before the first '|': "Paid|ref" becomes "Paid".
                        messages[i] = messages[i].split("\\|")[0];
                        Toast.makeText(context, messages[i], Toast.LENGTH_LONG).show();
                    }
                    // Runs only after every element showed its toast, so an empty "[]" leaves the
                    // browser where it is.
                    context.browser.loadUrl(finalURL);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
