/*
 * Stand-in for Google Sign-In (play-services-auth): the signed-in account, built from the
 * picker's result intent by GoogleSignIn.getSignedInAccountFromIntent.
 */
package com.google.android.gms.auth.api.signin;

/**
 * The picked account's e-mail and id.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String id;

    GoogleSignInAccount(String email, String id) {
        this.email = email;
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }
}
