/*
 * Computes a surveyed offset point from two reference points A and B, a station distance measured
 * along the line from A to B, and a perpendicular offset, then saves the result as a point in the
 * current project's database. Points A and B can be typed in, picked from ElementActivity, or
 * filled from the live GNSS position. That position arrives as bytes from the bound SerialService
 * and passes through receive, then displayData, then dataparse and lastparse for framed packets,
 * and ends in normalparse, which keeps latitu, longti, finalalti and getlocale current. Compute
 * checks the fields, runs findAngle and asks for confirmation; addPointName then writes task, topo
 * and element rows through dbTask. Connection state is held in static Utils fields, which other
 * screens also read and write.
 */
package com.calsario.surveydemo.activity

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityOffsetPointsBinding
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.model.ElementsModel
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * The activity serves as its own ServiceConnection and SerialListener. onCreate binds it to
 * SerialService, onStart attaches it to the shared Utils.service, and from then on serial bytes
 * and connection events arrive through the SerialListener callbacks on this instance.
 */
class OffsetPointActivity : AppCompatActivity(), ServiceConnection, SerialListener {
    /**
     * variable decleration
     */
    lateinit var binding: ActivityOffsetPointsBinding

    /**
     * Reloaded from preferences on every onResume, before connect reads it, so a device chosen on
     * another screen is used the next time this screen resumes.
     */
    var mDeviceAddress: String? = null
    /**
     * Makes displayData read the dgps_device_id preference only once, on the first "Connected"
     * message.
     */
    var deviceinfo = false
    /**
     * Chooses the device-specific command list in onBleConnected. It stays 0 when the preference
     * is empty.
     */
    var dgps_id = 0

    /**
     * Set from the project name each time addPointName opens, and passed to every database write.
     */
    var prjctid = 0
    /**
     * Packet total taken from the fourth comma field of the latest "@@@@" line. displayData
     * compares it with pktno to detect the last packet of a frame.
     */
    var totalnoofpkts = 0
    /**
     * Number of the last packet added to datalist. A repeat of the same number is skipped, and the
     * value resets to 0 once a frame is complete.
     */
    var curpktNo = 0
    var pktno: Int = 0
    /**
     * Altitude after the antenna calculation, rounded to three decimals by normalparse.
     */
    var height: Double = 0.toDouble()
    /**
     * Becomes true when the device reports "Bluetooth Connected Successfully". The delayed
     * handshake in onSerialConnect is then not written.
     */
    var isBtConnectedSuccessfully = false
    var preferenceStore: PreferenceStore? = null
    lateinit var latLon2UTM: LatLon2UTM
    lateinit var sharedPreferences: SharedPreferences
    var projectName = ""
    var device_id = 0

    /**
     * Carriage return plus line feed, appended to every command written to the device.
     */
    private val newline = "\r\n"

    /**
     * These request codes let onActivityResult tell whether a picked element fills point A or
     * point B.
     */
    private val REQUEST_POINT_A = 1000;
    private val REQUEST_POINT_B = 2000;
    /**
     * Assigned only when point A is picked from the list. addPointName checks isInitialized before
     * it uses the element's zone.
     */
    lateinit var elementsModel: ElementsModel
    /**
     * Makes the "SIM not inserted" snackbar appear only once per activity instance. Every other
     * status message is shown each time it arrives.
     */
    var isAlertFirst = true
    var mPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is activity_offset_points, so the generic binding returned here can be cast
        // to its generated binding class.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_offset_points
        ) as ActivityOffsetPointsBinding

        // setting appBar
        Utils().setAppBar(
            supportActionBar!!,
            resources.getString(R.string.offset_point_calculations)
        )
        latLon2UTM = LatLon2UTM(this)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The project name selects the raw-data file in receive and the project id in
        // addPointName. It is an empty string when no project has been saved.
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()
        // BIND_AUTO_CREATE starts the service if it is not already running. onDestroy undoes this
        // binding.
        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
        // Station and offset accept signed decimals. A negative offset puts the point on the other
        // side of the line, as the formula in findAngle shows.
        binding.etstation.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        binding.etoffset.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        preferenceStore = PreferenceStore(this)
        // Both list buttons open the same picker. Only the request code differs, and it decides
        // which pair of fields onActivityResult fills.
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
        // Copies the latest GNSS fix into point A as projected coordinates. This only works after
        // normalparse has parsed at least one GGA sentence.
        binding.aibCurrent.setOnClickListener {
            // get the location from bluetooth
            if (Utils.isBTConnected) {
                // latitu and longti stay empty until the first GGA sentence has been parsed, so
                // this check also catches a device that is connected but has not yet sent a fix.
                if (latitu.length > (0) && longti.length > 0) {
                    // latlngcnvrsn returns latitude and longitude joined by "_". The two halves
                    // are passed to degreeToUTM2, whose first element goes into the easting field
                    // and whose second goes into the northing field.
                    val coordinates = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val nrthEstng =
                        latLon2UTM.degreeToUTM2(
                            coordinates.split("_")[0].toDouble(),
                            coordinates.split("_")[1].toDouble()
                        )
                    val easting = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(nrthEstng[0]).toDouble()
                    val northing = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(nrthEstng[1]).toDouble()
                    binding.aeasting.setText(easting.toString())
                    binding.anorthing.setText(northing.toString())
                } else {
                    Utils().setToast(resources.getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(resources.getString(R.string.bluetooth_is_not_connected), this)
                startActivity(Intent(this, Communication::class.java))
            }
        }

        // Both map buttons open the same map screen, tagged with "Offset Point" as its source.
        // Nothing is returned to this activity.
        binding.amap.setOnClickListener {
            val intent = Intent(this, BitMapLayerActivity::class.java)
            intent.putExtra("isFrom","Offset Point")
            startActivity(intent)
        }

        binding.bMap.setOnClickListener {
            val intent = Intent(this, BitMapLayerActivity::class.java)
            intent.putExtra("isFrom","Offset Point")
            startActivity(intent)
        }
        // Same as the point A handler, but the converted position is written into the point B
        // fields.
        binding.bibCurrent.setOnClickListener {
            if (Utils.isBTConnected) {
                if (latitu.length > (0) && longti.length > 0) {
                    val coordinates = latLon2UTM.latlngcnvrsn(latitu, longti)
                    val nrthEstng =
                        latLon2UTM.degreeToUTM2(
                            coordinates.split("_")[0].toDouble(),
                            coordinates.split("_")[1].toDouble()
                        )
                    val easting = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(nrthEstng[0]).toDouble()
                    val northing = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(nrthEstng[1]).toDouble()
                    binding.beast.setText(easting.toString())
                    binding.bnorth.setText(northing.toString())
                } else {
                    Utils().setToast(resources.getString(R.string.lat_lng_is_empty), this)
                }
            } else {
                Utils().setToast(resources.getString(R.string.bluetooth_is_not_connected), this)
                startActivity(Intent(this, Communication::class.java))
            }
        }

        binding.compute.setOnClickListener {
            if (isValidationn()) {
                // The inputs are stored as trimmed strings. JSONObject.getDouble parses them in
                // findAngle, and text that is not a number makes findAngle return an empty string.
                val obj = JSONObject()
                obj.put("Fx1", binding.aeasting.text.toString().trim())
                obj.put("Fy1", binding.anorthing.text.toString().trim())
                obj.put("Vx2", binding.beast.text.toString().trim())
                obj.put("Vy2", binding.bnorth.text.toString().trim())
                obj.put("L1", binding.etstation.text.toString().trim())
                obj.put("L2", binding.etoffset.text.toString().trim())

                // The result is kept in a field because addPointName reads it again when the point
                // is saved.
                findangle = findAngle(obj)
                if (findangle.isEmpty()) {
                    Utils().setToast("Please enter valid numbers", this)
                    return@setOnClickListener
                }

                // findangle holds "x,y", so the first field is shown as x and the second as y.
                val info = "Prompt \n \n x=" + findangle.split(",")[0] + "\n y=" + findangle.split(",")[1]

                val myDialog = AlertDialog.newInstance(
                    this,
                    "$info \n \n Are you sure You want to save this Point."
                )
                myDialog.setListner(object : AlertDialog.OnListener {
                    override fun accept() {
                        // Accepting does not save the point yet. It opens the naming dialog, and
                        // the save happens from that dialog's yes button.
                        addPointName()
                    }

                    override fun decline() {
                        myDialog.dismiss()
                    }
                })
                myDialog.show(supportFragmentManager, "Hello Testing")
            }
        }
    }

    /**
     * angle of the line from the start point to the end point, normalised to 0..360 degrees
     */
    fun getAngleIn360(
        eastingStartPt: Double,
        northingStartPt: Double,
        estingEndPt: Double,
        northingEndPt: Double
    ): Double {
        // Returns the direction from the start point to the end point. atan2 measures it
        // counter-clockwise from the easting axis, and the result is then moved into the range 0
        // up to 360.
        System.err.println(
            "var fix - " + eastingStartPt + " - " + northingStartPt + " - " + estingEndPt + " - " + northingEndPt
        )
        var angle = 0.0
        try {

            angle = Math.toDegrees(
                atan2(
                    (northingEndPt - northingStartPt),
                    (estingEndPt - eastingStartPt)
                )
            );

            Log.d(TAG, "getAngleIn360: " + angle)

            // Adds whole turns to bring the angle into range. For -30, ceil(30/360) is 1, so the
            // result is -30 + 360 = 330. For 30, ceil(-0.083) is 0, so the angle stays 30. For
            // -180, ceil(0.5) is 1, giving 180.
            angle += ceil(-angle / 360) * 360;
        } catch (e: Exception) {
            println("Model.WebServiceModel.getAngleIn360()- $e")
        }

        return angle
    }

    var TAG = "Cogo Point"

    /**
     * Holds "x,y" after a successful compute, and is empty when the input could not be parsed.
     */
    var findangle = ""

    /**
     * we are calculating X and Y
     */
    fun findAngle(obj: JSONObject): String {
        // Takes the direction from A to B and moves from A along that direction by the station
        // distance (L1), then sideways by the offset (L2). A positive L2 moves to the right of the
        // direction of travel.
        var x = 0.0
        var y = 0.0
        var finalAngle = ""
        try {
            val angle = getAngleIn360(
                obj.getDouble("Fx1"),
                obj.getDouble("Fy1"),
                obj.getDouble("Vx2"),
                obj.getDouble("Vy2")
            )
            System.err.println("angle ------------ $angle")
            var finalDbl = angle
            if (finalDbl < 0) {
                finalDbl = 360 - finalDbl
            }
            Log.d(TAG, "findAngle: " + finalDbl)

            // Example: with A at (100,200) and B at (100,300), the angle is 90, so cos is 0 and
            // sin is 1. With L1 = 10 and L2 = 5, x = 100 + 0 + 5 = 105 and y = 200 - 0 + 10 = 210.
            x = obj.getDouble("Fx1") + (obj.getDouble("L1") * cos(Math.toRadians(finalDbl))) +
                    (obj.getDouble("L2") * sin(Math.toRadians(finalDbl)))
            y = obj.getDouble("Fy1") - (obj.getDouble("L2") * cos(Math.toRadians(finalDbl))) +
                    (obj.getDouble("L1") * sin(Math.toRadians(finalDbl)))

            // Returned as "x,y". Callers split it on the comma and take index 0 as x and index 1
            // as y.
            finalAngle = x.toString() + "," + y.toString()
        } catch (e: Exception) {
            // When parsing fails, the exception is caught here and the function returns an empty
            // string.
            println("Controller.webservices.saveFileToLocal()")
        }
        return finalAngle
    }

    /**
     * checks that every input field is filled
     */
    fun isValidationn(): Boolean {
        // Only the first empty field, in screen order, gets a toast. The check is for blank text
        // only, and numeric parsing is left to findAngle.
        var valid: Boolean = true
        if (binding.aeasting.text.toString().trim().length == 0) {
            Utils().setToast("Please enter Easting of Point A ", this)
            valid = false
        } else if (binding.anorthing.text.toString().trim().length == 0) {
            Utils().setToast("Please enter Northing of Point A ", this)
            valid = false
        } else if (binding.beast.text.toString().trim().length == 0) {
            Utils().setToast("Please enter Easting of Point B", this)
            valid = false
        } else if (binding.bnorth.text.toString().trim().length == 0) {
            Utils().setToast("Please enter Northing of Point B", this)
            valid = false
        } else if (binding.etstation.text.toString().trim().length == 0) {
            Utils().setToast("Please enter station", this)
            valid = false
        } else if (binding.etoffset.text.toString().trim().length == 0) {
            Utils().setToast("Please enter offset", this)
            valid = false
        }
        return valid
    }

    override fun onStart() {
        super.onStart()
        // Re-attaches this listener to the shared service each time the screen becomes visible, so
        // serial callbacks reach this screen.
        if (Utils.service != null) Utils.service?.attach(this)
    }

    override fun onResume() {
        super.onResume()
        mDeviceAddress = sharedPreferences.getString("device_address", "")
        // Reconnects to the saved device only when the service exists and no link is active.
        if (Utils.service != null && !Utils.isBTConnected) {
            runOnUiThread {
                connect()
            }
        }
    }

    //  function for connecting to the saved bluetooth device
    private fun connect() {
        try {
            // getRemoteDevice throws on a malformed or empty address. That exception is sent to
            // onSerialConnectError like any other connection failure.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val device = bluetoothAdapter.getRemoteDevice(mDeviceAddress)
            // Marks the shared connection state as pending until onSerialConnect or an error
            // callback follows.
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(this.applicationContext, device)
            Utils.service!!.connect(socket)
        } catch (e: java.lang.Exception) {
            onSerialConnectError(e)
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Clears the shared service so the other screens stop writing to it.
        Utils.service = null
    }

    /*
    * Disconnect
    */
    private fun disconnect() {
        // Closes the serial link and clears both shared connection flags. The next onResume will
        // then try to connect again.
        Utils.service!!.disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false

    }

    /*
     * Serial + UI
     */
    override fun onSerialConnect() {
        // isBluetoothConnected is used here as a one-shot flag. The connect sound plays once, and
        // the flag is then cleared.
        if (Utils.isBluetoothConnected) {
            Utils.isBluetoothConnected = false
            MediaPlayer.create(this, R.raw.btconnected).start()
        }
        Utils.isBTConnected = true
        // After one second, writes a "Connected." handshake, unless the device has already
        // reported "Bluetooth Connected Successfully" by then.
        val handler = Handler()
        handler.postDelayed({
            if (!isBtConnectedSuccessfully) {
                val msgs = "Connected.$newline".toByteArray()

                try {
                    Utils.service!!.write(msgs)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }, 1000)
    }

    override fun onSerialConnectError(e: Exception?) {
        // When the error message contains "gatt status 133" and no link is up, the connection is
        // tried again. Any other error, or one that happens while already connected, disconnects
        // instead.
        Log.d("rangeError=", e!!.message!!)
        if (e.message!!.contains("gatt status 133") && !Utils.isBTConnected)
            runOnUiThread { connect() }
        else disconnect()
    }

    override fun onSerialRead(data: ByteArray?) {
        receive(data!!)
    }

    override fun onSerialIoError(e: Exception?) {
        disconnect()
    }

    /*
    * reading the data from serial service
    */
    fun receive(data: ByteArray?) {
       // Every chunk is appended to the project's raw data file before it is parsed. Each call to
       // displayData receives one chunk as delivered, so a line split across two chunks is parsed
       // as two separate pieces.
       data?.let {
            // save raw data to file
            Utils().rawDataSave(data, this, projectName)
            // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
            // Android.
            val message = String(data)
            val datamessage =
                TextUtil.toCaretString(message, Utils().newline.length > 0).toString()
            // Everything goes on as caret-escaped text, one line at a time.
            displayData(datamessage)
        }
    }

    private fun displayData(data: String?) {
        data?.let {
            // A "$$$$,02" line carries a status text in its fourth comma field. The size check
            // keeps the index from going out of range.
            if (it.contains("\$\$\$\$,02") && data.split(",".toRegex()).size > 3) {
                val getVal = data.split(",".toRegex()).toTypedArray()
                val msg: String = getVal.get(3)
                if (msg.equals("SIM not inserted")) {
                    if (isAlertFirst) {
                        isAlertFirst = false
                        Utils().showSnackMsg(binding.llContainer, msg, this)
                    }
                } else {
                    Utils().showSnackMsg(binding.llContainer, msg, this)
                }
            }

            // A "@@@@" line is one packet of a framed message. Field 1 is the packet number and
            // field 3 is the total number of packets.
            if (it.contains("@@@@")) {
               try {
                    pktno = data.split(",".toRegex()).toTypedArray().get(1).toInt()
                    totalnoofpkts = data.split(",".toRegex()).toTypedArray().get(3).toInt()

                   // Adds a packet only when its number differs from the previous one, so a
                   // repeated packet is kept once. For a three-packet frame, packets 1, 2 and 3
                   // end up in datalist in that order.
                   if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                   }
                    // The last packet of the frame triggers dataparse on everything collected so
                    // far, and then the buffer is reset for the next frame.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                   }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }

            } else if (data.contains("Connected") || data.contains("Bluetooth Connected Successfully")) {
                // Four seconds after the success message, onBleConnected sends the start-up
                // command. By that time the block below has already loaded dgps_id.
                if (data.contains("Bluetooth Connected Successfully")) {
                    isBtConnectedSuccessfully = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        onBleConnected()
                    }, 4000)

                    Utils().sendDeviceInfoQuery(this)
                }
                if (!deviceinfo) {
                    try {
                        val gattstatus: String? = sharedPreferences.getString("dgps_device_id", "")
                        // An empty preference leaves dgps_id at 0. A value that is not a number
                        // throws, and because the throw comes before deviceinfo is set, the
                        // preference is read again on the next "Connected" message.
                        if (gattstatus != null && gattstatus.length != 0) dgps_id = gattstatus.toInt()
                        deviceinfo = true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Any other text is split into lines, and each line is passed to normalparse,
                // which only acts on GGA sentences.
                val lines =
                    data.split("""\r?\n""".toRegex()).toTypedArray() //split data by line break
                for (line in lines) { //for each line
                    normalparse(line)
                }
            }
        }
    }

    fun onBleConnected() {
        try {
            // Looks up the "OnBLEConnection" operation for this device id and writes the first
            // stored command, followed by CRLF. If there are no commands nothing is sent, and any
            // database error is silently ignored.
            dbTask.open()
            val opname = "OnBLEConnection"
            val opnid: Int = dbTask.detopnameid(opname)
            val commands = dbTask.commandidls1(opnid, dgps_id)

            if (commands.size > 0) {
                val getcommand = dbTask.commandidls1(commands.get(0))

                val GGamsgs = (getcommand + newline).toByteArray()

                try {
                    Utils.service!!.write(GGamsgs)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Packets collected by displayData for the current frame. It is cleared after each complete
     * frame.
     */
    var datalist = ArrayList<String>()
    /**
     * Payload built up across one frame's packets, reset to empty after lastparse has run.
     */
    var payloadfinal: String = ""
    /**
     * Latest raw GGA latitude and longitude fields. The current-location buttons read them.
     */
    var latitu = ""
    private var longti = ""
    var altitude = ""
    /**
     * Altitude plus geoid separation, after Utils.antennadatacalculation. For an element without a
     * model zone, this value is saved as the point's height.
     */
    var finalalti = ""

    // parse the data
    fun dataparse(dataval: ArrayList<String>) {
        // Takes the payload out of each packet and concatenates the payloads in list order. When
        // the packet whose number equals the total is reached, the joined text goes to lastparse.
        var actualvalu: String? = null
        var valueConts: String? = null
        var totalnoofpcks = 0
        var pktno = 0
        for (value in dataval) {
            if (value.contains("@@@@")) {
                try {
                    // The last five characters of each packet are left out of the payload.
                    val secondLast = value.length - 5
                    pktno = value.split(",".toRegex()).toTypedArray().get(1).toInt()
                    val packetSize = value.split(",".toRegex()).toTypedArray().get(2)
                    val pyloadsize: Int = packetSize.toInt()

                    if (pyloadsize > 0) {
                        // the payload starts after the header, whose length depends on the size field
                        when (packetSize.length) {
                            // For a packet such as "@@@@,1,9,2,...", the header "@@@@,1,9,2," is
                            // 11 characters long, so the payload starts at index 11. The 12 and 13
                            // cases allow for a size field one or two digits longer. In all three
                            // cases the packet number and total are assumed to have one digit
                            // each.
                            1 -> actualvalu = value.substring(11, secondLast)
                            2 -> actualvalu = value.substring(12, secondLast)
                            3 -> actualvalu = value.substring(13, secondLast)
                        }

                        totalnoofpcks = value.split(",".toRegex()).toTypedArray().get(3).toInt()

                        // A packet is accepted only if its number is not greater than the total.
                        if (pktno <= totalnoofpcks) {
                            valueConts = actualvalu
                            println(valueConts)
                        }
                    }
                } catch (e: java.lang.Exception) {
                     e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            }
            payloadfinal = if (payloadfinal.length > 0) {
                payloadfinal + valueConts
            } else valueConts.toString()

            // Only the final packet of the frame hands the payload on and clears it.
            if (pktno == totalnoofpcks && pktno > 0) {
                lastparse(payloadfinal)

                println(payloadfinal)
                payloadfinal = ""
            }
        }
    }

    fun lastparse(value: String?) {
        value?.let {
            // Splits the assembled payload into lines and passes each one to normalparse.
            val lines =
                it.split("""\r?\n""").toTypedArray()
            for (line in lines) {
                normalparse(line)
            }
        }
    }

    // parse normal data
    fun normalparse(data: String) {
        // Handles both GNSS-combined (GN) and GPS-only (GP) GGA sentences. When a sentence is
        // parsed, latitu, longti, altitude, finalalti, height and getlocale are all updated.
        if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {
           try {
                // Splitting on the talker tag leaves the sentence fields in element 1. If the GN
                // tag is absent, the split is repeated with the GP tag.
                var valCont = data.split("\$GNGGA").toTypedArray()
                if (valCont.size > 1) {
                } else {
                    valCont = data.split("\$GPGGA").toTypedArray()
                }
                // The fields follow the NMEA GGA order: index 2 is latitude, 4 is longitude, 6 is
                // fix quality, 9 is antenna altitude and 11 is geoid separation. Index 0 is the
                // empty text before the first comma.
                val strValSplt  = valCont.get(1).split(",".toRegex()).toTypedArray()

                val lat =strValSplt[2]
                val long =strValSplt[4]
                val isFix =strValSplt[6]
                val geoid =strValSplt[11]
                altitude =strValSplt[9]
                val alti = altitude
                latitu = lat
                longti = long
                var altiVal = ""
                var geoidval = ""
                if (alti.length > 0 && geoid.length > 0) {
                    altiVal = alti
                    geoidval = geoid
                    // Altitude plus geoid separation gives height above the ellipsoid. For
                    // example, 12.5 + 30.2 = 42.7. If either field is empty, the empty string is
                    // passed on instead.
                    val sumval = altiVal.toDouble() + geoidval.toDouble()
                    altiVal = sumval.toString()
                }
                finalalti = Utils().antennadatacalculation(altiVal, this, false)

                // If the altitude string cannot be parsed, the exception is caught at the end of
                // this method, and height, finalalti and getlocale keep whatever was assigned
                // before the failure.
                val formattedAltitude: String = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(finalalti.toDouble())

                height = formattedAltitude.toDouble()
                // In NMEA GGA, fix quality 4 means an RTK fixed solution.
                if (isFix.equals("4", true)) {
                    latitu = lat
                    longti = long
                }
                val latLon2UTM = LatLon2UTM(this)
                val llcoordinates = latLon2UTM.latlngcnvrsn(lat, long)
                val nrthEstng =
                    latLon2UTM.degreeToUTM2(
                        llcoordinates.split("_")[0].toDouble(),
                        llcoordinates.split("_")[1].toDouble()
                    )

                // The third element returned by degreeToUTM2 is kept as text. addPointName parses
                // it as the zone number when point A did not come from the element list.
                getlocale = nrthEstng[2].toString()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Created with the activity as its context when the instance is constructed. Methods open it
     * again before each set of queries.
     */
    var dbTask = DatabaseOperation(this)
    var getlocale = ""

    override fun onDestroy() {
        try {
            // unbindService throws IllegalArgumentException when the activity is not bound, so
            // that exception is ignored here.
            unbindService(this)
        } catch (e: java.lang.Exception) {
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes on the Up arrow. The method returns true for every item, so no menu item is
        // passed on to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_POINT_A && resultCode == RESULT_OK) {

            // Element easting and northing are stored as "label:value" text, so the part after the
            // first colon is put into the field. Only point A's model is kept, for its zone.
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
    enum class Connected { False, Pending, True }

    /**
     * funtion for adding the point name
     */
    fun addPointName() {
        // Builds the naming dialog and suggests a next point name. On yes, it checks the code and
        // name, makes sure a task row exists for the code, stores the computed point through
        // insertTopo and insertelementDetail, saves the code for reuse, and closes both the dialog
        // and the activity.
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.layout_add_point_name, null)
        val yes = dialogView.findViewById<Button>(R.id.yes) as Button
        val no = dialogView.findViewById<Button>(R.id.no) as Button
        val etPontName = dialogView.findViewById<EditText>(R.id.etPointName)
        val etCodeName =
            dialogView.findViewById<AutoCompleteTextView>(R.id.etCodeName)

        val text = dialogView.findViewById<EditText>(R.id.etAveragePoints)
        val points = dialogView.findViewById<Button>(R.id.points)
        val avgPoints = dialogView.findViewById<Button>(R.id.avgPoints)
        val tooglecodes = dialogView.findViewById<ToggleButton>(R.id.tooglecodes)
        tooglecodes.visibility = View.GONE
        points.visibility = View.GONE
        avgPoints.visibility = View.GONE

        dbTask.open()
        // Points saved here are looked up by TAG ("Cogo Point") within the current project's id.
        prjctid = dbTask.getprojectid(projectName)

        var indx = 0
        val getlastname = dbTask.getLastName(prjctid, TAG)
        // suggest the next name from the last saved "<prefix>_<number>" name
        if (getlastname != null) {
            var getPonitname = ""
            try {
                // For example, a last name "Offset_7" becomes "Offset_8". A name with no "_"
                // throws in the next line, which leads to "<prefix>_1" being suggested.
                getPonitname = getlastname.split("_")[0]
                val lastIndex = getlastname.split("_")[1].toString()
                indx = lastIndex.toInt() + 1
                etPontName.setText(getPonitname + "_" + indx)
            } catch (e: Exception) {
                // indx is still 0 here, so the suggested name always ends in _1.
                indx += 1
                if (TextUtils.isEmpty(getPonitname)) {
                    etPontName.setText("Offset_$indx")
                } else {
                    etPontName.setText(getPonitname + "_" + indx)
                }
            }
        } else {
            indx += 1
            etPontName.setText("Offset_$indx")
        }

        // The checks run in order: the code must be present, then the name must be present, and
        // then neither may match Utils().regex. The first check that fails shows a toast and
        // leaves the dialog open.
        yes.setOnClickListener {
            if (etCodeName.text.toString().trim().length == 0) {
                Utils().setToast(getString(R.string.please_add_point_code), this)
            } else if (etPontName.text.toString().trim().length == 0) {
                Utils().setToast(getString(R.string.please_add_point_name), this)
            } else
                if (Utils().regex.matcher(etCodeName.text.toString()).find()) {
                Utils().setToast(getString(R.string.special_characters_not_allowed), this)
            } else if (Utils().regex.matcher(etPontName.text.toString()).find()) {
                Utils().setToast(getString(R.string.special_characters_not_allowed), this)

            } else {
                val pointcode = etCodeName.text.toString().trim()
                val pointname = etPontName.text.toString().trim()

                // A code with fewer than three characters is refused. Because of the return below,
                // the dialog stays open.
                if (pointcode.length > 2) {
                    val filtercodes = pointcode.split(",")
                    // When the code has at least three comma-separated parts, the task row for
                    // part 0 is updated with part 2 before the save goes ahead.
                    if(filtercodes.size >2) {
                        dbTask.updatetasktable(
                            "N",
                            filtercodes[0],
                            prjctid,
                            filtercodes[2]
                        )
                    }

                    val title_id: String =
                        dbTask.gettask_id(pointcode)
                    // The task code is built from the code and its first two characters. For
                    // example, "ABC" becomes "ABC_AB".
                    val pointcd = pointcode.substring(0, 2)
                    val pcode = "$pointcode"+"_"+"$pointcd"

                    val gettaskcode = dbTask.gettasktitle(prjctid)

                    var ezone = ""
                    // nrth is formatted from field 0 of findangle (x) and eastin from field 1 (y).
                    // Both are rounded to three decimals, and the same pair feeds every insert and
                    // conversion below.
                    val eastin: String = Utils.threeDecimalPlaces.format(findangle.split(",")[1].toDouble())
                    val nrth: String = Utils.threeDecimalPlaces.format(findangle.split(",")[0].toDouble())

                    if (::elementsModel.isInitialized) {
                        Log.d(TAG, "addPointName: " + elementsModel.zone)
                        try {
                             // The zone is taken from the third colon-separated field of the
                             // picked element's zone. If there is no third field, the second is
                             // used.
                             ezone = elementsModel.zone.split(":")[2]
                        } catch (e: Exception) {
                             ezone = elementsModel.zone.split(":")[1]
                        }
                    }


                    // When a task for this code already exists, its id is reused. Otherwise the
                    // task is inserted first and its new id is read back.
                    if (gettaskcode.contains(pointcode)) {

                        val titleid =
                            dbTask.gettask_id(pointcode)

                        val topoPerfdata =
                            "$pointcode,$pcode,$titleid"

                        if (::elementsModel.isInitialized) {
                            var latLng: LatLng? = null
                            var lat1=""
                            var lon1 = ""
                            try {
                                // If the zone or the conversion fails, lat1 and lon1 stay empty
                                // strings and the point is still saved.
                                val zone = ezone.toDouble();
                                latLng = latLon2UTM.convertToLatLng(
                                    nrth.toDouble(),
                                    eastin.toDouble(), zone.toInt(), false
                                )
                                lat1 = latLng.latitude.toString()
                                lon1 = latLng.longitude.toString()
                            } catch (ex: Exception) {
                            }

                            // A false return from insertTopo leads to the "already selected"
                            // toast, and in that case no element detail row is written.
                            if (dbTask.insertTopo(
                                    resources.getString(R.string.cogo_point), pointname, pointcode, title_id.toInt(), nrth.toDouble(),
                                    eastin.toDouble(), "0", 0.0, 0.0, "", "", ezone, prjctid,
                                    "",lat1,lon1, "", "", "",
                                    "", "", "", "","", "point"
                                )
                            ) {
                                // Points whose zone comes from the picked element are saved with
                                // height "0".
                                dbTask.insertelementDetail(
                                    pointname,
                                    pointcode,
                                    resources.getString(R.string.cogo_point), "Local grid coordinate",
                                    eastin.toString(),
                                    nrth.toString(),
                                    "0", ezone, prjctid.toString(),"point"
                                )
                            } else {
                                Utils().setToast("PointName already selected", this)
                            }
                        } else {
                            var latLng: LatLng? = null
                            var lat1=""
                            var lon1 = ""
                            try {
                                // Without a picked element, the zone comes from the last GGA
                                // sentence parsed by normalparse.
                                val zone = getlocale.toDouble();
                                latLng = latLon2UTM.convertToLatLng(
                                    nrth.toDouble(),
                                    eastin.toDouble(), zone.toInt(), false
                                )
                                lat1 = latLng.latitude.toString()
                                lon1 = latLng.longitude.toString()
                            } catch (ex: Exception) {
                            }

                            if (dbTask.insertTopo(
                                    resources.getString(R.string.cogo_point), pointname, pointcode, title_id.toInt(), nrth.toDouble(),
                                    eastin.toDouble(), "0", 0.0, 0.0, "", "", getlocale, prjctid,
                                    "",lat1,lon1, "", "", "",
                                    "", "", "", "","", "point"
                                )
                            ) {
                                // In this branch the GNSS-derived finalalti is saved as the
                                // height, together with the GNSS zone.
                                dbTask.insertelementDetail(
                                    pointname,
                                    pointcode,
                                    resources.getString(R.string.cogo_point),
                                    "Local grid coordinate",
                                    eastin.toString(),
                                    nrth.toString(),
                                    finalalti,
                                    getlocale,
                                    prjctid.toString(),
                                    "point"
                                )
                            } else {
                                Utils().setToast("PointName already selected", this)

                            }
                        }
                    } else {
                        // Creates the task row for a new code, with task code pcode. The id is
                        // then read back by code name so that it can be used for the topo row.
                        dbTask.inserttasktable(
                            pointcode, "", "", "", prjctid, "", 0, pcode, "1",
                            title_id, "Y"
                        )
                        val gettaskid = dbTask.gettask_id(pointcode)

                        val topoPerfdata =
                            "$pointcode,$pcode,$gettaskid"

                        if (::elementsModel.isInitialized) {
                            var latLng: LatLng? = null
                            var lat1=""
                            var lon1 = ""
                            try {
                                val zone = ezone.toDouble();
                                latLng = latLon2UTM.convertToLatLng(
                                    nrth.toDouble(),
                                    eastin.toDouble(), zone.toInt(), false
                                )
                                lat1 = latLng.latitude.toString()
                                lon1 = latLng.longitude.toString()
                            } catch (ex: Exception) {
                            }
                            // The same insert as in the existing-task branch, but it uses the id
                            // of the task row that was just created.
                            if (dbTask.insertTopo(
                                    resources.getString(R.string.cogo_point),
                                    pointname,
                                    pointcode,
                                    gettaskid.toInt(),
                                    nrth.toDouble(),
                                    eastin.toDouble(),
                                    "0",
                                    0.0,
                                    0.0,
                                    "",
                                    "",
                                    ezone,
                                    prjctid, "",lat1,lon1, "", "", "",
                                    "", "", "", "","", "point"
                                )
                            ) {
                                dbTask.insertelementDetail(
                                    pointname,
                                    pointcode,
                                    resources.getString(R.string.cogo_point),
                                    "Local grid coordinate",
                                    eastin.toString(),
                                    nrth.toString(),
                                    "0", ezone, prjctid.toString(),"point"
                                )
                            } else {
                                Utils().setToast("PointName already selected", this)

                            }
                        } else {
                            var latLng: LatLng? = null
                            var lat1=""
                            var lon1 = ""
                            try {
                                val zone = getlocale.toDouble();
                                latLng = latLon2UTM.convertToLatLng(
                                    nrth.toDouble(),
                                    eastin.toDouble(), zone.toInt(), false
                                )
                                lat1 = latLng.latitude.toString()
                                lon1 = latLng.longitude.toString()
                            } catch (ex: Exception) {
                            }
                            if (dbTask.insertTopo(
                                    resources.getString(R.string.cogo_point),
                                    pointname,
                                    pointcode,
                                    gettaskid.toInt(),
                                    nrth.toDouble(),
                                    eastin.toDouble(),
                                    "0",
                                    0.0,
                                    0.0,
                                    "",
                                    "",
                                    getlocale,
                                    prjctid, "",lat1,lon1, "", "", "",
                                    "", "", "", "","", "point"
                                )
                            ) {
                                dbTask.insertelementDetail(
                                    pointname,
                                    pointcode,
                                    resources.getString(R.string.cogo_point), "Local grid coordinate",
                                    eastin.toString(),
                                    nrth.toString(),
                                    finalalti,
                                    getlocale, prjctid.toString(),"point"
                                )
                            } else {
                                Utils().setToast("PointName already selected", this)
                            }
                        }
                    }
                    // Remembers the code so the next point can suggest it.
                    preferenceStore?.setCodeName(etCodeName.text.toString().trim())
                } else {
                    Utils().setToast("Code must be atleast 3 char length", this)
                    return@setOnClickListener
                }
                // This runs after any of the four save paths, even when insertTopo reported a
                // duplicate name.
                dialogBuilder.dismiss()
                finish()
            }
        }

        no.setOnClickListener {
            // Declining closes only the naming dialog, and the computed values stay on screen.
            dialogBuilder.dismiss()
        }

        dialogBuilder.setView(dialogView)
        // The window is obtained before show, and the animation and transparent background are
        // applied to it immediately afterwards.
        val window = dialogBuilder.window
        dialogBuilder.show()
        if (window != null) {
            // Assign custom animation
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


}
