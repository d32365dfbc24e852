/*
 * Binds McNewCarPlanEntity items into item_mc_new_car_plan rows that describe a car's financing
 * plan. The first branch fills the plan text only when putawayType is 0 or 1, either as an
 * instalment plan or as a full-price plan, and toggles the license, insurance and warranty tags;
 * any other putawayType shows placeholder text. The closing switch then sets the status text and
 * the tag row from putawayType again, and for other values it overrides the plan name.
 */
package com.galrivo.xc.ui.merchants.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McNewCarPlanEntity;
import com.galrivo.xc.util.LangeUtil;

public class McNewCarPlanAdapter extends BaseQuickAdapter<McNewCarPlanEntity, BaseViewHolder> {

    public McNewCarPlanAdapter() {
        super(R.layout.item_mc_new_car_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, McNewCarPlanEntity item) {
        // putawayType, periodsType, finalPaymentType, carLicenseState and insurance are used
        // through equals or switch, so each must be non-null or binding throws
        // NullPointerException.
        if (item.putawayType.equals("0") || item.putawayType.equals("1")) {
            //付款方式 1=贷款分期，其余为全款
            if (item.periodsType.equals("1")) {
                helper.setText(R.id.tv_mc_new_plan_name, item.periods + "期");
                helper.setText(R.id.tv_mc_plan_downPayment, "首付：" + LangeUtil.MakeAllDouble(item.downPayment) + "    月供：" + LangeUtil.MakeAllDouble(item.monthPayment));
                //是否有尾款分期 1=有
                if (item.finalPaymentType.equals("1")) {
                    // The tail-instalment line needs both finalPaymentType 1 and a non-empty
                    // instalmentPayment.
                    if (!TextUtils.isEmpty(item.instalmentPayment)) {
                        helper.setGone(R.id.tv_mc_plan_periods, true);
                        helper.setText(R.id.tv_mc_plan_periods, "尾款分期：" + item.instalmentPeriods + "期    尾款月供：" + LangeUtil.MakeAllDouble(item.instalmentPayment));
                    } else {
                        helper.setGone(R.id.tv_mc_plan_periods, false);
                    }
                } else {
                    helper.setGone(R.id.tv_mc_plan_periods, false);
                }
                //是否有尾款一次性支付
                if (TextUtils.isEmpty(item.fullPayment)) {
                    helper.setGone(R.id.tv_mc_plan_allPrice, false);
                } else {
                    helper.setGone(R.id.tv_mc_plan_allPrice, true);
                    helper.setText(R.id.tv_mc_plan_allPrice, "一次性支付尾款：" + LangeUtil.MakeAllDouble(item.fullPayment));
                }
            } else {
                // Full-price plans hide both tail-payment lines, because only the instalment
                // branch fills them.
                helper.setText(R.id.tv_mc_new_plan_name, "全款");
                helper.setText(R.id.tv_mc_plan_downPayment, "全款：" + LangeUtil.MakeAllDouble(item.fullPrice));
                helper.setGone(R.id.tv_mc_plan_periods, false);
                helper.setGone(R.id.tv_mc_plan_allPrice, false);

            }
            // The status view is shown here and hidden in the placeholder branch; the switch below
            // sets its text.
            helper.setGone(R.id.tv_mc_plan_status, true);
            helper.setText(R.id.tv_mc_plan_car_new, item.warrantyPolicy);
            //0=未完善，1完善
            if (!item.carLicenseState.equals("1")) {
                helper.setGone(R.id.tv_mc_plan_car_license, false);
                helper.setGone(R.id.ll_car_license, false);
            } else {
                helper.setGone(R.id.tv_mc_plan_car_license, true);
                helper.setGone(R.id.ll_car_license, true);
            }
            //保险是否完善
            if (!item.insurance.equals("0")) {
                helper.setGone(R.id.tv_mc_plan_car_insurance, false);
                helper.setGone(R.id.ll_car_insurance, false);
            } else {
                helper.setGone(R.id.tv_mc_plan_car_insurance, true);
                helper.setGone(R.id.ll_car_insurance, true);
            }
            // The warranty label and its text appear together only when warrantyPolicy is
            // non-empty; the text itself was already set above, even when empty.
            if (TextUtils.isEmpty(item.warrantyPolicy)) {
                helper.setGone(R.id.tv_mc_plan_car_msg, false);
                helper.setGone(R.id.tv_mc_plan_car_new, false);
            } else {
                helper.setGone(R.id.tv_mc_plan_car_msg, true);
                helper.setGone(R.id.tv_mc_plan_car_new, true);
            }

        } else {
            helper.setText(R.id.tv_mc_new_plan_name, "请完善金额方案");
            helper.setText(R.id.tv_mc_plan_downPayment, "首付：--   月供：--");
            helper.setGone(R.id.tv_mc_plan_periods, false);
            helper.setGone(R.id.tv_mc_plan_allPrice, false);
            helper.setGone(R.id.ll_mc_plan_tag, false);
            helper.setGone(R.id.tv_mc_plan_status, false);
        }
        //0审核中1已上架
        switch (item.putawayType) {
            case "0":
                helper.setText(R.id.tv_mc_plan_status, "审核中");
                helper.setTextColor(R.id.tv_mc_plan_status, ContextCompat.getColor(mContext, R.color.red_4));
                helper.setGone(R.id.ll_mc_plan_tag, true);
                break;
            case "1":
                helper.setText(R.id.tv_mc_plan_status, "已上架");
                helper.setTextColor(R.id.tv_mc_plan_status, ContextCompat.getColor(mContext, R.color.green1));
                helper.setGone(R.id.ll_mc_plan_tag, true);
                break;
            default:
                helper.setText(R.id.tv_mc_new_plan_name, "请完善金融方法");
                helper.setGone(R.id.ll_mc_plan_tag, false);
                helper.setGone(R.id.tv_mc_plan_allPrice, false);
                helper.setGone(R.id.tv_mc_plan_periods, false);
                break;
        }
    }
}
