/*
 * Drives the rate-the-app prompt through repeated MainActivity launches under Robolectric. setUp
 * clears the first-launch flag, and launchUntilAsked checks that no dialog appears before the
 * given launch and that one shows on it. rate then finds the dialog's RatingBar, submits a star
 * count and returns the activity that the rating started. Four stars must lead to the store page
 * and stop later prompts, and two stars must lead to an email to support.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rate-the-app prompt, counted over launches of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    @Before
    public void setUp() {
        // With the flag false, every launch in a test starts MainActivity as a later launch does.
        SharedPrefUtils.getInstance().setFirstLaunch(RuntimeEnvironment.getApplication(), false);
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same Host.run(100) follows every launch, so a dialog check always comes after what
        // the launch has posted.
        Host.run(100);
        return activity;
    }

    /**
     * Launches the app until the star dialog shows, and returns that launch.
     */
    private static MainActivity launchUntilAsked(int launches) {
        // Launches 1 to launches−1 must show no dialog; with 5, launches 1 to 4 are checked for
        // null and the fifth must show one.
        for (int i = 1; i < launches; i++) {
            launch();
            // Robolectric resets its shadows between tests, so null here means no alert dialog has
            // been built in this test.
            assertNull("asked at launch " + i, ShadowAlertDialog.getLatestAlertDialog());
        }
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return activity;
    }

    /**
     * Gives the rating in the latest star dialog and submits it.
     */
    private static Intent rate(MainActivity activity, int stars) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ratingBar(dialog.getWindow().getDecorView()).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        // getNextStartedActivity removes the intent it returns, so each rate call takes the
        // activity its rating started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first RatingBar under the view, or null if the tree has none.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar)
            return (RatingBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingBar found = ratingBar(group.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void fourStarsAtTheFifthLaunchOpenTheStorePageAndItIsNotAskedAgain() {
        MainActivity activity = launchUntilAsked(5);
        Intent store = rate(activity, 4);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.SoltaNia.Makeup", store.getDataString());

        // Keeping the answered dialog and comparing by identity after five more launches, as many
        // as first brought the prompt, shows that no new dialog was built.
        AlertDialog answered = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 5; i++)
            launch();
        assertSame(answered, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void twoStarsOpenAnEmailToSupport() {
        MainActivity activity = launchUntilAsked(5);
        Intent mail = rate(activity, 2);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address follows the app's emailSupport string, so the test tracks that
        // resource.
        assertEquals("mailto:" + activity.getString(R.string.emailSupport), mail.getDataString());
    }
}
