package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds UserInfoFragment's views to its fields. Clicks on close_img, tv_skip, btn_continue,
 * tv_selectBirthday and tv_selectIncome all go to onViewClicked, so that method must tell them
 * apart by view id. unbind() undoes all of it.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Listener-bearing views are kept only so unbind can detach their click listeners.
   */
  private View closeImgView;

  private View tvSkipView;

  private View btnContinueView;

  private View tvSelectBirthdayView;

  private View tvSelectIncomeView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on close_img.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener ignores extra taps that arrive right after an accepted one, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing view or one of another class throws here, with the quoted field name in the
    // message.
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onViewClicked'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectBirthday, "field 'mTvSelectBirthday' and method 'onViewClicked'");
    target.mTvSelectBirthday = Utils.castView(view, R.id.tv_selectBirthday, "field 'mTvSelectBirthday'", TextView.class);
    tvSelectBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectIncome, "field 'mTvSelectIncome' and method 'onViewClicked'");
    target.mTvSelectIncome = Utils.castView(view, R.id.tv_selectIncome, "field 'mTvSelectIncome'", TextView.class);
    tvSelectIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // onDestroyView calls this. target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;
    target.mFlTitle = null;
    target.mLlInfo = null;
    target.mTvSkip = null;
    target.mBtnContinue = null;
    target.mTvSelectBirthday = null;
    target.mTvSelectIncome = null;
    target.mTitleText = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the fragment reachable after unbind.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    tvSelectBirthdayView.setOnClickListener(null);
    tvSelectBirthdayView = null;
    tvSelectIncomeView.setOnClickListener(null);
    tvSelectIncomeView = null;
  }
}
