/*
 * Shows a list of strings, one per item_pakeage_tv row, writing each string into the row's
 * tv_pakeage_name text view; the list is given to the base adapter at construction.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;

import java.util.List;

public class PakeageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PakeageAdapter(@Nullable List<String> data) {
        super(R.layout.item_pakeage_tv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pakeage_name, item);
    }
}
