/*
 * Binds order records into list rows, using one of two layouts chosen by each record's view type:
 * a plain order row and a loan-application row. Each bind fills texts and images from the record
 * and hides detail lines whose values are empty. It also wires action buttons whose labels and
 * targets depend on the adapter-wide type and on the record's pay status or order status. Button
 * actions call the shared OrderSubmitController, open other screens through intents that carry the
 * phone and token given at construction, or build a ContracePop that is kept in a field. Both
 * layouts have a detail panel that expands and collapses with an animation when its header is
 * tapped.
 */
package com.galrivo.xc.ui.user.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.OrderEntity;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.order.ContracePop;
import com.galrivo.xc.ui.submitobder.OrderSubmitController;
import com.galrivo.xc.ui.submitobder.PayActivity;
import com.galrivo.xc.ui.user.apply.ApplyTableActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.http.JSONUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are recycled, so each bind resets a view to visible before it hides it on empty data;
 * otherwise a row would keep the hidden state of an earlier record.
 */
public class MyOrderAdapter extends BaseMultiItemQuickAdapter<OrderEntity.RecordsBean, BaseViewHolder> {


    /**
     * Sent with pay and cancel requests and passed to PayActivity, together with token.
     */
    private String phone;
    private String token;
    BaseActivity mActivity;
    boolean isfirst;
    /**
     * Selects the button set for type-0 rows in setLayoutInfo0. Value 0 defers to each record's
     * pay status; values 1 to 4 give every row the same buttons; other values leave the buttons as
     * the recycled view had them.
     */
    int type;
    /**
     * Receives the pay and cancel requests made from type-0 rows.
     */
    OrderSubmitController mOrderSubmitController;
    /**
     * Holds the popup built by the most recent contract click; each click replaces it.
     */
    ContracePop mContracePop;

    /**
     * Maps view type 0 to order_item_layout1 and type 1 to order_item_layout. The multi-item base
     * adapter picks between them by the type that each record reports.
     */
    public MyOrderAdapter(BaseActivity activity, List<OrderEntity.RecordsBean> myOrderEntities, OrderSubmitController orderSubmitController, String phone, String token, boolean isfirst, int type) {
        super(myOrderEntities);
        addItemType(0, R.layout.order_item_layout1);
        addItemType(1, R.layout.order_item_layout);
        mOrderSubmitController = orderSubmitController;
        mActivity = activity;
        this.phone = phone;
        this.token = token;
        this.isfirst = isfirst;
        this.type = type;
    }

    /**
     * Dispatches on the view type the base adapter resolved for this position. A type other than 0
     * or 1 gets no binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.RecordsBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                setLayoutInfo0(helper, item);
                break;
            case 1:
                setLayoutInfo1(helper, item);
                break;
        }
    }

    /**
     * Shared by all rows; each expand or collapse tap loads a fresh animation into it.
     */
    Animation animation;

    /**
     * Binds a plain order row: prices, tail payment line, action buttons, optional detail lines
     * and the expand toggle.
     */
    private void setLayoutInfo0(BaseViewHolder helper, OrderEntity.RecordsBean item) {
        // Builds a JSON object with the order id, a fixed money value of 100, the title (used as
        // both title and description), phone and token. It wraps that JSON string under the single
        // key "params" before handing it to the controller's payment call.
        View.OnClickListener onPayClickListener = v -> {
            Map map = new HashMap();
            map.put("orderId", item.getOrderId());
            map.put("money", 100);
            map.put("title", item.getTitle());
            map.put("description", item.getTitle());
            map.put("telphone", phone);
            map.put("token", token);
            Map<String, Object> params = new HashMap<>();
            MLog.e(JSONUtils.getGsonString(map));
            params.put("params", JSONUtils.getGsonString(map));
            mOrderSubmitController.aliPayZiyuanche(params);
        };
        // Cancels through the controller with the same phone and token used for payment.
        View.OnClickListener onCancelClickListener = v -> {
            mOrderSubmitController.CancelOrder(item.getOrderId(), phone, token);
        };
        GlideUtils.setImageCenter(mContext, item.getAppointmentCarImgPath(), (ImageView) helper.getView(R.id.iv_order_img));
        helper.setText(R.id.tv_order_carName, item.getTitle());
        helper.setText(R.id.tv_order_car_type_title, item.getTitle());
        // vendorPrice is concatenated as is, so an empty or null value shows as such after the
        // label.
        helper.setText(R.id.tv_order_zhidao_price, "厂商指导价：" + item.vendorPrice + "万");
        helper.setText(R.id.tv_order_shoufu_price, "首付:" + item.getDownPayment() + "万");
        helper.setText(R.id.tv_order_yuegong_price, "月供:" + item.getMonthPayment() + "元");
        helper.setText(R.id.tv_order_count, item.getPeriods() + "期");
        helper.setText(R.id.tv_order_car_type_first_pay, item.getDownPayment() + "万");
        helper.setText(R.id.tv_order_car_type_month_pay, item.getMonthPayment() + "元");
        helper.setText(R.id.tv_order_car_type_period, item.getPeriods() + "期");
        // The tail payment line is shown first and hidden only when neither form of tail payment
        // has data, which undoes a hide left by a recycled row.
        helper.getView(R.id.ll_one_year_over).setVisibility(View.VISIBLE);
        // A full payment amount wins over instalment data. Example: instalmentType "1" and
        // fullPayment "5.2" produce "1 年后尾款购车 5.2万". Instalment text needs both instalmentPayment
        // and instalmentPeriods to be non-empty.
        if (!TextUtils.isEmpty(item.fullPayment)) {
            helper.setText(R.id.tv_order_car_type_year_pay, item.instalmentType + " 年后尾款购车 " + item.fullPayment + "万");
        } else if (!TextUtils.isEmpty(item.instalmentPayment) && !TextUtils.isEmpty(item.instalmentPeriods)) {
            helper.setText(R.id.tv_order_car_type_year_pay, "尾款分期 " + item.instalmentPayment + "元/月" + item.instalmentPeriods + "期");
        } else {
            helper.getView(R.id.ll_one_year_over).setVisibility(View.GONE);
        }
        LinearLayout order_detial = helper.getView(R.id.layout_order_detial);
        LinearLayout order_info = helper.getView(R.id.layout_order_info);
        ImageView order_arrow = helper.getView(R.id.iv_order_arrow);
        TextView bottom1 = helper.getView(R.id.tv_order_bottom1);
        TextView bottom2 = helper.getView(R.id.tv_order_bottom2);
        // With type 0 the buttons follow each record's pay status; with other types they are the
        // same for all rows regardless of status.
        switch (type) {
            case 0:
                // payStatus values not listed hide both buttons.
                switch (item.getPayStatus()) {
                    case 1: //待支付
                        bottom1.setVisibility(View.VISIBLE);
                        bottom2.setVisibility(View.VISIBLE);
                        bottom1.setText("取消");
                        bottom2.setText("立即付款");
                        bottom2.setOnClickListener(onPayClickListener);
                        bottom1.setOnClickListener(onCancelClickListener);
                        break;
                    // Sets labels on both buttons but hides them, so the text has no visible
                    // effect.
                    case 2:
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.GONE);
                        bottom1.setText("退款");
                        bottom2.setText("立即使用");
                        break;
                    // Statuses 3 and 4 both offer a repeat purchase, which opens CarDetailActivity
                    // for the record's appointment SKU id.
                    case 3:
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.VISIBLE);
                        bottom1.setText("已使用");
                        bottom2.setText("再次购买");
                        bottom2.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, CarDetailActivity.class);
                            intent.putExtra("car_id", item.getAppointmentSkuId());
                            CommUtil.startActivity(mContext, intent);
                        });
                        break;
                    case 4:
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.VISIBLE);
                        bottom1.setText("已使用");
                        bottom2.setText("再次购买");
                        bottom2.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, CarDetailActivity.class);
                            intent.putExtra("car_id", item.getAppointmentSkuId());
                            CommUtil.startActivity(mContext, intent);
                        });
                        break;
                    default:
                        bottom1.setVisibility(View.GONE);
                        bottom2.setVisibility(View.GONE);
                        break;
                }
                break;
            // Every row gets cancel and pay-now, bound to the same listeners as pay status 1.
            case 1:
                bottom1.setVisibility(View.VISIBLE);
                bottom2.setVisibility(View.VISIBLE);
                bottom1.setText("取消");
                bottom1.setOnClickListener(onCancelClickListener);
                bottom2.setText("立即付款");
                bottom2.setOnClickListener(onPayClickListener);
                break;
            case 2:  //已使用
                bottom1.setVisibility(View.GONE);
                bottom2.setVisibility(View.VISIBLE);
                bottom1.setText("已使用");
                bottom2.setText("再次购买");
                bottom2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CarDetailActivity.class);
                        intent.putExtra("car_id", item.getAppointmentSkuId());
                        CommUtil.startActivity(mContext, intent);
                    }
                });
                break;
            // Both buttons are hidden; the labels set after that are not shown.
            case 3:
                bottom1.setVisibility(View.GONE);
                bottom2.setVisibility(View.GONE);
                bottom1.setText("退款");
                bottom2.setText("立即使用");
                break;
            case 4:
                bottom1.setVisibility(View.GONE);
                bottom2.setVisibility(View.VISIBLE);
                bottom1.setText("已使用");
                bottom2.setText("再次购买");
                bottom2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CarDetailActivity.class);
                        intent.putExtra("car_id", item.getAppointmentSkuId());
                        CommUtil.startActivity(mContext, intent);
                    }
                });
                break;
        }

        // setGone(id, true) makes the line visible again and setGone(id, false) hides it. The four
        // blocks below each reset first, then hide their line when the matching field is empty.
        helper.setGone(R.id.ll_order_no, true);
        if (!TextUtils.isEmpty(item.getOrderId())) {
            helper.setText(R.id.tv_order_no, item.getOrderId());
        } else {
            helper.setGone(R.id.ll_order_no, false);
        }
        helper.setGone(R.id.ll_order_date, true);
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.tv_order_date, item.getCreateTime());
        } else {
            helper.setGone(R.id.ll_order_date, false);
        }
        helper.setGone(R.id.ll_order_user_name, true);
        if (!TextUtils.isEmpty(item.getLinkman())) {
            helper.setText(R.id.tv_order_user_name, item.getLinkman());
        } else {
            helper.setGone(R.id.ll_order_user_name, false);
        }
        helper.setGone(R.id.ll_order_user_phone, true);
        if (!TextUtils.isEmpty(item.getLinkTelphone())) {
            helper.setText(R.id.tv_order_user_phone, item.getLinkTelphone());
        } else {
            helper.setGone(R.id.ll_order_user_phone, false);
        }

        // Toggles the detail panel based on its current visibility and swaps the arrow icon before
        // the animation starts.
        order_detial.setOnClickListener(v -> {
            if (order_info.getVisibility() == View.GONE) {
                order_arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_down_black));
                order_info.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(mContext, R.anim.expand);
                order_info.startAnimation(animation);
            } else {
                order_arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_up_black));
                animation = AnimationUtils.loadAnimation(mContext, R.anim.collapse);
                order_info.startAnimation(animation);
                // Collapsing hides the panel only after 800 ms so the collapse animation can play
                // on a visible view. A tap within that window still sees VISIBLE and collapses
                // again.
                order_info.postDelayed(() -> order_info.setVisibility(View.GONE), 800);
            }
        });
    }

    /**
     * Binds a loan order row. If the record has an order status, the row shows the loan or
     * contract stage with one status button. Otherwise it shows the deposit payment state with pay
     * or apply-loan buttons.
     */
    private void setLayoutInfo1(BaseViewHolder helper, OrderEntity.RecordsBean item) {
        TextView loan_order_status = helper.getView(R.id.tv_order_loan_status);
        ImageView order_arrow = helper.getView(R.id.iv_loan_order_arrow);
        LinearLayout order_detial = helper.getView(R.id.layout_loan_order_detial);
        LinearLayout order_info = helper.getView(R.id.layout_loan_order_info);
        TextView loan_status_txt = helper.getView(R.id.tv_loan_status_txt);

        helper.setText(R.id.tv_oder_address, item.getAppointmentStoreName());
        helper.setText(R.id.tv_order_carName, item.getTitle());
        GlideUtils.imageloadCircleCrop8(mContext, item.getAppointmentCarImgPath(), (ImageView) helper.getView(R.id.iv_order_img));
        // getDownPayment must be a numeric string here; a null or non-numeric value makes
        // parseDouble throw and the bind fails. The value is formatted through the label_price
        // string resource.
        String downPaySum = String.format(mActivity.getString(R.string.label_price), Double.parseDouble(item.getDownPayment()));
        // The amount for the "实付首付" line, derived from the down payment shown in 万. Example: down
        // payment "3.5" gives 35000.0 for orderType "2" and 34900.0 for other non-empty
        // orderTypes. With no orderType it stays 0.0.
        Double ShiFu = 0.0;
        if (!TextUtils.isEmpty(item.orderType)) {
            if(item.orderType.equals("2")){
                ShiFu=Double.parseDouble(item.getDownPayment())*10000;
            }else {
                ShiFu=Double.parseDouble(item.getDownPayment())*10000- 100.0;

            }
        }
        // Shows the formatted down payment, while the shishoufu line below shows ShiFu, the value
        // after scaling and subtraction.
        helper.setText(R.id.tv_order_shoufu_price, "首付:" + downPaySum + "万");
        helper.setText(R.id.tv_order_yuegong_price, "月供:" + item.getMonthPayment() + "元");
        helper.setText(R.id.tv_order_count, item.getPeriods() + "期");
        // An empty vendor price shows a placeholder instead of an empty value.
        if(TextUtils.isEmpty(item.vendorPrice)){
            helper.setText(R.id.tv_order_zhidao_price, "厂商指导价:暂无");

        }else {
            helper.setText(R.id.tv_order_zhidao_price, "厂商指导价:" + item.vendorPrice + "万");

        }
        helper.setText(R.id.tv_order_shishoufu_price, "￥" + String.format(mActivity.getString(R.string.label_price), ShiFu));

        // Same reset-then-hide pattern for each optional detail line, so a recycled row never
        // keeps a line hidden by an earlier record.
        helper.setGone(R.id.ll_loan_order_store_date, true);
        if (!TextUtils.isEmpty(item.getComeStoreTime())) {
            helper.setText(R.id.tv_loan_order_store_date, item.getComeStoreTime());
        } else {
            helper.setGone(R.id.ll_loan_order_store_date, false);
        }
        helper.setGone(R.id.ll_loan_order_user_phone, true);
        if (!TextUtils.isEmpty(item.getLinkTelphone())) {
            helper.setText(R.id.tv_loan_order_user_phone, item.getLinkTelphone());
        } else {
            helper.setGone(R.id.ll_loan_order_user_phone, false);
        }
        helper.setGone(R.id.ll_loan_order_user_name, true);
        if (!TextUtils.isEmpty(item.getLinkman())) {
            helper.setText(R.id.tv_loan_order_user_name, item.getLinkman());
        } else {
            helper.setGone(R.id.ll_loan_order_user_name, false);
        }
        helper.setGone(R.id.ll_loan_order_no, true);
        if (!TextUtils.isEmpty(item.getOrderId())) {
            helper.setText(R.id.tv_loan_order_no, item.getOrderId());
        } else {
            helper.setGone(R.id.ll_loan_order_no, false);
        }
        helper.setGone(R.id.ll_loan_order_store_name, true);
        if (!TextUtils.isEmpty(item.getAppointmentStoreName())) {
            helper.setText(R.id.tv_loan_order_store_name, item.getAppointmentStoreName());
        } else {
            helper.setGone(R.id.ll_loan_order_store_name, false);
        }
        helper.setGone(R.id.ll_loan_order_date, true);
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.tv_loan_order_date, item.getCreateTime());
        } else {
            helper.setGone(R.id.ll_loan_order_date, false);
        }
        // Unlike the detail lines, an empty note is shown with a placeholder rather than hidden.
        if (TextUtils.isEmpty(item.getNote())) {
            helper.setText(R.id.tv_loan_order_user_note, "无");
        } else {
            helper.setText(R.id.tv_loan_order_user_note, item.getNote());
        }
        // Shown by default; only the no-status branch with pay status 3 hides it.
        helper.getView(R.id.ll_order_shoufu_price).setVisibility(View.VISIBLE);
        // A non-empty order status means the loan flow has started. The deposit pay and apply
        // buttons are hidden, and the single status button drives the next step.
        if (!TextUtils.isEmpty(item.getOrderStatus())) {
            helper.getView(R.id.tv_order_apply_loan).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_loan_status_txt).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_loan_pay_price).setVisibility(View.VISIBLE);
            // orderType "2" hides the whole pay-price block, while other non-empty values show the
            // price text. An empty orderType leaves both as the recycled view had them.
            if (!TextUtils.isEmpty(item.orderType)) {
                if(item.orderType.equals("2")){
                    helper.getView(R.id.layout_loan_pay_price).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_loan_price).setVisibility(View.VISIBLE);
                }
            }
            // getOrderStatus must parse as an int, or parseInt throws. A code outside the cases
            // below leaves the status text, its color and the button's label and listener as they
            // were.
            int orderType = Integer.parseInt(item.getOrderStatus());
            switch (orderType) {
                // A rejected loan reopens the application form in mode 1 with the user entry order
                // id and the contract, so the user can edit and resubmit.
                case -1:
                    loan_order_status.setText("贷款审核不通过");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.red3));
                    loan_status_txt.setText("修改贷款申请");
                    loan_status_txt.setOnClickListener(v -> {
                        Intent intent=new Intent(mActivity, ApplyTableActivity.class);
                        intent.putExtra("chakan",1);
                        intent.putExtra("orderid",item.getUserEntryOrderId());
                        intent.putExtra("ordercontractid",item.getContract());
                        CommUtil.startActivity(mActivity,intent);


                    });
                    break;
                // Loan under review: opens the application form in mode 2 with only the order id,
                // to show the submitted details.
                case 0:
                    loan_order_status.setText("贷款审核中");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.orange));
                    loan_status_txt.setText("查看申请详情");
                    loan_status_txt.setOnClickListener(v -> {
                        Intent intent=new Intent(mActivity, ApplyTableActivity.class);
                        intent.putExtra("orderid",item.getUserEntryOrderId());
                        intent.putExtra("chakan",2);
                        CommUtil.startActivity(mActivity,intent);

                    });
                    break;
                // The approved-loan codes share one label and one button. The popup anchors on the
                // views that the host activity returns for rl_order and rlMask.
                case 1:
                case 41:
                case 42:
                    loan_order_status.setText("贷款审核通过");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.main_green));
                    loan_status_txt.setText("上传合同");
                    loan_status_txt.setOnClickListener(v -> {
                        // orderType is captured at bind time. Code 41 builds the popup with the
                        // contract; codes 1 and 42 build it without one.
                        if (orderType == 41) {
                            mContracePop = new ContracePop(mActivity, item.getContract(), item.getUserEntryOrderId(), 2, "贷款审核通过");
                        } else {
                            mContracePop = new ContracePop(mActivity, item.getUserEntryOrderId(), "", 1, "贷款审核通过");

                        }
                        mContracePop.showPopupWindow(mActivity.getViewInstance(R.id.rl_order), mActivity.getViewInstance(R.id.rlMask));
                    });
                    break;
                // Contract approved: the button opens PayActivity for the down payment using the
                // user entry order id and marks it as a loan payment.
                case 2:  //支付首付
                    loan_order_status.setText("合同审核通过");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.main_green));
                    loan_status_txt.setText("支付首付");
                    // ShiFu is reassigned above, so it is not effectively final and the lambda
                    // cannot capture it; this final copy can.
                    Double shiFuMoney = ShiFu;
                    loan_status_txt.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("orderId", item.getUserEntryOrderId());
                        intent.putExtra("telphone", phone);
                        intent.putExtra("token", token);
                        // Passed as text from a Double, so 34900.0 is sent as "34900.0".
                        intent.putExtra("money", shiFuMoney + "");
                        intent.putExtra("orderType", item.orderType);
                        intent.putExtra("title", item.getAppointmentStoreName());
                        intent.putExtra("description", item.getTitle());
                        intent.putExtra("isapplyloan", true);
                        CommUtil.startActivity((Activity) mContext, intent);

                    });
                    break;
                // Contract rejected: opens the contract popup in mode 1, the same mode used for
                // the first upload, with a rejection title.
                case 3:
                    loan_order_status.setText("合同审核不通过");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.red3));
                    loan_status_txt.setText("重新上传合同");
                    loan_status_txt.setOnClickListener(v -> {
                        mContracePop = new ContracePop(mActivity, item.getUserEntryOrderId(), "", 1, "合同审核不通过");
                        mContracePop.showPopupWindow(mActivity.getViewInstance(R.id.rl_order), mActivity.getViewInstance(R.id.rlMask));

                    });
                    break;
                // Contract under review: mode 0 opens the popup to view the contract.
                case 4: //合同审核中
                    loan_order_status.setText("合同审核中");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.orange));
                    loan_status_txt.setText("查看合同");
                    loan_status_txt.setOnClickListener(v -> {
                        mContracePop = new ContracePop(mActivity, item.getUserEntryOrderId(), "", 0, "合同审核中");
                        mContracePop.showPopupWindow(mActivity.getViewInstance(R.id.rl_order), mActivity.getViewInstance(R.id.rlMask));
                    });
                    break;
                // Uses the same view mode 0 as status 4, with a different popup title and a
                // pickup-waiting status text.
                case 5: //合同审核通过
                    // Every row starts with the down payment block shown; only status-less rows
                    // with payStatus 3 hide it.
                    helper.getView(R.id.ll_order_shoufu_price).setVisibility(View.VISIBLE);
                    loan_order_status.setText("等待客服联系提车");
                    loan_order_status.setTextColor(MyApplication.getApplication().getResources().getColor(R.color.orange));
                    loan_status_txt.setText("查看合同");
                    loan_status_txt.setOnClickListener(v -> {
                        mContracePop = new ContracePop(mActivity, item.getUserEntryOrderId(), "", 0, "合同审核通过");
                        mContracePop.showPopupWindow(mActivity.getViewInstance(R.id.rl_order), mActivity.getViewInstance(R.id.rlMask));

                    });
                    break;
            }
        } else {
            // No order status: the row shows deposit state. All three buttons start hidden, and
            // only pay status 1 or 2 reveals one of them.
            helper.getView(R.id.tv_order_apply_loan).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_loan_status_txt).setVisibility(View.GONE);
            helper.getView(R.id.layout_loan_pay_price).setVisibility(View.VISIBLE);
            // The deposit label reads "待付" when payType is -1 and "实付" for any other payType.
            if (item.getPayType() == -1) {
                helper.setText(R.id.tv_loan_price, "待付订金");
            } else {
                helper.setText(R.id.tv_loan_price, "实付订金");
            }
            // Pay status 1 shows the pay button, 2 shows the apply-loan button and 3 also hides
            // both price blocks. Other values leave the status text and its color unchanged.
            if (item.getPayStatus() == 1) {
                helper.setText(R.id.tv_order_loan_status, "• 待付款");
                helper.<TextView>getView(R.id.tv_order_loan_status).setTextColor(MyApplication.getApplication().getResources().getColor(R.color.red1));
                helper.getView(R.id.tv_order_pay).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_order_apply_loan).setVisibility(View.GONE);
            } else if (item.getPayStatus() == 2) {
                helper.setText(R.id.tv_order_loan_status, "• 已支付");
                helper.<TextView>getView(R.id.tv_order_loan_status).setTextColor(MyApplication.getApplication().getResources().getColor(R.color.main_green));
                helper.getView(R.id.tv_order_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_order_apply_loan).setVisibility(View.VISIBLE);
            } else if (item.getPayStatus() == 3) {
                helper.setText(R.id.tv_order_loan_status, "• 已关闭");
                helper.<TextView>getView(R.id.tv_order_loan_status).setTextColor(MyApplication.getApplication().getResources().getColor(R.color.translucent_black_60));
                helper.getView(R.id.tv_order_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_order_apply_loan).setVisibility(View.GONE);
                helper.getView(R.id.layout_loan_pay_price).setVisibility(View.GONE);
                helper.getView(R.id.ll_order_shoufu_price).setVisibility(View.GONE);
            }
        }
        // Attached on every bind, though the button is visible only for unpaid rows without an
        // order status. It pays a fixed money value of "100" against getOrderId, not the user
        // entry order id used in the loan stages. mContext must be an Activity for the cast to
        // succeed.
        helper.getView(R.id.tv_order_pay).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PayActivity.class);
            intent.putExtra("orderId", item.getOrderId());
            intent.putExtra("telphone", phone);
            intent.putExtra("token", token);
            intent.putExtra("money", 100 + "");
            intent.putExtra("title", item.getAppointmentStoreName());
            intent.putExtra("description", item.getTitle());
            CommUtil.startActivity((Activity) mContext, intent);
        });
        // Starts a new loan application for this order id; it is reachable only when the deposit
        // is paid and no order status exists.
        helper.getView(R.id.tv_order_apply_loan).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ApplyTableActivity.class);
            intent.putExtra("orderid", item.getOrderId());
            intent.putExtra("applyloan", true);
            CommUtil.startActivity((Activity) mContext, intent);
        });
        // Same toggle as the plain order row, acting on the loan row's own panel and arrow.
        order_detial.setOnClickListener(v -> {
            if (order_info.getVisibility() == View.GONE) {
                order_arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_down_black));
                order_info.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(mContext, R.anim.expand);
                order_info.startAnimation(animation);
            } else {
                order_arrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_up_black));
                animation = AnimationUtils.loadAnimation(mContext, R.anim.collapse);
                order_info.startAnimation(animation);
                // The delayed hide lets the collapse animation finish before the panel leaves the
                // layout.
                order_info.postDelayed(() -> order_info.setVisibility(View.GONE), 800);
            }
        });
    }


}
