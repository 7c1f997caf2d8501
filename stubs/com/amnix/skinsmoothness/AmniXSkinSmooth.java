// Stand-in for the AmniX skin smoothness SDK (a native library): box-blurs skin-coloured pixels and
// lifts their brightness, in plain Java on int pixel arrays.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

/**
 * One image at a time: storeBitmap, initSdk, startSkinSmoothness or startSkinWhiteness,
 * getBitmapAndFree, unInitSdk.
 */
public class AmniXSkinSmooth {
    private static AmniXSkinSmooth instance;

    private int[] pixels;
    private int width;
    private int height;
    /** Per pixel 1 where the stored image is skin-coloured, made by initSdk. */
    private byte[] skinMask;

    public static synchronized AmniXSkinSmooth getInstance() {
        if (instance == null) {
            instance = new AmniXSkinSmooth();
        }
        return instance;
    }

    /**
     * Copies the bitmap's pixels in; with recycle set, the bitmap is recycled afterwards.
     */
    public void storeBitmap(Bitmap bitmap, boolean recycle) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (recycle) bitmap.recycle();
    }

    /** Marks the skin-coloured pixels of the stored image. */
    public void initSdk() {
        skinMask = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            int min = Math.min(g, b);
            // RGB skin rule (reddish, not too dark, not grey, not pink) and the skin range of Cb and Cr
            if (r > 95 && g > 40 && b > 20 && r - g > 15 && r > b && g >= b && r - min > 15) {
                float cb = 128f - 0.168736f * r - 0.331264f * g + 0.5f * b;
                float cr = 128f + 0.5f * r - 0.418688f * g - 0.081312f * b;
                if (cb >= 77f && cb <= 127f && cr >= 133f && cr <= 173f) {
                    skinMask[i] = 1;
                }
            }
        }
    }

    /**
     * Blurs the skin pixels with the skin around them only: box radius round(level / 50), at
     * most 20, two passes (level 0 leaves the image as it is). Where the blur differs much from a
     * pixel (a mark or an edge), less of it is taken.
     */
    public void startSkinSmoothness(float level) {
        int radius = Math.min(20, Math.round(level / 50f));
        if (radius <= 0) return;
        int[] blurred = skinBlur(pixels, skinMask, width, height, radius);
        // two passes come close to a Gaussian
        blurred = skinBlur(blurred, skinMask, width, height, radius);
        for (int i = 0; i < pixels.length; i++) {
            if (skinMask[i] == 0) continue;
            int c = pixels[i];
            int s = blurred[i];
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            int br = (s >> 16) & 0xff;
            int bg = (s >> 8) & 0xff;
            int bb = s & 0xff;
            int diff = Math.abs(br - r) + Math.abs(bg - g) + Math.abs(bb - b);
            // weight in 1/256: all of the blur on even skin, none from a difference of 256 up
            int weight = Math.max(0, 256 - diff);
            r += (br - r) * weight / 256;
            g += (bg - g) * weight / 256;
            b += (bb - b) * weight / 256;
            pixels[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Brightens the skin pixels marked by initSdk with the log curve
     * v' = log(v (beta - 1) + 1) / log(beta), beta = 1 + level / 2, so a higher level lifts more;
     * level 0 leaves the image as it is.
     */
    public void startSkinWhiteness(float level) {
        float beta = 1f + level / 2f;
        if (beta <= 1f) return;
        int[] curve = new int[256];
        double logBeta = Math.log(beta);
        for (int v = 0; v < 256; v++) {
            curve[v] = (int) Math.round(255.0 * Math.log(v / 255.0 * (beta - 1) + 1) / logBeta);
        }
        for (int i = 0; i < pixels.length; i++) {
            if (skinMask[i] == 0) continue;
            int c = pixels[i];
            pixels[i] = (c & 0xff000000)
                    | (curve[(c >> 16) & 0xff] << 16)
                    | (curve[(c >> 8) & 0xff] << 8)
                    | curve[c & 0xff];
        }
    }

    /** The processed image as a new mutable ARGB_8888 bitmap; the stored pixels are dropped. */
    public Bitmap getBitmapAndFree() {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        pixels = null;
        return result;
    }

    /** Drops the skin mask made by initSdk. */
    public void unInitSdk() {
        skinMask = null;
    }

    /**
     * Box blur of radius r (window 2r + 1) that averages only the skin pixels of each window, so
     * lips, eyes and background do not bleed into the skin. Non-skin pixels are copied as they are.
     */
    private static int[] skinBlur(int[] src, byte[] mask, int w, int h, int r) {
        int n = w * h;
        // horizontal window sums of red, green, blue and the skin count
        int[][] row = new int[4][n];
        for (int y = 0; y < h; y++) {
            int[] sum = new int[4];
            for (int x = 0; x <= r && x < w; x++) {
                add(sum, src, mask, y * w + x, 1);
            }
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                for (int k = 0; k < 4; k++) row[k][i] = sum[k];
                if (x - r >= 0) add(sum, src, mask, i - r, -1);
                if (x + r + 1 < w) add(sum, src, mask, i + r + 1, 1);
            }
        }
        // vertical window sums of the row sums
        int[] out = src.clone();
        for (int x = 0; x < w; x++) {
            int[] sum = new int[4];
            for (int y = 0; y <= r && y < h; y++) {
                for (int k = 0; k < 4; k++) sum[k] += row[k][y * w + x];
            }
            for (int y = 0; y < h; y++) {
                int i = y * w + x;
                if (mask[i] != 0 && sum[3] > 0) {
                    out[i] = (src[i] & 0xff000000) | ((sum[0] / sum[3]) << 16) | ((sum[1] / sum[3]) << 8) | (sum[2] / sum[3]);
                }
                if (y - r >= 0) {
                    for (int k = 0; k < 4; k++) sum[k] -= row[k][i - r * w];
                }
                if (y + r + 1 < h) {
                    for (int k = 0; k < 4; k++) sum[k] += row[k][i + (r + 1) * w];
                }
            }
        }
        return out;
    }

    /** Adds (sign 1) or removes (sign -1) pixel i to the window sums when it is skin. */
    private static void add(int[] sum, int[] src, byte[] mask, int i, int sign) {
        if (mask[i] == 0) return;
        int c = src[i];
        sum[0] += sign * ((c >> 16) & 0xff);
        sum[1] += sign * ((c >> 8) & 0xff);
        sum[2] += sign * (c & 0xff);
        sum[3] += sign;
    }
}
