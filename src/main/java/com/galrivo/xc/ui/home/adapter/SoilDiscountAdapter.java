package com.galrivo.xc.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.entity.SoilDiscountEntity;

import java.util.List;

/**
 * Interest-subsidy rows. An offer carries no fields yet, so each row is the item layout as it is.
 */
public class SoilDiscountAdapter extends BaseQuickAdapter<SoilDiscountEntity.DataBean, BaseViewHolder> {

    public SoilDiscountAdapter(Context context, int layoutResId, List<SoilDiscountEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoilDiscountEntity.DataBean item) {

    }
}
