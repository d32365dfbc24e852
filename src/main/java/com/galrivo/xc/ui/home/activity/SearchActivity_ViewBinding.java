/*
 * Connects a SearchActivity's view fields to the views inside a given root. The constructor looks
 * up eight ids and stores each view in its matching field, and unbind sets those fields and the
 * stored target back to null. Because every lookup is required, the activity's layout must already
 * be in place when the binding is built.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value afterwards marks the bindings as
   * cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the window's decor view, so the views are found only once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and the message names the field.
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_kuche_key_word, "field 'mEtKeyWord'", EditText.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack111, "field 'mIvBack'", ImageView.class);
    target.mTvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'mTvHotTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mLayoutPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLayoutPop'", LinearLayout.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.mTvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'mTvOld'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call to unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeyWord = null;
    target.mIvBack = null;
    target.mTvHotTitle = null;
    target.mRecycleView = null;
    target.mTvSelect = null;
    target.mLayoutPop = null;
    target.mTvNew = null;
    target.mTvOld = null;
  }
}
