/*
 * Ties InputPhoneLoginFragment's layout to its view fields and forwards taps on three views to its
 * onViewClicked: the close image, the tvFotpwd text and the continue button. The constructor
 * resolves each view under the source root, casts it to the field's type, and fails at once when
 * an id is missing or mismatched. It keeps the three clickable views so their listeners can be
 * removed later. unbind nulls the fragment's fields and those listeners, and it can run only once
 * per instance.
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

public class InputPhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the live flag: unbind nulls it first, and a later unbind finds null and throws.
   */
  private InputPhoneLoginFragment target;

  /**
   * Held only for unbind, which clears this view's listener.
   */
  private View view2131755267;

  private View view2131756243;

  private View view2131756223;

  @UiThread
  public InputPhoneLoginFragment_ViewBinding(final InputPhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    // Looking the view up once and then casting it lets the same reference serve the field, the
    // listener and the stored copy.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // tvFotpwd is both a typed field and a click source, so it is cast to TextView and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tvFotpwd, "field 'mTvFotpwd' and method 'onViewClicked'");
    target.mTvFotpwd = Utils.castView(view, R.id.tvFotpwd, "field 'mTvFotpwd'", TextView.class);
    view2131756243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    // If btn_continue is missing, construction stops here with an error, after the fields above
    // have already been set.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onViewClicked'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    view2131756223 = view;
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
    InputPhoneLoginFragment target = this.target;
    // Throws IllegalStateException on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment without view references once its view is gone.
    target.mCloseImg = null;
    target.mTitleText = null;
    target.mFlTitle = null;
    target.mTvTips = null;
    target.mEtPwd = null;
    target.mTvFotpwd = null;
    target.mLlInfo = null;
    target.mBtnContinue = null;

    // Each stored view loses its listener and is then nulled, so this binding drops every link to
    // the old views.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131756243.setOnClickListener(null);
    view2131756243 = null;
    view2131756223.setOnClickListener(null);
    view2131756223 = null;
  }
}
