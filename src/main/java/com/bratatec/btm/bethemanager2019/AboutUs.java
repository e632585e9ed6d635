/*
 * Shows a fixed page of text: onCreate locks the screen to portrait, inflates the layout, looks up
 * six TextViews and fills each from the string resource of the same name.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {


    /**
     * Set once in onCreate and not read again afterwards; they exist only to hold the views long
     * enough to set their text.
     */
    protected TextView AboutUs, Bratatec, Bratatec_description, Acknowledgements, Acknowledgements_description, IconsMade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_about_us);


        AboutUs = (TextView)findViewById(R.id.AboutUs);

        Bratatec = (TextView)findViewById(R.id.Bratatec);

        Bratatec_description = (TextView)findViewById(R.id.Bratatec_description);

        Acknowledgements = (TextView)findViewById(R.id.Acknowledgements);

        Acknowledgements_description = (TextView)findViewById(R.id.Acknowledgements_description);

        IconsMade = (TextView)findViewById(R.id.IconsMade);


        // Every lookup above must find its id in activity_about_us, otherwise the field stays null
        // and the matching setText call here fails.
        AboutUs.setText(getString(R.string.AboutUs));

        Bratatec.setText(getString(R.string.Bratatec));

        Bratatec_description.setText(getString(R.string.Bratatec_description));

        Acknowledgements.setText(getString(R.string.Acknowledgements));

        Acknowledgements_description.setText(getString(R.string.Acknowledgements_description));

        IconsMade.setText(getString(R.string.IconsMade));

    }
}
