package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

/**
 * Looks up CarBrandActivity's six views from the decor view or a given root and assigns them.
 * unbind() sets them back to null.
 */
public class CarBrandActivity_ViewBinding implements Unbinder {
  private CarBrandActivity target;

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.mBrandPoprv = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mBrandPoprv'", RecyclerView.class);
    target.mRvContactsRight = Utils.findRequiredViewAsType(source, R.id.rv_contacts_right, "field 'mRvContactsRight'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mDrawerContent'", LinearLayout.class);
    target.mLayoutNull = Utils.findRequiredViewAsType(source, R.id.rl_car_type_null, "field 'mLayoutNull'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.mBrandPoprv = null;
    target.mRvContactsRight = null;
    target.mDrawerLayout = null;
    target.mDrawerContent = null;
    target.mLayoutNull = null;
  }
}
