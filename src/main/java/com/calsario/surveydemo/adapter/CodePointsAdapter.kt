/*
 * Feeds an auto-complete field with code titles. ArrayAdapter gets a copy of codes, so the filter
 * can clear and refill the shown rows while codes keeps the full set, and every search runs
 * against all codes rather than the last result. Matching ignores case and looks only at the start
 * of the title.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.calsario.surveydemo.model.CodePointsModel

/**
 * Suggestions for a code field: each row shows a code's title in textViewResourceId, and typing
 * keeps the codes whose title starts with the typed text. Picking one puts its title in the field.
 */
class CodePointsAdapter(
    context: Context,
    resource: Int,
    private val textViewResourceId: Int,
    private val codes: ArrayList<CodePointsModel>
) : ArrayAdapter<CodePointsModel>(context, resource, textViewResourceId, ArrayList(codes)) {

    private val codeFilter = object : Filter() {
        // Without this, picking a row would put the model's toString into the field instead of its
        // title.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as CodePointsModel).task_title

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes "", and every title starts with "", so clearing the field
            // brings back every code; typing "Tr" keeps "Tree" and "TRACK" but not "Street".
            val typed = constraint?.toString()?.lowercase() ?: ""
            val matches = codes.filter { it.task_title.lowercase().startsWith(typed) }
            val results = FilterResults()
            results.values = matches
            results.count = matches.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Clears and refills the adapter's own copy, never codes, so the next performFiltering
            // still sees every title.
            clear()
            addAll(results?.values as? List<CodePointsModel> ?: emptyList())
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // super.getView fills the TextView with the item's toString, so the title is written over
        // it.
        view.findViewById<TextView>(textViewResourceId).text = getItem(position)?.task_title
        return view
    }

    override fun getFilter(): Filter = codeFilter
}
