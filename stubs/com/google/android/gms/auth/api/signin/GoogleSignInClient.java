/*
 * Stand-in for Google sign-in's client (com.google.android.gms.auth.api.signin): signs the local
 * stand-in account in and out (see GoogleSignIn). Only the members the game calls.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.StandInActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Succeeds only while the account is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.account == null) {
            return new Task<>(null, new ApiException(4, "Sign-in required"));
        }
        return new Task<>(GoogleSignIn.account, null);
    }

    public Intent getSignInIntent() {
        return StandInActivity.intent(context);
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        return new Task<>(null, null);
    }
}
