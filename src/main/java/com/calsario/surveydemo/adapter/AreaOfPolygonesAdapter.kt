/*
 * Shows a list of SiteModel points as rows of point name, easting and northing, read straight from
 * the list handed to setAdapter. Until setAdapter supplies a list the row count is zero. clear()
 * empties that same list object in place and tells the RecyclerView which range was removed.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutAreaOfPolygonesBinding
import com.calsario.surveydemo.model.SiteModel

class AreaOfPolygonesAdapter : RecyclerView.Adapter<AreaOfPolygonesAdapter.RecordViewHolder>() {

    var context: Context? = null
    var clickListerner: ClickListerner? = null
    var list: ArrayList<Int> = ArrayList()
    /**
     * Held by reference, not copied, so clear() also empties the list the caller passed in.
     */
    var dataSourceList: ArrayList<SiteModel>? = null

    interface ClickListerner {
        fun onSuccess(pos: Int)
        fun onDelete(id: String)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(viewgroup: ViewGroup, p1: Int): AreaOfPolygonesAdapter.RecordViewHolder {
        val layoutApo = LayoutAreaOfPolygonesBinding.inflate(LayoutInflater.from(viewgroup.context),
            viewgroup, false)
        return AreaOfPolygonesAdapter.RecordViewHolder(layoutApo)
    }

    class RecordViewHolder(val binding: LayoutAreaOfPolygonesBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AreaOfPolygonesAdapter.RecordViewHolder, pos: Int) {
        holder.binding.ptname.text = dataSourceList!![pos].pointName
        holder.binding.easting.text = dataSourceList!![pos].easting
        holder.binding.northing.text = dataSourceList!![pos].northing
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so binding never runs before setAdapter.
        return if (dataSourceList != null) dataSourceList?.size!! else 0
    }

    fun setAdapter(context: Context, listSource: ArrayList<SiteModel>?) {
        this.context = context
        dataSourceList = listSource
        notifyDataSetChanged()
    }

    fun clear() {
        // The size is read before clearing so the removal notice covers the old rows, e.g. three
        // rows give notifyItemRangeRemoved(0, 3); with a null list nothing is cleared or
        // announced.
        val size = dataSourceList?.size
        dataSourceList?.clear()
        if (size != null) {
            notifyItemRangeRemoved(0, size)
        }
    }
}
