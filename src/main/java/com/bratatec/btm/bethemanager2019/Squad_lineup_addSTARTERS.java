/*
 * Edits the starting lineup of one user's squad. It loads field players, goalkeepers, a formation
 * id and a lineup map through three handlers, turns the formation id into defender, midfielder and
 * forward quotas, and lists goalkeepers and field players separately. The lineup map is the shared
 * state: key 1 holds the starting goalkeeper, keys 2 to 11 the outfield starting slots, keys above
 * 11 the bench, and each value is a player id or 0 for empty. Each tap moves a player between
 * unselected, bench and starter and updates counters, labels and circle colours; back saves the
 * map.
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
import android.widget.ListView;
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
 * Every counter below is rebuilt from the lineup map only in countNumStarters during onCreate.
 * After that the two click listeners change them by one per tap, so any new code that writes the
 * map must also adjust the matching counters and labels, or the shown totals drift away from the
 * map.
 */
public class Squad_lineup_addSTARTERS extends AppCompatActivity {

    /**
     * Held as a field, unlike the field-player list, because the goalkeeper click handler reaches
     * back into it through getViewByPosition to recolour the goalkeeper being replaced.
     */
    ExpandableHeightListView listviewGK_STARTER;

    /**
     * Sorted in onCreate and handed to the adapter; the click listener indexes this list with the
     * tapped row position, so its order must stay the same as the adapter's rows.
     */
    private ArrayList<Player> fieldplayers = new ArrayList<>();
    /**
     * Goalkeepers are kept apart from field players: clearLineUp and countNumStarters accept key 1
     * only when it holds an id from this list.
     */
    private ArrayList<Player> gkPlayers = new ArrayList<>();

    /**
     * Count labels; every update goes through a NumberFormat with no fraction digits, so they show
     * whole numbers with the locale's grouping.
     */
    protected TextView numSTARTERS;
    protected TextView numDEF;
    protected TextView numMID;
    protected TextView numFOR;

    /**
     * nStarters counts the goalkeeper plus outfield starters, nGK is 1 when key 1 holds a listed
     * goalkeeper, and nFP counts outfield starters; the field-player handler refuses to add once
     * nFP reaches 10.
     */
    private int nStarters;
    private int nGK;
    private int nFP;
    /**
     * Formation id read from the tactics handler; setNumPositionsFormation turns it into the three
     * quotas below.
     */
    private int formation_chosed;

    /**
     * Each role has a current count (nDEF, nMID, nFOR) and a quota from the formation (the
     * _formation fields); placement compares count with quota to decide whether a player goes into
     * his own role's slots or overflows into another role's slots.
     */
    private int nDEF;
    private int nDEF_formation;
    private int nMID;
    private int nMID_formation;
    private int nFOR;
    private int nFOR_formation;

    private Toolbar toolbar;
    private ActionBar actionBar;

    /**
     * Slot key to player id, with 0 marking an empty slot. The handlers read keys 1 to 10 with
     * get() and unbox the result, so those keys must be present in the map.
     */
    private HashMap<Integer, Integer> lineup;

    /**
     * Loading order matters: players, formation and lineup are read first, quotas are derived
     * before countNumStarters reads them, and the counters are set before the labels and adapters
     * use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_fp);

        // One formatter with zero fraction digits serves the four labels here; each click handler
        // builds its own copy with the same settings.
        NumberFormat numberFormatNumStarters = NumberFormat.getInstance();
        numberFormatNumStarters.setMaximumFractionDigits(0);
        numberFormatNumStarters.setMinimumFractionDigits(0);

        // The starters label and the three role labels are the only views the click handlers
        // update text on.
        numSTARTERS = findViewById(R.id.addSTARTERS_numSTARTERS);
        numDEF = findViewById(R.id.addFP_numDEF);
        numMID = findViewById(R.id.addFP_numMID);
        numFOR = findViewById(R.id.addFP_numFOR);

        toolbar = findViewById(R.id.toolbar);
        // Must run after the toolbar is found, since setToolBar installs that view as the action
        // bar.
        setToolBar();

        Intent i = getIntent();
        // An absent extra yields user id 0, which is passed to both player queries unchanged.
        int id_user = i.getIntExtra("id_user", 0);

        // Each handler is closed right after its query; the lists and map it returned stay in use
        // for the life of the activity.
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        fieldplayers = sqlHandler_player.getFieldPlayers(id_user);
        gkPlayers = sqlHandler_player.getGoalkeepers(id_user);
        sqlHandler_player.close();

        SQLHandler_tactics sqlHandler_tactics = new SQLHandler_tactics(this);
        // Only the raw formation id is kept; its meaning is decoded by setNumPositionsFormation.
        formation_chosed = sqlHandler_tactics.getFormation();
        sqlHandler_tactics.close();

        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(this);
        // This map instance is what both adapters and both click handlers read and write;
        // onBackPressed hands it back to changeLineup.
        lineup = sqlHandler_lineup.getLineup();
        sqlHandler_lineup.close();

        // Orders players by ascending position id through subtraction; a negative result puts
        // player1 first.
        Comparator byPosition = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player player1 = (Player)o1;
                Player player2 = (Player)o2;
                return (player1.getPosicao_id() - player2.getPosicao_id());
            }
        };

        // Compares names only when both players have the same position id and reports 0 for
        // players of different positions, so on its own it does not order across positions.
        Comparator byPositionThanName = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Player player1 = (Player)o1;
                Player player2 = (Player)o2;
                if (player1.getPosicao_id() == player2.getPosicao_id()){
                    return player1.getName().compareTo(player2.getName());
                }
                else{
                    return 0;
                }
            }
        };

        // The first pass groups field players by ascending position id; the second pass compares
        // names within a position and reports players of different positions as equal, leaving
        // their relative order to the stable Collections.sort.
        Collections.sort(fieldplayers, byPosition);
        Collections.sort(fieldplayers, byPositionThanName);
        // Goalkeepers get only the name-aware comparator; when they all share one position id this
        // amounts to a name sort.
        Collections.sort(gkPlayers, byPositionThanName);

        // setNumPositionsFormation must run first, because countNumStarters splits starters into
        // roles using the quotas it sets.
        setNumPositionsFormation();
        countNumStarters();

        // Initial label values come from countNumStarters; afterwards only the click handlers
        // change them.
        numSTARTERS.setText(numberFormatNumStarters.format(nStarters));
        numDEF.setText(numberFormatNumStarters.format(nDEF));
        numMID.setText(numberFormatNumStarters.format(nMID));
        numFOR.setText(numberFormatNumStarters.format(nFOR));

        listviewGK_STARTER = findViewById(R.id.listview_lineup_addStater_gk);
        // The goalkeeper adapter receives the sorted list, so row positions line up with the
        // gkPlayers indexes used in the click handler.
        Squad_lineup_addGKadapter addgkadapter = new Squad_lineup_addGKadapter(Squad_lineup_addSTARTERS.this, gkPlayers);
        listviewGK_STARTER.setAdapter(addgkadapter);
        listviewGK_STARTER.setExpanded(true);

        ExpandableHeightListView listviewFP_STARTER;
        listviewFP_STARTER = findViewById(R.id.listview_lineup_addfp_starter);

        // The field-player adapter also receives the lineup map and the three quotas computed
        // above.
        Squad_lineup_addSTARTERSadapter aadadapter = new Squad_lineup_addSTARTERSadapter(Squad_lineup_addSTARTERS.this, fieldplayers, lineup, nDEF_formation , nMID_formation, nFOR_formation);
        listviewFP_STARTER.setAdapter(aadadapter);
        listviewFP_STARTER.setExpanded(true);

        // A goalkeeper tap finds where that goalkeeper sits in the map and follows one of three
        // cases: unselected to starter, bench to starter, or starter to unselected. When another
        // goalkeeper held key 1, his circle is recoloured and he is taken off the starter count.
        listviewGK_STARTER.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Colours are resolved on every tap; gkcolor marks a starting goalkeeper, while
                // primary fill with accent text and stroke is the look this handler gives a
                // goalkeeper who stops starting.
                Context context = getApplication().getApplicationContext();
                final int gkcolor = ContextCompat.getColor(context, R.color.bluegk);
                final int lgraycolor = ContextCompat.getColor(context, R.color.darkgray);
                final int primary = ContextCompat.getColor(context, R.color.primary);
                final int accent = ContextCompat.getColor(context, R.color.accent);


                // Runs from primary to gkcolor despite its name; the unselected-to-starter case
                // drives both stroke and fill of the tapped circle with it.
                final ValueAnimator BluetoPrimary_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), primary,gkcolor);
                BluetoPrimary_fill_animation.setDuration(550);

                // Runs from gkcolor to primary; used for the fill of a circle leaving key 1.
                final ValueAnimator BluetoPrimary_text_animation = ValueAnimator.ofObject(new ArgbEvaluator(), gkcolor, primary);
                BluetoPrimary_text_animation.setDuration(550);

                // Stroke of a circle leaving key 1 goes from gkcolor to accent.
                final ValueAnimator BluetoAccent_stroke_animation = ValueAnimator.ofObject(new ArgbEvaluator(), gkcolor, accent);
                BluetoAccent_stroke_animation.setDuration(550);

                // Runs from lgraycolor to gkcolor; used for fill and stroke when a bench
                // goalkeeper starts.
                final ValueAnimator LGreytoBlue_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), lgraycolor,gkcolor);
                LGreytoBlue_fill_animation.setDuration(550);

                // Text ramp used when a goalkeeper starts: accent to primary.
                final ValueAnimator AccenttoPrimary_text_animation = ValueAnimator.ofObject(new ArgbEvaluator(), accent, primary);
                AccenttoPrimary_text_animation.setDuration(550);

                // Text ramp used when a goalkeeper stops starting: primary to accent.
                final ValueAnimator PrimarytoAccent_text_animation = ValueAnimator.ofObject(new ArgbEvaluator(), primary, accent);
                PrimarytoAccent_text_animation.setDuration(550);

                ValueAnimator.ofObject(new ArgbEvaluator(), lgraycolor,accent).setDuration(550);

                int posicao_x = 4;

        /*
        posicao_x = 4 -> reserve to starter GK
        posicao_x = 1 -> bench to starter GK
        posicao_x = 2 -> starter to reserve GK
         */

                int position_lineup = 0;

                NumberFormat numberFormatNumStarters = NumberFormat.getInstance();
                numberFormatNumStarters.setMaximumFractionDigits(0);
                numberFormatNumStarters.setMinimumFractionDigits(0);

                // The circle inside the tapped row; the listeners below recolour this view or the
                // circle of a replaced goalkeeper.
                final CircularTextView circularTextView_GK = view.findViewById(R.id.addgk_circle);

                // Scans every slot for the tapped goalkeeper's id: a key above 11 records the
                // bench slot and selects case 1, key 1 selects case 2, and keys 2 to 11 are
                // ignored. For example, id 7 stored under key 14 gives position_lineup 14 and
                // posicao_x 1.
                for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){

                    if(entry.getValue() == gkPlayers.get(position).getId_jog() && entry.getKey() > 11){
                        position_lineup = entry.getKey();
                        posicao_x = 1;
                    }
                    else if(entry.getValue() == gkPlayers.get(position).getId_jog() && entry.getKey() == 1){
                        posicao_x = 2;
                    }
                }

                // Case 4: the goalkeeper is nowhere in the map and becomes the starter.
                if(posicao_x == 4){ //jog plantel

                    System.out.println("RESERVES TO STARTER");

                    // Read before key 1 is overwritten at the end of this branch so the replaced
                    // goalkeeper can be found; 0 means no goalkeeper was starting.
                    final int id_jog = lineup.get(1);

                    // Counted up here and down again in the loop below when another goalkeeper is
                    // replaced, so the net change is +1 when key 1 was empty and 0 on a swap.
                    nStarters = nStarters + 1;

                    // Stroke of the tapped circle follows the primary-to-gkcolor ramp.
                    BluetoPrimary_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setStrokeColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    // The end listener does nothing; no step waits for an animation, so the map
                    // and counters are updated while the colours are still changing.
                    BluetoPrimary_fill_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    // Started first with only the stroke listener; the fill listener added next
                    // and the second start make both follow the same ramp.
                    BluetoPrimary_fill_animation.start();

                    BluetoPrimary_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setSolidColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    BluetoPrimary_fill_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    // Restarting the running animator begins the ramp again with both listeners
                    // attached.
                    BluetoPrimary_fill_animation.start();

                    // Text of the tapped circle goes from accent to primary.
                    AccenttoPrimary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setTextColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    AccenttoPrimary_text_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    AccenttoPrimary_text_animation.start();




                    // Finds the row of the goalkeeper that key 1 held, using id_jog captured
                    // above, and reverts his circle to the non-starting colours.
                    for(int j = 0; j < gkPlayers.size(); j++){
                        // id_jog > 0 skips an empty key 1, and the last test keeps the tapped
                        // goalkeeper from being treated as the one replaced.
                        if(gkPlayers.get(j).getId_jog() == id_jog && id_jog > 0 && gkPlayers.get(j).getId_jog()!=gkPlayers.get(position).getId_jog()){

                            // Offsets the +1 above, since the replaced goalkeeper no longer
                            // starts.
                            nStarters = nStarters -1;

                            // getViewByPosition returns the on-screen row when it is visible and
                            // otherwise a newly built view that is not attached to the list.
                            CircularTextView ex_starter = getViewByPosition(j, listviewGK_STARTER).findViewById(R.id.addgk_circle);

                            // Fill of the replaced goalkeeper returns from gkcolor to primary;
                            // together with the text and stroke ramps below this matches what the
                            // starter-to-unselected case applies.
                            BluetoPrimary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    ex_starter.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });

                            BluetoPrimary_text_animation.start();

                            PrimarytoAccent_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    ex_starter.setTextColor((Integer) animator.getAnimatedValue());
                                }

                            });

                            PrimarytoAccent_text_animation.start();

                            BluetoAccent_stroke_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    ex_starter.setStrokeColor((Integer) animator.getAnimatedValue());
                                }

                            });

                            BluetoAccent_stroke_animation.start();

                        }
                    }

                    // The label shows the count after any replacement has been subtracted.
                    numSTARTERS.setText(numberFormatNumStarters.format(nStarters));

                    // Key 1 now holds the tapped goalkeeper; the previous id is overwritten.
                    lineup.put(1, gkPlayers.get(position).getId_jog());

                }

                else if(posicao_x == 1){ //encontrar o jog a ser removido da lista de suplentes
                    // Case 1: the tapped goalkeeper sits on the bench under position_lineup and
                    // moves to key 1.
                    System.out.println("BENCH TO STARTER");

                    // Current starter id, 0 when key 1 is empty, read before key 1 changes.
                    final int id_jog = lineup.get(1);

                    // The bench slot is emptied first so the goalkeeper is not listed both on the
                    // bench and at key 1.
                    lineup.put(position_lineup, 0);

                    nStarters = nStarters + 1;

                    // Fill ramps from lgraycolor to gkcolor; as in case 4, a stroke listener is
                    // added afterwards and the animator restarted so stroke follows the same ramp.
                    // No text animation runs in this case.
                    LGreytoBlue_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setSolidColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    LGreytoBlue_fill_animation.start();

                    LGreytoBlue_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setStrokeColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    LGreytoBlue_fill_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    LGreytoBlue_fill_animation.start();

                    // Same search and recolouring of the replaced goalkeeper as in case 4,
                    // including the count going back down by one.
                    for(int j = 0; j < gkPlayers.size(); j++){

                        if(gkPlayers.get(j).getId_jog() == id_jog && id_jog > 0 && gkPlayers.get(j).getId_jog()!=gkPlayers.get(position).getId_jog()){

                            nStarters = nStarters - 1;

                            CircularTextView ex_starter = getViewByPosition(j, listviewGK_STARTER).findViewById(R.id.addgk_circle);

                            BluetoPrimary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    ex_starter.setSolidColor((Integer) animator.getAnimatedValue());
                                }

                            });

                            BluetoPrimary_text_animation.start();

                            PrimarytoAccent_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    ex_starter.setTextColor((Integer) animator.getAnimatedValue());
                                }

                            });

                            PrimarytoAccent_text_animation.start();

                            BluetoAccent_stroke_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    ex_starter.setStrokeColor((Integer) animator.getAnimatedValue());
                                }

                            });

                            BluetoAccent_stroke_animation.start();

                        }
                    }

                    // Zeroes the first entry found holding id_jog, then stops. With id_jog 0 it
                    // meets an empty slot and writes 0 again, so nothing changes. Replacing the
                    // value of an existing key does not change a HashMap's structure, so this put
                    // inside the iteration is allowed.
                    for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){
                        if(entry.getValue() == id_jog){
                            lineup.put(entry.getKey(), 0);
                            break;
                        }
                    }

                    // Key 1 is set last, after any slot holding the previous id was zeroed.
                    lineup.put(1, gkPlayers.get(position).getId_jog());

                    numSTARTERS.setText(numberFormatNumStarters.format(nStarters));

                }

                else{
                    // Case 2: the starting goalkeeper leaves key 1 and becomes unselected; he is
                    // not placed on the bench.
                    System.out.println("STARTER TO RESERVE");
                    // Only countNumStarters sets nGK to 1; this handler only clears it.
                    nGK = 0;
                    nStarters = nStarters - 1;

                    numSTARTERS.setText(numberFormatNumStarters.format(nStarters));

                    // With key 1 empty, a later tap on any goalkeeper takes case 4.
                    lineup.put(1, 0);

                    // The tapped circle reverts with the same three ramps used for a replaced
                    // goalkeeper: fill gkcolor to primary, text primary to accent, stroke gkcolor
                    // to accent.
                    BluetoPrimary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setSolidColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    BluetoPrimary_text_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    BluetoPrimary_text_animation.start();

                    PrimarytoAccent_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setTextColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    PrimarytoAccent_text_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    PrimarytoAccent_text_animation.start();

                    BluetoAccent_stroke_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            circularTextView_GK.setStrokeColor((Integer) animator.getAnimatedValue());
                        }

                    });

                    BluetoAccent_stroke_animation.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

                    BluetoAccent_stroke_animation.start();


                }



            }
        });

        // A field-player tap classifies the player as unselected, starter or bench, then adds him
        // to a starting slot, removes him, or moves him from the bench to a starting slot; an add
        // or bench move with ten outfield starters shows an alert instead.
        listviewFP_STARTER.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // rcolor, ycolor and gcolor mark defender, midfielder and forward slots, matching
                // the where codes 1, 2 and anything else.
                Context context = getApplication().getApplicationContext();
                final int rcolor = ContextCompat.getColor(context, R.color.ball_red);
                final int ycolor = ContextCompat.getColor(context, R.color.subscolor2);
                final int gcolor = ContextCompat.getColor(context, R.color.ball_darkgreen);
                final int lgraycolor = ContextCompat.getColor(context, R.color.darkgray);
                final int primary = ContextCompat.getColor(context, R.color.primary);
                final int accent = ContextCompat.getColor(context, R.color.accent);

                // Named from LGrey but runs from primary to rcolor; this and the next two colour a
                // circle when an unselected player starts.
                final ValueAnimator LGreytoRed_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), primary,rcolor);
                LGreytoRed_fill_animation.setDuration(550);

                final ValueAnimator LGreytoYellow_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), primary,ycolor);
                LGreytoYellow_fill_animation.setDuration(550);

                final ValueAnimator LGreytoGreen_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), primary,gcolor);
                LGreytoGreen_fill_animation.setDuration(550);

                // Runs from lgraycolor to rcolor despite its name; this and the next two colour a
                // circle when a bench player starts.
                final ValueAnimator Red_to_LGrey_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), lgraycolor,rcolor);
                Red_to_LGrey_fill_animation.setDuration(550);

                final ValueAnimator Yellow_to_LGrey_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), lgraycolor,ycolor);
                Yellow_to_LGrey_fill_animation.setDuration(550);

                final ValueAnimator Green_to_LGrey_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), lgraycolor, gcolor);
                Green_to_LGrey_fill_animation.setDuration(550);

                // Role colour to primary for the fill of a starter being removed; the three ramps
                // after the next two take the stroke from the role colour to accent.
                final ValueAnimator Red_to_Primary_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), rcolor, primary);
                Red_to_Primary_fill_animation.setDuration(550);

                final ValueAnimator Yellow_to_Primary_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), ycolor, primary);
                Yellow_to_Primary_fill_animation.setDuration(550);

                final ValueAnimator Green_to_Primary_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), gcolor, primary);
                Green_to_Primary_fill_animation.setDuration(550);

                final ValueAnimator Red_to_Acccent_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), rcolor, accent);
                Red_to_Acccent_fill_animation.setDuration(550);

                final ValueAnimator Yellow_to_Acccent_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), ycolor, accent);
                Yellow_to_Acccent_fill_animation.setDuration(550);

                final ValueAnimator Green_to_Acccent_fill_animation = ValueAnimator.ofObject(new ArgbEvaluator(), gcolor, accent);
                Green_to_Acccent_fill_animation.setDuration(550);

                // Text ramps: accent to primary when a player starts, primary to accent when one
                // is removed.
                final ValueAnimator Accent_to_Primary_text_animation = ValueAnimator.ofObject(new ArgbEvaluator(), accent, primary);
                Accent_to_Primary_text_animation.setDuration(550);

                final ValueAnimator Primary_to_Accent_text_animation = ValueAnimator.ofObject(new ArgbEvaluator(), primary, accent);
                Primary_to_Accent_text_animation.setDuration(550);

                ValueAnimator.ofObject(new ArgbEvaluator(), lgraycolor,accent).setDuration(550);

                // where: 1 -> DEF, 2 -> MID, otherwise FOR
                int posicao_x = 4;
                // Slot key where the tapped player was found; stays 0 when he is not in the map.
                int position_lineup = 0;
                int where = 0;

                NumberFormat numberFormatNumStarters = NumberFormat.getInstance();
                numberFormatNumStarters.setMaximumFractionDigits(0);
                numberFormatNumStarters.setMinimumFractionDigits(0);

                // Circle of the tapped row; the listeners below recolour only this view.
                final CircularTextView circularTextView_FP = view.findViewById(R.id.addfp_circle);

                // Classifies the tapped player: a key above 11 means bench (posicao_x 1), any key
                // up to 11 means starter (posicao_x 0), and no match leaves 4. For example, a
                // player under key 7 gives position_lineup 7 and posicao_x 0.
                for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){

                    if(entry.getValue() == fieldplayers.get(position).getId_jog() && entry.getKey() > 11){
                        position_lineup = entry.getKey();
                        posicao_x = 1;
                    }
                    else if(entry.getValue() == fieldplayers.get(position).getId_jog() && entry.getKey() <= 11){
                        position_lineup = entry.getKey();
                        posicao_x = 0;
                    }
                }

                // An unselected player is added only while fewer than ten outfield starters are
                // set; with nFP at 10 control falls through to the alert at the end.
                if(posicao_x == 4 && nFP < 10){
                    // Position id 1 is checked against the defender quota.
                    if(fieldplayers.get(position).getPosicao_id() == 1){
                        // Defender quota not full: take the first empty slot of 2, 3 and 4, then 5
                        // when the formation has four or five defenders, then 6 when it has five.
                        // where ends as 1 even if no slot was free, in which case nothing is
                        // written.
                        if(nDEF < nDEF_formation){
                            // lineup.get unboxes the stored Integer, so this key must exist in the
                            // map.
                            if(lineup.get(2)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(2, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(3)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(3, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(4)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(4, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && nDEF_formation >= 4 && lineup.get(5)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation == 5 && lineup.get(6)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            where = 1;
                        }

                        else{
                            // Defender quota full: the player overflows into the midfield slots,
                            // then the forward slots. Midfield uses 5 only with three defenders, 6
                            // with at most four, 7 always, 8 unless there are four forwards, 9
                            // with at most two forwards and 10 with one. For 4-4-2 that is slots
                            // 6, 7, 8 and 9.
                            if(nDEF_formation == 3 && lineup.get(5)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 4 && lineup.get(6)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && lineup.get(7)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(7, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 3 && lineup.get(8)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 2 && lineup.get(9)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 1 && lineup.get(10)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation == 4 && lineup.get(8)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                if(nFOR_formation >=3 && lineup.get(9)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(9, fieldplayers.get(position).getId_jog());
                                }
                                else{
                                    if(nFOR_formation >= 2 && lineup.get(10)==0){
                                        nFOR = nFOR + 1;
                                        nStarters = nStarters + 1;
                                        nFP = nFP + 1;
                                        lineup.put(10, fieldplayers.get(position).getId_jog());
                                    }
                                    else{
                                        // Last fallback writes slot 11, the highest starting key,
                                        // without testing whether it is empty.
                                        nFOR = nFOR + 1;
                                        nStarters = nStarters + 1;
                                        nFP = nFP + 1;
                                        lineup.put(11, fieldplayers.get(position).getId_jog());
                                    }
                                }
                            }
                        }
                    }

                    else if(fieldplayers.get(position).getPosicao_id() == 2){
                        // Position id 2 goes to midfield while the midfield quota is not full,
                        // using the same slot order as the overflow above; where becomes 2 after
                        // the chain even when no slot was free.
                        if(nMID < nMID_formation){
                            if(nDEF_formation == 3 && lineup.get(5)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 4 && lineup.get(6)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && lineup.get(7)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(7, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 3 && lineup.get(8)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 2 && lineup.get(9)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 1 && lineup.get(10)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            where = 2;
                        }
                        else{
                            // Midfield quota full: overflow into the defender slots in the usual
                            // order, then into the forward slots.
                            if(lineup.get(2)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(2, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(3)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(3, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(4)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(4, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && nDEF_formation >= 4 && lineup.get(5)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation == 5 && lineup.get(6)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                // Same forward slot order as in the defender overflow, ending at
                                // slot 11.
                                if(nFOR_formation == 4 && lineup.get(8)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(8, fieldplayers.get(position).getId_jog());
                                }
                                else if(nFOR_formation >= 3 && lineup.get(9)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(9, fieldplayers.get(position).getId_jog());
                                }
                                else if(nFOR_formation >= 2 && lineup.get(10)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(10, fieldplayers.get(position).getId_jog());
                                }
                                else{
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(11, fieldplayers.get(position).getId_jog());
                                }
                            }
                        }
                    }

                    else{
                        // Any other position id is treated as a forward. With the forward quota
                        // not full he takes 8 with four forwards, 9 with three or more, 10 with
                        // two or more, else 11; for 4-3-3 the first three forwards land in 9, 10
                        // and 11.
                        if(nFOR < nFOR_formation){
                            if(nFOR_formation == 4 && lineup.get(8)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation >= 3 && lineup.get(9)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation >= 2 && lineup.get(10)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(11, fieldplayers.get(position).getId_jog());
                            }
                        }
                        else{
                            // Forward quota full: midfield slots first, then defender slots. If
                            // every candidate is taken nothing is written and no counter changes,
                            // but the labels still refresh and the gcolor animation still plays.
                            if(nDEF_formation == 3 && lineup.get(5)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 4 && lineup.get(6)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && lineup.get(7)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(7, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 3 && lineup.get(8)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 2 && lineup.get(9)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 1 && lineup.get(10)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                // Defender slots in the usual order, 2 to 4 always, 5 with four or
                                // five defenders, 6 with five.
                                if(lineup.get(2)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(2, fieldplayers.get(position).getId_jog());
                                }
                                else if(lineup.get(3)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(3, fieldplayers.get(position).getId_jog());
                                }
                                else if(lineup.get(4)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(4, fieldplayers.get(position).getId_jog());
                                }
                                else if(nDEF_formation <= 5 && nDEF_formation >= 4 && lineup.get(5)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(5, fieldplayers.get(position).getId_jog());
                                }
                                else if(nDEF_formation == 5 && lineup.get(6)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(6, fieldplayers.get(position).getId_jog());
                                }
                            }
                        }
                    }

                    // Labels refresh from the counters whichever placement branch ran.
                    numSTARTERS.setText(numberFormatNumStarters.format(nStarters));
                    numDEF.setText(numberFormatNumStarters.format(nDEF));
                    numMID.setText(numberFormatNumStarters.format(nMID));
                    numFOR.setText(numberFormatNumStarters.format(nFOR));

                    // where 1 colours the circle as a defender: fill and stroke ramp from primary
                    // to rcolor, text from accent to primary.
                    if(where == 1){
                        LGreytoRed_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        LGreytoRed_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        // First start runs with only the fill listener; the stroke listener added
                        // next and the second start make both follow the same ramp.
                        LGreytoRed_fill_animation.start();

                        LGreytoRed_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        LGreytoRed_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        LGreytoRed_fill_animation.start();

                        // Text of the new starter goes from accent to primary, the same for every
                        // role.
                        Accent_to_Primary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Accent_to_Primary_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Accent_to_Primary_text_animation.start();

                    }
                    else if(where == 2){
                        // where 2 uses ycolor the same way: fill and stroke from primary, text
                        // from accent to primary.
                        LGreytoYellow_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        LGreytoYellow_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        LGreytoYellow_fill_animation.start();

                        LGreytoYellow_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        LGreytoYellow_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        LGreytoYellow_fill_animation.start();

                        Accent_to_Primary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Accent_to_Primary_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Accent_to_Primary_text_animation.start();

                    }
                    else{
                        // Any other where value, 0 after a forward placement, uses gcolor.
                        LGreytoGreen_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        LGreytoGreen_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        LGreytoGreen_fill_animation.start();

                        LGreytoGreen_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        LGreytoGreen_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        LGreytoGreen_fill_animation.start();

                        Accent_to_Primary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Accent_to_Primary_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Accent_to_Primary_text_animation.start();

                    }
                }

                else if(posicao_x == 0){
                    // Removing a starter: the role is recovered from the slot key and the
                    // formation. Slots 2 to 4 are always defence, 5 is defence with four or more
                    // defenders and 6 only with five, 7 is always midfield, 8 to 10 are midfield
                    // unless the forward count reaches into them, and anything else is forward.
                    // For 4-4-2, slot 9 is midfield because nFOR_formation 2 is below 3, while
                    // slot 10 is forward.
                    if(position_lineup == 2 || position_lineup ==3 || position_lineup ==4 || (nDEF_formation >= 4 && position_lineup==5) || (nDEF_formation == 5 && position_lineup==6) ){
                        where = 1;
                    }
                    else if((nDEF_formation < 4 && position_lineup ==5) || (nDEF_formation < 5 && position_lineup ==6) || position_lineup ==7 || (nFOR_formation < 4 && position_lineup ==8) || (nFOR_formation < 3 && position_lineup ==9) || (nFOR_formation < 2 && position_lineup ==10)){
                        where = 2;
                    }
                    else{
                        where = 3;
                    }

                    // Only the counter of the slot's role is decremented, matching how
                    // countNumStarters assigns roles by slot range.
                    if(where == 1){
                        nDEF = nDEF - 1;
                        numDEF.setText(numberFormatNumStarters.format(nDEF));
                    }else if(where == 2){
                        nMID = nMID - 1;
                        numMID.setText(numberFormatNumStarters.format(nMID));
                    }
                    else{
                        nFOR = nFOR - 1;
                        numFOR.setText(numberFormatNumStarters.format(nFOR));
                    }

                    // nFP and nStarters drop by one for any outfield removal.
                    nFP = nFP -1;
                    nStarters = nStarters - 1;
                    numSTARTERS.setText(numberFormatNumStarters.format(nStarters));


                    // The slot is emptied and the player becomes unselected; he is not moved to
                    // the bench.
                    lineup.put(position_lineup, 0);

                    // Defender removal reverts the circle: fill rcolor to primary, stroke rcolor
                    // to accent, text primary to accent.
                    if(where == 1 && nFP < 10){
                        Red_to_Primary_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Red_to_Primary_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Red_to_Primary_fill_animation.start();

                        Red_to_Acccent_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Red_to_Acccent_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Red_to_Acccent_fill_animation.start();

                        Primary_to_Accent_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Primary_to_Accent_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Primary_to_Accent_text_animation.start();

                    }
                    else if(where == 2){
                        // Midfielder removal applies the same three ramps starting from ycolor.
                        Yellow_to_Primary_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Yellow_to_Primary_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Yellow_to_Primary_fill_animation.start();

                        Yellow_to_Acccent_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Yellow_to_Acccent_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Yellow_to_Acccent_fill_animation.start();

                        Primary_to_Accent_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Primary_to_Accent_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Primary_to_Accent_text_animation.start();

                    }
                    else{
                        // Forward removal applies the same three ramps starting from gcolor.
                        Green_to_Primary_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Green_to_Primary_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Green_to_Primary_fill_animation.start();

                        Green_to_Acccent_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Green_to_Acccent_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Green_to_Acccent_fill_animation.start();

                        Primary_to_Accent_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Primary_to_Accent_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Primary_to_Accent_text_animation.start();

                    }

                }

                else if(posicao_x == 1 && nFP < 10){

                    // Bench to starter: the bench slot is emptied first, then the player is placed
                    // by the same role and overflow rules as an unselected player.
                    lineup.put(position_lineup, 0);

                    // Defender path, identical to the unselected case above, including where
                    // ending as 1 when the quota is not full.
                    if(fieldplayers.get(position).getPosicao_id() == 1){
                        if(nDEF < nDEF_formation){
                            if(lineup.get(2)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(2, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(3)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(3, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(4)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(4, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && nDEF_formation >= 4 && lineup.get(5)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation == 5 && lineup.get(6)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            where = 1;
                        }

                        else{
                            // Defender quota full: midfield slots, then forward slots, as above.
                            if(nDEF_formation == 3 && lineup.get(5)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 4 && lineup.get(6)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && lineup.get(7)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(7, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 3 && lineup.get(8)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 2 && lineup.get(9)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 1 && lineup.get(10)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation == 4 && lineup.get(8)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                if(nFOR_formation >=3 && lineup.get(9)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(9, fieldplayers.get(position).getId_jog());
                                }
                                else{
                                    if(nFOR_formation >= 2 && lineup.get(10)==0){
                                        nFOR = nFOR + 1;
                                        nStarters = nStarters + 1;
                                        nFP = nFP + 1;
                                        lineup.put(10, fieldplayers.get(position).getId_jog());
                                    }
                                    else{
                                        nFOR = nFOR + 1;
                                        nStarters = nStarters + 1;
                                        nFP = nFP + 1;
                                        lineup.put(11, fieldplayers.get(position).getId_jog());
                                    }
                                }
                            }
                        }
                    }

                    else if(fieldplayers.get(position).getPosicao_id() == 2){
                        // Midfielder path, identical to the unselected case above.
                        if(nMID < nMID_formation){
                            if(nDEF_formation == 3 && lineup.get(5)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 4 && lineup.get(6)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && lineup.get(7)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(7, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 3 && lineup.get(8)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 2 && lineup.get(9)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 1 && lineup.get(10)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            where = 2;
                        }
                        else {
                            // Midfield quota full: defender slots, then forward slots ending at
                            // 11.
                            if(lineup.get(2)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(2, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(3)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(3, fieldplayers.get(position).getId_jog());
                            }
                            else if(lineup.get(4)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(4, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && nDEF_formation >= 4 && lineup.get(5)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation == 5 && lineup.get(6)==0){
                                nDEF = nDEF + 1;
                                where = 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                if(nFOR_formation == 4 && lineup.get(8)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(8, fieldplayers.get(position).getId_jog());
                                }
                                else if(nFOR_formation >= 3 && lineup.get(9)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(9, fieldplayers.get(position).getId_jog());
                                }
                                else if(nFOR_formation >= 2 && lineup.get(10)==0){
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(10, fieldplayers.get(position).getId_jog());
                                }
                                else{
                                    nFOR = nFOR + 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(11, fieldplayers.get(position).getId_jog());
                                }
                            }
                        }
                    }

                    else{
                        // Forward path, identical to the unselected case above; where stays 0
                        // unless he overflows into midfield or defence.
                        if(nFOR < nFOR_formation){
                            if(nFOR_formation == 4 && lineup.get(8)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation >= 3 && lineup.get(9)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation >= 2 && lineup.get(10)==0){
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                nFOR = nFOR + 1;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(11, fieldplayers.get(position).getId_jog());
                            }
                        }
                        else{
                            // Forward quota full: midfield slots, then defender slots; if none is
                            // free, the bench slot has still been emptied above.
                            if(nDEF_formation == 3 && lineup.get(5)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(5, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 4 && lineup.get(6)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(6, fieldplayers.get(position).getId_jog());
                            }
                            else if(nDEF_formation <= 5 && lineup.get(7)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(7, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 3 && lineup.get(8)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(8, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 2 && lineup.get(9)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(9, fieldplayers.get(position).getId_jog());
                            }
                            else if(nFOR_formation <= 1 && lineup.get(10)==0){
                                nMID = nMID + 1;
                                where = 2;
                                nStarters = nStarters + 1;
                                nFP = nFP + 1;
                                lineup.put(10, fieldplayers.get(position).getId_jog());
                            }
                            else{
                                if(lineup.get(2)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(2, fieldplayers.get(position).getId_jog());
                                }
                                else if(lineup.get(3)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(3, fieldplayers.get(position).getId_jog());
                                }
                                else if(lineup.get(4)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(4, fieldplayers.get(position).getId_jog());
                                }
                                else if(nDEF_formation <= 5 && nDEF_formation >= 4 && lineup.get(5)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(5, fieldplayers.get(position).getId_jog());
                                }
                                else if(nDEF_formation == 5 && lineup.get(6)==0){
                                    nDEF = nDEF + 1;
                                    where = 1;
                                    nStarters = nStarters + 1;
                                    nFP = nFP + 1;
                                    lineup.put(6, fieldplayers.get(position).getId_jog());
                                }
                            }
                        }
                    }

                    // Labels refresh from the counters after the move.
                    numSTARTERS.setText(numberFormatNumStarters.format(nStarters));
                    numDEF.setText(numberFormatNumStarters.format(nDEF));
                    numMID.setText(numberFormatNumStarters.format(nMID));
                    numFOR.setText(numberFormatNumStarters.format(nFOR));
                    // Traces where and nFP to standard output.
                    System.out.println("POSITION ID ----------------------> "+where);
                    System.out.println("nFP ----------------------> "+nFP);

                    // Bench player now starting as a defender: fill and stroke ramp from
                    // lgraycolor to rcolor, text from accent to primary.
                    if(where == 1){
                        Red_to_LGrey_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Red_to_LGrey_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Red_to_LGrey_fill_animation.start();

                        Red_to_LGrey_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Red_to_LGrey_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Red_to_LGrey_fill_animation.start();

                        Accent_to_Primary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Accent_to_Primary_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Accent_to_Primary_text_animation.start();

                    }
                    else if(where == 2){

                        // Bench player now starting in midfield: lgraycolor to ycolor.
                        Yellow_to_LGrey_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Yellow_to_LGrey_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Yellow_to_LGrey_fill_animation.start();

                        Yellow_to_LGrey_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Yellow_to_LGrey_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Yellow_to_LGrey_fill_animation.start();

                        Accent_to_Primary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Accent_to_Primary_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Accent_to_Primary_text_animation.start();

                    }
                    else{

                        // Bench player now starting up front: lgraycolor to gcolor; also reached
                        // when where stayed 0 because no slot was written.
                        Green_to_LGrey_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setSolidColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Green_to_LGrey_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Green_to_LGrey_fill_animation.start();

                        Green_to_LGrey_fill_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setStrokeColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Green_to_LGrey_fill_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Green_to_LGrey_fill_animation.start();

                        Accent_to_Primary_text_animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                circularTextView_FP.setTextColor((Integer) animator.getAnimatedValue());
                            }

                        });

                        Accent_to_Primary_text_animation.addListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }
                        });

                        Accent_to_Primary_text_animation.start();
                    }

                }

                else{
                    // Reached when an unselected or bench player is tapped with ten outfield
                    // starters already set; the map and counters stay unchanged and an information
                    // dialog is shown.
                    AlertDialog.Builder deleteSelection = new AlertDialog.Builder(Squad_lineup_addSTARTERS.this);
                    deleteSelection.setTitle(getResources().getString(R.string.Info));
                    deleteSelection.setMessage(getResources().getString(R.string.lineuup_alert));
                    deleteSelection.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });
                    // Not cancelable, so the dialog closes only through its OK button.
                    deleteSelection.setCancelable(false);
                    deleteSelection.create().show();
                }

            }
        });

        // Both adapters are given the lineup map after the listeners are set; the handlers above
        // write to this same map object.
        aadadapter.newSelection(lineup);
        addgkadapter.newSelection(lineup);
    }

    /**
     * Drops ids that match no loaded player: key 1 is cleared unless it holds a listed goalkeeper,
     * and any other slot is cleared unless its id belongs to a listed field player or goalkeeper,
     * so a goalkeeper on the bench is kept. For example, if key 5 holds 42 and no loaded player
     * has id 42, key 5 becomes 0.
     */
    public void clearLineUp() {

        boolean remove;

        // A key 1 of 0 is already empty and is skipped; get() unboxes, so key 1 must exist.
        if(lineup.get(1) > 0){
            remove = true;
            for(int j = 0; j < gkPlayers.size(); j++) {
                if (gkPlayers.get(j).getId_jog() == lineup.get(1)) {
                    remove = false;
                }
            }

            if(remove){
                lineup.put(1, 0);
            }

        }

        // Key 1 was handled above; only slots with a positive id are checked.
        for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){
            if(entry.getValue()>0 && entry.getKey() > 1){
                remove = true;
                for(int j = 0; j < fieldplayers.size(); j++){
                    if (fieldplayers.get(j).getId_jog() == entry.getValue()) {
                        remove = false;
                    }
                }
                // A goalkeeper id in any other slot, such as the bench, also keeps the slot.
                for(int j = 0; j < gkPlayers.size(); j++){
                    if (gkPlayers.get(j).getId_jog() == entry.getValue()) {
                        remove = false;
                    }
                }

                if(remove){
                    // Overwriting an existing key during iteration does not change the HashMap's
                    // structure, so the loop continues normally.
                    lineup.put(entry.getKey(), 0);
                }
            }
        }

    }

    /**
     * Rebuilds every counter from the map after clearLineUp: nFP and nStarters count keys 2 to 11
     * holding a listed field player, key 1 adds the goalkeeper, and the role counts split filled
     * keys by the formation's slot ranges.
     */
    public void countNumStarters(){

        nStarters = 0;
        nGK = 0;
        nFP = 0;

        nDEF = 0;
        nMID = 0;
        nFOR = 0;

        // Cleaning first keeps ids of players absent from both lists out of every count.
        clearLineUp();

        for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){
            // Only keys 2 to 11 count as outfield starters; bench keys above 11 are ignored even
            // for listed players.
            if(entry.getKey() > 1 && entry.getKey() <= 11){
                boolean add_player = false;
                for(int j = 0; j < fieldplayers.size(); j++){
                    if (fieldplayers.get(j).getId_jog() == entry.getValue()) {
                        add_player = true;
                    }
                }
                if(add_player){
                   nFP = nFP + 1;
                   nStarters = nStarters + 1;
                }
            }
        }

        // Only key 1 holding a listed goalkeeper counts, adding one to nStarters and setting nGK
        // to 1.
        for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){
            if(entry.getKey() == 1){
                boolean add_player = false;
                for(int j = 0; j < gkPlayers.size(); j++){
                    if (gkPlayers.get(j).getId_jog() == entry.getValue()) {
                        add_player = true;
                    }
                }
                if(add_player){
                    nGK = 1;
                    nStarters = nStarters + 1;
                }
            }
        }

        //nDEF, nMID, nFOR
        for(Map.Entry<Integer, Integer> entry : lineup.entrySet()){
            // Role ranges follow the quotas: defence is keys 2 to nDEF_formation+1, midfield the
            // next nMID_formation keys, forwards the next nFOR_formation keys, so 4-3-3 gives 2-5,
            // 6-8 and 9-11. These tests check only that the value is positive; clearLineUp has
            // already cleared ids of unlisted players.
            if(entry.getKey() < 12){
                if(entry.getKey() > 1 && entry.getKey() <= nDEF_formation + 1 && entry.getValue() > 0){
                    nDEF = nDEF + 1;
                }

                if(entry.getKey() > nDEF_formation + 1 && entry.getKey() <= nDEF_formation + nMID_formation + 1 && entry.getValue() > 0){
                    nMID = nMID + 1;
                }

                if(entry.getKey() > nDEF_formation + nMID_formation + 1 && entry.getKey() <= nDEF_formation + nMID_formation + nFOR_formation + 1 && entry.getValue() > 0){
                    nFOR = nFOR + 1;
                }
            }
        }

    }

    // number of defenders, midfielders and forwards for the chosen formation id
    private void setNumPositionsFormation() {

        // Decodes the formation id by explicit id lists: 0 to 20 and 49 give four defenders, 21 to
        // 34 five, any other id three. For ids 0 to 49 the three quotas always sum to 10, so the
        // slot ranges fill keys 2 to 11 exactly; for example 7 to 13 give 4, 3 and 3, and 49 gives
        // 4, 2 and 4. An id outside these lists gives 3, 4 and 1.
        if(formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3 || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 7 || formation_chosed == 8 ||
                formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 14 || formation_chosed == 15 || formation_chosed == 16 || formation_chosed == 17 ||
                formation_chosed == 18 || formation_chosed == 19 || formation_chosed == 20 || formation_chosed == 49){
            nDEF_formation = 4;
        }
        else if(formation_chosed == 21 || formation_chosed == 22 || formation_chosed == 23 || formation_chosed == 24 || formation_chosed == 25 || formation_chosed == 26 || formation_chosed == 27 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 || formation_chosed == 33 || formation_chosed == 34){
            nDEF_formation = 5;
        }
        else{
            nDEF_formation = 3;
        }

        // Midfield: 7 to 13 and 28 to 34 give three, 49 gives two, 14 to 20 and 35 to 41 give
        // five, any other id four.
        if(formation_chosed == 7 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 || formation_chosed == 33 || formation_chosed == 34){
            nMID_formation = 3;
        }
        else if(formation_chosed == 49){
            nMID_formation = 2;
        }
        else if(formation_chosed == 14 || formation_chosed == 15 || formation_chosed == 16 || formation_chosed == 17 || formation_chosed == 18 || formation_chosed == 19 || formation_chosed == 20 || formation_chosed == 35 || formation_chosed == 36 ||
                formation_chosed == 37 || formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40 || formation_chosed == 41){
            nMID_formation = 5;
        }
        else{
            nMID_formation = 4;
        }

        // Forwards: 0 to 6 and 28 to 41 give two, 7 to 13 and 42 to 48 three, 49 four, any other
        // id one.
        if(formation_chosed == 0 || formation_chosed == 1 || formation_chosed == 2 || formation_chosed == 3 || formation_chosed == 4 || formation_chosed == 5 || formation_chosed == 6 || formation_chosed == 28 ||
                formation_chosed == 29 || formation_chosed == 30 || formation_chosed == 31 || formation_chosed == 32 || formation_chosed == 33 || formation_chosed == 34 || formation_chosed == 35 || formation_chosed == 36 ||
                formation_chosed == 37 || formation_chosed == 38 || formation_chosed == 39 || formation_chosed == 40 || formation_chosed == 41){
            nFOR_formation = 2;
        }
        else if(formation_chosed == 7 || formation_chosed == 8 || formation_chosed == 9 || formation_chosed == 10 || formation_chosed == 11 || formation_chosed == 12 || formation_chosed == 13 || formation_chosed == 42 ||
                formation_chosed == 43 || formation_chosed == 44 || formation_chosed == 45 || formation_chosed == 46 || formation_chosed == 47 || formation_chosed == 48){
            nFOR_formation = 3;
        }
        else if(formation_chosed == 49){
            nFOR_formation = 4;
        }
        else{
            nFOR_formation = 1;
        }

    }

    /**
     * Writes the edited map back through the lineup handler before super.onBackPressed finishes
     * the activity; no other method of this class calls changeLineup.
     */
    public void onBackPressed() {
        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(this);
        sqlHandler_lineup.changeLineup(lineup);
        sqlHandler_lineup.close();
        super.onBackPressed();

    }

    /**
     * Only action_lineup has an action, showing the info layout in a dialog; the method returns
     * true for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_lineup:

                LayoutInflater blankLayoutInflater_moto = LayoutInflater.from(this);
                View mView_moto = blankLayoutInflater_moto.inflate(R.layout.info_lineup, null);
                final AlertDialog.Builder mBuilder_moto = new AlertDialog.Builder(this);
                // The dialog is created before its view is set, and the dismiss button closes that
                // same instance.
                final AlertDialog deleteDialog_moto = mBuilder_moto.create();
                deleteDialog_moto.setView(mView_moto);

                mView_moto.findViewById(R.id.bt_info_dismiss).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        deleteDialog_moto.dismiss();
                    }
                });

                deleteDialog_moto.show();
                break;

        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineup_menu, menu);

        // Tints each menu icon that has a drawable with the primary colour.
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate() gives this item its own drawable state so the colour filter does not
                // reach other users of the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    /**
     * Installs the toolbar as the action bar and hides both the up arrow and the title; the empty
     * title and subtitle keep the toolbar text blank.
     */
    private void setToolBar() {

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle("");
        toolbar.setSubtitle("");

    }

    /**
     * Returns the row view for an adapter position. Visible rows come from the ListView's
     * children, offset by the first visible position; any other position gets a new view from the
     * adapter with no view to reuse, and this method does not attach it to the list.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        // For example, with rows 3 to 8 visible, position 5 maps to child 2, while position 10
        // builds a new view.
        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }
}
