/*
 * A drop-down popup listing six fixed sort options. Tapping one reports the choice to the hosting
 * SecondCarFragment as a one-item CarSelectEntity list plus a sort index, moves the highlight to
 * that row and calls the fragment's dissTypeWindows. The inner adapter draws the rows and colours
 * the row at its stored position differently, and setPosition moves that highlight back to the
 * first row. The dismiss listener hides the mask view that showPopupWindow stores.
 */
package com.galrivo.xc.ui.car;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.entity.CarSelectEntity;
import com.galrivo.xc.entity.CarTypeEntity;
import com.galrivo.xc.util.BaseAdapterHelper;
import com.galrivo.xc.util.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSortPop extends PopupWindow{
    LayoutInflater mInflater;

    BaseActivity mActivity;
    View mView;
    ListView mListView;
    View rlMask;

    interface OnSumbitClick{
        void submit(List<CarSelectEntity> list);
    }

    MyAdapter mAdapter;

    /**
     * Filled once in the constructor and handed to the adapter. The click handler reads titles and
     * ids from it by row index, so its order is the on-screen order.
     */
    List<CarTypeEntity> mList = new ArrayList<>();
    private OnSumbitClick mOnSumbitClick;

    /**
     * Sets up a full-width, content-height, focusable popup. It then fills mList with the six
     * options in display order, each with a title, an icon resource and id 1.
     */
    public CarSortPop(SecondCarFragment fragment) {
        this.mActivity = fragment.getBaseActivity();

        mInflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        assert mInflater != null;
        mView = mInflater.inflate(R.layout.layout_pupop_car_sort, null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(() -> {
            fragment.dissTypeWindows();
            rlMask.setVisibility(View.GONE);
        });

        mList.clear();
        CarTypeEntity entity1 = new CarTypeEntity();
        entity1.title = "综合排序";
        entity1.id = "1";
        entity1.res = R.drawable.icon_car_1;
        CarTypeEntity entity2 = new CarTypeEntity();
        entity2.title = "车龄最短";
        entity2.id = "1";
        entity2.res = R.drawable.icon_car_2;
        CarTypeEntity entity3 = new CarTypeEntity();
        entity3.title = "里程最少";
        entity3.id = "1";
        entity3.res = R.drawable.icon_car_3;
        CarTypeEntity entity4 = new CarTypeEntity();
        entity4.title = "首付最低";
        entity4.id = "1";
        entity4.res = R.drawable.icon_car_4;
        CarTypeEntity entity5 = new CarTypeEntity();
        entity5.title = "月供最低";
        entity5.id = "1";
        entity5.res = R.drawable.icon_car_5;
        CarTypeEntity entity6 = new CarTypeEntity();
        entity6.title = "全款最低";
        entity6.id = "1";
        entity6.res = R.drawable.icon_car_6;

        mList.add(entity1);
        mList.add(entity2);
        mList.add(entity3);
        mList.add(entity4);
        mList.add(entity5);
        mList.add(entity6);

        initView(mView,fragment);
    }

    private void initView(View view, SecondCarFragment fragment) {
        mListView = view.findViewById(R.id.listView);
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        // Row i becomes one entity carrying that row's title and id. The fragment gets i-1 as the
        // sort value, so the first row passes -1 and the sixth passes 4.
        mListView.setOnItemClickListener((adapterView, view1, i, l) -> {
            List<CarSelectEntity> list = new ArrayList<>();
            CarSelectEntity entity = new CarSelectEntity();
            entity.name = mList.get(i).title;
            entity.id = mList.get(i).id;
            list.add(entity);

            fragment.setSrot(i-1);
            fragment.setSortList(list);

            // The highlight follows the tapped row. notifyDataSetChanged makes the list redraw, so
            // convert recolours the visible rows.
            mAdapter.setPostition(i);
            mAdapter.notifyDataSetChanged();

            fragment.dissTypeWindows();
        });
    }

    /**
     * Moves the highlight back to the first row without calling the fragment.
     */
    public void setPosition(){
        mAdapter.setPostition(0);
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("Range")
    public void showPopupWindow(View llMain, View rlMask) {
        this.rlMask = rlMask;
        llMain.setAlpha(255);
        showAsDropDown(llMain);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_sku);
        rlMask.startAnimation(animation);
        rlMask.setVisibility(View.VISIBLE);
    }

    public void setOnSumbitClick(OnSumbitClick onSumbitClick){
        mOnSumbitClick = onSumbitClick;
    }

    /**
     * Row adapter over mList using the item_sort layout. mInt holds the highlighted position and
     * starts at the first row.
     */
    class MyAdapter extends QuickAdapter<CarTypeEntity>{
        int mInt = 0;
        public MyAdapter() {
            super(CarSortPop.this.mActivity,R.layout.item_sort,CarSortPop.this.mList);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, CarTypeEntity item, int position) {
            TextView textView = helper.getView(R.id.tv_name);
            textView.setText(item.title);
            if (position == mInt){
                textView.setTextColor(ContextCompat.getColor(CarSortPop.this.mActivity, R.color.main_grayff33));
            } else {
                textView.setTextColor(ContextCompat.getColor(CarSortPop.this.mActivity, R.color.main_grayff99));
            }
        }
        private void setPostition(int i){
            mInt = i;
        }
    }
}
