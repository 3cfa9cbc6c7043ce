/*
 * Shows a list of ItemType records, splitting each record's oprtr string on commas into five text
 * fields, and tints the last tapped row gray. setAdapter supplies both the list and the Context,
 * and it must run before any highlighted row binds, because the highlight color is resolved
 * through that context. A tap stores the row index in clickPos and forwards it to the registered
 * ClickListerner. Each bind then compares its position with clickPos to pick the background.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.LayoutElementAdapterBinding
import com.calsario.surveydemo.multiview.ItemType

import java.util.ArrayList

class FilterListAdapter() :
    RecyclerView.Adapter<FilterListAdapter.RecordViewHolder>() {
    var clickListerner: ClickListerner?=null
    var context: Context?=null
    var list = ArrayList<Int>()
    var itemList: ArrayList<ItemType>? = null
    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    var clickPos: Int = -1

    interface ClickListerner
    {
        fun onSuccess(pos: Int)
    }

    fun setListerner(clickListerner: ClickListerner){
        this.clickListerner = clickListerner
    }

    class RecordViewHolder(val binding: LayoutElementAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        val viewBinding = LayoutElementAdapterBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return RecordViewHolder(viewBinding)

    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // The string needs at least five fields, or get throws; "P1,100,200,C,Z" shows P1 as name,
        // 100 as east, 200 as north, C as code and Z as zone.
        val model = itemList?.get(position)
        // Fields of the comma-separated oprtr string
        val parts = model?.oprtr?.split(",".toRegex())?.toTypedArray()
        holder.binding.pName.text = parts?.get(0)
        holder.binding.north.text = parts?.get(2)
        holder.binding.zone.text = parts?.get(4)
        holder.binding.east.text = parts?.get(1)
        holder.binding.code.text = parts?.get(3)

        holder.binding.llelements.setOnClickListener {
            clickPos = position
            clickListerner?.onSuccess(position)


        }
        // Both branches set a color because recycled views keep the background from their previous
        // row.
        if (clickPos==position)
        {
            holder.binding.llelements.setBackgroundColor(ContextCompat.getColor(context!!, R.color.light_gray_new))
        }
        else
        {
            holder.binding.llelements.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.binding.checkBox.visibility= View.GONE


    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return itemList?.size ?: 0
    }

    /**
     * Replaces the whole list and redraws every row, so no per-item change events are sent.
     */
    fun setAdapter(context: Context, itemList: ArrayList<ItemType>?){

        this.context=context
        this.itemList = itemList
        notifyDataSetChanged()

    }


}
