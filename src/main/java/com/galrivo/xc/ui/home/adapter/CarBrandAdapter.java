/*
 * Shows brand logos and Chinese brand names in cells that are each a quarter of the screen wide.
 */
package com.galrivo.xc.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomeBrandEntity;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.ScreenUtils;

import java.util.List;

public class CarBrandAdapter extends BaseQuickAdapter<HomeBrandEntity.DataBean, BaseViewHolder> {

    /**
     * The context passed in by the caller, used for image loading and for measuring the screen
     * width.
     */
    private Context mContext;


    public CarBrandAdapter(Context context, @Nullable List<HomeBrandEntity.DataBean> data) {
        super(R.layout.car_type_item_layout, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBrandEntity.DataBean item) {
        GlideUtils.setImageCenter(mContext, item.getBrandImage(), (ImageView) helper.getView(R.id.item_car_icon));
        helper.setText(R.id.item_car_txt, item.getBrandNameCh());
        int w = ScreenUtils.getScreenWidth(mContext);
        // Integer division: a 1080-pixel-wide screen gives 270, and any remainder is dropped.
        w = w / 4;
        // The width is fixed while the height wraps the cell's content, and the params are set
        // again on every bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.carLayout).setLayoutParams(params);
    }
}
