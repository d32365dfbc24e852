/*
 * Implements butterknife's Unbinder for McPlanActivity: the constructor finds the title, list,
 * next and swipe views by id and stores them in the activity's fields, and unbind sets those
 * fields back to null.
 */
package com.galrivo.xc.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class McPlanActivity_ViewBinding implements Unbinder {
  private McPlanActivity target;

  @UiThread
  public McPlanActivity_ViewBinding(McPlanActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McPlanActivity_ViewBinding(McPlanActivity target, View source) {
    this.target = target;

    target.mTvMcPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_mc_plan_title, "field 'mTvMcPlanTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McPlanActivity target = this.target;
    // A second unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMcPlanTitle = null;
    target.mRecycleView = null;
    target.mTvNext = null;
    target.mSwipeRefreshLayout = null;
  }
}
