/*
 * Lets a store travel in an Intent or Bundle. writeToParcel writes the seven strings in a fixed
 * order, and CREATOR rebuilds the object through the Parcel constructor, which reads them back in
 * that same order.
 */
package com.galrivo.xc.ui.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store selling a car. storeLat and storeLng are decimal degrees as text and may be empty.
 */
public class StroesEntity implements Parcelable {
    public String storeId;
    public String storeName;
    public String detailAddress;
    public String telphone;
    public String imagePath;
    public String storeLat;
    public String storeLng;

    public StroesEntity() {
    }

    /**
     * Reads must match writeToParcel's order exactly. A field added to one method but not the
     * other shifts every later value into the wrong field.
     */
    protected StroesEntity(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        detailAddress = in.readString();
        telphone = in.readString();
        imagePath = in.readString();
        storeLat = in.readString();
        storeLng = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(detailAddress);
        dest.writeString(telphone);
        dest.writeString(imagePath);
        dest.writeString(storeLat);
        dest.writeString(storeLng);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this through a public static field that must be named CREATOR in order to
     * unparcel StroesEntity.
     */
    public static final Creator<StroesEntity> CREATOR = new Creator<StroesEntity>() {
        @Override
        public StroesEntity createFromParcel(Parcel source) {
            return new StroesEntity(source);
        }

        @Override
        public StroesEntity[] newArray(int size) {
            return new StroesEntity[size];
        }
    };
}
