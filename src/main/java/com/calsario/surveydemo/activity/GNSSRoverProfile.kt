/*
 * Collects a rover profile from other screens and writes it to the connected receiver one command
 * at a time. BasicParameters and Correction fill the static maps in the companion, and onResume
 * turns them into summary cards. Done checks the project, the profile and the link, then merges
 * the maps into map1 (saveProfile). send builds three parallel lists of command text, format and
 * delay, and sends the first command. onSerialRead cuts the incoming stream into lines, and
 * handleLine moves on at each positive acknowledgement while timerRunnable resends on silence.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.AppConstants
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityGnssroverProfileBinding
import com.calsario.surveydemo.newfile.Correction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rover counterpart of BaseConfigActivity: connection, antenna, parameters (BasicParameters),
 * correction (Correction) and, opened with "Rtk_ppk", the PPK recording that runs beside RTK. Done
 * saves the profile as "Rover" data-source rows (WorkMode lists them) and sends the rover command
 * list, each command waiting for the receiver's acknowledgement; the result carries "info" (the
 * correction link stage) and "isRadio" back to the caller.
 */
class GNSSRoverProfile : AppCompatActivity(), ServiceConnection, SerialListener {

    lateinit var binding: ActivityGnssroverProfileBinding
    private val newline = "\r\n"
    var sharedPreferences: SharedPreferences? = null
    /**
     * Built with the activity before onCreate, and opened there before its first query.
     */
    var dbTask = DatabaseOperation(this)
    var dgps_id = 0
    var isBtConnected = false
    var isRtkPpk = false
    var isRadio = false
    /**
     * True while a send runs, so further taps on Done do nothing. Cancel, a failure, the retry
     * limit and closing the result dialog clear it.
     */
    var isClickEnable = false
    var issuccess = false
    /**
     * Counts the link-stage alerts from setAlertMsg; it goes back to the caller as "info".
     */
    var progressCount = 0
    var devicedetail = ""
    var datum = ""
    var p_name = ""
    var mDeviceAddress = ""
    var deviceName = ""
    /**
     * Holds both what saveProfile stores and the /key/ values fillCommand looks up, so it must be
     * filled before send builds the commands.
     */
    var map1 = HashMap<String, String>()
    /**
     * Together with commandsformatList and delaylist, holds one entry per command at the same
     * index; commandCounter is the index of the command waiting for its acknowledgement.
     */
    var newCommandList = ArrayList<String>()
    var commandsformatList = ArrayList<String>()
    var delaylist = ArrayList<String>()
    var commandCounter = 0
    /**
     * Counts resends of the current command; it goes back to 0 on each positive acknowledgement.
     */
    var responseCount = 0
    var radioMsg = ""
    var dddialog: ProgressDialog? = null
    /**
     * Received text not yet ended by a newline, kept until the rest of the line arrives.
     */
    var pending = StringBuilder()
    var timerHandler = Handler(Looper.getMainLooper())

    /** No acknowledgement within the command's delay: the command goes again, five times at most. */
    var timerRunnable: Runnable = Runnable {
        // After the last command, or after Cancel sets the counter to the size, a late timer does
        // nothing.
        if (commandCounter < newCommandList.size) {
            // Allows one send plus up to five resends: timeouts 1 to 5 raise the count and resend,
            // and the sixth finds 5 and gives up.
            if (responseCount < 5) {
                responseCount++
                sendCommand()
            } else {
                dddialog?.dismiss()
                isClickEnable = false
                Utils().alertdialog("Alert!", "Please Reboot the Device & Try to Configure Again.", this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gnssrover_profile)
        Utils().setAppBar(supportActionBar!!, "GNSS Rover Profile")
        // The companion maps outlive this activity, so each new screen starts with no profile; the
        // other screens refill them while it is open.
        parameterMap.clear()
        roverMap.clear()
        radioMap.clear()
        wifiMap.clear()
        dbTask.open()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val dgpsid = sharedPreferences!!.getString("dgps_device_id", "")
        // Stays 0 when no device id is saved.
        if (!dgpsid.isNullOrEmpty()) dgps_id = dgpsid.toInt()
        isBtConnected = intent.getBooleanExtra("isBtConnected", false)
        isRtkPpk = intent.getBooleanExtra("Rtk_ppk", false)

        binding.tvmake.text = sharedPreferences!!.getString("isMake", "")
        binding.tvmodel.text = sharedPreferences!!.getString("model", "")
        binding.tvprofileName.text = sharedPreferences!!.getString("profile_name", "")
        // The datum is stored in brackets, so "[X]" becomes "X", the operation name that send
        // looks up.
        datum = sharedPreferences!!.getString("datum", "")!!.replace("[", "").replace("]", "")
        p_name = sharedPreferences!!.getString("prjctnameKey", "")!!

        // The PPK controls show only for RTK + PPK.
        val ppkVisibility = if (isRtkPpk) VISIBLE else GONE
        for (v in listOf(binding.tvInitTime, binding.etInitTime, binding.tvOccTime, binding.fldropdwn, binding.triggerPoint)) {
            v.visibility = ppkVisibility
        }
        binding.spindrop.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, OCCUPATION_TIMES)
        binding.triggerPoint.setOnClickListener { startActivity(Intent(this, TopoSurveyActivity::class.java)) }

        binding.btCommunication.setOnClickListener { startActivity(Intent(this, Communication::class.java)) }
        binding.btAntennah.setOnClickListener { startActivity(Intent(this, AnteenaHeight::class.java)) }
        binding.ibantennahdown.setOnClickListener { startActivity(Intent(this, AnteenaHeight::class.java)) }
        binding.btParameters.setOnClickListener { startActivity(Intent(this, BasicParameters::class.java)) }
        binding.btCorrection.setOnClickListener {
            // Emptied before Correction opens, so only the source chosen there is left, and the
            // card and correction type follow it.
            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()
            // The rover's own correction sources are kept apart from the saved "Rover" profiles
            // that WorkMode lists under that base name.
            startActivity(Intent(this, Correction::class.java).putExtra("gnssmodulename", ROVER_SOURCES))
        }
        binding.gnsscommunication.setOnClickListener {
            binding.gnsscommunication.visibility = GONE
            binding.comupcard.visibility = VISIBLE
        }
        binding.comupcard.setOnClickListener {
            binding.comupcard.visibility = GONE
            binding.gnsscommunication.visibility = VISIBLE
        }
        binding.anteenadown.setOnClickListener {
            binding.anteenadown.visibility = GONE
            binding.anteenaup.visibility = VISIBLE
        }
        binding.anteenaup.setOnClickListener {
            binding.anteenadown.visibility = VISIBLE
            binding.anteenaup.visibility = GONE
        }
        binding.cdParameters.setOnClickListener {
            binding.cdParameters.visibility = GONE
            binding.cdParametersdown.visibility = VISIBLE
        }
        binding.cdParametersdown.setOnClickListener {
            binding.cdParameters.visibility = VISIBLE
            binding.cdParametersdown.visibility = GONE
        }
        binding.tvDisconnect.setOnClickListener {
            // Clearing the saved device keeps onResume from reconnecting.
            sharedPreferences!!.edit().putString("device_name", "").putString("device_address", "").apply()
            disconnect()
        }

        binding.done.setOnClickListener {
            // The checks run in this order, and the first that fails shows its toast: project,
            // correction, parameters, link, device detail.
            if (datum.isEmpty() || p_name.isEmpty()) {
                Utils().setToast(getString(R.string.please_select_project_first), this)
                return@setOnClickListener
            }
            if (roverMap.isEmpty() && radioMap.isEmpty() && wifiMap.isEmpty()) {
                Utils().setToast(getString(R.string.please_set_up_correction_first), this)
                return@setOnClickListener
            }
            if (parameterMap.isEmpty()) {
                Utils().setToast(getString(R.string.please_set_up_parameters_first), this)
                return@setOnClickListener
            }
            if (!Utils.isBTConnected) {
                Toast.makeText(this, getString(R.string.not_connected), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (devicedetail.isEmpty() && Utils.devicedetail.isNullOrEmpty()) {
                Utils().setToast(getString(R.string.device_detail_is_empty), this)
                return@setOnClickListener
            }
            if (!isClickEnable) {
                isClickEnable = true
                saveProfile()
                send()
            }
        }
        bindService(Intent(this, SerialService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, since Communication may have saved another device.
        mDeviceAddress = sharedPreferences!!.getString("device_address", "").toString()
        deviceName = sharedPreferences!!.getString("device_name", "").toString()
        updateConnectionState()
        // With a link, the device info query is sent again, and its "$$$$,03" reply fills
        // devicedetail. Without a link, a bound service and a saved address start a reconnect.
        if (Utils.isBTConnected) {
            Utils().sendDeviceInfoQuery(this)
        } else if (Utils.service != null && mDeviceAddress.isNotEmpty()) {
            connect()
        }
        val antenna = sharedPreferences!!.getString("antenapref", "").toString()
        if (antenna.isNotEmpty()) {
            // Stored as "model,height", so parts[1] is the height in metres.
            val parts = antenna.split(",")
            binding.anteenaup.visibility = VISIBLE
            binding.btAntennah.visibility = GONE
            binding.tvheight.text = parts[1] + " m"
            binding.tvmeasuredHeight.text = "Height : " + parts[1] + " m"
            binding.tvanteenahmodel.text = "Model Name : " + parts[0]
        }
        if (parameterMap.isNotEmpty()) {
            binding.cdParameters.visibility = VISIBLE
            binding.btParameters.visibility = GONE
            // The mask angle is stored as hex and shown as a decimal number.
            parameterMap["Mask angle"]?.let { binding.maskAngle.text = "Mask Angle : " + Utils().hexToLong(it) }
        } else {
            binding.cdParameters.visibility = GONE
            binding.btParameters.visibility = VISIBLE
        }
        if (roverMap.isNotEmpty() || radioMap.isNotEmpty() || wifiMap.isNotEmpty()) {
            binding.btCorrection.visibility = GONE
            binding.cdCorrection.visibility = VISIBLE
            // With several maps filled, radio wins over GSM and GSM over Wi-Fi, the same order
            // that correctionType uses.
            isRadio = radioMap.isNotEmpty()
            binding.tvCorrection.text = getString(
                if (isRadio) R.string.rtk_via_radio else if (roverMap.isNotEmpty()) R.string.rtk_via_gsm else R.string.rtk_via_wifi
            )
        } else {
            binding.btCorrection.visibility = VISIBLE
            binding.cdCorrection.visibility = GONE
        }
    }

    private fun updateConnectionState() {
        if (Utils.isBTConnected) {
            binding.btCommunication.visibility = GONE
            binding.tvConnection.text = deviceName
            binding.tvDeviceName.text = deviceName
            binding.comupcard.visibility = VISIBLE
        } else {
            binding.btCommunication.visibility = VISIBLE
            binding.comupcard.visibility = GONE
        }
    }

    /** The correction type of the chosen source: radio first, as BaseConfigActivity picks it. */
    fun correctionType(): String = getString(
        if (radioMap.isNotEmpty()) R.string.radio else if (roverMap.isNotEmpty()) R.string.gsm else R.string.wifi
    )

    /** The parameters and the correction source as one profile, saved as "Rover" rows of a new data source. */
    fun saveProfile() {
        map1.clear()
        map1.putAll(roverMap)
        map1.putAll(radioMap)
        map1.putAll(wifiMap)
        map1.putAll(parameterMap)
        // These keys are dropped so they are neither saved as rows nor offered to /key/
        // placeholders.
        map1.remove("id")
        map1.remove("operation")
        // One above what getidDataSource returns, and shared by every row of this save.
        val id = (dbTask.getidDataSource().toInt() + 1).toString()
        for ((title, data) in map1) {
            dbTask.insertdataSorcestable(getString(R.string.rover), title, data, id, correctionType(), "")
        }
    }

    /**
     * The rover commands, the datum command second, the correction link commands (their device
     * field set from the device detail, field 4 "1") and, for RTK + PPK, the raw data commands; the
     * /key/ placeholders are filled from the profile and /CRC/ with the checksum.
     */
    private fun send() {
        // The reply seen on this screen comes first, then the shared copy; Done has already made
        // sure one of them is present.
        val detail = if (devicedetail.isNotEmpty()) devicedetail else Utils.devicedetail!!
        newCommandList.clear()
        commandsformatList.clear()
        delaylist.clear()
        // The rover list goes in first because the datum command is inserted at index 1. This
        // needs at least one rover command and one datum command, and the datum command goes in as
        // stored, without its placeholders filled.
        addOperation(getString(R.string.rover), null)
        val datumId = dbTask.detopnameid(datum)
        newCommandList.add(1, dbTask.commandforparsinglist(datumId, dgps_id)[0])
        commandsformatList.add(1, dbTask.commandformatparsinglist(datumId, dgps_id)[0])
        delaylist.add(1, dbTask.delaylist(datumId, dgps_id)[0])
        // The device detail reply starts with a comma (see handleLine), so split index 2 is the
        // second field after "03". That field is sent as hex in the device column.
        addOperation(correctionType(), Utils().stringtohex(detail.split(",")[2].trim()))
        if (isRtkPpk) addOperation(getString(R.string.raw_data), null)
        commandCounter = 0
        responseCount = 0
        progressCount = 0
        radioMsg = ""
        issuccess = false
        showProgress()
        sendCommand()
    }

    private fun addOperation(operation: String, device: String?) {
        val opid = dbTask.detopnameid(operation)
        for (cmd in dbTask.commandforparsinglist(opid, dgps_id)) {
            var command = cmd
            if (device != null) {
                // Commands are stored as hex text in which "2C" is the comma byte, so this splits
                // them into columns in either letter case. Empty pieces are dropped before
                // indexing.
                val colums = cmd.split("(?i)2C".toRegex()).filter { it.isNotEmpty() }.toMutableList()
                colums[2] = device
                colums[4] = "31"
                // Rejoining puts "2C" after every column, the last one included.
                command = colums.joinToString("") { it + "2C" }
            }
            newCommandList.add(fillCommand(command))
        }
        commandsformatList.addAll(dbTask.commandformatparsinglist(opid, dgps_id))
        delaylist.addAll(dbTask.delaylist(opid, dgps_id))
    }

    /** Each /key/ takes the profile's value; /CRC/ the checksum of the text from index 4 up to it. */
    fun fillCommand(command: String): String {
        var cmd = command
        // After each replacement the search restarts from the beginning, since the text has
        // changed length. A key missing from map1 becomes empty.
        var start = cmd.indexOf('/')
        while (start >= 0) {
            val end = cmd.indexOf('/', start + 1)
            // A lone slash with no closing one ends the filling.
            if (end < 0) break
            val key = cmd.substring(start + 1, end)
            if (key == "CRC") {
                // The checksum covers index 4 up to the placeholder, after earlier keys are
                // filled; nothing after /CRC/ is filled.
                cmd = cmd.replaceRange(start, end + 1, checksum(cmd.substring(4, start)))
                break
            }
            cmd = cmd.replaceRange(start, end + 1, map1[key] ?: "")
            start = cmd.indexOf('/')
        }
        return cmd
    }

    /** Two running byte sums over hex pairs (A adds each byte, B each new A), low bytes as "AABB". */
    fun checksum(command: String): String {
        var chA = 0
        var chB = 0
        var i = 0
        // For example, "0102" gives A 1 and B 1, then A 3 and B 4, so the result is "0304". A
        // trailing odd character is ignored.
        while (i + 1 < command.length) {
            chA += command.substring(i, i + 2).toInt(16)
            chB += chA
            i += 2
        }
        // Only the low byte of each sum is kept, so sums past 255 wrap.
        return String.format("%02X%02X", chA and 0xff, chB and 0xff)
    }

    fun sendCommand() {
        val cmd = newCommandList[commandCounter]
        // Hex commands are parsed into bytes and get CRLF as bytes; other commands are sent as
        // text with CRLF.
        val data = if (commandsformatList[commandCounter] == "hex") {
            val sb = StringBuilder()
            TextUtil.toHexString(sb, TextUtil.fromHexString(cmd))
            TextUtil.toHexString(sb, newline.toByteArray(Charsets.UTF_8))
            TextUtil.fromHexString(sb.toString())
        } else {
            (cmd + newline).toByteArray(Charsets.UTF_8)
        }
        try {
            // A failed write is ignored; the timer below resends the command.
            Utils.service?.write(data)
        } catch (ignored: Exception) {
        }
        // Removing first keeps only one timer pending. The wait is four times the stored delay in
        // milliseconds, so for example "250" waits 1000 ms.
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.postDelayed(timerRunnable, delaylist[commandCounter].toLong() * 4)
    }

    private fun showProgress() {
        dddialog = ProgressDialog(this)
        dddialog!!.setTitle(getString(R.string.rover_config))
        dddialog!!.setMessage(getString(R.string.processing_please_wait))
        dddialog!!.isIndeterminate = false
        dddialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // Progress runs from 0 to the number of commands and is set from commandCounter after each
        // acknowledgement.
        dddialog!!.max = newCommandList.size
        dddialog!!.setCancelable(false)
        dddialog!!.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { _, _ ->
            timerHandler.removeCallbacks(timerRunnable)
            // Setting the counter to the size makes later acknowledgements and timers return
            // without sending.
            commandCounter = newCommandList.size
            isClickEnable = false
        }
        dddialog!!.show()
    }

    /** One line from the receiver: acknowledgement, alert, device detail or position. */
    fun handleLine(line: String) {
        if (line.contains("$$$$,01")) {
            val fields = line.split(",")
            // Lines that arrive after the last command or after a cancel are ignored, as are short
            // ones. Field 4 is the result flag, with "1" for success.
            if (commandCounter >= newCommandList.size || fields.size < 5) return
            timerHandler.removeCallbacks(timerRunnable)
            if (fields[4] == "1") {
                issuccess = true
                responseCount = 0
                // Moves on only after a positive acknowledgement, so commands reach the receiver
                // strictly in list order.
                commandCounter++
                dddialog?.progress = commandCounter
                if (commandCounter < newCommandList.size) {
                    sendCommand()
                } else {
                    Utils.workModeInfo = "RTK"
                    // The PPK file starts only once every command has been acknowledged.
                    if (isRtkPpk) startPpkFile()
                    dddialog?.dismiss()
                    // A radio link is done when the radio reports itself configured.
                    if (!isRadio || radioMsg == "Radio configured successfully") dialogsuccess(getString(R.string.yes))
                }
            } else {
                issuccess = false
                // Any negative acknowledgement stops the whole sequence.
                commandCounter = newCommandList.size
                dddialog?.dismiss()
                dialogsuccess("OOPS!")
            }
        } else if (line.contains("$$$$,02")) {
            // The message is the second field after "02": "$$$$,02,A,B,..." splits after ",02"
            // into "", "A", "B", so index 2 is B.
            setAlertMsg(line.split(",02")[1].split(",")[2])
        } else if (line.contains("$$$$,03")) {
            // Keeps everything after ",03", leading comma included, which send relies on.
            devicedetail = line.split(",03")[1]
            Utils.devicedetail = devicedetail
        } else if (line.contains("GGA,")) {
            // Field 6 of GGA is the fix quality; a short line gives null, which shows as not
            // applicable.
            val fix = line.split(",").getOrNull(6)
            binding.tvStatus.text = getString(
                when (fix) {
                    "0" -> R.string.invalid
                    "1", "2" -> R.string.standalone_mode
                    "4" -> R.string.rtk_fixed
                    "5" -> R.string.rtk_float
                    else -> R.string.not_applicable
                }
            )
        }
    }

    fun setAlertMsg(msg: String) {
        when (msg) {
            "TCP connection established", "Connected to Server", "WiFi connected", "Wi-Fi ON" -> progressCount++
            "TCP connection failed. Rebooting..." -> progressCount = 1
            "Radio configured successfully" -> {
                radioMsg = msg
                // Covers the radio message arriving after the last acknowledgement; handleLine
                // covers it arriving first.
                if (isRadio && issuccess && commandCounter == newCommandList.size) dialogsuccess(getString(R.string.yes))
            }
        }
        Utils().showSnackMsg(binding.rlContainer, msg, this)
    }

    /** RTK + PPK: the raw data the receiver sends from now on goes to a new PPK file. */
    private fun startPpkFile() {
        val constants = AppConstants()
        // Named from the current time in yyyyMMdd_HHmmss form. The name is saved under
        // constants.FILENAME and Utils.isFileWrite is set.
        val name = "PPK_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".txt"
        getSharedPreferences(constants.PREF_NAME, constants.PRIVATE_MODE).edit().putString(constants.FILENAME, name).apply()
        Utils.isFileWrite = true
    }

    fun dialogsuccess(msg: String) {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val dialogView = layoutInflater.inflate(R.layout.dialog_config_alert, null)
        dialogView.findViewById<TextView>(R.id.t1).text = msg
        val title = getString(R.string.rover)
        val imgvw = dialogView.findViewById<ImageView>(R.id.gifload)
        // Success is the "yes" string in any letter case; any other message, such as "OOPS!",
        // shows the failure text.
        if (msg.equals(getString(R.string.yes), true)) {
            dialogView.findViewById<TextView>(R.id.t2).text = title + " " + getString(R.string.commands_write_successfully)
            imgvw.setImageResource(R.drawable.successgif)
        } else {
            dialogView.findViewById<TextView>(R.id.t2).text = title + " " + getString(R.string.commands_cant_written)
            imgvw.setImageResource(R.drawable.alertgif)
        }
        dialogView.findViewById<Button>(R.id.btnDialog).setOnClickListener {
            val written = msg.equals(getString(R.string.yes), true)
            // after a successful write the Wizard shows its rover step done
            if (written) WizardActivity.workmodeRoverSetup = true
            dialogBuilder.dismiss()
            isClickEnable = false
            HomeActivity().checkDeviceInfo(this)
            // Only a successful write sets a result; otherwise the caller gets the default
            // RESULT_CANCELED.
            if (written) setResult(Activity.RESULT_OK, intent.putExtra("info", progressCount).putExtra("isRadio", isRadio))
            finish()
        }
        dialogBuilder.setView(dialogView)
        dialogBuilder.show()
        dialogBuilder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun connect() {
        try {
            // An invalid address or an unbound service throws here, and the catch treats it as a
            // connect error.
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mDeviceAddress)
            HomeActivity.connected = HomeActivity.Connected.Pending
            Utils.service!!.connect(SerialSocket(applicationContext, device))
        } catch (e: Exception) {
            onSerialConnectError(e)
        }
    }

    private fun disconnect() {
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        Utils.isBTConnected = false
        // Clears the work mode and device detail, so Done needs a fresh device info reply after
        // reconnecting.
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
        devicedetail = ""
        updateConnectionState()
    }

    override fun onStart() {
        super.onStart()
        Utils.service?.attach(this)
    }

    override fun onDestroy() {
        // Stops a pending resend once the screen is gone.
        timerHandler.removeCallbacks(timerRunnable)
        try {
            unbindService(this)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}

    override fun onSerialConnect() {
        HomeActivity.connected = HomeActivity.Connected.True
        Utils.isBTConnected = true
        updateConnectionState()
        // Asks for device info at once so that Done's device-detail check can pass.
        Utils().sendDeviceInfoQuery(this)
    }

    override fun onSerialConnectError(e: Exception?) {
        // Keeps the saved device, so the next resume tries again; only an I/O error below also
        // forgets it.
        disconnect()
    }

    override fun onSerialRead(data: ByteArray?) {
        // Every chunk goes to rawDataSave before it is parsed into lines.
        Utils().rawDataSave(data!!, this, p_name)
        pending.append(String(data!!, Charsets.UTF_8))
        // A chunk can end mid-line. Complete lines are handled in order, and trimming removes the
        // CR of CRLF.
        var end = pending.indexOf("\n")
        while (end >= 0) {
            val line = pending.substring(0, end).trim()
            pending.delete(0, end + 1)
            if (line.isNotEmpty()) handleLine(line)
            end = pending.indexOf("\n")
        }
    }

    override fun onSerialIoError(e: Exception?) {
        // Unlike a failed connect, a broken link forgets the saved device, so onResume doesn't
        // reconnect.
        sharedPreferences!!.edit().putString("device_name", "").putString("device_address", "").apply()
        disconnect()
    }

    companion object {
        /** Correction's module name for the rover's correction sources. */
        const val ROVER_SOURCES = "GNSS Rover"
        val OCCUPATION_TIMES = arrayListOf("15 min", "30 min", "45 min", "60 min")

        /**
         * These maps are static, so they are shared with the screens that fill them. The setters
         * keep the caller's map itself, not a copy, so clearing one here also clears it for that
         * caller.
         */
        var parameterMap = HashMap<String, String>()
        var roverMap = HashMap<String, String>()
        var radioMap = HashMap<String, String>()
        var wifiMap = HashMap<String, String>()

        fun setParameterList(map: HashMap<String, String>) {
            parameterMap = map
        }

        fun setRoverMapProfile(map: HashMap<String, String>) {
            roverMap = map
        }

        fun setRadioMapProfile(map: HashMap<String, String>) {
            radioMap = map
        }

        fun setWifiMapProfile(map: HashMap<String, String>) {
            wifiMap = map
        }
    }
}
