/*
 * Lists import headers, each row showing a serial number, a header name and an editable index that
 * is written back into modelList as the user types. modelList is the same list object the caller
 * passed in, so the caller can read each userHeaderIndex back from it. Rows for Point_name,
 * Easting, Northing and Elevation hide the action button. On other rows the button sets the field
 * to "_" and stores "0". Tapping a row hands its bound model to onItemClick.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.R
import com.calsario.surveydemo.model.ModelNewImport

import java.util.ArrayList

import kotlin.Unit

class ImportModelAdapter(private val modelList: ArrayList<ModelNewImport>, private val context: Context) :

    RecyclerView.Adapter<ImportModelAdapter.ModelViewHolder>() {
    /**
     * While null, row taps do nothing.
     */
    var onItemClick: ((ModelNewImport) -> Unit)? = null
    var userFileHeader = ArrayList<String>()



    class ModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSrNo: TextView = itemView.findViewById(R.id.s_no)
        var tvHeaderName: TextView = itemView.findViewById(R.id.header_name)
        var etHeaderIndex: EditText = itemView.findViewById(R.id.header_index)
        var actionBtn: ImageView = itemView.findViewById(R.id.actionBtn)
        // Holds the watcher attached at the last bind so the next bind can detach it.
        var headerIndexWatcher: TextWatcher? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.import_header_item, parent, false)
        return ModelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        val model = modelList[position]
        holder.tvSrNo.text = model.s_No

        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // field only writes to its current position.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (editable.toString() != null) {
                    try {
                        // The index is captured when the row binds, and any exception from the
                        // write is discarded.
                        modelList.get(position).userHeaderIndex = editable.toString()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        holder.headerIndexWatcher?.let { holder.etHeaderIndex.removeTextChangedListener(it) }
        holder.headerIndexWatcher = watcher
        holder.etHeaderIndex.addTextChangedListener(watcher)

        // The watcher is already attached, so this setText fires it and writes the model's own
        // value back into the list.
        holder.etHeaderIndex.setText(model.userHeaderIndex)
        holder.tvHeaderName.text = model.header_name

        // Hide actionBtn for specific headers
        if (model.header_name == "Point_name" || model.header_name == "Easting"
            || model.header_name == "Northing" || model.header_name == "Elevation") {
            holder.actionBtn.visibility = View.INVISIBLE // Hides the button but preserves space
        }

        holder.itemView.setOnClickListener {
            onItemClick?.invoke(model)
        }

        // Show "_" in the EditText and reset the userHeaderIndex to "0" when actionBtn is clicked
        holder.actionBtn.setOnClickListener {
            // This setText triggers the watcher, which stores "_", so the next line must run after
            // it for "0" to remain in the model.
            holder.etHeaderIndex.setText("_")
            modelList[position].userHeaderIndex = "0"        // Update internal model
        }

    }

    /**
     * One row per entry in the shared modelList.
     */
    override fun getItemCount() = modelList.size
}
