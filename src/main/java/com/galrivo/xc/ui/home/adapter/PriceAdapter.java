/*
 * Shows each price option's name in a cell whose width is reset on every bind to a fifth of the
 * screen width minus a fixed spacing.
 */
package com.galrivo.xc.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomePricesEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.ScreenUtils;

import java.util.List;

public class PriceAdapter extends BaseQuickAdapter<HomePricesEntity.DataBean, BaseViewHolder> {

    /**
     * Holds the context passed in, which convert uses for screen and density lookups; it hides the
     * base class's mContext field of the same name.
     */
    private Context mContext;

    public PriceAdapter( Context context,@Nullable List<HomePricesEntity.DataBean> data) {
        super(R.layout.money_type_item_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePricesEntity.DataBean item) {
        // Width is a fifth of the screen width less 20dp converted to pixels. The result is used
        // directly as pixels.
        int w = ScreenUtils.getScreenWidth(mContext) / 5 - CommUtil.dip2px(mContext, 20);
        // Example: on a 1080 px screen, if dip2px(20) gives 60, the cell is 216 − 60 = 156 px
        // wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);

        helper.setText(R.id.item_money_txt, item.getName());
        helper.getView(R.id.layoutPrice).setLayoutParams(layoutParams);
    }
}
