// Stand-in for Google sign-in: the signed-in account and its granted scopes are kept in this
// device's preferences; nobody is signed in at first.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignIn {
    public static final String ACTION_CONSENT = "com.google.android.gms.auth.CONSENT";
    private static Context context;

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    static void signIn(Context context, String name, Set<String> scopes) {
        store(context).edit().putString("account", name).putStringSet("scopes", scopes).commit();
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        context = activity.getApplicationContext();
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The account picker's result: a success that signs in the account it names
     * (KEY_ACCOUNT_NAME) with the scopes it carries, else a failure with its status code.
     */
    public static GoogleSignInResult fromPickerResult(Intent data) {
        String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        ArrayList<String> scopes = data.getStringArrayListExtra(GoogleSignInClient.EXTRA_SCOPES);
        if (name == null || scopes == null) {
            return new GoogleSignInResult(new Status(data.getIntExtra("status", GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        signIn(context, name, new HashSet<>(scopes));
        return new GoogleSignInResult(Status.RESULT_SUCCESS);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = store(context).getString("account", null);
        return name == null ? null
                : new GoogleSignInAccount(name, store(context).getStringSet("scopes", new HashSet<>()));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        for (Scope scope : scopes) {
            if (!account.scopes.contains(scope.getScopeUri())) return false;
        }
        return true;
    }

    /** Opens the consent screen for the caller's result and grants the scopes to the account. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        Set<String> granted = new HashSet<>(account.scopes);
        for (Scope scope : scopes) granted.add(scope.getScopeUri());
        signIn(activity, account.name, granted);
        activity.startActivityForResult(new Intent(ACTION_CONSENT), requestCode);
    }
}
