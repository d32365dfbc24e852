/*
 * Holds one used-car listing's details as public fields, covering identity, brand, dealer,
 * registration, mileage, insurance dates, per-term price figures and up to eight image paths, so
 * Android can pass it between components through a Parcel. writeToParcel flattens the fields it
 * lists in a fixed order. The protected Parcel constructor reads them back in exactly that order.
 * CREATOR calls that constructor when the platform unmarshals an instance.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondCarDetailVoBean implements Parcelable {
    /**
     * Fields are assigned directly with no setters, and almost every one is a String, so prices,
     * mileage and dates are held as text with no parsing or validation in this class.
     */
    public String sku_id;
    /**
     * car_type and data_type are the only int fields: they go through writeInt/readInt rather than
     * strings, and an unset value is 0, never null.
     */
    public int car_type;
    public String car_name_cn;
    public String car_id;
    public String brand_id;
    public String brand_name_ch;
    public String brand_pinyin;
    public String image_path1;
    public String business_id;
    public String business_name;
    public String vendorPrice;
    public String car_old_id;
    public String register_city;
    public String register_time;
    public String register_time_year;
    public String register_time_month;
    public String mileage;
    public String color;
    public String out_type;
    public int data_type;
    public String insure_time1;
    public String insure_time2;
    public String annual_time;
    public String assigned_type;
    /**
     * The numeric suffixes split one figure into parallel fields, one per suffix, with no array or
     * map, so code choosing a term has to pick the field by name.
     */
    public String assigned_type_12;
    public String assigned_type_24;
    public String assigned_type_36;
    public String assigned_type_48;
    public String assigned_type_full;
    public String final_payment_12;
    public String final_payment_24;
    public String final_payment_36;
    public String final_payment_48;
    public String full_payment_12;
    public String full_payment_24;
    public String full_payment_36;
    public String full_payment_48;
    public String instalment_payment_12;
    public String instalment_payment_24;
    public String instalment_payment_36;
    public String instalment_payment_48;
    public String instalment_periods_12;
    public String instalment_periods_24;
    public String instalment_periods_36;
    public String instalment_periods_48;
    public String old_vendor_price;

    /**
     * The down_payment, month_payment and all_include_price groups exist only for suffixes 12, 24
     * and 36, with no 48 variant.
     */
    public String down_payment_12;
    public String down_payment_24;
    public String down_payment_36;


    public String month_payment_12;
    public String month_payment_24;
    public String month_payment_36;


    public String all_include_price_12;
    public String all_include_price_24;
    public String all_include_price_36;


    public String amount;
    public String old_area;
    /**
     * Eight fixed image slots, each a separate String; slots that are never assigned stay null.
     */
    public String old_image_path1;
    public String old_image_path2;
    public String old_image_path3;
    public String old_image_path4;
    public String old_image_path5;
    public String old_image_path6;
    public String old_image_path7;
    public String old_image_path8;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sku_id);
        // This writeInt pairs with readInt at the same position; reading it as a string would
        // misalign every read that follows.
        dest.writeInt(this.car_type);
        dest.writeString(this.car_name_cn);
        dest.writeString(this.car_id);
        dest.writeString(this.brand_id);
        dest.writeString(this.brand_name_ch);
        dest.writeString(this.brand_pinyin);
        dest.writeString(this.image_path1);
        dest.writeString(this.business_id);
        dest.writeString(this.business_name);
        dest.writeString(this.vendorPrice);
        dest.writeString(this.car_old_id);
        dest.writeString(this.register_city);
        dest.writeString(this.register_time);
        dest.writeString(this.register_time_year);
        dest.writeString(this.register_time_month);
        dest.writeString(this.mileage);
        dest.writeString(this.color);
        dest.writeString(this.out_type);
        dest.writeInt(this.data_type);
        dest.writeString(this.insure_time1);
        dest.writeString(this.insure_time2);
        dest.writeString(this.annual_time);
        dest.writeString(this.assigned_type);
        dest.writeString(this.old_vendor_price);
        dest.writeString(this.down_payment_12);
        dest.writeString(this.down_payment_24);
        dest.writeString(this.down_payment_36);
        dest.writeString(this.month_payment_12);
        dest.writeString(this.month_payment_24);
        dest.writeString(this.month_payment_36);
        dest.writeString(this.all_include_price_12);
        dest.writeString(this.all_include_price_24);
        dest.writeString(this.all_include_price_36);
        dest.writeString(this.amount);
        dest.writeString(this.old_area);
        dest.writeString(this.old_image_path1);
        dest.writeString(this.old_image_path2);
        dest.writeString(this.old_image_path3);
        dest.writeString(this.old_image_path4);
        dest.writeString(this.old_image_path5);
        dest.writeString(this.old_image_path6);
        dest.writeString(this.old_image_path7);
        dest.writeString(this.old_image_path8);
    }

    /**
     * Leaves every String null and both ints 0; instances built this way are filled by assigning
     * the public fields.
     */
    public SecondCarDetailVoBean() {
    }


    /**
     * Expects the parcel to be positioned at the start of data written by writeToParcel. It stops
     * right after old_image_path8, leaving the parcel just past this object, which matters when
     * the bean is nested inside a larger parcel. It is protected so outside code creates instances
     * through CREATOR.
     */
    protected SecondCarDetailVoBean(Parcel in) {
        this.sku_id = in.readString();
        this.car_type = in.readInt();
        this.car_name_cn = in.readString();
        this.car_id = in.readString();
        this.brand_id = in.readString();
        this.brand_name_ch = in.readString();
        this.brand_pinyin = in.readString();
        this.image_path1 = in.readString();
        this.business_id = in.readString();
        this.business_name = in.readString();
        this.vendorPrice = in.readString();
        this.car_old_id = in.readString();
        this.register_city = in.readString();
        this.register_time = in.readString();
        this.register_time_year = in.readString();
        this.register_time_month = in.readString();
        this.mileage = in.readString();
        this.color = in.readString();
        this.out_type = in.readString();
        this.data_type = in.readInt();
        this.insure_time1 = in.readString();
        this.insure_time2 = in.readString();
        this.annual_time = in.readString();
        this.assigned_type = in.readString();
        this.old_vendor_price = in.readString();
        this.down_payment_12 = in.readString();
        this.down_payment_24 = in.readString();
        this.down_payment_36 = in.readString();
        this.month_payment_12 = in.readString();
        this.month_payment_24 = in.readString();
        this.month_payment_36 = in.readString();
        this.all_include_price_12 = in.readString();
        this.all_include_price_24 = in.readString();
        this.all_include_price_36 = in.readString();
        this.amount = in.readString();
        this.old_area = in.readString();
        this.old_image_path1 = in.readString();
        this.old_image_path2 = in.readString();
        this.old_image_path3 = in.readString();
        this.old_image_path4 = in.readString();
        this.old_image_path5 = in.readString();
        this.old_image_path6 = in.readString();
        this.old_image_path7 = in.readString();
        this.old_image_path8 = in.readString();
    }

    /**
     * Android finds this static field by the exact name CREATOR when unmarshalling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<SecondCarDetailVoBean> CREATOR = new Creator<SecondCarDetailVoBean>() {
        @Override
        public SecondCarDetailVoBean createFromParcel(Parcel source) {
            return new SecondCarDetailVoBean(source);
        }

        @Override
        public SecondCarDetailVoBean[] newArray(int size) {
            return new SecondCarDetailVoBean[size];
        }
    };
}
