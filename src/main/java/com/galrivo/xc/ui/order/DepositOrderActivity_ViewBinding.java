/*
 * Binds DepositOrderActivity's three @BindView fields to their views by id, failing if a view is
 * missing or has the wrong type. unbind nulls those fields once.
 */
package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class DepositOrderActivity_ViewBinding implements Unbinder {
  private DepositOrderActivity target;

  @UiThread
  public DepositOrderActivity_ViewBinding(DepositOrderActivity target) {
    // This constructor searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositOrderActivity_ViewBinding(DepositOrderActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'mRlMask'", RelativeLayout.class);
    target.mRlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'mRlOrder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositOrderActivity target = this.target;
    // unbind works only once. After target is nulled, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlMask = null;
    target.mRlOrder = null;
  }
}
