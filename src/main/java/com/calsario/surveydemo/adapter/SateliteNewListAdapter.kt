/*
 * Shows one row per SkyViewModel with its type, PRN, elevation, azimuth and SNR. The list starts
 * empty and stays that way until setAdapter is called, which swaps in a new list and redraws every
 * row. An SNR containing an asterisk is shown as "Not Tracking" instead of its value.
 */
package com.calsario.surveydemo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.databinding.ElementadapterBinding
import com.calsario.surveydemo.model.SkyViewModel

import java.util.ArrayList

class SateliteNewListAdapter : RecyclerView.Adapter<SateliteNewListAdapter.RecordViewHolder>() {

    var itemList : ArrayList<SkyViewModel> = ArrayList()
    /**
     * Only setAdapter assigns this, and binding does not read it.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SateliteNewListAdapter.RecordViewHolder {
        val binding = ElementadapterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RecordViewHolder(binding)
    }

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(
        holder: SateliteNewListAdapter.RecordViewHolder,
        position: Int
    ) {
        val model = itemList[position]
        holder.binding.type.setText(model.type)
        holder.binding.satNo.setText(model.prn)
        holder.binding.elevation.setText(model.elevation)
        holder.binding.azamuth.setText(model.azimuth)
        // A "*" anywhere in the SNR string counts as not tracking.
        if (model.snr.contains("*")){
            holder.binding.snrNo.setText("Not Tracking")
        }else{
            holder.binding.snrNo.setText(model.snr)
        }


    }

    override fun getItemCount(): Int {
        if (itemList.size > 0){
            return itemList.size
        }else{
            return 0
        }
    }

    class RecordViewHolder(val binding: ElementadapterBinding) : RecyclerView.ViewHolder(binding.root) {

    }


    /**
     * The passed list is kept by reference, so later changes to it show up the next time rows are
     * bound.
     */
    fun setAdapter(list: ArrayList<SkyViewModel>, context: Context){
        itemList = list
        this.context = context
        notifyDataSetChanged()
    }
}
