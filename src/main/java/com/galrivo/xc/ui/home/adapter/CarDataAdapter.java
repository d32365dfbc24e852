/*
 * Binds a car record to a card with an image, brand, model name, monthly payment, down payment and
 * a button that opens the car's detail screen. Payments arrive as strings. Values above 10000 are
 * shown in units of ten thousand, and all others in yuan.
 */
package com.galrivo.xc.ui.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;

import java.util.List;

public class CarDataAdapter extends BaseQuickAdapter<HomeCarEntity.RecordsBean, BaseViewHolder> {

    public CarDataAdapter(@Nullable List<HomeCarEntity.RecordsBean> data) {
        super(R.layout.item_layout_car_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCarEntity.RecordsBean item) {
        // With no image path the load is skipped, and the image view is left as it was.
        if (item.image_path1 != null) {
            GlideUtils.imageloadCircleCrop8(mContext, item.image_path1, (ImageView) helper.getView(R.id.iv_car_type_img));
        }
        helper.setText(R.id.tv_car_type_title, item.brand_name_ch);
        helper.setText(R.id.tv_car_type_name, item.car_name_cn);
        if (item.month_payment != null) {
            // The string must be numeric, because parseDouble throws on anything else. A null
            // value clears the month text.
            Double monthPayment = Double.parseDouble(item.month_payment);
            // The test is strictly greater, so 10000 itself shows in yuan, while 25000 becomes
            // 2.5, which is passed to MakeDouble and shown with the ten-thousand unit.
            if (monthPayment > 10000) {
                helper.setText(R.id.tv_car_type_monty_pay, "月供" + LangeUtil.MakeDouble(monthPayment / 10000) + "万");

            } else {
                helper.setText(R.id.tv_car_type_monty_pay, "月供" + LangeUtil.makeOneDouble(monthPayment) + "元");
            }
        } else {
            helper.setText(R.id.tv_car_type_monty_pay, "");
        }

        if (item.down_payment != null) {
            // The same parsing rule as for the monthly value applies: a non-numeric string throws
            // here.
            Double downPayment = Double.parseDouble(item.down_payment);
            if (downPayment > 10000) {
                helper.setText(R.id.tv_car_type_disconut_price, LangeUtil.MakeDouble(downPayment / 10000) + "万");
            } else {
                helper.setText(R.id.tv_car_type_disconut_price, LangeUtil.makeOneDouble(downPayment) + "元");
            }
        } else {
            helper.setText(R.id.tv_car_type_disconut_price, "");
        }
        helper.getView(R.id.tv_car_type_next).setOnClickListener((view) -> {
            Intent intent = new Intent(mContext, CarDetailActivity.class);
            // The record's sku_id is passed under the "car_id" key when the detail screen is
            // started.
            intent.putExtra("car_id", item.sku_id);
            CommUtil.startActivity(mContext, intent);
        });


    }
}
