package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds CertificationActivity's views to its fields. Clicks on tv_cert_phone_code,
 * ll_cert_user_xieyi and tv_cert_next_now all go to onViewClicked, so that method must tell them
 * apart by view id. unbind() undoes all of it.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Listener-bearing views are kept only so unbind can detach their click listeners.
   */
  private View tvCertPhoneCodeView;

  private View llCertUserXieyiView;

  private View tvCertNextNowView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mEtCertStoreName = Utils.findRequiredViewAsType(source, R.id.et_cert_store_name, "field 'mEtCertStoreName'", EditText.class);
    target.mEtCertUserName = Utils.findRequiredViewAsType(source, R.id.et_cert_user_name, "field 'mEtCertUserName'", EditText.class);
    target.mEtCertUserPhone = Utils.findRequiredViewAsType(source, R.id.et_cert_user_phone, "field 'mEtCertUserPhone'", EditText.class);
    target.mEtCertPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_cert_phone_code, "field 'mEtCertPhoneCode'", EditText.class);
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on tv_cert_phone_code.
    view = Utils.findRequiredView(source, R.id.tv_cert_phone_code, "field 'mTvCertPhoneCode' and method 'onViewClicked'");
    target.mTvCertPhoneCode = Utils.castView(view, R.id.tv_cert_phone_code, "field 'mTvCertPhoneCode'", TextView.class);
    tvCertPhoneCodeView = view;
    // The debouncing listener ignores extra taps that arrive right after an accepted one, so a
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cert_user_xieyi, "field 'mLlCertUserXieyi' and method 'onViewClicked'");
    target.mLlCertUserXieyi = Utils.castView(view, R.id.ll_cert_user_xieyi, "field 'mLlCertUserXieyi'", LinearLayout.class);
    llCertUserXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cert_next_now, "field 'mTvCertNextNow' and method 'onViewClicked'");
    target.mTvCertNextNow = Utils.castView(view, R.id.tv_cert_next_now, "field 'mTvCertNextNow'", TextView.class);
    tvCertNextNowView = view;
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
    CertificationActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCertStoreName = null;
    target.mEtCertUserName = null;
    target.mEtCertUserPhone = null;
    target.mEtCertPhoneCode = null;
    target.mTvCertPhoneCode = null;
    target.mLlCertUserXieyi = null;
    target.mTvCertNextNow = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    tvCertPhoneCodeView.setOnClickListener(null);
    tvCertPhoneCodeView = null;
    llCertUserXieyiView.setOnClickListener(null);
    llCertUserXieyiView = null;
    tvCertNextNowView.setOnClickListener(null);
    tvCertNextNowView = null;
  }
}
