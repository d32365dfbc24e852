package com.galrivo.xc.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galrivo.xc.R;

/**
 * Load-more footer for the car lists: a spinner with "loading", a "tap to retry" row and an
 * "no more" row, all in view_load_more.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
