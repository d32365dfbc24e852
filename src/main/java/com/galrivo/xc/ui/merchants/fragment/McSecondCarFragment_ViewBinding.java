/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the view and clears them on
 * unbind; ButterKnife.bind in the fragment locates this class by its name and returns it as the
 * Unbinder.
 */
package com.galrivo.xc.ui.merchants.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class McSecondCarFragment_ViewBinding implements Unbinder {
    private McSecondCarFragment target;

    @UiThread
    public McSecondCarFragment_ViewBinding(McSecondCarFragment target, View source) {
        this.target = target;

        // Throws when the id is missing from the layout or the view is not of the requested class;
        // the quoted text names the field in the error message.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        McSecondCarFragment target = this.target;
        // A repeated unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the fragment outlive its views without holding on to
        // them.
        target.mRecycleView = null;
        target.mSwipeRefreshLayout = null;
    }
}
