/*
 * Wraps the order and payment REST calls used by the pay screens. Results are reported as empty
 * messages on the caller's Handler or, for cancel and confirm, as RxBus OrderStatusUpdate events.
 * Each call goes through HttpRequest.execute with a BaseSubscriber bound to the activity, and the
 * boolean flag passed to it differs from call to call. The payment calls store the server's data
 * string as the gateway, which the caller reads with getGeteway once MSG_PAY_SUCCESS arrives. Only
 * onNext is overridden.
 */
package com.galrivo.xc.ui.submitobder;

import android.os.Handler;
import android.text.TextUtils;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseResult;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.retrofit.rxbus.RxBus;
import com.galrivo.xc.ui.order.OrderStatusUpdate;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.MLog;

import java.util.HashMap;
import java.util.Map;

public class OrderSubmitController {

    /**
     * Stays null with the single-argument constructor, so only CancelOrder and confirmOrder, which
     * post RxBus events instead of messages, suit that form.
     */
    private Handler mHandler;
    private BaseActivity mActivity;
    public static final int MSG_SUBMIT_ORDER_SUCCESS = 1;
    public static final int MSG_PAY_SUCCESS = 4098;
    public static final int MSG_ORDER_SAATE_SUCCESS = 4099;
    public static final int MSG_COUPON_SUCCESS = 4100;
    private String orderId;
    /**
     * Starts empty and holds the data string of the latest payment response.
     */
    private String geteway = "";

    public OrderSubmitController(Handler handler, BaseActivity activity) {
        this.mHandler = handler;
        this.mActivity = activity;
    }
    public OrderSubmitController(BaseActivity activity) {
        this.mActivity = activity;
    }
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGeteway() {
        return geteway;
    }

    public void setGeteway(String geteway) {
        this.geteway = geteway;
    }

    public void submitOrder(Map<String,Object> par){
        HttpRequest.execute(RestClient.getCoolcarService()
                .submitOrder(par), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                // Treats the response data as a String order id, which the caller reads through
                // getOrderId after MSG_SUBMIT_ORDER_SUCCESS.
                orderId = (String) baseResult.getData();
                mHandler.sendEmptyMessage(MSG_SUBMIT_ORDER_SUCCESS);
            }
        });
    }

    public void getOrderStatus(String orderId,String phone,String token){
        Map<String, Object> par = new HashMap<>();
        par.put("telphone", phone);
        par.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService()
                .getOrderStatus(orderId,par), new BaseSubscriber<BaseResult>(mActivity, false) {
            @Override
            public void onNext(BaseResult baseResult) {
               // The response body is not read, so the message only signals that the call
               // succeeded.
               mHandler.sendEmptyMessage(MSG_ORDER_SAATE_SUCCESS);
            }
        });
    }

    public void  aliPay(Map<String,Object> par){
        HttpRequest.execute(RestClient.getCoolcarService()
                .apliPayZiyingche(par), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                geteway = (String) baseResult.getData();
                // The field is already assigned on the line above, so a null or empty value still
                // replaces the old gateway before MSG_PAY_SUCCESS is sent.
                if(!TextUtils.isEmpty(geteway))
                    setGeteway(geteway);
                mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
            }
        });
    }
    public void  aliPayZiyuanche(Map<String,Object> par){
        HttpRequest.execute(RestClient.getCoolcarService()
                .apliPayZiyuanche(par), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                geteway = (String) baseResult.getData();
                if(!TextUtils.isEmpty(geteway))
                    setGeteway(geteway);
                mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
            }
        });
    }

    public  void  orderUserCoupon(String telphone,String token,String orderId, double couponMoney, int couponTotal, String couponIds, String dpPayMoney){
        Map<String, Object> par = new HashMap<>();
        par.put("telphone", telphone);
        par.put("token", token);
        par.put("orderId", orderId);
        // The amount is turned into text by concatenation before CommUtil.setString, so 20.5 is
        // passed as "20.5".
        par.put("couponMoney", CommUtil.setString(couponMoney+""));
        par.put("couponTotal", couponTotal);
        par.put("couponIds", couponIds);
        par.put("dpPayMoney", dpPayMoney);
        MLog.e(par.toString());
        HttpRequest.execute(RestClient.getCoolcarService()
                .modifyuserorder(par), new BaseSubscriber<BaseResult>(mActivity, false) {
            @Override
            public void onNext(BaseResult baseResult) {
               mHandler.sendEmptyMessage(MSG_COUPON_SUCCESS);
            }
        });
    }

    public void alipayDownPayment(Map<String,Object> par){
        HttpRequest.execute(RestClient.getCoolcarService()
                .payDownPayment(par), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                // Unlike the other payment calls, this one checks the response code and sends
                // MSG_PAY_SUCCESS only for "0". Any other code shows the server message as a toast
                // and sends no message.
                if (baseResult.getCode().equals("0")) {
                    geteway = (String) baseResult.getData();
                    if (!TextUtils.isEmpty(geteway))
                        setGeteway(geteway);
                    mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
                }else {
                    mActivity.showToast(baseResult.getMsg());
                }
            }
        });
    }

    public void  CancelOrder(String orderId,String phone,String token) {
        Map<String, Object> par = new HashMap<>();
        par.put("telphone", phone);
        par.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService()
                .CancelOrder(orderId, par), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                mActivity.showToast("订单取消成功");
                OrderStatusUpdate orderStatusUpdate = new OrderStatusUpdate();
                // Sets the all, waiting and noSend fields to 1 so RxBus subscribers can tell which
                // order lists a cancel affects.
                orderStatusUpdate.setAllOrder(1);
                orderStatusUpdate.setWaitingOrder(1);
                orderStatusUpdate.setNoSend(1);
                RxBus.getInstance().post(orderStatusUpdate);
            }
        });
    }

    public void confirmOrder(String orderId,String telphone, String token) {
        Map<String, Object> par = new HashMap<>();
        par.put("telphone", telphone);
        par.put("token", token);
        HttpRequest.execute(RestClient.getCoolcarService()
                .confirmOrder(orderId, par), new BaseSubscriber<BaseResult>(mActivity, true) {
            @Override
            public void onNext(BaseResult baseResult) {
                OrderStatusUpdate orderStatusUpdate = new OrderStatusUpdate();
                // A confirmation sets the all, pay and finish fields instead of the cancel set.
                orderStatusUpdate.setAllOrder(1);
                orderStatusUpdate.setPayOrder(1);
                orderStatusUpdate.setFinishOrder(1);
                RxBus.getInstance().post(orderStatusUpdate);
            }
        });
    }


}
