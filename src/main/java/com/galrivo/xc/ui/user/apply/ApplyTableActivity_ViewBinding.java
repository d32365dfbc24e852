/*
 * Connects ApplyTableActivity to its layout. The constructor looks up the five annotated views by
 * id under the source view, assigns them to the activity's fields, and routes clicks on the region
 * row, the store row and the submit text to onViewClicked. unbind reverses this and may be called
 * only once, after which the activity's view fields are null.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class ApplyTableActivity_ViewBinding implements Unbinder {
  private ApplyTableActivity target;

  private View viewRlApplyRegion;

  private View viewRlApplyStore;

  private View viewTvApplySubmit;

  @UiThread
  public ApplyTableActivity_ViewBinding(ApplyTableActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTableActivity_ViewBinding(final ApplyTableActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout mismatches show up at bind time.
    target.mTvApplyRegion = Utils.findRequiredViewAsType(source, R.id.tv_apply_region, "field 'mTvApplyRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_region, "field 'mRlApplyRegion' and method 'onViewClicked'");
    target.mRlApplyRegion = Utils.castView(view, R.id.rl_apply_region, "field 'mRlApplyRegion'", RelativeLayout.class);
    // The clickable views are kept so that unbind can remove their listeners.
    viewRlApplyRegion = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click has been
    // handled, so a double tap does not open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvApplyStoreName = Utils.findRequiredViewAsType(source, R.id.tv_apply_storeName, "field 'mTvApplyStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_store, "field 'mRlApplyStore' and method 'onViewClicked'");
    target.mRlApplyStore = Utils.castView(view, R.id.rl_apply_store, "field 'mRlApplyStore'", RelativeLayout.class);
    viewRlApplyStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_submit, "field 'mTvApplySubmit' and method 'onViewClicked'");
    target.mTvApplySubmit = Utils.castView(view, R.id.tv_apply_submit, "field 'mTvApplySubmit'", TextView.class);
    viewTvApplySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTableActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvApplyRegion = null;
    target.mRlApplyRegion = null;
    target.mTvApplyStoreName = null;
    target.mRlApplyStore = null;
    target.mTvApplySubmit = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    viewRlApplyRegion.setOnClickListener(null);
    viewRlApplyRegion = null;
    viewRlApplyStore.setOnClickListener(null);
    viewRlApplyStore = null;
    viewTvApplySubmit.setOnClickListener(null);
    viewTvApplySubmit = null;
  }
}
