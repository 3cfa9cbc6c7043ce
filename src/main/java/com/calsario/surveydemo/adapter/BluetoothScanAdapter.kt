/*
 * Lists Bluetooth devices from plain strings, showing each entry's name and address on a card and
 * handing the tapped entry back through ClickListerner. Callers register a listener with
 * setListerner and supply the strings with setAdapter, which redraws the whole list.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutBluetoothScanAdapterBinding

class BluetoothScanAdapter : RecyclerView.Adapter<BluetoothScanAdapter.RecordViewHolder>() {

    var context: Context? = null
    var list: ArrayList<String>? = null
    var clickPos: Int = -1
    var clickListerner: ClickListerner? = null

    interface ClickListerner {
        fun onSuccess(listData: String)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(
        viewgroup: ViewGroup,
        p1: Int
    ): RecordViewHolder {
        val layoutMainBinding = LayoutBluetoothScanAdapterBinding.inflate(
            LayoutInflater.from(
                viewgroup.context
            ),
            viewgroup,
            false
        )
        return RecordViewHolder(layoutMainBinding)
    }

    class RecordViewHolder(val binding: LayoutBluetoothScanAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecordViewHolder, i: Int) {
        // Each entry has the form "name,address"
        val listData: String? = list?.get(i)
        var s: List<String>?
        var deviceName: String? = null
        var deviceAddress: String? = null

        if (listData != null) {
            // The text before the first comma becomes the name; for "Rover,A1" that is "Rover",
            // and index 1 below gives "A1". Any further commas produce extra pieces that are not
            // shown.
            s = listData.split(",")
            deviceName = s[0]

        }
        if (listData != null) {
            s = listData.split(",")
            deviceAddress = s[1]
        }
        holder.binding.deviceName.text = deviceName
        holder.binding.deviceAddress.text = deviceAddress

        holder.binding.cardView.setOnClickListener {
            // The listener receives the whole unsplit entry, e.g. "Rover,A1", not the name or
            // address alone.
            clickListerner?.onSuccess(listData!!)
        }
    }

    override fun getItemCount(): Int {
        // Zero rows while no list has been set.
        return if (list != null) list?.size!! else 0
    }

    fun setAdapter(context: Context, list: ArrayList<String>) {
        this.context = context
        this.list = list
        notifyDataSetChanged()
    }

}
