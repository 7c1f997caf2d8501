// Stand-in for Google Play services Vision FaceDetector: finds the largest skin-coloured region of
// the bitmap and places the face landmarks in it; no such region, no face.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds at most one face: the largest 4-connected region of skin-coloured pixels, if it covers at
 * least 2% of the image, has a plausible width:height and is not a filled rectangle. Eyes and mouth
 * are placed at the non-skin pixels inside that region, the eyes below any brow (else at fixed
 * proportions of it); nose base, cheeks and ears follow from them.
 */
public class FaceDetector {
    /** Long side of the copy the search runs on. */
    private static final int WORK_SIZE = 256;

    private int[] pixels;
    private int[] labels;
    private int[] queue;

    private FaceDetector() {
    }

    public static class Builder {
        public Builder(Context context) {
            // The detector reads nothing from the context.
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }

    /**
     * Returns the face found in the frame's bitmap under key 0, or an empty array.
     */
    public SparseArray<Face> detect(Frame frame) {
        // At most one face comes back, always under key 0. The Play services detector can find
        // several faces, keyed by tracking id, using a trained model rather than skin colour.
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // The search runs on a copy whose long side is at most 256 pixels. For example, a 1024x768
        // bitmap gives scale 4 and a 256x192 copy, and sx and sy later map the results back by 4.
        float scale = Math.max(bw, bh) > WORK_SIZE ? Math.max(bw, bh) / (float) WORK_SIZE : 1f;
        int w = Math.max(1, Math.round(bw / scale));
        int h = Math.max(1, Math.round(bh / scale));
        int n = w * h;
        if (pixels == null || pixels.length < n) {
            pixels = new int[n];
            labels = new int[n];
            queue = new int[n];
        }
        Bitmap small = (w == bw && h == bh) ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        if (small != bitmap) small.recycle();
        // back to the bitmap's pixels
        float sx = bw / (float) w;
        float sy = bh / (float) h;

        boolean[] skin = new boolean[n];
        for (int i = 0; i < n; i++) {
            skin[i] = isSkin(pixels[i]);
        }

        // largest 4-connected skin region
        Arrays.fill(labels, 0, n, 0);
        int best = 0;
        int bestCount = 0;
        int label = 0;
        for (int start = 0; start < n; start++) {
            if (!skin[start] || labels[start] != 0) continue;
            label++;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            labels[start] = label;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w;
                int y = p / w;
                if (x > 0 && skin[p - 1] && labels[p - 1] == 0) {
                    labels[p - 1] = label;
                    queue[tail++] = p - 1;
                }
                if (x < w - 1 && skin[p + 1] && labels[p + 1] == 0) {
                    labels[p + 1] = label;
                    queue[tail++] = p + 1;
                }
                if (y > 0 && skin[p - w] && labels[p - w] == 0) {
                    labels[p - w] = label;
                    queue[tail++] = p - w;
                }
                if (y < h - 1 && skin[p + w] && labels[p + w] == 0) {
                    labels[p + w] = label;
                    queue[tail++] = p + w;
                }
            }
            if (tail > bestCount) {
                bestCount = tail;
                best = label;
            }
        }
        // With 256x192 work pixels, the largest region needs at least 984 pixels (2% of 49152),
        // else the result is empty.
        if (bestCount < 0.02f * n) return faces;

        // bounding box, and the region's leftmost and rightmost pixel on each row
        int minX = w, minY = h, maxX = -1, maxY = -1;
        int[] rowMin = new int[h];
        int[] rowMax = new int[h];
        Arrays.fill(rowMin, w);
        Arrays.fill(rowMax, -1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (labels[y * w + x] != best) continue;
                if (x < rowMin[y]) rowMin[y] = x;
                if (x > rowMax[y]) rowMax[y] = x;
                if (x < minX) minX = x;
                if (x > maxX) maxX = x;
                if (y < minY) minY = y;
                if (y > maxY) maxY = y;
            }
        }
        float rw = maxX + 1 - minX;
        float rh = maxY + 1 - minY;
        float aspect = rw / rh;
        // a face is an upright oval: not too flat, not too thin, and not a filled box
        if (aspect < 0.4f || aspect > 1.6f || bestCount > 0.9f * rw * rh) return faces;

        float minFeature = Math.max(3f, 0.001f * rw * rh);
        // eyes: the lowest band of non-skin pixels inside the region, rows 30%..50%, left and right half
        int eyeTop = minY + Math.round(0.3f * rh);
        int eyeBottom = minY + Math.round(0.5f * rh);
        int midX = minX + Math.round(0.5f * rw);
        PointF leftEye = centroid(skin, w, rowMin, rowMax, minX + Math.round(0.1f * rw), midX, eyeTop, eyeBottom, minFeature);
        if (leftEye == null) leftEye = new PointF(minX + 0.3f * rw, minY + 0.4f * rh);
        PointF rightEye = centroid(skin, w, rowMin, rowMax, midX, minX + Math.round(0.9f * rw), eyeTop, eyeBottom, minFeature);
        if (rightEye == null) rightEye = new PointF(minX + 0.7f * rw, minY + 0.4f * rh);

        // mouth: non-skin pixels inside the region, rows 68%..92%, middle half of the width
        PointF leftMouth = new PointF(minX + 0.35f * rw, minY + 0.75f * rh);
        PointF rightMouth = new PointF(minX + 0.65f * rw, minY + 0.75f * rh);
        PointF bottomMouth = new PointF(minX + 0.5f * rw, minY + 0.8f * rh);
        int x0 = minX + Math.round(0.25f * rw);
        int x1 = minX + Math.round(0.75f * rw);
        int y0 = minY + Math.round(0.68f * rh);
        int y1 = minY + Math.round(0.92f * rh);
        int count = 0;
        int[] xs = new int[Math.max(0, (x1 - x0) * (y1 - y0))];
        int[] ys = new int[xs.length];
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (isInnerFeature(skin, w, rowMin, rowMax, x, y)) {
                    xs[count] = x;
                    ys[count] = y;
                    count++;
                }
            }
        }
        if (count >= minFeature) {
            int[] sortedX = Arrays.copyOf(xs, count);
            int[] sortedY = Arrays.copyOf(ys, count);
            Arrays.sort(sortedX);
            Arrays.sort(sortedY);
            // 2% and 98% quantiles keep stray pixels from moving the corners
            int lo = sortedX[(int) (0.02f * (count - 1))];
            int hi = sortedX[(int) (0.98f * (count - 1))];
            // each corner at the mean height of the pixels beyond its quantile
            float leftY = 0;
            float rightY = 0;
            int leftCount = 0;
            int rightCount = 0;
            for (int i = 0; i < count; i++) {
                if (xs[i] <= lo) {
                    leftY += ys[i];
                    leftCount++;
                }
                if (xs[i] >= hi) {
                    rightY += ys[i];
                    rightCount++;
                }
            }
            leftMouth = new PointF(lo + 0.5f, leftY / leftCount + 0.5f);
            rightMouth = new PointF(hi + 0.5f, rightY / rightCount + 0.5f);
            bottomMouth = new PointF((lo + hi) / 2f + 0.5f, sortedY[(int) (0.98f * (count - 1))] + 0.5f);
        }

        float eyeY = (leftEye.y + rightEye.y) / 2f;
        float mouthY = (leftMouth.y + rightMouth.y) / 2f;
        PointF noseBase = new PointF((leftEye.x + rightEye.x) / 2f, eyeY + 0.65f * (mouthY - eyeY));
        PointF leftCheek = new PointF(minX + 0.2f * rw, minY + 0.6f * rh);
        PointF rightCheek = new PointF(minX + 0.8f * rw, minY + 0.6f * rh);
        PointF leftEar = new PointF(minX, leftEye.y);
        PointF rightEar = new PointF(maxX + 1, rightEye.y);

        List<Landmark> landmarks = new ArrayList<>();
        // All ten landmarks are always filled and the ear tip types never are. Play services
        // returns no landmarks unless landmark detection is turned on in its builder.
        landmarks.add(new Landmark(scaled(leftEye, sx, sy), Landmark.LEFT_EYE));
        landmarks.add(new Landmark(scaled(rightEye, sx, sy), Landmark.RIGHT_EYE));
        landmarks.add(new Landmark(scaled(leftMouth, sx, sy), Landmark.LEFT_MOUTH));
        landmarks.add(new Landmark(scaled(rightMouth, sx, sy), Landmark.RIGHT_MOUTH));
        landmarks.add(new Landmark(scaled(bottomMouth, sx, sy), Landmark.BOTTOM_MOUTH));
        landmarks.add(new Landmark(scaled(noseBase, sx, sy), Landmark.NOSE_BASE));
        landmarks.add(new Landmark(scaled(leftCheek, sx, sy), Landmark.LEFT_CHEEK));
        landmarks.add(new Landmark(scaled(rightCheek, sx, sy), Landmark.RIGHT_CHEEK));
        landmarks.add(new Landmark(scaled(leftEar, sx, sy), Landmark.LEFT_EAR));
        landmarks.add(new Landmark(scaled(rightEar, sx, sy), Landmark.RIGHT_EAR));
        faces.put(0, new Face(new PointF(minX * sx, minY * sy), rw * sx, rh * sy, landmarks));
        return faces;
    }

    /** Frees the work buffers; the next detect makes new ones. */
    public void release() {
        pixels = null;
        labels = null;
        queue = null;
    }

    /**
     * Skin rule: the RGB rule for daylight skin (R > 95, G > 40, B > 20, max - min > 15,
     * R - G > 15, R > B), a hue from red to yellow (G >= B; pink is not skin) and the YCbCr ranges
     * 77 <= Cb <= 127, 133 <= Cr <= 173.
     */
    private static boolean isSkin(int c) {
        int r = (c >> 16) & 0xff;
        int g = (c >> 8) & 0xff;
        int b = c & 0xff;
        if (r <= 95 || g <= 40 || b <= 20 || r - g <= 15 || r <= b || g < b) return false;
        if (r - Math.min(g, b) <= 15) return false;
        float cb = 128f - 0.168736f * r - 0.331264f * g + 0.5f * b;
        float cr = 128f + 0.5f * r - 0.418688f * g - 0.081312f * b;
        return cb >= 77f && cb <= 127f && cr >= 133f && cr <= 173f;
    }

    /** A non-skin pixel lying between the region's leftmost and rightmost pixel of its row. */
    private static boolean isInnerFeature(boolean[] skin, int w, int[] rowMin, int[] rowMax, int x, int y) {
        return !skin[y * w + x] && x > rowMin[y] && x < rowMax[y];
    }

    /**
     * Centre of the lowest band of rows of the window [x0, x1) × [y0, y1) holding enough inner
     * non-skin pixels, so that a brow above the eye is passed over; null if there is none.
     */
    private static PointF centroid(boolean[] skin, int w, int[] rowMin, int[] rowMax,
                                   int x0, int x1, int y0, int y1, float minCount) {
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int y = y1 - 1; y >= y0; y--) {
            int rowCount = 0;
            for (int x = x0; x < x1; x++) {
                if (isInnerFeature(skin, w, rowMin, rowMax, x, y)) {
                    sumX += x;
                    sumY += y;
                    rowCount++;
                }
            }
            count += rowCount;
            // a row without features ends a band: the lowest band with enough pixels is the eye
            if (rowCount > 0) continue;
            if (count >= minCount) break;
            sumX = 0;
            sumY = 0;
            count = 0;
        }
        if (count < minCount) return null;
        return new PointF(sumX / count + 0.5f, sumY / count + 0.5f);
    }

    private static PointF scaled(PointF p, float sx, float sy) {
        return new PointF(p.x * sx, p.y * sy);
    }
}
