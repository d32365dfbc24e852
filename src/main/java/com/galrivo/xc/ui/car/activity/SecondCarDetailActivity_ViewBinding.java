/*
 * Connects the second-hand car detail screen's views to the activity's fields and sends three
 * views' clicks to one handler. The constructor looks up each view by id under the source view and
 * stores it on the target activity. For car_rb, car_ll_bug and ll_colection it also attaches a
 * debounced click listener that calls target.onViewClicked. It keeps those three views in its own
 * fields so unbind can detach the listeners. unbind clears the target reference, nulls every bound
 * field and removes the listeners; a second call throws IllegalStateException.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * 二手车详情
 *
 */

public class SecondCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SecondCarDetailActivity target;

  /**
   * Views that carry click listeners are held here as well, because unbind nulls the activity's
   * fields before it removes the listeners.
   */
  private View carRbView;
  private View carLlBugView;
  private View llColectionView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set; otherwise
   * the required lookups fail.
   */
  @UiThread
  public SecondCarDetailActivity_ViewBinding(SecondCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondCarDetailActivity_ViewBinding(final SecondCarDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message thrown when the id is missing
    // or the view is of another type.
    target.mCarBannar = Utils.findRequiredViewAsType(source, R.id.cae_bannar, "field 'mCarBannar'", Banner.class);
    target.mCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'mCarTitle'", TextView.class);
    target.mTvVendorPrice = Utils.findRequiredViewAsType(source, R.id.tv_vendor_price, "field 'mTvVendorPrice'", TextView.class);
    target.mCarRecycleViewPakeage = Utils.findRequiredViewAsType(source, R.id.car_recycleView_pakeage, "field 'mCarRecycleViewPakeage'", RecyclerView.class);
    target.mCarCb = Utils.findRequiredViewAsType(source, R.id.car_cb, "field 'mCarCb'", RadioButton.class);
    // Clickable views are first found untyped, so the same reference can be cast into the field
    // and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.car_rb, "field 'mCarRb' and method 'onViewClicked'");
    target.mCarRb = Utils.castView(view, R.id.car_rb, "field 'mCarRb'", RadioButton.class);
    carRbView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so the activity has to
        // tell them apart by the view's id.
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
    // The remaining views are display-only: they are bound to fields with no listener.
    target.mRlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'mRlMask'", RelativeLayout.class);
    target.mRldetialcar = Utils.findRequiredViewAsType(source, R.id.rldetialcar, "field 'mRldetialcar'", RelativeLayout.class);
    target.mLayoutCarStore = Utils.findRequiredViewAsType(source, R.id.layout_car_store, "field 'mLayoutCarStore'", LinearLayout.class);
    target.mLayoutStore = Utils.findRequiredViewAsType(source, R.id.ll_car_loaction_store, "field 'mLayoutStore'", LinearLayout.class);
    target.mTvMoreStore = Utils.findRequiredViewAsType(source, R.id.tv_car_more_store, "field 'mTvMoreStore'", TextView.class);
    target.mIvStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_car_store_img, "field 'mIvStoreImg'", ImageView.class);
    target.mTvCarStoreName = Utils.findRequiredViewAsType(source, R.id.tv_car_store_name, "field 'mTvCarStoreName'", TextView.class);
    target.mTvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_car_store_distance, "field 'mTvStoreDistance'", TextView.class);
    target.mTvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'mTvStoreAddress'", TextView.class);
    target.mTvStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_car_contact_phone, "field 'mTvStorePhone'", TextView.class);
    target.mTvSecondCarYear = Utils.findRequiredViewAsType(source, R.id.tv_second_car_year, "field 'mTvSecondCarYear'", TextView.class);
    target.mTvSecondCarKm = Utils.findRequiredViewAsType(source, R.id.tv_second_car_km, "field 'mTvSecondCarKm'", TextView.class);
    target.mTvSecondCarColor = Utils.findRequiredViewAsType(source, R.id.tv_second_car_color, "field 'mTvSecondCarColor'", TextView.class);
    target.mLayoutSecondCarTag1 = Utils.findRequiredViewAsType(source, R.id.ll_second_car_tag_1, "field 'mLayoutSecondCarTag1'", LinearLayout.class);
    target.mLayoutSecondCarTag2 = Utils.findRequiredViewAsType(source, R.id.ll_second_car_tag_2, "field 'mLayoutSecondCarTag2'", LinearLayout.class);
    target.mTvSecondCarPlateTime = Utils.findRequiredViewAsType(source, R.id.tv_second_car_plate_time, "field 'mTvSecondCarPlateTime'", TextView.class);
    target.mTvSecondCarBaseKm = Utils.findRequiredViewAsType(source, R.id.tv_second_car_base_km, "field 'mTvSecondCarBaseKm'", TextView.class);
    target.mTvSecondCarBaseColor = Utils.findRequiredViewAsType(source, R.id.tv_second_car_base_color, "field 'mTvSecondCarBaseColor'", TextView.class);
    target.mTvSecondCarArea = Utils.findRequiredViewAsType(source, R.id.tv_car_base_area, "field 'mTvSecondCarArea'", TextView.class);
    target.mTvSecondCarPaifang = Utils.findRequiredViewAsType(source, R.id.tv_car_paifang, "field 'mTvSecondCarPaifang'", TextView.class);
    target.mTvSecondCarBiansuxiang = Utils.findRequiredViewAsType(source, R.id.tv_car_biansuxiang, "field 'mTvSecondCarBiansuxiang'", TextView.class);
    target.mTvSecondCarTime1 = Utils.findRequiredViewAsType(source, R.id.tv_car_time_1, "field 'mTvSecondCarTime1'", TextView.class);
    target.mTvSecondCarTime2 = Utils.findRequiredViewAsType(source, R.id.tv_car_time_2, "field 'mTvSecondCarTime2'", TextView.class);
    target.mTvSecondCarTime3 = Utils.findRequiredViewAsType(source, R.id.tv_car_time_3, "field 'mTvSecondCarTime3'", TextView.class);
    target.mTvSecondCarGuohuType = Utils.findRequiredViewAsType(source, R.id.tv_car_guohu_type, "field 'mTvSecondCarGuohuType'", TextView.class);
    target.mRecyclerViewPhone = Utils.findRequiredViewAsType(source, R.id.recycleView_phone, "field 'mRecyclerViewPhone'", RecyclerView.class);
    target.mLayoutCarPakeage = Utils.findRequiredViewAsType(source, R.id.ll_second_car_pakeage, "field 'mLayoutCarPakeage'", LinearLayout.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mLayoutImg = Utils.findRequiredViewAsType(source, R.id.layout_car_img, "field 'mLayoutImg'", LinearLayout.class);
    // ll_colection has no field on the activity, only the click handler, so llColectionView is the
    // only reference kept to it here.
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
    SecondCarDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a later call reaches the guard above.
    this.target = null;

    target.mCarBannar = null;
    target.mCarTitle = null;
    target.mTvVendorPrice = null;
    target.mCarRecycleViewPakeage = null;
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
    target.mTvSecondCarYear = null;
    target.mTvSecondCarKm = null;
    target.mTvSecondCarColor = null;
    target.mLayoutSecondCarTag1 = null;
    target.mLayoutSecondCarTag2 = null;
    target.mTvSecondCarPlateTime = null;
    target.mTvSecondCarBaseKm = null;
    target.mTvSecondCarBaseColor = null;
    target.mTvSecondCarArea = null;
    target.mTvSecondCarPaifang = null;
    target.mTvSecondCarBiansuxiang = null;
    target.mTvSecondCarTime1 = null;
    target.mTvSecondCarTime2 = null;
    target.mTvSecondCarTime3 = null;
    target.mTvSecondCarGuohuType = null;
    target.mRecyclerViewPhone = null;
    target.mLayoutCarPakeage = null;
    target.mTvShare = null;
    target.mLayoutImg = null;

    // Listeners are removed through the fields kept here, since the activity's own references were
    // nulled above.
    carRbView.setOnClickListener(null);
    carRbView = null;
    carLlBugView.setOnClickListener(null);
    carLlBugView = null;
    llColectionView.setOnClickListener(null);
    llColectionView = null;
  }
}
