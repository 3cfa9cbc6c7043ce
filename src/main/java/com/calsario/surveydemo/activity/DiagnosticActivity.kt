/*
 * Receives bytes from a bound serial service through the listener callbacks, saves them raw, and
 * turns them into text (and hex when certain markers appear) for parsing. Messages tagged "@@@@"
 * arrive in numbered packets that are buffered in datalist until the last one comes. dataparse
 * then strips each packet's header and trailer and joins the payloads in payloadfinal, and
 * lastparse splits the result into lines for normalparse. Other messages are split into lines
 * directly. On a serial I/O error the stored device is cleared, HomeActivity's shared status views
 * are reset and a sound plays.
 */
package com.calsario.surveydemo.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.ActivityDiagnosticBinding

/**
 * Acts both as the connection for bindService and as the listener that the service calls back.
 */
class DiagnosticActivity : AppCompatActivity(), ServiceConnection, SerialListener {

    lateinit var binding : ActivityDiagnosticBinding
    lateinit var sharedPreferences: SharedPreferences
    var getlocale: String? = null
    var easting = 0.0
    var northing = 0.0
    lateinit var mPlayer: MediaPlayer
    /**
     * Holds the packets of the multi-packet message currently arriving, in arrival order, and is
     * cleared after the last one is handed to dataparse.
     */
    var datalist = ArrayList<String>()
    /**
     * Number of the last stored packet, so a packet repeated back to back is stored once; it is
     * reset to 0 after a complete message.
     */
    var curpktNo = 0
    var pktno = 0
    var totalnoofpkts = 0
    /**
     * Collects payloads across the entries of one dataparse call and is emptied only when the
     * final packet is reached.
     */
    var payloadfinal = ""
    var p_name = ""

    var hAcc: String = "0.0"
    var HAE: String? = "0.0"
    var vAcc: String = "0.0"
    var finalalti: String? = ""
    var antennaheight: String? = ""
    var StatusData: String = ""
    var correcttionTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostic)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        p_name = sharedPreferences.getString("prjctnameKey", "")!!

        binding.done.setOnClickListener(){

        }
        // BIND_AUTO_CREATE starts the service if needed; since onServiceConnected does nothing,
        // callbacks reach this activity only through the attach in onStart.
        bindService(Intent(this, SerialService::class.java), this, Context.BIND_AUTO_CREATE)
    }


    override fun onDestroy() {
        // unbindService throws if the activity is not bound, so the failure is ignored to let
        // onDestroy finish.
        try {
            unbindService(this)
        }catch (e: Exception){
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Routes the service's serial callbacks to this activity when a shared service instance
        // already exists.
        if (Utils.service != null) Utils.service?.attach(this)
    }

    override fun onSerialConnect() {
    }

    override fun onSerialConnectError(e: Exception?) {
    }

    override fun onServiceConnected(p0: ComponentName?, iBinder: IBinder?) {
    }

    override fun onServiceDisconnected(p0: ComponentName?) {
    }

    override fun onSerialRead(data: ByteArray?) {
        receive(data!!);
    }

    override fun onSerialIoError(e: Exception?) {
        // Clears the saved device name and address before resetting the UI and the connection
        // flags.
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("device_name", "")
        editor.putString("device_address", "")
        editor.apply()
        disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
    }


    private fun disconnect() {
        // Writes directly to HomeActivity's shared views to show the disconnected state, then asks
        // the service to disconnect and plays the disconnect sound.
        HomeActivity.sattxt.setText("N/A")
        HomeActivity.bttxt.setText("N/A")
        HomeActivity.stsssstxt.setText("N/A")
        HomeActivity.bleName.setText("")
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.setText(getString(R.string.disconnected))
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        mPlayer = MediaPlayer.create(this, R.raw.btdiscnctd)
        mPlayer.start()
    }
    fun receive(data: ByteArray?) {
        if (data != null) {
            // The raw bytes are stored under the project name before any decoding.
            Utils().rawDataSave(data,this,p_name)
            val msg =  String(data)
            val msgss = TextUtil.toCaretString(msg, Utils().newline!!.length != 0).toString()
            val receivedHex = Utils().bytesToHex(data)
            // Data with these hex markers is displayed both as hex and as text
            if(receivedHex.contains("b5620104") || receivedHex.contains("2440")){
                displayData(receivedHex)
                displayData(msgss)
            }else{
                displayData(msgss);
            }
        }
    }

    private fun displayData(data: String?) {
        if (data != null) {
            // Device alert messages are shown in the container and still go through the parsing
            // below.
            if (data.contains("\$\$\$\$,02")) {
                val utils = Utils()
                utils.ShowAlertMsgFromDevice(binding.llContainer, data, this)
            }
            // Multi-packet data: field 1 is the packet number, field 3 the total number of packets
            if (data.contains("@@@@")) {
                try {
                    // The header is read from comma fields, so "@@@@,2,10,3,..." gives packet 2 of
                    // 3; a non-numeric or missing field throws and is reported in a toast.
                    val packet_no = data.split(",").toTypedArray()[1]
                    pktno = packet_no.toInt()
                    val total_no_of_packets = data.split(",").toTypedArray()[3]
                    totalnoofpkts = total_no_of_packets.toInt()
                    // Only a packet equal to the previous one is skipped; an earlier number that
                    // comes again is stored again.
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    // The message counts as complete when the packet number equals the total, even
                    // if some earlier packets never arrived.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!,this)
                }
            }
            else{
                // This splits on line breaks, with or without a carriage return.
                val somedata = data.split(Regex("\\r?\\n")).toTypedArray()
                for (item in somedata) {
                    normalparse(item)
                }
            }
        }
    }

    fun dataparse(dataval: ArrayList<String>) {
        var actualKey: String? = null
        var finalpayv: String? = null
        var pactsize = 0;
        // These locals shadow the fields of the same name, so the receive-side counters are not
        // changed here.
        var pktno = 0;
        var totalnoofpkts = 0

        for (value in dataval)  {
            if (value.contains("@@@@")) {
                try {
                    // The last five characters are treated as a trailer and excluded from the
                    // payload.
                    val secondLast = value.length - 5
                    val packet_no = value.split(",").toTypedArray()[1]
                    pktno = packet_no.toInt()
                    val packet_size = value.split(",").toTypedArray()[2]
                    pactsize = packet_size.toInt()
                    if (pactsize > 0) {
                        // The payload starts after the header, whose length depends on the digits of the size field
                        when (packet_size.length) {
                            1 -> {
                                actualKey = value.substring(11, secondLast)
                            }
                            2 -> {
                                actualKey = value.substring(12, secondLast)
                            }
                            3 -> {
                                actualKey = value.substring(13, secondLast)
                            }
                        }
                        val total_no_of_packets = value.split(",").toTypedArray()[3]
                        totalnoofpkts = total_no_of_packets.toInt()
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            println(finalpayv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!,this)
                }
            }
            payloadfinal += finalpayv
            // When an entry is the final packet, the joined payload is parsed and the buffer
            // starts empty for the next message.
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = ""
            }
        }
    }

    /**
     * Splits a reassembled payload into lines, in the same way as the single-message path in
     * displayData.
     */
    fun lastparse(data: String?) {
        if (data != null) {
            // This splits on line breaks, with or without a carriage return.
            val somedata = data.split(Regex("\\r?\\n")).toTypedArray()
            for (item in somedata) {
                normalparse(item)
            }
        }
    }

    fun normalparse(data: String) {

    }

}
