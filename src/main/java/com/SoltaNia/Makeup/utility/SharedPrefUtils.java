/*
 * Reads and writes the first-launch flag in the default SharedPreferences. It also gives the
 * folder in shared pictures storage where ImageUtility.getOutputMediaFile puts saved images.
 */
package com.SoltaNia.Makeup.utility;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * App settings kept in the default preferences, and the folder where results are saved.
 */
public class SharedPrefUtils {
    private static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    private static SharedPrefUtils sharedPrefUtils;

    private SharedPrefUtils() {
    }

    public static SharedPrefUtils getInstance() {
        if (sharedPrefUtils == null)
            sharedPrefUtils = new SharedPrefUtils();
        return sharedPrefUtils;
    }

    public boolean isFirstLaunch(Context context) {
        // Defaults to true, so a fresh install counts as a first launch until setFirstLaunch
        // stores false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(Context context, boolean firstLaunch) {
        // apply writes to disk in the background; later reads in this process already see the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * A folder named after the app in the shared pictures folder, created when missing.
     */
    public String getSaveDirectoryPath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Constants.APP_NAME);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
