/*
 * Checks the two storage permissions and, when any is missing, asks for both in one request. The
 * answer arrives in the activity's onRequestPermissionsResult under REQUEST_STORAGE, and one
 * lazily created instance serves all callers.
 */
package com.SoltaNia.Makeup.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtility {
    /**
     * MainActivity.onRequestPermissionsResult replays the saved action for this code.
     */
    public static final int REQUEST_STORAGE = 101;
    /**
     * Both permissions are always requested together, even when only one is missing.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PermissionsUtility permissionsUtility;

    private PermissionsUtility() {
    }

    public static PermissionsUtility getInstance() {
        if (permissionsUtility == null)
            permissionsUtility = new PermissionsUtility();
        return permissionsUtility;
    }

    /**
     * True when storage access is held; otherwise asks for it and returns false.
     */
    public boolean checkStoragePermission(Activity activity) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer comes asynchronously; returning false tells the caller to wait for it
                // rather than go on.
                ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }
}
