// Stand-in for Google Mobile Ads' InterstitialAd: never loads (no ad server on this host), so it never shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad that stays unloaded: isLoaded() is always false.
 */
public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Context context;
    private String adUnitId;
    private AdRequest adRequest;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Keeps the request; with no ad server nothing is loaded. */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public boolean isLoaded() {
        // Always false here; the library's ad turns true once an ad has loaded.
        return false;
    }

    public void show() {
        Log.i(TAG, "No ad loaded for unit " + adUnitId + " in " + context.getPackageName() + "; nothing to show");
    }
}
