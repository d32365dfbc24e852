package com.galrivo.xc.entity;

/**
 * Three text fields, each null until set; time and createTime are kept as separate fields.
 */
public class OrderInfoEntity {
    public String time;
    public String orderId;
    public String createTime;
}
