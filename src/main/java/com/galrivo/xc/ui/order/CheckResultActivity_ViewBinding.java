/*
 * Binds CheckResultActivity's two buttons and four status views from the given source view into
 * the activity's fields. Both buttons call onViewClicked, which tells them apart by view id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class CheckResultActivity_ViewBinding implements Unbinder {
  private CheckResultActivity target;

  private View checkOrderView;

  private View returnHomeView;

  @UiThread
  public CheckResultActivity_ViewBinding(CheckResultActivity target) {
    // Uses the window's decor view as the root, so all six ids must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckResultActivity_ViewBinding(final CheckResultActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that needs this id.
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder' and method 'onViewClicked'");
    target.mTvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'", TextView.class);
    checkOrderView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_home, "field 'mTvReturnHome' and method 'onViewClicked'");
    target.mTvReturnHome = Utils.castView(view, R.id.tv_return_home, "field 'mTvReturnHome'", TextView.class);
    returnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'mTvStatusTitle'", TextView.class);
    target.mIvStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'mIvStatusIcon'", ImageView.class);
    target.mTvStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_status_txt, "field 'mTvStatusTxt'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckResultActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheckOrder = null;
    target.mTvReturnHome = null;
    target.mTvStatusTitle = null;
    target.mIvStatusIcon = null;
    target.mTvStatusTxt = null;
    target.mLayoutInfo = null;

    // Only the two clickable views are kept, so only they need their listeners removed.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    returnHomeView.setOnClickListener(null);
    returnHomeView = null;
  }
}
