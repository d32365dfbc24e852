/*
 * Binds brand entries with name, index text and a logo loaded through GlideUtils. The visibility
 * of the logo, the index and the checkbox follows flags on each entity. The type given at
 * construction decides which flag controls the checkbox. Checked state is set from the entity on
 * every bind.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarBrandPopEntity;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<CarBrandPopEntity, BaseViewHolder> {
    private int type;

    /**
     * type is fixed for the adapter's lifetime. Only the value 1 changes behaviour in convert.
     */
    public ContactsAdapter(@Nullable List<CarBrandPopEntity> data, int type) {
        super(R.layout.item_contacts, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandPopEntity item) {

        ImageView imageView = helper.getView(R.id.iv_avatar);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_index, item.getIndex());
        GlideUtils.setImageCenterInside(mContext, item.getImageUrl(), imageView);
        helper.setGone(R.id.iv_avatar, item.isShowImg());
        // The checkbox visibility set here is always replaced by the branch below.
        helper.setGone(R.id.cb_brand_select, item.isShowImg());
        helper.setGone(R.id.tv_index, item.isShow());
        // For type 1, the checkbox follows isShowSelect. For any other type, it follows isShowImg,
        // as the logo does.
        if (type == 1) {
            helper.setGone(R.id.cb_brand_select, item.isShowSelect());
        } else {
            helper.setGone(R.id.cb_brand_select, item.isShowImg());
        }

        //RecyclerView复用问题，按数据重新设置选中状态
        CheckBox checkBox = helper.getView(R.id.cb_brand_select);
        checkBox.setChecked(item.isSelect());
    }
}
