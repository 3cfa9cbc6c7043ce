/*
 * Shows a list of strings as tappable rows for a DatumStore screen and keeps one row highlighted.
 * A tap writes the row's text into DatumStore.datumstr, passes the position to the registered
 * listener, records it as lastClickedPosition and redraws every row. Each bind then paints only
 * that row in the highlight colour.
 */
package com.calsario.surveydemo.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.R
import com.calsario.surveydemo.activity.DatumStore

class DatumAdapter(var arrayList: List<String>,private val context: DatumStore) : RecyclerView.Adapter<DatumAdapter.viewHolder>() {

    var clickListerner: ClickListerner? = null

    /**
     * Position of the row tapped last. At -1 no position matches, so every row starts white.
     */
    var lastClickedPosition = -1

    class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var value: TextView = itemView.findViewById(R.id.tvdatum)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.customadapterdatum, parent, false)
        return viewHolder(view)
    }


    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        holder.value.text = arrayList[position]
        holder.value.setOnClickListener {
            holder.value.setBackgroundColor(Color.parseColor("#CAD7E2"))
            DatumStore.datumstr = holder.value.text.toString()
            clickListerner?.onSuccess(position)
                lastClickedPosition = position
            notifyDataSetChanged()
        }
        // Views are recycled, so both branches set a colour. Without the white branch a reused
        // view could keep an old highlight.
        if(lastClickedPosition == position){
            holder.value.setBackgroundColor(Color.parseColor("#CAD7E2"))
        }else{
            holder.value.setBackgroundColor(Color.parseColor("#ffffff"))
        }

    }

    override fun getItemCount(): Int {
        return if(arrayList.isEmpty()) 0 else arrayList.size
    }

    interface ClickListerner {
        fun onSuccess(pos: Int)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }



}
