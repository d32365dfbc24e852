/*
 * Looks up the views of a CarDetailActivity layout, stores them in the activity's fields, and
 * routes clicks on three of them to the activity's single onViewClicked handler. The constructor
 * does all lookups and listener wiring at once. unbind reverses it by nulling the activity's
 * fields and detaching the listeners. The constructor must run before unbind, and unbind may
 * succeed only once. A second call throws because the target reference is already gone.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.youth.banner.Banner;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private CarDetailActivity target;

  /**
   * Kept separately from the activity's fields so unbind can still reach the view to remove its
   * click listener after those fields are nulled.
   */
  private View carRbView;

  private View carLlBugView;

  /**
   * Unlike the other two saved views, this one has no matching activity field, so this reference
   * is the only handle unbind has for detaching its listener.
   */
  private View llColectionView;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mCarBannar = Utils.findRequiredViewAsType(source, R.id.car_bannar, "field 'mCarBannar'", Banner.class);
    target.mCarTitle = Utils.findRequiredViewAsType(source, R.id.car_title, "field 'mCarTitle'", TextView.class);
    target.mTvVendorPrice = Utils.findRequiredViewAsType(source, R.id.tv_vendor_price, "field 'mTvVendorPrice'", TextView.class);
    target.mTvPakeageBaoxian = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_baoxian, "field 'mTvPakeageBaoxian'", TextView.class);
    target.mTvPakeageGongli = Utils.findRequiredViewAsType(source, R.id.tv_pakeage_gongli, "field 'mTvPakeageGongli'", TextView.class);
    target.mCarRecycleViewPakeage = Utils.findRequiredViewAsType(source, R.id.car_recycleView_pakeage, "field 'mCarRecycleViewPakeage'", RecyclerView.class);
    target.mLlCarPakeageAddress = Utils.findRequiredViewAsType(source, R.id.ll_car_pakeage_address, "field 'mLlCarPakeageAddress'", LinearLayout.class);
    target.mCarRecycleViewPoint = Utils.findRequiredViewAsType(source, R.id.car_recycleView_point, "field 'mCarRecycleViewPoint'", RecyclerView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.car_point_tv, "field 'mTvPoint'", TextView.class);
    target.mCarCb = Utils.findRequiredViewAsType(source, R.id.car_cb, "field 'mCarCb'", RadioButton.class);
    // Found as a plain View first because the same view is both cast into the activity field and
    // kept in carRbView for listener removal.
    view = Utils.findRequiredView(source, R.id.car_rb, "field 'mCarRb' and method 'onViewClicked'");
    target.mCarRb = Utils.castView(view, R.id.car_rb, "field 'mCarRb'", RadioButton.class);
    carRbView = view;
    // All three listeners call the same onViewClicked, which must tell the views apart by the View
    // argument passed to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvImmediatelyBuy = Utils.findRequiredViewAsType(source, R.id.tv_immediately_buy, "field 'mTvImmediatelyBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_ll_bug, "field 'mCarLlBug' and method 'onViewClicked'");
    target.mCarLlBug = Utils.castView(view, R.id.car_ll_bug, "field 'mCarLlBug'", LinearLayout.class);
    carLlBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings resume here; their order does not matter since none depends on another.
    target.mRlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'mRlMask'", RelativeLayout.class);
    target.mRldetialcar = Utils.findRequiredViewAsType(source, R.id.rldetialcar, "field 'mRldetialcar'", RelativeLayout.class);
    target.mLayoutCarStore = Utils.findRequiredViewAsType(source, R.id.layout_car_store, "field 'mLayoutCarStore'", LinearLayout.class);
    target.mLayoutStore = Utils.findRequiredViewAsType(source, R.id.ll_car_loaction_store, "field 'mLayoutStore'", LinearLayout.class);
    target.mTvMoreStore = Utils.findRequiredViewAsType(source, R.id.tv_car_more_store, "field 'mTvMoreStore'", TextView.class);
    target.mIvStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'mIvStoreImg'", ImageView.class);
    target.mTvCarStoreName = Utils.findRequiredViewAsType(source, R.id.tv_car_store_name, "field 'mTvCarStoreName'", TextView.class);
    target.mTvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'mTvStoreDistance'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mTvStorePhone'", TextView.class);
    target.mTvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'mTvLookMore'", TextView.class);
    target.mLayoutCarType = Utils.findRequiredViewAsType(source, R.id.ll_buy_car_type, "field 'mLayoutCarType'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_colection, "method 'onViewClicked'");
    llColectionView = view;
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
    CarDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so any later unbind call fails fast at the check above.
    this.target = null;

    // Nulling these fields drops the activity's references to the views so they are not held after
    // unbinding.
    target.mCarBannar = null;
    target.mCarTitle = null;
    target.mTvVendorPrice = null;
    target.mTvPakeageBaoxian = null;
    target.mTvPakeageGongli = null;
    target.mCarRecycleViewPakeage = null;
    target.mLlCarPakeageAddress = null;
    target.mCarRecycleViewPoint = null;
    target.mTvPoint = null;
    target.mCarCb = null;
    target.mCarRb = null;
    target.mTvImmediatelyBuy = null;
    target.mCarLlBug = null;
    target.mRlMask = null;
    target.mRldetialcar = null;
    target.mLayoutCarStore = null;
    target.mLayoutStore = null;
    target.mTvMoreStore = null;
    target.mIvStoreImg = null;
    target.mTvCarStoreName = null;
    target.mTvStoreDistance = null;
    target.mTvStoreAddress = null;
    target.mTvStorePhone = null;
    target.mTvLookMore = null;
    target.mLayoutCarType = null;
    target.mScrollView = null;
    target.mTvShare = null;

    // The anonymous listeners capture the final target parameter, so removing them also drops the
    // views' references back to the activity.
    carRbView.setOnClickListener(null);
    carRbView = null;
    carLlBugView.setOnClickListener(null);
    carLlBugView = null;
    llColectionView.setOnClickListener(null);
    llColectionView = null;
  }
}
