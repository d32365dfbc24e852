/*
 * Pairs a bidding order summary with the used-car offers made on it. BiddingOrderVoBean is a plain
 * holder, while OfferCaroldListBean is Parcelable so an offer can be handed to another screen. Its
 * writeToParcel and Parcel constructor move the fields in one shared order, and CREATOR connects
 * the constructor to the framework. isSelect travels with the offer, so a selection mark is kept
 * across the parcel.
 */
package com.galrivo.xc.ui.bidding.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfferDetail2 {

    /**
     * Both fields stay null until assigned; nothing here creates them.
     */
    public BiddingOrderVoBean biddingOrderVo;
    public List<OfferCaroldListBean> biddingOfferCaroldList;


    public static class BiddingOrderVoBean {
        public String biddingOrderId;
        public String brandNameCh;
        public String createTime;
        public String imgPath;
        public String cityCh;
        public String seriesName;
        public String vendorPrice;
        public String title;
        public String skuId;
        public String userId;
        public String buycarCity;

        /**
         * Codes here are ints, unlike OfferCaroldListBean, which keeps matching codes such as
         * appointmentStoreStatus as strings.
         */
        public int carType;
        public int buyCarType;
        public int orderSourceType;
        public int biddingStatus;
        public int quotedPriceStatus;
        public int noReadType;

        public int appointmentStoreStatus;
        public int telphoneProtectedType;

    }
    /**
     * Every value except isSelect is a string, including numeric ones such as mileage, amount and
     * periods, so the parcel carries 29 strings followed by one byte.
     */
    public static class OfferCaroldListBean implements Parcelable{
        public String offerId;
        public String biddingOrderId;
        public String skuId;
        public String appointmentStoreStatus;
        public String businessId;
        public String carId;
        public String registerTimeYear;
        public String registerTimeMonth;
        public String mileage;
        public String color;
        public String province;
        public String city;
        public String outType;
        public String dataType;
        public String periodsType;
        public String downPayment;
        public String monthPayment;
        public String periods;
        public String finalPaymentType;
        public String assignedType;
        public String instalmentPayment;
        public String instalmentPeriods;
        public String fullPayment;
        public String insureTime1;
        public String insureTime2;
        public String annualTime;
        public String state;
        public String amount;
        public String carNameCn;
        public boolean isSelect;

        /**
         * Used when building an offer in code; all fields start null and isSelect starts false.
         */
        public OfferCaroldListBean(){
        }


        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the parcel layout; OfferCaroldListBean(Parcel) reads the same 29
            // strings in the same order, so any added, removed or moved field needs the same edit
            // there, or later fields shift into the wrong slots.
            dest.writeString(this.offerId);
            dest.writeString(this.biddingOrderId);
            dest.writeString(this.skuId);
            dest.writeString(this.appointmentStoreStatus);
            dest.writeString(this.businessId);
            dest.writeString(this.carId);
            dest.writeString(this.registerTimeYear);
            dest.writeString(this.registerTimeMonth);
            dest.writeString(this.mileage);
            dest.writeString(this.color);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.outType);
            dest.writeString(this.dataType);
            dest.writeString(this.periodsType);
            dest.writeString(this.downPayment);
            dest.writeString(this.monthPayment);
            dest.writeString(this.periods);
            dest.writeString(this.finalPaymentType);
            dest.writeString(this.assignedType);
            dest.writeString(this.instalmentPayment);
            dest.writeString(this.instalmentPeriods);
            dest.writeString(this.fullPayment);
            dest.writeString(this.insureTime1);
            dest.writeString(this.insureTime2);
            dest.writeString(this.annualTime);
            dest.writeString(this.state);
            dest.writeString(this.amount);
            dest.writeString(this.carNameCn);
            // The boolean goes last as a single byte, 1 or 0, matching the != 0 read at the end of
            // the constructor.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        /**
         * Called by CREATOR; strings written as null come back as null.
         */
        protected OfferCaroldListBean(Parcel in) {
            this.offerId = in.readString();
            this.biddingOrderId = in.readString();
            this.skuId = in.readString();
            this.appointmentStoreStatus = in.readString();
            this.businessId = in.readString();
            this.carId = in.readString();
            this.registerTimeYear = in.readString();
            this.registerTimeMonth = in.readString();
            this.mileage = in.readString();
            this.color = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.outType = in.readString();
            this.dataType = in.readString();
            this.periodsType = in.readString();
            this.downPayment = in.readString();
            this.monthPayment = in.readString();
            this.periods = in.readString();
            this.finalPaymentType = in.readString();
            this.assignedType = in.readString();
            this.instalmentPayment = in.readString();
            this.instalmentPeriods = in.readString();
            this.fullPayment = in.readString();
            this.insureTime1 = in.readString();
            this.insureTime2 = in.readString();
            this.annualTime = in.readString();
            this.state = in.readString();
            this.amount = in.readString();
            this.carNameCn = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        /**
         * Android finds this static field by name when unparceling an offer or creating an array
         * of them.
         */
        public static final Creator<OfferCaroldListBean> CREATOR = new Creator<OfferCaroldListBean>() {
            @Override
            public OfferCaroldListBean createFromParcel(Parcel source) {
                return new OfferCaroldListBean(source);
            }

            @Override
            public OfferCaroldListBean[] newArray(int size) {
                return new OfferCaroldListBean[size];
            }
        };
    }
}
