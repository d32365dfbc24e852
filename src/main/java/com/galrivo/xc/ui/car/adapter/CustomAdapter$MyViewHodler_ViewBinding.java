/*
 * Binds a CustomAdapter row holder to its row view by looking up the text view and the item
 * layout, and clears both fields on unbind. Unbind may run only once, because a second call finds
 * no target and throws.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CustomAdapter$MyViewHodler_ViewBinding implements Unbinder {
  private CustomAdapter.MyViewHodler target;

  @UiThread
  public CustomAdapter$MyViewHodler_ViewBinding(CustomAdapter.MyViewHodler target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row
    // view or the view has another type.
    target.txt = Utils.findRequiredViewAsType(source, R.id.custom_item_txt, "field 'txt'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAdapter.MyViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.mItemLayout = null;
  }
}
