/*
 * Moves pictures in and out of the app. A picked or captured image is copied from its Uri into a
 * cache file, then decoded from that path, sub-sampled and turned upright by EXIF, and optionally
 * scaled to fit a size. A finished bitmap is written as JPEG into a time-named file in the save
 * folder given by SharedPrefUtils, and updateGallery then makes it visible in the media store.
 * deleteFile and deleteFileFromMediaStore undo both halves of that, and one lazily created
 * instance serves all callers.
 */
package com.SoltaNia.Makeup.utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Image files and bitmaps: copies picked images, decodes them upright and small enough, saves
 * results into the save folder and keeps the media store in step.
 */
public class ImageUtility {

    /**
     * Created on the first getInstance call; it holds no state.
     */
    private static ImageUtility instance;

    private ImageUtility() {
    }

    public static ImageUtility getInstance() {
        if (instance == null)
            instance = new ImageUtility();
        return instance;
    }

    /**
     * The result of a gallery pick: the picked image's Uri is in data.getData().
     */
    public String selectedImage(Activity activity, Intent data) {
        // Needs a non-null Intent; a null getData() leads to the null return below. The copy
        // always gets a .jpg suffix, whatever the real format.
        return selectedImage(activity, data.getData(), ".jpg");
    }

    /**
     * Copies the image behind the Uri (file:// or content://) into a new file in the cache folder.
     * Returns that file's path, or null when the Uri is null or cannot be read.
     */
    public String selectedImage(Activity activity, Uri uri, String suffix) {
        if (uri == null)
            return null;
        File copy = null;
        try {
            // openInputStream reads both file and content Uris through the content resolver, so
            // the caller never needs the image's real path.
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            // createTempFile adds a unique part between prefix and suffix, so copies never
            // overwrite each other.
            copy = File.createTempFile("IMG_", suffix, activity.getCacheDir());
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 only at the end of the stream; a read of 0 bytes writes nothing
                // and loops again.
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            } finally {
                in.close();
                out.close();
            }
            // The result is a plain file path, which the decode and EXIF steps below need.
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // SecurityException or a provider's failure count as unreadable too. A half-written
            // copy is removed.
            e.printStackTrace();
            if (copy != null)
                copy.delete();
            return null;
        }
    }

    /**
     * A small upright bitmap of the file: sub-sampled by powers of two down to about
     * reqWidth x reqHeight, then turned by its EXIF orientation.
     */
    public Bitmap checkExifAndManageRotation(String path, int reqWidth, int reqHeight) {
        // Sampling first keeps the decoded bitmap small before rotation makes a second copy.
        return rotateByExif(path, decodeSampled(path, reqWidth, reqHeight));
    }

    public Bitmap decodeBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false stops density scaling, so the bitmap has the resource's own pixel size
        // whatever the screen density.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The file decoded upright, its longer side at most max(reqWidth, reqHeight).
     */
    public Bitmap getExactSizeBitmap(String path, int reqWidth, int reqHeight) {
        // Rotation happens before the size check, so the longer side is measured on the upright
        // bitmap.
        Bitmap bitmap = checkExifAndManageRotation(path, reqWidth, reqHeight);
        int maxSide = Math.max(reqWidth, reqHeight);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide)
            return bitmap;
        // Example: an upright 1200 x 900 bitmap with a request of 1000 x 750 gives maxSide 1000
        // and scale 1000 / 1200, so it becomes 1000 x 750; Math.max(1, ...) keeps a very thin side
        // from rounding to 0.
        float scale = (float) maxSide / longer;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap may return the same object; only a new one lets the old one be
        // recycled.
        if (scaled != bitmap)
            bitmap.recycle();
        return scaled;
    }

    /**
     * A new file (not created yet) in the save folder, named by the current time to the
     * millisecond.
     */
    public File getOutputMediaFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        // Only the File object is made here; the caller writes to it, for example through
        // saveBitmapToPath. getSaveDirectoryPath creates the folder when needed.
        return new File(SharedPrefUtils.getInstance().getSaveDirectoryPath(context), "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG of quality 100. Returns the path, or null when writing fails.
     */
    public String saveBitmapToPath(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the stream
                // whether compress returns or throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void updateGallery(Context context, String path) {
        // Asks the media scanner to index the file as image/jpeg so gallery apps list it; the null
        // callback means no notice when scanning ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/jpeg"}, null);
    }

    /**
     * The view drawn into a bitmap of its size. A view that is not VISIBLE, or has no size yet,
     * gives null: nothing of it is shown, so nothing is drawn (a paid user's hidden watermark).
     */
    public Bitmap loadBitmapFromView(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0)
            return null;
        // The bitmap is ARGB_8888, so transparent parts of the view stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current state, children included, onto a Canvas backed by the new
        // bitmap.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean deleteFile(String path) {
        // Returns false when the file is missing or cannot be removed; the media store row is
        // handled separately by deleteFileFromMediaStore.
        return new File(path).delete();
    }

    /**
     * Removes the media store rows of the file; the path goes in as a selection argument.
     */
    public void deleteFileFromMediaStore(ContentResolver contentResolver, File file) {
        // The path goes in as a selection argument, so quotes or other characters in it need no
        // escaping.
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + " = ?", new String[]{file.getAbsolutePath()});
    }

    /**
     * Decodes with the largest power-of-two inSampleSize that keeps both sides at least
     * reqWidth x reqHeight.
     */
    private Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the size into outWidth and outHeight and returns no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000 x 3000 file with a request of 1000 x 750 tries 2 (2000 x 1500 fits),
        // then 4 (1000 x 750 fits), then stops at 8 (500 < 1000), so sampleSize is 4. A request
        // larger than the image leaves it at 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight)
            sampleSize *= 2;
        options.inJustDecodeBounds = false;
        // The decoder divides each side by inSampleSize.
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Turns the bitmap by the file's EXIF orientation (90, 180 or 270 degrees). A file without
     * EXIF data, or one that cannot be read, keeps the bitmap as it is.
     */
    private Bitmap rotateByExif(String path, Bitmap bitmap) {
        int degrees = 0;
        try {
            // A missing tag gives ORIENTATION_NORMAL; mirrored and transposed orientation values
            // also leave degrees at 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                degrees = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 and 270 degrees the new bitmap has width and height swapped; the filter flag
        // smooths the turned pixels.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself, so only a different object lets the original
        // be recycled.
        if (rotated != bitmap)
            bitmap.recycle();
        return rotated;
    }
}
