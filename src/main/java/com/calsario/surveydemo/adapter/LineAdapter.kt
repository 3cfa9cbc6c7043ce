/*
 * Binds shape names to RecyclerView rows, loading each shape's survey points for the project named
 * in default preferences and showing a length, perimeter with area, or radius. The shape kind
 * comes from substrings in the name ("Ln", "Pl", "Pg", "1Cr"), tested by separate ifs, so a name
 * holding several markers runs each matching block in order. A click on the info icon or the line
 * row stores the row in lastPos, notifies the listener and redraws every row so the highlight
 * moves. A click on the detail text opens LineDetailActivity with the name.
 */
package com.calsario.surveydemo.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.LineDetailActivity
import com.calsario.surveydemo.databinding.RowLineLayoutBinding

import java.util.ArrayList

/**
 * context and list are nullable but are dereferenced with !!, so both must be non-null once rows
 * are counted or bound.
 */
class LineAdapter(  var context: Context? ,
                    var list: ArrayList<String>?,
                    var onItemClickListner: LineAdapter.OnItemClickListner,
                    var isFromLine: Boolean) : RecyclerView.Adapter<LineAdapter.RecordViewHolder>(){
    /**
     * Built once from the constructor context and reopened on every bind before the project and
     * point queries.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(context)
    /**
     * Position of the highlighted row; -1 means no row is highlighted, because adapter positions
     * start at 0.
     */
    var lastPos = -1
    class RecordViewHolder(val binding  : RowLineLayoutBinding) :  RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = RowLineLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),
                                viewGroup, false)
        return RecordViewHolder(binding)
    }

    override fun getItemCount() = list!!.size

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val model = list!![position]
        // Line lists hide the distance block; other lists show it.
        if (isFromLine){
            holder.binding.lldistance.visibility = View.GONE
        } else{
            holder.binding.lldistance.visibility = View.VISIBLE
        }
        holder.binding.tvTitle.text = "$model : "
        // An absent "prjctnameKey" preference yields an empty name, which is still passed to the
        // project id lookup.
        val pName = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("prjctnameKey", "")
        dbTask.open()
        val projectId = dbTask.getProjectid(pName)
        val latLon2UTM   = LatLon2UTM(context)
        // A line's distance is the straight span from its first to its last point; with no points
        // list[0] throws, and the empty catch leaves the row's text views as they were.
        if (model!!.contains("Ln")){
            holder.binding.ivInfo.visibility = View.GONE
            val list = dbTask.getSurveyPointName(projectId, model)
            try {
                holder.binding.tvDetail.text = list[0].name  + " - " + list[list.size-1].name
                val distance = latLon2UTM.calculateDistanceBetweenPoints(list[0].easting.toDouble(),
                        list[0].nothing.toDouble(), list[list.size-1].easting.toDouble(),
                        list[list.size-1].nothing.toDouble())
                holder.binding.tvDistance.text = Utils.threeDecimalPlaces.format(distance) + " meter"
            }catch (e:Exception){}
        }
        if (model!!.contains("Pl")){
            holder.binding.ivInfo.visibility = View.VISIBLE
            val list = dbTask.getSurveyPointName(projectId, model)
            // An empty point list leaves the detail text blank.
            holder.binding.tvDetail.text = if (list.isEmpty()) "" else list[0].name  + " - " + list[list.size-1].name
            val parameterList = ArrayList<String>()
            var pos = -1
            var newpos = -1
            // Path length sums consecutive segments, each rounded to three decimals before adding:
            // points A, B, C with 3.0004 and 4.0004 give 3.000 + 4.000 = 7.000, and one point or
            // none gives 0.000.
            for (i in 0 until list.size-1) {
                pos = i
                newpos = i + 1
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(list[pos].easting.toDouble(), list[pos].nothing.toDouble(),
                        list[newpos].easting.toDouble(), list[newpos].nothing.toDouble())
                val distance = Utils.threeDecimalPlaces.format(distancee)
                parameterList.add(distance)
            }
            var parameters = 0.0
            for (item in parameterList) {
                parameters += item.toDouble()
            }
            holder.binding.tvDistance.text = Utils.threeDecimalPlaces.format(parameters) + " meter"
        }
        if (model.contains("Pg")) {
            holder.binding.ivInfo.visibility = View.VISIBLE
            holder.binding.llArea.visibility = View.VISIBLE
            val list = dbTask.getSurveyPointName(projectId, model)
            holder.binding.tvDetail.text = if (list.isEmpty()) "" else list[0].name + " - " + list[list.size - 1].name
            val parameterList = ArrayList<String?>()
            var pos = 0
            var newpos = 0
            var isFirstPoint = true
            var firstpos = -1
            var lastpos = -1
            val XList = ArrayList<Double>()
            val YList = ArrayList<Double>()
            // Each pass stores point i and the segment to i+1; with two or more points, firstpos
            // ends at 0 and lastpos at size-1, so XList and YList lack only the last point until
            // it is added below.
            for (i in 0 until list.size - 1) {
                pos = i
                newpos = i + 1
                if (isFirstPoint) {
                    isFirstPoint = false
                    firstpos = i
                }
                lastpos = i + 1
                XList.add(list[i].easting.toDouble())
                YList.add(list[i].nothing.toDouble())
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(list[pos].easting.toDouble(), list[pos].nothing.toDouble(),
                        list[newpos].easting.toDouble(), list[newpos].nothing.toDouble())
                val distance = Utils.threeDecimalPlaces.format(distancee)
                parameterList.add(distance)
            }
            // With fewer than two points both indexes stay -1, so perimeter, area and the title
            // are left unset for this row.
            if (firstpos != -1 && lastpos != -1) {
                // closing edge from the last point back to the first
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(list[lastpos].easting.toDouble(), list[lastpos].nothing.toDouble(),
                        list[firstpos].easting.toDouble(), list[firstpos].nothing.toDouble())
                val distance = Utils.threeDecimalPlaces.format(distancee)
                XList.add(list[lastpos].easting.toDouble())
                YList.add(list[lastpos].nothing.toDouble())
                val n = list.size
                // n is list.size, which equals the coordinate list sizes once the last point has
                // been appended.
                val area = Utils().polygonArea(XList, YList, n)
                val modifyArea = Utils.threeDecimalPlaces.format(area!!)
                parameterList.add(distance)
                // Perimeter adds the closing edge to the open path: a 10 m square of four points
                // gives 30 + 10 = 40.000 meter.
                var parameters = 0.0
                for (item in parameterList) {
                    parameters += item!!.toDouble()
                }
                holder.binding.tvCalculationTitle.text= "Perimeter : "
                holder.binding.tvDistance.text =
                        Utils.threeDecimalPlaces.format(parameters) + " meter"
                holder.binding.tvArea.setText("$modifyArea meter square")
            }
        }

        if (model.contains("1Cr")){
            holder.binding.ivInfo.visibility = View.GONE
            val list = dbTask.getSurveyPointName(projectId, model)
            holder.binding.tvDetail.text = if (list.isEmpty()) "" else list[0].name  + " - " + list[list.size-1].name
            // Radius is the span from the first to the last point, or 0.0 when there are none.
            val distance = if (list.isEmpty()) 0.0 else latLon2UTM.calculateDistanceBetweenPoints(list[0].easting.toDouble(),
                    list[0].nothing.toDouble(), list[list.size-1].easting.toDouble(),
                    list[list.size-1].nothing.toDouble())
            holder.binding.tvCalculationTitle.text= "Radius : "
            holder.binding.tvDistance.text =
                    Utils.threeDecimalPlaces.format(distance) + " meter"
        }

        // position is captured at bind time, so the click marks the row as it was when bound.
        holder.binding.ivInfo.setOnClickListener { v: View? ->
            lastPos = position;
            onItemClickListner.onLineClick(model)
            notifyDataSetChanged()
        }
        // Only the row matching lastPos gets the test1 background; the rest are cleared because
        // recycled views keep their old color.
        if (lastPos == position) holder.binding.llelements.setBackgroundColor(context!!.getColor(R.color.test1))
        else holder.binding.llelements.setBackgroundColor(context!!.getColor(android.R.color.transparent))
        // The shape's detail opens its information screen.
        holder.binding.tvDetail.setOnClickListener {
            context!!.startActivity(Intent(context, LineDetailActivity::class.java).putExtra("data", model))
        }
        // Same selection flow as the info icon, but reports onLineSegmentClick.
        holder.binding.llline.setOnClickListener {
            lastPos = position;
            onItemClickListner.onLineSegmentClick(model)
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the row's shape name for either the info icon or the line row click.
     */
    interface  OnItemClickListner {
        fun onLineClick(name : String)
        fun onLineSegmentClick(name : String)
    }
}
