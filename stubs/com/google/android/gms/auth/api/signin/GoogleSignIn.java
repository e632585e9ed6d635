/*
 * Stand-in for Google sign-in (com.google.android.gms.auth.api.signin): no Google account
 * service. One local stand-in account; it is signed out when the process starts, is signed in
 * when the sign-in screen (GoogleSignInClient.getSignInIntent) answers with data, then stays
 * signed in for the process (silent sign-in succeeds) until GoogleSignInClient.signOut. Only the
 * members the game calls.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    /** The signed-in account, or null while signed out. */
    static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** The sign-in screen's answer: its data signs the local account in; none means cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new Task<>(null, new ApiException(12501, "Sign-in cancelled"));
        }
        if (account == null) {
            account = new GoogleSignInAccount();
        }
        return new Task<>(account, null);
    }
}
