// Stand-in for the Play in-app billing service: no store is reached, so nothing is ever sold here.
package com.android.vending.billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;

/**
 * Owned items live in a preferences file of this stand-in; none are there unless a test records
 * one with {@link #recordPurchase}. No prices are known. A purchase flow starts the store's
 * purchase screen for result and always answers unpaid.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String EXTRA_ITEM = "item";
    private static final String STORE = "billing_standin";
    private static final String OWNED = "owned";

    private final Context context;
    private int requestCode = -1;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result);
    }

    public IabHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Answers success at once on the caller's thread; the library's helper binds to the
        // billing service and answers later.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
    }

    public Inventory queryInventory() {
        return new Inventory(store(context).getStringSet(OWNED, new HashSet<String>()));
    }

    public void launchPurchaseFlow(Activity activity, String item, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        try {
            activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_ITEM, item), requestCode);
        } catch (ActivityNotFoundException e) {
            finishPurchase();
        }
    }

    /**
     * Takes the result of the purchase screen started by launchPurchaseFlow; any other request
     * code is left to the caller.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode)
            return false;
        // Always reports a user cancel whatever resultCode and data hold, so nothing is bought;
        // the library's helper reads the purchase from data.
        finishPurchase();
        return true;
    }

    private void finishPurchase() {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        requestCode = -1;
        if (listener != null)
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED));
    }

    /**
     * For tests only: records an owned item at the store.
     */
    public static void recordPurchase(Context context, String item) {
        SharedPreferences store = store(context);
        HashSet<String> owned = new HashSet<>(store.getStringSet(OWNED, new HashSet<String>()));
        owned.add(item);
        store.edit().putStringSet(OWNED, owned).commit();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
