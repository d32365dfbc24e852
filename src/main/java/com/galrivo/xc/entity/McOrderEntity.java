/*
 * Plain holder for one order summary in which every field is a public String, money amounts,
 * carType and periodsType included. It has no methods and is not Parcelable, unlike
 * NewOrderEntity, so callers must parse any value they compute with.
 */
package com.galrivo.xc.entity;

public class McOrderEntity {

    public String amount;
    public String allIncludePrice;
    public String buycarCity;
    public String buycarCityName;
    public String carType;
    public String createTime;
    public String downPayment;
    public String finalPaymentType;
    public String fullPayment;
    public String imgPath;
    public String instalmentPayment;
    public String instalmentPeriods;
    public String intentionStoreName;
    public String linkTelphone;
    public String monthPayment;
    public String orderId;
    public String payMoney;
    public String periods;
    public String periodsType;
    public String title;
    public String userId;
    public String vehicleCondition;
    public String vendorPrice;
}
