/*
 * Runs the screen where the user bids for another team's player. onCreate loads the player, the
 * user's id and cash, and the rival bids stored for the player. It then fills the views, draws a
 * random seller interest and animates that interest on the first ring. Each confirmed bid either
 * advances a round or ends the talks. Advancing re-rates the chance of success against a hidden
 * target bid and picks a seller remark; ending stores the bid, deducts it from the team cash and
 * locks the input. Both rings are filled by worker threads that post one message per step to
 * handlers on the main thread, and the round counter, hidden target and max_progress are shared
 * state across these steps.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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

public class PlayerNegotiations_GK extends AppCompatActivity {

    protected TextView playerName;
    protected TextView playerPos;
    protected TextView playerValue;
    protected TextView playerSalary;
    /**
     * Seller's lines are shown through its animateText method.
     */
    protected TypeWriter oppositionTalk;
    protected TextView hand_ball;
    protected TextView conc_ball;
    protected TextView aerial_ball;
    /**
     * Set by the first onWindowFocusChanged call, so the opening line is animated at most once.
     */
    private boolean firstSentenceWritten = false;
    protected TextView  offerValue;
    protected TextView  offered;
    protected TextView  userCash;
    protected EditText  editText;

    /**
     * Rival bids for this player read in onCreate; here only their count is used, as numOffers.
     */
    private ArrayList<TransferCentre> transfers = new ArrayList<>();

    private Player player;
    private int id_player;
    private int id_user;
    private long user_cash;

    /**
     * Count of rival bids; interestCalculus picks its additive term from this.
     */
    private int numOffers;
    protected TextView ball1,ball2,ball3;
    protected Button  bt_proposal;
    /**
     * Becomes true in endNegotiations; from then on the back button leaves without the
     * confirmation dialog.
     */
    private boolean isOfferOfficial = false;

    protected RingProgressBar interestRing;
    protected RingProgressBar yourOfferRing;

    /**
     * Target percentages the two rings climb to; the progress_current fields below hold what the
     * handlers have reached so far.
     */
    private int percent_interest = 0;
    private int percent_success = 0;
    private int progress_current_interest = 0;
    private int progress_current_success = 0;
    /**
     * Step count for the ring threads: interestCalculus sets it to the interest target, and each
     * success rating overwrites it with the success target.
     */
    private int max_progress = 0;
    protected ImageView teamBadge;
    protected TextView teamName;

    /**
     * Highest rival bid divided by the player's value, stored by interestCalculus.
     */
    private double indexOffer =0;
    /**
     * Stays 0 when there are no rival bids, which makes the hidden target fall back to the
     * player's value.
     */
    private int maxCPUoffer = 0;
    /**
     * Last value parsed from the edit box; clearing the box does not reset it.
     */
    private int offer = 0;
    /**
     * Counts confirmed bids; from 3 on, the confirmation dialog offers only the final-offer
     * choice.
     */
    private int round = 0;
    /**
     * Hidden target bid, drawn once by whichever of sucessCalculus or endNegotiations runs first,
     * then reused.
     */
    private int fakeOffer = 0;
    private boolean isFakeOfferCalculated = false;
    /**
     * Fixed for the life of the screen, in the range [0, 1/7); updateSellerTalk adds it to the bid
     * ratio. The locals of the same name in sucessCalculus and endNegotiations are separate
     * values.
     */
    private double uncertainty = Math.random()/7;
    /**
     * Lets the first focus on the edit box clear its starting text, and only that once.
     */
    boolean isFirstTimeGetFocused=true;

    /**
     * Built on the main thread without a Looper argument, so messages run on the main looper and
     * may touch views. Each message with what 0 moves the interest ring up by one; messages
     * arriving after percent_interest is reached change nothing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    if (progress_current_interest < percent_interest) {

                        progress_current_interest++;

                        interestRing.setProgress(progress_current_interest);
                        // The listener is replaced on every step and its callback is empty.
                        interestRing.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {}
                        });
                    }

            }

            // Returning true marks the message handled, so Handler's own handleMessage is not
            // called.
            return true;
        }
    });

    /**
     * Same stepping as mHandler, but for the success ring against percent_success;
     * progress_current_success is reset to 0 before each rating, so the ring climbs again from
     * zero.
     */
    private Handler mHandler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    if (progress_current_success < percent_success) {

                        progress_current_success++;

                        yourOfferRing.setProgress(progress_current_success);
                        yourOfferRing.setOnProgressListener(new RingProgressBar.OnProgressListener() {
                            @Override
                            public void progressToComplete() {}
                        });
                    }

            }

            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations_gk);

        // Formats whole numbers with the locale's grouping separators and no decimals; the same
        // setup is repeated in each method that shows money.
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        this.playerName = findViewById(R.id.negotiations_playerName);
        this.playerPos = findViewById(R.id.negotiations_playerPos);
        this.playerValue = findViewById(R.id.negotiations_playeValue);
        this.playerSalary = findViewById(R.id.negotiations_playeSalary);
        this.oppositionTalk = findViewById(R.id.negotiations_oppositonTalk);
        this.hand_ball = findViewById(R.id.neg_player_hand);
        this.conc_ball = findViewById(R.id.neg_player_conc);
        this.aerial_ball = findViewById(R.id.neg_player_aer);
        this.offerValue = findViewById(R.id.negotiations_playerOffer);
        this.offered = findViewById(R.id.negotiations_playerOffered);
        this.userCash = findViewById(R.id.negotiations_cashAvailable);
        this.editText = findViewById(R.id.nego_editText);
        this.ball1 = findViewById(R.id.first_negotiation);
        this.ball2 = findViewById(R.id.second_negotiation);
        this.ball3 = findViewById(R.id.third_negotiation);
        this.bt_proposal = findViewById(R.id.bt_proposal);

        interestRing = findViewById(R.id.negotiations_progress_bar_interest);
        yourOfferRing = findViewById(R.id.negotiations_progress_bar_yourOffer);
        teamBadge = findViewById(R.id.negotiations_teamBadge);
        teamName = findViewById((R.id.negotiations_team_name));
        
        // A missing extra yields player id 0.
        this.id_player = getIntent().getIntExtra("player_id",0);

        SQLHandler_info dbHandler_info = new SQLHandler_info(this);
        this.id_user = dbHandler_info.getPlayerId ();
        dbHandler_info.close();

        // Rival bids must be read before interestCalculus, which uses numOffers and maxCPUoffer;
        // the maximum is queried only when at least one bid exists.
        SQLHandler_transferCentre dbHandler_tranfers = new SQLHandler_transferCentre(this);
        this.transfers = dbHandler_tranfers.getTransfersById(this.id_player);
        this.numOffers=transfers.size();
        if (numOffers > 0) {
            this.maxCPUoffer = dbHandler_tranfers.getMaxTransfersById(this.id_player);
        }
        dbHandler_tranfers.close();

        // Everything below reads this player, so it has to be loaded before any view is filled.
        SQLHandler_player dbHandler_player = new SQLHandler_player(this);
        this.player = dbHandler_player.getPlayerByID(this.id_player);
        dbHandler_player.close ();

        SQLHandler_team dbHandler_team = new SQLHandler_team(this);
        this.user_cash=dbHandler_team.getTeamCashByID(this.id_user);
        dbHandler_team.close();

        this.playerName.setText(this.player.getName());
        this.playerPos.setText(this.player.getPosicao_description(this));
        this.playerValue.setText(nf2.format(this.player.getValor()));
        this.playerSalary.setText(nf2.format(this.player.getSalario()));
        this.userCash.setText(nf2.format(this.user_cash));

        // Order matters: loadUIaboutOffer with round 0 creates the user's transfer entry, and
        // interestCalculus sets percent_interest and max_progress, which the thread below and
        // onWindowFocusChanged read.
        setBallColorsAndValues();
        loadUIaboutOffer();
        interestCalculus();
        getInfoSellerTeam();

        final int interestSteps = max_progress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One step every 25 ms. The step count is taken from max_progress before the
                // thread starts, and only the handler touches the views.
                for (int i = 0; i < interestSteps; i++) {
                    try {
                        Thread.sleep(25);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // Keeps offer and its formatted label in step with the typed text.
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String  offer = editText.getText().toString();
                NumberFormat nf2 = NumberFormat.getInstance();
                nf2.setMaximumFractionDigits(0);
                nf2.setMinimumFractionDigits(0);

                // Empty text blanks the label but keeps the previous offer, so the button still
                // checks the last parsed value.
                if (editText.getText().length() == 0) {
                    offerValue.setText("");
                } else {
                    // The round trip through Integer drops leading zeros, so "0050" shows as 50.
                    // Input that does not fit in an int is rejected by dropping the last character.
                    try {
                        offer = String.valueOf(Integer.valueOf(offer));
                    } catch (NumberFormatException e) {
                        // Deleting from the Editable fires this watcher again with the shorter
                        // text; for example 3000000000 is above 2147483647, becomes 300000000, and
                        // that parses.
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                    PlayerNegotiations_GK.this.offer = Integer.valueOf(offer);
                    offerValue.setText(nf2.format( Integer.valueOf(offer) ) );
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Only the first focus clears the box; later focuses keep what was typed.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isFirstTimeGetFocused) {
                    editText.getText().clear();
                    isFirstTimeGetFocused = false;
                }

            }
        });

        bt_proposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example with value 1,000,000 and cash 5,000,000: a bid of 800,000 shows the
                // below-value alert, 6,000,000 shows the cash alert, and 2,000,000 reaches the
                // confirmation dialog.
                if (offer < player.getValor()) {
                    showPopUpInvalid();
                }
                else if(offer > user_cash){
                    showPopUpInvalid2();
                }
                else{
                    showPopUpGoodToGo();
                }


            }
        });

    }

    /**
     * Non-cancelable alert quoting the player's value; Ok only closes it and no state changes.
     */
    private void showPopUpInvalid(){

        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_0)+ nf2.format(player.getValor()));
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Non-cancelable alert quoting the user's cash; Ok only closes it and no state changes.
     */
    private void showPopUpInvalid2(){

        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_1)+nf2.format(user_cash)+".");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Confirmation dialog with two variants chosen by round: before round 3 the bid can be
     * proposed or made final, afterwards it can only be made final.
     */
    private void showPopUpGoodToGo(){

        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        if (round < 3){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2) + nf2.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName()+"?");
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            // Proposing counts a round, re-rates the bid and keeps the talks open.
            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    advanceRound();
                    dialog.cancel();
                }
            });
            // Making the bid final ends the talks at once, whatever the round.
            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    endNegotiations();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        else {
            // From round 3 on, the only way forward is the final offer.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2) + nf2.format(offer) + getResources().getString(R.string.negotiations_popup_3) + player.getName()+"?");
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    endNegotiations();
                    dialog.cancel();
                }
            });

            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();

        }
    }

    /**
     * Shows the selling team's name and badge; getIdentifier returns 0 when no drawable has the
     * stored badge name, so that name has to match a drawable resource.
     */
    private void getInfoSellerTeam() {

        SQLHandler_team db = new SQLHandler_team(this);
        String nameTeam = db.getTeamNameByID(this.player.getId_team());
        this.teamName.setText(nameTeam);
        String badge=db.getTeamBadgeByID(this.player.getId_team());
        Resources resources = getResources();
        final int resourceId = resources.getIdentifier(badge, "drawable",
                getPackageName());
        this.teamBadge.setImageDrawable(resources.getDrawable(resourceId));
        db.close();

    }

    private void endNegotiations(){
        // The final bid also counts as a round, and the flag lets onBackPressed leave without
        // asking.
        this.round++;
        this.isOfferOfficial = true;
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        // Target is maxCPUoffer times a factor in [0.9, 1.1), rounded, and raised to at least the
        // player's value. For example, max bid 2,000,000 with a draw of 0.5 gives 0.1 + 0.9 = 1.0,
        // so the target is 2,000,000; a max of 0 gives 0, which is then raised to the value.
        if (!this.isFakeOfferCalculated) {
            Double uncertainty = Math.random() / 5;
            this.fakeOffer = (int) Math.round(this.maxCPUoffer * (uncertainty + 0.9));
            if (this.fakeOffer < player.getValor()) this.fakeOffer = player.getValor();
            this.isFakeOfferCalculated = true;
        }

        // Disabled so no further bid can be sent after the final one.
        this.bt_proposal.setClickable(false);
        this.bt_proposal.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_disabled));

        SQLHandler_transferCentre dbHandler_tranfers = new SQLHandler_transferCentre(this);
        // Writes the bid into the user's transfer entry for this player, the entry created by
        // loadUIaboutOffer in round 0.
        dbHandler_tranfers.updateProposal(this.player.getId_jog(),this.id_user,this.offer);
        dbHandler_tranfers.close();

        SQLHandler_team dbHandler_team = new SQLHandler_team(this);
        // Both the label and the stored cash become user_cash minus the bid; the user_cash field
        // itself keeps its old value.
        this.userCash.setText(nf2.format(this.user_cash-this.offer));
        dbHandler_team.setCash(this.user_cash-this.offer,this.id_user);
        dbHandler_team.close();
        // Chance of success is the normal CDF at the bid, with mean equal to the target and
        // standard deviation 30% of it. For example, target 1,000,000 and bid 1,300,000 give z =
        // 1, a CDF of 0.8413 and 84%; a bid equal to the target gives 50%.
        NormalDistribution normal = new NormalDistribution(this.fakeOffer, this.fakeOffer*0.3);
        double prob = normal.cumulativeProbability(this.offer);
        this.percent_success = (int) Math.round(prob*100);
        this.progress_current_success = 0;
        this.max_progress=this.percent_success;


        // Clearing fires the watcher, which blanks the label; the label is filled with the final
        // bid again a few lines below.
        editText.getText().clear();

        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        offered.setText("-");
        offerValue.setText(nf2.format( this.offer ) );

        // Posts one step every 25 ms, up to max_progress times, to fill the success ring.
        Runnable progressRunnable2 = new Runnable() {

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

        }};

        new Thread(progressRunnable2).start();

        // The final remark replaces any earlier seller remark.
        oppositionTalk.animateText(getResources().getString(R.string.negotiations_rival_final));

    }

    /**
     * round is increased first so loadUIaboutOffer lights one more ball, then the bid is rated;
     * clearing the box blanks the label through the watcher, so both labels are set again
     * afterwards.
     */
    private void advanceRound() {
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);
        this.round++;
        loadUIaboutOffer();
        sucessCalculus();
        editText.getText().clear();
        offered.setText(nf2.format( this.offer ) );
        offerValue.setText(nf2.format( this.offer ) );

    }

    /**
     * Rates the current bid after a proposed round and refreshes the seller remark; the target
     * draw is shared with endNegotiations through isFakeOfferCalculated.
     */
    private void sucessCalculus() {

        if (!this.isFakeOfferCalculated) {
            Double uncertainty = Math.random() / 5;
            this.fakeOffer = (int) Math.round(this.maxCPUoffer * (uncertainty + 0.9));
            if (this.fakeOffer < player.getValor()) this.fakeOffer = player.getValor();
            this.isFakeOfferCalculated=true;
        }

        NormalDistribution normal = new NormalDistribution(this.fakeOffer, this.fakeOffer*0.3);
        double prob = normal.cumulativeProbability(this.offer);
        this.percent_success = (int) Math.round(prob*100);
        this.progress_current_success = 0;
        this.max_progress=this.percent_success;

        Runnable progressRunnable2 = new Runnable() {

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

        }};

        // Each rating starts its own thread, and it shares max_progress and the handler with any
        // earlier ring thread.
        new Thread(progressRunnable2).start();

        // The remark is picked from the same offer that was just rated.
        this.updateSellerTalk();

    }

    /**
     * Picks a seller remark from the bid compared with the highest rival bid; a random draw
     * selects one of three phrasings for each of four tiers.
     */
    public void updateSellerTalk() {

        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);
        double v = Math.random();

        // Done in doubles; with no rival bids maxCPUoffer is 0, so any positive bid gives an
        // infinite ratio and lands in the top tier.
        Double ratioCurrOfferAndMax = (double) this.offer / (double) this.maxCPUoffer;
        // Example: bid 1,200,000, max 1,000,000 and uncertainty 0.05 give 1.2 - 0.07 + 0.05 =
        // 1.18, which falls in the (0.85, 1.35] tier.
        ratioCurrOfferAndMax=ratioCurrOfferAndMax-0.07+this.uncertainty;
        String message = "";

        // v above 0.667, below 0.333, or in between picks the phrasing set; inside each set the
        // tiers are above 1.35, (0.85, 1.35], (0.75, 0.85] and 0.75 or less.
        if (v > 0.667 ) {
            if (ratioCurrOfferAndMax > 1.35) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_0)+ nf2.format( this.offer ) +getResources().getString(R.string.negotiations_rival_updatetalk_1);
            }
            else if (ratioCurrOfferAndMax <= 1.35 && ratioCurrOfferAndMax > 0.85) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_2);
            }
            else if (ratioCurrOfferAndMax <= 0.85 && ratioCurrOfferAndMax > 0.75) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_3);
            }
            else {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_4);
            }

        }
        else if (v < 0.333 ){
            if (ratioCurrOfferAndMax > 1.35 ) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_5);
            }
            else if (ratioCurrOfferAndMax <= 1.35 && ratioCurrOfferAndMax > 0.85) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_6)+player.getName()+getResources().getString(R.string.negotiations_rival_updatetalk_7);
            }
            else if (ratioCurrOfferAndMax <= 0.85 && ratioCurrOfferAndMax > 0.75) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_8);
            }
            else {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_9);
            }

        }
        else {
            if (ratioCurrOfferAndMax > 1.35 ) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_10);
            }
            else if (ratioCurrOfferAndMax <= 1.35 && ratioCurrOfferAndMax > 0.85) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_11)+player.getName()+".";
            }
            else if (ratioCurrOfferAndMax <= 0.85 && ratioCurrOfferAndMax > 0.75) {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_12);
            }
            else {
                message=getResources().getString(R.string.negotiations_rival_updatetalk_13);
            }
        }

        this.oppositionTalk.animateText(message);

    }

    /**
     * Derives the seller's starting interest from how far the highest rival bid exceeds the
     * player's value and from how many rival bids exist. Example: max 1,500,000 over value
     * 1,000,000 gives index 1.5 and factor 2.25; with 2 bids and a base of 3, (3 + 2.8) × 2.25 ×
     * 1.5 = 19.575, which rounds to 20.
     */
    private void interestCalculus() {

        double index = (double) this.maxCPUoffer / (double) this.player.getValor();
        this.indexOffer = index;
        double factor;
        if (index <= 1.2) {
            factor = 1;
        } else if (index > 1.2 && index <= 1.4) {
            factor = 1.65;
        } else if (index > 1.4 && index <= 1.6) {
            factor = 2.25;
        } else if (index > 1.6 && index <= 1.8) {
            factor = 3.30;
        } else if (index > 1.8 && index <= 2.0) {
            factor = 4.60;
        } else if (index > 2.0 && index <= 2.2) {
            factor = 6.50;
        } else if (index > 2.2 && index <= 2.4) {
            factor = 8.50;
        } else if (index > 2.4 && index <= 2.6) {
            factor = 11.2;
        } else if (index > 2.6 && index <= 2.8) {
            factor = 15.2;
        } else {
            factor = 18;
        }

        // Base value: random/20 × 100 lies in [0, 5), plus 1, so after rounding it is 1 to 6.
        this.percent_interest = (int) Math.round (Math.random()/20.0 *100+1.0);


        // With no rival bids the index is 0 and the factor is 1, so the interest ends between 3
        // and 10.
        if (this.numOffers==0){
            this.percent_interest=(int) Math.round((this.percent_interest + 0.8) * factor*1.5);
        }
        else if (this.numOffers>=1 && this.numOffers<=3){
            this.percent_interest=(int) Math.round((this.percent_interest + 2.8) * factor*1.5);
        }
        else if (this.numOffers>=4 && this.numOffers<=6){
            this.percent_interest=(int) Math.round((this.percent_interest + 3.2) * factor*1.5);
        }
        else if (this.numOffers>=7 && this.numOffers<=10){
            this.percent_interest=(int) Math.round((this.percent_interest + 3.5) * factor*1.5);
        }
        else if (this.numOffers>=11 && this.numOffers<=15){
            this.percent_interest=(int) Math.round((this.percent_interest + 3.8) * factor*1.5);
        }
        else {
            this.percent_interest=(int) Math.round((this.percent_interest + 4.1) * factor*1.5);

        }

        // Results above 98 are replaced by 100 minus a rounded value in 0 to 7, so they land
        // between 93 and 100.
        if (this.percent_interest > 98 ) {
            this.percent_interest = 100 - (int) Math.round (Math.random()/15.0*100);
        }
        // The onCreate thread takes its step count from here.
        this.max_progress=this.percent_interest;


    }

    /**
     * Shows the three current skill values and colors each circle by band: 25 or less, above 25 to
     * 45, above 45 to 65, above 65 to 79, above 79 to 90, and above 90.
     */
    private void setBallColorsAndValues(){
        NumberFormat nf2 = NumberFormat.getInstance();
        nf2.setMaximumFractionDigits(0);
        nf2.setMinimumFractionDigits(0);

        hand_ball.setText( String.valueOf(nf2.format( this.player.getHandling_now())));
        conc_ball.setText( String.valueOf(nf2.format( this.player.getConcentration_now())));
        aerial_ball.setText( String.valueOf(nf2.format( this.player.getAerial_now())));


        if (player.getHandling_now()<=25) {
            this.hand_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        }
        else if (player.getHandling_now()>25 && player.getHandling_now()<=45) {
            this.hand_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        }
        else if (player.getHandling_now()>45 && player.getHandling_now()<=65) {
            this.hand_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        }
        else if (player.getHandling_now()>65 && player.getHandling_now()<=79) {
            this.hand_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        }
        else if (player.getHandling_now()>79 && player.getHandling_now()<=90) {
            this.hand_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else {
            this.hand_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
        }

        if (player.getConcentration_now()<=25) {
            this.conc_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        }
        else if (player.getConcentration_now()>25 && player.getConcentration_now()<=45) {
            this.conc_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        }
        else if (player.getConcentration_now()>45 && player.getConcentration_now()<=65) {
            this.conc_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        }
        else if (player.getConcentration_now()>65 && player.getConcentration_now()<=79) {
            this.conc_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        }
        else if (player.getConcentration_now()>79 && player.getConcentration_now()<=90) {
            this.conc_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else {
            this.conc_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
        }

        if (player.getAerial_now()<=25) {
            this.aerial_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_red));
        }
        else if (player.getAerial_now()>25 && player.getAerial_now()<=45) {
            this.aerial_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        }
        else if (player.getAerial_now()>45 && player.getAerial_now()<=65) {
            this.aerial_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        }
        else if (player.getAerial_now()>65 && player.getAerial_now()<=79) {
            this.aerial_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        }
        else if (player.getAerial_now()>79 && player.getAerial_now()<=90) {
            this.aerial_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        }
        else {
            this.aerial_ball.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));
        }

    }


    /**
     * Lights one circle per completed round, with all three from round 3 on. Only round 0 resets
     * the offered label and makes sure the user has a transfer entry for this player.
     */
    private void loadUIaboutOffer(){
        if (this.round ==0){
            this.ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
            this.ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
            this.ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));

            this.offered.setText(getResources().getString(R.string.None));

            SQLHandler_transferCentre dbHandler_tranfers = new SQLHandler_transferCentre(this);
            // Adds the entry, with 100 as the amount and the player's team, only when the ids
            // returned for the user do not already contain this player's id, so reopening the
            // screen does not add a duplicate.
            if (!dbHandler_tranfers.getPlayersBuyingIds(this.id_user).contains(this.player.getId_jog()))
                dbHandler_tranfers.addTransfer(this.player.getId_jog(),this.id_user,100,this.player.getId_team());
            dbHandler_tranfers.close();


        }

        else if (this.round ==1){
            this.ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            this.ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));
            this.ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));

        }

        else if (this.round ==2){
            this.ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            this.ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            this.ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp));

        }

        else{
            this.ball1.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            this.ball2.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));
            this.ball3.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_accent));


        }

    }

    /**
     * Picks the seller's greeting from the interest tiers above 75, (40, 75], (15, 40] and 15 or
     * less.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        String sentence="";

        if (this.percent_interest > 75 ){
            sentence=getResources().getString(R.string.negotiations_rival_firsttalk_0)+player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_1);
        }
        else if (this.percent_interest > 40 && this.percent_interest <= 75){
            sentence=getResources().getString(R.string.negotiations_rival_firsttalk_0)+getResources().getString(R.string.negotiations_rival_firsttalk_2)+player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_3);
        }
        else if (this.percent_interest > 15 && this.percent_interest <= 40){
            sentence=getResources().getString(R.string.negotiations_rival_firsttalk_4)+player.getName()+getResources().getString(R.string.negotiations_rival_firsttalk_5);
        }
        else{
            sentence=getResources().getString(R.string.negotiations_rival_firsttalk_6)+player.getName()+ getResources().getString(R.string.negotiations_rival_firsttalk_7);
        }

        // The flag is set on every call, including a loss of focus, so the greeting appears only
        // if the first call arrives with focus.
        if (hasFocus && !this.firstSentenceWritten) {
            this.oppositionTalk.animateText(sentence);
        }
        

        this.firstSentenceWritten=true;

    }

    @Override
    public void onBackPressed() {

        // Before a final offer, leaving asks for confirmation, and Yes runs the default back
        // action; after a final offer the screen closes directly.
        if (!this.isOfferOfficial) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0)+player.getName()+ getResources().getString(R.string.negotiations_rival_exittalk_1));
            builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    dialog.cancel();
                }
            });

            builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    PlayerNegotiations_GK.super.onBackPressed();
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            super.onBackPressed();
        }
    }
}
