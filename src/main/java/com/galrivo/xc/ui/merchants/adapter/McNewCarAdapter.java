/*
 * Binds McNewCarEntity items into item_mc_new_car rows for BaseQuickAdapter: image, name, a
 * year/mileage/color line, a vendor price and a listing-status badge. Taps on tv_del and tv_look
 * are registered as child clicks, so they reach the host's item-child click listener together with
 * the row position.
 */
package com.galrivo.xc.ui.merchants.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McNewCarEntity;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;

public class McNewCarAdapter extends BaseQuickAdapter<McNewCarEntity, BaseViewHolder> {


    public McNewCarAdapter() {
        super(R.layout.item_mc_new_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, McNewCarEntity item) {
        GlideUtils.setImageCenter(mContext, item.carImg, (ImageView) helper.getView(R.id.iv_mv_new_car_img));
        helper.setText(R.id.tv_mv_new_car_title, item.carNameCn);
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_look);
        // If any one of year, mileage or color is empty, the whole line falls back to the
        // placeholder rather than showing a partial line. For example, 2018, 30000 and 红 give
        // "2018年/30000公里/红".
        if (TextUtils.isEmpty(item.registerTimeYear) || TextUtils.isEmpty(item.mileage) || TextUtils.isEmpty(item.color)) {
            helper.setText(R.id.tv_mv_new_car_status, "xxxx年/xx公里/xx色");
        } else {
            helper.setText(R.id.tv_mv_new_car_status, item.registerTimeYear + "年/" + item.mileage + "公里/" + item.color);
        }
        // vendorPrice is parsed as a number, so a non-numeric string shows no price. Below 10000 the
        // raw string is shown in 元. Otherwise the value is divided by 10000 and shown in 万元, e.g.
        // 158000 becomes 15.8 before MakeDouble formats it.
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
        } else {
            // A null price clears the text explicitly, so the row shows no price left from an
            // earlier item.
            helper.setText(R.id.tv_mv_new_car_store, "");
        }
        //0审核中1已上架
        if (!TextUtils.isEmpty(item.putawayType)) {
            helper.setGone(R.id.rl_status, true);
            switch (item.putawayType) {
                case "0":
                    helper.setText(R.id.tv_status, "审核中");
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.red_4));
                    break;
                case "1":
                    helper.setText(R.id.tv_status, "已上架");
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.green1));
                    break;
                default:
                    helper.setText(R.id.tv_status, "请完善二手车资料");
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.main_grayff99));
                    break;
            }
        } else {
            helper.setGone(R.id.rl_status, false);
        }
    }
}
