/*
 * Lets the user enter one site calibration pair, a grid point (easting, northing and elevation, or
 * B/L/H) and a local point (east, north and elev) under a point name, and on save appends a
 * SiteModel to SiteCalibration.siteList. The activity binds to SerialService, and in onStart it
 * attaches itself as the serial listener. Incoming bytes are saved raw, turned into text, and then
 * either reassembled from "@@@@" packets or split into lines. GGA sentences refresh latitu, longti
 * and height. The mode radio group and the current-position button copy those last values into the
 * grid fields. Points picked in ElementActivity come back through the companion fields and are
 * read in onResume.
 */
package com.calsario.surveydemo.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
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
import com.calsario.surveydemo.databinding.ActivityAddSiteCalibrationBinding
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.SiteModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Both connection interfaces are implemented, but the ServiceConnection and connect callbacks are
 * empty. Only onSerialRead and onSerialIoError do any work.
 */
class AddSiteCalibration : AppCompatActivity(),ServiceConnection,
    SerialListener {
    lateinit var binding: ActivityAddSiteCalibrationBinding
    private val newline = "\r\n"
    lateinit var sharedPreferences: SharedPreferences
    var isAlertFirst = true
    /**
     * Packet reassembly state shared by displayData and dataparse: the number and total of the
     * latest "@@@@" packet, the last stored packet number, and the packets kept so far.
     */
    var pktno: Int = 0
    var totalnoofpkts: Int = 0
    var curpktNo: Int = 0
    var datalist = ArrayList<String>()
    /**
     * Holds the payloads of a multi-packet message across the loop in dataparse until the final
     * packet arrives. It is set back to null after parsing.
     */
    var payloadfinal : String? = null
    /**
     * Latest raw GGA latitude and longitude fields, as NMEA text rather than decimal degrees.
     * Empty until the first GGA sentence is parsed.
     */
    var latitu :String = ""
    var longti :String = ""
    var altitude = ""
    var finalalti = ""
    var projectName =""
    /**
     * Antenna-corrected ellipsoidal height, rounded to three decimals in normalparse.
     */
    var height = 0.00
    /**
     * True when the grid fields show B/L/H (latitude, longitude, height) instead of N/E/Z. It
     * chooses whether the current-position button converts to UTM.
     */
    var isBLH = false
    /**
     * Shared picks that onResume reads: elementsModel fills the name and grid fields, and
     * localPoints fills the local fields.
     */
    companion object{
        var elementsModel : ElementsModel? = null
        var localPoints : ElementsModel? = null
    }
    lateinit var mPlayer: MediaPlayer

    lateinit var latLon2UTM: LatLon2UTM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_site_calibration)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")));
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        val s = SpannableString(getString(R.string.add_site_calibration))
        // Colours the whole title black. The span covers index 0 to the string's length.
        s.setSpan(ForegroundColorSpan(Color.BLACK), 0, s.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        supportActionBar!!.setTitle(s);

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The project name is passed to every raw data save in receive.
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()
        latLon2UTM = LatLon2UTM(this)

        // Clears picks left over from an earlier screen, so a new calibration starts empty.
        elementsModel = null
        localPoints = null
        binding.save.setOnClickListener {
            // All seven values are stored as trimmed text, not parsed numbers. Invalid numeric
            // input is therefore not rejected here.
            if (isValidation()) {
                val easting = binding.easting.text.toString().trim()
                val northing = binding.northing.text.toString().trim()
                val elevation = binding.elevation.text.toString().trim()
                val east = binding.east.text.toString().trim()
                val north = binding.north.text.toString().trim()
                val elev = binding.elev.text.toString().trim()
                val pointName = binding.etpointName.text.toString().trim()
                val siteCalibration =
                    SiteModel(easting, northing, elevation, east, north, elev, pointName)
                SiteCalibration.siteList.add(siteCalibration)
                finish()
            }
        }
        // Switching mode only rewrites the grid fields while no element has been picked
        // (elementsModel is null), so a chosen point's values are not overwritten.
        binding.rgchoose.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.rbNeZ && elementsModel == null) {
                binding.tvN.text = "N"
                binding.tvE.text = "E"
                binding.tvZ.text = "Z"
                isBLH = false
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    // The converted coordinates come back as one string with an underscore between
                    // its two numbers. These are parsed to doubles and passed to degreeToUTM2,
                    // whose index 0 and 1 fill easting and northing.
                    val latlingval = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val easting = latLon2UTM.degreeToUTM2(
                        latlingval.split("_")[0].toDouble(),
                        latlingval.split("_")[1].toDouble()
                    )
                    val df = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                    val easting1 = df.format(easting[0]).toDouble()
                    val northing = df.format(easting[1]).toDouble()
                    binding.easting.setText(easting1.toString())
                    binding.northing.setText(northing.toString())
                    binding.elevation.setText(height.toString())
                }
            } else if (i == R.id.rbBLH && elementsModel == null){
                binding.tvN.text = "B"
                binding.tvE.text = "L"
                binding.tvZ.text = "H"
                isBLH = true
                if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                    binding.easting.setText(latitu)
                    binding.northing.setText(longti)
                    binding.elevation.setText(height.toString())
                }
            }


        }
        // Fills the grid fields from the last GGA fix. It needs both Bluetooth to be flagged as
        // connected and a non-empty latitude and longitude, and shows a toast otherwise.
        binding.ibCurrent.setOnClickListener {

            if (Utils.isBTConnected){
                if (latitu.isNotEmpty()&&longti.isNotEmpty()){
                    if (isBLH ){
                        binding.easting.setText(latitu)
                        binding.northing.setText(longti)
                        binding.elevation.setText(height.toString())
                    }else {
                        val latlingval = latLon2UTM.latlngcnvrsn(latitu, longti)
                        val easting = latLon2UTM.degreeToUTM2(
                            latlingval.split("_")[0].toDouble(),
                            latlingval.split("_")[1].toDouble()
                        )
                        val df = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                        val easting1 = df.format(easting[0]).toDouble()
                        val northing = df.format(easting[1]).toDouble()
                        binding.easting.setText(easting1.toString())
                        binding.northing.setText(northing.toString())
                        binding.elevation.setText(height.toString())
                    }


                }else{
                    Utils().setToast(getString(R.string.lat_lng_is_empty),this)
                }
            }else{
                Utils().setToast(getString(R.string.bluetooth_is_not_connected),this)
            }

        }
        // Both list buttons open ElementActivity flagged as coming from site calibration.
        // isForLocal says which set of fields the pick is meant for.
        binding.iblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            intent.putExtra("isForLocal", false)
            startActivity(intent)
        }
        binding.iblocallist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            intent.putExtra("isForLocal", true)
            startActivity(intent)
        }
        // BIND_AUTO_CREATE starts the service if needed. The data itself reaches this activity
        // through the listener attached in onStart, not through onServiceConnected.
        val intent = Intent(this,  SerialService::class.java)
        bindService(intent, this, BIND_AUTO_CREATE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId== android.R.id.home) {
            finish()
        }
        return true
    }
    /**
     * Checks the fields in a fixed order and reports only the first empty one. The grid and local
     * fields of each axis share the same message.
     */
    fun isValidation(): Boolean {
        if (binding.etpointName.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_point_name),this)
            return false
        } else if (binding.easting.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_easting),this)
            return false
        }
        else if (binding.east.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_easting),this)
            return false
        }else if (binding.northing.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_northing),this)
            return false
        }else if (binding.north.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_northing),this)
            return false
        }else if (binding.elevation.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_elevation),this)
            return false
        }else if (binding.elev.text.toString().trim().isEmpty()) {
            Utils().setToast(getString(R.string.please_enter_elevation),this)
            return false
        }
        return true
    }
    override fun onStart() {
        super.onStart()
        // Attaching is skipped when no service instance exists yet, and then no serial data
        // reaches this screen.
        if (Utils.service != null) {
            Utils.service?.attach(this)
        }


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

        receive(data!!)

    }

    /**
     * On an I/O error, the saved device name and address are blanked, so the device is not treated
     * as remembered. The home screen is then reset and both connection flags are cleared.
     */
    override fun onSerialIoError(e: java.lang.Exception?) {
        val editor = sharedPreferences.edit()
        editor.putString("device_name","")
        editor.putString("device_address","")
        editor.apply()

        disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false


    }

    /**
     * Resets the static status views in HomeActivity to "N/A", hidden or disconnected, tells the
     * service to disconnect, and plays the disconnect sound. A new MediaPlayer is created on each
     * call.
     */
    private fun disconnect() {
        HomeActivity.sattxt.text="N/A"
        HomeActivity.bttxt.text="N/A"
        HomeActivity.stsssstxt.text="N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False

        Utils.service?.disconnect()

        mPlayer = MediaPlayer.create(this, R.raw.btdiscnctd)
        mPlayer.start()
    }

    /**
     * Raw bytes are saved before any conversion. The text is passed through TextUtil.toCaretString
     * with the newline flag true, because newline is not empty.
     */
    fun receive(data: ByteArray?) {
        if (data != null) {
            Utils().rawDataSave(data, this,projectName)
            var str = String(data)
            val msgs = TextUtil.toCaretString(
                str,
                newline.length != 0
            ).toString()
            displayData(msgs)
        }
    }

    private fun displayData(data: String?) {
        if (data!=null){
            // Status messages tagged "$$$$,02" need at least four comma fields, and field 3 is
            // shown as a snackbar. "SIM not inserted" is shown only once per activity instance,
            // through isAlertFirst; other texts are shown every time.
            if (data.contains("$$$$,02") && data.split(",").size > 3) {
                val simValArray = data.split(",")
                var simVal: String = ""
                simVal = simValArray[3]
                if (simVal == "SIM not inserted") {
                    if (isAlertFirst) {
                        isAlertFirst = false
                        Utils().showSnackMsg(binding.llContainer, simVal, this)
                    }
                } else {
                    Utils().showSnackMsg(binding.llContainer, simVal, this)
                }

            }
            // Packet fields 1 and 3 are the packet number and the total. A packet is kept only if
            // its number differs from the last kept one, so a repeated packet is dropped. For
            // 3-packet messages, receiving packets 1, 2 and 3 triggers dataparse on the third,
            // then resets the state.
            if (data.contains("@@@@")) {
                try {
                    pktno = data.split(",")[1].toInt()
                    totalnoofpkts = data.split(",")[3].toInt()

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
                // The data is split into lines, with or without a carriage return.
                val somedata = data.split(Regex("\\r?\\n")).toTypedArray()
                // Each line is checked for a GGA sentence by itself.
                somedata.forEach { s -> normalparse(s) }
            }
        }
    }

    /**
     * Extracts each packet's payload, joins them in order into payloadfinal, and parses the result
     * when the packet whose number equals the total is reached. The payload runs from the end of
     * the header to five characters before the end. The header length depends on how many digits
     * the size field has: "@@@@,1,8,3," is 11 characters, so a one-digit size starts at 11. This
     * assumes single-digit packet numbers and totals.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var pktno = 0
        var totalnoofpkts = 0
        var data: String? = null
        var pay: String? = null
        for (i in 0..dataval.size - 1) {
            val pktData  = dataval[i]
            if (pktData.contains("@@@@")) {
                try {

                    val secondLast = pktData.length - 5
                    pktno = pktData.split(",")[1].toInt()
                    val packetsize = pktData.split(",")[2]
                    val pactsize = packetsize.toInt()
                    if (pactsize > 0) {
                        data = when (packetsize.length) {
                            1 -> {
                                pktData.substring(11, secondLast) //for one digit
                            }
                            2 -> {
                                pktData.substring(12, secondLast) //for two digits
                            }
                            3 -> {
                                pktData.substring(13, secondLast) //for three digits
                            }
                            else -> {
                                // For a size field of four or more digits, the payload from the
                                // previous packet is kept.
                                data
                            }
                        }

                        try {
                            totalnoofpkts = pktData.split(",")[3].toInt()
                            // A payload is accepted only when its packet number does not exceed
                            // the total.
                            if (pktno <= totalnoofpkts) {
                                pay = data
                                println(pay)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Utils().setToast(e.message!!,this)
                        }

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!,this)
                }
            }
            if (payloadfinal != null) {
                payloadfinal += pay
            } else {
                payloadfinal = pay
            }
            // Ends the message only at the last packet, then clears the buffer for the next one.
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = null
            }
        }
    }

    /**
     * Splits the joined payload into lines, with or without a carriage return, and sends each line
     * to normalparse.
     */
    fun lastparse(value: String?) {
        if (value != null) {
            val somedata = value.split(Regex("\\r?\\n")).toTypedArray()

            somedata.forEach { s -> normalparse(s) }
        }
    }
    /**
     * Parses GNGGA or GPGGA sentences. After splitting on the tag, the text starts with a comma,
     * so index 0 is empty and the GGA fields follow: 2 latitude, 4 longitude, 6 fix quality, 9
     * altitude, 11 geoid separation.
     */
    fun normalparse(data: String) {

        if (data.contains("${"$"}GNGGA") || data.contains("${"$"}GPGGA")) {
            try {
                var splitValue = data.split("${"$"}GNGGA")
                if (splitValue.size <= 1) {
                    splitValue = data.split("${"$"}GPGGA")
                }
                val mainValArray = splitValue[1].split(",")
                val lati = mainValArray[2]
                val longi = mainValArray[4]
                val fix = mainValArray[6]
                val undulation = mainValArray[11]
                altitude = mainValArray[9]

                latitu = lati
                longti = longi
                var ellipsold=""
                // Ellipsoidal height is the altitude plus the separation: for example, 100.5 +
                // -20.2 gives 80.3. If either field is empty, an empty string is passed on.
                if (altitude.isNotEmpty() && undulation.isNotEmpty()) {
                    ellipsold = (altitude.toDouble() + undulation.toDouble()).toString()
                }
                finalalti =
                    Utils().antennadatacalculation(ellipsold, this, false)

                val df = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                // If finalalti does not parse as a number, the exception is caught and height
                // keeps its previous value, even though latitu and longti were already updated.
                height = df.format(finalalti.toDouble()).toDouble()
                if (fix.equals("4", ignoreCase = true)) {
                    latitu = lati
                    longti = longi
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Picked values arrive as "label:value" text, and the part after the first colon is used. The
     * element pick fills the name and grid fields, and the local pick fills the local fields.
     */
    override fun onResume() {
        super.onResume()
        elementsModel?.let {
            binding.etpointName.setText(it.name?.split(":")?.get(1))
            binding.easting.setText(it.easting?.split(":")?.get(1))
            binding.northing.setText(it.northing?.split(":")?.get(1))
            binding.elevation.setText(it.elevation?.split(":")?.get(1))
        }
        localPoints?.let {
            binding.east.setText(it.easting?.split(":")?.get(1))
            binding.north.setText(it.northing?.split(":")?.get(1))
            binding.elev.setText(it.elevation?.split(":")?.get(1))
        }
    }

    /**
     * Unbinding errors, such as when the service is not bound, are ignored so that super.onDestroy
     * still runs.
     */
    override fun onDestroy() {
        try {
            unbindService(this)
        }catch (ignored: Exception){

        }

        super.onDestroy()
    }
}
