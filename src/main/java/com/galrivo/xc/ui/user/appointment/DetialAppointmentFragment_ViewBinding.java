/*
 * Assigns DetialAppointmentFragment's three bound views from its inflated layout, and sets them
 * back to null on unbind.
 */
package com.galrivo.xc.ui.user.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class DetialAppointmentFragment_ViewBinding implements Unbinder {
  private DetialAppointmentFragment target;

  @UiThread
  public DetialAppointmentFragment_ViewBinding(DetialAppointmentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // in the error message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLayoutMask = Utils.findRequiredViewAsType(source, R.id.rlMask1, "field 'mLayoutMask'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetialAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws; once mSwipeRefreshLayout
    // is null, the fragment's handler ignores later messages.
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutMask = null;
  }
}
