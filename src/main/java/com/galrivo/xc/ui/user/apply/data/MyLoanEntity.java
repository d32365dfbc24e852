package com.galrivo.xc.ui.user.apply.data;

import java.util.List;

/**
 * A page of the user's loan applications: {records: [...]}.
 */
public class MyLoanEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One application. orderStatus: -1 rejected, 0 under review, any other value approved. The
     * amounts are in userEntryCar (down payment in 万, as a number string).
     */
    public static class RecordsBean {
        private String orderId;
        private String createTime;
        private String carName;
        private String imagePath;
        private int orderStatus;
        private UserEntryCarBean userEntryCar;

        public String getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCarName() {
            return carName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public UserEntryCarBean getUserEntryCar() {
            return userEntryCar;
        }
    }

    public static class UserEntryCarBean {
        private String downPayment;
        private String monthPayment;
        private String periods;

        public String getDownPayment() {
            return downPayment;
        }

        public String getMonthPayment() {
            return monthPayment;
        }

        public String getPeriods() {
            return periods;
        }
    }
}
