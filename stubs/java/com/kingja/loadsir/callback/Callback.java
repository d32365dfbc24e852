// Stand-in for LoadSir: one state page (empty, error...) whose layout onCreateView names.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    private View rootView;

    protected abstract int onCreateView();

    /** The page, inflated into parent's layout params the first time it is asked for. */
    public View getRootView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
        }
        return rootView;
    }
}
