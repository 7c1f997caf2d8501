/*
 * Reads a colour array resource into a plain int array through a TypedArray that is recycled
 * before the result returns.
 */
package com.lanmetia.ishow.util;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Colour helpers for resources.
 */
public class ColorUtils {

    /**
     * The colours of an array resource, in order.
     */
    public static int[] obtainColorArray(Resources res, int arrayId) {
        TypedArray array = res.obtainTypedArray(arrayId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // An undefined entry gets the default 0, transparent black.
            colors[i] = array.getColor(i, 0);
        }
        // The TypedArray must not be read after recycle.
        array.recycle();
        return colors;
    }
}
