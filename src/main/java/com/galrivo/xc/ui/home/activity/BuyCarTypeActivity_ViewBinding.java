/*
 * Binds the car type selection activity's recycler view, refresh layout and type layout by id, and
 * clears them again on unbind. Construct it only after the activity's content view is set, because
 * each lookup is required and throws if its view is missing.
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

/**
 * @Description: 选择车型 页面初始化
 */

public class BuyCarTypeActivity_ViewBinding implements Unbinder {
  private BuyCarTypeActivity target;

  @UiThread
  public BuyCarTypeActivity_ViewBinding(BuyCarTypeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCarTypeActivity_ViewBinding(BuyCarTypeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_car_type, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srfl_car_type, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'mLayoutType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarTypeActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutType = null;
  }
}
