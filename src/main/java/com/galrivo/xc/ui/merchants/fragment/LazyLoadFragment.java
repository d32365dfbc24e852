package com.galrivo.xc.ui.merchants.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrivo.xc.base.KotlinFragment;

/**
 * Fragment for pagers and hide/show tabs. After KotlinFragment's hooks, loadData runs once the view
 * exists and the fragment is first visible (user-visible hint set and not hidden), and again after
 * the view is recreated.
 */
public abstract class LazyLoadFragment extends KotlinFragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void lazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            loadData();
        }
    }

    protected abstract void loadData();
}
