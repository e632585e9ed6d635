/*
 * An in-match screen where the lineup, formation and strategy of both sides can be changed through
 * three panels chosen from a bottom navigation bar. The state arrives in the extras of the
 * launching intent and is kept in fields. Each panel receives that state through its arguments.
 * Changes come back through the three OnChangeMade callbacks, which overwrite the fields. On back,
 * the user's formation is saved through SQLhandler_matchStrategy and all fields go back to the
 * caller as the activity result. onCreate ends by clicking the first navigation item, so a panel
 * shows as soon as the screen opens.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class Match_Changes extends AppCompatActivity implements Match_Changes_Lineup_frag.OnChangeLineupListener, Match_Changes_Formation_frag.OnChangeFormationListener, Match_Changes_Strategy_frag.OnChangeStrategyListener {

    private FragmentManager fragmentManager;

    /**
     * Records which panel the last selection picked: 1 for lineup, 2 for formation, 3 for
     * strategy. It stays 0 until the first selection.
     */
    private int opc = 0;
    private int minutes;
    private boolean changeHasBeenMade = false;
    /**
     * Marks whether the user's side is home. It decides which formation is saved on back and is
     * passed to every panel.
     */
    private boolean isHome;
    private int id_team;
    private int goalsH, goalsA;

    /**
     * Lineup maps for each side. onCreate fills them from the intent, and the lineup or formation
     * callback replaces them later. Each panel gets the current maps.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();
    /**
     * Substitute index lists for each side. Only the lineup callback replaces them, and they go
     * back to the caller on back.
     */
    private ArrayList<Integer> indexSubsChosenHomeInt = new ArrayList<>();
    private ArrayList<Integer> indexSubsChosenAwayInt = new ArrayList<>();

    /**
     * Current formation of each side. Only the formation callback changes them, and the side
     * selected by isHome is saved on back.
     */
    private int formation_chosed_home;
    private int formation_chosed_away;
    /**
     * Strategy settings, one home field and one away field per setting. Only the strategy callback
     * changes them, and each panel opening and the result carry them.
     */
    private int passingStyle_home;
    private int playingStyle_home;
    private int pressure_home;
    private int shooting_home;
    private int exploreFlanks_home;
    private int setPieceTaker_home;
    private int offsideTrap_home;
    private int passingStyle_away;
    private int playingStyle_away;
    private int pressure_away;
    private int shooting_away;
    private int exploreFlanks_away;
    private int setPieceTaker_away;
    private int offsideTrap_away;


    /**
     * Lineup panel callback. It stores the panel's references to both maps and both substitute
     * lists, so later panels and the result use them.
     */
    @Override
    public void OnChangeMade(boolean changed, HashMap<Integer, Integer> LineUpIDHome, HashMap<Integer, Integer> LineUpIDAway, ArrayList<Integer> indexSubsChosenHome, ArrayList<Integer> indexSubsChosenAway) {
        changeHasBeenMade = changed;
        LineUpHomeID = LineUpIDHome;
        LineUpAwayID = LineUpIDAway;
        indexSubsChosenHomeInt = indexSubsChosenHome;
        indexSubsChosenAwayInt = indexSubsChosenAway;

    }

    /**
     * Formation panel callback. It updates the formations and lineup maps and leaves the
     * substitute lists untouched.
     */
    @Override
    public void OnChangeMade(int chosed_home_formation, int chosed_away_formation, HashMap<Integer, Integer> LineUpIDHome, HashMap<Integer, Integer> LineUpIDAway) {
        formation_chosed_home = chosed_home_formation;
        formation_chosed_away = chosed_away_formation;
        LineUpHomeID = LineUpIDHome;
        LineUpAwayID = LineUpIDAway;
    }

    /**
     * Strategy panel callback. Arguments come in home/away pairs for each setting. Offside trap
     * comes before set piece in the parameter order, but each value is stored in the field with
     * its own name.
     */
    @Override
    public void OnChangeMade(int chosedH, int chosedA, int playingstyle_chosedH, int playingstyle_chosedA, int pressureH, int pressureA, int shootingH, int shootingA, int exploreFlanksH, int exploreFlanksA, int offsideTrapH, int offsideTrapA, int setPieceH, int setPieceA) {
        passingStyle_home = chosedH;
        passingStyle_away = chosedA;
        playingStyle_home = playingstyle_chosedH;
        playingStyle_away = playingstyle_chosedA;
        pressure_home = pressureH;
        pressure_away = pressureA;
        shooting_home = shootingH;
        shooting_away = shootingA;
        exploreFlanks_home = exploreFlanksH;
        exploreFlanks_away = exploreFlanksA;
        offsideTrap_home = offsideTrapH;
        offsideTrap_away = offsideTrapA;
        setPieceTaker_home = setPieceH;
        setPieceTaker_away = setPieceA;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_match_changes);
        Intent intent = getIntent();
        // Missing int extras fall back to 0 and isHome falls back to true. The maps and lists
        // become null when their extras are absent.
        minutes = intent.getIntExtra("minutes", 0);
        LineUpHomeID = (HashMap<Integer, Integer>) intent.getSerializableExtra("indexLineUpChosenHome");
        LineUpAwayID = (HashMap<Integer, Integer>) intent.getSerializableExtra("indexLineUpChosenAway");
        indexSubsChosenHomeInt = intent.getIntegerArrayListExtra("indexSubsChosenHome");
        indexSubsChosenAwayInt = intent.getIntegerArrayListExtra("indexSubsChosenAway");
        // The team id comes from the extra named idPlayer and is later passed to the strategy
        // panel as team_id.
        id_team = intent.getIntExtra("idPlayer", 0);
        isHome = intent.getBooleanExtra("isHome", true);
        goalsH = intent.getIntExtra("goalsH", 0);
        goalsA = intent.getIntExtra("goalsA", 0);
        formation_chosed_home = intent.getIntExtra("formation_now_home", 0);
        formation_chosed_away = intent.getIntExtra("formation_now_away", 0);

        passingStyle_home = intent.getIntExtra("passingStyle_home", 0);
        passingStyle_away = intent.getIntExtra("passingStyle_away", 0);
        playingStyle_home= intent.getIntExtra("playingStyle_home", 0);
        playingStyle_away = intent.getIntExtra("playingStyle_away", 0);
        pressure_home = intent.getIntExtra("pressure_home", 0);
        pressure_away = intent.getIntExtra("pressure_away", 0);
        shooting_home = intent.getIntExtra("shooting_home", 0);
        shooting_away = intent.getIntExtra("shooting_away", 0);
        exploreFlanks_home = intent.getIntExtra("exploreFlanks_home", 0);
        exploreFlanks_away = intent.getIntExtra("exploreFlanks_away", 0);
        offsideTrap_home = intent.getIntExtra("offsideTrap_home", 0);
        offsideTrap_away = intent.getIntExtra("offsideTrap_away", 0);
        setPieceTaker_home = intent.getIntExtra("setPieceTaker_home", 0);
        setPieceTaker_away = intent.getIntExtra("setPieceTaker_away", 0);

        BottomNavigationView bottom = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();

        if (bottom != null) {
            bottom.setOnNavigationItemSelectedListener
                    (new BottomNavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            // Only the fragment for the chosen item is created. The other two stay
                            // null, and opc decides which one gets committed.
                            Match_Changes_Lineup_frag aboutFragment = null;
                            Match_Changes_Formation_frag home_formationfrag = null;
                            Match_Changes_Strategy_frag match_strategy_frag = null;

                            switch (item.getItemId()) {
                                case R.id.action_changes_lineup:
                                    aboutFragment = Match_Changes_Lineup_frag.newInstance();
                                    // The lineup panel gets both lineups, both substitute lists,
                                    // the side, both formations and the score.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("LineUpHomeID", LineUpHomeID);
                                    bundle.putSerializable("LineUpAwayID", LineUpAwayID);
                                    bundle.putIntegerArrayList("indexSubsChosenHome", indexSubsChosenHomeInt);
                                    bundle.putIntegerArrayList("indexSubsChosenAway", indexSubsChosenAwayInt);
                                    bundle.putBoolean("isHome", isHome);
                                    bundle.putInt("formation_now_home", formation_chosed_home);
                                    bundle.putInt("formation_now_away", formation_chosed_away);
                                    bundle.putInt("goalsH", goalsH);
                                    bundle.putInt("goalsA", goalsA);
                                    aboutFragment.setArguments(bundle);
                                    opc = 1;
                                    break;
                                case R.id.action_changes_formation:
                                    // The formation panel gets the side, both formations and both
                                    // lineups, which it can return changed through its callback.
                                    home_formationfrag = Match_Changes_Formation_frag.newInstance();
                                    bundle = new Bundle();
                                    bundle.putBoolean("isHome", isHome);
                                    bundle.putInt("formation_now_home", formation_chosed_home);
                                    bundle.putInt("formation_now_away", formation_chosed_away);
                                    bundle.putSerializable("LineUpHomeID", LineUpHomeID);
                                    bundle.putSerializable("LineUpAwayID", LineUpAwayID);
                                    home_formationfrag.setArguments(bundle);
                                    opc = 2;
                                    break;
                                case R.id.action_changes_strategy:
                                    // The strategy panel gets the lineups, side, team id, match
                                    // minute and all fourteen strategy settings.
                                    match_strategy_frag = Match_Changes_Strategy_frag.newInstance();
                                    bundle = new Bundle();
                                    bundle.putSerializable("LineUpHomeID", LineUpHomeID);
                                    bundle.putSerializable("LineUpAwayID", LineUpAwayID);
                                    bundle.putBoolean("isHome", isHome);
                                    bundle.putInt("team_id", id_team);
                                    bundle.putInt("minutes", minutes);

                                    bundle.putInt("passingStyle_home", passingStyle_home);
                                    bundle.putInt("passingStyle_away", passingStyle_away);
                                    bundle.putInt("playingStyle_home", playingStyle_home);
                                    bundle.putInt("playingStyle_away", playingStyle_away);
                                    bundle.putInt("pressure_home", pressure_home);
                                    bundle.putInt("pressure_away", pressure_away);
                                    bundle.putInt("shooting_home", shooting_home);
                                    bundle.putInt("shooting_away", shooting_away);
                                    bundle.putInt("exploreFlanks_home", exploreFlanks_home);
                                    bundle.putInt("exploreFlanks_away", exploreFlanks_away);
                                    bundle.putInt("setPieceTaker_home", setPieceTaker_home);
                                    bundle.putInt("setPieceTaker_away", setPieceTaker_away);
                                    bundle.putInt("offsideTrap_home", offsideTrap_home);
                                    bundle.putInt("offsideTrap_away", offsideTrap_away);
                                    match_strategy_frag.setArguments(bundle);
                                    opc = 3;
                                    break;

                            }

                            // update the main content by replacing fragments
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Replacing the contents of container_changes drops the previous
                            // panel. The fields of this activity, updated by the callbacks, carry
                            // edits from one panel to the next.
                            if (opc == 1)
                                transaction.replace(R.id.container_changes, aboutFragment).commit();
                            else if (opc == 2)
                                transaction.replace(R.id.container_changes, home_formationfrag).commit();
                            else if (opc == 3)
                                transaction.replace(R.id.container_changes, match_strategy_frag).commit();
                            // Returning true shows the item as selected.
                            return true;
                        }
                    });
        }
        ((BottomNavigationMenuView) bottom.getChildAt(0)).getChildAt(0).performClick();

    }


    /**
     * Saves the formation of the user's side and closes the handler. It then sets the result
     * before the default back handling finishes the activity, because a result set after finishing
     * would not reach the caller.
     */
    @Override
    public void onBackPressed() {
        SQLhandler_matchStrategy matchStrategy = new SQLhandler_matchStrategy(this);
        // The formation saved is the one for whichever side isHome says the user plays.
        if (isHome){
            matchStrategy.setFormation_user(formation_chosed_home);
        }
        else {
            matchStrategy.setFormation_user(formation_chosed_away);

        }
        matchStrategy.close();
        sendDataToPrevActivity();
        super.onBackPressed();
    }

    /**
     * Some key names differ from the extras read in onCreate: the substitute lists go back as
     * indexSubsChosenHomeInt and indexSubsChosenAwayInt, and the formations as
     * formation_chosed_home and formation_chosed_away. The caller must read these names.
     */
    private void sendDataToPrevActivity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LineUpHomeID", LineUpHomeID);
        bundle.putSerializable("LineUpAwayID", LineUpAwayID);
        bundle.putSerializable("indexSubsChosenHomeInt", indexSubsChosenHomeInt);
        bundle.putSerializable("indexSubsChosenAwayInt", indexSubsChosenAwayInt);
        bundle.putInt("passingStyle_home", passingStyle_home);
        bundle.putInt("passingStyle_away", passingStyle_away);
        bundle.putInt("playingStyle_home", playingStyle_home);
        bundle.putInt("playingStyle_away", playingStyle_away);
        bundle.putInt("pressure_home", pressure_home);
        bundle.putInt("pressure_away", pressure_away);
        bundle.putInt("shooting_home", shooting_home);
        bundle.putInt("shooting_away", shooting_away);
        bundle.putInt("exploreFlanks_home", exploreFlanks_home);
        bundle.putInt("exploreFlanks_away", exploreFlanks_away);
        bundle.putInt("setPieceTaker_home", setPieceTaker_home);
        bundle.putInt("setPieceTaker_away", setPieceTaker_away);
        bundle.putInt("offsideTrap_home", offsideTrap_home);
        bundle.putInt("offsideTrap_away", offsideTrap_away);

        bundle.putInt("formation_chosed_home", formation_chosed_home);
        bundle.putInt("formation_chosed_away", formation_chosed_away);


        intent.putExtras(bundle);
        // The result is always RESULT_OK, whether or not anything was changed.
        setResult(RESULT_OK, intent);
    }

}
