/*
 * Binds an activity record to a row with a rounded image, a title, the creation time and an
 * expired label.
 */
package com.galrivo.xc.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.HotActivityEntity;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class HotAcAdapter extends BaseQuickAdapter<HotActivityEntity.RecordsBean, BaseViewHolder> {
    public HotAcAdapter(@Nullable List<HotActivityEntity.RecordsBean> data) {
        super(R.layout.home_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotActivityEntity.RecordsBean item) {
        GlideUtils.imageloadCircleCrop8(mContext, item.imagePath, (ImageView) helper.getView(R.id.item_img));
        // An empty title clears whatever text the view already holds.
        if (!TextUtils.isEmpty(item.activityTitle)) {
            helper.setText(R.id.tv_hot_title, item.activityTitle);
        } else {
            helper.setText(R.id.tv_hot_title, "");
        }
        // State 3 is the only state that shows the label: setGone with true makes it visible, and
        // false removes it from the layout.
        if (item.state == 3) {
            helper.setText(R.id.tv_hot_, "活动过期");
            helper.setGone(R.id.tv_hot_, true);
        } else {
            helper.setGone(R.id.tv_hot_, false);
        }
        // createTime is shown exactly as received, with no formatting.
        helper.setText(R.id.tv_hot_date, item.createTime);
    }
}
