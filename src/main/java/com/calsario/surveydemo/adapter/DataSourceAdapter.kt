/*
 * Lists saved sources, each a map of field names to values, in a RecyclerView. setAdapter keeps
 * the caller's list object itself, not a copy, so a delete here removes the entry from that list
 * too. setListerner registers the single callback that is told of picks and deletes.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutDataSourceBinding

/**
 * The saved correction sources of one type (Correction's GSM, Radio and WiFi lists): each row
 * shows a source's fields; a tap picks it (highlighted), the delete button removes it.
 */
class DataSourceAdapter : RecyclerView.Adapter<DataSourceAdapter.RecordViewHolder>() {

    interface ClickListerner {
        fun onSuccess(pos: Int)
        fun onDelete(id: String)
    }

    var list: ArrayList<HashMap<String, String>> = ArrayList()
    var context: Context? = null
    var isRadio = false
    var clickListerner: ClickListerner? = null
    /**
     * -1 is no row, so no position matches it and nothing is tinted.
     */
    var selected = -1

    class RecordViewHolder(val binding: LayoutDataSourceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder(LayoutDataSourceBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val map = list[position]
        holder.binding.tvData.text = rowText(map)
        holder.binding.ivEdit.visibility = View.GONE
        // Rows are reused, so an untinted row must be set back to transparent or it would keep an
        // earlier highlight.
        holder.binding.root.setBackgroundColor(if (position == selected) Color.parseColor("#CFE3F7") else Color.TRANSPARENT)
        holder.binding.root.setOnClickListener {
            // The position captured at bind time stays current because every click ends in
            // notifyDataSetChanged, which rebinds all rows.
            selected = position
            notifyDataSetChanged()
            clickListerner?.onSuccess(position)
        }
        holder.binding.ibdelete.setOnClickListener {
            // With no "id" key, toString of the null lookup sends the text "null".
            clickListerner?.onDelete(map["id"].toString())
            // remove drops the first map equal by content, so of two identical sources the earlier
            // row goes; the selection is reset because indexes after it shift down.
            list.remove(map)
            selected = -1
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = list.size

    fun setAdapter(context: Context, list: ArrayList<HashMap<String, String>>, isRadio: Boolean) {
        this.context = context
        this.list = list
        this.isRadio = isRadio
        notifyDataSetChanged()
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    /**
     * rowText turns {"id":"3","ssid":"Lab","password":"x"} into the lines "ssid : Lab" and
     * "password : x", in the map's own iteration order.
     */
    companion object {
        /** "title : value" lines of a saved source, without its "id" and "operation" keys. */
        fun rowText(map: Map<String, String>): String =
            map.filterKeys { it != "id" && it != "operation" }.entries.joinToString("\n") { it.key + " : " + it.value }
    }
}
