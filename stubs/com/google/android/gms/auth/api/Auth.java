// Stand-in for Google sign-in's Auth entry: reads the account picker's result.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static class GoogleSignInApi {
        /** Null for no data, else the account picker's result. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return data == null ? null : com.google.android.gms.auth.api.signin.GoogleSignIn.fromPickerResult(data);
        }
    }
}
