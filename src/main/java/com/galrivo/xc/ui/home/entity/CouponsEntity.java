/*
 * Carries one coupon's terms, limits, claim state, validity window and a selection flag, and makes
 * it Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor form a pair: the constructor reads the fields back in exactly the order they were
 * written. CREATOR is the hook Android uses to call that constructor when rebuilding the object.
 */
package com.galrivo.xc.ui.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券实体类
 */
public class CouponsEntity implements Parcelable {
	public String id;
	public int couponType;
	public String couponName;
	public int couponTimeType;
	public int timeDays;
	public String createTime;
	public String updateTime;
	public String couponMoney;
	public String fullMoneyReduction;
	public int couponAmount;
	public int limitTotal;
	public String note;
	public int state;
	public int receiveState;
	public int userReceiveTotal;
	public int userOfUseTotal;
	public String startTime;
	public String endTime;
	public String skuids;
	public int receiveCount;
	/**
	 * Selection state, written into the parcel like the other fields, so it survives being passed
	 * along.
	 */
	public boolean isSelect;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match the Parcel constructor one for one. If a field is inserted
	 * in only one of them, every later read takes its neighbour's value, so the data is silently
	 * misaligned.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeInt(this.couponType);
		dest.writeString(this.couponName);
		dest.writeInt(this.couponTimeType);
		dest.writeInt(this.timeDays);
		dest.writeString(this.createTime);
		dest.writeString(this.updateTime);
		dest.writeString(this.couponMoney);
		dest.writeString(this.fullMoneyReduction);
		dest.writeInt(this.couponAmount);
		dest.writeInt(this.limitTotal);
		dest.writeString(this.note);
		dest.writeInt(this.state);
		dest.writeInt(this.receiveState);
		dest.writeInt(this.userReceiveTotal);
		dest.writeInt(this.userOfUseTotal);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.skuids);
		dest.writeInt(this.receiveCount);
		// The flag goes out as a single byte, 1 for true and 0 for false. The constructor treats
		// any non-zero byte as true.
		dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
	}

	public CouponsEntity() {
	}

	protected CouponsEntity(Parcel in) {
		this.id = in.readString();
		this.couponType = in.readInt();
		this.couponName = in.readString();
		this.couponTimeType = in.readInt();
		this.timeDays = in.readInt();
		this.createTime = in.readString();
		this.updateTime = in.readString();
		this.couponMoney = in.readString();
		this.fullMoneyReduction = in.readString();
		this.couponAmount = in.readInt();
		this.limitTotal = in.readInt();
		this.note = in.readString();
		this.state = in.readInt();
		this.receiveState = in.readInt();
		this.userReceiveTotal = in.readInt();
		this.userOfUseTotal = in.readInt();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.skuids = in.readString();
		this.receiveCount = in.readInt();
		this.isSelect = in.readByte() != 0;
	}

	public static final Parcelable.Creator<CouponsEntity> CREATOR = new Parcelable.Creator<CouponsEntity>() {
		@Override
		public CouponsEntity createFromParcel(Parcel source) {
			return new CouponsEntity(source);
		}

		@Override
		public CouponsEntity[] newArray(int size) {
			return new CouponsEntity[size];
		}
	};
}
