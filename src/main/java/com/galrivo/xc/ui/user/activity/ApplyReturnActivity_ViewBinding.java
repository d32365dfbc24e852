/*
 * Connects ApplyReturnActivity's annotated fields to views in its layout using ButterKnife's
 * lookup helpers, and wires the submit button to onViewClicked. unbind undoes this. It nulls every
 * field and the submit view's listener so the activity's views are no longer referenced.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class ApplyReturnActivity_ViewBinding implements Unbinder {
  private ApplyReturnActivity target;

  /**
   * Holds the submit view so unbind can clear its listener.
   */
  private View view2131755233;

  @UiThread
  public ApplyReturnActivity_ViewBinding(ApplyReturnActivity target) {
    // With only an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnActivity_ViewBinding(final ApplyReturnActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from the layout or the
    // view has a different type.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'mTvTxt'", TextView.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtTxt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'mEtTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view2131755233 = view;
    // A debouncing listener, so a burst of rapid taps on submit does not call onViewClicked
    // several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTxt = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mTvName = null;
    target.mEtTxt = null;
    target.mTvSubmit = null;
    target.mTvPrice = null;

    view2131755233.setOnClickListener(null);
    view2131755233 = null;
  }
}
