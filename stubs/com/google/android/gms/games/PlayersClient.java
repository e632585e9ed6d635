/*
 * Stand-in for Play Games' PlayersClient (com.google.android.gms.games): the current player is
 * the local stand-in account's. Only the members the game calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient {

    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return new Task<>(null, Games.signInRequired());
        }
        return new Task<>(new Player(), null);
    }
}
