package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Weekly coin bonus: shows the balance with the bonus added. The host wires its two buttons,
 * accept (bt_close_coins) and watch a video for more (bt_show_ads).
 */
public class coinsDialog extends Dialog {

    public Activity c;
    public Dialog d;
    private int coins;

    public coinsDialog(Activity a, int coins) {
        super(a);
        this.c = a;
        this.coins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coins_dialog);
        NumberFormat formatter0 = NumberFormat.getInstance();
        formatter0.setMaximumFractionDigits(0);
        formatter0.setMinimumFractionDigits(0);

        TextView coins_view = (TextView) findViewById(R.id.coins_txt);
        coins_view.setText(formatter0.format(coins));
    }
}
