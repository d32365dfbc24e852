/*
 * Binds ten views of the user-info layout onto fields of UserInfoBasefragment and routes taps on
 * six of them to its onViewClicked(View). Each listener passes the tapped view along, and the
 * fragment branches on its id. Only a constructor taking an explicit root exists; it is built from
 * the fragment's inflated view. Each clickable view is also stored in its own field so unbind()
 * can remove its listener. unbind() clears target first, so a second call throws.
 */
package com.galrivo.xc.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class UserInfoBasefragment_ViewBinding implements Unbinder {
    private UserInfoBasefragment target;
    /**
     * One field per clickable view: close, icon, the two sex options, address and continue.
     */
    private View view2131755267;
    private View view2131755739;
    private View view2131756454;
    private View view2131756455;
    private View view2131756456;
    private View view2131756223;

    @UiThread
    public UserInfoBasefragment_ViewBinding(UserInfoBasefragment target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched untyped first because each is needed both as the typed field
        // and as the listener holder; castView throws on a type mismatch.
        view = Utils.findRequiredView(source, R.id.close_img, "field 'mCloseImg' and method 'onViewClicked'");
        target.mCloseImg = Utils.castView(view, R.id.close_img, "field 'mCloseImg'", ImageView.class);
        view2131755267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets the fragment's single handler branch on its id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not stored here.
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
        target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        view2131755739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sex_man, "field 'mTvSexMan' and method 'onViewClicked'");
        target.mTvSexMan = Utils.castView(view, R.id.tv_sex_man, "field 'mTvSexMan'", TextView.class);
        view2131756454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex_woman, "field 'mTvSexWoman' and method 'onViewClicked'");
        target.mTvSexWoman = Utils.castView(view, R.id.tv_sex_woman, "field 'mTvSexWoman'", TextView.class);
        view2131756455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selectAddress, "field 'mTvSelectAddress' and method 'onViewClicked'");
        target.mTvSelectAddress = Utils.castView(view, R.id.tv_selectAddress, "field 'mTvSelectAddress'", TextView.class);
        view2131756456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'onViewClicked'");
        target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
        view2131756223 = view;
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
        UserInfoBasefragment target = this.target;
        // Guards against a repeat call, since target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields are nulled so the fragment holds no views after its view is destroyed.
        target.mCloseImg = null;
        target.mTitleText = null;
        target.mFlTitle = null;
        target.mIvIcon = null;
        target.mEtName = null;
        target.mTvSexMan = null;
        target.mTvSexWoman = null;
        target.mTvSelectAddress = null;
        target.mLlInfo = null;
        target.mBtnContinue = null;

        // Each stored view drops its listener, which also drops that listener's reference to the
        // fragment.
        view2131755267.setOnClickListener(null);
        view2131755267 = null;
        view2131755739.setOnClickListener(null);
        view2131755739 = null;
        view2131756454.setOnClickListener(null);
        view2131756454 = null;
        view2131756455.setOnClickListener(null);
        view2131756455 = null;
        view2131756456.setOnClickListener(null);
        view2131756456 = null;
        view2131756223.setOnClickListener(null);
        view2131756223 = null;
    }
}
