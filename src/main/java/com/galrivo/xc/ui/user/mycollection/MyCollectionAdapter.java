/*
 * Binds each favourite record to a list row and handles the row's three taps. One opens the car
 * detail page for a result, one opens the order form with the record, and one removes the
 * favourite. Removal sends the delete through the shared CollectionController and drops the row at
 * once, before the server replies.
 */
package com.galrivo.xc.ui.user.mycollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrivo.xc.R;
import com.galrivo.xc.ui.car.activity.CarDetailActivity;
import com.galrivo.xc.ui.car.activity.SecondCarDetailActivity;
import com.galrivo.xc.ui.submitobder.SubmitOrderActivity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<CollectionEntity.RecordsBean, BaseViewHolder> {
    CollectionController mCollectionController;
    /**
     * Captured at construction, so later changes to the activity's phone and token are not seen
     * here.
     */
    String phone;
    String token;

    public MyCollectionAdapter(@Nullable List<CollectionEntity.RecordsBean> data, CollectionController mCollectionController, String phone, String token) {
        super(R.layout.layout_collcetion_item, data);
        this.mCollectionController = mCollectionController;
        this.phone = phone;
        this.token = token;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionEntity.RecordsBean item) {
        // GlideUtils casts mContext to AppCompatActivity and the detail tap casts it to
        // MyCollectionActivity, so this adapter only works inside that activity.
        GlideUtils.setImageCenter(mContext,item.getFavoriteImgPath(), (ImageView) helper.getView(R.id.iv_order_img));
        helper.setText(R.id.tv_order_carName, item.getFavoriteTitle());
        // Values are shown as they are given: a down payment of 3.5 reads 首付:3.5万 and a monthly
        // payment of 2800 reads 月供:2800元.
        helper.setText(R.id.tv_order_shoufu_price, "首付:" + item.getFavoriteDownPayment() + "万");
        helper.setText(R.id.tv_order_yuegong_price, "月供:" + item.getFavoriteMonthPayment() + "元");
        helper.setText(R.id.tv_order_count, item.getFavoritePeriods() + "期");
        // Listeners are set again on every bind, so a recycled row always acts on the record it
        // currently shows.
        helper.getView(R.id.content).setOnClickListener(v -> {
            Intent intent;
            // carType 1 opens CarDetailActivity. Any other value opens SecondCarDetailActivity,
            // which reads the city; it is passed only when one is set.
            if (item.carType == 1) {
                intent = new Intent(mContext, CarDetailActivity.class);
            } else {
                intent = new Intent(mContext, SecondCarDetailActivity.class);
            }
            if (!TextUtils.isEmpty(item.favoriteCity)) {
                intent.putExtra("city", item.favoriteCity);
            }
            intent.putExtra("car_id", item.getFavoriteSkuId());
            // Request code 6 is the code MyCollectionActivity.onActivityResult checks before
            // reloading the list.
            CommUtil.startActivityForResult((MyCollectionActivity) mContext, intent, 6);
        });
        helper.getView(R.id.layout_yuyue).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SubmitOrderActivity.class);
            Bundle bundle = new Bundle();
            // The whole record is passed as a Serializable extra under the key RecordsBean.
            bundle.putSerializable("RecordsBean", item);
            intent.putExtras(bundle);
            CommUtil.startActivity((Activity) mContext, intent);
        });
        helper.getView(R.id.layout_collection).setOnClickListener(v -> {
            mCollectionController.delCollcetionCar(phone, token, item.getFavoriteSkuId());
            // The row is removed from the shared list right away; the empty state is checked
            // later, when the delete message arrives.
            remove(helper.getPosition());
        });
    }
}
