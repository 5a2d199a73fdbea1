/*
 * Builds the splash screen and checks that it shows version "1.0". It then waits up to 20 seconds
 * for the activity the splash hands over to. That must be MainActivity with its drawer and home
 * item, while the splash itself is finishing.
 */
package com.fenririx.sizeerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenririx.sizeerclub.activities.MainActivity;
import com.fenririx.sizeerclub.activities.SplashActivity;
import com.tellybug.talent.poland.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void splashShowsTheVersionThenTheMainScreenWithItsDrawer() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("1.0", text(splash, R.id.splash_version));
        Activity shown = follow(splash, 20000);
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(splash.isFinishing());
        assertNotNull(shown.findViewById(R.id.drawer_layout));
        assertNotNull(shown.findViewById(R.id.hamburger_home));
    }
}
