/*
 * Runs a device integrity check in the background. It fetches a challenge from the lobby, appends
 * the install id, and hashes the result with SHA-1 into a 40-character hex nonce. It then asks the
 * Play Integrity API for a token bound to that nonce. When that request succeeds, the token is
 * passed to IntegrityValidateAsyncHttpRequest. Every failure before the token request returns "".
 */
package com.renvirex.xmobile.platform1;

import android.os.AsyncTask;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class IntegrityCheckAsyncHttpRequest extends AsyncTask<Void, Void, String> {

    private XmobileActivity contextReference;

    @Override
    protected String doInBackground(Void... voids) {
        String urlString = ServerConnection.addLoginParamatersToUrl(ServerConnection.getLobbyUrl()
                + "?action=IntegrityCheck");
        String result;
        try {
            result = HttpRequestHelper.getStringfromURL(urlString);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // An empty reply means there is no challenge, so no token is requested.
        if ("".equals(result))
            return "";

        // Appending the install id ties the nonce to this installation as well as to the server
        // challenge.
        String nonce = result + ServerConnection.getInstallId();

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        messageDigest.update(nonce.getBytes());
        byte[] messageDigestBytes = messageDigest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < messageDigestBytes.length; i++) {
            hexString.append(
                    Integer.toString((messageDigestBytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        nonce = hexString.toString();
        IntegrityManager integrityManager = IntegrityManagerFactory.create(contextReference);
        if (integrityManager != null) {
            Task<IntegrityTokenResponse> integrityTokenResponse =
                    integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build());
            // The listener runs after doInBackground has returned, so validation starts from that
            // callback and not from this task's result.
            integrityTokenResponse.addOnCompleteListener(new OnCompleteListener<IntegrityTokenResponse>() {
                @Override
                public void onComplete(Task<IntegrityTokenResponse> task) {
                    if (task.isSuccessful()) {
                        new IntegrityValidateAsyncHttpRequest(contextReference, task.getResult().token()).execute();
                    } else {
                        // A failed token request is only logged; nothing retries it.
                        Timber.e(task.getException());
                    }
                }
            });
        }
        else
        {
            return "";
        }
        return nonce;
    }

    IntegrityCheckAsyncHttpRequest(XmobileActivity context) {
        this.contextReference = context;
    }
}
