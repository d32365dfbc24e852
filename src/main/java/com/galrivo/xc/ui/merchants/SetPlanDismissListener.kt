/*
 * A stateless dialog button listener that only dismisses its dialog and ignores null.
 */
package com.galrivo.xc.ui.merchants

import android.content.DialogInterface

object SetPlanDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
