package com.bratatec.btm.bethemanager2019;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds each side's formation state: which of the 25 positions are active, the players in them,
 * the bench, and how many players sit in defence, midfield and attack.
 */
public class Match {

    /**
     * These counts are raised once per active position: defence for positions 1 to 5, midfield for
     * 6 to 20, attack for 21 to 25.
     */
    private int numATK_away;
    private int numATK_home;
    private int numDEF_away;
    private int numDEF_home;
    private int numMED_away;
    private int numMED_home;
    private int id_home;

    /**
     * These flags are unboxed in plain if tests, so each one must be non-null before
     * fillUserLineUp runs, or it throws NullPointerException.
     */
    private Boolean pos_1_active_home;
    private Boolean pos_2_active_home;
    private Boolean pos_3_active_home;
    private Boolean pos_4_active_home;
    private Boolean pos_5_active_home;
    private Boolean pos_6_active_home;
    private Boolean pos_7_active_home;
    private Boolean pos_8_active_home;
    private Boolean pos_9_active_home;
    private Boolean pos_10_active_home;
    private Boolean pos_11_active_home;
    private Boolean pos_12_active_home;
    private Boolean pos_13_active_home;
    private Boolean pos_14_active_home;
    private Boolean pos_15_active_home;
    private Boolean pos_16_active_home;
    private Boolean pos_17_active_home;
    private Boolean pos_18_active_home;
    private Boolean pos_19_active_home;
    private Boolean pos_20_active_home;
    private Boolean pos_21_active_home;
    private Boolean pos_22_active_home;
    private Boolean pos_23_active_home;
    private Boolean pos_24_active_home;
    private Boolean pos_25_active_home;
    /**
     * Keys are slot numbers: 0 is the goalkeeper and 1 to 25 are positions. Only active positions
     * get an entry, so the map holds the goalkeeper plus one entry per active flag.
     */
    private HashMap<Integer, Player> actualLineup_home;
    private ArrayList<Player> subs_home;

    /**
     * The away flags follow the same rule: each must be non-null before fillUserLineUp reads it.
     */
    private Boolean pos_1_active_away;
    private Boolean pos_2_active_away;
    private Boolean pos_3_active_away;
    private Boolean pos_4_active_away;
    private Boolean pos_5_active_away;
    private Boolean pos_6_active_away;
    private Boolean pos_7_active_away;
    private Boolean pos_8_active_away;
    private Boolean pos_9_active_away;
    private Boolean pos_10_active_away;
    private Boolean pos_11_active_away;
    private Boolean pos_12_active_away;
    private Boolean pos_13_active_away;
    private Boolean pos_14_active_away;
    private Boolean pos_15_active_away;
    private Boolean pos_16_active_away;
    private Boolean pos_17_active_away;
    private Boolean pos_18_active_away;
    private Boolean pos_19_active_away;
    private Boolean pos_20_active_away;
    private Boolean pos_21_active_away;
    private Boolean pos_22_active_away;
    private Boolean pos_23_active_away;
    private Boolean pos_24_active_away;
    private Boolean pos_25_active_away;
    private HashMap<Integer, Player> actualLineup_away;
    private ArrayList<Player> subs_away;


    /**
     * Builds one side's lineup from the user's saved lineup. Only team_id picks the side, and the
     * players always come from the user's saved lineup. Slot 0 is the goalkeeper; slots 1 to 25
     * are filled only when that side's position flag is set. The role counters are raised for each
     * filled slot, and bench players are added to the subs list.
     */
    private void fillUserLineUp (Context c, int team_id, ArrayList<Player> team_players) {
        SQLHandler_lineup sqlh_lineup = new SQLHandler_lineup(c);
        HashMap<Integer, Integer> user_lineup = sqlh_lineup.getLineup();
        // Each handler is closed right after its single read, so no database handle stays open
        // while the lineup is built.
        sqlh_lineup.close();
        SQLHandler_player sqlh_player = new SQLHandler_player(c);
        // The player map is keyed like the saved lineup: 1 is the goalkeeper, 2 onward are the
        // outfield players in order, and 12 onward are the bench. A key missing from it yields
        // null from HashMap.get, and that null is stored in the lineup as it is.
        HashMap<Integer, Player> user_lineup_players = sqlh_player.getLineup18PlayerHash(user_lineup);
        sqlh_player.close();

        // Any team_id other than id_home fills the away side.
        if (team_id == id_home){
            // index of the next player to take from the user's lineup
            int positioncounter;
            // clear home lineup
            actualLineup_home.clear();

            // add GK
            actualLineup_home.put(0, user_lineup_players.get(1));

            // Positions 1 to 5 count as defence, 6 to 20 as midfield and 21 to 25 as attack. The
            // goalkeeper in slot 0 is counted in none of them and is never passed to
            // setStrenghAttributes.
            if (pos_1_active_home){
                actualLineup_home.put(1, user_lineup_players.get(2));
                // The last argument is true for the home side and false for the away side.
                setStrenghAttributes(1, user_lineup_players.get(2), true);
                // The role counters are only incremented here, never reset, so each call adds to
                // whatever value they already hold.
                numDEF_home++;
                // Key 1 is the goalkeeper, so position 1 takes key 2 and the next active position
                // starts at key 3. When position 1 is off, the first active position takes key 2.
                // For example, with positions 1, 4 and 6 active they get keys 2, 3 and 4.
                positioncounter = 3;
            } else {
                positioncounter = 2;
            }
            if (pos_2_active_home){
                // Outfield players are taken from consecutive keys in position order. Ten active
                // positions use keys 2 to 11, which keeps them clear of the bench keys that start
                // at 12.
                actualLineup_home.put(2, user_lineup_players.get(positioncounter));
                setStrenghAttributes(2, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            if (pos_3_active_home){
                actualLineup_home.put(3, user_lineup_players.get(positioncounter));
                setStrenghAttributes(3, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            if (pos_4_active_home){
                actualLineup_home.put(4, user_lineup_players.get(positioncounter));
                setStrenghAttributes(4, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            if (pos_5_active_home){
                actualLineup_home.put(5, user_lineup_players.get(positioncounter));
                setStrenghAttributes(5, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numDEF_home++;
            }
            // Midfield starts here and runs to position 20.
            if (pos_6_active_home){
                actualLineup_home.put(6, user_lineup_players.get(positioncounter));
                setStrenghAttributes(6, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_7_active_home){
                actualLineup_home.put(7, user_lineup_players.get(positioncounter));
                setStrenghAttributes(7, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_8_active_home){
                actualLineup_home.put(8, user_lineup_players.get(positioncounter));
                setStrenghAttributes(8, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_9_active_home){
                actualLineup_home.put(9, user_lineup_players.get(positioncounter));
                setStrenghAttributes(9, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_10_active_home){
                actualLineup_home.put(10, user_lineup_players.get(positioncounter));
                setStrenghAttributes(10, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_11_active_home){
                actualLineup_home.put(11, user_lineup_players.get(positioncounter));
                setStrenghAttributes(11, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_12_active_home){
                actualLineup_home.put(12, user_lineup_players.get(positioncounter));
                setStrenghAttributes(12, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_13_active_home){
                actualLineup_home.put(13, user_lineup_players.get(positioncounter));
                setStrenghAttributes(13, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_14_active_home){
                actualLineup_home.put(14, user_lineup_players.get(positioncounter));
                setStrenghAttributes(14, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_15_active_home){
                actualLineup_home.put(15, user_lineup_players.get(positioncounter));
                setStrenghAttributes(15, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_16_active_home){
                actualLineup_home.put(16, user_lineup_players.get(positioncounter));
                setStrenghAttributes(16, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_17_active_home){
                actualLineup_home.put(17, user_lineup_players.get(positioncounter));
                setStrenghAttributes(17, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_18_active_home){
                actualLineup_home.put(18, user_lineup_players.get(positioncounter));
                setStrenghAttributes(18, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_19_active_home){
                actualLineup_home.put(19, user_lineup_players.get(positioncounter));
                setStrenghAttributes(19, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            if (pos_20_active_home){
                actualLineup_home.put(20, user_lineup_players.get(positioncounter));
                setStrenghAttributes(20, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numMED_home++;
            }
            // Attack starts here and runs to position 25.
            if (pos_21_active_home){
                actualLineup_home.put(21, user_lineup_players.get(positioncounter));
                setStrenghAttributes(21, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            if (pos_22_active_home){
                actualLineup_home.put(22, user_lineup_players.get(positioncounter));
                setStrenghAttributes(22, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            if (pos_23_active_home){
                actualLineup_home.put(23, user_lineup_players.get(positioncounter));
                setStrenghAttributes(23, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            if (pos_24_active_home){
                actualLineup_home.put(24, user_lineup_players.get(positioncounter));
                setStrenghAttributes(24, user_lineup_players.get(positioncounter), true);
                positioncounter++;
                numATK_home++;
            }
            // This is the last position, so positioncounter is not advanced.
            if (pos_25_active_home){
                actualLineup_home.put(25, user_lineup_players.get(positioncounter));
                setStrenghAttributes(25, user_lineup_players.get(positioncounter), true);
                numATK_home++;
            }
            int sub_pos = 0;
            // The bench holds min(team_players.size() - 11, 7) players, read from keys 12 upward.
            // A squad of 15 gives 4 subs (keys 12 to 15), a squad of 20 gives 7 (keys 12 to 18),
            // and 11 or fewer gives none because the bound is zero or negative. team_players is
            // used only for its size.
            while (sub_pos < team_players.size() - 11  && sub_pos < 7){
                // subs_home is appended to and not cleared here, unlike actualLineup_home, so
                // anything already in it stays in front of these players.
                subs_home.add(user_lineup_players.get(sub_pos +12));
                sub_pos++;
            }

        } else {
            // index of the next player to take from the user's lineup
            int positioncounter;
            // clear away lineup
            actualLineup_away.clear();
            // add GK
            actualLineup_away.put(0, user_lineup_players.get(1));
            if (pos_1_active_away){
                actualLineup_away.put(1, user_lineup_players.get(2));
                // false marks these attributes as belonging to the away side.
                setStrenghAttributes(1, user_lineup_players.get(2), false);
                numDEF_away++;
                // The away side uses the same key offsets as the home side: key 1 is the
                // goalkeeper and the first active outfield position takes key 2.
                positioncounter = 3;
            } else {
                positioncounter = 2;
            }
            if (pos_2_active_away){
                actualLineup_away.put(2, user_lineup_players.get(positioncounter));
                setStrenghAttributes(2, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            if (pos_3_active_away){
                actualLineup_away.put(3, user_lineup_players.get(positioncounter));
                setStrenghAttributes(3, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            if (pos_4_active_away){
                actualLineup_away.put(4, user_lineup_players.get(positioncounter));
                setStrenghAttributes(4, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            // Position 5 is the last defensive slot; from position 6 on, the away midfield count
            // is raised instead.
            if (pos_5_active_away){
                actualLineup_away.put(5, user_lineup_players.get(positioncounter));
                setStrenghAttributes(5, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numDEF_away++;
            }
            if (pos_6_active_away){
                actualLineup_away.put(6, user_lineup_players.get(positioncounter));
                setStrenghAttributes(6, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_7_active_away){
                actualLineup_away.put(7, user_lineup_players.get(positioncounter));
                setStrenghAttributes(7, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_8_active_away){
                actualLineup_away.put(8, user_lineup_players.get(positioncounter));
                setStrenghAttributes(8, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_9_active_away){
                actualLineup_away.put(9, user_lineup_players.get(positioncounter));
                setStrenghAttributes(9, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_10_active_away){
                actualLineup_away.put(10, user_lineup_players.get(positioncounter));
                setStrenghAttributes(10, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_11_active_away){
                actualLineup_away.put(11, user_lineup_players.get(positioncounter));
                setStrenghAttributes(11, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_12_active_away){
                actualLineup_away.put(12, user_lineup_players.get(positioncounter));
                setStrenghAttributes(12, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_13_active_away){
                actualLineup_away.put(13, user_lineup_players.get(positioncounter));
                setStrenghAttributes(13, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_14_active_away){
                actualLineup_away.put(14, user_lineup_players.get(positioncounter));
                setStrenghAttributes(14, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_15_active_away){
                actualLineup_away.put(15, user_lineup_players.get(positioncounter));
                setStrenghAttributes(15, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_16_active_away){
                actualLineup_away.put(16, user_lineup_players.get(positioncounter));
                setStrenghAttributes(16, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_17_active_away){
                actualLineup_away.put(17, user_lineup_players.get(positioncounter));
                setStrenghAttributes(17, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_18_active_away){
                actualLineup_away.put(18, user_lineup_players.get(positioncounter));
                setStrenghAttributes(18, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_19_active_away){
                actualLineup_away.put(19, user_lineup_players.get(positioncounter));
                setStrenghAttributes(19, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_20_active_away){
                actualLineup_away.put(20, user_lineup_players.get(positioncounter));
                setStrenghAttributes(20, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numMED_away++;
            }
            if (pos_21_active_away){
                actualLineup_away.put(21, user_lineup_players.get(positioncounter));
                setStrenghAttributes(21, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            if (pos_22_active_away){
                actualLineup_away.put(22, user_lineup_players.get(positioncounter));
                setStrenghAttributes(22, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            if (pos_23_active_away){
                actualLineup_away.put(23, user_lineup_players.get(positioncounter));
                setStrenghAttributes(23, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            if (pos_24_active_away){
                actualLineup_away.put(24, user_lineup_players.get(positioncounter));
                setStrenghAttributes(24, user_lineup_players.get(positioncounter), false);
                positioncounter++;
                numATK_away++;
            }
            // This is the last position, so positioncounter is not advanced.
            if (pos_25_active_away){
                actualLineup_away.put(25, user_lineup_players.get(positioncounter));
                setStrenghAttributes(25, user_lineup_players.get(positioncounter), false);
                numATK_away++;
            }

            int sub_pos = 0;
            // Same bench rule as the home side: min(team_players.size() - 11, 7) players from keys
            // 12 upward.
            while (sub_pos < team_players.size() - 11  && sub_pos < 7){
                // subs_away is appended to and not cleared here.
                subs_away.add(user_lineup_players.get(sub_pos +12));
                sub_pos++;
            }
        }
    }

}
