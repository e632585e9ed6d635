package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

/**
 * The terms of the club's sponsor contract ("id_contract"): the payment for each division, per
 * match, per victory and per goal, and the seasons it still runs ("num_seasons"). Read-only.
 */
public class Finances_Sponsor_contract extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finances_sponsor_contract);

        int id_contract = getIntent().getIntExtra("id_contract", 0);
        int num_seasons = getIntent().getIntExtra("num_seasons", 0);

        SQLHandler_contracts_sponsor handle_contracts_sponsor = new SQLHandler_contracts_sponsor(this);
        Contract_Sponsor c = handle_contracts_sponsor.getSponsorContract(id_contract);
        handle_contracts_sponsor.close();

        // Values are stored in thousands, as in ChooseSponsorContract.
        int[] values = {c.getDivision1(), c.getDivision2(), c.getDivision3(), c.getDivision4(), c.getDivision5(),
                c.getBase(), c.getVictory(), c.getGoal()};
        int[] views = {R.id.div1_payment, R.id.div2_payment, R.id.div3_payment, R.id.div4_payment, R.id.div5_payment,
                R.id.match_payment, R.id.victory_payment, R.id.goal_payment};

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(formatter.format(values[i] * 1000));
        }

        ((TextView) findViewById(R.id.tv_contract_seasons_txt)).setText(getResources().getString(R.string.Contract_valid_0)
                + formatter.format(num_seasons) + getResources().getString(R.string.Contract_valid_1));
    }
}
