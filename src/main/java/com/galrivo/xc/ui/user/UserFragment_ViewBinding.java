/*
 * Wires UserFragment's layout into the fragment. The constructor looks up each view under the
 * given root and stores twelve of them in the fragment's fields. It also puts a debouncing click
 * listener on fourteen views, and each listener passes the clicked view to target.onClick. Each
 * clickable view is also kept in a field of this binder, so unbind() can remove its listener after
 * it nulls the fragment's fields. A failed lookup or cast throws from the constructor, and every
 * field assigned before that point stays set.
 */
package com.galrivo.xc.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.galrivo.xc.widget.CircleImageView;

/**
 * Binds UserFragment's views to its fields. Clicks on all 14 listed views go to onClick, so that
 * method must tell them apart by view id. unbind() undoes all of it.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings are gone, and unbind
   * checks this first.
   */
  private UserFragment target;

  /**
   * Each of these fourteen fields holds one clickable view so unbind can detach its listener. The
   * seven from tvUserBiddingView onward are the only reference to their view anywhere in this
   * binding.
   */
  private View userIcomView;

  private View settimgImgView;

  private View aboutLayView;

  private View questionLayView;

  private View layoutNoLoginView;

  private View llMyMerchantsView;

  private View llMyCouponsView;

  private View tvUserBiddingView;

  private View tvOrderCancelView;

  private View llMyAppointmentView;

  private View llMyShareView;

  private View llMyCollentionView;

  private View customLayView;

  private View ivUserScanView;

  /**
   * Unlike the activity bindings, there is no constructor that takes only the target, because a
   * fragment has no window decor view. The caller must pass the inflated root as source.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on user_icom.
    view = Utils.findRequiredView(source, R.id.user_icom, "field 'mUserIcom' and method 'onClick'");
    // castView checks the found view against CircleImageView and throws with the field name on a
    // mismatch, so no listener is attached to a view of the wrong type.
    target.mUserIcom = Utils.castView(view, R.id.user_icom, "field 'mUserIcom'", CircleImageView.class);
    userIcomView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onClick receives user_icom here and can branch on its
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settimg_img, "field 'mSettimgImg' and method 'onClick'");
    target.mSettimgImg = Utils.castView(view, R.id.settimg_img, "field 'mSettimgImg'", TextView.class);
    settimgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mViewBar is declared as a plain View, so findRequiredView needs no cast.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar_car, "field 'mViewBar'");
    // These fields only display data. Each is looked up and cast in one step and gets no listener.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_lay, "field 'mAboutLay' and method 'onClick'");
    target.mAboutLay = Utils.castView(view, R.id.about_lay, "field 'mAboutLay'", TextView.class);
    aboutLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_lay, "field 'mQuestionLay' and method 'onClick'");
    target.mQuestionLay = Utils.castView(view, R.id.question_lay, "field 'mQuestionLay'", TextView.class);
    questionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_login, "field 'mLayoutNoLogin' and method 'onClick'");
    // layout_no_login is the only LinearLayout among the clickable views that have fields. Apart
    // from the CircleImageView mUserIcom, the others are cast to TextView.
    target.mLayoutNoLogin = Utils.castView(view, R.id.layout_no_login, "field 'mLayoutNoLogin'", LinearLayout.class);
    layoutNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutLoginSuccess = Utils.findRequiredViewAsType(source, R.id.layout_login_success, "field 'mLayoutLoginSuccess'", LinearLayout.class);
    // The field name does not follow the id here. ll_my_merchants is cast to TextView and stored
    // in mTvMerchants, so the layout must declare it as a TextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.ll_my_merchants, "field 'mTvMerchants' and method 'onClick'");
    target.mTvMerchants = Utils.castView(view, R.id.ll_my_merchants, "field 'mTvMerchants'", TextView.class);
    llMyMerchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mUserYuYue gets no listener. Only its field is assigned.
    target.mUserYuYue = Utils.findRequiredViewAsType(source, R.id.user_yu_yue, "field 'mUserYuYue'", LinearLayout.class);
    // The @OnClick lists this id by its value 2131756099 (pinned in public.xml), so the field's
    // lookup also serves the click binding.
    view = Utils.findRequiredView(source, R.id.ll_my_coupons, "field 'mTvMyCoupons' and method 'onClick'");
    target.mTvMyCoupons = Utils.castView(view, R.id.ll_my_coupons, "field 'mTvMyCoupons'", TextView.class);
    llMyCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_user_bidding has a click handler but no field, so this view reference is its only handle.
    view = Utils.findRequiredView(source, R.id.tv_user_bidding, "method 'onClick'");
    // The description mentions only the method, so if tv_user_bidding is missing, the error names
    // the click binding.
    tvUserBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six click-only views follow the same pattern. Removing any of these ids from
    // the layout makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "method 'onClick'");
    tvOrderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_appointment, "method 'onClick'");
    llMyAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_share, "method 'onClick'");
    llMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collention, "method 'onClick'");
    llMyCollentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_lay, "method 'onClick'");
    customLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. Adding or removing a binding here needs a matching change in
    // unbind, which clears ivUserScanView last.
    view = Utils.findRequiredView(source, R.id.iv_user_scan, "method 'onClick'");
    ivUserScanView = view;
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
    // The local copy lets the fragment's fields be nulled through it after this.target has been
    // cleared.
    UserFragment target = this.target;
    // onDestroy calls this. target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder stops referring to the fragment before it touches any view
    // field.
    this.target = null;

    // Nulls the twelve fragment fields the constructor assigned, so fragment code that reads them
    // after unbind sees null rather than old views.
    target.mUserIcom = null;
    target.mSettimgImg = null;
    target.mViewBar = null;
    target.mUserName = null;
    target.mTvUserPhone = null;
    target.mAboutLay = null;
    target.mQuestionLay = null;
    target.mLayoutNoLogin = null;
    target.mLayoutLoginSuccess = null;
    target.mTvMerchants = null;
    target.mUserYuYue = null;
    target.mTvMyCoupons = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the fragment reachable after unbind.
    userIcomView.setOnClickListener(null);
    // Listener removal uses the binder's own view references, which also cover the seven
    // click-only views the fragment never held.
    userIcomView = null;
    settimgImgView.setOnClickListener(null);
    settimgImgView = null;
    aboutLayView.setOnClickListener(null);
    aboutLayView = null;
    questionLayView.setOnClickListener(null);
    questionLayView = null;
    layoutNoLoginView.setOnClickListener(null);
    layoutNoLoginView = null;
    llMyMerchantsView.setOnClickListener(null);
    llMyMerchantsView = null;
    llMyCouponsView.setOnClickListener(null);
    llMyCouponsView = null;
    tvUserBiddingView.setOnClickListener(null);
    tvUserBiddingView = null;
    tvOrderCancelView.setOnClickListener(null);
    tvOrderCancelView = null;
    llMyAppointmentView.setOnClickListener(null);
    llMyAppointmentView = null;
    llMyShareView.setOnClickListener(null);
    llMyShareView = null;
    llMyCollentionView.setOnClickListener(null);
    llMyCollentionView = null;
    customLayView.setOnClickListener(null);
    customLayView = null;
    ivUserScanView.setOnClickListener(null);
    // Every view reference in this binder is now null, so the instance holds no views.
    ivUserScanView = null;
  }
}
