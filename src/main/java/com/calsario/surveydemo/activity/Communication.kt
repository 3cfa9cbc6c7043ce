/*
 * Lists paired receivers in a spinner, connects the chosen one through the bound SerialService,
 * and reacts to the service's SerialListener callbacks. Each device is kept as one "name,address"
 * string in devices. The spinner shows only the names, at the same indexes, so the selected
 * position indexes devices directly. State is shared with other screens through Utils flags, the
 * static HomeActivity views and the saved device preferences. A connect only counts as done in
 * onSerialConnect, which sends the receiver's command and closes the screen.
 */
package com.calsario.surveydemo.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.BluetoothScanAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityBluetoothScanBinding
import com.calsario.surveydemo.databinding.ActivityCommunicationBinding

/**
 * The Connection screen: picks a paired receiver, connects it through SerialSocket and the shared
 * SerialService, and keeps its name and address under "device_name" / "device_address", from
 * which the other screens reconnect. Once the link is up it sends the receiver's OnBLEConnection
 * command (its position output), as Device Info does. Disconnect closes the link and forgets the device.
 */
@SuppressLint("MissingPermission")
class Communication : AppCompatActivity(), ServiceConnection, SerialListener {

    lateinit var binding: ActivityCommunicationBinding
    var sharedPreferences: SharedPreferences? = null
    var bluetoothAdapter: BluetoothAdapter? = null
    // "name,address", the form BluetoothScanAdapter lists
    var devices = ArrayList<String>()
    var mPlayer: MediaPlayer? = null
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val REQUEST_BLUETOOTH = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_communication)
        Utils().setAppBar(supportActionBar!!, getString(R.string.connection))
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        binding.connectType.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.connect_type)
        )
        binding.connect.setOnClickListener { connect() }
        binding.disconnect.setOnClickListener { disconnect() }
        binding.search.setOnClickListener { search() }
        // From Android 12 the bonded-device list needs the BLUETOOTH_CONNECT runtime permission,
        // so listing waits for the permission result; earlier versions list at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN), REQUEST_BLUETOOTH
            )
        } else {
            listPairedDevices()
        }
        // BIND_AUTO_CREATE starts the service if it isn't running; onServiceConnected then
        // attaches this screen as the listener.
        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lists again whatever the grant result. On a refusal, the SecurityException caught in
        // listPairedDevices becomes a toast and the list stays empty.
        if (requestCode == REQUEST_BLUETOOTH) listPairedDevices()
    }

    override fun onStart() {
        super.onStart()
        // Re-attaches on every start so serial callbacks reach this screen while it is shown.
        Utils.service?.attach(this)
    }

    override fun onDestroy() {
        // unbindService throws when the service is not bound, so that error is ignored.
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

    private fun listPairedDevices() {
        try {
            // Cleared first so a second call, after the permission result, does not list devices
            // twice.
            devices.clear()
            bluetoothAdapter?.bondedDevices?.forEach { devices.add("${it.name},${it.address}") }
        } catch (e: SecurityException) {
            Utils().setToast(e.message, this)
        }
        showDevices()
        val saved = sharedPreferences!!.getString("device_address", "")
        // Preselects the device saved by the last connect by comparing the address part. With no
        // match, the spinner keeps its first entry.
        val index = devices.indexOfFirst { it.split(",")[1] == saved }
        if (index >= 0) binding.btDevice.setSelection(index)
    }

    private fun showDevices() {
        binding.btDevice.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, devices.map { it.split(",")[0] }
        )
    }

    /**
     * Lists the paired receivers and those a Bluetooth discovery finds; the one picked becomes the
     * spinner's choice.
     */
    private fun search() {
        val scanBinding = ActivityBluetoothScanBinding.inflate(layoutInflater)
        val scanAdapter = BluetoothScanAdapter()
        // This is a copy, so discoveries add to the dialog list without touching the spinner list
        // until one is picked. It starts with the paired devices.
        val found = ArrayList(devices)
        scanBinding.list.adapter = scanAdapter
        scanAdapter.setAdapter(this, found)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
                val entry = "${device.name},${device.address}"
                // Discovery can report a device more than once; an exact "name,address" match
                // keeps each entry only once.
                if (!found.contains(entry)) {
                    found.add(entry)
                    scanAdapter.setAdapter(this@Communication, found)
                }
            }
        }
        // The receiver is registered only while the dialog is open. The dismiss listener below
        // stops discovery and unregisters it, and picking a row dismisses too, so every close goes
        // through that listener.
        registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
        val dialog = AlertDialog.Builder(this).setView(scanBinding.root).create()
        scanAdapter.setListerner(object : BluetoothScanAdapter.ClickListerner {
            override fun onSuccess(listData: String) {
                // A picked device that isn't paired is appended and the spinner rebuilt, so its
                // index in devices is also its spinner position.
                if (!devices.contains(listData)) {
                    devices.add(listData)
                    showDevices()
                }
                binding.btDevice.setSelection(devices.indexOf(listData))
                dialog.dismiss()
            }
        })
        scanBinding.refreshList.setOnClickListener {
            // Cancelling first restarts a discovery that is still running.
            bluetoothAdapter?.cancelDiscovery()
            bluetoothAdapter?.startDiscovery()
        }
        dialog.setOnDismissListener {
            bluetoothAdapter?.cancelDiscovery()
            unregisterReceiver(receiver)
        }
        bluetoothAdapter?.startDiscovery()
        dialog.show()
    }

    private fun connect() {
        if (devices.isEmpty()) {
            Utils().setToast(getString(R.string.no_paired_receiver), this)
            return
        }
        try {
            // chosen[0] is the name and chosen[1] the address, in the order that listPairedDevices
            // and the scan build them.
            val chosen = devices[binding.btDevice.selectedItemPosition].split(",")
            val device = bluetoothAdapter!!.getRemoteDevice(chosen[1])
            // Saved before the link is up, so other screens reconnect to this device even while
            // this attempt is pending; only disconnect clears it.
            sharedPreferences!!.edit()
                .putString("device_name", chosen[0])
                .putString("device_address", chosen[1])
                .apply()
            // Stays Pending until onSerialConnect sets True or onSerialConnectError sets False.
            HomeActivity.connected = HomeActivity.Connected.Pending
            // The connect sound plays once, for a connect the user asked for.
            Utils.isBluetoothConnected = true
            // A service that is not bound yet makes this throw, and the catch turns that into
            // onSerialConnectError.
            Utils.service!!.connect(SerialSocket(applicationContext, device))
        } catch (e: Exception) {
            onSerialConnectError(e)
        }
    }

    private fun disconnect() {
        // Empty strings mean no saved device, so screens that reconnect on resume from
        // device_address no longer do.
        sharedPreferences!!.edit().putString("device_name", "").putString("device_address", "").apply()
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
        Utils.devicedetail = ""
        // Resets the status views that HomeActivity keeps in static fields to their not-connected
        // state.
        HomeActivity.sattxt.text = "N/A"
        HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt.text = "N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn.setImageResource(0)
        HomeActivity.imgbtn.visibility = View.GONE
        Utils().setToast(getString(R.string.disconnected), this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Attaches through Utils.service, not through the binder passed in.
        Utils.service?.attach(this)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onSerialConnect() {
        HomeActivity.connected = HomeActivity.Connected.True
        Utils.isBTConnected = true
        // The flag is cleared before the sound plays, so a connect that didn't set it, such as
        // GNSSRoverProfile's reconnect, plays nothing.
        if (Utils.isBluetoothConnected) {
            Utils.isBluetoothConnected = false
            mPlayer = MediaPlayer.create(this, R.raw.btconnected)
            mPlayer?.start()
        }
        val dbTask = DatabaseOperation(this)
        // A missing or non-numeric device id becomes 0.
        val dgpsId = sharedPreferences!!.getString("dgps_device_id", "")?.toIntOrNull() ?: 0
        // Looks up the OnBLEConnection operation's command ids for this device, turns the first
        // into its command text, and sends that text with CRLF; with no command, nothing is sent.
        dbTask.commandidls1(dbTask.detopnameid("OnBLEConnection"), dgpsId).firstOrNull()?.let {
            try {
                Utils.service!!.write((dbTask.commandidls1(it) + "\r\n").toByteArray())
            } catch (e: Exception) {
                // A failed write is only logged; the connection still counts as made and the
                // screen closes.
                e.printStackTrace()
            }
        }
        dbTask.close()
        Utils().setToast(getString(R.string.connected), this)
        finish()
    }

    override fun onSerialConnectError(e: Exception?) {
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
        Utils().setToast(e?.message ?: getString(R.string.disconnected), this)
    }

    override fun onSerialRead(data: ByteArray?) {
    }

    override fun onSerialIoError(e: Exception?) {
        HomeActivity.connected = HomeActivity.Connected.False
        // Drops the link but keeps the saved device, unlike disconnect(), so a later resume
        // elsewhere can reconnect to it.
        Utils.service?.disconnect()
        Utils.isBTConnected = false
        Utils().setToast(e?.message ?: getString(R.string.disconnected), this)
    }
}
