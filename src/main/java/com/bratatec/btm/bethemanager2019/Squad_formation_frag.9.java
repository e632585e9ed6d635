package com.bratatec.btm.bethemanager2019;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import org.angmarch.views.NiceSpinner;

/**
 * Formation screen fragment. It listens for spinner selection, clicks and long clicks, and tracks
 * which of the 25 squad positions the chosen formation uses.
 */
public class Squad_formation_frag extends Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener {
    protected Button bt_next;
    protected Button bt_back;
    /**
     * Index of the selected formation. defineActivePos handles 0 to 49, each with its own layout.
     */
    private int formation_chosed;
    protected NiceSpinner spinner;
    /**
     * Boolean objects rather than primitives, so a flag is null until assigned. defineActivePos
     * only ever assigns true, so flags set by an earlier call stay true and are never cleared
     * here.
     */
    protected Boolean pos_1_active, pos_2_active, pos_3_active, pos_4_active, pos_5_active, pos_6_active, pos_7_active, pos_8_active, pos_9_active, pos_10_active, pos_11_active, pos_12_active, pos_13_active, pos_14_active,
            pos_15_active, pos_16_active, pos_17_active, pos_18_active, pos_19_active, pos_20_active, pos_21_active, pos_22_active, pos_23_active, pos_24_active, pos_25_active;

    // Marks the squad positions used by the chosen formation as active
    private void defineActivePos(){
        // positions 1 to 5
        if(formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 7
                 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 ||
                formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 14 || formation_chosed == 15 ||
                formation_chosed == 16 || formation_chosed == 17 || formation_chosed == 18 || formation_chosed == 19 ||
                formation_chosed == 20 || formation_chosed == 49){
            // Formations 0 to 20 and 49 use four of positions 1 to 5, skipping 3. Any value
            // outside 0 to 49 marks nothing in this first group.
            pos_1_active = true;
            pos_2_active = true; pos_4_active = true;pos_5_active = true;
        }
        else if(formation_chosed == 21 || formation_chosed == 22 || formation_chosed == 23 || formation_chosed == 24 ||
                formation_chosed == 25 || formation_chosed == 26 || formation_chosed == 27 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34){
            // Formations 21 to 34 use all five of positions 1 to 5.
            pos_1_active = true; pos_2_active = true; pos_3_active = true;pos_4_active = true;pos_5_active = true;
        }
        else if(formation_chosed == 35 || formation_chosed == 36 || formation_chosed == 37 ||
                formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40 ||
                formation_chosed == 41 || formation_chosed == 42 || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46 || formation_chosed == 47 || formation_chosed == 48)
        {
            // Formations 35 to 48 use only positions 2, 3 and 4.
            pos_2_active = true; pos_3_active = true;pos_4_active = true;
        }
       // positions 6 to 20
       if(formation_chosed == 49){
            // Each branch of this chain marks the positions 6 to 20 for one formation. For 0 to 48
            // that is three to five positions, as the trailing counts note, and 49 marks only two.
            pos_12_active = true; pos_14_active = true;
            }
        else if(formation_chosed == 35){
            pos_6_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 36){
            pos_6_active = true;pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 37){
            pos_6_active = true;pos_12_active = true;pos_8_active = true;pos_14_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 38){
            pos_6_active = true;pos_17_active = true;pos_8_active = true;pos_19_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 39){
            pos_11_active = true; pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 40){
            pos_11_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 41){
            pos_11_active = true;pos_17_active = true;pos_8_active = true;pos_19_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 42){
            pos_11_active = true;pos_12_active = true;pos_14_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 43){
            pos_17_active = true;pos_7_active = true;pos_9_active = true;pos_19_active = true;

        }
        else if(formation_chosed == 44){
            pos_11_active = true;pos_8_active = true;pos_18_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 45){
            pos_6_active = true;pos_8_active = true;pos_18_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 46){
            pos_6_active = true;pos_12_active = true;pos_14_active = true;pos_10_active = true;

        }
        else if(formation_chosed == 47){
            pos_11_active = true;pos_7_active = true;pos_9_active = true;pos_15_active = true;

        }
        else if(formation_chosed == 48){
            pos_12_active = true;pos_8_active = true;pos_18_active = true;pos_14_active = true;

        }
        else if(formation_chosed == 0){
            pos_11_active = true;pos_12_active = true;pos_14_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 1){
            pos_16_active = true;pos_7_active = true;pos_9_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 2){
            pos_11_active = true;pos_8_active = true;pos_18_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 3){
            pos_16_active = true;pos_8_active = true;pos_18_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 4){
            pos_16_active = true;pos_12_active = true;pos_14_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 5){
            pos_11_active = true;pos_7_active = true;pos_9_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 6){
            pos_12_active = true;pos_8_active = true;pos_18_active = true;pos_14_active = true;//4
        }
        else if(formation_chosed == 7){//3
            pos_12_active = true;pos_13_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 8){//3
            pos_12_active = true;pos_8_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 9){//3
            pos_12_active = true;pos_18_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 10){//3
            pos_7_active = true;pos_18_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 11){//3
            pos_7_active = true;pos_13_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 12){//3
            pos_17_active = true;pos_13_active = true;pos_19_active = true;//3
        }
        else if(formation_chosed == 13){//3
            pos_17_active = true;pos_8_active = true;pos_19_active = true;//3
        }
        else if(formation_chosed == 14){
            pos_16_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_20_active = true;//5
        }
        else if(formation_chosed == 15){
            pos_16_active = true;pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_20_active = true;//5
        }
        else if(formation_chosed == 16){
            pos_16_active = true;pos_12_active = true;pos_8_active = true;pos_14_active = true;pos_20_active = true;//5
        }
        else if(formation_chosed == 17){
            pos_11_active = true;pos_12_active = true;pos_8_active = true;pos_14_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 18){
            pos_11_active = true;pos_12_active = true;pos_18_active = true;pos_14_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 19){
            pos_11_active = true;pos_7_active = true;pos_18_active = true;pos_9_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 20){
            pos_11_active = true;pos_17_active = true;pos_8_active = true;pos_19_active = true;pos_15_active = true;//5
        }
        else if(formation_chosed == 21){
            pos_11_active = true;pos_12_active = true;pos_14_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 22){
            pos_16_active = true;pos_7_active = true;pos_9_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 23){
            pos_11_active = true;pos_8_active = true;pos_18_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 24){
            pos_16_active = true;pos_8_active = true;pos_18_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 25){
            pos_16_active = true;pos_12_active = true;pos_14_active = true;pos_20_active = true;//4
        }
        else if(formation_chosed == 26){
            pos_11_active = true;pos_7_active = true;pos_9_active = true;pos_15_active = true;//4
        }
        else if(formation_chosed == 27){//4
            pos_12_active = true;pos_8_active = true;pos_18_active = true;pos_14_active = true;//4
        }
        else if(formation_chosed == 28){//3
            pos_12_active = true;pos_13_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 29){//3
            pos_12_active = true;pos_8_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 30){//3
            pos_12_active = true;pos_18_active = true;pos_14_active = true;//3
        }
        else if(formation_chosed == 31){//3
            pos_7_active = true;pos_18_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 32){//3
            pos_7_active = true;pos_13_active = true;pos_9_active = true;//3
        }
        else if(formation_chosed == 33){//3
            pos_17_active = true;pos_13_active = true;pos_19_active = true;//3
        }
        else{//3
            // This else takes formation 34 and also any value outside 0 to 49, so an out-of-range
            // index still marks 17, 8 and 19.
            pos_17_active = true;pos_8_active = true;pos_19_active = true;//3
        }
        // positions 21 to 25
        if(formation_chosed == 49){
            // For every formation 0 to 49 the three groups together mark exactly ten positions.
            // For example, 0 gives 4 + 4 + 2, 21 gives 5 + 4 + 1, 35 gives 3 + 5 + 2, 7 gives 4 +
            // 3 + 3, and 49 gives 4 + 2 + 4. When changing one group, check the total still comes
            // to ten.
            pos_21_active = true; pos_22_active = true;pos_24_active = true;pos_25_active = true;
        } else if(formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34 || formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40 ||
                formation_chosed == 41 ){
            // Formations 0 to 6 and 28 to 41 use the two positions 22 and 24.
            pos_22_active = true; pos_24_active = true;
        }
        else if(formation_chosed == 7 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10
                || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 42 || formation_chosed == 43 || formation_chosed == 44
                || formation_chosed == 45 || formation_chosed == 46 || formation_chosed == 47
                || formation_chosed == 48) {
            // Formations 7 to 13 and 42 to 48 use the three positions 21, 23 and 25.
            pos_21_active = true;pos_23_active = true; pos_25_active = true;
        }
        else{
            // The remaining formations 14 to 27, and any value outside 0 to 49, use the single
            // position 23.
            pos_23_active = true;
        }
    }

    /**
     * Greys out and locks navigation and the formation spinner while a long press is in progress.
     */
    private void disableButtonsOnLongPress(){
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        bt_back.setClickable(false);
        bt_next.setClickable(false);
        spinner.setClickable(false);
        // Detaching the listener as well as making the spinner unclickable means a selection
        // change during the long press is not reported to this fragment.
        spinner.setOnItemSelectedListener(null);
    }

    /**
     * Undoes disableButtonsOnLongPress and restores the same text colour on both buttons.
     */
    private void enableButtonsOnLongPress(){
        bt_back.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_next.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        bt_back.setClickable(true);
        bt_next.setClickable(true);
        spinner.setClickable(true);
        // Re-registers this fragment, so spinner selections reach onItemSelected again. A
        // selection changed while the listener was detached is not replayed.
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Required by AdapterView.OnItemSelectedListener. An empty selection keeps the current
     * formation unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
