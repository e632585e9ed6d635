/*
 * Stand-in for Play Games' Player (com.google.android.gms.games): the local stand-in account's
 * player. The game reads nothing from it.
 */
package com.google.android.gms.games;

public class Player {

    Player() {
    }
}
