/*
 * Models a brand-list response: a code string, a message string and a list of DataBean brand
 * entries. Each is reached only through getters and setters that read or assign the private field
 * directly. No method checks or converts its input, so nulls pass through unchanged. setData
 * stores the caller's list and getData returns that same reference, so both sides share one
 * instance.
 */
package com.galrivo.xc.entity;

import java.util.List;

public class HomeBrandEntity {
    private String code;
    private String msg;
    /**
     * Null until setData is called, since the field has no initializer; code that iterates getData
     * must handle that case.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this entity.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One brand entry. Every accessor reads or writes its field directly with no derived values,
     * so showHot and state come back as the raw ints that were set.
     */
    public static class DataBean {

        private String brandId;
        private String parentId;
        private String brandType;
        private String brandNameCh;
        private String brandPinyin;
        private String brandImage;
        private String brandIntial;
        private String createUser;
        private String showPosition;
        private String createTime;
        /**
         * The int fields default to 0 when never set, while the string fields default to null.
         */
        private int showHot;
        private int state;
        private String brandSupplierName;
        /**
         * Starts false. Its getter is named ischoose() and its setter setIschoose(), so they do
         * not follow the getX/setX pairing used by every other field here.
         */
        private boolean ischoose;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandNameCh() {
            return brandNameCh;
        }

        public void setBrandNameCh(String brandNameCh) {
            this.brandNameCh = brandNameCh;
        }

        public int getShowHot() {
            return showHot;
        }

        public void setShowHot(int showHot) {
            this.showHot = showHot;
        }

        public String getBrandPinyin() {
            return brandPinyin;
        }

        public void setBrandPinyin(String brandPinyin) {
            this.brandPinyin = brandPinyin;
        }

        public String getBrandIntial() {
            return brandIntial;
        }

        public void setBrandIntial(String brandIntial) {
            this.brandIntial = brandIntial;
        }

        public String getBrandImage() {
            return brandImage;
        }

        public void setBrandImage(String brandImage) {
            this.brandImage = brandImage;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getShowPosition() {
            return showPosition;
        }

        public void setShowPosition(String showPosition) {
            this.showPosition = showPosition;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getBrandSupplierName() {
            return brandSupplierName;
        }

        public void setBrandSupplierName(String brandSupplierName) {
            this.brandSupplierName = brandSupplierName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public boolean ischoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }
    }
}
