package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds the two view fields of NoPayOrderActivity from one root. Every lookup is required, so a
 * missing id or a view of another type throws.
 */
public class NoPayOrderActivity_ViewBinding implements Unbinder {
  private NoPayOrderActivity target;

  @UiThread
  public NoPayOrderActivity_ViewBinding(NoPayOrderActivity target) {
    // The window's decor view is the root for all lookups, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPayOrderActivity_ViewBinding(NoPayOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_ry, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPayOrderActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
