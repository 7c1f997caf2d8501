/*
 * Inflates its layout and makes the toolbar the action bar, with an up arrow that BaseActivity
 * handles as back. It places the named fragment without a back stack entry, so back finishes the
 * activity.
 */
package com.SoltaNia.Makeup.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.SoltaNia.Makeup.MakeupPlusApp;
import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.baseclass.BaseActivity;

/**
 * Shows the one fragment named in its intent (see BaseActivity.launchSubActivity) under a toolbar
 * whose up button goes back.
 */
public class SubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null)
            replaceFragment(getIntent().getStringExtra(EXTRA_FRAGMENT), null, getIntent().getBundleExtra(EXTRA_ARGS));
    }

    /**
     * Reads the application's purchase flag, which stays false until the application's first
     * inventory read has run.
     */
    public boolean getValidPurchase() {
        return ((MakeupPlusApp) getApplication()).getPurchaseValid();
    }
}
