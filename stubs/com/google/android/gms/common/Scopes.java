/*
 * Stand-in for Google Play services' Scopes (com.google.android.gms.common): the names of the
 * scopes the game asks for. Only the members the game calls.
 */
package com.google.android.gms.common;

public class Scopes {

    public static final String PROFILE = "profile";
    public static final String GAMES = "games";

    private Scopes() {
    }
}
