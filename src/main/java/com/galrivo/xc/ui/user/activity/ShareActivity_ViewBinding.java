package com.galrivo.xc.ui.user.activity;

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

/**
 * Binds ShareActivity's views to its fields. Clicks on ll_wechat, ll_wechat_peng, ll_qq and
 * ll_qzone all go to onViewClicked, so that method must tell them apart by view id. unbind() undoes
 * all of it.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Clickable views are kept so unbind() can detach their listeners.
   */
  private View llWechatView;

  private View llWechatPengView;

  private View llQqView;

  private View llQzoneView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Binds against the window's decor view, so this must run only after the activity's content
    // view is set. Earlier, no id is found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error reports every
    // binding that depends on ll_wechat.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    llWechatView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_peng, "field 'mLlWechatPeng' and method 'onViewClicked'");
    target.mLlWechatPeng = Utils.castView(view, R.id.ll_wechat_peng, "field 'mLlWechatPeng'", LinearLayout.class);
    llWechatPengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = Utils.castView(view, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzone, "field 'mLlQzone' and method 'onViewClicked'");
    target.mLlQzone = Utils.castView(view, R.id.ll_qzone, "field 'mLlQzone'", LinearLayout.class);
    llQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field name goes into that message.
    target.mLlShareBg = Utils.findRequiredViewAsType(source, R.id.ll_share_bg, "field 'mLlShareBg'", LinearLayout.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.ic_qr_code, "field 'mIvQrCode'", ImageView.class);
    target.mTvIv = Utils.findRequiredViewAsType(source, R.id.tv_inv, "field 'mTvIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // target is cleared first, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWechat = null;
    target.mLlWechatPeng = null;
    target.mLlQq = null;
    target.mLlQzone = null;
    target.mLlShareBg = null;
    target.mIvQrCode = null;
    target.mTvIv = null;

    // These views still hold anonymous listeners that capture target. Removing them stops the views
    // from keeping the activity reachable after unbind.
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llWechatPengView.setOnClickListener(null);
    llWechatPengView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llQzoneView.setOnClickListener(null);
    llQzoneView = null;
  }
}
