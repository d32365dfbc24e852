/*
 * Describes one payment-plan option for a used car and makes it Parcelable: it holds amount
 * strings plus three boolean flags. Each boolean travels as a single byte and is restored by
 * testing for non-zero. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondCarPlanEntity implements Parcelable {
    /**
     * 方案标题
     */
    public String title;
    /**
     * 首付
     */
    public String downPayment;
    /**
     * 月供
     */
    public String monthPayment;
    /**
     * This flag is kept beside weikuanMonthPayment but nothing here ties the two, so the flag can
     * be set while the amount is null.
     */
    public boolean isHasWeikuan;
    /**
     * 期数
     */
    public String periods;
    /**
     * 尾款月供
     */
    public String weikuanMonthPayment;
    /**
     * 全款价格
     */
    public String onePayAll;
    /**
     * Like isHasWeikuan, this flag is independent of plateType in this class.
     */
    public boolean isHasPlateType;
    /**
     * 牌照类型
     */
    public String plateType;
    /**
     * 车辆总价
     */
    public String allPayPrice;
    /**
     * 是否可用
     */
    public boolean isEnable;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.downPayment);
        dest.writeString(this.monthPayment);
        dest.writeByte(this.isHasWeikuan ? (byte) 1 : (byte) 0);
        dest.writeString(this.periods);
        dest.writeString(this.weikuanMonthPayment);
        dest.writeString(this.onePayAll);
        dest.writeByte(this.isHasPlateType ? (byte) 1 : (byte) 0);
        dest.writeString(this.plateType);
        dest.writeString(this.allPayPrice);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
    }

    public SecondCarPlanEntity() {
    }

    /**
     * The reads mirror writeToParcel item for item. A skipped readByte would make the next
     * readString consume a flag byte and corrupt every field after it.
     */
    protected SecondCarPlanEntity(Parcel in) {
        this.title = in.readString();
        this.downPayment = in.readString();
        this.monthPayment = in.readString();
        this.isHasWeikuan = in.readByte() != 0;
        this.periods = in.readString();
        this.weikuanMonthPayment = in.readString();
        this.onePayAll = in.readString();
        this.isHasPlateType = in.readByte() != 0;
        this.plateType = in.readString();
        this.allPayPrice = in.readString();
        this.isEnable = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator<SecondCarPlanEntity> CREATOR = new Creator<SecondCarPlanEntity>() {
        @Override
        public SecondCarPlanEntity createFromParcel(Parcel source) {
            return new SecondCarPlanEntity(source);
        }

        @Override
        public SecondCarPlanEntity[] newArray(int size) {
            return new SecondCarPlanEntity[size];
        }
    };
}
