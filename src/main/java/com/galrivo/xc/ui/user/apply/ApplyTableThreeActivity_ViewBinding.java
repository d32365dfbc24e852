/*
 * Connects the views of the third application-form screen to fields of ApplyTableThreeActivity and
 * sends clicks on its selector rows and next button to the activity. The second constructor finds
 * each view by id under a root, casts it to the declared type and stores it on the target; for
 * clickable views it also adds a debouncing listener and keeps the view in a private field.
 * unbind() may run only once: it nulls each target field it set, detaches every listener it added
 * and forgets the saved views.
 */
package com.galrivo.xc.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

/**
 * Tracks the target and the 9 views that got click listeners; everything else is stored only on
 * the activity.
 */
public class ApplyTableThreeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, which then treats null as "already
     * unbound".
     */
    private ApplyTableThreeActivity target;

    /**
     * These fields mirror target fields of the same views so unbind can still reach them after
     * nulling the target's fields.
     */
    private View etThreeBrandNameView;
    private View tvThreeCarTypeView;
    private View tvThreeCarPailiangView;
    private View tvThreePerZhibiaoView;
    private View tvThreeCarColorView;
    private View tvThreeCarIdnoView;
    private View tvThreeCarPeizhiView;
    private View tvThreeTaocanTypeView;
    private View tvThreeNextView;

    /**
     * Searches from the window's decor view, so the activity must have set its content view before
     * this runs.
     */
    @UiThread
    public ApplyTableThreeActivity_ViewBinding(ApplyTableThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view that cannot be cast makes a Utils call throw IllegalStateException,
     * leaving earlier fields already set on the target.
     */
    @UiThread
    public ApplyTableThreeActivity_ViewBinding(final ApplyTableThreeActivity target, View source) {
        this.target = target;

        // Holds the current click-bound view across its lookup, cast, save and listener steps;
        // each new lookup replaces it.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'mTvTitle'", TextView.class);
        // This id's view is bound as a TextView and made clickable; an EditText under this id
        // would also pass the cast, since EditText extends TextView.
        view = Utils.findRequiredView(source, R.id.et_three_brand_name, "field 'mTvThreeBrandName' and method 'onViewClicked'");
        target.mTvThreeBrandName = Utils.castView(view, R.id.et_three_brand_name, "field 'mTvThreeBrandName'", TextView.class);
        etThreeBrandNameView = view;
        // The debouncing listener ignores a click that comes before it re-enables itself after the
        // previous one, so one quick double tap produces one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All click-bound views here share onViewClicked and pass only the clicked view,
                // so that method alone decides what each click does.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_car_type, "field 'mTvThreeCarType' and method 'onViewClicked'");
       target. mTvThreeCarType = Utils.castView(view, R.id.tv_three_car_type, "field 'mTvThreeCarType'", TextView.class);
        tvThreeCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_car_pailiang, "field 'mTvThreeCarPailiang' and method 'onViewClicked'");
       target. mTvThreeCarPailiang = Utils.castView(view, R.id.tv_three_car_pailiang, "field 'mTvThreeCarPailiang'", TextView.class);
        tvThreeCarPailiangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_per_zhibiao, "field 'mTvThreePerZhibiao' and method 'onViewClicked'");
        target.mTvThreePerZhibiao = Utils.castView(view, R.id.tv_three_per_zhibiao, "field 'mTvThreePerZhibiao'", TextView.class);
        tvThreePerZhibiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_car_color, "field 'mTvThreeCarColor' and method 'onViewClicked'");
       target. mTvThreeCarColor = Utils.castView(view, R.id.tv_three_car_color, "field 'mTvThreeCarColor'", TextView.class);
        tvThreeCarColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_car_idno, "field 'mTvThreeCarIdno' and method 'onViewClicked'");
       target. mTvThreeCarIdno = Utils.castView(view, R.id.tv_three_car_idno, "field 'mTvThreeCarIdno'", TextView.class);
        tvThreeCarIdnoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound without a listener, so taps on this view reach no click handler set up in this
        // class.
        target.mTtThreeIdAddress = Utils.findRequiredViewAsType(source, R.id.et_three_id_address, "field 'mTtThreeIdAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_three_car_peizhi, "field 'mTvThreeCarPeizhi' and method 'onViewClicked'");
       target. mTvThreeCarPeizhi = Utils.castView(view, R.id.tv_three_car_peizhi, "field 'mTvThreeCarPeizhi'", TextView.class);
        tvThreeCarPeizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Several fields named as edit fields here are cast only to TextView, so the activity sees
        // them through the TextView API.
        target.mTvContactOne = Utils.findRequiredViewAsType(source, R.id.tv_contact_one, "field 'mTvContactOne'", TextView.class);
        target.mEtContactOneName = Utils.findRequiredViewAsType(source, R.id.et_contact_one_name, "field 'mEtContactOneName'", TextView.class);
        target.mTvContactFour = Utils.findRequiredViewAsType(source, R.id.tv_contact_four, "field 'mTvContactFour'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_three_taocan_type, "field 'mTvThreeTaocanType' and method 'onViewClicked'");
       target. mTvThreeTaocanType = Utils.castView(view, R.id.tv_three_taocan_type, "field 'mTvThreeTaocanType'", TextView.class);
        tvThreeTaocanTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvContactTwo = Utils.findRequiredViewAsType(source, R.id.tv_contact_two, "field 'mTvContactTwo'", TextView.class);
        target.mEtThreePerprice = Utils.findRequiredViewAsType(source, R.id.et_three_perprice, "field 'mEtThreePerprice'", TextView.class);
        target.mTvContactThree = Utils.findRequiredViewAsType(source, R.id.tv_contact_three, "field 'mTvContactThree'", TextView.class);
        target.mEtThreeMonthprice = Utils.findRequiredViewAsType(source, R.id.et_three_monthprice, "field 'mEtThreeMonthprice'", TextView.class);
        target.mEtThreeBaoxianYear = Utils.findRequiredViewAsType(source, R.id.et_three_baoxian_year, "field 'mEtThreeBaoxianYear'", EditText.class);
        // The six check boxes get no listener here; their checked state is only reachable through
        // these fields.
        target.mCbThreeOne = Utils.findRequiredViewAsType(source, R.id.cb_three_one, "field 'mCbThreeOne'", CheckBox.class);
        target.mCbThreeTwo = Utils.findRequiredViewAsType(source, R.id.cb_three_two, "field 'mCbThreeTwo'", CheckBox.class);
        target.mCbThreeThree = Utils.findRequiredViewAsType(source, R.id.cb_three_three, "field 'mCbThreeThree'", CheckBox.class);
        target.mCbThreeFour = Utils.findRequiredViewAsType(source, R.id.cb_three_four, "field 'mCbThreeFour'", CheckBox.class);
        target.mCbThreeFive = Utils.findRequiredViewAsType(source, R.id.cb_three_five, "field 'mCbThreeFive'", CheckBox.class);
        target.mCbThreeSix = Utils.findRequiredViewAsType(source, R.id.cb_three_six, "field 'mCbThreeSix'", CheckBox.class);
        target.mEtThreeYongtu = Utils.findRequiredViewAsType(source, R.id.et_three_yongtu, "field 'mEtThreeYongtu'", EditText.class);
        target.mTvThreeQishu = Utils.findRequiredViewAsType(source, R.id.tv_three_qishu, "field 'mTvThreeQishu'", TextView.class);
        target.mEtThreeQudaoshangName = Utils.findRequiredViewAsType(source, R.id.et_three_qudaoshang_name, "field 'mEtThreeQudaoshangName'", EditText.class);
        // The next button goes through the same debounced handler as the selectors, so its action
        // depends on how onViewClicked sorts clicks.
        view = Utils.findRequiredView(source, R.id.tv_three_next, "field 'mTvThreeNext' and method 'onViewClicked'");
        target.mTvThreeNext = Utils.castView(view, R.id.tv_three_next, "field 'mTvThreeNext'", TextView.class);
        tvThreeNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining lookups bind layout containers and their inner edit fields without
        // listeners, so unbind only nulls them.
        target.mRlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'mRlThree'", RelativeLayout.class);
        target.mLayoutDisanxian = Utils.findRequiredViewAsType(source, R.id.ll_disanxian, "field 'mLayoutDisanxian'", LinearLayout.class);
        target.mEtDisanxian = Utils.findRequiredViewAsType(source, R.id.et_disanxian, "field 'mEtDisanxian'", EditText.class);
        target.mEtBaozhengjin = Utils.findRequiredViewAsType(source, R.id.et_three_baozhengjin, "field 'mEtBaozhengjin'", TextView.class);
        target.mLayoutCheshangrenyuan = Utils.findRequiredViewAsType(source, R.id.ll_cheshangrenyuan, "field 'mLayoutCheshangrenyuan'", LinearLayout.class);
        target.mEtCheshangrenyuan = Utils.findRequiredViewAsType(source, R.id.et_cheshangrenyuan, "field 'mEtCheshangrenyuan'", EditText.class);
    }

    /**
     * Run on the UI thread once the screen's views are done with; the views stay in the hierarchy,
     * only references and listeners go.
     */
    @Override
    @CallSuper
    public void unbind() {
        ApplyTableThreeActivity target = this.target;
        // Calling unbind again reaches this check with a null target and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the other clears so the once-only check holds even if a later line fails.
        this.target = null;

        // Resets all 34 fields the constructor assigned on the activity, so no bound view is
        // reachable from it afterwards.
        target.mTvTitle = null;
        target.mTvThreeBrandName = null;
        target.mTvThreeCarType = null;
        target.mTvThreeCarPailiang = null;
        target.mTvThreePerZhibiao = null;
        target.mTvThreeCarColor = null;
        target.mTvThreeCarIdno = null;
        target.mTtThreeIdAddress = null;
        target.mTvThreeCarPeizhi = null;
        target.mTvContactOne = null;
        target.mEtContactOneName = null;
        target.mTvContactFour = null;
        target.mTvThreeTaocanType = null;
        target.mTvContactTwo = null;
        target.mEtThreePerprice = null;
        target.mTvContactThree = null;
        target.mEtThreeMonthprice = null;
        target.mEtThreeBaoxianYear = null;
        target.mCbThreeOne = null;
        target.mCbThreeTwo = null;
        target.mCbThreeThree = null;
        target.mCbThreeFour = null;
        target.mCbThreeFive = null;
        target.mCbThreeSix = null;
        target.mEtThreeYongtu = null;
        target.mTvThreeQishu = null;
        target.mEtThreeQudaoshangName = null;
        target.mTvThreeNext = null;
        target.mRlThree = null;
        target.mLayoutDisanxian = null;
        target.mEtDisanxian = null;
        target.mEtBaozhengjin = null;
        target.mLayoutCheshangrenyuan = null;
        target.mEtCheshangrenyuan = null;

        // Detaching each listener releases the anonymous listener that captured target; then the
        // saved view reference is dropped as well.
        etThreeBrandNameView.setOnClickListener(null);
        etThreeBrandNameView = null;
        tvThreeCarTypeView.setOnClickListener(null);
        tvThreeCarTypeView = null;
        tvThreeCarPailiangView.setOnClickListener(null);
        tvThreeCarPailiangView = null;
        tvThreePerZhibiaoView.setOnClickListener(null);
        tvThreePerZhibiaoView = null;
        tvThreeCarColorView.setOnClickListener(null);
        tvThreeCarColorView = null;
        tvThreeCarIdnoView.setOnClickListener(null);
        tvThreeCarIdnoView = null;
        tvThreeCarPeizhiView.setOnClickListener(null);
        tvThreeCarPeizhiView = null;
        tvThreeTaocanTypeView.setOnClickListener(null);
        tvThreeTaocanTypeView = null;
        tvThreeNextView.setOnClickListener(null);
        tvThreeNextView = null;
    }
}
