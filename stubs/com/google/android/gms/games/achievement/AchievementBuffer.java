/*
 * Stand-in for Play Games' AchievementBuffer (com.google.android.gms.games.achievement): the
 * achievements a load returns, to iterate over. Only the members the game calls.
 */
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

public class AchievementBuffer implements Iterable<Achievement> {

    private final List<Achievement> achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    @Override
    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }
}
