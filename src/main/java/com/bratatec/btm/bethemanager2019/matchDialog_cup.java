/*
 * Shows match statistics for two teams in a dialog. The caller passes names, possession shares,
 * attempts, cut counts (shown in the "clear" fields), goals, team ids and the minute reached, and
 * the constructor stores them. onCreate then binds them to the match_dialog layout. Badges are
 * looked up by team id through SQLHandler_team and resolved to drawable resources by name. The
 * title and button text depend on the end flag together with whether the minute is exactly 90 or
 * 120.
 */
package com.bratatec.btm.bethemanager2019;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

public class matchDialog_cup extends Dialog {

    public Activity c;
    public Dialog d;
    private int minutes;
    private String hName, aName;
    private double hPoss, aPoss;
    private int hAttempts, aAttempts, hCut, aCut, hGoals, aGoals, id_home, id_away;
    private ImageView homeBadge, awayBadge;
    private boolean isEndOfGame;

    /**
     * Only stores the values; views exist only after setContentView, so all lookups and binding
     * wait for onCreate.
     */
    matchDialog_cup(Activity a, boolean end, int id_home, int id_away, String hName, String aName, double hPoss, double aPoss, int hAttempts, int aAttempts,
                int hCut, int aCut, int hGoals, int aGoals, ImageView homeBadge, ImageView awayBadge, int minutes) {
        super(a);
        this.c = a;
        this.isEndOfGame = end;
        this.hName = hName;
        this.aName = aName;
        this.hPoss = hPoss;
        this.aPoss = aPoss;
        this.hAttempts = hAttempts;
        this.aAttempts = aAttempts;
        this.hCut = hCut;
        this.aCut = aCut;
        this.hGoals = hGoals;
        this.aGoals = aGoals;
        this.minutes = minutes;
        this.id_home = id_home;
        this.id_away = id_away;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.match_dialog);
        // Number Format
        NumberFormat formatter0 = NumberFormat.getInstance();
        // formatter0 prints whole counts and formatter1 always prints exactly one decimal; both
        // use the default locale's separators.
        formatter0.setMaximumFractionDigits(0);
        formatter0.setMinimumFractionDigits(0);
        NumberFormat formatter1 = NumberFormat.getInstance();
        formatter1.setMaximumFractionDigits(1);
        formatter1.setMinimumFractionDigits(1);
        // Findviews
        homeBadge = (ImageView) findViewById(R.id.match_badgeHome);
        awayBadge = (ImageView) findViewById(R.id.match_badgeAway);
        TextView homeName = (TextView) findViewById(R.id.match_nameHome);
        TextView awayName = (TextView) findViewById(R.id.match_nameAway);
        TextView homePoss = (TextView) findViewById(R.id.match_home_poss);
        TextView awayPoss = (TextView) findViewById(R.id.match_away_poss);
        TextView homeAttempts = (TextView) findViewById(R.id.match_home_attempts);
        TextView awayAttempts = (TextView) findViewById(R.id.match_away_attempts);
        TextView homeClear = (TextView) findViewById(R.id.match_home_clear);
        TextView awayClear = (TextView) findViewById(R.id.match_away_clear);
        TextView homeGoals = (TextView) findViewById(R.id.match_home_goals);
        TextView awayGoals = (TextView) findViewById(R.id.match_away_goals);
        final Button bt_popup = (Button) findViewById(R.id.bt_match_popup);

        TextView popup_title = (TextView) findViewById(R.id.paymentdiv_title);
        // Store format as string
        String home_pose;
        String away_pose;
        // Possession arrives as a fraction: 0.5437 × 1000 = 543.7, which rounds to 544, and 544 /
        // 10.00 gives 54.4, shown as "54.4%". Rounding to tenths first keeps the value at one
        // decimal before formatting.
        home_pose = formatter1.format(Math.round(hPoss * 1000.00) / 10.00) + "%";
        away_pose = formatter1.format(Math.round(aPoss * 1000.00) / 10.00) + "%";

        // Open Teams to get Badges
        SQLHandler_team dbC_t = new SQLHandler_team(c.getApplicationContext());
        Resources resources = c.getResources();
        String nameHome = dbC_t.getTeamBadgeByID(id_home);
        String nameAway = dbC_t.getTeamBadgeByID(id_away);
        // The badge string stored for the team must be the name of a drawable in this package,
        // because getIdentifier returns 0 when no resource has that name.
        final int resourceHome = resources.getIdentifier(nameHome, "drawable", c.getPackageName());
        final int resourceAway = resources.getIdentifier(nameAway, "drawable", c.getPackageName());
        Drawable ImgHome = resources.getDrawable(resourceHome);
        Drawable ImgAway = resources.getDrawable(resourceAway);
        homeBadge.setImageDrawable(ImgHome);
        awayBadge.setImageDrawable(ImgAway);
        // Closed only after both badge lookups, since each lookup reads through this handle.
        dbC_t.close();

        // Prepare strings to the final show
        homeName.setText(hName);
        awayName.setText(aName);
        homePoss.setText(home_pose);
        awayPoss.setText(away_pose);
        homeAttempts.setText(formatter0.format(hAttempts));
        awayAttempts.setText(formatter0.format(aAttempts));
        homeClear.setText(formatter0.format(hCut));
        awayClear.setText(formatter0.format(aCut));
        homeGoals.setText(formatter0.format(hGoals));
        awayGoals.setText(formatter0.format(aGoals));
        // final Title text
        if (isEndOfGame && minutes==90) {
            popup_title.setText(getContext().getString(R.string.dialog_match_1));
            bt_popup.setText(getContext().getString(R.string.bt_continue));
        }
        if (!isEndOfGame && minutes==90) {popup_title.setText(getContext().getString(R.string.dialog_match_2));}
        if (isEndOfGame && minutes==120) {
            popup_title.setText(getContext().getString(R.string.dialog_match_3));
            bt_popup.setText(getContext().getString(R.string.bt_continue));
        }
        if (!isEndOfGame && minutes==120) {
            popup_title.setText(getContext().getString(R.string.dialog_match_4));
            bt_popup.setText(getContext().getString(R.string.bt_continue));
        }


    }
    

}
