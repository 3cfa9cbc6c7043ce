/*
 * Shows saved survey points in a RecyclerView, one row per ElementsModel with its name, northing,
 * easting, elevation, zone and code. Tapping a row stores its position in lastPos, passes the
 * model to the optional ClickListner and redraws the whole list so only that row is highlighted.
 * The row's delete button opens a popup menu: edit starts EditPointActivity with the model as an
 * extra, and delete asks for confirmation first. Confirmed deletes go through the
 * DatabaseOperation made at construction, and the row leaves list only when both database deletes
 * succeed.
 */
package com.calsario.surveydemo.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.EditPointActivity
import com.calsario.surveydemo.databinding.LayoutElementChildAdapterBinding
import com.calsario.surveydemo.model.ElementsModel

class PointAdapter(
    var context: Context?,
    var list: java.util.ArrayList<ElementsModel>?,
    var clickListner: ClickListner?,
    var isFromline: Boolean
) : RecyclerView.Adapter<PointAdapter.RecordViewHolder>() {
    /**
     * Created in init from the adapter's context; it is opened in the confirm handler just before
     * each delete.
     */
    var dbTask: DatabaseOperation
    /**
     * Position of the last tapped row; -1 matches no row, so nothing is highlighted until the
     * first tap.
     */
    var lastPos = -1
    interface ClickListner {
        fun onItemClick(model: ElementsModel)
    }

    init {
        dbTask = DatabaseOperation(context)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecordViewHolder {
        val binding = LayoutElementChildAdapterBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )
        return RecordViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecordViewHolder, pos: Int) {
        val model = list!![pos]
        // Rows shown for a line hide the delete button, so their edit and delete menu cannot be
        // reached.
        if (isFromline) {
            holder.binding.ibdelete.visibility = View.GONE
        } else {
            holder.binding.ibdelete.visibility = View.VISIBLE
        }
        // The match is case-sensitive and can be anywhere in the name.
        if (model.name.contains("Stk")) {
            holder.binding.ivFlag.visibility = View.VISIBLE
        }
        holder.binding.pName
            .text = "Point Name : " + model.name
        if (model.northing.length > 0) {
            val decimalValue = Utils.threeDecimalPlaces.format(
                model.northing.toDouble()
            )
            holder.binding.north
                .text = "Northing : $decimalValue"
        }
        if (model.easting.length > 0) {
            val decimalValue = Utils.threeDecimalPlaces.format(
                model.easting.toDouble()
            )
            holder.binding.east
                .text = "Easting : $decimalValue"
        }
        if (model.elevation.length > 0) {
            val decimalValue = Utils.threeDecimalPlaces.format(
                model.elevation.toDouble()
            )
            holder.binding.elevation
                .text = "Elevation : $decimalValue"
        }

        holder.binding.zone
            .text = "Zone : " + model.zone
        holder.binding.code
            .text = "Code : " + model.code

        holder.binding.ibdelete.setOnClickListener {
            showPopup(holder.binding.ibdelete,model)
        }
        // pos is captured when the row is bound; calling notifyDataSetChanged rebinds every row,
        // so the row highlighted before returns to transparent.
        holder.itemView.setOnClickListener {
            lastPos = pos
            if (clickListner != null) {
                clickListner!!.onItemClick(model)
            }
            notifyDataSetChanged()
        }

        // Highlight the last clicked row
        if (lastPos == pos) {
            holder.binding.llelements.setBackgroundColor(context!!.getColor(R.color.test1))
        } else {
            holder.binding.llelements.setBackgroundColor(context!!.getColor(android.R.color.transparent))
        }
    }


    /**
     * Builds the confirm dialog for deleting one point; removeid is used as the key for both
     * deleteElements and deleteSurvey.
     */
    fun onAlertDialog(
        title: String,
        msg: String,
        positivebtn: String,
        negativebtn: String,
        removeid: String,
        ValueToRemove: ElementsModel
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(positivebtn) { dialogInterface, i ->
            dbTask.open()
            val isDeleted = dbTask.deleteElements(removeid)
            val isSurvey = dbTask.deleteSurvey(removeid)
            // If either delete reports failure, no toast is shown and the point stays in list and
            // on screen.
            if (isDeleted && isSurvey) {
                Toast.makeText(context, "Points Deleted", Toast.LENGTH_SHORT).show()
                list!!.remove(ValueToRemove)
                notifyDataSetChanged()
            }
        }
        // Choosing the negative button only closes the dialog, so nothing is deleted.
        builder.setNegativeButton(negativebtn) { dialogInterface, i ->
            //if user select "No", just cancel this dialog and continue with app
        }
        builder.show()
        builder.setCancelable(false)
    }

    /**
     * Uses list!!, so list must be set before the RecyclerView asks for the item count.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Each position is its own view type, so a holder is never reused for a row at a different
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class RecordViewHolder(val binding: LayoutElementChildAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The menu is anchored to the tapped delete button, and its two actions both work on the model
     * bound to that row.
     */
    private fun showPopup(v: View, model: ElementsModel) {
        val popup = PopupMenu(context, v)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.point_menu, popup.menu)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_delete -> {
                    onAlertDialog(
                        "Message",
                        "Do you want to delete point",
                        "Yes",
                        "No",
                        model.id,
                        model
                    )
                }
                R.id.action_edit -> {
                    var intent = Intent(context,EditPointActivity::class.java)
                    intent.putExtra("elementsModel", model)
                    context!!.startActivity(intent)
                }
            }
            // Returns true for every menu item, so each click counts as handled even if its id
            // matches neither branch.
            true
        }

        popup.show()
    }
}
