/*
 * Hosts the app's single fragment container, picks the first screen and brings images into the
 * makeup editor from a gallery pick, a camera capture or an EDIT or SEND intent. Every source goes
 * through checkPermission, which stores the requested action so onRequestPermissionsResult can run
 * it again after a storage grant. Each image is resolved to a file path by ImageUtility and then
 * shown in MakeupFrag by goToMakeup. The banner ad follows the application's purchase flag, and
 * the camera Uri is kept across recreation.
 */
package com.SoltaNia.Makeup.ui;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.SoltaNia.Makeup.MakeupPlusApp;
import com.SoltaNia.Makeup.R;
import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.utility.AppUtilityMethods;
import com.SoltaNia.Makeup.utility.Constants;
import com.SoltaNia.Makeup.utility.ICallBack;
import com.SoltaNia.Makeup.utility.ImageUtility;
import com.SoltaNia.Makeup.utility.PermissionsUtility;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kila.apprater_dialog.lars.AppRater;

public class MainActivity extends BaseActivity {
    /**
     * Action keys for checkPermission, which stores the key in action and runs the branch it
     * names; ACTION_INTENT_FILTER is the one used for images from EDIT or SEND intents.
     */
    public static final String ACTION_EDIT = "EDIT";
    public static final String ACTION_CAMERA = "CAMERA";
    public static final String ACTION_SAMPLE = "SAMPLE";
    public static final String ACTION_GALLERY_CREATIONS = "ACTION_GALLERY_CREATIONS";
    public static final String ACTION_INTENT_FILTER = "ACTION_INTENT_FILTER";
    private ImageUtility imageUtility;
    private String action;
    /**
     * Capture target returned by openCamera, read when the camera result comes back and saved in
     * the instance state.
     */
    private Uri uriCamera;
    /**
     * Image Uri from the latest EDIT or SEND intent, stored before the permission check so the
     * ACTION_INTENT_FILTER branch can read it now or after a grant.
     */
    private Uri uriIntentFilter;
    private AppUtilityMethods appUtilityMethods;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Looked up in onCreate rather than bound, so showAdView and showSubscriptionAdd must not run
     * before that lookup.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Snippet to show rate app after 3 stars given */
        new AppRater.StarBuilder(this, this.getPackageName())
                .showDefault()                                   // Use default customization settings
                .minimumNumberOfStars(3)                    // At least 3 stars
                .email(getString(R.string.emailSupport))
                .appLaunched();                                  // Call this method each time the activity starts

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        appUtilityMethods = AppUtilityMethods.getInstance();
        imageUtility = ImageUtility.getInstance();

        //dispatch intent
        final Intent intent = getIntent();
        // Only EDIT and SEND carry an image. They go through onNewIntent so a cold start and a
        // reused activity share one path. Any other action, or none, or an image that opens
        // nothing, shows the start screen. A recreated activity keeps its restored screen.
        if (savedInstanceState == null) {
            if (intent != null && intent.getAction() != null
                    && (intent.getAction().equals(Intent.ACTION_EDIT)
                    || intent.getAction().equals(Intent.ACTION_SEND))) {
                onNewIntent(intent);
                // Runs any pending fragment change from onNewIntent now, so the container check
                // below sees the editor and does not cover it with the start screen.
                getSupportFragmentManager().executePendingTransactions();
            }
            if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
                // SharedPrefUtils decides whether this is the first launch: the first opens
                // PrivacyFrag, and later launches open HomeFrag.
                if (SharedPrefUtils.getInstance().isFirstLaunch(this))
                    replaceFragment(PrivacyFrag.class.getName(), null, null);
                else replaceFragment(HomeFrag.class.getName(), null, null);
            }
        } else {
            // The framework restores the fragments itself, so only the camera Uri is read back
            // here; the key must match onSaveInstanceState.
            uriCamera = savedInstanceState.getParcelable("uriCamera");
        }

        // ads code
        adView = findViewById(R.id.adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("INSERT_YOUR_TEST_DEVICE_ID_HERE").build();
        // The ad is requested on every create, whatever the purchase state; showSubscriptionAdd
        // then decides whether it is seen.
        adView.loadAd(adRequest);
        showSubscriptionAdd();
    }

    /**
     * A valid purchase hides the banner outright; otherwise it shows only when checkInternet
     * returns true.
     */
    public void showSubscriptionAdd() {
        if (getValidPurchase()) {

            showAdView(false);

        } else {
            showAdView();
        }
    }

    public void showAdView() {
        if (checkInternet())
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);

    }

    public void showAdView(boolean check) {
        if (check)
            adView.setVisibility(View.VISIBLE);
        else
            adView.setVisibility(View.GONE);
    }

    /**
     * Does nothing for users with a valid purchase; for the rest it asks the application, on the
     * UI thread, to show the upgrade prompt for the given id. The callback result must be a
     * Boolean or the cast throws.
     */
    public void setPrompt(final int prompt) {
        if (!((MakeupPlusApp) getApplication()).getPurchaseValid()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MakeupPlusApp makeupPlusApp = (MakeupPlusApp) getApplication();
                    makeupPlusApp.promptForUpgrade(MainActivity.this, prompt, new ICallBack() {

                        @Override
                        public void onComplete(Object results) {
                            if ((Boolean) results) {
                            }
                        }

                    });
                }
            });

        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        MakeupPlusApp makeupPlusApp = (MakeupPlusApp) getApplication();
        makeupPlusApp.update();
        // After 300 ms, hides HomeFrag's payment layout only if HomeFrag is in the manager and
        // visible; any other screen is left as it is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
                if (homeFrag != null && homeFrag.isVisible()) {
                    homeFrag.hidePaymentLayout();
                }
            }
        }, 300);


    }

    public boolean getValidPurchase() {

        final MakeupPlusApp makeupPlusApp = (MakeupPlusApp) getApplication();
        if (makeupPlusApp.getPurchaseValid()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MakeupPlusApp makeupPlusApp = (MakeupPlusApp) getApplication();
        makeupPlusApp.cleanBroadcastReceiver();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uriCamera", uriCamera);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Also called from onCreate on a cold start, before adView is looked up, so nothing here
        // may depend on state set later in onCreate.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_SEND)) {
                // Only the first ClipData item is used, and any others are ignored. If the intent
                // has no clip data, the exception is caught and logged, and no image opens.
                ClipData clipData = intent.getClipData();
                try {
                    if (clipData.getItemCount() > 0) {
                        ClipData.Item item = clipData.getItemAt(0);
                        goToMakeupFromNewIntent(item.getUri());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals(Intent.ACTION_EDIT)) {
                try {
                    // Exceptions from the permission check or from loading the image are caught
                    // and logged, and the current screen stays.
                    goToMakeupFromNewIntent(intent.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void goToMakeupFromNewIntent(Uri uri) {
        uriIntentFilter = uri;
        checkPermission(ACTION_INTENT_FILTER);
    }

    /**
     * Records the action first, then runs its branch only when checkStoragePermission returns
     * true. When it returns false nothing more happens here, and onRequestPermissionsResult calls
     * this again with the stored action after a grant.
     */
    public void checkPermission(String action) {
        this.action = action;
        if (action.equals(ACTION_EDIT)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this))
                appUtilityMethods.openGallery(this);
        } else if (action.equals(ACTION_CAMERA)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this))
                uriCamera = appUtilityMethods.openCamera(this);
        } else if (action.equals(ACTION_GALLERY_CREATIONS)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this))
                replaceFragment(GalleryFragment.class.getName(), HomeFrag.class.getName(), null);
        } else if (action.equals(ACTION_SAMPLE)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this))
                replaceFragment(SampleImagesFragment.class.getName(), HomeFrag.class.getName(), null);
        } else if (action.equals(ACTION_INTENT_FILTER)) {
            if (PermissionsUtility.getInstance().checkStoragePermission(this)) {
                if (this.imageUtility == null)
                    imageUtility = ImageUtility.getInstance();
                // The Uri from the intent is resolved to a path, with ".jpg" as the suffix
                // argument; a null path makes goToMakeup do nothing.
                String selectedImagePath = imageUtility.selectedImage(this, uriIntentFilter, ".jpg");
                goToMakeup(selectedImagePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // permission requests started from checkPermission
            case PermissionsUtility.REQUEST_STORAGE:
            case 102:
                // Only a granted first result replays the stored action; a denial, or an empty
                // result as from a cancelled request, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission(action);
                }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201: gallery pick, 202: camera capture, 20017: in-app purchase
        if (requestCode == 201 && resultCode == RESULT_OK) {
            String selectedImagePath = imageUtility.selectedImage(this, data);
            goToMakeup(selectedImagePath);
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 202 && resultCode == RESULT_OK) {
            // uriCamera is kept in the instance state, so a capture survives recreation.
            if (uriCamera != null) {
                String selectedImagePath = imageUtility.selectedImage(this, uriCamera, ".jpg");
                goToMakeup(selectedImagePath);
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == MakeupPlusApp.REQUEST_PURCHASE) {

            // The purchase helper sees the result first, and the superclass gets it only when the
            // helper reports it unhandled.
            if (!((MakeupPlusApp) getApplication()).getHelper().handleActivityResult(requestCode, resultCode,
                    data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands the path to MakeupFrag under Constants.SELECTED_IMAGES; a null path, from a failed
     * resolve, leaves the current screen.
     */
    private void goToMakeup(String selectedImagePath) {
        if (selectedImagePath != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.SELECTED_IMAGES, selectedImagePath);
            replaceFragment(MakeupFrag.class.getName(), HomeFrag.class.getName(), bundle);
        }
    }

    @Override
    public void onBackPressed() {
        MakeupFrag makeupFrag = (MakeupFrag) getSupportFragmentManager().findFragmentByTag(MakeupFrag.class
                .getName());
        HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
        GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag
                (GalleryFragment.class.getName());
        // Visible fragments are checked in the order editor, home, gallery, and the first one
        // found handles back itself; the default back runs only when none is visible. After the
        // editor's back, HomeFrag is put in if the manager has none, as when an intent opened the
        // editor directly.
        if (makeupFrag != null && makeupFrag.isVisible()) {
            makeupFrag.onBackPressed();
            if (homeFrag == null)
                replaceFragment(HomeFrag.class.getName(), null, null);
        } else if (homeFrag != null && homeFrag.isVisible()) {
            homeFrag.onBackPressed();
        } else if (galleryFragment != null && galleryFragment.isVisible()) {
            galleryFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
