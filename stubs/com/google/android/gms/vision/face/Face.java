// Stand-in for Google Play services Vision: a detected face (box and landmarks).
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.List;

/**
 * A face found by {@link FaceDetector}: its bounding box in image pixels and its landmarks.
 */
public class Face {
    private final PointF position;
    private final float width;
    private final float height;
    private final List<Landmark> landmarks;

    public Face(PointF position, float width, float height, List<Landmark> landmarks) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.landmarks = landmarks;
    }

    /** Top-left corner of the face box. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }
}
