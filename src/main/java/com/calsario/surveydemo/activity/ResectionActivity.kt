/*
 * Computes the two points where circles around two known grid points meet, and saves both as
 * project points. Each centre's easting and northing come from typing, from an element picked in
 * ElementActivity, or from the current receiver position. The two distances come from the etL1 and
 * etL2 fields. Serial data flows receive → displayData, then either through packet reassembly
 * (dataparse → lastparse) or straight into normalparse. normalparse keeps the latest GGA latitude,
 * longitude, altitude and zone in shared fields, and the "current" buttons and addPointName read
 * those fields. Compute validates the inputs, intersects the circles, asks for confirmation, and
 * then addPointName writes the res1_ and res2_ rows through DatabaseOperation and closes the
 * activity.
 */
package com.calsario.surveydemo.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.ActivityResectionBinding
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.PointModel

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Serial data reaches this activity through the SerialListener callbacks once onStart attaches it
 * to Utils.service. The ServiceConnection callbacks do nothing, so the bindService call in
 * onCreate only keeps the service alive while the activity exists.
 */
class ResectionActivity : AppCompatActivity(), ServiceConnection, SerialListener {
    lateinit var  binding: ActivityResectionBinding
    lateinit var elementsModel: ElementsModel
    /**
     * The two request codes tell onActivityResult which centre, A or B, receives the element
     * picked in ElementActivity; both launches use the same intent otherwise.
     */
    private val REQUEST_POINT_A = 1000
    private val REQUEST_POINT_B = 2000
    /**
     * Cleared on the first "SIM not inserted" status, so that message is shown at most once per
     * activity instance while other status texts show every time.
     */
    var isAlertFirst: Boolean = true
    var prjctid:Int = 0
    var height:Double = 0.0
    /**
     * Holds the "@@@@" frames of one multi-packet message in arrival order until the last packet
     * arrives; displayData empties it after handing it to dataparse.
     */
    var datalist = arrayListOf<String>()

    /**
     * Payload text built up across frames inside dataparse, emptied after each complete message is
     * passed to lastparse.
     */
    var payloadfinal: String = ""
    /**
     * Raw GGA latitude field as text. It stays empty until normalparse sees a GGA sentence, and
     * while empty the current-position buttons only show a toast.
     */
    var latitu: String = ""
    private var longti: String = ""
    var altitude: String = ""
    /**
     * Antenna-adjusted altitude text from Utils.antennadatacalculation; addPointName stores it as
     * the height when no element was picked for point A.
     */
    var finalalti: String = ""
    /**
     * Third value of degreeToUTM2 for the last GGA position, as text; addPointName uses it as the
     * zone when no element was picked for point A.
     */
    var getlocale = ""
    /**
     * Packet counters updated by displayData: pktno is the number of the frame just read,
     * totalnoofpkts its stated total, and curpktNo the last number added to datalist (0 after a
     * message completes).
     */
    var totalnoofpkts =0
    var pktno = 0
    var curpktNo = 0

    lateinit var sharedPreferences: SharedPreferences
    var projectName = ""
    /**
     * Opened in addPointName before any project, task or row query runs.
     */
    var dbTask = DatabaseOperation(this)
    /**
     * Besides logging, this value is the element type written with most saved rows and the key
     * getRowCount uses to number the default point name.
     */
    var TAG: String = "Cogo Point"
    /**
     * Assigned by Compute and read by addPointName at indices 0 and 1. intersectTwoCircles returns
     * either zero or two points, and addPointName is only reached after a non-empty result.
     */
    lateinit var pointsList :ArrayList<PointModel>
    lateinit var latLon2UTM:LatLon2UTM
    var preferenceStore: PreferenceStore? = null

    /**
     * Wires the screen: reads the current project name, binds the serial service, sets the
     * distance fields to signed decimal input, and attaches click handlers for picking, current
     * position, compute and map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_resection)
        Utils().setAppBar(supportActionBar!!, getString(R.string.resection))
        latLon2UTM = LatLon2UTM(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The project name keys both the raw data saved in receive and the project id lookup in
        // addPointName; it is an empty string when the preference is unset.
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()
        // Unbound in onDestroy; BIND_AUTO_CREATE starts the service if it is not running yet.
        bindService(Intent(this, SerialService::class.java), this, Context.BIND_AUTO_CREATE)

        binding.etL1.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED

        binding.etL2.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED

        preferenceStore = PreferenceStore(this)

        // Both list buttons open ElementActivity for a site element; the returned ElementsModel
        // fills centre A or B in onActivityResult.
        binding.aiblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite",true)
            startActivityForResult(intent, REQUEST_POINT_A)
        }

        binding.biblists.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite",true)
            startActivityForResult(intent, REQUEST_POINT_B)
        }

        // Fills centre A with the receiver's current position. It needs both the connection flag
        // in Utils and a GGA fix already parsed into latitu and longti.
        binding.aibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                        val data =
                            latLon2UTM.latlngcnvrsn(latitu,longti)
                        val convertedNrthingEasting = latLon2UTM.degreeToUTM2(
                            data.split("_")[0].toDouble(),
                            data.split("_")[1].toDouble()
                        )
                        val easting = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                            .format(convertedNrthingEasting[0]).toDouble()
                        val northing = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                            .format(convertedNrthingEasting[1]).toDouble()
                        binding.aeasting.setText(easting.toString())
                        binding.anorthing.setText(northing.toString())
                    } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }
        }

        // Same as the point A handler, but writes the current position into the point B fields.
        binding.bibCurrents.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    val data =
                        latLon2UTM.latlngcnvrsn(latitu,longti)
                    val convertedNrthingEasting = latLon2UTM.degreeToUTM2(
                        data.split("_")[0].toDouble(),
                        data.split("_")[1].toDouble()
                    )
                    val easting = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                        .format(convertedNrthingEasting[0]).toDouble()
                    val northing = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                        .format(convertedNrthingEasting[1]).toDouble()
                    binding.beast.setText(easting.toString())
                    binding.bnorth.setText(northing.toString())
                } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }
        }

        // Reads all six fields as numbers. A field that is not numeric throws
        // NumberFormatException, which the empty catch absorbs, so in that case neither a dialog
        // nor a toast appears.
        binding.compute.setOnClickListener {
            if (isValidationn()) {
                try {
                    val x1 =  binding.aeasting.text.toString().trim()
                    val y1 =  binding.anorthing.text.toString().trim()
                    val x2 =  binding.beast.text.toString().trim()
                    val y2 =  binding.bnorth.text.toString().trim()
                    val r1 =  binding.etL1.text.toString().trim()
                    val r2 =  binding.etL2.text.toString().trim()
                    // A and B are the circle centres, and the values typed in the two level fields
                    // are used as radii r1 and r2 around them.
                    pointsList = intersectTwoCircles(
                        x1.toDouble(), y1.toDouble(),
                        r1.toDouble(), x2.toDouble(),
                        y2.toDouble(), r2.toDouble()
                    )
                    // An empty list means the distance between the centres is outside the range
                    // |r1 − r2| to r1 + r2, so the circles do not meet.
                    if (pointsList.isNotEmpty()) {
                        val x1now = Utils.threeDecimalPlaces.format(pointsList[0].x)
                        val y1now = Utils.threeDecimalPlaces.format(pointsList[0].y)
                        val x2now = Utils.threeDecimalPlaces.format(pointsList[1].x)
                        val y2now = Utils.threeDecimalPlaces.format(pointsList[1].y)
                        val msg = "Point 1 X =$x1now, y=$y1now" + "\n" +
                                "Point 2 X =$x2now, y=$y2now"

                        val myDialog = AlertDialog.newInstance(
                            this,
                            msg + " \n \n Are you sure You want to save this Point."
                        )
                        // Accepting opens the point-name dialog that saves both points; declining
                        // only closes the confirmation and keeps the inputs.
                        myDialog.setListner(object : AlertDialog.OnListener {
                            override fun accept() {
                                addPointName()
                            }
                            override fun decline() {
                                myDialog.dismiss()
                            }
                        })
                        myDialog.show(supportFragmentManager, "Hello Testing")
                    }else{
                        Utils().setToast("These Points does not have a intersection points",this)
                    }
                }catch (e :Exception){

                }

            }
        }
        // Opens the map layer screen tagged with "Resection"; this activity stays on the back
        // stack underneath.
        binding.amap.setOnClickListener {

            val intent = Intent(this, BitMapLayerActivity::class.java)
            intent.putExtra("isFrom","Resection")
            startActivity(intent)

        }
    }
    /**
     * Standard two-circle intersection. R is the distance between the centres, a places the foot
     * of the common chord along the centre line, and c scales the half-chord perpendicular to that
     * line. Example: A(0,0), r1 6 and B(10,0), r2 8 give R 10, a −0.14 and c 0.96. Then fx is 3.6
     * and gy is −4.8, so the result is (3.6,−4.8) and (3.6,4.8); both lie 6 from A and 8 from B.
     */
    fun intersectTwoCircles(
        x1: Double,
        y1: Double,
        r1: Double,
        x2: Double,
        y2: Double,
        r2: Double
    ): ArrayList<PointModel> {
        val list :ArrayList<PointModel> = arrayListOf()
        val centerdx = x1 - x2
        val centerdy = y1 - y2
        val R = sqrt(centerdx * centerdx + centerdy * centerdy)
        // The triangle test admits tangent circles; there c is 0 and both returned points are the
        // same point. Any other case returns an empty list.
        if (abs(r1 - r2) <= R && R <= r1 + r2) {
            val R2 = R * R
            val R4 = R2 * R2
            val a = (r1 * r1 - r2 * r2) / (2 * R2)
            val r2r2 = r1 * r1 - r2 * r2
            // Expands to sqrt(((r1+r2)² − R²)(R² − (r1−r2)²)) / R², which is real exactly when the
            // test above holds.
            val c = sqrt(2 * (r1 * r1 + r2 * r2) / R2 - r2r2 * r2r2 / R4 - 1)

            // The midpoint of the centres, shifted by a·(B − A), is the point where the chord
            // crosses the centre line; gx and gy step from it along the perpendicular (y2 − y1, x1
            // − x2) by half of c times R.
            val fx = (x1 + x2) / 2 + a * (x2 - x1)
            val gx = c * (y2 - y1) / 2
            val ix1 = fx + gx
            val ix2 = fx - gx

            val fy = (y1 + y2) / 2 + a * (y2 - y1)
            val gy = c * (x1 - x2) / 2
            val iy1 = fy + gy
            val iy2 = fy - gy

            val pointA=PointModel(ix1, iy1)
            val pointB=PointModel(ix2, iy2)
            list.add(pointA)
            list.add(pointB)

        }
        return list
    }

    /**
     * Checks the fields in screen order, and only the first empty field gets a toast. Text is only
     * checked for emptiness, so non-numeric input passes and fails later when Compute parses it.
     */
    fun isValidationn(): Boolean {
        var validationFlag = true
        if (binding.aeasting.text.toString().trim().isEmpty()) {
            Utils().setToast("Please enter Easting of Point A ", this)
            validationFlag = false
        } else if (binding.anorthing.text.toString().trim().isEmpty()) {

            Utils().setToast("Please enter Northing of Point A ", this)
            validationFlag = false
        } else if (binding.beast.text.toString().trim().isEmpty()) {
            Utils().setToast("Please enter Easting of Point B", this)
            validationFlag = false
        } else if (binding.bnorth.text.toString().trim().isEmpty()) {
            Utils().setToast("Please enter Northing of Point B", this)
            validationFlag = false
        } else if (binding.etL1.text.toString().trim().isEmpty()) {
            Utils().setToast("Please enter Level 1", this)
            validationFlag = false
        }
        else if (binding.etL2.text.toString().trim().isEmpty()) {
            Utils().setToast("Please enter Level 2", this)
            validationFlag = false
        }
        return validationFlag
    }
    override fun onStart() {
        super.onStart()
        // Attaching here routes serial callbacks from the shared service to this activity while it
        // is started; nothing is attached if Utils.service has not been created yet.
        if (Utils.service != null) Utils.service?.attach(this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onSerialConnect() {

    }

    override fun onSerialConnectError(e: java.lang.Exception?) {

    }

    override fun onSerialRead(data: ByteArray?) {
        // A null buffer throws here, before receive can do its own null check.
        receive(data!!)
    }

    override fun onSerialIoError(e: java.lang.Exception?) {

    }
    /**
     * Every chunk is saved raw under the current project before parsing. The text is then passed
     * through TextUtil.toCaretString, with a flag that is true when Utils().newline is non-empty.
     */
    fun receive(data: ByteArray?) {
        if (data != null) {
            Utils().rawDataSave(data,this,projectName)
            val packagedata = String(data)
            val msgss = TextUtil.toCaretString(
                packagedata, Utils().newline.length > 0
            ).toString()

            displayData(msgss)


        }
    }

    /**
     * Handles three kinds of text. "$$$$,02" status frames with at least four comma fields show
     * field 3 in a snackbar. "@@@@" frames are packet pieces that are collected and reassembled.
     * Any other text is read line by line as sentences. A status frame that also contains "@@@@"
     * goes through both of the first two paths.
     */
    private fun displayData(data: String?) {
        if (data != null) {
            if (data.contains("$$$$,02") && data.split(",").size > 3) {
                val values = data.split(",").toTypedArray()
                val DispMsg = values[3]
                if (DispMsg == "SIM not inserted") {
                    if (isAlertFirst) {
                        isAlertFirst = false
                        Utils().showSnackMsg(binding.llContainer, DispMsg, this)
                    }
                } else {
                    Utils().showSnackMsg(binding.llContainer, DispMsg, this)
                }
            }
            if (data.contains("@@@@")) {
                try {
                    // Field 1 is the packet number and field 3 the total. For example,
                    // "@@@@,2,…,3" is packet 2 of 3.
                    pktno = data.split(",")[1].toInt()
                    totalnoofpkts = data.split(",")[3].toInt()

                    // Only compares with the previous packet number, so an immediate repeat of a
                    // frame is dropped, while a number that repeats after another packet is added
                    // again.
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    // Completes when the packet number reaches the stated total. A single-packet
                    // message ("…,1,…,1") completes on arrival, and clearing the list and curpktNo
                    // readies the counters for the next message.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            } else {
                // The data is split into lines, with or without a carriage return.
                val somedata = data.split(Regex("\\r?\\n")).toTypedArray()
                for (value in somedata) {
                    normalparse(value)
                }
            }

        }
    }

    /**
     * Rebuilds a payload from collected "@@@@" frames. Each frame's text from the payload start up
     * to five characters before its end is appended to payloadfinal. The frame whose number equals
     * its total hands the whole payload on. The local pktno and totalnoofpkts shadow the fields of
     * the same name, so the counters used by displayData are not changed here.
     */
    fun dataparse(dataval: java.util.ArrayList<String>) {
        var actualKey: String? = null
        var finalpayv: String? = null
        var totalnoofpkts = 0
        var pktno = 0
        for (`val` in dataval) {
            if (`val`.contains("@@@@")) {
                try {
                    // Index 11 is just past "@@@@,n,s,t," when the packet number, size and total
                    // are each one digit. Each extra digit in the size field moves the start one
                    // place right, so "@@@@,2,12,3," starts at 12.
                    val startvalue = 11
                    val s = `val`.length - 5
                    pktno = `val`.split(",")[1].toInt()
                    val thisCollection = `val`.split(",")
                    val packet_size = thisCollection[2]
                    val pactsize = packet_size.toInt()
                    // A size of 0 leaves actualKey and finalpayv as they were. A size field longer
                    // than three digits also keeps the previous actualKey.
                    if (pactsize > 0) {
                        actualKey = when (packet_size.length) {
                            1 -> {
                                `val`.substring(startvalue, s)
                            }
                            2 -> {
                                `val`.substring(startvalue + 1, s)
                            }
                            3 -> {
                                `val`.substring(startvalue + 2, s)
                            }
                            else -> {
                                actualKey
                            }
                        }
                        totalnoofpkts = `val`.split(",")[3].toInt()
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            println(finalpayv)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            }
            // The latest finalpayv is appended once per list entry. When nothing has been captured
            // yet, the first append turns the null value into text through toString.
            payloadfinal =
                if (payloadfinal.isNotEmpty()) { payloadfinal + finalpayv  } else {  finalpayv.toString() }
            if (pktno == totalnoofpkts && pktno > 0) {
                // we have a complete reconstructed payload
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = ""
            }
        }
    }

    /**
     * Splits a reassembled payload on line breaks with or without a carriage return, and parses
     * each line as a standalone sentence.
     */
    fun lastparse(`val`: String?) {
        if (`val` != null) {
            val lines = `val`.split(Regex("\\r?\\n")).toTypedArray()
            for (value in lines) {
                normalparse(value)
            }
        }
    }

    /**
     * Reads GGA sentences from either the GN or GP talker. After splitting on the tag, the comma
     * fields at index 2, 4, 6, 9 and 11 are latitude, longitude, fix quality, altitude and geoid
     * separation, following the NMEA GGA layout. Any exception, such as a short sentence or an
     * unparseable number, stops the method and only prints the stack trace.
     */
    fun normalparse(data: String) {
        try {
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {
                var splitData = data.split("\$GNGGA")
                if (splitData.size > 1) { } else { splitData = data.split("\$GPGGA") }
                // For "$GNGGA,t,lat,N,lon,E,4,…", the text after the tag starts with a comma, so
                // index 0 is empty and latitude lands at index 2.
                val lati = splitData[1].split(",")[2]
                val longi = splitData[1].split(",")[4]
                val fix = splitData[1].split(",")[6]
                val groundh = splitData[1].split(",")[11]
                altitude = splitData[1].split(",")[9]

                // Stored before any numeric work, so latitu and longti update even when the
                // altitude conversion below throws.
                latitu = lati
                longti = longi
                var alti = ""
                // Altitude plus geoid separation gives the height handed to the antenna
                // calculation. When either field is empty, an empty string is passed instead.
                if (altitude.isNotEmpty() && groundh.isNotEmpty()) {
                    val value =
                        altitude.toDouble() + groundh.toDouble()
                    alti = value.toString()
                }
                finalalti = Utils().antennadatacalculation(alti, this, false)
                val ortholti = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(finalalti.toDouble())
                height = ortholti.toDouble()
                // Fix quality 4 is RTK fixed in the GGA standard; latitu and longti already hold
                // these values from the assignment above.
                if(fix.equals("4",true)) {
                    latitu = lati
                    longti = longi
                }
                val latLon2UTM = LatLon2UTM(this)
                val vlll =
                    latLon2UTM.latlngcnvrsn(lati,longi)
                val latttllll = vlll.split("_")[0].toDouble()
                val lonngggll = vlll.split("_")[1].toDouble()
                val convertedNrthingEasting =
                    latLon2UTM.degreeToUTM2(latttllll, lonngggll)
                // Element 2 of degreeToUTM2 becomes the zone text that addPointName falls back on
                // when no element was picked.
                getlocale = convertedNrthingEasting[2].toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * unbindService throws IllegalArgumentException if the service is not bound, so the call is
     * wrapped; super.onDestroy runs either way.
     */
    override fun onDestroy() {
        try {
            unbindService(this)
        } catch (ignored: java.lang.Exception) {
        }
        super.onDestroy()
    }
    /**
     * The up arrow closes the screen. Every item, handled or not, is reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            finish()
        }
        return true
    }
    /**
     * Element coordinates arrive as "label:value" text, and the part after the first ':' fills the
     * fields. Only the point A pick is kept in elementsModel, so the saved zone and the branch
     * choice in addPointName depend on point A alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_POINT_A && resultCode == RESULT_OK) {
            val pointsA = data?.getSerializableExtra("elementsModel") as ElementsModel
            binding.aeasting.setText(pointsA.easting.split(":")[1])
            binding.anorthing.setText(pointsA.northing.split(":")[1])
            elementsModel = pointsA
        } else if (requestCode == REQUEST_POINT_B && resultCode == RESULT_OK) {
            val pointsB = data?.getSerializableExtra("elementsModel") as ElementsModel
            binding.beast.setText(pointsB.easting.split(":")[1])
            binding.bnorth.setText(pointsB.northing.split(":")[1])
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Shows the name and code dialog and, on Yes, writes both intersection points to the database.
     * The rows are named res1_<name> and res2_<name>, and the points come from pointsList indices
     * 0 and 1. A successful save dismisses the dialog and finishes the activity.
     */
    fun addPointName() {

        val dialogBuilder: androidx.appcompat.app.AlertDialog =
            androidx.appcompat.app.AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.layout_add_point_name, null)
        val yes: Button = dialogView.findViewById(R.id.yes)
        val no: Button = dialogView.findViewById(R.id.no)
        val etPointName: EditText = dialogView.findViewById(R.id.etPointName)
        val etCodeName: AutoCompleteTextView = dialogView.findViewById(R.id.etCodeName)
        val etpointss: EditText = dialogView.findViewById(R.id.etAveragePoints)
        val points: Button = dialogView.findViewById(R.id.points)
        val tvNote :TextView = dialogView.findViewById(R.id.tvNote)
        val avgPoints: Button = dialogView.findViewById(R.id.avgPoints)
        val tooglecodes = dialogView.findViewById<ToggleButton>(R.id.tooglecodes)

        tooglecodes.visibility = View.GONE
        points.visibility = View.GONE
        avgPoints.visibility = View.GONE
        tvNote.visibility = View.VISIBLE
        // Opened before the project id and row count queries. The default name is "Pt_" plus the
        // count of existing rows for this project and TAG, plus one; with 4 rows it is Pt_5.
        dbTask.open()
        val projectid = dbTask.getprojectid(projectName)
        prjctid = projectid
        val filterlist = dbTask.getRowCount(projectid, TAG)
        etPointName.setText("Pt_" + (filterlist + 1))
        tvNote.text = "* Note : " + "res1_"+etPointName.text + " and res2_"+etPointName.text + "  points will be saved when you'll click on Yes button."

        // Keeps the note in step with the typed name so it always shows the two row names that
        // will be written.
        etPointName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                if (s.toString()!=null)
                    tvNote.text = "* Note : " + "res1_"+s + " and res2_"+s + "  points will be saved when you'll click on Yes button."
            }
        })

        // The checks run in order: code present, name present, then the special-character regex on
        // the code and then on the name. Only the first failing check shows a toast, and the
        // dialog stays open.
        yes.setOnClickListener(View.OnClickListener {
            if (etCodeName.text.toString().trim().isEmpty()) {
                Utils().setToast(getString(R.string.please_add_point_code),this)
            } else if (etPointName.text.toString().trim().isEmpty()) {
                Utils().setToast(getString(R.string.please_add_point_name),this)
            }
            else if (Utils().regex.matcher(etCodeName.text.toString()).find() == true){
                Utils().setToast(getString(R.string.special_characters_not_allowed),this)
            }
            else if (Utils().regex.matcher(etPointName.text.toString()).find() == true){
                Utils().setToast(getString(R.string.special_characters_not_allowed),this)
            }
            else {
                val etpointCode = etCodeName.text.toString().trim()
                val pointname = etPointName.text.toString().trim()
                // Codes shorter than 3 characters skip every insert and keep the dialog open
                // with a toast.
                if (etpointCode.length>2){
                    // A code with three or more comma-separated parts first updates the task
                    // table, using part 0 as the code and part 2 as the last argument.
                    if (etpointCode.split(",").size>2){
                        val updatetasktable = dbTask.updatetasktable("N",
                            etpointCode.split(",")[0],prjctid,etpointCode.split(",")[2])
                    }
                    val taskID = dbTask.gettask_id(etpointCode)
                    // The child code is the code plus "_" plus its first two characters, so "TREE"
                    // gives "TREE_TR"; the length check above guarantees there are two characters
                    // to take.
                    val twoCharacters = etpointCode.subSequence(0, 2).toString()
                    val childcode =
                        etpointCode.toString() + "_" + twoCharacters.toString()
                    val gettasktitle = dbTask.gettasktitle(projectid)
                    // pointsList x comes from the easting fields and y from the northing fields.
                    val easting1 = Utils.threeDecimalPlaces.format(pointsList[0].x)
                    val northing1 = Utils.threeDecimalPlaces.format(pointsList[0].y)
                    val easting2 = Utils.threeDecimalPlaces.format(pointsList[1].x)
                    val northing2 = Utils.threeDecimalPlaces.format(pointsList[1].y)

                    // The zone comes from point A's element zone text. It takes the third ':' part
                    // when there is one, otherwise the second, so "a:b:43" gives "43" and
                    // "Zone:43" also gives "43". The zone stays empty when no element was picked.
                    var zone = ""
                    if(::elementsModel.isInitialized) {
                        Log.d(TAG, "addPointName: ${elementsModel.zone}")
                        zone = try {
                            elementsModel.zone.split(":")[2]
                        }catch (e :java.lang.Exception){
                            elementsModel.zone.split(":")[1]
                        }
                        Log.d(TAG, "addPointName: $zone")


                    }
                    // Four branches follow, depending on whether the code already matches a task
                    // title and whether point A came from an element. An existing title reuses the
                    // task id, while a new code first inserts a task row carrying the child code
                    // and parent task id, then reads its id back.
                    if (gettasktitle.contains(etpointCode.toString())) {
                        val newTaskID = dbTask.gettask_id(etpointCode)
                        val taskHierarchy = etpointCode + "," + childcode + "," + newTaskID
                        if (::elementsModel.isInitialized){
                            var eastingInMeter = ""
                            var northingInMeter = ""
                            var eastingInMeter1 = ""
                            var northingInMeter1 = ""
                            // Converts each grid point back to latitude and longitude using the
                            // zone as an integer. If the zone is empty or unparseable, the
                            // exception leaves the four coordinate strings empty, and the rows are
                            // still inserted.
                            try {
                                val convertZone = zone.toDouble()
                                val gpsCord = latLon2UTM!!.convertToLatLng(easting1.toDouble(), northing1.toDouble(),
                                    convertZone.toInt(), false)
                                val gpsCord1 = latLon2UTM!!.convertToLatLng(easting2.toDouble(), northing2.toDouble(),
                                    convertZone.toInt(), false)
                                eastingInMeter = gpsCord!!.latitude.toString()
                                northingInMeter = gpsCord!!.longitude.toString()
                                eastingInMeter1 = gpsCord1!!.latitude.toString()
                                northingInMeter1 = gpsCord1!!.longitude.toString()
                            } catch (e: java.lang.Exception) {
                            }
                            // Each point gets a topo row and an element-detail row. In this
                            // element branch the height is "0" and the zone is the one taken from
                            // the element.
                            val insert = dbTask.insertTopo(
                                TAG,
                                "res1_"+pointname,
                                etpointCode,
                                taskID.toInt(), easting1.toDouble(), northing1.toDouble(), "0",
                                0.0,
                                0.0, "", "", zone!!, prjctid, "",
                                eastingInMeter, northingInMeter,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )

                            val myDatabase = dbTask.insertelementDetail(
                                "res1_"+pointname, etpointCode, TAG, "Local grid coordinate", northing1.toString(),
                                easting1.toString(), "0", zone, prjctid.toString(), "point"
                            )
                            if (insert) {
                                Toast.makeText(
                                    this,
                                    "res1_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }
                            val insert1= dbTask.insertTopo(
                                TAG,
                                "res2_"+pointname,
                                etpointCode,
                                taskID.toInt(), easting2.toDouble(), northing2.toDouble(), "0",
                                0.0,
                                0.0, "", "", zone!!, prjctid, "",
                                eastingInMeter1, northingInMeter1,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )

                            val myDatabase1 = dbTask.insertelementDetail(
                                "res2_"+pointname, etpointCode, TAG, "Local grid coordinate", northing2.toString(),
                                easting2.toString(), "0", zone, prjctid.toString(), "point"
                            )
                            if (insert1) {
                                Toast.makeText(
                                    this,
                                    "res1_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                          else{
                            // Without a picked element, the zone is the one from the last GGA
                            // conversion (getlocale) and the height is finalalti from the
                            // receiver. Both are empty strings if no GGA sentence has been parsed
                            // yet.
                            var eastingInMeter = ""
                            var northingInMeter = ""
                            var eastingInMeter1 = ""
                            var northingInMeter1 = ""
                            try {
                                val convertZone = getlocale.toDouble()
                                val gpsCord = latLon2UTM!!.convertToLatLng(easting1.toDouble(), northing1.toDouble(),
                                    convertZone.toInt(), false)
                                val gpsCord1 = latLon2UTM!!.convertToLatLng(easting2.toDouble(), northing2.toDouble(),
                                    convertZone.toInt(), false)
                                eastingInMeter = gpsCord!!.latitude.toString()
                                northingInMeter = gpsCord!!.longitude.toString()
                                eastingInMeter1 = gpsCord1!!.latitude.toString()
                                northingInMeter1 = gpsCord1!!.longitude.toString()
                            } catch (e: java.lang.Exception) {
                            }
                            val insert = dbTask.insertTopo(
                                TAG,
                                "res1_"+pointname,
                                etpointCode,
                                newTaskID.toInt(), easting1.toDouble(), northing1.toDouble(), "0",
                                0.0,
                                0.0, "", "", getlocale!!, prjctid, "",
                                eastingInMeter, northingInMeter,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )

                            val myDatabase = dbTask.insertelementDetail(
                                "res1_"+pointname, etpointCode, TAG, "Local grid coordinate", northing1.toString(),
                                easting1.toString(), finalalti, getlocale,prjctid.toString(), "point"
                            )
                            if (insert) {
                                Toast.makeText(
                                    this,
                                    "res1_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }
                            val insert1= dbTask.insertTopo(
                                TAG,
                                "res2_"+pointname,
                                etpointCode,
                                newTaskID.toInt(), easting2.toDouble(), northing2.toDouble(), "0",
                                0.0,
                                0.0, "", "", getlocale!!, prjctid, "",
                                eastingInMeter1, northingInMeter1,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )

                            val myDatabase1 = dbTask.insertelementDetail(
                                "res2_"+pointname, etpointCode, TAG, "Local grid coordinate", northing2.toString(),
                                easting2.toString(), finalalti, getlocale,prjctid.toString(), "point"
                            )
                            if (insert1) {
                                Toast.makeText(
                                    this,
                                    "res1_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }

                        }

                    } else {
                        // A code that matches no task title gets a new task row first. Its id is
                        // then looked up again by code, so the rows below are attached to the
                        // newly inserted task.
                        val inserttasktable =
                            dbTask.inserttasktable(
                                etpointCode, "", "", "", prjctid,"", 0, childcode, "1",
                                taskID, "Y"
                            )
                        val newTaskID = dbTask.gettask_id(etpointCode)
                        val taskHierarchy =
                            etpointCode + "," + childcode + "," + newTaskID
                        if (::elementsModel.isInitialized){
                            var eastingInMeter = ""
                            var northingInMeter = ""
                            var eastingInMeter1 = ""
                            var northingInMeter1 = ""
                            try {
                                val convertZone = zone.toDouble()
                                val gpsCord = latLon2UTM!!.convertToLatLng(easting1.toDouble(), northing1.toDouble(),
                                    convertZone.toInt(), false)
                                val gpsCord1 = latLon2UTM!!.convertToLatLng(easting2.toDouble(), northing2.toDouble(),
                                    convertZone.toInt(), false)
                                eastingInMeter = gpsCord!!.latitude.toString()
                                northingInMeter = gpsCord!!.longitude.toString()
                                eastingInMeter1 = gpsCord1!!.latitude.toString()
                                northingInMeter1 = gpsCord1!!.longitude.toString()
                            } catch (e: java.lang.Exception) {
                            }
                            val insert = dbTask.insertTopo(
                                TAG,
                                "res1_"+pointname,
                                etpointCode,
                                newTaskID.toInt(), easting1.toDouble(), northing1.toDouble(), "0",
                                0.0,
                                0.0, "", "", zone, prjctid, "",
                                eastingInMeter, northingInMeter,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )

                            val myDatabase = dbTask.insertelementDetail(
                                "res1_"+pointname, etpointCode, TAG, "Local grid coordinate", northing1.toString(),
                                easting1.toString(), "0", zone, prjctid.toString(), "point"
                            )
                            if (insert) {
                                Toast.makeText(
                                    this,
                                    "res1_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }
                            val insert1= dbTask.insertTopo(
                                TAG,
                                "res2_"+pointname,
                                etpointCode,
                                newTaskID.toInt(), easting2.toDouble(), northing2.toDouble(), "0",
                                0.0,
                                0.0, "", "", zone, prjctid, "",
                                eastingInMeter1, northingInMeter1,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )

                            val myDatabase1 = dbTask.insertelementDetail(
                                "res2_"+pointname, etpointCode, TAG, "Local grid coordinate", northing2.toString(),
                                easting2.toString(), "0", zone, prjctid.toString(), "point"
                            )
                            if (insert1) {
                                Toast.makeText(
                                    this,
                                    "res2_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                        else{
                            var eastingInMeter = ""
                            var northingInMeter = ""
                            var eastingInMeter1 = ""
                            var northingInMeter1 = ""
                            try {
                                val convertZone = getlocale.toDouble()
                                val gpsCord = latLon2UTM!!.convertToLatLng(easting1.toDouble(), northing1.toDouble(),
                                    convertZone.toInt(), false)
                                val gpsCord1 = latLon2UTM!!.convertToLatLng(easting2.toDouble(), northing2.toDouble(),
                                    convertZone.toInt(), false)
                                eastingInMeter = gpsCord!!.latitude.toString()
                                northingInMeter = gpsCord!!.longitude.toString()
                                eastingInMeter1 = gpsCord1!!.latitude.toString()
                                northingInMeter1 = gpsCord1!!.longitude.toString()
                            } catch (e: java.lang.Exception) {
                            }

                            // This branch stores the cogo_point string resource as the element
                            // type where the other three branches store TAG.
                            val insert = dbTask.insertTopo(
                                resources.getString(R.string.cogo_point),
                                "res1_"+pointname,
                                etpointCode,
                                newTaskID.toInt(), easting1.toDouble(), northing1.toDouble(), "0",
                                0.0,
                                0.0, "", "", getlocale!!, prjctid, "",
                                eastingInMeter, northingInMeter,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )
                            val myDatabase = dbTask.insertelementDetail(
                                "res1_"+pointname, etpointCode, resources.getString(R.string.cogo_point), "Local grid coordinate", northing1.toString(),
                                easting1.toString(), finalalti, getlocale,prjctid.toString(), "point"
                            )
                            if (insert) {
                                Toast.makeText(
                                    this,
                                    "res1_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }

                            val insert1= dbTask.insertTopo(
                                resources.getString(R.string.cogo_point),
                                "res2_"+pointname,
                                etpointCode,
                                newTaskID.toInt(), easting2.toDouble(), northing2.toDouble(), "0",
                                0.0,
                                0.0, "", "", getlocale!!, prjctid, "",
                                eastingInMeter1, northingInMeter1,
                                "", "", "", "", "", "", "", "",
                                "point"
                            )
                            val myDatabase1 = dbTask.insertelementDetail(
                                "res2_"+pointname, etpointCode, resources.getString(R.string.cogo_point), "Local grid coordinate", northing2.toString(),
                                easting2.toString(), finalalti, getlocale,prjctid.toString(), "point"
                            )
                            if (insert1) {
                                Toast.makeText(
                                    this,
                                    "res2_"+pointname + " point stored successfully",
                                    Toast.LENGTH_SHORT
                                )
                            }

                        }

                    }
                    // The accepted code is remembered in PreferenceStore; this runs only after the
                    // rows for one of the four branches have been written.
                    preferenceStore?.setCodeName(etCodeName.text.toString().trim())
                }else{
                    Utils().setToast("Code must be atleast 3 char length",this)
                    return@OnClickListener
                }

                // Reached only on a successful save, so closing the dialog and the activity
                // together returns the user to the previous screen.
                dialogBuilder.dismiss()
                finish()
            }
        })

        no.setOnClickListener {
            dialogBuilder.dismiss()
        }

        // The window is obtained before show, and the transparent background and animation style
        // are applied to it once the dialog is on screen.
        dialogBuilder.setView(dialogView)
        val window = dialogBuilder.window
        dialogBuilder.show()
        if (window != null) {
            val lp = window.attributes
            lp.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
