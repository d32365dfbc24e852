/*
 * Shows a list of image strings in a vertical RecyclerView, and is built through newInstance,
 * which stores the list in the fragment arguments under "list". show reads that list back into the
 * list field, and findView hands it to a SecondCarPhotoAdapter. The photos therefore appear only
 * if show has run before findView.
 */
package com.galrivo.xc.ui.car.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrivo.xc.R
import com.galrivo.xc.base.KotlinFragment
import com.galrivo.xc.ui.car.adapter.SecondCarPhotoAdapter

import kotlinx.android.synthetic.main.layout_second_car_phone.*

class ImgFragment : KotlinFragment() {

    var mView: View? = null
    lateinit var adapter: SecondCarPhotoAdapter
    var list: ArrayList<String>? = null

    companion object {
        fun newInstance(list: ArrayList<String>): ImgFragment {
            val fragment = ImgFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("list", list)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setListener() {
    }

    override fun init() {
    }

    override fun findView() {
        recycleView_phone.layoutManager = LinearLayoutManager(activity)
        adapter = SecondCarPhotoAdapter()
        recycleView_phone.adapter = adapter
        list?.let {
            adapter.setNewData(it)
        }

    }

    override fun show() {
        list = arguments?.getStringArrayList("list")
    }

    // The inflated view is kept in mView and reused. Detaching it from any previous parent lets it
    // be returned again, since Android rejects adding a view that already has a parent.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.layout_second_car_phone, container, false)
        }
        val viewGroup: ViewGroup? = mView?.parent as? ViewGroup
        viewGroup?.removeView(mView)
        return mView
    }
}
