/*
 * Lets the user choose up to seven substitutes for a team's lineup and saves the result when the
 * user backs out of the screen. onCreate loads the team's outfield players and goalkeepers, the
 * chosen formation code and the current lineup map from the SQL handlers. It then derives the
 * defender, midfielder and forward counts and the current substitute count, and binds both player
 * lists to adapters. A tap on either list moves that player between starter, substitute and unused
 * by editing the shared lineup map in memory, keeps nSUB in step and animates the colours of the
 * row's circle. A switch rebuilds both lists, either with every player or without the current
 * starters, and onBackPressed writes the edited map back through SQLHandler_lineup.
 */
package com.bratatec.btm.bethemanager2019;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps all editing state in fields, so both click listeners, the switch listener and
 * onBackPressed read and write the same lineup map, player lists and counters.
 */
public class Squad_lineup_addSUB extends AppCompatActivity {

    /**
     * Team id read from the "id_user" intent extra, or 0 if the extra is absent; both player lists
     * are loaded with it in onCreate and again whenever the switch is turned on.
     */
    private int id_team;

    /**
     * Formation code read from SQLHandler_tactics; setNumPositionsFormation turns it into the
     * three per-line slot counts.
     */
    private int formation_chosed;

    /**
     * Toolbar from the layout, installed as the support action bar by setToolBar.
     */
    private Toolbar toolbar;

    /**
     * Support action bar obtained in setToolBar; it is null-checked there before its title and
     * home button are hidden.
     */
    private ActionBar ab;

    /**
     * Goalkeepers of the team, sorted with the name comparator; the goalkeeper adapter is built on
     * this same list, so a click position indexes it directly.
     */
    private ArrayList<Player> gkPlayers = new ArrayList<Player>();

    /**
     * Outfield players, grouped by position id. List positions from clicks index this list, so
     * whenever it is replaced its adapter is rebuilt on the new list at the same time.
     */
    private ArrayList<Player> fieldPlayers = new ArrayList<Player>();

    /**
     * Maps a slot number to a player id, with 0 marking an empty slot: key 1 is the starting
     * goalkeeper, keys 2 to 11 are the outfield starters and keys above 11 are the substitute
     * slots. Every edit stays in memory until onBackPressed saves it.
     */
    private HashMap<Integer, Integer> lineup;

    /**
     * nSUB counts the filled substitute slots and is capped at 7 by the click handlers. The other
     * three come from setNumPositionsFormation: code 0 gives 4, 4 and 2; code 14 gives 4, 5 and 1;
     * code 49 gives 4, 2 and 4. Each of these sums to the ten outfield keys 2 to 11. A code that
     * appears in none of its lists, such as 50, gets 3, 4 and 1.
     */
    private int nSUB, nDEF_formation, nMID_formation, nFOR_formation;

    /**
     * setExpanded(true) is called on each of these every time a new adapter is set.
     */
    protected ExpandableHeightListView listviewGK_SUB, listviewFP_SUB;

    protected Squad_lineup_addGKadapter myCustomAdapterGK_SUB;

    /**
     * Unlike the goalkeeper adapter, the outfield adapter also receives the lineup map and the
     * three formation counts.
     */
    protected Squad_lineup_addSTARTERSadapter myCustomAdapterFP_SUB;

    /**
     * Checked means every player is listed; unchecked hides the players who currently hold a
     * starting slot.
     */
    protected Switch switch_starters;

    /**
     * Shows nSUB and is refreshed after every change to it.
     */
    protected TextView numSUB;

    /**
     * Order matters here. The views are found and the toolbar is set first. The players, formation
     * and lineup are loaded next, because setNumPositionsFormation and countNumSUB read those
     * fields. The adapters and listeners come last, since they depend on all of the above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_sub);

        // DecimalFormat : 0 -> xxx
        // (Used to format numbers)
        NumberFormat myFormat = NumberFormat.getInstance();
        // With both fraction limits at zero, nSUB prints as a whole number, such as 3.
        myFormat.setMaximumFractionDigits(0);
        myFormat.setMinimumFractionDigits(0);

        // Link to numbers of lineup
        numSUB = (TextView) findViewById(R.id.addSUB_numSUB);

        // Set toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Switch
        switch_starters = (Switch) findViewById(R.id.switch_starters);

        // Relies on the toolbar field assigned just above.
        setToolBar();

        // Checked before its listener is attached further down, so this initial state triggers no
        // reload; the database lists loaded next match the checked state.
        switch_starters.setChecked(true);

        Intent mIntent = getIntent();
        id_team = mIntent.getIntExtra("id_user", 0);

        // Get lists of field players and goalkeepers
        SQLHandler_player dbHandlerPlayers = new SQLHandler_player(this);
        fieldPlayers = dbHandlerPlayers.getFieldPlayers(id_team);
        gkPlayers = dbHandlerPlayers.getGoalkeepers(id_team);
        dbHandlerPlayers.close();

        // Get formation chosen
        SQLHandler_tactics dbHandlerTactics = new SQLHandler_tactics(this);
        // The formation code's only use in this class is through setNumPositionsFormation.
        formation_chosed = dbHandlerTactics.getFormation();
        dbHandlerTactics.close();

        // Get lineup
        SQLHandler_lineup dbHandler = new SQLHandler_lineup(this);
        // This same map object is later handed to the outfield adapter and edited in place by
        // every click.
        lineup = dbHandler.getLineup();
        dbHandler.close();

        /** SORT FIELD PLAYERS BY POSITION -> Defense, Middle, Forward **/
        Comparator playerPositionComparator = new Comparator() {
            @Override
            public int compare(Object a1, Object b) {

                Player p1 = (Player) a1;
                Player p2 = (Player) b;

                // Returns the difference of the position ids, so the first sort orders players by
                // ascending position id; for example, ids 1, 2 and 3 come out in that order.
                return (p1.getPosicao_id() - p2.getPosicao_id());
            }
        };

        Comparator playerNameComparator = new Comparator() {
            @Override
            public int compare(Object a1, Object b) {

                Player p1 = (Player) a1;
                Player p2 = (Player) b;

                // Compares names only for players with the same position id and returns 0 for any
                // two players with different ids. It carries no position ordering of its own,
                // which is why it runs after the position sort.
                if (p1.getPosicao_id() == p2.getPosicao_id())
                    return p1.getName().compareTo(p2.getName());
                else
                    return 0;
            }
        };

        // The position sort runs first and the name sort second, on the already grouped list.
        Collections.sort(fieldPlayers, playerPositionComparator);
        Collections.sort(fieldPlayers, playerNameComparator);
        // Goalkeepers get only the name comparator.
        Collections.sort(gkPlayers, playerNameComparator);

        // Defines the number of positions according to the formation chosen
        setNumPositionsFormation();

        // Count the number of subs(1-7)
        countNumSUB();

        // nSUB is valid here only because countNumSUB has just run.
        numSUB.setText(myFormat.format(nSUB));

        /** LOAD GK LIST VIEW **/
        listviewGK_SUB = (ExpandableHeightListView) findViewById(R.id.listview_lineup_addStub_gk);
        // The adapter gets the same gkPlayers list object that click positions later index.
        myCustomAdapterGK_SUB = new Squad_lineup_addGKadapter(Squad_lineup_addSUB.this, gkPlayers);
        listviewGK_SUB.setAdapter(myCustomAdapterGK_SUB);
        listviewGK_SUB.setExpanded(true);

        /** LOAD FIELD PLAYERS LIST VIEW **/
        listviewFP_SUB = (ExpandableHeightListView) findViewById(R.id.listview_lineup_addfp_sub);
        // Needs the formation counts, so setNumPositionsFormation must already have run.
        myCustomAdapterFP_SUB = new Squad_lineup_addSTARTERSadapter(Squad_lineup_addSUB.this, fieldPlayers, lineup,
                nDEF_formation, nMID_formation, nFOR_formation);
        listviewFP_SUB.setAdapter(myCustomAdapterFP_SUB);
        listviewFP_SUB.setExpanded(true);

        //set listeners

        // -- SWITCH -- //
        switch_starters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Rebuilds both lists on every toggle. The lineup map is neither reloaded nor reset,
            // so substitutes chosen by earlier clicks carry over in either state.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Turning the switch on replaces both lists with fresh copies from the database,
                // sorted exactly as in onCreate.
                if (switch_starters.isChecked()) {

                    SQLHandler_player dbHandlerPlayers = new SQLHandler_player(getApplicationContext());
                    fieldPlayers = dbHandlerPlayers.getFieldPlayers(id_team);
                    gkPlayers = dbHandlerPlayers.getGoalkeepers(id_team);
                    dbHandlerPlayers.close();

                    /** SORT FIELD PLAYERS BY POSITION -> Defense, Middle, Forward **/
                    Comparator playerPositionComparator = new Comparator() {
                        @Override
                        public int compare(Object a1, Object b) {

                            Player p1 = (Player) a1;
                            Player p2 = (Player) b;

                            return (p1.getPosicao_id() - p2.getPosicao_id());
                        }
                    };

                    Comparator playerNameComparator = new Comparator() {
                        @Override
                        public int compare(Object a1, Object b) {

                            Player p1 = (Player) a1;
                            Player p2 = (Player) b;

                            if (p1.getPosicao_id() == p2.getPosicao_id())
                                return p1.getName().compareTo(p2.getName());
                            else
                                return 0;
                        }
                    };

                    Collections.sort(fieldPlayers, playerPositionComparator);
                    Collections.sort(fieldPlayers, playerNameComparator);
                    Collections.sort(gkPlayers, playerNameComparator);

                } else {

                    // Turning the switch off removes every player who holds a starting slot from
                    // the current lists.
                    for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

                        // Keys 2 to 11 with a nonzero id are outfield starters. The first list
                        // entry with that id is removed and the inner loop breaks at once, so the
                        // index shift caused by remove() never affects the scan.
                        if (entry.getKey() < 12 && entry.getKey() > 1 && entry.getValue() > 0)  {

                            for (int i = 0; i < fieldPlayers.size(); i++) {

                                if (fieldPlayers.get(i).getId_jog() == entry.getValue()) {
                                    fieldPlayers.remove(i);
                                    break;
                                }

                            }
                        }

                        // Key 1 with a nonzero id is the starting goalkeeper, who is removed from
                        // gkPlayers the same way.
                        if (entry.getKey() == 1 && entry.getValue() > 0) {

                            for (int i = 0; i < gkPlayers.size(); i++) {

                                if (gkPlayers.get(i).getId_jog() == entry.getValue()) {
                                    gkPlayers.remove(i);
                                    break;
                                }

                            }
                        }
                    }
                }

                // New adapters are built on the replaced or filtered lists, which keeps click
                // positions aligned with fieldPlayers and gkPlayers; both adapters are given the
                // application context.
                myCustomAdapterGK_SUB = new Squad_lineup_addGKadapter(getApplicationContext(), gkPlayers);
                listviewGK_SUB.setAdapter(myCustomAdapterGK_SUB);
                listviewGK_SUB.setExpanded(true);

                // Receives the same lineup map and formation counts as in onCreate.
                myCustomAdapterFP_SUB = new Squad_lineup_addSTARTERSadapter(getApplicationContext(), fieldPlayers, lineup,
                        nDEF_formation, nMID_formation, nFOR_formation);
                listviewFP_SUB.setAdapter(myCustomAdapterFP_SUB);
                listviewFP_SUB.setExpanded(true);

            }
        });

        // -- LINEUP FIELD PLAYERS LIST VIEW CONTROLLER -- //
        listviewFP_SUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Finds which slot holds the tapped outfield player's id. It then puts an unused
            // player into the first free substitute slot, moves a starter into a substitute slot,
            // or clears a substitute's slot. Once seven substitutes are set, it refuses to add and
            // shows a dialog instead.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Defines color Context
                Context context = Squad_lineup_addSUB.this.getApplication().getApplicationContext();

                // Colour resources are read on every click; the row's circle is animated between
                // these values.
                int color_eventred = ContextCompat.getColor(context, R.color.ball_red);
                int color_eventyellow = ContextCompat.getColor(context, R.color.subscolor2);
                int color_eventgreen = ContextCompat.getColor(context, R.color.ball_darkgreen);
                int primary = ContextCompat.getColor(context, R.color.primary);
                int primaryDark = ContextCompat.getColor(context, R.color.primary_dark);
                int accentTeal = ContextCompat.getColor(context, R.color.accent);
                int darkGray = ContextCompat.getColor(context, R.color.darkgray);

                // Defines the animation when player is selected to be removed (going from COLOR_EVENT -> GRAY)
                final ArgbEvaluator evaluatorRemoveRed = new ArgbEvaluator();
                // Every animator is created fresh on each click, so the listeners added below
                // never pile up across taps.
                final ValueAnimator colorAnimationRemoveRed = ValueAnimator.ofObject(evaluatorRemoveRed, color_eventred, darkGray);
                colorAnimationRemoveRed.setDuration(550);  // ms

                final ValueAnimator colorAnimationRemoveYellow = ValueAnimator.ofObject(new ArgbEvaluator(), color_eventyellow, darkGray);
                colorAnimationRemoveYellow.setDuration(550);  // ms

                final ValueAnimator colorAnimationRemoveGreen = ValueAnimator.ofObject(new ArgbEvaluator(), color_eventgreen, darkGray);
                colorAnimationRemoveGreen.setDuration(550);  // ms

                final ValueAnimator colorAnimationPrimaryBlue = ValueAnimator.ofObject(new ArgbEvaluator(), primary, darkGray);
                colorAnimationPrimaryBlue.setDuration(550);  // ms

                final ValueAnimator colorAnimationGrayBlue = ValueAnimator.ofObject(new ArgbEvaluator(), darkGray, primary);
                colorAnimationGrayBlue.setDuration(550);  // ms

                final ValueAnimator colorAnimationPrimaryAccent = ValueAnimator.ofObject(new ArgbEvaluator(), accentTeal, darkGray);
                colorAnimationPrimaryAccent.setDuration(550);  // ms

                final ValueAnimator colorAnimationGrayDark = ValueAnimator.ofObject(new ArgbEvaluator(), primaryDark, accentTeal);
                colorAnimationGrayDark.setDuration(550);  // ms

                final ValueAnimator colorAnimationGreen = ValueAnimator.ofObject(new ArgbEvaluator(), darkGray, accentTeal);
                colorAnimationGreen.setDuration(550);  // ms

                final ValueAnimator colorAnimationAccentPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), accentTeal, primary);
                colorAnimationAccentPrimary.setDuration(550);  // ms

                // DecimalFormat : 0 -> xxx
                // (Used to format numbers)
                NumberFormat myFormat = NumberFormat.getInstance();
                myFormat.setMaximumFractionDigits(0);
                myFormat.setMinimumFractionDigits(0);

                // State of player
                // 0) Player is starter
                // 1) Player is sub and should be "not in lineup"
                // 2) Player is not in lineup
                int mode = 2;

                // Circle view of the tapped row, declared final so that the animator listeners can
                // update it.
                final CircularTextView circle = (CircularTextView) view.findViewById(R.id.addfp_circle);

                // Stays 0 unless the player is found in a key from 1 to 11.
                int index_start = 0;
                // Starts at 18 as the upper bound for the free-slot search below. If the player
                // already holds a substitute slot, the scan replaces this value with that slot. If
                // no empty key from 12 to 17 is found, 18 is used.
                int index_sub = 18;

                // Iterates all positions of lineup
                for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

                    // If player is SUB -> should be "not in lineup"
                    if (entry.getValue() ==  fieldPlayers.get(position).getId_jog() && entry.getKey() > 11) {

                        index_sub = entry.getKey();

                        mode = 1;

                    }

                    // If player is STARTER
                    if (entry.getValue() == fieldPlayers.get(position).getId_jog() && entry.getKey() <= 11) {

                        index_start = entry.getKey();

                        mode = 0;

                    }

                }

                // If player is not a sub, find "empty" sub position on lineup
                if (mode == 2 || mode == 0) {

                    // Iterates all positions of lineup
                    for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

                        // Picks the lowest empty key above 11 and below the current bound. For
                        // example, with 12 and 13 filled and 14 empty, index_sub becomes 14.
                        if (entry.getKey() > 11 && entry.getValue() == 0 && entry.getKey() < index_sub)
                            index_sub = entry.getKey();
                    }
                }

                // Adding happens only while fewer than 7 substitutes are set; mode 1 never enters
                // this branch and is handled after the else.
                if (nSUB < 7 && (mode == 0 || mode == 2)) {

                    // Moving a starter: getPositionID classifies the old slot, and its result
                    // picks the fade colour, with 1 for red, 2 for yellow and anything else for
                    // green. For example, with counts 4, 4 and 2, a midfielder in slot 7 gets 2,
                    // because 7 lies above 5 and at most 9.
                    if (mode == 0) {

                        // Get the position type of starter
                        int starter = getPositionID(position, index_start);

                        // Put the fact that starter position becomes empty
                        lineup.put(index_start, 0);

                        // Put the player on the sub position
                        lineup.put(index_sub, fieldPlayers.get(position).getId_jog());

                        // Increment number of subs
                        nSUB++;

                        // Updates number of subs
                        numSUB.setText(myFormat.format(nSUB));

                        // ANIMATE COLOR CHANGES
                        if (starter == 1) {
                            // Two update listeners go on the same animator. This one drives the
                            // fill and the one added below drives the stroke, so both fade
                            // together from red to dark gray.
                            colorAnimationRemoveRed.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                                }

                            });
                            colorAnimationRemoveRed.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            // The second start() below runs this same animator with both update
                            // listeners attached.
                            colorAnimationRemoveRed.start();

                            colorAnimationRemoveRed.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                                }

                            });
                            colorAnimationRemoveRed.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                            });
                            colorAnimationRemoveRed.start();
                        }
                        else {
                            // Slot kind 2 uses the yellow fade, with the same fill-and-stroke pair
                            // of listeners.
                            if (starter == 2) {
                                colorAnimationRemoveYellow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                                    }

                                });
                                colorAnimationRemoveYellow.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                    }
                                });
                                colorAnimationRemoveYellow.start();

                                colorAnimationRemoveYellow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                                    }

                                });
                                colorAnimationRemoveYellow.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                    }

                                });
                                colorAnimationRemoveYellow.start();
                            }
                            else {
                                // Slot kinds 3 and -1 both land here and fade from green to dark
                                // gray.
                                colorAnimationRemoveGreen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                                    }

                                });
                                colorAnimationRemoveGreen.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                    }
                                });
                                colorAnimationRemoveGreen.start();

                                colorAnimationRemoveGreen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animator) {
                                        circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                                    }

                                });
                                colorAnimationRemoveGreen.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                    }

                                });
                                colorAnimationRemoveGreen.start();
                            }
                        }

                    }
                    else {

                        // Put the player on lineup
                        lineup.put(index_sub, fieldPlayers.get(position).getId_jog());

                        // Increment number of subs
                        nSUB++;

                        // Updates number of subs
                        numSUB.setText(myFormat.format(nSUB));

                        // ANIMATE COLOR CHANGES
                        colorAnimationPrimaryBlue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        // Adding an unused player runs three animators side by side: the fill
                        // fades from primary to dark gray, the text from accent to primary, and
                        // the stroke from accent to dark gray.
                        colorAnimationPrimaryBlue.start();
                        colorAnimationAccentPrimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationAccentPrimary.start();
                        colorAnimationPrimaryAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationPrimaryAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }
                        });
                        colorAnimationPrimaryAccent.start();

                    }
                }
                else {

                    // The outer else is reached either at the cap or in mode 1; this check keeps
                    // the dialog for starters and unused players only.
                    if (nSUB >= 7 && (mode == 0 || mode == 2)) {

                        // Built on the activity rather than the application context, because
                        // showing a dialog needs an activity window.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Squad_lineup_addSUB.this);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.Info));
                        alertDialogBuilder.setMessage(getResources().getString(R.string.lineuup_alert2));


                        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.cancel();
                            }
                        });
                        // Not cancelable, so only the OK button closes it.
                        alertDialogBuilder.setCancelable(false);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    }
                }

                // Remove player from lineup
                if (mode == 1) {

                    // Decrement number of subs
                    nSUB--;

                    // Updates number of subs
                    numSUB.setText(myFormat.format(nSUB));

                    // Put the player out of lineup
                    lineup.put(index_sub, 0);

                    // ANIMATE COLOR CHANGES
                    colorAnimationGrayBlue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                        }

                    });
                    // Removing a substitute reverses the add colours: the fill fades from dark
                    // gray to primary, the text from primary dark to accent, and the stroke from
                    // dark gray to accent.
                    colorAnimationGrayBlue.start();
                    colorAnimationGrayDark.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circle.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
                        }

                    });
                    colorAnimationGrayDark.start();
                    colorAnimationGreen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                        }

                    });
                    colorAnimationGreen.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorAnimationGreen.start();
                }

            }
        });

        // -- LINEUP GK LIST VIEW CONTROLLER -- //
        listviewGK_SUB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Runs the same three-state logic as the outfield listener. The differences are that a
            // goalkeeper counts as a starter only in key 1, and that clearing the starter needs no
            // slot-kind lookup.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Defines color Context
                Context context = Squad_lineup_addSUB.this.getApplication().getApplicationContext();

                // DecimalFormat : 0 -> xxx
                // (Used to format numbers)
                NumberFormat myFormat = NumberFormat.getInstance();
                myFormat.setMaximumFractionDigits(0);
                myFormat.setMinimumFractionDigits(0);

                // -- DEFINES COLORS -- //
                int primary = ContextCompat.getColor(context, R.color.bluegk);
                // In this handler, primary holds the goalkeeper blue and primaryDark holds the
                // app's primary colour.
                int primaryDark = ContextCompat.getColor(context, R.color.primary);
                int accentTeal = ContextCompat.getColor(context, R.color.accent);
                int darkGray = ContextCompat.getColor(context, R.color.darkgray);

                // Defines the animation when player is selected to be removed (going from COLOR_EVENT -> GRAY)
                final ValueAnimator colorAnimationRemoveBlueGK = ValueAnimator.ofObject(new ArgbEvaluator(), primary, darkGray);
                colorAnimationRemoveBlueGK.setDuration(550);  // ms

                final ValueAnimator colorAnimationRemoveBlue = ValueAnimator.ofObject(new ArgbEvaluator(), primaryDark, darkGray);
                colorAnimationRemoveBlue.setDuration(550);  // ms

                final ValueAnimator colorAnimationGrayBlue = ValueAnimator.ofObject(new ArgbEvaluator(), darkGray, primaryDark);
                colorAnimationGrayBlue.setDuration(550);  // ms

                final ValueAnimator colorAnimationPrimaryAccent = ValueAnimator.ofObject(new ArgbEvaluator(), accentTeal, darkGray);
                colorAnimationPrimaryAccent.setDuration(550);  // ms

                final ValueAnimator colorAnimationGrayAccent = ValueAnimator.ofObject(new ArgbEvaluator(), darkGray, accentTeal);
                colorAnimationGrayAccent.setDuration(550);  // ms

                final ValueAnimator colorAnimationAccentBlue = ValueAnimator.ofObject(new ArgbEvaluator(), primaryDark, accentTeal);
                colorAnimationAccentBlue.setDuration(550);  // ms

                final ValueAnimator colorAnimationBlueAccent = ValueAnimator.ofObject(new ArgbEvaluator(), accentTeal, primaryDark);
                colorAnimationBlueAccent.setDuration(550);  // ms

                // State of player
                // 0) Player is starter
                // 1) Player is sub and should be "not in lineup"
                // 2) Player is not in lineup
                int mode = 2;

                // Goalkeeper rows use their own circle view id.
                final CircularTextView circle = (CircularTextView) view.findViewById(R.id.addgk_circle);

                // Uses the same upper bound of 18 and the same free-slot scan as the outfield
                // listener.
                int index_sub = 18;

                // Iterates all positions of lineup
                for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

                    // If player is SUB -> should be "not in lineup"
                    if (entry.getValue() == gkPlayers.get(position).getId_jog() && entry.getKey() > 11) {

                        // A goalkeeper id found in a key above 11 marks a substitute, and that
                        // slot is recorded for clearing.
                        index_sub = entry.getKey();

                        mode = 1;

                    }

                    // If player is STARTER
                    if (entry.getValue() == gkPlayers.get(position).getId_jog() && entry.getKey() == 1) {

                        // Only key 1 counts as a goalkeeper starter; a goalkeeper id in keys 2 to
                        // 11 leaves mode at 2, unless a substitute key also holds it.
                        mode = 0;

                    }

                }

                // If player is not a sub, find "empty" sub position on lineup
                if (mode == 2 || mode == 0) {

                    // Iterates all positions of lineup
                    for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

                        // The lowest empty key from 12 to 17 wins; otherwise 18 is kept.
                        if (entry.getKey() > 11 && entry.getValue() == 0 && entry.getKey() < index_sub)
                            index_sub = entry.getKey();
                    }
                }

                // Same seven-substitute cap as for outfield players.
                if (nSUB < 7 && (mode == 0 || mode == 2)) {

                    // Moving the starting goalkeeper clears key 1 and places the id in the chosen
                    // substitute slot. The fill and the stroke both fade from goalkeeper blue to
                    // dark gray through two listeners on one animator.
                    if (mode == 0) {

                        // Put the fact that starter position becomes empty
                        lineup.put(1, 0);

                        // Put the player on the sub position
                        lineup.put(index_sub, gkPlayers.get(position).getId_jog());

                        // Increment number of subs
                        nSUB++;

                        // Updates number of subs
                        numSUB.setText(myFormat.format(nSUB));

                        // ANIMATE COLOR CHANGES
                        colorAnimationRemoveBlueGK.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationRemoveBlueGK.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }
                        });
                        // As in the outfield handler, the second start() below runs the animator
                        // with both listeners attached.
                        colorAnimationRemoveBlueGK.start();

                        colorAnimationRemoveBlueGK.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationRemoveBlueGK.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                        });
                        colorAnimationRemoveBlueGK.start();

                    } else {

                        // Put the player on lineup
                        lineup.put(index_sub, gkPlayers.get(position).getId_jog());

                        // Increment number of subs
                        nSUB++;

                        // Updates number of subs
                        numSUB.setText(myFormat.format(nSUB));

                        // ANIMATE COLOR CHANGES
                        colorAnimationRemoveBlue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationRemoveBlue.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }
                        });
                        // Adding an unused goalkeeper: the fill fades from primary to dark gray,
                        // the text from accent to primary, and the stroke from accent to dark
                        // gray.
                        colorAnimationRemoveBlue.start();

                        colorAnimationBlueAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationBlueAccent.start();

                        colorAnimationPrimaryAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                            }

                        });
                        colorAnimationPrimaryAccent.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }
                        });
                        colorAnimationPrimaryAccent.start();

                    }
                } else {

                    // Excludes mode 1, so tapping a substitute goalkeeper never shows the cap
                    // dialog.
                    if (nSUB >= 7 && (mode == 0 || mode == 2)) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Squad_lineup_addSUB.this);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.Info));
                        alertDialogBuilder.setMessage(getResources().getString(R.string.lineuup_alert2));


                        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.cancel();
                            }
                        });
                        // Must be closed with the OK button.
                        alertDialogBuilder.setCancelable(false);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();

                    }
                }

                // Remove player from lineup
                if (mode == 1) {

                    // Put the player out of lineup
                    lineup.put(index_sub, 0);

                    // Decrement number of subs
                    nSUB--;

                    // Updates number of subs
                    numSUB.setText(myFormat.format(nSUB));

                    // ANIMATE COLOR CHANGES
                    colorAnimationGrayBlue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circle.setSolidColor(((Integer) animator.getAnimatedValue()).intValue());
                        }

                    });
                    // Removal fades the fill from dark gray to primary, the stroke from dark gray
                    // to accent, and the text from primary to accent.
                    colorAnimationGrayBlue.start();
                    colorAnimationGrayAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circle.setStrokeColor(((Integer) animator.getAnimatedValue()).intValue());
                        }

                    });
                    colorAnimationGrayAccent.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorAnimationGrayAccent.start();
                    colorAnimationAccentBlue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circle.setTextColor(((Integer) animator.getAnimatedValue()).intValue());
                        }

                    });
                    colorAnimationAccentBlue.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorAnimationAccentBlue.start();

                }
            }
        });


        // Highlight field players on lineup
        myCustomAdapterFP_SUB.newSelection(lineup);

        // Highlight goalkeepers on lineup
        myCustomAdapterGK_SUB.newSelection(lineup);
    }

    // Checks the current number of substitutes
    public void countNumSUB() {

        // Resets to 0 first, so repeated calls do not add up. It is called from onCreate after
        // both lists are loaded, since a substitute slot counts only when its id belongs to one of
        // the loaded players.
        nSUB = 0;

        // Search for positions > 11 (substitute positions) and are filled
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

            // Keys above 11 are substitute slots. For example, {12→34, 13→57, 14→99}, with players
            // 34 and 57 loaded and 99 in neither list, gives nSUB = 2.
            if (entry.getKey() > 11) {

                boolean filled = false;

                // Check if it is in goalkeepers list
                for (int i = 0; i < gkPlayers.size(); i++) {

                    // The scan keeps going after a match, but filled can only switch from false to
                    // true.
                    if (gkPlayers.get(i).getId_jog() == entry.getValue())
                        filled = true;

                }

                // Check if it is in "Field Players" list
                for (int i = 0; i < fieldPlayers.size(); i++) {

                    if (fieldPlayers.get(i).getId_jog() == entry.getValue())
                        filled = true;

                }

                // If the player was found in either list, the position is filled
                if (filled)
                    nSUB++;

            }
        }
    }


    // Handles toolbar menu actions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Shows dialog with instructions of lineup
        if (item.getItemId() == R.id.action_lineup) {
            // Inflated with a null parent, because the dialog supplies its own container through
            // setView.
            View lineuup_info = LayoutInflater.from(this).inflate(R.layout.info_lineup, null);
            final AlertDialog lineuup_info_dialog = new AlertDialog.Builder(this).create();
            lineuup_info_dialog.setView(lineuup_info);

            // The layout's own dismiss button closes the dialog.
            lineuup_info.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    lineuup_info_dialog.dismiss();
                }
            });
            lineuup_info_dialog.show();
        }

        // Returns true for every item, including ids other than action_lineup.
        return true;
    }

    // Creates toolbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.lineup_menu, menu);

        // Changing color of menu
        for (int i = 0; i < menu.size(); i++) {
            // Items without an icon are skipped by the null check.
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate() gives this item its own drawable state, so the tint does not spread to
                // other users of the same resource.
                drawable.mutate();
                // SRC_ATOP tints only the icon's visible pixels with the primary colour.
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Returning true makes the inflated menu show.
        return true;
    }

    // Defines the number of positions according to the chosen formation
    private void setNumPositionsFormation() {

        // DEFENSE
        if (formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3 ||
                formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 7 ||
                formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 ||
                formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 14 || formation_chosed == 15 ||
                formation_chosed == 16 || formation_chosed == 17 || formation_chosed == 18 || formation_chosed == 19 ||
                formation_chosed == 20 || formation_chosed == 49)
            nDEF_formation = 4;
        else if (formation_chosed == 21 || formation_chosed == 22 || formation_chosed == 23 || formation_chosed == 24 ||
                formation_chosed == 25 || formation_chosed == 26 || formation_chosed == 27 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 ||
                formation_chosed == 33 || formation_chosed == 34)
            nDEF_formation = 5;
        else nDEF_formation = 3;        // remaining

            // MIDDLE
        if (formation_chosed == 7 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10
                || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13
                || formation_chosed == 28 || formation_chosed == 29 || formation_chosed == 30
                || formation_chosed == 31 || formation_chosed == 32 || formation_chosed == 33
                || formation_chosed == 34)
            nMID_formation = 3;
        else if (formation_chosed == 49)
            nMID_formation = 2;
        else if (formation_chosed == 14 || formation_chosed == 15 || formation_chosed == 16 || formation_chosed == 17
                || formation_chosed == 18 || formation_chosed == 19 || formation_chosed == 20 || formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40
                || formation_chosed == 41)
            nMID_formation = 5;
        else nMID_formation = 4;        // remaining

            // FORWARD
        if (formation_chosed == 49)
            nFOR_formation = 4;
        else if (formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3
                || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 28
                || formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32
                || formation_chosed == 33 || formation_chosed == 34 || formation_chosed == 35 || formation_chosed == 36
                || formation_chosed == 37 || formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40
                || formation_chosed == 41)
            nFOR_formation = 2;
        else if (formation_chosed == 7 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10
                || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 42
                || formation_chosed == 43 || formation_chosed == 44 || formation_chosed == 45 || formation_chosed == 46
                || formation_chosed == 47 || formation_chosed == 48)
            nFOR_formation = 3;
        else nFOR_formation = 1;        // remaining

    }

    // Checks the position ID of a lineup slot for the given player
    private int getPositionID(int index_player,  int index_start) {

        // Classifies a starting slot as 1, 2, 3 or -1 from the player's position id, the slot key
        // and the formation counts. Its only caller uses the result to choose a fade colour. For a
        // defender (id 1), keys up to nDEF+1 give 1. For example, with counts 4, 4 and 2 and key
        // 8: 8 is above 5, and only the clause nFOR ≤ 3 with key 8 matches, so the result is 2.
        int player_id_position;

        // If player is defense
        if (fieldPlayers.get(index_player).getPosicao_id() == 1) {

            // Defense slots
            if (index_start <= nDEF_formation + 1)
                player_id_position = 1;

            else if ((nDEF_formation == 3 && index_start == 5) || (nDEF_formation <= 4 && index_start == 6)
                    || (nDEF_formation <= 5 && index_start == 7) || (nFOR_formation <= 3 && index_start == 8)
                    || (nFOR_formation <= 2 && index_start == 9) || (nFOR_formation <= 1 && index_start == 10))
                player_id_position = 2;

                // Any ...
            else
                player_id_position = 3;

            // If player is middle
        } else {

            // Position id 2: keys in the midfield band give 2, keys 2 to 4 give 1, and key 5 with
            // 4 or 5 defenders or key 6 with 5 defenders also give 1; any other key gives 3. For
            // example, with counts 4, 4 and 2, key 10 is above 9 and matches none of these, so the
            // result is 3.
            if (fieldPlayers.get(index_player).getPosicao_id() == 2) {

                // If MID is in middle position
                if ((index_start <= nMID_formation + nDEF_formation + 1) && index_start > nDEF_formation + 1) {
                    // For example, with counts 4, 4 and 2, the band covers keys 6 to 9.
                    player_id_position = 2;
                } else {

                    // If midfielder is DC
                    if (index_start == 2 || index_start == 3 || index_start == 4)
                        player_id_position = 1;
                    else {

                        // If midfielder is in "sweeper"
                        if ((nDEF_formation <= 5 && nDEF_formation >= 4 && index_start == 5)
                                || (nDEF_formation == 5 && index_start == 6))
                            player_id_position = 1;

                            // Any ...
                        else
                            player_id_position = 3;
                    }
                }

            }
            else {

                // If FOR is in defense or middle position
                if ((index_start <= nMID_formation + nDEF_formation + 1)) {

                    // Any other position id in a key up to nDEF+nMID+1 is checked first against
                    // the same table used for defenders, then against the sweeper keys, then
                    // against keys 2 to 4. For example, with counts 5, 3 and 2, key 5 matches no
                    // clause of the table but matches the sweeper rule, so the result is 1. A key
                    // matching none of these, such as 1, gives -1.
                    if ((nDEF_formation == 3 && index_start == 5) || (nDEF_formation <= 4 && index_start == 6)
                            || (nDEF_formation <= 5 && index_start == 7) ||
                            (nFOR_formation <= 3 && index_start == 8) || (nFOR_formation <= 2 && index_start == 9)
                            || (nFOR_formation <= 1 && index_start == 10) )
                        player_id_position = 2;
                        // Any ...
                    else {

                        // If player on "sweeper" position
                        if ((nDEF_formation <= 5 && nDEF_formation >= 4 && index_start == 5)
                                || (nDEF_formation == 5 && index_start == 6))
                            player_id_position = 1;

                            // Any ...
                        else {

                            // If forward is DC
                            if (index_start == 2 || index_start == 3 || index_start == 4)
                                player_id_position = 1;
                            else
                                player_id_position = -1;
                        }

                    }

                    // If beyond defense and middle positions
                }
                else
                    player_id_position = 3;
            }
        }

        // The caller maps 1 to red, 2 to yellow, and every other value, -1 included, to green.
        return player_id_position;
    }


    // Sets up the toolbar
    private void setToolBar(){

        // set actionbar
        setSupportActionBar(toolbar);
        // Read back after setSupportActionBar, so the flags below apply to this toolbar.
        ab = getSupportActionBar();
        // hide back button and title
        if (ab!=null){
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
        }

        // Clear toolbar title and subtitle
        String title ="";
        String subtitle = "";

        // The blank title and subtitle leave no text on the toolbar.
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }

    /**
     * This is the only place in this activity where the edited lineup is written back. It happens
     * before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {

        // Prints each slot with a positive key as "key| id" to standard output.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {

            if (entry.getKey() > 0)
                System.out.println(entry.getKey() + "| " + entry.getValue());

        }

        // Update data base with new lineup
        SQLHandler_lineup dbHandler = new SQLHandler_lineup(this);
        // Passes the whole in-memory map, including slots cleared to 0 by clicks.
        dbHandler.changeLineup(lineup);
        dbHandler.close();

        // return to previous back by system
        super.onBackPressed();

    }

}
