/*
 * Part of the Google sign-in and Play Games stand-ins: the screen their intents open (sign-in,
 * achievements, leaderboards). Those screens are not rebuilt: it closes at once, answering OK,
 * which the sign-in stand-in takes as the local account signing in.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StandInActivity extends Activity {

    public static Intent intent(Context context) {
        return new Intent(context, StandInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
