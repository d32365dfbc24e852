/*
 * Connects RealNameActivity's @BindView fields and its @OnClick method to views found under a root
 * view, and undoes that in unbind. The constructor looks up each of the six views by ID, failing
 * if one is missing or of the wrong type. It then sets debouncing click listeners on the two
 * buttons, and these call target.onClick. The two button views are kept so that unbind can remove
 * their listeners.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View view2131231334;

  private View view2131230877;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout is set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.mRealnameImg = Utils.findRequiredViewAsType(source, R.id.realname_img, "field 'mRealnameImg'", ImageView.class);
    target.mMsgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'mMsgTxt'", TextView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'mNumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.request_btn, "field 'mRequestBtn' and method 'onClick'");
    target.mRequestBtn = Utils.castView(view, R.id.request_btn, "field 'mRequestBtn'", Button.class);
    view2131231334 = view;
    // The debouncing listener drops repeat clicks until the main thread has run again, then passes
    // the view to onClick, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "field 'mDownBtn' and method 'onClick'");
    target.mDownBtn = Utils.castView(view, R.id.down_btn, "field 'mDownBtn'", Button.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealnameImg = null;
    target.mMsgTxt = null;
    target.mNameEdit = null;
    target.mNumberEdit = null;
    target.mRequestBtn = null;
    target.mDownBtn = null;

    // Listeners are removed so the buttons no longer hold listener objects that refer to the
    // activity.
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
