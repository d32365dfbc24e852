/*
 * Butterknife view binding for the row holder of CarPointAdapter. The constructor looks up the
 * image, title and description views in the row and stores them in the holder. unbind clears the
 * holder's fields again.
 */
package com.galrivo.xc.ui.car.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CarPointAdapter$mViewHolder_ViewBinding implements Unbinder {
  private CarPointAdapter.mViewHolder target;

  @UiThread
  public CarPointAdapter$mViewHolder_ViewBinding(CarPointAdapter.mViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // stated type. The quoted field name is used in that error message.
    target.mCarPointImg = Utils.findRequiredViewAsType(source, R.id.car_point_img, "field 'mCarPointImg'", ImageView.class);
    target.mCarPointTitle = Utils.findRequiredViewAsType(source, R.id.car_point_title, "field 'mCarPointTitle'", TextView.class);
    target.mCarPointDsc = Utils.findRequiredViewAsType(source, R.id.car_point_dsc, "field 'mCarPointDsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPointAdapter.mViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarPointImg = null;
    target.mCarPointTitle = null;
    target.mCarPointDsc = null;
  }
}
