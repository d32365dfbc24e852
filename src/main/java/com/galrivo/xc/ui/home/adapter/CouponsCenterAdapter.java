/*
 * Binds a coupon to a card showing its amount, its name, a date range or a duration, its usage
 * condition, and an action label chosen by its receive state.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.util.CommUtil;

import java.util.List;

public class CouponsCenterAdapter extends BaseQuickAdapter<CouponsEntity, BaseViewHolder> {
    public CouponsCenterAdapter(@Nullable List<CouponsEntity> data) {
        super(R.layout.layout_item_coupons_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsEntity item) {

        helper.setText(R.id.tv_coupons_prices, CommUtil.setString(item.couponMoney));
        helper.setText(R.id.tv_coupons_type, item.couponName);
        // The normal background is reset first because state 3 switches to the gray one and
        // holders are reused.
        helper.setBackgroundRes(R.id.rl_coupons_bg, R.drawable.coupons_bg);
        switch (item.receiveState) {
            case 1:
                //立即领取
                helper.setText(R.id.tv_coupons_next, "立即领取(" + item.receiveCount + ")");
                // A count of zero drops the bracketed count; a count of 3 instead reads as the
                // label followed by "(3)".
                if (item.receiveCount == 0) {
                    helper.setText(R.id.tv_coupons_next, "立即领取");
                }
                break;
            case 2:
                //去使用
                helper.setText(R.id.tv_coupons_next, "去使用");
                break;
            case 3:
                //已抢光
                helper.setText(R.id.tv_coupons_next, "已抢光");
                helper.setBackgroundRes(R.id.rl_coupons_bg, R.drawable.coupons_bg_gray);

                break;
            default:
                break;
        }

        if (item.couponTimeType == 1) {
            // Both times must be at least ten characters long or substring throws; only their
            // first ten characters are shown, joined by "--".
            helper.setText(R.id.tv_coupons_date, item.startTime.substring(0, 10) + "--" + item.endTime.substring(0, 10));
        } else {
            // Any time type other than 1 shows a number of days instead of a date range.
            helper.setText(R.id.tv_coupons_date, item.timeDays + "天");
        }
        switch (item.couponType) {
            case 1:
                helper.setText(R.id.tv_coupons_text, "无门槛");
                break;
            case 2:
                helper.setText(R.id.tv_coupons_text, "满" + CommUtil.setString(item.fullMoneyReduction) + "可用");
                break;
            case 3:
                helper.setText(R.id.tv_coupons_text, "商品券");
                break;
            // An unknown coupon type leaves tv_coupons_text holding whatever an earlier bind set.
            default:
                break;
        }
    }

}
