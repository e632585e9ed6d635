/*
 * Training hub screen with two tabs, a training view and a progress view, each a fragment that
 * receives the user's team id. The id comes from the launching intent's "id_user" extra. The
 * bottom navigation listener builds the chosen fragment, records it in opc and replaces the
 * container's content, and a simulated click on the first item loads the initial tab.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Training extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private int id_team;
    private int opc = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_training);

        //user team ID
        id_team = getIntent().getIntExtra("id_user",0);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();

        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(MenuItem item) {
                            Training_training_frag fr_training = null;
                            Training_progress_frag fr_progress = null;

                            // Only the fragment for the chosen item is created and the other
                            // reference stays null, so the replace below picks by opc.
                            switch (item.getItemId()) {
                                case R.id.action_training_straining:
                                    fr_training = Training_training_frag.newInstance();
                                    Bundle arguments = new Bundle();
                                    arguments.putInt("team_id", id_team);

                                    fr_training.setArguments(arguments);
                                    opc = 1;
                                    break;
                                case R.id.action_training_progress:
                                    fr_progress = Training_progress_frag.newInstance();
                                    Bundle arguments2 = new Bundle();
                                    arguments2.putInt("team_id", id_team);

                                    fr_progress.setArguments(arguments2);
                                    opc = 2;
                                    break;
                            }
                            final FragmentTransaction transaction = fragmentManager.beginTransaction();

                            if(opc==1){
                                transaction.replace(R.id.container_training, fr_training).commit();
                            }else{
                                transaction.replace(R.id.container_training, fr_progress).commit();
                            }

                            return true;
                        }
                    }
            );
        }

        // Set default selection
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView)bottomNavigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(0);
        v.performClick();

    }


}
