package com.galrivo.xc.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds AppointmentActivity's views to its fields. Clicks on ll_base_appment and ll_detial_appment
 * both go to onViewClicked, so that method must tell them apart by view id. unbind() undoes all of
 * it.
 */
public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View llBaseAppmentView;

  private View llDetialAppmentView;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // The window's decor view is the root for all lookups, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    // mViewLine1 is declared as a plain View, so findRequiredView needs no cast.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on ll_base_appment.
    view = Utils.findRequiredView(source, R.id.ll_base_appment, "field 'mLlBaseAppment' and method 'onViewClicked'");
    target.mLlBaseAppment = Utils.castView(view, R.id.ll_base_appment, "field 'mLlBaseAppment'", LinearLayout.class);
    llBaseAppmentView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'mTvText2'", TextView.class);
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    view = Utils.findRequiredView(source, R.id.ll_detial_appment, "field 'mLlDetialAppment' and method 'onViewClicked'");
    target.mLlDetialAppment = Utils.castView(view, R.id.ll_detial_appment, "field 'mLlDetialAppment'", LinearLayout.class);
    llDetialAppmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText1 = null;
    target.mViewLine1 = null;
    target.mLlBaseAppment = null;
    target.mTvText2 = null;
    target.mViewLine2 = null;
    target.mLlDetialAppment = null;
    target.mViewPager = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    llBaseAppmentView.setOnClickListener(null);
    llBaseAppmentView = null;
    llDetialAppmentView.setOnClickListener(null);
    llDetialAppmentView = null;
  }
}
