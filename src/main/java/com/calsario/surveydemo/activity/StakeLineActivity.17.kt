package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.hardware.SensorEventListener
import android.speech.tts.TextToSpeech
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.Collections
import java.util.Locale
import kotlin.math.abs

// This file shows part 17 of the class StakeLineActivity, a stake-line survey screen.
// This part handles plotting survey points, computing their pixel positions on the
// bitmap, drawing them with their labels, zooming and scrolling the plot, setting up
// the drawing objects, and computing a calculated point on a line.
// Members used here but declared in other parts:
//  var paint: Paint
//  var paintDist: Paint
//  var circleDist: Paint
//  var lineDist: Paint
//  var canvas: Canvas
//  var canvasDist: Canvas
//  var canvasLine: Canvas
//  var textpaint: Paint
class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback,
    PopupMenu.OnMenuItemClickListener, SensorEventListener, ServiceConnection, SerialListener,
    GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {
    private var binding: ActivityStakesMapsBinding? = null
    private var isZommed = false
    private var isFirstReference = true
    private var referenceX = 0.0
    private var referenceY = 0.0
    private var configTTs: TextToSpeech? = null
    private var referValueX: ArrayList<Double> = ArrayList<Double>()
    private var referValueY: ArrayList<Double> = ArrayList<Double>()
    private var xpixel: ArrayList<Int> = ArrayList<Int>()
    private var ypixel: ArrayList<Int> = ArrayList<Int>()
    private var minX = 0.0
    private var maxX = 0.0
    private var minY = 0.0
    private var maxY = 0.0
    private var meanX = 0.0
    private var meanY = 0.0
    private var diffRefereX = 0.0
    private var diffRefereY = 0.0
    private var PXmin = 0.0
    private var PXmax = 0.0
    private var PYmin = 0.0
    private var PYmax = 0.0
    private var factorXY = 0.0
    private var deltaX = 0f
    private var deltaY = 0f
    private var height = 0
    private var width = 0
    private var bmp: Bitmap? = null
    private lateinit var currentPosition: String
    private val pointName: ArrayList<String>
    private lateinit var distnce: String
    private val plotvalueX: ArrayList<Double>
    private val plotvalueY: ArrayList<Double>
    var pointIndex = 0
    /**
     * This runs as the TextToSpeech init callback. On success the speech language is set to US
     * English, otherwise a short toast is shown.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            configTTs!!.language = Locale.US
            Log.d("TAG", "onInit: $status")
        } else {
            Log.d("TAG", "onInit: failed")
            Toast.makeText(applicationContext, getString(R.string.init_failed), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The five lists pointName, referValueX, referValueY, plotvalueX and plotvalueY are parallel,
     * so an entry is replaced by removing and reinserting at the same index in every list. This
     * keeps each name lined up with its coordinates.
     */
    private fun pointplot(Easting: Double, Northing: Double, finalpoint: String) {
        if (finalpoint == currentPosition && pointName.contains(currentPosition)) {
            val currIndex = pointName.indexOf(currentPosition)
            pointName.removeAt(currIndex)
            referValueX.removeAt(currIndex)
            referValueY.removeAt(currIndex)
            plotvalueX.removeAt(currIndex)
            plotvalueY.removeAt(currIndex)
            referValueX.add(currIndex, Easting)
            referValueY.add(currIndex, Northing)
            plotvalueX.add(currIndex, Easting)
            plotvalueY.add(currIndex, Northing)
            pointName.add(currIndex, finalpoint)
            // Replacing a point does not recompute the bounds, mean or scale. The plot stays
            // framed on the values set by the last newly added point.
            getPixelPoint()
        } else if (finalpoint == "CalculatedPoint" && pointName.contains("CalculatedPoint")) {
            val cpIndex = pointName.indexOf("CalculatedPoint")
            pointName.removeAt(cpIndex)
            referValueX.removeAt(cpIndex)
            referValueY.removeAt(cpIndex)
            plotvalueX.removeAt(cpIndex)
            plotvalueY.removeAt(cpIndex)
            referValueX.add(cpIndex, Easting)
            referValueY.add(cpIndex, Northing)
            plotvalueX.add(cpIndex, Easting)
            plotvalueY.add(cpIndex, Northing)
            pointName.add(cpIndex, finalpoint)
            getPixelPoint()
        } else {
            val value1: Double
            val value2: Double
            value1 = Easting
            value2 = Northing
            // The first point ever added is kept as referenceX and referenceY, and later points do
            // not change it.
            if (isFirstReference) {
                isFirstReference = false
                referenceX = value1
                referenceY = value2
            }
            referValueX.add(value1)
            referValueY.add(value2)
            plotvalueX.add(value1)
            plotvalueY.add(value2)
            pointName.add(finalpoint)
            minX = Collections.min(referValueX)
            minY = Collections.min(referValueY)
            maxX = Collections.max(referValueX)
            maxY = Collections.max(referValueY)
            meanX = (minX + maxX) / 2
            meanY = (minY + maxY) / 2
            // With minX 100 and maxX 200, diffRefereX is 100, so PXmin is 75 and PXmax is 225, a
            // quarter-span margin on each side.
            diffRefereX = Math.abs(maxX - minX)
            diffRefereY = Math.abs(maxY - minY)
            // The larger of the two spans sets one scale for both axes, so the plot keeps its
            // aspect ratio and the wider axis just fits the bitmap width.
            val diffXY = diffRefereX.coerceAtLeast(diffRefereY)
            PXmin = minX - diffRefereX / 4
            PYmin = minY - diffRefereY / 4
            PXmax = maxX + diffRefereX / 4
            PYmax = maxY + diffRefereY / 4
            // While zoomed, the user's scale is kept instead of being reset to fit all points.
            if (!isZommed) {
                // With width 800 and diffXY 100, this gives 8 pixels per coordinate unit.
                factorXY = (width / diffXY)
            }
            getPixelPoint()
        }
    }

    fun getPixelPoint() {
        // This works on copies of referValueX and referValueY, so the scroll offsets deltaX and
        // deltaY are applied once and never build up in the stored coordinates.
        val plotValueX = ArrayList<Double>()
        val plotValueY = ArrayList<Double>()

        plotValueX.addAll(referValueX)
        plotValueY.addAll(referValueY)

        // With fewer than two points the pixel lists are left unchanged. pointplotOnBitmap then
        // draws the single point at the bitmap centre.
        if (plotValueX.size > 1) {
            for (i in plotValueX.indices) {
                plotValueX[i] += deltaX
            }
            for (i in plotValueY.indices) {
                plotValueY[i] += deltaY
            }
            xpixel.clear()
            ypixel.clear()
            for (i in plotValueX.indices) {
                // The mean maps to the centre pixel. With width 800, meanX 150, factorXY 8 and x
                // 160, the result is 400 + 10 * 8 = 480.
                val plotX: Double = if (plotValueX[i] > meanX) {
                    (width / 2) + (abs(meanX - plotValueX[i]) * factorXY)
                } else {
                    (width / 2) - (abs(meanX - plotValueX[i]) * factorXY)
                }
                xpixel.add(plotX.toInt())
            }
            for (i in plotValueY.indices) {
                val plotY: Double = if (plotValueY[i] > meanY) {
                    (height / 2) + (abs(meanY - plotValueY[i]) * factorXY)
                } else {
                    (height / 2) - (abs(meanY - plotValueY[i]) * factorXY)
                }
                // Bitmap y grows downward, so the value is flipped to make larger northings appear
                // higher.
                ypixel.add((height - plotY).toInt())
            }
        }
    }

    fun pointplotOnBitmap() {
        // CLEAR mode erases the previous frame. Drawing a transparent colour in the default mode
        // would leave the old pixels in place.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (xpixel.size != 0 && ypixel.size != 0) {
            for (k in xpixel.indices) {
                // The most recently added point is drawn in green and every other point in black.
                if (k == xpixel.size - 1) {
                    paint.color = Color.GREEN
                    canvas.drawCircle(
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        8.0f,
                        paint
                    )
                    canvas.drawText(
                        pointName[k],
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        textpaint
                    )
                    // Points 0 and 1 are joined, which is the stake line. xpixel is only filled
                    // when there are at least two points.
                    canvas.drawLine(
                        xpixel[0].toFloat(),
                        ypixel[0].toFloat(),
                        xpixel[1].toFloat(),
                        ypixel[1].toFloat(), paint
                    )
                } else {
                    paint.color = Color.BLACK
                    canvas.drawCircle(
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        8.0f,
                        paint
                    )
                    canvas.drawText(
                        pointName[k],
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        textpaint
                    )
                }
                // Once both the current position and the calculated point exist, red lines join
                // the current position to the calculated point, and point 1 to the calculated
                // point.
                if (pointName.contains(currentPosition) && pointName.contains("CalculatedPoint")) {
                    paint.color = Color.RED
                    val crInder = pointName.indexOf(currentPosition)
                    val cpIndex = pointName.indexOf("CalculatedPoint")
                    canvas.drawLine(
                        xpixel[crInder].toFloat(),
                        ypixel[crInder].toFloat(),
                        xpixel[cpIndex].toFloat(),
                        ypixel[cpIndex].toFloat(),
                        paint
                    )
                    canvas.drawLine(
                        xpixel[1].toFloat(),
                        ypixel[1].toFloat(),
                        xpixel[cpIndex].toFloat(),
                        ypixel[cpIndex].toFloat(),
                        paint
                    )
                }
                // This is a substring match, so any point name that contains currentPosition also
                // gets the location icon.
                if (pointName[k].contains(currentPosition)) {
                    val bitmap =
                        BitmapFactory.decodeResource(resources, R.drawable.currentlocation)
                    canvas.drawBitmap(bitmap, xpixel[k].toFloat(), ypixel[k].toFloat(), null)
                }
            }
        } else {
            if (pointName.size > 0) {
                paint.color = Color.GREEN
                canvas.drawCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(), 8.0f, paint
                )
                canvas.drawText(
                    pointName[0],
                    (width / 2).toFloat(),
                    (height / 2).toFloat(), textpaint
                )
            }
        }
        binding!!.ivmap.setImageBitmap(bmp)
    }

    /**
     * This reprojects plotvalueX and plotvalueY with the current factorXY and does not add deltaX
     * or deltaY again.
     */
    fun pointZoomplot() {
        if (plotvalueX.size > 1) {
            xpixel.clear()
            ypixel.clear()
            for (i in plotvalueX.indices) {
                val plotX: Double = if (plotvalueX[i] > meanX) {
                    (width / 2) + (abs(meanX - plotvalueX[i]) * factorXY)
                } else {
                    (width / 2) - (abs(meanX - plotvalueX[i]) * factorXY)
                }
                xpixel.add(plotX.toInt())
            }
            for (i in plotvalueY.indices) {
                val plotY: Double = if (plotvalueY[i] > meanY) {
                    (height / 2) + (abs(meanY - plotvalueY[i]) * factorXY)
                } else {
                    (height / 2) - (abs(meanY - plotvalueY[i]) * factorXY)
                }
                ypixel.add((height - plotY).toInt())
            }
        }
        pointplotOnBitmap()
    }

    fun scrollplot() {
        if (distnce.isNotEmpty() && distnce.toDouble() < 2.5) {
            plotvalueX.clear()
            plotvalueY.clear()
            plotvalueX.addAll(referValueX)
            plotvalueY.addAll(referValueY)
        }

        if (plotvalueX.size > 1) {
            for (i in plotvalueX.indices) {
                plotvalueX[i] += deltaX
            }
            for (i in plotvalueY.indices) {
                plotvalueY[i] += deltaY
            }
        }

        if (plotvalueX.size > 1) {
            xpixel.clear()
            ypixel.clear()
            for (i in plotvalueX.indices) {
                val plotX: Double = if (plotvalueX[i] > meanX) {
                    (width / 2) + (abs(meanX - plotvalueX[i]) * factorXY)
                } else {
                    (width / 2) - (abs(meanX - plotvalueX[i]) * factorXY)
                }
                xpixel.add(plotX.toInt())
            }
            for (i in plotvalueY.indices) {
                val plotY: Double = if (plotvalueY[i] > meanY) {
                    (height / 2) + (abs(meanY - plotvalueY[i]) * factorXY)
                } else {
                    (height / 2) - (abs(meanY - plotvalueY[i]) * factorXY)
                }
                ypixel.add((height - plotY).toInt())
            }
        }
        pointplotOnBitmap()
    }

    /**
     * All three canvases draw into the same bmp, so everything ends up in one bitmap. bmp must be
     * set before this is called.
     */
    fun canvasdraw() {
        paint = Paint()
        paintDist = Paint()
        circleDist = Paint()
        lineDist = Paint()
        // bmp must not be null here, or the !! throws.
        canvas = Canvas(bmp!!)
        canvasDist = Canvas(bmp!!)
        canvasLine = Canvas(bmp!!)
        paint.strokeWidth = 5.0f
        textpaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textpaint.color = Color.rgb(110, 110, 110)
        textpaint.textSize = 16.0f
    }

    fun lineequation(x1: Double, y1: Double, x2: Double, y2: Double, EastingValue: Double, NorthingValue: Double) {
        // These define the line a*x + b*y + c = 0 through (x1, y1) and (x2, y2). For (0, 0) and
        // (10, 0), a = 0, b = 10 and c = 0, which is the line y = 0. The two points must differ,
        // otherwise a and b are both zero and the divisor below is zero.
        val a = (y1 - y2)
        val b = -(x1 - x2)
        val c = y2 * x1 - x2 * y1
        Log.d("name++", pointName[pointName.size - 1])
        // Foot of the perpendicular from the current position onto the line through (x1, y1) and (x2, y2)
        val x = -((a * EastingValue + b * NorthingValue + c) * a) / (Math.pow(a, 2.0) + Math.pow(b, 2.0)) + EastingValue
        // For the line y = 0 and a position of (4, 3), this gives (4, 0).
        val y = -((a * EastingValue + b * NorthingValue + c) * b) / (Math.pow(a, 2.0) + Math.pow(b, 2.0)) + NorthingValue
        // The calculated point is stored before the current position is re-plotted. Each call then
        // replaces both entries in place rather than appending new ones.
        pointplot(x, y, "CalculatedPoint")
        pointplot(EastingValue, NorthingValue, currentPosition)
        pointplotOnBitmap()
    }
}
