/*
 * Backs an ExpandableListView. Group positions index listDataHeader, and each header is the key of
 * that group's list of saved profile maps in listDataChild. Group rows show the header with its
 * current child count, and child rows show a profile as rowText lines. The listener set with
 * setListerner gets the tapped map with its group index, or the "id" of a deleted profile. The
 * deletion itself happens here, on the caller's own map, followed by a redraw.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.LayoutDataSourceBinding

/**
 * WorkMode's saved profiles: one group per profile kind (Manual Base, Auto Base, Rover), one child
 * per saved profile; a tap hands the profile's map and its group on, delete removes the child.
 */
class ExpandableListAdapter(
    private val context: Context,
    private val listDataHeader: ArrayList<String>,
    private val listDataChild: HashMap<String, ArrayList<HashMap<String, String>>>
) : BaseExpandableListAdapter() {

    interface ClickListerner {
        fun onSuccess(data: HashMap<String, String>, groupos: Int)
        fun onDelete(id: String)
    }

    var clickListerner: ClickListerner? = null

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }

    override fun getGroupCount(): Int = listDataHeader.size

    /**
     * A header with no list in listDataChild counts as an empty group, so it shows "(0)" instead
     * of failing.
     */
    override fun getChildrenCount(groupPosition: Int): Int = listDataChild[listDataHeader[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = listDataHeader[groupPosition]

    /**
     * The !! only fails for a header without a list, and such a group reports 0 children, so the
     * list view never asks for one.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): HashMap<String, String> =
        listDataChild[listDataHeader[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    /**
     * Ids are plain positions, and these shift after a delete, so they cannot be stable.
     */
    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The header text is rebuilt on every call, so after a delete "Rover (2)" becomes "Rover
        // (1)" on the next redraw.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_group, parent, false)
        view.findViewById<TextView>(R.id.lblListHeader).text =
            listDataHeader[groupPosition] + " (" + getChildrenCount(groupPosition) + ")"
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        // A fresh view is inflated each time and convertView is ignored, so the click listeners
        // always hold this row's data and position.
        val binding = LayoutDataSourceBinding.inflate(LayoutInflater.from(context), parent, false)
        val data = getChild(groupPosition, childPosition)
        binding.tvData.text = DataSourceAdapter.rowText(data)
        binding.ivEdit.visibility = View.GONE
        binding.root.setOnClickListener { clickListerner?.onSuccess(data, groupPosition) }
        binding.ibdelete.setOnClickListener {
            clickListerner?.onDelete(data["id"].toString())
            // Removes by the position captured when the row was bound; notifyDataSetChanged
            // rebuilds the child views so that later rows get their new positions before the next
            // tap.
            listDataChild[listDataHeader[groupPosition]]!!.removeAt(childPosition)
            notifyDataSetChanged()
        }
        return binding.root
    }
}
