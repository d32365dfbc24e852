/*
 * Feeds a list widget with one row per HomePricesEntity.DataBean, showing its name and marking
 * chosen entries with a selected text state and a green-bordered background; other entries get a
 * gray border. Rows are reused: a row is inflated only when no recycled view is passed in, and its
 * holder is stored as the view's tag so later calls skip the view lookups. setData swaps the list
 * and asks the widget to redraw.
 */
package com.galrivo.xc.ui.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.HomePricesEntity;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    private Context mContext; //上下文对象
    private List<HomePricesEntity.DataBean> data;

    public CustomAdapter(Context mContext, List<HomePricesEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * The new list replaces the old one by reference; notifyDataSetChanged makes the widget call
     * getCount and getView again.
     */
    public void setData(List<HomePricesEntity.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //显示多少条数据
    @Override
    public int getCount() {
        // A null list throws here; an empty list simply shows no rows.
        return data.size();
    }

    //条目数据
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    //条目id
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when the list is reordered.
        return position;
    }

    //创建条目视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //利用缓存机制,提升性能
        MyViewHodler mHodler;
        if (convertView == null) {
            //加载layout布局文件
            convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_item, null, false);
            mHodler = new MyViewHodler(convertView);
            // The tag is what lets the else branch recover the holder from a recycled view without
            // new lookups.
            convertView.setTag(mHodler);
        } else {
            mHodler = (MyViewHodler) convertView.getTag();
        }
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        mHodler.txt.setText(data.get(position).getName() + "");
        mHodler.txt.setSelected(data.get(position).isChoose());
        // Both branches set a background, so a recycled row never keeps the previous entry's
        // border.
        if (data.get(position).isChoose()) {
            mHodler.mItemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.green_stroke_white_solid_shape));
        } else {
            mHodler.mItemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.gray_stroke_white_solid_shape));
        }
        return convertView;
    }
    class MyViewHodler {
        @BindView(R.id.custom_item_txt)
        TextView txt;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;

        public MyViewHodler(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
