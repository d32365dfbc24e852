/*
 * Models a page of orders as Gson reads it: a list of order rows that a multi-type list adapter
 * draws, each row choosing its layout through getItemType. A row is filled either by Gson through
 * its fields or by copying an order of the current list through the second constructor, which
 * turns the numeric state, instalment type and order type into text. Amounts, dates and contact
 * data stay as the strings the server sends.
 */
package com.galrivo.xc.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of orders: {records: [...]}.
 */
public class OrderEntity {
    /**
     * Stays null when the answer has no records key; getRecords hands it back as is, without an
     * empty-list default.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One order. A row tied to a loan application (userEntryOrderId set) is item type 1, the loan
     * layout; any other order is type 0.
     */
    public static class RecordsBean implements MultiItemEntity {
        private String orderId;
        private String title;
        private String appointmentCarImgPath;
        private String appointmentSkuId;
        private String appointmentStoreName;
        private String downPayment;
        private String monthPayment;
        private String periods;
        private String createTime;
        private String linkman;
        private String linkTelphone;
        private String comeStoreTime;
        private String note;
        /** Numeric status code as text. */
        private String orderStatus;
        private String userEntryOrderId;
        private String contract;
        /**
         * payStatus and payType are ints, so they read 0 when the answer leaves them out.
         */
        private int payStatus;
        private int payType;
        public String vendorPrice;
        public String fullPayment;
        public String instalmentType;
        public String instalmentPayment;
        public String instalmentPeriods;
        public String orderType;

        /**
         * Used when Gson creates a row and then sets its fields directly.
         */
        public RecordsBean() {
        }

        /** The same order as the current list (ZycOrderEntity) carries it. */
        public RecordsBean(ZycOrderEntity order) {
            // userEntryOrderId is not copied, so a row built here always reports item type 0;
            // appointmentStoreName, comeStoreTime, note and contract also stay null.
            orderId = order.orderId;
            title = order.title;
            appointmentCarImgPath = order.imgPath;
            appointmentSkuId = order.appointmentSkuId;
            downPayment = order.downPayment;
            monthPayment = order.monthPayment;
            periods = order.periods;
            createTime = order.createTime;
            linkman = order.linkman;
            linkTelphone = order.linkTelphone;
            // String.valueOf turns the numeric state into the text form this class keeps, e.g. a
            // state of 3 becomes "3".
            orderStatus = String.valueOf(order.orderState);
            payStatus = order.payStatus;
            payType = order.payType;
            vendorPrice = order.vendorPrice;
            fullPayment = order.fullPayment;
            instalmentType = String.valueOf(order.instalmentType);
            instalmentPayment = order.instalmentPayment;
            instalmentPeriods = order.instalmentPeriods;
            orderType = String.valueOf(order.orderType);
        }

        @Override
        public int getItemType() {
            // TextUtils.isEmpty treats null and "" alike, so a row whose userEntryOrderId is
            // missing from the JSON or empty gets type 0, while any non-empty value such as "12"
            // gives type 1.
            return TextUtils.isEmpty(userEntryOrderId) ? 0 : 1;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public String getAppointmentCarImgPath() {
            return appointmentCarImgPath;
        }

        public String getAppointmentSkuId() {
            return appointmentSkuId;
        }

        public String getAppointmentStoreName() {
            return appointmentStoreName;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public String getMonthPayment() {
            return monthPayment;
        }

        public String getPeriods() {
            return periods;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLinkTelphone() {
            return linkTelphone;
        }

        public String getComeStoreTime() {
            return comeStoreTime;
        }

        public String getNote() {
            return note;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getUserEntryOrderId() {
            return userEntryOrderId;
        }

        public String getContract() {
            return contract;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public int getPayType() {
            return payType;
        }
    }
}
