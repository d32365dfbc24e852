/*
 * Holds one payment plan with all values as Strings, and is Parcelable so a plan can be passed
 * between Android components. writeToParcel writes the eight fields in declaration order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. A new
 * field must therefore be added at the same position in both, or every value after it lands in the
 * wrong field.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PricePlanEntity implements Parcelable {
    public String periods;//期限
    public String downPayment;//首付
    public String monthPayment;//月付
    public String fullPayment;//尾款(全款)
    public String instalmentPayment;
    public String instalmentPeriods;
    public String finalPaymentType;
    /**
     * Written last and read last. It is kept apart from fullPayment, so the two values survive the
     * parcel round trip independently.
     */
    public String quankuanFullPayment;

    /**
     * Leaves all eight fields null for callers that set them directly.
     */
    public PricePlanEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.periods);
        dest.writeString(this.downPayment);
        dest.writeString(this.monthPayment);
        dest.writeString(this.fullPayment);
        dest.writeString(this.instalmentPayment);
        dest.writeString(this.instalmentPeriods);
        dest.writeString(this.finalPaymentType);
        dest.writeString(this.quankuanFullPayment);
    }

    /**
     * Reads eight Strings in writeToParcel's order; for example, the second readString fills
     * downPayment and the seventh fills finalPaymentType.
     */
    protected PricePlanEntity(Parcel in) {
        this.periods = in.readString();
        this.downPayment = in.readString();
        this.monthPayment = in.readString();
        this.fullPayment = in.readString();
        this.instalmentPayment = in.readString();
        this.instalmentPeriods = in.readString();
        this.finalPaymentType = in.readString();
        this.quankuanFullPayment = in.readString();
    }

    public static final Creator<PricePlanEntity> CREATOR = new Creator<PricePlanEntity>() {
        @Override
        public PricePlanEntity createFromParcel(Parcel source) {
            return new PricePlanEntity(source);
        }

        @Override
        public PricePlanEntity[] newArray(int size) {
            return new PricePlanEntity[size];
        }
    };
}
