package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds AppointSuccessActivity's views to its fields. Clicks on tv_phone and tv_ok both go to
 * onViewClicked, so that method must tell them apart by view id. unbind() undoes all of it.
 */
public class AppointSuccessActivity_ViewBinding implements Unbinder {
  private AppointSuccessActivity target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View tvPhoneView;

  private View tvOkView;

  @UiThread
  public AppointSuccessActivity_ViewBinding(AppointSuccessActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointSuccessActivity_ViewBinding(final AppointSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on tv_phone.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointSuccessActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvOk = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
