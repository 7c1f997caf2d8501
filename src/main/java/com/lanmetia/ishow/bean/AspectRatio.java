/*
 * Holds one crop aspect ratio, a title with its x and y parts, and carries it across a Parcel:
 * writeToParcel writes title, x, then y, and CREATOR hands the Parcel to the constructor that
 * reads them back in that order, so the two must change together.
 */
package com.lanmetia.ishow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One aspect-ratio choice for the crop screen: a title and the x:y ratio. Parcelable so that
 * CropOptionBundle can keep a list of them in its Bundle.
 */
public class AspectRatio implements Parcelable {
    public final String title;
    public final float aspectRatioX;
    public final float aspectRatioY;

    public AspectRatio(String title, float aspectRatioX, float aspectRatioY) {
        this.title = title;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected AspectRatio(Parcel in) {
        // Java evaluates arguments left to right, so the first readFloat fills aspectRatioX and
        // the second aspectRatioY.
        this(in.readString(), in.readFloat(), in.readFloat());
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
    }
}
