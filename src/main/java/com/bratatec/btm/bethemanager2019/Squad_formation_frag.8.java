package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

/**
 * Holds the position activity flags, the code that swaps a starting player with a chosen
 * substitute and the code that fills the starting lineup from storage.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener{

    /**
     * Keyed by lineup slot number, holding the Player shown there. makeSubstitution swaps entries
     * here and in lineupnum_hash_ballpos together, so both maps hold the same player for each
     * slot.
     */
    private HashMap<Integer,Player> lineup_hash_player = new HashMap<>();
    /**
     * Keyed by the same slot numbers as lineup_hash_player, holding each player's getId_jog()
     * value. This is the map written back to storage, so it must change with every swap.
     */
    private HashMap<Integer,Integer> lineupnum_hash_ballpos = new HashMap<>();

    /**
     * These are boxed Booleans that start as null. fillLineUpHash unboxes every one of them, so
     * each must be set before it runs or the check throws.
     */
    protected Boolean
            pos_1_active, pos_2_active, pos_3_active, pos_4_active, pos_5_active, pos_6_active, pos_7_active, pos_8_active,
            pos_9_active, pos_10_active, pos_11_active, pos_12_active, pos_13_active, pos_14_active, pos_15_active, pos_16_active,
            pos_17_active, pos_18_active, pos_19_active, pos_20_active, pos_21_active, pos_22_active, pos_23_active, pos_24_active,
            pos_25_active;

    /**
     * makeSubstitution tests these in order from 1 to 25 and unboxes each one it reaches. Any flag
     * checked before the first true one must be non-null.
     */
    protected Boolean
            pos_1_active_longpressed, pos_2_active_longpressed, pos_3_active_longpressed, pos_4_active_longpressed,
            pos_5_active_longpressed, pos_6_active_longpressed, pos_7_active_longpressed, pos_8_active_longpressed,
            pos_9_active_longpressed, pos_10_active_longpressed, pos_11_active_longpressed, pos_12_active_longpressed,
            pos_13_active_longpressed, pos_14_active_longpressed, pos_15_active_longpressed, pos_16_active_longpressed,
            pos_17_active_longpressed, pos_18_active_longpressed, pos_19_active_longpressed, pos_20_active_longpressed,
            pos_21_active_longpressed, pos_22_active_longpressed, pos_23_active_longpressed, pos_24_active_longpressed,
            pos_25_active_longpressed;


    /**
     * Swaps the starter in the first long-pressed position (lowest number first) with the player
     * in slot idella_subs_clicked. Only one position is handled per call. Any later flags that are
     * also set stay set for the next call. The clicked slot must hold a player, because
     * getId_jog() is called on it. If no flag is set, the maps are left as they are but are still
     * written to storage.
     */
    public void makeSubstitution(int idella_subs_clicked)
    {
        // Every branch below does the same swap and differs only in the position number. A change
        // to one branch has to be made in all 25.
        if(pos_1_active_longpressed )
        {
            // Both players are read before either slot is overwritten. Reading after the first put
            // would return the substitute twice.
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(1);
            lineup_hash_player.put(1,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            // The id map gets the same swap so storage matches what is displayed. For example, if
            // position 1 held id 7 and slot 14 held id 3, afterwards position 1 holds 3 and slot
            // 14 holds 7.
            lineupnum_hash_ballpos.put(1,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            // Clearing the flag stops the same position from being swapped again on the next call.
            // It also lets the next set flag be handled.
            pos_1_active_longpressed = false;
        }
        else if(pos_2_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(2);
            lineup_hash_player.put(2,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(2,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_2_active_longpressed = false;
        }
        else if(pos_3_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(3);
            lineup_hash_player.put(3,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(3,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_3_active_longpressed = false;
        }
        else if(pos_4_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(4);
            lineup_hash_player.put(4,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(4,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_4_active_longpressed = false;
        }
        else if(pos_5_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(5);
            lineup_hash_player.put(5,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(5,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_5_active_longpressed = false;
        }
        else if(pos_6_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(6);
            lineup_hash_player.put(6,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(6,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_6_active_longpressed = false;
        }
        else if(pos_7_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(7);
            lineup_hash_player.put(7,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(7,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_7_active_longpressed = false;
        }
        else if(pos_8_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(8);
            lineup_hash_player.put(8,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(8,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_8_active_longpressed = false;
        }
        else if(pos_9_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(9);
            lineup_hash_player.put(9,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(9,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_9_active_longpressed = false;
        }
        else if(pos_10_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(10);
            lineup_hash_player.put(10,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(10,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_10_active_longpressed = false;
        }
        else if(pos_11_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(11);
            lineup_hash_player.put(11,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(11,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_11_active_longpressed = false;
        }
        else if(pos_12_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(12);
            lineup_hash_player.put(12,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(12,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_12_active_longpressed = false;
        }
        else if(pos_13_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(13);
            lineup_hash_player.put(13,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(13,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_13_active_longpressed = false;
        }
        else if(pos_14_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(14);
            lineup_hash_player.put(14,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(14,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_14_active_longpressed = false;
        }
        else if(pos_15_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(15);
            lineup_hash_player.put(15,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(15,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_15_active_longpressed = false;
        }
        else if(pos_16_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(16);
            lineup_hash_player.put(16,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(16,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_16_active_longpressed = false;
        }
        else if(pos_17_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(17);
            lineup_hash_player.put(17,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(17,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_17_active_longpressed = false;
        }
        else if(pos_18_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(18);
            lineup_hash_player.put(18,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(18,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_18_active_longpressed = false;
        }
        else if(pos_19_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(19);
            lineup_hash_player.put(19,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(19,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_19_active_longpressed = false;
        }
        else if(pos_20_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(20);
            lineup_hash_player.put(20,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(20,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_20_active_longpressed = false;
        }
        else if(pos_21_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(21);
            lineup_hash_player.put(21,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(21,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_21_active_longpressed = false;
        }
        else if(pos_22_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(22);
            lineup_hash_player.put(22,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(22,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_22_active_longpressed = false;
        }
        else if(pos_23_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(23);
            lineup_hash_player.put(23,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(23,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_23_active_longpressed = false;
        }
        else if(pos_24_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(24);
            lineup_hash_player.put(24,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(24,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_24_active_longpressed = false;
        }
        else if(pos_25_active_longpressed)
        {
            Player subsplayer = lineup_hash_player.get(idella_subs_clicked);
            Player oldplayer = lineup_hash_player.get(25);
            lineup_hash_player.put(25,subsplayer);
            lineup_hash_player.put(idella_subs_clicked,oldplayer);
            lineupnum_hash_ballpos.put(25,subsplayer.getId_jog());
            lineupnum_hash_ballpos.put(idella_subs_clicked,oldplayer.getId_jog());
            pos_25_active_longpressed = false;
        }

        // The whole id map is written after the swap, including entries that did not change. The
        // handler is closed straight after the write.
        SQLHandler_lineup sqLhandler_lineup  = new SQLHandler_lineup(getActivity());
        sqLhandler_lineup.changeLineupStarters(lineupnum_hash_ballpos);
        sqLhandler_lineup.close();
    }


    /**
     * Fills lineupnum_hash_ballpos from the stored lineup. Stored entries are read in key order
     * and given out only to active positions. Then lineup_hash_player is rebuilt from those ids.
     */
    private void fillLineUpHash()
    {
        SQLHandler_lineup sqLhandler_lineup = new SQLHandler_lineup(getActivity());
        // This is read with keys starting at 1. Slot 0 uses key 1, and active positions use key 2
        // onward. It needs one entry per active position plus one for slot 0, or the missing ones
        // come back as null.
        HashMap<Integer,Integer> helpdata = sqLhandler_lineup.getLineup();
        sqLhandler_lineup.close();

        // slot 0 always takes the first stored entry; active positions take the following ones in order
        lineupnum_hash_ballpos.put(0,helpdata.get(1));
        // This starts at 2 because key 1 is already used by slot 0. It always points to the next
        // unused stored entry. For example, if only positions 3, 7 and 10 are active, they get
        // keys 2, 3 and 4.
        int ciclico =2;
        if(pos_1_active){
            // A literal 2 gives the same result as ciclico here, because position 1 is always
            // checked first while the counter is still 2.
            lineupnum_hash_ballpos.put(1,helpdata.get(2));
            // The counter only moves forward for active positions. Inactive ones use up no stored
            // entry, and they get no new entry in the id map.
            ciclico++;
        }
        if(pos_2_active){
            lineupnum_hash_ballpos.put(2,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_3_active){
            lineupnum_hash_ballpos.put(3,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_4_active){
            lineupnum_hash_ballpos.put(4,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_5_active){
            lineupnum_hash_ballpos.put(5,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_6_active){
            lineupnum_hash_ballpos.put(6,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_7_active){
            lineupnum_hash_ballpos.put(7,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_8_active){
            lineupnum_hash_ballpos.put(8,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_9_active){
            lineupnum_hash_ballpos.put(9,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_10_active){
            lineupnum_hash_ballpos.put(10,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_11_active){
            lineupnum_hash_ballpos.put(11,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_12_active){
            lineupnum_hash_ballpos.put(12,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_13_active){
            lineupnum_hash_ballpos.put(13,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_14_active){
            lineupnum_hash_ballpos.put(14,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_15_active){
            lineupnum_hash_ballpos.put(15,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_16_active){
            lineupnum_hash_ballpos.put(16,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_17_active){
            lineupnum_hash_ballpos.put(17,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_18_active){
            lineupnum_hash_ballpos.put(18,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_19_active){
            lineupnum_hash_ballpos.put(19,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_20_active){
            lineupnum_hash_ballpos.put(20,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_21_active){
            lineupnum_hash_ballpos.put(21,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_22_active){
            lineupnum_hash_ballpos.put(22,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_23_active){
            lineupnum_hash_ballpos.put(23,helpdata.get(ciclico));
            ciclico++;
        }
        if(pos_24_active){
            lineupnum_hash_ballpos.put(24,helpdata.get(ciclico));
            ciclico++;
        }
        // Position 25 is the last one checked, so nothing needs the counter after it and it is not
        // incremented.
        if(pos_25_active){
            lineupnum_hash_ballpos.put(25,helpdata.get(ciclico));
        }

        SQLHandler_player sqLhandler_player = new SQLHandler_player(getActivity());
        // This replaces lineup_hash_player with a new map built from the ids just filled in. It
        // must run after every position above has been set, or players would be looked up from an
        // incomplete map.
        lineup_hash_player = sqLhandler_player.getLineup11PlayerHashFormation(lineupnum_hash_ballpos);
        sqLhandler_player.close();
    }

}
