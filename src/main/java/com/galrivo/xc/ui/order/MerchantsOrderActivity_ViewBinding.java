package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the two view fields of MerchantsOrderActivity from one root. Every lookup is required, so a
 * missing id or a view of another type throws.
 */
public class MerchantsOrderActivity_ViewBinding implements Unbinder {
  private MerchantsOrderActivity target;

  @UiThread
  public MerchantsOrderActivity_ViewBinding(MerchantsOrderActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsOrderActivity_ViewBinding(MerchantsOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_car, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantsOrderActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
