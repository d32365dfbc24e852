/*
 * Lists, searches and deletes stores for a SelectStoreView. Each call collects its parameters in a
 * TreeMap, fetches the server timestamp through time(), and then builds the service from that
 * timestamp and a signature over the map. HttpRequest.execute runs the chain with a
 * BaseSubscriber. Its onNext passes results to the view and sends empty lists to the separate
 * empty callbacks.
 */
package com.galrivo.xc.ui.merchants.selectstore

import com.galrivo.xc.base.mvp.BasePresenter
import com.galrivo.xc.retrofit.BaseArrayData
import com.galrivo.xc.retrofit.BaseResult
import com.galrivo.xc.retrofit.BaseSubscriber
import com.galrivo.xc.retrofit.HttpRequest
import com.galrivo.xc.retrofit.RestClient
import com.galrivo.xc.entity.StoreEntity
import com.galrivo.xc.util.CommUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import rx.Observable
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

class SelectStorePresenter(view: SelectStoreView) : BasePresenter<SelectStoreModel, SelectStoreView>(view) {

    /** The server timestamp, fetched when a signed request below is sent and handed on to it. */
    fun time(): Observable<String> {
        // The response body is parsed as JSON and its "data" field is returned as a string;
        // optString does not throw when the key is missing.
        return RestClient.getCoolcarService().getservertimestamp().map { t: ResponseBody ->
            val data = JSONObject(t.string())
            data.optString("data")
        }
    }

    /**
     * 门店列表
     */
    fun storeList(token: String, phone: String, businessId: String, province: String?, city: String?, area: String?) {
        // A TreeMap iterates its keys in sorted order, so buildSign sees the parameters in the
        // same order each time.
        val map = TreeMap<String, Any>()
        map["businessId"] = businessId
        map["token"] = token
        map["telphone"] = phone
        // Null location filters are left out of the map rather than sent empty.
        province?.let { map["province"] = it }
        city?.let { map["city"] = it }
        area?.let { map["area"] = it }
        // The signature is computed inside flatMap, after the timestamp arrives, over the same map
        // that is sent as the request parameters.
        HttpRequest.execute(time().flatMap { RestClient.getCoolcarService(it,CommUtil.buildSign(map)).storeList(map) }, object : BaseSubscriber<BaseArrayData<StoreEntity>>(view.getContext(), true) {
            override fun onNext(t: BaseArrayData<StoreEntity>) {
                // A list of size 0 goes to dataNull instead of dataSuccess.
                if (t.data.size == 0) {
                    view.dataNull()
                } else {
                    view.dataSuccess(t.data as ArrayList<StoreEntity>)
                }
            }
        })
    }

    /**
     * 删除门店
     */
    fun delStore(token: String, phone: String, storeId: String, position: Int) {
        val map = TreeMap<String, Any>()
        map["storeId"] = storeId
        map["token"] = token
        map["telphone"] = phone
        HttpRequest.execute(time().flatMap { RestClient.getCoolcarService(it,CommUtil.buildSign(map)).delStore(map) }, object : BaseSubscriber<BaseResult<Any>>(view.getContext(), true) {
            override fun onNext(t: BaseResult<Any>?) {
                // The response body is not inspected; the caller's position is passed back so the
                // view can drop that row.
                view.delSuccess(position)
                view.context.showToast("删除门店成功")
            }
        })
    }
    /**
     * 门店列表搜索
     */
    fun searchStoreList(key: String, token: String, phone: String, businessId: String, province: String?, city: String?, area: String?) {
        val map = TreeMap<String, Any>()
        map["businessId"] = businessId
        map["token"] = token
        map["telphone"] = phone
        // The search differs from storeList only by this storeName key and by the endpoint it
        // calls.
        map["storeName"] = key
        province?.let { map["province"] = it }
        city?.let { map["city"] = it }
        area?.let { map["area"] = it }
        HttpRequest.execute(time().flatMap { RestClient.getCoolcarService(it,CommUtil.buildSign(map)).searchDatas(map) }, object : BaseSubscriber<BaseArrayData<StoreEntity>>(view.getContext(), true) {
            override fun onNext(t: BaseArrayData<StoreEntity>) {
                // An empty result goes to searchDataNull, which the view can handle apart from an
                // empty full list.
                if (t.data.size == 0) {
                    view.searchDataNull()
                } else {
                    view.searchDatas(t.data as ArrayList<StoreEntity>)
                }
            }
        })
    }


    fun getCityCode(id: String) {
        val map: HashMap<String, Any> = HashMap()
        map["cityCode"] = id
    }
}
