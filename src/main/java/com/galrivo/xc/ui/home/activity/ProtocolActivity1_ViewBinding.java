package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds ProtocolActivity1's views to its fields. Clicks on close_img, code_btn and protocol_btn
 * all go to the activity's single onClick, so that method must tell them apart by view id.
 */
public class ProtocolActivity1_ViewBinding implements Unbinder {
  private ProtocolActivity1 target;

  private View closeImgView;

  private View codeBtnView;

  private View protocolBtnView;

  @UiThread
  public ProtocolActivity1_ViewBinding(ProtocolActivity1 target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity1_ViewBinding(final ProtocolActivity1 target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTitleLay = Utils.findRequiredViewAsType(source, R.id.title_lay, "field 'mTitleLay'", FrameLayout.class);
    // findRequiredView throws if close_img is absent from source. The view is kept so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.code_btn, "field 'mCodeBtn'", TextView.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_btn, "field 'mProtocolBtn' and method 'onClick'");
    target.mProtocolBtn = Utils.castView(view, R.id.protocol_btn, "field 'mProtocolBtn'", TextView.class);
    protocolBtnView = view;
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
    ProtocolActivity1 target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mTitleLay = null;
    target.mCloseImg = null;
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mCodeBtn = null;
    target.mProtocolBtn = null;

    // Each listener holds the target, so clearing them lets the activity be collected.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    protocolBtnView.setOnClickListener(null);
    protocolBtnView = null;
  }
}
