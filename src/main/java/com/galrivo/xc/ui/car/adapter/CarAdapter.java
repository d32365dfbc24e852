/*
 * Binds each car list record into a row showing an image with rounded corners, the brand, the
 * filtered model name, an optional guide-price line and a price area. The price area depends on
 * showPriceType. A value of 1 shows a down payment and, when present, a monthly payment. Any other
 * value shows the full price and hides the monthly line. Every bind sets the text or visibility of
 * the price views, so a reused row does not keep an earlier record's values.
 */
package com.galrivo.xc.ui.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarListEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;

public class CarAdapter extends BaseQuickAdapter<CarListEntity.DataBean.RecordsBean, BaseViewHolder> {


    public CarAdapter() {
        super(R.layout.car_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarListEntity.DataBean.RecordsBean item) {
        ImageView imageView = helper.getView(R.id.car_img);
        GlideUtils.imageloadCircleCrop8(mContext, item.getImagePath1(), imageView);
        helper.setText(R.id.iv_car_item_title, item.getBrandNameCh());
        helper.setText(R.id.car_type_txt, CommUtil.stringFilter(item.getCarNameCn()));
        TextView textView = helper.getView(R.id.tv_status_shoufu);
        // time_txt shows the guide price when vendorPrice is non-empty. An empty price clears the
        // view.
        if (!TextUtils.isEmpty(item.getVendorPrice()))
            helper.setText(R.id.time_txt, "厂商指导价:" + LangeUtil.MakeAllDouble(item.getVendorPrice()));
        else
            helper.setText(R.id.time_txt, "");

        if (item.getShowPriceType() == 1) {       //是否有分期数据
            // The monthly line is made visible here first. The monthPayment check below then
            // either fills it or hides it again.
            helper.setGone(R.id.car_month_pay_txt, true);
            if (!TextUtils.isEmpty(item.getDownPayment())) {
                textView.setText("首付：");
                helper.setText(R.id.item_pay, LangeUtil.MakeAllOne(item.getDownPayment()));
            } else {
                textView.setText("首付：");
                // The label stays "首付：" and the amount is cleared, so a reused row shows no
                // earlier amount.
                helper.setText(R.id.item_pay, "");
            }
            if (!TextUtils.isEmpty(item.getMonthPayment())) {
                helper.setGone(R.id.car_month_pay_txt, true);
                helper.setText(R.id.car_month_pay_txt, "月供:" + LangeUtil.MakeAllOne(item.getMonthPayment()));
            } else {
                helper.setGone(R.id.car_month_pay_txt, false);
            }
        } else {
            // For any value other than 1, the monthly line is hidden and item_pay takes the full
            // price from the public price field.
            helper.setGone(R.id.car_month_pay_txt, false);
            textView.setText("全款：");
            if (!TextUtils.isEmpty(item.price))
                helper.setText(R.id.item_pay, LangeUtil.MakeAllOne(item.price));
            else
                helper.setText(R.id.item_pay, "");
        }



    }
}
