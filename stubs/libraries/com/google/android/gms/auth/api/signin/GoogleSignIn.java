/*
 * Stand-in for Google Sign-In (play-services-auth): a plain sign-in service. The sign-in intent
 * asks for an account; the picker's result intent carries the picked account's e-mail and id
 * under EXTRA_EMAIL and EXTRA_ID, which getSignedInAccountFromIntent reads back.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Entry point of the sign-in stand-in. Nothing is stored, so there is never a last account.
 */
public final class GoogleSignIn {

    /** Action of the intent that asks for an account. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Extra of the picker's result intent holding the picked account's e-mail. */
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EXTRA_EMAIL";
    /** Extra of the picker's result intent holding the picked account's id. */
    public static final String EXTRA_ID = "com.google.android.gms.auth.api.signin.EXTRA_ID";
    /** Status code of a cancelled or missing result. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /**
     * A null intent or one without the e-mail and id extras gives a task that fails with
     * ApiException(SIGN_IN_CANCELLED).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_EMAIL) || !data.hasExtra(EXTRA_ID)) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_ID)), null);
    }
}
