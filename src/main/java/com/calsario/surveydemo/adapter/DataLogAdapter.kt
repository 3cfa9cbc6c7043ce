/*
 * Shows survey data as a two-level expandable list, with one group per header string and one child
 * row per SurveyTypeModel, each row showing its title and count. Tapping a child row fills a
 * RecyclerView nested inside that row. Point rows get a PointAdapter over elements loaded from the
 * database. Polyline, line, polygon and circle rows get a LineAdapter over distinct name prefixes
 * parsed from survey records. The nested adapters report clicks to this adapter, which forwards
 * them unchanged to the OnItemClickListner given at construction.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.SurveyTypeModel

/**
 * Group order follows HeaderList, and every header must be a key in childList, because the child
 * lookups use !! and fail on a missing key.
 */
class DataLogAdapter(
    private val _context: Context,
    private val HeaderList: ArrayList<String>,
    private val childList: HashMap<String, ArrayList<SurveyTypeModel>>,
    var onItemClickListner: OnItemClickListner,
    var isFromLine: Boolean
) :
    BaseExpandableListAdapter(), PointAdapter.ClickListner, LineAdapter.OnItemClickListner {
    /**
     * One DatabaseOperation serves every row, and getChildView opens it again on each call.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(_context)
    /**
     * Each getChildView call overwrites this field, and click handlers read it when the tap
     * happens, so they use the id from the most recently built child row.
     */
    var projectId = 0

    /**
     * Picks the header string by group index, then indexes that header's list, so an out-of-range
     * index throws.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        return childList[HeaderList[groupPosition]]!![childPosititon]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * The convertView argument is never reused: every call inflates a fresh row and sets up its
     * click listener again.
     */
    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {

        val model = getChild(groupPosition, childPosition) as SurveyTypeModel
        val layoutInflater =
            _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView: View = layoutInflater.inflate(R.layout.row_second, null)
        val pname: TextView = convertView.findViewById(R.id.rowSecondText)
        val llContainer: LinearLayout = convertView.findViewById(R.id.llContainer)
        val secondExpList: RecyclerView? = convertView.findViewById(R.id.secondExpList)
        // A model titled "point" with count 3 reads "point (3)".
        pname.text = model.title + " " + "(" + model.count + ")"
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(_context)
        // An empty string is used when no project name has been saved under this key.
        val pName = sharedPreferences.getString("prjctnameKey", "")
        dbTask.open()
        projectId = dbTask.getProjectid(pName)
        // The title must match one of the literal names exactly; any other title leaves the click
        // with no effect and the nested list stays as the layout defines it.
        llContainer!!.setOnClickListener(View.OnClickListener {

            if (model.title == "point") {
                secondExpList!!.visibility = View.VISIBLE
                // Elements are filtered by project id and the row's attribute, and this adapter is
                // passed as the click target so taps come back through onItemClick.
                val itemList = this.dbTask!!.getElementFromSurveyType(projectId, model.attribute)
                val listAdapter =
                    PointAdapter(_context, itemList, this@DataLogAdapter, isFromLine)
                secondExpList!!.adapter = listAdapter
            }

            // The sixth comma-separated field holds the element name; collect the distinct prefixes before "_"
            if (model.title == "polyline") {
                secondExpList!!.visibility = View.VISIBLE
                val surveydatalist = dbTask.getsurveybasedata(projectId, model.attribute)
                val plInnerList = arrayListOf<String>()
                for (name in surveydatalist) {
                    val splitedName = name.split(",")
                    // Each record needs at least six comma-separated fields, or this index throws.
                    val newsplit = splitedName[5]
                    if (newsplit.contains("Pl")) {

                        // A sixth field of "Pl2_4" adds "Pl2". A later "Pl2_7" is skipped as a
                        // duplicate, and a name with no "_" is kept whole.
                        if(!plInnerList.contains(newsplit.substringBefore("_")))
                    {
                        plInnerList.add(newsplit.substringBefore("_"))
                    }
                }
                }
                Log.d("Datalog", "polyline: " + plInnerList)
                val listAdapter =
                    LineAdapter(_context, plInnerList, this@DataLogAdapter, isFromLine)
                secondExpList!!.adapter = listAdapter
            }

            if (model.title == "line") {
                secondExpList!!.visibility = View.VISIBLE
                val surveydatalist = dbTask.getsurveybasedata(projectId, model.attribute)
                val plInnerList = arrayListOf<String>()
                for (name in surveydatalist) {
                    val splitedName = name.split(",")
                    val newsplit = splitedName[5]
                    // Same parsing as the polyline branch, but only names containing "Ln" are
                    // kept.
                    if (newsplit.contains("Ln")) {

                        if(!plInnerList.contains(newsplit.substringBefore("_")))
                    {
                        plInnerList.add(newsplit.substringBefore("_"))
                    }
                }
                }
                Log.d("Datalog", "line: " + plInnerList)
                val listAdapter =
                    LineAdapter(_context, plInnerList, this@DataLogAdapter, isFromLine)
                secondExpList!!.adapter = listAdapter
            }

            if (model.title == "polygon") {
                secondExpList!!.visibility = View.VISIBLE
                val surveydatalist = dbTask.getsurveybasedata(projectId, model.attribute)
                val plInnerList = arrayListOf<String>()
                for (name in surveydatalist) {
                    val splitedName = name.split(",")
                    val newsplit = splitedName[5]
                    // Same parsing as the polyline branch, but only names containing "Pg" are
                    // kept.
                    if (newsplit.contains("Pg")) {

                        if(!plInnerList.contains(newsplit.substringBefore("_")))
                    {
                        plInnerList.add(newsplit.substringBefore("_"))
                    }
                }
                }
                Log.d("Datalog", "polygon: " + plInnerList)
                val listAdapter =
                    LineAdapter(_context, plInnerList, this@DataLogAdapter, isFromLine)
                secondExpList!!.adapter = listAdapter
            }


            if (model.title == "circle") {
                secondExpList!!.visibility = View.VISIBLE
                val surveydatalist = dbTask.getsurveybasedata(projectId, model.attribute)
                val plInnerList = arrayListOf<String>()
                for (name in surveydatalist) {
                    val splitedName = name.split(",")
                    val newsplit = splitedName[5]
                    // Only names containing "1Cr" are kept here. A plain "Cr" name without the
                    // preceding "1" is dropped.
                    if (newsplit.contains("1Cr")) {

                        if(!plInnerList.contains(newsplit.substringBefore("_")))
                    {
                        plInnerList.add(newsplit.substringBefore("_"))
                    }
                }
                }
                Log.d("Datalog", "circle: " + plInnerList)
                val listAdapter =
                    LineAdapter(_context, plInnerList, this@DataLogAdapter, isFromLine)
                secondExpList!!.adapter = listAdapter
            }

        })

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Counts the child rows from the same map lookup as getChild, so both calls agree on the
        // range of child positions.
        return childList[HeaderList[groupPosition]]!!.size

    }

    override fun getGroup(groupPosition: Int): Any {
        return HeaderList[groupPosition]

    }

    override fun getGroupCount(): Int {
        return HeaderList.size

    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()

    }

    /**
     * Builds a new header row on every call, shown bold and black with the header string as its
     * text.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {

        val headerTitle = getGroup(groupPosition) as String
        val layoutInflater =
            _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView: View = layoutInflater.inflate(R.layout.list_group, null)
        val lblListHeader = convertView
            .findViewById(R.id.lblListHeader) as TextView?
        lblListHeader?.setTypeface(null, Typeface.BOLD)

        lblListHeader?.setText(headerTitle)
        lblListHeader?.setTextColor(ContextCompat.getColor(_context, R.color.black))
        return convertView

    }

    /**
     * Ids are plain positions, so they are not stable across data changes and the list cannot use
     * them to track rows.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The hosting screen implements this interface to receive element, line-segment and line taps
     * from the nested lists.
     */
    public interface OnItemClickListner {
        fun onItemClick(model: ElementsModel)
        fun onLineSegmentClick(name: String)
        fun onLineClick(name: String)
    }

    /**
     * Each of the three callbacks passes its argument straight through to the listener given at
     * construction.
     */
    override fun onItemClick(model: ElementsModel) {
        onItemClickListner!!.onItemClick(model)
    }

    override fun onLineSegmentClick(name: String) {
        onItemClickListner!!.onLineSegmentClick(name)
    }

    override fun onLineClick(name: String) {
        onItemClickListner!!.onLineClick(name)
    }

}
