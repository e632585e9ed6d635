/*
 * End-of-season screen that draws three sponsor contracts at random from the pool for the player's
 * team division, lets the user page between them with back and next arrows, and on confirmation
 * stores the chosen contract and its randomly drawn length for the player, then opens
 * EndOfSeason_End. The shared field sponsor_opc is a 1-based offer number from 1 to 3, and every
 * lookup uses sponsor_opc - 1 to index both arrayThreeContracts and the parallel
 * arrayThreeContracts_seasons. onCreate must fill those two lists (getThreeContracts, then
 * seasonCalculus) before anything reads them, because updateSponsor and the seasons text index
 * into them directly.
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

public class EndOfSeason_ContractSponsor extends AppCompatActivity {

    protected Button bt_next, bt_back, bt_sign;
    protected TextView sponsorTxt, div1, div2, div3, div4, div5, base, victory, goal, seasons_txt;
    private int id_user;
    private String sponsor, sponsor_now;
    /**
     * Starts at 1 so the first offer is shown; the arrow handlers keep it within 1..3.
     */
    private int sponsor_opc = 1;
    private ArrayList<Contract_Sponsor> arrayAllContracts = new ArrayList<>();
    private ArrayList<Contract_Sponsor> arrayThreeContracts = new ArrayList<>();
    /**
     * Entry i is the contract length in seasons for offer i in arrayThreeContracts, so both lists
     * must stay the same length and in the same order.
     */
    private ArrayList<Integer> arrayThreeContracts_seasons = new ArrayList<>();
    private contracts_sponsorDialog cdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__contract_sponsor);
        // No fraction digits and default-locale grouping, so an amount like 250000 shows as
        // "250,000" in an English locale; the click handlers build their own identical formatter.
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        SQLHandler_info mydb = new SQLHandler_info(this);
        id_user = mydb.getPlayerId();
        mydb.close();
        SQLHandler_team mydb1 = new SQLHandler_team(this);
        // The team's division picks which contract pool is loaded below.
        int tv_sponsor_div = mydb1.getDivByID(id_user);
        mydb1.close();
        bt_back = (Button) findViewById(R.id.bt_back);
        bt_next = (Button) findViewById(R.id.bt_next);
        bt_sign = (Button) findViewById(R.id.bt_sign);
        div1 = (TextView) findViewById(R.id.div1_payment);
        div2 = (TextView) findViewById(R.id.div2_payment);
        div3 = (TextView) findViewById(R.id.div3_payment);
        div4 = (TextView) findViewById(R.id.div4_payment);
        div5 = (TextView) findViewById(R.id.div5_payment);
        base = (TextView) findViewById(R.id.match_payment);
        victory = (TextView) findViewById(R.id.victory_payment);
        goal = (TextView) findViewById(R.id.goal_payment);
        seasons_txt = (TextView) findViewById(R.id.tv_contract_seasons_txt);
        sponsorTxt = (TextView) findViewById(R.id.sponsor_txt);
        // The arrow texts are icon glyphs from this font; the back arrow starts blank and
        // unclickable because offer 1 is the first one.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        bt_back.setTypeface(custom_font);
        bt_next.setTypeface(custom_font);
        bt_back.setText("");//hide left arrow
        bt_back.setClickable(false);
        bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
        bt_next.setClickable(true);
        sponsor = getResources().getString(R.string.sponsor_caps);
        // Label is the sponsor caption followed by the offer number, e.g. caption plus "1" on
        // entry.
        sponsor_now = sponsor + numberFormat.format(sponsor_opc);
        sponsorTxt.setText(sponsor_now);
        SQLHandler_contracts_sponsor mydb3 = new SQLHandler_contracts_sponsor(this);
        // The pool replaces the empty list created at the field; getThreeContracts then needs at
        // least three entries in it, or get(2) throws IndexOutOfBoundsException.
        arrayAllContracts = mydb3.getAllContractsbyDiv(tv_sponsor_div);
        getThreeContracts();
        mydb3.close();
        // Must follow getThreeContracts, since updateSponsor reads arrayThreeContracts at
        // sponsor_opc - 1.
        updateSponsor();
        // Must run before the next line, which reads the season count for the current offer.
        seasonCalculus();
        String frase0 = getResources().getString(R.string.Contract_valid_0) + numberFormat.format(arrayThreeContracts_seasons.get(sponsor_opc - 1)) + getResources().getString(R.string.Contract_valid_1);
        seasons_txt.setText(frase0);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);
                // Only steps back when above 1, so repeated presses at offer 1 leave it at 1 and
                // just refresh the label and arrows.
                if (sponsor_opc > 1) {
                    sponsor_opc--;
                    updateSponsor();
                    String frase0 = getResources().getString(R.string.Contract_valid_0) + numberFormat.format(arrayThreeContracts_seasons.get(sponsor_opc - 1)) + getResources().getString(R.string.Contract_valid_1);
                    seasons_txt.setText(frase0);
                }
                sponsor_now = sponsor + numberFormat.format(sponsor_opc);
                sponsorTxt.setText(sponsor_now);
                bt_next.setText(R.string.font_awesome_nextarrow_icon);
                bt_next.setClickable(true);
                // At offer 1 the back arrow is blanked and disabled so the user cannot go below
                // the first offer.
                if (sponsor_opc == 1) {
                    bt_back.setText("");
                    bt_back.setClickable(false);
                } else {
                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);
                }
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                numberFormat.setMinimumFractionDigits(0);
                // Caps at 3; unlike the back handler, the seasons text below is refreshed on every
                // press, even when nothing changed.
                if (sponsor_opc < 3) {
                    sponsor_opc++;
                    updateSponsor();
                }
                String frase0 = getResources().getString(R.string.Contract_valid_0) + numberFormat.format(arrayThreeContracts_seasons.get(sponsor_opc - 1)) + getResources().getString(R.string.Contract_valid_1);
                seasons_txt.setText(frase0);
                sponsor_now = sponsor + numberFormat.format(sponsor_opc);
                sponsorTxt.setText(sponsor_now);
                bt_back.setText(R.string.font_awesome_backarrow_icon);
                bt_back.setClickable(true);
                // At offer 3 the next arrow is blanked and disabled, mirroring the back arrow at
                // offer 1.
                if (sponsor_opc == 3) {
                    bt_next.setText("");
                    bt_next.setClickable(false);
                } else {
                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);
                }
            }
        });

        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the season count of the shown offer and its 1-based number.
                cdd = new contracts_sponsorDialog(EndOfSeason_ContractSponsor.this, arrayThreeContracts_seasons.get(sponsor_opc - 1), sponsor_opc);
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                cdd.show();
                // Not cancelable, so the dialog closes only through its yes or no button.
                cdd.setCancelable(false);
                Button bt_auction = cdd.findViewById(R.id.bt_yes);
                bt_auction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the 0-based index of the shown offer, so the stored contract and
                        // seasons match what was on screen.
                        updateSponsorContractToUser(sponsor_opc - 1);
                        cdd.dismiss();
                        // Called after the contract is saved so the next screen sees the new
                        // sponsor.
                        gotoEnd();
                    }
                });
                Button bt_sell = cdd.findViewById(R.id.bt_no);
                bt_sell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining only closes the dialog; the user stays on the current offer
                        // and can pick again.
                        cdd.dismiss();
                    }
                });
            }
        });
    }

    /**
     * finish() removes this screen, so returning from EndOfSeason_End does not reopen the sponsor
     * choice.
     */
    private void gotoEnd() {
        startActivity(new Intent(EndOfSeason_ContractSponsor.this, EndOfSeason_End.class));
        finish();
    }

    /**
     * Shows every amount of the current offer multiplied by 1000; e.g. division1 = 250 becomes
     * 250000 and is displayed as "250,000". The String round trip through parseInt yields the same
     * int, and stored values must stay below 2,147,484 so that times 1000 fits in an int.
     */
    private void updateSponsor() {
        final NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        numberFormat.setMinimumFractionDigits(0);
        String value_div1 = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getDivision1()) * 1000));
        String value_div2 = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getDivision2()) * 1000));
        String value_div3 = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getDivision3()) * 1000));
        String value_div4 = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getDivision4()) * 1000));
        String value_div5 = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getDivision5()) * 1000));
        String value_base = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getBase()) * 1000));
        String value_victory = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getVictory()) * 1000));
        String value_goal = String.valueOf(((arrayThreeContracts.get(sponsor_opc - 1).getGoal()) * 1000));


        div1.setText((numberFormat.format((Integer.parseInt(value_div1)))));
        div2.setText((numberFormat.format((Integer.parseInt(value_div2)))));
        div3.setText((numberFormat.format((Integer.parseInt(value_div3)))));
        div4.setText((numberFormat.format((Integer.parseInt(value_div4)))));
        div5.setText((numberFormat.format((Integer.parseInt(value_div5)))));
        base.setText((numberFormat.format((Integer.parseInt(value_base)))));
        victory.setText((numberFormat.format((Integer.parseInt(value_victory)))));
        goal.setText((numberFormat.format((Integer.parseInt(value_goal)))));

    }

    private void seasonCalculus() {
        // Cumulative thresholds on one random draw in [0, 1): below 0.4 gives 3 seasons (40%), 0.4
        // to 0.7 gives 4 (30%), 0.7 to 0.85 gives 5 (15%), and the rest gives 2 (15%). E.g. a draw
        // of 0.75 falls in the third band and yields 5.
        final double[] percentage = {0.4, 0.7, 0.85};
        double seasons_0 = Math.random();
        double seasons_1 = Math.random();
        double seasons_2 = Math.random();
        int season_0, season_1, season_2;
        if (seasons_0 < percentage[0]) {
            season_0 = 3;
        } else if ((seasons_0 >= percentage[0]) && (seasons_0 < percentage[1])) {
            season_0 = 4;
        } else if ((seasons_0 >= percentage[1]) && (seasons_0 < percentage[2])) {
            season_0 = 5;
        } else {
            season_0 = 2;
        }

        if (seasons_1 < percentage[0]) {
            season_1 = 3;
        } else if ((seasons_1 >= percentage[0]) && (seasons_1 < percentage[1])) {
            season_1 = 4;
        } else if ((seasons_1 >= percentage[1]) && (seasons_1 < percentage[2])) {
            season_1 = 5;
        } else {
            season_1 = 2;
        }

        if (seasons_2 < percentage[0]) {
            season_2 = 3;
        } else if ((seasons_2 >= percentage[0]) && (seasons_2 < percentage[1])) {
            season_2 = 4;
        } else if ((seasons_2 >= percentage[1]) && (seasons_2 < percentage[2])) {
            season_2 = 5;
        } else {
            season_2 = 2;
        }
        // Appends rather than sets, so index i matches offer i only because this runs once, from
        // onCreate, on an empty list.
        arrayThreeContracts_seasons.add(season_0);
        arrayThreeContracts_seasons.add(season_1);
        arrayThreeContracts_seasons.add(season_2);
    }

    /**
     * opc is 0-based; each branch reads the seasons entry at the same index as opc, so the
     * contract id and its length always come from the same offer.
     */
    private void updateSponsorContractToUser(int opc) {
        SQLHandler_team mydb2 = new SQLHandler_team(this);
        if (opc == 0) {
            mydb2.updateSponsorcontract(id_user, arrayThreeContracts.get(opc).getId_contract(), arrayThreeContracts_seasons.get(0));
        } else if (opc == 1) {
            mydb2.updateSponsorcontract(id_user, arrayThreeContracts.get(opc).getId_contract(), arrayThreeContracts_seasons.get(1));
        } else {
            mydb2.updateSponsorcontract(id_user, arrayThreeContracts.get(opc).getId_contract(), arrayThreeContracts_seasons.get(2));
        }
        mydb2.close();
    }

    /**
     * Shuffles the full pool in place and takes its first three positions, giving three different
     * pool entries in random order; the pool must hold at least three.
     */
    private void getThreeContracts() {
        Collections.shuffle(arrayAllContracts);
        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));
    }

    /**
     * Does not call super, so the system back button never leaves this screen; the user must sign
     * a contract to move on.
     */
    @Override
    public void onBackPressed() {
        // Notificamos al usuario con un mensaje Toast que presionó el botón de Regreso
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }



}
