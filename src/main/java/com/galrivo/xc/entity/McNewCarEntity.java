/*
 * Holds one new-car listing as a set of public fields and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two lists must stay in lockstep. Nearly every value, prices and payments included, is a
 * String; finalPaymentType and periodsType are ints and jump and isSelect are booleans. The
 * no-argument constructor leaves every field null, 0 or false for callers that fill the fields
 * directly.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets an instance be placed in an Intent or Bundle; the platform then
 * calls writeToParcel on the sender side and CREATOR on the receiver side.
 */
public class McNewCarEntity implements Parcelable {

    /**
     * Amounts, prices, times and counts are held as String, so any arithmetic or comparison needs
     * a parse by the caller first.
     */
    public String amount;
    public String annualTime;
    /**
     * Eight groups of fields come as four members with the suffixes 12, 24, 36 and 48:
     * assignedType, enable, downPayment, finalPayment, fullPayment, instalmentPayment,
     * instalmentPeriods and monthPayment. assignedType and enable also have a Full member. Each
     * suffix keeps its own value, and writeToParcel and the Parcel constructor carry every member
     * of every group.
     */
    public String assignedType12;
    public String assignedType24;
    public String assignedType36;
    public String assignedType48;
    public String assignedTypeFull;
    public String businessId;
    public String businessName;
    public String carImg;
    public String carNameCn;
    public String city;
    public String cityStr;
    public String color;
    public String createTime;
    public String dataType;
    public String delType;
    public String downPayment12;
    public String downPayment24;
    public String downPayment36;
    public String downPayment48;
    public String enable12;
    public String enable24;
    public String enable36;
    public String enable48;
    public String enableFull;
    public String finalPayment12;
    public String finalPayment24;
    public String finalPayment36;
    public String finalPayment48;
    public String fullPayment12;
    public String fullPayment24;
    public String fullPayment36;
    public String fullPayment48;
    public String id;
    /**
     * Eight fixed image slots rather than a list; each slot is written and read on its own, so an
     * unused slot travels as null, which Parcel.writeString and readString carry through
     * unchanged.
     */
    public String imagePath1;
    public String imagePath2;
    public String imagePath3;
    public String imagePath4;
    public String imagePath5;
    public String imagePath6;
    public String imagePath7;
    public String imagePath8;
    public String instalmentPayment12;
    public String instalmentPayment24;
    public String instalmentPayment36;
    public String instalmentPayment48;
    public String instalmentPeriods12;
    public String instalmentPeriods24;
    public String instalmentPeriods36;
    public String instalmentPeriods48;
    public String insureTime1;
    public String insureTime2;
    public String mileage;
    public String monthPayment12;
    public String monthPayment24;
    public String monthPayment36;
    public String monthPayment48;
    public String outType;
    public String province;
    public String provinceStr;
    public String registerTimeMonth;
    public String registerTimeYear;
    public String skuId;
    public String storeId;
    public String storeName;
    public String telphone;
    public String updateTime;
    public String vendorPrice;
    public String carLicenseState;
    public String carLicenseType;
    public String delFlag;
    public String downPayment;
    /**
     * An int, unlike the payment fields around it, so it goes through writeInt and readInt;
     * reading it with readString, or moving it in only one of the two sequences, would misalign
     * every value after it.
     */
    public int finalPaymentType;
    public String fullPayment;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String insurance;
    public String monthPayment;
    public String name;
    public String note;
    public String periods;
    /**
     * Also an int in the parcel stream, written right after periods and read back at the same
     * point with readInt.
     */
    public int periodsType;
    public String putawayType;
    public String storeIds;
    public String storeNames;
    public String warrantyPolicy;
    public String warrantyPolicyState;
    public String fullPrice;
    public String areaStr;
    public String area;
    /**
     * jump, isSelect, perfectIsOrNo and number are not written by writeToParcel, which stops at
     * area. An instance rebuilt from a Parcel therefore has jump and isSelect false and the other
     * two null, whatever the sender held.
     */
    public boolean jump;
    public boolean isSelect;
    public String perfectIsOrNo;
    public String number;

    /**
     * Returns 0 because no field holds a file descriptor, so there are no special contents to
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields strictly in the order the Parcel constructor reads them. A Parcel carries
     * no field names, so adding, removing or reordering a field here without the same change there
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.annualTime);
        dest.writeString(this.assignedType12);
        dest.writeString(this.assignedType24);
        dest.writeString(this.assignedType36);
        dest.writeString(this.assignedType48);
        dest.writeString(this.assignedTypeFull);
        dest.writeString(this.businessId);
        dest.writeString(this.businessName);
        dest.writeString(this.carImg);
        dest.writeString(this.carNameCn);
        dest.writeString(this.city);
        dest.writeString(this.cityStr);
        dest.writeString(this.color);
        dest.writeString(this.createTime);
        dest.writeString(this.dataType);
        dest.writeString(this.delType);
        dest.writeString(this.downPayment12);
        dest.writeString(this.downPayment24);
        dest.writeString(this.downPayment36);
        dest.writeString(this.downPayment48);
        dest.writeString(this.enable12);
        dest.writeString(this.enable24);
        dest.writeString(this.enable36);
        dest.writeString(this.enable48);
        dest.writeString(this.enableFull);
        dest.writeString(this.finalPayment12);
        dest.writeString(this.finalPayment24);
        dest.writeString(this.finalPayment36);
        dest.writeString(this.finalPayment48);
        dest.writeString(this.fullPayment12);
        dest.writeString(this.fullPayment24);
        dest.writeString(this.fullPayment36);
        dest.writeString(this.fullPayment48);
        dest.writeString(this.id);
        dest.writeString(this.imagePath1);
        dest.writeString(this.imagePath2);
        dest.writeString(this.imagePath3);
        dest.writeString(this.imagePath4);
        dest.writeString(this.imagePath5);
        dest.writeString(this.imagePath6);
        dest.writeString(this.imagePath7);
        dest.writeString(this.imagePath8);
        dest.writeString(this.instalmentPayment12);
        dest.writeString(this.instalmentPayment24);
        dest.writeString(this.instalmentPayment36);
        dest.writeString(this.instalmentPayment48);
        dest.writeString(this.instalmentPeriods12);
        dest.writeString(this.instalmentPeriods24);
        dest.writeString(this.instalmentPeriods36);
        dest.writeString(this.instalmentPeriods48);
        dest.writeString(this.insureTime1);
        dest.writeString(this.insureTime2);
        dest.writeString(this.mileage);
        dest.writeString(this.monthPayment12);
        dest.writeString(this.monthPayment24);
        dest.writeString(this.monthPayment36);
        dest.writeString(this.monthPayment48);
        dest.writeString(this.outType);
        dest.writeString(this.province);
        dest.writeString(this.provinceStr);
        dest.writeString(this.registerTimeMonth);
        dest.writeString(this.registerTimeYear);
        dest.writeString(this.skuId);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.telphone);
        dest.writeString(this.updateTime);
        dest.writeString(this.vendorPrice);
        dest.writeString(this.carLicenseState);
        dest.writeString(this.carLicenseType);
        dest.writeString(this.delFlag);
        dest.writeString(this.downPayment);
        dest.writeInt(this.finalPaymentType);
        dest.writeString(this.fullPayment);
        dest.writeString(this.instalmentPayment);
        dest.writeString(this.instalmentPeriods);
        dest.writeString(this.insurance);
        dest.writeString(this.monthPayment);
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeString(this.periods);
        dest.writeInt(this.periodsType);
        dest.writeString(this.putawayType);
        dest.writeString(this.storeIds);
        dest.writeString(this.storeNames);
        dest.writeString(this.warrantyPolicy);
        dest.writeString(this.warrantyPolicyState);
        dest.writeString(this.fullPrice);
        dest.writeString(this.areaStr);
        dest.writeString(this.area);
    }

    /**
     * Leaves every field at its default, so callers can build an instance and then set the public
     * fields directly.
     */
    public McNewCarEntity() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them. For
     * example, the first readString fills amount, and the single readInt after downPayment fills
     * finalPaymentType. It is protected so that outside code normally goes through CREATOR.
     */
    protected McNewCarEntity(Parcel in) {
        this.amount = in.readString();
        this.annualTime = in.readString();
        this.assignedType12 = in.readString();
        this.assignedType24 = in.readString();
        this.assignedType36 = in.readString();
        this.assignedType48 = in.readString();
        this.assignedTypeFull = in.readString();
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.carImg = in.readString();
        this.carNameCn = in.readString();
        this.city = in.readString();
        this.cityStr = in.readString();
        this.color = in.readString();
        this.createTime = in.readString();
        this.dataType = in.readString();
        this.delType = in.readString();
        this.downPayment12 = in.readString();
        this.downPayment24 = in.readString();
        this.downPayment36 = in.readString();
        this.downPayment48 = in.readString();
        this.enable12 = in.readString();
        this.enable24 = in.readString();
        this.enable36 = in.readString();
        this.enable48 = in.readString();
        this.enableFull = in.readString();
        this.finalPayment12 = in.readString();
        this.finalPayment24 = in.readString();
        this.finalPayment36 = in.readString();
        this.finalPayment48 = in.readString();
        this.fullPayment12 = in.readString();
        this.fullPayment24 = in.readString();
        this.fullPayment36 = in.readString();
        this.fullPayment48 = in.readString();
        this.id = in.readString();
        this.imagePath1 = in.readString();
        this.imagePath2 = in.readString();
        this.imagePath3 = in.readString();
        this.imagePath4 = in.readString();
        this.imagePath5 = in.readString();
        this.imagePath6 = in.readString();
        this.imagePath7 = in.readString();
        this.imagePath8 = in.readString();
        this.instalmentPayment12 = in.readString();
        this.instalmentPayment24 = in.readString();
        this.instalmentPayment36 = in.readString();
        this.instalmentPayment48 = in.readString();
        this.instalmentPeriods12 = in.readString();
        this.instalmentPeriods24 = in.readString();
        this.instalmentPeriods36 = in.readString();
        this.instalmentPeriods48 = in.readString();
        this.insureTime1 = in.readString();
        this.insureTime2 = in.readString();
        this.mileage = in.readString();
        this.monthPayment12 = in.readString();
        this.monthPayment24 = in.readString();
        this.monthPayment36 = in.readString();
        this.monthPayment48 = in.readString();
        this.outType = in.readString();
        this.province = in.readString();
        this.provinceStr = in.readString();
        this.registerTimeMonth = in.readString();
        this.registerTimeYear = in.readString();
        this.skuId = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.telphone = in.readString();
        this.updateTime = in.readString();
        this.vendorPrice = in.readString();
        this.carLicenseState = in.readString();
        this.carLicenseType = in.readString();
        this.delFlag = in.readString();
        this.downPayment = in.readString();
        this.finalPaymentType = in.readInt();
        this.fullPayment = in.readString();
        this.instalmentPayment = in.readString();
        this.instalmentPeriods = in.readString();
        this.insurance = in.readString();
        this.monthPayment = in.readString();
        this.name = in.readString();
        this.note = in.readString();
        this.periods = in.readString();
        this.periodsType = in.readInt();
        this.putawayType = in.readString();
        this.storeIds = in.readString();
        this.storeNames = in.readString();
        this.warrantyPolicy = in.readString();
        this.warrantyPolicyState = in.readString();
        this.fullPrice = in.readString();
        this.areaStr = in.readString();
        this.area = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the requested
     * size with every slot null.
     */
    public static final Creator<McNewCarEntity> CREATOR = new Creator<McNewCarEntity>() {
        @Override
        public McNewCarEntity createFromParcel(Parcel source) {
            return new McNewCarEntity(source);
        }

        @Override
        public McNewCarEntity[] newArray(int size) {
            return new McNewCarEntity[size];
        }
    };
}
