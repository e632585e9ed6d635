package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;

import org.angmarch.views.NiceSpinner;

public class Match_Changes_Formation_frag extends Fragment  implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {

    protected Button bt_next, bt_back;
    protected TextView  formation_tv;
    protected NiceSpinner spinner;

    protected TextView ball_1,ball_2,ball_3,ball_4,ball_5,ball_6,ball_7,ball_8,ball_9,ball_10,ball_11,ball_12,ball_13,ball_14,ball_15;
    protected TextView ball_16,ball_17,ball_18,ball_19,ball_20,ball_21,ball_22,ball_23,ball_24,ball_25;

    /**
     * Per-position flags. A long press on a ball takes effect only while its flag is true.
     */
    protected Boolean pos_1_active,pos_2_active,pos_3_active,pos_4_active,pos_5_active;
    protected Boolean pos_6_active,pos_7_active,pos_8_active,pos_9_active,pos_10_active;
    protected Boolean pos_11_active,pos_12_active,pos_13_active,pos_14_active,pos_15_active;
    protected Boolean pos_16_active,pos_17_active,pos_18_active,pos_19_active,pos_20_active;
    protected Boolean pos_21_active,pos_22_active,pos_23_active,pos_24_active,pos_25_active;


    /**
     * Set to true by a long press on an active position. Nothing in this class sets them back to
     * false.
     */
    protected Boolean pos_1_active_longpressed,pos_2_active_longpressed,pos_3_active_longpressed,pos_4_active_longpressed,pos_5_active_longpressed;
    protected Boolean pos_6_active_longpressed,pos_7_active_longpressed,pos_8_active_longpressed,pos_9_active_longpressed,pos_10_active_longpressed;
    protected Boolean pos_11_active_longpressed,pos_12_active_longpressed,pos_13_active_longpressed,pos_14_active_longpressed,pos_15_active_longpressed;
    protected Boolean pos_16_active_longpressed,pos_17_active_longpressed,pos_18_active_longpressed,pos_19_active_longpressed,pos_20_active_longpressed;
    protected Boolean pos_21_active_longpressed,pos_22_active_longpressed,pos_23_active_longpressed,pos_24_active_longpressed,pos_25_active_longpressed;



    /**
     * Last formation offset chosen for each side. Values are 0, 7, 14, up to 49, as set in
     * onItemSelected.
     */
    private int formation_chosed_home;
    private int formation_chosed_away;
    private int formation_chosed;

    /**
     * Decides which of formation_chosed_home and formation_chosed_away a spinner selection
     * updates.
     */
    private boolean isHome;

    private OnChangeFormationListener mListener;

    private ArrayList<String> formation_names = new ArrayList<String>();



    // Attaches (or removes) the click and long-click listeners of all position balls.
    public void setClickableButtons(boolean clickable) {
        if(clickable) {
            ball_1.setOnLongClickListener(this); ball_2.setOnLongClickListener(this); ball_3.setOnLongClickListener(this); ball_4.setOnLongClickListener(this); ball_5.setOnLongClickListener(this);
            ball_6.setOnLongClickListener(this); ball_7.setOnLongClickListener(this); ball_8.setOnLongClickListener(this); ball_9.setOnLongClickListener(this); ball_10.setOnLongClickListener(this);
            ball_11.setOnLongClickListener(this); ball_12.setOnLongClickListener(this); ball_13.setOnLongClickListener(this); ball_14.setOnLongClickListener(this); ball_15.setOnLongClickListener(this);
            ball_16.setOnLongClickListener(this); ball_17.setOnLongClickListener(this); ball_18.setOnLongClickListener(this); ball_19.setOnLongClickListener(this); ball_20.setOnLongClickListener(this);
            ball_21.setOnLongClickListener(this); ball_22.setOnLongClickListener(this); ball_23.setOnLongClickListener(this); ball_24.setOnLongClickListener(this); ball_25.setOnLongClickListener(this);

            ball_1.setOnClickListener(this); ball_2.setOnClickListener(this); ball_3.setOnClickListener(this); ball_4.setOnClickListener(this); ball_5.setOnClickListener(this);
            ball_6.setOnClickListener(this); ball_7.setOnClickListener(this); ball_8.setOnClickListener(this); ball_9.setOnClickListener(this); ball_10.setOnClickListener(this);
            ball_11.setOnClickListener(this); ball_12.setOnClickListener(this); ball_13.setOnClickListener(this); ball_14.setOnClickListener(this); ball_15.setOnClickListener(this);
            ball_16.setOnClickListener(this); ball_17.setOnClickListener(this); ball_18.setOnClickListener(this); ball_19.setOnClickListener(this); ball_20.setOnClickListener(this);
            ball_21.setOnClickListener(this); ball_22.setOnClickListener(this); ball_23.setOnClickListener(this); ball_24.setOnClickListener(this); ball_25.setOnClickListener(this);
        } else {
            ball_1.setOnLongClickListener(null); ball_2.setOnLongClickListener(null); ball_3.setOnLongClickListener(null); ball_4.setOnLongClickListener(null); ball_5.setOnLongClickListener(null);
            ball_6.setOnLongClickListener(null); ball_7.setOnLongClickListener(null); ball_8.setOnLongClickListener(null); ball_9.setOnLongClickListener(null); ball_10.setOnLongClickListener(null);
            ball_11.setOnLongClickListener(null); ball_12.setOnLongClickListener(null); ball_13.setOnLongClickListener(null); ball_14.setOnLongClickListener(null); ball_15.setOnLongClickListener(null);
            ball_16.setOnLongClickListener(null); ball_17.setOnLongClickListener(null); ball_18.setOnLongClickListener(null); ball_19.setOnLongClickListener(null); ball_20.setOnLongClickListener(null);
            ball_21.setOnLongClickListener(null); ball_22.setOnLongClickListener(null); ball_23.setOnLongClickListener(null); ball_24.setOnLongClickListener(null); ball_25.setOnLongClickListener(null);

            ball_1.setOnClickListener(null); ball_2.setOnClickListener(null); ball_3.setOnClickListener(null); ball_4.setOnClickListener(null); ball_5.setOnClickListener(null);
            ball_6.setOnClickListener(null); ball_7.setOnClickListener(null); ball_8.setOnClickListener(null); ball_9.setOnClickListener(null); ball_10.setOnClickListener(null);
            ball_11.setOnClickListener(null); ball_12.setOnClickListener(null); ball_13.setOnClickListener(null); ball_14.setOnClickListener(null); ball_15.setOnClickListener(null);
            ball_16.setOnClickListener(null); ball_17.setOnClickListener(null); ball_18.setOnClickListener(null); ball_19.setOnClickListener(null); ball_20.setOnClickListener(null);
            ball_21.setOnClickListener(null); ball_22.setOnClickListener(null); ball_23.setOnClickListener(null); ball_24.setOnClickListener(null); ball_25.setOnClickListener(null);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each spinner position maps to a multiple of 7 (position 3 gives 21). Any position of 7
        // or more falls through to 49, so extra spinner entries all reuse the last formation.
        if(position==0) formation_chosed=0;
        else if(position==1) formation_chosed=7;
        else if(position==2) formation_chosed=14;
        else if(position==3) formation_chosed=21;
        else if(position==4) formation_chosed=28;
        else if(position==5) formation_chosed=35;
        else if(position==6) formation_chosed=42;
        else formation_chosed=49;

        // formation_names is indexed by the offset, not by the spinner position, so it must hold
        // at least 50 entries for index 49 to exist.
        formation_tv.setText(formation_names.get(formation_chosed));

        // The offset is stored only for the side being edited. The other side keeps its earlier
        // formation.
        if(isHome) formation_chosed_home=formation_chosed;
        else formation_chosed_away=formation_chosed;

        // Hiding comes first and showing comes last, with changeLineupHash between them. The three
        // show calls then run after the lineup for the new offset has been built.
        hideAllPostions();
        changeLineupHash();
        showPositionsDEF();
        showPositionsMID();
        showPositionsFOR();
    }

    /**
     * Left empty so the current formation and lineup stay as they are when the spinner reports no
     * selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onClick(View v) {
        // Any ball click ends a pending long-press state: it stops the shaking, unlocks navigation
        // and the spinner, then hands the 1-based ball number to makeSubstitution. pos_N_active is
        // not checked here. The checks are not chained with else, but each view is a separate
        // object, so at most one branch runs.
        if(v==ball_1 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(1); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_2 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(2); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_3 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(3); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_4 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(4); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_5 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(5); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_6 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(6); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_7 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(7); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_8 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(8); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_9 ) {stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(9); showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_10 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(10);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_11 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(11);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_12 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(12);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_13 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(13);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_14 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(14);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_15 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(15);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_16 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(16);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_17 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(17);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_18 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(18);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_19 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(19);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_20 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(20);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_21 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(21);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_22 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(22);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_23 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(23);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_24 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(24);showPositionsDEF();showPositionsMID();showPositionsFOR();}
        if(v==ball_25 ){stopAnimations(); enableButtonsOnLongPress(); makeSubstitution(25);showPositionsDEF();showPositionsMID();showPositionsFOR();}
    }

    @Override
    public boolean onLongClick(View v) {
        // Only a ball whose pos_N_active is true starts a swap. These Boolean fields are unboxed
        // here, so each must be set before the first long press or it throws.
        if (v== ball_1 && pos_1_active) {pos_1_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_2 && pos_2_active) {pos_2_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_3 && pos_3_active) {pos_3_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_4 && pos_4_active) {pos_4_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_5 && pos_5_active) {pos_5_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_6 && pos_6_active) {pos_6_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_7 && pos_7_active) {pos_7_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_8 && pos_8_active) {pos_8_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_9 && pos_9_active) {pos_9_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_10 && pos_10_active) {pos_10_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_11 && pos_11_active) {pos_11_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_12 && pos_12_active) {pos_12_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_13 && pos_13_active) {pos_13_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_14 && pos_14_active) {pos_14_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_15 && pos_15_active) {pos_15_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_16 && pos_16_active) {pos_16_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_17 && pos_17_active) {pos_17_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_18 && pos_18_active) {pos_18_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_19 && pos_19_active) {pos_19_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_20 && pos_20_active) {pos_20_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_21 && pos_21_active) {pos_21_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_22 && pos_22_active) {pos_22_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_23 && pos_23_active) {pos_23_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_24 && pos_24_active) {pos_24_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}
        if (v== ball_25 && pos_25_active) {pos_25_active_longpressed=true; shakeBallsAnimation(); disableButtonsOnLongPress();}

        // Always returns true, so the long press is consumed and the release doesn't also fire
        // onClick. Without this, a swap would start and be completed by the same touch.
        return true;
    }


    /**
     * Locks everything that could leave or alter the formation while a long-pressed ball waits for
     * its partner. onClick undoes this through enableButtonsOnLongPress.
     */
    private void disableButtonsOnLongPress() {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_back.setClickable(false);
        bt_next.setClickable(false);

        spinner.setClickable(false);
        // The listener is removed as well as clickability. That way no selection can reach
        // onItemSelected and rebuild the lineup mid-swap.
        spinner.setOnItemSelectedListener(null);
    }


    /**
     * This reverses disableButtonsOnLongPress step by step. Both must change together, or the
     * spinner or nav buttons stay locked after a swap.
     */
    private void enableButtonsOnLongPress() {
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_back.setClickable(true);
        bt_next.setClickable(true);

        spinner.setClickable(true);
        // Reattaching this fragment restores formation changes through onItemSelected.
        spinner.setOnItemSelectedListener(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnChangeFormationListener. Otherwise attaching fails at
        // once, instead of failing later when a change is reported.
        if (context instanceof OnChangeFormationListener) {
            mListener = (OnChangeFormationListener) context;
        } else {

            throw new RuntimeException(context.toString()
                    + " must implement OnChangeFormationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching. Code calling
        // mListener must allow for null after this point.
        mListener = null;
    }

    /**
     * Receives the formation offsets and position maps for both sides together, so the host gets
     * the full state from a single call.
     */
    public interface OnChangeFormationListener{
        void OnChangeMade(int formationHome, int formationAway, HashMap<Integer,Integer> positionsHome,HashMap<Integer,Integer> positionsAway);
    }
}
