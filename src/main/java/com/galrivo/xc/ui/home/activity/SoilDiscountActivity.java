/*
 * Shows a vertical list of discount entries under a page header with a title and a share icon, and
 * ends the list with a fixed "reached the bottom" footer. The footer is built in init and attached
 * in initData, which setListener calls, so init has to run first for the footer to exist. The list
 * is filled with ten default-constructed beans, and load-more is turned off.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.SoilDiscountEntity;
import com.galrivo.xc.ui.home.adapter.SoilDiscountAdapter;
import com.galrivo.xc.util.PageHead;

import java.util.ArrayList;
import java.util.List;

// 实惠贴息
public class SoilDiscountActivity extends BaseActivity {

    @BindView(R.id.ac_img)
    ImageView mAcImg;
    @BindView(R.id.ac_recycler_view)
    RecyclerView mAcRecyclerView;
    private SoilDiscountEntity entity;

    /**
     * Inflated in init and handed to the adapter as its footer in initData.
     */
    private View footView;
    private List<SoilDiscountEntity.DataBean> infos;
    private TextView moreView;
    private SoilDiscountAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.soil_discount_activity;
    }

    @Override
    public void getExtra() {

    }

    @Override
    public void findView() {
        mPageHead = new PageHead(this, () -> {
        });
        mPageHead.setTitleText("实惠贴息");
        mPageHead.setRightImageResource(R.mipmap.share_icon);
    }

    @Override
    public void init() {
        // Inflated with a null parent, so the layout attributes on the XML root are not applied at
        // inflation time.
        footView = LayoutInflater.from(this).inflate(R.layout.home_foot_layout, null, false);
        moreView = (TextView) footView.findViewById(R.id.more_btn);
        moreView.setText("已经到底了");
        moreView.setBackgroundColor(getResources().getColor(R.color.backgroun_color));
        moreView.setTextColor(getResources().getColor(R.color.gray2));
    }

    @Override
    public void setListener() {
        // Building the list here depends on footView having already been set by init.
        initData();
    }


    private void loadData() {

    }

    private void initData() {
        infos = new ArrayList<>();

        // Adds ten beans with no fields set, so each row binds whatever defaults the entity holds.
        for (int i = 0; i < 10; i++) {
            SoilDiscountEntity.DataBean bean = new SoilDiscountEntity.DataBean();
            infos.add(bean);
        }
        adapter = new SoilDiscountAdapter(this, R.layout.soil_discount_item_layout, infos);
        adapter.addFooterView(footView);
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mAcRecyclerView.setLayoutManager(lm);
        mAcRecyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(mAcRecyclerView);
        mAcRecyclerView.setAdapter(adapter);
        // Disables load-more in every case, whatever disableLoadMoreIfNotFullPage decided just
        // above.
        adapter.setEnableLoadMore(false);
    }


}
