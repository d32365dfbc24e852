/*
 * Binds McNewCarEntity items into item_mc_new_car1 rows as a plan summary for each car: image,
 * name, a status badge built from perfectIsOrNo and number, and a vendor price. Taps on tv_del and
 * tv_look are registered as child clicks for the host's item-child click listener.
 */
package com.galrivo.xc.ui.merchants.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;

public class OldCarAdapter extends BaseQuickAdapter<McNewCarEntity, BaseViewHolder> {
    public OldCarAdapter() {
        super(R.layout.item_mc_new_car1);
    }

    @Override
    protected void convert(BaseViewHolder helper, McNewCarEntity item) {
        GlideUtils.setImageCenter(mContext, item.carImg, (ImageView) helper.getView(R.id.iv_mv_new_car_img));
        helper.setText(R.id.tv_mv_new_car_title, item.carNameCn);
        //0=未完善，1=已上线，其余为审核中
        if (!TextUtils.isEmpty(item.perfectIsOrNo)) {
            helper.setGone(R.id.rl_status, true);
            if (item.perfectIsOrNo.equals("0")) {
                helper.setText(R.id.tv_status, "请完善金融方案");
            } else if (item.perfectIsOrNo.equals("1")) {
                helper.setText(R.id.tv_status, "全部方案已上线");
            } else {
                helper.setText(R.id.tv_status, item.number + "条方案审核中");
            }
        } else {
            helper.setGone(R.id.rl_status, false);
        }
        // Same price rule as McNewCarAdapter: below 10000 it shows in 元, otherwise divided by
        // 10000 in 万元. A non-numeric string shows no price.
        if (item.vendorPrice != null) {
            try {
                double vendorPrice = Double.parseDouble(item.vendorPrice);
                if (vendorPrice < 10000) {
                    helper.setText(R.id.tv_mv_new_car_store, "厂商指导价：" + item.vendorPrice + "元");
                } else {
                    helper.setText(R.id.tv_mv_new_car_store, "厂商指导价：" + LangeUtil.MakeDouble(vendorPrice / 10000) + "万元");
                }
            } catch (NumberFormatException e) {
                helper.setText(R.id.tv_mv_new_car_store, "");
            }
        }
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_look);
    }
}
