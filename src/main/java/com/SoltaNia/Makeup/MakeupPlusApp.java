/*
 * Starts the billing helper when the process starts, and once setup succeeds keeps purchaseValid
 * and the stored prices in step with the store. It rereads the inventory at startup, on every
 * purchase broadcast and after each successful purchase flow. Activities reach the helper through
 * getHelper and read the result through getPurchaseValid, which stays false until the first update
 * runs. If setup fails, no receiver is registered and update is never called from here.
 * cleanBroadcastReceiver undoes the registration made after setup.
 */
package com.SoltaNia.Makeup;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.SoltaNia.Makeup.utility.ICallBack;
import com.android.vending.billing.IabBroadcastReceiver;
import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets the default font and keeps the purchase state. Items are bought through the billing
 * helper; their prices are stored in the default preferences under the item names, where HomeFrag
 * reads them.
 */
public class MakeupPlusApp extends Application {
    /**
     * Asset path given to Calligraphy as the default font for every inflated text view;
     * BaseActivity wraps its context so the font is applied.
     */
    public static final String FONT_PATH = "fonts/DejaVuSans.ttf";
    /**
     * Indexed by the prompt number passed to promptForUpgrade: 0 monthly, 1 monthly3, 2 yearly,
     * 3 onetime.
     */
    private static final String[] ITEMS = {"monthly", "monthly3", "yearly", "onetime"};
    /**
     * Request code passed to launchPurchaseFlow, so the activity that started the flow receives
     * its result under this number.
     */
    public static final int REQUEST_PURCHASE = 20017;

    /**
     * Created in onCreate and used by update and promptForUpgrade; neither of them works before
     * startSetup has reported success.
     */
    private IabHelper helper;
    private IabBroadcastReceiver broadcastReceiver;
    /**
     * Written only by update, so it stays false from process start until the first inventory read
     * finishes.
     */
    private boolean purchaseValid;

    @Override
    public void onCreate() {
        super.onCreate();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(FONT_PATH)
                .build());

        helper = new IabHelper(this);
        // Setup is asynchronous, so the receiver registration and the first update wait in this
        // callback for its result.
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    // A purchase made elsewhere (another device, the store) is announced by this
                    // broadcast; the owned items are then read again.
                    broadcastReceiver = new IabBroadcastReceiver(new IabBroadcastReceiver.IabBroadcastListener() {
                        @Override
                        public void receivedBroadcast() {
                            update();
                        }
                    });
                    // Registered on the Application context, so it stays registered until
                    // cleanBroadcastReceiver removes it.
                    registerReceiver(broadcastReceiver, new IntentFilter(IabBroadcastReceiver.ACTION));
                    update();
                }
            }
        });
    }

    public boolean getPurchaseValid() {
        return purchaseValid;
    }

    /**
     * Reads the owned items and prices again. Any owned item makes the purchase valid.
     */
    public void update() {
        Inventory inventory = helper.queryInventory();
        boolean owned = false;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        for (String item : ITEMS) {
            // The |= keeps owned true once any item matches. For example, owning only "yearly"
            // gives false, false, true, false for the four items, so owned ends true.
            owned |= inventory.hasPurchase(item);
            String price = inventory.getPrice(item);
            // A missing price leaves the value stored by an earlier pass in place instead of
            // removing it.
            if (price != null)
                editor.putString(item, price);
        }
        editor.apply();
        // Set once, after all four items have been checked.
        purchaseValid = owned;
    }

    public void promptForUpgrade(Activity activity, int prompt, final ICallBack callBack) {
        // prompt picks the item from ITEMS; a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException before any flow starts.
        helper.launchPurchaseFlow(activity, ITEMS[prompt], REQUEST_PURCHASE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result) {
                // The inventory is reread before the callback, so getPurchaseValid already
                // reflects the new purchase when the caller checks it.
                if (result.isSuccess())
                    update();
                // Called on both success and failure, with only the success flag.
                callBack.onComplete(result.isSuccess());
            }
        });
    }

    /**
     * The null check and the reset after it make a second call, or a call before setup succeeded,
     * do nothing.
     */
    public void cleanBroadcastReceiver() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    public IabHelper getHelper() {
        return helper;
    }
}
