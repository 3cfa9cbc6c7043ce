/*
 * Shows ElementsModel survey points (name, northing, zone, easting, code) one per row, with a
 * highlighted row and optional checkboxes. setAdapter must run before any bind, since it supplies
 * the data and the Context used for the highlight colour. A row tap stores its position in
 * clickPos and reports it through onSuccess. A checkbox change adds or drops that position in list
 * and passes the whole list to onChecked. isShowCB decides, on every bind, whether the checkboxes
 * are shown.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.LayoutElementAdapterBinding
import com.calsario.surveydemo.model.ElementsModel

open class SearchAdapter : RecyclerView.Adapter<SearchAdapter.RecordViewHolder>() {
    var context: Context? = null
    /**
     * Holds row positions, not items, so ticking the first and fourth rows leaves it as [0, 3].
     */
    var list= ArrayList<Int>()

    /**
     * -1 means no row is highlighted; a row turns gray only when it is bound while its position
     * equals this value.
     */
    var clickPos = -1
    var elementList: ArrayList<ElementsModel>? = null
    open var isShowCB:Boolean = false
    var clickListerner: ClickListerner? = null

    interface ClickListerner {
        fun onSuccess(pos:Int)
        fun onChecked(list: java.util.ArrayList<Int>)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SearchAdapter.RecordViewHolder {
        val binding = LayoutElementAdapterBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {

        val data = elementList?.get(position)

        holder.binding.pName.text = data?.name
        holder.binding.north.text = data?.northing
        holder.binding.zone.text = data?.zone
        holder.binding.east.text = data?.easting
        holder.binding.code.text = data?.code
        holder.binding.llelements.setOnClickListener {
            clickPos = position
            clickListerner?.onSuccess(position)

        }
        if(clickPos == position){
            holder.binding.llelements.setBackgroundColor(ContextCompat.getColor(context!!, R.color.light_gray_new))
        }else{
            holder.binding.llelements.setBackgroundColor(Color.TRANSPARENT)
        }
        if(isShowCB){
            holder.binding.checkBox.visibility = View.VISIBLE
        }else{
            holder.binding.checkBox.visibility = View.GONE
        }

        // Detaching the listener first stops a recycled holder's old listener from adding or
        // removing a position when isChecked is restored from list.
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.isChecked = list.contains(position)
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked)
                list.add(position)
            else {
                // On an ArrayList<Int>, remove takes the element, so this drops the stored
                // position value and not the entry at that index.
                list.remove(position)
                Toast.makeText(context, "position" + position, Toast.LENGTH_SHORT).show()
            }

            // The listener receives the adapter's live list, so later ticks change what it holds.
            clickListerner?.onChecked(list)
        }


    }

    override fun getItemCount(): Int {
        return  if(null!=elementList) elementList!!.size else 0
    }


    fun setAdapter(context: Context, elementList: ArrayList<ElementsModel>?) {
        this.context = context
        this.elementList = elementList
        notifyDataSetChanged()
    }

    class RecordViewHolder(val binding: LayoutElementAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
