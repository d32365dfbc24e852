/*
 * Binds each CouponsEntity to a coupon row: amount and name in red, a condition label chosen by
 * couponType, a validity text chosen by couponTimeType, and a checkbox reflecting isSelect.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.util.CommUtil;

import java.util.List;

public class SelectCouponAdapter extends BaseQuickAdapter<CouponsEntity, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it holds the last bound row's layout.
     */
    RelativeLayout mLayout;
    public SelectCouponAdapter(@Nullable List<CouponsEntity> data) {
        super(R.layout.item_select_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsEntity item) {
        helper.setText(R.id.tv_cou_prices, CommUtil.setString(item.couponMoney));
        helper.setText(R.id. tv_cou_title, item.couponName);
        helper.setTextColor(R.id.tv_cou_fuhao,mContext.getResources().getColor(R.color.red_4));
        helper.setTextColor(R.id.tv_cou_prices,mContext.getResources().getColor(R.color.red_4));
       mLayout=helper.getView(R.id.ll_select_coupon);
        // Types other than 1 to 3 set no label, so a recycled row keeps the previous coupon's
        // label. Type 2 puts the threshold, formatted by CommUtil.setString, between 满 and 可用.
        switch (item.couponType) {
            case 1:
                helper.setText(R.id.tv_cou_type,"无门槛");
                break;
            case 2:
                helper.setText(R.id.tv_cou_type,"满"+CommUtil.setString(item.fullMoneyReduction)+"可用");
                break;
            case 3:
                helper.setText(R.id.tv_cou_type,"商品券");
                break;
        }
        // Time type 1 shows the first ten characters of endTime after 有效期至; any other type shows
        // timeDays followed by 天.
        if (item.couponTimeType == 1) {
            helper.setText(R.id.tv_cou_date,"有效期至"+item.endTime.substring(0,10));
        }
        else {
            helper.setText(R.id.tv_cou_date,item.timeDays+"天");
        }

        CheckBox checkBox=helper.getView(R.id.cb_coupons_select);
        // The checkbox only mirrors isSelect; nothing here writes a tap back to the item.
        checkBox.setChecked(item.isSelect);
    }
}
