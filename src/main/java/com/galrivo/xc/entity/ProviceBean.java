/*
 * Models a province and its cities for the area picker, filled by Gson from the JSON keys and
 * passed between screens as a Parcelable. The picker's check flags live on both the province and
 * each city, and ChildrenBean adds sss for its whole-province row; both flags are written into the
 * Parcel so a selection survives the trip. Each class reads its Parcel fields in the same order
 * its writeToParcel writes them.
 */
package com.galrivo.xc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of assets/AllCity.json with its cities, read from the same name/code/list keys as
 * AllCityEntity (text/value/children are taken as alternates). check is
 * the area picker's selection state; it travels in the Parcel with the rest.
 */
public class ProviceBean implements Parcelable {
    /**
     * Gson reads the "name" key into text, accepting "text" as the alternate key; value and
     * children follow the same pattern.
     */
    @SerializedName(value = "name", alternate = "text")
    private String text;
    @SerializedName(value = "code", alternate = "value")
    private String value;
    @SerializedName(value = "list", alternate = "children")
    private List<ChildrenBean> children;
    public boolean check;

    public ProviceBean() {
    }

    /**
     * Reads exactly in writeToParcel order: text, value, the city list, then check as one byte;
     * changing one side without the other would shift every later field.
     */
    protected ProviceBean(Parcel in) {
        text = in.readString();
        value = in.readString();
        children = in.createTypedArrayList(ChildrenBean.CREATOR);
        // Any non-zero byte counts as checked; writeToParcel writes 1 for true and 0 for false.
        check = in.readByte() != 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Creates an empty list on first call when JSON had no list key or the bean was built empty,
     * so callers can iterate or add without a null check; the stored list is returned, so
     * additions stay in the bean.
     */
    public List<ChildrenBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(value);
        dest.writeTypedList(children);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public static final Creator<ProviceBean> CREATOR = new Creator<ProviceBean>() {
        @Override
        public ProviceBean createFromParcel(Parcel source) {
            return new ProviceBean(source);
        }

        @Override
        public ProviceBean[] newArray(int size) {
            return new ProviceBean[size];
        }
    };

    /**
     * A city. sss marks the whole-province entry the picker adds for a province.
     */
    public static class ChildrenBean implements Parcelable {
        @SerializedName(value = "name", alternate = "text")
        private String text;
        @SerializedName(value = "code", alternate = "value")
        private String value;
        public boolean check;
        public boolean sss;

        public ChildrenBean() {
        }

        /**
         * Order must match the ChildrenBean writeToParcel: text, value, check, then sss.
         */
        protected ChildrenBean(Parcel in) {
            text = in.readString();
            value = in.readString();
            check = in.readByte() != 0;
            sss = in.readByte() != 0;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(value);
            dest.writeByte((byte) (check ? 1 : 0));
            dest.writeByte((byte) (sss ? 1 : 0));
        }

        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel source) {
                return new ChildrenBean(source);
            }

            @Override
            public ChildrenBean[] newArray(int size) {
                return new ChildrenBean[size];
            }
        };
    }
}
