/*
 * Stand-in for Google Play Games (com.google.android.gms.games): no Play Games service. The
 * clients work for the local stand-in account of the sign-in stand-in; achievements unlocked and
 * scores submitted are kept for the process. Only the members the game calls.
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

public class Games {

    private Games() {
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, account);
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, account);
    }

    /** How a call fails without a signed-in account. */
    static Exception signInRequired() {
        return new ApiException(4, "Sign-in required");
    }
}
