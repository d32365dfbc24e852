/*
 * Plain data holder for one appointment or order record. All state is public fields with no logic:
 * numeric codes are ints, and every other value, including times and ids, is a string.
 */
package com.galrivo.xc.entity;

public class AppointEntity {
    public String userId;
    public String orderId;
    public String buyCity;
    public String telphone;
    public String carModel;
    public String carBrand;
    public String carNameCn;
    public String name;
    public String note;
    public int allotState;
    public String expectCarBrand;
    public String expect_car_brand;
    public int buyMethod;
    public int expectPlanTimeType;
    public String createTime;
    public String expectCarType;
    public String updateTime;
    public int delFlag;
    public int orderSourceType;
    public String imagePath;
}
