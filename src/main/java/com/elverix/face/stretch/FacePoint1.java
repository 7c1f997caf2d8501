/*
 * Wraps one detected face and its source bitmap, copying each landmark position into a named point
 * field with coordinates truncated to whole pixels. The constructor fills the points first, then
 * sets findAllPoints only when both eyes, both cheeks and all three mouth points were found. In
 * that case it also derives a nose base from the cheek midpoint if none was detected. Ear, ear-tip
 * and nose-base points never affect the flag.
 */
package com.elverix.face.stretch;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import java.util.List;

public class FacePoint1 {

    public Bitmap mBitmap;
    public Face face;
    public Bitmap croppedFace;
    public Bitmap croppedFaceAlpha;
    public float faceWidth;
    public float faceHeight;

    public PointF rightEye;
    public PointF noseBase;
    public PointF leftEye;
    public PointF leftCheek;
    public PointF leftMouth;
    public PointF rightEar;
    public PointF rightCheek;
    public PointF leftEarTip;
    public PointF bottomMouth;
    public PointF rightMouth;
    public PointF leftEar;
    public PointF rightEarTip;

    public List<Landmark> landmarks;
    /**
     * Set once in the constructor; when false, any of the seven points it checks may be null.
     */
    public boolean findAllPoints;

    private Path path;

    public FacePoint1(Face face, Bitmap bitmap) {
        mBitmap = bitmap;
        this.face = face;
        this.landmarks = face.getLandmarks();
        setupAllPoints();
        // Ear and ear-tip points are not checked, so they can still be null when the flag is true.
        if (rightEye == null|| leftEye == null || leftCheek == null || leftMouth == null || bottomMouth == null || rightMouth == null || rightCheek == null) {
            findAllPoints = false;
        }else {
            findAllPoints = true;
            // Cheeks at (101, 200) and (300, 221) give (200, 210), since each sum is halved as a
            // float and then truncated.
            if (noseBase == null) { // fall back to the midpoint between the cheeks
                int x = (int) ((leftCheek.x + rightCheek.x) / 2);
                int y = (int) ((leftCheek.y + rightCheek.y) / 2);
                noseBase = new PointF(x, y);
            }
        }

        path = new Path();
    }

    /**
     * Needs landmarks set before it runs; types without a case are skipped, and a repeated type
     * keeps the last landmark.
     */
    private void setupAllPoints() {
        for (Landmark landmark : landmarks) {
            int x,y;
            x=(int)landmark.getPosition().x;
            y=(int)landmark.getPosition().y;
            PointF p = new PointF(x, y);
            switch (landmark.getType()) {

                case Landmark.LEFT_CHEEK:
                    leftCheek = p;
                    break;
                case Landmark.RIGHT_CHEEK:
                    rightCheek = p;
                    break;

                case Landmark.LEFT_EYE:
                    leftEye = p;
                    break;
                case Landmark.RIGHT_EYE:
                    rightEye = p;
                    break;

                case Landmark.LEFT_MOUTH:
                    leftMouth = p;
                    break;
                case Landmark.RIGHT_MOUTH:
                    rightMouth = p;
                    break;

                case Landmark.LEFT_EAR:
                    leftEar = p;
                    break;
                case Landmark.RIGHT_EAR:
                    rightEar = p;
                    break;

                case Landmark.BOTTOM_MOUTH:
                    bottomMouth = p;
                    break;

                case Landmark.LEFT_EAR_TIP:
                    leftEarTip = p;
                    break;
                case Landmark.RIGHT_EAR_TIP:
                    rightEarTip = p;
                    break;

                case Landmark.NOSE_BASE:
                    noseBase = p;
                    break;

            }

        }
    }
}
