/*
 * Lists plain strings, one row each from the customadapterdatum layout. Tapping a row sends its
 * index to the ClickListerner set through setListerner. Until a listener is set, taps do nothing.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.R

class PreAdap(var arrayList: List<String>, private val context: Context) :
    RecyclerView.Adapter<PreAdap.PreAdapHolder>() {
    interface ClickListerner {
        fun onSuccess(pos: Int)
    }

    /**
     * Stays null until setListerner is called and is checked again on each tap.
     */
    var clickListerner: ClickListerner? = null
    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreAdapHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.customadapterdatum, parent, false)
        return PreAdapHolder(view)
    }

    override fun onBindViewHolder(holder: PreAdapHolder, position: Int) {
        holder.tvdatum.text = arrayList[position]
        // The position comes from bind time, so the index sent is the row's place in arrayList
        // when it was last bound.
        holder.llDatum.setOnClickListener { view ->
            if (clickListerner != null) {
                if (clickListerner != null) {
                    clickListerner!!.onSuccess(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0, which is the same value as its size.
        return if (arrayList.isNotEmpty()) {
            arrayList.size
        } else 0
    }

    class PreAdapHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvdatum: TextView = itemView.findViewById(R.id.tvdatum)
        val llDatum: LinearLayout = itemView.findViewById(R.id.llDatum)
    }
}
