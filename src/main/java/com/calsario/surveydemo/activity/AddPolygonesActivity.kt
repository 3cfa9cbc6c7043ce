/*
 * Lets the user enter a survey point (name, easting, northing, elevation) by hand, copy one picked
 * in ElementActivity, or fill one from the live GNSS position read over the Bluetooth serial
 * service, and returns it to the caller as a SiteModel result. Serial bytes flow receive →
 * displayData, which either splits plain text into lines or buffers "@@@@" packets until the last
 * one arrives, then dataparse and lastparse rebuild the payload. Every line ends in normalparse,
 * which keeps the latest GGA position and height in fields. The current-position button later
 * converts those fields to UTM; data arrives only after onStart attaches this activity to
 * Utils.service.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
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
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityAddPolygonesBinding
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.SiteModel
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AddPolygonesActivity : AppCompatActivity(), ServiceConnection, SerialListener {

    lateinit var binding: ActivityAddPolygonesBinding
    /**
     * Packet number of the last buffered "@@@@" packet; 0 means no packet is pending.
     */
    var curpktNo = 0
    /**
     * Ellipsoidal height after the antenna calculation, rounded to three decimals; the
     * current-position button copies it into the elevation field.
     */
    var height = 0.0
    lateinit var latLon2UTM: LatLon2UTM
    var pktno = 0
    lateinit var sharedPreferences: SharedPreferences
    var totalnoofpkts = 0
    var payloadfinal = ""
    /**
     * latitu and longti hold the raw latitude and longitude text from the most recent GGA
     * sentence; empty until one has been parsed.
     */
    var latitu = ""
    var longti = ""
    var altitude = ""
    var finalalti = ""
    /**
     * Makes sure the "SIM not inserted" message is shown only once per activity instance.
     */
    var isAlertFirst = true
    /**
     * Holds the received "@@@@" packets until the packet whose number equals the total arrives.
     */
    var datalist = arrayListOf<String>()
    var projectName = ""
    private val REQUEST_CODE = 1000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_polygones)
        Utils().setAppBar(supportActionBar!!, getString(R.string.add_polygones_points))
        OnClickEvent()
        latLon2UTM = LatLon2UTM(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Passed to rawDataSave so raw serial bytes are saved under the current project.
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()
    }

    fun OnClickEvent() {
        binding.iblist.setOnClickListener {
            val intent = Intent(this@AddPolygonesActivity, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            intent.putExtra("isForLocal", false)
            // The picked element comes back in onActivityResult under REQUEST_CODE.
            startActivityForResult(intent, REQUEST_CODE)
        }
        binding.save.setOnClickListener {
            if (isValidation()) {
                val pointName = binding.etpointName.text.toString().trim()
                val easting = binding.easting.text.toString().trim()
                val northing = binding.northing.text.toString().trim()
                val model = SiteModel(easting, northing, binding.elevation.text.toString().trim(), "", "", "", pointName)
                // The activity's own launching intent is reused as the result intent; the three
                // empty strings fill SiteModel slots this screen does not collect.
                setResult(Activity.RESULT_OK, intent.putExtra("Model", model as Serializable))
                finish()
            }
        }
        binding.ibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.length > 0 && longti.length > 0) {
                    // The next point name is the caller's point_count plus one, e.g. a count of 3
                    // gives "Pt4".
                    var count = intent.getIntExtra("point_count", 0)
                    count++
                    val latlong = latLon2UTM.latlngcnvrsn(latitu, longti)
                    // latlong holds "lat_lon" in degrees
                    val a2 = latLon2UTM.degreeToUTM2(latlong.split("_")[0].toDouble(),latlong.split("_")[1].toDouble())
                    val est = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(a2[0])
                    val eest = est.toDouble()
                    val nrd = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(a2[1])
                    val nnrd = nrd.toDouble()
                    binding.easting.setText(eest.toString())
                    binding.etpointName.setText("Pt" + count)
                    binding.northing.setText(nnrd.toString())
                    binding.elevation.setText(height.toString())
                } else {
                    Utils().setToast(
                        getString(R.string.lat_lng_is_empty),
                        this@AddPolygonesActivity
                    )
                }
            } else {
                Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            }
        }
        binding.amap.setOnClickListener {
            val intent = Intent(this@AddPolygonesActivity, BitMapLayerActivity::class.java)
            intent.putExtra("isFrom", "Polygon")
            startActivity(intent)
        }
    }

    /**
     * Checks northing, easting, elevation and then point name in that order and stops at the first
     * empty one, so only one toast is shown per tap.
     */
    fun isValidation(): Boolean {
        var isValid = true
        val northing: String = binding.northing.getText().toString().trim()
        if (northing.length == 0) {
            isValid = false
            Utils().setToast(getString(R.string.please_enter_start_northing), this)
        } else {
            val easting: String = binding.easting.getText().toString().trim()
            if (easting.length == 0) {
                isValid = false
                Utils().setToast(getString(R.string.please_enter_start_easting), this)
            } else {
                val elevation: String = binding.elevation.getText().toString().trim()
                if (elevation.length == 0) {
                    isValid = false
                    Utils().setToast(getString(R.string.please_enter_start_elevation), this)
                } else {
                    val pointName: String = binding.etpointName.getText().toString().trim()
                    if (pointName.length == 0) {
                        isValid = false
                        Utils().setToast(getString(R.string.please_enter_point_name), this)
                    }
                }
            }
        }
        return isValid
    }

    override fun onStart() {
        super.onStart()
        if (Utils.service != null)
            // Attaching routes the serial callbacks below to this activity; without it
            // onSerialRead is never called here.
            Utils.service?.attach(this)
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

    override fun onSerialIoError(e: Exception?) {

    }

    fun receive(data: ByteArray?) {
        if (data != null) {
            Utils().rawDataSave(data, this, projectName)
            val msg = String(data)
            // Control characters are rendered as caret text before the message is parsed.
            val msgss = TextUtil.toCaretString(msg, Utils().newline!!.length > 0).toString()
            displayData(msgss)
        }

    }

    private fun displayData(data: String?) {
        if (data != null) {
            // Status messages carry their text in the fourth comma field; a repeated "SIM not
            // inserted" is suppressed after the first time.
            if (data.contains("\$\$\$\$,02")) {
                val splitData = data.split(",")
                val msgs = splitData[3]
                if (msgs == "SIM not inserted") {
                    if (isAlertFirst) {
                        isAlertFirst = false;
                        Utils().showSnackMsg(binding.llContainer, msgs, this)
                    }
                } else {
                    Utils().showSnackMsg(binding.llContainer, msgs, this)
                }
            }

            if (data.contains("@@@@")) {
                try {
                    // Field 1 is the packet number and field 3 the total count; only the previous
                    // packet number is compared, so an immediately repeated packet is not buffered
                    // twice.
                    pktno = data.split(",")[1].toInt()
                    totalnoofpkts = data.split(",")[3].toInt()
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    // The batch is assembled once the last packet arrives, after which the buffer
                    // and counter reset for the next batch.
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

                // Plain text may hold several sentences, so each line is parsed separately.
                val somedata = data.split("\\r?\\n".toRegex()).toTypedArray()
                somedata.forEach { l1 -> normalparse(l1) }
            }

        }
    }

    fun dataparse(dataval: ArrayList<String>) {
        var finalpayv: String? = null
        var actualKey: String? = null
        var totalnoofpkts = 0
        var pktno = 0
        dataval.forEach { line ->
            if (line.contains("@@@@")) {
                try {
                    // The last five characters of each packet are left out of the payload.
                    val sLength = line.length - 5
                    pktno = line.split(",")[1].toInt()
                    val pactsize = line.split(",")[2].toInt()
                    if (pactsize > 0) {
                        // payload start depends on the digit count of the size field
                        when (line.split(",")[2].length) {
                            1 -> {
                                actualKey = line.substring(
                                    11, sLength
                                )
                            }
                            2 -> {
                                actualKey = line.substring(
                                    12, sLength
                                )
                            }
                            3 -> {
                                actualKey = line.substring(
                                    13, sLength
                                )
                            }
                        }
                        totalnoofpkts = line.split(",")[3].toInt()
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            println(finalpayv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }

            }
            // payloadfinal is a field, so payloads build up across packets; if a line fails to
            // parse, the previous finalpayv is appended again.
            payloadfinal += finalpayv
            if (pktno == totalnoofpkts && pktno > 0) {
                // The joined payload is parsed line by line and then cleared so the next batch
                // starts empty.
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = ""
            }
        }
    }

    fun lastparse(value: String?) {
        if (value != null) {
            val somedata = value.split("\\r?\\n".toRegex()).toTypedArray()
            somedata.forEach { l1 -> normalparse(l1) }
        }
    }

    fun normalparse(data: String) {
        if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {
            try {
                // Splitting on the sentence tag leaves a part that starts with a comma, so index 2
                // is latitude, 4 longitude, 6 fix quality, 9 altitude and 11 geoid separation, as
                // in a GGA sentence.
                var splitData = data.split("\\\$GNGGA".toRegex()).toTypedArray()
                if (splitData.size > 1) {
                } else {
                    splitData = data.split("\\\$GPGGA".toRegex()).toTypedArray()
                }
                val lati = splitData[1].split(",")[2]
                val longi = splitData[1].split(",")[4]
                val fix = splitData[1].split(",")[6]
                val geoidHeight: String = splitData[1].split(",")[11]
                altitude = splitData[1].split(",")[9]
                latitu = lati
                longti = longi
                var ellipsoidalHeight = ""
                if (altitude.length > 0 && geoidHeight.length > 0) {
                    // Ellipsoidal height is altitude plus geoid separation, e.g. 45.2 + 30.1 gives
                    // about 75.3; if either is empty the height stays empty.
                    val d = altitude.toDouble() + geoidHeight.toDouble()
                    ellipsoidalHeight = d.toString()
                }
                finalalti = Utils().antennadatacalculation(ellipsoidalHeight, this, false)
                // The antenna-corrected height is rounded to three decimals; any parse failure is
                // caught below and leaves the earlier values in place.
                val nums1 = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(finalalti.toDouble())
                height = nums1.toDouble()
                if (fix.equals("4", ignoreCase = true)) {
                    latitu = lati
                    longti = longi
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        try {
            // unbindService throws when this activity was never bound, so the exception is ignored
            // and destruction continues.
            unbindService(this)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Each element field is stored as text with a prefix before a colon; the part after
            // the first colon is copied into the form.
            val elements = data?.getSerializableExtra("elementsModel") as ElementsModel
            binding.etpointName.setText(elements.name.split(":")[1])
            binding.easting.setText(elements.easting.split(":")[1])
            binding.northing.setText(elements.northing.split(":")[1])
            binding.elevation.setText(elements.elevation.split(":")[1])
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every item is reported as handled; only the home button closes the screen.
        return true
    }
}
