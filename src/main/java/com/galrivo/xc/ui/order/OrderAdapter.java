/*
 * Binds one ZycOrderEntity per row into order_zycitem_layout. convert first fills the shared car
 * and payment fields. It then picks the status text, price lines, coupon rows and two bottom
 * buttons from the adapter's type and the item's orderState, payStatus and dpPayStatus. Two flags,
 * derived from payStatus and dpPayStatus, decide whether the deposit or the down payment counts as
 * refundable; they steer both the labels and the extras sent to the refund screens. Buttons call
 * the shared OrderSubmitController with the stored phone and token, or start the pay, refund,
 * refund-detail or coupon screens. Under type 1, orderState 5 and 6 run setTypeText after their
 * own branch, and it can overwrite that branch.
 */
package com.galrivo.xc.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.ZycOrderEntity;
import com.galrivo.xc.ui.car.activity.UseCouponsActivity;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.ui.user.activity.ApplyReturnActivity;
import com.galrivo.xc.ui.user.activity.ReturnDetailActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.widget.CountDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holders are reused as the list scrolls. Each branch of convert therefore sets visibility and
 * text explicitly. A view that a branch leaves untouched keeps whatever the last row bound to that
 * holder gave it.
 */
public class OrderAdapter extends BaseQuickAdapter<ZycOrderEntity, BaseViewHolder> {

    /**
     * Holds the most recently loaded expand or collapse animation. It is shared by every row and
     * replaced on each tap of a detail header.
     */
    private Animation mAnimation;
    /**
     * Reassigned on every convert call. After a bind it refers to the countdown view of the row
     * bound last, not to any particular order.
     */
    public CountDownView countDownView;
    /**
     * Receives the cancel-order and confirm-receipt calls from every row. The second constructor
     * guarantees it is non-null; the first stores whatever it is given, so a null here makes those
     * clicks throw NullPointerException.
     */
    private OrderSubmitController mOrderSubmitController;
    /**
     * Passed unchanged, together with token, to each OrderSubmitController call and to PayActivity
     * as the "telphone" extra.
     */
    private String phone;
    /**
     * Passed unchanged to each OrderSubmitController call and to PayActivity as the "token" extra.
     */
    private String token;
    /**
     * Selects the outer branch of convert. The value 1 handles orderState 1 to 7 and 2 handles
     * orderState 1 and 2. The value 3 draws every row as awaiting shipment and 4 as awaiting
     * receipt, whatever the orderState. Any other value leaves the status-specific views as they
     * were.
     */
    private int type;

    /**
     * The data list may be null, as the annotation allows. The type value is stored without any
     * range check.
     */
    public OrderAdapter(@Nullable List<ZycOrderEntity> data, OrderSubmitController mOrderSubmitController,String phone,String token, int type) {
        super(R.layout.order_zycitem_layout, data);
        this.phone = phone;
        this.token = token;
        this.mOrderSubmitController = mOrderSubmitController;
        this.type = type;

    }
    /**
     * The form the older order screens use: all (true) draws every orderState as type 1 does;
     * otherwise the rows are drawn as type 2 (unpaid orders). Screens that pass no
     * OrderSubmitController get one of their own here, so 取消订单 still has one to call.
     */
    public OrderAdapter(Context context, @Nullable List<ZycOrderEntity> data, OrderSubmitController mOrderSubmitController, String phone, String token, boolean all) {
        // When no controller is supplied, context is cast to BaseActivity, so it must be one or a
        // ClassCastException follows. new Handler() with no arguments binds to the calling
        // thread's Looper, so this constructor must run on a thread that has one, normally the
        // main thread.
        this(data, mOrderSubmitController != null ? mOrderSubmitController
                : new OrderSubmitController(new Handler(), (BaseActivity) context), phone, token, all ? 1 : 2);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds. Every click listener set here captures
     * this row's item, so a reused holder gets fresh listeners on each bind.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ZycOrderEntity item) {
        // The common fields are written for every row, before any status logic. title,
        // downPayment, monthPayment and periods are each written twice: once in the card header
        // and once in the tv_order_car_type_* views.
        helper.setText(R.id.tv_order_id, "订单编号：" + item.orderId);
        GlideUtils.setImageCenter(mContext, item.imgPath, helper.getView(R.id.iv_order_img));
        helper.setText(R.id.tv_order_carName, item.title);
        // Values are printed exactly as stored, with a unit suffix added as literal text. For
        // example, vendorPrice 12.5 shows as "厂商指导价：12.5万".
        helper.setText(R.id.tv_order_zhidao_price, "厂商指导价：" + item.vendorPrice + "万");
        helper.setText(R.id.tv_order_shoufu_price, "首付:" + item.downPayment + "万");
        helper.setText(R.id.tv_order_yuegong_price, "月供:" + item.monthPayment + "元");
        helper.setText(R.id.tv_order_count, item.periods + "期");
        helper.setText(R.id.tv_order_car_type_title, item.title);
        helper.setText(R.id.tv_order_car_type_first_pay, item.downPayment + "万");
        helper.setText(R.id.tv_order_car_type_month_pay, item.monthPayment + "元");
        helper.setText(R.id.tv_order_car_type_period, item.periods + "期");
        // An empty or null value hides the whole labelled row (setGone with false means GONE), not
        // just the text view. A non-empty value shows the row again.
        if (!TextUtils.isEmpty(item.createTime)) {
            helper.setText(R.id.tv_order_date, item.createTime);
            helper.setGone(R.id.ll_order_date,true);
        } else {
            helper.setGone(R.id.ll_order_date,false);
        }
        if (!TextUtils.isEmpty(item.linkman)) {
            helper.setText(R.id.tv_order_user_name, item.linkman);
            helper.setGone(R.id.ll_order_user_name,true);
        } else {
            helper.setGone(R.id.ll_order_user_name,false);
        }
        if (!TextUtils.isEmpty(item.linkTelphone)) {
            helper.setText(R.id.tv_order_user_phone, item.linkTelphone);
            helper.setGone(R.id.ll_order_user_phone,true);
        } else {
            helper.setGone(R.id.ll_order_user_phone,false);
        }
        // The title is made visible first because a reused holder may have hidden it for an
        // earlier row. fullPayment takes precedence: if it is set, the instalment fields are
        // ignored. For example, instalmentType "3" and fullPayment "5.2" give "3 年后尾款购车 5.2万". The
        // title is hidden only when fullPayment is empty and at least one instalment field is
        // empty.
        helper.getView(R.id.tv_order_car_type_year_pay_title).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.fullPayment)) {
            helper.setText(R.id.tv_order_car_type_year_pay,item.instalmentType+" 年后尾款购车 "+item.fullPayment+"万");
        } else if (!TextUtils.isEmpty(item.instalmentPayment)&&!TextUtils.isEmpty(item.instalmentPeriods)) {
            helper.setText(R.id.tv_order_car_type_year_pay,"尾款分期 "+item.instalmentPayment+"元/月"+item.instalmentPeriods+"期");
        } else {
            helper.getView(R.id.tv_order_car_type_year_pay_title).setVisibility(View.GONE);
        }
        TextView mTv01 = helper.getView(R.id.tv_order_bottom1);
        TextView mTv02 = helper.getView(R.id.tv_order_bottom2);
        TextView mTvPriceStatus = helper.getView(R.id.tv_order_pay_statu_price);
        TextView mTvPriceDing = helper.getView(R.id.tv_order_pay_statu_price_ding);
        countDownView = helper.getView(R.id.tv_order_pay_date);
        // The flags are computed once per bind and used by every branch below and by setTypeText.
        // They start as false, but each switch assigns them again in all cases.
        boolean isReturnTuiD = false;
        boolean isReturnTuiS = false;
        // payStatus -1, 1, 3 or 4 gives false. Every other value gives true, including 2, 0 and
        // the refund codes -2 to -5. For example, payStatus 2 makes isReturnTuiD true.
        switch (item.payStatus) {
            case -1:
            case 1:
            case 3:
            case 4:
                isReturnTuiD = false;
                break;
                default:
                    isReturnTuiD = true;
                    break;
        }
        // This follows the same rule as the payStatus switch, applied to dpPayStatus. For example,
        // dpPayStatus 1 gives false and -3 gives true.
        switch (item.dpPayStatus) {
            case -1:
            case 1:
            case 3:
            case 4:
                isReturnTuiS = false;
                break;
                default:
                    isReturnTuiS = true;
                    break;
        }
        // One listener is shared by every branch that offers cancellation. The controller receives
        // the stored phone and token.
        View.OnClickListener cancelOrder = view -> {
            // 取消订单
            mOrderSubmitController.CancelOrder(item.orderId,phone,token);
        };
        // These copies exist so the lambdas below can capture the flags. The originals are
        // assigned more than once, so they are not effectively final.
        boolean finalIsReturnTuiD = isReturnTuiD;
        boolean finalIsReturnTuiS = isReturnTuiS;
        // Opens the refund request with request code 200, which sets it apart from the coupon
        // picker's 300. mContext must be an Activity, or the cast throws. Both flags are sent so
        // the refund screen knows which payments are involved. dpPayMoney travels under the key
        // "dpNomey", spelled as written.
        View.OnClickListener applyReturn = view -> {
            Intent intent = new Intent(mContext, ApplyReturnActivity.class);
            intent.putExtra("isApplyTuiD", finalIsReturnTuiD);
            intent.putExtra("isApplyTuiS", finalIsReturnTuiS);
            intent.putExtra("carImg", item.imgPath);
            intent.putExtra("carName", item.title);
            intent.putExtra("dpNomey", item.dpPayMoney);
            intent.putExtra("orderId", item.orderId);
            CommUtil.startActivityForResult((Activity) mContext, intent, 200);
        };
        //退款详情
        View.OnClickListener returnDetail = view -> {
            // Started without a result. Only setTypeText attaches it, for the refund states.
            Intent intent = new Intent(mContext, ReturnDetailActivity.class);
            intent.putExtra("isReturnTuiD", finalIsReturnTuiD);
            intent.putExtra("isReturnTuiS", finalIsReturnTuiS);
            intent.putExtra("orderId", item.orderId);
            CommUtil.startActivity(mContext, intent);
        };
        // Within each type, the inner switch on orderState chooses the labels and buttons. Under
        // types 1 and 2, an orderState with no matching case leaves the views as the reused holder
        // had them.
        switch (type) {
            case 1:
                switch (item.orderState) {
                    // The deposit is unpaid. A fixed deposit of 100 is shown, the countdown row is
                    // visible and both coupon rows are hidden. expireTime must parse as a long, or
                    // Long.valueOf throws NumberFormatException. When it is empty, setStopTime is
                    // skipped.
                    case 1://待付款
                        helper.setText(R.id.tv_order_status, "等待付款");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                        mTv01.setVisibility(View.VISIBLE);
                        mTv02.setVisibility(View.VISIBLE);
                        mTvPriceDing.setVisibility(View.GONE);
                        mTvPriceStatus.setVisibility(View.VISIBLE);
                        mTv01.setText("取消订单");
                        mTv02.setText("立即付款");
                        mTvPriceStatus.setText("待付订金：¥ 100元");
                        helper.setGone(R.id.ll_order_pay_date,true);
                        helper.setGone(R.id.rl_order_coupon,false);
                        helper.setGone(R.id.rl_roder_coupon_price,false);
                        if (!TextUtils.isEmpty(item.expireTime)){
                            countDownView.setStopTime(Long.valueOf(item.expireTime));
                        }
                        mTv01.setOnClickListener(cancelOrder);
                        // money is the fixed string "100", and IS_DING_PIRCE true marks this
                        // payment as the deposit.
                        mTv02.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, PayActivity.class);
                            intent.putExtra("orderId", item.orderId);
                            intent.putExtra("token", token);
                            intent.putExtra("telphone", phone);
                            intent.putExtra("money", "100");
                            intent.putExtra("title", item.title);
                            intent.putExtra("description", item.title);
                            intent.putExtra("IS_DING_PIRCE", true);
                            CommUtil.startActivity((Context) mContext, intent);
                        });
                        break;
                    // The down payment is due. The left button is "取消订单" while the deposit is not
                    // yet refundable (isReturnTuiD false) and becomes "申请退款" once it is.
                    case 2://待付金额
                        helper.setText(R.id.tv_order_status, "等待付款");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                        if (!isReturnTuiD) {
                            mTv01.setText("取消订单");
                            mTv01.setVisibility(View.VISIBLE);
                            mTv01.setOnClickListener(cancelOrder);
                        } else {
                            mTv01.setVisibility(View.VISIBLE);
                            mTv01.setText("申请退款");
                            mTv01.setOnClickListener(applyReturn);
                        }
                        mTv02.setVisibility(View.VISIBLE);
                        mTv02.setText("立即付款");
                        mTvPriceDing.setVisibility(View.GONE);
                        mTvPriceStatus.setVisibility(View.VISIBLE);
                        // dpPayMoney is parsed as a double and couponPrice is subtracted; the
                        // result is turned into a string and handed to CommUtil.setString. For
                        // example, "30000" minus 500 gives "29500.0". dpPayMoney must be a numeric
                        // string, or parseDouble throws.
                        mTvPriceStatus.setText("待付首付：¥ " + CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")) + "元");
                        helper.setGone(R.id.rl_order_coupon,true);//优惠券选择
                        helper.setGone(R.id.ll_order_pay_date,false);
                        // A null couponVoList hides the coupon picker row. An empty list shows
                        // "暂无优惠券可用". Otherwise the count is shown, for example 3 gives "3 张可用".
                        if (item.couponVoList!=null){
                            if (item.couponVoList.size()>0){
                                helper.setText(R.id.tv_order_coupon,item.couponVoList.size()+" 张可用");
                            }else {
                                helper.setText(R.id.tv_order_coupon,"暂无优惠券可用");
                            }
                        }else {
                            helper.setGone(R.id.rl_order_coupon,false);//优惠券选择
                        }
                        // The discount row appears only when couponTotal is non-zero. It prefers
                        // couponPrice and falls back to couponMoney when couponPrice is 0. For
                        // example, couponPrice 0 and couponMoney 200 give "-¥200元".
                        if (item.couponTotal!=0){
                            helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                            if (item.couponPrice!=0){
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                            }else {
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                            }
                        }else {
                            helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                        }
                        mTv02.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, PayActivity.class);
                            intent.putExtra("orderId", item.orderId);
                            intent.putExtra("token", token);
                            intent.putExtra("telphone", phone);
                            // The amount is computed the same way as the displayed due amount. The
                            // coupon fields travel with it, so the payment screen receives the
                            // same discount that the row shows.
                            intent.putExtra("money", CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")));
                            intent.putExtra("title", item.title);
                            intent.putExtra("description", item.title);
                            intent.putExtra("IS_DING_PIRCE", false);
                            intent.putExtra("couponMoney",item.couponPrice);
                            intent.putExtra("couponTotal",item.couponTotal);
                            intent.putExtra("couponIds",item.couponIds);
                            CommUtil.startActivity((Context) mContext, intent);
                        });
                        break;
                    // Awaiting shipment. The deposit line appears only when both flags are true.
                    // For example, payStatus 2 with dpPayStatus 2 shows both the deposit and the
                    // down payment. If either flag is false, only the down-payment line is shown.
                    case 3://待发货
                        helper.setText(R.id.tv_order_status, "等待发货");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_green));
                        helper.setGone(R.id.rl_order_coupon,false);
                        helper.setGone(R.id.ll_order_pay_date,false);
                        mTv01.setVisibility(View.VISIBLE);
                        mTv02.setVisibility(View.GONE);
                        mTv01.setText("申请退款");
                        if (isReturnTuiS && isReturnTuiD){
                            mTvPriceDing.setText("已付订金：¥ 100元");
                            mTvPriceDing.setVisibility(View.VISIBLE);
                        }else {
                            mTvPriceDing.setVisibility(View.GONE);
                        }
                        mTvPriceStatus.setVisibility(View.VISIBLE);
                        mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                        if (item.couponTotal!=0){
                            helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                            if (item.couponPrice!=0){
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                            }else {
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                            }
                        }else {
                            helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                        }
                        mTv01.setOnClickListener(applyReturn);
                        break;
                    // Awaiting receipt. Unlike orderState 3, this branch leaves rl_order_coupon as
                    // it was.
                    case 4://等待收货
                        helper.setText(R.id.tv_order_status, "等待收货");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_green));
                        helper.setGone(R.id.ll_order_pay_date,false);
                        mTv01.setVisibility(View.VISIBLE);
                        mTv02.setVisibility(View.VISIBLE);
                        mTv01.setText("申请退款");
                        mTv02.setText("确认收货");
                        if (isReturnTuiS && isReturnTuiD){
                            mTvPriceDing.setVisibility(View.VISIBLE);
                            mTvPriceDing.setText("已付订金：¥ 100元");
                        }else {
                            mTvPriceDing.setVisibility(View.GONE);
                        }
                        mTvPriceStatus.setVisibility(View.VISIBLE);
                        mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                        if (item.couponTotal!=0){
                            helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                            if (item.couponPrice!=0){
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                            }else {
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                            }
                        }else {
                            helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                        }
                        mTv01.setOnClickListener(applyReturn);
                        // Confirmation goes straight to the controller with no dialog first.
                        mTv02.setOnClickListener(view -> {
                            //收货
                            mOrderSubmitController.confirmOrder(item.orderId, phone, token);
                        });
                        break;
                    // The layout depends on payStatus: 1 repeats the deposit-unpaid layout, and 2
                    // treats the deposit as paid. setTypeText runs afterwards for every payStatus.
                    case 5:
                        if (item.payStatus == 1) {          // 等待付款
                            helper.setText(R.id.tv_order_status, "等待付款");
                            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                            mTv01.setVisibility(View.VISIBLE);
                            mTv02.setVisibility(View.VISIBLE);
                            mTvPriceDing.setVisibility(View.GONE);
                            mTvPriceStatus.setVisibility(View.VISIBLE);
                            mTv01.setText("取消订单");
                            mTv02.setText("立即付款");
                            mTvPriceStatus.setText("待付订金：¥ 100元");
                            helper.setGone(R.id.ll_order_pay_date,true);
                            helper.setGone(R.id.rl_order_coupon,false);
                            helper.setGone(R.id.rl_roder_coupon_price,false);
                            if (!TextUtils.isEmpty(item.expireTime)){
                                countDownView.setStopTime(Long.valueOf(item.expireTime));
                            }
                            mTv01.setOnClickListener(cancelOrder);
                            mTv02.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, PayActivity.class);
                                intent.putExtra("orderId", item.orderId);
                                intent.putExtra("token", token);
                                intent.putExtra("telphone", phone);
                                intent.putExtra("money", "100");
                                intent.putExtra("title", item.title);
                                intent.putExtra("description", item.title);
                                intent.putExtra("IS_DING_PIRCE", true);
                                CommUtil.startActivity((Context) mContext, intent);
                            });
                        } else if (item.payStatus == 2) {    // 等待付款   立即付款
                            helper.setText(R.id.tv_order_status, "等待付款");
                            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                            mTvPriceDing.setVisibility(View.VISIBLE);
                            mTvPriceDing.setText("已付订金：¥ 100元");
                            mTv01.setVisibility(View.GONE);
                            // isReturnTuiS is true when dpPayStatus is outside -1, 1, 3 and 4. In
                            // that case the paid down payment is shown and the pay button is
                            // hidden; otherwise the pay button is offered.
                            if (isReturnTuiS) {
                                mTv02.setVisibility(View.GONE);
                                mTvPriceStatus.setVisibility(View.VISIBLE);
                                mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                            } else {
                                mTv02.setVisibility(View.VISIBLE);
                                mTv02.setText("立即付款");
                            }
                            helper.setGone(R.id.rl_order_coupon,true);//优惠券选择
                            helper.setGone(R.id.ll_order_pay_date,false);
                            if (item.couponVoList!=null){
                                if (item.couponVoList.size()>0){
                                    helper.setText(R.id.tv_order_coupon,item.couponVoList.size()+" 张可用");
                                }else {
                                    helper.setText(R.id.tv_order_coupon,"暂无优惠券可用");
                                }
                            }else {
                                helper.setGone(R.id.rl_order_coupon,false);//优惠券选择
                            }
                            // The listener is attached even when mTv02 was hidden just above.
                            // Unlike orderState 2, this intent carries no coupon extras.
                            mTv02.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, PayActivity.class);
                                intent.putExtra("orderId", item.orderId);
                                intent.putExtra("token", token);
                                intent.putExtra("telphone", phone);
                                intent.putExtra("money", CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")));
                                intent.putExtra("title", item.title);
                                intent.putExtra("description", item.title);
                                intent.putExtra("IS_DING_PIRCE", false);
                                CommUtil.startActivity((Context) mContext, intent);
                            });
                        }
                        // setTypeText is called with payStatus. Values 1 and 2 match no case
                        // there, so the layout above stays. For example, payStatus -3 replaces it
                        // with "退款成功" and a "退款详情" button.
                        setTypeText(helper, item.payStatus, mTv01, item, mTv02, mTvPriceStatus, mTvPriceDing, isReturnTuiD, isReturnTuiS, returnDetail);
                        break;
                    // The branch is chosen by payStatus, but setTypeText below is called with
                    // dpPayStatus. A refund or closure of the down payment therefore overrides
                    // this layout.
                    case 6:
                        if (item.payStatus == 1) {          // 等待付款
                            helper.setText(R.id.tv_order_status, "等待付款");
                            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                            // The left button follows the same isReturnTuiD rule as orderState 2:
                            // cancel before the deposit is refundable, refund request after.
                            if (!isReturnTuiD) {
                                mTv01.setText("取消订单");
                                mTv01.setVisibility(View.VISIBLE);
                                mTv01.setOnClickListener(cancelOrder);
                            } else {
                                mTv01.setVisibility(View.VISIBLE);
                                mTv01.setText("申请退款");
                                mTv01.setOnClickListener(applyReturn);
                            }
                            mTv02.setVisibility(View.VISIBLE);
                            mTv02.setText("立即付款");
                            mTvPriceDing.setVisibility(View.GONE);
                            mTvPriceStatus.setVisibility(View.VISIBLE);
                            mTvPriceStatus.setText("待付首付：¥ " + CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")) + "元");
                            helper.setGone(R.id.rl_order_coupon,true);//优惠券选择
                            helper.setGone(R.id.ll_order_pay_date,false);
                            if (item.couponVoList!=null){
                                if (item.couponVoList.size()>0){
                                    helper.setText(R.id.tv_order_coupon,item.couponVoList.size()+" 张可用");
                                }else {
                                    helper.setText(R.id.tv_order_coupon,"暂无优惠券可用");
                                }
                            }else {
                                helper.setGone(R.id.rl_order_coupon,false);//优惠券选择
                            }
                            if (item.couponTotal!=0){
                                helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                                if (item.couponPrice!=0){
                                    helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                                }else {
                                    helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                                }
                            }else {
                                helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                            }
                            mTv02.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, PayActivity.class);
                                intent.putExtra("orderId", item.orderId);
                                intent.putExtra("token", token);
                                intent.putExtra("telphone", phone);
                                intent.putExtra("money", CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")));
                                intent.putExtra("title", item.title);
                                intent.putExtra("description", item.title);
                                intent.putExtra("IS_DING_PIRCE", false);
                                intent.putExtra("couponMoney",item.couponPrice);
                                intent.putExtra("couponTotal",item.couponTotal);
                                intent.putExtra("couponIds",item.couponIds);
                                CommUtil.startActivity((Context) mContext, intent);
                            });
                        } else if (item.payStatus == 2) {    // 等待发货   申请退款
                            // Awaiting shipment. Unlike orderState 3, this branch sets neither the
                            // status colour nor the pay-date row.
                            helper.setText(R.id.tv_order_status, "等待发货");
                            helper.setGone(R.id.rl_order_coupon,false);
                            mTv01.setVisibility(View.VISIBLE);
                            mTv02.setVisibility(View.GONE);
                            mTv01.setText("申请退款");
                            if (isReturnTuiS && isReturnTuiD){
                                mTvPriceDing.setText("已付订金：¥ 100元");
                                mTvPriceDing.setVisibility(View.VISIBLE);
                            }else {
                                mTvPriceDing.setVisibility(View.GONE);
                            }
                            mTvPriceStatus.setVisibility(View.VISIBLE);
                            mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                            if (item.couponTotal!=0){
                                helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                                if (item.couponPrice!=0){
                                    helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                                }else {
                                    helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                                }
                            }else {
                                helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                            }
                            mTv01.setOnClickListener(applyReturn);
                        }
                        // dpPayStatus values 1 and 2 match no case in setTypeText, so they keep
                        // the layout above. Values -2 to -5, 3 and 4 overwrite it.
                        setTypeText(helper, item.dpPayStatus, mTv01, item, mTv02, mTvPriceStatus, mTvPriceDing, isReturnTuiD, isReturnTuiS, returnDetail);
                        break;
                    // The trade is complete and both buttons are hidden. The price lines follow
                    // the flags. For example, payStatus 2 with dpPayStatus 1 gives isReturnTuiD
                    // true and isReturnTuiS false, so only "已付订金" is shown. Both flags true, or
                    // both false, reach the last branch and show both lines.
                    case 7:
                        helper.setText(R.id.tv_order_status, "交易成功");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_green));
                        helper.setGone(R.id.rl_order_coupon,false);
                        helper.setGone(R.id.ll_order_pay_date,false);
                        mTv01.setVisibility(View.GONE);
                        mTv02.setVisibility(View.GONE);
                        mTvPriceDing.setVisibility(View.GONE);
                        mTvPriceStatus.setVisibility(View.GONE);
                        if (isReturnTuiS && !isReturnTuiD) {
                            mTvPriceStatus.setVisibility(View.VISIBLE);
                            mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                        } else if (isReturnTuiD && !isReturnTuiS) {
                            mTvPriceStatus.setVisibility(View.VISIBLE);
                            mTvPriceStatus.setText("已付订金：¥ 100元");
                        } else {
                            mTvPriceDing.setVisibility(View.VISIBLE);
                            mTvPriceStatus.setVisibility(View.VISIBLE);
                            mTvPriceDing.setText("已付订金：¥ 100元");
                            mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");

                        }
                        break;
                }
                break;
            // Only orderState 1 and 2 are handled here; other orderState values leave the row
            // untouched. Each branch matches its type 1 counterpart.
            case 2:
                switch (item.orderState) {
                    case 1://待付款
                        helper.setText(R.id.tv_order_status, "等待付款");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                        mTv01.setVisibility(View.VISIBLE);
                        mTv02.setVisibility(View.VISIBLE);
                        mTvPriceDing.setVisibility(View.GONE);
                        mTvPriceStatus.setVisibility(View.VISIBLE);
                        mTv01.setText("取消订单");
                        mTv02.setText("立即付款");
                        mTvPriceStatus.setText("待付订金：¥ 100元");
                        helper.setGone(R.id.ll_order_pay_date,true);
                        helper.setGone(R.id.rl_order_coupon,false);
                        helper.setGone(R.id.rl_roder_coupon_price,false);
                        if (!TextUtils.isEmpty(item.expireTime)){
                            countDownView.setStopTime(Long.valueOf(item.expireTime));
                        }
                        mTv01.setOnClickListener(cancelOrder);
                        mTv02.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, PayActivity.class);
                            intent.putExtra("orderId", item.orderId);
                            intent.putExtra("token", token);
                            intent.putExtra("telphone", phone);
                            intent.putExtra("money", "100");
                            intent.putExtra("title", item.title);
                            intent.putExtra("description", item.title);
                            intent.putExtra("IS_DING_PIRCE", true);
                            CommUtil.startActivity((Context) mContext, intent);
                        });
                        break;
                    case 2://待付金额
                        helper.setText(R.id.tv_order_status, "等待付款");
                        helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                        if (!isReturnTuiD) {
                            mTv01.setText("取消订单");
                            mTv01.setVisibility(View.VISIBLE);
                            mTv01.setOnClickListener(cancelOrder);
                        } else {
                            mTv01.setVisibility(View.VISIBLE);
                            mTv01.setText("申请退款");
                            mTv01.setOnClickListener(applyReturn);
                        }
                        mTv02.setVisibility(View.VISIBLE);
                        mTv02.setText("立即付款");
                        mTvPriceDing.setVisibility(View.GONE);
                        mTvPriceStatus.setVisibility(View.VISIBLE);
                        mTvPriceStatus.setText("待付首付：¥ " + CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")) + "元");
                        helper.setGone(R.id.rl_order_coupon,true);//优惠券选择
                        helper.setGone(R.id.ll_order_pay_date,false);
                        if (item.couponVoList!=null){
                            if (item.couponVoList.size()>0){
                                helper.setText(R.id.tv_order_coupon,item.couponVoList.size()+" 张可用");
                            }else {
                                helper.setText(R.id.tv_order_coupon,"暂无优惠券可用");
                            }
                        }else {
                            helper.setGone(R.id.rl_order_coupon,false);//优惠券选择
                        }
                        if (item.couponTotal!=0){
                            helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                            if (item.couponPrice!=0){
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                            }else {
                                helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                            }
                        }else {
                            helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                        }
                        mTv02.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, PayActivity.class);
                            intent.putExtra("orderId", item.orderId);
                            intent.putExtra("token", token);
                            intent.putExtra("telphone", phone);
                            intent.putExtra("money", CommUtil.setString((Double.parseDouble(item.dpPayMoney) - item.couponPrice + "")));
                            intent.putExtra("title", item.title);
                            intent.putExtra("description", item.title);
                            intent.putExtra("IS_DING_PIRCE", false);
                            intent.putExtra("couponMoney",item.couponPrice);
                            intent.putExtra("couponTotal",item.couponTotal);
                            intent.putExtra("couponIds",item.couponIds);
                            CommUtil.startActivity((Context) mContext, intent);
                        });
                        break;
                }
                break;
            // Every row is drawn as awaiting shipment, whatever its orderState. The status colour
            // and the pay-date row are not set here.
            case 3:
                helper.setText(R.id.tv_order_status, "等待发货");
                helper.setGone(R.id.rl_order_coupon,false);
                mTv01.setVisibility(View.VISIBLE);
                mTv02.setVisibility(View.GONE);
                mTv01.setText("申请退款");
                if (isReturnTuiS && isReturnTuiD){
                    mTvPriceDing.setText("已付订金：¥ 100元");
                    mTvPriceDing.setVisibility(View.VISIBLE);
                }else {
                    mTvPriceDing.setVisibility(View.GONE);
                }
                mTvPriceStatus.setVisibility(View.VISIBLE);
                mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                if (item.couponTotal!=0){
                    helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                    if (item.couponPrice!=0){
                        helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                    }else {
                        helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                    }
                }else {
                    helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                }
                mTv01.setOnClickListener(applyReturn);
                break;
            // Every row is drawn as awaiting receipt. The status colour, the coupon picker row and
            // the pay-date row are not set here.
            case 4:
                helper.setText(R.id.tv_order_status, "等待收货");
                mTv01.setVisibility(View.VISIBLE);
                mTv02.setVisibility(View.VISIBLE);
                mTv01.setText("申请退款");
                mTv02.setText("确认收货");
                if (isReturnTuiS && isReturnTuiD){
                    mTvPriceDing.setVisibility(View.VISIBLE);
                    mTvPriceDing.setText("已付订金：¥ 100元");
                }else {
                    mTvPriceDing.setVisibility(View.GONE);
                }
                mTvPriceStatus.setVisibility(View.VISIBLE);
                mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                if (item.couponTotal!=0){
                    helper.setGone(R.id.rl_roder_coupon_price,true);//优惠价钱
                    if (item.couponPrice!=0){
                        helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponPrice+"元");
                    }else {
                        helper.setText(R.id.tv_order_coupon_price,"-¥"+item.couponMoney+"元");
                    }
                }else {
                    helper.setGone(R.id.rl_roder_coupon_price,false);//优惠价钱
                }
                mTv01.setOnClickListener(applyReturn);
                mTv02.setOnClickListener(view -> {
                    //收货
                    mOrderSubmitController.confirmOrder(item.orderId, phone, token);
                });
                break;
        }

        // The detail section opens and closes from its header. The listener is attached again on
        // each bind, so it always acts on this holder's own views.
        LinearLayout orderDetial = helper.getView(R.id.ll_order_detial);
        LinearLayout orderDetialInfo = helper.getView(R.id.layout_loan_order_info);
        ImageView arrowImg = helper.getView(R.id.iv_loan_order_arrow);
        orderDetial.setOnClickListener(view -> {

            // GONE means collapsed. The section is made visible before the expand animation
            // starts, and the arrow turns down.
            if (orderDetialInfo.getVisibility() == View.GONE) {
                arrowImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_down));
                orderDetialInfo.setVisibility(View.VISIBLE);
                mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.expand);
                orderDetialInfo.startAnimation(mAnimation);
            } else {
                arrowImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.arrow_right));
                mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.collapse);
                orderDetialInfo.startAnimation(mAnimation);
                // The 800 ms delay lets the collapse animation play before the section becomes
                // GONE. During that window the section is still VISIBLE, so another tap collapses
                // it again.
                orderDetialInfo.postDelayed(() -> orderDetialInfo.setVisibility(View.GONE),800);
            }
        });
        //选择优惠券
        RelativeLayout layoutCoupon = helper.getView(R.id.rl_order_coupon);
        // Opens the coupon picker with request code 300. itemPosition, taken from
        // getLayoutPosition, lets the result find its row. couponVoList is cast to ArrayList
        // because the extra requires one; any other List type throws ClassCastException. The
        // listener is attached even when the row is hidden.
        layoutCoupon.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, UseCouponsActivity.class);
            intent.putExtra("itemPosition", helper.getLayoutPosition());
            intent.putParcelableArrayListExtra("SELECT_COUPON", (ArrayList) item.couponVoList);
            CommUtil.startActivityForResult((Activity) mContext, intent, 300);
        });

    }

    /**
     * Overrides the status, buttons and price lines for the refund and closed codes. Any other
     * payStatus matches no case and changes nothing. convert calls it after its own branch, so
     * whatever it sets wins.
     */
    @SuppressLint("SetTextI18n")
    private void setTypeText(BaseViewHolder helper, int payStatus, TextView mTv01, ZycOrderEntity item, TextView mTv02, TextView mTvPriceStatus, TextView mTvPriceDing, boolean isReturnTuiD, boolean isReturnTuiS, View.OnClickListener returnDetail) {
        switch (payStatus) {
            // -2 shows "退款中" in red and -3 shows "退款成功" in green. Both replace the buttons with a
            // single "退款详情" that opens returnDetail.
            case -2:
            case -3:
                if (payStatus==-3){
                    helper.setText(R.id.tv_order_status, "退款成功");
                    helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_green));
                }else {
                    helper.setText(R.id.tv_order_status, "退款中");
                    helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.red1));
                }
                helper.setGone(R.id.rl_order_coupon,false);
                helper.setGone(R.id.ll_order_pay_date,false);
                mTv01.setVisibility(View.VISIBLE);
                mTv02.setVisibility(View.GONE);
                mTv01.setText("退款详情");
                mTv01.setOnClickListener(returnDetail);
                mTvPriceDing.setVisibility(View.GONE);
                mTvPriceStatus.setVisibility(View.GONE);
                // The price lines show the payments refunded. Called from orderState 5 with
                // payStatus -3, isReturnTuiD is always true. So dpPayStatus 1 shows only "已付订金",
                // while dpPayStatus 2 shows both lines.
                if (isReturnTuiS && !isReturnTuiD) {
                    //只退首付款
                    mTvPriceStatus.setVisibility(View.VISIBLE);
                    mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                } else if (isReturnTuiD && !isReturnTuiS) {
                    //只退订金
                    mTvPriceStatus.setVisibility(View.VISIBLE);
                    mTvPriceStatus.setText("已付订金：¥ 100元");
                } else {
                    //两个都退了
                    mTvPriceDing.setVisibility(View.VISIBLE);
                    mTvPriceStatus.setVisibility(View.VISIBLE);
                    mTvPriceDing.setText("已付订金：¥ 100元");
                    mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                }

                break;
            // 3 and 4 mean closed: both buttons and both price lines are hidden. These codes also
            // make the matching flag false.
            case 3:
            case 4:
                helper.setText(R.id.tv_order_status, "交易关闭");
                helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_green));
                helper.setGone(R.id.rl_order_coupon,false);
                helper.setGone(R.id.ll_order_pay_date,false);
                mTv01.setVisibility(View.GONE);
                mTv02.setVisibility(View.GONE);
                mTvPriceStatus.setVisibility(View.GONE);
                mTvPriceDing.setVisibility(View.GONE);
                break;
            // -4 and -5 show "退款失败" in green. The button and price lines follow the same rules as
            // the -2 and -3 case, including the refund-detail button.
            case -4:
            case -5:
                helper.setGone(R.id.rl_order_coupon,false);
                helper.setText(R.id.tv_order_status, "退款失败");
                helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.main_green));
                mTv01.setVisibility(View.VISIBLE);
                mTv01.setText("退款详情");
                mTv02.setVisibility(View.GONE);
                helper.setGone(R.id.ll_order_pay_date,false);
                mTvPriceStatus.setVisibility(View.GONE);
                mTvPriceDing.setVisibility(View.GONE);
                mTv01.setOnClickListener(returnDetail);
                mTvPriceDing.setVisibility(View.GONE);
                mTvPriceStatus.setVisibility(View.GONE);
                if (isReturnTuiS && !isReturnTuiD) {
                    //只退首付款
                    mTvPriceStatus.setVisibility(View.VISIBLE);
                    mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                } else if (isReturnTuiD && !isReturnTuiS) {
                    //只退订金
                    mTvPriceStatus.setVisibility(View.VISIBLE);
                    mTvPriceStatus.setText("已付订金：¥ 100元");
                } else {
                    //两个都退了
                    mTvPriceDing.setVisibility(View.VISIBLE);
                    mTvPriceStatus.setVisibility(View.VISIBLE);
                    mTvPriceDing.setText("已付订金：¥ 100元");
                    mTvPriceStatus.setText("已付首付：¥ " + item.dpPayMoney + "元");
                }
                break;
        }
    }
}
