/*
 * Holds a submitted offer's payment plan, insurance, warranty and licence codes, business contact
 * and timestamps as plain fields.
 */
package com.galrivo.xc.ui.bidding.entity;

public class OfferEntity1 {
    public String downPayment;
    public int finalPaymentType;
    public String fullPrice;
    public int insurance;
    public int warrantyPolicyState;
    public String warrantyPolicy;
    public String monthPayment;
    /**
     * Unlike most offer holders here, periods is an int, as are insurance, warrantyPolicyState and
     * the licence codes; amounts and times stay strings.
     */
    public int periods;
    public int carLicenseType;
    public int carLicenseState;
    public String businessId;
    public String businessTelphone;
    public int periodsType;
    public String createTime;
    public int state;
    public String skuId;
    public String carNameCn;
    public String biddingOrderId;
    public String updateTime;
    public String storeIds;
    public String offerTime;
    public String offerId;
    public int appointmentStoreStatus;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String fullPayment;
}
