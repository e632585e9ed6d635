/*
 * Shows a computer team's bid for one of the user's players after a match, and lets the user
 * accept or reject it. onCreate reads the buyer team id, the player id and the user team id from
 * the launching Intent. It then loads the player and both teams through the SQLHandler database
 * helpers and fills the profile, attribute and offer views. getOffer draws the bid once at random
 * and the result is kept in a field, so the amount shown is the amount used if the sale goes
 * through. Both buttons open a confirmation dialog: accepting runs sellPlayer, which moves the
 * player and updates cash, transfer totals, histories and the lineup, and either confirmed choice
 * then opens PosMatchNews and finishes this screen.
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

/**
 * The activity is its own click listener for both buttons; onClick tells them apart by comparing
 * the view reference.
 */
public class PosMatchPlayerOffer extends AppCompatActivity implements View.OnClickListener {

    protected TextView playerSalary, playerValue, teamName, posPlayer, nationality, playerStars, namePlayer;
    protected ImageView teamBadge, flag;
    protected TextView pace_ball, skl_ball, phy_ball, atk_ball, pass_ball, def_ball, def_WR, off_WR, fitness_label, morale_label;
    /**
     * Loaded once in onCreate by getPlayer. getInfoTeam, every UI setter, getOffer and sellPlayer
     * all dereference it, so it must be set before any of them run.
     */
    private Player player;
    private Drawable playerTeamBadge, playerTeamBadge_rival;
    private String playerTeamName, playerTeamName_rival;
    /**
     * id_team_buyer, id_player and userTeam_id come from Intent extras and each defaults to 0 when
     * its extra is absent; div_buyer is read from the team table in getInfoTeam.
     */
    private int id_team_buyer, div_buyer, id_player, userTeam_id;
    /**
     * The buyer's cash as read when the screen opens. getOffer divides it by the player value to
     * pick a bid tier, while sellPlayer rereads the buyer's cash from the database before
     * subtracting the fee.
     */
    private long cash_buyer;
    /**
     * Set only by setOfferUI. sellPlayer uses this stored value instead of calling getOffer again,
     * because each call draws a new random number and could give a different amount from the one
     * the user accepted.
     */
    private long offer;
    protected Button bt_yes, bt_no;
    protected TextView offerValue, teamName_rival, teamDivision_rival;
    protected ImageView teamBadge_rival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait also means turning the device causes no configuration change, so
        // onCreate does not run again and draw a second, different offer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pos_match_player_offer);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        /* Get Info */
        Intent intent = getIntent();
        // With a missing extra the value falls back to 0, and every later query then looks up id
        // 0.
        id_team_buyer = intent.getIntExtra("id_team_buyer", 0);
        id_player = intent.getIntExtra("id_player_sell", 0);
        userTeam_id = intent.getIntExtra("userTeam_id", 0);

        // Must run after the ids above are read and before getInfoTeam and the UI setters, which
        // all use player.
        getPlayer();

        /* Utilities */
        fitness_label = (TextView) findViewById(R.id.player_fitness);
        morale_label = (TextView) findViewById(R.id.player_morale);

        /* Attributes */
        def_ball = (TextView) findViewById(R.id.player_defending);
        pass_ball = (TextView) findViewById(R.id.player_passing);
        atk_ball = (TextView) findViewById(R.id.player_attacking);
        skl_ball = (TextView) findViewById(R.id.player_skill);
        phy_ball = (TextView) findViewById(R.id.player_phy);
        pace_ball = (TextView) findViewById(R.id.player_pace);
        def_WR = (TextView) findViewById(R.id.def_workrate);
        off_WR = (TextView) findViewById(R.id.off_workrate);

        /* Player data */
        namePlayer = (TextView) findViewById(R.id.player_name);
        teamName = (TextView) findViewById(R.id.player_team_name);
        posPlayer = (TextView) findViewById(R.id.player_position);
        playerStars = (TextView) findViewById(R.id.player_stars);
        nationality = (TextView) findViewById(R.id.player_nation);
        teamBadge = (ImageView) findViewById(R.id.player_teamBadge);
        flag = (ImageView) findViewById(R.id.player_flag);
        playerValue = (TextView) findViewById(R.id.player_value);
        playerSalary = (TextView) findViewById(R.id.player_salary);

        /* Offer data */
        teamName_rival = (TextView) findViewById(R.id.offer_team_name);
        teamDivision_rival = (TextView) findViewById(R.id.offer_team_div);
        offerValue = (TextView) findViewById(R.id.offer_value);
        teamBadge_rival = (ImageView) findViewById(R.id.offer_teamBadge);


        /* Buttons */
        bt_yes = (Button) findViewById(R.id.bt_yes);
        bt_no = (Button) findViewById(R.id.bt_no);

        // Both buttons share this activity's onClick.
        bt_yes.setOnClickListener(this);
        bt_no.setOnClickListener(this);

        /* Get team data */
        getInfoTeam();

        /* Update UI */
        setProfileUI();
        setAttributesUI();
        setOfferUI();
    }

    /**
     * Shows the buyer's badge, name and division, then draws the bid and displays it. The division
     * label is the localized Division string followed by the formatted number, so division 2 is
     * shown as that string plus "2".
     */
    private void setOfferUI(){
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        teamBadge_rival.setImageDrawable(playerTeamBadge_rival);
        teamName_rival.setText(playerTeamName_rival);
        String newString = getResources().getString(R.string.Division) + nf.format(div_buyer);
        teamDivision_rival.setText(newString);

        // The only call to getOffer; the result stays in offer for sellPlayer.
        offer = getOffer();
        offerValue.setText(nf.format(offer));

    }

    /**
     * Builds the bid as a multiple of the player's value. A value band and a cash tier pick a row
     * of three multipliers, a random draw picks one of them, a star discount is applied, a 1.45×
     * floor is enforced and the result is rounded. Example: value 5,000,000 with buyer cash
     * 20,000,000 gives a ratio of 4.0 and so the fourth-from-top tier; chance 0.5 picks 2.05 for
     * 10,250,000; 3.0 stars takes 10% off, leaving 9,225,000; this is above the 7,250,000 floor
     * and rounds to 9,230,000.
     */
    private long getOffer(){
        double offerX = 0;
        double chance = Math.random();

        // Players valued under 8,000,000 and those at or above it use separate tables. Only the
        // lowest row (1.55/1.45/1.65 against 1.45/1.65/1.85) and the top row (2.05/2.35/2.65
        // against 2.25/2.45/2.65) differ; the two middle rows are the same.
        if (player.getValor() < 8000000) {
            // The buyer's cash divided by the player value picks the row: below 3.5, below 4.0,
            // below 4.5, or otherwise the top row. The cast to double keeps the fraction, so
            // 17,000,000 over 5,000,000 gives 3.4 rather than 3.
            if (((double) cash_buyer / player.getValor()) < 3.5) {
                // Math.random returns a value in [0, 1). Below 0.33 picks the first multiplier,
                // below 0.67 the second and anything else the third, so each has roughly a
                // one-third chance.
                if (chance < 0.33) {
                    offerX = player.getValor() * 1.55;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 1.45;
                } else {
                    offerX = player.getValor() * 1.65;
                }
            } else if (((double) cash_buyer / player.getValor()) < 4.0) {
                if (chance < 0.33) {
                    offerX = player.getValor() * 1.65;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 1.85;
                } else {
                    offerX = player.getValor() * 2.05;
                }
            } else if (((double) cash_buyer / player.getValor()) < 4.5) {
                if (chance < 0.33) {
                    offerX = player.getValor() * 1.85;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 2.05;
                } else {
                    offerX = player.getValor() * 2.25;
                }
            } else {
                if (chance < 0.33) {
                    offerX = player.getValor() * 2.05;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 2.35;
                } else {
                    offerX = player.getValor() * 2.65;
                }
            }
        } else {
            if (((double) cash_buyer / player.getValor()) < 3.5) {
                if (chance < 0.33) {
                    offerX = player.getValor() * 1.45;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 1.65;
                } else {
                    offerX = player.getValor() * 1.85;
                }
            } else if (((double) cash_buyer / player.getValor()) < 4.0) {
                if (chance < 0.33) {
                    offerX = player.getValor() * 1.65;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 1.85;
                } else {
                    offerX = player.getValor() * 2.05;
                }
            } else if (((double) cash_buyer / player.getValor()) < 4.5) {
                if (chance < 0.33) {
                    offerX = player.getValor() * 1.85;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 2.05;
                } else {
                    offerX = player.getValor() * 2.25;
                }
            } else {
                if (chance < 0.33) {
                    offerX = player.getValor() * 2.25;
                } else if (chance < 0.67) {
                    offerX = player.getValor() * 2.45;
                } else {
                    offerX = player.getValor() * 2.65;
                }
            }
        }

        // A rating of at most 2 stars cuts the bid by 20%, above 2 and up to 3 stars cuts it by
        // 10%, and above 3 stars leaves it unchanged. For example, a 10,000,000 bid for a 2.5-star
        // player becomes 9,000,000.
        if ((player.getStars() <= 2.0d)) {
            offerX *= 0.80;
        } else if ((player.getStars() <= 3.0d)) {
            offerX *= 0.90;
        }

        // The floor is applied after the discount. A 2-star player drawing 1.45 would drop to
        // 1.16× the value and is lifted back to 1.45×. Rounding happens after this step, so the
        // returned amount can end up to 5,000 below the floor.
        if (offerX < player.getValor() * 1.45) {
            offerX = player.getValor() * 1.45;
        }

        // Round to the nearest 10000
        long roundedoffer = Math.round(offerX / 10000.0) * 10000;

        return roundedoffer;
    }

    /**
     * Fills the player card from the loaded player and from the team name and badge prepared by
     * getInfoTeam: name, nationality, position, value and salary as whole numbers, the star rating
     * as icon glyphs, and a flag resolved through the nationality table.
     */
    private void setProfileUI(){

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // The three star strings are icon characters from string resources. They only appear as
        // stars once this asset typeface is set on the label.
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        String star = getString(R.string.font_awesome_empty_stars_icon);
        String star_half = getString(R.string.font_awesome_half_stars_icon);
        String star_full = getString(R.string.font_awesome_full_stars_icon);
        playerStars.setTypeface(font);

        // Name
        namePlayer.setText(player.getName());

        // Nationality
        nationality.setText(player.getNacionality());

        // Pos
        posPlayer.setText(player.getPosicao_description2(this));

        // TeamBadge
        teamBadge.setImageDrawable(playerTeamBadge);

        // TeamName
        teamName.setText(playerTeamName);

        // Value
        playerValue.setText(nf.format(player.getValor()));

        // Salary
        playerSalary.setText(nf.format(player.getSalario()));

        // Stars
        if (player.getStars() == 1.0) {
            // Ratings are compared exactly with nine values, 1.0 to 5.0 in half steps. Each is
            // drawn as five glyphs: full stars, then at most one half star, then empty ones. Any
            // other value, such as 0 or 2.25, leaves the label text as the layout set it.
            playerStars.setText(star_full + star + star + star + star);
        } else if (player.getStars() == 2.0) {
            playerStars.setText(star_full + star_full + star + star + star);
        } else if (player.getStars() == 3.0) {
            playerStars.setText(star_full + star_full + star_full + star + star);
        } else if (player.getStars() == 4.0) {
            playerStars.setText(star_full + star_full + star_full + star_full + star);
        } else if (player.getStars() == 5.0) {
            playerStars.setText(star_full + star_full + star_full + star_full + star_full);
        } else if (player.getStars() == 1.5) {
            playerStars.setText(star_full + star_half + star + star + star);
        } else if (player.getStars() == 2.5) {
            playerStars.setText(star_full + star_full + star_half + star + star);
        } else if (player.getStars() == 3.5) {
            playerStars.setText(star_full + star_full + star_full + star_half + star);
        } else if (player.getStars() == 4.5) {
            playerStars.setText(star_full + star_full + star_full + star_full + star_half);
        }

        // Flag
        SQLHandler_nacionality sqlHandler_nacionality = new SQLHandler_nacionality(this);
        // The nationality table maps the player's nationality to the name of a drawable, which is
        // then resolved by name at run time.
        String flag_name = sqlHandler_nacionality.getPNG(player.getNacionality());
        sqlHandler_nacionality.close();

        Resources res = getResources();
        // getIdentifier returns 0 when no drawable has that name, and Resources.getDrawable then
        // throws Resources.NotFoundException. Every nationality therefore needs a matching
        // drawable.
        int id = res.getIdentifier(flag_name, "drawable", getPackageName());
        Drawable flag_d = res.getDrawable(id);

        flag.setVisibility(View.VISIBLE);
        flag.setImageDrawable(flag_d);

    }

    /**
     * Writes the six attribute values with a colour band each, the two work-rate labels, and the
     * morale and fitness labels. It then starts the thread that animates the fitness percentage
     * through mHandler.
     */
    private void setAttributesUI(){

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        //SET THE BALL ATTRIBUTES
        def_ball.setText(nf.format(player.getDefence_now()));
        pass_ball.setText(nf.format(player.getPassing_now()));
        atk_ball.setText(nf.format(player.getAttacking_now()));
        skl_ball.setText(nf.format(player.getSkill_now()));
        phy_ball.setText(nf.format(player.getPhysical_now()));
        pace_ball.setText(nf.format(player.getPace_now()));

        //Set the colours passing
        if (player.getPassing_now() <= 25) {
            // Every attribute uses the same six bands: up to 25 red, above 25 to 45 lessred, above
            // 45 to 65 lessgreen, above 65 to 79 green, above 79 to 90 lessdarkgreen, and above 90
            // darkgreen. For example, passing 70 gets the green circle. The lower bound in each
            // else-if is already guaranteed by the branches before it.
            pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if ((player.getPassing_now() > 25) && (player.getPassing_now() <= 45)) {
            pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if ((player.getPassing_now() > 45) && (player.getPassing_now() <= 65)) {
            pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if ((player.getPassing_now() > 65) && (player.getPassing_now() <= 79)) {
            pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if ((player.getPassing_now() > 79) && (player.getPassing_now() <= 90)) {
            pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else pass_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        //Set the colours def
        if (player.getDefence_now() <= 25) {
            def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if ((player.getDefence_now() > 25) && (player.getDefence_now() <= 45)) {
            def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if ((player.getDefence_now() > 45) && (player.getDefence_now() <= 65)) {
            def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if ((player.getDefence_now() > 65) && (player.getDefence_now() <= 79)) {
            def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if ((player.getDefence_now() > 79) && (player.getDefence_now() <= 90)) {
            def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else def_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        //Set the colours atk
        if (player.getAttacking_now() <= 25) {
            atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if ((player.getAttacking_now() > 25) && (player.getAttacking_now() <= 45)) {
            atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if ((player.getAttacking_now() > 45) && (player.getAttacking_now() <= 65)) {
            atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if ((player.getAttacking_now() > 65) && (player.getAttacking_now() <= 79)) {
            atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if ((player.getAttacking_now() > 79) && (player.getAttacking_now() <= 90)) {
            atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else atk_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        //Set the colours skl
        if (player.getSkill_now() <= 25) {
            skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if ((player.getSkill_now() > 25) && (player.getSkill_now() <= 45)) {
            skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if ((player.getSkill_now() > 45) && (player.getSkill_now() <= 65)) {
            skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if ((player.getSkill_now() > 65) && (player.getSkill_now() <= 79)) {
            skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if ((player.getSkill_now() > 79) && (player.getSkill_now() <= 90)) {
            skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else skl_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        //Set the colours phy
        if (player.getPhysical_now() <= 25) {
            phy_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if ((player.getPhysical_now() > 25) && (player.getPhysical_now() <= 45)) {
            phy_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if ((player.getPhysical_now() > 45) && (player.getPhysical_now() <= 65)) {
            phy_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if ((player.getPhysical_now() > 65) && (player.getPhysical_now() <= 79)) {
            phy_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if ((player.getPhysical_now() > 79) && (player.getPhysical_now() <= 90)) {
            phy_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else phy_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        //Set the colours pace
        if (player.getPace_now() <= 25) {
            pace_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        } else if ((player.getPace_now() > 25) && (player.getPace_now() <= 45)) {
            pace_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        } else if ((player.getPace_now() > 45) && (player.getPace_now() <= 65)) {
            pace_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        } else if ((player.getPace_now() > 65) && (player.getPace_now() <= 79)) {
            pace_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        } else if ((player.getPace_now() > 79) && (player.getPace_now() <= 90)) {
            pace_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        } else pace_ball.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        // Set the def wr
        if (player.getDefensive_work_rate() == 1) {
            // A work rate of 1 or 2 gets the first or second label. Every other value, including
            // 0, falls to the third label in dark green.
            def_WR.setText(getResources().getString(R.string.workrate_0));
            def_WR.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        } else if (player.getDefensive_work_rate() == 2) {
            def_WR.setText(getResources().getString(R.string.workrate_1));
            def_WR.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
        } else {
            def_WR.setText(getResources().getString(R.string.workrate_2));
            def_WR.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }

        // Set the atk wr
        if (player.getAttacking_work_rate() == 1) {
            // Same mapping and colours as the defensive work rate above.
            off_WR.setText(getResources().getString(R.string.workrate_0));
            off_WR.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        } else if (player.getAttacking_work_rate() == 2) {
            off_WR.setText(getResources().getString(R.string.workrate_1));
            off_WR.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
        } else {
            off_WR.setText(getResources().getString(R.string.workrate_2));
            off_WR.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }

        // Morale percentage
        pMorale = (int) (Math.round((player.getMoral() - 0.80 )*100/0.40));

        // Set the fitness __ morale
        pFitness = (int)Math.round(player.getFitness());

        // pFitness is getFitness rounded to a whole number, with bands at 10-point steps: under 50
        // red, 50 to 59 lessred, up to 80 and above 89 darkgreen. The label text itself is written
        // later by the ring animation, not here.
        if (pFitness < 50){
            fitness_label.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        } else if (pFitness < 60){
            fitness_label.setTextColor(ContextCompat.getColor(this, R.color.ball_lessred));
        } else if (pFitness < 70){
            fitness_label.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
        } else if (pFitness < 80){
            fitness_label.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
        } else if (pFitness < 90){
            fitness_label.setTextColor(ContextCompat.getColor(this, R.color.ball_lessdarkgreen));
        } else{
            fitness_label.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }

        // pMorale rescales morale so that 0.80 maps to 0 and 1.20 to 100; for example, 1.0 gives
        // 0.20*100/0.40 = 50, which falls in the "OK" band. Values outside 0.80 to 1.20 go below 0
        // or above 100 and land in the end bands. The low-middle and high-middle bands reuse the
        // workrate_0 and workrate_2 strings, and the middle band uses the literal "OK".
        if (pMorale < 20){
            morale_label.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
            morale_label.setText(getResources().getString(R.string.morale_vlow));
        } else if (pMorale < 38){
            morale_label.setTextColor(ContextCompat.getColor(this, R.color.ball_lessred));
            morale_label.setText(getResources().getString(R.string.workrate_0));
        } else if (pMorale < 63){
            morale_label.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
            morale_label.setText("OK");
        } else if (pMorale < 81){
            morale_label.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
            morale_label.setText(getResources().getString(R.string.workrate_2));
        } else {
            morale_label.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
            morale_label.setText(getResources().getString(R.string.morale_vhigh));
        }

        // Run of fitness ring
        max_progress_ring = pFitness;
        // The worker thread sends one empty message every 20 ms, pFitness messages in total, so a
        // fitness of 80 counts up over about 1.6 seconds. No views are touched here; mHandler does
        // that. An interruption prints the stack trace, and the loop carries on with the next
        // message.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < max_progress_ring; i++) {
                    try {
                        Thread.sleep(20);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * The number of ticks the worker thread sends, copied from pFitness just before the thread
     * starts.
     */
    int max_progress_ring = 0;
    /**
     * The percentage currently shown in the fitness label. It starts at 0 and is only ever
     * incremented, by mHandler, up to pFitness.
     */
    int progress_current_fitness = 0;
    /**
     * Both are computed in setAttributesUI. pFitness also caps the ring counter, and pMorale only
     * chooses the morale band.
     */
    int pFitness, pMorale;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity, so these
     * setText calls run there and not on the worker thread. Each message with what 0 adds one
     * percent until the counter reaches pFitness; any further messages change nothing. Returning
     * true marks the message as handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (progress_current_fitness < pFitness) {

                    progress_current_fitness++;
                    String pprogress = Integer.toString(progress_current_fitness) + "%";
                    fitness_label.setText(pprogress);

                }
            }
            return true;
        }
    });

    /**
     * Uses id_player, so it must run after the Intent extras are read. It sets player for the rest
     * of the screen.
     */
    private void getPlayer() {
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        player = sqlHandler_player.getPlayerByID(id_player);
        sqlHandler_player.close();
    }

    /**
     * Reads both team names, the buyer's division and cash, and both badge names from one helper,
     * which is closed after the last read. Badges are resolved by drawable name, so a missing name
     * makes getDrawable throw Resources.NotFoundException, as with the flag.
     */
    private void getInfoTeam() {
        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);

        playerTeamName = sqlHandler_team.getTeamNameByID(player.getId_team());
        playerTeamName_rival = sqlHandler_team.getTeamNameByID(id_team_buyer);

        div_buyer = sqlHandler_team.getDivByID(id_team_buyer);
        cash_buyer = sqlHandler_team.getTeamCashByID(id_team_buyer);

        String playerTeamBadgePath = sqlHandler_team.getTeamBadgeByID(player.getId_team());
        String playerTeamBadgePath_rival = sqlHandler_team.getTeamBadgeByID(id_team_buyer);

        Resources res = getResources();
        int playerTeamBadgeResID = res.getIdentifier(playerTeamBadgePath, "drawable", getPackageName());
        int playerTeamBadgeResID_rival = res.getIdentifier(playerTeamBadgePath_rival, "drawable", getPackageName());

        playerTeamBadge = res.getDrawable(playerTeamBadgeResID);
        playerTeamBadge_rival = res.getDrawable(playerTeamBadgeResID_rival);

        sqlHandler_team.close();
    }

    /**
     * Confirmation for accepting the offer. Yes runs sellPlayer and then goToNews, so every
     * database write is done before this screen finishes. No only dismisses the dialog and leaves
     * both buttons usable.
     */
    private void showPopUp_yes(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.playerprofile_areyousuresell)  + player.getName() + "?");

        builder.setNegativeButton(getResources().getString(R.string.No),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });

        builder.setPositiveButton(getResources().getString(R.string.Yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        sellPlayer();
                        goToNews();

                        dialog.cancel();

                    }
                });

        // Back and outside taps do not close the dialog, so only its two buttons can.
        builder.setCancelable(false);

        builder.create().show();
    }

    /**
     * Confirmation for rejecting the offer. Yes makes no database change: the offer is dropped and
     * the news screen opens. No returns to this screen.
     */
    private void showPopUp_No(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.posMatchSell_0) + player.getName() + getResources().getString(R.string.posMatchSell_1));

        builder.setNegativeButton(getResources().getString(R.string.No),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });

        builder.setPositiveButton(getResources().getString(R.string.Yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        goToNews();

                        dialog.cancel();

                    }
                });

        builder.setCancelable(false);

        builder.create().show();
    }

    /**
     * Completes the sale at the stored offer. It moves the player to the buyer, credits the seller
     * and debits the buyer, and updates both teams' transfer totals and records. It then logs the
     * transfer and player history, resets harmony, takes the player out of the lineup and updates
     * both managers' counts and totals, and finally closes every helper it opened.
     */
    private void sellPlayer(){
        SQLHandler_transferCentre sqlHandler_transferCentre = new SQLHandler_transferCentre(this);
        SQLHandler_lineup sqlHandler_lineup = new SQLHandler_lineup(this);
        SQLHandler_player sqlHandler_player = new SQLHandler_player(this);
        SQLHandler_team sqlHandler_team = new SQLHandler_team(this);
        SQLHandler_manager sqlHandler_manager = new SQLHandler_manager(this);
        SQLHandler_transferHistory sqlHandler_transferHistory = new SQLHandler_transferHistory(this);
        SQLHandler_info sqlHandler_info = new SQLHandler_info(this);
        SQLHandler_player_history sqlHandler_player_history = new SQLHandler_player_history(this);

        // Read once; season goes into the transfer and player history rows and week into the
        // transfer history.
        int season = sqlHandler_info.getSeason();
        int week = sqlHandler_info.getWeek();

        // Change player owner
        sqlHandler_player.setIdTeam(player.getId_jog(), id_team_buyer);

        // Team seller
        long cash = sqlHandler_team.getTeamCashByID(userTeam_id);

        // Add cash
        sqlHandler_team.setCash(cash + offer, userTeam_id);

        // The seller's running totals. transfer_out gains the full fee narrowed to int, while
        // all_transfer_out gains the fee in millions with one decimal.
        int top_transfer_out = sqlHandler_team.getTopTransferOut(userTeam_id);
        int transfer_out = sqlHandler_team.getTransferOut(userTeam_id);
        double all_transfer_out = sqlHandler_team.getAllTransferOut(userTeam_id);

        // Example: an offer of 9,230,000 / 100000 = 92.3, which rounds to 92, and 92 / 10.0 adds
        // 9.2. The buyer total and both manager totals use the same formula.
        double all_transfer_out_new = all_transfer_out + (Math.round((double)offer/100000.0))/10.0;
        int newTransferOut = transfer_out + (int) offer;

        sqlHandler_team.setTransferOut(newTransferOut, userTeam_id);
        sqlHandler_team.setAllTransferOut(all_transfer_out_new, userTeam_id);

        // The record changes only when the fee is strictly greater, so a tie keeps the earlier
        // player id.
        if (offer > top_transfer_out) {
            sqlHandler_team.setTopTransferOut((int) offer, userTeam_id);
            sqlHandler_team.setTopTransferOut_id(player.getId_jog(), userTeam_id);
        }

        // Team buyer
        cash = sqlHandler_team.getTeamCashByID(id_team_buyer);

        // Subtract cash
        sqlHandler_team.setCash(cash - offer, id_team_buyer);

        // The buyer's totals mirror the seller's. Its cash was reread just above, so the debit
        // uses the current database value rather than cash_buyer.
        int top_transfer_in = sqlHandler_team.getTopTransferIn(id_team_buyer);
        int transfer_in = sqlHandler_team.getTransferIn(id_team_buyer);
        double all_transfer_in = sqlHandler_team.getAllTransferIn(id_team_buyer);

        double all_transfer_in_new = all_transfer_in + (Math.round((double)offer/100000.0))/10.0;
        int newTransferIn = transfer_in + (int) offer;

        sqlHandler_team.setTransferIn(newTransferIn, id_team_buyer);
        sqlHandler_team.setAllTransferIn(all_transfer_in_new, id_team_buyer);

        if (offer > top_transfer_in) {
            sqlHandler_team.setTopTransferIn((int) offer, id_team_buyer);
            sqlHandler_team.setTopTransferIn_id(id_player, id_team_buyer);
        }

        // Add to transfer history
        sqlHandler_transferHistory.addTransfer(season, week, userTeam_id, id_team_buyer, sqlHandler_player.getPlayerValor(id_player), (int) offer, id_player);

        // Player history: close the current team entry and add the new team
        sqlHandler_player_history.setActualToZero(id_player);
        // The current history entry is cleared first and then the entry for the new club is added,
        // with the season, fee and position.
        sqlHandler_player_history.addHistoryAfterTransfer(id_team_buyer, id_player, season, (int) offer, player.getPosicao_id());

        // Reset harmony
        sqlHandler_player.setHarmony(id_player, 0.0);

        // Delete player from lineup IF IS THE CASE
        HashMap<Integer, Integer> lineup = sqlHandler_lineup.getLineup();

        // Any slot holding this player is set to 0, and the whole map is then written back.
        // Changing values through entrySet during iteration is permitted for HashMap because it is
        // not a structural change.
        for (Map.Entry<Integer, Integer> entry : lineup.entrySet()) {
            if (entry.getValue() == id_player) entry.setValue(0);
        }

        sqlHandler_lineup.addLineup(lineup);

        // Manager transfer stats
        double all_transfer_in_manager = sqlHandler_manager.getAllTransferIn(id_team_buyer);
        // The buyer's manager gains one incoming player and the fee in millions; the seller's
        // manager below gains one outgoing player and the same amount.
        double all_transfer_in_new_manager = all_transfer_in_manager + (Math.round((double)offer/100000.0))/10.0;
        int newPlayerIn = sqlHandler_manager.getNPlayersIn(id_team_buyer) + 1;
        sqlHandler_manager.setNPlayersIn(newPlayerIn, id_team_buyer);
        sqlHandler_manager.setAllTransferIn(all_transfer_in_new_manager, id_team_buyer);

        double all_transfer_out_manager = sqlHandler_manager.getAllTransferOut(userTeam_id);
        double all_transfer_out_new_manager = all_transfer_out_manager + (Math.round((double)offer/100000.0))/10.0;
        int newPlayerOut = sqlHandler_manager.getNPlayersOut(userTeam_id) + 1;

        sqlHandler_manager.setNPlayersOut(newPlayerOut, userTeam_id);
        sqlHandler_manager.setAllTransferOut(all_transfer_out_new_manager, userTeam_id);

        sqlHandler_transferHistory.close();
        sqlHandler_manager.close();
        sqlHandler_player.close();
        sqlHandler_team.close();
        sqlHandler_info.close();
        sqlHandler_player_history.close();
        sqlHandler_lineup.close();
        sqlHandler_transferCentre.close();

    }

    /**
     * finish removes the offer screen, so Back from the news screen does not return to an offer
     * that has already been decided.
     */
    private void goToNews(){
        Intent goTo = new Intent(this, PosMatchNews.class);
        startActivity(goTo);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Two separate checks by reference; a click matches at most one of the buttons.
        if (v == bt_yes){
            showPopUp_yes();
        }
        if (v == bt_no){
            showPopUp_No();
        }
    }
}
