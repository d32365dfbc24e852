/*
 * Holds one bidding order's header data with the list of offer appointments made against it; each
 * appointment carries its payment plan, warranty, insurance and licence settings plus an isSelect
 * flag for choosing one.
 */
package com.galrivo.xc.ui.bidding.entity;

import java.util.List;

public class OfferDetail1 {

    /**
     * Order-level codes such as biddingStatus and buyCarType are ints; in each appointment only
     * finalPaymentType, periodsType and instalmentType are ints.
     */
    public int appointmentStoreStatus;
    public String biddingOrderId;
    public int biddingStatus;
    public int buyCarType;
    public String buycarCity;
    public String buycarCityName;
    public int carType;
    public String imgPath;
    public String skuId;
    public int telphoneProtectedType;
    public String title;
    public String userId;
    public String vendorPrice;
    public int whetherOffer;

    public List<BiddingOfferAppointmentsBean> biddingOfferAppointments;

    public static class BiddingOfferAppointmentsBean {
        public String downPayment;
        public int finalPaymentType;
        public String fullPrice;
        public String insurance;
        public String monthPayment;
        public String periods;
        public int periodsType;
        public String warrantyPolicy;
        public String warrantyPolicyState;
        public int instalmentType;

        public boolean isSelect;
        public String id;
        public String offerId;

        public String instalmentPayment;
        public String instalmentPeriods;
        public String assignedType;

        public String carLicenseState;

        public String carLicenseType;
    }
}
