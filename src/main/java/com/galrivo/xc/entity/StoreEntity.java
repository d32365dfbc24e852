/*
 * Represents a store record and makes it Parcelable. The record holds ids, address parts as both
 * codes and names, contact and phone, image path, timestamps, an optional brand and series, and a
 * selection flag. writeToParcel and the Parcel constructor walk the same field list in the same
 * order. The selection flag goes first as a single byte, and delType is the only int.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreEntity implements Parcelable {

    /**
     * Parceled like the data fields, so a store handed to another component keeps its selected
     * state.
     */
    public boolean isSelect;
    public String address;
    public String area;
    public String businessId;
    public String city;
    public String contact;
    public String createTime;
    /**
     * Raw int code with no meaning given here; it is 0 when never set.
     */
    public int delType;
    public String detailAddress;
    public String imagePath;
    public String opUser;
    /**
     * province, city and area sit beside provinceName, cityName and areaName, and this class never
     * keeps the code and name forms in sync.
     */
    public String province;
    public String storeId;
    public String storeName;
    public String telphone;
    public String provinceName;
    public String areaName;
    public String cityName;

    /**
     * The brand and series fields come last in the parcel layout, after cityName, on both the
     * write and the read side.
     */
    public String brandId;
    public String brandName;
    public String seriesId;
    public String seriesName;

    /**
     * Leaves isSelect false, delType 0 and every String null.
     */
    public StoreEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.address);
        dest.writeString(this.area);
        dest.writeString(this.businessId);
        dest.writeString(this.city);
        dest.writeString(this.contact);
        dest.writeString(this.createTime);
        dest.writeInt(this.delType);
        dest.writeString(this.detailAddress);
        dest.writeString(this.imagePath);
        dest.writeString(this.opUser);
        dest.writeString(this.province);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.telphone);
        dest.writeString(this.provinceName);
        dest.writeString(this.areaName);
        dest.writeString(this.cityName);

        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.seriesId);
        dest.writeString(this.seriesName);
    }

    /**
     * Reads back in writeToParcel's order; any non-zero first byte means selected.
     */
    protected StoreEntity(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.address = in.readString();
        this.area = in.readString();
        this.businessId = in.readString();
        this.city = in.readString();
        this.contact = in.readString();
        this.createTime = in.readString();
        this.delType = in.readInt();
        this.detailAddress = in.readString();
        this.imagePath = in.readString();
        this.opUser = in.readString();
        this.province = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.telphone = in.readString();
        this.provinceName = in.readString();
        this.areaName = in.readString();
        this.cityName = in.readString();

        this.brandId = in.readString();
        this.brandName = in.readString();
        this.seriesId = in.readString();
        this.seriesName = in.readString();
    }

    /**
     * Looked up by name when Android unmarshals a StoreEntity; newArray only allocates.
     */
    public static final Creator<StoreEntity> CREATOR = new Creator<StoreEntity>() {
        @Override
        public StoreEntity createFromParcel(Parcel source) {
            return new StoreEntity(source);
        }

        @Override
        public StoreEntity[] newArray(int size) {
            return new StoreEntity[size];
        }
    };
}
