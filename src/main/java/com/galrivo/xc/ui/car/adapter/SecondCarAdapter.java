/*
 * Fills each used-car row from a CarListEntity record: image, brand, cleaned Chinese name,
 * registration year, color, mileage and a price block. The price block first follows
 * showPriceType, where 1 means down payment plus an optional monthly payment and any other value
 * means full price. When isType is set, the image comes from imagePath instead of getImagePath1,
 * and enableFull then decides the price block a second time. That second pass writes only
 * non-empty values, so it keeps the visibility and any text the first pass set when its own value
 * is empty.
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

public class SecondCarAdapter extends BaseQuickAdapter<CarListEntity.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Fixed at construction; false when the no-argument constructor is used.
     */
    private boolean isType;
    public SecondCarAdapter() {
        super(R.layout.item_second_car);
    }

    public SecondCarAdapter(boolean isType) {
        super(R.layout.item_second_car);
        this.isType=isType;
    }
    @Override
    protected void convert(BaseViewHolder helper, CarListEntity.DataBean.RecordsBean item) {
        if (isType){
            GlideUtils.imageloadCircleCrop8(mContext,item.imagePath, (ImageView) helper.getView(R.id.iv_second_car_img));
        }else {
            GlideUtils.imageloadCircleCrop8(mContext,item.getImagePath1(), (ImageView) helper.getView(R.id.iv_second_car_img));
        }
        helper.setText(R.id.iv_second_car_name,item.getBrandNameCh());
        // An empty Chinese name clears the title text.
        if (!TextUtils.isEmpty(item.getCarNameCn())){
            helper.setText(R.id.iv_second_car_title,CommUtil.stringFilter(item.getCarNameCn()));
        }else {
            helper.setText(R.id.iv_second_car_title,"");
        }
        helper.setText(R.id.iv_second_car_txt1,item.registerTimeYear+"年");
        helper.setText(R.id.iv_second_car_txt3,item.getColor());
        // mileage is a numeric string; parseDouble throws on any other text, which stops this row
        // from binding.
        if (item.mileage!=null){
            Double double1=Double.parseDouble(item.mileage);
            helper.setText(R.id.iv_second_car_txt2,LangeUtil.makeOneDouble(double1)+"万公里");
        }else {
            helper.setText(R.id.iv_second_car_txt2,"");
        }
        TextView textView=helper.getView(R.id.tv_status_shoufu2);
        // Type 1 shows 首付 with the down payment, and shows the monthly line only when a monthly
        // payment exists.
        if (item.getShowPriceType()==1) {
            textView.setText("首付：");
            if(!TextUtils.isEmpty(item.getDownPayment())){
                helper.setText(R.id.iv_second_car_downPayment,LangeUtil.MakeAllOne(item.getDownPayment()));
            }else {
                helper.setText(R.id.iv_second_car_downPayment,"");
            }
            if (!TextUtils.isEmpty(item.getMonthPayment())){
                helper.setGone(R.id.iv_second_car_monthPay, true);
                helper.setText(R.id.iv_second_car_monthPay,"月供:"+LangeUtil.MakeAllOne(item.getMonthPayment()));
            }else {
                helper.setGone(R.id.iv_second_car_monthPay, false);
            }
        }else {
             // Full-price rows never show a monthly line.
             helper.setGone(R.id.iv_second_car_monthPay, false);
            textView.setText("全款：");
            if (!TextUtils.isEmpty(item.price)){
               helper.setText(R.id.iv_second_car_downPayment,LangeUtil.MakeAllOne(item.price));
            }else {
               helper.setText(R.id.iv_second_car_downPayment,"");
            }
        }
        // Second pass for isType rows, where enableFull 1 means full amount, read from amount
        // rather than price.
        if(isType){
            if(item.enableFull!=1){
                //首付
                textView.setText("首付：");
                if(!TextUtils.isEmpty(item.getDownPayment())){
                    helper.setText(R.id.iv_second_car_downPayment,LangeUtil.MakeAllOne(item.getDownPayment()));
                }
                // This branch does not change visibility, so the monthly line stays hidden if the
                // first pass hid it.
                if (!TextUtils.isEmpty(item.getMonthPayment())){
                    helper.setText(R.id.iv_second_car_monthPay,"月供:"+LangeUtil.MakeAllOne(item.getMonthPayment()));
                }
            }else {
                helper.setGone(R.id.iv_second_car_monthPay, false);
                textView.setText("全款：");
                if (!TextUtils.isEmpty(item.amount)){
                    helper.setText(R.id.iv_second_car_downPayment,LangeUtil.MakeAllOne(item.amount));
                }
            }
        }
    }
}
