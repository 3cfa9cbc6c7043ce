/*
 * Shows SiteModel points as rows of point name, easting and northing. It uses the same row layout
 * as ShowSiteCalibrationAdapter but fills only its three text fields. setAdapter swaps in a list
 * and redraws all rows, while clear empties that same list object and announces the removed range.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutSiteCalibrationBinding
import com.calsario.surveydemo.model.SiteModel

class SiteCalibrationAdapter :
    RecyclerView.Adapter<SiteCalibrationAdapter.RecordViewHolder>() {

    var context: Context? = null
    var clickListerner: ClickListerner? = null

    interface ClickListerner {
        fun onSuccess(pos:Int)
        fun onDelete(id:String)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SiteCalibrationAdapter.RecordViewHolder {
        val binding = LayoutSiteCalibrationBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return RecordViewHolder(binding)
    }

    var list= ArrayList<Int>()



    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {

        // Easting and northing are shown exactly as SiteModel stores them, with no number
        // formatting.
        holder.binding.ptname.text = dataSourceList!![position].pointName
        holder.binding.easting.text = dataSourceList!![position].easting
        holder.binding.northing.text = dataSourceList!![position].northing

    }

    var dataSourceList: ArrayList<SiteModel>? = null

    /**
     * Null data gives zero rows, which keeps onBindViewHolder's dataSourceList!! from running
     * before setAdapter.
     */
    override fun getItemCount() =if (dataSourceList != null) dataSourceList!!.size else 0


    fun setAdapter(
        context: Context, dataSourceList: ArrayList<SiteModel>?
    ) {
        this.context = context
        this.dataSourceList = dataSourceList
        notifyDataSetChanged()
    }

    fun clear() {
        // The size is taken before clearing, so 3 points lead to notifyItemRangeRemoved(0, 3); a
        // null list skips both steps.
        val size = (if (dataSourceList == null) null else dataSourceList!!.size)
        // setAdapter keeps the caller's list object, so clearing it here also empties the list the
        // caller holds.
        dataSourceList?.clear();
        if (size != null)
            notifyItemRangeRemoved(0, size)
    }


    class RecordViewHolder(val binding: LayoutSiteCalibrationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
