/*
 * Opens the plate-type picker and stores the pick on BatchPlanActivity. The OrderPop is built on
 * the first click from activity.mListPlateType with the title "上牌类型", cached in mPlateTypePop and
 * reused afterwards. An item click shows its text in tv_mc_plan_detial_plateType.
 */
package com.galrivo.xc.ui.merchants

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrivo.xc.R
import com.galrivo.xc.ui.order.OrderPop

class PlateTypeClickListener(val activity: BatchPlanActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mPlateTypePop == null) {
            activity.mPlateTypePop =
                OrderPop(
                    this@PlateTypeClickListener.activity,
                    activity.mListPlateType,
                    "上牌类型"
                )
        }
        activity.mPlateTypePop?.showPopupWindow(
            activity.findViewById<RelativeLayout>(R.id.ll_main),
            activity.findViewById<RelativeLayout>(R.id.rlMask)
        )
        activity.mPlateTypePop?.setItemClick(object : OrderPop.ItemClick {
            override fun itemOnClick(s: String?, position: Int) {
                activity.findViewById<TextView>(R.id.tv_mc_plan_detial_plateType).text =
                    s

                // The item's index is stored as text rather than its label, so the third item
                // gives "2".
                activity.carLicenseType = position.toString()
            }
        })
    }
}
