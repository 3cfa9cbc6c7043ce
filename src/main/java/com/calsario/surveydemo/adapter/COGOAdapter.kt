/*
 * Builds a menu of text rows, each with an icon drawable on its leading side, from two parallel
 * lists given to setAdapter, and reports which row was tapped by its position. The row count comes
 * from the names list alone.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutCogoAdapterBinding

class COGOAdapter : RecyclerView.Adapter<COGOAdapter.RecordViewHolder>() {

    var context: Context? = null
    var list: ArrayList<String>? = null
    var iconList = arrayListOf<Int>()
    var clickListerner: ClickListerner? = null

    interface ClickListerner {
        fun onSuccess(pos: Int)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(
        viewgroup: ViewGroup,
        p1: Int
    ): RecordViewHolder {
        val layoutMainBinding = LayoutCogoAdapterBinding.inflate(LayoutInflater.from(viewgroup.context), viewgroup, false)
        return RecordViewHolder(layoutMainBinding)
    }

    class RecordViewHolder(val binding: LayoutCogoAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecordViewHolder, i: Int) {
        holder.binding.name.text = list!![i]
        /**
         * iconList is indexed with the same position, so it needs at least as many entries as
         * list.
         */
        val resourceId = iconList[i]
        /**
         * The first argument is the left drawable resource; the zeros leave the other three sides
         * empty.
         */
        holder.binding.name.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
        /**
         * Gap between icon and text, in pixels.
         */
        holder.binding.name.compoundDrawablePadding = 20

        holder.binding.llName.setOnClickListener {
                // Reports the position captured when the row was bound.
                clickListerner?.onSuccess(i)
        }
    }

    override fun getItemCount(): Int {
        return if (list != null) list?.size!! else 0
    }

    fun setAdapter(context: Context, list: ArrayList<String>?,iconList: ArrayList<Int>) {
        this.context = context
        this.list = list
        this.iconList = iconList
        notifyDataSetChanged()
    }

}
