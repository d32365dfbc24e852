/*
 * Wires AddNewCarActivity to six views by id. Five of them become fields: three image buttons, the
 * list and the title bar. The three image buttons and the next button, which has no field, get
 * click listeners. Every listener calls the same onViewClicked with the tapped view. The views
 * that have listeners are also kept here so unbind can detach them. Because unbind clears target,
 * it can run only once after construction.
 */
package com.galrivo.xc.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds AddNewCarActivity's views to its fields. Clicks on iv_mc_back, iv_mv_add_car_search,
 * iv_mv_add_car_brand and tv_add_new_car_next all go to onViewClicked, so that method must tell
 * them apart by view id. unbind() undoes all of it.
 */
public class AddNewCarActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that is what makes a repeated unbind throw.
   */
  private AddNewCarActivity target;

  /**
   * This and the next three references are held only so unbind can remove the listeners, which
   * capture target.
   */
  private View ivMcBackView;

  private View ivMvAddCarSearchView;

  private View ivMvAddCarBrandView;

  private View tvAddNewCarNextView;

  @UiThread
  public AddNewCarActivity_ViewBinding(AddNewCarActivity target) {
    // Every lookup is rooted at the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewCarActivity_ViewBinding(final AddNewCarActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on iv_mc_back.
    view = Utils.findRequiredView(source, R.id.iv_mc_back, "field 'mIvMcBack' and method 'onViewClicked'");
    // castView reuses the view found above, so there is no second lookup. It throws if that view
    // is not an ImageView.
    target.mIvMcBack = Utils.castView(view, R.id.iv_mc_back, "field 'mIvMcBack'", ImageView.class);
    ivMcBackView = view;
    // The debouncing listener drops a click that comes too soon after an accepted one, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mv_add_car_search, "field 'mIvMvAddCarSearch' and method 'onViewClicked'");
    target.mIvMvAddCarSearch = Utils.castView(view, R.id.iv_mv_add_car_search, "field 'mIvMvAddCarSearch'", ImageView.class);
    ivMvAddCarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mv_add_car_brand, "field 'mIvMvAddCarBrand' and method 'onViewClicked'");
    target.mIvMvAddCarBrand = Utils.castView(view, R.id.iv_mv_add_car_brand, "field 'mIvMvAddCarBrand'", ImageView.class);
    ivMvAddCarBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are plain lookups with no listener, so unbind only nulls their fields and keeps no
    // view reference for them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTlTitleBar = Utils.findRequiredViewAsType(source, R.id.tl_title_bar, "field 'mTlTitleBar'", RelativeLayout.class);
    // tv_add_new_car_next has a click handler but no field, so this view reference is its only
    // handle.
    view = Utils.findRequiredView(source, R.id.tv_add_new_car_next, "method 'onViewClicked'");
    tvAddNewCarNextView = view;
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
    AddNewCarActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMcBack = null;
    target.mIvMvAddCarSearch = null;
    target.mIvMvAddCarBrand = null;
    target.mRecyclerView = null;
    target.mTlTitleBar = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // captured target after unbind.
    ivMcBackView.setOnClickListener(null);
    ivMcBackView = null;
    ivMvAddCarSearchView.setOnClickListener(null);
    ivMvAddCarSearchView = null;
    ivMvAddCarBrandView.setOnClickListener(null);
    ivMvAddCarBrandView = null;
    tvAddNewCarNextView.setOnClickListener(null);
    tvAddNewCarNextView = null;
  }
}
