/*
 * The main menu of the game. On creation it locks the screen to portrait and closes itself if it
 * is not the root of its task. Otherwise it logs an analytics event, starts the ads SDK, fills
 * four game tables when they are empty, and gives the icon buttons their icon-font glyphs. Every
 * button uses this activity as its click listener, and onClick picks an action by comparing the
 * clicked view with the stored button fields. The actions open a game screen, an external web page
 * or an email chooser.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class firstMenu extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed to MobileAds.initialize in onCreate as the application identifier.
     */
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    /**
     * Assigned in onCreate. onClick relies on these exact references to tell which button was
     * pressed, so each one must also be registered with setOnClickListener(this).
     */
    protected Button
            new_game,
            load_game,
            bt_facebook,
            bt_email,
            bt_about_us,
            bt_store;
    protected TextView version_txt, privacy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_first_menu);

        // When this activity is not the first in its task, it closes instead of stacking another
        // menu. The return skips all of the setup below, including the table seeding.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Logs one SELECT_CONTENT event each time the menu is created, tagged with item id 1 and
        // item name FIRST MENU.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "FIRST MENU");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        MobileAds.initialize(this,
                ADMOB_APP_ID);

        version_txt = (TextView) findViewById(R.id.version_txt);
        privacy = (TextView) findViewById(R.id.txtPrivacy);
        // LinkMovementMethod makes links inside the privacy text respond to taps instead of
        // showing as plain text.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.setTextColor(getResources().getColor(R.color.primary));

        new_game = (Button) findViewById(R.id.bt_newgame);
        new_game.setOnClickListener(this);
        load_game = (Button) findViewById(R.id.bt_loadgame);
        load_game.setOnClickListener(this);
        bt_facebook = (Button) findViewById(R.id.bt_facebook);
        bt_facebook.setOnClickListener(this);
        bt_email = (Button) findViewById(R.id.bt_email);
        bt_email.setOnClickListener(this);
        bt_about_us = (Button) findViewById(R.id.bt_about);
        bt_about_us.setOnClickListener(this);
        bt_store = (Button) findViewById(R.id.bt_store);
        bt_store.setOnClickListener(this);
        // The icon font is loaded once here and applied further down to the four icon buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        /** Creating instances of SQLHandler classes to fill the tables if they are empty.
         */
        SQLHandler_coins coinsStart = new SQLHandler_coins(this);
        // Each table is seeded only when its count is 0, so seeding happens once and later
        // launches leave stored coins, unlocks and achievements as they are. Each handler is
        // closed right after its check.
        if(coinsStart.getCount()==0) {
            coinsStart.createCoins();
        }
        coinsStart.close();

        SQLHandler_unlocks unlocksStart = new SQLHandler_unlocks(this);
        if (unlocksStart.getCount()==0) {
            unlocksStart.createUnlocks();
        }
        unlocksStart.close();

        SQLHandler_achievements achievementsStart = new SQLHandler_achievements(this);
        if (achievementsStart.getCount()==0) {
            achievementsStart.createAchievements();
        }
        achievementsStart.close();

        SQLHandler_achievements_giveaway achievementsGiveWayStart = new SQLHandler_achievements_giveaway(this);
        if (achievementsGiveWayStart.getCount()==0) {
            achievementsGiveWayStart.createAchievements_giveway();
        }
        achievementsGiveWayStart.close();


        // The version text joins the localized prefix with a number written directly in code, not
        // read from the package info.
        String versionAndLine = getResources().getString(R.string.firstmenu_version) + "2.1.1";
        version_txt.setText(versionAndLine);

        //Setting the Font-Awesome Icons
        String facebook = getString(R.string.font_awesome_facebook);
        // Each of these string resources holds a glyph of the icon font, and it draws as an icon
        // only because the same button gets that typeface.
        bt_facebook.setTypeface(font);
        bt_facebook.setText(facebook);
        String email = getString(R.string.font_awesome_email);
        bt_email.setTypeface(font);
        bt_email.setText(email);
        String about = getString(R.string.font_awesome_about);
        bt_about_us.setTypeface(font);
        bt_about_us.setText(about);
        String store = getString(R.string.font_awesome_store);
        bt_store.setTypeface(font);
        bt_store.setText(store);

    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs matched by view identity. Only one can match, because each
        // field holds a different button.
        if(v== new_game) {
            startActivity(new Intent(this, InsertName.class));
        }
        if(v== load_game) {
            startActivity(new Intent(this, Loadgame.class));
        }
        if(v==bt_about_us) {
            startActivity(new Intent(this, AboutUs.class));
        }
        if (v==bt_store) {
            startActivity(new Intent(this, StoreOutside.class));
        }
        if (v==bt_facebook) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Example-Page/000000000000000"));
            startActivity(intent);
        }
        if (v==bt_email) {
            // ACTION_SEND wrapped in a chooser lets the user pick the mail app. The recipient,
            // subject and body are prefilled as extras.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("plain/text");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Be the Manager 2019 - Android");
            email.putExtra(Intent.EXTRA_TEXT, "Write something nice");
            startActivity(Intent.createChooser(email, "Send email..."));
        }
    }
}
