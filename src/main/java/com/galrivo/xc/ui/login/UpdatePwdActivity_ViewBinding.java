/*
 * Binds the password-update screen's views onto fields of UpdatePwdActivity and routes taps on the
 * continue button to its onViewClicked(). The one-argument constructor passes the window's decor
 * view to the two-argument one, which looks up each view by id; the required lookups throw if a
 * view is absent or has the wrong type. unbind() reverses the wiring and may run only once per
 * binding.
 */
package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;
    /**
     * Keeps the continue button so unbind() can detach the listener attached in the constructor.
     */
    private View view2131756223;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTvReCode = Utils.findRequiredViewAsType(source, R.id.tv_reCode, "field 'mTvReCode'", TextView.class);
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", EditText.class);
        // The view is fetched untyped first because it is needed both as the typed field and as
        // the listener holder.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onViewClicked'");
        target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
        view2131756223 = view;
        // A debouncing listener drops a second tap that arrives before the first one has been
        // handled.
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
        UpdatePwdActivity target = this.target;
        // target is cleared below, so a second unbind() ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mEtCode = null;
        target.mTvReCode = null;
        target.mTvPwd = null;
        target.mBtnContinue = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // button.
        view2131756223.setOnClickListener(null);
        view2131756223 = null;
    }
}
