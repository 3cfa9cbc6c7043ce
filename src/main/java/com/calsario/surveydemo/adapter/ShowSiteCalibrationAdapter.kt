/*
 * Lists SiteCalibrationModel points with a name and coordinates shown to three decimals, and lets
 * the user delete a point from its row. Each bind resets the row so the tick box is unchecked and
 * the delete button hidden. Ticking the box reveals the button, and pressing it hides the button
 * again, reports the row position through onDelete and rebinds every row. clear empties the
 * backing list in place and announces the removed range.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.databinding.LayoutSiteCalibrationBinding
import com.calsario.surveydemo.model.SiteCalibrationModel
import java.text.DecimalFormat

class ShowSiteCalibrationAdapter :
    RecyclerView.Adapter<ShowSiteCalibrationAdapter.RecordViewHolder>() {

    var context: Context? = null
    var clickListerner: ClickListerner? = null

    interface ClickListerner {
        fun onDelete(pos:Int)
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ShowSiteCalibrationAdapter.RecordViewHolder {
        val binding = LayoutSiteCalibrationBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )

        return RecordViewHolder(binding)
    }
    /**
     * Pattern "0.000" always gives three decimals, so 5 becomes "5.000" and 12.3456 becomes
     * "12.346".
     */
    val threeDecimalPlaces = DecimalFormat("0.000")
    var list= ArrayList<Int>()



    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.binding.chtick.visibility = View.VISIBLE
        // With the listener detached, unchecking a recycled row cannot fire the previous row's
        // listener, so no earlier delete button carries over.
        holder.binding.chtick.setOnCheckedChangeListener(null)
        holder.binding.chtick.isChecked = false
        holder.binding.ibdelete.visibility = View.GONE
        holder.binding.ptname.text = dataSourceList!![position].pointName


        // Format the easting and northing values to three decimal places
        val xFormatted = threeDecimalPlaces.format(dataSourceList!![position].y.toDouble())
        val yFormatted = threeDecimalPlaces.format(dataSourceList!![position].x.toDouble())

        // The easting text comes from the model's y and the northing text from its x.
        holder.binding.easting.text = xFormatted
        holder.binding.northing.text = yFormatted

        holder.binding.run {
            
            chtick.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked)
                    holder.binding.ibdelete.visibility = View.VISIBLE
                else
                    holder.binding.ibdelete.visibility = View.GONE

            }
            ibdelete.setOnClickListener {
                holder.binding.ibdelete.visibility = View.GONE
                holder.binding.chtick.isChecked = false
               // The position is the one captured at bind time; the full refresh after it rebinds
               // every row, which also unticks every box.
               clickListerner?.onDelete(position)
                notifyDataSetChanged()
            }

        }



    }

    var dataSourceList: ArrayList<SiteCalibrationModel>? = null

    override fun getItemCount() =if (dataSourceList != null) dataSourceList!!.size else 0


    fun setAdapter(
        context: Context, dataSourceList: ArrayList<SiteCalibrationModel>?
    ) {
        this.context = context
        this.dataSourceList = dataSourceList
        notifyDataSetChanged()
    }

    fun clear() {
        // The size is read before clearing because it would be 0 afterwards, so 4 items give
        // notifyItemRangeRemoved(0, 4); a null list skips both steps.
        val size = (if (dataSourceList == null) null else dataSourceList!!.size)
        dataSourceList?.clear();
        if (size != null)
            notifyItemRangeRemoved(0, size)
    }


    class RecordViewHolder(val binding: LayoutSiteCalibrationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
