/*
 * Model for the store presenter; it holds nothing to release.
 */
package com.galrivo.xc.ui.merchants.selectstore

import com.galrivo.xc.base.mvp.IModel

class SelectStoreModel: IModel {
     override fun onDestroy() {
    }
}
