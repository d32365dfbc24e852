package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds CarConfigureActivity's views to its fields. Clicks on bespeak_btn, call_btn and phone_btn
 * all go to onClick, so that method must tell them apart by view id. unbind() undoes all of it.
 */
public class CarConfigureActivity_ViewBinding implements Unbinder {
  private CarConfigureActivity target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View bespeakBtnView;

  private View callBtnView;

  private View phoneBtnView;

  @UiThread
  public CarConfigureActivity_ViewBinding(CarConfigureActivity target) {
    // The window's decor view is the root for all lookups, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConfigureActivity_ViewBinding(final CarConfigureActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another class throws here, with the quoted field name in the
    // message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.configure_web, "field 'mWebView'", WebView.class);
    // bespeak_btn has a click handler but no field, so this view reference is its only handle.
    view = Utils.findRequiredView(source, R.id.bespeak_btn, "method 'onClick'");
    bespeakBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "method 'onClick'");
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_btn, "method 'onClick'");
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConfigureActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    bespeakBtnView.setOnClickListener(null);
    bespeakBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
  }
}
