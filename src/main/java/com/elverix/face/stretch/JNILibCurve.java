/*
 * Reshapes a detected face. setFace runs the Play services face detector and stores the first
 * face's points; bigEye, smallFace and smallNose then read those points. So setFace must come
 * first, with the same bitmap size as the one warped, since the points are in that bitmap's pixel
 * coordinates. Each effect copies the pixels into an int array, runs one or more warp passes over
 * it and builds a new ARGB_8888 bitmap from the result, recycling the input only when asked. warp
 * maps each output pixel inside a circle back to a source position, and sample reads that position
 * bilinearly.
 */
package com.elverix.face.stretch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

/**
 * Face reshaping by local warps around the landmarks of the face set with setFace: bigger eyes,
 * a slimmer face, a smaller nose. Each warp maps every output pixel inside its circle back to a
 * source position and samples it bilinearly.
 */
public class JNILibCurve {
    /**
     * One shared instance, created under the class lock on first use; the points in facePoint are
     * shared by every caller.
     */
    private static JNILibCurve instance;

    private FacePoint1 facePoint;

    public static synchronized JNILibCurve getInstance() {
        if (instance == null) {
            instance = new JNILibCurve();
        }
        return instance;
    }

    /**
     * Detects the face in the bitmap and keeps the first one's points; true when all the required
     * points were found.
     */
    public boolean setFace(Context context, Bitmap bitmap) {
        // A new detector for each call, released right after detection to free its resources.
        FaceDetector detector = new FaceDetector.Builder(context).build();
        SparseArray<Face> faces = detector.detect(new Frame.Builder().setBitmap(bitmap).build());
        detector.release();
        if (faces.size() == 0) {
            // Cleared so the warps never use points from an earlier picture.
            facePoint = null;
            return false;
        }
        facePoint = new FacePoint1(faces.valueAt(0), bitmap);
        // A face can be found while some required points are missing; then facePoint is still set
        // but the result is false.
        return facePoint.findAllPoints;
    }

    /**
     * Magnifies around each eye: radius 0.35 of the eye distance, centre scale 1 / (1 - 0.03 *
     * strength).
     */
    public Bitmap bigEye(Context context, Bitmap bitmap, int strength, boolean recycle) {
        int[] pixels = pixelsOf(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float radius = 0.35f * distance(facePoint.leftEye, facePoint.rightEye);
        // Example: strength 10 gives k 0.3, so the eye centre reads the source at 0.7 of its
        // offset and is magnified about 1.43 times, while the rim of the circle stays fixed.
        float k = 0.03f * strength;
        pixels = warp(pixels, w, h, facePoint.leftEye, radius, k, 0f, 0f);
        // The second pass works on the first pass's output, so overlapping circles compound.
        pixels = warp(pixels, w, h, facePoint.rightEye, radius, k, 0f, 0f);
        return bitmapOf(pixels, w, h, bitmap, recycle);
    }

    /**
     * Pulls each side of the face toward the nose base: a circle of 0.8 times the cheek-to-nose
     * distance, centred a third of that distance outside the cheek (over the jaw line), moves by
     * 0.02 * strength of that distance.
     */
    public Bitmap smallFace(Context context, Bitmap bitmap, int strength, boolean recycle) {
        int[] pixels = pixelsOf(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        PointF nose = facePoint.noseBase;
        PointF[] cheeks = {facePoint.leftCheek, facePoint.rightCheek};
        for (PointF cheek : cheeks) {
            float dx = nose.x - cheek.x;
            float dy = nose.y - cheek.y;
            // Example: a nose base 100 px right of the cheek gives a centre 33 px left of the
            // cheek, a radius of 80 and, at strength 10, a shift of 20 px. The centre pixel then
            // reads the source 20 px farther from the nose, so the jaw line moves 20 px toward it.
            PointF centre = new PointF(cheek.x - dx / 3f, cheek.y - dy / 3f);
            float radius = 0.8f * distance(cheek, nose);
            float t = 0.02f * strength;
            pixels = warp(pixels, w, h, centre, radius, 0f, dx * t, dy * t);
        }
        return bitmapOf(pixels, w, h, bitmap, recycle);
    }

    /**
     * Shrinks around the nose base: radius 0.3 of the eye distance, centre scale
     * 1 / (1 + 0.03 * strength).
     */
    public Bitmap smallNose(Context context, Bitmap bitmap, int strength, boolean recycle) {
        int[] pixels = pixelsOf(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float radius = 0.3f * distance(facePoint.leftEye, facePoint.rightEye);
        // A negative k makes the centre read from farther out: strength 10 gives -0.3, a source at
        // 1.3 times the offset, so the nose shrinks to about 0.77 of its size.
        pixels = warp(pixels, w, h, facePoint.noseBase, radius, -0.03f * strength, 0f, 0f);
        return bitmapOf(pixels, w, h, bitmap, recycle);
    }

    private static int[] pixelsOf(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // w * h ints, one packed ARGB colour per pixel, row by row with stride w.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    /** A new mutable bitmap of the pixels; the input is recycled when asked to. */
    private static Bitmap bitmapOf(int[] pixels, int w, int h, Bitmap input, boolean recycle) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        if (recycle) input.recycle();
        return result;
    }

    /**
     * A local warp inside the circle of radius r around c; the rim stays in place. An output pixel
     * at offset (dx, dy) from c, with q = d² / r², reads the source at its position less
     * k (1 - q) (dx, dy) (radial scaling: k > 0 magnifies, k < 0 shrinks) and less (1 - q)² (mx, my)
     * (a translation fading from the centre).
     */
    private static int[] warp(int[] src, int w, int h, PointF c, float r, float k, float mx, float my) {
        // Reads always come from the untouched src while writes go to the copy, so a pixel moved
        // early never feeds a later one; pixels outside the circle keep their values.
        int[] dst = src.clone();
        float r2 = r * r;
        // The loop box is the circle's bounding square cut to the image, so a circle partly off
        // the image still works.
        int x0 = Math.max(0, (int) Math.floor(c.x - r));
        int x1 = Math.min(w - 1, (int) Math.ceil(c.x + r));
        int y0 = Math.max(0, (int) Math.floor(c.y - r));
        int y1 = Math.min(h - 1, (int) Math.ceil(c.y + r));
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                float dx = x - c.x;
                float dy = y - c.y;
                float d2 = dx * dx + dy * dy;
                // The test skips the square's corners. e then runs from 1 at the centre to 0 at
                // the rim, which keeps the rim continuous with the untouched pixels.
                if (d2 >= r2) continue;
                float e = 1f - d2 / r2;
                dst[y * w + x] = sample(src, w, h, x - k * e * dx - e * e * mx, y - k * e * dy - e * e * my);
            }
        }
        return dst;
    }

    /** Bilinear sample of the ARGB pixels at (x, y), clamped to the image. */
    private static int sample(int[] src, int w, int h, float x, float y) {
        // Clamping keeps any source position inside the image, even one pushed off it; since x and
        // y are then non-negative, the int casts below are floors.
        x = Math.max(0f, Math.min(w - 1f, x));
        y = Math.max(0f, Math.min(h - 1f, y));
        int xi = (int) x;
        int yi = (int) y;
        // At the last column or row the neighbour is the pixel itself.
        int xn = Math.min(xi + 1, w - 1);
        int yn = Math.min(yi + 1, h - 1);
        float fx = x - xi;
        float fy = y - yi;
        int c00 = src[yi * w + xi];
        int c10 = src[yi * w + xn];
        int c01 = src[yn * w + xi];
        int c11 = src[yn * w + xn];
        int result = 0;
        // Each 8-bit channel (blue, green, red, then alpha) is interpolated on its own. Example:
        // fx 0.25 between channel values 100 and 200 gives 125.
        for (int shift = 0; shift <= 24; shift += 8) {
            float top = ((c00 >>> shift) & 0xff) * (1 - fx) + ((c10 >>> shift) & 0xff) * fx;
            float bottom = ((c01 >>> shift) & 0xff) * (1 - fx) + ((c11 >>> shift) & 0xff) * fx;
            int v = Math.round(top * (1 - fy) + bottom * fy);
            result |= (v & 0xff) << shift;
        }
        return result;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }
}
