package com.bratatec.btm.bethemanager2019;

import android.app.Activity;

/**
 * Asks to confirm signing sponsor option `option` for `seasons` seasons: contracts_tvDialog under
 * the sponsor's title.
 */
public class contracts_sponsorDialog extends contracts_tvDialog {

    public contracts_sponsorDialog(Activity a, int seasons, int option) {
        super(a, seasons, option, R.string.sponsor_caps);
    }
}
