/*
 * Shows surveyed points from comma-separated strings, one row per string with point name, easting
 * and northing to three decimals, plus elevation and zone when the string carries them. Names
 * containing "Stk" also show a flag icon. A tapped row records its position in clickPos and
 * reports it through ClickListerner, and the grey highlight for that position is drawn at bind
 * time. Each position is its own view type, so a holder is only reused for the position it was
 * made for.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.LayoutElementAdapterBinding
import java.text.DecimalFormat

class CodeAdapter : RecyclerView.Adapter<CodeAdapter.RecordViewHolder>() {

    var context: Context? = null
    var codeList: ArrayList<String>? = null
    var clickListerner: ClickListerner? = null
    var list: ArrayList<Int> = ArrayList()
    /**
     * -1 means no row has been tapped, so no row is highlighted.
     */
    var clickPos = -1
    /**
     * Pattern "0.000" always prints three decimals, e.g. 2000 becomes "2000.000" and 10.1234
     * becomes "10.123".
     */
    val threeDecimalPlaces = DecimalFormat("0.000")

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
        val layoutMainBinding =  LayoutElementAdapterBinding.inflate(
            LayoutInflater.from(
                viewgroup.context
            ),
            viewgroup,
            false
        )
        return RecordViewHolder(layoutMainBinding)
    }

    class RecordViewHolder(val binding: LayoutElementAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecordViewHolder, i: Int) {
        // Entries are "name,easting,northing" optionally followed by elevation and zone
        val codeModel = codeList!![i]
        val splitModel = codeModel.split(",")

        /**
         * Five or more fields take the elevation-and-zone layout; fewer go to the else branch.
         */
        if (splitModel.size >= 5) {
            var elvtn: String
            var est: String
            var nrth: String
            var pnm: String
            var zone: String


            // Fields are read by position: 0 name, 1 easting, 2 northing, then 3 elevation and 4
            // zone; "P1,1000.5,2000,10.1234,43N" shows Northing 2000.000, Easting 1000.500,
            // Elevation 10.123 and Zone 43N.
            pnm = splitModel[0]
            est = splitModel[1]
            nrth = splitModel[2]
            if (pnm.contains("Stk")) {
                holder.binding.ivFlag.visibility = View.VISIBLE
            }
            holder.binding.pName.text = "Point Name : $pnm"
            try {
                holder.binding.north.text = "Northing : ${threeDecimalPlaces.format(nrth.toDouble()).toString()}"
                holder.binding.east.text = "Easting : ${threeDecimalPlaces.format(est.toDouble()).toString()}"
                elvtn = splitModel[3]
                zone = splitModel[4]
                holder.binding.zone.text = "Zone : $zone"
                holder.binding.zone.visibility = View.VISIBLE
                holder.binding.code.text =
                    "Elevation : ${threeDecimalPlaces.format(elvtn.toDouble()).toString()}"
                holder.binding.code.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            var est: String
            var nrth: String
            var pnm: String
            est = splitModel[1]
            nrth = splitModel[2]
            pnm = splitModel[0]
            holder.binding.pName.text = "Point Name : $pnm"
            if (pnm.contains("Stk")) {
                holder.binding.ivFlag.visibility = View.VISIBLE
            }
            try {
                holder.binding.north.text = "Northing : ${threeDecimalPlaces.format(nrth.toDouble()).toString()}"
                holder.binding.east.text = "Easting : ${threeDecimalPlaces.format(est.toDouble()).toString()}"
                // Zone and elevation views are hidden only after both coordinates parse.
                holder.binding.zone.visibility = View.GONE
                holder.binding.code.visibility = View.GONE
            } catch (e: Exception) {
            }
        }

        /**
         * The checkbox in the shared element layout is never shown here.
         */
        holder.binding.checkBox.visibility = View.GONE

        holder.itemView.setOnClickListener {
            // Setting clickPos does not rebind, so the highlight appears on the next bind, such as
            // after setAdapter.
            clickPos = i
            clickListerner?.onSuccess(i)
        }

        if (clickPos == i) {
            // context comes from setAdapter, which must run before any row binds.
            holder.binding.llelements.setBackgroundColor(ContextCompat.getColor(context!!, R.color.light_gray_new))
        } else {
            holder.binding.llelements.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return codeList!![position].toLong()
    }

    override fun getItemCount(): Int {
        return if (codeList != null) codeList?.size!! else 0
    }

    fun setAdapter(context: Context, codeList: ArrayList<String>?) {
        this.context = context
        this.codeList = codeList
        notifyDataSetChanged()
    }

}
