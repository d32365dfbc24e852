/*
 * Holds one car order and is Parcelable so it can be passed between Android components.
 * writeToParcel writes the fields in its own sequence, starting with orderId and offerId, which
 * differs from the declaration order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. carType and periodsType are ints and go through writeInt
 * and readInt; every other field is a String.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewOrderEntity implements Parcelable {

    public String appointmentStoreStatus;
    public String appointmentStoreTime;
    public String businessTelphone;
    public int carType;
    public String color;
    public String createTime;
    public String downPayment;
    public String finalPaymentType;
    public String fullPayment;
    public String imgPath;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String monthPayment;
    public String offerId;
    public String orderId;
    public String periods;
    public int periodsType;
    public String registerTimeYear;
    public String storeDetailAddress;
    public String storeNameSel;
    public String title;
    public String vendorPrice;

    public String buycarCity;
    public String amount;
    public String payMoney;
    public String mileage;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here, not the order in which the fields are declared, defines the parcel
     * layout. The Parcel constructor must mirror it line for line, or a String would be read where
     * an int was written and every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.offerId);
        dest.writeString(this.createTime);
        dest.writeString(this.imgPath);
        dest.writeString(this.buycarCity);
        dest.writeString(this.amount);
        dest.writeString(this.vendorPrice);
        dest.writeString(this.payMoney);
        dest.writeString(this.title);
        // carType is written with writeInt between title and downPayment, so the reader must call
        // readInt at that same point.
        dest.writeInt(this.carType);
        dest.writeString(this.downPayment);
        dest.writeString(this.monthPayment);
        dest.writeString(this.periods);
        dest.writeInt(this.periodsType);
        dest.writeString(this.finalPaymentType);
        dest.writeString(this.fullPayment);
        dest.writeString(this.instalmentPayment);
        dest.writeString(this.instalmentPeriods);
        dest.writeString(this.storeNameSel);
        dest.writeString(this.appointmentStoreStatus);
        dest.writeString(this.appointmentStoreTime);
        dest.writeString(this.storeDetailAddress);
        dest.writeString(this.businessTelphone);
        dest.writeString(this.registerTimeYear);
        dest.writeString(this.mileage);
        dest.writeString(this.color);
    }

    /**
     * Leaves every field null or 0 for callers that fill the public fields directly.
     */
    public NewOrderEntity() {
    }

    /**
     * Mirrors writeToParcel field for field: orderId is read first and color last, with readInt
     * for carType and periodsType.
     */
    protected NewOrderEntity(Parcel in) {
        this.orderId = in.readString();
        this.offerId = in.readString();
        this.createTime = in.readString();
        this.imgPath = in.readString();
        this.buycarCity = in.readString();
        this.amount = in.readString();
        this.vendorPrice = in.readString();
        this.payMoney = in.readString();
        this.title = in.readString();
        this.carType = in.readInt();
        this.downPayment = in.readString();
        this.monthPayment = in.readString();
        this.periods = in.readString();
        this.periodsType = in.readInt();
        this.finalPaymentType = in.readString();
        this.fullPayment = in.readString();
        this.instalmentPayment = in.readString();
        this.instalmentPeriods = in.readString();
        this.storeNameSel = in.readString();
        this.appointmentStoreStatus = in.readString();
        this.appointmentStoreTime = in.readString();
        this.storeDetailAddress = in.readString();
        this.businessTelphone = in.readString();
        this.registerTimeYear = in.readString();
        this.mileage = in.readString();
        this.color = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array with every slot null.
     */
    public static final Creator<NewOrderEntity> CREATOR = new Creator<NewOrderEntity>() {
        @Override
        public NewOrderEntity createFromParcel(Parcel source) {
            return new NewOrderEntity(source);
        }

        @Override
        public NewOrderEntity[] newArray(int size) {
            return new NewOrderEntity[size];
        }
    };
}
