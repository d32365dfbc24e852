/*
 * Connects CouponsCenterActivity to a RecyclerView and a SwipeRefreshLayout by id. Both lookups
 * are required, so construction fails if the layout lacks either id or holds another view type
 * there.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Looks up CouponsCenterActivity's two views from the decor view or a given root and assigns them.
 * unbind() sets them back to null.
 */
public class CouponsCenterActivity_ViewBinding implements Unbinder {
  private CouponsCenterActivity target;

  @UiThread
  public CouponsCenterActivity_ViewBinding(CouponsCenterActivity target) {
    // The one-argument form roots every lookup at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsCenterActivity_ViewBinding(CouponsCenterActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlSwipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsCenterActivity target = this.target;
    // target also records whether the bindings are live: it is cleared on the first call, so a
    // second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
  }
}
