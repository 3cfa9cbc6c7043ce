package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorEventListener
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.LineDetailModel
import com.calsario.surveydemo.model.SurveyTypeModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.jvm.internal.Ref

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener,
    ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {

    var prjctid = 0
    var dbTask = DatabaseOperation(this)
    private lateinit var itemList: ArrayList<ElementsModel>
    private lateinit var surveyTypeList : ArrayList<SurveyTypeModel>
    private var listDataHeader: ArrayList<String>? = null
    private var listDataChild: HashMap<String, ArrayList<SurveyTypeModel>>? = null
    private var count = 0;
    private var referValueX = ArrayList<Double>()
    private var referValueY = ArrayList<Double>()
    private var timerRunnable1: Runnable? = null
    private var timerHandler1 = Handler()
    private val pointName: ArrayList<String> = ArrayList<String>()

    private val plotvalueX: ArrayList<Double> = ArrayList()
    private val plotvalueY: ArrayList<Double> = ArrayList()

    private suspend fun prepareListData() {
        dbTask.open()
        listDataHeader = ArrayList()
        listDataChild = HashMap<String,ArrayList<SurveyTypeModel>>()
        listDataHeader!!.clear()
        listDataChild!!.clear()
        itemList.clear()
        val surveyList = dbTask.getSurveyTypeFromElement(prjctid)
        Log.d("TAG", "prepareListData: $surveyList")
        for (type in surveyList) {
            // Each survey type row is comma separated as title, attribute and a third field; a row
            // with fewer than three fields throws here.
            val title = type.split(",".toRegex()).get(0)
            val attribute = type.split(",".toRegex()).get(1)
            val s = type.split(",".toRegex()).get(2)
            var count = "0"
            dbTask.open()
            val elementLine = dbTask.getPrefixName(prjctid, attribute, title)
            Log.d("TAG", "prepareListData: $elementLine")
            when (title){
                "point" -> {
                    count = if (attribute == "Topo Survey"){
                        dbTask.getRowCount(prjctid, attribute).toString()
                    }else{
                        dbTask.getRowCount(prjctid, attribute).toString()
                    }
                }
                "line" -> count = elementLine.split("_")[0].replace("Ln","")
                "polyline" -> count = elementLine.split("_")[0].replace("Pl","")
                "polygon" -> count = elementLine.split("_")[0].replace("Pg","")
                "circle" -> count = elementLine.split("_")[0].replace("1Cr","")
            }
            // A model with the same title, attribute and count is added only once, so repeated
            // calls do not duplicate entries in surveyTypeList.
            if (!surveyTypeList.contains(SurveyTypeModel(title, attribute, count))) surveyTypeList.add(SurveyTypeModel(title,attribute,count))
        }
        controlList.clear()
        inputList.clear()
        stakeList.clear()
        baseList.clear()
        topoList.clear()
        autoList.clear()
        cogoList.clear()
        for (item in surveyTypeList){
            when(item.attribute){
                getString(R.string.topo_survey) -> {
                    if (item.title != "point"){
                        topoList.add(item)
                    }
                }
            }
        }
        // The Topo Survey header is added only when it has children, and topoList excludes point
        // entries.
        if (topoList.size > 0) listDataHeader!!.add(getString(R.string.topo_survey))

        for (headers in listDataHeader!!) {
            if (headers.contains(getString(R.string.topo_survey))) listDataChild?.put(headers, topoList)
        }
        listAdapter = DataLogAdapter(this, listDataHeader!!, listDataChild!!, this,true)
        binding?.lvExp?.setAdapter(listAdapter)
    }

    override fun onItemClick(model: ElementsModel) {
    }

    override fun onLineClick(name : String) {
        showBottomDialog(name)
    }

    override fun onLineSegmentClick(name: String) {
        var list = dbTask.getSurveyPointName(prjctid, name)
        referValueX!!.clear()
        referValueY!!.clear()
        pointName.clear()
        plotvalueX.clear()
        plotvalueY.clear()


        slideLeft()
        // Only the first and last points of the segment are plotted; intermediate points are
        // skipped.
        pointplot(list[0].easting.toDouble(), list[0].nothing.toDouble(),list[0].name)
        pointplot(list[list.size-1].easting.toDouble(),
            list[list.size-1].nothing.toDouble(),list[list.size-1].name)

        pointplotOnBitmap()

        // timerRunnable1 must already be assigned before a segment is clicked, or the non-null
        // assertion throws.
        timerHandler1.postDelayed(timerRunnable1!!,900)
    }

    private fun showBottomDialog(model: String) {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_polyline_layout, null)

        val ivClear = dialogView.findViewById<ImageView>(R.id.ivClear)
        val left_nav = dialogView.findViewById<ImageView>(R.id.left_nav)
        val right_nav = dialogView.findViewById<ImageView>(R.id.right_nav)
        val tvLineDetail = dialogView.findViewById<TextView>(R.id.tvLineDetail)
        val tvPointName = dialogView.findViewById<TextView>(R.id.tvPointName)
        val tvLineDistance = dialogView.findViewById<TextView>(R.id.tvLineDistance)
        val tvArea = dialogView.findViewById<TextView>(R.id.tvArea)
        val tvTotalDistance = dialogView.findViewById<TextView>(R.id.tvTotalDistance)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val stakeButton = dialogView.findViewById<Button>(R.id.stakeButton)
        val llArea = dialogView.findViewById<LinearLayout>(R.id.llArea)

        tvLineDetail.text = model
        val latLon2UTM = LatLon2UTM(this)
        var list = dbTask.getSurveyPointName(prjctid, model)

        // A polygon is closed by repeating its first point at the end
        if (model.contains("Pg")) {
            list.add(LineDetailModel(list[0].name, list[0].easting, list[0].nothing))
        }
        // The index is boxed so the navigation and stake click handlers share and update the same
        // segment position after this method returns.
        val indexInfo = Ref.IntRef()
        // A fresh IntRef starts at 0, so the dialog always opens on the first segment with
        // backward navigation disabled.
        if (indexInfo.element == 0) left_nav.isClickable = false

        if (list.size > 3){
            right_nav.isClickable = false
            // The first pair is always read as entries 0 and 1, so list must hold at least two
            // points or this throws.
            tvPointName.text = "${list.get(indexInfo.element).name} - ${list.get(indexInfo.element+1).name}"
            val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                list.get(indexInfo.element).easting.toDouble(),
                list.get(indexInfo.element).nothing.toDouble(),
                list.get(indexInfo.element + 1).easting.toDouble(),
                list.get(indexInfo.element + 1).nothing.toDouble()
            )
            tvLineDistance.text = Utils.threeDecimalPlaces.format(distancee)+" meter"
        }else{
            tvPointName.text = "${list.get(indexInfo.element).name} - ${list.get(indexInfo.element+1).name}"
            val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                list.get(indexInfo.element).easting.toDouble(),
                list.get(indexInfo.element).nothing.toDouble(),
                list.get(indexInfo.element + 1).easting.toDouble(),
                list.get(indexInfo.element + 1).nothing.toDouble()
            )
            tvLineDistance.text = Utils.threeDecimalPlaces.format(distancee)+" meter"
        }
        if (model.contains("Pl")){
            val parameterList = ArrayList<String>()
            // The loop visits every adjacent pair, so for n points it adds n - 1 leg lengths; a
            // one-point list gives an empty range and a total of zero.
            for (i in 0..list.size-2){
                val pos = i
                val newpos = i + 1

                val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    list.get(pos).easting.toDouble(),
                    list.get(pos).nothing.toDouble(),
                    list.get(newpos).easting.toDouble(),
                    list.get(newpos).nothing.toDouble()
                )
                val distance = Utils.threeDecimalPlaces.format(distancee)
                parameterList.add(distance)
            }

            var parameters = 0.0
            for (i in parameterList){
                parameters += i.toDouble()
            }
            tvTitle.text = "Total Distance (${list.get(0).name} - ${list[list.size - 1].name})"
            tvTotalDistance.text = "${Utils.threeDecimalPlaces.format(parameters)} meter"
        }
        if (model.contains("Pg")){
            llArea.visibility = View.VISIBLE
            tvTitle.text = "Perimeter (${list.get(0).name} - ${list[list.size - 1].name})"
            val parameterList = ArrayList<String>()
            var isFirstPoint = true
            var firstpos = -1
            var lastpos = -1
            val XList = ArrayList<Double>()
            val YList = ArrayList<Double>()
            for (i in 0..list.size-2){
                if (isFirstPoint) {
                    firstpos = i
                    isFirstPoint = false
                }
                val pos = i
                val newpos = i + 1
                lastpos = i + 1
                XList.add(list.get(i).easting.toDouble())
                YList.add(list.get(i).nothing.toDouble())
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    list.get(pos).easting.toDouble(),
                    list.get(pos).nothing.toDouble(),
                    list.get(newpos).easting.toDouble(),
                    list.get(newpos).nothing.toDouble()
                )
                val distance = Utils.threeDecimalPlaces.format(distancee)
                parameterList.add(distance)

            }
            // Both indices are set only when the loop runs at least once, which needs at least two
            // entries in list; otherwise no perimeter or area is shown.
            if (firstpos != -1 && lastpos != -1){
                // Because list already ends with a copy of the first point, lastpos and firstpos
                // name the same coordinates here, so this closing distance is zero and adds
                // nothing to the perimeter.
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    list.get(lastpos).easting.toDouble(),
                    list.get(lastpos).nothing.toDouble(),
                    list.get(firstpos).easting.toDouble(),
                    list.get(firstpos).nothing.toDouble()
                )

                val distance = Utils.threeDecimalPlaces.format(distancee)
                // lastpos is list.size - 1, the repeated first point, so this appends the closing
                // vertex that the loop above stopped short of.
                XList.add(list[lastpos].easting.toDouble())
                YList.add(list[lastpos].nothing.toDouble())
                // XList and YList hold one coordinate per list entry, including the repeated
                // closing point, so list.size matches their length when passed as the point count.
                val area = Utils().polygonArea(XList, YList, list.size)
                val modifyArea = Utils.threeDecimalPlaces.format(area)
                parameterList.add(distance)

                var parameters = 0.0
                for (i in parameterList){
                    parameters += i.toDouble()
                }
                tvTotalDistance.text = "${Utils.threeDecimalPlaces.format(parameters)} meter"
                tvArea.text = "$modifyArea meter square"
            }
        }
        Log.d("TAG", "showBottomDialog: $list")

        ivClear.setOnClickListener { dialogBuilder.dismiss() }
        left_nav.setOnClickListener {
            onLeftNavClick(indexInfo, left_nav, list, right_nav, tvPointName, latLon2UTM, tvLineDistance, it)
        }
        right_nav.setOnClickListener {
            onRightNavClick(indexInfo, list, right_nav, left_nav, tvPointName, latLon2UTM, tvLineDistance, it)
        }
        stakeButton.setOnClickListener {
            onStakeClick(this, list, indexInfo, dialogBuilder, it)
        }

        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(dialogView)
        val window = dialogBuilder.window
        // The window attributes are changed after show, so the animation and transparent
        // background apply to the dialog already on screen.
        dialogBuilder.show()
        if (window!= null) {
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogBuilder.setCancelable(false)
    }
}
