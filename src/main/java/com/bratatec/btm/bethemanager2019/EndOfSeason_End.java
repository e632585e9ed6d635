package com.bratatec.btm.bethemanager2019;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.List;

/**
 * Last end-of-season screen: shows the next season number and the manager name, and offers to rate
 * the app.
 */
public class EndOfSeason_End extends AppCompatActivity implements View.OnClickListener {

    protected TextView title1, title2;

    protected Button bt_continue, bt_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_end_of_season__end);

        NumberFormat nf = NumberFormat.getInstance(); //NUMBER FORMAT -> PRINT A NUMBER WITHOUT DECIMALS
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        title1 = (TextView) findViewById(R.id.eos_end_title_1);
        title2 = (TextView) findViewById(R.id.eos_end_title_2);

        bt_continue = (Button) findViewById(R.id.bt_continue);
        bt_continue.setOnClickListener(this);

        bt_rate = (Button) findViewById(R.id.bt_rate);
        bt_rate.setOnClickListener(this);

        SQLHandler_info db_info = new SQLHandler_info(this);
        int id_user = db_info.getPlayerId();
        int season = db_info.getSeason();
        db_info.close();

        SQLHandler_manager db_manager = new SQLHandler_manager(this);
        String manager = db_manager.getManagerNameByID(id_user);
        db_manager.close();

        // The season comes from the info database and is formatted without decimals, with locale
        // grouping.
        String title1_string = getResources().getString(R.string.seasonCAPS) + nf.format(season) + getResources().getString(R.string.endSeason_end_willstart);
        String title2_string = getResources().getString(R.string.endSeason_end_goodluck) + manager;

        title1.setText(title1_string);
        title2.setText(title2_string);

    }

    @Override
    public void onClick(View v) {
        if(v == bt_continue){
            // This class does not override onBackPressed, so continue closes the screen the same
            // way the back key does.
            onBackPressed();
        }
        if(v == bt_rate){
            openAppRating(this);
        }
    }

    /**
     * Static and only needs a Context, so any screen can call it.
     */
    public static void openAppRating(Context context) {
        String appId = context.getPackageName();
        // The market scheme is handled by store apps; the package name picks this app's page.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        PackageManager packageManager = context.getPackageManager();
        // Every activity that can handle the market link is listed, not only the store app.
        final List<ResolveInfo> otherApps = packageManager.queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);

                context.startActivity(rateIntent);
                marketFound = true;
                break;
            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // Falls back to the public web page for the same package when no store app was found.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(webIntent);
        }
    }
}
