/*
 * Opens the instalment-periods popup on click and writes the user's choice back into
 * BatchPlanActivity. The popup is created once, with true as its second argument, cached in
 * activity.mNewPeriodsPop2 and reused on later clicks. On submit, the display text goes to
 * tv_instalmentPeriods and the raw value to activity.instalmentPeriods.
 */
package com.galrivo.xc.ui.merchants

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrivo.xc.R
import com.galrivo.xc.ui.user.apply.NewPeriodsPop

class InstalmentPeriodsClickListener(val activity: BatchPlanActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mNewPeriodsPop2 == null) {
            activity.mNewPeriodsPop2 = NewPeriodsPop(this@InstalmentPeriodsClickListener.activity, true)
        }
        // When nothing has been chosen yet, no preselection is made.
        if (!TextUtils.isEmpty(activity.instalmentPeriods)) {
            activity.mNewPeriodsPop2?.setIconPeriods(activity.instalmentPeriods)
        }
        activity.mNewPeriodsPop2?.showPopupWindow(
            activity.findViewById<RelativeLayout>(R.id.ll_main),
            activity.findViewById<RelativeLayout>(R.id.rlMask)
        )
        // The submit callback is set on each click, after the popup is shown.
        activity.mNewPeriodsPop2?.setSubmitOnclick(object : NewPeriodsPop.SubmitOnclick {
            override fun click(periods: String?, periodsString: String?) {
                activity.findViewById<TextView>(R.id.tv_instalmentPeriods).text = periodsString
                activity.instalmentPeriods = periods
            }
        })
    }
}
