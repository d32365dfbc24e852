/*
 * Carries one order and makes it Parcelable: appointment and sku ids, buyer city, coupon totals,
 * payment amounts, status and type codes, contact, timestamps and attached coupons. Amounts are
 * strings and codes are ints. writeToParcel emits the fields in fixed order, ending with the
 * coupon list and then couponPrice. The Parcel constructor reads them back in that order into a
 * freshly created ArrayList for the coupons.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrivo.xc.ui.home.entity.CouponsEntity;

import java.util.ArrayList;
import java.util.List;

public class ZycOrderEntity implements Parcelable {
    /**
     * Status, type and payment-mode fields are raw ints whose values this class never interprets;
     * an unset one is 0.
     */
    public int allotStatus;
    public String appointmentId;
    public String appointmentName;
    public String appointmentSkuId;
    public String buycarCity;
    public String couponIds;
    public String couponMoney;
    public int couponTotal;
    /**
     * This count is stored and parceled on its own; nothing here sets it from couponVoList, so the
     * two can disagree.
     */
    public int couponVoListSize;
    public String createTime;
    public String downPayment;
    public String dpPayMoney;
    public int dpPayStatus;
    public int dpPayType;
    public String imgPath;
    public int instalmentType;
    public String expireTime;
    public String fullPayment;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String linkTelphone;
    public String linkman;
    public String monthPayment;
    public String orderId;
    public int orderSourceType;
    public int orderState;
    public int orderType;
    public String payMoney;
    public int payStatus;
    public int payType;
    public String periods;
    public String title;
    public String updateTime;
    public String userId;
    public String vendorPrice;
    /**
     * Written with writeList, which writes the size and then each element through Parcel's generic
     * value writer. Every element must therefore be a type Parcel can marshal, or writeToParcel
     * throws.
     */
    public List<CouponsEntity> couponVoList;
    /**
     * A double, unlike the string amounts above; it is written last with writeDouble and must
     * therefore be the last value read.
     */
    public double couponPrice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.allotStatus);
        dest.writeString(this.appointmentId);
        dest.writeString(this.appointmentName);
        dest.writeString(this.appointmentSkuId);
        dest.writeString(this.buycarCity);
        dest.writeString(this.couponIds);
        dest.writeString(this.couponMoney);
        dest.writeInt(this.couponTotal);
        dest.writeInt(this.couponVoListSize);
        dest.writeString(this.createTime);
        dest.writeString(this.downPayment);
        dest.writeString(this.dpPayMoney);
        dest.writeInt(this.dpPayStatus);
        dest.writeInt(this.dpPayType);
        dest.writeString(this.imgPath);
        dest.writeInt(this.instalmentType);
        dest.writeString(this.fullPayment);
        dest.writeString(this.instalmentPayment);
        dest.writeString(this.instalmentPeriods);
        dest.writeString(this.linkTelphone);
        dest.writeString(this.linkman);
        dest.writeString(this.monthPayment);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderSourceType);
        dest.writeInt(this.orderState);
        dest.writeInt(this.orderType);
        dest.writeString(this.payMoney);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.payType);
        dest.writeString(this.periods);
        dest.writeString(this.title);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.vendorPrice);
        dest.writeList(this.couponVoList);
        dest.writeDouble(this.couponPrice);
    }

    public ZycOrderEntity() {
    }

    /**
     * Mirrors writeToParcel item by item; an extra or missing read shifts every later field,
     * including the coupon list.
     */
    protected ZycOrderEntity(Parcel in) {
        this.allotStatus = in.readInt();
        this.appointmentId = in.readString();
        this.appointmentName = in.readString();
        this.appointmentSkuId = in.readString();
        this.buycarCity = in.readString();
        this.couponIds = in.readString();
        this.couponMoney = in.readString();
        this.couponTotal = in.readInt();
        this.couponVoListSize = in.readInt();
        this.createTime = in.readString();
        this.downPayment = in.readString();
        this.dpPayMoney = in.readString();
        this.dpPayStatus = in.readInt();
        this.dpPayType = in.readInt();
        this.imgPath = in.readString();
        this.instalmentType = in.readInt();
        this.fullPayment = in.readString();
        this.instalmentPayment = in.readString();
        this.instalmentPeriods = in.readString();
        this.linkTelphone = in.readString();
        this.linkman = in.readString();
        this.monthPayment = in.readString();
        this.orderId = in.readString();
        this.orderSourceType = in.readInt();
        this.orderState = in.readInt();
        this.orderType = in.readInt();
        this.payMoney = in.readString();
        this.payStatus = in.readInt();
        this.payType = in.readInt();
        this.periods = in.readString();
        this.title = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.vendorPrice = in.readString();
        // readList appends into a list it is given rather than returning one, so a new ArrayList
        // is created first. CouponsEntity's class loader lets the reader resolve the element class
        // by name.
        this.couponVoList = new ArrayList<CouponsEntity>();
        // Read in the same order as writeToParcel: list first, then price
        in.readList(couponVoList, CouponsEntity.class.getClassLoader());
        this.couponPrice = in.readDouble();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator<ZycOrderEntity> CREATOR = new Creator<ZycOrderEntity>() {
        @Override
        public ZycOrderEntity createFromParcel(Parcel source) {
            return new ZycOrderEntity(source);
        }

        @Override
        public ZycOrderEntity[] newArray(int size) {
            return new ZycOrderEntity[size];
        }
    };
}
