/*
 * Runs an NMEA output configuration screen: it builds option rows from the local database, turns
 * stored command templates into concrete commands, sends them one per second over the shared
 * serial service, and shows incoming NMEA sentences in the rows. On create, getcommandid loads the
 * command, delay and format lists, and editpoint builds TypeList. After that, returnValue records
 * the user's choices in map1 and in the per-sentence flags. Submit runs dataconversion and
 * editCommand, which fill placeholders, send the first command and start timerRunnable for the
 * rest. Meanwhile the processingDialog thread watches counter and issuccess and posts the outcome
 * to handler, which calls dialogsuccess. Replies pass through onSerialRead, receive and
 * displayData, multi-packet messages are rebuilt by dataparse, and every line ends in
 * setNmeaOutput.
 */
package com.calsario.surveydemo.activity

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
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
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.ActivityOutPut1Binding
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.multiview.OnItemValueListener
import com.calsario.surveydemo.multiview.RecycerlViewAdapter

import java.util.Locale

/**
 * One object serves as the switch listener, text-to-speech init callback, service connection,
 * serial listener and adapter value listener, so every callback reads and writes the same fields
 * below.
 */
class OutPutActivity1 : AppCompatActivity(), CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener, ServiceConnection, SerialListener, OnItemValueListener {

    var mConnected=false
    var sharedPreferences: SharedPreferences? = null
    /**
     * Read from the "dgps_device_id" preference in onCreate before getcommandid and editpoint run,
     * because both pass it to the command queries; it stays 0 when the preference is empty.
     */
    var dgps_id: Int = 0
    /**
     * Bumped by each timerRunnable tick and compared with the progress bar by the dialog thread;
     * receive sets it to 19977, and the dialog thread checks for that exact value to report
     * failure.
     */
    var counter = 0
    /**
     * Index into newCommandList and commandsformatList of the command most recently sent;
     * dataconversion resets it to 0 and each timer tick moves it forward by one.
     */
    var commandCounter = 0
    /**
     * Set true on every timer tick and false by receive when a reply matches one of its failure
     * markers; the dialog thread reads it once the bar is full to choose the success or failure
     * message.
     */
    var issuccess=false
    private var mPlayer: MediaPlayer? = null
    var binding:ActivityOutPut1Binding?=null
    /**
     * Built from this activity at field initialisation; every query block below opens it before
     * use.
     */
    var dbTask = DatabaseOperation(this)
    /**
     * Placeholder key to selected value, filled by returnValue for non-boolean choices and read by
     * editCommand when it replaces /KEY/ segments.
     */
    var map1 = HashMap<String,String>()
    /**
     * These three lists come from the same operation id and dgps_id in getcommandid; editCommand
     * and sendCommand index the format list with the same counter as the command list, so both
     * must keep the same order and length.
     */
    var gnssdelay: MutableList<String> = ArrayList()
    var gnsscommands: MutableList<String> = ArrayList()
    var gnnsFormatCommands: MutableList<String> = ArrayList()
    var isFirstTime=true
    /**
     * Collects the "@@@@" packets of one multi-packet message in displayData; it is handed to
     * dataparse and cleared once the last packet arrives.
     */
    var datalist = ArrayList<String>()
    /**
     * Working copies that dataconversion clears and refills on each submit; newCommandList holds
     * the templates after placeholder and checksum substitution.
     */
    var  commandsfromlist = ArrayList<String>()
    var  delaylist = ArrayList<String>()
    var  commandsformatList = ArrayList<String>()
    var newCommandList = ArrayList<String>()
    /**
     * Packet number and total parsed from the latest "@@@@" packet; curpktNo remembers the last
     * stored packet number so that a repeated packet is not added twice in a row.
     */
    var totalnoofpkts = 0
    var pktno = 0
    /**
     * Payload text accumulated across packets by dataparse; it is set back to null only after the
     * final packet has been passed to lastparse, so a partial payload survives between calls.
     */
    var payloadfinal: String? = null
    var curpktNo = 0
    /**
     * Appended to every outgoing command, either as text or as hex bytes, depending on the
     * command's format.
     */
    private val newline = "\r\n"
    var recycerlViewAdapter: RecycerlViewAdapter? = null
    /**
     * Rows shown by the adapter: editpoint adds rows built with 0 from selection lists and rows
     * built with 1 from input parameters, and setNmeaOutput later replaces rows in place by title.
     */
    var TypeList: ArrayList<ItemType> = ArrayList()
    var inputlists: ArrayList<Int>? = null
    /**
     * Every row title is mapped to an empty string in editpoint.
     */
    var mapParameters = HashMap<String, String>()
    private var mDeviceAddress: String? = null
    var device_id: Int = 0
    /**
     * Created on the main thread during field initialisation, so timerRunnable always runs on the
     * UI thread.
     */
    var timerHandler = Handler()
    /**
     * Makes sure the "SIM not inserted" snackbar is shown only once for each activity instance,
     * while other error messages are shown every time.
     */
    var isAlertFirst=true
    var configTTs: TextToSpeech?=null

    /**
     * Order matters here: the preferences are read first because dgps_id feeds getcommandid and
     * editpoint, and both of those must finish before the submit button can build commands.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView<ActivityOutPut1Binding>(this,R.layout.activity_out_put1)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">NMEA 0183 Output</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A preference that is not empty but not numeric makes parseInt throw; an empty value
        // leaves dgps_id at 0.
        val dgpsid: String? = sharedPreferences?.getString("dgps_device_id", "")
        if (!dgpsid.isNullOrEmpty()) {
            dgps_id = Integer.parseInt(dgpsid)
        }

        configTTs = TextToSpeech(this, this)
        val d_id: String? = sharedPreferences!!.getString("device_id", "")
        if (!(d_id == null || d_id.length <= 0)) {
            device_id = Integer.parseInt(d_id)
        }

         mDeviceAddress = sharedPreferences?.getString("device_address", "")
        // Fills gnsscommands, gnssdelay and gnnsFormatCommands, which dataconversion copies on
        // each submit.
        getcommandid()
        dbTask!!.open()
        val opppid = dbTask!!.detopnameid(getString(R.string.enable_nmea))
    editpoint(opppid)

        // Moves focus to the button and then clears it before the commands are built from the
        // values gathered so far.
        binding!!.btnSubmit.setOnClickListener {
            binding!!.btnSubmit.requestFocus()
            var view:View? = this@OutPutActivity1.getCurrentFocus()
            if (view != null) {
                view.clearFocus()
            }

            if(checkValidation()){
               if(Utils.isBTConnected) {
                   // The progress dialog is shown only when more than one command is loaded; a
                   // single command is sent with no dialog and no outcome message.
                   if (gnsscommands.size>1) {
                       processingDialog()
                   }
                   dataconversion()
               }else{
                   // While Utils.isBTConnected is false, nothing is sent and the timer is not
                   // started.
                   Utils().setToast("Please enable bluetooth",this)
               }
            }
        }
        binding!!.nmeaSwitch.setOnCheckedChangeListener(this)

        // BIND_AUTO_CREATE creates the service if needed; writes still go through Utils.service,
        // and the connection callbacks below do nothing.
        bindService(Intent(this@OutPutActivity1, SerialService::class.java), this as ServiceConnection, BIND_AUTO_CREATE)

    }

    /**
     * Handles two tagged forms: "$$$$,02" error replies and "@@@@" packets. Any other text is
     * split into lines and parsed directly.
     */
    private fun displayData(data: String?) {

        if(data!=null) {
            // The size check guards index 2. For example, "$$$$,02,7,SIM not inserted" gives
            // ",7,SIM not inserted" after ",02", which splits into ["", "7", "SIM not inserted"],
            // so the message is field 2.
            if (data.contains("\$\$\$\$,02") && data.split(",02")[1].split(",").size > 2) {
                val data1: List<String?>? = data.split(",02")
                val vals = data1?.get(1)?.split(",")
                val errormsg = vals!![2]

                if (errormsg.equals("SIM not inserted")) {
                    if (isAlertFirst) {
                        isAlertFirst = false
                        Utils().showSnackMsg(binding!!.llContainer, errormsg, this)
                    }
                } else {

                    Utils().showSnackMsg(binding!!.llContainer, errormsg, this)
                }


            }
            // Packet header fields are comma separated: field 1 is the packet number and field 3
            // is the total. For example, "@@@@,2,8,3,..." gives pktno 2 and totalnoofpkts 3.
            if (data.contains("@@@@")) {
                try {
                    var packet_no: String = data.split(",".toRegex()).toTypedArray()[1]
                    pktno = packet_no.toInt()
                    var total_no_of_packets: String =
                        data.split(",".toRegex()).toTypedArray()[3]
                    totalnoofpkts = total_no_of_packets.toInt()
                    // Only a packet number that differs from the last stored one is kept, so a
                    // packet that arrives twice in a row is stored once.
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }

                    // The whole message is parsed only when the packet numbered as the total
                    // arrives; numbers that are not numeric throw and are shown as a toast by the
                    // catch below.
                    if ((pktno == totalnoofpkts) && (pktno > 0)) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message?.let { Utils().setToast(it, this) }
                }
            } else {
                // Text is parsed only when it splits into more than one piece, so it must contain
                // at least one line break; "ABC\r\n" splits into ["ABC", ""] and is parsed, but
                // "ABC" alone is not.
                val somedata = data.split("\\r?\\n".toRegex()).toTypedArray()
                if ((somedata.size > 1)) {
                    for (somedatum in somedata) {
                        normalparse(somedatum)
                    }
                }

            }
        }
    }


    /**
     * Rebuilds one message from stored packets: each packet's payload is cut out, appended to
     * payloadfinal, and the joined text is sent on to lastparse when the final packet is reached.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var finalpayv: String? = null
        var actualKey: String? = null
        var pktno = 0
        var totalnoofpkts = 0 // Initialize total number of packets
        // These locals shadow the fields of the same names, so the counters here do not touch the
        // values displayData keeps.
        val size = dataval.size

        for (i1 in 0 until size) {
            val value = dataval[i1]

            if (value.contains("@@@@")) {
                try {

                    // The payload ends five characters before the end of the packet string.
                    var secondLast: Int? = value.length - 5

                    var packet_no: String = value.split(",".toRegex()).toTypedArray()[1]
                    pktno = packet_no.toInt()

                    var packet_size: String = value.split(",".toRegex()).toTypedArray()[2]
                    val pactsize = packet_size.toInt()

                    // The start offset follows the digit count of the size field, which assumes
                    // single-digit packet and total numbers. For example, in
                    // "@@@@,1,5,2,HELLO,abcd" (length 21), a one-digit size gives substring(11,
                    // 16) = "HELLO".
                    if (pactsize > 0) {
                        if (packet_size.length == 1) {
                            actualKey = secondLast?.let { value.substring(11, it) }

                        } else if (packet_size.length == 2) {
                            actualKey = secondLast?.let { value.substring(12, it) }

                        } else if (packet_size.length == 3) {
                            actualKey = secondLast?.let { value.substring(13, it) }

                        }

                        // The packet total is read again here so the final-packet check below uses
                        // this packet's own header.
                        var total_no_of_packets: String =
                            value.split(",".toRegex()).toTypedArray()[3]
                        totalnoofpkts = total_no_of_packets.toInt()

                        // fails when no payload has been extracted yet
                        actualKey!!.length
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey

                            println(finalpayv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message?.let { Utils().setToast(it, this) }
                }
            }

            // Appends this packet's payload to the running text kept in the field, starting a new
            // text when the field is null.
            if (payloadfinal != null) {
                payloadfinal += finalpayv
            } else {
                payloadfinal = finalpayv
            }

            // Check if we have reached the total number of packets and pktno > 0
            if (pktno == totalnoofpkts && pktno > 0) {
                // Only the packet whose number equals the total triggers parsing, and the field is
                // cleared afterwards so the next message starts empty.
                lastparse(payloadfinal)

                println(payloadfinal)

                payloadfinal = null // Reset payloadfinal for the next iteration

            }
        }
    }
    /**
     * Splits the rebuilt payload into lines and parses each one; a null payload is ignored.
     */
    fun lastparse(value: String?) {
        if (value != null) {
            val somedata = value.split("\\r?\\n".toRegex()).toTypedArray()
            for (somedatum in somedata) {

                normalparse(somedatum)
            }
        }
    }

    /**
     * Catches any exception from setNmeaOutput, so one bad line prints a stack trace without
     * stopping the remaining lines of the same payload.
     */
    fun normalparse(data: String) {
        try {
            setNmeaOutput(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun getcommandid() {
        // loads the NMEA command ids, their input parameters, delays, commands and formats
        dbTask!!.open()
        val opid = dbTask!!.detopnameid("Enable_Nmea")
        // The ids are joined with ", " into one string, which the next queries take as their list
        // argument.
        val commandid = dbTask!!.commandidls1(opid,dgps_id)
        val commandid1: String = TextUtils.join(", ", commandid)
        val inputlist  = dbTask!!.inputlist(commandid1) as ArrayList<Int>
        val inputlist1: String = TextUtils.join(", ", inputlist)
        val parameterlist = dbTask!!.inputparameterlist(inputlist1) as ArrayList<String>
        for (param in parameterlist) {
            param.split(",")[0]
            param.split(",")[1]
        }
        // The three lists are fetched with the same operation id and dgps_id, so that entry n of
        // each describes the same command.
        gnssdelay = dbTask!!.delaylist(opid,dgps_id)
        gnsscommands = dbTask!!.commandforparsinglist(opid,dgps_id)
        gnnsFormatCommands = dbTask!!.commandformatparsinglist(opid,dgps_id)
        // Closes the database after loading; editpoint opens it again on its own.
        dbTask!!.close()
    }

    /**
     * Returns true every time, so submit always goes on to the Bluetooth check.
     */
    fun checkValidation() : Boolean {
        return true
    }
    /**
     * Copies the loaded lists fresh on every submit. The counters are set back and the running
     * send timer is stopped, so every submit starts from the first command.
     */
    fun dataconversion() {
        // Removing the pending tick first keeps a run already in progress from advancing
        // commandCounter after it is reset to 0.
        timerHandler.removeCallbacks(timerRunnable)
        commandCounter = 0
        counter = 0

        newCommandList.clear()
        commandsformatList.clear()
        delaylist.clear()
        commandsfromlist.clear()
        // The loaded lists are copied rather than shared, so clearing the working lists on the
        // next submit leaves the loaded data intact.
        commandsfromlist.addAll(gnsscommands)
        delaylist.addAll(gnssdelay)
        commandsformatList.addAll(gnnsFormatCommands)
        editCommand(commandsfromlist, delaylist)
    }

    /**
     * Builds newCommandList from the templates, then sends entry 0 and schedules timerRunnable to
     * send the rest one second apart. Each template is scanned for pairs of slashes: the text
     * between a pair is a key.
     */
    fun editCommand(commandsfromlist : ArrayList<String>, delaylist: ArrayList<String>) {
        // index[1] and index[2] hold the positions of the opening and closing slash of the current
        // pair; i says which of the two is filled next.
        var i=1
        var index  =IntArray(3)
        for (command in commandsfromlist) {
            var command1 = command
            var middle: String? = ""
            var idx = command1.indexOf('/', 0)

            // replaces each /KEY/ placeholder with its selected value, /CRC/ with the checksum
            while (idx >= 0) {
                println(idx)
                index[i] = idx
                idx = command1.indexOf('/', idx + 1)
                // A pair is complete once the second slash is recorded. For example, in
                // "AB12/RATE/34/CRC/" the slashes at 4 and 9 give the key "RATE".
                if (i == 2) {
                    val cval =
                        command1.substring(index[1] + 1, index[2])
                    if (cval != "CRC") {
                        val ActualKey =
                            command1.substring(index[1], index[2] + 1)
                        // The key is compared with its trailing space included; it gets "0", which
                        // the padding below turns into "00".
                        if(cval=="RTKOBSMODE ") middle="0"
                        else{
                            middle = map1[cval]
                        }

                        // A one-character value is padded to two digits, so "5" becomes "05". A
                        // two-character value is kept. A missing key, or a value of any other
                        // length, becomes "00".
                        if (middle != null && middle.length == 1)
                            // For example, map1["RATE"] = "5" turns "AB12/RATE/34/CRC/" into
                            // "AB120534/CRC/".
                            middle = "0$middle"
                        else if (middle == null || middle.length != 2) middle = "00"

                        // replace swaps every occurrence of the /KEY/ text, ignoring case, and the
                        // scan then restarts from the beginning because the positions have
                        // shifted.
                        command1 =  command1.replace(ActualKey, middle, true)
                        i=1
                        index = IntArray(3)
                        idx = command1.indexOf('/', 0)

                    } else {
                        // The checksum covers the characters from index 4 up to the slash that
                        // opens /CRC/. For "AB120534/CRC/" that is "0534", which gives "393E", so
                        // the command becomes "AB120534393E".
                        var command2 = command1.substring(4, index[1])
                        val checkSumVal = checksum(command2)
                        val actualKey1 =
                            command1.substring(index[1], index[2] + 1)
                        command1 = command1.replace(actualKey1, checkSumVal, false)
                        i =1
                        index = IntArray(3)
                        // Scanning stops after /CRC/ is replaced, so any slash pair after it stays
                        // as it is; /CRC/ must be the last placeholder.
                        break
                    }
                } else i++
            }
            newCommandList.add(command1)
        }

        lateinit var data: ByteArray

        // A "hex" command is decoded from hex text to bytes and followed by the 0x0D 0x0A bytes of
        // newline; any other format is sent as UTF-8 text followed by "\r\n".
        if (commandsformatList.get(commandCounter) == "hex") {
            val msg: String
            val sb = StringBuilder()
            TextUtil.toHexString(sb, TextUtil.fromHexString(newCommandList.get(commandCounter)))
            TextUtil.toHexString(sb, newline.toByteArray(Charsets.UTF_8))
            msg = sb.toString()
            data = TextUtil.fromHexString(msg)
        } else {
            val msg: String = newCommandList.get(commandCounter)
            data = (msg + newline).toByteArray(Charsets.UTF_8)
        }
        // With no service in Utils.service, the safe call skips the write and the timer still
        // starts.
        val usbSerialService:SerialService? = Utils.service
        usbSerialService?.write(data)
        // Starts the tick chain that sends entries 1 onward; the delays list is not read here, and
        // the spacing is a fixed 1000 ms.
        timerHandler.postDelayed(timerRunnable, 1000)

    }


    /**
     * Expects an even number of hex digits. It keeps two running byte sums: A adds each byte, and
     * B adds each new A. Both are masked to 8 bits only at the end and written as two uppercase
     * hex digits each.
     */
    fun checksum(command: String): String {
        var startindex = 0
        var endindex = 2
        var ch_A = "0"
        var ch_B = "0"
        // One slot more than the number of pairs, so the last slot stays null, which is why the
        // summing loop stops at size - 1.
        val commandPair = arrayOfNulls<String>(command.length / 2 + 1)
        var j = 0
        var i = startindex
        while (i < command.length) {
            commandPair[j] = command.substring(startindex, endindex)
            j++
            startindex = endindex
            endindex += 2

            i += 2
        }
        // Trace for "0534": the pairs are 05 and 34. A = 0+05 = 05 and B = 0+05 = 05, then A =
        // 05+34 = 39 and B = 05+39 = 3E, so the result is "393E".
        for (i in 0 until commandPair.size - 1) {
            ch_A = addCheckSum(ch_A, commandPair[i]!!)
            ch_B = addCheckSum(ch_B, ch_A)
        }
        ch_A =
            Integer.toHexString(ch_A.toInt(16) and 0xff).uppercase(Locale.getDefault())
        ch_B =
            Integer.toHexString(ch_B.toInt(16) and 0xff).uppercase(Locale.getDefault())
        // Pads single-digit results, so a value of 0x7 becomes "07" and the output is always four
        // characters.
        if (ch_A.length == 1) ch_A = "0$ch_A"
        if (ch_B.length == 1) ch_B = "0$ch_B"
        return ch_A + ch_B
    }

    fun addCheckSum(ch_A: String, ch_B: String): String {
        // Both inputs are read as hex and the sum is returned as unmasked lowercase hex, so it can
        // grow past two digits; checksum applies the 0xff mask later.
        val A = ch_A.toInt(16)
        val B = ch_B.toInt(16)
        val sum = A + B
        return Integer.toHexString(sum)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish()
        }
        // Returns true for every item, but only the home arrow does anything: it closes the
        // screen.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)
        return true
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only logs the new state of nmeaSwitch; no command or field depends on it.
        when (buttonView!!.id) {

            R.id.nmeaSwitch -> Log.i("switch_compat", "" + isChecked)
            else -> {}
        }
    }

    private fun processingDialog() {
        val dddialog = ProgressDialog(this)
        val title = getString(R.string.nmea_command)
        // The bar maximum is the number of loaded commands, so it fills in step with the timer
        // ticks.
        val count = gnsscommands.size
        dddialog.setTitle(title)
        dddialog.setMessage(getString(R.string.processing_please_wait))
        speakOut(getString(R.string.processing_please_wait))
        dddialog.isIndeterminate = false
        dddialog.setCancelable(false)

        // Cancel only dismisses the dialog; sending is driven by timerRunnable and continues on
        // its own schedule.
        dddialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialog, which -> dddialog.dismiss() }
        dddialog.max = count
        dddialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dddialog.show()
        val msg = Message()
        // A background thread that polls shared fields and does not touch views directly, except
        // through the dialog's own progress and dismiss calls; results go to handler so the result
        // dialog opens on the main thread.
        val Thread1 = Thread {
            try {
                while (dddialog.progress <= dddialog.max) {
                    // The progress follows counter one step ahead. With 3 commands, the bar goes
                    // to 1 at once, to 2 after the first tick and to 3 after the second tick,
                    // which is the tick that sends the last command.
                    if (counter == dddialog.progress) {
                        dddialog.incrementProgressBy(1)
                    } else if(counter==19977){
                        // Reached when receive has set counter to 19977; arg1 1 selects the
                        // failure dialog.
                        msg.arg1=1
                        handler.sendMessage(msg)

                        dddialog.dismiss()
                    }
                    // When the bar is full, the outcome is read from issuccess as it stands at
                    // that moment: 2 means success and 1 means failure.
                    if (dddialog.progress == dddialog.max) {
                        dddialog.dismiss()
                        if(issuccess){
                            msg.arg1=2
                            handler.sendMessage(msg)
                        }else{
                            msg.arg1=1
                            handler.sendMessage(msg)

                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        Thread1.start()

    }

    /**
     * Created on the main thread, so dialogsuccess runs there; arg1 1 shows "OOPS!", arg1 2 shows
     * "YES", and any other value shows nothing.
     */
    var handler = Handler { msg ->
        if(msg.arg1==1){

            dialogsuccess("OOPS!")

        }else  if(msg.arg1==2){
                   dialogsuccess("YES")

        }
        false
    }
    fun dialogsuccess(msg:String){
        // Builds a one-off dialog from dialog_config_alert; each call creates a new dialog.
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_config_alert, null)

        val t1 = dialogView.findViewById<TextView>(R.id.t1)
        val t2 = dialogView.findViewById<TextView>(R.id.t2)
        val imgvw = dialogView.findViewById<ImageView>(R.id.gifload)
        val button = dialogView.findViewById<Button>(R.id.btnDialog)
        t1.text = msg
        val title = getString(R.string.nmea_command)
        // The success text and image are used only when msg equals the yes string resource,
        // ignoring case; every other msg, such as "OOPS!", shows the not-configured text and
        // image.
        if (msg.equals(getString(R.string.yes), ignoreCase = true)) {
            t2.text = title + " " + getString(R.string.configured_successfully)
            speakOut(title+" "+ getString(R.string.configured_successfully))
            imgvw.setImageResource(R.drawable.successgif)
        } else {
            t2.text = title + " " + getString(R.string.not_configured)
            speakOut(title+" "+ getString(R.string.not_configured))
            imgvw.setImageResource(R.drawable.alertgif)

        }
        button.setOnClickListener(View.OnClickListener {
            dialogBuilder.dismiss()
        })


        dialogBuilder.setView(dialogView)
        dialogBuilder.show()
        // The animation and transparent background are applied after show, on the window the shown
        // dialog already has.
        dialogBuilder.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialogBuilder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    // TTS call for read out
    private fun speakOut(msg: String?) {
        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")
        // QUEUE_FLUSH drops any speech still queued, so only the newest message is spoken.
        configTTs?.speak(
            msg, TextToSpeech.QUEUE_FLUSH, params, "Dummy String"
        )
    }

    override fun onInit(status: Int) {
    }
    override fun onPause() {

        // The service is bound only in onCreate, so a second pause after a resume calls
        // unbindService while not bound; the exception it throws is ignored here.
        try {
            unbindService(this)
        } catch (ignored: Exception) {
        }
        super.onPause()
    }
    /**
     * Attaches this screen as the serial listener whenever it starts, so replies reach receive.
     */
    override fun onStart() {
        super.onStart()
        if (Utils.service != null) {
            val usbSerialService: SerialService? = Utils.service
            usbSerialService?.attach(this)
        }
    }

    override fun onServiceConnected(name: ComponentName?, p1: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }
    override fun onSerialConnect() {

    }

    override fun onSerialConnectError(e: Exception?) {
    }

    override fun onSerialRead(data: ByteArray?) {

        // Throws if the service delivers null data; otherwise the bytes go straight to receive.
        receive(data!!);
    }

    override fun onSerialIoError(e: Exception?) {
        // Clears the saved device name and address so the device is not treated as the remembered
        // one, then resets the global connection flags.
        val editor = sharedPreferences!!.edit()
        editor.putString("device_name", "")
        editor.putString("device_address", "")
        editor.apply()

        disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
    }
    private fun disconnect() {
        // Resets the shared connection state held in Utils and the static HomeActivity views to
        // their disconnected values.
        Utils.isFileWrite = false
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
        HomeActivity.sattxt.text = "N/A"
        HomeActivity.bttxt.text ="N/A"
        HomeActivity.stsssstxt.text ="N/A"
        HomeActivity.bleName.text=""
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.text=getString(R.string.disconnected)

        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False
        // Asks the shared serial service to disconnect, then plays the disconnect sound; a null
        // service skips only the disconnect call.
        val usbSerialService: SerialService? = Utils.service
        usbSerialService?.disconnect()
        mPlayer = MediaPlayer.create(this@OutPutActivity1, R.raw.btdiscnctd)
        mPlayer!!.start()
    }

    fun receive(data: ByteArray?) {
        if(data!=null) {

            // The same bytes are kept as text for marker checks and as hex for binary markers,
            // because the device can reply in either form.
            val msgs = String(data)

            val msgss =
                TextUtil.toCaretString(msgs, newline.length != 0).toString()
            var receivedHex: String = Utils().bytesToHex(data)
            val msgg = String(data, 0, data.size)
            // A reply whose hex contains "b5620500", or whose text says "INVALID COMMAND", marks
            // the run as failed. This does not happen if the hex contains "b5620501" or the text
            // contains "4G ON" or "LoRa ON".
            if(!(receivedHex.contains("b5620501"))) {

                if (msgg.contains("4G ON") || msgg.contains("LoRa ON")) {
                } else {
                    // Setting counter to 19977 makes the progress thread post the failure message
                    // on its next check.
                    if (receivedHex.contains(
                            "b5620500"
                        ) || msgg.contains("INVALID COMMAND")
                    ) {
                        issuccess =false
                        counter=19977
                    }
                }
            }
            if (!msgg.contains("BLUETOOTH COMMAND ACCEPTED")) {
                if (msgg.contains("Command accepted!")) {


                }
            }

            // Text containing "$R?" without "$R:" is also treated as a failed command.
            if(!msgg.contains("\$R:")) {
                if(msgg.contains("\$R?")){
                    issuccess =false
                    counter=19977
                }
            }

            // A reply whose hex contains "b5620104" is passed on as the hex string; all other
            // replies are passed on as caret text.
            if(receivedHex.contains("b5620104")){
                // UBX parsing
                displayData(receivedHex)
                     }else{
                displayData(msgss)
            }



        }



    }


    /**
     * Every second this steps to the next command and sends it, and it reschedules itself while
     * commands remain, unless the next submit stops it. It also bumps counter, which the progress
     * thread reads, and it sets issuccess to true unless receive sets it back to false.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Counts ticks for the progress thread and sets the optimistic success flag before the
            // next command goes out.
            counter++
            issuccess=true
            // With N commands, ticks send indices 1 to N-1; the tick that brings commandCounter to
            // N sends nothing and does not reschedule, which ends the chain.
            commandCounter++
            if(commandCounter < newCommandList.size) {
                sendCommand()
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun onDestroy() {
        // Removes any pending tick so timerRunnable does not run after the activity is destroyed.
        timerHandler.removeCallbacks(timerRunnable)
        super.onDestroy()
    }


    fun sendCommand(){
        lateinit var data: ByteArray
        // Encodes the command at commandCounter with the same hex or text rules as the first send
        // in editCommand, then writes it if a service is present.
        if (commandsformatList.get(commandCounter) == "hex") {
            var msg: String = ""
            val sb = StringBuilder()
            TextUtil.toHexString(sb, TextUtil.fromHexString(newCommandList.get(commandCounter)))
            TextUtil.toHexString(sb, newline.toByteArray(Charsets.UTF_8))
            msg = sb.toString()
            data = TextUtil.fromHexString(msg)
        } else {
            var msg: String = newCommandList.get(commandCounter)
            data = (msg + newline).toByteArray(Charsets.UTF_8)
        }
        val usbSerialService:SerialService? = Utils.service
        usbSerialService?.write(data)
    }

    fun editpoint(opid:Int){
        // The adapter is attached while TypeList is still empty; rows are added below and each
        // addition is followed by notifyDataSetChanged.
        recycerlViewAdapter= RecycerlViewAdapter(TypeList, this@OutPutActivity1)
        binding!!.recyclerView.setAdapter(recycerlViewAdapter)

        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(applicationContext)
        binding!!.recyclerView.setLayoutManager(mLayoutManager)
        dbTask!!.open()
        // Command ids for this operation and dgps_id are joined with ", " and used as the argument
        // for the selection and input lookups.
        var commandls = dbTask!!.commandidls1(opid,dgps_id)
        val commandid1: String = TextUtils.join(", ", commandls)
        //adding int id for displayvalue list

        var selectionidlist = dbTask!!.selectionidlist1(commandid1) as ArrayList<Int?>

        // Converting Array to String
        val selectionidlist1: String = TextUtils.join(", ", selectionidlist)
        var inputlist  = dbTask!!.inputlist(commandid1) as ArrayList<Int?>

        inputlists = dbTask!!.inputlist(commandid1) as ArrayList<Int>

        // Converting Array to String
        val inputlist1: String = TextUtils.join(", ", inputlist)
        // Returns a map from row title to its options map; each title becomes a row built with 0
        // that carries those options.
        var selectionList =
            dbTask!!.displayvaluelist1(selectionidlist1)
        val selectionParameter = selectionList.keys
        for (selestionKey in selectionParameter) {
            val selectionV =
                selectionList[selestionKey]!!
            val baudratekey = (selectionV as Map<*, *>).keys

            val baudratevalue: Collection<Any?> = selectionV.values
            val listss = ArrayList(baudratekey) as ArrayList<String?>
            listss.add(0, "--select--")
            // The options map itself goes into the row, so the adapter shows the keys and values
            // from the database lookup.
            TypeList.add(ItemType(0, selestionKey, selectionV))
            mapParameters[selestionKey] = ""
            recycerlViewAdapter!!.notifyDataSetChanged()
            println("Initial values : $baudratevalue")
        }
        // Each input parameter name becomes a row built with 1 and flags true, false;
        // setNmeaOutput later replaces the rows whose titles match a sentence type.
        var inputparameterlist = dbTask!!.inputparameterlists(inputlist1) as ArrayList<String>
        for (key in inputparameterlist) {
            TypeList.add(
                ItemType(
                    1,
                    key,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    true,
                    false
                )
            )
            mapParameters[key] = ""
            recycerlViewAdapter!!.notifyDataSetChanged()
        }
    }

    override fun returnValue(title: String?, finalvalue: String?) {
        // "true" and "false" come from toggle rows: they set the matching isXClick flag, while the
        // plain flag becomes true in both cases and so records that the row was changed.
        if (finalvalue.equals("true")) {
            when (title) {
                "GGA" -> {
                    isGGAClick = true
                    GGA = true
                }
                "GSV" -> {
                    isGSVClick = true
                    GSV = true
                }
                "GLL" -> {
                    isGLLClick = true
                    GLL = true
                }
                "GRS" -> {
                    isGRSClick = true
                    GRS = true
                }
                "GSA" -> {
                    isGSAClick = true
                    GSA = true
                }
                "GST" -> {
                    isGSTClick = true
                    GST = true
                }
                "RMC" -> {
                    isRMCClick = true
                    RMC = true
                }
                "VTG" -> {
                    isVTGClick = true
                    VTG = true
                }
                "ZDA" -> {
                    isZDAClick = true
                    ZDA = true
                }
            }
        }else if(finalvalue.equals("false")){
            when (title) {
                "GGA" -> {
                    isGGAClick = false
                    GGA = true
                }
                "GSV" -> {
                    isGSVClick = false
                    GSV = true
                }
                "GLL" -> {
                    isGLLClick = false
                    GLL = true
                }
                "GRS" -> {
                    isGRSClick = false
                    GRS = true
                }
                "GSA" -> {
                    isGSAClick = false
                    GSA = true
                }
                "GST" -> {
                    isGSTClick = false
                    GST = true
                }
                "RMC" -> {
                    isRMCClick = false
                    RMC = true
                }
                "VTG" -> {
                    isVTGClick = false
                    VTG = true
                }
                "ZDA" -> {
                    isZDAClick = false
                    ZDA = true
                }
            }

        }
        else {
            // Any other value is a selection and is stored in map1 under the row title for
            // editCommand. For example, ("RATE", "5") later becomes "05" in the command.
            // "--select--" in any case is ignored and keeps the previous value.
            if (!finalvalue.equals("--select--", ignoreCase = true)) {
                map1[title!!] = finalvalue!!
            }
        }
    }

    override fun returnValue(
        title: String?,
        finalvalue: String?,
        position: Int,
        operation: String?,
        elevation: String?
    ) {

    }

    /**
     * Each flag becomes true once returnValue has seen "true" or "false" for that title;
     * setNmeaOutput passes it into the rebuilt row as a string.
     */
    var GGA = false
    var GSV= false

    var GLL =false
    var GRS =false
    var GSA =false
    var GST = false
    var VTG =false
    var ZDA =false
    var RMC =false


    /**
     * The latest toggle state from the adapter for each sentence type; setNmeaOutput uses it to
     * choose which row form to build.
     */
    var isGGAClick=false
    var isRMCClick=false
    var isGLLClick=false
    var isGRSClick=false
    var isGSAClick=false
    var isGSTClick=false
    var isVTGClick=false
    var isZDAClick=false
    var isGSVClick=false

    /**
     * Checks the line for each of nine sentence types, with either a GN or a GP prefix. Each check
     * is a separate if, so text containing several sentences updates several rows.
     */
    fun setNmeaOutput(data: String) {
        // GGA
        var fpos=-1
        // For example, for "$GNGGA,..." with isGGAClick true, the GGA row is replaced at the same
        // position by a row carrying "true", GGA as text, and a last flag of false.
        var  gngga = data!!.contains("GNGGA") || data!!.contains("GPGGA")
        if(gngga){
            fpos = -1
            // The row must exist: if no row is titled GGA, fpos stays -1 and removeAt throws.
            // normalparse catches that exception, so the later checks for this line are skipped.
            for (i in 0 until TypeList.size) {

                if ("GGA" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isGGAClick){
                // The row is removed and a new one is inserted at the same index, so the rest of
                // TypeList keeps its order.
                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GGA", null,"true", null, null,
                    GGA.toString() ,null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                // The unchecked form carries "false" and a last flag of true, the opposite pair to
                // the checked form above.
                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"GGA", null,"false", null, null,
                    GGA.toString() ,null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }
        // GLL follows the same find-and-replace pattern, driven by isGLLClick and GLL.
        var  gngll = data!!.contains("GNGLL") || data!!.contains("GPGLL")
        if(gngll){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("GLL" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isGLLClick){
                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GLL", null,"true", null, null,
                    GLL.toString() ,null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"GLL", null,"false", null, null,
                    GLL.toString() ,null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }

        // GRS follows the same pattern, driven by isGRSClick and GRS.
        var grs = data!!.contains("GNGRS") || data!!.contains("GPGRS")
        if(grs){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("GRS" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isGRSClick){
                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GRS", null,"true", null, null,
                    GRS.toString() ,null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"GRS", null,"false", null, null,
                    GRS.toString() ,null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }
        // GSA follows the same pattern, driven by isGSAClick and GSA.
        var gsa = data!!.contains("GNGSA") || data!!.contains("GPGSA")
        if(gsa){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("GSA" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isGSAClick){
                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GSA", null,"true", null, null,
                    GSA.toString() ,null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"GSA", null,"false", null, null,
                    GSA.toString(),null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }
        // GST follows the same pattern, driven by isGSTClick and GST.
        var gst = data!!.contains("GNGST") || data!!.contains("GPGST")
        if(gst){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("GST" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isGSTClick){
                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GST", null,"true", null, null,
                    GST.toString() ,null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"GST", null,"false", null, null, GST.toString(),null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }

        // RMC follows the same pattern, driven by isRMCClick and RMC.
        var rmc = data!!.contains("GNRMC") || data!!.contains("GPRMC")
        if(rmc){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("RMC" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isRMCClick){
                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"RMC", null,"true", null, null, RMC.toString(),null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"RMC", null,"false", null, null,RMC.toString(),null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }

        // VTG follows the same pattern, driven by isVTGClick and VTG.
        var vtg = data!!.contains("GNVTG") || data!!.contains("GPVTG")
        if(vtg){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("VTG" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isVTGClick){
                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"VTG", null,"true", null, null,VTG.toString(),null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"VTG", null,"false", null, null,VTG.toString(),null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }

        // ZDA follows the same pattern, driven by isZDAClick and ZDA.
        var zda = data!!.contains("GNZDA") || data!!.contains("GPZDA")
        if(zda){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("ZDA" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isZDAClick){
                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"ZDA", null,"true", null, null,ZDA.toString(),null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos);
                TypeList.add(fpos,ItemType(1,"ZDA", null,"false", null, null,ZDA.toString(),null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }

        // GSV is checked last; like the others, it needs a row titled GSV in TypeList, or the
        // exception ends processing of this line.
        var gsv = data!!.contains("GNGSV") || data!!.contains("GPGSV")
        if(gsv){
            fpos = -1
            for (i in 0 until TypeList.size) {

                if ("GSV" == TypeList[i]!!.title) {
                    fpos = i
                    break
                }
            }

            if(isGSVClick){

                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GSV", null,"true", null, null, GSV.toString() ,null,true,false));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }else{

                TypeList.removeAt(fpos)
                TypeList.add(fpos,ItemType(1,"GSV", null,"false", null, null, GSV.toString() ,null,true,true));
                recycerlViewAdapter!!.notifyDataSetChanged();

            }
        }

    }

}
