/*
 * Plain container for a list of order records, with no Parcel support. RecordsBean repeats many of
 * ZycOrderEntity's field names but holds codes as boxed Integer, so an absent value is null rather
 * than 0.
 */
package com.galrivo.xc.entity;

import java.util.List;

public class ZycOrderPay {
    /**
     * Null until assigned; code iterating it needs a null check.
     */
    public List<RecordsBean> records;

    /**
     * Static nested, so records can be created without an enclosing ZycOrderPay instance.
     */
    public static class RecordsBean {
        /**
         * Boxed Integer fields: unboxing a null one into an int throws NullPointerException.
         */
        public Integer allotStatus;
        public String appointmentId;
        public String appointmentName;
        public String appointmentSkuId;
        public String buycarCity;
        public String clientCarNote;
        public String clientEntryNote;
        public String clientGoodsNote;
        public String createTime;
        public Integer delFlag;
        public String descript;
        public String downPayment;
        public String entryNote;
        public String fullPayment;
        public String goodsNote;
        public String imgPath;
        public String instalmentPayment;
        public String instalmentPeriods;
        public Integer instalmentType;
        public String linkTelphone;
        public String linkman;
        public String monthPayment;
        public String note;
        public String orderId;
        public Integer orderSourceType;
        public Integer orderType;
        public String payEndTime;
        public String payMoney;
        public Integer payStatus;
        public Integer payType;
        public String periods;
        public String receiveCarNote;
        public String sendBsinessTelphone;
        public String sendBusinessCommission;
        public String sendBusinessId;
        public String sendBusinessLinkman;
        public String sendTempImage;
        public String serialNumber;
        public String title;
        public String updateTime;
        public String userId;
        public String vendorPrice;
        public String visitName;
        public String visitNote;
        public String visitTime;
        /**
         * A list of image path strings beside the single sendTempImage string; the class never
         * derives one from the other.
         */
        public List<String> sendImageTempList;

    }
}
