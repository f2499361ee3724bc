// Stand-in for Google sign-in's account: its name and the scopes granted to it.
package com.google.android.gms.auth.api.signin;

import java.util.Set;

public class GoogleSignInAccount {
    final String name;
    final Set<String> scopes;

    GoogleSignInAccount(String name, Set<String> scopes) {
        this.name = name;
        this.scopes = scopes;
    }

    public String getEmail() {
        return name;
    }
}
