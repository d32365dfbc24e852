/*
 * Shows city entries by their short name, with a shared title text shown only above the first row.
 */
package com.galrivo.xc.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CityEntity;

public class AddressDetailAdapter extends BaseQuickAdapter<CityEntity.CityListBean, BaseViewHolder> {
    /**
     * Read during binding. setTitle does not refresh rows, so a new title appears only on rows
     * bound later.
     */
    private String title = "";

    public AddressDetailAdapter() {
        super(R.layout.item_car_brand_type);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String str) {
        title=str;
    }
    @Override
    protected void convert(BaseViewHolder helper, CityEntity.CityListBean item) {
        //如果是第一个，就显示标题
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_ca_type_title, getTitle());
            helper.getView(R.id.tv_ca_type_title).setVisibility(View.VISIBLE);
        } else {
            // Hiding it at other positions matters because a holder once used at position 0 can be
            // reused further down the list.
            helper.getView(R.id.tv_ca_type_title).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_car_type_name, item.shortName);
    }
}
