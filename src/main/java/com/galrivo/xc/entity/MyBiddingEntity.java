/*
 * Nests bidding data three levels deep: this class holds a PageBean page and an overall allNumber.
 * The page holds a list of RecordsBean, and each RecordsBean carries the fields of one bid. Both
 * nested classes are static, so they can be created without an outer instance.
 */
package com.galrivo.xc.entity;

import java.util.List;

public class MyBiddingEntity {

    public PageBean page;
    public int allNumber;

    public static class PageBean {

        public List<RecordsBean> records;

        public static class RecordsBean {

            public int number;

            public String userId;
            public String biddingOrderId;
            public String skuId;
            public String buycarCity;
            public String vendorPrice;
            public String carType;
            public String imgPath;
            public String noReadNumber;
            public String noReadType;
            /**
             * biddingStatus, like number and buyCarType, is an int, while the remaining record
             * fields are Strings.
             */
            public int biddingStatus;
            public String appointmentStoreStatus;

            public int buyCarType;//购车方式

            public String cityCh;
            public String title;
        }
    }
}
