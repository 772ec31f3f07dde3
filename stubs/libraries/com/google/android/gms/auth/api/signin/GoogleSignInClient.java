/*
 * Stand-in for Google Sign-In (play-services-auth): the client that gives the intent asking for
 * an account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Made by GoogleSignIn.getClient.
 */
public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /**
     * An intent with GoogleSignIn.ACTION_SIGN_IN. Its result intent is expected to carry
     * GoogleSignIn.EXTRA_EMAIL and GoogleSignIn.EXTRA_ID.
     */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }
}
