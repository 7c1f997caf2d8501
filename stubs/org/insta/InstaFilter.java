// Stand-in for the Instagram-style filter library's InstaFilter: a GPUImageFilter with one software colour matrix.
package org.insta;

import android.graphics.ColorMatrix;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Base of the IF...Filter looks: each is one colour matrix, built with look().
 */
public class InstaFilter extends GPUImageFilter {

    /** values: the 4x5 row-major colour matrix (20 values). */
    public InstaFilter(float[] values) {
        // The stub sets one fixed colour matrix, whereas the library's filters run OpenGL shaders
        // with texture lookups.
        setColorMatrix(values);
    }

    /**
     * A colour look as a matrix: first the saturation (1 unchanged, 0 grey), then the contrast
     * around mid-grey (1 unchanged), per-channel gains (1 unchanged) and offsets (0..255 units).
     */
    protected static float[] look(float saturation, float contrast,
                                  float redGain, float greenGain, float blueGain,
                                  float redOffset, float greenOffset, float blueOffset) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float shift = 128f * (1f - contrast);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast * redGain, 0, 0, 0, shift + redOffset,
                0, contrast * greenGain, 0, 0, shift + greenOffset,
                0, 0, contrast * blueGain, 0, shift + blueOffset,
                0, 0, 0, 1, 0}));
        return matrix.getArray();
    }
}
