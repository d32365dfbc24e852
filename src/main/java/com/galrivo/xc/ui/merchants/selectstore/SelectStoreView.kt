/*
 * Callbacks the store presenter uses to report a loaded list, search results, the empty case of
 * each, and the row position of a deleted store.
 */
package com.galrivo.xc.ui.merchants.selectstore

import com.galrivo.xc.base.mvp.IView
import com.galrivo.xc.entity.StoreEntity
import java.util.ArrayList

interface SelectStoreView : IView {

    fun dataSuccess(data: ArrayList<StoreEntity>)
    fun dataNull()
    fun searchDataNull()
    fun delSuccess(position: Int)
    fun searchDatas(data: ArrayList<StoreEntity>)
}
