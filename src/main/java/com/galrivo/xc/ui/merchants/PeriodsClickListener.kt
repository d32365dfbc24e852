/*
 * Opens the payment-period popup and switches the plan form between its full-payment and
 * instalment sections. The popup is built once, with false as its second argument, and cached in
 * activity.mNewPeriodsPop1. On submit, the raw value "全款" sets periodsType 0 and clears periods.
 * Any other value sets periodsType 1 and stores it, and each branch clears the inputs of the
 * section it reveals.
 */
package com.galrivo.xc.ui.merchants

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrivo.xc.R
import com.galrivo.xc.ui.user.apply.NewPeriodsPop

class PeriodsClickListener(val activity: BatchPlanActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mNewPeriodsPop1 == null) {
            activity.mNewPeriodsPop1 =
                NewPeriodsPop(this@PeriodsClickListener.activity, false)
        }
        // An empty periods means full payment, so "全款" is preselected. For example, after choosing
        // 全款, periods is "", and the next click takes the else branch.
        if (!TextUtils.isEmpty(activity.periods)) {
            activity.mNewPeriodsPop1?.setIconPeriods(activity.periods)
        } else {
            activity.mNewPeriodsPop1?.setIconPeriods("全款")
        }
        activity.mNewPeriodsPop1?.showPopupWindow(
            activity.findViewById<RelativeLayout>(R.id.ll_main),
            activity.findViewById<RelativeLayout>(R.id.rlMask)
        )
        activity.mNewPeriodsPop1?.setSubmitOnclick(object : NewPeriodsPop.SubmitOnclick {
            override fun click(periods: String?, periodsString: String?) {
                activity.findViewById<TextView>(R.id.tv_periods).text = periodsString
                // The raw periods value is compared here, not the display string shown in
                // tv_periods.
                if (periods == "全款") {
                    activity.periodsType = 0
                    activity.periods = ""
                    activity.findViewById<LinearLayout>(R.id.ll_fenqi).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_quankuan).visibility = View.VISIBLE
                    // The full-price input is cleared each time this section is shown, so a value
                    // entered earlier doesn't carry over.
                    activity.findViewById<EditText>(R.id.et_fullPrice).setText("")
                } else {
                    activity.periodsType = 1
                    activity.periods = periods
                    activity.findViewById<LinearLayout>(R.id.ll_fenqi).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.ll_quankuan).visibility = View.GONE
                    // Down and monthly payments are cleared whenever an instalment value is
                    // picked, even when it matches the earlier one.
                    activity.findViewById<EditText>(R.id.et_downPayment).setText("")
                    activity.findViewById<EditText>(R.id.et_monthPayment).setText("")
                }
            }
        })
    }
}
