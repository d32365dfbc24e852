/*
 * ButterKnife binder for DownPaymentFragment. The constructor looks up each bound view by id in
 * the inflated layout and writes it into the matching fragment field. unbind() writes null back
 * into all twelve fields. The instance keeps a reference to the fragment until unbind, which may
 * be called only once.
 */
package com.galrivo.xc.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class DownPaymentFragment_ViewBinding implements Unbinder {
  private DownPaymentFragment target;

  @UiThread
  public DownPaymentFragment_ViewBinding(DownPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mTvReturnNo = Utils.findRequiredViewAsType(source, R.id.tv_return_no, "field 'mTvReturnNo'", TextView.class);
    target.mTvReturnPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_price, "field 'mTvReturnPrice'", TextView.class);
    target.mTvReturnAccount = Utils.findRequiredViewAsType(source, R.id.tv_return_account, "field 'mTvReturnAccount'", TextView.class);
    target.mIvReturn1 = Utils.findRequiredViewAsType(source, R.id.iv_return_1, "field 'mIvReturn1'", ImageView.class);
    // The line views are typed as plain View, so only their presence is checked, not their class.
    target.mVvLine1 = Utils.findRequiredView(source, R.id.vv_line_1, "field 'mVvLine1'");
    target.mIvReturn2 = Utils.findRequiredViewAsType(source, R.id.iv_return_2, "field 'mIvReturn2'", ImageView.class);
    target.mVvLine2 = Utils.findRequiredView(source, R.id.vv_line_2, "field 'mVvLine2'");
    target.mIvReturn3 = Utils.findRequiredViewAsType(source, R.id.iv_return_3, "field 'mIvReturn3'", ImageView.class);
    target.mVvLine3 = Utils.findRequiredView(source, R.id.vv_line_3, "field 'mVvLine3'");
    target.mIvReturn4 = Utils.findRequiredViewAsType(source, R.id.iv_return_4, "field 'mIvReturn4'", ImageView.class);
    target.mTvReturnKefu = Utils.findRequiredViewAsType(source, R.id.tv_return_kefu, "field 'mTvReturnKefu'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_return, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownPaymentFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    target.mTvReturnNo = null;
    target.mTvReturnPrice = null;
    target.mTvReturnAccount = null;
    target.mIvReturn1 = null;
    target.mVvLine1 = null;
    target.mIvReturn2 = null;
    target.mVvLine2 = null;
    target.mIvReturn3 = null;
    target.mVvLine3 = null;
    target.mIvReturn4 = null;
    target.mTvReturnKefu = null;
    target.mListView = null;
  }
}
