/*
 * Connects BespeakActivity's layout to its fields and click handler. The two-argument constructor
 * looks up each id under the source view and assigns the matching field. For close_img,
 * bespeak_btn and code_btn it also installs a debouncing listener that forwards to target.onClick.
 * unbind reverses all of this and can run only once.
 */
package com.galrivo.xc.ui.user.activity;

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

public class BespeakActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private BespeakActivity target;

  /**
   * Keeps the close_img view so unbind can detach its listener after the activity fields are
   * cleared.
   */
  private View view2131755267;

  private View view2131755272;

  private View view2131755271;

  @UiThread
  public BespeakActivity_ViewBinding(BespeakActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BespeakActivity_ViewBinding(final BespeakActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
    view2131755267 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one burst of
    // taps does not send several bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bespeak_btn, "field 'mBespeakBtn' and method 'onClick'");
    target.mBespeakBtn = Utils.castView(view, R.id.bespeak_btn, "field 'mBespeakBtn'", TextView.class);
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = Utils.castView(view, R.id.code_btn, "field 'mCodeBtn'", TextView.class);
    view2131755271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BespeakActivity target = this.target;
    // A second unbind throws here instead of dereferencing the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseImg = null;
    target.mPhoneEdit = null;
    target.mBespeakBtn = null;
    target.mCodeBtn = null;
    target.mCodeEdit = null;

    // Listeners are detached so the views no longer hold references back to the activity through
    // the forwarding callbacks.
    view2131755267.setOnClickListener(null);
    view2131755267 = null;
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755271.setOnClickListener(null);
    view2131755271 = null;
  }
}
