/*
 * Holds one named, selectable option (name, id and a selection flag) and is Parcelable.
 * writeToParcel writes name, id and then the flag as a single byte, and the Parcel constructor
 * reads them back in that order.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PopEntity implements Parcelable {
    public String name;
    public String id;
    public boolean isSelect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        // Parcel has no boolean write here, so the flag becomes one byte: 1 for selected, 0
        // otherwise.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public PopEntity() {
    }

    protected PopEntity(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        // Any nonzero byte reads as true, so the 1 written for a selected item comes back true and
        // 0 comes back false.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<PopEntity> CREATOR = new Creator<PopEntity>() {
        @Override
        public PopEntity createFromParcel(Parcel source) {
            return new PopEntity(source);
        }

        @Override
        public PopEntity[] newArray(int size) {
            return new PopEntity[size];
        }
    };
}
