// Stand-in for Play Integrity's manager (IntegrityManager): it answers a token that carries the
// request's nonce and the app's package, as Base64 of a small JSON, for the game server to check.
package U;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    public Task<e_2> a(d_2 request) {
        try {
            String payload = new JSONObject().put("nonce", request.nonce)
                    .put("packageName", context.getPackageName()).toString();
            return Tasks.forResult(new e_2(Base64.encodeToString(payload.getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
