/*
 * Turns a list of LocalMedia into grid cells and adds one trailing add cell unless viewOnly is
 * set. Item count and view type both come from list.size() and viewOnly, so a change to either
 * needs a notify. Taps are only forwarded. The add cell goes to the add listener, which the
 * adapter requires. Pictures and delete icons go to optional listeners, with the position read at
 * tap time.
 */
package com.galrivo.xc.ui.user.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrivo.xc.R;
import com.galrivo.xc.ui.login.LoginController;
import com.galrivo.xc.util.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One attachment group of the loan form: a grid of the picked images, each with a delete button,
 * and a "+" cell at the end that asks for more. setShowPlus(true) makes the grid view-only (no "+"
 * cell, no delete buttons). Deleting only reports the tap; the page removes the item once the
 * server has deleted the uploaded copy.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context mContext;
    /**
     * Called without a null check for the add cell, so it must not be null unless the grid is
     * always view-only.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList keeps the caller's list itself and does not notify, so the caller must call a notify
     * method after setting or changing it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private boolean viewOnly;
    private OnItemClickListener mItemClickListener;
    private onItemClickDelListener mItemClickDelListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v, List<LocalMedia> list);
    }

    public interface onItemClickDelListener {
        void onItemDelClick(int position, String mediaPath);
    }

    /**
     * The page's LoginController does the uploads and deletes; the grid itself needs nothing from
     * it.
     */
    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener,
                            LoginController loginController) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes empty, which gives one cell (the add cell) when editable and none
        // when view-only.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    /**
     * true: view only, without the "+" cell and the delete buttons.
     */
    public void setShowPlus(boolean viewOnly) {
        this.viewOnly = viewOnly;
        // Needed because the item count changes by one when the add cell appears or disappears.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemClickDelListener(onItemClickDelListener listener) {
        mItemClickDelListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: three images give four items when editable (positions 0 to 2 are pictures, 3 is
        // the add cell) and three when view-only.
        return viewOnly ? list.size() : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // In view-only mode position never reaches list.size(), so TYPE_ADD is never returned.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.drawable.plus);
            holder.mDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is shown only when the media is marked compressed and has a
        // non-empty compress path; otherwise the original path is shown.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        GlideUtils.setImageCenter(mContext, path, holder.mImg);
        holder.mDel.setVisibility(viewOnly || mItemClickDelListener == null ? View.GONE : View.VISIBLE);
        holder.mDel.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it matches the
            // list after inserts or removals. NO_POSITION, as during a pending removal, is
            // ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && mItemClickDelListener != null) {
                // Reports the original path even when the compressed one is displayed.
                mItemClickDelListener.onItemDelClick(index, list.get(index).getPath());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && mItemClickListener != null) {
                mItemClickListener.onItemClick(index, v, list);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mDel;

        ViewHolder(View view) {
            super(view);
            // Both ids must exist in item_grid_image, which serves both view types.
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }
}
