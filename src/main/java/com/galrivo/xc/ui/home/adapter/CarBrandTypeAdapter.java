/*
 * Shows car series names, with the title text set through setTitle shown only above the first row.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.CarBrandTypeEntity;

import java.util.List;

public class CarBrandTypeAdapter extends BaseQuickAdapter<CarBrandTypeEntity, BaseViewHolder> {

    /**
     * Package-visible and read at bind time, so changing it does not rebind rows already on
     * screen.
     */
    String title = "";

    public CarBrandTypeAdapter(@Nullable List<CarBrandTypeEntity> data) {
        super(R.layout.item_car_brand_type, data);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String str) {
        title=str;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandTypeEntity item) {
        //如果是第一个，就显示标题
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_ca_type_title, getTitle());
            helper.getView(R.id.tv_ca_type_title).setVisibility(View.VISIBLE);
        } else {
            // Holders that were once at position 0 need the title hidden again here when they are
            // reused.
            helper.getView(R.id.tv_ca_type_title).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_car_type_name, item.seriesName);
    }
}
