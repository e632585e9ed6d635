/*
 * Confirmation dialog for signing a contract offer. It lays out contracts_dialog and fills its one
 * text view with a title, the offer number and the number of seasons. The public constructor
 * always uses the TV network title. Subclasses pass their own string resource through the
 * package-private constructor. Buttons are left to the host.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Asks to confirm signing TV network option `option` for `seasons` seasons (contracts_sponsorDialog:
 * sponsor option). The host looks up bt_yes and bt_no after show() and sets their listeners.
 */
public class contracts_tvDialog extends Dialog {

    public Activity c;
    private int seasons;
    private int option;
    private int title;

    public contracts_tvDialog(Activity a, int seasons, int option) {
        this(a, seasons, option, R.string.tvnetwork_caps);
    }

    /**
     * title holds a string resource ID, not text. It is resolved through the activity only in
     * onCreate, so any subclass can swap the heading without changing the layout or the
     * formatting.
     */
    contracts_tvDialog(Activity a, int seasons, int option, int title) {
        super(a);
        this.c = a;
        this.seasons = seasons;
        this.option = option;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android needs window features to be requested before setContentView, so these two calls
        // must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contracts_dialog);
        // Zero fraction digits keeps the locale's grouping but drops decimals, so a whole number
        // such as 2 prints as "2" and not "2.0".
        NumberFormat formatter0 = NumberFormat.getInstance();
        formatter0.setMaximumFractionDigits(0);
        formatter0.setMinimumFractionDigits(0);

        TextView contract_view = (TextView) findViewById(R.id.contract_txt);
        // Builds two lines. The first is the title with the option number right after it. The
        // second puts the season count between the two Contract_valid strings. For example, option
        // 3 for 2 seasons gives the title followed by "3", then Contract_valid_0, "2" and
        // Contract_valid_1.
        contract_view.setText(c.getString(title) + formatter0.format(option) + "\n"
                + c.getString(R.string.Contract_valid_0) + formatter0.format(seasons) + c.getString(R.string.Contract_valid_1));
    }
}
