/*
 * Binds a SettingActivity's layout views to its fields and sends clicks on six of those views to
 * its single onClick method. The constructor looks up each required view under the given root,
 * casts it when a field receives it, and keeps its own reference to every clickable view. unbind
 * later nulls the activity's fields and detaches those listeners. The constructor must run first,
 * and unbind works only once: a second call finds the target cleared and throws.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.galrivo.xc.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated unbind.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The last two of them
   * have no activity field, so these references are their only handle.
   */
  private View shareLayoutView;

  private View loginOutBtnView;

  private View clearCacheView;

  private View updatePwdView;

  private View updateAppView;

  private View noLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    shareLayoutView = view;
    // Butterknife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been handled, which blocks double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only fill a field need no cast step: findRequiredViewAsType looks the view up and
    // checks its type in one call.
    target.mCacheTxt = Utils.findRequiredViewAsType(source, R.id.cache_txt, "field 'mCacheTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'mLoginOutBtn' and method 'onClick'");
    target.mLoginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'mLoginOutBtn'", TextView.class);
    loginOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserIcom = Utils.findRequiredViewAsType(source, R.id.user_icom, "field 'mUserIcom'", CircleImageView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mSettimgImg = Utils.findRequiredViewAsType(source, R.id.settimg_img, "field 'mSettimgImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mLayoutLoginSuccess = Utils.findRequiredViewAsType(source, R.id.layout_login_success, "field 'mLayoutLoginSuccess'", LinearLayout.class);
    target.mTitleBagLayout = Utils.findRequiredViewAsType(source, R.id.title_bag_layout, "field 'mTitleBagLayout'", LinearLayout.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'mToggleButton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "field 'mLlUpdatePwd' and method 'onClick'");
    target.mLlUpdatePwd = Utils.castView(view, R.id.ll_update_pwd, "field 'mLlUpdatePwd'", LinearLayout.class);
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only gets a listener and is never stored on the activity, so unbind has no field
    // to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_update_app, "method 'onClick'");
    updateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_login, "method 'onClick'");
    noLoginView = view;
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
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLayout = null;
    target.mCacheTxt = null;
    target.mLoginOutBtn = null;
    target.mUserIcom = null;
    target.mTvUserPhone = null;
    target.mSettimgImg = null;
    target.mUserName = null;
    target.mTvUserInfo = null;
    target.mLayoutLoginSuccess = null;
    target.mTitleBagLayout = null;
    target.mToggleButton = null;
    target.mClearCache = null;
    target.mTvAppVersion = null;
    target.mLlUpdatePwd = null;

    // Listeners are detached because each anonymous listener captures the activity, and a view
    // left holding one would keep the activity reachable.
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    updateAppView.setOnClickListener(null);
    updateAppView = null;
    noLoginView.setOnClickListener(null);
    noLoginView = null;
  }
}
