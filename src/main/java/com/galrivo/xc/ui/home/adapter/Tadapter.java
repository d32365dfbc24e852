/*
 * Binds home car cards showing an image, the Chinese name, the down payment and the monthly
 * payment. Amounts arrive as strings and are shown in 万 when above 10000 and in 元 otherwise. The
 * card's inner block is resized on every bind to half of the screen width minus a margin.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomeCarEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.LangeUtil;
import com.galrivo.xc.util.ScreenUtils;

import java.util.List;

public class Tadapter extends BaseQuickAdapter<HomeCarEntity.RecordsBean, BaseViewHolder> {
     private int type;
    public Tadapter( @Nullable List<HomeCarEntity.RecordsBean> data,int type) {
        super(R.layout.item_t_layout_0,data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCarEntity.RecordsBean item) {



            GlideUtils.setImageCenter(mContext,item.image_path1, helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title,item.car_name_cn);
            // An empty down_payment leaves the price text unchanged, while non-numeric text
            // throws. Example: 35000 is shown as MakeDouble(3.5) followed by 万, while exactly
            // 10000 stays in 元 because the comparison is strict.
            if(!TextUtils.isEmpty(item.down_payment)){
                Double aDouble = Double.parseDouble(item.down_payment);
                if(aDouble>10000){
                    helper.setText(R.id.tv_price, LangeUtil.MakeDouble(aDouble/10000)+"万");
                }else{
                    helper.setText(R.id.tv_price, LangeUtil.makeOneDouble(aDouble)+"元");
                }
            }
            if(!TextUtils.isEmpty(item.month_payment)){
                Double aDouble = Double.parseDouble(item.month_payment);
                if(aDouble>10000){
                    // The monthly amount is formatted with makeOneDouble in both branches, whereas
                    // the down payment uses MakeDouble in its 万 branch.
                    helper.setText(R.id.tv_month_price, LangeUtil.makeOneDouble(aDouble/10000)+"万");
                }else{
                    helper.setText(R.id.tv_month_price, LangeUtil.makeOneDouble(aDouble)+"元");
                }
            }
            LinearLayout viewById = helper.getView(R.id.ll_a);
            // Example: on a 1080 px screen, if dip2px(30) gives 90, w is 990 and the block is 495
            // px wide.
            int w = ScreenUtils.getScreenWidth(mContext) -  CommUtil.dip2px(mContext, 30);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the block within its RelativeLayout parent.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,viewById.getId());
            viewById.setLayoutParams(layoutParams);

    }

}
