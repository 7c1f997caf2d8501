// Stand-in for Google Play services Vision: the image a detector looks at (a bitmap only).
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * An image handed to a detector.
 */
public class Frame {
    private Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            // An unset bitmap gives a frame holding null; Play services throws instead.
            return new Frame(bitmap);
        }
    }
}
