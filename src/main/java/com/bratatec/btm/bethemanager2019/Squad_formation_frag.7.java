package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This fragment keeps the lineup as a map from field position (0 to 25) to player. It rebuilds the
 * lineup whenever the formation changes, and each position's use is flagged by one of the
 * pos_N_active fields.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {
    /**
     * Keys are field positions 0 to 25. newHashPlayer always fills position 0, and other keys
     * exist only for positions active in the current formation.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<Integer, Player>();
    /**
     * Uses the same keys as lineup_hash_player, each mapped to that player's getId_jog(). It is
     * rebuilt from scratch at the end of newHashPlayer, so after a formation change the two maps
     * hold the same keys.
     */
    private HashMap<Integer, Integer> lineupnum_hash_ballpos =  new HashMap<Integer, Integer>();
    /**
     * Boxed Booleans start out null, and newHashPlayer unboxes every one of them, so each flag
     * must hold true or false before it runs.
     */
    protected Boolean pos_1_active, pos_2_active, pos_3_active, pos_4_active, pos_5_active, pos_6_active, pos_7_active, pos_8_active, pos_9_active, pos_10_active, pos_11_active, pos_12_active, pos_13_active, pos_14_active, pos_15_active, pos_16_active, pos_17_active, pos_18_active, pos_19_active, pos_20_active, pos_21_active, pos_22_active, pos_23_active, pos_24_active, pos_25_active;
    /**
     * Formation index. Values 0 to 49 have their own branches below, and any other value falls
     * through to the final else branches.
     */
    private int formation_chosed;


    // Marks the field positions used by the chosen formation, then rebuilds the lineup.
    private void changeLineupHash() {
        // Three independent chains each turn on a slice of positions: 1–5, then 6–20, then 21–25.
        // Each listed formation gets ten flags, so with position 0 the lineup has eleven. For
        // example, formation 0 sets 1,2,4,5 + 11,12,14,15 + 22,24. Flags are only ever set to true
        // here, so flags left from a previous formation must be cleared before this call or they
        // stay active.
        if (this.formation_chosed == 0 || this.formation_chosed == 1 || this.formation_chosed == 2 ||
                this.formation_chosed == 3 || this.formation_chosed == 4 || this.formation_chosed == 5 ||
                this.formation_chosed == 6 || this.formation_chosed == 7 || this.formation_chosed == 8 ||
                this.formation_chosed == 9 || this.formation_chosed == 10 || this.formation_chosed == 11 ||
                this.formation_chosed == 12 || this.formation_chosed == 13 || this.formation_chosed == 14 ||
                this.formation_chosed == 15 || this.formation_chosed == 16 || this.formation_chosed == 17 ||
                this.formation_chosed == 18 || this.formation_chosed == 19 || this.formation_chosed == 20 || this.formation_chosed == 49) {
            // Formations 0–20 and 49 use four of positions 1–5, leaving 3 empty.
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if(this.formation_chosed == 21 || this.formation_chosed == 22 || this.formation_chosed == 23 ||
                this.formation_chosed == 24 || this.formation_chosed == 25 || this.formation_chosed == 26 ||
                this.formation_chosed == 27 || this.formation_chosed == 28 || this.formation_chosed == 29 ||
                this.formation_chosed == 30 || this.formation_chosed == 31 || this.formation_chosed == 32 ||
                this.formation_chosed == 33 || this.formation_chosed == 34) {
            // Formations 21–34 use all five of positions 1–5.
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        } else if(this.formation_chosed == 35 || this.formation_chosed == 36 || this.formation_chosed == 37 ||
                this.formation_chosed == 38 || this.formation_chosed == 39 || this.formation_chosed == 40 ||
                this.formation_chosed == 41 || this.formation_chosed == 42 || this.formation_chosed == 43 ||
                this.formation_chosed == 44 || this.formation_chosed == 45 || this.formation_chosed == 46 ||
                this.formation_chosed == 47 || this.formation_chosed == 48) {
            // Formations 35–48 use only the middle three of positions 1–5.
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }
        // Each branch sets two to five of positions 6–20, sized so that this chain plus the other
        // two totals ten flags.
        if(this.formation_chosed == 35) {
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 36) {
            pos_6_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 37) {
            pos_6_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 38) {
            pos_6_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 39) {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 40) {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 41) {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 42) {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 43) {
            pos_17_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_19_active = true;
        } else if(this.formation_chosed == 44) {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 45) {
            pos_6_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 46) {
            pos_6_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_10_active = true;
        } else if(this.formation_chosed == 47) {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 48) {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 49) {
            pos_12_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 0) {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 1) {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 2) {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 3) {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 4) {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 5) {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 6) {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 7) {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 8) {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 9) {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 10) {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 11) {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 12) {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        } else if(this.formation_chosed == 13) {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        } else if(this.formation_chosed == 14) {
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 15) {
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 16) {
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 17) {
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 18) {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 19) {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 20) {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 21) {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 22) {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 23) {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 24) {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 25) {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        } else if(this.formation_chosed == 26) {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        } else if(this.formation_chosed == 27) {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 28) {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 29) {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 30) {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        } else if(this.formation_chosed == 31) {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 32) {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        } else if(this.formation_chosed == 33) {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        } else {
            // Reached by formation 34 and by any value not listed above. A value outside 0–49 gets
            // nothing from the first chain, so it ends up with only 17, 8, 19 and 23 active.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        // Formation 49 is the only one taking four of positions 21–25; it takes just two from
        // 6–20.
        if(this.formation_chosed == 49) {
            pos_21_active = true; pos_22_active = true;
            pos_24_active = true; pos_25_active = true;
        } else if(this.formation_chosed == 0 || this.formation_chosed == 1 || this.formation_chosed == 2 ||
                this.formation_chosed == 3 || this.formation_chosed == 4 || this.formation_chosed == 5 ||
                this.formation_chosed == 6 || this.formation_chosed == 28 || this.formation_chosed == 29 ||
                this.formation_chosed == 30 || this.formation_chosed == 31 || this.formation_chosed == 32 ||
                this.formation_chosed == 33 || this.formation_chosed == 34 || this.formation_chosed == 35 ||
                this.formation_chosed == 36 || this.formation_chosed == 37 || this.formation_chosed == 38 ||
                this.formation_chosed == 39 || this.formation_chosed == 40 || this.formation_chosed == 41) {
            // Two of positions 21–25 for formations whose first two chains gave eight flags, e.g.
            // formation 28 gets 5 + 3.
            pos_22_active = true; pos_24_active = true;
        } else if(this.formation_chosed == 7 || this.formation_chosed == 8 || this.formation_chosed == 9 ||
                this.formation_chosed == 10 || this.formation_chosed == 11 || this.formation_chosed == 12 ||
                this.formation_chosed == 13 || this.formation_chosed == 42 || this.formation_chosed == 43 ||
                this.formation_chosed == 44 || this.formation_chosed == 45 || this.formation_chosed == 46 ||
                this.formation_chosed == 47 || this.formation_chosed == 48) {
            // Three of positions 21–25 for formations whose first two chains gave seven flags,
            // e.g. formation 42 gets 3 + 4.
            pos_21_active = true; pos_23_active = true; pos_25_active = true;
        } else {
            // Only position 23 for formations 14–27 and every unlisted value. Each listed one
            // already has nine flags, e.g. formation 21 gets 5 + 4.
            pos_23_active = true;
        }
        // Must run after every flag is set, because newHashPlayer reads the flags to decide which
        // positions receive players.
        newHashPlayer();
    }

    // Reassigns the current players, in position order, to the active positions.
    private void newHashPlayer() {
        // Collects the current players in ascending position order, skipping empty positions. The
        // n-th player on the field therefore keeps its rank and fills the n-th active position of
        // the new formation.
        ArrayList<Player> lineup_arrayList = new ArrayList<Player>();
        // Added without a null check. Position 0 must hold a player; otherwise null lands at
        // position 0 and the id loop at the end throws.
        lineup_arrayList.add(lineup_hash_player.get(0));
        if(lineup_hash_player.get(1) != null) {
            lineup_arrayList.add(lineup_hash_player.get(1));
        }
        if(lineup_hash_player.get(2) != null) {
            lineup_arrayList.add(lineup_hash_player.get(2));
        }
        if(lineup_hash_player.get(3) != null) {
            lineup_arrayList.add(lineup_hash_player.get(3));
        }
        if(lineup_hash_player.get(4) != null) {
            lineup_arrayList.add(lineup_hash_player.get(4));
        }
        if(lineup_hash_player.get(5) != null) {
            lineup_arrayList.add(lineup_hash_player.get(5));
        }
        if(lineup_hash_player.get(6) != null) {
            lineup_arrayList.add(lineup_hash_player.get(6));
        }
        if(lineup_hash_player.get(7) != null) {
            lineup_arrayList.add(lineup_hash_player.get(7));
        }
        if(lineup_hash_player.get(8) != null) {
            lineup_arrayList.add(lineup_hash_player.get(8));
        }
        if(lineup_hash_player.get(9) != null) {
            lineup_arrayList.add(lineup_hash_player.get(9));
        }
        if(lineup_hash_player.get(10) != null) {
            lineup_arrayList.add(lineup_hash_player.get(10));
        }
        if(lineup_hash_player.get(11) != null) {
            lineup_arrayList.add(lineup_hash_player.get(11));
        }
        if(lineup_hash_player.get(12) != null) {
            lineup_arrayList.add(lineup_hash_player.get(12));
        }
        if(lineup_hash_player.get(13) != null) {
            lineup_arrayList.add(lineup_hash_player.get(13));
        }
        if(lineup_hash_player.get(14) != null) {
            lineup_arrayList.add(lineup_hash_player.get(14));
        }
        if(lineup_hash_player.get(15) != null) {
            lineup_arrayList.add(lineup_hash_player.get(15));
        }
        if(lineup_hash_player.get(16) != null) {
            lineup_arrayList.add(lineup_hash_player.get(16));
        }
        if(lineup_hash_player.get(17) != null) {
            lineup_arrayList.add(lineup_hash_player.get(17));
        }
        if(lineup_hash_player.get(18) != null) {
            lineup_arrayList.add(lineup_hash_player.get(18));
        }
        if(lineup_hash_player.get(19) != null) {
            lineup_arrayList.add(lineup_hash_player.get(19));
        }
        if(lineup_hash_player.get(20) != null) {
            lineup_arrayList.add(lineup_hash_player.get(20));
        }
        if(lineup_hash_player.get(21) != null) {
            lineup_arrayList.add(lineup_hash_player.get(21));
        }
        if(lineup_hash_player.get(22) != null) {
            lineup_arrayList.add(lineup_hash_player.get(22));
        }
        if(lineup_hash_player.get(23) != null) {
            lineup_arrayList.add(lineup_hash_player.get(23));
        }
        if(lineup_hash_player.get(24) != null) {
            lineup_arrayList.add(lineup_hash_player.get(24));
        }
        if(lineup_hash_player.get(25) != null) {
            lineup_arrayList.add(lineup_hash_player.get(25));
        }
        int position;
        position = 0;
        // Cleared only after the list is built, since the list is the only source for the new
        // assignment. Positions not active in the new formation disappear from the map.
        lineup_hash_player.clear();
        // Worked example: going from formation 0 (0,1,2,4,5,11,12,14,15,22,24) to formation 21
        // (0,1,2,3,4,5,11,12,14,15,23) moves the player at 4 to 3, 5 to 4, 11 to 5, 12 to 11, 14
        // to 12, 15 to 14, 22 to 15 and 24 to 23.
        lineup_hash_player.put(0, lineup_arrayList.get(position));
        position += 1;
        // Each active flag takes the next player from the list. The list must hold at least one
        // player per active position plus position 0, or get throws IndexOutOfBoundsException.
        // Players beyond the number of active positions are dropped.
        if(pos_1_active) {
            lineup_hash_player.put(1, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_2_active) {
            lineup_hash_player.put(2, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_3_active) {
            lineup_hash_player.put(3, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_4_active) {
            lineup_hash_player.put(4, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_5_active) {
            lineup_hash_player.put(5, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_6_active) {
            lineup_hash_player.put(6, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_7_active) {
            lineup_hash_player.put(7, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_8_active) {
            lineup_hash_player.put(8, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_9_active) {
            lineup_hash_player.put(9, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_10_active) {
            lineup_hash_player.put(10, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_11_active) {
            lineup_hash_player.put(11, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_12_active) {
            lineup_hash_player.put(12, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_13_active) {
            lineup_hash_player.put(13, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_14_active) {
            lineup_hash_player.put(14, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_15_active) {
            lineup_hash_player.put(15, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_16_active) {
            lineup_hash_player.put(16, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_17_active) {
            lineup_hash_player.put(17, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_18_active) {
            lineup_hash_player.put(18, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_19_active) {
            lineup_hash_player.put(19, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_20_active) {
            lineup_hash_player.put(20, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_21_active) {
            lineup_hash_player.put(21, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_22_active) {
            lineup_hash_player.put(22, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_23_active) {
            lineup_hash_player.put(23, lineup_arrayList.get(position));
            position += 1;
        }
        if(pos_24_active) {
            lineup_hash_player.put(24, lineup_arrayList.get(position));
            position += 1;
        }
        // Last slot, so position is not advanced further.
        if(pos_25_active) {
            lineup_hash_player.put(25, lineup_arrayList.get(position));
        }
        // Built only from the new lineup map, so ids of players whose positions were dropped are
        // removed as well.
        lineupnum_hash_ballpos.clear();
        for(Map.Entry<Integer, Player> entry : lineup_hash_player.entrySet() ) {
            lineupnum_hash_ballpos.put(entry.getKey(), entry.getValue().getId_jog());
        }
    }

}
