/*
 * Runs a transfer negotiation for one player. onCreate loads the player, the user's cash and the
 * rival bids for that player through the SQL handlers, then fills the screen and computes an
 * interest percentage, which a worker thread animates on the interest ring by posting a message to
 * mHandler every 25 ms. The typed offer is kept in the offer field by a TextWatcher. The proposal
 * button checks the offer against the player's value and the cash, then opens a dialog that either
 * advances a round (advanceRound, while round is below 3) or ends the negotiation
 * (endNegotiations), which stores the offer and deducts it from the team cash. Both paths turn the
 * offer into a success percentage through a normal distribution centred on fakeOffer, a randomized
 * figure drawn once from the best rival bid, and animate it on the second ring through mHandler2.
 * round, offer, fakeOffer and the ring counters are fields shared by these methods.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.commons.math3.distribution.NormalDistribution;

public class PlayerNegotiations extends AppCompatActivity {

    //Intent vars
    private int id_player;
    /**
     * id_player comes from the "player_id" intent extra (0 when absent), while id_user is read
     * from SQLHandler_info in onCreate.
     */
    private int id_user;

    //DB variables
    private Player player;
    /**
     * Read once in onCreate. endNegotiations writes user_cash minus offer to the database and the
     * label, but leaves this field as loaded.
     */
    private long user_cash;                 //Cash
    /**
     * Rival bids for this player; only the list's size is used, as numOffers, which feeds
     * interestCalculus.
     */
    private ArrayList<TransferCentre> transfers = new ArrayList<>();


    //Layout items
    protected TextView playerName, teamName, playerPos, playerValue, playerSalary;
    /**
     * Custom view that types out the selling side's lines through animateText;
     * onWindowFocusChanged, updateSellerTalk and endNegotiations all write to it.
     */
    protected TypeWriter oppositionTalk;
    protected Button bt_proposal;
    protected TextView def_ball, pass_ball, atk_ball, skl_ball, phy_ball, pace_ball;
    /**
     * Round indicators: loadUIaboutOffer highlights one more of these per completed round.
     */
    protected TextView ball1, ball2, ball3;
    protected TextView def_wr, off_wr;
    protected TextView offerValue, offered, userCash;
    protected EditText editText;
    /**
     * interestRing shows percent_interest and yourOfferRing shows percent_success, each filled one
     * point per handler message.
     */
    protected RingProgressBar interestRing, yourOfferRing;
    protected ImageView teamBadge;


    //Auxiliar variables
    private boolean firstSentenceWritten = false;
    /**
     * Set by endNegotiations; when true, onBackPressed leaves without the confirmation dialog.
     */
    private boolean isOfferOfficial = false;
    /**
     * Target percentages. The handlers advance the matching progress_current_* counter toward them
     * one point at a time.
     */
    private int percent_interest = 0;
    private int percent_success = 0;
    private int progress_current_interest = 0;
    private int progress_current_success = 0;
    /**
     * Loop bound read by the success animation threads; interestCalculus also sets it, though the
     * interest thread loops on percent_interest.
     */
    private int max_progress = 0;
    /**
     * numOffers is the rival bid count, offer the last parsed typed value, and round counts
     * proposals: 0 before any, raised by advanceRound and by endNegotiations.
     */
    private int numOffers, offer = 0, round = 0;
    /**
     * uncertainty is drawn once per activity instance in [0, 1/7) and added to the offer ratio in
     * updateSellerTalk, so the seller's reading of the same offer shifts slightly between visits.
     */
    private double indexOffer = 0, uncertainty = Math.random()/7;
    /**
     * maxCPUoffer stays 0 when there are no rival bids; fakeOffer then falls back to the player's
     * value through the clamp in the success calculations.
     */
    private int maxCPUoffer = 0,fakeOffer = 0;
    /**
     * fakeOffer is drawn only once. Whichever of sucessCalculus or endNegotiations runs first
     * fixes it with its own random range, and later rounds reuse that value.
     */
    private boolean isFakeOfferCalculated =false;
    /**
     * Lets the focus listener clear the editor only on its first focus.
     */
    boolean isFirstTimeGetFocused = true;



    //*** Thread Handlers for progressbars ***//

    //*** For Interest Ring
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Each message adds one point until the target. Extra messages are ignored, so the
                // ring stops at percent_interest however many arrive.
                if (progress_current_interest < percent_interest) {
                    progress_current_interest +=1;
                    interestRing.setProgress(progress_current_interest);
                    interestRing.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {

                        }
                    });


                }
            }
            return true;
        }
    });

    //*** For Your Offer Ring
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // A new target lower than the current counter would leave the ring where it is,
                // but the reset to 0 before each run prevents that here.
                if (progress_current_success < percent_success) {
                    progress_current_success +=1;
                    yourOfferRing.setProgress(progress_current_success);
                    yourOfferRing.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                        @Override
                        public void progressToComplete() {
                        }
                    });

                }
            }
            return true;
        }
    });

    //*** End Threads ***/



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the orientation keeps rotation from recreating the activity. A recreation would
        // reset round and the offer and run onCreate again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations);

        //Get Handlers
        SQLHandler_transferCentre simpleTransfer;
        SQLHandler_player simplePlayer;
        SQLHandler_team simpleTeam;
        SQLHandler_info simpleInfo;
        // No fraction digits, so amounts show as whole numbers grouped by the default locale, e.g.
        // 1500000 as 1,500,000 in an English locale.
        final NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setMinimumFractionDigits(0);


        //Initialize vars
        playerName = (TextView)findViewById(R.id.negotiations_playerName);
        playerPos = (TextView)findViewById(R.id.negotiations_playerPos);
        playerValue = (TextView)findViewById(R.id.negotiations_playeValue);
        playerSalary = (TextView)findViewById(R.id.negotiations_playeSalary);
        oppositionTalk = (TypeWriter)findViewById(R.id.negotiations_oppositonTalk);
        def_ball = (TextView)findViewById(R.id.neg_player_DEF);
        pass_ball = (TextView)findViewById(R.id.neg_player_PASS);
        atk_ball = (TextView)findViewById(R.id.neg_player_ATT);
        skl_ball = (TextView)findViewById(R.id.neg_player_SKL);
        phy_ball = (TextView)findViewById(R.id.neg_player_PHY);
        pace_ball = (TextView)findViewById(R.id.neg_player_PACE);
        def_wr = (TextView) findViewById(R.id.neg_player_DEFWR);
        off_wr = (TextView) findViewById(R.id.neg_player_OFFWR);
        offerValue = (TextView) findViewById(R.id.negotiations_playerOffer);
        offered = (TextView) findViewById(R.id.negotiations_playerOffered);
        userCash = (TextView)findViewById(R.id.negotiations_cashAvailable);
        editText = (EditText) findViewById(R.id.nego_editText);
        ball1 = (TextView)findViewById(R.id.first_negotiation);
        ball2 = (TextView)findViewById(R.id.second_negotiation);
        ball3 = (TextView)findViewById(R.id.third_negotiation);
        bt_proposal = (Button)findViewById(R.id.bt_proposal);
        interestRing = (RingProgressBar) findViewById(R.id.negotiations_progress_bar_interest);
        yourOfferRing = (RingProgressBar) findViewById(R.id.negotiations_progress_bar_yourOffer);
        teamBadge = (ImageView)findViewById(R.id.negotiations_teamBadge);
        teamName = (TextView)findViewById(R.id.negotiations_team_name);

        //Get player and user ids
        this.id_player = getIntent().getIntExtra("player_id",0);
        simpleInfo = new SQLHandler_info(this);
        this.id_user = simpleInfo.getPlayerId();
        simpleInfo.close();

        //Load CPU related vars from database
        simpleTransfer = new SQLHandler_transferCentre(this);
        // numOffers counts the rival bids, and the best of them is fetched only when at least one
        // exists; otherwise maxCPUoffer keeps its initial 0.
        this.transfers = simpleTransfer.getTransfersById(this.id_player);
        this.numOffers = this.transfers.size(); //Number of offers made

        if (this.numOffers > 0) {
            this.maxCPUoffer = simpleTransfer.getMaxTransfersById(this.id_player); //Best cpu offer
        }
        simpleTransfer.close();

        //Load Player Variables from database
        simplePlayer = new SQLHandler_player(this);
        // player must be loaded before everything below, since the UI fill and all calculations
        // dereference it.
        this.player = simplePlayer.getPlayerByID(this.id_player);
        simplePlayer.close();

        //Load User Cash from database
        simpleTeam = new SQLHandler_team(this);
        this.user_cash = simpleTeam.getTeamCashByID(this.id_user);
        simpleTeam.close();

        //Fill the ui parameters
        playerName.setText(this.player.getName());
        playerPos.setText(this.player.getPosicao_description(this));
        playerValue.setText(formatter.format(this.player.getValor()));
        playerSalary.setText(formatter.format(this.player.getSalario()));
        userCash.setText(formatter.format(this.user_cash));

        //Color Balls
        setBallColorsAndValues();

        //Ball Control
        loadUIaboutOffer();

        //Calculo do Interest
        interestCalculus();

        //Get Team to show name and logo of current team on screen
        getInfoSellerTeam();

        /*
        ************************************************************************************
        */



        //*** For Interest Ring *** one step every 25 ms
        Runnable progress = new Runnable() {
            @Override
            public void run() {
                // One message per 25 ms for percent_interest steps, so an interest of 60 fills in
                // about 1.5 s. The loop runs off the UI thread and leaves the ring update to
                // mHandler.
                for (int i = 0; i < percent_interest; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        new Thread(progress).start();


        //***Watch when we type in the editor *** updates the offer value
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Re-reads the whole text on every edit rather than using the editable delta, so
                // offer always reflects the full current field.
                String s1 = editText.getText().toString();
                NumberFormat simple_formatter = NumberFormat.getInstance();
                simple_formatter.setMaximumFractionDigits(0);
                simple_formatter.setMinimumFractionDigits(0);

                // An emptied field blanks the display but keeps the previous value in offer, so
                // pressing the button then reuses it.
                if (editText.getText().length() == 0) {
                    offerValue.setText("");
                }else {
                    // isInteger allows only an optional minus and digits. A digit string beyond
                    // int range still makes Integer.valueOf throw, and the catch turns it into 0;
                    // "-5" parses to -5 and is left to the button check.
                    if(isInteger(s1)){
                        try {
                            offer = Integer.valueOf(s1);
                        } catch (NumberFormatException e) {
                            offer = 0;
                        }
                        offerValue.setText(simple_formatter.format(offer));
                    }else {
                        // Any other text, e.g. "12a", counts as an offer of 0.
                        offer = 0;
                        offerValue.setText(simple_formatter.format(offer));
                    }
                }
            }
        });

        //Clear the field the first time it gets focus
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only the first focus gain clears the prefilled text; later focus changes keep
                // what was typed.
                if (b && isFirstTimeGetFocused){
                    editText.getText().clear();
                    isFirstTimeGetFocused = false;
                }
            }
        });

        //Click on Button to make offer
        bt_proposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //If offer is < player value inform
                if (offer < player.getValor()){
                    showPopUpInvalid();
                }
                //If offer is more than the available cash inform
                else if (offer > user_cash){
                    showPopUpInvalid2();
                }
                else {
                    showPopUpGoodToGo();
                }
            }
        });




    }

    //Find out if string is an integer, optionally with a leading minus sign
    public static boolean isInteger(String s) {
        // Returns true for "-" followed by at least one digit, or for digits alone. "-", an empty
        // string, "+5" and "1.0" return false, and the length of the digit run is not checked.
        if(s == null) {
            return false;
        }
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int i = 0;
        if (s.charAt(0) == '-') {
            if (length == 1) {
                return false;
            }
            i = 1;
        }
        for (; i < length; i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    //Get team info using team ID in InfoTeam
    private void getInfoSellerTeam(){
        SQLHandler_team simpleteamSellHandler = new SQLHandler_team(this);
        this.teamName.setText(simpleteamSellHandler.getTeamNameByID(this.player.getId_team()));

        // The badge name from the database is resolved as a drawable resource of this package.
        // getIdentifier returns 0 when no such resource exists, and getDrawable(0) throws
        // Resources.NotFoundException.
        String resid = simpleteamSellHandler.getTeamBadgeByID(this.player.getId_team());
        Resources res = getResources();
        int resID = res.getIdentifier(resid, "drawable", getPackageName());
        final Drawable drawable = res.getDrawable(resID);
        this.teamBadge.setImageDrawable(drawable);
        simpleteamSellHandler.close();
    }

    //Show this pop up when user offers less than the player value
    private void showPopUpInvalid(){
        android.app.AlertDialog.Builder builder;
        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        // Appends the player's value, formatted without decimals, to the message so the user sees
        // the minimum acceptable offer.
        builder.setMessage(getResources().getString(R.string.negotiations_popup_0)+ simple_formatter.format(this.player.getValor()));
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        // Not cancelable, so only the Ok button closes it.
        builder.setCancelable(false);
        builder.create().show();
    }

    //Show this pop up when user tries more than money in budget
    private void showPopUpInvalid2(){
        android.app.AlertDialog.Builder builder;
        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        // The message carries user_cash, the amount loaded in onCreate.
        builder.setMessage(getResources().getString(R.string.negotiations_popup_1)+simple_formatter.format(user_cash)+".");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    //If all goes well show this pop up where we can either continue the negotiation ending it or only ending it if no more attempts available
    private void showPopUpGoodToGo(){
        android.app.AlertDialog.Builder builder;
        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);

        //If we can still reforce our proposal
        if (round < 3) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2) + simple_formatter.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName() + "?");
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });
            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // advanceRound runs before the dialog is cancelled; it clears the editor and
                    // recomputes the success ring for the current offer.
                    advanceRound();
                    dialogInterface.cancel();

                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    endNegotiations();
                    dialog.cancel();

                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }

        //If no more attempts available and you press makeitfinalbutton
        else {
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            // Same question as the first dialog, with the propose button left out.
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2) + simple_formatter.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName() + "?");
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    endNegotiations();
                    dialog.cancel();

                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }

    }

    //End the negotiations
    private void endNegotiations(){

        // round is raised here too, but the balls are not redrawn, so they keep the state left by
        // the last advanceRound.
        round +=1;
        //Once negotiations are finished, leaving no longer asks for confirmation
        isOfferOfficial = true;



        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);

        // Calculo do sucesso
        // Salvaguarda que o valor seja calculado apenas uma vez
        if (!this.isFakeOfferCalculated) {
            // The factor lies in [0.875, 1.125). With maxCPUoffer 2,000,000 and a draw of 0.5, the
            // factor is 1.0 and fakeOffer is 2,000,000. With no rival bids it is 0 and the clamp
            // below lifts it to the player's value.
            this.fakeOffer = (int) Math.round((Math.random() / 4 + 0.875) * this.maxCPUoffer);

            //Limita para ser no mínimo o valor jogador
            if (this.fakeOffer < this.player.getValor()) this.fakeOffer = this.player.getValor();
            this.isFakeOfferCalculated = true;
        }



        // Disabling the button ends the offer flow; with the editor also locked below, no further
        // proposal can be made.
        bt_proposal.setClickable(false);

        bt_proposal.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_disabled));


        //Update the proposal table
        SQLHandler_transferCentre simpleProposal = new SQLHandler_transferCentre(this);
        // Stores the final offer on the user's row for this player, the row that loadUIaboutOffer
        // created with round 0.
        simpleProposal.updateProposal(this.player.getId_jog(),this.id_user,this.offer);
        simpleProposal.close();

        //Update user cash
        SQLHandler_team simpleTeam = new SQLHandler_team(this);
        // The label and the stored team cash both show the cash less the offer; the user_cash
        // field is not reduced.
        userCash.setText(simple_formatter.format(this.user_cash-this.offer));
        simpleTeam.setCash(this.user_cash-this.offer,this.id_user);
        simpleTeam.close();


        // The success chance is the normal CDF at offer, with mean fakeOffer and a standard
        // deviation of 30% of fakeOffer. Example: fakeOffer 2,000,000 gives sd 600,000, and an
        // offer of 2,600,000 is z = 1, about 0.841, or 84. An offer equal to fakeOffer gives 50.
        // fakeOffer must be positive, since NormalDistribution requires a positive deviation.
        NormalDistribution normal = new NormalDistribution(this.fakeOffer,0.3*this.fakeOffer);
        double triage2 = normal.cumulativeProbability(offer);


        int cincered =   (int) Math.round(triage2*100);

        this.percent_success = cincered;
        this.progress_current_success = 0;
        // max_progress is reread on every pass by the success animation loops. Extra ticks do no
        // harm, because each handler stops at its own target percent.
        this.max_progress = percent_success;





        // Clearing fires the TextWatcher, which blanks offerValue but keeps offer. The editor is
        // then locked against focus, input and keys.
        editText.getText().clear();
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);



        // "-" marks the previous-offer slot as closed.
        offered.setText("-");
        // Must come after the clear above, whose watcher call emptied this label, so the final
        // amount is shown again.
        offerValue.setText(simple_formatter.format(this.offer));

        // Posts max_progress messages, 25 ms apart, to mHandler2 so the success ring fills to the
        // new percent_success.
        Runnable progress = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < max_progress; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler2.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        new Thread(progress).start();



        //Call update talk about Your team final offer
        oppositionTalk.animateText(getResources().getString(R.string.negotiations_rival_final));


    }

    //Finish round and increment with new offer
    private void advanceRound(){

        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);

        //Round or ball advance
        round +=1;

        // Runs after round was incremented, so round is at least 1: no transfer row is inserted,
        // and one ball per finished round is highlighted.
        loadUIaboutOffer();

        // Computes and animates the success ring for the current offer, then has the seller
        // comment on it.
        sucessCalculus();

        //previous offer and current offer
        editText.getText().clear();
        // The clear just before fired the watcher and blanked offerValue, but offer keeps its
        // value. Both labels then show it, and pressing the button again without typing
        // re-proposes the same amount.
        offered.setText(simple_formatter.format(this.offer));
        offerValue.setText(simple_formatter.format(this.offer));



    }

    //Calculus of probability of success
    private void sucessCalculus(){

        // Calculo do sucesso
        // Salvaguarda que o valor seja calculado apenas uma vez
        if (!this.isFakeOfferCalculated) {
            // Narrower range than in endNegotiations: the factor is in [0.9, 1.1), so maxCPUoffer
            // 1,000,000 gives fakeOffer between 900,000 and 1,100,000 before the clamp to the
            // player's value.
            this.fakeOffer = (int) Math.round((Math.random() / 5 + 0.9) * this.maxCPUoffer);

            //Limita para ser no min. o valor jogador
            if (this.fakeOffer < this.player.getValor()) this.fakeOffer = this.player.getValor();
            this.isFakeOfferCalculated = true;
        }

        // Same CDF as in endNegotiations. An offer 30% below fakeOffer is z = -1 and gives about
        // 16.
        NormalDistribution normal = new NormalDistribution(this.fakeOffer,0.3*this.fakeOffer);
        double triage2 = normal.cumulativeProbability(offer);

        int cincered =   (int) Math.round(triage2*100);

        this.percent_success = cincered;
        // Resets the counter so the success ring climbs again from 0 to the new target instead of
        // continuing from the last round.
        this.progress_current_success = 0;
        this.max_progress = percent_success;

        Runnable progress = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < max_progress; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler2.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // The seller line below starts at once, while the ring keeps filling on its own thread.
        new Thread(progress).start();

        // Depends on offer and maxCPUoffer, both already set at this point.
        updateSellerTalk();


    }

    //Update talk about Your team offer
    public void updateSellerTalk(){
        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);

        String statement;

        // Uniform draw choosing the sentence group: above 0.667 the first, below 0.333 the second,
        // otherwise the third, each about one third of the time.
        double cenas2 = Math.random();
        // Offer over the best rival bid, shifted by -0.07 plus this instance's uncertainty.
        // Example: offer 1,200,000, maxCPUoffer 1,000,000 and uncertainty 0.1 give 1.23, which
        // falls in the (0.85, 1.35] band. With maxCPUoffer 0, a positive offer gives Infinity,
        // which lands in the top band.
        double triage2 = (double) offer/maxCPUoffer - 0.07+uncertainty;

        //A random value picks one of three groups of sentences; the offer ratio to the best cpu offer picks the sentence within the group
        if (cenas2 > 0.667){
            // In each group the bands are above 1.35, (0.85, 1.35], (0.75, 0.85] and everything
            // else, so a NaN ratio from an offer of 0 over 0 falls to the last sentence.
            if (triage2 > 1.35) {
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_0) + simple_formatter.format(offer) + getResources().getString(R.string.negotiations_rival_updatetalk_1);
            }
            else if ( triage2 <= 1.35 && triage2 > 0.85 ){
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_2);
            }
            else if ( triage2 <= 0.85 && triage2 > 0.75 ){
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_3);
            }
            else {
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_4);
            }
        }else if (cenas2 < 0.333){
            if (triage2 > 1.35) {
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_5);
            }
            else if ( triage2 <= 1.35 && triage2 > 0.85 ){
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_6) +
                        this.player.getName() + getResources().getString(R.string.negotiations_rival_updatetalk_7);
            }
            else if ( triage2 <= 0.85 && triage2 > 0.75 ){
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_8);
            }
            else {
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_9);
            }
        }
        else {
            if (triage2 > 1.35) {
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_10);
            }
            else if ( triage2 <= 1.35 && triage2 > 0.85 ){
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_11) +
                        this.player.getName() + ".";
            }
            else if ( triage2 <= 0.85 && triage2 > 0.75 ){
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_12);
            }
            else {
                statement = getResources().getString(R.string.negotiations_rival_updatetalk_13);
            }
        }


        // Types the chosen sentence into the opposition area.
        oppositionTalk.animateText(statement);

    }

    //Calculus on how interested they are
    private void interestCalculus(){

        int index_aux2 = 0;
        double base = 0;

        // Best rival bid over the player's value; with no bids maxCPUoffer is 0, so the ratio is
        // 0.
        base = (double) maxCPUoffer/this.player.getValor();

        // The ratio is saved, then mapped to a multiplier: up to 1.2 gives 1, each further 0.2
        // step gives a larger one (1.65, 2.25, 3.3 and so on), and above 2.8 gives 18.
        this.indexOffer = base;

        // Criterio1 (indexsOffer)
        if (this.indexOffer <= 1.2) base = 1;
        else if (this.indexOffer > 1.2  && this.indexOffer <= 1.4){base = 1.65;}
        else if (this.indexOffer > 1.4  && this.indexOffer <= 1.6){base = 2.25;}
        else if (this.indexOffer > 1.6  && this.indexOffer <= 1.8){base = 3.3;}
        else if (this.indexOffer > 1.8  && this.indexOffer <= 2.0){base = 4.6;}
        else if (this.indexOffer > 2.0  && this.indexOffer <= 2.2){base = 6.5;}
        else if (this.indexOffer > 2.2  && this.indexOffer <= 2.4){base = 8.5;}
        else if (this.indexOffer > 2.4  && this.indexOffer <= 2.6){base = 11.2;}
        else if (this.indexOffer > 2.6  && this.indexOffer <= 2.8){base = 15.2;}
        else {base = 18;}


        // Math.random()/20*100 lies in [0, 5), so the rounded draw is 0 to 5 and the starting
        // percent is 1 to 6.
        index_aux2 =  (int) Math.round(Math.random()/20*100);
        this.percent_interest = index_aux2+1;


        // Adds an offset that grows with the rival bid count (0.8 for none up to 4.1 for more than
        // 15), then multiplies by base and 1.5. Example: 2 bids, a start of 4 and base 1 give
        // (4+2.8)*1*1.5 = 10.2, so 10; with base 3.3 the result is 34.
        if (this.numOffers == 0) this.percent_interest = (int) Math.round((this.percent_interest+0.8)*base*1.5);
        else if ( this.numOffers >= 1 && this.numOffers <= 3) this.percent_interest = (int) Math.round((this.percent_interest+2.8)*base*1.5);
        else if ( this.numOffers >= 4 && this.numOffers <= 6) this.percent_interest = (int) Math.round((this.percent_interest+3.2)*base*1.5);
        else if ( this.numOffers >= 7 && this.numOffers <= 10) this.percent_interest = (int) Math.round((this.percent_interest+3.5)*base*1.5);
        else if ( this.numOffers >= 11 && this.numOffers <= 15) this.percent_interest = (int) Math.round((this.percent_interest+3.8)*base*1.5);
        else this.percent_interest = (int) Math.round((this.percent_interest+4.1)*base*1.5);

        //limit to 100
        if (this.percent_interest > 98) this.percent_interest = 100-(int) Math.round(Math.random()/15*100);

        // The cap above turns any value over 98 into 100 minus a draw of 0 to 7, so the percent
        // ends between 93 and 100 in that case.
        this.max_progress = this.percent_interest;

    }

    //Sets ball values on player attributes
    private void setBallColorsAndValues(){
        NumberFormat simple_formatter = NumberFormat.getInstance();
        simple_formatter.setMaximumFractionDigits(0);
        simple_formatter.setMinimumFractionDigits(0);

        //Ball Values
        def_ball.setText(simple_formatter.format(player.getDefence_now()));
        pass_ball.setText(simple_formatter.format(player.getPassing_now()));
        atk_ball.setText(simple_formatter.format(player.getAttacking_now()));
        skl_ball.setText(simple_formatter.format(player.getSkill_now()));
        phy_ball.setText(simple_formatter.format(player.getPhysical_now()));
        // Each attribute below maps to the same six backgrounds: up to 25 red, 26 to 45, 46 to 65,
        // 66 to 79, 80 to 90, and above 90 dark green.
        pace_ball.setText(simple_formatter.format(player.getPace_now()));

        //Passes ball color
        if (player.getPassing_now() <= 25)pass_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        else if (player.getPassing_now() > 25 && player.getPassing_now() <= 45)  pass_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getPassing_now() > 45 && player.getPassing_now() <= 65) pass_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getPassing_now() > 65 && player.getPassing_now() <= 79) pass_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getPassing_now() > 79 && player.getPassing_now() <= 90) pass_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else pass_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        //Defence ball color
        if (player.getDefence_now() <= 25)def_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        else if (player.getDefence_now() > 25 && player.getDefence_now() <= 45)  def_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getDefence_now() > 45 && player.getDefence_now() <= 65) def_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getDefence_now() > 65 && player.getDefence_now() <= 79) def_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getDefence_now() > 79 && player.getDefence_now() <= 90) def_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else def_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        //Attack ball color
        if (player.getAttacking_now() <= 25)atk_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        else if (player.getAttacking_now() > 25 && player.getAttacking_now() <= 45)  atk_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getAttacking_now() > 45 && player.getAttacking_now() <= 65) atk_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getAttacking_now() > 65 && player.getAttacking_now() <= 79) atk_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getAttacking_now() > 79 && player.getAttacking_now() <= 90) atk_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else atk_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        //Skills ball color
        if (player.getSkill_now() <= 25)skl_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        else if (player.getSkill_now() > 25 && player.getSkill_now() <= 45)  skl_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getSkill_now() > 45 && player.getSkill_now() <= 65) skl_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getSkill_now() > 65 && player.getSkill_now() <= 79) skl_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getSkill_now() > 79 && player.getSkill_now() <= 90) skl_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else skl_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));


        //Physical ball color
        if (player.getPhysical_now() <= 25)phy_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        else if (player.getPhysical_now() > 25 && player.getPhysical_now() <= 45)  phy_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getPhysical_now() > 45 && player.getPhysical_now() <= 65) phy_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getPhysical_now() > 65 && player.getPhysical_now() <= 79) phy_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getPhysical_now() > 79 && player.getPhysical_now() <= 90) phy_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else phy_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        //Pace ball color
        if (player.getPace_now() <= 25)pace_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        else if (player.getPace_now() > 25 && player.getPace_now() <= 45)  pace_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getPace_now() > 45 && player.getPace_now() <= 65) pace_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getPace_now() > 65 && player.getPace_now() <= 79) pace_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getPace_now() > 79 && player.getPace_now() <= 90) pace_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else pace_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        // Work rate 1 shows workrate_0 in red and 2 shows workrate_1; any other value, 0 included,
        // shows workrate_2 in dark green.
        if (this.player.getDefensive_work_rate() == 1) {
            def_wr.setText(getResources().getString(R.string.workrate_0));
            def_wr.setTextColor(ContextCompat.getColor(this,R.color.ball_red));
        } else if (this.player.getDefensive_work_rate() == 2) {
            def_wr.setText(getResources().getString(R.string.workrate_1));
            def_wr.setTextColor(ContextCompat.getColor(this,R.color.ball_lessgreen));
        } else {
            def_wr.setText(getResources().getString(R.string.workrate_2));
            def_wr.setTextColor(ContextCompat.getColor(this,R.color.ball_darkgreen));
        }

        // Same mapping for the attacking work rate.
        if (this.player.getAttacking_work_rate() == 1) {
            off_wr.setText(getResources().getString(R.string.workrate_0));
            off_wr.setTextColor(ContextCompat.getColor(this,R.color.ball_red));
        } else if (this.player.getAttacking_work_rate() == 2) {
            off_wr.setText(getResources().getString(R.string.workrate_1));
            off_wr.setTextColor(ContextCompat.getColor(this,R.color.ball_lessgreen));
        } else {
            off_wr.setText(getResources().getString(R.string.workrate_2));
            off_wr.setTextColor(ContextCompat.getColor(this,R.color.ball_darkgreen));
        }


    }

    //Load and set graphics on balls on offer status
    private void loadUIaboutOffer(){

        //Convert Rounds on balls (one more ball is highlighted for each round advanced)
        if (round == 0){
            // Round 0 shows all three balls plain and "None" as the previous offer.
            ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
            ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
            ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));

            // Before any proposal there is no previous offer to show.
            offered.setText(getResources().getString(R.string.None));

            /* If was the first interest of our user on the player create a proposal */
            SQLHandler_transferCentre simpleHandle = new SQLHandler_transferCentre(this);
            // Runs only from onCreate, because every later call to this method comes after round
            // has been incremented. A recreated screen finds its row already there.
            if (!simpleHandle.getPlayersBuyingIds(this.id_user).contains(this.player.getId_jog()))
                simpleHandle.addTransfer(this.player.getId_jog(),this.id_user,100,this.player.getId_team());
            // The handler is closed whether or not a row was added.
            simpleHandle.close(); //Close data base
        }else if (round == 1){
            // After the first proposal one ball is highlighted, after the second two.
            ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
            ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
        }else if (round == 2){
            ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
        }else {
            // Round 3 and above (endNegotiations can raise round to 4) highlight all three.
            ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
        }
    }


    //Initial talk about Your team offer
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The sentence bands are above 75, 41 to 75, 16 to 40, and 15 or less. percent_interest is
        // already set by onCreate when the window first gains focus.
        String statement;
        //1st talk about the team offer

        if (percent_interest > 75) statement = getResources().getString(R.string.negotiations_rival_firsttalk_0)+this.player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_1);
        else if ( percent_interest > 40 && percent_interest <= 75) statement = getResources().getString(R.string.negotiations_rival_firsttalk_0)+ getResources().getString(R.string.negotiations_rival_firsttalk_2)+
                this.player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_3);
        else if ( percent_interest > 15 && percent_interest <= 40 ) statement = getResources().getString(R.string.negotiations_rival_firsttalk_4)+
                this.player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_5);
        else statement = getResources().getString(R.string.negotiations_rival_firsttalk_6)+
                this.player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_7);

        //we make sure this talk is written only the first time the window gets focus
        if (hasFocus && firstSentenceWritten == false)
            oppositionTalk.animateText(statement);

        //Once we flow through to true this is active from now on
        firstSentenceWritten = true;
    }


    //Leave the negotiation screen
    @Override
    public void onBackPressed() {
        //Ask for confirmation only if you did not make final offer
        if (!isOfferOfficial){

            // The dialog asks whether to abandon the talks; No keeps the user on the screen.
            android.app.AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0)+ this.player.getName() + getResources().getString(R.string.negotiations_rival_exittalk_1));
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });

            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The qualified super call is needed: a plain onBackPressed() here would run
                    // this override again and reopen the dialog.
                    PlayerNegotiations.super.onBackPressed();

                    dialog.cancel();

                }
            });
            builder.setCancelable(false);
            builder.create().show();

        }
        else {
            // After a final offer the screen closes without asking.
            super.onBackPressed();
        }
    }
}
