/*
 * Butter Knife view binding for LocationStoresActivity. The constructors find the store-count text
 * view, the recycler view and the swipe-refresh layout by id under a root view and assign them to
 * the activity's fields. findRequiredViewAsType throws on a missing id or wrong type. unbind
 * clears the three fields and the saved target.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class LocationStoresActivity_ViewBinding implements Unbinder {
    private LocationStoresActivity target;

    @UiThread
    public LocationStoresActivity_ViewBinding(LocationStoresActivity target) {
        // Searches the window's decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationStoresActivity_ViewBinding(LocationStoresActivity target, View source) {
        this.target = target;
        target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlSwipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LocationStoresActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvStoreNum = null;
        target.mRecyclerView = null;
        target.mRefreshLayout=null;
    }
}
