package com.galrivo.xc.ui.merchants;

import android.view.View;

import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.ui.user.apply.NewPeriodsPop;

/**
 * The instalment-periods picker of the used-car price plans: NewPeriodsPop without the "全款"
 * choice, reporting only the bare number of periods (e.g. "24"). Dismissing it gives the mask view
 * back the visibility it had before showPopupWindow.
 */
public class PeriodsPop extends NewPeriodsPop {
    private View mMask;
    private int mMaskVisibility;

    public PeriodsPop(BaseActivity activity) {
        super(activity, true);
        setOnDismissListener(() -> {
            if (mMask != null) {
                mMask.setVisibility(mMaskVisibility);
            }
        });
    }

    @Override
    public void showPopupWindow(View llMain, View rlMask) {
        mMask = rlMask;
        mMaskVisibility = rlMask.getVisibility();
        super.showPopupWindow(llMain, rlMask);
    }

    public void setFinishClick(FinishClick finishClick) {
        setSubmitOnclick((periods, periodsString) -> finishClick.finishListener(periods));
    }

    public interface FinishClick {
        void finishListener(String periods);
    }
}
