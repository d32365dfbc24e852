/*
 * Renders coupon rows showing the amount, the name, a condition label chosen by couponType, and a
 * validity line. The type passed to the constructor applies to every row and selects the styling.
 * Type 1 shows the amount in red with the next view visible and no stamp icon. Types 2 and 3 grey
 * the amount, hide the next view and show a stamp image that differs between the two. Any other
 * type leaves those views as the layout or a recycled row left them.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.CouponsEntity;
import com.galrivo.xc.util.CommUtil;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<CouponsEntity, BaseViewHolder> {
     int type;
    public MyCouponAdapter( @Nullable List<CouponsEntity> data,int type) {
        super(R.layout.layout_item_coupons_my,data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsEntity item) {
        helper.setText(R.id.tv_cou_prices, CommUtil.setString(item.couponMoney));
        helper.setText(R.id.tv_cou_title,item.couponName);
        switch (type){
            case 1:
                helper.setTextColor(R.id.tv_cou_fuhao,mContext.getResources().getColor(R.color.red_4));
                helper.setTextColor(R.id.tv_cou_prices,mContext.getResources().getColor(R.color.red_4));
                helper.setGone(R.id.iv_cou_icon,false);
                helper.setGone(R.id.tv_cou_next,true);
                break;
            case 2:
                helper.setTextColor(R.id.tv_cou_fuhao,mContext.getResources().getColor(R.color.black_4));
                helper.setTextColor(R.id.tv_cou_prices,mContext.getResources().getColor(R.color.black_4));
                helper.setGone(R.id.iv_cou_icon,true);
                helper.setGone(R.id.tv_cou_next,false);
                helper.setImageResource(R.id.iv_cou_icon,R.drawable.coupons_use);
                break;
            case 3:
                helper.setTextColor(R.id.tv_cou_fuhao,mContext.getResources().getColor(R.color.black_4));
                helper.setTextColor(R.id.tv_cou_prices,mContext.getResources().getColor(R.color.black_4));
                helper.setGone(R.id.iv_cou_icon,true);
                helper.setGone(R.id.tv_cou_next,false);
                helper.setImageResource(R.id.iv_cou_icon,R.drawable.coupons_had_use);
                break;
        }
        // A couponType outside 1–3 leaves tv_cou_type as it was, which on a recycled row is the
        // previous coupon's label.
        switch (item.couponType){
            case 1://无门槛
                helper.setText(R.id.tv_cou_type,"无门槛");
                break;
            case 2://满多少
                // Example: a fullMoneyReduction of 100 gives 满, then CommUtil.setString applied to
                // 100, then 可用.
                helper.setText(R.id.tv_cou_type,"满"+ CommUtil.setString(item.fullMoneyReduction)+"可用");
                break;
            case 3://商品券
                helper.setText(R.id.tv_cou_type,"商品券");
                break;
        }

        // When couponTimeType is 1, the first ten characters of endTime are shown after the
        // valid-until prefix; an endTime shorter than ten characters makes substring throw, and a
        // null one throws as well. Any other couponTimeType shows a day count, e.g. timeDays 30
        // shows 30天.
        if(item.couponTimeType==1){
            helper.setText(R.id.tv_cou_date,"有效期至"+item.endTime.substring(0,10));
        }else {
            helper.setText(R.id.tv_cou_date,item.timeDays+"天");

        }

    }
}
