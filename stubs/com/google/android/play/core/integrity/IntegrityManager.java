// Stand-in for Play Integrity's manager: it answers a token that carries the
// request's nonce and the app's package, as Base64 of a small JSON, for the game server to check.
package com.google.android.play.core.integrity;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegrityManager {
    private final Context context;

    IntegrityManager(Context context) {
        this.context = context;
    }

    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        try {
            String payload = new JSONObject().put("nonce", request.nonce)
                    .put("packageName", context.getPackageName()).toString();
            return Tasks.forResult(new IntegrityTokenResponse(Base64.encodeToString(payload.getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
