/*
 * Stand-in for Google sign-in's account (com.google.android.gms.auth.api.signin): the one local
 * stand-in account. The game reads nothing from it.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    GoogleSignInAccount() {
    }
}
