/*
 * Walks the first-launch path once with no assertions, so only an exception fails it. The intent
 * the splash started is handed to a new MainActivity, which shows the privacy screen on this first
 * launch. Tapping accept then brings the home screen.
 */
package com.SoltaNia.Makeup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app as the launcher would, from SplashActivity, and saves a
 * screenshot of each screen under target/screens/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.screenshot(splash, "1-splash");
        // the splash screen's delay
        Host.run(2100);
        Intent next = shadowOf(splash).getNextStartedActivity();

        // Built with the splash's own intent, so MainActivity gets the same extras it would get
        // from the splash.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Host.run(500);
        Host.screenshot(main, "2-privacy");

        main.findViewById(R.id.btnAccept).performClick();
        Host.run(1000);
        Host.screenshot(main, "3-home");
    }
}
