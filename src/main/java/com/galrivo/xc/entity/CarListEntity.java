package com.galrivo.xc.entity;

import java.util.List;

/**
 * Car list page, new or used: {code, msg, data: {records: [...]}}.
 */
public class CarListEntity {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One car. Amounts are strings in 万 (payments in 元 for the monthly one); showPriceType 1
         * means instalment figures are shown, enableFull 1 that a used car is sold in full only.
         */
        public static class RecordsBean {
            public String skuId;
            public String imagePath1;
            public String imagePath;
            public String brandNameCh;
            public String carNameCn;
            public String vendorPrice;
            public int showPriceType;
            public String downPayment;
            public String monthPayment;
            public String color;
            public String price;
            public String registerTimeYear;
            /** Mileage as a number string, in km. */
            public String mileage;
            public int enableFull;
            public String amount;
            public String city;

            public String getSkuId() {
                return skuId;
            }

            public String getImagePath1() {
                return imagePath1;
            }

            public String getBrandNameCh() {
                return brandNameCh;
            }

            public String getCarNameCn() {
                return carNameCn;
            }

            public String getVendorPrice() {
                return vendorPrice;
            }

            public int getShowPriceType() {
                return showPriceType;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public String getMonthPayment() {
                return monthPayment;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
