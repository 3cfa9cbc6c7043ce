/*
 * Shows a sky plot of satellites and fills the position screen from what a GNSS receiver sends
 * over a serial link. Bytes arrive in onSerialRead and pass through receive to displayData, which
 * sends hex-coded binary frames to DOP and base decoding, '@@@@' packets to dataparse and
 * lastparse for reassembly, and other text lines to drawview; drawview runs normalparse on every
 * line and hands each GSV satellite to plot, which draws onto the bitmap made in onViewCreated.
 * Device commands are looked up in DatabaseOperation by operation name and dgps_id, followed by
 * CRLF, and written through the shared Utils.service. Results go to the static
 * PositiongFragment.binding as well as this fragment's binding, so both views must exist for
 * updates to land, and onCreate must have loaded preferences and project settings before parsing
 * starts.
 */
package com.calsario.surveydemo.newfile.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Sattelite.Skymodel
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.CRSList
import com.calsario.surveydemo.activity.SkyViewActivity
import com.calsario.surveydemo.barchart.BarChartActivity
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Takes the host activity, used as the Context for preferences, service binding, database access
 * and colours, and a flag that decides whether onCreate sends the GSV-enable commands. The class
 * is its own ServiceConnection and SerialListener; onStart registers it with Utils.service so
 * received bytes reach onSerialRead.
 */
class SkyViewFragment(val activity: Activity, val isFromSurvey:Boolean):Fragment(),ServiceConnection,SerialListener {
    private val TAG: String = SkyViewActivity::class.java.getSimpleName()

    /**
     * Set in onCreateView; the touch listener and ClickEvents use !! on it and need the view to
     * exist, while drawview uses ?. and simply skips its view updates when it is null.
     */
    var binding: Skyviewactivity1Binding? = null
    /**
     * Draws onto the 500 by 500 bitmap shown by imageView; onViewCreated draws the rings and axes,
     * and plot only adds dots and labels on top, so markers from earlier sentences stay on the
     * image.
     */
    var canvas: Canvas? = null
    /**
     * Starts as the black stroke paint for rings and axes; plot switches it to FILL with a
     * constellation colour before each dot, and that colour stays set for the next call.
     */
    var paint: Paint? = null

     /**
      * Black, centred, anti-aliased text paint for satellite numbers; each branch of plot sets
      * these values again.
      */
     var paint1: Paint? = null
    /**
     * Holds the disconnect sound player created in disconnect.
     */
    private var mPlayer: MediaPlayer? = null

    /**
     * Collects '@@@@' packets in arrival order until displayData sees the packet whose number
     * equals the total, then is handed to dataparse and cleared.
     */
    var datalist = ArrayList<String>()

    /**
     * Holds the latest GSV sentences for each talker; drawview drops a talker's entries when its
     * message 1 arrives, then appends each sentence it parses. The graph and listing buttons pass
     * its current contents to other screens.
     */
    var drawList = ArrayList<String>()



    var mDataSet = ArrayList<Skymodel>()

    /**
     * Fix-quality label from the last $GNGGA seen in drawview; while it is empty the postn view
     * stays invisible.
     */
    var StatusData = ""

    /**
     * Satellites-in-view field of the last $GPGSV sentence that listed an SBAS satellite number
     * (120 to 158).
     */
    var SBAS = ""

    var isBaseInfo = false

    /**
     * Set when a '$$$$,02' reply arrives without '####' in its fifth field; the next displayData
     * call appends that whole chunk to getInfo and shows the joined text.
     */
    private var isConcat = false

    /**
     * Joined payload text built by dataparse across packets; set back to null once lastparse has
     * taken it.
     */
    var payloadfinal: String? = null

    private var prjctid = 0

    /**
     * Becomes true at the first GGA sentence normalparse sees and is not reset in this class, so
     * from then on displayData ignores $PUBX position sentences and GGA drives the position
     * fields.
     */
    var gnggaenable = false
    var mConnected = false

    /**
     * Device id from the 'dgps_device_id' preference, 0 when empty; every command lookup filters
     * rows by it.
     */
    var dgps_id = 0

    /**
     * Satellite counts shown under the sky plot, each taken from field 3 of that constellation's
     * last GSV sentence; gps starts empty, the others start at '0'.
     */
    var gps = ""

    var galileo = "0"

    var beidou = "0"

    var glonass = "0"

    /**
     * Packet number and total from the latest '@@@@' header, fields 1 and 3.
     */
    var totalnoofpkts = 0

     var pktno = 0

    /**
     * Compared with each new packet number, then set back to 0 right after a packet is queued, so
     * any packet numbered other than 0 gets queued.
     */
    var curpktNo = 0

    /**
     * Last projected easting and northing written by getLatLng; $GPNTR handling shows base info
     * only when both are positive, and ecftoGeodetic measures the base distance from them.
     */
    var easting = 0.0

    var northing = 0.0

    /**
     * Created in onViewCreated; getLatLng and ecftoGeodetic dereference it with !!, so calls
     * before then end in the callers' catch blocks.
     */
    var latLon2UTM:LatLon2UTM ?= null

    /**
     * Parallel lists filled from the database for one operation: entry i of newCommandList is sent
     * in the format at entry i of newCommandFormatList, where 'hex' means hex text and anything
     * else plain text.
     */
    var newCommandList = ArrayList<String>()
    var delaylist = ArrayList<String>()
    var newCommandFormatList = ArrayList<String>()

    var item: String? = null

    /**
     * Appended after every command, as raw bytes in hex mode and as text otherwise.
     */
    private val newline = "\r\n"

    /**
     * Built with the activity when the fragment object is constructed; methods open it before
     * lookups, several helpers close it again after reading, and onDestroy closes it after
     * super.onDestroy.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(activity)


    /**
     * Third element returned by degreeToUTM2, shown as the zone text.
     */
    var getlocale: String? = null

    var sharedPreferences: SharedPreferences? = null

    /**
     * Lets setAlertMsg show the 'SIM not inserted' message only once per fragment instance.
     */
    var isAlertFirst = true

    /**
     * model comes from the 'model' preference and picks the antenna offset in
     * antennadatacalculation; north, east and baseId hold fields of the $GPNTR sentence that was
     * read.
     */
    var model = ""
    var north = ""
    var east = ""
    var baseId = ""
    /**
     * Base station Earth-centred coordinates as text, written by the binary base frame or by
     * #REFSTATIONA and read by ecftoGeodetic.
     */
    var ECFX = ""
    var ECFY = ""
    var ECFZ = ""
    // One-shot task: reloads base info and command ids, then sends a fixed command to the device
    var timerTaskObj: TimerTask = object : TimerTask() {
        // Runs on the Timer's background thread, so the database lookups and the one-second sleeps
        // inside handlerrequestPosition do not hold up the UI.
        override fun run() {

            // only while the bluetooth link is up
            if (Utils.isBTConnected) {
                // Each helper that finds a command waits one second before sending it, so this run
                // can take about three seconds before the fixed query below goes out.
                getBaseInfo()
                getcommandid()
                getGstid()

                try {
                    // The same fixed query text that onCreate also writes straight away when
                    // already connected.
                    val cmd = "$$$$,03,03,1,0,0,0000,####"


                    val data: String = cmd + newline

                    // Utils.service!! throws when no service is set; the empty catch drops that
                    // and any write error alike.
                    Utils.service!!.write(data.toByteArray())
                } catch (e: Exception) {
                }

            }


            // Cancelling from inside run ends the schedule set in onCreate after this first pass;
            // the Timer created there is a local and is not cancelled.
            cancel()

        }
    }
    var isFirstTime = true
    /**
     * At most three decimals, trailing zeros dropped, e.g. 5.1 stays "5.1".
     */
    val threeDecimalPlaces = DecimalFormat("#.###")

    /**
     * At most seven decimals, e.g. 1.5 stays "1.5".
     */
    val sevenDecimalPlaces = DecimalFormat("#.#######", DecimalFormatSymbols(Locale.US))
    /**
     * Project elevation mode from the database; the value 'MSL Height' makes normalparse subtract
     * a looked-up MSL height.
     */
    var elevationHeight = ""
    var filePath = ""
    var egmList = ArrayList<String>()
    /**
     * Last MSL height fetched for the current position; it keeps its earlier value when no table
     * matches.
     */
    var mslHeight = ""
    /**
     * Project name from the 'prjctnameKey' preference; it keys the project settings, the raw data
     * saving and the project id.
     */
    var p_name = ""
    /**
     * These calibration values and sigmaZ come from the first project row in databaseOperations;
     * getLatLng applies the calibration only when all six are non-empty and differ from the
     * R.string._null text.
     */
    var angle = ""
    var scale = ""
    var Tx = ""
    var Fixed_Easting = ""
    var Ty = ""
    var Fixed_Northing = ""
    /**
     * Height offset added to the ellipsoid height in normalparse when it is set and is not the
     * _null text.
     */
    var sigmaZ = ""
    var dis_command = ""
    var disFormatCommands = ArrayList<String>()
    var dis_gst = ""
    /**
     * Formatted results of getLatLng; ecftoGeodetic computes the base distance only after both are
     * non-empty.
     */
    var NorthingValue = ""
    var EastingValue = ""

    /**
     * Pan and pinch zoom for imageView; the matrices, start and mid points and the mode live in
     * Utils, so they are shared with every other user of those fields.
     */
    private var imgSourceOnTouchListener =
        View.OnTouchListener { view, event ->

            val lastMatrix = binding!!.imageView.imageMatrix


            // The gesture mode kept in Utils decides what a move does: DRAG translates, ZOOM
            // scales around the midpoint, NONE leaves the matrix as it was.
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {


                    when (view.id) {

                        R.id.imageView -> {

                            // Copies the displayed matrix into the working and saved matrices, so
                            // a new drag starts from what is on screen rather than from an earlier
                            // gesture's state.
                            Utils.matrix1.set(lastMatrix)

                            Utils.savedMatrix.set(Utils.matrix1)

                            // Finger position at gesture start; every later move in DRAG mode is
                            // measured from this point.
                            Utils.start.set(event.x, event.y)
                            Utils.minScaleR = Utils.getMinScaleRatio()

                            Utils.mode = Utils.DRAG

                        }
                    }
                }
                MotionEvent.ACTION_UP -> {

                    // Lifting the last finger ends the gesture; later moves change nothing until a
                    // new ACTION_DOWN sets the mode again.
                    Utils.mode = Utils.NONE
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // Lifting one of two fingers also clears the mode, so the remaining finger
                    // does not carry on as a drag.
                    Utils.mode = Utils.NONE


                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    when (view.id) {

                        R.id.imageView -> {
                            Utils.oldDist = Utils.spacing(event)


                            // Zoom starts only when the fingers are more than 10 px apart, which
                            // keeps oldDist well away from zero before it is used as a divisor.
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

                        R.id.imageView -> {
                            if (Utils.mode == Utils.DRAG) {
                                Utils.matrix1.set(Utils.savedMatrix)
                                // Resetting to savedMatrix first means translation applies the
                                // whole offset from start, not an offset stacked on the previous
                                // move.
                                Utils.translation(Utils.start, event)

                            } else if (Utils.mode == Utils.ZOOM) {
                                val newDist = Utils.spacing(event)

                                // Moves that bring the fingers within 10 px are ignored, keeping
                                // the last applied scale.
                                if (newDist > 10f) {

                                    Utils.matrix1.set(Utils.savedMatrix)
                                    // Scale is the ratio of finger distances: fingers 100 px apart
                                    // that spread to 150 px give 1.5 before Utils.getScale adjusts
                                    // it around mid.
                                    var scale: Float = newDist / Utils.oldDist

                                    // The view holds the saved matrix while Utils.getScale runs,
                                    // and the result is applied to a fresh copy of savedMatrix, so
                                    // scaling never compounds across moves.
                                    binding!!.imageView.setImageMatrix(Utils.matrix1)

                                    scale = Utils.getScale(Utils.mid, scale)

                                    Utils.matrix1.set(Utils.savedMatrix)
                                    Utils.matrix1.postScale(scale, scale, Utils.mid.x, Utils.mid.y)
                                    Utils.matrix1.getValues(Utils.matvalues)


                                }
                            }
                        }
                    }
            }


            // Every event ends by showing the working matrix, and returning true consumes the
            // event so the view keeps receiving the rest of the gesture.
            binding!!.imageView.setImageMatrix(Utils.matrix1)



            return@OnTouchListener true
        }

    var finalalti = ""

    var getInfo = StringBuilder()
    var altitude = ""

    /**
     * Companion fields are shared by every instance and last as long as the process, so once
     * isBaseCordinate is true the $GPNTR base length and id are not read again, even by a new
     * fragment.
     */
    companion object {
        var isBaseCordinate = false
        var base_id = ""
        var baseLength = ""
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching; the fragment manager attaches the returned root.
        binding = Skyviewactivity1Binding.bind(
            inflater.inflate(
                R.layout.skyviewactivity1, container, false
            )
        )
        val v = binding!!.root
        return v
    }


    /**
     * Runs before onCreateView, so the preference, database and command work here happens before
     * any binding exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        //Get dgps_device_id
        val dgpsid = sharedPreferences!!.getString("dgps_device_id", "")!!
        // A non-numeric stored id makes toInt throw here, outside any catch.
        if (dgpsid.isNotEmpty()) {
            dgps_id = dgpsid.toInt()
        }
        model = sharedPreferences!!.getString("model", "").toString()
        // BIND_AUTO_CREATE keeps SerialService running while this fragment lives;
        // onServiceConnected is empty, so writes use Utils.service rather than the binder received
        // here.
        activity.bindService(
            Intent(
                activity, SerialService::class.java
            ),
            this,
            Context.BIND_AUTO_CREATE
        )

        p_name = sharedPreferences!!.getString("prjctnameKey", "").toString()
        // Loads the elevation mode and calibration before any incoming data is parsed, since
        // normalparse and getLatLng read those fields.
        databaseOperations()

        if (isFromSurvey) {  // if it is true then send command otherwise not.
            try {
                // A failed database lookup or write shows the 'not connected' toast instead of
                // ending onCreate.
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
        // Fires first after 500 ms, then every 1000 ms on a background thread.
        timerObj.schedule(timerTaskObj, 500, 1000)



        // Send the query command to the device when connected
        if (Utils.isBTConnected) {
            try {
                var msg = "$$$$,03,03,1,0,0,0000,####"
                msg += newline
                val data = msg.toByteArray()
                // Utils.service!! throws when unset; the exception is ignored and nothing is sent.
                Utils.service!!.write(data)
            } catch (e: java.lang.Exception) {
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility", "ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches pan and pinch-zoom handling to the sky plot image.
        binding?.imageView?.setOnTouchListener(imgSourceOnTouchListener)
        // The plot centre is (250, 200): rings of radius 180, 120 and 60 px mark elevations 0, 30
        // and 60 degrees at plot's 2 px per degree, and the centre itself is elevation 90.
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
        // The diagonals end about 127 px from the centre on each axis, since 180 × cos 45° ≈ 127:
        // 250 + 127 = 377 and 200 − 128 = 72.
        canvas!!.drawLine(377f, 72f, 123f, 327f, paint!!)
        canvas!!.drawLine(123f, 73f, 377f, 327f, paint!!)
        canvas!!.drawLine(70f, 200f, 430f, 200f, paint!!)
        // The ImageView shows this same bitmap object, so later drawing by plot changes the image
        // in place.
        binding?.imageView?.setImageBitmap(mutableBitmap)

        // drawList is read when the button is pressed, so the other screen gets the GSV sentences
        // stored at that moment.
        binding?.graph?.setOnClickListener {
            val intent = Intent(activity, BarChartActivity::class.java)
            intent.putStringArrayListExtra("drawList", drawList)
            startActivity(intent)
        }

        binding?.listing?.setOnClickListener {
            val intent = Intent(activity, CRSList::class.java)
            intent.putStringArrayListExtra("drawList", drawList)
            startActivity(intent)

        }

        // Created before onStart registers the serial listener, so it exists when received data is
        // first parsed.
        latLon2UTM = LatLon2UTM(activity)
        // Needs binding, which onCreateView has set by this point.
        ClickEvents()
    }

    override fun onDestroy() {
        try {
            // The unbind is wrapped so a service that is already gone does not stop teardown.
            activity.unbindService(this)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
        // The database is closed after super.onDestroy; any later use of dbTask would need another
        // open.
        dbTask.close()
    }


    /**
     * Sends every command stored for the GSV-enable operation of this device; the operation is
     * found by the localized R.string.gsv_enable text, which must match the name stored in the
     * database.
     */
    fun handlerrequest() {
        var newCommandFormat: String
        // Opens the database before the lookups and leaves it open for later callers.
        dbTask.open()
        val opid = dbTask.detopnameid(getString(R.string.gsv_enable))
        delaylist = dbTask.delaylist(opid, dgps_id)
        newCommandList = dbTask.commandforparsinglist(opid, dgps_id)
        newCommandFormatList = dbTask.commandformatparsinglist(opid, dgps_id)

        // Walks both lists by the same index, so a format list shorter than the command list
        // throws out of this method to the caller's catch.
        for (i in newCommandList.indices) {
            newCommandFormat = newCommandFormatList[i]
            // Hex mode turns the stored hex text into bytes, appends the CRLF bytes as hex, then
            // turns the combined hex text back into the bytes to send.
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
                // Plain mode sends the stored text followed by CRLF, encoded as UTF-8 by
                // toByteArray.
                var msg = newCommandList[i]
                msg += newline
                msg.toByteArray()
            }
            try {
                // With Utils.service null, ?. skips the write without error and the loop moves on.
                Utils.service?.write(hexFormattedCommand)
            } catch (e: java.lang.Exception) {
            }
        }
    }


    private var finalList: ArrayList<String> = ArrayList()

    private var negativeangleval1: Double = 0.0
    private var negativeangleval2: Double = 0.0
    private var negativeangleval3: Double = 0.0
    private var negativeangleval4: Double = 0.0
    private var negativeangleval5: Double = 0.0
    private var curx: Double = 0.0
    private var cury: Double = 0.0
    private var curx1: Double = 0.0
    private var cury1: Double = 0.0
    private var curx2: Double = 0.0
    private var cury2: Double = 0.0
    private var curx3: Double = 0.0
    private var cury3: Double = 0.0
    private var curx4: Double = 0.0
    private var cury4: Double = 0.0
    private var drawCount: Int = 0
    private var dumpCount: Int = 0
    private var signalTypeValues: String = ""


    /**
     * Routes one received chunk, text or hex from receive. The '@@@@', '2440' and 'b5620104'
     * checks form one chain whose last branch sends everything else to drawview, while the
     * '$$$$,02', '#PSRDOPA', 'b562013c' and $PUBX checks run on their own, so one chunk can be
     * handled by several of them.
     */
    private fun displayData(data: String?) {

        if (data != null) {
            // Completes a '$$$$,02' reply split across reads: the whole new chunk is appended to
            // getInfo and the joined text goes to setAlertMsg as element 1.
            if (isConcat) {
                try {
                    val columss = Array(2) { "" }
                    isConcat = false

                    getInfo.append(data)

                    columss[0] = ""
                    columss[1] = getInfo.toString()
                    setAlertMsg(columss)
                } catch (e: java.lang.Exception) {
                }
            }
            // Splitting on ',02' leaves the text after the reply code in element 1. For
            // '$$$$,02,x,SIM not inserted,y,####' it is ',x,SIM not inserted,y,####', whose comma
            // fields are '', 'x', 'SIM not inserted', 'y', '####'; field 4 holds the terminator,
            // so the reply is complete and setAlertMsg shows field 2.
            if (data.contains("\$\$\$\$,02")) {

                try {
                    val columss = data.split(",02").toTypedArray()

                    val getDeviceInfo = columss[1].split(",").toTypedArray()
                    getInfo.setLength(0)
                    getInfo.append(columss[1])
                    Log.d("checkk", getInfo.toString())
                    if (getDeviceInfo.size > 4 && getDeviceInfo[4].contains("####")) {
                        Log.d("checkkk", getDeviceInfo.size.toString())
                        setAlertMsg(columss)
                    } else {
                        // Without the terminator the text is held in getInfo and isConcat lets the
                        // next chunk complete it.
                        isConcat = true
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // Header fields after splitting on commas: 1 is the packet number, 2 the payload size,
            // 3 the total packet count.
            if (data.contains("@@@@")) {


                try {
                    val columss = data.split(",").toTypedArray()

                    pktno = columss[1].toInt()
                    totalnoofpkts = columss[3].toInt()
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        curpktNo = 0
                        datalist.add(data)
                    }




                    // Only the final packet, numbered equal to the total and above 0, starts
                    // reassembly; with a total of 3, packet 3 sends everything queued so far to
                    // dataparse.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)


                        // Clearing after the parse lets the next message start a fresh packet
                        // list.
                        datalist.clear()
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (data.contains("2440")) {
                // This branch gets the hex text from receive. After splitting on the marker, a
                // piece counts as the DOP record when 'a10f' starts at hex character 4, and as the
                // base record when '3d17' does; the last match of each wins.
                try {
                    val dop = data.split("2440").toTypedArray()
                    var pos : Int = -1
                    var basepos : Int = -1
                    for (i in dop.indices) {
                        var index = dop[i].indexOf("a10f",0,false)
                        var baseindex = dop[i].indexOf("3d17",0,false)
                        if (index == 4) {
                            pos = i
                        }
                        if (baseindex == 4) {
                            basepos = i
                        }
                    }

                        val pdopData = StringBuilder()
                        val hdopData = StringBuilder()
                        val vdopData = StringBuilder()
                        val tdopData = StringBuilder()

                        if (pos != -1) {
                            // Four two-byte fields at hex characters 28 to 44 of the DOP piece,
                            // read in the order PDOP, TDOP, HDOP, VDOP.
                            for (k in 28 until 32) {
                                pdopData.append(dop[pos][k])
                            }
                            for (k in 32 until 36) {
                                tdopData.append(dop[pos][k])
                            }
                            for (k in 36 until 40) {
                                hdopData.append(dop[pos][k])
                            }
                            for (k in 40 until 44) {
                                vdopData.append(dop[pos][k])
                            }




                            // The fields are byte-swapped before parsing, so '9600' becomes
                            // '0096', which is 150.
                            val pdoprev = changeHexOrder(pdopData.toString())
                            val hdoprev = changeHexOrder(hdopData.toString())
                            val vdoprev = changeHexOrder(vdopData.toString())
                            val tdoprev = changeHexOrder(tdopData.toString())



                            val a = pdoprev.toLong(16)
                            val b = hdoprev.toLong(16)
                            val c = vdoprev.toLong(16)
                            val t = tdoprev.toLong(16)

                            val pdopf = a.toInt()
                            val hdopf = b.toInt()
                            val vdopf = c.toInt()
                            val tdopf = t.toInt()

                            // Values are in hundredths: 150 × 0.01 = 1.5, shown by
                            // threeDecimalPlaces as '1.5'.
                            val pdopval = pdopf * 0.01
                            val hdopval = hdopf * 0.01
                            val vdopval = vdopf * 0.01
                            val t1dopval = tdopf * 0.01

                            val pdop = threeDecimalPlaces.format(pdopval)
                            val hdop = threeDecimalPlaces.format(hdopval)
                            val vdop = threeDecimalPlaces.format(vdopval)
                            val t1dop = threeDecimalPlaces.format(t1dopval)
                            // Writes through PositiongFragment's static binding; if that view is
                            // gone the !! throws and the outer catch also skips the base decoding
                            // below.
                            PositiongFragment.binding!!.tvpdop.text = pdop
                            PositiongFragment.binding!!.tvhdop.text = hdop
                            PositiongFragment.binding!!.tvvdop.text = vdop
                            PositiongFragment.binding!!.tvtdop.text = t1dop


                        }

                        val stationID = StringBuilder()
                        val xData = StringBuilder()
                        val yData = StringBuilder()
                        val zData = StringBuilder()
                        val recpposipath = StringBuilder()
                        val cmrspos = StringBuilder()
                        val epos = StringBuilder()




                        // Base piece layout in hex characters: station id at 24 to 28, then X, Y
                        // and Z as 16 characters (8 bytes) each, starting at 36, 52 and 68.
                        if (basepos != -1) {


                        for (k in 24 until 28) {
                            stationID.append(dop[basepos][k])
                        }

                        for (k in 36 until 52) {
                            xData.append(dop[basepos][k])
                        }
                        for (k in 52 until 68) {
                            yData.append(dop[basepos][k])
                        }
                        for (k in 68 until 84) {
                            zData.append(dop[basepos][k])
                        }

                    }
                        // Runs whether or not a base piece was found; with none, stationID is
                        // empty, the base id text is cleared, and parsing the empty X text throws
                        // into the catch below, ending this branch.
                        PositiongFragment.binding!!.tvbaseid.text = stationID


                        // Each 8-byte coordinate is byte-reversed the same way as the DOP fields,
                        // then parsed as a 64-bit value.
                        val convertXData = changeHexOrder(xData.toString())
                        val convertYData = changeHexOrder(yData.toString())
                        val convertZData = changeHexOrder(zData.toString())
                        val xx = convertXData.toLong(16)
                        val yy = convertYData.toLong(16)
                        val zz = convertZData.toLong(16)





                        // The 64 bits are taken as an IEEE 754 double, so each coordinate arrives
                        // as its raw double bit pattern.
                        val X = java.lang.Double.longBitsToDouble(xx)
                        val Y = java.lang.Double.longBitsToDouble(yy)
                        val Z = java.lang.Double.longBitsToDouble(zz)

                        ECFX = X.toString()
                        ECFY = Y.toString()
                        ECFZ = Z.toString()

                        // Converts the new base coordinates, updates the base fields and records
                        // the base for the project.
                        ecftoGeodetic()

            } catch (ex: Exception) {
                Log.d("error",ex.message.toString())
            }
            } else if(data.contains("b5620104")){
                var pdopval: Double = 0.0
                var hdopval: Double = 0.0
                var vdopval: Double = 0.0
                var t1dopval: Double = 0.0
                var gdopval: Double = 0.0
                try{
                var lastindex = 0;
                // Copies 50 hex characters starting at the marker; if fewer remain, indexing
                // throws and the outer catch drops the whole frame.
                var index = data.indexOf("b5620104",0,false)
                    lastindex = index + 50
                val dopData = StringBuilder()
                while (index < lastindex) {
                    dopData.append(data[index])
                    index++
                }
            val pdopData = StringBuilder()
            val hdopData = StringBuilder()
            val vdopData = StringBuilder()
            val tdopData = StringBuilder()
            val gdopData = StringBuilder()


           // Offsets count from the marker start, two bytes per field: GDOP at 20, PDOP at 24,
           // TDOP at 28, VDOP at 32, HDOP at 36.
           for (k in 24 until 28) {
               pdopData.append(dopData[k])
           }
                for (k in 36 until 40) {
                    hdopData.append(dopData[k])
                }
                for (k in 32 until 36) {
                    vdopData.append(dopData[k])
                }
                for (k in 28 until 32) {
                    tdopData.append(dopData[k])
                }
                    for (k in 20 until 24) {
                        gdopData.append(dopData[k])
                }


                val pdoprev = changeHexOrder(pdopData.toString())
                val hdoprev = changeHexOrder(hdopData.toString())
                val vdoprev = changeHexOrder(vdopData.toString())
                val tdoprev = changeHexOrder(tdopData.toString())
                val gdoprev = changeHexOrder(gdopData.toString())




                val a = pdoprev.toLong(16)
                val b = hdoprev.toLong(16)
                val c = vdoprev.toLong(16)
                val t =  tdoprev.toLong(16)
                val g =  gdoprev.toLong(16)

                val pdopf = a.toInt()
                val hdopf = b.toInt()
                val vdopf = c.toInt()
                val tdopf = t.toInt()
                val gdopf = g.toInt()

                // Same byte swap and hundredths scaling as the other binary frame; this frame also
                // fills GDOP.
                pdopval = pdopf * 0.01
                hdopval = hdopf * 0.01
                vdopval = vdopf * 0.01
                t1dopval = tdopf * 0.01
                gdopval = gdopf * 0.01

                    // Only shown when all values were parsed
                    try {


                        val pdop = threeDecimalPlaces.format(pdopval)
                        val hdop = threeDecimalPlaces.format(hdopval)
                        val vdop = threeDecimalPlaces.format(vdopval)
                        val t1dop = threeDecimalPlaces.format(t1dopval)
                        val gdop = threeDecimalPlaces.format(gdopval)
                        PositiongFragment.binding!!.tvpdop.text = pdop
                        PositiongFragment.binding!!.tvhdop.text = hdop
                        PositiongFragment.binding!!.tvvdop.text = vdop
                        PositiongFragment.binding!!.tvtdop.text = t1dop
                        PositiongFragment.binding!!.tvgdop.text = gdop
                    }catch (ex : Exception){

                    }
            }catch (ex : Exception){

            }

        } else {

                    // Any other chunk, '$$$$,02' replies included, is split on LF or CRLF and
                    // every line goes to drawview.
                    val somedata = data.split(Regex("\\r?\\n"))
                    var aList = ArrayList<String>()
                    aList.addAll(somedata)
                    drawview(aList)




            }

            // Checked outside the chain, so a text chunk carrying this log also went to drawview.
            // After ';' the fields are GDOP, PDOP, HDOP, one unused field, then TDOP:
            // ';1.9,1.5,0.9,1.2,1.1' shows GDOP 1.9, PDOP 1.5, HDOP 0.9 and TDOP 1.1, and the VDOP
            // text is cleared.
            if(data.contains("#PSRDOPA")){
                try {
                    val pdop = data.split(";").toTypedArray()[1].split(",")

                    val pdopval = pdop[1].toDouble()
                    val hdopval = pdop[2].toDouble()
                    val t1opval = pdop[4].toDouble()
                    val gdopval = pdop[0].toDouble()
                    val gdop = threeDecimalPlaces.format(gdopval)
                    val pdop1 = threeDecimalPlaces.format(pdopval)
                    val hdop = threeDecimalPlaces.format(hdopval)
                    val t1dop = threeDecimalPlaces.format(t1opval)
                    PositiongFragment.binding!!.tvpdop.text = pdop1
                    PositiongFragment.binding!!.tvhdop.text = hdop
                    PositiongFragment.binding!!.tvvdop.text = ""
                    PositiongFragment.binding!!.tvtdop.text = t1dop
                    PositiongFragment.binding!!.tvgdop.text = gdop

                }catch (ex : Exception){

                }

            }
            if(data.contains("b562013c")){
                try {
                    val referenceSpilit = data.split("b562013c")
                    // This frame type is only split and logged; nothing on screen changes.
                    Log.d("referenceSpilit",referenceSpilit.toString())
                }catch (ex : Exception){

                }

            }
        // Used only until the first GGA sentence sets gnggaenable.
        if (!gnggaenable) {
            if (data.contains("\$PUBX")) {
                try {
                    val cmd = data.split("\$PUBX").toTypedArray()
                    // Field 8 of the text after '$PUBX' is the status code checked below;
                    // latitude, longitude and altitude are fields 3, 5 and 7 of the whole chunk
                    // split on commas.
                    val correction =
                        cmd[1].split(",").toTypedArray()[8]
                    val pubxlatitude =
                        data.split(",").toTypedArray()[3]
                    val pubxlongitude =
                        data.split(",").toTypedArray()[5]
                    val pubxaltitude =
                        data.split(",").toTypedArray()[7]
                    // The antenna height correction is applied before display, and the result is
                    // kept in finalalti.
                    finalalti = antennadatacalculation(pubxaltitude)

                    // Only 'G3' and 'TT' change the status text; any other code leaves the
                    // previous text.
                    if (correction.equals("G3", ignoreCase = true)) {
                        PositiongFragment.binding!!.tvStatus.text = getString(R.string.in_process)
                    } else if (correction.equals("TT", ignoreCase = true)) {
                        PositiongFragment.binding!!.tvStatus.text = getString(R.string.success)
                    }
                    // Hides the differential delay row that GGA parsing shows.
                    PositiongFragment.binding!!.rldiffDelay.visibility = View.GONE
                    getLatLng(pubxlatitude, pubxlongitude, finalalti)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    }


    private fun ConvertPSRSTAT(fran1: String, fran2: String, keyvalue: Boolean): String {
        var outValue = ""
        var hdec = ""
        var z = 0
        var fran1operation = false
        var fran2operation = false
        return if (hdec == "e" || hdec == "c" || hdec == "a" || hdec == "8") {
            outValue = try {
                val binary = Integer.toBinaryString(4097)
                binary + 1
            } catch (e: java.lang.Exception) {
                ""
            }
            outValue
        } else {
            while (z <= 15) {
                //INPUT 1
                var temp1 = 0
                if (hdec == "0") {
                    temp1 = fran1.toInt()
                } else if (hdec == "1") {
                    temp1 = fran1.toInt()
                } else if (hdec == "2") {
                    temp1 = fran1.toInt()
                } else if (hdec == "3") {
                    temp1 = fran1.toInt()
                } else if (hdec == "4") {
                    temp1 = fran1.toInt()
                } else if (hdec == "5") {
                    temp1 = fran1.toInt()
                } else if (hdec == "6") {
                    temp1 = fran1.toInt()
                } else if (hdec == "7") {
                    temp1 = fran1.toInt()
                } else if (hdec == "8") {
                    temp1 = fran1.toInt()
                } else if (hdec == "9") {
                    temp1 = fran1.toInt()
                } else if (hdec == "a") {
                    temp1 = 1
                } else if (hdec == "b") {
                    temp1 = ("b".toInt())
                } else if (hdec == "c") {
                    temp1 = ("c".toInt())
                } else if (hdec == "d") {
                    temp1 = ("d".toInt())
                } else if (hdec == "e") {
                    temp1 = ("e".toInt())
                } else if (hdec == "f") {
                    temp1 = ("f".toInt())
                }


                //INPUT 2
                var temp2 = 0
                if (hdec == "0") {
                    temp2 = fran2.toInt()
                } else if (hdec == "1") {
                    temp2 = fran2.toInt()
                } else if (hdec == "2") {
                    temp2 = fran2.toInt()
                } else if (hdec == "3") {
                    temp2 = fran2.toInt()
                } else if (hdec == "4") {
                    temp2 = fran2.toInt()
                } else if (hdec == "5") {
                    temp2 = fran2.toInt()
                } else if (hdec == "6") {
                    temp2 = fran2.toInt()
                } else if (hdec == "7") {
                    temp2 = fran2.toInt()
                } else if (hdec == "8") {
                    temp2 = fran2.toInt()
                } else if (hdec == "9") {
                    temp2 = fran2.toInt()
                } else if (hdec == "a") {
                    temp2 = 1
                } else if (hdec == "b") {
                    temp2 = ("b".toInt())
                } else if (hdec == "c") {
                    temp2 = ("c".toInt())
                } else if (hdec == "d") {
                    temp2 = ("d".toInt())
                } else if (hdec == "e") {
                    temp2 = ("e".toInt())
                } else if (hdec == "f") {
                    temp2 = ("f".toInt())
                }
                if (fran1operation or fran2operation) {
                    outValue = outValue + hdec
                    return outValue
                }
            }
            outValue
        }
    }

    private fun ConvertPSRSTAT(valueKa: Int): String {
        var drawVBC = ""
        if (valueKa and 0x0001 != 0) {
            drawVBC += "0"
        }
        if (valueKa and 0x0002 != 0) {
            drawVBC += "1"
        }
        if (valueKa and 0x0004 != 0) {
            drawVBC += "2"
        }
        if (valueKa and 0x0008 != 0) {
            drawVBC += "3"
        }
        if (valueKa and 0x0010 != 0) {
            drawVBC += "4"
        }
        if (valueKa and 0x0020 != 0) {
            drawVBC += "5"
        }
        if (valueKa and 0x0040 != 0) {
            drawVBC += "6"
        }
        if (valueKa and 0x0080 != 0) {
            drawVBC += "7"
        }
        if (valueKa and 0x0100 != 0) {
            drawVBC += "8"
        }
        if (valueKa and 0x0200 != 0) {
            drawVBC += "9"
        }
        if (valueKa and 0x0400 != 0) {
            drawVBC += "a"
        }
        if (valueKa and 0x0800 != 0) {
            drawVBC += "b"
        }
        if (valueKa and 0x1000 != 0) {
            drawVBC += "c"
        }
        if (valueKa and 0x2000 != 0) {
            drawVBC += "d"
        }
        if (valueKa and 0x4000 != 0) {
            drawVBC += "e"
        }
        if (valueKa and 0x8000 != 0) {
            drawVBC += "d"
        }
        if (drawVBC.isEmpty() || drawVBC == "8" || drawVBC == "e") {
            return "SINGLE"
        } else if ((drawVBC.contains("B"))) {
            return "RTK FIXED"
        } else if (drawVBC.contains("A") && (drawVBC.contains("8") || (drawVBC.contains("9")))) {
            return "SBAS STANDARD"
        } else if ((drawVBC.contains("8") || (drawVBC.contains("e"))) && (drawVBC.contains("9") || (drawVBC.contains("A")))) {
            return "DGPS"
        } else if ((drawVBC.contains("8") || (drawVBC.contains("e"))) && (drawVBC.contains("A"))) {
            return "SBAS STANDARD"
        } else if ((drawVBC.contains("8") || (drawVBC.contains("e")))) {
            return "SINGLE"
        }
        return ""
    }

    private fun ConvertPPPStatus(s: Byte?): String {
        var outValue = ""
        //0x00 = PPP Not integrity / model
        //0x01 = PPP convg
        //0x02 = PPP AKF
        if (s!!.toInt() and 0x0002 != 0) {
            outValue = getString(R.string.ppp)
        } else if (s.toInt() and 0x0001 != 0) {
            outValue = getString(R.string.ppp_converging)
        } else if (s.toInt() and 0x0000 != 0) {
            outValue = getString(R.string.ppp)
        }
        return outValue
    }

    private fun ConvertCorrectStatus(s: Byte?): String {
        var outValue = ""
        //0x00 = INVALID
        //0x01 = DIFF
        //0x02 = RTK Float
        //0x03 = RTK Fixed
        if (s!!.toInt() and 0x0001 != 0x0001) {
            outValue = getString(R.string.invalid)
        } else if (s.toInt() and 0x0002 != 0) {
            outValue = getString(R.string.rtk_float)
        } else if (s.toInt() and 0x0003 != 0) {
            outValue = getString(R.string.rtk_fixed)
        } else if (s.toInt() and 0x0001 == 0x0001) {
            outValue = getString(R.string.dgps)
        }
        return outValue
    }

    private fun ConvertRTKStatus(s: String): String {
        var outValue = ""
        when (s) {
            "007f7f7f" -> {
                outValue = "Fix"
            }
            "0003" -> {
                outValue = "Fix"
            }
            "0002" -> {
                outValue = "FLOAT"
            }
            "0001" -> {
                outValue = "DGPS"
            }
            "0000" -> {
                outValue = "INVALID"
            }
            else -> {
                outValue = "INVALID"
            }
        }
        return outValue
    }

    private fun ConvertPPPStatus(s: String): String {
        var outValue: String = ""
        when (s) {
            "0000" -> {
                outValue = "Not converging"
            }
            "0004" -> {
                outValue = "Convergence"
            }
            "0008" -> {
                outValue = "NA"
            }
            "0010" -> {
                outValue = "NA"
            }
            "0020" -> {
                outValue = "NA"
            }
            "0040" -> {
                outValue = "NA"
            }
            "0080" -> {
                outValue = "NA"
            }
        }
        return outValue
    }

    private fun ConvertIONOStatus(iStatus: String): String {
        var outValue = ""
        when (iStatus) {
            "0x0000" -> {
                outValue =
                    "Status value  0x0000: \t Not converged  \nStatus value  0x0001: \t Converging. \nStatus value 0x0002: \t EGPTK"
            }
            "0x0001" -> {
                outValue =
                    "Status value  0x0000: \t Not converged  \n\nStatus value  0x0001: \t Converging. \n\nStatus value 0x0002: \t EGPTK"
            }
            "0x0002" -> {
                outValue =
                    "Status value  0x0000: \t Not converged  \n\nStatus value  0x0001: \t Converging. \n\nStatus value 0x0002: \t EGPTK"
            }
        }
        return outValue
    }

    private fun ConvertPSRNo(iStatus: String): String {
        var outValue = ""
        when (iStatus) {
            "8" -> {
                outValue = "SINGLE"
            }
            "2" -> {
                outValue = "Doppler"
            }
            "e" -> {
                outValue = "SINGLE"
            }
            "9" -> {
                outValue = "DGPS"
            }
            "A" -> {
                outValue = "SBAS"
            }
            "72" -> {
                outValue = "RTK Float"
            }
        }
        return outValue
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Rebuilds one message from the queued '@@@@' packets: each packet's payload runs from after
     * its header to five characters before its end, and the payloads are joined in list order into
     * payloadfinal.
     */
    fun dataparse(dataval : ArrayList<String>){
        var pktnos:Int=0
        var keys:String?=null
        var pkts:Int=0
        var pay:String?=null
        var last: Int=0
        for (data in dataval) {
            if (data.contains("@@@@")) {
                var pcktsize: Int
                val datalen: Int = data.length
                var nohash: Boolean = false

                try {
                    // The last five characters of each packet are left out of the payload.
                    pkts = datalen - 5
                    pktnos = data.split(",").toTypedArray()[1].toInt()
                    pcktsize = data.split(",").toTypedArray()[2].toInt()
                    if (pcktsize > 0) {
                        // The start offset assumes one-digit packet and total fields:
                        // '@@@@,1,5,2,' is 11 characters, so a one-digit size starts the payload
                        // at 11, a two- or three-digit size at 12 or 13. For
                        // '@@@@,1,5,2,ABCDE#####' (21 characters) the payload is substring(11,
                        // 16), 'ABCDE'.
                        when (data.split(",").toTypedArray()[2].length) {
                            1 -> {
                                keys = data.substring(11, pkts)
                            }
                            2 -> {
                                keys = data.substring(12, pkts)
                            }
                            3 -> {
                                keys = data.substring(13, pkts)
                            }
                        }
                        // Only a positive size marks the packet as carrying a payload; otherwise
                        // pay keeps what the previous packet set.
                        nohash = true
                    }

                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()

                }
                if (nohash) {
                    try {

                        last = data.split(",").toTypedArray()[3].toInt()

                        // A packet numbered above the total is not taken as payload.
                        if (pktnos <= last){
                            pay = keys
                            println(pay)
                        }

                    } catch (ex: java.lang.Exception) {

                        ex.printStackTrace()

                    }
                }

            }

            // Runs for every list entry, appending the current pay to the running text.
            if (payloadfinal != null) {
                payloadfinal += pay
            } else {
                payloadfinal = pay
            }

            // When the entry numbered like the total is reached, the joined text goes to lastparse
            // and the buffer is reset for the next message.
            if (pktnos == last && pktnos > 0) {
                    lastparse(payloadfinal)
                    println(payloadfinal)
                    payloadfinal = null
            }
        }
    }



    /**
     * Splits the reassembled text into lines on LF or CRLF and processes them like directly
     * received text.
     */
    fun lastparse(value:String?){

        if (value != null) {
            var dataval = ArrayList<String>()
            dataval.addAll(value.split(Regex("\\r?\\n")))
            drawview(dataval)
        }
    }


    /**
     * Parses raw GNSS sentences (GGA, GST, NTR, PTNL and REFSTATION) and updates the position screen.
     */
    @SuppressLint("SetTextI18n")
    fun normalparse(data: String) {

        // One catch covers everything: an exception in the GST or NTR part stops the parts after
        // it for this line.
        try {
            // parse only GNGGA / GPGGA
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA") ){
                // GGA: time, lat, N/S, lon, E/W, position fix, satellite used,
                // hdop, altitude, altitude units, height, height units
                var cmd = data.split("GNGGA")
                // Splitting on 'GNGGA' gives a single piece when it is absent, so the line is
                // split again on 'GPGGA'. Piece 1 starts with the comma after the talker, so its
                // comma fields are 2 latitude, 4 longitude, 6 fix quality, 9 altitude, 11 geoid
                // separation and 13 age of differential data.
                if (cmd.size > 1) {
                } else {
                    cmd = data.split("GPGGA")
                }
                // Set before any field is parsed, so even a malformed GGA turns off $PUBX
                // handling.
                gnggaenable = true
                PositiongFragment.binding!!.rldiffDelay.visibility = View.VISIBLE
                try {
                    val nmeSplit = cmd[1].split(",")

                    val lati = nmeSplit[2]
                    val longi = nmeSplit[4]
                    val fix = nmeSplit[6]
                    val correcttionTime = nmeSplit[13]

                    altitude = nmeSplit[9]
                    val geo_height = nmeSplit[11]
                    // calculate UTM northing and easting
                    val vlll: String? = latLon2UTM?.latlngcnvrsn(lati, longi)
                    // latlngcnvrsn returns two numbers joined by '_'; index 0 is used as latitude
                    // and index 1 as longitude for the MSL lookup.
                    var latttllll: String? = vlll?.split("_")?.get(0)

                    var latitude = latttllll?.toDouble()
                    var lonngggll: String? = vlll?.split("_")?.get(1)
                    var longitude = lonngggll?.toDouble()

                    // The MSL table is chosen by the position's map id; an empty table name leaves
                    // mslHeight as it was.
                    if (elevationHeight.equals("MSL Height") && latitude != null && longitude != null) {
                        dbTask.open()
                        val tableMapid = dbTask.getTableNameMapId(latttllll, lonngggll)

                        val tableName = dbTask.getTableName(tableMapid)
                        if(tableName.length > 0){
                            //for MSL height we are reducing first with msl and then re-adding sigma Z value
                            val lat_lng = Utils().calculateMsLheight(latitude, longitude)
                            // Utils.calculateMsLheight returns 'a,b' text whose two parts, with
                            // the first table name, key the MSL height lookup.
                            mslHeight = dbTask.getMSLHeight(lat_lng.split(",")[0],
                                lat_lng.split(",")[1], tableName.split(",")[0])
                        }
                    }

                    var ellipsoid = ""
                    if (altitude.length > 0 && geo_height.length > 0
                        && sigmaZ.length > 0 && sigmaZ.equals(getString(R.string._null)).not()) {
                        ellipsoid = (altitude.toDouble() + geo_height.toDouble()+ sigmaZ.toDouble()).toString()
                    } else if (altitude.length > 0 && geo_height.length > 0) {
                        ellipsoid = (altitude.toDouble() + geo_height.toDouble()).toString()
                    }

                    if (elevationHeight.equals("MSL Height")
                        && mslHeight != null && mslHeight!!.length > 0
                        && sigmaZ.length > 0 && sigmaZ.equals(getString(R.string._null)).not()) {
                        // The MSL branch starts from the ellipsoid value, which already includes
                        // sigmaZ once, so the result is altitude + geo height − MSL + sigmaZ
                        // when sigmaZ is set.
                        ellipsoid = (ellipsoid.toDouble() - mslHeight!!.toDouble()).toString()
                    } else if (elevationHeight.equals("MSL Height")
                        && mslHeight != null && mslHeight!!.length > 0) {
                        // Without sigmaZ the MSL result is ellipsoid minus MSL height: 80.3 − 30.0
                        // = 50.3.
                        ellipsoid = (ellipsoid.toDouble() - mslHeight!!.toDouble()).toString()
                    }

                    // antennadatacalculation subtracts the antenna height; the local finalalti
                    // below shadows the field and holds the three-decimal text passed on.
                    finalalti = antennadatacalculation(ellipsoid)
                    val finalalti = threeDecimalPlaces.format(this.finalalti.toDouble())
                    // Projects the position, writes northing, easting, elevation and zone, and
                    // updates the easting and northing fields.
                    getLatLng(lati, longi, finalalti)

                    // This local shadows the StatusData field, so a GGA parsed here changes the
                    // status text but not the postn visibility rule in drawview.
                    val StatusData =  if (fix.equals("0", true)) {
                        getString(R.string.invalid)
                    }else if(fix.equals("1", true) || fix.equals("2", true)){
                        getString(R.string.standalone_mode)
                    }else if(fix.equals("3", true)) {
                        getString(R.string.not_applicable)
                    }else if(fix.equals("4", true)) {
                        getString(R.string.rtk_fixed)
                    }else if(fix.equals("5", true)) {
                        getString(R.string.rtk_float)
                    }else if(fix.equals("6", true)) {
                        getString(R.string.estimated)
                    }else if(fix.equals("7", true)) {
                        getString(R.string.manual_input_mode)
                    }else {
                            // Codes above 7 and non-numeric values all show the simulation text.
                            getString(R.string.simulation_mode)
                        }
                    PositiongFragment.binding!!.tvStatus.text = StatusData
                    // Field 13, the age of differential data, shown as received; empty when the
                    // receiver leaves it blank.
                    PositiongFragment.binding!!.tvDiff.text = correcttionTime
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // parse only GNGST / GPGST
            if (data.contains("\$GNGST") || data.contains("\$GPGST") ){
                //1,9,1.436,06,125.20,11.840,14.870,24.388
                val splitData = if(data.contains("\$GNGST")) { data.split("\$GNGST") } else { data.split("\$GPGST")}
                // Index 2 is the RMS field (1 the time), 6 and 7 the latitude and longitude sigmas, 8 the
                // height sigma with its checksum attached.
                val splt = splitData[1].split(",")
                // These locals shadow fields of the same names; the project sigmaZ used for
                // heights is not changed here.
                val rms = splt[2]
                val sigmaX = splt[6]
                val sigmaY = splt[7]
                val sigmaZ = splt[8]
                //now i will calculate the HRms and Vrms
                val hrms = 2*sqrt((sigmaX.toDouble().pow(2) + sigmaY.toDouble().pow(2))/2)
                // hrms = 2·√((σx² + σy²)/2): σx 0.03 and σy 0.04 give 2·√0.00125 ≈ 0.0707, shown
                // as '0.071'.
                val hrmsValue = threeDecimalPlaces.format(hrms)
                // Field 8 carries the '*' checksum, which is cut off before formatting.
                var vrms = sigmaZ.split("*")[0]
                vrms = threeDecimalPlaces.format(vrms.toDouble()).toString()
                PositiongFragment.binding!!.tvVrms.text = vrms
                PositiongFragment.binding!!.tvHrms.text = hrmsValue
                PositiongFragment.binding!!.tvrms.text = rms
            }

            // parse the base north and east from the $GPNTR sentence
            if (data.contains("\$GPNTR")) {
                // Comma fields of the text after '$GPNTR': 3 is the base length, 4 north, 5 east,
                // 7 the base id with its checksum.
                val splitData = data.split("\$GPNTR")
                if (northing > 0 && easting > 0) { // base info is shown only once a northing and easting are known
                    PositiongFragment.binding!!.llbaseinfo.visibility = View.VISIBLE
                    PositiongFragment.binding!!.tvRaw.visibility = View.VISIBLE
                    PositiongFragment.binding!!.tvRaw.text = "Rover Info"
                    // With the companion flag set, later sentences only toggle visibility and
                    // leave the stored base values alone.
                    if(isBaseCordinate.not()) {
                        baseLength = splitData.get(1).split(",")[3].toString()
                        north = splitData.get(1).split(",")[4].toString()
                        east = splitData.get(1).split(",")[5].toString()
                        baseId = splitData.get(1).split(",")[7].toString()
                        base_id = baseId.split("*")[0]
                        // Formats the id as a number: '0012*5A' becomes '0012', then '12'. A
                        // non-numeric id throws into the outer catch before the flag is set, so
                        // the next sentence tries again.
                        base_id = threeDecimalPlaces.format(base_id.toDouble())
                        isBaseCordinate = true // base coordinates are read only once

                    }
                } else {
                    // With no rover position yet the base section is hidden, while the raw label
                    // stays visible.
                    PositiongFragment.binding!!.llbaseinfo.visibility = View.GONE
                    PositiongFragment.binding!!.tvRaw.visibility = View.VISIBLE
                }
            }

            // Any PTNL sentence shows the base section and the rover label without reading its
            // fields.
            if (data.contains("\$PTNL")) {
                PositiongFragment.binding!!.llbaseinfo.visibility = View.VISIBLE
                PositiongFragment.binding!!.tvRaw.visibility = View.VISIBLE
                PositiongFragment.binding!!.tvRaw.text = "Rover Info"
            }

            if (data.contains("#REFSTATIONA")) { // base ecf values like ECX, ECY , ECZ
                try {
                    // The part after the first ';' holds the data: fields 1 to 3 are X, Y, Z,
                    // field 4 the health flag and field 6 the quoted base id with checksum.
                    val splitData = data.split("#REFSTATIONA")[1].split(";")
                    val splt = splitData[1].split(",")
                    ECFX = splt[1]
                    ECFY = splt[2]
                    ECFZ = splt[3]
                    var health = splt[4]
                    var baseid = splt[6]
                    // All three coordinates must be positive; a zero or negative value skips the
                    // display and the conversion.
                    if (ECFX.toDouble() > 0 && ECFY.toDouble() > 0 && ECFZ.toDouble() > 0) {
                        // '"1234"*AB' becomes '1234'; an id that is empty before '*' is shown
                        // unchanged.
                        if (baseid.split("*")[0].length > 0) {
                            baseid = baseid.split("*")[0].replace("\"", "")
                        }

                        // set the base status and baseid
                        PositiongFragment.binding!!.tvbaseid.text = baseid
                        // Health '0' shows Healthy; any other value shows UnHealthy.
                        health = if (health == "0") "Healthy" else "UnHealthy"
                        PositiongFragment.binding!!.tvbaseStatus.text = health

                        ecftoGeodetic()
                    }
                }catch (e:Exception){
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Handles a batch of lines: every line goes through normalparse, GSV lines are plotted and
     * update the counts, and $PUBX and $GNGGA lines update the plot's title items.
     */
    fun drawview(view : ArrayList<String>){
        // Only mDataSet is cleared; drawList keeps the latest GSV cycle of each talker, and the
        // per-constellation counts persist until a later sentence overwrites them.
        mDataSet.clear()
        for (i in view.indices) {
            // normalparse runs on every line first, so a $GNGGA line is parsed both there and in
            // the $GNGGA branch below.
            normalparse(view[i])
            val NMEADataItems = view[i].split(",".toRegex())
            val gsvTalker = NMEADataItems[0].substringAfter("$")
            // Field 2 is the message number; message 1 starts a new cycle for that talker, so its
            // older sentences leave drawList before this cycle's are added.
            if (gsvTalker.endsWith("GSV") && NMEADataItems.size > 2 && NMEADataItems[2] == "1") {
                drawList.removeAll { it.contains("$" + gsvTalker) }
            }
            // a GSV sentence carries one to four satellites, four fields each, starting at index 4
            val satCount = when (NMEADataItems.size) {
                // Four header fields plus four per satellite, and the odd sizes allow one extra
                // trailing field:
                // '$GPGSV,3,1,11,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75' splits
                // into 20 items, giving 4 satellites.
                21, 20 -> 4
                17, 16 -> 3
                13, 12 -> 2
                9, 8 -> 1
                else -> 0
            }
            if (view[i].contains("$" + "GPGSV")) {
                try {
                    val svNumbers = ArrayList<Int?>()
                    // Satellite numbers sit at index 4, 8, 12 and 16, with elevation and azimuth
                    // at +1 and +2 after each.
                    var J = 4
                    for (k in 0 until satCount) {
                        val svNoStr = NMEADataItems[J]
                        // A blank number is kept as null; a non-numeric one throws, so the
                        // sentence is neither plotted nor stored in drawList.
                        svNumbers.add(if (svNoStr.isNotEmpty()) svNoStr.toInt() else null)
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val svid = NMEADataItems[J]
                        val ele = NMEADataItems[J + 1]
                        val azm = NMEADataItems[J + 2]
                        // Satellites with a blank elevation or azimuth are counted but not drawn.
                        if (azm.isNotEmpty() && ele.isNotEmpty()) {
                            plot(azm, ele, "GPGSV", svid)
                        }
                        J += 4
                    }
                    // PRN 1..32 are GPS satellites, 120..158 are SBAS satellites
                    for (svNoInt in svNumbers) {
                        if (svNoInt == null) {
                            continue
                        }
                        if (svNoInt in 1..32) {
                            // Field 3 is the number in view for the whole cycle; GPS or SBAS takes
                            // it only when this sentence lists a number in its range, so a
                            // sentence listing both sets both to the same value.
                            gps = NMEADataItems[3]
                        } else if (svNoInt in 120..158) {
                            SBAS = NMEADataItems[3]
                        }
                    }
                    // Stored only after every satellite in the sentence was handled without error.
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GLGSV")) {
                try {
                    if (satCount > 0) {
                        // Field 3 is taken only when the sentence carries at least one satellite.
                        glonass = NMEADataItems[3]
                    }

                    // satellite numbers must be numeric before anything is plotted
                    var J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        if (NMEASVId.isNotEmpty()) {
                            NMEASVId.toInt()
                        }
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        val NMEASVElevation = NMEADataItems[J + 1]
                        val NMEASVAzimuth = NMEADataItems[J + 2]
                        if (NMEASVAzimuth.isNotEmpty() && NMEASVElevation.isNotEmpty()) {
                            plot(NMEASVAzimuth, NMEASVElevation, "GLGSV", NMEASVId)
                        }
                        J += 4
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GAGSV")) {
                try {
                    if (satCount > 0) {
                        galileo = NMEADataItems[3]
                    }
                    // satellite numbers must be numeric before anything is plotted
                    var J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        if (NMEASVId.isNotEmpty()) {
                            NMEASVId.toInt()
                        }
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        val NMEASVElevation = NMEADataItems[J + 1]
                        val NMEASVAzimuth = NMEADataItems[J + 2]

                        if (NMEASVAzimuth.isNotEmpty() && NMEASVElevation.isNotEmpty()) {
                            plot(NMEASVAzimuth, NMEASVElevation, "GAGSV", NMEASVId)
                        }
                        J += 4
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GBGSV") || view[i].contains("$" + "BDGSV")) {
                try {
                    if (satCount > 0) {
                        beidou = NMEADataItems[3]
                    }

                    // satellite numbers must be numeric before anything is plotted
                    var J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        if (NMEASVId.isNotEmpty()) {
                            NMEASVId.toInt()
                        }
                        J += 4
                    }
                    J = 4
                    for (k in 0 until satCount) {
                        val NMEASVId = NMEADataItems[J]
                        val NMEASVElevation = NMEADataItems[J + 1]
                        val NMEASVAzimuth = NMEADataItems[J + 2]

                        if (NMEASVAzimuth.isNotEmpty() && NMEASVElevation.isNotEmpty()) {
                            // The tag selects the colour in plot; both BeiDou talkers get the same
                            // colour there.
                            val tag = if (view[i].contains("$" + "GBGSV")) "GBGSV" else "BDGSV"
                            plot(NMEASVAzimuth, NMEASVElevation, tag, NMEASVId)
                        }
                        J += 4
                    }
                    drawList.add(view[i])
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("\$" + "PUBX")) {
                try {
                    // Fixed positions in the split line: 9 and 10 horizontal and vertical
                    // accuracy, 15 and 16 HDOP and VDOP, 18 satellites used.
                    val hAcc = NMEADataItems[9]
                    val vAcc = NMEADataItems[10]
                    val HDOP = NMEADataItems[15]
                    val VDOP = NMEADataItems[16]
                    val numsvrs = NMEADataItems[18]
                    binding?.sats?.setTitle("Sats used = "+numsvrs)
                    binding?.hzpcn?.setTitle("Hz prec = "+ hAcc +"m")
                    binding?.vtpcn?.setTitle("Vt prec = "+ vAcc+"m")
                    binding?.hdop?.setTitle("HDOP =  "+ HDOP)
                    binding?.vdop?.setTitle("VDOP = "+ VDOP)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else if (view[i].contains("$" + "GNGGA")) {
                try {
                    // Only $GNGGA reaches this branch; a $GPGGA line updates the position screen
                    // through normalparse but changes neither StatusData nor the postn title.
                    val NMEASrcData = NMEADataItems[6]
                    when (NMEASrcData) {
                        "0" -> StatusData =getString(R.string.invalid)
                        "1" -> StatusData = getString(R.string.standalone_mode)
                        "2" -> StatusData = getString(R.string.standalone_mode)
                        "3" -> StatusData = getString(R.string.not_applicable)
                        "4" -> StatusData = getString(R.string.rtk_fixed)
                        "5" -> {
                            StatusData = getString(R.string.rtk_float)
                        }
                        "6" -> StatusData = getString(R.string.estimated)
                        "7" -> StatusData = getString(R.string.manual_input_mode)
                        else -> StatusData = getString(R.string.simulation_mode)
                    }
                    binding?.postn?.title =(getString(R.string.pos)+" "+StatusData)
                    PositiongFragment.binding!!.tvStatus.text = StatusData
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }

            // StatusData starts empty, so postn stays hidden until a GNGGA sentence sets it.
            if (StatusData.equals("")){
                binding?.postn?.visibility = View.INVISIBLE
            }else{
                binding?.postn?.visibility = View.VISIBLE
            }

        }
        // These labels are written once after the whole batch, so a constellation absent from
        // every call so far shows its initial count.
        binding?.stgps?.text = getString(R.string.gps)+" "+gps
        binding?.stglonass?.text = getString(R.string.glonass)+" "+glonass
        binding?.stsbas?.text = getString(R.string.sbas)+" "+SBAS
        binding?.stgalieleo?.text = getString(R.string.galileo)+" "+galileo
        binding?.stbeidou?.text = getString(R.string.beidou)+" "+beidou
    }


    //define method for plotting bounds and radius of sattelite on screen
    fun plot(azimath: String, elevation: String, sattelite: String?, id: String) {
        // Azimuth and elevation must be whole numbers; '45.5' makes toInt throw, and drawview's
        // catch skips the sentence.
        val azimath = azimath.toInt()
        val elevation = elevation.toInt()
        // Adding 270 degrees puts azimuth 0 at the top of the horizon ring, (250, 20); azimuth 90
        // gives 360°, so x_get = 250 + 180 = 430 and y_get = 200, the right edge.
        val azi = abs(azimath+270)
        val Degreetoradian = azi

        var Radius = 180.0
        val x_center = 250.0
        val y_center = 200.0

        val x_get = x_center + Math.cos(Math.toRadians(Degreetoradian.toDouble())) * Radius

        val y_get = y_center + Math.sin(Math.toRadians(Degreetoradian.toDouble())) * Radius

        val Xsc = y_center * sin(Math.toRadians(azimath.toDouble()))

        var Xrc = y_center * y_center - (Xsc * Xsc)
        val x_try = x_get
        val y_try = y_get

        Log.e("x and y is","$x_get,$y_get")


        Log.e("x try is", x_try.toString())
        Log.e("y try is", y_try.toString())

        val e24 = 2.0





        var e25 = 0.0
        var e26 = 0.0

        var r24_display = 0.0
        var r25_display = 0.0

        // Two pixels per degree: r23 is how far the dot moves from the horizon point toward the
        // centre, 180 px at elevation 90.
        val r23 = (elevation) * e24
        Log.e("r23", r23.toString())
        Log.e("e24", e24.toString())

        var r24x = 0.0
        var r24y = 0.0

        // For 270 < azimuth ≤ 360 the point moves right and down; azimuth 360 at elevation 90 goes
        // from (250, 20) to (250, 200), the centre.
        if (azimath > 270 && azimath <= 360) {
            val azi_modified = 270.0 + azimath
            e25 = abs(sin(Math.toRadians(azi_modified)) * r23)
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = r24_display + x_try
            r24y = e25 + y_try
            r25_display = e25

        } else if (azimath > 180 && azimath <= 270) {
            // For 180 < azimuth ≤ 270 the point moves right and up; azimuth 270 at elevation 30
            // goes from (70, 200) to (130, 200).
            val azi_modified = 270.0 - azimath
            e25 = abs(sin(Math.toRadians(azi_modified)) * r23)
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = r24_display + x_try
            r24y = abs(y_try - e25)

            r25_display = e25

            Log.e("splo", r24y.toString())

        } else if (azimath > 90 && azimath <= 180) {
            // For 90 < azimuth ≤ 180 e25 is negative, so the point moves up; azimuth 180 at
            // elevation 30 goes from (250, 380) to (250, 320).
            val azi_modified = 90.0 + azimath
            e25 = r23 * sin(Math.toRadians(azi_modified))
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = abs(r24_display - x_try)
            r24y = abs(e25 + y_try)

            r25_display = e25

        } else if (azimath > 0 && azimath <= 90) {
            // For 0 < azimuth ≤ 90 the point moves left and down; azimuth 90 at elevation 30 goes
            // from (430, 200) to (370, 200), on the 120 px ring.
            val azi_modified = 90.0 - azimath
            e25 = r23 * sin(Math.toRadians(azi_modified))
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = abs(r24_display - x_try)
            r24y = abs(e25 + y_try)

            r25_display = e25
        }
         Log.e("r25 and r24 is","$r25_display,$r24_display")


        // An azimuth of 0, above 360 or negative matches no branch, so x and y stay 0 and the dot
        // is drawn at the bitmap's top-left corner.
        var x = r24x
        var y = r24y
        // A non-numeric id throws here, before anything is drawn.
        val satnumber = id.toInt()

        // choose the colours by constellation and, for GPGSV, by satellite number

        var band = Rect()

        // Colours follow the constellation tag; a GPGSV number outside 1–32, 120–158 and 193–196
        // keeps the colour and style left by the previous call, which before any dot is the black
        // stroke from onViewCreated.
        when (sattelite) {
            "GAGSV" -> {

                paint?.color = ContextCompat.getColor(activity, R.color.colorlightblue)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)
            }
            "GPGSV" -> {

                if (satnumber in 1..32) {
                    paint?.color = ContextCompat.getColor(activity, R.color.colorgreen)
                    paint1?.color = Color.BLACK
                    paint1?.textSize = 18f
                    paint1?.isAntiAlias = true
                    paint1?.textAlign = Paint.Align.CENTER
                    paint?.style = Paint.Style.FILL
                    paint1?.getTextBounds(id, 0, id.length, band)

                } else if (satnumber in 120..158) {

                    paint?.color = ContextCompat.getColor(activity, R.color.color_blued)
                    paint1?.color = Color.BLACK
                    paint1?.textSize = 18f
                    paint1?.isAntiAlias = true
                    paint1?.textAlign =Paint.Align.CENTER
                    paint?.style = Paint.Style.FILL
                    paint1?.getTextBounds(id, 0, id.length, band)

                } else if (satnumber in 193..196) {

                    paint?.color = ContextCompat.getColor(activity, R.color.colorPrimary1)
                    paint1?.color = Color.BLACK
                    paint1?.textSize = 18f
                    paint1?.isAntiAlias = true
                    paint1?.textAlign =  Paint.Align.CENTER
                    paint?.style = Paint.Style.FILL
                    paint1?.getTextBounds(id, 0, id.length, band)

                }
            }
            "GBGSV" -> {
                paint?.color = ContextCompat.getColor(activity, R.color.coloret)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)
            }
            "GLGSV" -> {
                paint?.color = ContextCompat.getColor(activity, R.color.coloryellow)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)
            }
            "BDGSV" -> {
                paint?.color = ContextCompat.getColor(activity, R.color.coloret)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)

            }
        }
        Log.e("splox and sploy is","$x,$y")
        // A dot of radius 12 px at the computed point, with the id centred on it and its baseline
        // 4 px below the centre.
        canvas?.drawCircle(x.toFloat(), y.toFloat(), 12f,paint!!)
        canvas?.drawText(id,x.toFloat(),y.toInt() + 4f,paint1!!)
    }

    /**
     * While the link is up, sends every stored GSV-disable command for this device before the view
     * goes away, in the same way handlerrequest sends the enable commands.
     */
    override fun onDestroyView() {
        try{
            if(Utils.isBTConnected){
            var det= getString(R.string.gsv_disable)
            // A missing operation makes id!! or a list lookup throw; the outer catch drops it and
            // nothing is sent.
            var id = dbTask.detopnameid(det)
            delaylist = dbTask.delaylist(id!!,dgps_id)
            newCommandList = dbTask.commandforparsinglist(id,dgps_id)
            newCommandFormatList = dbTask.commandformatparsinglist(id,dgps_id)

        for(i in newCommandList.indices){
            var data :ByteArray
            if(newCommandFormatList[i] == "hex"){
                val msg = StringBuilder()
                TextUtil.toHexString(msg, TextUtil.fromHexString(newCommandList[i]))
                TextUtil.toHexString(msg, newline.toByteArray())
                val msg3 = msg.toString()
                data = TextUtil.fromHexString(msg3)
            }
            else{
                val str = newCommandList[i]+newline
                data = str.toByteArray()
            }
            try{
            Utils.service?.write(data)
            }catch (e:Exception){

            }

        }
            }

        }catch (e:Exception){

        }

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registers this fragment as the listener only when the service already exists; otherwise
        // this start attaches nothing.
        if(Utils.service != null)
            Utils.service?.attach(this)
    }

    /**
     * Nothing is taken from the binder; the bind in onCreate only keeps the service alive.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onSerialRead(data: ByteArray?) {
        // A null data buffer, or any exception inside the display (a closed fragment's
        // getString), is dropped here.
        try{
            receive(data!!)
        }catch (ex : Exception){

        }
    }

    /**
     * Only an error whose message contains 'gatt status 8' counts as a lost link; any other I/O
     * error is ignored.
     */
    override fun onSerialIoError(e: Exception?) {
        val isLost =  e?.message?.contains("gatt status 8") ?: false
        if (isLost) {
            // The stored device name and address are blanked before the UI and connection flags
            // are reset.
            val editor = sharedPreferences!!.edit()
            editor.putString("device_name", "")
            editor.putString("device_address", "")
            editor.apply()
            // disconnect uses getString, so the fragment must still be attached when this runs.
            disconnect()
            Utils.isBTConnected = false
            Utils.isBluetoothConnected = false
        }

    }

    override fun onSerialConnect() {
    }

    override fun onSerialConnectError(e: Exception?) {
    }


    /**
     * Resets shared connection state in Utils and the static HomeActivity views, closes the
     * service link and plays the disconnect sound; those HomeActivity views must already be set.
     */
    private fun disconnect() {
        Utils.isFileWrite = false
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
        HomeActivity.sattxt.text = "N/A"
        HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt.text = "N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        mPlayer = MediaPlayer.create(activity, R.raw.btdiscnctd);
        mPlayer!!.start()
    }

    ///  receive data from usb or bluetooth
    fun receive(data: ByteArray?) {
        // A null buffer is ignored.
        if (data != null) {
            // Raw bytes are saved for the current project before any decoding.
            Utils().rawDataSave(data,activity, p_name)
            val msgss: String = String(data)
            // The text form is used only when the hex form holds none of the three markers checked
            // below.
            val msg = TextUtil.toCaretString(msgss, newline.length != 0).toString()
            val receivedHex = Utils().bytesToHex(data)
            // Routing depends only on the hex text containing 'b5620104', '2440' or 'b562013c'
            // anywhere in the chunk; on a match displayData gets the hex text instead of the
            // decoded text.
            if (receivedHex.contains("b5620104").not() && receivedHex.contains("2440").not() && receivedHex.contains("b562013c").not()) displayData(msg) else {
                displayData(receivedHex)
            }
        }
    }

    // swaps the byte order of a hex string, two characters per byte
    fun changeHexOrder(s: String): String {
        // Reverses the byte order of the hex text: '0102030405060708' becomes '0807060504030201'
        // and '9600' becomes '0096'. An empty string comes back empty, and parsing it afterwards
        // throws.
        val sArray = s.toCharArray()
        var tmp: Char
        // Each step swaps the two-character pair at i with its mirror pair counted from the end;
        // stepping by 2 up to half the length reaches every pair once for the 4- and 16-character
        // fields used here.
        for (i in 0 until sArray.size / 2 step 2) {
            tmp = sArray[i]
            sArray[i] = sArray[sArray.size - i - 2]
            sArray[sArray.size - i - 2] = tmp
            tmp = sArray[i + 1]
            sArray[i + 1] = sArray[sArray.size - i - 1]
            sArray[sArray.size - i - 1] = tmp
        }
        return String(sArray)
    }

    @SuppressLint("SuspiciousIndentation")
    /// calculate the antenna data on bases of height and type
    fun antennadatacalculation(msg: String): String {
        // Read as comma-separated text with the height in field 1 and the type in field 2.
        val values = PreferenceManager.getDefaultSharedPreferences(activity).getString("antenapref", "")
        // The input must be numeric; an empty or non-numeric msg throws to the caller.
        var finaloutput = msg.toDouble()
        if (values != null && values.isNotEmpty()) {
            val deefault = msg.toDouble()
            var deefault2 = 0.0
            val height = values.split(",")[1]
            val type = values.split(",")[2]
            // Vertical type: result = input − (height + model offset). Input 80.8 with height 2.0
            // and offset 0.0925 gives 78.7075. The subtraction runs for every vertical entry, with
            // offset 0 when no model string matches.
            if (type.equals(getString(R.string.vertical),true)) {
            if(model.isNotEmpty() && model.contains("NAVIK 100") || model.contains("NAVIK 300")){
                deefault2 = 0.0925
            }else if(model.isNotEmpty() && model.contains("NAVIK 200") || model.contains("NAVIK 300"))
                deefault2 = 0.08849
                finaloutput = deefault - (height.toDouble()+deefault2)
            }
            else if (type.equals(getString(R.string.slope),true)) {
            if(model.isNotEmpty() && model.contains("NAVIK 100") || model.contains("NAVIK3 00")){
                deefault2 = 70.4 / 1000
            } else if(model.isNotEmpty() && model.contains("NAVIK 200") || model.contains("NAVIK 300"))
                deefault2 = 0.078
            // Slope type: the slant height becomes √(height² − offset²) + 0.014 and is subtracted;
            // height 2.0 with offset 0.078 gives √3.993916 + 0.014 ≈ 2.0125. A height smaller than
            // the offset gives NaN.
            val absoluteheight = (sqrt(height.toDouble().pow(2) - deefault2.pow(2)) +0.014)
                finaloutput = deefault - absoluteheight
            }

        }
        // When no antenna preference is stored, or the type matches neither vertical nor slope,
        // the input value is returned unchanged.
        return finaloutput.toString()
    }

    /// calculate the latlng to UTM Coordinates
    fun getLatLng(Lat: String?, Lon: String?, elevation: String) {
        // latlngcnvrsn output is split on '_' into latitude and longitude; degreeToUTM2 returns
        // easting, northing and zone in that order, as used below.
        val vlll = latLon2UTM!!.latlngcnvrsn(Lat, Lon)
        val latttllll = vlll.split("_".toRegex())
        val latitude = latttllll[0].toDouble()
        val lonngggll = vlll.split("_".toRegex())
        val longitude = lonngggll[1].toDouble()
        val get = latLon2UTM!!.degreeToUTM2(latitude, longitude)
        getlocale = get[2].toString()
        var tempeasting = get[0]
        var tempnorthing = get[1]
      var temperalnorthing = 0.0
        var tempereasting = 0.0
        // Calibration needs all six values set and none equal to the _null text.
        if (scale.isNotEmpty() && scale != getString(R.string._null) && angle.isNotEmpty() && angle != getString(R.string._null)
            && Tx != "" && Tx != getString(R.string._null) && Ty != "" && Ty != getString(R.string._null)
            && Fixed_Easting != "" && Fixed_Easting != getString(R.string._null) && Fixed_Northing != "" && Fixed_Northing != getString(R.string._null)){

            tempereasting = Utils().eastingCalibrationFormula(scale,tempeasting.toString(),angle,tempnorthing.toString(),Tx,Fixed_Easting,Fixed_Northing)
            temperalnorthing = Utils().northingCalibrationFormula(scale,tempeasting.toString(),angle,tempnorthing.toString(),Ty,Fixed_Northing,Fixed_Easting)

        }
        // Calibrated values replace the projected ones only when both come out positive.
        if (tempereasting > 0.0 && temperalnorthing > 0.0){
            tempeasting = tempereasting
            tempnorthing = temperalnorthing
        }

        // Shown with at most three decimals, 512345.67891 as '512345.679'; the unformatted values
        // are kept in easting and northing.
        EastingValue = threeDecimalPlaces.format(tempeasting)
        NorthingValue = threeDecimalPlaces.format(tempnorthing)
        PositiongFragment.binding!!.tvNorthing.text = NorthingValue
        PositiongFragment.binding!!.tvEasting.text = EastingValue
        PositiongFragment.binding!!.tvElevation.text = elevation
        PositiongFragment.binding!!.tvZone.text = getlocale
        // These fields feed the base-info visibility check in normalparse and the base distance in
        // ecftoGeodetic.
        northing = tempnorthing
        easting = tempeasting
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Each call with visible true sends the GSV-enable commands again.
        if (visible) {
            try {
                handlerrequest()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, getString(R.string.seems_you_are_not_connected), Toast.LENGTH_SHORT).show()
            }
        }
    }


    /// calculate ECF to Geodetic Coordinates
    fun ecftoGeodetic() {
        // Utils.ECFtoLatLon returns 'lat,lon,height' text with latitude and longitude in radians,
        // converted to degrees: 0.5 rad × 180 / π gives 28.6478898 after seven-decimal formatting.
        try {
            val geti = Utils().ECFtoLatLon(ECFX.toDouble(),ECFY.toDouble(),ECFZ.toDouble())
            val lati = geti.split(",")[0].toDouble()*180/Math.PI
            val longi = geti.split(",")[1].toDouble()*180/Math.PI
            val lati1 = sevenDecimalPlaces.format(lati)
            val longi1 = sevenDecimalPlaces.format(longi)
            PositiongFragment.binding!!.tvNorth.text = lati1
            PositiongFragment.binding!!.tvEast.text = longi1
            val elevation = geti.split(",")[2].toDouble()
            val elev = threeDecimalPlaces.format(elevation)
            PositiongFragment.binding!!.tvbaseZone.text = elev
            // The baseline length is computed only after getLatLng has filled EastingValue and
            // NorthingValue; until then they are empty and the length is skipped.
            if (lati1.isNotEmpty() && longi1.isNotEmpty() && EastingValue.isNotEmpty() &&  NorthingValue.isNotEmpty()){
                 // The base position is projected again and measured against the rover's easting
                 // and northing.
                 val upm = latLon2UTM!!.degreeToUTM2(lati1.toDouble(),longi1.toDouble())
                 val distance1 =  latLon2UTM!!.calculateDistanceBetweenPoints(upm[0],upm[1],easting,northing)
                  val dist = Utils.threeDecimalPlaces.format(distance1)
                PositiongFragment.binding!!.tvbaseLength.text = dist + " in Meters."
            }
            // Project id for p_name; only a positive id records the base.
            prjctid = dbTask.getprojectid(p_name)
            if (prjctid>0){
                // A base row is inserted on every successful conversion, and the id looked up for
                // those coordinates is saved as the 'baseId' preference.
                dbTask.insertbaseInfo(lati1,longi1,elev,prjctid.toString())
                val baseId = dbTask.getBaseId(lati1,longi1,prjctid.toString())
                sharedPreferences!!.edit {
                    putString("baseId", baseId)
                }
            }
        }catch (e:Exception){
        }
    }


    /**
     * Reads the project's elevation mode, file path and calibration row for p_name, leaving the
     * database open.
     */
    fun databaseOperations() {
        dbTask.open()
        elevationHeight = dbTask.getprojectElevation(p_name)

        filePath = dbTask.getprojectFilePath(p_name)
        val data = dbTask.getprojectdata(p_name)

        // Only the first row is read, and it needs at least seven comma-separated fields; with no
        // rows the fields keep their empty values.
        if (data.size > 0) {
            // Field order in the row: scale, angle, Tx, Ty, fixed easting, fixed northing, sigmaZ.
            scale = data[0].split(",")[0]
            angle = data[0].split(",")[1]
            Tx = data[0].split(",")[2]
            Ty = data[0].split(",")[3]
            Fixed_Easting = data[0].split(",")[4]
            Fixed_Northing = data[0].split(",")[5]
            sigmaZ = data[0].split(",")[6]
        }
    }

    /**
     * Sends the first command stored for 'Enable_GST' on this device and keeps the first
     * 'Disable_GST' command text in dis_gst. An empty list throws at [0], and the empty catch
     * skips sending.
     */
    fun getGstid() {
        try {
            dbTask.open()
            val gstid=dbTask.detopnameid("Enable_GST")
            val disid=dbTask.detopnameid("Disable_GST")
            val commandid= dbTask.commandidls1(gstid,dgps_id)
            val dis_commandid= dbTask.commandidls1(disid,dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(gstid,dgps_id)
            val command=dbTask.commandidls1(commandid[0])
            dis_gst=dbTask.commandidls1(dis_commandid[0])
            // The database is closed before sending; the next helper opens it again.
            dbTask.close()
            handlerrequestPosition(command,formatCommand[0])
        }catch (e:Exception){

        }
    }

    /**
     * Same pattern for the DOP operation: sends its first command and keeps the disable command
     * text and formats in fields.
     */
    fun getcommandid() {
        try {
            dbTask.open()
            val opid=dbTask.detopnameid("DOP")
            val dis_opid=dbTask.detopnameid("Disable_DOP")
            val commandid= dbTask.commandidls1(opid,dgps_id)
            val dis_commandid=dbTask.commandidls1(dis_opid,dgps_id)

            val command=dbTask.commandidls1(commandid[0])
            dis_command=dbTask.commandidls1(dis_commandid[0])
            val formatCommand=dbTask.commandformatparsinglist(opid,dgps_id)
            disFormatCommands=dbTask.commandformatparsinglist(dis_opid,dgps_id)
            Log.d("command",command)
            dbTask.close()
            handlerrequestPosition(command,formatCommand[0])
        }catch (e:Exception){

        }
    }


    /**
     * Unlike the other two helpers it checks for rows first and sends nothing when the operation
     * has none, leaving the database open in that case.
     */
    fun getBaseInfo() {
        try {
            dbTask.open()
            val gstid=dbTask.detopnameid("GetBaseInfo")
            val commandid= dbTask.commandidls1(gstid,dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(gstid,dgps_id)
            if (commandid.size>0&&formatCommand.size>0){
                val command=dbTask.commandidls1(commandid[0])
                dbTask.close()
                handlerrequestPosition(command,formatCommand[0])
            }
        }catch (e:Exception){

        }



    }

    /**
     * Builds the bytes the same way as handlerrequest, then waits one second on the calling thread
     * before writing: the timer thread for the startup queries, the main thread when a checkbox
     * changes.
     */
    fun handlerrequestPosition(command: String,formatCommand:String) {

        try {
            val data:ByteArray
            if (formatCommand=="hex"){
                val spn = java.lang.StringBuilder()
                TextUtil.toHexString(spn, TextUtil.fromHexString(command))
                TextUtil.toHexString(spn, newline.toByteArray())
                val msg = spn.toString()
                    data  = TextUtil.fromHexString(msg)
            }else{
                data  = (command+newline).toByteArray()
            }
            // An interrupted sleep throws into the empty catch and the command is not written.
            Thread.sleep(1_000)
            val servicem= Utils.service
            servicem?.write(data)

        }catch (e:Exception){

        }

    }

    /**
     * Each constellation checkbox sends the enable or disable operation named here; the names must
     * match the operation names in the database.
     */
    fun ClickEvents() {
        binding!!.cbglonass.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "Enable GLONASS Constellation")
            }else{
                en_dis_Constellation(operationName = "Disable GLONASS Constellation")
            }
        }

        binding!!.cbSbs.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "SBAS")
            }else{
                en_dis_Constellation(operationName = "Disable SBAS Constellation")
            }
        }

        binding!!.cbgalileo.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "Enable GALILEO Constellation")
            }else{
                en_dis_Constellation(operationName = "Disable GALILEO Constellation")
            }
        }

        binding!!.cbBeidou.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                en_dis_Constellation(operationName = "Enable BDS Constellation")
            }else{
                en_dis_Constellation(operationName = "Disable BDS Constellation")
            }
        }

    }

    /**
     * Looks up the named operation for this device and sends its first command; with no rows
     * nothing is sent and the database stays open.
     */
    fun en_dis_Constellation(operationName:String) {
        try {
            dbTask.open()
            val GlonassOpid = dbTask.detopnameid(operationName)
            val commandid= dbTask.commandidls1(GlonassOpid,dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(GlonassOpid,dgps_id)
            if (commandid.size>0&&formatCommand.size>0){
                val command=dbTask.commandidls1(commandid[0])
                dbTask.close()
                handlerrequestPosition(command,formatCommand[0])
            }
        }catch (e:Exception){

        }


    }

    /**
     * Shows comma field 2 of columss[1] as a snack message in PositiongFragment's container; 'SIM
     * not inserted' is shown only the first time, any other text every time it arrives.
     */
    fun setAlertMsg(columss: Array<String>) {
        try {
            // Fewer than three fields throws, and the message is dropped without notice.
            var msg = columss.get(1).split(",")[2]
            if (msg == "SIM not inserted") {
                if (isAlertFirst) {
                    isAlertFirst = false
                    Utils().showSnackMsg(
                        PositiongFragment.binding!!.llContainer,
                        msg,
                        activity
                    );
                }
            } else {
                Utils().showSnackMsg(
                    PositiongFragment.binding!!.llContainer,
                    msg,
                    activity
                );
            }
        } catch (e: Exception) {

        }
    }
}
