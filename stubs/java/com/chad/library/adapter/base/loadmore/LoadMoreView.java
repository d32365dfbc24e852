// Stand-in for BaseRecyclerViewAdapterHelper 2.x: describes the load-more footer layout and its state views.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Inflates the footer row from {@link #getLayoutId()}. */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /** Shows the loading view while a page is being requested and hides the other state views. */
    public void showState(View footer, boolean loading) {
        setVisible(footer, getLoadingViewId(), loading);
        setVisible(footer, getLoadFailViewId(), false);
        setVisible(footer, getLoadEndViewId(), false);
    }

    private static void setVisible(View footer, int id, boolean visible) {
        View view = id == 0 ? null : footer.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
