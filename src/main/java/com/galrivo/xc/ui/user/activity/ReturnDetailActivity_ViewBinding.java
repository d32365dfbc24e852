/*
 * Connects ReturnDetailActivity's radio group and its two radio buttons to their layout views, and
 * clears them again. The one-argument form searches the decor view. unbind nulls all three fields
 * and throws IllegalStateException if it runs a second time.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class ReturnDetailActivity_ViewBinding implements Unbinder {
  private ReturnDetailActivity target;

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is absent or belongs to a view of another
    // type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_return, "field 'mRadioGroup'", RadioGroup.class);
    target.mRb0 = Utils.findRequiredViewAsType(source, R.id.rb_return_0, "field 'mRb0'", RadioButton.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_return_1, "field 'mRb1'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mRadioGroup = null;
    target.mRb0 = null;
    target.mRb1 = null;
  }
}
