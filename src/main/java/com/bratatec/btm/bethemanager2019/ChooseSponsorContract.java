/*
 * Lets the player pick one of three sponsor contracts for their team. onCreate reads the player id
 * and that team's division from the database, draws three random contracts of that division and a
 * random length in seasons for each, then shows option 1. The back and next buttons move
 * sponsor_opc between 1 and 3 and refresh the payment fields, the sponsor label and the seasons
 * text; sponsor_opc - 1 indexes both three-item lists. Signing opens a confirmation dialog whose
 * yes button stores the chosen contract and its seasons for the player id, then opens newSavegame
 * and closes this screen.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ChooseSponsorContract extends AppCompatActivity {

    private int id_user;
    private int sponsor_opc = 1;  //Selected sponsor option (1 to 3)

    /**
     * Every contract of the team's division, shuffled in place by getThreeContracts.
     */
    private ArrayList<Contract_Sponsor> arrayAllContracts = new ArrayList<>();
    /**
     * The three options on offer, in display order; position sponsor_opc - 1 is the one shown.
     */
    private ArrayList<Contract_Sponsor> arrayThreeContracts = new ArrayList<>();
    /**
     * Contract length in seasons for each option, kept parallel to arrayThreeContracts so the same
     * index gives the matching length.
     */
    private ArrayList<Integer> arrayThreeContracts_seasons = new ArrayList<>();
    private contracts_sponsorDialog cdd;
    /**
     * sponsor holds the label text, and sponsor_now is that label followed by the option number,
     * e.g. the label plus "2".
     */
    private String sponsor_now, sponsor;

    protected Button bt_back, bt_next, bt_sign;
    protected TextView div1, div2, div3, div4, div5, base, victory, goal,seasons_txt;
    protected TextView sponsorTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_choose_sponsor_contract);

        // Zero fraction digits so every amount and count prints as a whole number with the
        // locale's grouping.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits (0);
        formatter.setMinimumFractionDigits (0);

        //Get Team division
        SQLHandler_info handler_info = new SQLHandler_info(ChooseSponsorContract.this);
        // The player id is needed both for the division lookup and later to save the signed
        // contract.
        this.id_user = handler_info.getPlayerId();
        handler_info.close();

        SQLHandler_team handler = new SQLHandler_team(ChooseSponsorContract.this);
        int div_team = handler.getDivByID(this.id_user);
        handler.close();

        //Connect bt, text, etc
        bt_back = (Button)findViewById(R.id.bt_back);
        bt_next = (Button)findViewById(R.id.bt_next);
        bt_sign = (Button)findViewById(R.id.bt_sign);
        div1 = (TextView)findViewById(R.id.div1_payment);
        div2 = (TextView)findViewById(R.id.div2_payment);
        div3 = (TextView)findViewById(R.id.div3_payment);
        div4 = (TextView)findViewById(R.id.div4_payment);
        div5 = (TextView)findViewById(R.id.div5_payment);
        base = (TextView)findViewById(R.id.match_payment);
        victory = (TextView)findViewById(R.id.victory_payment);
        goal = (TextView)findViewById(R.id.goal_payment);
        seasons_txt = (TextView)findViewById(R.id.tv_contract_seasons_txt);
        sponsorTxt = (TextView)findViewById(R.id.sponsor_txt);

        //Icons in buttons
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(font);
        bt_next.setTypeface(font);
        //Set icons in buttons
        bt_back.setText("");
        bt_back.setClickable(false);
        bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
        bt_next.setClickable(true);

        //Set sponsor text
        sponsor = getResources().getString(R.string.sponsor_caps);
        sponsor_now = sponsor + formatter.format(sponsor_opc);
        sponsorTxt.setText(sponsor_now);

        //getAllContractsbyDiv
        final SQLHandler_contracts_sponsor handle_contracts_sponsor = new SQLHandler_contracts_sponsor(ChooseSponsorContract.this);
        // The contract list must hold at least three entries, because getThreeContracts reads
        // indexes 0 to 2.
        arrayAllContracts = handle_contracts_sponsor.getAllContractsbyDiv(div_team);
        //Get 3 random contracts
        getThreeContracts();
        handle_contracts_sponsor.close();
        //Set textviews
        updateSponsor();

        //Get 3 contracts durations and Set text
        seasonCalculus();  //Get
        //set text
        String temp1 = getResources().getString(R.string.Contract_valid_0) + formatter.format(arrayThreeContracts_seasons.get(sponsor_opc - 1))
                + getResources().getString(R.string.Contract_valid_1);
        seasons_txt.setText(temp1);

        //Main Buttons
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits (0);
                formatter.setMinimumFractionDigits (0);

                // The guard keeps sponsor_opc at 1 or more; at 1 nothing changes except the labels
                // and buttons below.
                if(sponsor_opc > 1){
                    sponsor_opc--;
                    updateSponsor();
                    String temp1 = getResources().getString(R.string.Contract_valid_0) + formatter.format(arrayThreeContracts_seasons.get(sponsor_opc - 1))
                            + getResources().getString(R.string.Contract_valid_1);
                    seasons_txt.setText(temp1);
                }

                sponsor_now = sponsor + formatter.format(sponsor_opc);
                sponsorTxt.setText(sponsor_now);

                bt_next.setText(R.string.font_awesome_nextarrow_icon);
                bt_next.setClickable(true);
                // Back hides its arrow and stops responding on option 1, since there is nothing
                // before it.
                if(sponsor_opc == 1){
                    bt_back.setText("");
                    bt_back.setClickable(false);
                }
                else{
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }

            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits (0);
                formatter.setMinimumFractionDigits (0);

                // Caps sponsor_opc at 3, matching the three drawn contracts; a press on option 3
                // only redraws the labels.
                if(sponsor_opc < 3){
                    sponsor_opc++;
                    updateSponsor();
                }

                String temp1 = getResources().getString(R.string.Contract_valid_0) + formatter.format(arrayThreeContracts_seasons.get(sponsor_opc - 1))
                        + getResources().getString(R.string.Contract_valid_1);
                seasons_txt.setText(temp1);

                sponsor_now = sponsor + formatter.format(sponsor_opc);
                sponsorTxt.setText(sponsor_now);

                bt_back.setText(R.string.font_awesome_backarrow_icon);
                bt_back.setClickable(true);
                // Moving from 2 to 3 blanks next and makes it unclickable, mirroring the back
                // button at option 1.
                if(sponsor_opc == 3){
                    bt_next.setText("");
                    bt_next.setClickable(false);
                }
                else{
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }

            }
        });

        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the shown option's season count and the option number.
                cdd = new contracts_sponsorDialog(ChooseSponsorContract.this, arrayThreeContracts_seasons.get(sponsor_opc - 1), sponsor_opc);
                //Animation
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                // With cancel disabled, the yes or no buttons are the only way to close the
                // dialog.
                cdd.setCancelable(false);  //If true user can exit pressing outside screen
                //Set yes and no button listeners
                Button bt_save = (Button)cdd.findViewById(R.id.bt_yes);
                bt_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            //Update user with contract
                            updateSponsorContractToUser(sponsor_opc-1);
                            // The contract is written to the database before the dialog closes and
                            // the next screen opens.
                            cdd.dismiss();
                            //Go to new savegame
                            gotonewSavegame();
                    }
                });
                Button bt_no = (Button)cdd.findViewById(R.id.bt_no);
                bt_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No just closes the dialog and leaves the current option on screen.
                        cdd.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Shuffles the whole list and keeps its first three entries, so the three options are distinct
     * contracts, provided the list has no repeated entries. This method only appends, so it is
     * meant to run once.
     */
    private void getThreeContracts(){
        Collections.shuffle(arrayAllContracts);
        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));
    }

    /**
     * Reads the contract at sponsor_opc - 1 and fills the five division payments plus the
     * per-match, victory and goal payments.
     */
    private void updateSponsor(){
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits (0);
        formatter.setMinimumFractionDigits (0);
        // Multiplying by 1000 turns a stored value of 250 into 250000, which the formatter shows
        // as 250,000 in an English locale. The result stays within int only for stored values up
        // to 2147483.
        int div_1 = arrayThreeContracts.get(sponsor_opc - 1).getDivision1() * 1000; //values are stored in thousands
        int div_2 = arrayThreeContracts.get(sponsor_opc - 1).getDivision2() * 1000;
        int div_3 = arrayThreeContracts.get(sponsor_opc - 1).getDivision3() * 1000;
        int div_4 = arrayThreeContracts.get(sponsor_opc - 1).getDivision4() * 1000;
        int div_5 = arrayThreeContracts.get(sponsor_opc - 1).getDivision5() * 1000;
        int match = arrayThreeContracts.get(sponsor_opc - 1).getBase() * 1000;
        int victory_ = arrayThreeContracts.get(sponsor_opc - 1).getVictory() * 1000;
        int goal_ = arrayThreeContracts.get(sponsor_opc - 1).getGoal() * 1000;
        //Set Text
        div1.setText(formatter.format(div_1));
        div2.setText(formatter.format(div_2));
        div3.setText(formatter.format(div_3));
        div4.setText(formatter.format(div_4));
        div5.setText(formatter.format(div_5));
        base.setText(formatter.format(match));
        victory.setText(formatter.format(victory_));
        goal.setText(formatter.format(goal_));
    }

    /**
     * Draws one independent length per option, giving 3 seasons 40% of the time, 4 seasons 30%, 5
     * seasons 15% and 2 seasons 15%.
     */
    private void seasonCalculus(){
        double a = Math.random();
        double b = Math.random();
        double c = Math.random();
        //Contract seasons (probability weights 40 30 15 15)
        int season_0, season_1, season_2;
        // Example: a = 0.72 fails the first two tests and passes 0.7 <= a < 0.85, so the length is
        // 5; a = 0.9 falls through to 2.
        season_0 = (a < 0.4) ? 3 :
                (a >= 0.4 && a < 0.7) ? 4 :
                        (a >= 0.7 && a < 0.85) ? 5 : 2;
        season_1 = (b < 0.4) ? 3 :
                (b >= 0.4 && b < 0.7) ? 4 :
                        (b >= 0.7 && b < 0.85) ? 5 : 2;
        season_2 = (c < 0.4) ? 3 :
                (c >= 0.4 && c < 0.7) ? 4 :
                        (c >= 0.7 && c < 0.85) ? 5 : 2;
        // Appended in option order, so index 0 belongs to option 1; a second call would add three
        // more lengths after these.
        arrayThreeContracts_seasons.add(season_0);
        arrayThreeContracts_seasons.add(season_1);
        arrayThreeContracts_seasons.add(season_2);
    }

    /**
     * index is sponsor_opc - 1, so 0 to 2. Each branch passes the contract id and the season count
     * at that same index together with the player id.
     */
    private void updateSponsorContractToUser(int index){
        //Update team in database
        SQLHandler_team handler;
        handler = new SQLHandler_team(ChooseSponsorContract.this);
        if(index == 0){
            handler.updateSponsorcontract(id_user, arrayThreeContracts.get(index).getId_contract(), arrayThreeContracts_seasons.get(0)); //Update user with this contract
        }
        else if(index == 1){
            handler.updateSponsorcontract(id_user, arrayThreeContracts.get(index).getId_contract(), arrayThreeContracts_seasons.get(1)); //Update user with this contract
        }
        else{
            handler.updateSponsorcontract(id_user, arrayThreeContracts.get(index).getId_contract(), arrayThreeContracts_seasons.get(2)); //Update user with this contract
        }
        //update contract_sponsor, contract_season from that index
        handler.close();
    }

    /**
     * finish() removes this screen from the back stack, so the back key from newSavegame does not
     * return to contract selection.
     */
    private void gotonewSavegame(){
        Intent intent = new Intent(ChooseSponsorContract.this, newSavegame.class);
        startActivity(intent);
        finish();
    }
}
