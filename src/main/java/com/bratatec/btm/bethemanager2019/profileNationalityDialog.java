/*
 * Lets the player pick a nationality from four tabbed groups. On creation an AsyncTask reads the
 * nationality asset file, rebuilds the nationality table, and fills four name arrays with matching
 * flag drawables. It then shows the first group. The tab strip swaps in a new adapter for the
 * chosen group, built over the same arrays. Tapping a row stores that row's name in nation and
 * pushes it to the current adapter, so only the matching row shows a checked radio button.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class profileNationalityDialog extends Dialog {

    String nation;

    protected ListView listView;

    public Activity c;
    public Dialog d;

    /**
     * Sizes 50, 52, 44 and 53 match the id ranges in loadNacionalities and the counts the adapter
     * returns, 199 slots in all.
     */
    private String[] nationsAD = new String[50];
    private String[] nationsEL = new String[52];
    private String[] nationsMR = new String[44];
    private String[] nationsSZ = new String[53];

    private Drawable[] nationsAD_image = new Drawable[50];
    private Drawable[] nationsEL_image = new Drawable[52];
    private Drawable[] nationsMR_image = new Drawable[44];
    private Drawable[] nationsSZ_image = new Drawable[53];


    private profileNationalityDialog_fragAdapter myCustomAdapter= null;


    profileNationalityDialog(Activity a, String nation) {
        super(a);
        this.c = a;
        this.nation = nation;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profile_nationality_dialog);

        listView = (ListView) findViewById(R.id.listview_nationality);

        // Started after setContentView because the task looks up the progress layout as soon as it
        // is constructed.
        new MyAsyncTask().execute();

        // ----------------------------- NAVIGATION
        NavigationTabStrip navigationTabStrip = (NavigationTabStrip) findViewById(R.id.profile_tabstrip);
        navigationTabStrip.setTabIndex(0, true);
        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // The arrays are passed by reference, so entries filled later by the background
                // load show through this adapter. The tab index 0–3 selects the group, and the
                // adapter is attached in onEndTabSelected.
                myCustomAdapter = new profileNationalityDialog_fragAdapter(c.getApplicationContext(),index, nationsAD, nationsEL, nationsMR, nationsSZ, nationsAD_image, nationsEL_image, nationsMR_image, nationsSZ_image, nation);

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                listView.setAdapter(myCustomAdapter);
            }
        });



        // ------------------
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The name comes from the tapped row's text view rather than from the arrays.
                TextView txt = (TextView) v.findViewById(R.id.profile_nationality);
                RadioButton radio = (RadioButton) v.findViewById(R.id.radioButton_nation);
                radio.setChecked(true);
                nation = txt.getText().toString();
                // Updating the adapter's nation and notifying it rebinds the visible rows, which
                // unchecks the previously selected one.
                myCustomAdapter.nation = nation;
                myCustomAdapter.notifyDataSetChanged();
            }

        });




    }

    // Async Task to load the nationalities
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * This initialiser runs when the task is constructed on the UI thread inside onCreate,
         * after the layout is set.
         */
        RelativeLayout linlaHeaderProgress = (RelativeLayout) findViewById(R.id.linlaHeaderProgress);

        private profileNationalityDialog_fragAdapter firstTabAdapter;

        @Override
        protected void onPreExecute() {
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            long t = System.nanoTime();
            // Background Code
            try {//----- Inflate Assets
                loadNacionalities(c.getApplicationContext());
            } catch (IOException e) {
                // If the asset cannot be read, the trace is printed and the adapter below still
                // wraps whatever entries were filled; unfilled slots stay null.
                e.printStackTrace();
            }
            firstTabAdapter = new profileNationalityDialog_fragAdapter(c.getApplicationContext(),0, nationsAD, nationsEL, nationsMR, nationsSZ, nationsAD_image, nationsEL_image, nationsMR_image, nationsSZ_image, nation);
            t = System.nanoTime() - t;
            System.out.println("------------");
            System.out.println("------------");
            // Elapsed nanoseconds divided by 10,000,000 gives the load time in units of ten
            // milliseconds.
            System.out.println(t/(10000000));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the UI thread after doInBackground. The adapter built there is used only if
            // no tab has been selected meanwhile; otherwise the selected tab's adapter is kept.
            if (myCustomAdapter == null) {
                myCustomAdapter = firstTabAdapter;
            }
            listView.setAdapter(myCustomAdapter);

            // hide the progress layout
            linlaHeaderProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Each asset line has the form id|name|continent. split takes a regex, so the pipe is escaped.
     * Every run deletes all rows first, so the table holds only the file's current contents and
     * does not gather duplicates.
     */
    private void loadNacionalities(Context context) throws IOException {
        SQLHandler_nacionality dbC_nac = new SQLHandler_nacionality(context);
        dbC_nac.deleteAll();
        String strLine;
        AssetManager am = context.getAssets();
        InputStream inputStream = am.open("nacionalities.txt");
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        while ((strLine = in.readLine()) != null) {
            //---------- Make an array with each line
            String[] str = strLine.split("\\|");
            int id = Integer.parseInt(str[0]);
            String nacionality = str[1];
            String continent = str[2];



            // ---------- Fill Database
            dbC_nac.addNacionality(id, nacionality, continent);
            String PNGName;
            // The flag drawable name is read back from the database by nationality name, right
            // after that row is inserted.
            PNGName = dbC_nac.getPNG(nacionality);
            // Fill nations Arrays
            if (id <= 50) {
                nationsAD[id-1] = nacionality;
                Resources resources = context.getResources();
                int resourcePNG = resources.getIdentifier(PNGName, "drawable", context.getPackageName());
                Drawable image = resources.getDrawable(resourcePNG);
                nationsAD_image[id-1] = image;
            } else if (id <= 102) {
                nationsEL[id - (1+50)] = nacionality;
                Resources resources = context.getResources();
                int resourcePNG = resources.getIdentifier(PNGName, "drawable", context.getPackageName());
                Drawable image = resources.getDrawable(resourcePNG);
                nationsEL_image[id-(1+50)] = image;
            } else if (id <= 146) {
                nationsMR[id - (1+102)] = nacionality;
                Resources resources = context.getResources();
                int resourcePNG = resources.getIdentifier(PNGName, "drawable", context.getPackageName());
                Drawable image = resources.getDrawable(resourcePNG);
                nationsMR_image[id-(1+102)] = image;
            } else {
                nationsSZ[id - (1+146)] = nacionality;
                Resources resources = context.getResources();
                int resourcePNG = resources.getIdentifier(PNGName, "drawable", context.getPackageName());
                Drawable image = resources.getDrawable(resourcePNG);
                nationsSZ_image[id-(1+146)] = image;
            }

        }

        dbC_nac.close();
        in.close();
    }

}
