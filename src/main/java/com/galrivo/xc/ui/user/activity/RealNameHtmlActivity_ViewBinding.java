/*
 * Binds RealNameHtmlActivity's contentWeb field to the WebView with ID content_web under a root
 * view, failing if it is missing or is not a WebView, and clears the field in unbind. The
 * one-argument constructor uses the window's decor view as that root. Calling unbind twice throws
 * IllegalStateException, since target is cleared on the first call.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class RealNameHtmlActivity_ViewBinding implements Unbinder {
  private RealNameHtmlActivity target;

  @UiThread
  public RealNameHtmlActivity_ViewBinding(RealNameHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameHtmlActivity_ViewBinding(RealNameHtmlActivity target, View source) {
    this.target = target;

    target.contentWeb = Utils.findRequiredViewAsType(source, R.id.content_web, "field 'contentWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentWeb = null;
  }
}
