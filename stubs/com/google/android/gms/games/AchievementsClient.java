/*
 * Stand-in for Play Games' AchievementsClient (com.google.android.gms.games): achievements
 * unlocked are kept for the process, and a load lists them as unlocked. The achievements screen
 * is not rebuilt: its intent opens a screen that closes at once. Only the members the game calls.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.StandInActivity;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AchievementsClient {

    private static final Set<String> UNLOCKED = new LinkedHashSet<>();

    private final Context context;
    private final GoogleSignInAccount account;

    AchievementsClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public void unlock(String achievementId) {
        if (account != null) {
            synchronized (UNLOCKED) {
                UNLOCKED.add(achievementId);
            }
        }
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        if (account == null) {
            return new Task<>(null, Games.signInRequired());
        }
        List<Achievement> achievements = new ArrayList<>();
        synchronized (UNLOCKED) {
            // state 0: unlocked
            for (String id : UNLOCKED) {
                achievements.add(new Achievement(id, 0));
            }
        }
        return new Task<>(new AnnotatedData<>(new AchievementBuffer(achievements)), null);
    }

    public Task<Intent> getAchievementsIntent() {
        if (account == null) {
            return new Task<>(null, Games.signInRequired());
        }
        return new Task<>(StandInActivity.intent(context), null);
    }
}
