package com.galrivo.xc.ui.user.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Looks up BaseAppointmentFragment's two views from the given root and assigns them. unbind() sets
 * them back to null.
 */
public class BaseAppointmentFragment_ViewBinding implements Unbinder {
  private BaseAppointmentFragment target;

  @UiThread
  public BaseAppointmentFragment_ViewBinding(BaseAppointmentFragment target, View source) {
    this.target = target;

    // A missing view or one of another class throws here, with the quoted field name in the
    // message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAppointmentFragment target = this.target;
    // onDestroyView calls this. target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
  }
}
