/*
 * ButterKnife binding for MyLoanActivity. The views are found in source and stored in the
 * activity's fields, and unbind clears them again. findRequiredViewAsType throws when an id is
 * absent or refers to a view of another type.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class MyLoanActivity_ViewBinding implements Unbinder {
  private MyLoanActivity target;

  /**
   * Used when no root view is given. It binds against the window's decor view, which holds the
   * whole content.
   */
  @UiThread
  public MyLoanActivity_ViewBinding(MyLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoanActivity_ViewBinding(MyLoanActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loan_ry, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLlLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'mLlLoan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoanActivity target = this.target;
    // Clearing target makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLlLoan = null;
  }
}
