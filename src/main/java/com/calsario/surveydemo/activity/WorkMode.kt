package com.calsario.surveydemo.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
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
import android.os.Message
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.ExpandableListAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityWorkModeBinding
import com.calsario.surveydemo.utility.BluetoothLeService
import com.calsario.surveydemo.utility.MyArrayList

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.apache.commons.io.FileUtils

class WorkMode : AppCompatActivity(), ServiceConnection, SerialListener, TextToSpeech.OnInitListener {
    var binding: ActivityWorkModeBinding? = null
    var isConfigured = false
    var dbTask = DatabaseOperation(this)
    var listDataSource = ArrayList<HashMap<String, String>>()
    var listDataHeader = ArrayList<String>()
    var listDataChild = HashMap<String, ArrayList<HashMap<String, String>>>()
    var listAdapter: ExpandableListAdapter? = null
    var payloadfinal: String? = null
    var curpktNo = 0
    var pktno = 0
    var totalnoofpkts = 0
    lateinit var dddialog: ProgressDialog
    var counter = 0
    var dgps_id = 0
    var gnggaenable = false
    var ispubx = false
    var isRoverAllow = false
    var issuccess = false
    var commandCounter = 0
    var mannulDataSource = ArrayList<HashMap<String, String>>()
    var roverDataSource = ArrayList<HashMap<String, String>>()
    var newCommandList = ArrayList<String>()
    var commandsformatList = ArrayList<String>()
    private val newline = "\r\n"
    var delaylist = ArrayList<String>()
    var commandsfromlist = ArrayList<String>()
    var gnsscommands = ArrayList<String>()
    var gnssdelay = ArrayList<String>()
    var gnnsFormatCommands = ArrayList<String>()
    var radiodelay = ArrayList<String>()
    var radioFormatCommands = ArrayList<String>()
    var radiocommands = ArrayList<String>()
    var devicedetail: String = ""
    var deviceinfo = false
    var map1 = HashMap<String, String>()
    var sharedPreferences: SharedPreferences? = null
    var datumcommands = ArrayList<String>()
    var datumFormatCommands = ArrayList<String>()
    var datumdelay = ArrayList<String>()
    var datum = ""
    var p_name = ""
    var isAlertFirst = true
    var progressCount = 0
    var responseCount = 0
    var isRadio = false
    var configTTs: TextToSpeech? = null
    var datalist = ArrayList<String>()
    var correction = ""
    var mDeviceAddress = ""
    var firstCommandResponse = ""
    var txtList = MyArrayList()
    var hexList = MyArrayList()
    var timerHandler = Handler(Looper.getMainLooper())
    var showFirstTime = true
    var modelName = ""
    var operationName: String = ""
    var handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.arg1 == 1) {
            dialogsuccess("OOPS!")
        } else if (msg.arg1 == 2) {
            dialogsuccess("YES")
        }
        false
    }

    /**
     * This runs once after each command's own delay and checks what has arrived since then. The
     * branches are tried in order: the numbered "$$$$,01" acknowledgement, then the known success
     * texts and hex patterns, then the rejection markers, and finally the no-reply case. Any
     * exception ends the sequence as a failure, and the next run is then not scheduled.
     */
    var timerRunnable: Runnable =
        Runnable {
            try {
                if (firstCommandResponse.contains("\$\$\$\$" + "," + "01")) {
                    responseCount = 0
                    val command_code =
                        firstCommandResponse.split(",".toRegex())
                            .toTypedArray()
                    // Field 4 of the "$$$$,01" reply carries the result. 1 counts as success and
                    // moves to the next command, 0 counts as failure. A reply with fewer than five
                    // fields throws and ends the sequence as a failure.
                    val success = command_code[4]
                    if (success.toInt() == 1) {
                        counter++
                        issuccess = true
                        commandCounter++
                        if (commandCounter < newCommandList.size) {
                            sendCommand()
                        }
                    } else if (success.toInt() == 0) {
                        issuccess = false
                        // The sentinel 19977 marks a rejected command. The progress thread in
                        // test() watches for this exact value and posts arg1 = 1, which shows the
                        // failure dialog, so it must match the check there.
                        counter = 19977
                    }
                    firstCommandResponse = ""
                } else if (hexList.contains("b5620501") ||
                    txtList.contains("4G ON") ||
                    txtList.contains("LoRa ON") || txtList.contains("\$GNTXT,01,01,02,Starting GNSS*5A")
                ) {
                    txtList.clear()
                    hexList.clear()
                    responseCount = 0
                    counter++
                    issuccess = true
                    commandCounter++
                    if (commandCounter < newCommandList.size) {
                        sendCommand()
                    }
                } else if (txtList.contains("BLUETOOTH COMMAND ACCEPTED") || txtList.contains("Command accepted!")) {
                    val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss:SSS")
                    Log.d(
                        "TAG",
                        "run: Response Time : " + sdf.format(System.currentTimeMillis()) + "\n Millisecond" + System.currentTimeMillis() + "\n" + txtList
                    )
                    appendLog(
                        " Response Time : " + sdf.format(System.currentTimeMillis()) + "\n Millisecond" + System.currentTimeMillis() + "\n" + txtList + "\n\n",
                        operationName + "ResponseLog.txt"
                    )
                    txtList.clear()
                    hexList.clear()
                    responseCount = 0
                    counter++
                    issuccess = true
                    commandCounter++
                    if (commandCounter < newCommandList.size) {
                        sendCommand()
                    }
                } else if (hexList.contains("b5620500") || txtList.contains("INVALID COMMAND")) {
                    txtList.clear()
                    hexList.clear()
                    responseCount = 0
                    issuccess = false
                    // The same failure sentinel as above. Setting it here stops progress and
                    // leaves commandCounter unchanged, so no further command is sent.
                    counter = 19977
                } else if (commandCounter < newCommandList.size && ((txtList.isEmpty() && hexList.isEmpty()) || (txtList.contains(
                        "Battery Status"
                    ) && hexList.contains("42617474657279205374617475733a"))
                    )
                ) {
                    // A command is resent at most 5 times. After that the progress dialog is
                    // closed, polling stops and the reboot hint is shown only once per activity.
                    if (responseCount < 5) {
                        responseCount++
                        sendCommand()
                        Log.d("test=", "repet $responseCount")
                    } else {
                        dddialog.dismiss()
                        timerHandler.removeCallbacks(timerRunnable)
                        if (showFirstTime) {
                            showFirstTime = false
                            try {
                                Utils().alertdialog(
                                    "Alert!",
                                    "Please Reboot the Device & Try to Configure Again.",
                                    this@WorkMode
                                )
                            } catch (e: WindowManager.BadTokenException) {
                            }
                        }
                    }
                }
                if (commandCounter < newCommandList.size) {
                    // The next check is scheduled with the delay that belongs to the command now
                    // current. This means delaylist must hold at least as many entries as
                    // newCommandList, or the exception handler ends the sequence as a failure.
                    timerHandler.postDelayed(timerRunnable, delaylist[commandCounter].toLong())
                }
            } catch (e: Exception) {
                issuccess = false
                counter = 19977
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityWorkModeBinding>(
            this,
            R.layout.activity_work_mode
        )
        val colorcode1 = "#FFFFFF"
        val background = Color.parseColor(colorcode1)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(background))

        // show back button:
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.work_mode)
        val hdtitle = supportActionBar!!.title
        val abTitle: Spannable = SpannableString(hdtitle)
        abTitle.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            abTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        supportActionBar!!.title = abTitle
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        try {
            // The device is asked for its details as soon as the screen opens. The reply is
            // handled in displayData.
            val conndata = "$$$$,03,03,1,0,0,0000,####"
            Utils.service?.write((conndata + newline).toByteArray())
        } catch (e: Exception) {
        }
        getSavedList()
        prepareListData()
        listAdapter = ExpandableListAdapter(this@WorkMode, listDataHeader, listDataChild)
        binding!!.lvExp.setAdapter(listAdapter)
        configTTs = TextToSpeech(this, this)
        listAdapter?.setListerner(object : ExpandableListAdapter.ClickListerner {
            override fun onSuccess(data: HashMap<String, String>, groupos: Int) {
                map1 = data
                dbTask.open()
                operationName = listDataHeader[groupos].toString()
                Log.d("TAG", "onSuccess: $operationName")
                // The tapped group name selects the GNSS command set. The entry's "operation"
                // value selects the radio set. Passing 0 for one id routes each call to the
                // matching branch of getcommandforparsing.
                var opid = dbTask.detopnameid(operationName)
                getcommandforparsing(opid, 0)
                val opt = map1["operation"].toString()
                val opppid = dbTask.detopnameid(opt)
                getcommandforparsing(0, opppid)
                alertdialog("Are you sure you want to configure?")
            }

            override fun onDelete(id: String) {}
        })
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val devid1 = sharedPreferences!!.getString("dgps_device_id", "")
        if (!devid1.isNullOrEmpty()) dgps_id = devid1.toInt()
        // The stored datum may hold list brackets; these are removed so the name matches the
        // operation name in the database.
        datum = sharedPreferences!!.getString("datum", "")!!.replace("[", "").replace("]", "")
        p_name = sharedPreferences!!.getString("prjctnameKey", "")!!
        mDeviceAddress = sharedPreferences!!.getString("device_address", "")!!
        // The datum command set is loaded once here, from the saved datum name and device id.
        val datumId = dbTask.detopnameid(datum)
        datumdelay = dbTask.delaylist(datumId, dgps_id)
        datumcommands = dbTask.commandforparsinglist(datumId, dgps_id)
        datumFormatCommands = dbTask.commandformatparsinglist(datumId, dgps_id)
        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
    }

    fun getSavedList() {
        var i = 0
        dbTask.open()
        var cnt = 1
        val count = dbTask.getidDataSource()
        // Data source ids are read from 1 up to the stored count, and each id is looked up under
        // all three group names.
        while (i < count.toInt()) {
            if (cnt <= count.toInt()) {
                val item: HashMap<String, String> =
                    dbTask.getDataSource(getString(R.string.auto_base), cnt.toString(), "")
                val item2: HashMap<String, String> =
                    dbTask.getDataSource(getString(R.string.manual_base), cnt.toString(), "")
                val item3: HashMap<String, String> =
                    dbTask.getDataSource("Rover", cnt.toString(), "")
                if (item.isNotEmpty()) {
                    listDataSource.add(item)
                }
                if (item2.isNotEmpty()) {
                    mannulDataSource.add(item2)
                }
                if (item3.isNotEmpty()) {
                    roverDataSource.add(item3)
                }
                cnt++
            }
            i++
        }
    }

    /**
     * The message text is field 2 of the second column. progressCount encodes the connection stage
     * and is returned to the caller as "info". "SIM not inserted" is shown only once.
     */
    fun setAlertMsg(columss: Array<String>) {
        try {
            val msg = columss[1].split(",")
                .toTypedArray()[2]
            if (msg == "SIM not inserted") {
                if (isAlertFirst) {
                    isAlertFirst = false
                    Utils().showSnackMsg(binding!!.llContainer, msg, this)
                }
            } else {
                if (msg == "WiFi connected") {
                    progressCount = 2
                } else if (msg == "WiFi not connected") {
                    progressCount = 1
                } else if (msg == "TCP connection established") {
                    progressCount = 3
                } else if (msg == "Connected to Server") {
                    progressCount = 4
                } else if (msg == "Receiver GSM Initializing") {
                    progressCount = 1
                } else if (msg == "TCP connection failed. Rebooting...") {
                    progressCount = 1
                } else if (msg == "Radio ON") {
                    progressCount = 1
                }else if (msg == "Please reconfigure the device") {
                    progressCount = 1
                } else if (msg == "Wi-Fi ON") {
                    progressCount = 1
                }
                Utils().showSnackMsg(binding!!.llContainer, msg, this)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun prepareListData() {
        listDataHeader.add(getString(R.string.mannual_base))
        listDataHeader.add(getString(R.string.auto_base))
        listDataHeader.add(getString(R.string.rover))

        // Adding child data
        listDataChild.put(listDataHeader[0], mannulDataSource)
        listDataChild.put(listDataHeader[1], listDataSource)
        listDataChild.put(listDataHeader[2], roverDataSource)
    }

    override fun onPause() {
        try {
            // Unbinding when not bound throws, and that exception is ignored.
            unbindService((this as ServiceConnection))
        } catch (ignored: Exception) {
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        if (Utils.service != null) Utils.service?.attach(this@WorkMode)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {}
    override fun onServiceDisconnected(name: ComponentName?) {}
    override fun onSerialConnect() {}
    override fun onSerialConnectError(e: java.lang.Exception?) {}

    override fun onSerialRead(data: ByteArray?) {
        receive(data)
    }

    override fun onSerialIoError(e: java.lang.Exception?) {
        // While a device name is stored, an I/O error triggers a reconnect. Otherwise the stored
        // device is cleared.
        if (!sharedPreferences!!.getString("device_name", "").isNullOrEmpty()) {
            runOnUiThread { connect() }
        } else {
            val editor = sharedPreferences!!.edit()
            editor.putString("device_name", "")
            editor.putString("device_address", "")
            editor.apply()
            disconnect()
            Utils.isBTConnected = false
            Utils.isBluetoothConnected = false
        }
    }

    private fun connect() {
        try {
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mDeviceAddress)
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(this@WorkMode.applicationContext, device)
            Utils.service?.connect(socket)

        } catch (e: java.lang.Exception) {
            onSerialConnectError(e)
        }
    }

    private fun disconnect() {
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        HomeActivity.sattxt.text = "N/A"
        HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt.text = "N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        val editor = sharedPreferences!!.edit()
        editor.putString("device_name", "")
        editor.putString("device_address", "")
        editor.apply()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        if (HomeActivity.imgbtn != null) {
            HomeActivity.imgbtn!!.setImageResource(0)
        }
        if (HomeActivity.imgbtn != null) HomeActivity.imgbtn!!.visibility = View.GONE
    }

    fun alertdialog(msg: String) {
        val builder1 = AlertDialog.Builder(this)
        builder1.setTitle(getString(R.string.alert))
        builder1.setMessage(msg)
        builder1.setCancelable(true)
        builder1.setPositiveButton(
            getString(R.string.ok_configure)
        ) { dialog, id ->
            dialog.cancel()
            send()
        }
        val alert11 = builder1.create()
        alert11.show()
    }

    private fun send() {
        if (!Utils.isBTConnected) {
            Utils().setToast(getString(R.string.not_connected), this@WorkMode)
            return
        }
        if (isConfigured) {
            Utils().setToast(getString(R.string.already_configured), this@WorkMode)
            return
        }
        try {
            // The progress dialog is created first, because the timer callback that dataconversion
            // starts may dismiss it.
            test()
            dataconversion()
        } catch (e: java.lang.Exception) {
            issuccess = false
            counter = 19977
        }
    }

    @Throws(IOException::class)
    fun dataconversion() {
        delaylist.clear()
        commandsformatList.clear()
        commandsfromlist.clear()
        newCommandList.clear()
        commandsfromlist.addAll(gnsscommands)
        Log.d("TAG", "dataconversion: $gnssdelay\n$radiodelay")
        // GNSS entries come first and radio entries follow, so the command, format and delay lists
        // line up index by index before editCommand inserts anything.
        delaylist.addAll(gnssdelay)
        commandsformatList.addAll(gnnsFormatCommands)
        for (i in radiodelay) {
            delaylist.add(i)
        }
        for (i in radioFormatCommands) {
            commandsformatList.add(i)
        }
        for (i in radiocommands) {
            // Fields of a radio command are separated by the hex text "2C", in either case. Field
            // 2 is replaced with the hex of field 2 of the device detail, and field 4 is forced to
            // "32". When rebuilt, every field, including the last, gets a trailing "2C".
            var colums = i.split("(?i)2C".toRegex())
                .toTypedArray() //"2C" for splitting
            // Device detail received on this screen is preferred over the copy held in Utils.
            if (!devicedetail.isNullOrEmpty()) {
                val columss =
                    devicedetail.split(",".toRegex())
                        .toTypedArray()
                val rrper = columss[2].trim { it <= ' ' }
                val str = stringtohex(rrper)
                colums[2] = str
            } else if (!Utils.devicedetail.isNullOrEmpty()) {
                val columss =
                    Utils.devicedetail!!.split(",".toRegex())
                        .toTypedArray()
                val rrper = columss[2].trim { it <= ' ' }
                val str = stringtohex(rrper)
                colums[2] = str
            }

            colums[4] = "32"
            val sb = StringBuffer()
            for (a in colums) {
                sb.append("$a" + "2C")
            }
            val str = sb.toString()
            commandsfromlist.add(str)
        }
        editCommand(commandsfromlist, delaylist)
    }

    /**
     * Each character becomes its code in hex with no padding. For example, "AB" becomes "4142".
     * Characters below 0x10 give one digit, so the output can be shorter than two digits per
     * character.
     */
    fun stringtohex(str: String): String {
        val ch = str.toCharArray()
        val builder = StringBuilder()
        for (c in ch) {
            builder.append(Integer.toHexString(c.code))
        }
        return builder.toString()
    }

    @Throws(IOException::class)
    fun editCommand(commandsfromlist: ArrayList<String>, delaylist: ArrayList<String>) {
        var commands: String
        var i = 1
        var array = IntArray(3)
        for (l in commandsfromlist) {
            commands = l
            // Placeholders are written as /NAME/. array[1] and array[2] hold the positions of a
            // matching pair of slashes. When the name is CRC, the pair is replaced by the checksum
            // of everything from index 4 up to the first slash, and scanning stops, so CRC must
            // come last. For example, "$$$$0102/CRC/" becomes "$$$$0102" followed by "0304".
            var indexOf = commands.indexOf('/')
            while (indexOf >= 0) {
                println(indexOf)
                array[i] = indexOf
                indexOf = commands.indexOf('/', indexOf + 1)
                if (i == 2) {
                    val temp1 = commands.substring(array[1] + 1, array[2])
                    if (temp1 == "CRC") {
                        val temp2 = commands.substring(4, array[1])
                        val res = checksum(temp2)
                        val actualKey = commands.substring(array[1], array[2] + 1)

                        commands = commands.replace(actualKey, res)
                        i = 1
                        array = IntArray(3)
                        break
                    } else {
                        val actualKey = commands.substring(array[1], array[2] + 1)
                        val value: String
                        // The name "RTKOBSMODE " includes its trailing space. Other names are
                        // looked up in the selected entry. If that entry has no "Username" key,
                        // every placeholder takes the "Mount-Point" value, and a missing key
                        // throws.
                        if (temp1 == "RTKOBSMODE ") value =
                            "0" else value = if (!map1.containsKey("Username")) map1.get(
                            "Mount-Point"
                        )!! else map1.get(temp1)!!
                        commands = commands.replace(actualKey, value)
                        i = 1
                        array = IntArray(3)
                        // Rescan the updated command from the start
                        indexOf = commands.indexOf('/')
                    }
                } else {
                    i++
                }
            }
            newCommandList.add(commands)
        }


        // The datum command goes into slot 1 of all three parallel lists, which are
        // newCommandList, commandsformatList and delaylist. The lists stay aligned only if every
        // insert is mirrored in each of them. An empty datum list throws here, and send() reports
        // that error as a failure, so nothing is written.
        newCommandList.add(1, datumcommands[0])
        commandsformatList.add(1, datumFormatCommands[0])
        delaylist.add(1, datumdelay[0])
        // The 150 ms delay is added only to delaylist. It shifts the later delays one slot
        // relative to their commands.
        delaylist.add(3, "150")
        // The extra first-step command for the model is inserted at index 2 only when displayData
        // has seen work mode 1 or 2. modelName comes from field 4 of the "$$$$,03" device detail.
        if (modelName == "AMGR" && isRoverAllow) {
            newCommandList.add(2, "UNLOGALL")
            commandsformatList.add(2, "String")
            delaylist.add(2, "500")
        } else if (modelName == "ALGR" && isRoverAllow) {
            newCommandList.add(2, "B56206040400000001000F66")
            commandsformatList.add(2, "hex")
            delaylist.add(2, "500")
        }
        commandCounter = 0
        var data: ByteArray
        var msg: String
        // Only command 0 is written from here. The timer and the replies handled in receive() send
        // every later command through sendCommand().
        if (commandsformatList.get(commandCounter) == "hex") {
            val sb = StringBuilder()
            TextUtil.toHexString(sb, TextUtil.fromHexString(newCommandList.get(commandCounter)))
            TextUtil.toHexString(sb, newline.toByteArray())
            msg = sb.toString()
            data = TextUtil.fromHexString(msg)
        } else {
            msg = newCommandList.get(commandCounter)
            data = (msg + newline).toByteArray()
        }
        Log.d("TAG", "editCommand: " + newCommandList)
        appendLog(
            "" + newCommandList.size.toString() + "======" + newCommandList,
            "StringCommandList.txt"
        )
        Utils.service?.write(data)
        timerHandler.postDelayed(timerRunnable, delaylist[commandCounter].toLong())
    }

    fun checksum(command: String): String {
        var i: Int
        var j = 0
        var chA: String = "0"
        var chB: String = "0"
        // The command is read as hex byte pairs, so its length must be even, or substring
        // overruns. The array has one spare slot, and the loop stops before it.
        val CommandPair = arrayOfNulls<String>(command.length / 2 + 1)
        i = 0
        while (i < command.length) {
            CommandPair[j] = command.substring(i, i + 2)
            i += 2
            j++
        }
        i = 0
        // This is a running two-sum check: A adds each byte, and B adds each new A. Only the low
        // byte of each is kept at the end, so for "0102": A=01,B=01, then A=03,B=04, and the
        // result is "0304".
        while (i < CommandPair.size - 1) {
            chA = CommandPair[i++]?.let { addCheckSum(chA, it) }!!
            chB = addCheckSum(chB, chA)
        }
        // Intermediate sums are not masked and can exceed FF. Masking with 0xff here keeps only
        // the low byte, which is padded to two digits below.
        chA = Integer.toHexString(chA.toInt(16) and 0xff).uppercase(Locale.ROOT)
        chB = Integer.toHexString(chB.toInt(16) and 0xff).uppercase(Locale.ROOT)
        if (chA.length == 1) chA = "0$chA"
        if (chB.length == 1) chB = "0$chB"
        return chA + chB
    }


    /**
     * Both inputs are parsed as hex, and the sum is returned as unpadded lowercase hex.
     */
    fun addCheckSum(ch_A: String, ch_B: String): String {
        val A = ch_A.toInt(16)
        val B = ch_B.toInt(16)
        val sum = A + B
        return Integer.toHexString(sum)
    }

    fun getcommandforparsing(opid: Int, oppid: Int) {
        dbTask.open()
        if (opid > 0) {
            gnssdelay = dbTask.delaylist(opid, dgps_id)
            gnsscommands = dbTask.commandforparsinglist(opid, dgps_id)
            gnnsFormatCommands = dbTask.commandformatparsinglist(opid, dgps_id)
        } else if (oppid > 0) {
            radiodelay = dbTask.delaylist(oppid, dgps_id)
            radiocommands = dbTask.commandforparsinglist(oppid, dgps_id)
            radioFormatCommands = dbTask.commandformatparsinglist(oppid, dgps_id)
        }
    }

    private fun test() {
        dddialog = ProgressDialog(this)
        val processtitle: String
        if (operationName == "Rover") {
            processtitle = getString(R.string.rover_config)
        } else {
            processtitle = getString(R.string.base_config)
        }
        val processes: Int
        if (datumcommands != null) {
            // One extra step is counted for the datum command inserted in editCommand.
            processes = gnsscommands.size + radiocommands.size + 1
        } else {
            processes = gnsscommands.size + radiocommands.size
        }
        dddialog.setTitle(processtitle)
        dddialog.setMessage(getString(R.string.processing_please_wait))
        speakOut(getString(R.string.processing_please_wait))
        dddialog.isIndeterminate = false
        dddialog.setCancelable(false)
        dddialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            BluetoothLeService.cancelWrite = true
            dddialog.dismiss()
        }
        dddialog.max = processes
        dddialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dddialog.show()
        val msg = Message()
        Thread {
            try {
                // This background loop polls the shared counter and moves the bar one step for
                // each acknowledged command. When the bar is full, it reports success or failure
                // through handler according to issuccess. Because the loop never sleeps, it spins
                // until the bar reaches max.
                while (dddialog.progress <= dddialog.max) {
                    if (counter == dddialog.progress) {
                        dddialog.incrementProgressBy(1)
                    } else if (counter == 19977) {
                        msg.arg1 = 1
                        handler.sendMessage(msg)
                        dddialog.dismiss()
                    }
                    if (dddialog.progress == dddialog.max) {
                        dddialog.dismiss()
                        if (issuccess) {
                            msg.arg1 = 2
                            handler.sendMessage(msg)
                        } else {
                            msg.arg1 = 1
                            handler.sendMessage(msg)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun speakOut(msg: String) {
        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")
        configTTs?.speak(msg, TextToSpeech.QUEUE_FLUSH, params, "Dummy String")
    }

    fun dialogsuccess(msg: String) {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_config_alert, null)
        val t1 = dialogView.findViewById<TextView>(R.id.t1)
        val t2 = dialogView.findViewById<TextView>(R.id.t2)
        val imgvw = dialogView.findViewById<ImageView>(R.id.gifload)
        val button = dialogView.findViewById<Button>(R.id.btnDialog)
        t1.text = msg
        val title: String
        if (operationName == "Rover") {
            title = getString(R.string.rover)
        } else {
            title = getString(R.string.base)
        }
        if (msg.equals(getString(R.string.yes), ignoreCase = true)) {
            t2.text = title + " " + getString(R.string.commands_write_successfully)
            speakOut(title + " " + getString(R.string.commands_write_successfully))
            imgvw.setImageResource(R.drawable.successgif)
        } else {
            t2.text = title + " " + getString(R.string.commands_cant_written)
            speakOut(title + " " + getString(R.string.commands_cant_written))
            imgvw.setImageResource(R.drawable.alertgif)
        }
        // After a successful write the result carries progressCount and isRadio back to the caller
        // before the activity closes.
        button.setOnClickListener {
            val written = msg.equals(getString(R.string.yes), true)
            if (written) WizardActivity.workmodeRoverSetup = true
            dialogBuilder.dismiss()
            HomeActivity().checkDeviceInfo(this)
            if (written) setResult(
                RESULT_OK, intent
                    .putExtra("info", progressCount)
                    .putExtra("isRadio", isRadio)
            )
            finish()
        }
        dialogBuilder.setView(dialogView)
        dialogBuilder.show()
        val window = dialogBuilder.window
        window!!.attributes.windowAnimations = R.style.DialogAnimation
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onInit(status: Int) {}

    private fun receive(data: ByteArray?) {
        val receivedHex = Utils().bytesToHex(data!!)
        val msg = String(data!!)
        val msgss = TextUtil.toCaretString(msg, newline.length != 0).toString()
        val finalString = String(data, charset("UTF-8"))
        // The numbered acknowledgement is kept so the timer can read its result field later.
        if (msgss.contains("\$\$\$\$" + "," + "01")) {
            firstCommandResponse = msgss
        }
        txtList.add(finalString)
        hexList.add(receivedHex)
        // Replies starting "$R:" count as success and trigger the next command immediately,
        // without waiting for the timer.
        if (finalString.contains("\$R:")) {
            counter++
            issuccess = true
            commandCounter++
            if (commandCounter < newCommandList.size) {
                sendCommand()
            }
        } else if (finalString.contains("\$R?")) {
            issuccess = false
            // A "$R?" reply is treated as a rejection. It uses the same sentinel as the timer
            // path, so the progress thread reports failure.
            counter = 19977
        }
        displayData(msgss)
    }

    fun sendCommand() {
        val msg: String
        val data: ByteArray?
        if (commandsformatList[commandCounter] == "hex") {
            val sb = java.lang.StringBuilder()
            TextUtil.toHexString(
                sb,
                TextUtil.fromHexString(newCommandList[commandCounter])
            )
            TextUtil.toHexString(sb, newline.toByteArray())
            msg = sb.toString()
            data = TextUtil.fromHexString(msg)
        } else {
            msg = newCommandList[commandCounter]
            data = (msg + newline).toByteArray()
        }
        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss:SSS")
        appendLog(
            " sendCommand: Time : " + sdf.format(System.currentTimeMillis()) + "\n Millisecond" + System.currentTimeMillis() + "\n Command Message : " + newCommandList[commandCounter] + "\n\n",
            operationName + "CommandLog.txt"
        )
        Utils.service?.write(data)
    }

    fun appendLog(text: String?, filename: String?) {
        val newpath = "/storage/emulated/0/Android/data/com.calsario.surveydemo/files"
        val myDir: File
        myDir = File(newpath, "/LogFile")
        val logFile = File(myDir, filename)
        // The log directory is created only when the file is missing. Text is always appended.
        if (!logFile.exists()) {
            try {
                myDir.mkdirs()
            } catch (ignored: java.lang.Exception) {
            }
        }
        try {
            FileUtils.write(logFile, text, true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun displayData(data: String?) {
        data?.let {
            if (it.contains("\$\$\$\$" + "," + "03")) {
                devicedetail = it
                println(devicedetail)
                try {

                    val columss =
                        devicedetail.split(",".toRegex())
                            .toTypedArray()
                    val work_mode = columss[8]
                    modelName = columss[4]
                    // Work modes 1 and 2 allow the rover-only step, and any other value disables
                    // it.
                    when (work_mode) {
                        "1" -> isRoverAllow = true

                        "2" -> isRoverAllow = true

                        "3" -> isRoverAllow = false
                        else -> isRoverAllow = false
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            if (it.contains("\$\$\$\$" + "," + "02")) {
                val splitData = it.split(",02")
                    .toTypedArray()
                setAlertMsg(splitData)
            }
            if (it.contains("\$T")) {
                Utils().alertdialog("Alert!", it, this@WorkMode)
            }
            // Packets are "@@@@" lines, with the packet number in field 1 and the total in field
            // 3. A repeat of the packet just stored is skipped. When the last packet arrives, the
            // collected lines are parsed and the buffer is cleared.
            if (it.contains("@@@@")) {
                try {
                    val packet_no =
                        it.split(",".toRegex()).toTypedArray()[1]
                    pktno = packet_no.toInt()
                    val total_no_of_packets = it.split(",".toRegex())
                        .toTypedArray()[3]
                    totalnoofpkts = total_no_of_packets.toInt()
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(it)
                    }
                    if (pktno == totalnoofpkts && pktno > 0) {
                        curpktNo = 0
                        dataparse(datalist)
                        datalist.clear()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    e.message?.let { it1 -> Utils().setToast(it1, this@WorkMode) }
                }
            } else if (it.contains("Connected") && devicedetail.isEmpty() && Utils.devicedetail.isNullOrEmpty()) {
                try {
                    val conndata = "$$$$,03,01,DeviceId,0000,####"
                    Utils.service!!.write((conndata + newline).toByteArray())
                    deviceinfo = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val somedata: Array<String> = it.split("\\r?\\n".toRegex())
                    .toTypedArray()
                if (somedata.size > 1) {
                    for (splt in somedata) {
                        normalparse(splt)
                    }
                }
            }
            if (!gnggaenable && it.contains("\$PUBX")) {
                ispubx = true
            }
        }
    }

    fun dataparse(dataval: ArrayList<String>) {
        var tempstr: String? = null
        var finalpayv: String? = null
        var totalnoofpkts = 0
        var pktno = 0
        for (line in dataval) {
            if (line.contains("@@@@")) {
                try {

                    // The payload starts after the header, whose length grows with the digit count
                    // of the size field, so it starts at offset 11, 12 or 13. The last 5
                    // characters of the line are dropped.
                    val secondlast = line.length - 5
                    val packet_no =
                        line.split(",".toRegex()).toTypedArray()[1]
                    pktno = packet_no.toInt()
                    val packet_size =
                        line.split(",".toRegex()).toTypedArray()[2]
                    val pactsize = packet_size.toInt()
                    if (pactsize > 0) {
                        when (packet_size.length) {
                            1 -> {
                                tempstr = line.substring(11, secondlast)
                            }
                            2 -> {
                                tempstr = line.substring(12, secondlast)
                            }
                            3 -> {
                                tempstr = line.substring(13, secondlast)
                            }
                        }
                        val total_no_of_packets = line.split(",".toRegex())
                            .toTypedArray()[3]
                        totalnoofpkts = total_no_of_packets.toInt()
                        val groupNo = tempstr!!.length
                        if (pktno <= totalnoofpkts) {
                            finalpayv = tempstr
                            println(finalpayv)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    e.message?.let { it1 -> Utils().setToast(it1, this@WorkMode) }
                }
            }
            // Payloads are concatenated across lines until the final packet is reached. The result
            // is then split into lines and parsed, and the buffer is reset.
            payloadfinal = if (payloadfinal != null) {
                payloadfinal + finalpayv
            } else {
                finalpayv
            }
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = null
            }
        }
    }

    fun lastparse(value: String?) {
        value?.let {
            val somedata: Array<String> = it.split("\\r?\\n".toRegex())
                .toTypedArray()
            for (splt in somedata) {
                normalparse(splt)
            }
        }
    }

    fun normalparse(data: String) {
        try {
            if (data.contains("\$\$\$\$" + "," + "03")) {
                devicedetail = data
                println(devicedetail)
            }
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA") || data.contains("\$PTNL")) {
                ispubx = true
                gnggaenable = true
                var cmd = data.split("GNGGA")
                    .toTypedArray()
                if (cmd.size <= 1) {
                    cmd = data.split("GPGGA")
                        .toTypedArray()
                }
                val size = cmd.size
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) finish()
        return true
    }
}
