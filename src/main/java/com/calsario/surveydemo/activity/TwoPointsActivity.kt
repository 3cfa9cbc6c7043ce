/*
 * Lets the user set a start point and an end point, each from a saved element, typed in, or taken
 * from the current receiver position, and then shows the distance, height difference and northing
 * and easting differences between them. Serial bytes reach onSerialRead, then receive, then
 * displayData. displayData shows SIM status messages, collects "@@@@" packets and reassembles them
 * through dataparse and lastparse, and sends plain lines to normalparse. normalparse keeps latitu,
 * longti and height up to date from GGA sentences, and the two current-position buttons turn these
 * into UTM easting and northing.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityTwoPointsBinding
import com.calsario.surveydemo.model.ElementsModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * It binds SerialService in onCreate and attaches itself as the SerialListener of the shared
 * Utils.service in onStart, so bytes from the Bluetooth link arrive in onSerialRead.
 */
class TwoPointsActivity : AppCompatActivity(), ServiceConnection, SerialListener {
    lateinit var binding: ActivityTwoPointsBinding
    var projectName = ""
    var mDeviceAddress = ""
    lateinit var sharedPreferences: SharedPreferences
    /**
     * latitu and longti hold the raw latitude and longitude fields of the last parsed GGA
     * sentence. They stay empty until one arrives, and both current-position buttons refuse to
     * fill fields while either is empty.
     */
    var latitu = ""
    private var longti = ""
    lateinit var latLon2UTM: LatLon2UTM
    /**
     * The "SIM not inserted" snack is shown once per activity instance, while any other SIM status
     * text is shown each time it arrives.
     */
    var isAlertFirst = true
    /**
     * altitude holds GGA field 9 as text, and finalalti holds the value returned by
     * Utils().antennadatacalculation for the ellipsoidal height.
     */
    var altitude = ""
    var finalalti = ""
    /**
     * The request codes tell onActivityResult which group of fields, start or end, the picked
     * element should fill.
     */
    private val REQUEST_START_POINT = 1000
    private val REQUEST_END_POINT = 2000
    /**
     * height is the latest antenna-processed elevation, rounded to three decimals. It keeps its
     * previous value, 0.0 at first, whenever parsing of a sentence fails before it is set.
     */
    var height: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_two_points)
        Utils().setAppBar(supportActionBar!!, getString(R.string.two_points))
        latLon2UTM = LatLon2UTM(this)
        OnClickEvent()
        // Both stored values default to an empty string when the key is absent.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()
        mDeviceAddress = sharedPreferences.getString("device_address", "").toString()

        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
    }

    /**
     * The toolbar home arrow closes the screen, and true is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    private fun OnClickEvent() {
        // Both pickers open ElementActivity with isFromSite set. They differ only in isForLocal
        // and in the request code that routes the result.
        binding.iblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            intent.putExtra("isForLocal", false)
            startActivityForResult(intent, REQUEST_START_POINT)

        }
        binding.iblists.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            intent.putExtra("isForLocal", true)
            startActivityForResult(intent, REQUEST_END_POINT)
        }
        binding.ibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    // The code expects latlngcnvrsn to return two numbers joined by "_", and it
                    // passes both to degreeToUTM2. Index 0 of that result is shown as easting and
                    // index 1 as northing.
                    val utmVal = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val northEast =
                        latLon2UTM.degreeToUTM2(
                            utmVal.split("_")[0].toDouble(),
                            utmVal.split("_")[1].toDouble()
                        )
                    val easting = DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(northEast.get(0)).toDouble()
                    val northing = DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(northEast.get(1)).toDouble()
                    binding.easting.setText(easting.toString())
                    binding.northing.setText(northing.toString())
                    // Elevation comes from the stored height field rather than from this click, so
                    // it reflects the last GGA sentence that parsed fully.
                    binding.elevation.setText(height.toString())
                } else {
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }
        }
        // Same steps as the start-point button, but the result fills the end-point fields east,
        // north and elev.
        binding.ibCurrents.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    var utmVal = latLon2UTM.latlngcnvrsn(latitu, longti)
                    var northEast = latLon2UTM.degreeToUTM2(
                        utmVal.split("_")[0].toDouble(),
                        utmVal.split("_")[1].toDouble()
                    )
                    val east = DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(northEast.get(0)).toDouble()
                    val north = DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(northEast.get(1)).toDouble()

                    binding.east.setText(east.toString())
                    binding.north.setText(north.toString())
                    binding.elev.setText(height.toString())
                } else
                    Utils().setToast(getString(R.string.lat_lng_is_empty), this)
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }
        }
        binding.compute.setOnClickListener {
            // isValidation only checks that the eight fields are non-empty, starting with the
            // start point.
            if (isValidation()) {
                val easting = binding.easting.text.toString().trim()
                val northing = binding.northing.text.toString().trim()
                val elevation = binding.elevation.text.toString().trim()

                val east = binding.east.text.toString().trim()
                val north = binding.north.text.toString().trim()
                val elev = binding.elev.text.toString().trim()

                // The horizontal distance comes from calculateDistanceBetweenPoints with the start
                // and end easting and northing.
                var distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    easting.toDouble(), northing.toDouble(), east.toDouble(), north.toDouble()
                )
                // Each result is formatted with Utils.threeDecimalPlaces, parsed back, and shown
                // as an absolute value with " m". For example, elevations 105.2 and 100.05 give
                // 5.15 m.
                val convDistance = Utils.threeDecimalPlaces.format(distancee)
                binding.distance.setText((Math.abs(convDistance.toDouble())).toString() + " m")

                // This local height shadows the field of the same name, so computing does not
                // change the receiver height used by the current buttons.
                var height = elevation.toDouble() - elev.toDouble()
                val convheight = Utils.threeDecimalPlaces.format(height)
                binding.h.setText((Math.abs(convheight.toDouble())).toString() + " m")

                // x shows the northing difference and y shows the easting difference. Because both
                // are absolute values, the direction from start to end is not shown.
                var xdist = northing.toDouble() - north.toDouble()
                val conXdist = Utils.threeDecimalPlaces.format(xdist)
                binding.x.setText((Math.abs(conXdist.toDouble())).toString() + " m")

                var ydist = easting.toDouble() - east.toDouble()
                var conYdist = Utils.threeDecimalPlaces.format(ydist)
                binding.y.setText((Math.abs(conYdist.toDouble())).toString() + " m")


            }
        }
        // The map screen receives "TwoPoints" under isFrom.
        binding.amap.setOnClickListener {
            val intent = Intent(this, BitMapLayerActivity::class.java)
            intent.putExtra("isFrom", "TwoPoints")
            startActivity(intent)
        }


    }

    /**
     * The fields are checked in order: start name, northing, easting, elevation, then end name,
     * northing, easting, elevation. Only the first empty one gets a toast before false is
     * returned.
     */
    private fun isValidation(): Boolean {
        if (binding.etpName.text.toString().trim().isEmpty() ||
            binding.etpName.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_start_point_name), this)
            return false
        } else if (binding.northing.text.toString().trim().isEmpty() ||
            binding.northing.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_start_northing), this)
            return false
        } else if (binding.easting.text.toString().trim().isEmpty() ||
            binding.easting.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_start_easting), this)
            return false
        } else if (binding.elevation.text.toString().trim().isEmpty() ||
            binding.elevation.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_start_elevation), this)
            return false
        } else if (binding.etpointName.text.toString().trim().isEmpty() ||
            binding.etpointName.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_point_name), this)
            return false
        } else if (binding.north.text.toString().trim().isEmpty() ||
            binding.north.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_northing), this)
            return false
        } else if (binding.east.text.toString().trim().isEmpty() ||
            binding.east.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_easting), this)
            return false
        } else if (binding.elev.text.toString().trim().isEmpty() ||
            binding.elev.text.toString().trim().length == 0
        ) {
            Utils().setToast(getString(R.string.please_enter_elevation), this)
            return false
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Attaching happens on every start, so the listener is registered again whenever the
        // activity comes back to the foreground.
        if (Utils.service != null) Utils.service?.attach(this)

    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onSerialConnect() {

    }

    override fun onSerialConnectError(e: Exception?) {

    }

    override fun onSerialRead(data: ByteArray?) {
        receive(data!!)
    }

    /**
     * After a serial I/O error, a reconnect to mDeviceAddress is started on the UI thread.
     */
    override fun onSerialIoError(e: Exception?) {
        val deviceName = sharedPreferences.getString("device_name", "")
        if (deviceName != null) {
            runOnUiThread {
                connect()
            }
        }
    }

    /**
     * The connection state is marked Pending before a new SerialSocket is handed to the shared
     * service. An invalid stored address or a null service throws inside the try and ends up in
     * onSerialConnectError.
     */
    private fun connect() {
        try {

            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            val device = bluetoothAdapter.getRemoteDevice(mDeviceAddress)

            HomeActivity.connected = HomeActivity.Connected.Pending

            val socket = SerialSocket(this.applicationContext, device)

            Utils.service!!.connect(socket)


        } catch (e: Exception) {
            onSerialConnectError(e)
        }
    }

    /**
     * Packet reassembly state. pktno is the last packet number read, curpktNo is the last number
     * stored, totalnoofpkts is the announced total, and datalist holds stored packets until the
     * last one arrives.
     */
    var pktno = 0
    var curpktNo = 0
    var totalnoofpkts = 0
    var datalist = ArrayList<String>()
    var payloadfinal = ""

    /**
     * Raw bytes are saved through rawDataSave before decoding. They are decoded with the platform
     * default charset and passed through TextUtil.toCaretString, with the flag set when
     * Utils().newline is non-empty.
     */
    fun receive(data: ByteArray?) {
        data?.let {
            Utils().rawDataSave(data, this, projectName)
            val msg = String(data)
            val msgss = TextUtil.toCaretString(msg, (Utils().newline.isNotEmpty())).toString()
            displayData(msgss)


        }
    }

    private fun displayData(data: String?) {
        if (data != null) {
            // A status line such as "$$$$,02,<a>,SIM not inserted" has at least four comma fields,
            // and field 3 holds the text to show.
            if (data.contains("\$\$\$\$,02") && data.split(",").size > 3) {
                val tempsimval = data.split(",".toRegex()).toTypedArray()
                val simsst = tempsimval[3]

                if (simsst == "SIM not inserted") {
                    if (isAlertFirst) {
                        isAlertFirst = false
                        Utils().showSnackMsg(binding.llContainer, simsst, this)
                    }
                } else {
                    Utils().showSnackMsg(binding.llContainer, simsst, this)
                }
            }
            // Packets look like "@@@@,<number>,<size>,<total>,...". A packet with the same number
            // as the one before it is dropped as a repeat. When the number equals the total and is
            // positive, for example packet 3 of 3, the stored packets are parsed and the state is
            // reset.
            if (data.contains("@@@@")) {
                try {
                    pktno =
                        data.split(",").toTypedArray()[1].toInt()
                    totalnoofpkts =
                        data.split(",").toTypedArray()[3].toInt()
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!,this)
                }
            } else {
                // The data is split into lines, so each sentence reaches normalparse on its own.
                val somedata =
                    data.split(Regex("\\r?\\n")).toTypedArray()
                for (val3 in somedata) {
                    normalparse(val3)
                }
            }
        }
    }

    /**
     * Each packet's payload runs from the end of its header to five characters before its end. The
     * header "@@@@,1,7,3," is 11 characters, and a two- or three-digit size field moves the start
     * to 12 or 13. These offsets hold only when the packet number and the total are one digit
     * each.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var actualKey: String? = null
        var finalpayv: String? = null
        var totalnoofpkts = 0
        var pktno = 0
        for (`val` in dataval) {
            if (`val`.contains("@@@@")) {
                try {
                    val secLastVal = `val`.length - 5
                    pktno =
                        `val`.split(",").toTypedArray()[1].toInt()
                    /* Packet size */
                    val pktSizeVal =
                        `val`.split(",").toTypedArray()[2]
                    val pactsize = pktSizeVal.toInt()
                    if (pactsize > 0) {
                        val sizePkts = pktSizeVal.length
                        if (sizePkts == 1) {
                            actualKey = `val`.substring(11, secLastVal)
                        } else if (sizePkts == 2) {
                            actualKey = `val`.substring(12, secLastVal)
                        } else if (sizePkts == 3) {
                            actualKey = `val`.substring(13, secLastVal)
                        }
                        totalnoofpkts =
                            `val`.split(",").toTypedArray()[3].toInt()
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            System.out.println(finalpayv)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!,this)
                }
            }
            // Payload pieces are appended in the order the packets were stored. When the packet
            // whose number equals the total is reached, the joined text goes to lastparse and
            // payloadfinal is cleared for the next message.
            payloadfinal =
                if (payloadfinal.isNotEmpty()) payloadfinal + finalpayv else finalpayv.toString()
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                System.out.println(payloadfinal)
                payloadfinal = ""
            }
        }
    }

    /**
     * The reassembled payload is split on the delimiter string sp, and each piece goes to
     * normalparse. A GGA sentence is found wherever it sits inside a piece.
     */
    fun lastparse(`val`: String?) {
        if (`val` != null) {
            val sp = "\\r?\\n"
            val msdss = `val`.split(sp).toTypedArray()
            for (somedata in msdss) {
                normalparse(somedata)
            }
        }
    }

    /**
     * Any exception here is only printed. Because latitu and longti are set before the height
     * steps, a sentence with a usable position but a failing height updates the position and
     * leaves height unchanged.
     */
    fun normalparse(data: String) {
        try {
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {

                // Splitting on the tag leaves the sentence body in index 1. In it, field 2 is
                // latitude, 4 is longitude, 6 is fix quality, 9 is altitude and 11 is geoid
                // separation.
                var ValString = data.split("\$GNGGA").toTypedArray()

                // A GPGGA sentence does not contain "$GNGGA", so the first split gives one element
                // and the sentence is split again on "$GPGGA".
                if (ValString.size <= 1) {
                    ValString = data.split("\$GPGGA").toTypedArray()
                }
                val lati = ValString[1].split(",")[2]
                val longi = ValString[1].split(",")[4]
                val fix = ValString[1].split(",")[6]
                val geoid = ValString[1].split(",")[11]
                altitude = ValString[1].split(",")[9]
                latitu = lati
                longti = longi

                var ellipodal = ""

                // The ellipsoidal height is the altitude plus the geoid separation, for example
                // "100.5" and "-30.2" give 70.3. It stays empty when either field is blank.
                if (altitude.isNotEmpty() && geoid.isNotEmpty()) {
                    ellipodal = (altitude.toDouble() + geoid.toDouble()).toString()
                }

                finalalti = Utils().antennadatacalculation(ellipodal, this, false)

                var conAlti = DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(finalalti.toDouble()).toDouble()
                height = conAlti

                // Fix quality 4 is RTK fixed in NMEA GGA.
                if (fix.equals("4", ignoreCase = true)) {
                    latitu = lati
                    longti = longi
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // unbindService can throw if the activity is not bound, and the exception is ignored
            // so that super.onDestroy still runs.
            unbindService(this)
        } catch (ignored: java.lang.Exception) {

        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each ElementsModel text field is expected in "label:value" form, and the part after the
        // first colon is put into the field group chosen by the request code.
        if (requestCode == REQUEST_START_POINT && resultCode == Activity.RESULT_OK) {
            val startPoint: ElementsModel =
                data?.getSerializableExtra("elementsModel") as ElementsModel
            binding.etpName.setText(startPoint.name.split(":")[1])
            binding.easting.setText(startPoint.easting.split(":")[1])
            binding.northing.setText(startPoint.northing.split(":")[1])
            binding.elevation.setText(startPoint.elevation.split(":")[1])

        } else if (requestCode == REQUEST_END_POINT && resultCode == Activity.RESULT_OK) {
            var endPoint: ElementsModel =
                data?.getSerializableExtra("elementsModel") as ElementsModel

            binding.etpointName.setText(endPoint.name.split(":")[1])
            binding.east.setText(endPoint.easting.split(":")[1])
            binding.north.setText(endPoint.northing.split(":")[1])
            binding.elev.setText(endPoint.elevation.split(":")[1])
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
