// Stand-in for the AmniX skin smoothness SDK (a native library): box-blurs skin-coloured pixels and
// lifts the brightness, in plain Java on int pixel arrays.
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
            // RGB skin rule: reddish, not too dark, not grey
            if (r > 95 && g > 40 && b > 20 && r - g > 15 && r > b && r - min > 15) {
                skinMask[i] = 1;
            }
        }
    }

    /**
     * Blurs the skin pixels: box radius round(level / 50), at most 20 (level 0 leaves the image
     * as it is). Where the blur differs much from a pixel (an edge), less of it is taken.
     */
    public void startSkinSmoothness(float level) {
        int radius = Math.min(20, Math.round(level / 50f));
        if (radius <= 0) return;
        int[] blurred = boxBlur(pixels, width, height, radius);
        // two passes come close to a Gaussian
        blurred = boxBlur(blurred, width, height, radius);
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
            // full blur on flat skin, none across strong edges (weight in 1/256)
            int weight = Math.max(0, 256 - diff * 2);
            r += (br - r) * weight / 256;
            g += (bg - g) * weight / 256;
            b += (bb - b) * weight / 256;
            pixels[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Brightens with the log curve v' = log(v (beta - 1) + 1) / log(beta), beta = 1 + level / 2,
     * so a higher level lifts more; level 0 leaves the image as it is.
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

    /** Box blur of radius r (window 2r + 1, clamped at the borders), horizontal then vertical. */
    private static int[] boxBlur(int[] src, int w, int h, int r) {
        int[] tmp = new int[src.length];
        int[] out = new int[src.length];
        for (int y = 0; y < h; y++) {
            blurLine(src, tmp, y * w, 1, w, r);
        }
        for (int x = 0; x < w; x++) {
            blurLine(tmp, out, x, w, h, r);
        }
        return out;
    }

    /** Sliding-window mean of one row or column: len pixels from offset, step apart. */
    private static void blurLine(int[] src, int[] dst, int offset, int step, int len, int r) {
        int window = 2 * r + 1;
        int sr = 0;
        int sg = 0;
        int sb = 0;
        // window centred on pixel 0; out-of-range indices repeat the edge pixel
        for (int k = -r; k <= r; k++) {
            int c = src[offset + clamp(k, len) * step];
            sr += (c >> 16) & 0xff;
            sg += (c >> 8) & 0xff;
            sb += c & 0xff;
        }
        for (int i = 0; i < len; i++) {
            int a = src[offset + i * step] & 0xff000000;
            dst[offset + i * step] = a | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
            int out = src[offset + clamp(i - r, len) * step];
            int in = src[offset + clamp(i + r + 1, len) * step];
            sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            sb += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
