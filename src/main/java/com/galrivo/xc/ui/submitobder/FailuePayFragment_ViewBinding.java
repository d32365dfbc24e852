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
 * Binds FailuePayFragment's views to its fields. Clicks on tv_return_home, tv_check_order and
 * tv_fill_info all go to onViewClicked, so that method must tell them apart by view id. unbind()
 * undoes all of it.
 */
public class FailuePayFragment_ViewBinding implements Unbinder {
  private FailuePayFragment target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View tvReturnHomeView;

  private View tvCheckOrderView;

  private View tvFillInfoView;

  @UiThread
  public FailuePayFragment_ViewBinding(final FailuePayFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on tv_return_home.
    view = Utils.findRequiredView(source, R.id.tv_return_home, "field 'mTvReturnHome' and method 'onViewClicked'");
    target.mTvReturnHome = Utils.castView(view, R.id.tv_return_home, "field 'mTvReturnHome'", TextView.class);
    tvReturnHomeView = view;
    // The debouncing listener ignores extra taps that arrive right after an accepted one, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder' and method 'onViewClicked'");
    target.mTvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'", TextView.class);
    tvCheckOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_faile_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fill_info, "field 'mTvFillInfo' and method 'onViewClicked'");
    target.mTvFillInfo = Utils.castView(view, R.id.tv_fill_info, "field 'mTvFillInfo'", TextView.class);
    tvFillInfoView = view;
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
    FailuePayFragment target = this.target;
    // onDestroyView calls this. target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReturnHome = null;
    target.mTvCheckOrder = null;
    target.mTvTitle = null;
    target.mTvFillInfo = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the fragment reachable after unbind.
    tvReturnHomeView.setOnClickListener(null);
    tvReturnHomeView = null;
    tvCheckOrderView.setOnClickListener(null);
    tvCheckOrderView = null;
    tvFillInfoView.setOnClickListener(null);
    tvFillInfoView = null;
  }
}
