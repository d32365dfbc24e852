/*
 * Shows each string in the list as the text of a layout_img_item row, writing it into the tv_text
 * view whenever the adapter binds that row.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;

import java.util.List;

public class ApplyImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ApplyImgAdapter(@Nullable List<String> data) {
        super(R.layout.layout_img_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
