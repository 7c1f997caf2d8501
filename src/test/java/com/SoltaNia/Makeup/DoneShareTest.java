/*
 * Checks the result screen that DoneFragment shows inside SubActivity after a save. setUp writes a
 * 90×120 JPEG into the save folder as the result and a gray JPEG in the cache as the original. It
 * then starts SubActivity with DoneFragment's bundle of both paths. Each test taps a button and
 * reads the started intent or the snackbar text. Apps exist only when a test installs them through
 * the shadow package manager, so every other share target counts as missing.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.SoltaNia.Makeup.baseclass.BaseActivity;
import com.SoltaNia.Makeup.ui.DoneFragment;
import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.SubActivity;
import com.SoltaNia.Makeup.utility.SharedPrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DoneShareTest {
    private String path;
    private SubActivity activity;

    /** A saved result as Done leaves it: a JPEG in the save folder, shown by DoneFragment. */
    @Before
    public void setUp() throws Exception {
        // Storage is granted and prepared before the save folder is looked up and written.
        HomeTest.grantStorage();
        Host.deviceStorage();
        String folder = SharedPrefUtils.getInstance().getSaveDirectoryPath(RuntimeEnvironment.getApplication());
        // The 90 px width is what the Instagram test checks on the shared image.
        path = writeJpeg(new File(folder, "IMG_result.jpg"), Color.rgb(240, 180, 160));
        // The original of a gallery photo is a file path (a sample's is a drawable id).
        String original = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg"), Color.GRAY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra(BaseActivity.EXTRA_FRAGMENT, DoneFragment.class.getName())
                .putExtra(BaseActivity.EXTRA_ARGS, DoneFragment.getBundle(path, original));
        activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        Host.run(300);
    }

    /**
     * Fills a 90×120 bitmap with one colour, writes it at quality 100 and returns the absolute
     * path; try-with-resources closes the stream even if compress throws.
     */
    private static String writeJpeg(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // The 500 covers the button pulse, which comes before the button's action.
        Host.run(500);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Robolectric's package manager knows only packages added this way, so WhatsApp, never
        // installed, is missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private String snackbarText() {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Gives null when no snackbar is shown, so a failed assertion reports null instead of
        // throwing.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsTheResultTheOriginalFileAndThePath() {
        ImageView result = activity.findViewById(R.id.imageView);
        ImageView original = activity.findViewById(R.id.imageViewOld);
        // The images are polled for up to 10000, since both drawables are not set the moment setup
        // ends.
        assertTrue(Host.runUntil(10000, () -> result.getDrawable() != null && original.getDrawable() != null));
        assertEquals(path, ((TextView) activity.findViewById(R.id.tvPath)).getText().toString());
    }

    @Test
    public void aShareButtonSendsTheImageToItsAppAfterThePulse() throws Exception {
        install("com.instagram.android");
        activity.findViewById(R.id.shareInsta).performClick();
        // The click alone starts nothing; the send intent appears only after the pulse has run.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        Host.run(500);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI from the app's FileProvider, and reading it back
        // through the ContentResolver at width 90 shows it is the saved JPEG.
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(90, shared.getWidth());
        }
    }

    @Test
    public void aMissingAppGivesTheMessageOnTheShareBar() {
        tap(R.id.sharewhatsapp);
        // A missing app starts no intent; the message is app_not_installed filled with the app's
        // name.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.app_not_installed, "WhatsApp"), snackbarText());

        // With no default messaging app, Message says so the same way.
        tap(R.id.shareMessage);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.app_not_installed, activity.getString(R.string.messaging_app)),
                snackbarText());
    }

    @Test
    public void shareOpensAChooserOfTheImage() {
        tap(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // No package on the inner send intent, so any app that takes images may appear in the
        // chooser.
        assertNull(send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeReturnsToTheMainActivityWithClearTop() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The mask checks only the CLEAR_TOP bit; other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
