/*
 * Binds owner review rows with a picture, the review text, the purchase date and place, an
 * optional car title, and a buyer line. The buyer line joins the family name, an honorific chosen
 * from gender, and the profession, separated by a spaced slash.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.OwnerEntity;
import com.galrivo.xc.util.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class OwnerAdapter extends BaseQuickAdapter<OwnerEntity, BaseViewHolder> {


    public OwnerAdapter( @Nullable List<OwnerEntity> data) {
        super(R.layout.item_layout_owner,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerEntity item) {
        GlideUtils.setImageCenter(mContext,item.imagePath1, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title,item.appraise);
        // A new formatter is built for each row; buyTime is parsed and then formatted back with
        // the same pattern.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-mm-dd");
        try {
            // If buyTime cannot be parsed, the date view is cleared.
            helper.setText(R.id.tv_date_date, sf.format(sf.parse(item.buyTime)));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_date_date, "");
        }

        helper.setText(R.id.tv_date_name, item.buyAddress);
        String gender = "";
        // Only the string "1" gets 先生; any other value, including an empty string, gets 女士, and a
        // null gender throws.
        if(item.gender.equals("1")){
            gender = "先生";
        }else {
            gender = "女士";
        }
        // The title view is shown only for a non-empty carTitle and is hidden otherwise, so a
        // recycled row never keeps an old title visible.
        if(!TextUtils.isEmpty(item.carTitle)){
            helper.setText(R.id.tv_name_title, item.carTitle);
            helper.setGone(R.id.tv_name_title, true);
        }else {
            helper.setGone(R.id.tv_name_title, false);
        }
        helper.setText(R.id.tv_name_position, item.buyerFamilyName + gender + "    /    " + item.profession);
    }
}
