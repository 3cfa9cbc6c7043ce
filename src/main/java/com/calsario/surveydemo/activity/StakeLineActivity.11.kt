package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.os.Handler
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback,
    PopupMenu.OnMenuItemClickListener,
    SensorEventListener, ServiceConnection, SerialListener,
    GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {


    private var binding: ActivityStakesMapsBinding? = null
    var easting =0.0
    var northing =0.0
    var elevation =0.0
    private lateinit var disFormatCommands: ArrayList<String>
    private var dgps_id =0
    private var dbTask = DatabaseOperation(this@StakeLineActivity)

    private var timerHandler1 = Handler()
    private lateinit var timerRunnable1: Runnable

    private var service = false

    private var dis_command = ""
    private var newCommandList = ArrayList<String>()
    private var newCommandFormatList = ArrayList<String>()
    private val newline = ""
    private val pointName = arrayListOf<String>()

    // Sends the disable commands to the receiver before the database is closed
    override fun onDestroy() {
        // Unbinding may throw if no bind took place; catching here lets super.onDestroy() still
        // run.
        try {
            timerHandler1.removeCallbacks(timerRunnable1)
            unbindService(this@StakeLineActivity)
        } catch (e: Exception) {
        }
        super.onDestroy()
        try {
            newCommandList.clear()
            val dis_gst_op = dbTask.detopnameid("Disable_GST")
            val command_id = dbTask.commandidls1(dis_gst_op, dgps_id)
            // commandidls1 returns a list, so only its first entry is used; an empty result throws
            // here and the outer catch skips every write and dbTask.close().
            val scheme_command = dbTask.commandidls1(command_id[0])
            // dis_command goes first so it lines up with disFormatCommands[0] at the same index in
            // the format list.
            newCommandList.add(dis_command)
            newCommandList.add(scheme_command)

            val scheme_formatcommand = dbTask.commandformatparsinglist(dis_gst_op, dgps_id)

            // Format entries are added only when disFormatCommands has items; with none, every
            // command is sent as plain text.
            if (disFormatCommands.size>0){
                newCommandFormatList.add(disFormatCommands[0])
                newCommandFormatList.add(scheme_formatcommand[0])
            }
            for (i in newCommandList.indices) {
                var sendCommand: ByteArray
                // When the format list is filled it must hold at least as many entries as
                // newCommandList, since it is read by the same index.
                if(newCommandFormatList.size > 0) {
                    // A "hex" command is decoded to raw bytes and newline is appended as bytes;
                    // any other format is sent as the text bytes.
                    sendCommand = if (newCommandFormatList[i] == "hex") {
                        val hex = StringBuilder()
                        TextUtil.toHexString(hex, TextUtil.fromHexString(newCommandList[i]))
                        TextUtil.toHexString(hex, newline.toByteArray())
                        TextUtil.fromHexString(hex.toString())
                    } else {
                        (newCommandList[i] + newline).toByteArray()
                    }
                }else{
                    sendCommand = (newCommandList[i] + newline).toByteArray()
                }
                val value = Utils.getService()
                if (value != null) {
                    value.write(sendCommand)
                }
            }

            dbTask.close()
        } catch (e: Exception) {
        }
    }

    // Reads the stake point from the intent extras, or else from a comma separated location string, and plots it
    fun getStakePoint(locations: String?) {
        // Intent extras take priority over the locations argument whenever they are present and
        // not empty.
        if(intent.extras!=null && !intent.extras!!.isEmpty){
            val point_name = intent.extras!!.getString("Point_nm")
            val location = intent.extras!!.getString("location")
            // Each extras field looks like "label: value", so the part after the colon is read
            // with spaces removed; "E: 1 000.5" gives 1000.5.
            val easting = location!!.split(",")[0].split(":")[1].replace(" ", "").toDouble()
            val northing = location.split(",")[1].split(":")[1].replace(" ", "").toDouble()
            elevation = location.split(",")[2].split(":")[1].replace(" ", "").toDouble()
            binding!!.tvPointName.text=point_name
            if(point_name!=null) {
                val finalpoint = point_name
                pointplot(easting, northing, finalpoint)
            }
            // The periodic task starts 900 ms after a point is set.
            timerHandler1.postDelayed(timerRunnable1, 900)
        }else{
            if(locations!=null&&locations.isNotEmpty()) {
                // The plain string is read as name,easting,northing,?,elevation, so index 3 is
                // skipped.
                val easting = locations.split(",")[1].toDouble()
                val northing = locations.split(",")[2].toDouble()
                val elevation = locations.split(",".toRegex())[4]
                val point_name = locations.split(",".toRegex())[0]
                binding!!.tvPointName.text = point_name
                this.elevation = elevation.toDouble()
                pointplot(easting, northing, point_name)
                timerHandler1.postDelayed(timerRunnable1, 900)
            }
        }
    }

}
