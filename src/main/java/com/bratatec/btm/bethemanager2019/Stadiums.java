/*
 * Lists the stadiums of the division selected in the tab strip and lets the user buy seats for
 * their own stadium. getStadiums rebuilds the shared stadiums list from the teams now in
 * div_chosen and sets a new adapter on it. It runs once in onCreate and again on each tab change
 * and after each purchase. The purchase flow is: row button, then confirmUpgradeSeats, which
 * checks cash and asks; confirming updates the Stadium object, writes seats, level, cash and
 * upgrade spending, then reloads.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Shows the stadiums of one division: name, city, capacity, average attendance, comfort, level
 * and maintenance. The tab strip switches division. The user's own stadium has a button that adds
 * seats as EndOfSeason_News does for the CPU clubs: only below level 10, the cost is taken from the
 * cash and counted in the club's upgrade expenses.
 */
public class Stadiums extends AppCompatActivity {

    /**
     * id_user is the user's team id, which matches a stadium's id_e; div_chosen is 1-based, while
     * tab indexes are 0-based.
     */
    private int id_user, div_chosen;
    private ArrayList<Stadium> stadiums = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadiums);
        id_user = getIntent().getIntExtra("id_user", 0);
        // When no division is passed, the screen opens on division 1.
        div_chosen = getIntent().getIntExtra("div_user", 1);
        listView = findViewById(R.id.listview_stadiums);
        getStadiums();

        NavigationTabStrip tabStrip = findViewById(R.id.stadiums_tabstrip);
        tabStrip.setTabIndex(div_chosen - 1, true);
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                // Tab index 0 is division 1.
                div_chosen = index + 1;
                getStadiums();
            }
        });
    }

    /**
     * Loads the stadiums of the teams now in div_chosen, in the order the teams come.
     */
    private void getStadiums() {
        SQLHandler_team teamDb = new SQLHandler_team(this);
        ArrayList<Team> teams = teamDb.getAllTeamDataByDiv(div_chosen);
        teamDb.close();
        SQLHandler_stadium stadiumDb = new SQLHandler_stadium(this);
        stadiums.clear();
        for (int i = 0; i < teams.size(); i++) {
            // A stadium is looked up by team id, so the list follows the order of the teams
            // returned for the division.
            stadiums.add(stadiumDb.getStadiumByID(teams.get(i).getId()));
        }
        stadiumDb.close();
        // A new adapter is set on each load over the same list, which was cleared and refilled
        // above.
        listView.setAdapter(new StadiumsAdapter());
    }

    private static String millions(long value) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(1);
        // Shows at most one decimal and drops a trailing zero, for example 2,500,000 gives "2.5"
        // and 3,000,000 gives "3".
        return formatter.format((double) value / 1000000);
    }

    /**
     * Asks before the user's stadium gets more seats; refuses when the cash doesn't cover the cost.
     */
    private void confirmUpgradeSeats(final Stadium stadium) {
        SQLHandler_team teamDb = new SQLHandler_team(this);
        // Cash is read from the database when the button is pressed, and this value is the one
        // charged from in the dialog.
        final long cash = teamDb.getTeamCashByID(id_user);
        teamDb.close();
        final int cost = stadium.getUpgradeSeatsCost();
        // A cost equal to the cash passes and leaves the cash at 0. For example, at level 2 the
        // cost is 5000 × (300 + 100) = 2,000,000.
        if (cost > cash) {
            Toast.makeText(this, R.string.stadiums_nocash, Toast.LENGTH_LONG).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.stadiums_areyousure, millions(cost)))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The in-memory stadium is upgraded first so that its new capacity and
                        // level can be written back to the database.
                        stadium.upgradeSeatsInClass();
                        SQLHandler_stadium stadiumDb = new SQLHandler_stadium(Stadiums.this);
                        stadiumDb.setLotacaoMax(stadium.getLotacao_max(), id_user);
                        stadiumDb.setNivel(stadium.getNivel(), id_user);
                        stadiumDb.close();
                        SQLHandler_team teamDb = new SQLHandler_team(Stadiums.this);
                        // Cash is charged as the amount read before the dialog minus the cost, and
                        // the same cost is added to the club's upgrade spending.
                        teamDb.setCash(cash - cost, id_user);
                        teamDb.addUpgrades(cost, id_user);
                        teamDb.close();
                        // Reloading shows the new capacity and the next cost, and hides the button
                        // once level 10 is reached.
                        getStadiums();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private class StadiumsAdapter extends ArrayAdapter<Stadium> {

        StadiumsAdapter() {
            super(Stadiums.this, 0, stadiums);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text and the button's visibility are set on each call,
            // and a reused row from the user's stadium cannot keep the button.
            if (convertView == null) {
                convertView = LayoutInflater.from(Stadiums.this).inflate(R.layout.activity_stadiums_listview, parent, false);
            }
            final Stadium stadium = stadiums.get(position);
            NumberFormat fmt = NumberFormat.getInstance();
            ((TextView) convertView.findViewById(R.id.stadium_name)).setText(stadium.getName());
            ((TextView) convertView.findViewById(R.id.stadium_city)).setText(stadium.getCity());
            ((TextView) convertView.findViewById(R.id.stadium_capacity)).setText(getString(R.string.stadiums_capacity, fmt.format(stadium.getLotacao_max())));
            ((TextView) convertView.findViewById(R.id.stadium_attendance)).setText(getString(R.string.stadiums_attendance, fmt.format(stadium.getMedia_assistencia())));
            ((TextView) convertView.findViewById(R.id.stadium_level)).setText(getString(R.string.stadiums_level, stadium.getNivel()));
            ((TextView) convertView.findViewById(R.id.stadium_maintenance)).setText(getString(R.string.stadiums_maintenance, millions(stadium.getManutencao_year())));

            String stars = "";
            // One full star per comfort point up to five: comfort 3 gives three full and two empty
            // stars, and any value above 5 gives five full stars.
            for (int s = 1; s <= 5; s++) {
                stars += getString(s <= stadium.getConforto() ? R.string.font_awesome_full_stars_icon : R.string.font_awesome_empty_stars_icon);
            }
            TextView comfort = convertView.findViewById(R.id.stadium_comfort);
            comfort.setTypeface(Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf"));
            comfort.setText(stars);

            Button upgrade = convertView.findViewById(R.id.bt_upgrade_seats);
            // The button appears only on the user's own stadium and only below level 10.
            if (stadium.getId_e() == id_user && stadium.getNivel() < 10) {
                upgrade.setVisibility(View.VISIBLE);
                upgrade.setText(getString(R.string.stadiums_upgrade, millions(stadium.getUpgradeSeatsCost())));
                upgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's stadium is captured, so the click upgrades the object that is
                        // in the list.
                        confirmUpgradeSeats(stadium);
                    }
                });
            } else {
                upgrade.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
