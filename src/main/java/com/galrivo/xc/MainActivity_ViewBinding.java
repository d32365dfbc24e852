package com.galrivo.xc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Looks up MainActivity's thirteen views from the decor view or a given root and assigns them.
 * unbind() sets them back to null.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root for all lookups, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_fl, "field 'mFrameLayout'", FrameLayout.class);
    target.mFindRb = Utils.findRequiredViewAsType(source, R.id.find_rb, "field 'mFindRb'", RadioButton.class);
    target.mFindRb2 = Utils.findRequiredViewAsType(source, R.id.find_rb2, "field 'mFindRb2'", RadioButton.class);
    target.mHomeRb = Utils.findRequiredViewAsType(source, R.id.home_rb, "field 'mHomeRb'", RadioButton.class);
    target.mMyRb = Utils.findRequiredViewAsType(source, R.id.new_rb, "field 'mMyRb'", RadioButton.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", RadioGroup.class);
    // mViewBar is declared as a plain View, so findRequiredView needs no cast.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mLayoutBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLayoutBar'", LinearLayout.class);
    target.mIvTitleRight111 = Utils.findRequiredViewAsType(source, R.id.ivTitleRight111, "field 'mIvTitleRight111'", ImageView.class);
    target.mTvAddress111 = Utils.findRequiredViewAsType(source, R.id.tvAddress111, "field 'mTvAddress111'", TextView.class);
    target.mIvHomeLine = Utils.findRequiredViewAsType(source, R.id.iv_home_line, "field 'mIvHomeLine'", ImageView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLayoutSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mFindRb = null;
    target.mFindRb2 = null;
    target.mHomeRb = null;
    target.mMyRb = null;
    target.mTabs = null;
    target.mViewBar = null;
    target.mLayoutBar = null;
    target.mIvTitleRight111 = null;
    target.mTvAddress111 = null;
    target.mIvHomeLine = null;
    target.mIvArrow = null;
    target.mLayoutSearch = null;
  }
}
