/*
 * Butter Knife view binding for CarTypeActivity. The constructors look up the recycler view,
 * swipe-refresh layout and relative layout by id under a root view and store them in the
 * activity's fields. findRequiredViewAsType throws if an id is missing or has the wrong type.
 * unbind nulls those fields and the saved target.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CarTypeActivity_ViewBinding implements Unbinder {
    private CarTypeActivity target;

    @UiThread
    public CarTypeActivity_ViewBinding(CarTypeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarTypeActivity_ViewBinding(CarTypeActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_car_type, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout =Utils.findRequiredViewAsType(source,R.id.srfl_car_type,"field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLayoutType =Utils.findRequiredViewAsType(source,R.id.rl_car_type,"field 'mLayoutType'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CarTypeActivity target = this.target;
        // The first unbind nulls target, so a second call ends here with an exception instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout=null;
        target.mLayoutType=null;
    }
}
