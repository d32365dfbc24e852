/*
 * Handles the delete button for the current plan. A confirmation dialog appears only when the
 * selected position is the last entry of listTitle and planId is empty; confirming calls
 * reSetTitles. In every other case it calls setPlan(204) at once, without asking.
 */
package com.galrivo.xc.ui.merchants

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View

class PlanDeleteClickListener(val activity: BatchPlanActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Tests for the last index. For example, with three titles, only position 2 passes.
        if (activity.position == activity.listTitle.size - 1) {
            if (TextUtils.isEmpty(activity.planId)) {
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(this@PlanDeleteClickListener.activity)
                builder.setMessage("确定要删除该购车方案？")
                // Cancel only dismisses the dialog and changes nothing.
                builder.setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                    }
                })
                builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        activity.reSetTitles()
                    }
                })
                builder.show()
            } else {
                // The plan is in the last position but has a planId, so it takes the same setPlan
                // path as the other positions.
                activity.setPlan(204)
            }
        } else {
            activity.setPlan(204)
        }
    }
}
