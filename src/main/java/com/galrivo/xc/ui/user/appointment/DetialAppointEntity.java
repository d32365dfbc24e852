package com.galrivo.xc.ui.user.appointment;

import java.util.List;

/**
 * A page of the user's car appointments: {records: [...]}.
 */
public class DetialAppointEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One appointment: the car (appointmentSkuId, title, guide price in 万), its finance plan and
     * the store to visit.
     */
    public static class RecordsBean {
        public String appointmentSkuId;
        public String title;
        public String vendorPrice;
        private String imgPath;
        private String downPayment;
        private String monthPayment;
        private String periods;
        private String storeName;
        private String storeAddress;

        public String getImgPath() {
            return imgPath;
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

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }
    }
}
