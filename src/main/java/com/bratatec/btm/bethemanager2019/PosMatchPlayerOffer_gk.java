/*
 * Shows the club's sale offer for a goalkeeper after a match and lets the user accept or reject
 * it. onCreate reads the player, buyer and user team ids from the launching Intent, loads the
 * player and both clubs from the SQL handlers, then fills the profile, attribute and offer
 * sections. The offer price is computed once at random from the player's value, the buyer's cash
 * and the player's star rating, and is kept in a field so the value shown is the value charged. A
 * background thread and a main-thread Handler animate the fitness percentage. Confirming a sale
 * updates team, manager, transfer history, player history and lineup records before moving to
 * PosMatchNews; confirming a rejection goes there directly.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PosMatchPlayerOffer_gk extends AppCompatActivity implements View.OnClickListener {

    /**
     * Club that owns the player and receives the money on a sale; credited in sellPlayer.
     */
    private int userTeam_id;
    /**
     * Price computed by getOffer and stored by setOfferUI; sellPlayer later charges this same
     * amount, so it must be set before the Yes dialog can run.
     */
    private long offer;

    /**
     * Buyer's division number, loaded in getInfoTeam and shown in the offer header.
     */
    private int div_buyer;
    /**
     * Buyer's cash, loaded in getInfoTeam; its ratio to the player's value picks the price band in
     * getOffer, so getInfoTeam must run first.
     */
    private long cash_buyer;

    private String playerTeamName;
    private Drawable playerTeamBadge;
    private String playerTeamName_rival;
    private Drawable playerTeamBadge_rival;

    protected Button bt_yes, bt_no;
    private Player player;

    protected TextView fitness_label, morale_label, hand_ball, conc_ball, aerial_ball;
    protected TextView playerStars, namePlayer, teamName, teamName_rival, teamDivision_rival, posPlayer, offerValue, playerValue, playerSalary, nationality;
    private int id_team_buyer, id_player;
    protected ImageView teamBadge, teamBadge_rival, flag;


    /**
     * pFitness is the rounded fitness percentage and pMorale the morale rescaled to 0-100; both
     * are set in setAttributesUI.
     */
    int pFitness, pMorale;
    /**
     * Copy of pFitness that bounds how many ticks the animation thread sends.
     */
    int max_progress_ring = 0;
    /**
     * Value currently shown in fitness_label; the handler raises it by one per tick until it
     * reaches pFitness.
     */
    int progress_current_fitness = 0;


    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity (the main
     * thread); messages from the worker thread are therefore handled where touching views is
     * allowed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            // Only message code 0 is handled; it is the single tick sent by the thread in
            // setAttributesUI.
            if (msg.what == 0) {

                // The guard stops the counter at pFitness even if extra ticks arrive, so a fitness
                // of 73 ends showing "73%".
                if (progress_current_fitness < pFitness) {
                    progress_current_fitness++;
                    String level = Integer.toString(progress_current_fitness)+"%";
                    fitness_label.setText(level);
                }
            }

            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_pos_match_player_offer_gk);


        NumberFormat numberformat = NumberFormat.getInstance();
        numberformat.setMaximumFractionDigits(0);
        numberformat.setMinimumFractionDigits(0);

        Intent intent = getIntent();
        // Each missing extra falls back to 0.
        id_team_buyer = intent.getIntExtra("id_team_buyer", 0);
        id_player = intent.getIntExtra("id_player_sell", 0);
        userTeam_id = intent.getIntExtra("userTeam_id", 0);

        // Has to follow the id_player read above, and must come before getInfoTeam and the UI
        // setters, which all read the player field.
        getPlayer();


        fitness_label = (TextView) findViewById(R.id.player_fitness);
        morale_label = (TextView) findViewById(R.id.player_morale);
        hand_ball = (TextView) findViewById(R.id.player_handling);
        conc_ball = (TextView) findViewById(R.id.player_concentration);
        aerial_ball = (TextView) findViewById(R.id.player_aerial);
        namePlayer = (TextView) findViewById(R.id.player_name);
        teamName = (TextView) findViewById(R.id.player_team_name);
        posPlayer = (TextView) findViewById(R.id.player_position);
        playerStars = (TextView) findViewById(R.id.player_stars);
        nationality = (TextView) findViewById(R.id.player_nation);
        teamBadge = (ImageView) findViewById(R.id.player_teamBadge);
        flag = (ImageView) findViewById(R.id.player_flag);
        playerValue = (TextView) findViewById(R.id.player_value);
        playerSalary = (TextView) findViewById(R.id.player_salary);
        teamName_rival =   (TextView) findViewById(R.id.offer_team_name);
        teamDivision_rival = (TextView) findViewById(R.id.offer_team_div);
        offerValue = (TextView) findViewById(R.id.offer_value);
        teamBadge_rival = (ImageView) findViewById(R.id.offer_teamBadge);


        bt_yes = (Button) findViewById(R.id.bt_yes);

        bt_no = (Button) findViewById(R.id.bt_no);

        // Both buttons go to this activity's onClick, which tells them apart by reference.
        bt_yes.setOnClickListener(this);
        bt_no.setOnClickListener(this);



        // Order matters: getInfoTeam fills the names, badges, division and cash that the following
        // setters read, and setOfferUI stores the offer used by a later sale.
        getInfoTeam();
        setProfileUI();
        setAttributesUI();
        setOfferUI();



    }






    private void setOfferUI(){


        // Zero fraction digits make money and division numbers print as whole numbers, with
        // grouping taken from the default locale.
        NumberFormat numberformat = NumberFormat.getInstance();
        numberformat.setMaximumFractionDigits(0);
        numberformat.setMinimumFractionDigits(0);


        teamBadge_rival.setImageDrawable(playerTeamBadge_rival);

        teamName_rival.setText(playerTeamName_rival);

        Resources res = getResources();
        // The localized "Division" label is joined directly to the formatted number.
        String div = res.getString(R.string.Division)+ numberformat.format(div_buyer);

        teamDivision_rival.setText(div);

        // A fresh random price is drawn each time this runs, so recreating the activity can show a
        // different offer.
        offer = getOffer();

        offerValue.setText(numberformat.format(offer));

    }


    private long getOffer(){

        double offer_m = 0;
        long offer = 0;
        // The player's value is the base that every multiplier below is applied to.
        double valor = player.getValor();
        double cash = cash_buyer;
        /* ------------------------------------------------------ */
        /* oferta min: 125% do valor                              */
        /* ------------------------------------------------------ */

        double ran = Math.random();



        // Players valued under 8,000,000 get the lower table of multipliers; the else branch uses
        // a higher table for pricier players.
        if(valor < 8000000) {
            // The buyer's cash divided by the value picks one of four bands (below 3.5, 3.5-4,
            // 4-4.5, 4.5 and up); within a band, ran picks one of three steps about a third of the
            // time each. Example: value 5,000,000 and cash 18,000,000 give a ratio of 3.6, so the
            // second band applies and ran 0.5 selects 1.85, for 9,250,000.
            if (cash/valor < 3.5) {

                if (ran < 0.33) {
                    offer_m = valor * 1.25;
                } else if (ran < 0.67) {
                    offer_m = valor * 1.45;
                } else {
                    offer_m = valor * 1.65;
                }

            } else if (cash/valor < 4) {

                if (ran < 0.33) {
                    offer_m = valor * 1.65;
                } else if (ran < 0.67) {
                    offer_m = valor * 1.85;
                } else {
                    offer_m = valor * 2.05;
                }

            } else if (cash/valor < 4.5) {

                if (ran < 0.33) {
                    offer_m = valor * 2.05;
                } else if (ran < 0.67) {
                    offer_m = valor * 2.25;
                } else {
                    offer_m = valor * 2.45;
                }

            } else {

                if (ran < 0.33) {
                    offer_m = valor * 2.25;
                } else if (ran < 0.67) {
                    offer_m = valor * 2.45;
                } else {
                    offer_m = valor * 2.65;
                }

            }
        }
        else{

            // Same band boundaries as above, with multipliers from 1.45 up to 3.05 for players
            // valued at 8,000,000 or more.
            if (cash/valor < 3.5) {

                if (ran < 0.33) {
                    offer_m = valor * 1.45;
                } else if (ran < 0.67) {
                    offer_m = valor * 1.65;
                } else {
                    offer_m = valor * 1.85;
                }

            } else if (cash/valor < 4) {

                if (ran < 0.33) {
                    offer_m = valor * 1.85;
                } else if (ran < 0.67) {
                    offer_m = valor * 2.05;
                } else {
                    offer_m = valor * 2.25;
                }

            } else if (cash/valor < 4.5) {

                if (ran < 0.33) {
                    offer_m = valor * 2.25;
                } else if (ran < 0.67) {
                    offer_m = valor * 2.55;
                } else {
                    offer_m = valor * 2.85;
                }

            } else {

                if (ran < 0.33) {
                    offer_m = valor * 2.55;
                } else if (ran < 0.67) {
                    offer_m = valor * 2.85;
                } else {
                    offer_m = valor * 3.05;
                }

            }

        }




        /* se for jogador com 2* ou menos*/
        if(player.getStars() <= 2 ){

            // Players rated 2 stars or fewer get 80% of the drawn price and those up to 3 stars
            // get 90%; higher ratings keep the full price. Continuing the example with 3 stars:
            // 9,250,000 becomes 8,325,000.
            offer_m = offer_m*0.80;

        }
        else if(player.getStars() <= 3 ){

            offer_m = offer_m*0.90;

        }


        // Floor at 125% of the value, needed because the star discount can push the lowest step
        // below it: 1.25 times 0.80 gives only 1.0 times the value, which is raised back to 1.25.
        if(offer_m < valor*1.25 ) offer_m = valor*1.25;


        // Rounds to the nearest 10,000: 8,325,000 / 10,000 = 832.5, Math.round gives 833, so the
        // offer is 8,330,000.
        offer = Math.round(offer_m/10000)*10000;


        return offer;
    }





    private void setProfileUI() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);

        // The star glyphs are icon characters, so playerStars must use this asset font to draw
        // them.
        Typeface typeStars = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        String empty_stars = this.getString(R.string.font_awesome_empty_stars_icon);
        String full_stars = this.getString(R.string.font_awesome_full_stars_icon);
        String half_stars = this.getString(R.string.font_awesome_half_stars_icon);

        // ----------------------------
        // definicao das typefaces ---- inicio
        // ----------------------------

        playerStars.setTypeface(typeStars);


        // ----------------------------
        // definicao das typefaces ---- fim
        // ----------------------------

        namePlayer.setText(player.getName());

        nationality.setText(player.getNacionality());
        posPlayer.setText(player.getPosicao_description2(this));

        // Badge and name come from getInfoTeam, which must already have run.
        teamBadge.setImageDrawable(playerTeamBadge);
        teamName.setText(playerTeamName);

        playerValue.setText(formatter.format(player.getValor()));
        playerSalary.setText(formatter.format(player.getSalario()));

        // Whole ratings of 1 to 5 and half ratings of 1.5 to 4.5 each build a five-glyph row; any
        // other value leaves playerStars with its layout text.
        if (player.getStars() == 1) {
            playerStars.setText(full_stars + empty_stars + empty_stars + empty_stars
                    + empty_stars);
        } else if (player.getStars() == 2) {
            playerStars.setText(full_stars + full_stars + empty_stars + empty_stars
                    + empty_stars);
        } else if (player.getStars() == 3) {
            playerStars.setText(full_stars + full_stars + full_stars + empty_stars
                    + empty_stars);
        } else if (player.getStars() == 4) {
            playerStars.setText(full_stars + full_stars + full_stars + full_stars
                    + empty_stars);
        } else if (player.getStars() == 5) {
            playerStars.setText(full_stars + full_stars + full_stars + full_stars
                    + full_stars);
        } else if (player.getStars() == 1.5) {
            playerStars.setText(full_stars + half_stars + empty_stars + empty_stars
                    + empty_stars);
        } else if (player.getStars() == 2.5) {
            playerStars.setText(full_stars + full_stars + half_stars + empty_stars
                    + empty_stars);
        } else if (player.getStars() == 3.5) {
            playerStars.setText(full_stars + full_stars + full_stars + half_stars
                    + empty_stars);
        } else if (player.getStars() == 4.5) {
            playerStars.setText(full_stars + full_stars + full_stars + full_stars
                    + half_stars);
        }



        // Looks up the flag drawable name for the nationality and closes the handler right after
        // use.
        SQLHandler_nacionality nac = new SQLHandler_nacionality(this);
        String png = nac.getPNG(player.getNacionality());
        nac.close();

        Resources res_nac = getResources();
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        int resID_nac = res_nac.getIdentifier(png, "drawable", getPackageName());
        Drawable drawable_nac = res_nac.getDrawable(resID_nac);
        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(drawable_nac);

    }


    private void setAttributesUI() {

        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);


        // The three goalkeeper attributes are printed as whole numbers.
        hand_ball.setText(formatter.format(player.getHandling_now()));
        conc_ball.setText(formatter.format(player.getConcentration_now()));
        aerial_ball.setText(formatter.format(player.getAerial_now()));

        // --- HANDLING
        if(player.getHandling_now() <= 25) {
            // Each attribute picks a circle background from its band: up to 25 red, 26-45 less
            // red, 46-65 less green, 66-79 green, 80-90 less dark green, above 90 dark green.
            hand_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_red));
        }
        else  if(player.getHandling_now() > 25 && player.getHandling_now() <= 45){
            hand_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessred));
        }
        else   if(player.getHandling_now() > 45 && player.getHandling_now() <= 65) {
            hand_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessgreen));
        }
        else   if(player.getHandling_now() > 65 && player.getHandling_now() <= 79) {
            hand_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_green));
        }
        else   if(player.getHandling_now() > 79 && player.getHandling_now() <= 90) {
            hand_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else {
            hand_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_darkgreen));
        }

        // --- CONCENTRATION
        if(player.getConcentration_now() <= 25) {
            conc_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_red));
        }
        else  if(player.getConcentration_now() > 25 && player.getConcentration_now() <= 45){
            conc_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessred));
        }
        else   if(player.getConcentration_now() > 45 && player.getConcentration_now() <= 65) {
            conc_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessgreen));
        }
        else   if(player.getConcentration_now() > 65 && player.getConcentration_now() <= 79) {
            conc_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_green));
        }
        else   if(player.getConcentration_now() > 79 && player.getConcentration_now() <= 90) {
            conc_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else {
            conc_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_darkgreen));
        }

        // --- AERIAL
        if(player.getAerial_now() <= 25) {
            aerial_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_red));
        }
        else  if(player.getAerial_now() > 25 && player.getAerial_now() <= 45){
            aerial_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessred));
        }
        else   if(player.getAerial_now() > 45 && player.getAerial_now() <= 65) {
            aerial_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessgreen));
        }
        else   if(player.getAerial_now() > 65 && player.getAerial_now() <= 79) {
            aerial_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_green));
        }
        else   if(player.getAerial_now() > 79 && player.getAerial_now() <= 90) {
            aerial_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else{
            aerial_ball.setBackground(ContextCompat.getDrawable(PosMatchPlayerOffer_gk.this, R.drawable.circletextview_32dp_darkgreen));
        }

        // Maps a morale of 0.8-1.2 onto 0-100: 1.0 gives (0.2 × 100) / 0.4 = 50, which falls in
        // the 38-62 band and shows "OK".
        pMorale = (int) Math.round(((player.getMoral() - 0.8) * 100) / 0.4);
        // Fitness is rounded to a whole percentage; it sets the final value of the animated label
        // and its colour band below.
        pFitness = (int) Math.round(player.getFitness());

        if (pFitness < 50)
            fitness_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_red));
        else if (pFitness < 60)
            fitness_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_lessred));
        else if (pFitness < 70)
            fitness_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_lessgreen));
        else if (pFitness < 80)
            fitness_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_green));
        else if (pFitness < 90)
            fitness_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_lessdarkgreen));
        else
            fitness_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_darkgreen));




        // Morale picks both a colour and a label from five bands with edges at 20, 38, 63 and 81.
        if (pMorale < 20){ morale_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_red)); morale_label.setText(getResources().getString(R.string.morale_vlow));}
        else if (pMorale < 38){ morale_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_lessred)); morale_label.setText(getResources().getString(R.string.workrate_0));}
        else if (pMorale < 63){ morale_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_lessgreen)); morale_label.setText("OK");}
        else if (pMorale < 81){ morale_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_green)); morale_label.setText(getResources().getString(R.string.workrate_2));}
        else  { morale_label.setTextColor(ContextCompat.getColor(PosMatchPlayerOffer_gk.this, R.color.ball_darkgreen)); morale_label.setText(getResources().getString(R.string.morale_vhigh));}




        // Copied before the thread starts so the loop has a fixed bound.
        max_progress_ring = pFitness;

        // Sends one tick every 20 ms, so a fitness of 80 takes about 1.6 seconds to count up; the
        // thread only posts messages and never touches views.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < max_progress_ring; i++) {
                    // Update the progress bar and display the
                    // current value in the text view
                    try {
                        Thread.sleep(20);
                        mHandler.sendEmptyMessage(0);
                    } catch (final InterruptedException e) {
                        // An interruption skips that sleep's wait; the loop keeps going and still
                        // sends the remaining ticks.
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }




    private void getInfoTeam() {


        SQLHandler_team team_nameID = new SQLHandler_team(this);
        // Looks up the seller by the player's stored team id and the buyer by the id from the
        // Intent.
        playerTeamName = team_nameID.getTeamNameByID(player.getId_team());
        playerTeamName_rival = team_nameID.getTeamNameByID(id_team_buyer);
        div_buyer =  team_nameID.getDivByID(id_team_buyer);
        // This cash value drives the price bands in getOffer.
        cash_buyer = team_nameID.getTeamCashByID(id_team_buyer);

        String teamBadgeByID = team_nameID.getTeamBadgeByID(player.getId_team());
        String teamBadgeByID_rival = team_nameID.getTeamBadgeByID(id_team_buyer);

        Resources res = getResources();
        // Badge names from the database are resolved to drawable ids; a name with no drawable
        // gives 0, and getDrawable below then throws.
        int resID = res.getIdentifier(teamBadgeByID, "drawable", getPackageName());
        int resID_rival = res.getIdentifier(teamBadgeByID_rival, "drawable", getPackageName());

        playerTeamBadge = res.getDrawable(resID);
        playerTeamBadge_rival = res.getDrawable(resID_rival);


        // The handler is closed only after all lookups are done.
        team_nameID.close();

    }





    private void showPopUp_yes() {

        // Second confirmation step for accepting the offer.
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PosMatchPlayerOffer_gk.this);
        helpBuilder.setTitle(getResources().getString(R.string.Info));
        helpBuilder.setMessage(getResources().getString(R.string.playerprofile_areyousuresell)
                + player.getName() + "?");
        helpBuilder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
                dialog.cancel();
            }
        }
        );

        // Yes performs the sale and then leaves for the news screen; goToNews finishes this
        // activity, so the offer cannot be accepted twice from it.
        helpBuilder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                sellPlayer();

                goToNews();

                dialog.cancel();
            }
        }
        );


        // Not cancelable, so it can only be closed with one of its two buttons.
        helpBuilder.setCancelable(false);
        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.show();

    }



    private void showPopUp_No() {

        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(PosMatchPlayerOffer_gk.this);

        helpBuilder.setTitle(getResources().getString(R.string.Info));
        // The message is built from two localized parts with the player's name between them.
        helpBuilder.setMessage(getResources().getString(R.string.posMatchSell_0)
                + player.getName() + getResources().getString(R.string.posMatchSell_1));

        helpBuilder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
                dialog.cancel();
            }
        }
        );

        // Yes confirms the rejection and leaves without changing any records; No returns to the
        // offer screen.
        helpBuilder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                goToNews();

                dialog.cancel();
            }
        }
        );


        helpBuilder.setCancelable(false);
        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.show();

    }

    private void getPlayer(){
        // Loads the player using id_player, so the Intent extras must be read first.
        SQLHandler_player playerInfo = new SQLHandler_player(this);
        player = playerInfo.getPlayerByID(id_player);
        playerInfo.close();
    }



    private void sellPlayer() {


        // Opens every handler the sale touches; all are closed at the end of the method.
        SQLHandler_lineup lineup = new SQLHandler_lineup(this);
        SQLHandler_player players = new SQLHandler_player(this);
        SQLHandler_team team = new SQLHandler_team(this);
        SQLHandler_manager manager = new SQLHandler_manager(this);
        SQLHandler_transferHistory transferhistory = new SQLHandler_transferHistory(this);
        SQLHandler_info 			info = new SQLHandler_info(this);
        SQLHandler_player_history history = new SQLHandler_player_history(this);

        // Season and week are read before any write and are stamped on the transfer and
        // player-history rows.
        int old_season = info.getSeason();
        int old_week = info.getWeek();




        /*  COMPRA - atribuir o jogador adquirido ao novo clube */

        players.setIdTeam(player.getId_jog(), id_team_buyer);

        /*  COMPRA - Jogador vendido - Clube que vendeu:
        - atualizar o valor da tesouraria
        - atualizar o valor da tabela "transferOut", "allTransferout", "topTransferOut", "topTransferOut_id", que ja existe para os clubes
         */


        long cash = team.getTeamCashByID(userTeam_id);
        // Seller receives the offer stored by setOfferUI.
        cash += offer;
        team.setCash(cash, userTeam_id);

        // Previous record sale, read before the new one is compared with it.
        int team_transferOut = team.getTopTransferOut(userTeam_id);
        int transferOut =  team.getTransferOut(userTeam_id);
        double allTransferOut =  team.getAllTransferOut(userTeam_id);

        // Adds the fee in millions to one decimal place: 8,330,000 / 100,000 = 83.3, rounded to
        // 83, divided by 10 gives 8.3.
        allTransferOut += Math.round(offer/100000.0)/10.0;

        transferOut += offer;
        team.setTransferOut(transferOut, userTeam_id);
        team.setAllTransferOut(allTransferOut, userTeam_id);
        // The record fee and the player id are replaced only when this sale is strictly higher.
        if(offer > team_transferOut) {
            team.setTopTransferOut((int) offer, userTeam_id);
            team.setTopTransferOut_id(player.getId_jog(), userTeam_id);
        }

	/*  COMPRA - Jogador vendido - Clube que comprou:
        - atualizar o valor da tesouraria
        - atualizar o valor da tabela "transferIn", "allTransferIn", "topTransferIn", "topTransferIn_id per club", que ja existe para os clubes
	*/

        cash = team.getTeamCashByID(id_team_buyer);
        // Buyer's cash is re-read here rather than reusing cash_buyer, then reduced by the fee.
        cash -=offer;
        team.setCash(cash, id_team_buyer);

        int team_transferIn = team.getTopTransferIn(id_team_buyer);
        int transferIn =  team.getTransferIn(id_team_buyer);
        double allTransferIn =  team.getAllTransferIn(id_team_buyer);
        // Same millions-to-one-decimal conversion as for the seller.
        allTransferIn += Math.round(offer/100000.0)/10.0;
        transferIn += offer;

        team.setTransferIn(transferIn, id_team_buyer);
        team.setAllTransferIn(allTransferIn, id_team_buyer);
        // The buyer's record purchase is updated only when strictly exceeded.
        if(offer > team_transferIn) {
            team.setTopTransferIn((int) offer, id_team_buyer);
            team.setTopTransferIn_id(id_player, id_team_buyer);
        }


	/* COMPRA - Jogador vendido - Guardar informacao deste negocio na tabela TransferHistory */


        transferhistory.addTransfer(old_season, old_week, userTeam_id, id_team_buyer, players.getPlayerValor(id_player), (int) offer, id_player);



        /* COMPRA - JOGADOR FORA DO JOGO: modificar alguns atributos basicos */

	/* historico do jogador - passar o campo 'atual' para zero
	 e adicionar uma nova linha no historico com o clube actual */

        history.setActualToZero(id_player);
        // The old history row is cleared as current before the new row for the buyer is added, so
        // only the new club counts as current.
        history.addHistoryAfterTransfer(id_team_buyer, id_player, old_season, (int) offer, player.getPosicao_id());

        // Harmony goes back to 0 on the move to the new club.
        players.setHarmony(id_player, 0);

        // apagar do lineup se jogador estivesse no lineup
        HashMap<Integer, Integer> my_lineup = lineup.getLineup();
        // Any lineup slot that held the sold player is set to 0; changing values through entries
        // during iteration is allowed because the map's keys are not changed.
        Set<Map.Entry<Integer, Integer>> list_lineup = my_lineup.entrySet();
        for (Map.Entry<Integer, Integer> list : list_lineup) {
            int id = list.getValue();
            if (id == id_player)
                list.setValue(0);
        }
        // The whole edited lineup map is written back.
        lineup.addLineup(my_lineup);



	/*  COMPRA - Jogador vendido - Guardar os dados do clube que comprou
	- atualizar o numero de jogadores comprados e o valor de "allTransferIn"
	*/

        double allTransferIn_ = manager.getAllTransferIn(id_team_buyer);
        // Manager totals use the same millions conversion; the buyer's count of players bought
        // goes up by one.
        allTransferIn_ += Math.round(offer/100000.0)/10.0;
        int nTransferIn = manager.getNPlayersIn(id_team_buyer);
        nTransferIn++;
        manager.setNPlayersIn(nTransferIn, id_team_buyer);
        manager.setAllTransferIn(allTransferIn_, id_team_buyer);

	/* COMPRA - Jogador vendido - Guardar os dados do clube que vendeu
	- atualizar o numero de jogadores vendidos e o valor de "allTransferOut"
	*/

        double allTransferOut_ = manager.getAllTransferOut(userTeam_id);
        // The seller's manager gets the same update for players sold.
        allTransferOut_ += Math.round(offer/100000.0)/10.0;
        int nTransferOut = manager.getNPlayersOut(userTeam_id);
        nTransferOut++;
        manager.setNPlayersOut(nTransferOut, userTeam_id);
        manager.setAllTransferOut(allTransferOut_, userTeam_id);

        // Every handler opened at the start of the method is closed here.
        transferhistory.close();
        manager.close();
        players.close();
        team.close();
        info.close();
        history.close();
        lineup.close();


    }


    private void goToNews() {


        // Both dialogs end here; finishing removes the offer screen from the back stack.
        Intent select = new Intent(this, PosMatchNews.class);

        startActivity(select);

        this.finish();

    }



    @Override
    public void onClick(View v) {
        // Views are matched by reference; each button only opens its own confirmation dialog.
        if (v == bt_yes) {
            showPopUp_yes();
        }
        if (v == bt_no) {
            showPopUp_No();
        }

    }


}
