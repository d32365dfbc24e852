/*
 * Binds the views of an InputNewPwdFragment layout to that fragment's fields and sends taps on the
 * close image and the continue button to its onViewClicked method. The constructor looks up each
 * view by id under the source view and casts it where a typed field needs it. It keeps the two
 * clickable views in its own fields so unbind can remove their listeners later. unbind clears all
 * of this, and the target reference shows whether the binding is still live.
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

public class InputNewPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private InputNewPwdFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131755267;

  private View view2131756223;

  @UiThread
  public InputNewPwdFragment_ViewBinding(final InputNewPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if close_img is absent from source, with the description
    // string in the error, so a wrong layout shows up here and not later as a null field.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one through doClick.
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
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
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
    InputNewPwdFragment target = this.target;
    // A second unbind throws instead of silently nulling fields that may already belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;
    target.mTitleText = null;
    target.mFlTitle = null;
    target.mTvTips = null;
    target.mEtPwd = null;
    target.mLlInfo = null;
    target.mBtnContinue = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the target fragment.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131756223.setOnClickListener(null);
    view2131756223 = null;
  }
}
