/*
 * Plain holder for one new-car pricing plan, with only public String fields and no methods. Unlike
 * McNewCarEntity, it keeps finalPaymentType and periodsType as Strings and is not Parcelable. Any
 * numeric use of price, purchaseTax, servicePrice or the payment fields needs a parse first.
 */
package com.galrivo.xc.entity;

public class McNewCarPlanEntity {

    public String area;
    public String businessId;
    public String carId;
    public String carLicenseState;
    public String downPayment;
    public String downScale;
    public String downType;
    public String finalPaymentType;
    public String fullPayment;
    public String fullPrice;
    public String id;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String instalmentType;
    public String insurance;
    public String monthPayment;
    public String name;
    public String note;
    public String periods;
    public String periodsType;
    public String price;
    public String purchaseTax;
    public String putawayType;
    public String resource;
    public String servicePrice;
    public String vendorPrice;
    public String warrantyPolicy;
}
