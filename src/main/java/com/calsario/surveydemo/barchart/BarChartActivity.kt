/*
 * Draws a GraphView bar chart from the satellites that CRSList.satellites builds out of the
 * intent's drawList, or from an empty list when the extra is absent. Each satellite becomes one
 * bar, with its index plus one as x and its snr as height. The x axis is fixed to the range 0 to
 * n+1 with one label per whole number. The label formatter turns the whole numbers 1 to n back
 * into prn values and leaves the others blank.
 */
package com.calsario.surveydemo.barchart

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.CRSList
import com.jjoe64.graphview.DefaultLabelFormatter
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.series.BarGraphSeries
import com.jjoe64.graphview.series.DataPoint
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Signal strength (SNR, dB-Hz) per satellite of the sky view's GSV sentences ("drawList"), one
 * bar each, labelled with the satellite number; the same satellites as the satellite list.
 */
class BarChartActivity : AppCompatActivity() {

    var graph: GraphView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().setAppBar(supportActionBar!!, "Signal Strength")
        val satellites = CRSList.satellites(this, intent.getStringArrayListExtra("drawList") ?: ArrayList())

        // Bars stand at x = 1..n, so the first and last are not cut by the axis ends.
        val points = satellites.mapIndexed { i, sat ->
            DataPoint(i + 1.0, sat.snr.toDoubleOrNull() ?: 0.0)
        }
        // The points above read snr as a double, so a blank or non-numeric snr draws a bar of
        // height 0.
        val series = BarGraphSeries(points.toTypedArray())
        series.spacing = 30
        series.isDrawValuesOnTop = true

        graph = GraphView(this)
        graph!!.addSeries(series)
        graph!!.viewport.isXAxisBoundsManual = true
        graph!!.viewport.setMinX(0.0)
        // With 5 satellites the axis runs from 0 to 6 and carries 7 labels, at 0 through 6, of
        // which 0 and 6 stay blank.
        graph!!.viewport.setMaxX(satellites.size + 1.0)
        graph!!.gridLabelRenderer.numHorizontalLabels = satellites.size + 2
        graph!!.gridLabelRenderer.labelFormatter = object : DefaultLabelFormatter() {
            override fun formatLabel(value: Double, isValueX: Boolean): String {
                if (!isValueX) return super.formatLabel(value, isValueX)
                // Label values are doubles and may sit between bars, so only values within 0.01 of
                // a whole number get a name: 2.0 gives i = 1 and satellites[1].prn, while 0.0
                // gives i = -1 and "".
                val i = value.roundToInt() - 1
                return if (abs(value - (i + 1)) < 0.01 && i in satellites.indices) satellites[i].prn else ""
            }
        }
        setContentView(graph)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }
}
