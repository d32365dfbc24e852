/*
 * Looks up the views of a FillInfoActivity under a root view, stores them in the activity's
 * fields, and sends clicks on the sex, birthday and source rows and on the submit text to the
 * activity's single onViewClicked handler. The constructor does all of the wiring, and unbind
 * undoes it. The four clickable views are also kept here, because unbind has to take their
 * listeners off again. Binding happens once per instance, and unbind may be called only once after
 * that.
 */
package com.galrivo.xc.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class FillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private FillInfoActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the activity's fields are
   * nulled before that happens.
   */
  private View viewSex;

  private View viewBirthday;

  private View viewSource;

  private View viewSubmit;

  @UiThread
  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    // With no root view given, lookups search the whole window through its decor view, so every id
    // in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type, so a layout mismatch fails here at bind time.
    target.mTvFillName = Utils.findRequiredViewAsType(source, R.id.tv_fill_name, "field 'mTvFillName'", TextView.class);
    target.mEtFillPhone = Utils.findRequiredViewAsType(source, R.id.et_fill_phone, "field 'mEtFillPhone'", EditText.class);
    target.mEtFillEmail = Utils.findRequiredViewAsType(source, R.id.et_fill_email, "field 'mEtFillEmail'", EditText.class);
    View view;
    // A single lookup serves two uses: the view is cast into the field and also given the click
    // listener, which is why its description names both.
    view = Utils.findRequiredView(source, R.id.rl_fill_sex, "field 'mRlFillSex' and method 'onViewClicked'");
    target.mRlFillSex = Utils.castView(view, R.id.rl_fill_sex, "field 'mRlFillSex'", RelativeLayout.class);
    viewSex = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once; all four views share the same handler, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fill_birthday, "field 'mRlFillBirthday' and method 'onViewClicked'");
    target.mRlFillBirthday = Utils.castView(view, R.id.rl_fill_birthday, "field 'mRlFillBirthday'", RelativeLayout.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fill_source, "field 'mRlFillSource' and method 'onViewClicked'");
    target.mRlFillSource = Utils.castView(view, R.id.rl_fill_source, "field 'mRlFillSource'", RelativeLayout.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fill_submit, "field 'mTvFillSubmit' and method 'onViewClicked'");
    target.mTvFillSubmit = Utils.castView(view, R.id.tv_fill_submit, "field 'mTvFillSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFillSex = Utils.findRequiredViewAsType(source, R.id.tv_fill_sex, "field 'mTvFillSex'", TextView.class);
    target.mTvFillBirthday = Utils.findRequiredViewAsType(source, R.id.tv_fill_birthday, "field 'mTvFillBirthday'", TextView.class);
    target.mTvFillSource = Utils.findRequiredViewAsType(source, R.id.tv_fill_source, "field 'mTvFillSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfoActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call sees null and throws.
    this.target = null;

    target.mTvFillName = null;
    target.mEtFillPhone = null;
    target.mEtFillEmail = null;
    target.mRlFillSex = null;
    target.mRlFillBirthday = null;
    target.mRlFillSource = null;
    target.mTvFillSubmit = null;
    target.mTvFillSex = null;
    target.mTvFillBirthday = null;
    target.mTvFillSource = null;

    // Removing the listeners stops the anonymous classes, which capture the target, from keeping
    // the activity reachable through its views.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
