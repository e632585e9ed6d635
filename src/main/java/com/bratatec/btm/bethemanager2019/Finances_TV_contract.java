/*
 * Shows one TV contract without changing anything. The contract id and remaining seasons come from
 * the intent, and the row is loaded through SQLHandler_contracts_tv. Its nineteen stored amounts
 * are multiplied by 1000 and written into matching text views, and a sentence built from two
 * string resources around the season count follows.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

/**
 * The terms of the club's TV contract ("id_contract"): the payment for each division and for each
 * final place, and the seasons it still runs ("num_seasons"). Read-only.
 */
public class Finances_TV_contract extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finances_tv_contract);

        // A missing extra gives 0 for both values, so the handler is then asked for contract 0.
        int id_contract = getIntent().getIntExtra("id_contract", 0);
        int num_seasons = getIntent().getIntExtra("num_seasons", 0);

        // The handler is closed right after the one read; c is a plain object and stays usable
        // after the close.
        SQLHandler_contracts_tv handler_contracts_tv = new SQLHandler_contracts_tv(this);
        Contract_TV c = handler_contracts_tv.getTVcontract(id_contract);
        handler_contracts_tv.close();

        // Values are stored in thousands, as in ChooseTVContract.
        int[] values = {c.getDivision1(), c.getDivision2(), c.getDivision3(), c.getDivision4(), c.getDivision5(),
                c.getPlace_1(), c.getPlace_2(), c.getPlace_3(), c.getPlace_4(), c.getPlace_5(), c.getPlace_6(), c.getPlace_7(),
                c.getPlace_8(), c.getPlace_9(), c.getPlace_10(), c.getPlace_11(), c.getPlace_12(), c.getPlace_13(), c.getPlace_14()};
        // Parallel to values: index i here must name the view for values[i], five divisions then
        // places 1 to 14, nineteen entries each. Adding to one array without the other either
        // leaves a view blank or throws out of range.
        int[] views = {R.id.div1_payment, R.id.div2_payment, R.id.div3_payment, R.id.div4_payment, R.id.div5_payment,
                R.id.pos1_payment, R.id.pos2_payment, R.id.pos3_payment, R.id.pos4_payment, R.id.pos5_payment, R.id.pos6_payment,
                R.id.pos7_payment, R.id.pos8_payment, R.id.pos9_payment, R.id.pos10_payment, R.id.pos11_payment,
                R.id.pos12_payment, R.id.pos13_payment, R.id.pos14_payment};

        // Whole numbers only, with the default locale's grouping, so a stored 250 shows as 250000
        // written "250,000" in an English locale.
        NumberFormat format_number = NumberFormat.getInstance();
        format_number.setMaximumFractionDigits(0);
        format_number.setMinimumFractionDigits(0);
        // The product is int arithmetic, so a stored value must stay at or below 2147483 to fit.
        for (int i = 0; i < views.length; i++) {
            ((TextView) findViewById(views[i])).setText(format_number.format(values[i] * 1000));
        }

        ((TextView) findViewById(R.id.tv_contract_seasons_txt)).setText(getResources().getString(R.string.Contract_valid_0)
                + format_number.format(num_seasons) + getResources().getString(R.string.Contract_valid_1));
    }
}
