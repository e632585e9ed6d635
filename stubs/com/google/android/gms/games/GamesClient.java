/*
 * Stand-in for Play Games' GamesClient (com.google.android.gms.games): there are no Play Games
 * popups to place. Only the members the game calls.
 */
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {

    GamesClient() {
    }

    public void setViewForPopups(View popupView) {
    }
}
