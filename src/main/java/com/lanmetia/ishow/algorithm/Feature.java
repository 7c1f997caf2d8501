/*
 * Holds a face's 81 feature points and turns them into drawing geometry. detectFace fits the
 * reference point set from MakeupDatabaseHelper onto a face found by the Play services detector,
 * using only the eyes and mouth, and its array is meant for the constructor. getClosedPath and
 * getLipPath build Paths from point ranges. createMask renders such a path into a blurred colour
 * bitmap, placed back by the offset it returns.
 */
package com.lanmetia.ishow.algorithm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;
import com.lanmetia.ishow.util.MakeupDatabaseHelper;

/**
 * The 81 feature points of a face (order of MakeupDatabaseHelper.getFeaturePoints) and the paths
 * and masks made from them.
 */
public class Feature {
    /**
     * Every index constant here and in Makeup relies on this fixed numbering; the array is kept as
     * given, not copied.
     */
    private PointF[] points;

    public Feature(PointF[] points) {
        this.points = points;
    }

    public PointF[] getFeaturePoints() {
        return points;
    }

    /**
     * Detects the face in the bitmap and places the reference face's 81 points on it: an affine
     * transform takes the reference eye centres (42, 43) and mouth centre (between the corners 63
     * and 69) onto the detected eyes and mouth. Returns an empty array when there is no face.
     */
    public static PointF[] detectFace(Context context, Bitmap bitmap, String path) {
        FaceDetector detector = new FaceDetector.Builder(context).build();
        SparseArray<Face> faces = detector.detect(new Frame.Builder().setBitmap(bitmap).build());
        // Released right after detection to free its resources.
        detector.release();
        if (faces.size() == 0) {
            return new PointF[0];
        }
        PointF leftEye = null, rightEye = null, leftMouth = null, rightMouth = null;
        // Only the first detected face is used; landmarks it lacks stay null.
        for (Landmark landmark : faces.valueAt(0).getLandmarks()) {
            switch (landmark.getType()) {
                case Landmark.LEFT_EYE:
                    leftEye = landmark.getPosition();
                    break;
                case Landmark.RIGHT_EYE:
                    rightEye = landmark.getPosition();
                    break;
                case Landmark.LEFT_MOUTH:
                    leftMouth = landmark.getPosition();
                    break;
                case Landmark.RIGHT_MOUTH:
                    rightMouth = landmark.getPosition();
                    break;
            }
        }
        // Set 0 is the reference layout whose points are mapped onto the face.
        PointF[] ref = MakeupDatabaseHelper.getFeaturePoints(0);
        float[] src = {
                ref[42].x, ref[42].y,
                ref[43].x, ref[43].y,
                (ref[63].x + ref[69].x) / 2f, (ref[63].y + ref[69].y) / 2f
        };
        float[] dst = {
                leftEye.x, leftEye.y,
                rightEye.x, rightEye.y,
                (leftMouth.x + rightMouth.x) / 2f, (leftMouth.y + rightMouth.y) / 2f
        };
        Matrix matrix = new Matrix();
        // With three point pairs, setPolyToPoly gives the one affine map that takes the reference
        // eyes and mouth exactly onto the detected ones; every other point follows that map.
        matrix.setPolyToPoly(src, 0, dst, 0, 3);

        // mapPoints works in place on interleaved x, y pairs, so the points are flattened here and
        // rebuilt after.
        float[] xy = new float[ref.length * 2];
        for (int i = 0; i < ref.length; i++) {
            xy[2 * i] = ref[i].x;
            xy[2 * i + 1] = ref[i].y;
        }
        matrix.mapPoints(xy);
        PointF[] result = new PointF[ref.length];
        for (int i = 0; i < ref.length; i++) {
            result[i] = new PointF(xy[2 * i], xy[2 * i + 1]);
        }
        return result;
    }

    /**
     * Fills the path with the colour, blurred by blurRadius, on an ARGB_8888 bitmap of the path's
     * bounds plus a margin of at least twice the blur. pos receives the bitmap's top-left corner
     * in the path's coordinates.
     */
    public static Bitmap createMask(Path path, int color, float blurRadius, PointF pos) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Example: blurRadius 3 gives a margin of 8; bounds from 10.5 to 50.2 across give left 2
        // and width 57, so the bitmap border does not cut off the blurred edge.
        int margin = (int) Math.ceil(2f * blurRadius) + 2;
        int left = (int) Math.floor(bounds.left) - margin;
        int top = (int) Math.floor(bounds.top) - margin;
        int width = (int) Math.ceil(bounds.right) + margin - left;
        int height = (int) Math.ceil(bounds.bottom) + margin - top;

        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // Shifting the canvas lets the path be drawn in its own coordinates; pos tells the caller
        // where to place the mask back.
        canvas.translate(-left, -top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // BlurMaskFilter needs a radius above 0; a smaller one means no blur
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.drawPath(path, paint);
        pos.set(left, top);
        return mask;
    }

    /**
     * Closed polygon through points[from] to points[to].
     */
    public static Path getClosedPath(PointF[] points, int from, int to) {
        Path path = new Path();
        path.moveTo(points[from].x, points[from].y);
        // from must not exceed to.
        for (int i = from + 1; i <= to; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();
        return path;
    }

    /**
     * The lips: the outer outline (63..69, then 76..80 back to the left corner) without the inner
     * mouth (69, 70, 71, 72, 63, 73, 74, 75), filled even-odd.
     */
    public Path getLipPath() {
        Path path = new Path();
        // Even-odd filling leaves the inner contour as a hole, whatever the winding of the two
        // loops.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(points[63].x, points[63].y);
        for (int i = 64; i <= 69; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        for (int i = 76; i <= 80; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();

        // The inner loop reuses the corners 69 and 63 from the outer outline, so the hole meets
        // the lips at both corners.
        int[] inner = {69, 70, 71, 72, 63, 73, 74, 75};
        path.moveTo(points[inner[0]].x, points[inner[0]].y);
        for (int i = 1; i < inner.length; i++) {
            path.lineTo(points[inner[i]].x, points[inner[i]].y);
        }
        path.close();
        return path;
    }
}
