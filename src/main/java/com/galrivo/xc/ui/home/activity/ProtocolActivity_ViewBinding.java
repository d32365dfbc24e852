package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Binds ProtocolActivity's views to its fields. Clicks on close_img, code_btn and protocol_btn all
 * go to onClick, so that method must tell them apart by view id. unbind() undoes all of it.
 */
public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View closeImgView;

  private View codeBtnView;

  private View protocolBtnView;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on close_img.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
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
    ProtocolActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mCodeBtn = null;
    target.mProtocolBtn = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    protocolBtnView.setOnClickListener(null);
    protocolBtnView = null;
  }
}
