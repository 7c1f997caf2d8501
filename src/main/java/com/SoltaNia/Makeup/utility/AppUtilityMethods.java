/*
 * Launches the gallery picker and the camera for results under request codes 201 and 202, and
 * sends a saved image to a chosen app, all through one lazily created shared instance. Every share
 * path builds the same ACTION_SEND intent in shareIntent, which turns the file path into a content
 * Uri from the app's FileProvider. shareOnApp first checks that the target package is installed
 * and otherwise shows a Snackbar on the given view. The camera file and every shared file must lie
 * in folders that the FileProvider's configuration covers, or getUriForFile throws
 * IllegalArgumentException.
 */
package com.SoltaNia.Makeup.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;

import com.SoltaNia.Makeup.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Starts the gallery, the camera and the share targets, and a few small helpers.
 */
public class AppUtilityMethods {

    /**
     * Created on the first getInstance call and kept for the life of the process; it holds no
     * per-activity state, only the Random.
     */
    private static AppUtilityMethods instance;
    /**
     * One generator, reused by every randInt call.
     */
    private final Random random = new Random();

    private AppUtilityMethods() {
    }

    public static AppUtilityMethods getInstance() {
        if (instance == null)
            instance = new AppUtilityMethods();
        return instance;
    }

    /**
     * Asks for one image from the media store; the answer comes to onActivityResult with 201.
     */
    public void openGallery(Activity activity) {
        // setDataAndType, because setType alone would clear the data Uri.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 201);
    }

    /**
     * Starts the camera writing into a new file of the app's pictures folder, shared through the
     * FileProvider; the answer comes to onActivityResult with 202. Returns the file's content Uri.
     */
    public Uri openCamera(Activity activity) {
        // A millisecond time stamp, so two photos taken within the same second still get different
        // file names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        // getExternalFilesDir is app-specific storage, so the camera app can reach this file only
        // through the content Uri and the write grant below.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "camera_" + timeStamp + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full picture into this Uri; the caller keeps the
        // returned Uri to read the photo when result 202 arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into a content Uri it otherwise has no access to.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 202);
        return uri;
    }

    public void shareImageOnInstagram(Activity activity, String path, View view) {
        shareOnApp(activity, path, view, "com.instagram.android", "Instagram");
    }

    public void shareImageOnWhatsApp(Activity activity, String path, View view) {
        shareOnApp(activity, path, view, "com.whatsapp", "WhatsApp");
    }

    public void shareImageOnFacebook(Activity activity, String path, View view) {
        shareOnApp(activity, path, view, "com.facebook.katana", "Facebook");
    }

    public void shareImageOnLine(Activity activity, String path, View view) {
        shareOnApp(activity, path, view, "jp.naver.line.android", "LINE");
    }

    public void shareImageOnWeChat(Activity activity, String path, View view) {
        shareOnApp(activity, path, view, "com.tencent.mm", "WeChat");
    }

    public void shareImageOnTwitter(Activity activity, String path, View view) {
        shareOnApp(activity, path, view, "com.twitter.android", "Twitter");
    }

    /**
     * Shares with the default SMS app; with none set, the not-installed message shows.
     */
    public void shareImageOnMessagingApp(Activity activity, String path, View view) {
        // The name shown in the Snackbar comes from resources, because the package behind the
        // default SMS app varies by device.
        shareOnApp(activity, path, view, Telephony.Sms.getDefaultSmsPackage(activity),
                activity.getString(R.string.messaging_app));
    }

    /**
     * Lets the user pick any app that takes an image. The view is not used.
     */
    public void shareImage(Activity activity, String path, View view) {
        // createChooser shows the picker every time, even when the user has set a default app for
        // ACTION_SEND.
        activity.startActivity(Intent.createChooser(shareIntent(activity, path),
                activity.getString(R.string.share_via)));
    }

    public DisplayMetrics getDisplayMatrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics in place from the default display of the activity's window manager; the
        // values are in pixels for that display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * A random int from min to max, both included.
     */
    public int randInt(int min, int max) {
        // Example: randInt(3, 5) calls nextInt(3), which gives 0 to 2, then adds 3 for 3 to 5. max
        // must not be below min, or nextInt gets a non-positive bound and throws
        // IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Sends the image to one app's package, or shows "<app> is not installed" on the view when
     * that package is missing (or null).
     */
    private void shareOnApp(Activity activity, String path, View view, String packageName, String appName) {
        // The installed check comes first because startActivity on an intent bound by setPackage
        // to a missing package throws ActivityNotFoundException; the null test also keeps
        // getPackageInfo from being called with null in the SMS case.
        if (packageName != null && isInstalled(activity, packageName)) {
            Intent intent = shareIntent(activity, path);
            // setPackage sends the intent straight to that app, without a chooser.
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            // app_not_installed takes the app name as its format argument.
            Snackbar.make(view, activity.getString(R.string.app_not_installed, appName), Snackbar.LENGTH_SHORT).show();
        }
    }

    private boolean isInstalled(Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // flags 0 asks for no extra data.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * ACTION_SEND of the file as image/*, through a FileProvider content Uri the receiver may read.
     */
    private Intent shareIntent(Activity activity, String path) {
        // The authority must equal the one declared for the provider in the manifest: the package
        // name plus ".fileprovider", the same as in openCamera.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app gets temporary read access to this one Uri only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
