/*
 * Applies makeup features to a face bitmap in layers. The constructor keeps the input and makes
 * two mutable copies; applySmoothing resets the base copy and applyMakeup paints it into the
 * result, and subclasses add smoothing and features. Each native* method first copies src into dst
 * through canvasOf, then draws on dst: blush as radial gradients, brows and lashes as toned masks,
 * iris and eye shadow as images. Each is placed by a Matrix built from the feature points and the
 * face's up direction from faceUp. Point arrays must follow the 81-point order that Feature uses.
 */
package com.lanmetia.ishow.algorithm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Makeup on a face picture. bmp_start is the input, bmp_stop the smoothed base the makeup starts
 * from, bmp_step the result. The native* methods paint one feature each on the 81 feature points
 * (order of MakeupDatabaseHelper.getFeaturePoints); they read src and write dst.
 *
 * Masks and images for brows, lashes and eye shadow show the feature of the eye on the image's
 * left: the outer end at the image's left edge, the inner end at its right edge. The other side
 * gets the mirror image.
 */
public class Makeup {

    public enum BlushShape {
        DISK
    }

    protected Bitmap bmp_start;
    protected Bitmap bmp_stop;
    protected Bitmap bmp_step;
    protected Feature feature;

    public Makeup(Bitmap bitmap, PointF[] points) {
        bmp_start = bitmap;
        // Both copies are ARGB_8888 and mutable, so a Canvas can draw into them; bmp_start itself
        // is never drawn on here.
        bmp_stop = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bmp_step = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        feature = new Feature(points);
    }

    /** Paints the base into the result; subclasses add the makeup. */
    public void applyMakeup() {
        Canvas canvas = new Canvas(bmp_step);
        // Drawn at (0, 0) with no paint, so the result becomes an exact copy of the base before
        // any feature.
        canvas.drawBitmap(bmp_stop, 0, 0, null);
    }

    /** Resets the base to the input; subclasses smooth it by level. */
    public Bitmap applySmoothing(float level) {
        // The base is rebuilt from the input on every call, so smoothing from an earlier call is
        // dropped.
        bmp_stop = bmp_start.copy(Bitmap.Config.ARGB_8888, true);
        return bmp_stop;
    }

    public Bitmap getIntermediateImage() {
        return bmp_step;
    }

    /** Draws the layers over each other in order (SRC_OVER) on a bitmap of the largest size. */
    protected Bitmap mergeLayers(Bitmap[] layers) {
        // The result takes the largest width and height of all layers. Every layer is drawn at the
        // top-left corner, so a smaller layer covers only that corner, and later layers cover
        // earlier ones.
        int width = 0;
        int height = 0;
        for (Bitmap layer : layers) {
            width = Math.max(width, layer.getWidth());
            height = Math.max(height, layer.getHeight());
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        for (Bitmap layer : layers) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        return merged;
    }

    /**
     * A soft disk of the colour on each cheek, centred 0.4 of the way from the lower eyelid (40, 50)
     * to the jaw (2-3, 9-10), radius 0.14 of the face width (0 to 12). amount runs 0..0.2; the centre
     * alpha is amount * 3 (0.6 at 0.2), fading to 0 at the rim. shape is a BlushShape ordinal;
     * DISK is the only one.
     */
    public void nativeApplyBlush(Bitmap src, Bitmap dst, PointF[] points, int shape, int color, float amount) {
        Canvas canvas = canvasOf(src, dst);
        // The face width here is the distance from point 0 to point 12; example: 300 px gives a
        // radius of 42.
        float radius = 0.14f * distance(points[0], points[12]);
        // Example: amount 0.2 and an opaque colour give round(0.6 * 255) = 153 at the centre.
        int alpha = Math.round(amount * 3f * Color.alpha(color));
        int rgb = color & 0x00ffffff;
        // Five stops let the alpha fall smoothly: full, then 0.9, 0.55 and 0.2 of the centre
        // alpha, then the colour with alpha 0 at the rim, since rgb alone has no alpha bits.
        int[] colors = {
                (alpha << 24) | rgb,
                (Math.round(alpha * 0.9f) << 24) | rgb,
                (Math.round(alpha * 0.55f) << 24) | rgb,
                (Math.round(alpha * 0.2f) << 24) | rgb,
                rgb
        };
        float[] stops = {0f, 0.25f, 0.5f, 0.75f, 1f};
        // A factor of 0.4 puts each centre 40% of the way from the eyelid point toward the jaw
        // midpoint.
        PointF[] centres = {
                lerp(points[40], mid(points[2], points[3]), 0.4f),
                lerp(points[50], mid(points[9], points[10]), 0.4f)
        };
        for (PointF c : centres) {
            // A new paint for each cheek, because each gets its own gradient centred there.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new RadialGradient(c.x, c.y, radius, colors, stops, Shader.TileMode.CLAMP));
            canvas.drawCircle(c.x, c.y, radius, paint);
        }
    }

    /**
     * The brow mask (alpha) in the colour on each brow: centred on the brow points (20-25, 26-31),
     * as wide as outer end to inner end (22-25, 29-26), turned along it, height by the mask's
     * aspect; alpha = mask alpha * amount.
     */
    public void nativeApplyBrow(Bitmap src, Bitmap dst, PointF[] points, Bitmap mask, int color, float amount) {
        Canvas canvas = canvasOf(src, dst);
        // Toned once and used for both brows; the second brow gets the mirror image through
        // drawAlong.
        Bitmap toned = Effect.tone(mask, color);
        Paint paint = bitmapPaint(amount);
        PointF up = faceUp(points);
        // The first brow runs from 22 (outer) to 25 (inner), the second from 29 to 26, so each
        // image's left edge goes to the outer end.
        drawBrow(canvas, toned, points, 20, 25, points[22], points[25], up, paint);
        drawBrow(canvas, toned, points, 26, 31, points[29], points[26], up, paint);
    }

    /**
     * The lash mask (alpha) in the colour on each eye: its left and right edge on the outer and
     * inner eye corners (38-34, 48-44), its middle row on the line between them, height by the
     * mask's aspect; alpha = mask alpha * amount.
     */
    public void nativeApplyEyeLash(Bitmap src, Bitmap dst, PointF[] points, Bitmap mask, int color, float amount) {
        Canvas canvas = canvasOf(src, dst);
        Bitmap toned = Effect.tone(mask, color);
        Paint paint = bitmapPaint(amount);
        PointF up = faceUp(points);
        // Row 0.5 puts the middle of the lash image on the corner line; the height keeps the
        // mask's own proportions across the eye width.
        drawAlong(canvas, toned, points[38], points[34], up, 0.5f, aspectHeight(toned, points[38], points[34]), paint);
        drawAlong(canvas, toned, points[48], points[44], up, 0.5f, aspectHeight(toned, points[48], points[44]), paint);
    }

    /**
     * The iris image on each eye centre (42, 43), its larger side 1.1 times the eye's height
     * (36-40, 46-50), clipped to the eye outline (34-41, 44-51), at alpha 0.6.
     */
    public void nativeApplyIris(Bitmap src, Bitmap dst, PointF[] points, Bitmap iris, int unused) {
        Canvas canvas = canvasOf(src, dst);
        Paint paint = bitmapPaint(0.6f);
        int[][] eyes = {{42, 36, 40, 34, 41}, {43, 46, 50, 44, 51}};
        for (int[] eye : eyes) {
            PointF centre = points[eye[0]];
            // Example: a 200 x 200 iris and an eye 20 px high give a scale of 0.11, so the iris is
            // drawn 22 px across.
            float scale = 1.1f * distance(points[eye[1]], points[eye[2]]) / Math.max(iris.getWidth(), iris.getHeight());
            Matrix matrix = new Matrix();
            // The matrix centres the image on the origin, scales it there, then moves it to the
            // eye centre; this order keeps the scaling about the image centre.
            matrix.postTranslate(-iris.getWidth() / 2f, -iris.getHeight() / 2f);
            matrix.postScale(scale, scale);
            matrix.postTranslate(centre.x, centre.y);
            // save and restore limit each clip to its own eye, so the second eye is not clipped by
            // the first.
            canvas.save();
            canvas.clipPath(Feature.getClosedPath(points, eye[3], eye[4]));
            canvas.drawBitmap(iris, matrix, paint);
            canvas.restore();
        }
    }

    /**
     * The eye shadow image above each eye: its bottom edge on the line of the eye corners, from
     * 15% of the eye width past the outer corner (38, 48) to the inner corner (34, 44), its top
     * edge at the brow's lower side (23-24, 30-31). The eye itself (34-41, 44-51) stays clear;
     * alpha = image alpha * amount.
     */
    public void nativeApplyEye(Bitmap src, Bitmap dst, PointF[] points, Bitmap shadow, float amount) {
        Canvas canvas = canvasOf(src, dst);
        Paint paint = bitmapPaint(amount);
        PointF up = faceUp(points);
        // outer corner, inner corner, lower brow points, eye outline
        int[][] eyes = {{38, 34, 23, 24, 34, 41}, {48, 44, 30, 31, 44, 51}};
        for (int[] eye : eyes) {
            PointF outer = points[eye[0]];
            PointF inner = points[eye[1]];
            // Example: an outer corner at x 100 and an inner corner at x 140 put the start at x
            // 94, 15% of the eye width beyond the outer corner.
            PointF start = new PointF(outer.x + 0.15f * (outer.x - inner.x), outer.y + 0.15f * (outer.y - inner.y));
            PointF brow = mid(points[eye[2]], points[eye[3]]);
            PointF corners = mid(outer, inner);
            // The height is the brow's distance above the corner midpoint, measured along up, so
            // sideways offset does not count; a brow below that line gives a negative height.
            float height = (brow.x - corners.x) * up.x + (brow.y - corners.y) * up.y;
            canvas.save();
            // DIFFERENCE removes the eye outline from the clip, so the shadow never covers the eye
            // itself.
            canvas.clipPath(Feature.getClosedPath(points, eye[4], eye[5]), android.graphics.Region.Op.DIFFERENCE);
            // Row 1 puts the image's bottom edge on the corner line and its top at height along
            // up.
            drawAlong(canvas, shadow, start, inner, up, 1f, height, paint);
            canvas.restore();
        }
    }

    /** A canvas on dst holding src's pixels. */
    private static Canvas canvasOf(Bitmap src, Bitmap dst) {
        Canvas canvas = new Canvas(dst);
        // When src and dst are the same bitmap it already holds the picture, so the copy is
        // skipped; dst must be mutable for the Canvas.
        if (src != dst) {
            canvas.drawBitmap(src, 0, 0, null);
        }
        return canvas;
    }

    private static Paint bitmapPaint(float amount) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Example: amount 0.5 gives alpha 128, which scales each drawn bitmap's own alpha;
        // FILTER_BITMAP_FLAG smooths bitmaps that the matrix scales or turns.
        paint.setAlpha(Math.round(255 * amount));
        return paint;
    }

    /** Unit vector from chin to forehead: the eye line (42 to 43) turned by -90 degrees. */
    private static PointF faceUp(PointF[] points) {
        float dx = points[43].x - points[42].x;
        float dy = points[43].y - points[42].y;
        float length = (float) Math.hypot(dx, dy);
        // Turning (dx, dy) into (dy, -dx) points up on screen, where y grows downward: eyes at
        // (100, 200) and (200, 200) give (0, -1). The two eye points must differ, or length is 0.
        return new PointF(dy / length, -dx / length);
    }

    /**
     * Draws a brow image centred on the centroid of points[from..to], spanning the length from
     * outer to inner along that direction.
     */
    private static void drawBrow(Canvas canvas, Bitmap image, PointF[] points, int from, int to,
                                 PointF outer, PointF inner, PointF up, Paint paint) {
        float cx = 0;
        float cy = 0;
        for (int i = from; i <= to; i++) {
            cx += points[i].x;
            cy += points[i].y;
        }
        // The centroid of the brow points becomes the image's centre, so the image sits on the
        // middle of the brow rather than at one end.
        cx /= (to - from + 1);
        cy /= (to - from + 1);
        // Half the outer-to-inner vector, laid off both ways from the centroid, gives the same
        // span and direction as the brow ends.
        float hx = (inner.x - outer.x) / 2f;
        float hy = (inner.y - outer.y) / 2f;
        PointF start = new PointF(cx - hx, cy - hy);
        PointF end = new PointF(cx + hx, cy + hy);
        drawAlong(canvas, image, start, end, up, 0.5f, aspectHeight(image, outer, inner), paint);
    }

    /** The face-space height that keeps the image's aspect when its width spans a to b. */
    private static float aspectHeight(Bitmap image, PointF a, PointF b) {
        // Example: a 400 x 100 image spanning 80 px gets a height of 20.
        return distance(a, b) * image.getHeight() / image.getWidth();
    }

    /**
     * Draws the image so that its row at fraction row (0 top, 1 bottom) runs from outer (left
     * edge) to inner (right edge), and its full height covers height along up. For the side where
     * outer lies right of inner this mirrors the image.
     */
    private static void drawAlong(Canvas canvas, Bitmap image, PointF outer, PointF inner, PointF up,
                                  float row, float height, Paint paint) {
        float w = image.getWidth();
        float h = image.getHeight();
        // Three image points: the left and right ends of the chosen row, and the left end one
        // image-height above it. setPolyToPoly maps them to outer, inner and outer moved by height
        // along up, which fixes the whole affine map.
        float[] from = {0, row * h, w, row * h, 0, row * h - h};
        float[] to = {outer.x, outer.y, inner.x, inner.y, outer.x + up.x * height, outer.y + up.y * height};
        Matrix matrix = new Matrix();
        // The left edge always goes to outer while up is the same for both sides, so an outer
        // point lying right of the inner one yields a reflection, the mirror image for that side.
        matrix.setPolyToPoly(from, 0, to, 0, 3);
        canvas.drawBitmap(image, matrix, paint);
    }

    private static PointF mid(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }

    private static PointF lerp(PointF a, PointF b, float t) {
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }
}
