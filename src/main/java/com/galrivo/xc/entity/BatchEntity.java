/*
 * Plain data holder for one payment plan, with public fields only. Money amounts, periods, store
 * ids and names are strings; insurance, period type and the state flags are ints.
 */
package com.galrivo.xc.entity;

public class BatchEntity {
    public String planId;
    public String storeIds;
    public String storeNames;
    public String downPayment;
    public String instalmentPeriods;
    public String instalmentPayment;
    public int insurance;
    public String carLicenseType;
    public int periodsType;
    public String warrantyPolicy;
    public int finalPaymentType;
    public String monthPayment;
    public String fullPayment;
    public String fullPrice;
    public String note;
    public int carLicenseState;
    public int warrantyPolicyState;
    public String periods;
}
