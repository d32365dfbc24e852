/*
 * Binds each AppointEntity to one row of an appointment list through BaseQuickAdapter. A row shows
 * text fields, a notes block, an optional car card with an image, a planned-time label and a
 * coloured status. Sections are shown or removed per item with setGone, whose boolean means
 * visible, and each is set on every bind. Tapping the header row toggles a car-info area with
 * expand and collapse animations and a matching arrow icon.
 */
package com.galrivo.xc.ui.user.appointment;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.AppointEntity;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class BaseAppointAdapter extends BaseQuickAdapter<AppointEntity,BaseViewHolder> {

    /**
     * Holds whichever animation any row loaded last; each tap replaces it.
     */
    Animation animation;
    public BaseAppointAdapter(@Nullable List<AppointEntity> data) {
        super(R.layout.layout_appointment_base, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointEntity item) {
        LinearLayout mLayoutLoanOrderDetial     = helper.getView(R.id.layout_order_detial);
        ImageView mIvLoanArrow                  = helper.getView(R.id.iv_order_arrow);
        LinearLayout layoutCarInfo              = helper.getView(R.id.ll_car_info);
        TextView  tvStatus                      = helper.getView(R.id.tv_status);

        helper.setText(R.id.tv_brand,item.expectCarBrand);
        helper.setText(R.id.tv_car_type,item.expectCarType);
        helper.setText(R.id.tv_order_nuber,item.orderId);
        helper.setText(R.id.tv_order_date,item.createTime);
        helper.setText(R.id.tv_order_user_name,item.name);
        helper.setText(R.id.tv_order_user_phone,item.telphone);
        // buyMethod 1 reads as full payment; every other value, 0 included, reads as instalments.
        helper.setText(R.id.tv_order_buy_type,item.buyMethod==1?"全款购车":"分期购车");
        // The notes block appears only with a non-empty note, and the reply time inside it also
        // needs a non-empty updateTime.
        if (!TextUtils.isEmpty(item.note)){
            helper.setGone(R.id.ll_notes_ll,true);
            helper.setText(R.id.tv_order_message,item.note);
            if (!TextUtils.isEmpty(item.updateTime)){
                // recycled rows may have hidden this view
                helper.setGone(R.id.tv_order_huifang_date,true);
                helper.setText(R.id.tv_order_huifang_date,item.updateTime);
            }else{
                helper.setGone(R.id.tv_order_huifang_date,false);
            }
        }else{
            helper.setGone(R.id.ll_notes_ll,false);
        }
        // The car card appears when carNameCn is non-empty, and its image is loaded from imagePath
        // through GlideUtils.
        if (!TextUtils.isEmpty(item.carNameCn)){
            helper.setGone(R.id.ll_car_type_info,true);
            helper.setText(R.id.item_car_name,item.carNameCn);
            GlideUtils.imageloadCircleCrop8(mContext,item.imagePath,(ImageView) helper.getView(R.id.imageView));
        }else{
            helper.setGone(R.id.ll_car_type_info,false);
        }
        // Only values 1 to 4 set a label; any other value writes nothing, so the view keeps the
        // text it last showed.
        switch (item.expectPlanTimeType){
            case 1:
                helper.setText(R.id.tv_order_plan_time,"一个月内");
                break;
            case 2:
                helper.setText(R.id.tv_order_plan_time,"三个月内");
                break;
            case 3:
                helper.setText(R.id.tv_order_plan_time,"六个月内");
                break;
            case 4:
                helper.setText(R.id.tv_order_plan_time,"一年以内");
                break;
        }
        // States 1 and 2 are orange and state 3 is green; any other value leaves the text and
        // colour as last bound.
        switch (item.allotState){
            case 1:
                tvStatus.setText("• 待回访");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                break;
            case 2:
                tvStatus.setText("• 已回访");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                break;
            case 3:
                tvStatus.setText("• 已推荐");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_green));
                break;
        }
        // The listener is set again on every bind so it acts on this row's own views, and the
        // current visibility decides the direction.
        mLayoutLoanOrderDetial.setOnClickListener(view -> {
            if (layoutCarInfo.getVisibility() == View.GONE){
                mIvLoanArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_down_black));
                layoutCarInfo.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(mContext, R.anim.expand);
                layoutCarInfo.startAnimation(animation);
            }else{
                mIvLoanArrow.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_up_black));
                animation = AnimationUtils.loadAnimation(mContext, R.anim.collapse);
                layoutCarInfo.startAnimation(animation);
                // GONE is applied 800 ms later so the collapse animation plays on a visible view.
                // A tap within that window still sees VISIBLE and starts another collapse.
                layoutCarInfo.postDelayed(() -> {
                    layoutCarInfo.setVisibility(View.GONE);
                },800L);
            }
        });




    }
}
