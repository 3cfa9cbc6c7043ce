/*
 * Runs a static raw-logging setup screen: it builds a form from command parameters stored in the
 * database. On Start it fills the user's values, a device id, the date and the time into the
 * stored commands and sends them one at a time over the shared serial Bluetooth service. Sending
 * is paced by timerRunnable on the main thread, which reads the replies that receive (reached
 * through onSerialRead) stores in txtList, hexList and firstCommandResponse, then advances
 * commandCounter and counter, resends, or fails. A background thread started by test turns counter
 * into progress on a dialog and posts the final outcome to handler, which shows the result dialog.
 * Replies to the $$$$,03 status request, sent on create and again a minute after each active
 * status, switch the screen between the form and a recording-progress view, sharing state with
 * HomeActivity, DeviceFragment and Utils companion fields.
 */
package com.calsario.surveydemo.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.speech.tts.TextToSpeech
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.DeviceFragment
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.TextUtil.fromHexString
import com.calsario.surveydemo.TextUtil.toHexString
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.Utils.Companion.devicedetail
import com.calsario.surveydemo.Utils.Companion.isFileWrite
import com.calsario.surveydemo.Utils.Companion.isBTConnected
import com.calsario.surveydemo.Utils.Companion.service
import com.calsario.surveydemo.Utils.Companion.workModeInfo
import com.calsario.surveydemo.adapter.PreAdap
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityStaticBinding
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.multiview.OnItemValueListener
import com.calsario.surveydemo.multiview.RecycerlViewAdapter
import com.calsario.surveydemo.utility.BluetoothLeService
import com.calsario.surveydemo.utility.MyArrayList

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own form-item listener, service connection, serial listener and TTS init listener;
 * of those callbacks only the two-argument returnValue, onSerialRead and onSerialIoError do any
 * work here.
 */
class StaticActivity : AppCompatActivity(), OnItemValueListener, ServiceConnection, SerialListener,
    TextToSpeech.OnInitListener {
    /**
     * Built at construction with the activity as context; it is opened in onCreate before any
     * query and closed in onDestroy, so queries only work between those two points.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    var selectionValue1: MutableMap<String,String> = mutableMapOf()
    var parameterlist: ArrayList<String>? = null
    var binding: ActivityStaticBinding? = null
    var commandls1: ArrayList<Int>? = null
    var itemTypeList: ArrayList<ItemType> =
        ArrayList()
    var recycerlViewAdapter: RecycerlViewAdapter? = null
    /**
     * Form values keyed by field title such as "File Name", "Time" or "Antenna Height";
     * returnValue fills it, the Start checks read it, and editCommand uses it to fill /name/
     * placeholders.
     */
    var map1 = HashMap<String,String>()
    var sharedPreferences: SharedPreferences? = null
    var gnssdelay: ArrayList<String> = ArrayList<String>()
    var gnsscommands: ArrayList<String> = ArrayList<String>()
    var gnnsFormatCommands: ArrayList<String> = ArrayList()
    /**
     * Final command strings after placeholder and checksum substitution; the entry at
     * commandCounter is the one currently in flight.
     */
    var newCommandList = ArrayList<String>()
    /**
     * Per-command send format in the same raw-then-gnss order as commandsfromlist; a "hex" entry
     * is sent as bytes decoded from hex text, and any other value is sent as plain text.
     */
    var commandsformatList: ArrayList<String> = ArrayList<String>()
    private val newline = "\r\n"
    /**
     * Index of the command being sent; once it reaches newCommandList.size, timerRunnable ends the
     * run.
     */
    var commandCounter = 0
    /**
     * Delay in milliseconds before timerRunnable checks again after the command at the same index;
     * each entry is parsed with toLong, so a non-numeric entry throws NumberFormatException inside
     * the runnable.
     */
    var delaylist: ArrayList<String> = ArrayList()
    var commandsfromlist: ArrayList<String> = ArrayList()
    var rawdelay: ArrayList<String> = ArrayList<String>()
    var rawcommands: ArrayList<String> = ArrayList<String>()
    var rawFormatCommands: ArrayList<String> = ArrayList()
    /**
     * Count of resends made when no usable reply arrived; it is reset only when Start passes
     * validation, so it adds up across all commands of one run.
     */
    var responseCount: Int = 0
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so timerRunnable runs on the UI thread.
     */
    var timerHandler = Handler()
    /**
     * Hex of the latest received chunk only; the failure check in timerRunnable looks at this
     * value, not at hexList.
     */
    var receivedHex: String = ""
    var adapter: PreAdap? = null
    var finalString: String = " "
    /**
     * hexList and txtList hold reply chunks since the last consumed answer and are cleared
     * whenever timerRunnable acts on one; dspList is never cleared here and backs the on-screen
     * log.
     */
    var hexList = MyArrayList()
    var txtList = MyArrayList()
    var dspList = MyArrayList()
    var IMAGE_DIRECTORY_NAME: String = "/RAW_DATA"
    var root: File = File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY_NAME)
    lateinit var progressDialog: com.marwaeltayeb.progressdialog.ProgressDialog
    var dgps_id = 0
    var rawStatusTime: Handler = Handler()
    /**
     * Lets the "SIM not inserted" snack message show only once per activity instance.
     */
    var isAlertFirst = true
    var configTTs: TextToSpeech? = null
    /**
     * Holds the last chunk containing "$$$$,01"; timerRunnable reads it and clears it.
     */
    var firstCommandResponse = ""
    /**
     * The annotation gives the getter the JVM name getDeviceId_2. The value is the second comma
     * field of the last status reply and takes priority over devicedetail in dataconversion.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId = ""
    var projectName = ""
    var mDeviceAddress: String = ""

    /**
     * break and compose bluetooth reading
     */
    var getInfo = StringBuilder()
    /**
     * Set when a $$$$,02 chunk lacks its closing field, so that the next chunk is appended to
     * getInfo and shown as an alert.
     */
    var isConcat = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_static)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">" + "Static" + "</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        // Only receive dismisses this dialog, when it parses a status reply; if none arrives,
        // nothing in this class closes it.
        progressDialog = Utils().progressDialog(this, "Connecting...")
        progressDialog.show()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // An empty stored id leaves dgps_id at 0; a non-numeric one makes toInt throw
        // NumberFormatException.
        val dgpsid: String = sharedPreferences!!.getString("dgps_device_id", "")!!
        mDeviceAddress = sharedPreferences!!.getString("device_address", "")!!
        if (dgpsid.isNotEmpty()) {
            dgps_id = dgpsid.toInt()
        }
        projectName = sharedPreferences!!.getString("prjctnameKey", "") + ""
        if (isBTConnected) {
            try {
                // Status request; receive uses the reply to decide whether to show the form or the
                // recording-progress view.
                val command = "$$$$,03,03,2,0,0,0000,####$newline"
                val data = command.toByteArray()
                service!!.write(data)
            } catch (ex: Exception) {
            }
        }
        recycerlViewAdapter =
            RecycerlViewAdapter(itemTypeList, this)
        binding!!.recyclerView.adapter = recycerlViewAdapter
        dbTask.open()
        val opid = dbTask.detopnameid(getString(R.string.raw_log))
        // getcommandid appends to itemTypeList, so the two calls produce the raw-log fields
        // followed by the raw-data fields in one list.
        getcommandid(opid)
        val opidraw = dbTask.detopnameid(getString(R.string.raw_data))
        getcommandid(opidraw)

        // The raw-log operation's delays, commands and formats go into the gnss lists and the
        // raw-data operation's go into the raw lists; dataconversion places the raw ones first.
        gnssdelay = dbTask.delaylist(opid, dgps_id)
        gnsscommands = dbTask.commandforparsinglist(opid, dgps_id)
        gnnsFormatCommands = dbTask.commandformatparsinglist(opid, dgps_id)


        rawdelay = dbTask.delaylist(opidraw, dgps_id)
        rawcommands = dbTask.commandforparsinglist(opidraw, dgps_id)
        rawFormatCommands =
            dbTask.commandformatparsinglist(opidraw, dgps_id)


        binding!!.startRecord.setOnClickListener {
            binding!!.startRecord.requestFocus()
            val view = this.currentFocus
            view?.clearFocus()
            Log.d("TAG", "onCreate: $map1")
            // The checks run in a fixed order: file name present, no "." in the file name,
            // file name not empty, then Time, then Antenna Height; the first failure shows a toast
            // and stops.
            if (map1.toString().trim().isNotEmpty()) {
                if (map1.containsKey("File Name")) {
                    if (map1["File Name"]?.contains(".") == true) {
                        Utils().setToast("Please do not use extension", this)
                    } else if (TextUtils.isEmpty(map1["File Name"])) {
                        Utils().setToast("Please Enter file name", this)
                    } else {
                        if (map1.containsKey("Time")) {
                            if (TextUtils.isEmpty(map1["Time"])) {
                                Utils().setToast("Please Enter Time", this)
                            } else {
                                if (TextUtils.isEmpty(map1["Antenna Height"])) {
                                    Utils().setToast("Please Enter Anetenna Height", this)
                                } else {
                                    // Resets the run state: counter and responseCount start at
                                    // zero, dddialog is null so send's catch falls back to a toast
                                    // until test creates the dialog, and cancelWrite is cleared so
                                    // sendCommand may write.
                                    counter = 0
                                    responseCount = 0
                                    dddialog = null
                                    cancelWrite = false
                                    send()
                                }
                            }
                        } else {
                            Utils().setToast("Please Enter Time", this)

                        }
                    }
                } else {
                    Utils().setToast("Please Enter file name", this)
                }
            } else {
                Utils().setToast("Please Enter file name", this)
            }
        }
        // Binding creates the service if needed, but onServiceConnected does nothing; this
        // activity attaches as a serial listener in onStart through Utils.service.
        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
        // TTS initialises asynchronously and onInit is empty, so speakOut calls may happen before
        // the engine is ready.
        configTTs = TextToSpeech(this,this)
        adapter = PreAdap(dspList, this)
        binding!!.display.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.display.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(com.calsario.surveydemo.R.menu.question, menu)
        return true
    }


    /**
     * Builds form rows for one operation through a chain of database lookups. Command ids for the
     * operation and dgps_id are joined into a "1, 2" style string, which selects parameter ids and
     * input ids; those select selection-value ids, which give a map from field title to its
     * options map.
     */
    fun getcommandid(opid: Int) {

        this.commandls1 = ArrayList<Int>()
        this.parameterlist = ArrayList<String>()

        commandls1 = dbTask.commandidls1(opid, dgps_id)

        val commandlistid: String = TextUtils.join(", ", commandls1!!)

        val parameteridls: ArrayList<Int> = dbTask.parameteridlist(commandlistid)
        val parameterid: String = TextUtils.join(", ", parameteridls!!)
        val input: ArrayList<Int> = dbTask.inputlist(commandlistid)
        val inputid: String = TextUtils.join(", ", input!!)

        val testString: ArrayList<String> = ArrayList()
        val selectionValue: ArrayList<Int> = dbTask.getSelection_value_id(parameterid, commandlistid)
        var values: String = TextUtils.join(", ", selectionValue!!)
        val map: MutableMap<String, MutableMap<String, String>> =
            dbTask.displayvaluelist(values)

        // Each title becomes a type-0 (selection) row whose options are its inner map;
        // selectionValue1 ends up holding the map of the last title.
        var varIterator = map.keys.iterator()
        while (varIterator.hasNext()) {
            val item = varIterator.next()
            selectionValue1 = map.get(item)!!
            val key1 = selectionValue1.keys
            val values1 = selectionValue1.values

            val items = ArrayList<String>(key1)
            items.add(0, "--select--")
            itemTypeList.add(
                ItemType(
                    0,
                    item,
                    selectionValue1
                )
            )

            recycerlViewAdapter?.notifyDataSetChanged()

            println("Initial values : $values1")
        }

        // Each input parameter becomes a type-1 (free input) row with no options.
        val parameterlist: ArrayList<String> = dbTask.inputparameterlists(inputid)
        for (parameter in parameterlist) {
            itemTypeList.add(
                ItemType(
                    1,
                    parameter, null, null, null, null, null, null, false, false
                )
            )

            recycerlViewAdapter?.notifyDataSetChanged()
        }


    }

    /**
     * A "--select--" choice is ignored, so any earlier value for that title stays; a null title or
     * a null value for any other choice throws NullPointerException.
     */
    override fun returnValue(title: String?, finalvalue: String?) {
        var titl = title
        val v = finalvalue
        if (!finalvalue.equals("--select--", ignoreCase = true))

            map1[titl!!] = v!!
    }

    override fun returnValue(title: String?, finalvalue: String?, position: Int, operation: String?, elevation: String?
    ) {
    }

    /**
     * Exceptions from building or sending commands end the run as failed: through the progress
     * dialog if it is open, otherwise with a toast.
     */
    private fun send() {
        if (!isBTConnected) {
            Toast.makeText(this, "not connected", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // dataconversion builds every command, shows the progress dialog and sends the first
            // one; any exception on the way, such as a missing form value or a command with too
            // few columns, ends up here.
            dataconversion()
        } catch (e: Exception) {
            if (dddialog != null) counter = 19977
            else Utils().setToast(getString(R.string.command_not_accepted_try_again), this)
        }

    }

    /**
     * Assembles the full command list: raw commands unchanged, then each gnss command rewritten
     * column by column, with delays and formats lined up in the same order, before starting the
     * progress watcher and the send.
     */
    @Throws(IOException::class)
    fun dataconversion() {
        delaylist.clear()
        commandsformatList.clear()
        commandsfromlist.clear()
        commandsfromlist.addAll(rawcommands)

        for (command in gnsscommands) {
            // Splits on the hex text 2C, ignoring case; columns 2, 33 and 34 are overwritten, so a
            // command with fewer than 35 columns throws ArrayIndexOutOfBoundsException, which send
            // catches.
            val colums = command.split("(?i)2C".toRegex()).toTypedArray()

            var getvall = ""

            // The id from the latest status reply wins; otherwise the third comma field of
            // devicedetail is used; if both are empty, column 2 is left as stored.
            if (deviceId.length > 0) {
                getvall = Utils().stringtohex(deviceId)
                colums[2] = getvall
            } else {
                if (devicedetail.length > 0) {
                    val detail = devicedetail
                    val url = detail.split(",".toRegex()).toTypedArray()
                    getvall = url[2].trim { it <= ' ' }
                    getvall = Utils().stringtohex(getvall)
                    colums[2] = getvall
                }
            }
            //Code for CurrentDateTime
            //...................................Date........................................//
            val c = Calendar.getInstance().time
            println("Current time => $c")

            val df = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val formattedDate = df.format(c)

            // Date in dd/MM/yyyy and time in HH:mm:ss, both in the default locale, are each
            // hex-encoded through Utils.stringtohex before being placed in the columns.
            val date = Utils().stringtohex(formattedDate)
            colums[33] = date

            //.................................Time.....................................//

            val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val currentTime = Date()
            val formattedtime = sdf.format(currentTime)

            val time = Utils().stringtohex(formattedtime)
            colums[34] = time

            //=======================================CONVERT ARRAY TO HEXA STRING==========================================

            val crc = StringBuffer()
            // Appends 2C after every column, including the last, so "AA2CBB" comes back as
            // "AA2CBB2C".
            for (column in colums) {
                crc.append(column).append("2C")
            }
            val hexstring = crc.toString()

            commandsfromlist.add(hexstring)
        }

        // Delays and formats are appended raw-first, then gnss, matching commandsfromlist, so
        // delaylist[i] and commandsformatList[i] belong to command i.
        delaylist.addAll(rawdelay)
        delaylist.addAll(gnssdelay)

        commandsformatList.addAll(rawFormatCommands)
        commandsformatList.addAll(gnnsFormatCommands)
        // test shows the dialog and starts the watcher thread before the first command goes out.
        test()
        editCommand(commandsfromlist, delaylist)
    }


    /**
     * Replaces /name/ placeholders in each command, then sends only the first command and starts
     * timerRunnable to handle the rest.
     */
    @Throws(IOException::class)
    fun editCommand(commandsfromlist: ArrayList<String>, delaylist: ArrayList<String>) {
        newCommandList.clear()
        var i = 1
        var index = IntArray(3)
        for (name in commandsfromlist) {
            var command = name
            var placeholder: String
            // i tracks which slash of a pair was found: index[1] holds the opening one and
            // index[2] the closing one. For example, with map1["File Name"]="abc", "AA/File
            // Name/BB" becomes "AAabcBB" and the scan restarts from the beginning of the new
            // string.
            var index1 = command.indexOf('/', 0)
            while (index1 >= 0) {
                println(index1)
                index[i] = index1
                index1 = command.indexOf('/', index1 + 1)
                if (i == 2) {
                    placeholder = command.substring(index[1] + 1, index[2])
                    if (placeholder != "CRC") {
                        // The name "RTKOBSMODE " (with its trailing space) maps to "0"; any other
                        // name must be in map1, or the !! throws and send reports failure.
                        val placeValue: String = if (placeholder == "RTKOBSMODE ") {
                            "0"
                        } else {
                            map1[placeholder]!!
                        }
                        val replace: String = command.substring(index[1], index[2] + 1)
                        // String.replace substitutes every occurrence of the same /name/ token in
                        // the command, not just the one found.
                        command = command.replace(replace, placeValue)
                        i = 1
                        index = IntArray(3)
                        // scan the substituted command again from the start
                        index1 = command.indexOf('/', 0)
                        continue
                    } else {
                        // The checksum covers the text from index 4 up to the slash before CRC;
                        // break stops scanning, so slashes after /CRC/ are left unchanged.
                        val value = checksum(command.substring(4, index[1]))
                        val replace = command.substring(index[1], index[2] + 1)
                        command = command.replace(replace, value)
                        i = 1
                        index = IntArray(3)
                        break
                    }

                }
                i++
            }
            newCommandList.add(command)
        }


        // Only index 0 is sent here; the following commands are sent by timerRunnable through
        // sendCommand.
        commandCounter = 0


        // Reads commandsformatList[0]; if that list is empty this throws
        // IndexOutOfBoundsException, which send catches.
        val sendata: ByteArray = if (commandsformatList[0] == "hex") {
            val strBuilder = java.lang.StringBuilder()
            toHexString(
                strBuilder, fromHexString(
                    newCommandList[commandCounter]
                )
            )
            toHexString(strBuilder, newline.toByteArray())
            val msg = strBuilder.toString()
            fromHexString(msg)
        } else {
            val msg = "${newCommandList[commandCounter]}$newline"
            msg.toByteArray()

        }

        service?.write(sendata)
        Log.d("test=", newCommandList[commandCounter])
        // Runs the timer at once; if no reply chunk is stored yet, its retry branch resends the
        // same command and counts it toward the limit of five.
        timerHandler.postDelayed(timerRunnable, 0)

    }

    /**
     * Splits the hex text into two-character bytes and keeps two running sums, A += byte and B +=
     * A, returning both low bytes as four uppercase hex digits. For "0102": A=1, B=1, then A=3,
     * B=4, giving "0304".
     */
    fun checksum(command: String): String {
        // take ch_A,ch_B as 0,0 initially
        var ch_A = "0"
        var ch_B = "0"
        val j = 0 // step on command pair
        // The array has one slot more than there are pairs, and the loop skips that last slot; an
        // odd-length input makes substring read past the end and throw
        // StringIndexOutOfBoundsException.
        val command_pair = arrayOfNulls<String?>(command.length / 2 + 1)
        var index = 0

        // convert command in pair and save in pair array
        var i = j
        while (i < command.length) {
            command_pair[index++] = command.substring(i, i + 2)
            i += 2
        }
        for (i1 in 0 until command_pair.size - 1) {
            ch_A = addCheckSum(ch_A, command_pair[i1]!!)
            ch_B = addCheckSum(ch_B, ch_A)
        }
        //converting ch_A and ch_B to Hexadecimal and add leading 0 to make of 2 digits each
        ch_A = Integer.toHexString(ch_A.toInt(16) and 0xff).uppercase(Locale.getDefault())
        ch_B = Integer.toHexString(ch_B.toInt(16) and 0xff).uppercase(Locale.getDefault())
        if (ch_A.length == 1) ch_A = "0$ch_A"
        if (ch_B.length == 1) ch_B = "0$ch_B"
        return ch_A + ch_B
    }

    /**
     * Parses both strings as hex and returns their sum as lowercase hex without padding; for
     * example, "ff" and "01" give "100".
     */
    fun addCheckSum(ch_A: String, ch_B: String): String {
        val a = ch_A.toInt(16)
        val b = ch_B.toInt(16)
        val sum = a + b
        return Integer.toHexString(sum)
    }

    /**
     * unbindService failures are ignored. Both runnables are removed so neither posts to the
     * serial link after the activity is gone.
     */
    override fun onDestroy() {
        try {
            unbindService(this)
        } catch (e: Exception) {
        }
        super.onDestroy()
        dbTask.close()
        rawStatusTime.removeCallbacks(fetchRawStatusTimer)
        timerHandler.removeCallbacks(timerRunnable)

    }

    override fun onStart() {
        super.onStart()
        // Attaching routes serial reads to onSerialRead here; while Utils.service is null nothing
        // is attached and no replies reach receive.
        if (service != null) service?.attach(this)
    }


    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onSerialConnect() {

    }

    override fun onSerialConnectError(e: Exception?) {

    }

    override fun onSerialRead(data: ByteArray?) {
        // A null array throws NullPointerException here.
        receive(data!!)
    }


    override fun onSerialIoError(e: Exception?) {
        // While a device address is stored, this tears down the link and tries to reconnect on
        // the UI thread; otherwise it only tears the link down.
        if (!sharedPreferences!!.getString("device_address", "").isNullOrEmpty()) {
            Log.d("TAG", "onSerialIoError: " + sharedPreferences!!.getString("device_address", ""))
            disconnect()
            runOnUiThread { connect() }
        } else {
            Log.d("TAG", "onSerialIoError: " + sharedPreferences!!.getString("device_address", ""))
            disconnect()
        }
    }


    /**
     * Clears the shared connection state in Utils and HomeActivity's static views, marks the
     * connection False, closes the service link and announces it by voice.
     */
    private fun disconnect() {
        isFileWrite = false
        workModeInfo=""
        Utils.devicedetail = ""
        HomeActivity.sattxt.text = "N/A"
        HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt.text = "N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False
        service?.disconnect()
        speakOut("Bluetooth Disconnected")
    }


    /**
     * Reconnects to the address read in onCreate, marking HomeActivity as Pending first; any
     * exception goes to onSerialConnectError, which does nothing in this class.
     */
    private fun connect() {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val device = bluetoothAdapter.getRemoteDevice(mDeviceAddress)
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(applicationContext, device)
            service!!.connect(socket)
        } catch (e: java.lang.Exception) {
            onSerialConnectError(e)
        }
    }

    /**
     * Handles each incoming chunk: saves it, keeps hex and text forms, records "$$$$,01" replies
     * for timerRunnable, turns "$$$$,02" info into alerts, and parses "$$$$,03"/"$$$$,3" status
     * replies; any other chunk goes into the reply lists.
     */
    private fun receive(data: ByteArray) {
        // Every chunk is saved through Utils.rawDataSave under the project name before any
        // parsing.
        Utils().rawDataSave(data, this, projectName)
        receivedHex = Utils().bytesToHex(data)
        var msg = String(data)
        var msgss = TextUtil.toCaretString(msg, newline.isNotEmpty())

        val data1 = data as (ByteArray)
        finalString = String(
            data1, 0, data.size
        )

        if (msgss.contains("\$\$\$\$,01")) {
            firstCommandResponse = msgss.toString()
        }

        // Second half of a split $$$$,02 reply: the chunk is appended to what was collected, and
        // the whole text is passed as column 1 to setAlertMsg.
        if (isConcat){
            try {
                val columss = arrayOf<String>("", "")
                isConcat = false
                getInfo.append(finalString)
                columss[1] = getInfo.toString()
                setAlertMsg(columss)
            } catch (ex: Exception) {
            }
        }
//      for info concat
        if (finalString.contains("\$\$\$\$,02")) {
            try {
                // For "$$$$,02,a,b,c,####" the part after ",02" splits into ["", "a", "b", "c",
                // "####"]; only when index 4 holds "####" is the reply taken as complete,
                // otherwise the next chunk is awaited.
                val columss = finalString.split(",02").toTypedArray()
                val getDeviceInfo = columss[1].split(",").toTypedArray()
                getInfo.append(columss[1])
                Log.d("checkk", getInfo.toString())
                if (getDeviceInfo.size > 4 && getDeviceInfo[4].contains("####")) {
                    Log.d("checkkk", getDeviceInfo.size.toString())
                    setAlertMsg(columss)
                } else {
                    isConcat = true
                }

            } catch (e: Exception) {
            }
        }
        // Status reply. For a three-parameter reply "$$$$,03,12,3,LOG/f1,9,2GB,####", the part
        // after ",03" splits to ["", "12", "3", "LOG/f1", "9", "2GB", "####"]: deviceId is "12",
        // the file is "LOG/f1", the minutes left are "9" and the space is "2GB"; other counts read
        // total time at index 5 and the file at index 4.
        if (finalString.contains("\$\$\$\$,03") || finalString.contains("\$\$\$\$,3")) {
            try {
                progressDialog.dismiss()
                var columss: Array<String>? = null
                columss = if (finalString.contains(",03")) {
                    finalString.split("\\,03".toRegex()).toTypedArray()
                } else {
                    finalString.split("\$\$\$\$,3").toTypedArray()
                }
                var totalTime = ""
                var percentageLeft = ""
                var availableSpace = ""
                var fileStoredInSdCard = ""
                if (columss != null && columss.isNotEmpty()) {
                    deviceId = columss!![1].split(",")[1]
                    val noOfParameter = columss[1].split(",")[2]
                    if (noOfParameter.toInt() == 3) {
                        fileStoredInSdCard = columss[1].split(",")[3]
                        percentageLeft = columss[1].split(",")[4]
                        availableSpace = columss[1].split(",")[5]
                    } else {
                        totalTime = columss[1].split(",")[5]
                        percentageLeft = columss[1].split(",")[6]
                        availableSpace = columss[1].split(",")[7]
                        fileStoredInSdCard = columss[1].split(",")[4]
                    }

                }

                // Logging counts as active only when both the file name and the minutes left are
                // present and not "0"; otherwise the form is shown again.
                if (fileStoredInSdCard.isNotEmpty() && fileStoredInSdCard != "0" && percentageLeft.isNotEmpty() && percentageLeft != "0") {
                    if (totalTime.isNotEmpty()) {
                        binding!!.pBar.max = totalTime.toInt()
                        // The progress bar counts elapsed minutes: with total 30 and left 10,
                        // progress is 30 − 9 = 21 and the text reads "21/30".
                        val getProgress: Int = (totalTime.toInt() - (percentageLeft.toInt() - 1)).toInt()
                        binding!!.pBar.progress = getProgress
                        binding!!.tvprogress.text = "$getProgress/${totalTime.toInt()}"
                    }
                    binding!!.rlpBar.visibility = View.VISIBLE
                    binding!!.startRecord.visibility = View.GONE
                    binding!!.recyclerView.visibility = View.GONE
                    // Shows the second "/" segment, so "LOG/f1" displays "f1"; a name without "/"
                    // throws, and the catch below swallows it.
                    binding!!.tvfilename.text = fileStoredInSdCard.split("/".toRegex())
                        .toTypedArray()[1]
                    // The shown value is one less than reported; 1 or less uses the singular
                    // "Minute".
                    if (percentageLeft.isNotEmpty() && percentageLeft.toInt() > 1) {
                        percentageLeft = (percentageLeft.toInt() - 1).toString()
                        binding!!.tvtimeLeft.text = "$percentageLeft Minutes Left"

                    } else {
                        percentageLeft = (percentageLeft.toInt() - 1).toString()
                        binding!!.tvtimeLeft.text = "$percentageLeft Minute Left"

                    }
                    binding!!.tvFileSize.text = availableSpace
                    // Asks for status again after 3 × 20000 = 60000 ms, and only while logging is
                    // active.
                    rawStatusTime.postDelayed(fetchRawStatusTimer, 3 * 20000L)
                } else {
                    binding!!.rlpBar.visibility = View.GONE
                    binding!!.startRecord.visibility = View.VISIBLE
                    binding!!.recyclerView.visibility = View.VISIBLE
                    // When no file is active, a "Raw Log" mode left from this screen is cleared
                    // and the device list item is reset.
                    if (workModeInfo == "Raw Log") {
                        workModeInfo = ""
                        Utils.devicedetail = ""
                    }
                    DeviceFragment.adapter.updateList(-1, -1, "0","0",true, false, "Device")
                    DeviceFragment.adapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
            }
        } else {
            // Every non-status chunk, including $$$$,01 and $$$$,02 replies, is added to the lists
            // that timerRunnable inspects and to the displayed log.
            txtList.add(finalString)
            hexList.add(receivedHex)
            dspList.add(finalString)
        }
       adapter?.notifyDataSetChanged()
    }

    var showFirstTime = true
    fun setAlertMsg(columss: Array<String>) {
        try {
            // Destructuring takes the third comma field, which for the text after ",02" is the
            // second value because the text starts with a comma; fewer than three fields throw,
            // and the catch swallows the error.
            val (_, _, alertMsg) = columss[1].split(",")
            if (alertMsg == "SIM not inserted") {
                if (isAlertFirst) {
                    isAlertFirst = false
                    Utils().showSnackMsg(binding!!.llContainer, alertMsg, this@StaticActivity)
                }
            } else {
                Utils().showSnackMsg(binding!!.llContainer, alertMsg, this@StaticActivity)
            }

        } catch (ex: Exception) {

        }
    }


    /**
     * Writes newCommandList[commandCounter] in the matching format unless the user confirmed
     * cancel; any exception, including an index past the end, is swallowed.
     */
    fun sendCommand() {
        if (!cancelWrite)
        try {
            var sendata: ByteArray? = null
            sendata = if (commandsformatList[commandCounter] == "hex") {
                val strBuilder = java.lang.StringBuilder()
                toHexString(
                    strBuilder, fromHexString(
                        newCommandList[commandCounter]
                    )
                )
                toHexString(strBuilder, newline.toByteArray())
                val msg = strBuilder.toString()
                fromHexString(msg)
            } else {
                val msg = "${newCommandList[commandCounter]}$newline"
                msg.toByteArray()

            }
            service?.write(sendata)
        } catch (ex: Exception) {
        }


    }

    /**
     * Paces the run. Each pass checks, in order, an explicit $$$$,01 acknowledgement, success
     * replies, failure replies, then no reply (resend up to five times). It then reschedules
     * itself, or finishes the run once every command has been accepted.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // firstCommandResponse is cleared once read, so each 01 reply advances at most one
            // command.
            if (firstCommandResponse.contains("\$\$\$\$,01")) {
                val columss = firstCommandResponse.split("\$\$\$\$,01").toTypedArray()
                firstCommandResponse = ""
                // For "$$$$,01,05,1,####" the text after the marker splits into ["", "05", "1",
                // "####"], so the flag at index 2 is "1" and the command counts as accepted.
                val acknowledgement = columss[1].split(",")[2]
                if (acknowledgement.toInt() == 1) {
                    hexList.clear()
                    txtList.clear()
                    counter++
                    issuccess = true
                    Log.d("test=", "BLUETOOTH COMMAND ACCEPTED")

                    commandCounter++
                    if (commandCounter < newCommandList.size) {
                        sendCommand()
                    }
                }
            }
            // On a success reply, counter and commandCounter both advance, letting the progress
            // thread move the bar and sending the next command if one remains.
            if (hexList.contains("b5620501") || txtList.contains("4G ON") || txtList.contains("LoRa ON")) {
                hexList.clear()
                txtList.clear()
                counter++
                issuccess = true

                commandCounter++
                if (commandCounter < newCommandList.size) {
                    sendCommand()
                }
            } else if (txtList.contains("BLUETOOTH COMMAND ACCEPTED") || txtList.contains("Command accepted!") || txtList.contains(
                    "\$R:")) {
                hexList.clear()
                txtList.clear()
                counter++
                issuccess = true

                commandCounter++
                if (commandCounter < newCommandList.size) {
                    sendCommand()
                }
                Log.d("test=", "BLUETOOTH COMMAND ACCEPTED")

            } else if (receivedHex.contains("b5620500") || txtList.contains("INVALID COMMAND") || txtList.contains("\$R?")) {
                // Failure reply: counter is set to 19977, which the progress thread turns into a
                // failure message (arg1 = 1) and the OOPS dialog.
                hexList.clear()
                txtList.clear()
                issuccess = false
                counter = 19977
                Log.d("test=", "b5620500")
            } else if (commandCounter < newCommandList.size && (txtList.isEmpty() && hexList.isEmpty() || txtList.contains("Battery Status") && hexList.contains(
                    "42617474657279205374617475733a"
                ))
            ) {
                // Reached when nothing has been stored since the last clear, or when only a
                // battery status arrived; the command is resent up to five times per run.
                if (responseCount < 5) {
                    responseCount++
                    sendCommand()
                    Log.d("test=", "repet $responseCount")
                } else {
                    // After five resends the progress dialog is closed and the timer stops; the
                    // reboot alert appears only once per activity through showFirstTime.
                    dddialog!!.dismiss()
                    timerHandler.removeCallbacks(this)
                    if (showFirstTime) {
                        showFirstTime = false
                        Utils().alertdialog("Alert!", "Please Reboot the Device & Try to Configure Again.", this@StaticActivity)
                    }
                }
            }
            // With commands left, the next check waits for that command's delay, or runs at once
            // when an acceptance text is already stored.
            if (commandCounter < newCommandList.size){
                if (txtList != null && !txtList.contains("BLUETOOTH COMMAND ACCEPTED") && !txtList.contains("Command accepted!") && !txtList.contains("\$R:"))
                    timerHandler.postDelayed(this, delaylist[commandCounter].toLong())
                else{
                    timerHandler.postDelayed(this, 0)
                }
            } else {
                // All commands have been sent: the shared work mode becomes "Raw Log" and the
                // device list item is updated before the timer stops.
                workModeInfo = "Raw Log"
                DeviceFragment.adapter.updateList(-1, 8, "0", "0",true, false,
                    "Device"
                )
                DeviceFragment.adapter.notifyDataSetChanged()
                timerHandler.removeCallbacks(this)
            }

        }
    }


    var fetchRawStatusTimer: Runnable = object : Runnable {
        // Sends one status request; it repeats only because receive posts it again after each
        // status reply that shows logging active.
        override fun run() {
            if (isBTConnected) {
                try {
                    var command = "\$\$\$\$,03,03,2,0,0,0000,####"
                    command += newline
                    val data = command.toByteArray()
                    service!!.write(data)
                } catch (ex: Exception) {
                    // Cannot write.
                }
            }

        }
    }


    var dddialog: ProgressDialog? = null
    /**
     * Number of accepted commands in the current run, or 19977 after a failure reply or a send
     * error; the progress thread polls it.
     */
    var counter = 0
    /**
     * Set on every acceptance and cleared on a failure reply; it chooses between the YES and OOPS
     * outcomes once the bar is full.
     */
    var issuccess = false
    /**
     * Opens a horizontal progress dialog sized to the command count and starts a worker thread
     * that mirrors counter onto it and reports the outcome to handler.
     */
    private fun test() {
        dddialog = ProgressDialog(this)
        val title = getString(R.string.raw_log)
        val max = commandsfromlist.size
        Log.d("TAG", "test: $commandsfromlist")
        dddialog?.setTitle(title)
        dddialog?.setMessage(getString(R.string.processing_please_wait))
        speakOut(getString(R.string.processing_please_wait))
        dddialog?.isIndeterminate = false
        dddialog?.setCancelable(false)
        // This default handler sets BluetoothLeService.cancelWrite, but the listener set after
        // show replaces the button's click handling, so Cancel opens the confirmation dialog.
        dddialog?.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            BluetoothLeService.cancelWrite = true
            dddialog?.dismiss()
        }
        // One step above the command count: the worker adds one step at once while counter is 0,
        // then one per accepted command, so three commands fill a bar of 4.
        dddialog?.max = max + 1
        dddialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dddialog?.show()
        dddialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setOnClickListener {
                onAlertDialog(
                    this,
                    "Are you sure you want to cancel?",
                    "OK",
                    "Cancel"
                )

            }
        val msg = Message()
        val progressThread = Thread {
            try {
                // Progress only moves when counter equals the current progress, so each acceptance
                // releases exactly one step; a full bar sends arg1 2 for success or 1 otherwise.
                while (dddialog!!.progress <= dddialog!!.max) {
                    if (counter == dddialog!!.progress) {
                        dddialog!!.incrementProgressBy(1)
                    } else if (counter == 19977){
                        msg.arg1 = 1
                        handler.sendMessage(msg)
                        dddialog!!.dismiss()
                    }
                    if (dddialog!!.progress == dddialog!!.max) {
                        dddialog!!.dismiss()
                        if (issuccess) {
                            msg.arg1 = 2
                            handler.sendMessage(msg)
                        } else {
                            msg.arg1 = 1
                            handler.sendMessage(msg)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        progressThread.start()
    }

    /**
     * Checked by sendCommand; the confirmation dialog's OK sets it, and Start clears it.
     */
    var cancelWrite: Boolean = false

    @SuppressLint("HandlerLeak")
    var handler = Handler { msg ->
        if (msg.arg1 == 1) {
            dialogsuccess("OOPS!")
        } else if (msg.arg1 == 2) {
            dialogsuccess("YES")
        }
        false
    }

    /**
     * Shows the outcome with a voice message; the success text and image are used only when msg
     * matches the R.string.yes text ignoring case, and the dialog's button closes the activity.
     */
    fun dialogsuccess(msg: String) {
        val dialogBuilder = AlertDialog.Builder(
            this
        ).create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_config_alert, null)
        val t1 = dialogView.findViewById<TextView>(R.id.t1)
        val t2 = dialogView.findViewById<TextView>(R.id.t2)
        val imgvw = dialogView.findViewById<ImageView>(R.id.gifload)
        val button = dialogView.findViewById<Button>(R.id.btnDialog)
        t1.text = msg
        val title = getString(R.string.rover)
        if (msg.equals(getString(R.string.yes), ignoreCase = true)) {
            t2.text = getString(R.string.raw_loging_started)
            speakOut(getString(R.string.raw_loging_started))
            imgvw.setImageResource(R.drawable.successgif)
        } else {
            t2.text = getString(R.string.command_not_accepted_try_again)
            speakOut(getString(R.string.command_not_accepted_try_again))
            imgvw.setImageResource(R.drawable.alertgif)
        }
        button.setOnClickListener { finish() }
        dialogBuilder.setView(dialogView)
        dialogBuilder.show()
        val window = dialogBuilder.window
        window!!.attributes.windowAnimations = R.style.DialogAnimation
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The buttons are created without listeners, then given click handlers once shown, so only
     * these handlers run. OK stops further writes and closes the progress dialog; Cancel only
     * closes this dialog.
     */
    fun onAlertDialog(
        context: Context,
        msg: String,
        positivebtn: String,
        negativebtn: String
    ) {
        val builder1 = android.app.AlertDialog.Builder(context)
        builder1.setMessage(msg)
        builder1.setCancelable(false)
        builder1.setPositiveButton(positivebtn, null)
        builder1.setNegativeButton(negativebtn, null)
        val mAlertDialog = builder1.create()
        if (mAlertDialog != null) {
            mAlertDialog.setOnShowListener {
                val positiveButton = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val negativeButton = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                positiveButton.setOnClickListener {
                    cancelWrite = true
                    dddialog?.dismiss()
                    mAlertDialog.dismiss()
                }
                negativeButton.setOnClickListener {
                    mAlertDialog.dismiss()
                }
            }
        }
        mAlertDialog?.show()
    }

    /**
     * QUEUE_FLUSH drops any speech still queued, so a new message interrupts the previous one.
     */
    private fun speakOut(msg: String) {
        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")
        configTTs?.speak(
            msg,
            TextToSpeech.QUEUE_FLUSH,
            params,
            "Dummy String"
        )
    }

    override fun onInit(status: Int) {
    }
}
