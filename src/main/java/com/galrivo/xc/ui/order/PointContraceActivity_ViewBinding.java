/*
 * Binds the activity's image grid and next button by view id and routes button clicks to
 * onViewClicked through a debounced listener. unbind clears both fields and the listener, and may
 * be called only once.
 */
package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class PointContraceActivity_ViewBinding implements Unbinder {
  private PointContraceActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View view2131231625;

  @UiThread
  public PointContraceActivity_ViewBinding(PointContraceActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointContraceActivity_ViewBinding(final PointContraceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type, with the field named in the message.
    target.mRecycleView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'mRecycleView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_next, "field 'mTvOneNext' and method 'onViewClicked'");
    target.mTvOneNext = Utils.castView(view, R.id.tv_one_next, "field 'mTvOneNext'", TextView.class);
    view2131231625 = view;
    // The debouncing listener drops quick repeat clicks, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointContraceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView1 = null;
    target.mTvOneNext = null;

    view2131231625.setOnClickListener(null);
    view2131231625 = null;
  }
}
