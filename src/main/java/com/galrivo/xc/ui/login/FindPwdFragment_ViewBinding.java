/*
 * Connects FindPwdFragment's annotated fields to the views of its inflated layout, routes clicks
 * on four of them to onViewClicked, and undoes all of this in unbind. The constructor looks up
 * every view by id and stores it in the fragment's field. It also keeps the clickable views in its
 * own fields so their listeners can be removed later. unbind may be called once; a second call
 * throws.
 */
package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.xw.repo.XEditText;

public class FindPwdFragment_ViewBinding implements Unbinder {
  private FindPwdFragment target;

  /**
   * Each of these four fields keeps one clickable view only so that unbind can detach its
   * listener.
   */
  private View view2131756224;

  private View view2131755267;

  private View view2131755521;

  private View view2131756229;

  @UiThread
  public FindPwdFragment_ViewBinding(final FindPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the expected type. A layout mismatch therefore fails here at bind time rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'onViewClicked'");
    target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
    view2131756224 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run once more, so a double tap calls onViewClicked only once. All four listeners share
    // that one method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are assigned directly with a typed lookup.
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", LinearLayout.class);
    target.mXetPwdLoginPhone = Utils.findRequiredViewAsType(source, R.id.xet_pwd_login_phone, "field 'mXetPwdLoginPhone'", XEditText.class);
    target.mIvLoginCode = Utils.findRequiredViewAsType(source, R.id.iv_login_code, "field 'mIvLoginCode'", ImageView.class);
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
    target.mIvLoginSafe = Utils.findRequiredViewAsType(source, R.id.iv_login_safe, "field 'mIvLoginSafe'", ImageView.class);
    target.mEtPwdLoginCode = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_code, "field 'mEtPwdLoginCode'", EditText.class);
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
    FindPwdFragment target = this.target;
    // target is cleared before the fields, so a repeated call hits this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturnImg = null;
    target.mCloseImg = null;
    target.mFlTitle = null;
    target.mXetPwdLoginPhone = null;
    target.mIvLoginCode = null;
    target.mEtQuickLoginCode = null;
    target.mTvQuickLoginSendCode = null;
    target.mIvLoginSafe = null;
    target.mEtPwdLoginCode = null;
    target.mBtnPwdLogin = null;

    // Listeners are detached so the old views no longer call into the fragment.
    view2131756224.setOnClickListener(null);
    view2131756224 = null;
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755521.setOnClickListener(null);
    view2131755521 = null;
    view2131756229.setOnClickListener(null);
    view2131756229 = null;
  }
}
