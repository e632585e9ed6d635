/*
 * Stand-in for Play Games' LeaderboardsClient (com.google.android.gms.games): the best score
 * submitted to each leaderboard is kept for the process. The leaderboards screen is not rebuilt:
 * its intent opens a screen that closes at once. Only the members the game calls.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.StandInActivity;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    private static final Map<String, Long> BEST_SCORES = new HashMap<>();

    private final Context context;
    private final GoogleSignInAccount account;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        if (account != null) {
            synchronized (BEST_SCORES) {
                Long best = BEST_SCORES.get(leaderboardId);
                if (best == null || score > best) {
                    BEST_SCORES.put(leaderboardId, score);
                }
            }
        }
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        if (account == null) {
            return new Task<>(null, Games.signInRequired());
        }
        return new Task<>(StandInActivity.intent(context), null);
    }
}
