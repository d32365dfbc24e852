/*
 * Finds the tip text view and the image grid of the contract-check screen in a root view and
 * assigns them to the activity's fields. Unbind nulls both and may be called only once.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CheckContractActivity_ViewBinding implements Unbinder {
  private CheckContractActivity target;

  @UiThread
  public CheckContractActivity_ViewBinding(CheckContractActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckContractActivity_ViewBinding(CheckContractActivity target, View source) {
    this.target = target;

    target.mTvContactTips = Utils.findRequiredViewAsType(source, R.id.tv_contact_tips, "field 'mTvContactTips'", TextView.class);
    target.mRecycleView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'mRecycleView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckContractActivity target = this.target;
    // A second call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContactTips = null;
    target.mRecycleView1 = null;
  }
}
