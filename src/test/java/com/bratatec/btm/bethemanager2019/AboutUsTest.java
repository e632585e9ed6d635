/*
 * Checks that the About Us screen's three text views show exactly the matching string resources.
 */
package com.bratatec.btm.bethemanager2019;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsItsTexts() {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before any view is looked up.
        AboutUs screen = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals(screen.getString(R.string.AboutUs), ((TextView) screen.findViewById(R.id.AboutUs)).getText().toString());
        assertEquals(screen.getString(R.string.Bratatec_description),
                ((TextView) screen.findViewById(R.id.Bratatec_description)).getText().toString());
        assertEquals(screen.getString(R.string.IconsMade), ((TextView) screen.findViewById(R.id.IconsMade)).getText().toString());
    }
}
