// Stand-in for GPUImage's GPUImageFilter: a software colour matrix (the OpenGL renderer cannot run on this host).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/**
 * A filter is one colour matrix, the identity unless a subclass sets another.
 */
public class GPUImageFilter {

    private final ColorMatrix colorMatrix = new ColorMatrix();

    /** Subclasses set their look here: 20 values, the 4x5 row-major matrix of ColorMatrix. */
    protected void setColorMatrix(float[] values) {
        synchronized (colorMatrix) {
            colorMatrix.set(values);
        }
    }

    /** A copy of the matrix, safe to use on any thread. */
    ColorMatrix getColorMatrix() {
        synchronized (colorMatrix) {
            return new ColorMatrix(colorMatrix);
        }
    }

    /** There is no GL program to release; the filter drops its look and renders as the identity. */
    public void destroy() {
        synchronized (colorMatrix) {
            colorMatrix.reset();
        }
    }
}
