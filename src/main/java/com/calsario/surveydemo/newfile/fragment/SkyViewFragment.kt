package com.calsario.surveydemo.newfile.fragment

import android.app.Activity
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Sattelite.Skymodel
import com.calsario.surveydemo.SkyViewActivity
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.text.DecimalFormat
import java.util.TimerTask

class SkyViewFragment(val activity: Activity, val isFromSurvey:Boolean):Fragment(),ServiceConnection,SerialListener {
    private val TAG: String = SkyViewActivity::class.java.getSimpleName()

    var binding: Skyviewactivity1Binding? = null
    var canvas: Canvas? = null
    var paint: Paint? = null

     var paint1: Paint? = null
    private var mPlayer: MediaPlayer? = null

    var datalist = ArrayList<String>()

    var drawList = ArrayList<String>()



    var mDataSet = ArrayList<Skymodel>()

    var StatusData = ""

    var SBAS = ""

    var isBaseInfo = false

    private var isConcat = false

    var payloadfinal: String? = null

    private var prjctid = 0

    var gnggaenable = false
    var mConnected = false

    var dgps_id = 0

    var gps = ""

    var galileo = "0"

    var beidou = "0"

    var glonass = "0"

    var totalnoofpkts = 0

     var pktno = 0

    var curpktNo = 0

    var easting = 0.0

    var northing = 0.0

    var latLon2UTM:LatLon2UTM ?= null

    var newCommandList = ArrayList<String>()
    var delaylist = ArrayList<String>()
    var newCommandFormatList = ArrayList<String>()

    var item: String? = null

    private val newline = "\r\n"

    var dbTask: DatabaseOperation = DatabaseOperation(activity)


    var getlocale: String? = null

    var sharedPreferences: SharedPreferences? = null

    var isAlertFirst = true

    var model = ""
    var north = ""
    var east = ""
    var baseId = ""
    var ECFX = ""
    var ECFY = ""
    var ECFZ = ""
    // One-shot task: reloads base info and command ids, then sends a fixed command to the device
    var timerTaskObj: TimerTask = object : TimerTask() {
        override fun run() {

            // only while the bluetooth link is up
            if (Utils.isBTConnected()) {
                getBaseInfo()
                getcommandid()
                getGstid()

                try {
                    val cmd = "$$$$,03,03,1,0,0,0000,####"


                    // Every command sent to the device ends with a carriage return and line feed.
                    val data: String = cmd + newline

                    // The command goes out only after base info and command ids are reloaded
                    // above; any exception from the write, including a null service, is swallowed
                    // and the task still cancels.
                    Utils.service!!.write(data.toByteArray())
                } catch (e: Exception) {
                }

            }


            // cancel() runs whether or not the link was up, so this task fires its work at most
            // once; a TimerTask cannot be scheduled again after cancel, so a new object is needed
            // for a retry.
            cancel()

        }
    }
    var isFirstTime = true
    /**
     * Formats to at least one integer digit and exactly three decimals, e.g. 5.1 becomes "5.100".
     */
    val threeDecimalPlaces = DecimalFormat("#0.000")

    /**
     * Always nine decimals, e.g. 1.5 becomes "1.500000000".
     */
    val sevenDecimalPlaces = DecimalFormat("0.000000000")
    var elevationHeight = ""
    var filePath = ""
    var egmList = ArrayList<String>()
    var mslHeight = ""
    var p_name = ""
    var angle = ""
    var scale = ""
    var Tx = ""
    var Fixed_Easting = ""
    var Ty = ""
    var Fixed_Northing = ""
    var sigmaZ = ""
    var dis_command = ""
    var disFormatCommands = ArrayList<String>()
    var dis_gst = ""
    var NorthingValue = ""
    var EastingValue = ""

    /**
     * Pan and pinch zoom for imgSource; the matrices, start and mid points and the mode live in
     * Utils, so they are shared with every other user of those fields.
     */
    private var imgSourceOnTouchListener =
        View.OnTouchListener { view, event ->

            val lastMatrix = binding!!.imgSource.imageMatrix


            when (event.action) {

                MotionEvent.ACTION_DOWN -> {


                    when (view.id) {

                        R.id.imgSource -> {

                            Utils.matrix1.set(lastMatrix)

                            Utils.savedMatrix.set(Utils.matrix1)

                            Utils.start.set(event.x, event.y)
                            Utils.minScaleR = Utils.getMinScaleRatio()

                            Utils.mode = Utils.DRAG

                        }
                    }
                }
                MotionEvent.ACTION_UP -> {

                    Utils.mode = Utils.NONE
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    Utils.mode = Utils.NONE


                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    when (view.id) {

                        R.id.imgSource -> {
                            Utils.oldDist = Utils.spacing(event)


                            // A second finger is only treated as a pinch when the two pointers are
                            // more than 10 pixels apart, which keeps the ratio newDist / oldDist
                            // away from a near-zero divisor.
                            if (Utils.oldDist > 10f) {
                                Utils.savedMatrix.set(Utils.matrix1)
                                Utils.midPoint(Utils.mid, event)
                                Utils.mode = Utils.ZOOM
                            }
                        }
                    }


                }

                MotionEvent.ACTION_MOVE ->

                    when (view.id) {

                        R.id.imgSource -> {
                            if (Utils.mode == Utils.DRAG) {
                                // Dragging likewise restarts from savedMatrix, so the translation
                                // is measured from the touch-down point.
                                Utils.matrix1.set(Utils.savedMatrix)
                                Utils.translation(Utils.start, event)

                            } else if (Utils.mode == Utils.ZOOM) {
                                val newDist = Utils.spacing(event)

                                if (newDist > 10f) {

                                    Utils.matrix1.set(Utils.savedMatrix)
                                    // Zoom factor is relative to the spread when the second finger
                                    // went down, e.g. 200 px now over 100 px then gives 2.0,
                                    // before Utils.getScale adjusts it around the midpoint.
                                    var scale: Float = newDist / Utils.oldDist

                                    binding!!.imgSource.setImageMatrix(Utils.matrix1)

                                    scale = Utils.getScale(Utils.mid, scale)

                                    // Scaling restarts from savedMatrix on every move so the
                                    // factor is applied once, not compounded across move events.
                                    Utils.matrix1.set(Utils.savedMatrix)
                                    Utils.matrix1.postScale(scale, scale, Utils.mid.x, Utils.mid.y)
                                    Utils.matrix1.get(Utils.matvalues)


                                }
                            }
                        }
                    }
            }


            // The matrix is pushed to the view after every event, so even a lift that only resets
            // the mode reapplies the current matrix.
            binding!!.imgSource.setImageMatrix(Utils.matrix1)



            // Returning true consumes the whole gesture so later move and up events reach this
            // listener.
            return@OnTouchListener true
        }

    var finalalti = ""

    var getInfo = StringBuilder()
    var altitude = ""

    companion object {
        var isBaseCordinate = false
        var base_id = ""
        var baseLength = ""
    }

}
