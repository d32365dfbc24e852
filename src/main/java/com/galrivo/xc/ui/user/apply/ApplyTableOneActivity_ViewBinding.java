/*
 * Connects the views of the first application-form screen to fields of ApplyTableOneActivity, and
 * routes clicks on its selector rows and next button to the activity. The second constructor looks
 * up every view under a root by resource id and assigns it to the matching target field. For the
 * clickable views it also attaches a debouncing listener and keeps the view in a private field.
 * unbind() must run at most once: it clears every field it set on the target, removes each
 * listener it attached and then drops its own references, so the activity no longer holds views
 * and the views no longer hold the activity.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Holds the target activity and the 12 views that received click listeners; the remaining bound
 * views need no record here because unbind only has to null them on the target.
 */
public class ApplyTableOneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses a null value to detect a second
     * call.
     */
    private ApplyTableOneActivity target;

    /**
     * Each of these fields holds the same object as the matching target field, kept here so unbind
     * can remove the listener even after the target's field is nulled.
     */
    private View tvOneSexView;
    private View tvOneBirthdayView;
    private View tvOneMarrayStatusView;
    private View tvOneChildrenView;
    private View tvOneSourceView;
    private View tvOneAddressView;
    private View tvOneBankView;
    private View tvOneHomeStatusView;
    private View tvOneCarStatusView;
    private View tvOneNextView;
    private View tvEducationView;
    private View tvDomicileAddressView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup below fails.
     */
    @UiThread
    public ApplyTableOneActivity_ViewBinding(ApplyTableOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any required id missing under source, or a view of the wrong type, makes the ButterKnife
     * Utils calls throw IllegalStateException naming the field from the description string, so
     * binding stops part-way with earlier fields already assigned.
     */
    @UiThread
    public ApplyTableOneActivity_ViewBinding(final ApplyTableOneActivity target, View source) {
        this.target = target;

        // Reused for each click-bound view: it is looked up once, cast for the target field, saved
        // to a private field and given a listener, all before the next lookup overwrites it.
        View view;
        // Plain lookups such as this one only assign the field; these views get no listener and
        // need no private copy.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.one_title, "field 'mTvTitle'", TextView.class);
        target.mEtOneName = Utils.findRequiredViewAsType(source, R.id.et_one_name, "field 'mEtOneName'", EditText.class);
        target.mEtOneIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_one_IdCardNo, "field 'mEtOneIdCardNo'", EditText.class);
        target.mEtOnePhone = Utils.findRequiredViewAsType(source, R.id.et_one_phone, "field 'mEtOnePhone'", EditText.class);
        target.mEtOnePhonePwd = Utils.findRequiredViewAsType(source, R.id.et_one_phone_pwd, "field 'mEtOnePhonePwd'", EditText.class);
        target.mEtOneEmail = Utils.findRequiredViewAsType(source, R.id.et_one_email, "field 'mEtOneEmail'", EditText.class);
        // The lookup and the cast are split so the same uncast view can be stored and given a
        // listener; the description names both the field and the click method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_one_sex, "field 'mTvOneSex' and method 'onViewClicked'");
        target.mTvOneSex = Utils.castView(view, R.id.tv_one_sex, "field 'mTvOneSex'", TextView.class);
        tvOneSexView = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after an earlier click, which keeps a fast double tap from opening two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every click-bound view on this screen calls this one handler with the clicked
                // view, so the handler has to tell the sources apart from that view itself.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_birthday, "field 'mTvOneBirthday' and method 'onViewClicked'");
        target.mTvOneBirthday = Utils.castView(view, R.id.tv_one_birthday, "field 'mTvOneBirthday'", TextView.class);
        tvOneBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_marray_status, "field 'mTvOneMarrayStatus' and method 'onViewClicked'");
        target.mTvOneMarrayStatus = Utils.castView(view, R.id.tv_one_marray_status, "field 'mTvOneMarrayStatus'", TextView.class);
        tvOneMarrayStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_children, "field 'mTvOneChildren' and method 'onViewClicked'");
        target.mTvOneChildren = Utils.castView(view, R.id.tv_one_children, "field 'mTvOneChildren'", TextView.class);
        tvOneChildrenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_source, "field 'mTvOneSource' and method 'onViewClicked'");
        target.mTvOneSource = Utils.castView(view, R.id.tv_one_source, "field 'mTvOneSource'", TextView.class);
        tvOneSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_address, "field 'mTvOneAddress' and method 'onViewClicked'");
        target.mTvOneAddress = Utils.castView(view, R.id.tv_one_address, "field 'mTvOneAddress'", TextView.class);
        tvOneAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The detail-address field is free text, so it is bound without a click listener, unlike
        // the address selector just above.
        target.mEtOneDetialAddress = Utils.findRequiredViewAsType(source, R.id.et_one_detial_address, "field 'mEtOneDetialAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_one_bank, "field 'mTvOneBank' and method 'onViewClicked'");
        target.mTvOneBank = Utils.castView(view, R.id.tv_one_bank, "field 'mTvOneBank'", TextView.class);
        tvOneBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtOneBankNo = Utils.findRequiredViewAsType(source, R.id.et_one_bankNo, "field 'mEtOneBankNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_one_home_status, "field 'mTvOneHomeStatus' and method 'onViewClicked'");
        target.mTvOneHomeStatus = Utils.castView(view, R.id.tv_one_home_status, "field 'mTvOneHomeStatus'", TextView.class);
        tvOneHomeStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_car_status, "field 'mTvOneCarStatus' and method 'onViewClicked'");
       target. mTvOneCarStatus = Utils.castView(view, R.id.tv_one_car_status, "field 'mTvOneCarStatus'", TextView.class);
        tvOneCarStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The next button shares onViewClicked with the selector rows, so a change to how that
        // handler dispatches affects navigation too.
        view = Utils.findRequiredView(source, R.id.tv_one_next, "field 'mTvOneNext' and method 'onViewClicked'");
        target.mTvOneNext = Utils.castView(view, R.id.tv_one_next, "field 'mTvOneNext'", TextView.class);
        tvOneNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as ImageView; a view of another type under this id makes castView throw.
        target.mIvWarning = Utils.findRequiredViewAsType(source, R.id.iv_one_warning, "field 'mIvWarning'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_one_education, "field 'mTvEducation' and method 'onViewClicked'");
        target.mTvEducation = Utils.castView(view, R.id.tv_one_education, "field 'mTvEducation'", TextView.class);
        tvEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_domicile_address, "field 'mTvDomicileAddress' and method 'onViewClicked'");
        target.mTvDomicileAddress = Utils.castView(view, R.id.tv_one_domicile_address, "field 'mTvDomicileAddress'", TextView.class);
        tvDomicileAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These last four fields are plain lookups with no listeners, so unbind only nulls them.
        target.mEtDomicileDetialAddress = Utils.findRequiredViewAsType(source, R.id.et_one_domicile_detial_address, "field 'mEtDomicileDetialAddress'", EditText.class);
        target.mEtOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.et_one_month_price, "field 'mEtOneMonthPrice'", EditText.class);
        target.mLlOneMonthPrice = Utils.findRequiredViewAsType(source, R.id.ll_one_month_price, "field 'mLlOneMonthPrice'", LinearLayout.class);
        target.mLayoutOneTable = Utils.findRequiredViewAsType(source, R.id.ll_apply_one_table, "field 'mLayoutOneTable'", LinearLayout.class);
    }

    /**
     * Must be called on the UI thread once the views are no longer used; it clears state but does
     * not remove any view from its parent.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplyTableOneActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that even if a later step throws, a repeat call still
        // reports the bindings as cleared.
        this.target = null;

        // Nulls all 25 fields the constructor assigned, so the activity keeps no view references
        // after unbinding.
        target.mTvTitle = null;
        target.mEtOneName = null;
        target.mEtOneIdCardNo = null;
        target.mEtOnePhone = null;
        target.mEtOnePhonePwd = null;
        target.mEtOneEmail = null;
        target.mTvOneSex = null;
        target.mTvOneBirthday = null;
        target.mTvOneMarrayStatus = null;
        target.mTvOneChildren = null;
        target.mTvOneSource = null;
        target.mTvOneAddress = null;
        target.mEtOneDetialAddress = null;
        target.mTvOneBank = null;
        target.mEtOneBankNo = null;
        target.mTvOneHomeStatus = null;
        target.mTvOneCarStatus = null;
        target.mTvOneNext = null;
        target.mIvWarning = null;
        target.mTvEducation = null;
        target.mTvDomicileAddress = null;
        target.mEtDomicileDetialAddress = null;
        target.mEtOneMonthPrice = null;
        target.mLlOneMonthPrice = null;
        target.mLayoutOneTable = null;

        // Removing each listener drops the anonymous listener that captured target; nulling the
        // field afterwards drops this object's own hold on the view.
        tvOneSexView.setOnClickListener(null);
        tvOneSexView = null;
        tvOneBirthdayView.setOnClickListener(null);
        tvOneBirthdayView = null;
        tvOneMarrayStatusView.setOnClickListener(null);
        tvOneMarrayStatusView = null;
        tvOneChildrenView.setOnClickListener(null);
        tvOneChildrenView = null;
        tvOneSourceView.setOnClickListener(null);
        tvOneSourceView = null;
        tvOneAddressView.setOnClickListener(null);
        tvOneAddressView = null;
        tvOneBankView.setOnClickListener(null);
        tvOneBankView = null;
        tvOneHomeStatusView.setOnClickListener(null);
        tvOneHomeStatusView = null;
        tvOneCarStatusView.setOnClickListener(null);
        tvOneCarStatusView = null;
        tvOneNextView.setOnClickListener(null);
        tvOneNextView = null;
        tvEducationView.setOnClickListener(null);
        tvEducationView = null;
        tvDomicileAddressView.setOnClickListener(null);
        tvDomicileAddressView = null;
    }
}
