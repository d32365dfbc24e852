/*
 * Shows a car's highlight entries in a RecyclerView. Each row loads an image through GlideUtils
 * and shows a description and a title, and either text view is hidden when its value is empty. The
 * adapter keeps the list passed to the constructor, and that list's size gives the number of rows.
 * Holders get their views through Butterknife.
 */
package com.galrivo.xc.ui.car.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrivo.xc.R;
import com.galrivo.xc.entity.CarDateilEntity;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;

import java.util.List;

public class CarPointAdapter extends RecyclerView.Adapter<CarPointAdapter.mViewHolder> {

    private Context mContext;
    private List<CarDateilEntity.LightspotsBean> infos;

    public CarPointAdapter(Context context, List<CarDateilEntity.LightspotsBean> infos) {
        this.mContext = context;
        this.infos = infos;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets layout params from the parent, and RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_point_item, parent, false);
         return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        GlideUtils.setImageCenter(mContext, infos.get(position).imagePath1, holder.mCarPointImg);

        // Visibility is restored before the check, because a reused holder may have been hidden
        // for an earlier item with no description.
        holder.mCarPointDsc.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(infos.get(position).descript)) {
            // The description is passed through CommUtil.ToDBC before it is shown. The title is
            // set unchanged.
            holder.mCarPointDsc.setText(CommUtil.ToDBC(infos.get(position).descript));
        } else {
            holder.mCarPointDsc.setVisibility(View.GONE);
        }
        holder.mCarPointTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(infos.get(position).title))
            holder.mCarPointTitle.setText(infos.get(position).title);
        else
            holder.mCarPointTitle.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_point_img)
        ImageView mCarPointImg;
        @BindView(R.id.car_point_title)
        TextView mCarPointTitle;
        @BindView(R.id.car_point_dsc)
        TextView mCarPointDsc;

        public mViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated
            // CarPointAdapter$mViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
