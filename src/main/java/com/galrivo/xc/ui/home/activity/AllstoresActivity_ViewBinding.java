/*
 * Binds the three views of AllstoresActivity by id, from the window's decor view or from a given
 * source view, and clears them on unbind. Utils.findRequiredViewAsType throws when a view is
 * absent or of the wrong type, and its message names the field.
 */
package com.galrivo.xc.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class AllstoresActivity_ViewBinding implements Unbinder {
  private AllstoresActivity target;

  @UiThread
  public AllstoresActivity_ViewBinding(AllstoresActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllstoresActivity_ViewBinding(AllstoresActivity target, View source) {
    this.target = target;

    target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllstoresActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStoreNum = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
