/*
 * Plain holder for one refund record with no methods. refundType, refundStatus and payType are int
 * codes, the amounts and times are Strings, and refundCommitFunctionType is a boolean; turning the
 * codes into text happens outside this class.
 */
package com.galrivo.xc.entity;

public class ReturnDetialEntity {
    public String money;
    public String commitRefundNote;//提交退款说明
    public String commitRefundTime;//提交退款时间
    public String commitRefundUser;//提交退款人
    public String customerServiceOptTime;//客服处理时间
    public String customerServiceNote;//客服说明
    public String orderId;//订单号
    public String userId;
    public String refundCreateTime;
    public int refundType;//退款类型
    public int refundStatus;//退款状态
    public boolean refundCommitFunctionType;
    public String refundMoney;
    public String refundOrderId;//退款单号
    public String refundReqMoney;
    public String refundReson;//退款原因
    public String refundSerialNumber;
    public String refundSuccessTime;
    public int payType;//付款类型
}
