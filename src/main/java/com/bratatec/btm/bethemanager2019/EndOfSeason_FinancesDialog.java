/*
 * Popup showing the user's league place with an ordinal suffix and the TV prize amount. The
 * creating activity passes both values in; nothing is read from the database.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class EndOfSeason_FinancesDialog extends Dialog {

    /**
     * Source of the string resources used for the ordinal text.
     */
    public Activity c;
    public Dialog d;
    public int pos;
    private int prize;

    EndOfSeason_FinancesDialog(Activity a, int _pos, int _prize) {
        super(a);
        this.c = a;
        this.pos = _pos;
        this.prize = _prize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prize_balance_dialog);

        TextView tv_position = findViewById(R.id.dialog_pos);
        TextView tv_prize = findViewById(R.id.dialog_prize);
        java.text.NumberFormat formatter = java.text.NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);
        // Places 1 to 3 use their own ordinal strings. Every other value is the number followed by
        // the generic suffix, e.g. 7 becomes "7" plus places_th_CAPS, and 0 or negative values
        // take that path too.
        if (pos == 1) {
            tv_position.setText(c.getApplicationContext()
                    .getResources().getString(R.string.places_st_CAPS));
        } else if (pos == 2) {
            tv_position.setText(c.getApplicationContext()
                    .getResources().getString(R.string.places_nd_CAPS));
        } else if (pos == 3) {
            tv_position.setText(c.getApplicationContext()
                    .getResources().getString(R.string.places_rd_CAPS));
        } else {
            tv_position.setText(Integer.toString(pos) + c.getApplicationContext()
                    .getResources().getString(R.string.places_th_CAPS));
        }

        // set prize text
        tv_prize.setText(formatter.format(prize));
    }
}
