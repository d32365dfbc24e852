/*
 * Models a page of car records from a bidding list; each RecordsBean carries a car's brand,
 * pricing, label types, city codes and bidding state, and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor work as a pair, moving the fields in
 * one fixed sequence, and the framework reaches the constructor through CREATOR when it rebuilds a
 * bean.
 */
package com.galrivo.xc.ui.bidding.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BidCarEntity {
    /**
     * Stays null until assigned; no code here creates the list.
     */
    public List<RecordsBean> records;

    /**
     * Amounts such as downPayment, monthPayment and vendorPrice are kept as strings, so they pass
     * through the parcel unparsed.
     */
    public static class RecordsBean implements Parcelable {
        public String brandId;
        public String brandNameCh;
        public String brandPinyin;
        public String carId;
        public int carLevel;
        public String carNameCn;
        public int carType;
        public String color;
        public String downPayment;
        public int footLabelType;
        public int headLabelType;
        public String imgPath;
        public String imagePath1;
        public int midLabelType;
        public String monthPayment;
        public String seriesId;
        public int showPriceType;
        public String skuId;
        public String typeId;
        public String vendorPrice;
        public List<String> cityCodeList;
        public String title;
        public String number;
        public String numbers;
        public String noReadType;
        public String noReadNumber;
        public String cityCh;
        public String buycarCity;
        public String biddingOrderId;
        public String biddingStatus;
        /**
         * Nothing in this class sets isSelect, isLeft or isRight; they still travel through the
         * parcel as one byte each.
         */
        public boolean isSelect;
        public boolean isLeft;
        public boolean isRight;
        public String buyCarTypes;
        public String buyCarType;
        public String quotedPriceStatus;

        @Override
        public int describeContents() {
            // 0 tells the framework that writeToParcel writes no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the wire format: each value must be read back at the same position by
            // RecordsBean(Parcel), so a new field needs a matching read in the same slot, or every
            // later field shifts.
            dest.writeString(this.brandId);
            dest.writeString(this.brandNameCh);
            dest.writeString(this.brandPinyin);
            dest.writeString(this.carId);
            dest.writeInt(this.carLevel);
            dest.writeString(this.carNameCn);
            dest.writeInt(this.carType);
            dest.writeString(this.color);
            dest.writeString(this.downPayment);
            dest.writeInt(this.footLabelType);
            dest.writeInt(this.headLabelType);
            // imagePath1 goes before imgPath, the reverse of declaration order; the constructor
            // reads them in this same reversed order, so keep the two in step.
            dest.writeString(this.imagePath1);
            dest.writeString(this.imgPath);
            dest.writeInt(this.midLabelType);
            dest.writeString(this.monthPayment);
            dest.writeString(this.seriesId);
            dest.writeInt(this.showPriceType);
            dest.writeString(this.skuId);
            dest.writeString(this.typeId);
            dest.writeString(this.vendorPrice);
            // writeStringList records a length before the strings, so a null list comes back as
            // null from createStringArrayList rather than as an empty list.
            dest.writeStringList(this.cityCodeList);
            dest.writeString(this.title);
            dest.writeString(this.number);
            dest.writeString(this.numbers);
            dest.writeString(this.noReadType);
            dest.writeString(this.noReadNumber);
            dest.writeString(this.cityCh);
            dest.writeString(this.buycarCity);
            dest.writeString(this.biddingOrderId);
            dest.writeString(this.biddingStatus);
            // Each boolean is stored as a byte, 1 for true and 0 for false, and read back by the
            // != 0 tests.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isLeft ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isRight ? (byte) 1 : (byte) 0);
            dest.writeString(this.buyCarTypes);
            dest.writeString(this.buyCarType);
            dest.writeString(this.quotedPriceStatus);
        }

        public RecordsBean() {
        }

        /**
         * Reads the parcel in exactly the order writeToParcel wrote it; any nonzero flag byte
         * becomes true.
         */
        protected RecordsBean(Parcel in) {
            this.brandId = in.readString();
            this.brandNameCh = in.readString();
            this.brandPinyin = in.readString();
            this.carId = in.readString();
            this.carLevel = in.readInt();
            this.carNameCn = in.readString();
            this.carType = in.readInt();
            this.color = in.readString();
            this.downPayment = in.readString();
            this.footLabelType = in.readInt();
            this.headLabelType = in.readInt();
            this.imagePath1 = in.readString();
            this.imgPath = in.readString();
            this.midLabelType = in.readInt();
            this.monthPayment = in.readString();
            this.seriesId = in.readString();
            this.showPriceType = in.readInt();
            this.skuId = in.readString();
            this.typeId = in.readString();
            this.vendorPrice = in.readString();
            this.cityCodeList = in.createStringArrayList();
            this.title = in.readString();
            this.number = in.readString();
            this.numbers = in.readString();
            this.noReadType = in.readString();
            this.noReadNumber = in.readString();
            this.cityCh = in.readString();
            this.buycarCity = in.readString();
            this.biddingOrderId = in.readString();
            this.biddingStatus = in.readString();
            this.isSelect = in.readByte() != 0;
            this.isLeft = in.readByte() != 0;
            this.isRight = in.readByte() != 0;
            this.buyCarTypes = in.readString();
            this.buyCarType = in.readString();
            this.quotedPriceStatus = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild beans from a parcel and to
         * size arrays of them.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
