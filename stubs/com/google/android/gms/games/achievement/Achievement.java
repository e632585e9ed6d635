/*
 * Stand-in for Play Games' Achievement (com.google.android.gms.games.achievement): one
 * achievement as a load lists it. Only the members the game calls.
 */
package com.google.android.gms.games.achievement;

public class Achievement {

    private final String achievementId;
    private final int state;

    public Achievement(String achievementId, int state) {
        this.achievementId = achievementId;
        this.state = state;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getState() {
        return state;
    }
}
