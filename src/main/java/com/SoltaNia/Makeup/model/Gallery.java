/*
 * Describes one gallery image, which is either a bundled resource (imgRes) or a stored image
 * (imgId, imgPath, lastModified), together with its size and a selection flag, and can be passed
 * through a Parcel.
 */
package com.SoltaNia.Makeup.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Gallery implements Parcelable {

    private int imgId;

    private String imgPath;

    private long lastModified;

    public boolean isSelected;

    public int imgRes;
    public int width;
    public int height;

    /**
     * In the resource form, imgId, imgPath and lastModified keep their defaults of 0 and null.
     */
    public Gallery(int imgRes, int width, int height) {
        this.imgRes = imgRes;
        this.width = width;
        this.height = height;
    }
    /**
     * In the stored form, imgRes stays 0. The argument order puts lastModified before imgPath.
     */
    public Gallery(int imgId, long lastModified, String imgPath,int width, int height) {
        this.imgId = imgId;
        this.imgPath = imgPath;
        this.lastModified = lastModified;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every later read onto the wrong field.
     */
    protected Gallery(Parcel in) {
        imgId = in.readInt();
        imgPath = in.readString();
        lastModified = in.readLong();
        // isSelected is sent as a byte, with 1 for true and 0 for false.
        isSelected = in.readByte() != 0;
        imgRes = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    public int getImgId() {
        return imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgId);
        dest.writeString(imgPath);
        dest.writeLong(lastModified);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(imgRes);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
