/*
 * Subclasses set their own layout, call startReceiver and implement onPosition. This class opens
 * the project in onCreate, binds the serial service and attaches itself to it as listener in
 * onStart. Every chunk read goes through receive, which either decodes a binary DOP block or
 * splits the text into NMEA lines, assembling "@@@@" packets first. gga turns each fix into
 * calibrated grid coordinates and a height, updates the shared fields and views, and then calls
 * onPosition. savePoint stores the last decoded sigmas, DOPs, fix and zone with each point, and
 * the plot lists are redrawn on every change.
 */
package com.calsario.surveydemo.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.CodePointsAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService

/**
 * What the topo survey, auto survey and stake point screens share, in the way StakeLineActivity
 * does it: the open project and its calibration, the receiver link (its alerts, "@@@@" packets,
 * DOP block, GGA and GST sentences), the position shown with its fix, DOPs and sigmas, the bitmap
 * plot of the project's points, and saving a point with its code.
 */
abstract class SurveyReceiverActivity(private val statusId: Int) : AppCompatActivity(), ServiceConnection,
    SerialListener {

    lateinit var sharedPreferences: SharedPreferences
    /**
     * The object is created with the activity as its context when the activity is constructed, but
     * it is opened only in onCreate, before any query.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    lateinit var latLon2UTM: LatLon2UTM
    var projectName = ""
    var prjctid = 0
    /**
     * The receiver model's id from preferences, 0 when unset or not a number; it selects which
     * catalogue commands apply.
     */
    private var dgpsId = 0
    private var elevationHeight = ""
    private var calibration: List<String> = emptyList()

    var latitude = 0.0
    var longitude = 0.0
    var easting = 0.0
    var northing = 0.0
    var finalalti = ""
    /**
     * The UTM zone of the last position converted by toGrid, stored with each saved point.
     */
    var getlocale = ""
    /**
     * Stays empty until the first GGA sentence is decoded, which is how isReady tells whether a
     * position exists.
     */
    var statusData = ""
    var antennaheight = ""
    var sigmaX = ""
    var sigmaY = ""
    var sigmaZ = ""
    private val dopTitles = intArrayOf(R.string.pdop, R.string.hdop, R.string.vdop, R.string.tdop, R.string.gdop)
    /**
     * Indexed like dopTitles: 0 is PDOP, 1 HDOP, 2 VDOP, 3 TDOP and 4 GDOP. Each stays empty until
     * a DOP block fills it.
     */
    private val dopValues = arrayOf("", "", "", "", "")
    private var dopShown = 0
    /**
     * The number of the last packet appended, so a repeated packet is not added twice; it is 0
     * between messages.
     */
    private var curpktNo = 0
    private val payload = StringBuilder()

    /** Plotted points: the project's points, the target of a stake and the current position. */
    val plotNames = ArrayList<String>()
    val plotEasting = ArrayList<Double>()
    val plotNorthing = ArrayList<Double>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        latLon2UTM = LatLon2UTM(this)
        projectName = sharedPreferences.getString("prjctnameKey", "").toString()
        dgpsId = sharedPreferences.getString("dgps_device_id", "")?.toIntOrNull() ?: 0
        // Only the second comma field of antenapref is the antenna height; without one the height
        // stays empty and startReceiver leaves the height label alone.
        antennaheight = sharedPreferences.getString("antenapref", "")!!.split(",").getOrElse(1) { "" }
        dbTask.open()
        prjctid = dbTask.getprojectid(projectName)
        elevationHeight = dbTask.getprojectElevation(projectName)
        // scale, angle, Tx, Ty, fixed easting, fixed northing: applied only when all are set
        calibration = dbTask.getprojectdata(projectName).firstOrNull()?.split(",")?.take(6) ?: emptyList()
        // The connection callbacks below do nothing; the listener link is made through
        // Utils.service in onStart.
        bindService(Intent(this, SerialService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    /** The screen's own content, once set: the DOP row switches the DOP shown, and the receiver is asked for DOP and GST. */
    fun startReceiver() {
        // Needs the layout to be set already; views this layout lacks are skipped through the
        // null-safe calls.
        if (antennaheight.isNotEmpty()) findViewById<TextView>(R.id.tvheight)?.text = "$antennaheight m"
        findViewById<android.view.View>(R.id.lldop)?.setOnClickListener {
            // Each tap steps through the five DOPs and wraps around, so GDOP (4) is followed by
            // PDOP (0).
            dopShown = (dopShown + 1) % dopTitles.size
            showDop()
        }
        sendCommands("DOP", "Enable_GST")
    }

    override fun onStart() {
        super.onStart()
        Utils.service?.attach(this)
    }

    override fun onDestroy() {
        // Sent before unbinding. The writes are posted to the main looper and go through
        // Utils.service, not through this binding.
        sendCommands("Disable_DOP", "Disable_GST")
        try {
            // Any exception from unbinding is swallowed so that destruction carries on.
            unbindService(this)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /** Catalogue commands of these operations for the receiver module, 1 s apart, as StakeLineActivity sends them. */
    private fun sendCommands(vararg operations: String) {
        val commands = ArrayList<ByteArray>()
        // An exception while building stops the remaining lookups, but the commands built so far
        // are still scheduled.
        try {
            for (op in operations) {
                // Each operation name leads to an operation id, then to the first command id
                // listed for this instrument, then to the command text. An operation with no
                // command for the instrument is skipped.
                val opId = dbTask.detopnameid(op)
                val ids = dbTask.commandidls1(opId, dgpsId)
                if (ids.isEmpty()) continue
                val command = dbTask.commandidls1(ids[0])
                commands.add(
                    if (dbTask.commandformatparsinglist(opId, dgpsId).firstOrNull() == "hex") {
                        TextUtil.fromHexString(command) + Utils().newline.toByteArray()
                    } else {
                        (command + Utils().newline).toByteArray()
                    }
                )
            }
        } catch (e: Exception) {
        }
        // The writes are staggered at 50 ms, then 1050 ms, then 2050 ms and so on, so the module
        // gets one command per second.
        commands.forEachIndexed { i, data ->
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    Utils.service?.write(data)
                } catch (e: Exception) {
                }
            }, 1000L * i + 50)
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onSerialConnect() {
        // This flag is what isReady checks before a point may be taken.
        Utils.isBTConnected = true
    }

    override fun onSerialConnectError(e: Exception?) {
        Utils.isBTConnected = false
    }

    override fun onSerialIoError(e: Exception?) {
        Utils.isBTConnected = false
        Utils.service?.disconnect()
    }

    override fun onSerialRead(data: ByteArray?) {
        receive(data!!)
    }

    fun receive(data: ByteArray) {
        // Every chunk is saved raw for the project before any decoding.
        Utils().rawDataSave(data, this, projectName)
        val hex = Utils().bytesToHex(data)
        // The search steps over even hex offsets, so only byte boundaries are tried. It looks for
        // the block header with the A1 0F id four bytes later. A chunk that holds a DOP block is
        // handled only as that block.
        val dopAt = (0 until hex.length - 3 step 2).firstOrNull { hex.startsWith("2440", it) && hex.startsWith("a10f", it + 8) }
        if (dopAt != null) {
            dopBlock(hex.substring(dopAt))
            return
        }
        // ISO-8859-1 maps every byte to one character, so binary bytes never fail to decode.
        val text = String(data, Charsets.ISO_8859_1)
        if (text.contains("\$\$\$\$,02")) {
            // "$$$$,02,code,reason,0,####": the receiver's alert
            text.substringAfter("\$\$\$\$,02").split(",").getOrNull(2)?.let {
                Utils().showSnackMsg(findViewById(android.R.id.content), it, this)
            }
        }
        if (text.startsWith("@@@@")) packet(text.trimEnd()) else lines(text)
    }

    /** "@@@@,pkt,size,total,payload*hh": payloads are joined until the last packet is in. */
    private fun packet(line: String) {
        try {
            // A limit of 5 keeps any commas inside the payload in the last field.
            val fields = line.split(",", limit = 5)
            val pkt = fields[1].toInt()
            // Packet 1 starts a new message and drops any half-joined one.
            if (pkt == 1) payload.setLength(0)
            if (pkt != curpktNo) {
                curpktNo = pkt
                payload.append(fields[4].substringBeforeLast("*"))
            }
            // With a total of 3, packets 1, 2 and 3 are joined, and only the third hands the whole
            // payload to lines.
            if (pkt == fields[3].toInt()) {
                curpktNo = 0
                lines(payload.toString())
                payload.setLength(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun lines(text: String) {
        // Lines may end in CRLF or LF. A malformed sentence is logged, and the remaining lines are
        // still parsed.
        for (line in text.split(Regex("\r?\n"))) {
            try {
                // Cutting at the tag leaves a leading empty field. For example,
                // "$GPGGA,time,lat,..." gives the time at index 1 and the latitude at index 2,
                // which are the indexes gga and gst use.
                if (line.contains("GGA,")) gga(line.substringAfter("GGA").split(","))
                else if (line.contains("GST,")) gst(line.substringAfter("GST").split(","))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** "$@", length, A1 0F, ten bytes of time, then PDOP, TDOP, HDOP, VDOP in hundredths, little-endian. */
    private fun dopBlock(hex: String) {
        // The two bytes are swapped before parsing, so hex "9600" reads as 0x0096 = 150 and is
        // shown as 1.500. Offsets count hex characters, so 32 is byte 16, just past the 2+2+2+10
        // header bytes.
        fun dop(at: Int) = Utils.threeDecimalPlaces.format((hex.substring(at + 2, at + 4) + hex.substring(at, at + 2)).toLong(16) * 0.01)
        dopValues[0] = dop(32)
        // TDOP comes second in the block but sits at index 3 of dopValues. GDOP (index 4) is not
        // in this block and keeps its value.
        dopValues[3] = dop(36)
        dopValues[1] = dop(40)
        dopValues[2] = dop(44)
        showDop()
    }

    private fun showDop() {
        findViewById<TextView>(R.id.tvdoptitle).text = getString(dopTitles[dopShown])
        findViewById<TextView>(R.id.tvvdop).text = dopValues[dopShown]
    }

    /** GST fields after the tag: sigmas of latitude, longitude and height at 6, 7 and 8, shown in whole mm. */
    private fun gst(f: List<String>) {
        sigmaX = f[6]
        sigmaY = f[7]
        sigmaZ = f[8].substringBefore("*")
        findViewById<TextView>(R.id.tvsigmaX).text = mm(sigmaX)
        findViewById<TextView>(R.id.tvsigmaY).text = mm(sigmaY)
        findViewById<TextView>(R.id.tvsigmaZ).text = mm(sigmaZ)
    }

    /**
     * Converts metres to whole millimetres, truncating, so "0.0125" gives "12 mm"; an empty sigma
     * shows blank.
     */
    private fun mm(sigma: String) = if (sigma.isEmpty()) "" else (sigma.toDouble() * 1000).toInt().toString() + " mm"

    /**
     * GGA fields after the tag: latitude 2, longitude 4, fix 6, satellites 7, altitude 9 and geoid
     * separation 11. The position goes to UTM, then through the project's calibration; the height
     * is ellipsoidal, or above mean sea level from the geoid table, less the antenna height.
     */
    private fun gga(f: List<String>) {
        // Without a latitude or longitude the sentence is ignored and nothing is updated.
        if (f[2].isEmpty() || f[4].isEmpty()) return
        // The converter's result is split at "_" into latitude and longitude; S and W make them
        // negative.
        val degrees = latLon2UTM.latlngcnvrsn(f[2], f[4]).split("_")
        latitude = degrees[0].toDouble() * (if (f[3] == "S") -1 else 1)
        longitude = degrees[1].toDouble() * (if (f[5] == "W") -1 else 1)
        // Altitude plus geoid separation, so 100.0 above sea level with a separation of 30.0 gives
        // 130.0.
        var height = f[9].toDouble() + f[11].toDouble()
        if (elevationHeight == "MSL Height") {
            // Looks up the geoid table that covers this position; outside every table the
            // ellipsoidal height stands.
            val table = dbTask.getTableName(dbTask.getTableNameMapId(latitude.toString(), longitude.toString()))
            if (table.isNotEmpty()) {
                val keys = Utils().calculateMsLheight(latitude, longitude).split(",")
                dbTask.getMSLHeight(keys[0], keys[1], table.split(",")[0])?.toDoubleOrNull()?.let { height -= it }
            }
        }
        // This call also updates getlocale with this position's zone.
        val grid = toGrid(latitude, longitude)
        easting = grid[0]
        northing = grid[1]
        finalalti = Utils().antennadatacalculation(height.toString(), this, false)
        statusData = getString(
            when (f[6]) {
                "0" -> R.string.invalid
                "1", "2" -> R.string.standalone_mode
                "3" -> R.string.not_applicable
                "4" -> R.string.rtk_fixed
                "5" -> R.string.rtk_float
                "6" -> R.string.estimated
                "7" -> R.string.manual_input_mode
                else -> R.string.simulation_mode
            }
        )
        findViewById<TextView>(R.id.tvNorth).text = Utils.threeDecimalPlaces.format(northing)
        findViewById<TextView>(R.id.tvEast).text = Utils.threeDecimalPlaces.format(easting)
        findViewById<TextView>(R.id.tvFill).text = Utils.threeDecimalPlaces.format(finalalti.toDouble())
        findViewById<TextView>(statusId).text = statusData
        findViewById<TextView>(R.id.tvSatellite).text = f[7]
        // Called last so that the subclass sees this fix's values.
        onPosition()
    }

    /** Easting and northing of a position: UTM (its zone kept in getlocale), then the project's calibration when all of it is set. */
    fun toGrid(lat: Double, lon: Double): DoubleArray {
        val utm = latLon2UTM.degreeToUTM2(lat, lon)
        getlocale = utm[2].toString()
        // Calibration applies only when all six fields exist and none is empty or equal to the
        // _null string resource; otherwise the raw UTM values are returned.
        if (calibration.size == 6 && calibration.all { it.isNotEmpty() && it != getString(R.string._null) }) {
            // Kotlin list destructuring stops at five components, so the sixth is read by index.
            val (scale, angle, tx, ty, fixedE) = calibration
            val fixedN = calibration[5]
            val e = Utils().eastingCalibrationFormula(scale, utm[0].toString(), angle, utm[1].toString(), tx, fixedE, fixedN)
            val n = Utils().northingCalibrationFormula(scale, utm[0].toString(), angle, utm[1].toString(), ty, fixedN, fixedE)
            return doubleArrayOf(e, n)
        }
        return doubleArrayOf(utm[0], utm[1])
    }

    /** Points are taken only over a live link and once a position has come in; else the user is told why. */
    fun isReady(): Boolean {
        if (!Utils.isBTConnected) {
            Utils().setToast(getString(R.string.bluetooth_is_not_connected), this)
            startActivity(Intent(this, Communication::class.java))
            return false
        }
        // A non-empty status means at least one GGA sentence has been decoded.
        if (statusData.isEmpty()) {
            Utils().setToast(getString(R.string.lat_lng_is_empty), this)
            return false
        }
        return true
    }

    /**
     * The point dialog (layout_add_point_name): name, code from the project's codes (the last one
     * used comes back) and, when extra is given, one more value. onSave gets them once the name
     * and code are given without special characters.
     */
    fun pointDialog(name: String, extra: String?, onSave: (name: String, code: String, extra: String) -> Unit) {
        val view = layoutInflater.inflate(R.layout.layout_add_point_name, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        val etName = view.findViewById<EditText>(R.id.etPointName)
        val etCode = view.findViewById<AutoCompleteTextView>(R.id.etCodeName)
        val etExtra = view.findViewById<EditText>(R.id.etAveragePoints)
        for (id in intArrayOf(R.id.tooglecodes, R.id.points, R.id.avgPoints)) view.findViewById<android.view.View>(id).visibility = android.view.View.GONE
        // Shown only when the caller passes an extra default, such as the PPK occupation seconds.
        etExtra.visibility = if (extra == null) android.view.View.GONE else android.view.View.VISIBLE
        etExtra.setText(extra)
        etName.setText(name)
        val preferenceStore = PreferenceStore(this)
        etCode.setText(preferenceStore.codeName)
        etCode.setAdapter(CodePointsAdapter(this, R.layout.layout_add_point_name, R.id.lbl_name, dbTask.getPointDetails(prjctid)))
        view.findViewById<Button>(R.id.no).setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.yes).setOnClickListener {
            val code = etCode.text.toString().trim()
            val pointName = etName.text.toString().trim()
            when {
                code.isEmpty() -> Utils().setToast(getString(R.string.please_add_point_code), this)
                pointName.isEmpty() -> Utils().setToast(getString(R.string.please_add_point_name), this)
                // The checks run in this order, so only the first problem is reported; the dialog
                // stays open until all of them pass.
                Utils().regex.matcher(code).find() || Utils().regex.matcher(pointName).find() ->
                    Utils().setToast(getString(R.string.special_characters_not_allowed), this)
                else -> {
                    preferenceStore.codeName = code
                    dialog.dismiss()
                    onSave(pointName, code, etExtra.text.toString().trim())
                }
            }
        }
        dialog.show()
    }

    /** A new position has been shown. */
    abstract fun onPosition()

    /** The project's points of these survey types, as plotted points. */
    fun plotProjectPoints(vararg surveyTypes: String) {
        for (type in surveyTypes) {
            // rows "survey_id,survey_type,easting,northing,elevation,name,code,zone"
            for (row in dbTask.getsurveybasedata(prjctid, type)) {
                val f = row.split(",")
                // Uses the name at 5, the easting at 2 and the northing at 3. Each call redraws,
                // so the plot is rebuilt once per row.
                setPlotPoint(f[5], f[2].toDouble(), f[3].toDouble())
            }
        }
    }

    /** Adds the point, or moves it when one of that name is plotted, and redraws the plot. */
    fun setPlotPoint(name: String, e: Double, n: Double) {
        // Names are the key, so a name plotted again moves the existing point; this is how CURRENT
        // tracks the position.
        val i = plotNames.indexOf(name)
        if (i < 0) {
            plotNames.add(name)
            plotEasting.add(e)
            plotNorthing.add(n)
        } else {
            plotEasting[i] = e
            plotNorthing[i] = n
        }
        drawPlot()
    }

    /** All points scaled to fit the map image, north up; the current position in green. */
    private fun drawPlot() {
        val map = findViewById<ImageView>(R.id.ivmap)
        // A square bitmap as wide as the screen (at least 100 px), rebuilt on every call.
        val size = resources.displayMetrics.widthPixels.coerceAtLeast(100)
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = 24f
        // The lists are never empty here, because drawPlot runs only after setPlotPoint has added
        // a point.
        val minE = plotEasting.minOrNull()!!
        val minN = plotNorthing.minOrNull()!!
        // One scale for both axes keeps shapes true, and the floor of 1.0 avoids dividing by zero
        // when there is a single point.
        val span = maxOf(plotEasting.maxOrNull()!! - minE, plotNorthing.maxOrNull()!! - minN, 1.0)
        val scale = size * 0.8 / span
        for (i in plotNames.indices) {
            // Leaves 10% margins. In a 1000 px image with eastings 0–50 and northings 0–20, the
            // scale is 16 and point (50, 20) lands at x 900, y 580. y is inverted so that north is
            // up.
            val x = (size * 0.1 + (plotEasting[i] - minE) * scale).toFloat()
            val y = (size * 0.9 - (plotNorthing[i] - minN) * scale).toFloat()
            paint.color = if (plotNames[i] == CURRENT) Color.GREEN else Color.BLACK
            canvas.drawCircle(x, y, 8f, paint)
            canvas.drawText(plotNames[i], x + 10, y, paint)
        }
        map.setImageBitmap(bmp)
    }

    /**
     * Saves the current position as a point of this survey type (its data log group): the code is
     * added to the project's codes when it is new. False when the project already has the name.
     */
    fun savePoint(surveyType: String, name: String, code: String, e: Double, n: Double, elevation: String,
                  lat: Double, lon: Double): Boolean {
        // A code missing from the project's task titles is first created as a task, so that
        // gettaskid below finds it.
        if (!dbTask.gettasktitle(prjctid).contains(code)) {
            dbTask.inserttasktable(code, "", "", "", prjctid, "", 0, code, "1", "", "Y")
        }
        // Horizontal and vertical accuracy are the GST sigmas of latitude and height, each 0.0
        // when it is not a number.
        val saved = dbTask.insertTopo(
            surveyType, name, code, dbTask.gettaskid(code), e, n, elevation, sigmaX.toDoubleOrNull() ?: 0.0,
            sigmaZ.toDoubleOrNull() ?: 0.0, antennaheight, statusData, getlocale, prjctid, "", lat.toString(),
            lon.toString(), sigmaX, sigmaY, sigmaZ, dopValues[0], dopValues[1], dopValues[2], dopValues[3],
            dopValues[4], "point"
        )
        if (saved) {
            // Only a point that was stored gets its element detail and a place on the plot.
            dbTask.insertelementDetail(
                name, code, surveyType, "Local grid coordinate", n.toString(), e.toString(), elevation, getlocale,
                prjctid.toString(), "point"
            )
            setPlotPoint(name, e, n)
            Utils().setToast(getString(R.string.data_inserted), this)
        } else {
            Utils().setToast("PointName is already present, please enter some other point name", this)
        }
        return saved
    }

    companion object {
        /** The plotted name of the receiver's position. */
        const val CURRENT = "CurrentPosition"
    }
}
