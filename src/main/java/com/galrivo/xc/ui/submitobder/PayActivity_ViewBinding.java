package com.galrivo.xc.ui.submitobder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds PayActivity's views and sends a click on tv_pay to onViewClicked(), which takes no view
 * argument. unbind() undoes all of it.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Listener-bearing views are kept only so unbind can detach their click listeners.
   */
  private View tvPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The window's decor view is the root for all lookups, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on tv_pay.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    PayActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayTitle = null;
    target.mTvPrice = null;
    target.mTvPay = null;

    // Clearing the listener stops the view from keeping a path back to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
