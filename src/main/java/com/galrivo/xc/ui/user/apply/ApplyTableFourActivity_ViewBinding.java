/*
 * Links ApplyTableFourActivity's view fields to views in its layout by id. Clicks on the four
 * identity-document images and on tv_test are routed to target.onViewClicked. The one-argument
 * constructor searches the activity's window. unbind reverses the work by nulling the target's
 * fields and removing the listeners, and it may run only once per binding.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class ApplyTableFourActivity_ViewBinding implements Unbinder {
  private ApplyTableFourActivity target;

  /**
   * Kept only so unbind can detach their click listeners; the target's own fields are nulled
   * separately.
   */
  private View ivIdcardZhengView;
  private View ivIdcardFanView;
  private View ivJiashizhengZhengView;
  private View ivJiashizhengFanView;
  private View tvTestView;

  @UiThread
  public ApplyTableFourActivity_ViewBinding(ApplyTableFourActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTableFourActivity_ViewBinding(final ApplyTableFourActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not a TextView. The quoted text only names the
    // field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.four_title, "field 'mTvTitle'", TextView.class);
    target.MtvNext = Utils.findRequiredViewAsType(source, R.id.tv_four_next, "field 'MtvNext'", TextView.class);
    View view;
    // Click-bound views are found as plain View first, so one reference serves both the field and
    // the listener. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_idcard_zheng, "field 'mIvIdcardZheng' and method 'onViewClicked'");
    target.mIvIdcardZheng = Utils.castView(view, R.id.iv_idcard_zheng, "field 'mIvIdcardZheng'", ImageView.class);
    ivIdcardZhengView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. All five clickable views call the
    // same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_fan, "field 'mIvIdcardFan' and method 'onViewClicked'");
    target.mIvIdcardFan = Utils.castView(view, R.id.iv_idcard_fan, "field 'mIvIdcardFan'", ImageView.class);
    ivIdcardFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiashizheng_zheng, "field 'mIvJiashizhengZheng' and method 'onViewClicked'");
    target.mIvJiashizhengZheng = Utils.castView(view, R.id.iv_jiashizheng_zheng, "field 'mIvJiashizhengZheng'", ImageView.class);
    ivJiashizhengZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiashizheng_fan, "field 'mIvJiashizhengFan' and method 'onViewClicked'");
    target.mIvJiashizhengFan = Utils.castView(view, R.id.iv_jiashizheng_fan, "field 'mIvJiashizhengFan'", ImageView.class);
    ivJiashizhengFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine recycler views are bound to fields only and get no listener here.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycleView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycleView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.recycleView4, "field 'mRecyclerView4'", RecyclerView.class);
    target.mRecyclerView5 = Utils.findRequiredViewAsType(source, R.id.recycleView5, "field 'mRecyclerView5'", RecyclerView.class);
    target.mRecyclerView6 = Utils.findRequiredViewAsType(source, R.id.recycleView6, "field 'mRecyclerView6'", RecyclerView.class);
    target.mRecyclerView7 = Utils.findRequiredViewAsType(source, R.id.recycleView7, "field 'mRecyclerView7'", RecyclerView.class);
    target.mRecyclerView8 = Utils.findRequiredViewAsType(source, R.id.recycleView8, "field 'mRecyclerView8'", RecyclerView.class);
    target.mRecyclerView9 = Utils.findRequiredViewAsType(source, R.id.recycleView9, "field 'mRecyclerView9'", RecyclerView.class);
    // tv_test is bound for its click alone. No target field holds it, so only tvTestView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
    tvTestView = view;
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
    ApplyTableFourActivity target = this.target;
    // Clearing this.target on the first call makes a second unbind throw. It also releases this
    // binding's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.MtvNext = null;
    target.mIvIdcardZheng = null;
    target.mIvIdcardFan = null;
    target.mIvJiashizhengZheng = null;
    target.mIvJiashizhengFan = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.mRecyclerView5 = null;
    target.mRecyclerView6 = null;
    target.mRecyclerView7 = null;
    target.mRecyclerView8 = null;
    target.mRecyclerView9 = null;

    // Each anonymous listener captures the activity. Removing the listeners stops views that
    // outlive the activity from keeping it reachable.
    ivIdcardZhengView.setOnClickListener(null);
    ivIdcardZhengView = null;
    ivIdcardFanView.setOnClickListener(null);
    ivIdcardFanView = null;
    ivJiashizhengZhengView.setOnClickListener(null);
    ivJiashizhengZhengView = null;
    ivJiashizhengFanView.setOnClickListener(null);
    ivJiashizhengFanView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
