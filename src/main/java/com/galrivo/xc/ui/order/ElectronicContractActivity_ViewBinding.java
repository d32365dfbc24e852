/*
 * Connects ElectronicContractActivity's mRecycleView field to the R.id.recycleView view and
 * releases it again on unbind.
 */
package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class ElectronicContractActivity_ViewBinding implements Unbinder {
  private ElectronicContractActivity target;

  @UiThread
  public ElectronicContractActivity_ViewBinding(ElectronicContractActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicContractActivity_ViewBinding(ElectronicContractActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicContractActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
