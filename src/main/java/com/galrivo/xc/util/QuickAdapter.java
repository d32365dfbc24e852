package com.galrivo.xc.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView adapter over a list, with one row layout; subclasses fill a row in convert.
 * A list given to the constructor is used as it is, not copied, so changes made through the
 * adapter show in the caller's list and the other way round (after notifyDataSetChanged).
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, getItem(position), position);
        return helper.getView();
    }

    public List<T> getValues() {
        return data;
    }

    public void addAll(List<T> elements) {
        data.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with elements.
     */
    public void addAllRefreash(List<T> elements) {
        if (elements != data) {
            data.clear();
            data.addAll(elements);
        }
        notifyDataSetChanged();
    }

    public void set(int index, T element) {
        data.set(index, element);
        notifyDataSetChanged();
    }

    public void remove(T element) {
        data.remove(element);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }
}
