/*
 * Shows SelectTagEntity items as check boxes whose checked state mirrors isSelect, with a divider
 * under every row except the last.
 */
package com.galrivo.xc.ui.bidding.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.bidding.entity.SelectTagEntity;

public class SelectTagAdapter extends BaseQuickAdapter<SelectTagEntity, BaseViewHolder> {
    public SelectTagAdapter() {
        super(R.layout.item_select_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTagEntity item) {
        // the divider is hidden on the last item
        if ((helper.getLayoutPosition() + 1) == getData().size()){
            // setGone takes a visibility flag, so false means GONE; with three items, position 2
            // gives 2 + 1 == 3 and comes here.
            helper.setGone(R.id.v_bg,false);
        }else{
            helper.setGone(R.id.v_bg,true);
        }
        CheckBox tvSelectTagItem = helper.getView(R.id.tv_select_1);
        tvSelectTagItem.setText(item.title);
        tvSelectTagItem.setChecked(item.isSelect);
    }
}
