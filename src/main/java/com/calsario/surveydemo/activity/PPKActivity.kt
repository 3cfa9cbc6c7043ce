/*
 * Drives a raw data recording session over the shared serial service. Start Record loads the raw
 * data command list and sends it one command at a time, each sent only after onSerialRead sees the
 * receiver accept the previous one. After the last command a timestamped file name is stored,
 * Utils.isFileWrite turns on and the init countdown starts. Every read is also passed to
 * Utils.rawDataSave. One CountDownTimer is shared by the init and occupation countdowns, and
 * showRecording keeps the buttons in step with Utils.isFileWrite.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.AppConstants
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityPpkBinding
import com.calsario.surveydemo.dialog.PPKFileDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * PPK recording: Start Record sends the catalogue's raw data commands and, once the receiver
 * acknowledges them, writes what it sends to a new file of the project's PPK_Data folder
 * (Utils.isFileWrite); the init time counts down first, Trigger Point then counts down the chosen
 * occupation time; Stop Record turns raw output off and shows the file (PPKFileDialog). Fetch File
 * lists the recorded files.
 */
class PPKActivity : AppCompatActivity(), SerialListener {

    lateinit var binding: ActivityPpkBinding
    var dbTask = DatabaseOperation(this)
    var dgps_id = 0
    var p_name = ""
    var rawCommands = ArrayList<String>()
    /**
     * Index of the command awaiting acknowledgement; it equals rawCommands.size once all were
     * accepted, which stops onSerialRead from handling further acknowledgements.
     */
    var commandCounter = 0
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ppk)
        Utils().setAppBar(supportActionBar!!, "PPK")
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val dgpsid = sharedPreferences.getString("dgps_device_id", "")
        if (!dgpsid.isNullOrEmpty()) dgps_id = dgpsid.toInt()
        p_name = sharedPreferences.getString("prjctnameKey", "")!!
        binding.spindrop.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, GNSSRoverProfile.OCCUPATION_TIMES)
        showRecording()

        // One button toggles: with no connection it only warns, while recording it stops, and
        // otherwise it starts a fresh command sequence from index 0.
        binding.startRecord.setOnClickListener {
            if (!Utils.isBTConnected) {
                Utils().setToast(getString(R.string.not_connected), this)
            } else if (Utils.isFileWrite) {
                stopRecord()
            } else {
                dbTask.open()
                rawCommands = dbTask.commandforparsinglist(dbTask.detopnameid(getString(R.string.raw_data)), dgps_id)
                commandCounter = 0
                if (rawCommands.isEmpty()) Utils().setToast(getString(R.string.commands_cant_written), this)
                else sendCommand()
            }
        }
        binding.triggerPoint.setOnClickListener {
            // The text before the first space of the chosen entry must be a whole number of
            // minutes; an entry beginning "5 " counts down 300 seconds.
            val minutes = GNSSRoverProfile.OCCUPATION_TIMES[binding.spindrop.selectedItemPosition].split(" ")[0].toLong()
            countDown(minutes * 60, false)
        }
        binding.fetchFile.setOnClickListener { startActivity(Intent(this, FetchFileActivity::class.java)) }
    }

    fun sendCommand() {
        Utils.service?.write((rawCommands[commandCounter] + Utils().newline).toByteArray())
    }

    /** The receiver acknowledged a raw data command; after the last one the file is opened. */
    private fun onAcknowledged(ok: Boolean) {
        // A refusal leaves commandCounter unchanged, so no further command is sent from here.
        if (!ok) {
            Utils().setToast(getString(R.string.commands_cant_written), this)
            return
        }
        commandCounter++
        if (commandCounter < rawCommands.size) {
            sendCommand()
            return
        }
        val constants = AppConstants()
        // Locale.US keeps the timestamp digits ASCII whatever the device language; the name is
        // then stored in preferences under constants.FILENAME.
        val name = "PPK_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".txt"
        getSharedPreferences(constants.PREF_NAME, constants.PRIVATE_MODE).edit().putString(constants.FILENAME, name).apply()
        Utils.isFileWrite = true
        showRecording()
        // A blank or non-numeric init time becomes 0, and a zero-length timer finishes at once
        // with the label at "0".
        countDown(binding.etInitTime.text.toString().toLongOrNull() ?: 0, true)
    }

    private fun stopRecord() {
        Utils.isFileWrite = false
        timer?.cancel()
        // With no service the !! throws and the catch only skips the send; Utils.isFileWrite is
        // already cleared either way.
        try {
            Utils.service!!.write(("Raw Off" + Utils().newline).toByteArray())
        } catch (ignore: Exception) {
        }
        showRecording()
        // the recorded file's name and size
        PPKFileDialog().show(supportFragmentManager, "ppkFile")
    }

    private fun showRecording() {
        binding.startRecord.text = if (Utils.isFileWrite) "Stop Record" else "Start Record"
        binding.triggerPoint.isEnabled = Utils.isFileWrite
    }

    /** Counts seconds down on the init time or the occupation time label. */
    private fun countDown(seconds: Long, init: Boolean) {
        // Cancelling first keeps a single countdown running, so Trigger Point replaces a
        // still-running init countdown.
        timer?.cancel()
        val label = if (init) binding.tvInitTime else binding.tvOccTime
        timer = object : CountDownTimer(seconds * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 299,600 ms left shows 299.
                label.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                label.text = "0"
            }
        }.start()
    }

    override fun onStart() {
        super.onStart()
        Utils.service?.attach(this)
    }

    override fun onDestroy() {
        // Stops the timer so no tick writes to this activity's views after it is gone.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    override fun onSerialConnect() {}

    override fun onSerialConnectError(e: Exception?) {}

    override fun onSerialRead(data: ByteArray?) {
        Utils().rawDataSave(data!!, this, p_name)
        val msg = String(data!!)
        // The fifth comma-separated field must be exactly "1" to count as accepted; a reply with
        // fewer fields yields null and counts as refused. The counter check limits this to a
        // running command sequence.
        if (msg.contains("$$$$,01") && commandCounter < rawCommands.size) {
            onAcknowledged(msg.split(",").getOrNull(4) == "1")
        }
    }

    override fun onSerialIoError(e: Exception?) {
        // The next Start Record tap then only warns about the connection.
        Utils.isBTConnected = false
    }
}
