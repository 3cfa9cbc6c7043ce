/*
 * Shows live GNSS quality for a Bluetooth receiver, turning serial data into status, DOP,
 * accuracy, work-mode and error readouts on a shared view binding. Data enters through
 * onSerialRead and receive, which picks hex or caret text, and displayData routes it by marker to
 * frame reassembly (dataparse, lastparse), binary DOP decoding, or per-line NMEA parsing in
 * normalparse. Commands come from DatabaseOperation by operation name and are sent with a CR LF
 * terminator through Utils.service. onStart must attach the fragment to the service for reads to
 * arrive. Enable commands go out once from a timer after onCreate, and onDestroyView sends the
 * matching disable commands.
 */
package com.calsario.surveydemo.Fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.FragmentPositiongBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Receives serial callbacks itself as the SerialListener and is also the ServiceConnection passed
 * to bindService, but both connection callbacks are empty, so every write and attach goes through
 * Utils.service.
 */
class PositiongFragment(private val activity: Activity) : Fragment(), ServiceConnection, SerialListener {

    companion object {
        /**
         * Held in the companion, so all instances share one binding. It is set in onCreateView and
         * never cleared in this class. The parsing code dereferences it with !!, so input handled
         * before onCreateView throws, which most branches catch.
         */
        var binding: FragmentPositiongBinding? = null
    }

    var mConnected = false
    /**
     * Packet number and total from the latest "@@@@" header seen in displayData. dataparse keeps
     * local counters with the same names, so it never changes these fields.
     */
    var pktno = 0
    var totalnoofpkts = 0
    /**
     * Collects "@@@@" frames in arrival order until a frame whose number equals its total arrives.
     * The whole list then goes to dataparse and is cleared.
     */
    var datalist = ArrayList<String>()
    /**
     * Set true by the first $GNGGA line and never reset in this class. From then on displayData
     * skips its own $PUBX handling, so GGA takes over status and position.
     */
    var gnggaenable = false
    /**
     * Payload text joined across dataparse calls. It is reset to null only after a final packet
     * has been parsed.
     */
    var payloadfinal: String? = null
    var latLon2UTM: LatLon2UTM? = null

    var getlocale: String? = null
    /**
     * Built from the constructor's activity when the fragment is constructed, before onCreate.
     * Each command method opens it and closes it around its lookups.
     */
    var dbTask = DatabaseOperation(activity)
    /**
     * Filled from the "dgps_device_id" preference in onViewCreated and passed to every command
     * lookup. It stays 0 while that preference is empty.
     */
    var dgps_id = 0
    var device_id =0
    var item: String? = null
    var sharedPreferences: SharedPreferences? = null
    private var mDeviceAddress: String? = null
    private var mPlayer: MediaPlayer? = null
    /**
     * Shared by onDestroyView and setMenuVisibility, which each clear or replace it before sending
     * from it.
     */
    var newCommandList=ArrayList<String>()
    var delaylist=ArrayList<String>()
    /**
     * Disable commands captured while the matching enable commands are sent, so that onDestroyView
     * can switch the same outputs off. They stay empty strings if those lookups failed.
     */
    var dis_command=""
    var dis_gst=""
    var dis_gga=""
    private val newline = "\r\n"
    /**
     * Format list for the DOP disable command. Only element 0 is read, and the value "hex" selects
     * byte encoding.
     */
    var disFormatCommands= arrayListOf<String>()
    var disGgaFormat= arrayListOf<String>()
    /**
     * Parallel to newCommandList: the entry at the same index says whether that command is sent as
     * hex.
     */
    var newCommandFormatList= arrayListOf<String>()
    /**
     * Limits the "SIM not inserted" snackbar to its first occurrence per fragment. Every other
     * error text is shown each time it arrives.
     */
    var isAlertFirst=true

    /**
     * Scheduled in onCreate with a 500 ms delay and a 1000 ms period, but it cancels itself at the
     * end of run, so it executes once, on the Timer's thread. If Bluetooth isn't connected at that
     * moment, nothing is sent and no retry follows. When connected, it sends the base-info, DOP
     * and GST commands and then the fixed raw command below; a failed write of that raw command is
     * ignored.
     */
    var timerTaskObj: TimerTask = object : TimerTask() {
        override fun run() {
            if (Utils.isBTConnected) {
                getBaseInfo()
                getcommandid()
                getGstid()
                try {
                    var msg = "\$\$\$\$,03,03,1,0,0,0000,####"
                    msg = "$msg${newline}"
                    val line = msg.toByteArray()
                    Utils.service!!.write(line)
                }catch (e:Exception){
                }
            }
            this.cancel()
        }
    }

    /**
     * Latest antenna-corrected height as text, written by both the GGA and the PUBX paths.
     */
    var finalalti: String? = ""
    var altitude = ""

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in the field because onSerialIoError later edits these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        mDeviceAddress = sharedPreferences!!.getString("device_address", "")
        // BIND_AUTO_CREATE starts SerialService if needed. This fragment acts as the connection,
        // and onDestroy unbinds it.
        activity.bindService(Intent(activity, SerialService::class.java), this, Context.BIND_AUTO_CREATE)
        // When Utils.isFileWrite is true, the enable commands are never sent.
        if(!Utils.isFileWrite){
            val timerObj=Timer()
            timerObj.schedule(timerTaskObj,500,1000)
        }
    }

    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, and stores the binding in the shared
        // companion field before its root is returned.
        binding = FragmentPositiongBinding.bind(
            inflater.inflate(
                R.layout.fragment_positiong,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Both ids are stored as strings. An empty value keeps the current id (0 initially), while
        // a non-numeric value throws NumberFormatException here.
        val dgpsid = sharedPreferences.getString("dgps_device_id", "")
        if (dgpsid != null && dgpsid.length > 0) {
            dgps_id = dgpsid.toString().toInt()
        }

        val d_id = sharedPreferences.getString("device_id", "")
        if (d_id != null && d_id.length> 0) {
            device_id = d_id.toString().toInt()
        }

        // Created here, so getLatLng, which dereferences it with !!, works only after
        // onViewCreated has run.
        latLon2UTM = LatLon2UTM(activity)

    }


    /**
     * Routes one received chunk by its content. The work-mode and error checks run first,
     * independently of each other. Then exactly one branch runs: "@@@@" frame collection, DOP
     * decoding after "2440", DOP decoding after "b5620104", or a split into lines for normalparse.
     * The $PUBX check at the end runs on the whole chunk again, whichever branch ran, but only
     * until a GGA line has been seen.
     */
    @SuppressLint("SetTextI18n")
    private fun displayData(
        data: String
    ) {

        // Work Mode Details
        if(data.contains("\$\$\$\$,03")){
            try {
                // Column 8 of the comma-split chunk holds the work mode. "1" sets the rover title
                // and hides the base panel, and "2" sets the base title and shows the panel. Other
                // values leave the view unchanged, and a chunk that is too short throws and is
                // ignored.
                val columss = data.split(",")
                val workMode = columss[8]
                if(workMode == "1"){
                    binding!!.tvRaw.text = "Rover Info"
                    binding!!.llbaseinfo.visibility = View.GONE
                }else if(workMode == "2"){
                    binding!!.tvRaw.text = "Base Info"
                    binding!!.llbaseinfo.visibility = View.VISIBLE
                }
            } catch (e: Exception) {

            }
        }

        // Error message
        if(data.contains("\$\$\$\$,02") && data.split(",02")[1].split(",").size > 2){
            // The message is the third comma field after the first ",02"; the size check above
            // guarantees that it exists. For example, text after the marker of ",x,Low battery"
            // splits into "", "x" and "Low battery", so "Low battery" is shown.
            val splitData = data.split(",02")
            val columns = splitData[1].split(",")
            val msg = columns[2]
            if(msg == "SIM not inserted"){
                if(isAlertFirst){
                    isAlertFirst = false
                    Utils().showSnackMsg(binding!!.llContainer, msg, activity)
                }
            }else{
                Utils().showSnackMsg(binding!!.llContainer, msg, activity)
            }

        }

        // Fields 1 and 3 of a frame are its packet number and its total. Frames numbered 1 of 3, 2
        // of 3 and 3 of 3 trigger dataparse once, on the third frame, with all three in the list.
        // A non-numeric field shows its error as a toast and leaves the list uncleared.
        if (data.contains("@@@@")) {
            try {
                val packet_no = data.split(",")[1]
                pktno = packet_no.toInt()
                val total_no_of_packets = data.split(",")[3]
                totalnoofpkts = total_no_of_packets.toInt()
                datalist.add(data)
                if (pktno == totalnoofpkts && pktno>0) {
                    dataparse(datalist)
                    datalist.clear()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            }
        }else if(data.contains("2440")){
            // Picks the first piece after splitting on "2440" that has "A10F" at offset 4 and at
            // least 44 characters. Without such a piece, no DOP values are shown.
            val dop = data.split("2440")
            var pos = -1
            for(i in dop.indices){
                if(dop[i].indexOf("A10F") == 4 && dop[i].length >= 44) {
                    pos = i
                    break
                }
            }
            if (pos >= 0) {
            val pdopData = StringBuilder()
            val hdopData = StringBuilder()
            val vdopData = StringBuilder()
            var tdopData = StringBuilder()
            // Each value spans 4 hex characters (two bytes) of that piece: PDOP at 28–31, TDOP at
            // 32–35, HDOP at 36–39 and VDOP at 40–43.
            run {
                var i = 28
                while (i < 32) {
                    pdopData.append(dop[pos][i])
                    i++
                }
            }
            run {
                var i = 32
                while (i < 36) {
                    tdopData.append(dop[pos][i])
                    i++
                }
            }
            run {
                var i = 36
                while (i < 40) {
                    hdopData.append(dop[pos][i])
                    i++
                }
            }
            run {
                var i = 40
                while (i < 44) {
                    vdopData.append(dop[pos][i])
                    i++
                }
            }

            // Each field is stored low byte first, so changeHexOrder swaps the two bytes before
            // the base-16 parse. For example, "F401" becomes "01F4", which is 500, and 500 × 0.01
            // shows as 5.0.
            val pdoprev = changeHexOrder(pdopData.toString())
            val hdoprev = changeHexOrder(hdopData.toString())
            val vdoprev = changeHexOrder(vdopData.toString())
            val tdoprev = changeHexOrder(tdopData.toString())
            val pdoDecimal = pdoprev.toLong(16).toInt()
            val hdoDecimal = hdoprev.toLong(16).toInt()
            val vdopDecimal = vdoprev.toLong(16).toInt()
            val tdopDecimal = tdoprev.toLong(16).toInt()
            var pdopValue = 0.01 * pdoDecimal
            var hdopValue = 0.01 * hdoDecimal
            var vdopValue = 0.01 * vdopDecimal
            var tdopValue = 0.01 * tdopDecimal

            pdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(pdopValue).toDouble()
            hdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(hdopValue).toDouble()
            vdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(vdopValue).toDouble()
            tdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(tdopValue).toDouble()

            binding!!.tvpdop.text = "$pdopValue"
            binding!!.tvhdop.text = "$hdopValue"
            binding!!.tvvdop.text = "$vdopValue"
            binding!!.tvtdop.text = "$tdopValue"
            }

        } else if(data.contains("b5620104")) {
            try {

                // Takes the 52 hex characters (26 bytes) that start at the marker. If the chunk is
                // shorter, indexing throws and the whole branch is skipped without notice.
                val index = data.indexOf("b5620104")

                val lastindex = index + 51
                var dopdata = StringBuilder()
                if (index <= lastindex) {
                    for (i in index..lastindex) {
                        dopdata.append(data[i])
                    }
                }
                var pdopData = StringBuilder()
                var hdopData = StringBuilder()
                var vdopData = StringBuilder()
                var tdopData = StringBuilder()
                var gdopData = StringBuilder()

                // Offsets are relative to the marker: GDOP at 20–23, PDOP at 24–27, TDOP at 28–31,
                // VDOP at 32–35 and HDOP at 36–39. Each is a little-endian 16-bit value in
                // hundredths, decoded as in the "2440" branch.
                run {
                    var i = 24
                    while (i < 28) {
                        pdopData.append(dopdata[i])
                        i++
                    }
                }
                run {
                    var i = 36
                    while (i < 40) {
                        hdopData.append(dopdata[i])
                        i++
                    }
                }
                run {
                    var i = 32
                    while (i < 36) {
                        vdopData.append(dopdata[i])
                        i++
                    }
                }
                run {
                    var i = 28
                    while (i < 32) {
                        tdopData.append(dopdata[i])
                        i++
                    }
                }
                run {
                    var i = 20
                    while (i < 24) {
                        gdopData.append(dopdata[i])
                        i++
                    }
                }

                val pdoprev = changeHexOrder(pdopData.toString())
                val hdoprev = changeHexOrder(hdopData.toString())
                val vdoprev = changeHexOrder(vdopData.toString())
                val tdoprev = changeHexOrder(tdopData.toString())
                val gdoprev = changeHexOrder(gdopData.toString())

                val pdoDecimal = pdoprev.toLong(16).toInt()
                val hdoDecimal = hdoprev.toLong(16).toInt()
                val vdopDecimal = vdoprev.toLong(16).toInt()
                val tdopDecimal = tdoprev.toLong(16).toInt()
                val gdopDecimal = gdoprev.toLong(16).toInt()
                var pdopValue = 0.01 * pdoDecimal
                var hdopValue = 0.01 * hdoDecimal
                var vdopValue = 0.01 * vdopDecimal
                var tdopValue = 0.01 * tdopDecimal
                var gdopValue = 0.01 * gdopDecimal

                pdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(pdopValue).toDouble()
                hdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(hdopValue).toDouble()
                vdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(vdopValue).toDouble()
                tdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(tdopValue).toDouble()
                gdopValue = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(gdopValue).toDouble()

                binding!!.tvpdop.text =  "$pdopValue"
                binding!!.tvhdop.text =  "$hdopValue"
                binding!!.tvvdop.text =  "$vdopValue"
                binding!!.tvtdop.text =  "$tdopValue"
                binding!!.tvgdop.text =  "$gdopValue"
            } catch (e: Exception) {

            }
        }else{
            // A chunk is parsed only if the split yields more than one piece. A single line ending
            // in CR LF still qualifies, because the empty piece after it makes the size 2, but a
            // line with no break at all is ignored.
            val somedata: List<String> = Regex("\\r?\\n").split(data, 0)
            if (somedata.size>1){
                for (i in somedata.indices) {
                    normalparse(somedata[i])
                }
            }
        }

        if (!gnggaenable) {
            // cmd[1] is the text after the marker, so its field 8 is the status code: "G3" shows
            // in-process, "TT" shows success, and any other code leaves the status unchanged.
            // Latitude, longitude and altitude come instead from fields 3, 5 and 7 of the whole
            // chunk, which line up only when the chunk starts with "$PUBX". If fewer than 19
            // fields follow the marker, the chunk throws before anything is updated.
            if (data.contains("\$PUBX")) {
                try {
                    val cmd = data.split("\$PUBX")
                    val correction=cmd[1].split(",")[8]
                    val diff=cmd[1].split(",")[18]
                    val pubxlatitude = data.split(",")[3]
                    val pubxlongitude = data.split(",")[5]
                    val pubxaltitude = data.split(",")[7]
                    finalalti=antennadatacalculation(pubxaltitude)
                    if(correction.equals("G3",true)){
                        binding!!.tvStatus.text=getString(R.string.in_process)
                    }else if(correction.equals("TT",true)){
                        binding!!.tvStatus.text=getString(R.string.success)
                    }
                    binding!!.rldiffDelay.visibility = View.GONE
                    getLatLng(pubxlatitude,pubxlongitude,finalalti!!)
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }
    }

    /**
     * Rebuilds a payload from a complete list of "@@@@" frames. For each frame it reads the packet
     * number, size and total, and cuts the payload between the header and the last five
     * characters. It appends that payload to payloadfinal, and when a frame's number equals its
     * total it passes the joined text to lastparse and resets the buffer.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var finalpayv: String? = null
        var pktno = 0
        var totalnoofpkts = 0
        var actualkey: String? = null
        for (i in dataval.indices) {
            if (dataval[i].contains("@@@@")) {
                try {
                    val packet_no = dataval[i].split(",")[1]
                    pktno = packet_no.toInt()

                    try {
                        val packet_size = dataval[i].split(",")[2]
                        val pactsize: Int = packet_size.toInt()
                        if (pactsize > 0) {
                            // Payload starts after the header, whose length depends on the size field's digits
                            actualkey = if (packet_size.length == 1) {
                                // These offsets assume the packet number and the total each take
                                // one digit. "@@@@," is 5 characters; the number and a comma reach
                                // 7, a one-digit size and a comma reach 9, and the total and a
                                // comma reach 11. Each extra digit in the size moves the start by
                                // one.
                                dataval[i].substring(
                                    11,
                                    dataval[i].length - 5
                                )
                            } else if (packet_size.length == 2) {
                                dataval[i].substring(
                                    12,
                                    dataval[i].length - 5
                                )
                            } else if (packet_size.length == 3) {
                                dataval[i].substring(
                                    13,
                                    dataval[i].length - 5
                                )
                            } else {
                                // A size of four or more digits reuses the payload cut from an
                                // earlier frame, or leaves null if there was none.
                                actualkey
                            }
                            val total_no_of_packets = dataval[i].split(",")[3]
                            totalnoofpkts = total_no_of_packets.toInt()
                            actualkey!!.length
                            if (pktno <= totalnoofpkts) {
                                finalpayv = actualkey
                                println(finalpayv)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            activity, e.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, e.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // payloadfinal is a field, so an incomplete payload carries over into the next
            // dataparse call.
            if(payloadfinal!=null) {
                payloadfinal = "$payloadfinal${finalpayv}"
            }else {
                payloadfinal = finalpayv
            }


            // A completed message is passed to lastparse before the buffer is cleared.
            if (pktno == totalnoofpkts && pktno>0) {
                lastparse(payloadfinal)
                var finalpayloads = payloadfinal
                println(finalpayloads)
                payloadfinal = null
            }
        }
    }


    /**
     * Splits reassembled text on LF or CR LF and runs every line through normalparse; null input
     * does nothing. Unlike the split in displayData, a single line without a break is still
     * parsed.
     */
    fun lastparse(text: String?) {
        if (text != null) {
            val somedata: List<String> = Regex("\\r?\\n").split(text, 0)
            for (i in somedata.indices) {
                normalparse(somedata[i])

            }
        }
    }


    /**
     * Handles one NMEA-style line. A $GNGGA line updates position, quality status and correction
     * age; otherwise a $PUBX line updates position. Independently, a $GNGST or $GPGST line updates
     * the HRMS and VRMS readouts. Any exception, such as a missing field, is printed and the rest
     * of that line is dropped.
     */
    fun normalparse(data: String) {
        try {
            if (data.contains("\$GNGGA")) {
                // Splitting on "$" makes cmd[1] start at "GNGGA", so the standard GGA positions
                // apply: 2 latitude, 4 longitude, 6 quality indicator, 9 altitude, 11 geoid
                // separation and 13 age of differential data.
                val cmd =
                    data.split(Regex("\\$"))
                // Setting this flag permanently turns off the $PUBX handling in displayData, and
                // the correction-delay row becomes visible.
                gnggaenable = true
                binding!!.rldiffDelay.visibility = View.VISIBLE
                try {
                    val lati = cmd[1].split(",")[2]
                    val longi = cmd[1].split(",")[4]
                    val fix = cmd[1].split(",")[6]
                    val correcttionTime = cmd[1].split(",")[13]
                    altitude = cmd[1].split(",")[9]
                    val geoidHeight = cmd[1].split(",")[11]
                    var ellipsoid = ""
                    // Ellipsoidal height is altitude plus geoid separation; for example, 50.0 +
                    // (−30.0) gives 20.0. If either field is empty, "" goes to
                    // antennadatacalculation, which returns "0.0" when no antenna is stored but
                    // throws (caught below) when one is.
                    if(altitude.isNotEmpty() && geoidHeight.isNotEmpty()){
                        ellipsoid = (altitude.toDouble()+geoidHeight.toDouble()).toString()
                    }
                    finalalti=antennadatacalculation(ellipsoid)
                    // Rounded to three decimals as in displayData, and this rounded value is the
                    // one passed on.
                    val finalalti1=DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(finalalti!!.toDouble()).toDouble()
                    getLatLng(lati,longi,finalalti1.toString())
                    // Maps the GGA quality digit to a status string: 0 invalid, 1 or 2 standalone,
                    // 3 not applicable, 4 RTK fixed, 5 RTK float, 6 estimated, and 7 manual input.
                    // Anything else, including 8 or an empty field, maps to simulation.
                    val statusData = if(fix.equals("0", true)){
                        getString(R.string.invalid)
                    }else if (fix.equals("1", true) || fix.equals("2", true)){
                            getString(R.string.standalone_mode)
                    }else if(fix.equals("3", true)){
                        getString(R.string.not_applicable)
                    }else if (fix.equals("4", true)){
                        getString(R.string.rtk_fixed)
                    }else if (fix.equals("5", true)) {
                        getString(R.string.rtk_float)
                    }else if (fix.equals("6", true)){
                        getString(R.string.estimated)
                    }else if (fix.equals("7", true)){
                        getString(R.string.manual_input_mode)
                    }else{
                        getString(R.string.simulation_mode)
                    }
                    binding!!.tvStatus.text= statusData
                    // The correction age from field 13 goes to the differential readout as raw
                    // text.
                    binding!!.tvDiff.text = correcttionTime
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }else if (data.contains("\$PUBX")) {
                // Before any GGA line has been seen, a $PUBX line gives position from fields 3, 5
                // and 7, which line up only if the line begins with "$PUBX". Unlike displayData,
                // this path leaves the status text untouched.
                try {
                    val pubxlatitude = data.split(",")[3]
                    val pubxlongitude = data.split(",")[5]
                    val pubxaltitude = data.split(",")[7]
                    finalalti=antennadatacalculation(pubxaltitude)
                    getLatLng(pubxlatitude,pubxlongitude,finalalti!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // $GNGST is checked first, so a line that contains both forms is split on $GNGST.
            if (data.contains("\$GNGST") || data.contains("\$GPGST")) {
                val splitData = if(data.contains("\$GNGST")){
                    data.split("\$GNGST")
                }else{
                    data.split("\$GPGST")
                }
                // After the split on the marker, column 0 is empty. That makes columns 6, 7 and 8
                // the GST latitude, longitude and altitude error deviations; the last one still
                // carries the "*checksum", which is stripped below.
                val columns = splitData[1].split(",")
                val sigmaX = columns[6]
                val sigmaY = columns[7]
                val sigmaZ = columns[8]
                // HRMS = 2·sqrt((σx² + σy²)/2). For example, σx 0.03 and σy 0.04 give
                // 2·sqrt(0.00125) ≈ 0.0707, shown as 0.071. VRMS is σz itself, rounded to three
                // decimals.
                var hrms = 2*sqrt(((sigmaX.toDouble().pow(2.0)) + (sigmaY.toDouble().pow(2.0)))/2.0)
                hrms = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(hrms).toDouble()
                var vrms = sigmaZ.split("*")[0]
                vrms = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(vrms.toDouble()).toDouble().toString()
                binding!!.tvVrms.text = vrms
                binding!!.tvHrms.text = hrms.toString()
            }

        }catch (e:Exception) {
            e.printStackTrace()
        }
    }






    /**
     * Corrects a height using the antenna stored in the "antenapref" preference, read as
     * comma-separated text with the height at index 1 and the type at index 2. For the vertical
     * type, the result is msg minus (height + 0.09); for example, 100.0 with 1.5 gives 98.41. For
     * the slope type, the result is sqrt(length² − 0.0675²) and msg is ignored; for example, 1.5
     * gives about 1.4985. With no stored antenna, or a type that matches neither string, the
     * result is always "0.0".
     */
    @SuppressLint("SuspiciousIndentation")
    fun antennadatacalculation(msg: String):String{
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val antenna = sharedPreferences.getString("antenapref", "")
        var finaloutput = 0.0
        if(antenna != null && antenna.length > 0){
            val deefault = msg.toDouble()
            val deefault2 = 0.0900

            val height=antenna.split(",")[1]
            val type=antenna.split(",")[2]
            if(type.equals(getString(R.string.vertical), true)){
                finaloutput= deefault - (height.toDouble() + deefault2)
            }else if(type.equals(getString(R.string.slope), true)){
                val base = 0.0675
                val slopeLength = height.toDouble()
                finaloutput= sqrt(slopeLength.pow(2) - base.pow(2))
            }
        }

        return finaloutput.toString()
    }


    /**
     * Converts receiver coordinates through latLon2UTM. latlngcnvrsn must return two numbers
     * joined by "_", and these feed degreeToUTM2. From that result, element 2 is kept as text in
     * getlocale, and elements 0 and 1 are rounded to three decimals. This throws if latLon2UTM is
     * not yet created or the returned text has no "_"; both callers catch the exception.
     */
    fun getLatLng(Lat: String?, Lon: String?, finalalti:String) {
        var vlll = latLon2UTM!!.latlngcnvrsn(Lat, Lon)
        var latttllll = vlll.split("_")[0]

        var latitude = latttllll.toDouble()
        var lonngggll = vlll.split("_")[1]

        var longitude = lonngggll.toDouble()


        var utm = latLon2UTM!!.degreeToUTM2(latitude, longitude)

        getlocale = utm[2].toString()
        var easting = utm[0]
        easting = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(easting).toDouble()

        var northing = utm[1]
        northing = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(northing).toDouble()


        var ellipsoid = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(finalalti.toDouble())

    }


    /**
     * Fetches the DOP enable command and its disable counterpart for the current dgps_id. It keeps
     * the disable command and its format list for onDestroyView, then sends the enable command
     * with its first format entry. The database is closed before sending, and any failure,
     * including an empty result list, means nothing is sent.
     */
    fun getcommandid() {
        try {
            dbTask.open()
            val opid = dbTask.detopnameid("DOP")
            val dis_opid = dbTask.detopnameid("Disable_DOP")
            val commandid1 = dbTask.commandidls1(opid, dgps_id)
            val commandid2 = dbTask.commandidls1(dis_opid, dgps_id)
            val command = dbTask.commandidls1(commandid1[0])
            dis_command=dbTask.commandidls1(commandid2[0])
            val formatCommand=dbTask.commandformatparsinglist(opid,dgps_id)
            disFormatCommands=dbTask.commandformatparsinglist(dis_opid,dgps_id)
            Log.d("command", command)
            dbTask.close()
            handlerrequest(command,formatCommand[0])
        } catch (e: Exception) {
        }
    }
    /**
     * Follows the same pattern for GST output. Only the disable command is kept, in dis_gst;
     * onDestroyView looks up its format again.
     */
    fun getGstid(){
        try {
            dbTask.open()
            val opid = dbTask.detopnameid("Enable_GST")
            val dis_opid = dbTask.detopnameid("Disable_GST")
            val commandid1 = dbTask.commandidls1(opid, dgps_id)
            val commandid2 = dbTask.commandidls1(dis_opid, dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(opid,dgps_id)
            val command = dbTask.commandidls1(commandid1[0])
            dis_gst=dbTask.commandidls1(commandid2[0])
            dbTask.close()
            handlerrequest(command,formatCommand[0])
        }catch (e:Exception){

        }
    }

    /**
     * Sends the GetBaseInfo command only when both the id list and the format list are non-empty.
     * It has no disable counterpart.
     */
    fun getBaseInfo(){
        try {
            dbTask.open()
            val opid = dbTask.detopnameid("GetBaseInfo")
            val commandid1 = dbTask.commandidls1(opid, dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(opid,dgps_id)
            if(commandid1.size>0 && formatCommand.size >0){
                val command = dbTask.commandidls1(commandid1[0])
                dbTask.close()
                handlerrequest(command,formatCommand[0])
            }

        }catch (e:Exception){

        }

    }

    /**
     * Follows the enable/disable pattern for GGA output, keeping the disable command and its
     * format list in dis_gga and disGgaFormat.
     */
    fun getGGA(){
        try {
            dbTask.open()
            val opid = dbTask.detopnameid("Enable_GGA")
            val dis_opid = dbTask.detopnameid("Disable_GGA")
            val commandid1 = dbTask.commandidls1(opid, dgps_id)
            val commandid2 = dbTask.commandidls1(dis_opid, dgps_id)
            val formatCommand=dbTask.commandformatparsinglist(opid,dgps_id)
            val command = dbTask.commandidls1(commandid1[0])
            disGgaFormat=dbTask.commandformatparsinglist(dis_opid,dgps_id)
            dis_gga=dbTask.commandidls1(commandid2[0])
            dbTask.close()
            handlerrequest(command,formatCommand[0])
        }catch (e:Exception){

        }

    }



    /**
     * Appends the CR LF terminator and writes one command. With the "hex" format, the command is
     * decoded from hex and joined with the CR LF bytes in hex form, so the device receives the
     * command bytes followed by 0x0D 0x0A. Any other format sends the text plus CR LF as string
     * bytes. Nothing is written while Utils.service is null, and write errors are ignored.
     */
    fun handlerrequest(command: String,formatCommands: String) {
        try {
            val msgs: ByteArray
            if(formatCommands=="hex"){
                val sb = StringBuilder()
                TextUtil.toHexString(sb, TextUtil.fromHexString(command))
                TextUtil.toHexString(sb, newline.toByteArray())
                val msg = sb.toString()
                msgs= TextUtil.fromHexString(msg)
            }else{
                var msg=command
                msg = "${msg}${newline}"
                msgs = msg.toByteArray()
            }
            Utils.service?.write(msgs)
        } catch (e: Exception) {
        }
    }

    // Reverses the byte order of a hex string (pairs of characters)
    fun changeHexOrder(s: String): String {
        // Expects an even number of characters, and swaps the pair at i with the pair at size−i−2
        // while i is below half the length. For example, "11223344" first swaps pair 0 with pair 3
        // to give "44223311", then pair 1 with pair 2 to give "44332211".
        val r = s.toCharArray()
        var tmp: Char
        var i = 0
        while (i < r.size / 2)  {
            tmp = r[i]
            r[i] = r[r.size - i - 2]
            r[r.size - i - 2] = tmp
            tmp = r[i + 1]
            r[i + 1] = r[r.size - i - 1]
            r[r.size - i - 1] = tmp
            i += 2
        }
        return String(r)
    }

    /**
     * While Bluetooth is connected, sends the stored DOP and GST disable commands in that order,
     * 500 ms apart. Thread.sleep runs on the thread calling onDestroyView, so teardown waits about
     * a second. Formats are added only when disFormatCommands is non-empty; otherwise both
     * commands go out as text plus CR LF.
     */
    override fun onDestroyView() {

        if (Utils.isBTConnected) {
            try {
                dbTask.open()
                newCommandList.clear()
                val opid = dbTask.detopnameid("Disable_GST")
                newCommandList.add(dis_command)
                newCommandList.add(dis_gst)
                // The GST disable format is looked up here because getGstid stored only the
                // command.
                val formatCommands=dbTask.commandformatparsinglist(opid,dgps_id)
                if (disFormatCommands.size > 0) {
                    newCommandFormatList.add(disFormatCommands[0])
                    newCommandFormatList.add(formatCommands[0])
                }
                    for (i in newCommandList.indices){
                        var msgs: ByteArray
                        if(newCommandFormatList.size >0 && newCommandFormatList[i]=="hex"){
                            val sb = StringBuilder()
                            TextUtil.toHexString(sb, TextUtil.fromHexString(newCommandList[i]))
                            TextUtil.toHexString(sb, newline.toByteArray())
                            val msg = sb.toString()
                            msgs= TextUtil.fromHexString(msg)
                        }else{
                            val msg="${newCommandList[i]}${newline}"
                            msgs = msg.toByteArray()
                        }
                        try {
                            Utils.service?.write(msgs)
                            val delay = 500L
                            Thread.sleep(delay)
                        } catch (e: Exception) {

                        }
                    }

                dbTask.close()
            }catch (e:Exception){

            }
        }
        super.onDestroyView()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onDestroy() {
        try {
            // Unbinding throws if the service is not bound. The exception is ignored so that
            // super.onDestroy still runs.
            activity.unbindService(this)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Attaching to the running service is what routes onSerialRead to this fragment. If
        // Utils.service is null at this point, this call routes nothing here.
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
        // Assumes the data array is non-null; a null array throws here.
        receive(data!!)
    }

    override fun onSerialIoError(e: Exception?) {

        // Forgets the saved device by blanking its name and address, resets the shared UI and the
        // service through disconnect, then clears both connection flags.
        val editor = sharedPreferences!!.edit()
        editor.putString("device_name", "")
        editor.putString("device_address", "")
        editor.apply()
        disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
    }

    /**
     * Resets the status widgets held statically in HomeActivity, disconnects Utils.service and
     * plays the disconnect sound. Every field dereferenced with !! must already be set, or this
     * throws before the service is disconnected.
     */
    private fun disconnect() {
        HomeActivity.sattxt!!.text = "N/A"
        HomeActivity.bttxt!!.text = "N/A"
        HomeActivity.stsssstxt!!.text = "N/A"
        HomeActivity.bleName!!.text = ""
        HomeActivity.bleName!!.visibility= View.GONE
        HomeActivity.mConnectionState!!.text = getString(R.string.disconnected)
        HomeActivity.btimg!!.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg!!.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility=View.GONE

        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        mPlayer = MediaPlayer.create(activity, R.raw.btdiscnctd )
        mPlayer!!.start()
    }


    /**
     * Decodes each chunk twice: as text passed through TextUtil.toCaretString, and as hex. The hex
     * form reaches displayData only when it contains "b5620104", so that branch always sees hex
     * digits. Every other chunk, including data carrying "2440", is handled as caret text.
     */
    fun receive(data: ByteArray?) {

        data?.let {
            val msg= String(data)
            val msgss=TextUtil.toCaretString(msg,newline.isNotEmpty()).toString()
            val receivedHex = Utils().bytesToHex(data)
            if(receivedHex.contains("b5620104")) {
                displayData(receivedHex)
            }else{
                displayData(msgss)
            }
        }
    }

    /**
     * When the fragment's menu becomes visible while Bluetooth is connected, sends every command
     * stored for the gsv_disable operation. Commands and formats are read as parallel lists. A
     * format list shorter than the command list throws at the missing index, and the outer catch
     * stops the remaining sends. The commands go out back to back, without the pauses used in
     * onDestroyView.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            try {
                if (Utils.isBTConnected) {
                    delaylist.clear()
                    newCommandList.clear()
                    newCommandFormatList.clear()
                    val opid = dbTask.detopnameid(getString(R.string.gsv_disable))
                    delaylist=dbTask.delaylist(opid,dgps_id)
                    newCommandList=dbTask.commandforparsinglist(opid,dgps_id)
                    newCommandFormatList=dbTask.commandformatparsinglist(opid,dgps_id)
                        for (i in newCommandList.indices){
                            var msgs: ByteArray
                            if(newCommandFormatList[i]=="hex"){
                                val sb = StringBuilder()
                                TextUtil.toHexString(sb, TextUtil.fromHexString(newCommandList[i]))
                                TextUtil.toHexString(sb, newline.toByteArray())
                                val msg = sb.toString()
                                msgs= TextUtil.fromHexString(msg)
                            }else{
                                val msg="${newCommandList[i]}${newline}"
                                msgs = msg.toByteArray()
                            }
                            try {
                                if (Utils.service != null) {
                                    Utils.service?.write(msgs)
                                }
                            } catch (e: Exception) {

                            }
                        }

                }
            } catch (e: Exception) {

            }
        }

    }
}
