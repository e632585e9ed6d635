/*
 * Stand-in for Google Play services' Scope (com.google.android.gms.common.api): a permission the
 * game asks of the stand-in account, which grants every one. Only the members the game calls.
 */
package com.google.android.gms.common.api;

public class Scope {

    public Scope(String scopeUri) {
    }
}
