/*
 * Computes the point where line AB meets line CD from four easting/northing pairs, and saves it as
 * a named point in the project database. Each point can be typed in, picked from ElementActivity
 * through onActivityResult, or filled from the current GNSS position. That position arrives as
 * bytes over the serial service and passes through receive, then displayData, then optional
 * multi-packet reassembly in dataparse and lastparse, and finally normalparse, which keeps latitu,
 * longti, finalalti and getlocale current. The compute button validates the eight fields, calls
 * lineLineIntersection and, on confirmation, opens addPointName, which reads the shared
 * intersection field and writes task, topo and element rows through dbTask. The stored zone comes
 * from elementsModel when point A was picked from the list, and from getlocale otherwise.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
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
import com.calsario.surveydemo.databinding.ActivityIntersectionBinding
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.PointModel

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as its own ServiceConnection and SerialListener: bindService in onCreate passes this, and
 * onStart attaches this to the shared Utils.service so serial data arrives in onSerialRead.
 */
class IntersectionActivity : AppCompatActivity(), ServiceConnection, SerialListener {

    lateinit var binding: ActivityIntersectionBinding
    lateinit var sharedPreferences: SharedPreferences
    lateinit var latLon2UTM: LatLon2UTM
    /**
     * Packet number of the most recent @@@@ packet, read from comma field 1 in displayData.
     */
    var pktno = 0
    /**
     * Packet number last added to datalist; a packet repeating that number is not added again, and
     * it is reset to 0 after each completed set so the next set's first packet is accepted.
     */
    var curpktNo = 0
    /**
     * Total packet count from comma field 3 of each @@@@ packet; a set is complete when pktno
     * reaches it.
     */
    var totalnoofpkts = 0
    /**
     * Request codes for startActivityForResult; onActivityResult matches them to decide which pair
     * of easting and northing fields receives the picked element.
     */
    private val REQUEST_POINT_A = 1000
    private val REQUEST_POINT_B = 2000
    private val REQUEST_POINT_C = 3000
    private val REQUEST_POINT_D = 4000
    var projectName = ""
    /**
     * Cleared after the first "SIM not inserted" status, so that message is shown once per
     * activity instance, while other status messages show every time they arrive.
     */
    var isAlertFirst = true
    /**
     * Set only when point A is picked from the element list; addPointName checks isInitialized to
     * take the zone from it instead of getlocale.
     */
    lateinit var elementsModel: ElementsModel
    /**
     * Collected @@@@ packets of the current set in arrival order, handed to dataparse and cleared
     * once the set completes.
     */
    var datalist = ArrayList<String>()
    /**
     * Payload text joined across the packets of one set in dataparse, emptied after lastparse has
     * consumed it.
     */
    var payloadfinal = ""

    /**
     * Written by the compute button before the confirmation dialog opens; addPointName reads it,
     * so addPointName must only run after a successful compute.
     */
    lateinit var intersection:PointModel
    /**
     * Raw NMEA latitude and longitude fields from the last GGA sentence; empty until one arrives,
     * which the Current buttons check before converting.
     */
    var latitu = ""
    private var longti = ""
    var altitude = ""
    /**
     * Altitude plus geoid separation after Utils.antennadatacalculation, saved as the element
     * height on the getlocale save path in addPointName.
     */
    var finalalti = ""
    var height = 0.0
    var preferenceStore: PreferenceStore? = null
    /**
     * Point type tag passed to getLastName, insertTopo and insertelementDetail, so the name
     * suggestion only looks at points saved under this tag.
     */
    var TAG = "Cogo Point"
    /**
     * Constructed at field initialization with this activity as context, before onCreate runs;
     * addPointName opens it before its first query.
     */
    var dbTask = DatabaseOperation(this)
    var prjctid = 0
    /**
     * Third value returned by degreeToUTM2 for the last GGA fix, kept as text and used as the zone
     * when point A was not picked from the list.
     */
    var getlocale = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be bound before intialize, because every click listener there reaches
        // its views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intersection)
        Utils().setAppBar(supportActionBar!!, getString(R.string.intersection_calculations))
        latLon2UTM = LatLon2UTM(this)
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // Project name from default preferences; it is passed to rawDataSave and used to look up
        // the project id when saving.
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()

        // BIND_AUTO_CREATE starts SerialService if needed; onServiceConnected is empty, and the
        // listener link is made in onStart through Utils.service.
        bindService(
            Intent(this, SerialService::class.java), this,
            BIND_AUTO_CREATE
        )
        intialize()
    }


    /**
     * Intersects the infinite lines through A,B and C,D with Cramer's rule on a1x + b1y = c1 and
     * a2x + b2y = c2, so the result may lie outside both segments. For A(0,0), B(2,2), C(0,2),
     * D(2,0): a1=2, b1=-2, c1=0, a2=-2, b2=-2, c2=-4, determinant -8, x=(0-8)/-8=1, y=(-8-0)/-8=1,
     * giving (1,1).
     */
    fun lineLineIntersection(
        A: PointModel,
        B: PointModel,
        C:PointModel,
        D: PointModel
    ): PointModel {
        // Line AB represented as a1x + b1y = c1
        val a1 = B.y - A.y
        val b1 = A.x - B.x
        val c1 = a1 * (A.x) + b1 * (A.y)

        // Line CD represented as a2x + b2y = c2
        val a2 = D.y - C.y
        val b2 = C.x - D.x
        val c2 = a2 * (C.x) + b2 * (C.y)

        // Zero when the two direction vectors are parallel, which includes coincident lines and a
        // line given by two equal points; only an exact 0.0 takes this branch, so nearly parallel
        // lines yield very large coordinates instead.
        val determinant = a1 * b2 - a2 * b1
        if (determinant == 0.0) {
            // The lines are parallel; both coordinates are returned as Double.MAX_VALUE
            return PointModel(Double.MAX_VALUE, Double.MAX_VALUE)
        } else {
            // Both coordinates share the nonzero determinant as denominator.
            val x = (b2 * c1 - b1 * c2) / determinant
        val y = (a1 * c2 - a2 * c1) / determinant
        return PointModel(x, y)
    }
    }
    /**
     * Wires every button of the screen; called once from onCreate after binding and latLon2UTM are
     * ready.
     */
    private fun intialize() {
        preferenceStore = PreferenceStore(this)
        // The four list buttons open ElementActivity with isFromSite set, each under its own
        // request code so the result lands in that point's fields.
        binding.aiblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            startActivityForResult(intent, REQUEST_POINT_A)
        }
        binding.biblists.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            startActivityForResult(intent, REQUEST_POINT_B)
        }
        binding.ciblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            startActivityForResult(intent, REQUEST_POINT_C)
        }
        binding.diblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            startActivityForResult(intent, REQUEST_POINT_D)
        }
        // Fills point A with the current position. It needs a Bluetooth connection and a GGA fix
        // already parsed into latitu and longti, converts them through latlngcnvrsn (two numbers
        // joined by an underscore), then degreeToUTM2, and writes its first two values as easting
        // and northing.
        binding.aibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {

                if (latitu.isNotEmpty() && longti.isNotEmpty()) {

                    val lattsplt: String = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val dataval: List<Double> = latLon2UTM.degreeToUTM2(
                        lattsplt.split("_")[0].toDouble(),
                        lattsplt.split("_")[1].toDouble()
                    )
                    var easts: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(0)).toDouble()
                    var nrths: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(1)).toDouble()

                    binding.aeasting.setText(easts.toString())
                    binding.anorthing.setText(nrths.toString())
                } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }

        }


        // Same steps as point A, writing into the point B fields.
        binding.bibCurrents.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    val lattsplt: String = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val dataval: List<Double> = latLon2UTM.degreeToUTM2(
                        lattsplt.split("_")[0].toDouble(),
                        lattsplt.split("_")[1].toDouble()
                    )
                    var easts: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(0)).toDouble()
                    var nrths: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(1)).toDouble()

                    binding.beast.setText(easts.toString())
                    binding.bnorth.setText(nrths.toString())
                } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }

        }


        // Same steps as point A, writing into the point C fields.
        binding.cibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {

                    val lattsplt: String = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val dataval: List<Double> = latLon2UTM.degreeToUTM2(
                        lattsplt.split("_")[0].toDouble(),
                        lattsplt.split("_")[1].toDouble()
                    )
                    var easts: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(0)).toDouble()
                    var nrths: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(1)).toDouble()

                    binding.ceast.setText(easts.toString())
                    binding.cnorth.setText(nrths.toString())
                } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }

        }

        // Same steps as point A, writing into the point D fields.
        binding.dibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    val lattsplt: String = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val dataval: List<Double> = latLon2UTM.degreeToUTM2(
                        lattsplt.split("_")[0].toDouble(),
                        lattsplt.split("_")[1].toDouble()
                    )
                    var easts: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(0)).toDouble()
                    var nrths: Double =
                        DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(dataval.get(1)).toDouble()

                    binding.deast.setText(easts.toString())
                    binding.dnorth.setText(nrths.toString())
                } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }

        }

        binding.compute.setOnClickListener {
            if (isValidationn()) {
                try {
                    // trim { it <= ' ' } strips spaces and every control character from both ends,
                    // the same test isValidationn applies.
                    val aeast: String = binding.aeasting.getText().toString().trim { it <= ' ' }
                    val anorth: String = binding.anorthing.getText().toString().trim { it <= ' ' }

                    val beast: String = binding.beast.getText().toString().trim { it <= ' ' }
                    val bnorth: String = binding.bnorth.getText().toString().trim { it <= ' ' }


                    val ceast: String = binding.ceast.getText().toString().trim { it <= ' ' }
                    val cnorth: String = binding.cnorth.getText().toString().trim { it <= ' ' }

                    val deast: String = binding.deast.getText().toString().trim { it <= ' ' }
                    val dnorth: String = binding.dnorth.getText().toString().trim { it <= ' ' }
                    val A =
                        PointModel(
                            aeast.toDouble(),
                            anorth.toDouble()
                        )
                    val B =
                        PointModel(
                            beast.toDouble(),
                            bnorth.toDouble()
                        )
                    val C =
                        PointModel(
                            ceast.toDouble(),
                            cnorth.toDouble()
                        )
                    val D =
                        PointModel(
                            deast.toDouble(),
                            dnorth.toDouble()
                        )
                    // Calculating the lineLineIntersection
                    intersection = lineLineIntersection(A, B, C, D)
                    // Both coordinates equal to Double.MAX_VALUE is the parallel result of
                    // lineLineIntersection, so no save dialog is offered.
                    if (intersection.x == Double.MAX_VALUE && intersection.y == Double.MAX_VALUE) {
                        Utils().setToast("Lines AB and CD do not intersect", this)
                        return@setOnClickListener
                    }
                    Log.d("easting",intersection.x.toString())
                    Log.d("easting--",intersection.y.toString())


                    // The dialog shows this formatted text, and addPointName formats intersection
                    // again with the same formatter, so the saved values match what the user
                    // confirmed.
                    val easting = Utils.threeDecimalPlaces.format(
                        intersection.x
                    )
                    val northing = Utils.threeDecimalPlaces.format(
                        intersection.y
                    )
                    Log.d("easting---",easting.toString())
                    Log.d("easting----",northing.toString())
                    var somes = "Prompt \n \n x=" + easting.toString() +
                            "\n y=" + northing.toString()
                    somes =
                        "$somes \n \n Are you sure You want to save this Point."

                    // Accepting opens addPointName for naming and saving; declining only
                    // dismisses, leaving the inputs and intersection unchanged.
                    var myDialog = AlertDialog.newInstance(
                        this,somes
                    )
                    myDialog!!.setListner(object : AlertDialog.OnListener {
                        override fun accept() {
                            addPointName()
                        }

                        override fun decline() {
                            myDialog.dismiss()
                        }
                    })
                    myDialog.show(supportFragmentManager, "Hello Testing")
                    // Logging the point of intersection
                    Log.d("xValue=", intersection.x.toString())
                    Log.d("yValue=", intersection.y.toString())
                } catch (e: Exception) {

                }
            }
        }

        binding.save.setOnClickListener {



        }

        // Started without a request code, so onActivityResult is not called when the map screen
        // returns.
        binding.amap.setOnClickListener {
            val intent = Intent(this, BitMapLayerActivity::class.java)
            intent.putExtra("isFrom","Intersection")
            startActivity(intent)
        }
    }

    /**
     * Checks the fields in the order A easting, A northing, then B, C and D, and toasts only the
     * first blank one; it tests presence only, not that the text is numeric.
     */
    fun isValidationn(): Boolean {

        if (binding.aeasting.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Easting of Point A ", this)
            return false
        } else if (binding.anorthing.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Northing of Point A ", this)
            return false
        } else if (binding.beast.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Easting of Point B", this)
            return false
        } else if (binding.bnorth.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Northing of Point B", this)
            return false
        }
        else if (binding.ceast.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Easting of Point C", this)
            return false
        } else if (binding.cnorth.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Northing of Point C", this)
            return false
        }
        else if (binding.deast.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Easting of Point D", this)
            return false
        } else if (binding.dnorth.getText().toString().trim { it <= ' ' }.length == 0) {
            Utils().setToast("Please enter Northing of Point D", this)
            return false
        }
        return true
    }

    /**
     * Attaches this activity to the shared Utils.service each time it starts, so serial data
     * reaches it; when Utils.service is null nothing is attached.
     */
    override fun onStart() {
        super.onStart()
        if (Utils.service != null) Utils.service
            ?.attach(this)
    }

    /**
     * Empty: the serial link is made in onStart through Utils.service, not through the binder
     * passed here.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onSerialConnect() {

    }

    override fun onSerialConnectError(e: java.lang.Exception?) {

    }

    override fun onSerialRead(data: ByteArray?) {
        // The null check in receive is never reached from here, because data!! throws first.
        receive(data!!)
    }

    override fun onSerialIoError(e: java.lang.Exception?) {

    }

    fun receive(data: ByteArray?) {
        if (data != null) {

            // Raw bytes go to Utils.rawDataSave under projectName before any parsing.
            Utils().rawDataSave(data, this, projectName!!)


            // String(data) decodes with the platform default charset, which is UTF-8 on Android.
            val msg = String(data)
            val msgss = TextUtil.toCaretString(msg, Utils().newline.length > 0)
            displayData(msgss.toString())

        }
    }

    /**
     * Routes one chunk of serial text: a $$$$,02 status line shows its fourth comma field as a
     * snackbar, text holding @@@@ is treated as one packet of a multi-packet set, and anything
     * else is split into lines for normalparse. The status branch does not return, so a status
     * line without @@@@ also reaches normalparse, which ignores it unless it holds a GGA sentence.
     */
    private fun displayData(dataval: String?) {
        if (dataval != null) {
            // The size check guards splitster[3], which needs at least four comma fields.
            if (dataval.contains("$$$$,02") && dataval.split(",").size > 3) {
                val splitster = dataval.split(",")
                val msgs = splitster[3]
                if (msgs.equals("SIM not inserted")) {
                    if (isAlertFirst == true) {
                        isAlertFirst = false
                        Utils().showSnackMsg(binding.llContainer, msgs, this)
                    }
                } else {
                    Utils().showSnackMsg(binding.llContainer, msgs, this)
                }
            }
            if (dataval.contains("@@@@")) {
                try {
                    // For "@@@@,2,40,3,..." pktno becomes 2 and totalnoofpkts 3; a field that is
                    // not an integer throws, and the catch shows its message as a toast.
                    pktno = dataval.split(",").get(1).toInt()!!
                    totalnoofpkts = dataval.split(",").get(3).toInt()!!

                    // A packet numbered the same as the previous one is skipped, so a packet
                    // received twice in a row is stored once.
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(dataval)
                    }

                    // With a total of 3, the packet numbered 3 sends everything collected to
                    // dataparse; pktno > 0 stops a packet numbered 0 from completing a set whose
                    // total is 0.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            } else {
                val somedata: List<String> =
                    dataval!!.split(Regex("\\r?\\n"))
                for (dat in somedata) {
                    normalparse(dat)
                }
            }
        }
    }

    /**
     * Extracts each stored packet's payload and joins them into payloadfinal; at the packet whose
     * number equals its total, the joined text goes to lastparse and payloadfinal is emptied. Its
     * local pktno and totalnoofpkts shadow the fields of the same names, so those fields are
     * untouched here.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var actualKey: String? = null
        var pktno = 0
        var finalpayv: String? = null
        var totalnoofpkts = 0
        for (dat in dataval) {
            if (dat.contains("@@@@")) {
                try {
                    val ln = dat.length
                    // The payload ends five characters before the end of the packet, so the last
                    // five characters are never part of it.
                    val secondtolast = ln - 5

                    pktno = dat.split(",").get(1).toInt()!!
                    val pactsize = dat.split(",").get(2).toInt()!!
                    if (pactsize > 0) {

                        // The start index depends on the size field's digit count: "@@@@," takes 5
                        // characters, then a one-digit packet number and comma, the size and
                        // comma, and a one-digit total and comma, so a one-digit size puts the
                        // payload at index 11, right after "@@@@,1,8,2,". These offsets assume
                        // one-digit packet and total fields; a size of four or more digits leaves
                        // actualKey as it was.
                        if (dat.split(",").get(2).length == 1) {

                            actualKey = dat.substring(11, secondtolast)

                        } else if (dat.split(",").get(2).length == 2) {
                            actualKey = dat.substring(12, secondtolast)
                        } else if (dat.split(",").get(2).length == 3) {
                            actualKey = dat.substring(13, secondtolast)
                        }
                        totalnoofpkts = dat.split(",").get(3).toInt()!!
                        // Only a packet whose number is within its announced total updates
                        // finalpayv.
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            System.out.println(finalpayv)
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            }

            // Payloads are joined in datalist order, which is arrival order, not sorted by packet
            // number.
            payloadfinal = if (payloadfinal.isNotEmpty()) payloadfinal + finalpayv else
                finalpayv.toString()
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                System.out.println(payloadfinal)
                payloadfinal = ""
            }

        }

    }


    /**
     * Splits the reassembled payload on \n or \r\n and parses each line, the same handling
     * displayData gives to text outside packets.
     */
    fun lastparse(data: String?) {
        if (data != null) {
            val somedata: List<String> =
                data.split(Regex("\\r?\\n"))
            for (dat in somedata) {
                normalparse(dat)
            }
        }
    }

    /**
     * Reads one NMEA GGA sentence, tagged $GNGGA or $GPGGA, and updates the shared position state;
     * lines without either tag are ignored, and any parse error is caught and printed.
     */
    fun normalparse(data: String){
        try {
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {

                // The text after the tag is at index 1 and starts with a comma, so comma field 2
                // is latitude, 4 longitude, 6 fix quality, 9 altitude and 11 geoid separation, as
                // in the standard GGA layout. When $GNGGA is absent this split yields one part,
                // and the $GPGGA split is used instead.
                var splitData = data.split("\$GNGGA")
                if (splitData.size <= 1) {
                    splitData = data.split("\$GPGGA")
                }

                var lati = splitData[1].split(",").get(2)
                var longi = splitData[1].split(",").get(4)
                var fix = splitData[1].split(",").get(6)
                var og = splitData[1].split(",").get(11)
                altitude = splitData[1].split(",").get(9)
                // latitu and longti are updated before the height steps below, so they keep the
                // new fix even if those steps throw.
                latitu = lati
                longti = longi
                var alti = ""

                // Altitude and separation are added only when both are present, e.g. 100.0 and
                // -20.0 give "80.0"; otherwise alti stays empty when passed to
                // antennadatacalculation.
                if (altitude.isNotEmpty() && og.isNotEmpty()) {
                    alti = (altitude.toDouble() + og.toDouble()).toString()
                }
                finalalti = Utils().antennadatacalculation(alti,
                    this, false)!!

                // finalalti rounded to three fraction digits with '.' as separator; a non-numeric
                // finalalti throws here, ending the parse of this sentence before getlocale is
                // updated.
                height =
                    DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format((finalalti).toDouble()).toDouble()


                if (fix.equals("4", true)) {
                    latitu = lati!!
                    longti = longi!!
                }

                // A fresh local LatLon2UTM, which shadows the field, converts this fix so
                // getlocale can take the third value of degreeToUTM2.
                val latLon2UTM = LatLon2UTM(this)
                val lattsplt: String = latLon2UTM.latlngcnvrsn(lati, longi)
                val latitude: Double = lattsplt.split("_")[0].toDouble()
                val longitude: Double = lattsplt.split("_")[1].toDouble()

                getlocale =
                    latLon2UTM.degreeToUTM2(latitude, longitude).get(2).toString()


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * unbindService throws IllegalArgumentException when the service is not bound, so the call is
     * wrapped to let super.onDestroy always run.
     */
    override fun onDestroy() {
        try {
            unbindService(this)
        } catch (e: java.lang.Exception) {
        }
        super.onDestroy()
    }

    /**
     * Finishes on the toolbar home arrow; every item, including any other, is reported as handled
     * by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * ElementActivity returns an ElementsModel whose easting and northing hold text split on ':',
     * and the second part fills the field, so "X:512345.679" fills 512345.679. Only point A's pick
     * is kept in elementsModel, so only that choice decides the zone saved later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST_POINT_A && resultCode  == Activity.RESULT_OK){
            val pointsA = (data?.getSerializableExtra("elementsModel")) as ElementsModel
            binding.aeasting.setText(pointsA.easting.split(":")[1])
            binding.anorthing.setText(pointsA.northing.split(":")[1])
            elementsModel = pointsA
        }else if(requestCode == REQUEST_POINT_B && resultCode  == Activity.RESULT_OK){
            val pointsB = (data?.getSerializableExtra("elementsModel")) as ElementsModel
            binding.beast.setText(pointsB.easting.split(":")[1])
            binding.bnorth.setText(pointsB.northing.split(":")[1])
        }else if(requestCode == REQUEST_POINT_C && resultCode  == Activity.RESULT_OK){
            val pointsC = (data?.getSerializableExtra("elementsModel")) as ElementsModel
            binding.ceast.setText(pointsC.easting.split(":")[1])
            binding.cnorth.setText(pointsC.northing.split(":")[1])

        }else if(requestCode == REQUEST_POINT_D && resultCode  == Activity.RESULT_OK){
            val pointsD = (data?.getSerializableExtra("elementsModel")) as ElementsModel
            binding.deast.setText(pointsD.easting.split(":")[1])
            binding.dnorth.setText(pointsD.northing.split(":")[1])
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /*
     * method to  add point name
     */
    fun addPointName() {
        // Builds the naming dialog, proposes the next point name, and on Yes saves intersection
        // under the chosen code and name, then finishes the activity; it relies on compute having
        // set intersection.
        val dialogBuilder: androidx.appcompat.app.AlertDialog =
            androidx.appcompat.app.AlertDialog.Builder(
                this
            ).create()
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView: View = inflater.inflate(
            R.layout.layout_add_point_name,
            null
        )
        val yes = dialogView.findViewById(R.id.yes) as Button
        val no: Button = dialogView.findViewById(R.id.no) as Button
        val etPontName: EditText = dialogView.findViewById(R.id.etPointName) as EditText
        val etCodeName: AutoCompleteTextView = dialogView.findViewById(R.id.etCodeName) as AutoCompleteTextView

        val averagePoints: EditText = dialogView.findViewById(R.id.etAveragePoints) as EditText
        val ptPoints: Button = dialogView.findViewById(R.id.points) as Button
        val ptPointsAvg: Button = dialogView.findViewById(R.id.avgPoints) as Button
        // The code toggle and the two point buttons of the shared layout are hidden, leaving only
        // name, code and the Yes/No buttons in use.
        val toogleCode: ToggleButton = dialogView.findViewById(R.id.tooglecodes) as ToggleButton
        toogleCode.visibility = View.GONE
        ptPoints.visibility = View.GONE
        ptPointsAvg.visibility = View.GONE


        // The database is opened before the project id and last-name lookups; prjctid is kept for
        // the inserts in the Yes handler.
        dbTask!!.open()
        prjctid = dbTask.getprojectid(projectName)!!.toInt()
        // Proposes the next name from the last name saved under TAG: "Int_7" gives "Int_8".
        // Without a numeric part after '_', the catch keeps the prefix with count 1, so "Corner"
        // gives "Corner_1"; an empty prefix or no earlier point gives "Int_1".
        val raw = dbTask!!.getLastName(prjctid!!, TAG)
        if (raw != null) {
            var prntname = ""
            var countnum: Int = 0

            try {
                prntname = raw.split("_")[0]
                countnum =
                    raw.split("_")[1].toInt() + 1

                etPontName.setText("$prntname" + "_" + countnum)
            } catch (e: Exception) {
                countnum += 1
                if (prntname.isEmpty()) {
                    etPontName.setText("Int_" + countnum)
                } else {
                    etPontName.setText("$prntname" + "_" + countnum)
                }

            }
        } else {
            var countnum: Int = 0
            countnum += 1

            etPontName.setText("Int_" + countnum)
        }





        // Checks code, then name, for blanks, then both against Utils().regex; the first failure
        // toasts and the dialog stays open.
        yes.setOnClickListener {
            if (etCodeName.text.toString().trim { it <= ' ' }.length == 0) {
                Utils().setToast(getString(R.string.please_add_point_code), this)
            } else if (etPontName.getText().toString().trim { it <= ' ' }.length == 0) {
                Utils().setToast(getString(R.string.please_add_point_name), this)
            } else if (Utils().regex.matcher(etCodeName.getText().toString()).find()) {
                Utils().setToast(getString(R.string.special_characters_not_allowed), this)
            } else if (Utils().regex.matcher(etPontName.getText().toString()).find()) {
                Utils().setToast(getString(R.string.special_characters_not_allowed), this)
            } else {
                var etpointCode: String =
                    etCodeName.getText().toString().trim { it <= ' ' }
                var pointname: String =
                    etPontName.getText().toString().trim { it <= ' ' }
                // Codes shorter than three characters are refused, and the dialog stays open so
                // another code can be entered.
                if (etpointCode!!.length > 2) {

                    // A code with at least three comma parts first updates the task table with
                    // "N", part 0 and part 2 for this project.
                    if (etpointCode.split(",").size > 2) {
                        dbTask.updatetasktable(
                            "N",
                            etpointCode.split(",")[0],
                            prjctid!!,
                            etpointCode.split(",")[2]
                        )
                    }
                    // taskid is read before any insert; the new-code branch below reads the id
                    // again as new_task after creating the task and stores that one instead.
                    var taskid = dbTask.gettask_id(etpointCode)
                    // The parent code joins the code and its first two characters: "TRE" gives
                    // "TRE_TR".
                    var subcode = etpointCode.substring(0, 2)
                    var parentpointCode = etpointCode + "_" + subcode

                    var codetitlelist = dbTask.gettasktitle(prjctid)
                    var eastvals = Utils.threeDecimalPlaces.format(
                        intersection.x
                    )
                    var north = Utils.threeDecimalPlaces.format(
                        intersection.y
                    )

                    // Zone from the picked element: the third ':' field if present, else the
                    // second, else the whole string, so "a:b:c" gives "c", "a:b" gives "b" and "a"
                    // stays "a"; it stays empty when no element was picked.
                    var zone=""
                    if(this::elementsModel.isInitialized){
                        try {
                            zone = elementsModel.zone.split(":")[2]
                        }catch (e: Exception){
                            try {
                                zone = elementsModel.zone.split(":")[1]
                            }catch (e: Exception){
                                zone = elementsModel.zone
                            }
                        }
                    }

                    // An existing code keeps its task id; otherwise inserttasktable creates the
                    // task first. Both branches then store the point alike, with zone from
                    // elementsModel and height "0" when point A was picked, or getlocale and
                    // finalalti when it was not.
                    if (codetitlelist.contains(etpointCode)) {
                        var new_task = dbTask.gettask_id(etpointCode)
                        var codetask = etpointCode + "," + parentpointCode + "," + new_task

                        if(this::elementsModel.isInitialized) {
                            var latitude = ""
                            var longitude = ""
                            try {
                                // Latitude and longitude are converted back from the saved easting
                                // and northing with the zone truncated to an integer; a
                                // non-numeric zone leaves both empty, and the point is still
                                // saved.
                                var zonevalue = zone.toDouble().toDouble()

                                val ll = latLon2UTM.convertToLatLng(
                                    eastvals.toDouble(),
                                    north.toDouble(),
                                    zonevalue.toDouble().toInt(),
                                    false
                                )


                                longitude = ll.longitude.toString()
                                latitude = ll.latitude.toString()
                            }catch (e: Exception){

                            }
                            // Grid coordinates are the formatted strings parsed back to Double, so
                            // the stored values match those shown in the confirmation dialog.
                            dbTask.insertTopo(
                                TAG,
                                pointname,
                                etpointCode,
                                taskid.toInt(),
                                eastvals.toDouble(),
                                north.toDouble(),
                                "0",
                                0.0,
                                0.0,
                                "",
                                "",
                                zone,
                                prjctid!!,
                                "",
                                latitude,
                                longitude,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "point"
                            )

                            // The element detail row is written after the topo row, with northing
                            // before easting and height "0".
                            dbTask.insertelementDetail(
                                pointname,
                                etpointCode,
                                TAG,
                                "Local grid coordinate",
                                north.toString(),
                                eastvals.toString(),
                                "0",
                                 zone,
                                prjctid.toString(),
                                "point"
                            )
                        }else{

                            var latitude = ""
                            var longitude = ""
                            try {
                                var zonevalue = getlocale.toDouble().toDouble()

                                val ll = latLon2UTM.convertToLatLng(
                                    eastvals.toDouble(),
                                    north.toDouble(),
                                    zonevalue.toDouble().toInt(),
                                    false
                                )


                                longitude = ll.longitude.toString()
                                latitude = ll.latitude.toString()
                            }catch (e: Exception){

                            }

                            dbTask.insertTopo(
                                TAG,
                                pointname,
                                etpointCode,
                                taskid.toInt(),
                                eastvals.toDouble(),
                                north.toDouble(),
                                "0",
                                0.0,
                                0.0,
                                "",
                                "",
                                getlocale,
                                prjctid!!,
                                "",
                                latitude,
                                longitude,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "point"
                            )

                            // This path stores finalalti, the height from the latest GGA fix after
                            // antennadatacalculation.
                            dbTask.insertelementDetail(
                                pointname,
                                etpointCode,
                                TAG,
                                "Local grid coordinate",
                                north.toString(),
                                eastvals.toString(),
                                finalalti,
                                 getlocale,
                                prjctid.toString(),
                                "point"
                            )
                        }

                    } else {
                        // Creates the task for a code not yet in the project's title list, linked
                        // to parentpointCode and the earlier taskid lookup.
                        dbTask.inserttasktable(
                            etpointCode,
                            "",
                            "",
                            "",
                            prjctid!!,
                            "",
                            0,
                            parentpointCode,
                            "1",
                            taskid,
                            "Y"
                        )

                        // Read after the insert, so it is the id of the task just created, and it
                        // is the id stored with the point.
                        var new_task = dbTask.gettask_id(etpointCode)
                        var codetask = etpointCode + "," + parentpointCode + "," + new_task

                        // Same zone choice and writes as the existing-code branch, with new_task
                        // as the task id.
                        if(this::elementsModel.isInitialized) {
                            var latitude = ""
                            var longitude = ""
                            try {
                                var zonevalue = zone.toDouble().toDouble()

                                val ll = latLon2UTM.convertToLatLng(
                                    eastvals.toDouble(),
                                    north.toDouble(),
                                    zonevalue.toDouble().toInt(),
                                    false
                                )


                                longitude = ll.longitude.toString()
                                latitude = ll.latitude.toString()
                            }catch (e: Exception){

                            }
                            dbTask.insertTopo(
                                TAG,
                                pointname,
                                etpointCode,
                                new_task.toInt(),
                                eastvals.toDouble(),
                                north.toDouble(),
                                "0",
                                0.0,
                                0.0,
                                "",
                                "",
                                zone,
                                prjctid!!,
                                "",
                                latitude,
                                longitude,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "point"
                            )

                            dbTask.insertelementDetail(
                                pointname,
                                etpointCode,
                                TAG,
                                "Local grid coordinate",
                                north.toString(),
                                eastvals.toString(),
                                "0",
                                 zone,
                                prjctid.toString(),
                                "point"
                            )
                        }else{

                            var latitude = ""
                            var longitude = ""
                            try {
                                var zonevalue = getlocale.toDouble().toDouble()

                                val ll = latLon2UTM.convertToLatLng(
                                    eastvals.toDouble(),
                                    north.toDouble(),
                                    zonevalue.toDouble().toInt(),
                                    false
                                )


                                longitude = ll.longitude.toString()
                                latitude = ll.latitude.toString()
                            }catch (e: Exception){

                            }

                            dbTask.insertTopo(
                                TAG,
                                pointname,
                                etpointCode,
                                new_task.toInt(),
                                eastvals.toDouble(),
                                north.toDouble(),
                                "0",
                                0.0,
                                0.0,
                                "",
                                "",
                                getlocale,
                                prjctid!!,
                                "",
                                latitude,
                                longitude,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "point"
                            )

                            dbTask.insertelementDetail(
                                pointname,
                                etpointCode,
                                TAG,
                                "Local grid coordinate",
                                north.toString(),
                                eastvals.toString(),
                                finalalti,
                                 getlocale,
                                prjctid.toString(),
                                "point"
                            )
                        }
                    }

                    // Remembers the entered code through preferenceStore before the dialog closes.
                    preferenceStore?.setCodeName(etCodeName!!.text.toString().trim { it <= ' ' })
                    dialogBuilder.dismiss()
                    // The activity finishes after a save attempt; a short-code refusal keeps the dialog.
                    finish()
                } else {
                    Utils().setToast("Code must be atleast 3 char length", this)
                }

            }
        }
        // Closes only the naming dialog; intersection and the input fields stay as they were.
        no.setOnClickListener {
            dialogBuilder.dismiss()
        }


        // The custom view replaces the default content of the built dialog.
        dialogBuilder.setView(dialogView)

        // The window is fetched before show, but its attributes are changed after show; the
        // transparent drawable removes the default dialog background behind the custom view, and
        // DialogAnimation sets its window animations.
        val window = dialogBuilder.window
        dialogBuilder.show()

        window?.apply {
            attributes.windowAnimations = R.style.DialogAnimation
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }

}
