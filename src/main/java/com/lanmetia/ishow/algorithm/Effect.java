/*
 * Turns a mask's alpha into a solid colour layer, which Makeup draws on the face; tone reads only
 * the mask's alpha and replaces its RGB with the colour's.
 */
package com.lanmetia.ishow.algorithm;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour effects on masks.
 */
public class Effect {

    /**
     * Colours a mask: an ARGB_8888 bitmap of the mask's size in the given colour, whose alpha is
     * the mask's alpha times the colour's alpha.
     */
    public static Bitmap tone(Bitmap alphaMask, int color) {
        int width = alphaMask.getWidth();
        int height = alphaMask.getHeight();
        int[] pixels = new int[width * height];
        alphaMask.getPixels(pixels, 0, width, 0, 0, width, height);
        int colorAlpha = Color.alpha(color);
        int rgb = color & 0x00ffffff;
        for (int i = 0; i < pixels.length; i++) {
            // Example: mask alpha 128 and colour alpha 128 give 128 * 128 / 255 = 64 by integer
            // division; an opaque colour leaves the mask alpha unchanged.
            int alpha = (pixels[i] >>> 24) * colorAlpha / 255;
            pixels[i] = (alpha << 24) | rgb;
        }
        Bitmap toned = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        toned.setPixels(pixels, 0, width, 0, 0, width, height);
        return toned;
    }
}
