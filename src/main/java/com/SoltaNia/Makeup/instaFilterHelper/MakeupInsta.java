/*
 * Layers makeup on a face bitmap in two stages that share the superclass bitmaps bmp_start,
 * bmp_stop and bmp_step. applySmoothing builds bmp_stop from bmp_start, either through
 * faceStretch's one-time cached warp-and-whiten pass or from a plain copy, then runs the
 * skin-smoothing SDK on it. applyMakeup copies bmp_stop into bmp_step and paints lips, blush,
 * brows, lashes, iris and eye shadow over it in that order. Because applyMakeup starts from
 * whatever bmp_stop holds, calling applySmoothing first puts the smoothed image under the makeup.
 * maskFace and getFace cut out the face outline and straighten it using getEulerZ.
 */
package com.SoltaNia.Makeup.instaFilterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.lanmetia.ishow.algorithm.Effect;
import com.lanmetia.ishow.algorithm.Feature;
import com.lanmetia.ishow.algorithm.Makeup;
import com.elverix.face.stretch.JNILibCurve;

public class MakeupInsta extends Makeup {
    /**
     * Shared instance from getInstance, used by both smoothing and whitening; each use runs
     * storeBitmap, initSdk, the effect, getBitmapAndFree and unInitSdk in that order.
     */
    private AmniXSkinSmooth amniXSkinSmooth;
    /**
     * Cache filled on the first faceStretch call and returned unchanged afterwards, even if
     * bmp_start later changes.
     */
    private Bitmap beautyAppliedBitmap;
    private float smoothnessLevel;
    private Context context;

    public float blushAmount;
    public int blushColor;
    /**
     * Passed to native code as its ordinal, so reordering the enum constants changes the shape
     * drawn.
     */
    public Makeup.BlushShape blushShape;
    public float eyeBrowAmount;
    public int eyeBrowColor;
    public int eyeBrowRes;
    public float eyeLashAmount;
    public int eyeLashColor;
    public int eyeLashRes;
    public float eyeShadowAmount;
    public int[] eyeShadowColors;
    public int[] eyeShadowRes;
    public int irisRes;
    /**
     * Cast to int and used as Paint alpha, so it is meant to lie in 0..255.
     */
    public float lipsAmount;
    public int lipsColor;
    public boolean applyBeautyAuto = true;
    /**
     * Set true in the constructor and only ever cleared; once false, brows, lashes and eye shadow
     * are skipped on every later applyMakeup call.
     */
    public boolean isAlpha8ChannelWorking;

    public MakeupInsta(Context context, Bitmap originBitmap, PointF[] originPoints) {
        super(originBitmap, originPoints);

        this.context = context;
        isAlpha8ChannelWorking = true;
        amniXSkinSmooth = AmniXSkinSmooth.getInstance();
    }

    /**
     * Apply makeup to the area specified with feature points.
     * Result Bitmap is contained in the bmp_step variable.
     */
    public @Override
    void applyMakeup() {
        // Initialize the canvas
        Canvas canvas = new Canvas(bmp_step);
        // Starts bmp_step from bmp_stop, so each call repaints from the smoothed base rather than
        // stacking on the previous makeup.
        canvas.drawBitmap(bmp_stop, 0, 0, null);

        // Paint the lip
        if (lipsColor != 0) {
            PointF pos = new PointF();

            Path path = feature.getLipPath();
            RectF rect = new RectF();
            path.computeBounds(rect, true);
            // Blur grows with lip width: a lip box 200 px wide gives a 2 px blur radius.
            float blur_radius = 0.01f * (rect.right - rect.left);

            // createMask fills pos with the mask's top-left offset in image coordinates, which the
            // draw below uses to place it over the lips.
            Bitmap mask = Feature.createMask(path, lipsColor, blur_radius, pos);
            Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The cast truncates, so a lipsAmount of 127.9 becomes alpha 127.
            painter.setAlpha((int) lipsAmount);
            painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            canvas.drawBitmap(mask, pos.x, pos.y, painter);
        }

        // Paint blush
        if (blushShape != null && blushColor != 0) {
            PointF[] points = feature.getFeaturePoints();
            // Blush is drawn in place, with bmp_step as both source and destination.
            nativeApplyBlush(bmp_step, bmp_step, points, blushShape.ordinal(), blushColor, blushAmount);
        }

        if (eyeBrowRes != 0 && eyeBrowColor != 0 && isAlpha8ChannelWorking) {
            PointF[] points = feature.getFeaturePoints();
            // Only points 22 and 29 are range-checked, as corners of the brow area; the other brow
            // points are not checked.
            if (points[22].x > 0 && points[22].y > 0 && points[29].x < bmp_step.getWidth() && points[29].y < bmp_step.getHeight()) {

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inScaled = false;
                // Decoding as ALPHA_8 should leave a transparent top-left pixel, so a non-zero
                // pixel at (0,0) is taken to mean the decode did not give usable alpha.
                opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
                opt.inMutable = true;
                Bitmap brow = BitmapFactory.decodeResource(context.getResources(), eyeBrowRes, opt);
                if (brow.getPixel(0, 0) != 0) {
                    // The brow is skipped this time and, because the flag stays false, lashes and
                    // eye shadow are skipped too.
                    isAlpha8ChannelWorking = false;
                } else
                    nativeApplyBrow(bmp_step, bmp_step, points, brow, eyeBrowColor, eyeBrowAmount);
            }

        }

        if (eyeLashRes != 0 && eyeLashColor != 0 && isAlpha8ChannelWorking) {
            PointF[] points = feature.getFeaturePoints();
            // Points 38 and 48 bound the eye area; lashes, iris and eye shadow all use the same
            // check.
            if (points[38].x > 0 && points[38].y > 0 && points[48].x < bmp_step.getWidth() && points[48].y < bmp_step.getHeight()) {

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inScaled = false;
                opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
                opt.inMutable = true;
                Bitmap lash = BitmapFactory.decodeResource(context.getResources(), eyeLashRes, opt);
                if (lash.getPixel(0, 0) != 0) {
                    isAlpha8ChannelWorking = false;
                } else
                    nativeApplyEyeLash(bmp_step, bmp_step, points, lash, eyeLashColor, eyeLashAmount);
            }

        }

        if (irisRes != 0) {
            PointF[] points = feature.getFeaturePoints();
            if (points[38].x > 0 && points[38].y > 0 && points[48].x < bmp_step.getWidth() && points[48].y < bmp_step.getHeight()) {

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inScaled = false;
                opt.inMutable = true;
                // Iris is decoded in the default colour config and is not gated by
                // isAlpha8ChannelWorking.
                Bitmap iris = BitmapFactory.decodeResource(context.getResources(), irisRes, opt);
                nativeApplyIris(bmp_step, bmp_step, points, iris, 0);
            }

        }

        if (eyeShadowColors != null && eyeShadowRes != null && isAlpha8ChannelWorking) {
            PointF[] points = feature.getFeaturePoints();

            if (points[38].x > 0 && points[38].y > 0 && points[48].x < bmp_step.getWidth() && points[48].y < bmp_step.getHeight()) {
                // eyeShadowColors is indexed in step with eyeShadowRes, so it needs at least as
                // many entries or tone lookup throws.
                Bitmap[] eyeShadows = new Bitmap[eyeShadowRes.length];
                for (int i = 0; i < eyeShadowRes.length; i++) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inScaled = false;
                    opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    opt.inMutable = true;
                    eyeShadows[i] = BitmapFactory.decodeResource(context.getResources(), eyeShadowRes[i], opt);
                }
                // apply tone to each layer
                int len = eyeShadows.length;
                Bitmap[] layers = new Bitmap[len];
                for (int i = 0; i < len; i++) {
                    layers[i] = Effect.tone(eyeShadows[i], eyeShadowColors[i]);
                }
                // Only the first shadow layer is probed at (0,0); all layers are already decoded
                // and toned by this point.
                if (eyeShadows[0].getPixel(0, 0) != 0) {
                    isAlpha8ChannelWorking = false;
                } else {
                    // The toned layers are merged into one bitmap before a single native call
                    // applies it at eyeShadowAmount strength.
                    Bitmap eye_shadow = mergeLayers(layers);
                    nativeApplyEye(bmp_step, bmp_step, points, eye_shadow, eyeShadowAmount);
                }

            }

        }
    }

    /**
     * Smoothing the origin image.
     */
    @Override
    public Bitmap applySmoothing(float level) {
        //if true it will perform face stretch task before applying smoothness
        if (applyBeautyAuto) {
            // With auto beauty on, the warped and whitened bitmap is computed once and then reused
            // as the smoothing input.
            bmp_stop = faceStretch();
        } else {
            // A mutable copy keeps bmp_start unchanged for later calls.
            bmp_stop = bmp_start.copy(bmp_start.getConfig(), true);
        }

        smoothnessLevel = level;

        // The SDK sequence must run store, init, process, fetch, uninit in this order; the fetched
        // bitmap replaces bmp_stop.
        amniXSkinSmooth.storeBitmap(bmp_stop, false);
        amniXSkinSmooth.initSdk();
        amniXSkinSmooth.startSkinSmoothness(level);
        bmp_stop = amniXSkinSmooth.getBitmapAndFree();
        amniXSkinSmooth.unInitSdk();

        return bmp_stop;
    }

    private Bitmap faceStretch() {


        // Runs only while the cache is empty, so face detection and warping happen at most once
        // per instance.
        if (beautyAppliedBitmap == null) {
            Bitmap tempBitmap = bmp_start.copy(bmp_start.getConfig(), true);
            JNILibCurve jniLibCurve = JNILibCurve.getInstance();
            // Face detection and the warps each run on a copy of bmp_start, never on the
            // smoothed bmp_stop.
            boolean faceFound = jniLibCurve.setFace(context, tempBitmap);
            // With no face found, bmp_start is whitened unwarped and cached.
            if (faceFound) {
                // Warping starts from a fresh ARGB_8888 copy of bmp_start, not the copy used for
                // detection; the three warps are chained, each taking the previous result.
                tempBitmap = bmp_start.copy(Bitmap.Config.ARGB_8888, true);
                tempBitmap = jniLibCurve.bigEye(context, tempBitmap, 6, false);
                tempBitmap = jniLibCurve.smallFace(context, tempBitmap, 7, false);
                tempBitmap = jniLibCurve.smallNose(context, tempBitmap, 4, false);
                beautyAppliedBitmap = tempBitmap;
            } else
                beautyAppliedBitmap = bmp_start;
            //whitening the bitmap
            beautyAppliedBitmap = applyWhiteness(beautyAppliedBitmap);

        }
        return beautyAppliedBitmap;
    }

    /**
     * Fixed whitening strength used by every applyWhiteness call.
     */
    private float whitenessLevel = 3.0f;

    private Bitmap applyWhiteness(Bitmap bitmap) {
        // Same SDK sequence as smoothing, but running the whiteness effect; the returned bitmap
        // comes from getBitmapAndFree.
        amniXSkinSmooth.storeBitmap(bitmap, false);
        amniXSkinSmooth.initSdk();
        amniXSkinSmooth.startSkinWhiteness(whitenessLevel);
        Bitmap bitmapOutput = amniXSkinSmooth.getBitmapAndFree();
        amniXSkinSmooth.unInitSdk();

        return bitmapOutput;
    }

    /**
     * Return the masked image of the face, rotated by the angle between
     * feature points 6 and 16.
     */
    private Bitmap maskFace() {
        // Closed outline through feature points 0 to 19, used as the face region.
        Path path = Feature.getClosedPath(feature.getFeaturePoints(), 0, 19);
        PointF pos = new PointF();
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        float blur_radius = 0.01f * (rect.right - rect.left);

        // An opaque white, edge-blurred mask, so SRC_IN below keeps image pixels only where the
        // mask has alpha, with soft edges.
        Bitmap mask = Feature.createMask(path, 0xffffffff, blur_radius, pos);
        Paint painter = new Paint();
        painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(mask);

        // Source rectangle is the mask's own footprint in bmp_start, found from pos, so the
        // cut-out lines up with the outline.
        Rect srcRect = new Rect(
                (int) (pos.x),
                (int) (pos.y),
                (int) (pos.x) + mask.getWidth(),
                (int) (pos.y) + mask.getHeight()
        );
        Rect desRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        canvas.drawBitmap(bmp_start, srcRect, desRect, painter);

        float degree = getEulerZ(feature.getFeaturePoints()[6], feature.getFeaturePoints()[16]);

        Matrix matrix = new Matrix();
        // Rotating by the negative angle about the mask centre levels the face; the output keeps
        // the mask size, so rotated corners can be clipped.
        matrix.postRotate(-degree, mask.getWidth() / 2f, mask.getHeight() / 2f);

        Bitmap output = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(output);
        canvas.drawBitmap(mask, matrix, null);
        //recycle the mask
        mask.recycle();

        return output;
    }

    /**
     * Same steps as maskFace, giving the same rotated, face-only bitmap.
     */
    private Bitmap getFace() {
        Path path = Feature.getClosedPath(feature.getFeaturePoints(), 0, 19);
        PointF pos = new PointF();
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        float blur_radius = 0.01f * (rect.right - rect.left);

        Bitmap mask = Feature.createMask(path, 0xffffffff, blur_radius, pos);
        Paint painter = new Paint();
        painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(mask);

        Rect srcRect = new Rect(
                (int) (pos.x),
                (int) (pos.y),
                (int) (pos.x) + mask.getWidth(),
                (int) (pos.y) + mask.getHeight()
        );
        Rect desRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        canvas.drawBitmap(bmp_start, srcRect, desRect, painter);

        float degree = getEulerZ(feature.getFeaturePoints()[6], feature.getFeaturePoints()[16]);

        Matrix matrix = new Matrix();
        matrix.postRotate(-degree, mask.getWidth() / 2f, mask.getHeight() / 2f);

        Bitmap output = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(output);
        canvas.drawBitmap(mask, matrix, null);
        //recycle the mask
        mask.recycle();

        return output;
    }

    public float getEulerZ(PointF eye1, PointF eye2) {
        // Screen y grows downward: eye1 straight below eye2 gives atan2 of 90 degrees, so the
        // result is 0; eye1 directly right of eye2 gives 0 degrees, so the result is -90.
        float angle = (float) Math.toDegrees(Math.atan2(eye1.y - eye2.y, eye1.x - eye2.x));
        if (angle < 0.0f) {
            angle += 360.0f;
        }
        // After the shift into 0..360 and the 90-degree offset, results fall in -90 up to but not
        // including 270.
        float finalAngle = angle - 90.0f;
        // Each call also prints the angle to standard output.
        System.out.println(finalAngle);
        return finalAngle;
    }
}
