/*
 * Holds a used-car offer's payment terms, chosen store and business phone, together with vehicle
 * details such as colour, location, registration date, mileage and insurance times.
 */
package com.galrivo.xc.ui.bidding.entity;

public class OfferEntity2 {
    public String downPayment;
    /**
     * Only finalPaymentType and periodsType are ints; every other field, numbers included, is a
     * string.
     */
    public int finalPaymentType;
    public String monthPayment;
    public String periods;
    public int periodsType;
    public String businessId;
    public String createTime;
    public String state;
    public String skuId;
    public String carNameCn;
    public String updateTime;
    public String assignedType;
    public String storeId;
    public String offerTime;
    public String offerId;
    public String appointmentStoreStatus;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String fullPayment;

    public String businessTelphone;
    public String color;
    public String city;
    public String province;
    public String registerTimeYear;
    public String registerTimeMonth;
    public String mileage;

    public String dataType;

    public String amount;
    public String outType;
    public String annualTime;
    public String insureTime1;
    public String insureTime2;
}
