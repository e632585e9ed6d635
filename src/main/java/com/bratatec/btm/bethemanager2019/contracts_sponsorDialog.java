package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Asks to confirm signing sponsor option `option` for `seasons` seasons. The host looks up
 * bt_yes and bt_no after show() and sets their listeners.
 */
public class contracts_sponsorDialog extends Dialog {

    public Activity c;
    private int seasons;
    private int option;

    public contracts_sponsorDialog(Activity a, int seasons, int option) {
        super(a);
        this.c = a;
        this.seasons = seasons;
        this.option = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contracts_dialog);
        NumberFormat formatter0 = NumberFormat.getInstance();
        formatter0.setMaximumFractionDigits(0);
        formatter0.setMinimumFractionDigits(0);

        TextView contract_view = (TextView) findViewById(R.id.contract_txt);
        contract_view.setText(c.getString(R.string.sponsor_caps) + formatter0.format(option) + "\n"
                + c.getString(R.string.Contract_valid_0) + formatter0.format(seasons) + c.getString(R.string.Contract_valid_1));
    }
}
