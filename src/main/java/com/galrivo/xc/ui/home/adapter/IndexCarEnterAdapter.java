/*
 * List adapter for a grid of entry cells built from IndexEnterEntity items, each showing an image
 * and a name. getView inflates or reuses one layout through a MyViewHolder kept in the view's tag,
 * fills it, and sizes the cell to a quarter of the screen width. It then adjusts the cell
 * according to getItemViewType, which maps an item type of 0 to TYPE_BRAND and any other value to
 * TYPE_PRICE. The constructor keeps a reference to the caller's list rather than a copy, so
 * addAllRefresh and getList work on that same list.
 */
package com.galrivo.xc.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.home.entity.IndexEnterEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexCarEnterAdapter extends BaseAdapter {
    public static final int TYPE_BRAND = 0;
    public static final int TYPE_PRICE = 1;
    Context mContext;
    /**
     * Written at the start of each getView call and read later in that same call, so it only ever
     * holds the type of the row currently being bound.
     */
    private int currentType;
    List<IndexEnterEntity> mList;
    private LayoutInflater mInflater;

    public IndexCarEnterAdapter(Context mContext, ArrayList<IndexEnterEntity> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getViewTypeCount() {
        // Two matches the two values getItemViewType can return, 0 and 1; the framework requires
        // every returned view type to be below this count.
        return 2;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentType = getItemViewType(position);
        IndexEnterEntity indexEnterEntity = mList.get(position);
        MyViewHolder holder = null;
        // A recycled view carries its holder in the tag; a new view is inflated and its child
        // views are looked up once and stored in the holder.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.car_type_item_layout, null);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.item_car_txt);
            holder.mLayout = (LinearLayout) convertView.findViewById(R.id.carLayout);
            holder.mIvImg = (ImageView) convertView.findViewById(R.id.item_car_icon);
            holder.ll_car_type = (LinearLayout) convertView.findViewById(R.id.ll_car_type);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        GlideUtils.setImageCenterInside(mContext, indexEnterEntity.getImgURL(), holder.mIvImg);
        holder.mTvTitle.setText(indexEnterEntity.getName());
        // Example: on a 1080 px wide screen, if dip2px(32) returns 96, w is 1080 / 4 − 96 = 174
        // px.
        int w = ScreenUtils.getScreenWidth(mContext) / 4 - CommUtil.dip2px(mContext, 32);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.mLayout.setLayoutParams(layoutParams);
        switch (currentType) {
            case TYPE_BRAND:
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Brand items keep their icon and give the title a 5dp left margin.
                ll.setMargins(CommUtil.dip2px(mContext, 5), 0, 0, 0);
                holder.mTvTitle.setLayoutParams(ll);
                break;
            case TYPE_PRICE:
                // Price items hide the icon and give the title fresh wrap-content params, which
                // carry no margin.
                holder.mIvImg.setVisibility(View.GONE);
                holder.mTvTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int i) {
        // Only a type of exactly 0 is treated as a brand item; every other value is rendered as a
        // price item.
        int productType = mList.get(i).getType();
        if (productType == 0) {
            return TYPE_BRAND;
        }
        return TYPE_PRICE;
    }

    public List<IndexEnterEntity> getList() {
        return mList;
    }

    class MyViewHolder {
        TextView mTvTitle;
        ImageView mIvImg;
        LinearLayout mLayout;
        LinearLayout ll_car_type;
    }

    /**
     * Appends to the held list and redraws; an empty argument adds nothing, but the redraw still
     * happens.
     */
    public void addAllRefresh(List<IndexEnterEntity> allItem) {
        mList.addAll(allItem);
        notifyDataSetChanged();
    }
}
