/*
 * Binds the image view and the recycler view of a SoilDiscountActivity from a root view. Unbind
 * nulls both fields and the stored target, so a second unbind throws.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class SoilDiscountActivity_ViewBinding implements Unbinder {
  private SoilDiscountActivity target;

  @UiThread
  public SoilDiscountActivity_ViewBinding(SoilDiscountActivity target) {
    // The decor-view root requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoilDiscountActivity_ViewBinding(SoilDiscountActivity target, View source) {
    this.target = target;

    // Throws if ac_img is missing or is not an ImageView.
    target.mAcImg = Utils.findRequiredViewAsType(source, R.id.ac_img, "field 'mAcImg'", ImageView.class);
    target.mAcRecyclerView = Utils.findRequiredViewAsType(source, R.id.ac_recycler_view, "field 'mAcRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoilDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcImg = null;
    target.mAcRecyclerView = null;
  }
}
