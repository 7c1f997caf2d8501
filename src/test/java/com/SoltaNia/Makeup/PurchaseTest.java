package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;
import com.android.vending.billing.IabBroadcastReceiver;
import com.android.vending.billing.IabHelper;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/**
 * The upgrade panel, the banner and what a purchase owned at the billing service unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Casts the Robolectric application, so it throws ClassCastException if the test app is not a
     * MakeupPlusApp.
     */
    private static MakeupPlusApp app() {
        return (MakeupPlusApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Throws NullPointerException when the id is not in the current layout, which is why the wait
     * in the paid test checks findViewById for null first.
     */
    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a purchase option and returns the purchase screen it started.
     */
    private static ShadowActivity.IntentForResult purchaseFlow(MainActivity activity, int id) {
        // Host.run(100) lets the click's work go on before the started screen is read.
        // getNextStartedActivityForResult removes what it returns and gives null when the click
        // started nothing.
        activity.findViewById(id).performClick();
        Host.run(100);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void panelShowsStoredPricesAndAnOptionIsAnsweredUnpaid() throws Exception {
        // commit writes at once, so the three prices are stored before HomeTest.home builds the
        // activity that shows them.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("monthly", "$ 1.99").putString("monthly3", "$ 4.99").putString("yearly", "$ 9.99")
                .commit();
        MainActivity activity = HomeTest.home();

        // Only the monthly price is set into a sentence; the three-month and yearly prices are
        // shown as stored.
        assertEquals("Upgrade now for only $ 1.99/month", text(activity, R.id.update1month));
        assertEquals("$ 4.99", text(activity, R.id.onemonths));
        assertEquals("$ 9.99", text(activity, R.id.yearmonths));
        assertEquals("$ 23.40", text(activity, R.id.onetime));
        assertEquals(View.VISIBLE, visibility(activity, R.id.paymentLayout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.paymentLayout1));
        assertEquals(View.VISIBLE, visibility(activity, R.id.adView));
        Host.screenshot(activity, "purchase_home_unpaid");

        ShadowActivity.IntentForResult banner = purchaseFlow(activity, R.id.makepaymnet);
        assertEquals(20017, banner.requestCode);
        assertEquals("monthly", banner.intent.getStringExtra(IabHelper.EXTRA_ITEM));
        shadowOf(activity).receiveResult(banner.intent, Activity.RESULT_CANCELED, null);

        ShadowActivity.IntentForResult yearly = purchaseFlow(activity, R.id.yearmonths);
        assertEquals(20017, yearly.requestCode);
        assertEquals("yearly", yearly.intent.getStringExtra(IabHelper.EXTRA_ITEM));
        shadowOf(activity).receiveResult(yearly.intent, Activity.RESULT_OK, null);
        Host.run(300);

        assertFalse(app().getPurchaseValid());
        assertEquals(View.VISIBLE, visibility(activity, R.id.paymentLayout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.adView));
        Host.screenshot(activity, "purchase_option_answered_unpaid");
    }

    @Test
    public void cancelAndBackHideThePanelAndBackThenLeaves() {
        MainActivity activity = HomeTest.home();
        // Cancel hides the panel first, so the back press that follows has nothing to close and
        // finishes the activity.
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.paymentLayout));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh activity, since the first is finishing: with the panel still up, back closes the
        // panel and the activity stays.
        MainActivity other = HomeTest.home();
        other.onBackPressed();
        assertEquals(View.GONE, visibility(other, R.id.paymentLayout));
        assertFalse(other.isFinishing());
    }

    @Test
    public void bannerIsGoneOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline; only the banner goes, the upgrade panel still
        // shows.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = HomeTest.home();
        assertEquals(View.GONE, visibility(activity, R.id.adView));
        assertEquals(View.VISIBLE, visibility(activity, R.id.paymentLayout));
    }

    @Test
    public void recordedPurchaseClearsPanelsAndBannerAndFreesPremiumFilters() throws Exception {
        // Storage granted and first launch cleared so the home screen comes up directly, not the
        // privacy screen StartTest expects on a first launch.
        HomeTest.grantStorage();
        SharedPrefUtils.getInstance().setFirstLaunch(app(), false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Host.run(600);
        // Recorded after setup, so the app has not seen it yet: getPurchaseValid stays false until
        // the app asks again.
        IabHelper.recordPurchase(app(), "yearly");
        assertFalse(app().getPurchaseValid());

        // The app comes back to the front: onRestart asks the billing service again.
        controller.pause().stop().restart().resume();
        Host.run(400);

        assertTrue(app().getPurchaseValid());
        assertEquals(View.GONE, visibility(activity, R.id.paymentLayout));
        assertEquals(View.GONE, visibility(activity, R.id.paymentLayout1));
        assertEquals(View.GONE, visibility(activity, R.id.adView));
        Host.screenshot(activity, "purchase_home_paid");

        Host.registerSounds();
        HomeTest.tap(activity, R.id.btnPurikura);
        Host.run(500);
        RecyclerView samples = activity.findViewById(R.id.recycler_view);
        // The editor's sparkle view may not exist yet, hence the null check before reading its
        // visibility while runUntil waits up to 60000.
        samples.getChildAt(0).performClick();
        assertTrue(Host.runUntil(60000, () -> activity.findViewById(R.id.viewSparkleEffect) != null
                && visibility(activity, R.id.viewSparkleEffect) == View.VISIBLE));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.watermark));

        TabLayout tabs = activity.findViewById(R.id.tlBottomLayout);
        tabs.getTabAt(1).select();
        Host.run(600);
        RecyclerView filters = activity.findViewById(R.id.rvFilters);
        // Scrolling first lays out position 6, since findViewHolderForAdapterPosition gives null
        // for a position with no bound view.
        filters.scrollToPosition(6);
        Host.run(100);
        GPUImageView preview = activity.findViewById(R.id.ivInstafilter);
        // A capture before and after the tap: no purchase screen started and a changed preview
        // mean the filter was applied, not offered for sale.
        Bitmap before = preview.capture(40, 40);
        filters.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.filter_root).performClick();
        Host.run(300);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(before.sameAs(preview.capture(40, 40)));
    }

    @Test
    public void purchaseAnnouncedByBroadcastIsReadAndTheReceiverGoesWithTheActivity() {
        // setup runs the activity through resume, by which point its purchases receiver must be
        // registered on the application.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication shadowApp = shadowOf(app());
        assertTrue(hasPurchasesReceiver(shadowApp));

        // No restart here: the broadcast alone makes the app read the recorded onetime item.
        IabHelper.recordPurchase(app(), "onetime");
        app().sendBroadcast(new Intent(IabBroadcastReceiver.ACTION));
        Host.run(100);
        assertTrue(app().getPurchaseValid());

        // Destroying the activity must unregister its receiver, or hasPurchasesReceiver would
        // still find it.
        controller.pause().stop().destroy();
        assertFalse(hasPurchasesReceiver(shadowApp));
    }

    private static boolean hasPurchasesReceiver(ShadowApplication shadowApp) {
        for (ShadowApplication.Wrapper wrapper : shadowApp.getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            if (receiver instanceof IabBroadcastReceiver)
                return true;
        }
        return false;
    }
}
