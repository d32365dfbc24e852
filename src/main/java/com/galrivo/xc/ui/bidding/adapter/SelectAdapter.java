/*
 * Binds each StoreEntity to an item_car_select_store row, showing the store name and marking
 * selected stores with a delete icon to the right of the text.
 */
package com.galrivo.xc.ui.bidding.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.MyApplication;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.StoreEntity;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<StoreEntity, BaseViewHolder> {
    public SelectAdapter(@Nullable List<StoreEntity> data) {
        super(R.layout.item_car_select_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreEntity item) {
        helper.setText(R.id.tv_select_car_name,item.storeName);
        TextView textView = helper.getView(R.id.tv_select_car_name);
        // Rows are recycled, so the unselected branch must clear the compound drawables; otherwise
        // an icon set for an earlier selected store would stay on this row.
        if (!item.isSelect){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else {
            Drawable rightDrawable = ContextCompat.getDrawable(MyApplication.getApplication(), R.drawable.icon_car_delete);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }
    }
}
