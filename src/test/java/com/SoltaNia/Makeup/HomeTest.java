/*
 * Tests the home screen's buttons and gives other test classes shared static helpers. home()
 * starts MainActivity with the first-launch flag cleared, grantStorage grants both storage
 * permissions on the shadow application, and tap clicks a button and waits out its pulse. Each
 * test compares the fragment that StartTest.shown returns, either by type or by identity with the
 * home fragment.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.SoltaNia.Makeup.ui.GalleryFragment;
import com.SoltaNia.Makeup.ui.HomeFrag;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.SampleImagesFragment;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;

    /**
     * Opens the home screen as a later launch does.
     */
    static MainActivity home() {
        SharedPrefUtils.getInstance().setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(600);
        return activity;
    }

    static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting must come before a tap; without it the tap asks for the permission and opens
        // nothing, as withoutStorageThePermissionIsAskedAndNothingOpens shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Taps a home button and lets its pulse finish.
     */
    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Host.run(500);
    }

    @Before
    public void setUp() {
        activity = home();
    }

    @Test
    public void modelAndMyWorkOpenTheirScreensWithStorageHeld() {
        grantStorage();
        tap(activity, R.id.btnPurikura);
        assertTrue(StartTest.shown(activity) instanceof SampleImagesFragment);

        // Back is pressed first so that the next tap reaches the home screen's My Docs button.
        activity.onBackPressed();
        Host.run(300);
        tap(activity, R.id.btnMyDocs);
        assertTrue(StartTest.shown(activity) instanceof GalleryFragment);
    }

    @Test
    public void anOpenScreenStaysWhenTheActivityIsRecreated() {
        grantStorage();
        // A controller of its own is needed because recreate is called on it, and get() afterwards
        // returns the new instance.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        tap(rotated.get(), R.id.btnPurikura);
        rotated.recreate();
        Host.run(300);
        assertTrue(StartTest.shown(rotated.get()) instanceof SampleImagesFragment);
    }

    @Test
    public void withoutStorageThePermissionIsAskedAndNothingOpens() {
        HomeFrag home = (HomeFrag) StartTest.shown(activity);
        tap(activity, R.id.btnMyDocs);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request goes out with code 101, and assertSame shows the same HomeFrag instance is
        // still on screen.
        assertEquals(101, request.requestCode);
        assertSame(home, StartTest.shown(activity));
    }

    @Test
    public void collageOnlyPulses() {
        grantStorage();
        HomeFrag home = (HomeFrag) StartTest.shown(activity);
        tap(activity, R.id.btnCollage);
        assertSame(home, StartTest.shown(activity));
        // The null check passes only when no activity start is queued, so Collage neither opens a
        // screen nor starts an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
