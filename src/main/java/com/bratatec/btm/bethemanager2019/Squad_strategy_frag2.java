package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Strategy tab of Squad in week 27: the season is over, so it only tells that tactics are set
 * again when the next season starts.
 */
public class Squad_strategy_frag2 extends Fragment {

    public Squad_strategy_frag2() {
    }

    public static Squad_strategy_frag2 newInstance() {
        return new Squad_strategy_frag2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_squad_strategy_frag2, container, false);
    }
}
