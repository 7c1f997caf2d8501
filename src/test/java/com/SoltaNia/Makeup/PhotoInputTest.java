/*
 * Tests how a photo gets into the makeup screen: picked from the gallery, captured by a camera
 * app, or sent by another app with ACTION_EDIT or ACTION_SEND. jpeg and write make the input
 * bytes, makeupPath reads the path MakeupFrag was given, and assertCopyOf requires that path to be
 * a .jpg file holding exactly the input bytes. Other test classes also use jpeg and write to make
 * their own files.
 */
package com.SoltaNia.Makeup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.SoltaNia.Makeup.ui.MainActivity;
import com.SoltaNia.Makeup.ui.MakeupFrag;
import com.SoltaNia.Makeup.ui.PrivacyFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Photos coming in: a gallery pick, a camera capture, and an image sent by another app.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInputTest {

    /**
     * A small plain JPEG as the test's photo.
     */
    static byte[] jpeg(int width, int height, int color) {
        // eraseColor fills every pixel with one colour, so the image holds nothing but its size
        // and colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The tests compare these exact bytes with the app's copy, so the copy has to keep them
        // unchanged.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static File write(File file, byte[] bytes) throws IOException {
        // Missing parent folders are created first; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * The path MakeupFrag was opened on, right after its transaction; null when it did not open.
     */
    static String makeupPath(MainActivity activity) {
        // A transaction committed but not yet run would leave the fragment unfound, so pending
        // ones are run first.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment frag = activity.getSupportFragmentManager().findFragmentByTag(MakeupFrag.class.getName());
        // SELECTED_IMAGES holds the path the screen was opened on.
        return frag == null ? null : frag.getArguments().getString("SELECTED_IMAGES");
    }

    static void assertCopyOf(byte[] bytes, String path, String suffix) throws IOException {
        // The path is the failure message, so a wrong suffix shows the path received.
        assertTrue(path, path.endsWith(suffix));
        // Byte-for-byte equality with the input means the copy keeps the photo's content
        // unchanged.
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void pickedPhotoOpensInMakeupAsACopy() throws Exception {
        MainActivity activity = HomeTest.home();
        HomeTest.grantStorage();
        HomeTest.tap(activity, R.id.btnEdit);

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // 201 is the code the gallery pick is started with; the result below is delivered against
        // it.
        assertEquals(201, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        byte[] photo = jpeg(64, 48, Color.GRAY);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves these bytes for the content Uri, so the app can copy from it
        // as from a gallery.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        // receiveResult matches the result to the started intent and delivers it to the activity's
        // onActivityResult.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertCopyOf(photo, makeupPath(activity), ".jpg");
    }

    @Test
    public void editWithoutStorageAsksFirstThenPicksOnceGranted() {
        MainActivity activity = HomeTest.home();
        HomeTest.tap(activity, R.id.btnEdit);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without storage the edit button requests permissions with code 101 instead of opening
        // the gallery.
        assertEquals(101, request.requestCode);
        // the only activity started is the permission dialog
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(makeupPath(activity));

        HomeTest.grantStorage();
        // The results array has two granted entries; after them the pick with code 201 follows.
        activity.onRequestPermissionsResult(101, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(201, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cameraCaptureOpensInMakeupEvenAfterTheSystemRecreatedTheActivity() throws Exception {
        Host.deviceStorage();
        HomeTest.home();
        HomeTest.grantStorage();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeTest.tap(controller.get(), R.id.btnCamera);

        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(202, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera gets a FileProvider Uri under the app's own authority, which deviceStorage
        // above makes resolvable.
        assertEquals("com.SoltaNia.Makeup.fileprovider", output.getAuthority());

        // the camera app writes its photo through the Uri it was given
        byte[] photo = jpeg(48, 64, Color.DKGRAY);
        // Writing through the content resolver puts the bytes in the file the Uri maps to.
        try (OutputStream out = controller.get().getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // the activity is dropped while the camera app is open, and made again for the result
        controller.recreate();
        // The result carries no data, so the recreated activity has to find the photo from the
        // output it set before recreation.
        shadowOf(controller.get()).callOnActivityResult(202, Activity.RESULT_OK, null);
        assertCopyOf(photo, makeupPath(controller.get()), ".jpg");
    }

    @Test
    public void imagesFromOtherAppsOpenInMakeupButSendWithoutClipOpensNothing() throws Exception {
        HomeTest.grantStorage();
        byte[] photo = jpeg(40, 40, Color.LTGRAY);
        Uri uri = Uri.fromFile(write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.png"), photo));

        // created only: MakeupFrag is looked at before its face check closes it (a plain image)
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/png");
        // Only created, not resumed, because the face check on this plain image would close
        // MakeupFrag before it is looked at.
        MainActivity edited = Robolectric.buildActivity(MainActivity.class, edit).create().get();
        assertCopyOf(photo, makeupPath(edited), ".jpg");

        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png");
        // Here ACTION_SEND carries the image only in its clip data.
        send.setClipData(ClipData.newRawUri("", uri));
        MainActivity sent = Robolectric.buildActivity(MainActivity.class, send).create().get();
        assertCopyOf(photo, makeupPath(sent), ".jpg");

        Intent bare = new Intent(Intent.ACTION_SEND).setType("image/png");
        // With neither data nor clip data the send opens nothing: the privacy screen shows and the
        // activity stays open.
        MainActivity nothing = Robolectric.buildActivity(MainActivity.class, bare).setup().get();
        Host.run(300);
        assertNull(makeupPath(nothing));
        assertTrue(StartTest.shown(nothing) instanceof PrivacyFrag);
        assertFalse(nothing.isFinishing());
    }
}
