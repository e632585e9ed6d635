package com.bratatec.btm.bethemanager2019;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that keeps one side's lineup keyed by field position (0 to 25) and rebuilds that side's
 * position-to-player-id map whenever the formation changes.
 */
public class Match_Changes_Formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener{

    private boolean isHome;
    /**
     * Position key to player. Key 0 is always filled, and keys 1 to 25 only where the current
     * formation has an active slot.
     */
    private HashMap<Integer, Player> lineup_hash_player = new HashMap<>();
    /**
     * Position key to player id taken from getId_jog(). It is rebuilt by newHashPlayer only when
     * isHome is true.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    /**
     * Away counterpart of LineUpHomeID. It is rebuilt only when isHome is false.
     */
    private HashMap<Integer,Integer> LineUpAwayID= new HashMap<>();
    /**
     * Formation index. Values 0 to 49 have their own branches in changeLineupHash. Any other value
     * falls through to the final else branches.
     */
    private int formation_chosed;

    /**
     * Boxed flags start as null. Each one must hold true or false before newHashPlayer runs,
     * because its if tests unbox them and a null throws NullPointerException.
     */
    protected Boolean pos_1_active;
    protected Boolean pos_2_active;
    protected Boolean pos_3_active;
    protected Boolean pos_4_active;
    protected Boolean pos_5_active;
    protected Boolean pos_6_active;
    protected Boolean pos_7_active;
    protected Boolean pos_8_active;
    protected Boolean pos_9_active;
    protected Boolean pos_10_active;
    protected Boolean pos_11_active;
    protected Boolean pos_12_active;
    protected Boolean pos_13_active;
    protected Boolean pos_14_active;
    protected Boolean pos_15_active;
    protected Boolean pos_16_active;
    protected Boolean pos_17_active;
    protected Boolean pos_18_active;
    protected Boolean pos_19_active;
    protected Boolean pos_20_active;
    protected Boolean pos_21_active;
    protected Boolean pos_22_active;
    protected Boolean pos_23_active;
    protected Boolean pos_24_active;
    protected Boolean pos_25_active;


    // Marks the field positions used by the chosen formation (defence, midfield, attack), then rebuilds the lineup.
    private void changeLineupHash()
    {
        // Defence slots. Formations 0 to 20 and 49 use four slots (1, 2, 4, 5), 21 to 34 use all
        // five, and 35 to 48 use three (2, 3, 4). A value outside 0 to 49 sets no defence flag.
        if (formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3 ||
                formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 7 ||
                formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 ||
                formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 14 || formation_chosed == 15 ||
                formation_chosed == 16 || formation_chosed == 17 || formation_chosed == 18 || formation_chosed == 19 ||
                formation_chosed == 20 || formation_chosed == 49)
        {
            // This method only ever writes true. A flag left true by a previously chosen formation
            // stays set unless it is cleared before the call, which would fill more slots than the
            // new formation has.
            pos_1_active = true;
            pos_2_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if (formation_chosed == 21 || formation_chosed == 22 || formation_chosed == 23 || formation_chosed == 24 ||
                formation_chosed == 25 || formation_chosed == 26 || formation_chosed == 27 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34)
        {
            pos_1_active = true;
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
            pos_5_active = true;
        }
        else if (formation_chosed == 35 || formation_chosed == 36 || formation_chosed == 37 || formation_chosed == 38 ||
                formation_chosed == 39 || formation_chosed == 40 || formation_chosed == 41 || formation_chosed == 42 ||
                formation_chosed == 43 || formation_chosed == 44 || formation_chosed == 45 || formation_chosed == 46 ||
                formation_chosed == 47 || formation_chosed == 48)
        {
            pos_2_active = true;
            pos_3_active = true;
            pos_4_active = true;
        }

        // Midfield slots, one set per formation. Across the three groups every formation activates
        // ten outfield slots: formation 0 gives 4 + 4 + 2, formation 35 gives 3 + 5 + 2, and
        // formation 14 gives 4 + 5 + 1.
        if (formation_chosed ==49)
        {
            pos_12_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==35)
        {
            pos_6_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_10_active = true;

        }
        else if (formation_chosed ==36)
        {
            pos_6_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==37)
        {
            pos_6_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==38)
        {
            pos_6_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==39)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==40)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==41)
        {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==42)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==43)
        {
            pos_17_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==44)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==45)
        {
            pos_6_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==46)
        {
            pos_6_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_10_active = true;
        }
        else if (formation_chosed ==47)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed==48)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==0)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==1)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==2)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==3)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==4)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==5)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==6)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==7)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==8)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==9)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==10)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==11)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==12)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==13)
        {
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }
        else if (formation_chosed ==14)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==15)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==16)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==17)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==18)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==19)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==20)
        {
            pos_11_active = true;
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==21)
        {
            pos_11_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==22)
        {
            pos_16_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==23)
        {
            pos_11_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==24)
        {
            pos_16_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==25)
        {
            pos_16_active = true;
            pos_12_active = true;
            pos_14_active = true;
            pos_20_active = true;
        }
        else if (formation_chosed ==26)
        {
            pos_11_active = true;
            pos_7_active = true;
            pos_9_active = true;
            pos_15_active = true;
        }
        else if (formation_chosed ==27)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==28)
        {
            pos_12_active = true;
            pos_13_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==29)
        {
            pos_12_active = true;
            pos_8_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==30)
        {
            pos_12_active = true;
            pos_18_active = true;
            pos_14_active = true;
        }
        else if (formation_chosed ==31)
        {
            pos_7_active = true;
            pos_18_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==32)
        {
            pos_7_active = true;
            pos_13_active = true;
            pos_9_active = true;
        }
        else if (formation_chosed ==33)
        {
            pos_17_active = true;
            pos_13_active = true;
            pos_19_active = true;
        }
        else
        {
            // Reached by formation 34 and also by any value outside 0 to 49.
            pos_17_active = true;
            pos_8_active = true;
            pos_19_active = true;
        }

        // Attack slots. Formation 49 uses four, the first list uses two (22, 24), the second uses
        // three (21, 23, 25), and the rest use the single slot 23.
        if (formation_chosed ==49)
        {
            pos_21_active = true;
            pos_22_active = true;
            pos_24_active = true;
            pos_25_active = true;
        }
        else if (formation_chosed ==0 || formation_chosed ==1 || formation_chosed ==2 || formation_chosed ==3 ||
                formation_chosed ==4 || formation_chosed ==5 || formation_chosed ==6 || formation_chosed ==28 ||
                formation_chosed ==29 || formation_chosed ==30 || formation_chosed ==31 || formation_chosed ==32 ||
                formation_chosed ==33 || formation_chosed ==34 || formation_chosed ==35 || formation_chosed ==36 ||
                formation_chosed ==37 || formation_chosed ==38 || formation_chosed ==39 || formation_chosed ==40 ||
                formation_chosed ==41)
        {
            pos_22_active = true;
            pos_24_active = true;
        }
        else if (formation_chosed ==7 || formation_chosed ==8 || formation_chosed ==9 || formation_chosed ==10 ||
                formation_chosed ==11 || formation_chosed ==12 || formation_chosed ==13 || formation_chosed ==42 ||
                formation_chosed ==43 || formation_chosed ==44 || formation_chosed ==45 || formation_chosed ==46 ||
                formation_chosed ==47 || formation_chosed ==48)
        {
            pos_21_active = true;
            pos_23_active = true;
            pos_25_active = true;
        }
        else
        {
            // Reached by formations 14 to 27 and by any value outside 0 to 49.
            pos_23_active = true;
        }

        // Runs last because newHashPlayer reads every flag set above.
        newHashPlayer();
    }

    // Collects the current players in position order and reassigns them to the active positions.
    private void newHashPlayer()
    {
        ArrayList<Player>list = new ArrayList<>();
        // Key 0 is added without a null check. It must hold a player, since its value is
        // dereferenced when the id map is rebuilt.
        list.add(lineup_hash_player.get(0));
        // Keys 1 to 25 are gathered in ascending order and empty keys are skipped. This order
        // alone decides which player lands in which new slot.
        if (lineup_hash_player.get(1)!=null)
        list.add(lineup_hash_player.get(1));
        if (lineup_hash_player.get(2)!=null)
        list.add(lineup_hash_player.get(2));
        if (lineup_hash_player.get(3)!=null)
        list.add(lineup_hash_player.get(3));
        if (lineup_hash_player.get(4)!=null)
        list.add(lineup_hash_player.get(4));
        if (lineup_hash_player.get(5)!=null)
        list.add(lineup_hash_player.get(5));
        if (lineup_hash_player.get(6)!=null)
        list.add(lineup_hash_player.get(6));
        if (lineup_hash_player.get(7)!=null)
        list.add(lineup_hash_player.get(7));
        if (lineup_hash_player.get(8)!=null)
        list.add(lineup_hash_player.get(8));
        if (lineup_hash_player.get(9)!=null)
        list.add(lineup_hash_player.get(9));
        if (lineup_hash_player.get(10)!=null)
        list.add(lineup_hash_player.get(10));
        if (lineup_hash_player.get(11)!=null)
        list.add(lineup_hash_player.get(11));
        if (lineup_hash_player.get(12)!=null)
        list.add(lineup_hash_player.get(12));
        if (lineup_hash_player.get(13)!=null)
        list.add(lineup_hash_player.get(13));
        if (lineup_hash_player.get(14)!=null)
        list.add(lineup_hash_player.get(14));
        if (lineup_hash_player.get(15)!=null)
        list.add(lineup_hash_player.get(15));
        if (lineup_hash_player.get(16)!=null)
        list.add(lineup_hash_player.get(16));
        if (lineup_hash_player.get(17)!=null)
        list.add(lineup_hash_player.get(17));
        if (lineup_hash_player.get(18)!=null)
        list.add(lineup_hash_player.get(18));
        if (lineup_hash_player.get(19)!=null)
        list.add(lineup_hash_player.get(19));
        if (lineup_hash_player.get(20)!=null)
        list.add(lineup_hash_player.get(20));
        if (lineup_hash_player.get(21)!=null)
        list.add(lineup_hash_player.get(21));
        if (lineup_hash_player.get(22)!=null)
        list.add(lineup_hash_player.get(22));
        if (lineup_hash_player.get(23)!=null)
        list.add(lineup_hash_player.get(23));
        if (lineup_hash_player.get(24)!=null)
        list.add(lineup_hash_player.get(24));
        if (lineup_hash_player.get(25)!=null)
        list.add(lineup_hash_player.get(25));


        // The map is cleared so that slots inactive in the new formation do not keep their old
        // players.
        lineup_hash_player.clear();

        // xx starts at 1 because list index 0 is the key-0 player. For example, going from
        // formation 0 (slots 1, 2, 4, 5, 11, 12, 14, 15, 22, 24) to formation 21 (slots 1 to 5,
        // 11, 12, 14, 15, 23) moves the players from 1, 2, 4, 5 and 11 into 1 to 5. The players
        // from 12, 14, 15 and 22 move to 11, 12, 14 and 15, and the player from 24 moves to 23.
        int xx = 1;
        lineup_hash_player.put(0,list.get(0));
        // Each active flag takes the next collected player in slot order. If more flags are true
        // than players were collected, list.get throws IndexOutOfBoundsException.
        if (pos_1_active)
        {
            lineup_hash_player.put(1,list.get(xx));
            xx++;
        }
        if (pos_2_active)
        {
            lineup_hash_player.put(2,list.get(xx));
            xx++;
        }
        if (pos_3_active)
        {
            lineup_hash_player.put(3,list.get(xx));
            xx++;
        }
        if (pos_4_active)
        {
            lineup_hash_player.put(4,list.get(xx));
            xx++;
        }
        if (pos_5_active)
        {
            lineup_hash_player.put(5,list.get(xx));
            xx++;
        }
        if (pos_6_active)
        {
            lineup_hash_player.put(6,list.get(xx));
            xx++;
        }
        if (pos_7_active)
        {
            lineup_hash_player.put(7,list.get(xx));
            xx++;
        }
        if (pos_8_active)
        {
            lineup_hash_player.put(8,list.get(xx));
            xx++;
        }
        if (pos_9_active)
        {
            lineup_hash_player.put(9,list.get(xx));
            xx++;
        }
        if (pos_10_active)
        {
            lineup_hash_player.put(10,list.get(xx));
            xx++;
        }
        if (pos_11_active)
        {
            lineup_hash_player.put(11,list.get(xx));
            xx++;
        }
        if (pos_12_active)
        {
            lineup_hash_player.put(12,list.get(xx));
            xx++;
        }
        if (pos_13_active)
        {
            lineup_hash_player.put(13,list.get(xx));
            xx++;
        }
        if (pos_14_active)
        {
            lineup_hash_player.put(14,list.get(xx));
            xx++;
        }
        if (pos_15_active)
        {
            lineup_hash_player.put(15,list.get(xx));
            xx++;
        }
        if (pos_16_active)
        {
            lineup_hash_player.put(16,list.get(xx));
            xx++;
        }
        if (pos_17_active)
        {
            lineup_hash_player.put(17,list.get(xx));
            xx++;
        }
        if (pos_18_active)
        {
            lineup_hash_player.put(18,list.get(xx));
            xx++;
        }
        if (pos_19_active)
        {
            lineup_hash_player.put(19,list.get(xx));
            xx++;
        }
        if (pos_20_active)
        {
            lineup_hash_player.put(20,list.get(xx));
            xx++;
        }
        if (pos_21_active)
        {
            lineup_hash_player.put(21,list.get(xx));
            xx++;
        }
        if (pos_22_active)
        {
            lineup_hash_player.put(22,list.get(xx));
            xx++;
        }
        if (pos_23_active)
        {
            lineup_hash_player.put(23,list.get(xx));
            xx++;
        }
        if (pos_24_active)
        {
            lineup_hash_player.put(24,list.get(xx));
            xx++;
        }
        if (pos_25_active)
        {
            // This is the last slot, so xx is not advanced.
            lineup_hash_player.put(25,list.get(xx));
        }
        // Only the map for the side given by isHome is rebuilt. The other side's map is left as it
        // was.
        if (isHome)
        {
            // The map is cleared first so that ids of slots the new formation no longer uses are
            // removed.
            LineUpHomeID.clear();
            for(Map.Entry<Integer, Player> g : lineup_hash_player.entrySet())
            {
                // Every value in lineup_hash_player must be non-null here, including key 0.
                LineUpHomeID.put((g.getKey()),(g.getValue().getId_jog()));
            }
        }
        else
        {
            // The map is cleared first so that ids of slots the new formation no longer uses are
            // removed.
            LineUpAwayID.clear();
            for(Map.Entry<Integer, Player> g : lineup_hash_player.entrySet())
            {
                LineUpAwayID.put((g.getKey()),(g.getValue().getId_jog()));
            }
        }

    }

    /**
     * Stops the animation that is running on the given view.
     */
    public void stopAnimation(View view00)
    {
        // getAnimation() returns null when no animation is attached, so the view must currently
        // have one. cancel runs before clearAnimation because after clearAnimation the view no
        // longer returns the animation.
        view00.getAnimation().cancel();
        view00.clearAnimation();
    }


}
