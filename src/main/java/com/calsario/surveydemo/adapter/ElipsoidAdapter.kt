/*
 * Lists ellipsoid entries in a RecyclerView, pairing each name in datumlist with the text at the
 * same index in datumRadiusList. The item count comes from datumlist alone, so datumRadiusList
 * must hold at least as many entries. No click handling is attached to the rows.
 */
package com.calsario.surveydemo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.activity.EllipsoidList
import com.calsario.surveydemo.databinding.AdpterrcustomBinding

class ElipsoidAdapter(
    val datumlist: ArrayList<String>,
    val datumRadiusList: ArrayList<String>,
    private val context: EllipsoidList
    ) : RecyclerView.Adapter<ElipsoidAdapter.RecordViewHolder>() {

    class RecordViewHolder(val binding: AdpterrcustomBinding) :
        RecyclerView.ViewHolder(binding.root)

    var lastClickedPosition = -1
    /**
     * Rows use view binding, inflated against the parent without being attached to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = AdpterrcustomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.binding.datum.text = datumlist[position]
        holder.binding.datumDetails.text = datumRadiusList[position]

    }

    override fun getItemCount(): Int {
        return datumlist.size

    }
}
