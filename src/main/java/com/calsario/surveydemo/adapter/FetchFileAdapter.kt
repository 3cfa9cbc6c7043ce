/*
 * Shows a numbered list of files built from comma-separated strings. setAdapter replaces the list
 * and redraws it. A long press on a row passes its position to the listener set through
 * setListerner.
 */
package com.calsario.surveydemo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.databinding.LayoutFetchfileBinding

class FetchFileAdapter : RecyclerView.Adapter<FetchFileAdapter.RecordViewHolder>() {

    var list: ArrayList<String> = ArrayList()
    var context: Context? = null
    var clickListerner: ClickListerner? = null

    class RecordViewHolder(val binding: LayoutFetchfileBinding) :
        RecyclerView.ViewHolder(binding.root)


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = LayoutFetchfileBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {

        // The serial number is one-based, so position 0 shows 1.
        holder.binding.srNo.text = (position+1).toString()
        // Each entry is split on commas. The first piece is the name and the second is the size,
        // so Site A,12 KB shows Site A and 12 KB.
        holder.binding.name.text = list[position].split(",")[0]
        holder.binding.filenameSize.text = list[position].split(",")[1]

        holder.binding.llfetchfile.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View): Boolean {
                clickListerner?.onSuccess(position)
                // Returning true consumes the long press, so no ordinary click follows it.
                return true
            }
        })

    }

    //return the size of the arraylist
    override fun getItemCount(): Int {
        if (list.size > 0) {
            return list.size
        }
        return 0

    }
    fun setAdapter(context: Context,list: ArrayList<String>) {
        this.context = context
        this.list = list
        notifyDataSetChanged()
    }


    interface ClickListerner {
        fun onSuccess(pos: Int)
    }
    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

}
