/*
 * Checks the start of the app. The splash starts MainActivity only after its delay and then
 * finishes. MainActivity's container shows the privacy fragment until it is accepted, and the home
 * fragment from then on.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.SoltaNia.Makeup.ui.HomeFrag;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.PrivacyFrag;
import com.SoltaNia.Makeup.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The fragment in R.id.container, or null when none has been added there yet.
     */
    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void splashStartsMainActivityAfterItsDelayAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After Host.run(1500) nothing has started; after 700 more, a total of 2200, MainActivity
        // has been started. The delay lies between the two.
        Host.run(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        Host.run(700);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyShowsOnFirstLaunchOnlyAndAcceptingShowsHome() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        assertTrue(shown(first) instanceof PrivacyFrag);

        first.findViewById(R.id.btnAccept).performClick();
        Host.run(300);
        assertTrue(shown(first) instanceof HomeFrag);

        // A second activity in the same test shares the app's preferences, so the accept tap
        // above, which ends the first launch, makes it open on HomeFrag.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        assertTrue(shown(next) instanceof HomeFrag);
    }
}
