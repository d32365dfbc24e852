/*
 * Shows home entry items in two layouts chosen by each item's type: one with an image and a name,
 * the other with the name only.
 */
package com.galrivo.xc.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.IndexEnterEntity;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class HomeTypeAdapter extends BaseMultiItemQuickAdapter<IndexEnterEntity, BaseViewHolder> {

    public HomeTypeAdapter(List<IndexEnterEntity> data) {
        super(data);
        // 0: 图片项, 1: 文字项
        addItemType(0, R.layout.item_img);
        addItemType(1, R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexEnterEntity item) {
        // Type 0 loads the image centered inside its view before setting the name; both layouts
        // carry a tv_text view.
        switch (helper.getItemViewType()) {
            case 0:
                GlideUtils.setImageCenterInside(mContext, item.getImgURL(), ((ImageView) helper.getView(R.id.iv_img)));
                helper.setText(R.id.tv_text, item.getName());
                break;
            case 1:
                helper.setText(R.id.tv_text, item.getName());
                break;
            default:
                break;
        }
    }

}
