/*
 * A dialog that shows two search panels under a tab strip and swaps them into one container
 * through its own child fragment manager. When the view is built, the tab listener is registered
 * first. The first tab is then selected and the first panel is committed, so the dialog opens on
 * that panel.
 */
package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

public class Market_search_frag extends DialogFragment {


    public Market_search_frag() {
        // Required empty public constructor
    }

    public static Market_search_frag newInstance() {

        Market_search_frag frag = new Market_search_frag();

        return frag;
    }

    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_market_search_frag, container, false);

        // The nested manager is kept in a field because the tab listener runs after this method
        // returns and needs it to swap panels.
        fragmentManager = getChildFragmentManager();

       NavigationTabStrip tabStrip = v.findViewById(R.id.market_search_tabstrip);
       tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
           @Override
           public void onStartTabSelected(String title, int index) {
               // Index 0 shows the first panel and every other index shows the second, so a third
               // tab would also show the second panel.
               if (index == 0){
                   fragmentManager.beginTransaction().replace(R.id.container_SEARCHmarket, Market_search_childfrag1.newInstance()).commit();

                   }
               else{
                   fragmentManager.beginTransaction().replace(R.id.container_SEARCHmarket, Market_search_childfrag2.newInstance()).commit();

                   }
           }

           @Override
           public void onEndTabSelected(String title, int index) {

           }
       });

        tabStrip.setTabIndex(0, true);
        // Puts the first panel in the container directly, so it shows whether or not the index
        // change above reaches the listener.
        fragmentManager.beginTransaction().replace(R.id.container_SEARCHmarket, Market_search_childfrag1.newInstance()).commit();

        return v;

    }

}
