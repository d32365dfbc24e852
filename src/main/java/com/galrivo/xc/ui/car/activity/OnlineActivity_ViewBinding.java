/*
 * Binds OnlineActivity's two text views and its WebView, and sends taps on either text view to the
 * activity's onClick with the tapped view. The constructor throws if any id is missing from the
 * layout. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * 在线咨询
 *
 */

public class OnlineActivity_ViewBinding implements Unbinder {
    private OnlineActivity target;

    /**
     * Both clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View viewTextView2;
    private View viewCustomBtn;

    @UiThread
    public OnlineActivity_ViewBinding(OnlineActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
        this.target = target;

        View view;
        // Found untyped, then cast, because this view is both a field and a click source for
        // onClick.
        view = Utils.findRequiredView(source, R.id.textView2, "field 'mTextView2' and method 'onClick'");
        target.mTextView2 = Utils.castView(view, R.id.textView2, "field 'mTextView2'", TextView.class);
        viewTextView2 = view;
        // Debounced, so quick repeat taps on either text view call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed on, so one handler serves both ids.
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_btn, "field 'mCustomBtn' and method 'onClick'");
        target.mCustomBtn = Utils.castView(view, R.id.custom_btn, "field 'mCustomBtn'", TextView.class);
        viewCustomBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The WebView gets no listener, so it needs no saved reference for unbinding.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.online_web, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView2 = null;
        target.mCustomBtn = null;
        target.mWebView = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity.
        viewTextView2.setOnClickListener(null);
        viewTextView2 = null;
        viewCustomBtn.setOnClickListener(null);
        viewCustomBtn = null;
    }
}
