/*
 * Binds McPlanEntity items into item_mc_plan rows with a title and two radio buttons, whose
 * checked states come from isNewCar and isOldCar. Both buttons are registered as child clicks, and
 * the checked state is set again from the entity on every bind.
 */
package com.galrivo.xc.ui.merchants.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.McPlanEntity;

import java.util.List;

public class McPlanAdapter extends BaseQuickAdapter<McPlanEntity, BaseViewHolder> {

    public McPlanAdapter(@Nullable List<McPlanEntity> data) {
        super(R.layout.item_mc_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, McPlanEntity item) {
        helper.setText(R.id.tv_mc_plan_title, item.carNameCn);
        RadioButton mRb1 = helper.getView(R.id.rb_mc_plan_rb1);
        RadioButton mRb2 = helper.getView(R.id.rb_mc_plan_rb2);
        helper.addOnClickListener(R.id.rb_mc_plan_rb1);
        helper.addOnClickListener(R.id.rb_mc_plan_rb2);
        mRb1.setChecked(item.isNewCar);
        mRb2.setChecked(item.isOldCar);
        //1，已选，2、未选
        if (item.hasSelect.equals("1")) {
            helper.setVisible(R.id.rb_mc_plan_rb1, false);
        } else {
            helper.setVisible(R.id.rb_mc_plan_rb1, true);
        }
    }
}
