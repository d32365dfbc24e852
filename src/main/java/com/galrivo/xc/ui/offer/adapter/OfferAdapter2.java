/*
 * Renders each OfferEntity1 quote in item_radio2 as either an instalment plan or a full-price
 * offer. It then shows or hides the warranty, insurance and registration badges and the delete
 * button from the item's flags. The detail and delete buttons are reported as child clicks. In
 * BaseViewHolder, setGone(id, true) makes a view visible and false makes it GONE.
 */
package com.galrivo.xc.ui.offer.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.entity.OfferEntity1;
import com.galrivo.xc.util.LangeUtil;

public class OfferAdapter2 extends BaseQuickAdapter<OfferEntity1, BaseViewHolder> {

    public OfferAdapter2() {
        super(R.layout.item_radio2);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferEntity1 item) {
        // Only the first row hides v_line, so the list does not open with a divider.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_line, false);
        } else {
            helper.setGone(R.id.v_line, true);
        }
        // periodsType 1 takes the plan branch, showing the periods, down payment and monthly
        // payment. Any other value shows "全款" with fullPrice and hides both final-payment lines.
        if (item.periodsType == 1) {
            helper.setText(R.id.tv_mc_new_plan_name, "方案：" + item.periods + "期");
            helper.setText(R.id.tv_mc_plan_downPayment, "首付：" + LangeUtil.MakeAllDouble(item.downPayment) + "     月供：" + LangeUtil.MakeAllDouble(item.monthPayment));
            // The final-payment lines appear only when finalPaymentType is 1, and each one shows
            // independently when its string is non-empty. For example, instalmentPeriods "12" with
            // an empty fullPayment shows the instalment line and hides the one-off line.
            if (item.finalPaymentType == 1) {
                if (!TextUtils.isEmpty(item.instalmentPeriods)) {
                    helper.setGone(R.id.tv_mc_plan_periods, true);
                    helper.setText(R.id.tv_mc_plan_periods, "尾款分期：" + item.instalmentPeriods + "期    尾款月供：" + LangeUtil.MakeAllDouble(item.instalmentPayment));
                } else {
                    helper.setGone(R.id.tv_mc_plan_periods, false);
                }
                if (!TextUtils.isEmpty(item.fullPayment)) {
                    helper.setGone(R.id.tv_mc_plan_allPrice, true);
                    helper.setText(R.id.tv_mc_plan_allPrice, "一次性支付尾款：" + LangeUtil.MakeAllDouble(item.fullPayment));
                } else {
                    helper.setGone(R.id.tv_mc_plan_allPrice, false);
                }
            } else {
                // Every branch sets both optional lines explicitly, because recycled rows would
                // otherwise keep the visibility left by an earlier item.
                helper.setGone(R.id.tv_mc_plan_periods, false);
                helper.setGone(R.id.tv_mc_plan_allPrice, false);
            }
        } else {
            helper.setText(R.id.tv_mc_new_plan_name, "方案：全款");
            helper.setText(R.id.tv_mc_plan_downPayment, "全款：" + LangeUtil.MakeAllDouble(item.fullPrice));
            helper.setGone(R.id.tv_mc_plan_periods, false);
            helper.setGone(R.id.tv_mc_plan_allPrice, false);
        }
        // The warranty text and its label show together only when warrantyPolicyState is 1.
        if (item.warrantyPolicyState == 1) {
            helper.setText(R.id.tv_mc_new_yanbao, item.warrantyPolicy);
            helper.setGone(R.id.tv_mc_new_yanbao, true);
            helper.setGone(R.id.tv_mc_yanbao, true);
        } else {
            helper.setGone(R.id.tv_mc_new_yanbao, false);
            helper.setGone(R.id.tv_mc_yanbao, false);
        }
        // The insurance badge shows when insurance is 0 and hides for any other value. The
        // registration badge below shows when carLicenseState is 1.
        if (item.insurance == 0) {
            helper.setGone(R.id.iv_bx, true);
            helper.setGone(R.id.tv_mc_new_bx, true);
        } else {
            helper.setGone(R.id.iv_bx, false);
            helper.setGone(R.id.tv_mc_new_bx, false);
        }
        if (item.carLicenseState == 1) {
            helper.setGone(R.id.iv_gd, true);
            helper.setGone(R.id.tv_mc_new_gd, true);
        } else {
            helper.setGone(R.id.iv_gd, false);
            helper.setGone(R.id.tv_mc_new_gd, false);
        }

        // The delete button is visible only for items with a non-empty businessTelphone.
        if (!TextUtils.isEmpty(item.businessTelphone)) {
            helper.setGone(R.id.tv_bidding_del, true);
        } else {
            helper.setGone(R.id.tv_bidding_del, false);
        }

        // Child-click ids are registered on every bind, so the adapter's child-click listener
        // receives taps on these buttons.
        helper.addOnClickListener(R.id.tv_bidding_detail);
        helper.addOnClickListener(R.id.tv_bidding_del);
    }

}
