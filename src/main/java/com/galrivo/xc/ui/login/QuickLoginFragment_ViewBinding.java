/*
 * Attaches the views of QuickLoginFragment's layout to its fields and sends clicks from four of
 * them to onViewClicked; unbind reverses this. The constructor looks up each view by id and checks
 * it against the field's type. For clickable views it also keeps the View in a private field so
 * that unbind can remove the listener later. unbind may run only once per binding.
 */
package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.xw.repo.XEditText;

public class QuickLoginFragment_ViewBinding implements Unbinder {
  private QuickLoginFragment target;

  /**
   * Held only so unbind can detach the click listener on the close image; view2131755521,
   * view2131756242 and view2131756229 do the same for the send-code label and the two buttons.
   */
  private View view2131755267;

  private View view2131755521;

  private View view2131756242;

  private View view2131756229;

  @UiThread
  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports a type mismatch using the
    // same description.
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so a
    // double tap cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept for
    // unbinding.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mXetQuickLoginPhone = Utils.findRequiredViewAsType(source, R.id.xet_quick_login_phone, "field 'mXetQuickLoginPhone'", XEditText.class);
    target.mIvLoginSafe = Utils.findRequiredViewAsType(source, R.id.iv_login_safe, "field 'mIvLoginSafe'", ImageView.class);
    target.mEtQuickLoginCode = Utils.findRequiredViewAsType(source, R.id.et_quick_login_code, "field 'mEtQuickLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_quick_login_send_code, "field 'mTvQuickLoginSendCode' and method 'onViewClicked'");
    target.mTvQuickLoginSendCode = Utils.castView(view, R.id.tv_quick_login_send_code, "field 'mTvQuickLoginSendCode'", TextView.class);
    view2131755521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quick_login, "field 'mBtnQuickLogin' and method 'onViewClicked'");
    target.mBtnQuickLogin = Utils.castView(view, R.id.btn_quick_login, "field 'mBtnQuickLogin'", Button.class);
    view2131756242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'mBtnPwdLogin' and method 'onViewClicked'");
    target.mBtnPwdLogin = Utils.castView(view, R.id.btn_pwd_login, "field 'mBtnPwdLogin'", Button.class);
    view2131756229 = view;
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
    QuickLoginFragment target = this.target;
    // A second unbind is treated as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before clearing fields, so it no longer refers to the fragment
    // afterwards.
    this.target = null;

    target.mCloseImg = null;
    target.mTitleText = null;
    target.mFlTitle = null;
    target.mXetQuickLoginPhone = null;
    target.mIvLoginSafe = null;
    target.mEtQuickLoginCode = null;
    target.mTvQuickLoginSendCode = null;
    target.mBtnQuickLogin = null;
    target.mBtnPwdLogin = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131756242.setOnClickListener(null);
    view2131756242 = null;
    view2131756229.setOnClickListener(null);
    view2131756229 = null;
  }
}
