/*
 * Shows a coin count passed by the caller in a dialog. The count is formatted in the default
 * locale with grouping and no decimals, so 12500 shows as "12,500" in English.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

public class unlockDialog extends Dialog {

    public Activity c;
    public Dialog d;
    private int coins;



    /**
     * Only stores the count; it is displayed once onCreate has set the layout.
     */
    public unlockDialog(Activity a, int coins) {
        super(a);
        this.c = a;
        this.coins = coins;


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unlock_dialog);
        // Format Number
        NumberFormat formatter0 = NumberFormat.getInstance();
        formatter0.setMaximumFractionDigits(0);
        formatter0.setMinimumFractionDigits(0);

        // Top Views Informations
        TextView coins_view = (TextView) findViewById(R.id.coins_txt);
        coins_view.setText(formatter0.format(coins));


    }
}
