/*
 * Shows a match summary with the two teams' names, badges, possession, attempts, the counts passed
 * as hCut and aCut, and goals. The constructor only stores the values. onCreate inflates the
 * layout, formats the numbers, and loads both badges from the team table by team id. When isEnd is
 * true, onCreate also switches the title and button to end-of-game text.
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

/** Dialog that shows the statistics and the result of a match.
 */

public class matchDialog extends Dialog {


    public Activity c;
    public Dialog d;
    private int id_home, id_away, hAttempts, aAttempts, hCut, aCut, hGoals, aGoals;
    private String hName, aName;
    private double hPoss, aPoss;
    private ImageView homeBadge, awayBadge;
    private TextView homeName, awayName, homePoss, awayPoss, homeAttempts, awayAttempts, homeCut, awayCut, homeGoals, awayGoals, title;
    private Button bt_continue;
    /**
     * When true, the title and button show the end-of-game strings; otherwise the layout's own
     * text stays.
     */
    private boolean isEndOfGame;


    /**
     * Only stores the values. The views are looked up and filled later, in onCreate. The team ids
     * are used only to look up badges; names, possession and counts are displayed as given.
     */
    matchDialog(Activity a, boolean isEnd, int id_h, int id_a, String hName, String aName, double hPoss, double aPoss, int hAtt,
                int aAtt, int hCut, int aCut, int hGoals, int aGoals, ImageView homeBadge, ImageView awayBadge) {
        super(a);
        this.c = a;
        this.isEndOfGame = isEnd;
        this.homeBadge = homeBadge;
        this.awayBadge = awayBadge;
        this.hName = hName;
        this.aName = aName;
        this.hPoss = hPoss;
        this.aPoss = aPoss;
        this.hAttempts = hAtt;
        this.aAttempts = aAtt;
        this.hCut = hCut;
        this.aCut = aCut;
        this.hGoals = hGoals;
        this.aGoals = aGoals;
        this.id_home = id_h;
        this.id_away = id_a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the title bar is
        // removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.match_dialog);


        // nfNT prints whole numbers and nfANY prints exactly one decimal. Both use the default
        // locale, so separators and grouping follow it.
        NumberFormat nfNT = NumberFormat.getInstance();
        nfNT.setMaximumFractionDigits(0);
        nfNT.setMinimumFractionDigits(0);
        NumberFormat nfANY = NumberFormat.getInstance();
        nfANY.setMaximumFractionDigits(1);
        nfANY.setMinimumFractionDigits(1);

        homeBadge = (ImageView) findViewById(R.id.match_badgeHome);
        awayBadge = (ImageView) findViewById(R.id.match_badgeAway);
        homeName = (TextView) findViewById(R.id.match_nameHome);
        awayName = (TextView) findViewById(R.id.match_nameAway);
        homePoss = (TextView) findViewById(R.id.match_home_poss);
        awayPoss = (TextView) findViewById(R.id.match_away_poss);
        homeAttempts = (TextView) findViewById(R.id.match_home_attempts);
        awayAttempts = (TextView) findViewById(R.id.match_away_attempts);
        homeCut = (TextView) findViewById(R.id.match_home_clear);
        awayCut = (TextView) findViewById(R.id.match_away_clear);
        homeGoals = (TextView) findViewById(R.id.match_home_goals);
        awayGoals = (TextView) findViewById(R.id.match_away_goals);
        bt_continue = (Button) findViewById(R.id.bt_match_popup);
        title = (TextView) findViewById(R.id.paymentdiv_title);

        // Possession is taken as a fraction. Multiplying by 1000, rounding and dividing by 10
        // keeps one decimal of the percentage, so 0.5734 becomes 573, then 57.3%.
        double tempHomePoss = Math.round(hPoss*1000);
        String tempHomePoss2 = nfANY.format(tempHomePoss/10) + "%";
        double tempAwayPoss = Math.round(aPoss*1000);
        String tempAwayPoss2 = nfANY.format(tempAwayPoss/10) + "%";
        // Badges are stored per team id as drawable names and resolved with getIdentifier against
        // the activity's package. The handler is closed once both names have been read.
        SQLHandler_team sqlHandler_team = new SQLHandler_team(c.getApplicationContext());
        Resources resources = c.getResources();
        String homeBadgeName = sqlHandler_team.getTeamBadgeByID(id_home);
        String awayBadgeName = sqlHandler_team.getTeamBadgeByID(id_away);
        int idResourceH = resources.getIdentifier(homeBadgeName, "drawable", c.getPackageName());
        int idResourceA = resources.getIdentifier(awayBadgeName, "drawable", c.getPackageName());
        Drawable badgeH = resources.getDrawable(idResourceH);
        Drawable badgeA = resources.getDrawable(idResourceA);
        homeBadge.setImageDrawable(badgeH);
        awayBadge.setImageDrawable(badgeA);

        sqlHandler_team.close();

        homeName.setText(hName);
        awayName.setText(aName);
        homePoss.setText(tempHomePoss2);
        awayPoss.setText(tempAwayPoss2);
        // Counts go through nfNT, so a 2 shows as 2, and large counts get the locale's grouping
        // separator.
        homeAttempts.setText(nfNT.format(hAttempts));
        awayAttempts.setText(nfNT.format(aAttempts));
        homeCut.setText(nfNT.format(hCut));
        awayCut.setText(nfNT.format(aCut));
        homeGoals.setText(nfNT.format(hGoals));
        awayGoals.setText(nfNT.format(aGoals));

        // Only the end-of-game case changes the texts; otherwise the title and button keep
        // whatever the layout defines.
        if (isEndOfGame) {
            title.setText(getContext().getString(R.string.dialog_match_1));
            bt_continue.setText(getContext().getString(R.string.bt_close));
        }


    }

}
