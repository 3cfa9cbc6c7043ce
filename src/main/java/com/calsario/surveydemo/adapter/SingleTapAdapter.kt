/*
 * Shows a plain list of strings, one per row, and reports the tapped row through
 * ClickListerner.onSuccess. setAdapter replaces the list and redraws every row.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutSingletapAdapterBinding

class SingleTapAdapter : RecyclerView.Adapter<SingleTapAdapter.RecordViewHolder>() {
    var context: Context? = null

    var list: ArrayList<String>? = null
    var clickListerner: ClickListerner? = null

    interface ClickListerner {
        fun onSuccess(pos:Int)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SingleTapAdapter.RecordViewHolder {
        val binding = LayoutSingletapAdapterBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.binding.name.text = list!![position]
        holder.binding.llName.setOnClickListener {
            // Passes the position captured at bind time, which is the index into list that the row
            // was drawn from.
            clickListerner?.onSuccess(position)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder reaches list!! only after setAdapter
        // has supplied a non-null list.
        return  if(null!= list) list!!.size else 0
    }


    fun setAdapter(context: Context, list: ArrayList<String>?) {
        this.context = context
        this.list = list
        notifyDataSetChanged()
    }

    class RecordViewHolder(val binding: LayoutSingletapAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
