package com.galrivo.xc.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds McManagementActivity's views to its fields. Clicks on iv_mv_new_car_search,
 * iv_mv_new_car_plus, iv_mc_back, tv_mc_new_car_plus and tv_mc_new_car_search all go to
 * onViewClicked, so that method must tell them apart by view id. unbind() undoes all of it.
 */
public class McManagementActivity_ViewBinding implements Unbinder {
  private McManagementActivity target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View ivMvNewCarSearchView;

  private View ivMvNewCarPlusView;

  private View ivMcBackView;

  private View tvMcNewCarPlusView;

  private View tvMcNewCarSearchView;

  @UiThread
  public McManagementActivity_ViewBinding(McManagementActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McManagementActivity_ViewBinding(final McManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on iv_mv_new_car_search.
    view = Utils.findRequiredView(source, R.id.iv_mv_new_car_search, "field 'mIvMvNewCarSearch' and method 'onViewClicked'");
    target.mIvMvNewCarSearch = Utils.castView(view, R.id.iv_mv_new_car_search, "field 'mIvMvNewCarSearch'", ImageView.class);
    ivMvNewCarSearchView = view;
    // The debouncing listener ignores extra taps that arrive right after an accepted one, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mv_new_car_plus, "field 'mIvMvNewCarPlus' and method 'onViewClicked'");
    target.mIvMvNewCarPlus = Utils.castView(view, R.id.iv_mv_new_car_plus, "field 'mIvMvNewCarPlus'", ImageView.class);
    ivMvNewCarPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_mc_back has a click handler but no field, so this view reference is its only handle.
    view = Utils.findRequiredView(source, R.id.iv_mc_back, "method 'onViewClicked'");
    ivMcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mc_new_car_plus, "method 'onViewClicked'");
    tvMcNewCarPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mc_new_car_search, "method 'onViewClicked'");
    tvMcNewCarSearchView = view;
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
    McManagementActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.mTvTitle = null;
    target.mIvMvNewCarSearch = null;
    target.mIvMvNewCarPlus = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    ivMvNewCarSearchView.setOnClickListener(null);
    ivMvNewCarSearchView = null;
    ivMvNewCarPlusView.setOnClickListener(null);
    ivMvNewCarPlusView = null;
    ivMcBackView.setOnClickListener(null);
    ivMcBackView = null;
    tvMcNewCarPlusView.setOnClickListener(null);
    tvMcNewCarPlusView = null;
    tvMcNewCarSearchView.setOnClickListener(null);
    tvMcNewCarSearchView = null;
  }
}
