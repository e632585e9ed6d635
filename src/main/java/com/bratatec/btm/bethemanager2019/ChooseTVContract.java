/*
 * Lets the player pick one of three TV contracts offered for their team's division, then moves on
 * to the sponsor-contract screen. onCreate reads the player id and division, loads every contract
 * for that division, shuffles them and keeps the first three. It then draws a random length in
 * seasons for each of the three. The option on screen is tracked by network_opc (1 to 3). The back
 * and next buttons step through the options and redraw the payment table and the season text. The
 * sign button opens a confirmation dialog; confirming writes the chosen contract and its seasons
 * to the team and finishes this screen.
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

public class ChooseTVContract extends AppCompatActivity {

    private String tvnetwork, tvnetwork_now;
    /**
     * 1-based number of the option on screen, kept within 1..3 by the back/next handlers; lists
     * are read with network_opc-1, so option 1 is index 0.
     */
    private int network_opc=1;
    private contracts_tvDialog cdd;
    /**
     * The empty list set here is replaced in onCreate by the list the contracts handler returns.
     */
    private ArrayList<Contract_TV> arrayAllContracts=new ArrayList<>();
    /**
     * The three offered contracts and, in the next list, their season lengths are parallel lists:
     * index i of the seasons list belongs to index i of the contracts list.
     */
    private ArrayList<Contract_TV> arrayThreeContracts=new ArrayList<>();
    private ArrayList<Integer> arrayThreeContracts_seasons=new ArrayList<>();

    protected Button bt_sign, bt_back, bt_next;
    protected TextView div1, div2, div3, div4, div5, place1, place2, place3, place4, place5, place6, place7, place8, place9, place10, place11, place12, place13, place14, seasons_txt, networkTxt;

    /**
     * Read once in onCreate; used both to look up the division and as the team key when the chosen
     * contract is saved.
     */
    private int id_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock screen to portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_choose_tvcontract);

        // Shows whole numbers only, formatted for the device's default locale.
        NumberFormat format_number = NumberFormat.getInstance();
        format_number.setMaximumFractionDigits(0);
        format_number.setMinimumFractionDigits(0);

        SQLHandler_info handler_info=new SQLHandler_info(this);
        id_user=handler_info.getPlayerId();
        handler_info.close();

        SQLHandler_team handler_team=new SQLHandler_team(this);
        int division=handler_team.getDivByID(id_user);
        handler_team.close();

        bt_back=(Button)findViewById(R.id.bt_back);
        bt_next=(Button)findViewById(R.id.bt_next);

        bt_sign=(Button)findViewById(R.id.bt_sign);

        div1=(TextView)findViewById(R.id.div1_payment);
        div2=(TextView)findViewById(R.id.div2_payment);
        div3=(TextView)findViewById(R.id.div3_payment);
        div4=(TextView)findViewById(R.id.div4_payment);
        div5=(TextView)findViewById(R.id.div5_payment);

        place1=(TextView)findViewById(R.id.pos1_payment);
        place2=(TextView)findViewById(R.id.pos2_payment);
        place3=(TextView)findViewById(R.id.pos3_payment);
        place4=(TextView)findViewById(R.id.pos4_payment);
        place5=(TextView)findViewById(R.id.pos5_payment);
        place6=(TextView)findViewById(R.id.pos6_payment);
        place7=(TextView)findViewById(R.id.pos7_payment);
        place8=(TextView)findViewById(R.id.pos8_payment);
        place9=(TextView)findViewById(R.id.pos9_payment);
        place10=(TextView)findViewById(R.id.pos10_payment);
        place11=(TextView)findViewById(R.id.pos11_payment);
        place12=(TextView)findViewById(R.id.pos12_payment);
        place13=(TextView)findViewById(R.id.pos13_payment);
        place14=(TextView)findViewById(R.id.pos14_payment);

        seasons_txt=(TextView)findViewById(R.id.tv_contract_seasons_txt);
        networkTxt=(TextView)findViewById(R.id.tvnetwork_txt);

        Typeface font = Typeface.createFromAsset(getAssets(),  "fontawesome-webfont.ttf" );
        bt_back.setTypeface(font);
        bt_next.setTypeface(font);

        // Back starts hidden and unclickable because network_opc starts at 1, so there is no
        // earlier option.
        bt_back.setText("");
        bt_back.setClickable(false);

        bt_next.setText(getResources().getString(R.string.font_awesome_nextarrow_icon));
        bt_next.setClickable(true);

        tvnetwork=getResources().getString(R.string.tvnetwork_caps);
        // Label text plus the option number, e.g. the caption followed by "1" for the first
        // option.
        tvnetwork_now=tvnetwork + format_number.format(network_opc);
        networkTxt.setText(tvnetwork_now);

        SQLHandler_contracts_tv handler_contracts_tv=new SQLHandler_contracts_tv(this);
        // The team's division selects which contracts can be offered.
        arrayAllContracts=handler_contracts_tv.getAllContractsbyDiv(division);

        // Must run before updateNetwork, which reads arrayThreeContracts. The division must yield
        // at least three contracts, or get(2) throws IndexOutOfBoundsException.
        getThreeContracts();
        handler_contracts_tv.close();

        updateNetwork();

        // Must run before the next line reads the season list at index network_opc-1.
        seasonCalculus();

        String seas= getResources().getString(R.string.Contract_valid_0) + format_number.format(arrayThreeContracts_seasons.get(network_opc-1)) + getResources().getString(R.string.Contract_valid_1);
        seasons_txt.setText(seas);

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NumberFormat format_number=NumberFormat.getInstance();
                format_number.setMaximumFractionDigits(0);
                format_number.setMinimumFractionDigits(0);

                // Steps back only while above option 1, then redraws the payment table and season
                // text for the new index. The label and arrows are refreshed in every case.
                if(network_opc > 1) {
                    network_opc = network_opc - 1;
                    updateNetwork();
                    String seas3 = getResources().getString(R.string.Contract_valid_0) + format_number.format(arrayThreeContracts_seasons.get(network_opc-1)) + getResources().getString(R.string.Contract_valid_1);
                    seasons_txt.setText(seas3);
                }

                tvnetwork_now=tvnetwork + format_number.format(network_opc);
                networkTxt.setText(tvnetwork_now);

                // After a back step network_opc is at most 2, so a later option always exists and
                // next is re-enabled.
                bt_next.setText(R.string.font_awesome_nextarrow_icon);
                bt_next.setClickable(true);

                // At the first option the back arrow is blanked and disabled. Otherwise it shows
                // the back icon.
                if(network_opc == 1){

                    bt_back.setText("");
                    bt_back.setClickable(false);

                }else{

                    bt_back.setText(R.string.font_awesome_backarrow_icon);
                    bt_back.setClickable(true);

                }

            }
        });

        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NumberFormat format_number=NumberFormat.getInstance();
                format_number.setMaximumFractionDigits(0);
                format_number.setMinimumFractionDigits(0);

                // Advances only below option 3. The season text below is refreshed
                // unconditionally, which re-reads the same valid index when nothing changed.
                if(network_opc < 3) {
                    network_opc = network_opc + 1;
                    updateNetwork();
                }

                String seas3 = getResources().getString(R.string.Contract_valid_0) + format_number.format(arrayThreeContracts_seasons.get(network_opc-1)) + getResources().getString(R.string.Contract_valid_1);
                seasons_txt.setText(seas3);

                tvnetwork_now=tvnetwork + format_number.format(network_opc);
                networkTxt.setText(tvnetwork_now);

                // After a next step network_opc is at least 2, so back is always enabled.
                bt_back.setText(R.string.font_awesome_backarrow_icon);
                bt_back.setClickable(true);

                // At the last option the next arrow is blanked and disabled, mirroring the back
                // handler.
                if(network_opc == 3){

                    bt_next.setText("");
                    bt_next.setClickable(false);

                }else{

                    bt_next.setText(R.string.font_awesome_nextarrow_icon);
                    bt_next.setClickable(true);

                }

            }
        });

        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog receives the season length and the 1-based option number of the
                // option on screen.
                cdd = new contracts_tvDialog(ChooseTVContract.this, arrayThreeContracts_seasons.get(network_opc-1), network_opc);
                cdd.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

                cdd.show();
                final Button bt_yes = (Button) cdd.findViewById(R.id.bt_yes);
                final Button bt_no = (Button) cdd.findViewById(R.id.bt_no);

                // Not cancelable, so the dialog closes only through the yes or no buttons.
                cdd.setCancelable(false);

                bt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes the 0-based index. The write happens before dismissing and
                        // navigating, so the next screen starts after the team row is updated.
                        updateTVContractToUser(network_opc-1);

                        cdd.dismiss();

                        gotoSponsorContract();

                    }
                });

                bt_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Declining only closes the dialog; the same three offers and season
                        // lengths stay on screen.
                        cdd.dismiss();

                    }
                });

            }
        });

    }

    private void gotoSponsorContract() {

        // finish() removes this screen from the back stack, so the player cannot return and sign a
        // second contract.
        Intent newIntent = new Intent(this, ChooseSponsorContract.class);
        startActivity(newIntent);
        finish();

    }

    private void updateNetwork() {

        NumberFormat format_number=NumberFormat.getInstance();
        format_number.setMaximumFractionDigits(0);
        format_number.setMinimumFractionDigits(0);

        // Each stored amount is multiplied by 1000 before display, e.g. a stored 250 becomes
        // 250000, shown as "250,000" in an English locale. The product is an int, so a stored
        // value above 2,147,483 would wrap.
        int division1=arrayThreeContracts.get(network_opc-1).getDivision1()*1000;
        int division2=arrayThreeContracts.get(network_opc-1).getDivision2()*1000;
        int division3=arrayThreeContracts.get(network_opc-1).getDivision3()*1000;
        int division4=arrayThreeContracts.get(network_opc-1).getDivision4()*1000;
        int division5=arrayThreeContracts.get(network_opc-1).getDivision5()*1000;

        int place1=arrayThreeContracts.get(network_opc-1).getPlace_1()*1000;
        int place2=arrayThreeContracts.get(network_opc-1).getPlace_2()*1000;
        int place3=arrayThreeContracts.get(network_opc-1).getPlace_3()*1000;
        int place4=arrayThreeContracts.get(network_opc-1).getPlace_4()*1000;
        int place5=arrayThreeContracts.get(network_opc-1).getPlace_5()*1000;
        int place6=arrayThreeContracts.get(network_opc-1).getPlace_6()*1000;
        int place7=arrayThreeContracts.get(network_opc-1).getPlace_7()*1000;
        int place8=arrayThreeContracts.get(network_opc-1).getPlace_8()*1000;
        int place9=arrayThreeContracts.get(network_opc-1).getPlace_9()*1000;
        int place10=arrayThreeContracts.get(network_opc-1).getPlace_10()*1000;
        int place11=arrayThreeContracts.get(network_opc-1).getPlace_11()*1000;
        int place12=arrayThreeContracts.get(network_opc-1).getPlace_12()*1000;
        int place13=arrayThreeContracts.get(network_opc-1).getPlace_13()*1000;
        int place14=arrayThreeContracts.get(network_opc-1).getPlace_14()*1000;

        // The five division fields and fourteen place fields are written from the locals above.
        // The this. prefix is needed because the locals shadow the place fields.
        div1.setText(format_number.format(division1));
        div2.setText(format_number.format(division2));
        div3.setText(format_number.format(division3));
        div4.setText(format_number.format(division4));
        div5.setText(format_number.format(division5));

        this.place1.setText(format_number.format(place1));
        this.place2.setText(format_number.format(place2));
        this.place3.setText(format_number.format(place3));
        this.place4.setText(format_number.format(place4));
        this.place5.setText(format_number.format(place5));
        this.place6.setText(format_number.format(place6));
        this.place7.setText(format_number.format(place7));
        this.place8.setText(format_number.format(place8));
        this.place9.setText(format_number.format(place9));
        this.place10.setText(format_number.format(place10));
        this.place11.setText(format_number.format(place11));
        this.place12.setText(format_number.format(place12));
        this.place13.setText(format_number.format(place13));
        this.place14.setText(format_number.format(place14));

    }

    private void getThreeContracts() {

        // Shuffles arrayAllContracts in place, so the first three positions are a random pick of
        // three different list entries. The order of the stored list is changed as a side effect.
        Collections.shuffle(arrayAllContracts);
        arrayThreeContracts.add(arrayAllContracts.get(0));
        arrayThreeContracts.add(arrayAllContracts.get(1));
        arrayThreeContracts.add(arrayAllContracts.get(2));

    }

    private void seasonCalculus() {

        // Contract length in seasons: 3 (40%), 4 (30%), 5 (15%), 2 (15%)
        double seas_rand_0 = Math.random();
        double seas_rand_1 = Math.random();
        double seas_rand_2 = Math.random();

        int seas0;
        int seas1;
        int seas2;
        // Each of the three draws is mapped on its own. E.g. 0.72 falls in [0.7, 0.85) and gives 5
        // seasons, 0.90 reaches the else branch and gives 2, and 0.10 gives 3.
        if(seas_rand_0 < 0.40){
            seas0=3;
        }else if(seas_rand_0 >=0.40 && seas_rand_0 < 0.7){
            seas0=4;
        }else if(seas_rand_0 >=0.7 && seas_rand_0 < 0.85){
            seas0=5;
        }else{
            seas0=2;
        }

        if(seas_rand_1 < 0.40){
            seas1=3;
        }else if(seas_rand_1 >=0.40 && seas_rand_1 < 0.7){
            seas1=4;
        }else if(seas_rand_1 >=0.7 && seas_rand_1 < 0.85){
            seas1=5;
        }else{
            seas1=2;
        }

        if(seas_rand_2 < 0.40){
            seas2=3;
        }else if(seas_rand_2 >=0.40 && seas_rand_2 < 0.7){
            seas2=4;
        }else if(seas_rand_2 >=0.7 && seas_rand_2 < 0.85){
            seas2=5;
        }else{
            seas2=2;
        }

        // Added in option order so index i pairs with arrayThreeContracts.get(i).
        arrayThreeContracts_seasons.add(seas0);
        arrayThreeContracts_seasons.add(seas1);
        arrayThreeContracts_seasons.add(seas2);

    }

    private void updateTVContractToUser(int network) {

        // The handler is opened for this single update and closed right after it.
        SQLHandler_team handler_team=new SQLHandler_team(this);

        // Each branch reads the season length at the same index as the contract, so the saved pair
        // always matches the option on screen. An index other than 0 or 1 takes the last branch.
        if(network==0) {
            handler_team.updateTVcontract(id_user, arrayThreeContracts.get(network).getId_contract(), arrayThreeContracts_seasons.get(0));
        }else if(network==1){
                handler_team.updateTVcontract(id_user, arrayThreeContracts.get(network).getId_contract(), arrayThreeContracts_seasons.get(1));
            }else{
            handler_team.updateTVcontract(id_user, arrayThreeContracts.get(network).getId_contract(), arrayThreeContracts_seasons.get(2));
        }

        handler_team.close();

    }
}
