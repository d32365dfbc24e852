/*
 * Binds a car record to a list row with its name, a rounded image, the down payment, the monthly
 * payment and the manufacturer's guide price. Each text is cleared or hidden when its value is
 * null.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<HomeCarEntity.RecordsBean, BaseViewHolder> {
    public IndexAdapter(@Nullable List<HomeCarEntity.RecordsBean> data) {
        super(R.layout.home_list_item1, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeCarEntity.RecordsBean item) {
        helper.setText(R.id.item_car_name,item.car_name_cn);
        GlideUtils.imageloadCircleCrop8(mContext,item.image_path1,(ImageView) helper.getView(R.id.imageView));
        if(item.down_payment!=null){
            // The down payment string is passed to MakeAllDouble without parsing.
            helper.setText(R.id.item_pay, LangeUtil.MakeAllDouble(item.down_payment));
        }else{
            helper.setText(R.id.item_pay, "");
        }
        if(item.month_payment!=null){
            helper.setText(R.id.item_month_pay, "月供:"+ LangeUtil.makeOneDouble(item.month_payment)+"元");
        }else{
            helper.setText(R.id.item_month_pay, "");
        }
        if(item.vendorPrice!=null){
            helper.setText(R.id.tv_vendor_price,"厂商指导价:"+ LangeUtil.MakeAllDouble(item.vendorPrice));
            helper.setVisible(R.id.tv_vendor_price,true);
        }else{
            // setVisible switches between visible and invisible, so a row with no price still
            // keeps space for it.
            helper.setVisible(R.id.tv_vendor_price,false);
        }
    }
}
