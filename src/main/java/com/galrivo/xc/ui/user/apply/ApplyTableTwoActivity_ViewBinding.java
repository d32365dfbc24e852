/*
 * Looks up the widgets of the second application-form screen inside a root view and stores them in
 * the activity's fields. It also wires six of those widgets so that a click calls the activity's
 * onViewClicked with the clicked view. The constructor does every lookup and attaches every
 * listener at once. Unbind reverses this by nulling each field it set and removing each listener.
 * The six view fields exist only so unbind can still reach the clicked views, and unbind may run
 * once per instance.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.xw.repo.XEditText;

public class ApplyTableTwoActivity_ViewBinding implements Unbinder {
  private ApplyTableTwoActivity target;

  /**
   * Holds the address view once its click listener is attached, so unbind can detach it. The five
   * view fields below do the same for the type, time, income, social-status and next views.
   */
  private View view2131230934;

  private View view2131231743;

  private View view2131231742;

  private View view2131231740;

  private View view2131231741;

  private View view2131231625;

  @UiThread
  public ApplyTableTwoActivity_ViewBinding(ApplyTableTwoActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTableTwoActivity_ViewBinding(final ApplyTableTwoActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so one lookup serves the field
    // cast, the listener and the stored reference for unbind.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.two_title, "field 'mTvTitle'", TextView.class);
    target.mEtTwoName = Utils.findRequiredViewAsType(source, R.id.et_two_name, "field 'mEtTwoName'", EditText.class);
    // Throws if the id is not found under source. The description names both the field and the
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.et_two_address, "field 'mTvTwoAddress' and method 'onViewClicked'");
    // Throws if the found view is not a TextView.
    target.mTvTwoAddress = Utils.castView(view, R.id.et_two_address, "field 'mTvTwoAddress'", TextView.class);
    view2131230934 = view;
    // The debouncing listener suppresses rapid repeat clicks. The anonymous listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTwoDetialAddress = Utils.findRequiredViewAsType(source, R.id.et_two_detial_address, "field 'mEtTwoDetialAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_two_type, "field 'mTvTwoType' and method 'onViewClicked'");
    target.mTvTwoType = Utils.castView(view, R.id.tv_two_type, "field 'mTvTwoType'", TextView.class);
    view2131231743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTwoPosition = Utils.findRequiredViewAsType(source, R.id.et_two_position, "field 'mEtTwoPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_two_time, "field 'mTvTwoTime' and method 'onViewClicked'");
    target.mTvTwoTime = Utils.castView(view, R.id.tv_two_time, "field 'mTvTwoTime'", TextView.class);
    view2131231742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTwoPhone = Utils.findRequiredViewAsType(source, R.id.et_two_phone, "field 'mEtTwoPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_two_income, "field 'mTvTwoIncome' and method 'onViewClicked'");
    target.mTvTwoIncome = Utils.castView(view, R.id.tv_two_income, "field 'mTvTwoIncome'", TextView.class);
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_social_status, "field 'mTvTwoSocialStatus' and method 'onViewClicked'");
    target.mTvTwoSocialStatus = Utils.castView(view, R.id.tv_two_social_status, "field 'mTvTwoSocialStatus'", TextView.class);
    view2131231741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button shares the same onViewClicked handler as the other five, so that method
    // receives clicks from all six and gets the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_one_next, "field 'mTvOneNext' and method 'onViewClicked'");
    target.mTvOneNext = Utils.castView(view, R.id.tv_one_next, "field 'mTvOneNext'", TextView.class);
    view2131231625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last views are only assigned to fields and get no listener.
    target.mRlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'mRlTwo'", RelativeLayout.class);
    target.mLayoutOne = Utils.findRequiredViewAsType(source, R.id.ll_contact_one, "field 'mLayoutOne'", LinearLayout.class);
    target.mLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_contact_two, "field 'mLayoutTwo'", LinearLayout.class);
    target.mLayoutThree = Utils.findRequiredViewAsType(source, R.id.ll_contact_three, "field 'mLayoutThree'", LinearLayout.class);
    target.mLayoutFout = Utils.findRequiredViewAsType(source, R.id.ll_contact_four, "field 'mLayoutFout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a second call hits the null check and
    // throws instead of clearing twice.
    ApplyTableTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtTwoName = null;
    target.mTvTwoAddress = null;
    target.mEtTwoDetialAddress = null;
    target.mTvTwoType = null;
    target.mEtTwoPosition = null;
    target.mTvTwoTime = null;
    target.mEtTwoPhone = null;
    target.mTvTwoIncome = null;
    target.mTvTwoSocialStatus = null;
    target.mTvOneNext = null;
    target.mRlTwo = null;
    target.mLayoutOne = null;
    target.mLayoutTwo = null;
    target.mLayoutThree = null;
    target.mLayoutFout = null;

    // Removing each listener drops the reference to the activity held by its anonymous listener.
    // Nulling the field then releases the view itself.
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131231743.setOnClickListener(null);
    view2131231743 = null;
    view2131231742.setOnClickListener(null);
    view2131231742 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    view2131231741.setOnClickListener(null);
    view2131231741 = null;
    view2131231625.setOnClickListener(null);
    view2131231625 = null;
  }
}
