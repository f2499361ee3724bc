/*
 * Sends a Play Integrity token to the lobby's IntegrityValidate action, with login parameters
 * added, and returns the response body. An IOException is printed and gives "".
 */
package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import java.io.IOException;

public class IntegrityValidateAsyncHttpRequest extends AsyncTask<Void, Void, String> {

    private String token;
    private XmobileActivity contextReference;

    @Override
    protected String doInBackground(Void... voids) {
        String result = "";
        String urlString = ServerConnection.addLoginParamatersToUrl(ServerConnection.getLobbyUrl()
                + "?action=IntegrityValidate&token=" + token);

        try {
            result = HttpRequestHelper.getStringfromURL(urlString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    IntegrityValidateAsyncHttpRequest(XmobileActivity context, String token) {
        this.contextReference = context;
        this.token = token;
    }
}
