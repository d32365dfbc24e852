/*
 * Describes a car offer in full: its payment plan, warranty, insurance and licence settings, the
 * business and its stores, and a list of car images, and lets the whole tree cross Android
 * component boundaries as Parcelables. The outer writeToParcel writes the scalars first, then the
 * store list as a typed list and the image list as a generic list. The Parcel constructor reads
 * them back in the same order, handing each list to the matching inner bean's CREATOR or class
 * loader. BusinessStoreInfoVoListBean and CarPathListBean each follow the same
 * write-then-read-in-step pattern on their own fields.
 */
package com.galrivo.xc.ui.bidding.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OfferCarDetial1 implements Parcelable {

    public String offerId;
    public String biddingOrderId;
    public String skuId;
    /**
     * Status and type codes here, such as appointmentStoreStatus, insurance and the licence
     * fields, are ints, while amounts and periods stay strings.
     */
    public int appointmentStoreStatus;
    public String downPayment;
    public String monthPayment;
    public String periods;
    public int finalPaymentType;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String fullPayment;
    public int warrantyPolicyState;
    public String warrantyPolicy;
    public int insurance;
    public String businessId;
    public String storeIds;
    public int periodsType;
    public String fullPrice;
    public int carLicenseType;
    public int carLicenseState;
    public String createTime;
    public int state;
    public String businessName;
    public String carNameCn;
    public String vendorPrice;
    public String cityCh;
    public String businessTelphone;
    /**
     * Stores travel as a typed list, so each element is written without a class name and rebuilt
     * through BusinessStoreInfoVoListBean.CREATOR.
     */
    public List<BusinessStoreInfoVoListBean> businessStoreInfoVoList;
    /**
     * Declared as ArrayList because the Parcel constructor fills a fresh ArrayList through
     * readList.
     */
    public ArrayList<CarPathListBean> carPathList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order below is the wire format that OfferCarDetial1(Parcel) reads back position by
        // position; inserting or moving a write without the same change there shifts every
        // following field.
        dest.writeString(this.offerId);
        dest.writeString(this.biddingOrderId);
        dest.writeString(this.skuId);
        dest.writeInt(this.appointmentStoreStatus);
        dest.writeString(this.downPayment);
        dest.writeString(this.monthPayment);
        dest.writeString(this.periods);
        dest.writeInt(this.finalPaymentType);
        dest.writeString(this.instalmentPayment);
        dest.writeString(this.instalmentPeriods);
        dest.writeString(this.fullPayment);
        dest.writeInt(this.warrantyPolicyState);
        dest.writeString(this.warrantyPolicy);
        dest.writeInt(this.insurance);
        dest.writeString(this.businessId);
        dest.writeString(this.storeIds);
        dest.writeInt(this.periodsType);
        dest.writeString(this.fullPrice);
        dest.writeInt(this.carLicenseType);
        dest.writeInt(this.carLicenseState);
        dest.writeString(this.createTime);
        dest.writeInt(this.state);
        dest.writeString(this.businessName);
        dest.writeString(this.carNameCn);
        dest.writeString(this.vendorPrice);
        dest.writeString(this.cityCh);
        dest.writeString(this.businessTelphone);
        dest.writeTypedList(this.businessStoreInfoVoList);
        // writeList stores each image bean with its class name, so reading needs a class loader
        // that can find CarPathListBean; a null list is written as a -1 length.
        dest.writeList(this.carPathList);
    }

    public OfferCarDetial1() {
    }

    protected OfferCarDetial1(Parcel in) {
        this.offerId = in.readString();
        this.biddingOrderId = in.readString();
        this.skuId = in.readString();
        this.appointmentStoreStatus = in.readInt();
        this.downPayment = in.readString();
        this.monthPayment = in.readString();
        this.periods = in.readString();
        this.finalPaymentType = in.readInt();
        this.instalmentPayment = in.readString();
        this.instalmentPeriods = in.readString();
        this.fullPayment = in.readString();
        this.warrantyPolicyState = in.readInt();
        this.warrantyPolicy = in.readString();
        this.insurance = in.readInt();
        this.businessId = in.readString();
        this.storeIds = in.readString();
        this.periodsType = in.readInt();
        this.fullPrice = in.readString();
        this.carLicenseType = in.readInt();
        this.carLicenseState = in.readInt();
        this.createTime = in.readString();
        this.state = in.readInt();
        this.businessName = in.readString();
        this.carNameCn = in.readString();
        this.vendorPrice = in.readString();
        this.cityCh = in.readString();
        this.businessTelphone = in.readString();
        // createTypedArrayList returns null when the list was written as null, and otherwise a new
        // list built by CREATOR.
        this.businessStoreInfoVoList = in.createTypedArrayList(BusinessStoreInfoVoListBean.CREATOR);
        // A new list is made first because readList appends into an existing list; when a null
        // list was written, the -1 length adds nothing and the list stays empty.
        this.carPathList = new ArrayList<CarPathListBean>();
        in.readList(this.carPathList, CarPathListBean.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild offers, and arrays of offers, from a parcel.
     */
    public static final Parcelable.Creator<OfferCarDetial1> CREATOR = new Parcelable.Creator<OfferCarDetial1>() {
        @Override
        public OfferCarDetial1 createFromParcel(Parcel source) {
            return new OfferCarDetial1(source);
        }

        @Override
        public OfferCarDetial1[] newArray(int size) {
            return new OfferCarDetial1[size];
        }
    };

    /**
     * One store of the offering business, with contact details, address parts and coordinates, all
     * as strings except delFlag and isSelect.
     */
    public static class BusinessStoreInfoVoListBean implements Parcelable {
        public String address;
        public String area;
        public String businessId;
        public String city;
        public String contact;
        public String createTime;
        public String createUser;
        public int delFlag;
        public String detailAddress;
        public String imagePath;
        public String opUser;
        public String province;
        public String storeId;
        public String storeLat;
        public String storeLng;
        public String storeName;
        public String telphone;
        public String updateTime;
        public boolean isSelect;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes begin with storeId and businessId rather than following declaration order;
            // the Parcel constructor mirrors this exact sequence, so both must change together.
            dest.writeString(this.storeId);
            dest.writeString(this.businessId);
            dest.writeString(this.storeName);
            dest.writeString(this.contact);
            dest.writeString(this.telphone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.detailAddress);
            dest.writeString(this.storeLng);
            dest.writeString(this.storeLat);
            dest.writeString(this.imagePath);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.createUser);
            dest.writeString(this.opUser);
            dest.writeInt(this.delFlag);
        }

        public BusinessStoreInfoVoListBean() {
        }

        /**
         * Reads the fields in the write order above, ending with the int delFlag.
         */
        protected BusinessStoreInfoVoListBean(Parcel in) {
            this.storeId = in.readString();
            this.businessId = in.readString();
            this.storeName = in.readString();
            this.contact = in.readString();
            this.telphone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.address = in.readString();
            this.detailAddress = in.readString();
            this.storeLng = in.readString();
            this.storeLat = in.readString();
            this.imagePath = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.createUser = in.readString();
            this.opUser = in.readString();
            this.delFlag = in.readInt();
        }

        /**
         * Used by the outer createTypedArrayList call to rebuild each store.
         */
        public static final Creator<BusinessStoreInfoVoListBean> CREATOR = new Creator<BusinessStoreInfoVoListBean>() {
            @Override
            public BusinessStoreInfoVoListBean createFromParcel(Parcel source) {
                return new BusinessStoreInfoVoListBean(source);
            }

            @Override
            public BusinessStoreInfoVoListBean[] newArray(int size) {
                return new BusinessStoreInfoVoListBean[size];
            }
        };
    }

    /**
     * Wraps a single image path, one instance per car image in carPathList.
     */
    public static class CarPathListBean implements Parcelable {
        public String imagePath1;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null path is kept as null, since Parcel strings carry a null marker.
            dest.writeString(this.imagePath1);
        }

        public CarPathListBean() {
        }

        protected CarPathListBean(Parcel in) {
            this.imagePath1 = in.readString();
        }

        /**
         * Reached through the class loader passed to readList when carPathList is restored.
         */
        public static final Creator<CarPathListBean> CREATOR = new Creator<CarPathListBean>() {
            @Override
            public CarPathListBean createFromParcel(Parcel source) {
                return new CarPathListBean(source);
            }

            @Override
            public CarPathListBean[] newArray(int size) {
                return new CarPathListBean[size];
            }
        };
    }
}
