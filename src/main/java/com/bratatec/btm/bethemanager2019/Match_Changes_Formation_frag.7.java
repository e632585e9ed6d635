package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

/*
 * Handling of the on-pitch ball views: stopping their running animations,
 * starting a shake animation on the active positions, and swapping players
 * in the lineup maps.
 */
public class Match_Changes_Formation_frag extends Fragment
implements AdapterView.OnItemSelectedListener,View.OnLongClickListener,View.OnClickListener {

    /**
     * Views for the 25 pitch positions. ball_N is the view shaken for pos_N_active and stopped by
     * stopAnimations. Every one is dereferenced without a null check, so all must be bound before
     * either method runs.
     */
    protected TextView  ball_1,ball_2,ball_3,ball_4,ball_5,
            ball_6,ball_7,ball_8,ball_9,ball_10,
            ball_11,ball_12,ball_13,ball_14,ball_15,
            ball_16,ball_17,ball_18,ball_19,ball_20,
            ball_21,ball_22,ball_23,ball_24,ball_25;

    /**
     * Boxed flags. shakeBallsAnimation unboxes each one, so each must hold true or false before
     * that call, or unboxing throws NullPointerException.
     */
    protected Boolean   pos_1_active, pos_2_active, pos_3_active, pos_4_active, pos_5_active,
                        pos_6_active, pos_7_active, pos_8_active, pos_9_active, pos_10_active,
                        pos_11_active, pos_12_active, pos_13_active, pos_14_active, pos_15_active,
                        pos_16_active, pos_17_active, pos_18_active, pos_19_active, pos_20_active,
                        pos_21_active, pos_22_active, pos_23_active, pos_24_active, pos_25_active;


    /**
     * Marks the position chosen as the source of a swap. makeSubstitution reads these in order
     * from 1 to 25, acts only on the first true one, then resets it to false. Every flag it reads
     * up to that point is unboxed, so none of them may be null. shakeBallsAnimation leaves a
     * long-pressed position still.
     */
    protected Boolean   pos_1_active_longpressed, pos_2_active_longpressed, pos_3_active_longpressed,
                        pos_4_active_longpressed, pos_5_active_longpressed, pos_6_active_longpressed,
                        pos_7_active_longpressed, pos_8_active_longpressed, pos_9_active_longpressed,
                        pos_10_active_longpressed, pos_11_active_longpressed, pos_12_active_longpressed,
                        pos_13_active_longpressed, pos_14_active_longpressed, pos_15_active_longpressed,
                        pos_16_active_longpressed, pos_17_active_longpressed, pos_18_active_longpressed,
                        pos_19_active_longpressed, pos_20_active_longpressed, pos_21_active_longpressed,
                        pos_22_active_longpressed, pos_23_active_longpressed, pos_24_active_longpressed,
                        pos_25_active_longpressed;

    /**
     * Maps a position number (1 to 25, matching the pos_N flags) to the player there.
     * makeSubstitution needs every value to be non-null, since its ID rebuild calls getId_jog() on
     * each.
     */
    private HashMap<Integer,Player> lineup_hash_player = new HashMap<Integer, Player>();
    /**
     * Maps position number to player id for the home side. It is rebuilt wholesale from
     * lineup_hash_player after each substitution when isHome is true.
     */
    private HashMap<Integer,Integer> LineUpHomeID = new HashMap<Integer,Integer>();
    /**
     * Maps position number to player id for the away side. It is rebuilt wholesale from
     * lineup_hash_player after each substitution when isHome is false.
     */
    private HashMap<Integer,Integer> LineUpAwayID = new HashMap<Integer,Integer>();

    /**
     * Selects which ID map makeSubstitution rebuilds; the other map is left unchanged.
     */
    private boolean isHome;

    /**
     * Stops only animations that are running now. A view with no animation gives null, and one not
     * yet started or already ended is skipped, so stopAnimation is never called for it.
     */
    public void stopAnimations() {

        Animation anim_ball_1 = ball_1.getAnimation();
        Animation anim_ball_2 = ball_2.getAnimation();
        Animation anim_ball_3 = ball_3.getAnimation();
        Animation anim_ball_4 = ball_4.getAnimation();
        Animation anim_ball_5 = ball_5.getAnimation();
        Animation anim_ball_6 = ball_6.getAnimation();
        Animation anim_ball_7 = ball_7.getAnimation();
        Animation anim_ball_8 = ball_8.getAnimation();
        Animation anim_ball_9 = ball_9.getAnimation();
        Animation anim_ball_10 = ball_10.getAnimation();
        Animation anim_ball_11 = ball_11.getAnimation();
        Animation anim_ball_12 = ball_12.getAnimation();
        Animation anim_ball_13 = ball_13.getAnimation();
        Animation anim_ball_14 = ball_14.getAnimation();
        Animation anim_ball_15 = ball_15.getAnimation();
        Animation anim_ball_16 = ball_16.getAnimation();
        Animation anim_ball_17 = ball_17.getAnimation();
        Animation anim_ball_18 = ball_18.getAnimation();
        Animation anim_ball_19 = ball_19.getAnimation();
        Animation anim_ball_20 = ball_20.getAnimation();
        Animation anim_ball_21 = ball_21.getAnimation();
        Animation anim_ball_22 = ball_22.getAnimation();
        Animation anim_ball_23 = ball_23.getAnimation();
        Animation anim_ball_24 = ball_24.getAnimation();
        Animation anim_ball_25 = ball_25.getAnimation();

        if (anim_ball_1!=null && anim_ball_1.hasStarted() && !anim_ball_1.hasEnded()) {
            stopAnimation(ball_1);
        }
        if (anim_ball_2!=null && anim_ball_2.hasStarted() && !anim_ball_2.hasEnded()) {
            stopAnimation(ball_2);
        }
        if (anim_ball_3!=null && anim_ball_3.hasStarted() && !anim_ball_3.hasEnded()) {
            stopAnimation(ball_3);
        }
        if (anim_ball_4!=null && anim_ball_4.hasStarted() && !anim_ball_4.hasEnded()) {
            stopAnimation(ball_4);
        }
        if (anim_ball_5!=null && anim_ball_5.hasStarted() && !anim_ball_5.hasEnded()) {
            stopAnimation(ball_5);
        }
        if (anim_ball_6!=null && anim_ball_6.hasStarted() && !anim_ball_6.hasEnded()) {
            stopAnimation(ball_6);
        }
        if (anim_ball_7!=null && anim_ball_7.hasStarted() && !anim_ball_7.hasEnded()) {
            stopAnimation(ball_7);
        }
        if (anim_ball_8!=null && anim_ball_8.hasStarted() && !anim_ball_8.hasEnded()) {
            stopAnimation(ball_8);
        }
        if (anim_ball_9!=null && anim_ball_9.hasStarted() && !anim_ball_9.hasEnded()) {
            stopAnimation(ball_9);
        }
        if (anim_ball_10!=null && anim_ball_10.hasStarted() && !anim_ball_10.hasEnded()) {
            stopAnimation(ball_10);
        }
        if (anim_ball_11!=null && anim_ball_11.hasStarted() && !anim_ball_11.hasEnded()) {
            stopAnimation(ball_11);
        }
        if (anim_ball_12!=null && anim_ball_12.hasStarted() && !anim_ball_12.hasEnded()) {
            stopAnimation(ball_12);
        }
        if (anim_ball_13!=null && anim_ball_13.hasStarted() && !anim_ball_13.hasEnded()) {
            stopAnimation(ball_13);
        }
        if (anim_ball_14!=null && anim_ball_14.hasStarted() && !anim_ball_14.hasEnded()) {
            stopAnimation(ball_14);
        }
        if (anim_ball_15!=null && anim_ball_15.hasStarted() && !anim_ball_15.hasEnded()) {
            stopAnimation(ball_15);
        }
        if (anim_ball_16!=null && anim_ball_16.hasStarted() && !anim_ball_16.hasEnded()) {
            stopAnimation(ball_16);
        }
        if (anim_ball_17!=null && anim_ball_17.hasStarted() && !anim_ball_17.hasEnded()) {
            stopAnimation(ball_17);
        }
        if (anim_ball_18!=null && anim_ball_18.hasStarted() && !anim_ball_18.hasEnded()) {
            stopAnimation(ball_18);
        }
        if (anim_ball_19!=null && anim_ball_19.hasStarted() && !anim_ball_19.hasEnded()) {
            stopAnimation(ball_19);
        }
        if (anim_ball_20!=null && anim_ball_20.hasStarted() && !anim_ball_20.hasEnded()) {
            stopAnimation(ball_20);
        }
        if (anim_ball_21!=null && anim_ball_21.hasStarted() && !anim_ball_21.hasEnded()) {
            stopAnimation(ball_21);
        }
        if (anim_ball_22!=null && anim_ball_22.hasStarted() && !anim_ball_22.hasEnded()) {
            stopAnimation(ball_22);
        }
        if (anim_ball_23!=null && anim_ball_23.hasStarted() && !anim_ball_23.hasEnded()) {
            stopAnimation(ball_23);
        }
        if (anim_ball_24!=null && anim_ball_24.hasStarted() && !anim_ball_24.hasEnded()) {
            stopAnimation(ball_24);
        }
        if (anim_ball_25!=null && anim_ball_25.hasStarted() && !anim_ball_25.hasEnded()) {
            stopAnimation(ball_25);
        }

    }

    /**
     * Starts the shake on each active position that is not the pending swap source. Each view gets
     * its own freshly loaded Animation rather than one shared instance, and startAnimation
     * replaces whatever the view was running. The fragment must be attached so getActivity()
     * returns a context for loading.
     */
    public void shakeBallsAnimation () {

        // pos_N_active is always unboxed here. pos_N_active_longpressed is unboxed only when
        // pos_N_active is true, because && short-circuits. A null in either one when it is read
        // throws.
        if (pos_1_active && !pos_1_active_longpressed) {
            Animation anim_ball_1 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_1.startAnimation(anim_ball_1);
        }
        if (pos_2_active && !pos_2_active_longpressed){
            Animation anim_ball_2 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_2.startAnimation(anim_ball_2);
        }
        if (pos_3_active && !pos_3_active_longpressed){
            Animation anim_ball_3 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_3.startAnimation(anim_ball_3);
        }
        if (pos_4_active && !pos_4_active_longpressed){
            Animation anim_ball_4 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_4.startAnimation(anim_ball_4);
        }
        if (pos_5_active && !pos_5_active_longpressed){
            Animation anim_ball_5 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_5.startAnimation(anim_ball_5);
        }
        if (pos_6_active && !pos_6_active_longpressed){
            Animation anim_ball_6 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_6.startAnimation(anim_ball_6);
        }
        if (pos_7_active && !pos_7_active_longpressed){
            Animation anim_ball_7 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_7.startAnimation(anim_ball_7);
        }
        if (pos_8_active && !pos_8_active_longpressed){
            Animation anim_ball_8 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_8.startAnimation(anim_ball_8);
        }
        if (pos_9_active && !pos_9_active_longpressed) {
            Animation anim_ball_9 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_9.startAnimation(anim_ball_9);
        }
        if (pos_10_active && !pos_10_active_longpressed) {
            Animation anim_ball_10 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_10.startAnimation(anim_ball_10);
        }
        if (pos_11_active && !pos_11_active_longpressed) {
            Animation anim_ball_11 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_11.startAnimation(anim_ball_11);
        }
        if (pos_12_active && !pos_12_active_longpressed) {
            Animation anim_ball_12 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_12.startAnimation(anim_ball_12);
        }
        if (pos_13_active && !pos_13_active_longpressed) {
            Animation anim_ball_13 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_13.startAnimation(anim_ball_13);
        }
        if (pos_14_active && !pos_14_active_longpressed) {
            Animation anim_ball_14 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_14.startAnimation(anim_ball_14);
        }
        if (pos_15_active && !pos_15_active_longpressed) {
            Animation anim_ball_15 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_15.startAnimation(anim_ball_15);
        }
        if (pos_16_active && !pos_16_active_longpressed) {
            Animation anim_ball_16 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_16.startAnimation(anim_ball_16);
        }
        if (pos_17_active && !pos_17_active_longpressed) {
            Animation anim_ball_17 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_17.startAnimation(anim_ball_17);
        }
        if (pos_18_active && !pos_18_active_longpressed) {
            Animation anim_ball_18 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_18.startAnimation(anim_ball_18);
        }
        if (pos_19_active && !pos_19_active_longpressed) {
            Animation anim_ball_19 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_19.startAnimation(anim_ball_19);
        }
        if (pos_20_active && !pos_20_active_longpressed) {
            Animation anim_ball_20 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_20.startAnimation(anim_ball_20);
        }
        if (pos_21_active && !pos_21_active_longpressed) {
            Animation anim_ball_21 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_21.startAnimation(anim_ball_21);
        }
        if (pos_22_active && !pos_22_active_longpressed) {
            Animation anim_ball_22 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_22.startAnimation(anim_ball_22);
        }
        if (pos_23_active && !pos_23_active_longpressed) {
            Animation anim_ball_23 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_23.startAnimation(anim_ball_23);
        }
        if (pos_24_active && !pos_24_active_longpressed) {
            Animation anim_ball_24 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_24.startAnimation(anim_ball_24);
        }
        if (pos_25_active && !pos_25_active_longpressed) {
            Animation anim_ball_25 = AnimationUtils.loadAnimation(getActivity(),R.anim.shake);
            ball_25.startAnimation(anim_ball_25);
        }


    }

    /**
     * Swaps the player at target_pos with the player at the first long-pressed position, clears
     * that flag, then rebuilds the ID map for the side chosen by isHome. Example: position 3
     * long-pressed, A at 3, B at 7, target_pos 7. Afterwards 3 holds B, 7 holds A,
     * pos_3_active_longpressed is false, and the ID map gets 3 -> B.getId_jog() and 7 ->
     * A.getId_jog(). If no flag is set, nothing is swapped but the map is still rebuilt. If
     * target_pos equals the source, the lineup is unchanged but the flag is still cleared.
     */
    public void makeSubstitution(int target_pos){

        Player bolo;
        // target_pos must already be a key. Otherwise get returns null, that null is stored at
        // position 1, and the rebuild below throws on getId_jog().
        if ( pos_1_active_longpressed ){
           // Both players are read before either put, so neither write overwrites a value still
           // needed for the swap.
           bolo = lineup_hash_player.get(target_pos);
           Player jog_nao_subs = lineup_hash_player.get(1);
            lineup_hash_player.put(1,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            // Clearing the flag ends the pending swap. The next call will not reuse position 1 as
            // the source, and shakeBallsAnimation will shake it again if it is active.
            pos_1_active_longpressed = false;
        }else if ( pos_2_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(2);
            lineup_hash_player.put(2,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_2_active_longpressed = false;
        }else if ( pos_3_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(3);
            lineup_hash_player.put(3,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_3_active_longpressed = false;
        }else if ( pos_4_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(4);
            lineup_hash_player.put(4,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_4_active_longpressed = false;
        }else if ( pos_5_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(5);
            lineup_hash_player.put(5,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_5_active_longpressed = false;
        }else if ( pos_6_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(6);
            lineup_hash_player.put(6,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_6_active_longpressed = false;
        }else if ( pos_7_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(7);
            lineup_hash_player.put(7,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_7_active_longpressed = false;
        }else if ( pos_8_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(8);
            lineup_hash_player.put(8,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_8_active_longpressed = false;
        }else if ( pos_9_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(9);
            lineup_hash_player.put(9,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_9_active_longpressed = false;
        }else if ( pos_10_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(10);
            lineup_hash_player.put(10,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_10_active_longpressed = false;
        }else if ( pos_11_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(11);
            lineup_hash_player.put(11,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_11_active_longpressed = false;
        }else if ( pos_12_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(12);
            lineup_hash_player.put(12,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_12_active_longpressed = false;
        }else if ( pos_13_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(13);
            lineup_hash_player.put(13,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_13_active_longpressed = false;
        }else if ( pos_14_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(14);
            lineup_hash_player.put(14,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_14_active_longpressed = false;
        }else if ( pos_15_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(15);
            lineup_hash_player.put(15,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_15_active_longpressed = false;
        }else if ( pos_16_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(16);
            lineup_hash_player.put(16,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_16_active_longpressed = false;
        }else if ( pos_17_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(17);
            lineup_hash_player.put(17,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_17_active_longpressed = false;
        }else if ( pos_18_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(18);
            lineup_hash_player.put(18,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_18_active_longpressed = false;
        }else if ( pos_19_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(19);
            lineup_hash_player.put(19,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_19_active_longpressed = false;
        }else if ( pos_20_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(20);
            lineup_hash_player.put(20,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_20_active_longpressed = false;
        }else if ( pos_21_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(21);
            lineup_hash_player.put(21,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_21_active_longpressed = false;
        }else if ( pos_22_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(22);
            lineup_hash_player.put(22,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_22_active_longpressed = false;
        }else if ( pos_23_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(23);
            lineup_hash_player.put(23,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_23_active_longpressed = false;
        }else if ( pos_24_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(24);
            lineup_hash_player.put(24,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_24_active_longpressed = false;
        }else if ( pos_25_active_longpressed ){
            bolo = lineup_hash_player.get(target_pos);
            Player jog_nao_subs = lineup_hash_player.get(25);
            lineup_hash_player.put(25,bolo);
            lineup_hash_player.put(target_pos,jog_nao_subs);
            pos_25_active_longpressed = false;
        }
        //Start Change and UpDate the LineUpHome and LineUp Away Lists.....
        if(isHome){
            // Cleared first so the ID map holds exactly the keys of lineup_hash_player and no
            // stale id can remain for a key that is gone.
            LineUpHomeID.clear();
            for (Map.Entry<Integer,Player> subs : lineup_hash_player.entrySet()) {
                // Throws NullPointerException if any position holds a null player, which leaves
                // LineUpHomeID partly filled.
                LineUpHomeID.put(subs.getKey(), subs.getValue().getId_jog());
            }
        }else{
            // Same clear-then-refill as the home branch, so LineUpAwayID mirrors
            // lineup_hash_player key for key.
            LineUpAwayID.clear();
            for (Map.Entry<Integer,Player> subs : lineup_hash_player.entrySet()) {
                // A null player at any position throws here and leaves LineUpAwayID partly filled.
                LineUpAwayID.put(subs.getKey(), subs.getValue().getId_jog());
            }
        }
        //End Change and UpDate the LineUpHome and LineUp Away Lists.....
    }


}
