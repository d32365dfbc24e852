/*
 * Binds merchant order records into list rows. Each row shows vehicle, payment and contact fields,
 * an optional image grid, and up to two action buttons. The buttons are chosen by the adapter's
 * type or, when type is -1, by the record's own allotStatus. Every button click rebuilds the
 * shared params map from the phone and token and adds the record's orderId, sendBusinessId and
 * allotStatus, plus for some states the note typed into the row's EditText. It then hands the map,
 * the EditText and a numeric code to OrderController.updateOrderStatus, while tapping an image
 * opens FullImgActivity at that position with the record's image list.
 */
package com.galrivo.xc.ui.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.ZycOrderPay;
import com.galrivo.xc.ui.car.activity.FullImgActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.widget.FullDisplayGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one type for its whole lifetime, and the constructor's telphone and token go into every
 * request map this adapter builds.
 */
public class MerchantsOrderAdapter extends BaseQuickAdapter<ZycOrderPay.RecordsBean, BaseViewHolder> {

    /**
     * Selects the button set for all rows: -1 defers to each record's allotStatus, while 3, 4, 5
     * and 6 apply that layout to every row whatever the record's status is; 7 and any other value
     * hide the note and button areas.
     */
    int type;
    /**
     * One map shared by every row and every button. Each click clears it and puts the credentials
     * back before adding its own keys.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * The adapter only calls updateOrderStatus on this controller and never reads a result back.
     */
    OrderController mOrderController;
    String telphone;
    String token;

    /**
     * Every row inflates item_merchants_order; telphone and token are stored as given and are sent
     * with each request, so they must be the values the requests need before any row is clicked.
     */
    public MerchantsOrderAdapter(@Nullable List<ZycOrderPay.RecordsBean> data, int type, OrderController orderController, String telphone, String token) {
        super(R.layout.item_merchants_order, data);
        this.type = type;
        this.mOrderController = orderController;
        this.telphone = telphone;
        this.token = token;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZycOrderPay.RecordsBean item) {
        FullDisplayGridView fullDisplayGridView = helper.getView(R.id.fgv_merchants);
        // With images, a new OrderImgAdapter is attached on each bind and filled with the list;
        // with none, setGone(..., false) hides the section and the grid keeps its old adapter,
        // unseen.
        if (item.sendImageTempList != null && item.sendImageTempList.size() != 0) {
            helper.setGone(R.id.ll_merchants_img, true);
            OrderImgAdapter orderImgAdapter = new OrderImgAdapter(mContext);
            fullDisplayGridView.setAdapter(orderImgAdapter);
            orderImgAdapter.addAllRefreash(item.sendImageTempList);
        } else {
            helper.setGone(R.id.ll_merchants_img, false);
        }

        TextView tvOrderBottom01 = helper.getView(R.id.tv_order_bottom1);
        TextView tvOrderBottom02 = helper.getView(R.id.tv_order_bottom2);

        EditText mMerchantsOrderNote = helper.getView(R.id.et_merchants_notes);
        // Clears any note typed for a record previously bound to this recycled row, so that text
        // cannot be submitted with this record.
        mMerchantsOrderNote.setText("");
        GlideUtils.imageloadCircleCrop8(mContext, item.imgPath, (ImageView) helper.getView(R.id.iv_order_img));
        helper.setText(R.id.tv_order_carName, item.title);
        // Prices are concatenated as stored and followed by a unit suffix; if a field is a null
        // reference, Java string concatenation prints it as null.
        helper.setText(R.id.tv_order_zhidao_price, "厂商指导价：" + item.vendorPrice + "万");
        helper.setText(R.id.tv_order_shoufu_price, "首付：" + item.downPayment + "万");
        helper.setText(R.id.tv_order_yuegong_price, "月供：" + item.monthPayment + "元");
        helper.setText(R.id.tv_order_count, item.periods + "期");
        // recycled views may have been hidden for a previous item
        helper.getView(R.id.tv_one_year_info).setVisibility(View.VISIBLE);
        // A non-empty fullPayment wins: instalmentType 1 and fullPayment 5 give "1 年后尾款购车 5万".
        // Otherwise both instalment fields must be non-empty, or the line is hidden.
        if (!TextUtils.isEmpty(item.fullPayment)) {
            helper.setText(R.id.tv_one_year_info, item.instalmentType + " 年后尾款购车 " + item.fullPayment + "万");
        } else {
            if (!TextUtils.isEmpty(item.instalmentPayment) && !TextUtils.isEmpty(item.instalmentPeriods)) {
                helper.setText(R.id.tv_one_year_info, "尾款分期 " + item.instalmentPayment + "元/月" + item.instalmentPeriods + "期");
            } else {
                helper.getView(R.id.tv_one_year_info).setVisibility(View.GONE);
            }
        }


        // orderType 1 gets the first label; every other value, 0 included, gets the second.
        helper.setText(R.id.tv_order_type, item.orderType == 1 ? "咨询订单" : "预定订单");
        helper.setText(R.id.tv_order_name, item.orderId);
        helper.setText(R.id.tv_order_create_time, item.createTime);
        helper.setText(R.id.tv_order_user_name, item.linkman);
        helper.setText(R.id.tv_order_user_phone, item.linkTelphone);
        helper.setText(R.id.tv_order_huifang_date, "回访时间：" + item.visitTime);
        helper.setText(R.id.tv_order_message, item.visitNote);
        helper.setText(R.id.tv_m_user_price, item.sendBusinessCommission + "元");
        helper.setText(R.id.tv_m_user_name, item.sendBusinessLinkman);
        helper.setText(R.id.tv_order_m_phone, item.sendBsinessTelphone);
        // These puts put the credentials into the shared map during binding, but every click
        // handler calls resetParams first, so requests do not depend on them.
        params.put("telphone", telphone);
        params.put("token", token);

        // The outer switch is on the adapter's type, and only type -1 looks at the record's
        // allotStatus to pick the layout.
        switch (type) {
            case -1:
                // Per-record branch: 6 and 61 share one layout, and 7 and unknown states hide both
                // the note and button rows.
                switch (item.allotStatus) {
                    case 3:
                        // State 3 collects no note, so the note block is hidden while both buttons
                        // show.
                        helper.setGone(R.id.ll_order_note, false);
                        helper.setGone(R.id.rl_botton, true);
                        tvOrderBottom01.setVisibility(View.VISIBLE);
                        tvOrderBottom02.setVisibility(View.VISIBLE);
                        tvOrderBottom01.setText("退单");
                        tvOrderBottom02.setText("立即接单");

                        // The lambda captures this item; because each bind replaces the listener,
                        // a recycled row's button acts on the record bound last.
                        tvOrderBottom01.setOnClickListener(view -> {
                            resetParams();
                            // Reject sends allotStatus as the string "-1" with code 31, whereas
                            // accept below echoes the record's own status with code 32.
                            params.put("allotStatus", "-1");
                            params.put("orderId", item.orderId);
                            params.put("sendBusinessId", item.sendBusinessId);
                            mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 31);
                        });
                        tvOrderBottom02.setOnClickListener(view -> {

                            resetParams();
                            params.put("allotStatus", item.allotStatus);
                            params.put("orderId", item.orderId);
                            params.put("sendBusinessId", item.sendBusinessId);
                            mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 32);

                        });
                        break;
                    case 4:
                        // The note label changes per state, and the same EditText feeds
                        // clientEntryNote here, clientGoodsNote in state 5 and clientCarNote in
                        // states 6 and 61.
                        helper.setText(R.id.tv_merchants_customer_notes, "客户进件备注信息");
                        helper.setGone(R.id.rl_botton, true);
                        helper.setGone(R.id.ll_order_note, true);
                        tvOrderBottom01.setVisibility(View.GONE);
                        tvOrderBottom02.setVisibility(View.VISIBLE);
                        tvOrderBottom02.setText("完成进件");
                        tvOrderBottom02.setOnClickListener(view -> {
                            // An empty note stops the request and shows a toast instead;
                            // whitespace-only text passes, since TextUtils.isEmpty checks only for
                            // null or zero length.
                            if (!TextUtils.isEmpty(mMerchantsOrderNote.getText().toString())) {
                                resetParams();
                                params.put("clientEntryNote", mMerchantsOrderNote.getText().toString());
                                params.put("allotStatus", item.allotStatus);
                                params.put("orderId", item.orderId);
                                params.put("sendBusinessId", item.sendBusinessId);
                                mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 4);
                            } else {
                                Toast.makeText(mContext, "备注信息不能为空", Toast.LENGTH_SHORT).show();
                            }

                        });
                        break;

                    case 5:
                        helper.setText(R.id.tv_merchants_customer_notes, "商家待接货备注信息");
                        helper.setGone(R.id.rl_botton, true);
                        helper.setGone(R.id.ll_order_note, true);
                        tvOrderBottom01.setVisibility(View.GONE);
                        tvOrderBottom02.setVisibility(View.VISIBLE);
                        tvOrderBottom02.setText("确认交货");
                        tvOrderBottom02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(mMerchantsOrderNote.getText().toString())) {
                                    resetParams();
                                    params.put("clientGoodsNote", mMerchantsOrderNote.getText().toString());
                                    params.put("allotStatus", item.allotStatus);
                                    params.put("orderId", item.orderId);
                                    params.put("sendBusinessId", item.sendBusinessId);
                                    mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 5);
                                } else {
                                    Toast.makeText(mContext, "备注信息不能为空", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        break;
                    case 6:
                    // Both 6 and 61 show the confirm-delivery button, but only 61 passes the check
                    // inside the click, so a record at 6 only gets the wait toast.
                    case 61:
                        helper.setGone(R.id.rl_botton, true);
                        helper.setGone(R.id.ll_order_note, true);
                        helper.setText(R.id.tv_merchants_customer_notes, "商家交车备注信息");
                        tvOrderBottom01.setVisibility(View.GONE);
                        tvOrderBottom02.setVisibility(View.VISIBLE);
                        tvOrderBottom02.setText("确认交车");
                        tvOrderBottom02.setOnClickListener(view -> {
                            // delivery can only be confirmed once the status is 61
                            if (item.allotStatus != 61) {
                                Toast.makeText(mContext, "客户确认收车之后才可以操作哦", Toast.LENGTH_SHORT).show();
                            } else if (!TextUtils.isEmpty(mMerchantsOrderNote.getText().toString())) {
                                resetParams();
                                params.put("clientCarNote", mMerchantsOrderNote.getText().toString());
                                params.put("allotStatus", item.allotStatus);
                                params.put("orderId", item.orderId);
                                params.put("sendBusinessId", item.sendBusinessId);
                                mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 6);
                            } else {
                                Toast.makeText(mContext, "备注信息不能为空", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    // State 7 shows no note field and no buttons, the same as the default branch.
                    case 7:
                        helper.setGone(R.id.ll_order_note, false);
                        helper.setGone(R.id.rl_botton, false);
                        break;
                    default:
                        helper.setGone(R.id.ll_order_note, false);
                        helper.setGone(R.id.rl_botton, false);
                        break;
                }
                break;
            // Fixed-type branches mirror the per-record ones but key off the adapter's type, so
            // every row gets the same buttons; the status sent is still each record's own
            // allotStatus.
            case 3:
                helper.setGone(R.id.rl_botton, true);
                helper.setGone(R.id.ll_order_note, false);
                tvOrderBottom01.setVisibility(View.VISIBLE);
                tvOrderBottom02.setVisibility(View.VISIBLE);
                tvOrderBottom01.setText("退单");
                tvOrderBottom02.setText("立即接单");

                tvOrderBottom01.setOnClickListener(view -> {
                    resetParams();
                    params.put("allotStatus", "-1");
                    params.put("orderId", item.orderId);
                    params.put("sendBusinessId", item.sendBusinessId);
                    mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 31);
                });
                tvOrderBottom02.setOnClickListener(view -> {

                    resetParams();
                    params.put("allotStatus", item.allotStatus);
                    params.put("orderId", item.orderId);
                    params.put("sendBusinessId", item.sendBusinessId);
                    mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 32);
                });
                break;
            case 4:
                helper.setText(R.id.tv_merchants_customer_notes, "客户进件备注信息");
                helper.setGone(R.id.rl_botton, true);
                helper.setGone(R.id.ll_order_note, true);
                tvOrderBottom01.setVisibility(View.GONE);
                tvOrderBottom02.setVisibility(View.VISIBLE);
                tvOrderBottom02.setText("完成进件");
                tvOrderBottom02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(mMerchantsOrderNote.getText().toString())) {
                            resetParams();
                            params.put("clientEntryNote", mMerchantsOrderNote.getText().toString());
                            params.put("allotStatus", item.allotStatus);
                            params.put("orderId", item.orderId);
                            params.put("sendBusinessId", item.sendBusinessId);
                            mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 4);
                        } else {
                            Toast.makeText(mContext, "备注信息不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 5:
                helper.setText(R.id.tv_merchants_customer_notes, "商家待接货备注信息");
                helper.setGone(R.id.rl_botton, true);
                helper.setGone(R.id.ll_order_note, true);
                tvOrderBottom01.setVisibility(View.GONE);
                tvOrderBottom02.setVisibility(View.VISIBLE);
                tvOrderBottom02.setText("确认交货");
                tvOrderBottom02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(mMerchantsOrderNote.getText().toString())) {
                            resetParams();
                            // Key insertion order does not matter in a HashMap, so this sends the
                            // same keys as the per-record state 5 branch.
                            params.put("orderId", item.orderId);
                            params.put("sendBusinessId", item.sendBusinessId);
                            params.put("clientGoodsNote", mMerchantsOrderNote.getText().toString());
                            params.put("allotStatus", item.allotStatus);
                            mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 5);
                        } else {
                            Toast.makeText(mContext, "备注信息不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 6:
                helper.setText(R.id.tv_merchants_customer_notes, "商家交车备注信息");
                helper.setGone(R.id.rl_botton, true);
                helper.setGone(R.id.ll_order_note, true);
                tvOrderBottom01.setVisibility(View.GONE);
                tvOrderBottom02.setVisibility(View.VISIBLE);
                tvOrderBottom02.setText("确认交车");
                // With type 6 the submission still needs the record itself to be at 61; a record
                // at 6 or any other status only gets the toast.
                tvOrderBottom02.setOnClickListener(view -> {
                    // delivery can only be confirmed once the status is 61
                    if (item.allotStatus != 61) {
                        Toast.makeText(mContext, "客户确认收车之后才可以操作哦", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(mMerchantsOrderNote.getText().toString())) {
                        resetParams();
                        params.put("orderId", item.orderId);
                        params.put("sendBusinessId", item.sendBusinessId);
                        params.put("allotStatus", item.allotStatus);
                        params.put("clientCarNote", mMerchantsOrderNote.getText().toString());
                        mOrderController.updateOrderStatus(params, mMerchantsOrderNote, 6);
                    } else {
                        Toast.makeText(mContext, "备注信息不能为空", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 7:
                helper.setGone(R.id.ll_order_note, false);
                helper.setGone(R.id.rl_botton, false);
                break;
            default:
                helper.setGone(R.id.ll_order_note, false);
                helper.setGone(R.id.rl_botton, false);
                break;
        }

        // Set on every bind and reads the list only after an image is tapped; the tapped index i
        // becomes the start position. The cast requires sendImageTempList to be an ArrayList at
        // runtime, or the tap throws ClassCastException.
        fullDisplayGridView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(mContext, FullImgActivity.class);
            intent.putExtra("position", i);
            intent.putStringArrayListExtra("imgs", (ArrayList<String>) item.sendImageTempList);
            CommUtil.startActivity(mContext, intent);

        });
    }

    /**
     * Appends the page after the existing rows via addData, then notifyDataSetChanged rebinds
     * every row, not just the new ones.
     */
    public void addRefresh(List<ZycOrderPay.RecordsBean> list) {
        addData(list);
        notifyDataSetChanged();
    }

    /**
     * Called first in every click handler so keys from an earlier click cannot leak into the next
     * request. For example, after a state 4 click the map holds clientEntryNote, which this clears
     * before a following reject click sends its map.
     */
    private void resetParams() {
        params.clear();
        params.put("telphone", telphone);
        params.put("token", token);
    }
}
