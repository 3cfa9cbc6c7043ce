/*
 * The survey type held in surveyType decides what the record button does once the shared point
 * dialog returns a name and code. It either saves at once, starts the averaging timer, or starts a
 * PPK timer for the occupation seconds entered. runTimer collects latitude, longitude and height
 * each second of averaging, and addAveragePoints saves their mean. addPPKPoints ends an occupation
 * and saves only when isppkpoint is set. Every position decoded by SurveyReceiverActivity moves
 * the current point on the plot.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityTopoSurveyBinding

/**
 * Topo survey: with the receiver streaming, shows the position, fix, DOPs and sigmas, plots the
 * project's points and records a point (name, code, antenna height) as "Topo Survey" by single
 * shot, by averaging the positions of 10 s while RTK fixed (RtkTimer), or after a PPK occupation
 * time (PpkTimer1, and PpkTimer2 for RTK + PPK).
 */
class TopoSurveyActivity : SurveyReceiverActivity(R.id.tvStatus) {
    /**
     * This serves both as the survey type points are saved under and as a plotted group, alongside
     * Auto Survey points.
     */
    val TAG = "Topo Survey"
    lateinit var binding: ActivityTopoSurveyBinding
    var colorCode = ""
    var isppkpoint = false
    var latiList = ArrayList<Double>()
    var lngiList = ArrayList<Double>()
    private val altiList = ArrayList<Double>()
    /**
     * Starts as RTK, matching the label that onCreate sets from the first TYPES row.
     */
    private var surveyType = RTK
    private var surveyDialog: AlertDialog? = null
    private var pointName = ""
    private var pointCode = ""
    private var timer: android.os.CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topo_survey)
        startReceiver()
        binding.rltimer.visibility = View.GONE
        binding.tvSurveyType.text = TYPES[0][0]
        plotProjectPoints(TAG, "Auto Survey")
        binding.llSurveyType.setOnClickListener { chooseSurveyType() }
        binding.fab.setOnClickListener { takePoint() }
        binding.tvstop.setOnClickListener {
            // A cancelled CountDownTimer gets no further onTick or onFinish calls.
            timer?.cancel()
            binding.rltimer.visibility = View.GONE
        }
        binding.ibback.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // Also cancelled here so that no tick reaches a destroyed screen.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onPosition() {
        setPlotPoint(CURRENT, easting, northing)
    }

    /** The survey types, one row each: RTK, RTK averaging, PPK, RTK + PPK. */
    private fun chooseSurveyType() {
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        // Each row destructures as title, subtitle and status.
        for ((title, subtitle, status) in TYPES) {
            val row = LinearLayout(this)
            val image = ImageView(this)
            val text = TextView(this)
            // Single shot and averaging share one icon, while PPK and RTK + PPK each have their
            // own.
            image.setImageResource(if (status == RTK || status == AVERAGE) R.drawable.toposurvey else if (status == PPK) R.drawable.ppk else R.drawable.rtk_ppk)
            text.text = "$title\n$subtitle"
            row.addView(image, 96, 96)
            row.addView(text)
            row.setOnClickListener(SurveyClickListener(title, image, this, subtitle, row, text, status))
            list.addView(row)
        }
        surveyDialog = AlertDialog.Builder(this).setView(list).show()
    }

    fun isFrom(): String = surveyType

    /** The record button: the point's name and code (and occupation time for PPK), then the survey type's way of taking it. */
    private fun takePoint() {
        if (!isReady()) return
        val ppk = surveyType == PPK || surveyType == PPK_RTK
        // The suggested name counts existing Topo Survey points, so "Topo_8" follows 7 of them.
        // PPK types get a third field prefilled with 30 seconds.
        pointDialog("Topo_" + (dbTask.getRowCount(prjctid, TAG) + 1), if (ppk) "30" else null) { name, code, seconds ->
            pointName = name
            pointCode = code
            when (surveyType) {
                AVERAGE -> {
                    // Previous samples are cleared so that the mean covers this point only.
                    latiList.clear()
                    lngiList.clear()
                    altiList.clear()
                    binding.rltimer.visibility = View.VISIBLE
                    timer = RtkTimer(this).start()
                }
                PPK, PPK_RTK -> {
                    // The seconds entered become milliseconds, so "45" gives 45000; anything that
                    // is not a number gives 0.
                    val millis = (seconds.toLongOrNull() ?: 0L) * 1000
                    binding.rltimer.visibility = View.VISIBLE
                    timer = (if (surveyType == PPK) PpkTimer1(millis, this) else PpkTimer2(millis, this)).start()
                }
                else -> savePoint(TAG, name, code, easting, northing, finalalti, latitude, longitude)
            }
        }
    }

    /** One second of averaging while RTK fixed: the position is collected. */
    fun runTimer() {
        // Latitude and longitude are averaged rather than grid coordinates, and finalalti must
        // hold a number here.
        latiList.add(latitude)
        lngiList.add(longitude)
        altiList.add(finalalti.toDouble())
        // The label shows how many samples have been taken so far.
        binding.timeLeft.text = latiList.size.toString()
    }

    /** The mean of the collected positions, saved as the point. */
    fun addAveragePoints() {
        binding.rltimer.visibility = View.GONE
        // With no samples the means are NaN.
        val lat = latiList.average()
        val lon = lngiList.average()
        // The grid coordinates come from the mean position through toGrid, which also sets
        // getlocale to that position's zone.
        val grid = toGrid(lat, lon)
        savePoint(TAG, pointName, pointCode, grid[0], grid[1], altiList.average().toString(), lat, lon)
        latiList.clear()
        lngiList.clear()
        altiList.clear()
    }

    /** The occupation is over: the point stands where the receiver stayed. */
    fun addPPKPoints() {
        binding.rltimer.visibility = View.GONE
        // Uses the position current at the end of the occupation.
        if (isppkpoint) savePoint(TAG, pointName, pointCode, easting, northing, finalalti, latitude, longitude)
    }

    companion object {
        const val RTK = "isFromRTK"
        const val AVERAGE = "isFromAveraging"
        const val PPK = "isFromPPk"
        const val PPK_RTK = "isFromPPkRTk"
        /**
         * Each row holds a title, a subtitle and the status constant that surveyType takes.
         */
        private val TYPES = listOf(
            listOf("RTK", "Single point", RTK),
            listOf("RTK Averaging", "Mean of 10 s while fixed", AVERAGE),
            listOf("PPK", "Occupation time", PPK),
            listOf("RTK + PPK", "Occupation time", PPK_RTK)
        )

        /** A survey type row was chosen: it becomes the screen's survey type. */
        fun handleSurveyClick(
            title: String, image: ImageView, activity: TopoSurveyActivity, subtitle: String,
            layout: LinearLayout, textView: TextView, status: String, view: View
        ) {
            // Only the type, its label and its icon change; takePoint reads surveyType when the
            // record button is pressed.
            activity.surveyType = status
            activity.binding.tvSurveyType.text = title
            activity.binding.ivSurveyType.setImageDrawable(image.drawable)
            activity.surveyDialog?.dismiss()
        }
    }
}
