package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.xw.repo.XEditText;

/**
 * Connects InputPhoneFragment's layout to its bound fields and sends taps on four views to its
 * onViewClicked: the close image, the password-login button, the quick-login button and the
 * forgot-password text. The fragment's switch on view id then picks the action. The constructor
 * resolves every view from the source root and fails at once if an id is missing or has the wrong
 * type. It keeps the four clickable views so unbind can detach their listeners. The fragment calls
 * unbind from onDestroyView, and it binds again on each onCreateView, so each instance of this
 * class is unbound at most once.
 */
public class InputPhoneFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks this binding as already cleared; unbind checks it before anything else.
   */
  private InputPhoneFragment target;

  /**
   * Stored only so unbind can clear this view's click listener; it is never read anywhere else.
   */
  private View view2131755267;

  private View view2131756229;

  private View view2131756242;

  private View view2131756241;

  @UiThread
  public InputPhoneFragment_ViewBinding(final InputPhoneFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message when close_img is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    // Each clickable view gets its own debouncing listener, but all four forward to the same
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    // The cast is checked against XEditText, so a layout that puts a plain EditText at this id
    // fails here with the field name in the error.
    target.mXetPwdLoginPhone = Utils.findRequiredViewAsType(source, R.id.xet_pwd_login_phone, "field 'mXetPwdLoginPhone'", XEditText.class);
    target.mIvLoginSafe = Utils.findRequiredViewAsType(source, R.id.iv_login_safe, "field 'mIvLoginSafe'", ImageView.class);
    target.mEtPwdLoginCode = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_code, "field 'mEtPwdLoginCode'", EditText.class);
    target.mCbPwdImg = Utils.findRequiredViewAsType(source, R.id.cb_pwd_img, "field 'mCbPwdImg'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'mBtnPwdLogin' and method 'onViewClicked'");
    target.mBtnPwdLogin = Utils.castView(view, R.id.btn_pwd_login, "field 'mBtnPwdLogin'", Button.class);
    view2131756229 = view;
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
    // The forgot-password text has no field in the fragment, only the click handler, so it is
    // looked up without a cast and kept just for its listener.
    view = Utils.findRequiredView(source, R.id.tv_pwd_find_pwd, "method 'onViewClicked'");
    view2131756241 = view;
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
    InputPhoneFragment target = this.target;
    // The guard makes a double unbind fail loudly and does not null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after its view hierarchy is destroyed.
    target.mCloseImg = null;
    target.mTitleText = null;
    target.mFlTitle = null;
    target.mXetPwdLoginPhone = null;
    target.mIvLoginSafe = null;
    target.mEtPwdLoginCode = null;
    target.mCbPwdImg = null;
    target.mBtnPwdLogin = null;
    target.mBtnQuickLogin = null;

    // The listeners are removed in the same order the constructor set them, one per stored view.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131756229.setOnClickListener(null);
    view2131756229 = null;
    view2131756242.setOnClickListener(null);
    view2131756242 = null;
    view2131756241.setOnClickListener(null);
    view2131756241 = null;
  }
}
