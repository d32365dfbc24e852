/*
 * Binds McSelectAearActivity's list, grid and text fields and the save button from a root view.
 * The button is wired to onViewClicked through ButterKnife's DebouncingOnClickListener, which
 * ignores rapid repeat taps. unbind clears the fields and the click listener, and throws if called
 * a second time.
 */
package com.galrivo.xc.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class McSelectAearActivity_ViewBinding implements Unbinder {
  private McSelectAearActivity target;

  /**
   * The save button is kept so unbind can detach its click listener, which holds a reference to
   * the activity.
   */
  private View mTvSaveView;

  @UiThread
  public McSelectAearActivity_ViewBinding(McSelectAearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McSelectAearActivity_ViewBinding(final McSelectAearActivity target, View source) {
    this.target = target;

    target.mTvAll1 = Utils.findRequiredViewAsType(source, R.id.tv_all1, "field 'mTvAll1'", TextView.class);
    target.mListView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'mListView1'", ListView.class);
    target.mTvAll2 = Utils.findRequiredViewAsType(source, R.id.tv_all2, "field 'mTvAll2'", TextView.class);
    target.mListView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'mListView2'", ListView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView3, "field 'mGridView'", GridView.class);
    View view;
    // The view is found once and then cast, because it serves both as the mTvSave field and as the
    // source of clicks. Its message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    mTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    McSelectAearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAll1 = null;
    target.mListView1 = null;
    target.mTvAll2 = null;
    target.mListView2 = null;
    target.mGridView = null;
    target.mTvSave = null;

    // Removing the listener drops the activity reference held by the anonymous click class.
    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
