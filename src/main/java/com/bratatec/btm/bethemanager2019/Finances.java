package com.bratatec.btm.bethemanager2019;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Finances screen with two tabs, the club's finances and the prize table, shown in
 * container_finances; the finances tab receives the user team id as "team_id".
 */
public class Finances extends AppCompatActivity {

    private int id_team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finances);

        //user team ID
        id_team = getIntent().getIntExtra("id_user", 0);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        Fragment fr;
                        if (item.getItemId() == R.id.action_finances_finances) {
                            fr = Finances_finances_frag.newInstance();
                            Bundle arguments = new Bundle();
                            arguments.putInt("team_id", id_team);
                            fr.setArguments(arguments);
                        } else {
                            fr = Finances_prizes_frag.newInstance();
                        }
                        getSupportFragmentManager().beginTransaction().replace(R.id.container_finances, fr).commit();
                        return true;
                    }
                }
        );

        // Clicking the first item view fires the listener, so the finances tab shows on open.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(0);
        v.performClick();
    }
}
