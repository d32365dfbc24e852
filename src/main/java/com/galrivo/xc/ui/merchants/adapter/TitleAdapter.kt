/*
 * Renders a row of title strings and highlights the one whose layout position equals position: it
 * gets main_grayff33 text and a visible underline, while every other row gets main_grayff99 with
 * the line gone.
 */
package com.galrivo.xc.ui.merchants.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galrivo.xc.R

class TitleAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.layout_batch_title) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val viewLine = helper.getView<View>(R.id.view_line)

        tvTitle.text=item

        if(helper.layoutPosition==position){
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff33))
            viewLine.visibility=View.VISIBLE
        }else{
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.main_grayff99))
            viewLine.visibility=View.GONE
        }
    }

    /**
     * position starts at 0, so the first title is highlighted before any setPos call. setPos
     * redraws every row so that the old highlight clears.
     */
    var position:Int=0
    fun setPos(pos: Int) {
        this.position=pos
        notifyDataSetChanged()
    }
}
