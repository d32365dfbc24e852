/*
 * Attaches the views of RegisterFragment's layout to its fields and sends clicks on the close
 * image and the continue button to onViewClicked. Each required view is looked up by id and cast
 * to its field's type, and a missing or mistyped view throws. The clickable views are kept in
 * private fields so unbind can remove their listeners. After unbind this binding holds no views
 * and no fragment, and a second call throws.
 */
package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Held so unbind can remove the listener from the close image; view2131756223 does the same for
   * the continue button.
   */
  private View view2131755267;

  private View view2131756223;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resend label tv_reCode is not bound here; the fragment finds it itself.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onViewClicked'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    view2131756223 = view;
    // Debounced, so a quick double tap on continue triggers only one check-and-submit.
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
    RegisterFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;
    target.mTitleText = null;
    target.mFlTitle = null;
    target.mTvTips = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mLlInfo = null;
    target.mBtnContinue = null;

    // Removing the listeners releases the anonymous classes that capture the fragment.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131756223.setOnClickListener(null);
    view2131756223 = null;
  }
}
