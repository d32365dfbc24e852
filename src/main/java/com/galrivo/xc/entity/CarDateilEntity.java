/*
 * Lets the detail data for one car be packed into an Android Parcel by implementing Parcelable on
 * the outer class and on three nested beans. writeToParcel writes the fields in a fixed order, and
 * the protected Parcel constructor reads them back in exactly that order. Each CREATOR calls that
 * constructor, and the outer constructor hands the nested lists to the nested CREATORs, so one
 * parcel carries the whole tree. Nested objects go through writeParcelable or writeTypedList, so
 * the outer flow needs CarDetailVoBean, SecondCarDetailVoBean, StroesEntity and the list beans to
 * stay Parcelable.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrivo.xc.ui.home.entity.StroesEntity;

import java.util.ArrayList;
import java.util.List;

public class CarDateilEntity implements Parcelable {

    /**
     * Written with writeParcelable, which stores the class name before the object, so reading it
     * back needs a class loader that can resolve CarDetailVoBean.
     */
    public CarDetailVoBean carDetailVo;
    /**
     * Also travels as a whole Parcelable object, so SecondCarDetailVoBean must implement
     * Parcelable for writeParcelable to accept it.
     */
    public SecondCarDetailVoBean carOldDetailVo;
    public String lightspotImg;
    /**
     * The lists are declared as ArrayList because createTypedArrayList and createStringArrayList
     * return ArrayList, which the Parcel constructor assigns straight into these fields.
     */
    public ArrayList<LightspotsBean> lightspots;
    public ArrayList<String> carPaths;
    public ArrayList<StroesEntity> businessStore;
    public ArrayList<AppointmentListBean> appointmentList;

    /**
     * Zero says no parcelled field holds a file descriptor; a field that did would need
     * CONTENTS_FILE_DESCRIPTOR here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.carDetailVo, flags);
        dest.writeParcelable(this.carOldDetailVo, flags);
        dest.writeString(this.lightspotImg);
        // A null list is written as the count -1 and comes back as null from createTypedArrayList,
        // while an empty list comes back as an empty ArrayList. The same holds for the string
        // list.
        dest.writeTypedList(this.lightspots);
        dest.writeStringList(this.carPaths);
        dest.writeTypedList(this.businessStore);
        dest.writeTypedList(this.appointmentList);
    }

    public CarDateilEntity() {
    }

    /**
     * Protected, so objects are rebuilt through CREATOR from outside the package and its
     * subclasses. It reads fields in the same order writeToParcel wrote them, leaving any null
     * field or list as null.
     */
    protected CarDateilEntity(Parcel in) {
        // The bean's own class loader is passed so the class name that writeParcelable stored can
        // be resolved to an app class rather than looked up with the framework loader.
        this.carDetailVo = in.readParcelable(CarDetailVoBean.class.getClassLoader());
        this.carOldDetailVo = in.readParcelable(SecondCarDetailVoBean.class.getClassLoader());
        this.lightspotImg = in.readString();
        this.lightspots = in.createTypedArrayList(LightspotsBean.CREATOR);
        this.carPaths = in.createStringArrayList();
        this.businessStore = in.createTypedArrayList(StroesEntity.CREATOR);
        this.appointmentList = in.createTypedArrayList(AppointmentListBean.CREATOR);
    }

    /**
     * Parcel finds this public static field named CREATOR by reflection. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<CarDateilEntity> CREATOR = new Creator<CarDateilEntity>() {
        @Override
        public CarDateilEntity createFromParcel(Parcel source) {
            return new CarDateilEntity(source);
        }

        @Override
        public CarDateilEntity[] newArray(int size) {
            return new CarDateilEntity[size];
        }
    };

    /**
     * Flat set of car detail values: 43 strings, car_type as the only int, and a typed list of
     * payment options. All 45 are written and read in declaration order.
     */
    public static class CarDetailVoBean implements Parcelable {

        public String sku_id;
        public int car_type;
        public String car_name_cn;
        public String car_id;
        public String brand_id;
        public String brand_name_ch;
        public String brand_pinyin;
        public String image_path1;
        public String business_id;
        public String business_name;
        /**
         * Prices and amounts are strings, so any arithmetic must parse them first and cope with
         * null or non-numeric text.
         */
        public String vendorPrice;
        public String car_old_id;
        public String register_city;
        public String register_time;
        public String register_time_year;
        public String register_time_month;
        public String mileage;
        public String color;
        public String out_type;
        public String data_type;
        public String insure_time1;
        public String insure_time2;
        public String annual_time;
        public String assigned_type;
        public String old_vendor_price;
        /**
         * Three parallel groups keyed by the suffixes _12, _24 and _36. Each suffix has its own
         * down payment, month payment and all-include price, nine strings in all.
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
         * The eight numbered image paths are separate string fields, each written and read on its
         * own rather than as a list.
         */
        public String old_image_path1;
        public String old_image_path2;
        public String old_image_path3;
        public String old_image_path4;
        public String old_image_path5;
        public String old_image_path6;
        public String old_image_path7;
        public String old_image_path8;
        /**
         * Declared as List, but the Parcel constructor rebuilds it as an ArrayList through
         * AppointmentVoListBean.CREATOR; null stays null.
         */
        public List<AppointmentVoListBean> appointmentVoList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sku_id);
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
            dest.writeString(this.data_type);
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
            dest.writeTypedList(this.appointmentVoList);
        }

        public CarDetailVoBean() {
        }

        /**
         * Reads the 45 values back in write order, with readInt only for car_type.
         */
        protected CarDetailVoBean(Parcel in) {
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
            this.data_type = in.readString();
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
            this.appointmentVoList = in.createTypedArrayList(AppointmentVoListBean.CREATOR);
        }

        /**
         * The outer class reads this bean through readParcelable, which locates this field by
         * reflection on the class name stored in the parcel.
         */
        public static final Creator<CarDetailVoBean> CREATOR = new Creator<CarDetailVoBean>() {
            @Override
            public CarDetailVoBean createFromParcel(Parcel source) {
                return new CarDetailVoBean(source);
            }

            @Override
            public CarDetailVoBean[] newArray(int size) {
                return new CarDetailVoBean[size];
            }
        };

        /**
         * Payment option nested in CarDetailVoBean. Here warrantyPolicyState and insurance are
         * strings, whereas AppointmentListBean holds them as ints, so the two beans' parcel
         * layouts differ and cannot be read with each other's CREATOR.
         */
        public static class AppointmentVoListBean implements Parcelable {

            public String name;
            public String downPayment;
            public String monthPayment;
            public String periods;
            public int periodsType;
            public String downScale;
            public String instalmentType;
            public String instalmentPeriods;
            public String instalmentPayment;
            public String fullPayment;
            public String warrantyPolicyState;
            public String warrantyPolicy;
            public String insurance;
            public String area;
            public String appointmentId;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.downPayment);
                dest.writeString(this.monthPayment);
                dest.writeString(this.periods);
                dest.writeInt(this.periodsType);
                dest.writeString(this.downScale);
                dest.writeString(this.instalmentType);
                dest.writeString(this.instalmentPeriods);
                dest.writeString(this.instalmentPayment);
                dest.writeString(this.fullPayment);
                dest.writeString(this.warrantyPolicyState);
                dest.writeString(this.warrantyPolicy);
                dest.writeString(this.insurance);
                dest.writeString(this.area);
                dest.writeString(this.appointmentId);
            }

            public AppointmentVoListBean() {
            }

            protected AppointmentVoListBean(Parcel in) {
                this.name = in.readString();
                this.downPayment = in.readString();
                this.monthPayment = in.readString();
                this.periods = in.readString();
                this.periodsType = in.readInt();
                this.downScale = in.readString();
                this.instalmentType = in.readString();
                this.instalmentPeriods = in.readString();
                this.instalmentPayment = in.readString();
                this.fullPayment = in.readString();
                this.warrantyPolicyState = in.readString();
                this.warrantyPolicy = in.readString();
                this.insurance = in.readString();
                this.area = in.readString();
                this.appointmentId = in.readString();
            }

            /**
             * Passed to createTypedArrayList when CarDetailVoBean rebuilds appointmentVoList.
             */
            public static final Creator<AppointmentVoListBean> CREATOR = new Creator<AppointmentVoListBean>() {
                @Override
                public AppointmentVoListBean createFromParcel(Parcel source) {
                    return new AppointmentVoListBean(source);
                }

                @Override
                public AppointmentVoListBean[] newArray(int size) {
                    return new AppointmentVoListBean[size];
                }
            };
        }
    }

    /**
     * One highlight entry: five strings and the int showPosition, parcelled in declaration order.
     */
    public static class LightspotsBean implements Parcelable {

        public String uuid;
        public String carId;
        public String imagePath1;
        public String title;
        public int showPosition;
        public String descript;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uuid);
            dest.writeString(this.carId);
            dest.writeString(this.imagePath1);
            dest.writeString(this.title);
            dest.writeInt(this.showPosition);
            dest.writeString(this.descript);
        }

        public LightspotsBean() {
        }

        protected LightspotsBean(Parcel in) {
            this.uuid = in.readString();
            this.carId = in.readString();
            this.imagePath1 = in.readString();
            this.title = in.readString();
            this.showPosition = in.readInt();
            this.descript = in.readString();
        }

        /**
         * Used by the outer Parcel constructor to rebuild lightspots.
         */
        public static final Creator<LightspotsBean> CREATOR = new Creator<LightspotsBean>() {
            @Override
            public LightspotsBean createFromParcel(Parcel source) {
                return new LightspotsBean(source);
            }

            @Override
            public LightspotsBean[] newArray(int size) {
                return new LightspotsBean[size];
            }
        };
    }

    /**
     * Payment option held in the outer entity's appointmentList. After a round trip through
     * CREATOR, allIncludePrice, finalPaymentType, the snake_case payment strings and
     * businessStoreInfoList come back null, and the two doubles come back 0.0.
     */
    public static class AppointmentListBean implements Parcelable {

        public String allIncludePrice;
        public double allIncludePrice1;
        public double allIncludePrice2;
        public ArrayList<StroesEntity> businessStoreInfoList;
        public String finalPaymentType;
        public String final_payment;
        public String full_payment;
        public String instalment_payment;
        public String instalment_periods;
        // Only the fields from here on are carried through the Parcel.
        public String name;
        public String downPayment;
        public String monthPayment;
        public String periods;
        public int periodsType;
        public String purchaseTax;
        public String downScale;
        public String instalmentType;
        public String instalmentPeriods;
        public String instalmentPayment;
        public String fullPayment;
        public String fullPrice;
        public int warrantyPolicyState;
        public String warrantyPolicy;
        public int insurance;
        public String area;
        public String appointmentId;
        public String vendorPrice;
        public String column1;
        public String column2;
        public String column3;
        public String column4;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.downPayment);
            dest.writeString(this.monthPayment);
            dest.writeString(this.periods);
            dest.writeInt(this.periodsType);
            dest.writeString(this.purchaseTax);
            dest.writeString(this.downScale);
            dest.writeString(this.instalmentType);
            dest.writeString(this.instalmentPeriods);
            dest.writeString(this.instalmentPayment);
            dest.writeString(this.fullPayment);
            dest.writeString(this.fullPrice);
            dest.writeInt(this.warrantyPolicyState);
            dest.writeString(this.warrantyPolicy);
            dest.writeInt(this.insurance);
            dest.writeString(this.area);
            dest.writeString(this.appointmentId);
            dest.writeString(this.vendorPrice);
            dest.writeString(this.column1);
            dest.writeString(this.column2);
            dest.writeString(this.column3);
            dest.writeString(this.column4);
        }

        public AppointmentListBean() {
        }

        /**
         * Reads the 22 parcelled values back in write order; the fields above name keep their Java
         * defaults.
         */
        protected AppointmentListBean(Parcel in) {
            this.name = in.readString();
            this.downPayment = in.readString();
            this.monthPayment = in.readString();
            this.periods = in.readString();
            this.periodsType = in.readInt();
            this.purchaseTax = in.readString();
            this.downScale = in.readString();
            this.instalmentType = in.readString();
            this.instalmentPeriods = in.readString();
            this.instalmentPayment = in.readString();
            this.fullPayment = in.readString();
            this.fullPrice = in.readString();
            this.warrantyPolicyState = in.readInt();
            this.warrantyPolicy = in.readString();
            this.insurance = in.readInt();
            this.area = in.readString();
            this.appointmentId = in.readString();
            this.vendorPrice = in.readString();
            this.column1 = in.readString();
            this.column2 = in.readString();
            this.column3 = in.readString();
            this.column4 = in.readString();
        }

        /**
         * Used by the outer Parcel constructor to rebuild appointmentList.
         */
        public static final Creator<AppointmentListBean> CREATOR = new Creator<AppointmentListBean>() {
            @Override
            public AppointmentListBean createFromParcel(Parcel source) {
                return new AppointmentListBean(source);
            }

            @Override
            public AppointmentListBean[] newArray(int size) {
                return new AppointmentListBean[size];
            }
        };
    }
}
