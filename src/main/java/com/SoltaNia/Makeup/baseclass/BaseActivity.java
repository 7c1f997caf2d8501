/*
 * Base for the app's activities. It wraps the context for Calligraphy fonts and swaps fragments
 * into R.id.container, tagging each with its class name. Two flags decide which menu items show;
 * fragments change them through showMenuHome and showMenuDelete, which invalidate the menu so
 * onCreateOptionsMenu runs again. The class-name tags let onOptionsItemSelected find DoneFragment
 * and GalleryFragment and route Home and Delete to them. launchSubActivity hands a fragment class
 * name and its arguments to SubActivity, which shows it through the same replace path.
 */
package com.SoltaNia.Makeup.baseclass;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.ui.DoneFragment;
import com.SoltaNia.Makeup.ui.GalleryFragment;
import com.SoltaNia.Makeup.ui.SubActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows fragments in R.id.container, each tagged with its class name, and owns the options menu
 * with its Home and Delete items.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "EXTRA_FRAGMENT";
    public static final String EXTRA_ARGS = "EXTRA_ARGS";

    /**
     * Both start false, so neither item shows until a fragment asks for it.
     */
    private boolean menuHome, menuDelete;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any view is inflated, is what makes the default font set in
        // MakeupPlusApp apply to this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * A null backStackName replaces without a back stack entry.
     */
    public void replaceFragment(String className, String backStackName, Bundle args) {
        commit(getSupportFragmentManager().beginTransaction(), className, backStackName, args);
    }

    public void replaceFragmentWithScaleAnim(String className, String backStackName, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.scale_in, R.anim.scale_out, R.anim.scale_in, R.anim.scale_out);
        commit(transaction, className, backStackName, args);
    }

    private void commit(FragmentTransaction transaction, String className, String backStackName, Bundle args) {
        // The class name is both what gets instantiated and the tag, so
        // findFragmentByTag(X.class.getName()) finds the fragment later. Whatever was in the
        // container is replaced, not kept.
        transaction.replace(R.id.container, Fragment.instantiate(this, className, args), className);
        if (backStackName != null)
            transaction.addToBackStack(backStackName);
        // commit is asynchronous, so the new fragment is not in the manager until the transaction
        // has run.
        transaction.commit();
    }

    public void launchSubActivity(String fragmentClassName, Bundle args) {
        startActivity(new Intent(this, SubActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragmentClassName)
                .putExtra(EXTRA_ARGS, args));
    }

    public void showMenuHome(boolean show) {
        menuHome = show;
        // Invalidating makes onCreateOptionsMenu run again and pick up the new flag.
        invalidateOptionsMenu();
    }

    public void showMenuDelete(boolean show) {
        menuDelete = show;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_home).setVisible(menuHome);
        menu.findItem(R.id.action_delete).setVisible(menuDelete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looked up before the switch; it is null whenever no DoneFragment is attached under its
        // class-name tag.
        DoneFragment doneFragment = (DoneFragment) getSupportFragmentManager().findFragmentByTag(DoneFragment.class.getName());
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like back: it pops the back stack or finishes the activity.
                onBackPressed();
                return true;
            case R.id.action_home:
                if (doneFragment != null)
                    doneFragment.goToHome();
                return true;
            case R.id.action_delete:
                GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager()
                        .findFragmentByTag(GalleryFragment.class.getName());
                // GalleryFragment takes the Delete item when it is visible, and DoneFragment gets
                // it otherwise. If neither is present, the item is still consumed.
                if (galleryFragment != null && galleryFragment.isVisible())
                    galleryFragment.deleteSelectedImages();
                else if (doneFragment != null)
                    doneFragment.delete();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean checkInternet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null result means no network is active, so that case counts as offline.
        return info != null && info.isConnected();
    }
}
