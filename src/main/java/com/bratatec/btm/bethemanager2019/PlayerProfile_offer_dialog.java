/*
 * Holds the six values passed to the constructor and draws them when the dialog is created, with
 * no title bar. Counts and money share one locale formatter with no decimals. The buying club's
 * name and badge come from the team handler, and only when there is at least one offer.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Shows the result of one offer round for a player the user listed: the round, how many offers
 * came in and the best one with its club, next to the player's value. PlayerProfile wires the
 * No, Yes and Refresh buttons itself.
 */
public class PlayerProfile_offer_dialog extends Dialog {

    /**
     * The owning activity, used for strings, resources and the team handler.
     */
    public Activity c;
    private int round, nOffers, id_team_buyer, playerValue, bestOffer;

    PlayerProfile_offer_dialog(Activity a, int round, int nOffers, int id_team_buyer, int playerValue, int bestOffer) {
        super(a);
        this.c = a;
        this.round = round;
        this.nOffers = nOffers;
        this.id_team_buyer = id_team_buyer;
        this.playerValue = playerValue;
        this.bestOffer = bestOffer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.player_offer_dialog);

        // Uses locale grouping with no decimals, so in an English locale 1500000 shows as
        // 1,500,000.
        NumberFormat formatter0 = NumberFormat.getInstance();
        formatter0.setMaximumFractionDigits(0);
        formatter0.setMinimumFractionDigits(0);

        ((TextView) findViewById(R.id.offer_round)).setText(formatter0.format(round) + "/3");
        ((TextView) findViewById(R.id.offer_number)).setText(formatter0.format(nOffers));
        ((TextView) findViewById(R.id.offer_player_value)).setText(formatter0.format(playerValue));

        TextView teamName = findViewById(R.id.offer_team_name);
        ImageView badge = findViewById(R.id.offer_teamBadge);
        TextView offerValue = findViewById(R.id.offer_value);
        // With no offers, the buyer id and best offer are not used: the badge and value are hidden
        // and a message takes the team name's place.
        if (nOffers == 0) {
            teamName.setText(c.getString(R.string.playerprofile_nooffers));
            badge.setVisibility(View.GONE);
            offerValue.setVisibility(View.GONE);
        } else {
            SQLHandler_team sqlHandler_team = new SQLHandler_team(c);
            teamName.setText(sqlHandler_team.getTeamNameByID(id_team_buyer));
            String png = sqlHandler_team.getTeamBadgeByID(id_team_buyer);
            sqlHandler_team.close();
            Resources res = c.getResources();
            // The badge is looked up by its stored drawable name within this app's package.
            badge.setImageDrawable(res.getDrawable(res.getIdentifier(png, "drawable", c.getPackageName())));
            offerValue.setText(formatter0.format(bestOffer));
        }
    }
}
