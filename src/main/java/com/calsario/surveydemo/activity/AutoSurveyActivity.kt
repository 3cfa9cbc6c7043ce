/*
 * Saves points automatically while the receiver streams, either on a timer or each time the
 * position moves far enough. The dialog from chooseInterval supplies a number and a mode, and
 * startNewAutoSurvey checks the number, records one point at once and then either arms
 * timerRunnable (time) or leaves onPosition to record on movement (distance). The shared state is
 * mode, interval and the last recorded easting and northing. stop clears mode and any pending
 * timer post, so neither path records again until a new start.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityAutoSurveyBinding

/**
 * Auto survey: with the receiver streaming, records a point as "Auto Survey" every interval of
 * time (seconds) or of distance moved (metres), under the last code used, until stopped.
 */
class AutoSurveyActivity : SurveyReceiverActivity(R.id.tvStatus) {
    lateinit var binding: ActivityAutoSurveyBinding
    private var surveyDialog: AlertDialog? = null
    /**
     * Empty means no survey is running; onPosition records only while this equals DISTANCE.
     */
    private var mode = ""
    private var interval = 0.0
    /**
     * Position of the last saved point; the distance test in onPosition measures from here, and
     * record updates it.
     */
    private var lastEasting = 0.0
    private var lastNorthing = 0.0
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Records, then reposts itself interval seconds later, e.g. 2.5 gives 2500 ms; only
     * removeCallbacks in stop ends the chain.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            record()
            timerHandler.postDelayed(this, (interval * 1000).toLong())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_survey)
        startReceiver()
        binding.rltimer.visibility = View.GONE
        plotProjectPoints("Topo Survey", TAG)
        binding.llSurveyType.setOnClickListener { chooseInterval() }
        binding.tvstop.setOnClickListener { stop() }
        binding.ibback.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // Stopping first removes any pending post, so the main-looper handler cannot call record
        // after the activity is gone.
        stop()
        super.onDestroy()
    }

    /** The interval, and a row for each way of counting it: by time or by distance. */
    private fun chooseInterval() {
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        val value = EditText(this)
        value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // 5 is the prefilled interval, read as seconds or metres depending on which row is tapped.
        value.setText("5")
        list.addView(value)
        for ((title, unit) in listOf(TIME to "s", DISTANCE to "m")) {
            val row = LinearLayout(this)
            val image = ImageView(this)
            val text = TextView(this)
            image.setImageResource(R.drawable.autosurvey)
            text.text = "$title ($unit)"
            row.addView(image, 96, 96)
            row.addView(text)
            // Each row's listener gets that row's title, unit and icon plus the one shared
            // interval field, so both rows read the same number.
            row.setOnClickListener(AutoSurveyClickListener(title, image, this, unit, row, value, title))
            list.addView(row)
        }
        surveyDialog = AlertDialog.Builder(this).setView(list).show()
    }

    /** Starts recording every textView's value of the unit, by time or by distance (status). */
    fun startNewAutoSurvey(imageView: ImageView, subtitle: String, layout: LinearLayout, textView: TextView, status: String) {
        val value = textView.text.toString().toDoubleOrNull()
        // Empty, non-numeric, zero or negative text only shows a toast; the dialog stays open and
        // nothing changes.
        if (value == null || value <= 0) {
            Utils().setToast("Please enter the interval", this)
            return
        }
        surveyDialog?.dismiss()
        // When isReady() is false the dialog is already gone, but a survey already running keeps
        // its mode and timer because stop has not run yet.
        if (!isReady()) return
        // A running survey is cancelled before the new mode is set, so two timer chains never run
        // at once.
        stop()
        mode = status
        interval = value
        binding.tvSurveyType.text = "$status : $value $subtitle"
        binding.ivSurveyType.setImageDrawable(imageView.drawable)
        binding.rltimer.visibility = View.VISIBLE
        // The first point is saved at once; in time mode the next follows one interval later.
        record()
        if (mode == TIME) timerHandler.postDelayed(timerRunnable, (interval * 1000).toLong())
    }

    private fun stop() {
        mode = ""
        timerHandler.removeCallbacks(timerRunnable)
        binding.rltimer.visibility = View.GONE
    }

    override fun onPosition() {
        setPlotPoint(CURRENT, easting, northing)
        // Example: interval 5 m, last point at (100, 200), now at (103, 204): hypot gives 5, so a
        // point is saved and becomes the new reference. In time mode or when stopped, only the
        // current-position marker moves.
        if (mode == DISTANCE && Math.hypot(easting - lastEasting, northing - lastNorthing) >= interval) record()
    }

    /** The current position as the next point "Auto_n" under the last code used. */
    private fun record() {
        // A null or empty stored code falls back to "AUTO".
        val code = PreferenceStore(this).codeName.let { if (it.isNullOrEmpty()) "AUTO" else it }
        lastEasting = easting
        lastNorthing = northing
        // The count is read before the save, so with 3 rows under this tag the new point is
        // Auto_4.
        savePoint(TAG, "Auto_" + (dbTask.getRowCount(prjctid, TAG) + 1), code, easting, northing, finalalti, latitude, longitude)
        // Counted again after the save, so the field shows the new total.
        binding.timeLeft.text = dbTask.getRowCount(prjctid, TAG).toString()
    }

    companion object {
        const val TAG = "Auto Survey"
        const val TIME = "Time"
        const val DISTANCE = "Distance"
    }
}
