/*
 * Runs the end-of-season screen where the player picks one of three TV contracts offered for their
 * division and signs it. At creation it reads the player id and their division from the database
 * and loads that division's contracts. It shuffles them, keeps the first three, and draws a random
 * length in seasons for each. The 1-based field network_opc selects the offer on show, and the
 * back and next buttons step it between 1 and 3, redrawing the payment table. Signing asks for
 * confirmation in a dialog, writes the chosen contract and its seasons to the player's team, and
 * moves on to either the sponsor screen or the closing screen.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public class EndOfSeason_ContractTV extends AppCompatActivity {

    /**
     * Index of the offer on screen, counted from 1 and kept between 1 and 3 by the arrow buttons;
     * every list lookup subtracts 1 from it.
     */
    private int network_opc=1;
    private ArrayList<Contract_TV> arrayAllContracts = new ArrayList<>();
    /**
     * Holds exactly the three offers drawn by getThreeContracts; a given position here matches the
     * same position in arrayThreeContracts_seasons.
     */
    private ArrayList<Contract_TV> arrayThreeContracts = new ArrayList<>();
    /**
     * Contract length in seasons for each of the three offers, filled once by seasonCalculus.
     */
    private ArrayList<Integer> arrayThreeContracts_seasons = new ArrayList<>();

    /**
     * Label prefix for the offer counter; tvnetwork_now is this prefix followed by network_opc,
     * for example the prefix plus "2" when the second offer is shown.
     */
    private String tvnetwork;
    private String tvnetwork_now;

    protected Button bt_back, bt_next, bt_sign;
    /**
     * div1 to div5 show the payment per division and place1 to place14 the payment per final
     * league position, all refreshed together by updateNetwork.
     */
    protected TextView div1,div2,div3,div4,div5,place1,place2,place3,place4,place5,place6,place7,place8,place9,place10,place11,place12,place13,place14;
    protected TextView networkTxt;
    protected TextView seasons_txt;
    private int id_user;

    /**
     * Confirmation dialog for signing, kept in a field so the yes and no handlers inside it can
     * dismiss it.
     */
    private contracts_tvDialog cdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_end_of_season_contract_tv);

        NumberFormat nf = NumberFormat.getInstance(); //NUMBER FORMAT -> PRINT A NUMBER WITHOUT DECIMALS
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // The player id must be read first, because the division lookup just below and the
        // contract write on signing both key on it.
        SQLHandler_info db_info = new SQLHandler_info(this);
        id_user = db_info.getPlayerId();
        db_info.close();

        SQLHandler_team db_user = new SQLHandler_team(this);
        int divisionid = db_user.getDivByID(id_user);
        db_user.close();

        bt_back = (Button) findViewById(R.id.bt_back);
        bt_next = (Button) findViewById(R.id.bt_next);
        bt_sign = (Button) findViewById(R.id.bt_sign);

        div1 = (TextView) findViewById(R.id.div1_payment);
        div2 = (TextView) findViewById(R.id.div2_payment);
        div3 = (TextView) findViewById(R.id.div3_payment);
        div4 = (TextView) findViewById(R.id.div4_payment);
        div5 = (TextView) findViewById(R.id.div5_payment);
        place1 = (TextView) findViewById(R.id.pos1_payment);
        place2 = (TextView) findViewById(R.id.pos2_payment);
        place3 = (TextView) findViewById(R.id.pos3_payment);
        place4 = (TextView) findViewById(R.id.pos4_payment);
        place5 = (TextView) findViewById(R.id.pos5_payment);
        place6 = (TextView) findViewById(R.id.pos6_payment);
        place7 = (TextView) findViewById(R.id.pos7_payment);
        place8 = (TextView) findViewById(R.id.pos8_payment);
        place9 = (TextView) findViewById(R.id.pos9_payment);
        place10 = (TextView) findViewById(R.id.pos10_payment);
        place11 = (TextView) findViewById(R.id.pos11_payment);
        place12 = (TextView) findViewById(R.id.pos12_payment);
        place13 = (TextView) findViewById(R.id.pos13_payment);
        place14 = (TextView) findViewById(R.id.pos14_payment);

        seasons_txt = (TextView) findViewById(R.id.tv_contract_seasons_txt);

        networkTxt = (TextView) findViewById(R.id.tvnetwork_txt);

        // The arrows are glyphs from the icon font, so an empty text together with
        // setClickable(false) is what hides and disables a button.
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(font);
        bt_next.setTypeface(font);

        // The screen opens on offer 1, so there is nothing to go back to and the back arrow starts
        // blank.
        bt_back.setText(""); bt_back.setClickable(false);
        bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon)); bt_next.setClickable(true);

        tvnetwork = getResources().getString(R.string.tvnetwork_caps);
        tvnetwork_now = tvnetwork + nf.format(network_opc);
        networkTxt.setText(tvnetwork_now);

        SQLHandler_contracts_tv db_tv = new SQLHandler_contracts_tv(this);
        // The order below matters: the offers must be drawn before updateNetwork reads them, and
        // seasonCalculus must run before the seasons text reads arrayThreeContracts_seasons, or
        // the get calls would find empty lists.
        arrayAllContracts = db_tv.getAllContractsbyDiv(divisionid);
        getThreeContracts();
        db_tv.close();

        updateNetwork();

        seasonCalculus();

        String seasons = getResources().getString(R.string.Contract_valid_0) + nf.format(arrayThreeContracts_seasons.get(network_opc-1)) + getResources().getString(R.string.Contract_valid_1);
        seasons_txt.setText(seasons);

        bt_back.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           NumberFormat nf = NumberFormat.getInstance(); //NUMBER FORMAT -> PRINT A NUMBER WITHOUT DECIMALS
                                           nf.setMaximumFractionDigits(0);
                                           nf.setMinimumFractionDigits(0);

                                           // Only steps back above 1; at 1 a press just refreshes
                                           // the labels and keeps the back arrow hidden.
                                           if (network_opc > 1){
                                               network_opc--;

                                               updateNetwork();

                                               String seasons = getResources().getString(R.string.Contract_valid_0) + nf.format(arrayThreeContracts_seasons.get(network_opc-1)) + getResources().getString(R.string.Contract_valid_1);
                                               seasons_txt.setText(seasons);
                                           }

                                           tvnetwork_now = tvnetwork + nf.format(network_opc);
                                           networkTxt.setText(tvnetwork_now);

                                           bt_next.setText(R.string.font_awesome_nextarrow_icon);
                                           bt_next.setClickable(true);
                                           if(network_opc == 1){
                                               bt_back.setText("");
                                               bt_back.setClickable(false);
                                           } else {
                                               bt_back.setText(R.string.font_awesome_backarrow_icon);
                                               bt_back.setClickable(true);
                                           }
                                       }
                                   }
        );

        bt_next.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           NumberFormat nf = NumberFormat.getInstance(); //NUMBER FORMAT -> PRINT A NUMBER WITHOUT DECIMALS
                                           nf.setMaximumFractionDigits(0);
                                           nf.setMinimumFractionDigits(0);

                                           // Only steps forward below 3, but the seasons text and
                                           // counter are rebuilt on every press, so a press at 3
                                           // shows the same offer again.
                                           if (network_opc < 3){
                                               network_opc++;

                                               updateNetwork();
                                           }

                                           String seasons = getResources().getString(R.string.Contract_valid_0) + nf.format(arrayThreeContracts_seasons.get(network_opc-1)) + getResources().getString(R.string.Contract_valid_1);
                                           seasons_txt.setText(seasons);

                                           tvnetwork_now = tvnetwork + nf.format(network_opc);
                                           networkTxt.setText(tvnetwork_now);

                                           // After any forward press the current offer is at least
                                           // 2, so back is always re-enabled here.
                                           bt_back.setText(R.string.font_awesome_backarrow_icon);
                                           bt_back.setClickable(true);

                                           if(network_opc == 3){
                                               bt_next.setText("");
                                               bt_next.setClickable(false);
                                           } else {
                                               bt_next.setText(R.string.font_awesome_nextarrow_icon);
                                               bt_next.setClickable(true);
                                           }

                                       }
                                   }
        );

        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog receives the season count and the 1-based number of the offer on
                // screen; setCancelable(false) keeps it open until yes or no is chosen.
                cdd = new contracts_tvDialog(EndOfSeason_ContractTV.this, arrayThreeContracts_seasons.get(network_opc-1), network_opc);
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                cdd.setCancelable(false);

                Button bt_YES = (Button) cdd.findViewById(R.id.bt_yes);
                bt_YES.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Converts the 1-based selection to the 0-based index that
                        // updateTVContractToUser expects, before dismissing and leaving the
                        // screen.
                        updateTVContractToUser(network_opc-1);

                        cdd.dismiss();
                        goNext();
                    }
                });

                Button bt_NO = (Button) cdd.findViewById(R.id.bt_no);
                bt_NO.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cdd.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Fills the payment table from the offer at network_opc-1. Each stored value is multiplied by
     * 1000 before it is formatted, so a stored 250 prints as 250000 with the locale's grouping,
     * for example 250,000. The int product overflows for stored values above 2147483.
     */
    private void updateNetwork(){

        NumberFormat nf = NumberFormat.getInstance(); //NUMBER FORMAT -> PRINT A NUMBER WITHOUT DECIMALS
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        int d1 = arrayThreeContracts.get(network_opc-1).getDivision1() * 1000;
        int d2 = arrayThreeContracts.get(network_opc-1).getDivision2() * 1000;
        int d3 = arrayThreeContracts.get(network_opc-1).getDivision3() * 1000;
        int d4 = arrayThreeContracts.get(network_opc-1).getDivision4() * 1000;
        int d5 = arrayThreeContracts.get(network_opc-1).getDivision5() * 1000;

        int p1 = arrayThreeContracts.get(network_opc-1).getPlace_1() * 1000;
        int p2 = arrayThreeContracts.get(network_opc-1).getPlace_2() * 1000;
        int p3 = arrayThreeContracts.get(network_opc-1).getPlace_3() * 1000;
        int p4 = arrayThreeContracts.get(network_opc-1).getPlace_4() * 1000;
        int p5 = arrayThreeContracts.get(network_opc-1).getPlace_5() * 1000;
        int p6 = arrayThreeContracts.get(network_opc-1).getPlace_6() * 1000;
        int p7 = arrayThreeContracts.get(network_opc-1).getPlace_7() * 1000;
        int p8 = arrayThreeContracts.get(network_opc-1).getPlace_8() * 1000;
        int p9 = arrayThreeContracts.get(network_opc-1).getPlace_9() * 1000;
        int p10 = arrayThreeContracts.get(network_opc-1).getPlace_10() * 1000;
        int p11 = arrayThreeContracts.get(network_opc-1).getPlace_11() * 1000;
        int p12 = arrayThreeContracts.get(network_opc-1).getPlace_12() * 1000;
        int p13 = arrayThreeContracts.get(network_opc-1).getPlace_13() * 1000;
        int p14 = arrayThreeContracts.get(network_opc-1).getPlace_14() * 1000;

        div1.setText(nf.format(d1));
        div2.setText(nf.format(d2));
        div3.setText(nf.format(d3));
        div4.setText(nf.format(d4));
        div5.setText(nf.format(d5));

        place1.setText(nf.format(p1));
        place2.setText(nf.format(p2));
        place3.setText(nf.format(p3));
        place4.setText(nf.format(p4));
        place5.setText(nf.format(p5));
        place6.setText(nf.format(p6));
        place7.setText(nf.format(p7));
        place8.setText(nf.format(p8));
        place9.setText(nf.format(p9));
        place10.setText(nf.format(p10));
        place11.setText(nf.format(p11));
        place12.setText(nf.format(p12));
        place13.setText(nf.format(p13));
        place14.setText(nf.format(p14));
    }

    /**
     * Shuffles the whole division list in place and keeps its first three entries, so each visit
     * draws a random trio. The division must have at least three contracts, otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void getThreeContracts(){
        Collections.shuffle(arrayAllContracts);

        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));
    }

    /**
     * Draws a length for each offer independently from Math.random in [0, 1). Below 0.4 gives 3
     * seasons (40%), 0.4 to 0.7 gives 4 (30%), 0.7 to 0.85 gives 5 (15%), and 0.85 or above gives
     * 2 (15%). For example 0.72 falls in the third band and gives 5.
     */
    private void seasonCalculus(){
        double t1 = Math.random();
        double t2 = Math.random();
        double t3 = Math.random();

        int t1_seasons, t2_seasons, t3_seasons;

        t1_seasons =    t1 < 0.4                  ? 3 :
                        t1 >= 0.4 && t1 < 0.7     ? 4 :
                        t1 >= 0.7 && t1 < 0.85    ? 5 : 2;

        t2_seasons =    t2 < 0.4                  ? 3 :
                        t2 >= 0.4 && t2 < 0.7     ? 4 :
                        t2 >= 0.7 && t2 < 0.85    ? 5 : 2;

        t3_seasons =    t3 < 0.4                  ? 3 :
                        t3 >= 0.4 && t3 < 0.7     ? 4 :
                        t3 >= 0.7 && t3 < 0.85    ? 5 : 2;

        arrayThreeContracts_seasons.add(t1_seasons);
        arrayThreeContracts_seasons.add(t2_seasons);
        arrayThreeContracts_seasons.add(t3_seasons);
    }

    /**
     * Writes the chosen contract's id and its season count to the player's team. Index 0 and 1
     * read their own season entries, and any other value reads entry 2, so callers must pass 0 to
     * 2.
     */
    private void updateTVContractToUser(int contract){
        SQLHandler_team db_team = new SQLHandler_team(this);

        if(contract == 0){
            db_team.updateTVcontract(id_user, arrayThreeContracts.get(contract).getId_contract(), arrayThreeContracts_seasons.get(0));
        } else if (contract == 1){
            db_team.updateTVcontract(id_user, arrayThreeContracts.get(contract).getId_contract(), arrayThreeContracts_seasons.get(1));
        } else {
            db_team.updateTVcontract(id_user, arrayThreeContracts.get(contract).getId_contract(), arrayThreeContracts_seasons.get(2));
        }

        db_team.close();
    }

    /**
     * Branches on how many sponsor seasons the team has left, read after the TV contract has been
     * written. A non-zero count skips the sponsor negotiation and goes to the closing screen with
     * the player id as extra "user_id"; zero opens the sponsor contract screen. Both branches call
     * finish so this screen drops off the back stack.
     */
    private void goNext(){

        SQLHandler_team db_team = new SQLHandler_team(this);
        int sponsors_seasons = db_team.getSeasonsSponsorLeft(id_user);
        db_team.close();

        if(sponsors_seasons != 0) {
            Intent s = new Intent(EndOfSeason_ContractTV.this, EndOfSeason_End.class);
            s.putExtra("user_id", id_user);
            startActivity(s);
            finish();
        } else {
            startActivity(new Intent(EndOfSeason_ContractTV.this, EndOfSeason_ContractSponsor.class));
            finish();
        }
    }

    /**
     * super is not called, so the back key only shows a toast and cannot leave the screen before a
     * contract is signed.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(),getString(R.string.backpressed),Toast.LENGTH_SHORT).show();

    }
}
