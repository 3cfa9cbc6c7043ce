/*
 * Feeds an expandable list in which each header string keys a list of ElementsModel points in the
 * child map. Each child row shows the name, zone, code and coordinates formatted to three
 * decimals. A tap on the row or on its delete button is forwarded to the single ClickListerner set
 * through setListerner. A row tap also stores its child index in clickPos and redraws, so
 * getChildView highlights the matching rows. Views are inflated fresh on every call rather than
 * taken from convertView.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.calsario.surveydemo.R
import com.calsario.surveydemo.model.ElementsModel

import java.text.DecimalFormat

class ElementsAdapter(
    private val _context: Context,
    private val _listDataHeader: ArrayList<String>,
    private val _listDataChild: HashMap<String, ArrayList<ElementsModel>>
) : BaseExpandableListAdapter() {

    var clickListerner: ClickListerner? = null
    /**
     * The pattern 0.000 always prints exactly three decimals, so 12.3456 becomes 12.346 and 5
     * becomes 5.000.
     */
    val threeDecimalPlaces: DecimalFormat
    /**
     * Child index of the last tapped row, compared against childPosition alone. While it is -1 no
     * row is highlighted.
     */
    var clickPos = -1
    init {
        threeDecimalPlaces = DecimalFormat("0.000")
    }

    fun setListerner(clickListerner: ClickListerner) {
        this.clickListerner = clickListerner
    }
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        // Every header in _listDataHeader needs an entry in _listDataChild, since the !! throws
        // when the lookup returns null.
        return _listDataChild[_listDataHeader[groupPosition]]!![childPosititon]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {

        val modelSelector = getChild(groupPosition, childPosition) as ElementsModel

        val infalInflater = _context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mainView: View =
            infalInflater.inflate(R.layout.layout_element_child_adapter, null)

        val pname: TextView = mainView.findViewById(R.id.p_name)
        val north: TextView = mainView.findViewById(R.id.north)
        val zone: TextView = mainView.findViewById(R.id.zone)
        val east: TextView = mainView.findViewById(R.id.east)
        val code: TextView = mainView.findViewById(R.id.code)
        val elevation: TextView = mainView.findViewById(R.id.elevation)
        val ivFlag: ImageView = mainView.findViewById(R.id.ivFlag)
        val llelements: LinearLayout = mainView.findViewById(R.id.llelements)
        val ibdelete: AppCompatImageButton = mainView.findViewById(R.id.ibdelete)


        // A name containing Stk, such as Stk12, makes the flag icon visible.
        if(modelSelector.name.contains("Stk")){
            ivFlag.visibility = View.VISIBLE
        }

        pname.text = modelSelector.name

        // Coordinates are stored as label:value, and the part after the first colon is parsed and
        // reformatted, so N:1234.5 shows as Northing : 1234.500. An empty string leaves the field
        // as inflated.
        if (modelSelector.northing.isNotEmpty()) {
            val northData = modelSelector.northing.split(":")
            val newNorth = threeDecimalPlaces.format(northData[1].toDouble())
            north.text = "Northing : $newNorth"
        }
        if (modelSelector.easting.isNotEmpty()) {
            val eastData = modelSelector.easting.split(":")
            val newEast = threeDecimalPlaces.format(eastData[1].toDouble())
            east.text = "Easting : $newEast"
        }
        if (modelSelector.elevation.isNotEmpty()) {
            val elevData = modelSelector.elevation.split(":")
            val newElevation = threeDecimalPlaces.format(elevData[1].toDouble())
            elevation.text = "Elevation : $newElevation"
        }
        zone.text = modelSelector.zone
        code.text = modelSelector.code

        // The listener receives the raw stored strings, not the formatted text, so coordinate
        // values still carry their label prefix.
        llelements.setOnClickListener {
            clickPos = childPosition
            clickListerner?.onSuccess(modelSelector.id,modelSelector.name,modelSelector.code,modelSelector.attribute,modelSelector.type,
                modelSelector.northing,modelSelector.zone,modelSelector.easting,modelSelector.elevation)
            notifyDataSetChanged()
        }

        // Every child is re-inflated, so the background is set on each call. The value 0 is a
        // fully transparent colour int.
        if(clickPos == childPosition){
            llelements.setBackgroundColor(ContextCompat.getColor(_context, R.color.light_gray_new))
        }else{
            llelements.setBackgroundColor(0)
        }


        // Only the id and the two positions are reported. The adapter itself removes nothing from
        // _listDataChild.
        ibdelete.setOnClickListener {
            clickListerner?.onDelete(modelSelector.id,groupPosition,childPosition)
        }

        return mainView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return _listDataChild[_listDataHeader[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return _listDataHeader[groupPosition]
    }

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?,
        parent: ViewGroup
    ): View {
        val headerTitle = getGroup(groupPosition) as String
        val infalInflater = _context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the header is built fresh each time and is set bold and
        // black on every call.
        val mainView: View = infalInflater.inflate(R.layout.list_group, null)
        val lblListHeader = mainView
            .findViewById<View>(R.id.lblListHeader) as TextView?
        lblListHeader?.setTypeface(null, Typeface.BOLD)
        lblListHeader?.text = headerTitle
        lblListHeader?.setTextColor(ContextCompat.getColor(_context, R.color.black))

        return mainView
    }

    /**
     * Ids are plain positions, which shift when items move, so they are not reported as stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    /**
     * Callback for row taps and delete taps. onSuccess receives the model fields in the order id,
     * name, code, attribute, type, northing, zone, easting, elevation.
     */
    interface ClickListerner {
        fun onSuccess(id: String, pname:String,code:String,attribut:String,
                      type: String,north: String,zone:String,east:String,elev:String)

        fun onDelete(id: String,groupPosition: Int,
                     childPosition: Int)
    }

}
