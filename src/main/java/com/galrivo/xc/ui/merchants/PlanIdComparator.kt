/*
 * Sorts BatchEntity items by ascending planId, using planId's own compareTo.
 */
package com.galrivo.xc.ui.merchants

import com.galrivo.xc.entity.BatchEntity

object PlanIdComparator : Comparator<BatchEntity> {

    override fun compare(a: BatchEntity, b: BatchEntity): Int {
        return a.planId.compareTo(b.planId)
    }
}
