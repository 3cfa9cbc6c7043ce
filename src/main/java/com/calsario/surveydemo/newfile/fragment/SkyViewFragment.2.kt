package com.calsario.surveydemo.newfile.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.CRSList
import com.calsario.surveydemo.barchart.BarChartActivity
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class SkyViewFragment(
    private val activity: Activity,
    private val isFromSurvey: Boolean,
    private val newline: String
) : Fragment(), ServiceConnection, SerialListener {

    private var binding: Skyviewactivity1Binding? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays null until this point, so code that runs before the view exists, such
        // as the timer, must not assume it is set.
        binding = Skyviewactivity1Binding.bind(
            inflater.inflate(
                R.layout.skyviewactivity1, container, false
            )
        )
        val v = binding!!.root
        return v
    }


    var prjctid = 0
    private var paint: Paint? = null
    private var paint1: Paint? = null
    private var canvas: Canvas? = null
    private var drawList: java.util.ArrayList<String>? = null
    var isConcat = false
    private lateinit var newCommandList: java.util.ArrayList<String>
    private lateinit var delaylist: java.util.ArrayList<String>
    private lateinit var newCommandFormatList: java.util.ArrayList<String>
    private lateinit var p_name: String
    private lateinit var latLon2UTM: LatLon2UTM
    lateinit var dis_command: String
    lateinit var disFormatCommands: java.util.ArrayList<String>
    lateinit var dis_gst: String
    lateinit var NorthingValue: String
    lateinit var EastingValue: String
    private var dgps_id = 0
    private var sharedPreferences: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        //Get dgps_device_id
        val dgpsid = sharedPreferences!!.getString("dgps_device_id", "")!!
        if (dgpsid.isNotEmpty()) {
            // Only a non-empty id is parsed. A non-numeric stored value throws
            // NumberFormatException here.
            dgps_id = dgpsid.toInt()
        }
        model = sharedPreferences!!.getString("model", "").toString()
        activity.bindService(
            Intent(
                activity, SerialService::class.java
            ),
            this,
            Context.BIND_AUTO_CREATE
        )

        p_name = sharedPreferences!!.getString("prjctnameKey", "").toString()
        databaseOperations()

        // Only entry from a survey sends the GSV-enable commands read from the database. A failure
        // is reported to the user instead of aborting onCreate.
        if (isFromSurvey) {  // if it is true then send command otherwise not.
            try {
                handlerrequest()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Toast.makeText(
                    activity, getString(R.string.seems_you_are_not_connected), Toast.LENGTH_SHORT
                ).show()
            }
        }
        //Run the timer task every second after a short delay
        val timerObj = Timer()
        // Fires first after 500 ms, then every 1000 ms on a background thread. timerTaskObj is
        // lateinit and is not assigned before this point, so it must be initialised earlier or
        // this call throws.
        timerObj.schedule(timerTaskObj, 500, 1000)



        // Send the query command to the device when connected
        if (Utils.isBTConnected()) {
            try {
                // The query frame is written only when Bluetooth is connected. Any write error is
                // ignored.
                var msg = "$$$$,03,03,1,0,0,0000,####"
                msg += newline
                val data = msg.toByteArray()
                Utils.getService()!!.write(data)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    private lateinit var timerTaskObj: TimerTask

    @SuppressLint("ClickableViewAccessibility", "ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imageView?.setOnTouchListener(imgSourceOnTouchListener)
        // The bitmap is 500x500, but every ring is centred at (250, 200). The outer radius of 180
        // reaches from y=20 to y=380, so the lower band of the bitmap stays blank.
        val mutableBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
        canvas = Canvas(mutableBitmap)
        paint = Paint()
        paint1 = Paint()
        paint?.color = Color.BLACK
        paint?.strokeWidth = 5f
        paint?.style = Paint.Style.STROKE
        canvas!!.drawCircle(250f, 200f, 180f, paint!!)
        canvas!!.drawCircle(250f, 200f, 120f, paint!!)
        canvas!!.drawCircle(250f, 200f, 60f, paint!!)
        canvas!!.drawLine(250f, 20f, 250f, 380f, paint!!)
        // Together with the vertical and horizontal lines, these two diagonals split the sky plot
        // into eight 45-degree sectors through the centre (250, 200). Each end sits about 180 px
        // from the centre, for example 377-250 = 127 and 200-72 = 128, and 127*sqrt(2) is about
        // 180.
        canvas!!.drawLine(377f, 72f, 123f, 327f, paint!!)
        canvas!!.drawLine(123f, 73f, 377f, 327f, paint!!)
        canvas!!.drawLine(70f, 200f, 430f, 200f, paint!!)
        binding?.imageView?.setImageBitmap(mutableBitmap)

        binding?.graph?.setOnClickListener {
            val intent = Intent(activity, BarChartActivity::class.java)
            intent.putStringArrayListExtra("drawList", drawList)
            startActivity(intent)
        }

        binding?.listing?.setOnClickListener {
            val intent = Intent(activity, CRSList::class.java)
            startActivity(intent)

        }

        latLon2UTM = LatLon2UTM(activity)
        ClickEvents()
    }

    override fun onDestroy() {
        try {
            activity.unbindService(this)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
        // dbTask is lateinit, so this throws if databaseOperations() never assigned it.
        dbTask.close()
    }


    fun handlerrequest() {
        var newCommandFormat: String
        dbTask.open()
        val opid = dbTask.detopnameid(getString(R.string.gsv_enable))
        delaylist = dbTask.delaylist(opid, dgps_id)
        newCommandList = dbTask.commandforparsinglist(opid, dgps_id)
        newCommandFormatList = dbTask.commandformatparsinglist(opid, dgps_id)

        // Indexing newCommandFormatList by position assumes the two lists from the database have
        // the same length and order. A shorter format list throws IndexOutOfBoundsException, which
        // the caller in onCreate catches.
        for (i in newCommandList.indices) {
            newCommandFormat = newCommandFormatList[i]
            // For a "hex" entry, the hex text is parsed to bytes, the newline bytes are added, and
            // the whole thing is round-tripped through hex text. The device receives the raw
            // command bytes followed by the newline bytes. Any other format is sent as the command
            // text plus newline.
            val hexFormattedCommand: ByteArray = if (newCommandFormat == "hex") {
                //to use in hexstring function
                var temp_per_hexforamt = ""
                val temp_Cmd_Send: ByteArray
                val output = StringBuilder()
                TextUtil.toHexString(output, TextUtil.fromHexString(newCommandList[i]))
                TextUtil.toHexString(output, newline.toByteArray())
                temp_per_hexforamt = output.toString()
                temp_Cmd_Send = TextUtil.fromHexString(temp_per_hexforamt)

                temp_Cmd_Send
            } else {
                var msg = newCommandList[i]
                msg += newline
                msg.toByteArray()
            }
            try {
                // A write failure on one command is swallowed, so the remaining commands are still
                // sent.
                Utils.getService()?.write(hexFormattedCommand)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    lateinit var finalalti: String
    lateinit var getInfo: StringBuilder


    private lateinit var dbTask: DatabaseOperation
    private lateinit var model: String

    // Maps the touch point into image coordinates and logs it
    var imgSourceOnTouchListener = View.OnTouchListener { img_Source: View, event: MotionEvent ->
        val event_x = event.x
        val event_y = event.y
        val px = floatArrayOf(event_x, event_y)
        val inverse = Matrix()
        val eventX: Int
        val eventY: Int
        (img_Source as ImageView).imageMatrix.invert(inverse)
        inverse.mapPoints(px)
        eventX = px[0].toInt()
        eventY = px[1].toInt()
        // This uses the raw view coordinates, not the mapped ones, and measures the distance from
        // a fixed point (400, 334).
        val posCalX = abs(event_x.toInt() - 400)
        val posCalY = abs(event_y.toInt() - 334)
        Log.e("touch position x", eventX.toString())
        Log.e("touch position y", eventY.toString())
        // Returning true consumes the touch, so the view gets the later events of the gesture.
        true
    }
}
