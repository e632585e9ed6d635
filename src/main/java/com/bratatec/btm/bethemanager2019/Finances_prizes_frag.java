/*
 * Shows the prizes tab of the finances screen as a static layout, with no data loaded and no
 * arguments read.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class Finances_prizes_frag extends Fragment {

    public static Finances_prizes_frag newInstance() {
        Finances_prizes_frag frag = new Finances_prizes_frag();
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent, Bundle savedInstanceState) {

        // The layout is inflated unattached; the fragment manager adds it to parent.
        final View rootView = inflater.inflate(R.layout.fragment_finances_prizes, parent, false);

        return rootView;

    }


}
