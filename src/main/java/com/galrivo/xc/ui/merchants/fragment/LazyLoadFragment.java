package com.galrivo.xc.ui.merchants.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.galrivo.xc.base.BaseActivity;

/**
 * Fragment for pagers and hide/show tabs. The hooks show, findView, init, setListener run in
 * onViewCreated (Kotlin subclasses do not call super.onCreateView); loadData runs once the view
 * exists and the fragment is first visible (user-visible hint set and not hidden), and again after
 * the view is recreated.
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
        findView();
        init();
        setListener();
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

    public abstract void show();

    public abstract void findView();

    public abstract void init();

    public abstract void setListener();

    protected abstract void loadData();

    /** The fragment's view; throws while there is none (its Kotlin subclasses call it). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
