package com.calsario.surveydemo.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityDeviceInfoBinding
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.dialog.RequestTokenDialog
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.retrofit.ApiInterface
import com.calsario.surveydemo.retrofitModel.VerifyTokenRespose
import com.marwaeltayeb.progressdialog.ProgressDialog

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.TimerTask

import org.apache.commons.io.FileUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceInfo : AppCompatActivity(), ServiceConnection, SerialListener {
    lateinit var progressDialog: ProgressDialog
    private val ACTIVITY_CHOOSE_FILE1 = 100
    var binding: ActivityDeviceInfoBinding?=null
    private val newline = "\r\n"
    var devicedetail = ""
    var isAlertFirst = true
    var modelName = ""
    var deviceId= ""
    var expiration= ""
    var firmwareVersion =""
    var stringtoVerify = ""
    var token = ""
    var dbTask= DatabaseOperation(this)
    var deviceName= ""
    var rawlog =""
    var sharedPreferences: SharedPreferences? = null
    var p_name= ""
    private var  mDeviceAddress : String? =null
    var isBtConnectedSuccessfully: Boolean=false
    var getInfo = StringBuilder()
    var dgps_id = 0
    var mPlayer: MediaPlayer? = null

    // sends the current token to the device
    var timerTaskObj: TimerTask = object : TimerTask() {
        override fun run() {
            try {
                val send: String = token + newline
                val data: ByteArray = send.toByteArray()
                Utils.service!!.write(data)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding= DataBindingUtil.setContentView(this, R.layout.activity_device_info)
        val black:Int = Color.parseColor("#FFFFFF")
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(black))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.device_info))
        val s: CharSequence? = supportActionBar!!.getTitle()
        val spannable: Spannable = SpannableString(s)
        spannable.setSpan(ForegroundColorSpan(-0x1000000), 0, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        supportActionBar!!.setTitle(spannable)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        p_name=sharedPreferences!!.getString("prjctnameKey", "")!!
        val strdgps_id=sharedPreferences!!.getString("dgps_device_id","")
        // dgps_id stays 0 when no device id is saved. A non-numeric saved value throws here in
        // onCreate.
        if (strdgps_id!=null&&strdgps_id.isNotEmpty())
        {
            dgps_id=strdgps_id.toInt()
        }

        binding!!.connect.setOnClickListener {
            if (binding!!.connect.text.toString().trim()==getString(R.string.connect))
            {
                val intent = Intent(this, Communication::class.java)
                startActivity(intent)
            }
            else if (binding!!.connect.text.toString().trim()==getString(R.string.disconnect))
            {
                val editor = sharedPreferences!!.edit()
                editor.putString("device_name", "")
                editor.putString("device_address", "")
                editor.apply()
                disconnect()
                Utils.isBTConnected = false
                Utils.isBluetoothConnected = false
            }

        }
        binding!!.appVersion.setText("GeoMasterV10.5.4")
        binding!!.getFile.setOnClickListener {
            if (Utils.isBTConnected) {
                if (binding!!.getFile.text.equals(getString(R.string.get_file))) {
                    selectFile()
                }
                else if (binding!!.getFile.text.equals(getString(R.string.extend_subscription)))
                {
                    // The progress dialog is created only on this path, which is also where
                    // verifyToken dismisses it from the callback.
                    progressDialog = Utils().progressDialog(this, "Connecting Bluetooth...")
                    progressDialog.show()
                    verifyToken()
                }
                else{
                    Utils().setToast("Bluetooth not Connected",this)
                }
            }
            else
            {
                Utils().setToast("Bluetooth not Connected",this)
            }
        }

        binding!!.tokenRequest.setOnClickListener{
           val message= RequestTokenDialog()
            message.show(supportFragmentManager,"MyCustomFragment")
        }

        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)

    }
    // inflating menu from xml resource
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)
        return true
    }

    // handling menu item click event
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
          when (item.itemId) {
            android.R.id.home -> finish()
              R.id.reset -> {
                  if (Utils.isBTConnected) {
                      val str = getString(R.string.are_you_sure_you_want_to_reset)
                      val myDialog = AlertDialog.newInstance(this, str)
                      myDialog.setListner(object : AlertDialog.OnListener {
                          override fun accept() {
                              setReset("Reset")
                          }

                          override fun decline() {
                              myDialog.dismiss()
                          }
                      })
                      myDialog.show(supportFragmentManager, "Hello Testing")


                  }
                  else
                  {
                      Utils().setToast("Please Connect to bluetooth ",this)
                  }
              }
              R.id.diagnostic -> startActivity(Intent(this, DiagnosticActivity::class.java))
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        mDeviceAddress = sharedPreferences!!.getString("device_address", "")
        if (Utils.isBTConnected) {
            updateConnectionState(R.string.connected)
            try {
                if (devicedetail.isEmpty()) {
                    // Device-info query. The same frame is sent from onResume, after subscription
                    // acks and on connect banners. It is skipped here once devicedetail holds a
                    // reply.
                    val send: String = "\$\$\$\$,03,03,1,0,0,0000,####" + newline
                    val data: ByteArray = send.toByteArray()
                    Utils.service!!.write(data)
                }
            } catch (e: Exception) {

            }
        } else {
            updateConnectionState(R.string.disconnected)
        }
        // Reconnects automatically when the serial service exists but no link is up, using the
        // address saved under "device_address".
        if (Utils.service != null && !Utils.isBTConnected) {
            runOnUiThread { connect() }
        }
        deviceName = sharedPreferences!!.getString("device_name", "").toString()
        if (deviceName.isNotEmpty()) binding!!.tvBleName.text = deviceName
    }


    private fun updateConnectionState(resourceId : Int) {
        runOnUiThread {
            if (resourceId==R.string.connected)
            {
                binding!!.tvStatus.text=getString(R.string.connected)
                binding!!.connect.text=getString(R.string.disconnect)
            }
            else
            {
                binding!!.tvStatus.text=getString(R.string.disconnected)
                binding!!.connect.text=getString(R.string.connect)
            }
        }
    }
    /**
     * Unbinds on every pause while binding happens only in onCreate, so a second pause would try
     * to unbind again; that exception is ignored.
     */
    override fun onPause() {
        try {
            unbindService(this)
        }catch (ignored: java.lang.Exception) {
        }
        super.onPause()
    }

    // attach as listener to the serial service
    override fun onStart() {
        super.onStart()
        if (Utils.service != null) Utils.service?.attach(this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onSerialConnect() {
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_connected_24)
        if (Utils.isBluetoothConnected) {
            Utils.isBluetoothConnected = false
            mPlayer = MediaPlayer.create(this, R.raw.btconnected)
            mPlayer!!.start()
        }
        HomeActivity.connected = HomeActivity.Connected.True
        Utils.isBTConnected = true
        updateConnectionState(R.string.connected)
        val handler = Handler(Looper.getMainLooper())
        // After 2 s, "Connected." is sent unless the device has already announced "Bluetooth
        // Connected Successfully". This is read from isBtConnectedSuccessfully, which displayData
        // sets.
        handler.postDelayed({
            if (!isBtConnectedSuccessfully)
            {
                val send = "Connected.$newline"
                val data = send.toByteArray()
                try {
                    Utils.service!!.write(data)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }, 2000)
    }

    override fun onSerialConnectError(e: Exception?) {
        // Assumes a non-null exception with a message; a null either way throws here. For "gatt
        // status 133" a reconnect is tried while not connected. Any other error tears the link
        // down. Because connect() routes its own failures back here, repeated 133 errors keep
        // retrying.
        if (e!!.message!!.contains("gatt status 133") && !Utils.isBTConnected) {
            runOnUiThread { connect() }
        } else {
            disconnect()
            updateConnectionState(R.string.disconnected)
        }
    }

    override fun onSerialRead(data: ByteArray?) {
        receive(data!!)
    }

    /**
     * Clears the saved device so onResume does not keep reconnecting to a link that failed.
     */
    override fun onSerialIoError(e: Exception?) {
        val editor = sharedPreferences!!.edit()
        editor.putString("device_name", "")
        editor.putString("device_address", "")
        editor.apply()
        disconnect()
        Utils.isBTConnected = false
    }


    /**
     * getRemoteDevice throws for a null or malformed address, such as the empty string stored
     * after a disconnect. The error is routed to onSerialConnectError, which then disconnects.
     */
    private fun connect() {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val device = bluetoothAdapter.getRemoteDevice(mDeviceAddress)
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(this.applicationContext, device)
            Utils.service!!.connect(socket)
        } catch (e: java.lang.Exception) {
            onSerialConnectError(e)
        }
    }

    private fun receive(data: ByteArray) {
        Utils().rawDataSave(data,this,p_name)
        val schk = Utils().bytesToHex(data)
        val msg = String(data)
        var msgss = TextUtil.toCaretString(msg, newline.isNotEmpty()).toString()
        val dat = data.size
        val str = String(data, 0, dat)
        displayData(msgss)
    }

    var isFirstTime = false

    private fun displayData(data: String?) {
        if (data != null) {
          // Second half of a split "$$$$,03" reply. The fragment is appended to getInfo, and the
          // whole buffer is wrapped as element 1 of a two-item list. This matches the shape
          // setDeviceInfo expects, where index 1 is the text after ",03".
          if (isFirstTime){
              val columss: ArrayList<String>
              isFirstTime=false
              Log.d("checkk--", getInfo.toString())
              getInfo.append(data)
              Log.d("checkk----", getInfo.toString())
              columss= ArrayList<String>(Arrays.asList("",getInfo.toString()))
              setDeviceInfo(columss)
          }
          setData(data)
            Log.d("DeviceInfo", "displayData: $data")

            // Status line "$$$$,06": after splitting the whole line on commas, fields 12 and 13
            // are logged to DataLog as signal strength and battery level. Fewer than 14 fields
            // throws inside the try and nothing is logged.
            if (data.contains("\$\$\$\$,06")) {
                Log.d("DeviceInfo", "displayData: $data")
                try {
                    val point = data.split(",")
                    val signalstr = point[12]
                    val batterylavel = point[13]
                    appendLog("$signalstr,$batterylavel" + "\n\n", "DataLog")
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Subscription acknowledgement "$$$$,01": in the text after the marker, field 3
            // (counting the empty field before the first comma as 0) is the ack. A 1 re-requests
            // device info so the expiration shown is refreshed, then reports success. A 0 reports
            // failure, and any other value, or a missing field, is ignored.
            if (data.contains("\$\$\$\$,01")) {
                val point = data.split("\$\$\$\$,01").toTypedArray()
                val v0 = point[1]
                val cols = Regex(",").split(v0, 0)
                val ack = cols.getOrElse(3) { "" }
                try {
                    if (Integer.parseInt(ack) == 1) {
                        val send: String = "\$\$\$\$,03,03,1,0,0,0000,####" + newline
                        val data: ByteArray = send.toByteArray()
                        try {
                            Utils.service!!.write(data)
                        } catch (ignored: java.lang.Exception) {
                        }
                        Utils().alertdialog("Alert!", "Subscription Done", this@DeviceInfo)
                    } else if (Integer.parseInt(ack) == 0) {
                        Utils().alertdialog(
                            "Alert!",
                            "Subscription Failed",
                            this@DeviceInfo
                        )
                    }
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Message "$$$$,02": field 2 after ",02" is shown as a snackbar. "SIM not inserted" is
            // shown only once per activity instance through isAlertFirst. Other messages are shown
            // every time.
            if (data.contains("\$\$\$\$,02")) {
                val split = data.split(",02").toTypedArray()
                val cols = split.getOrElse(1) { "" }.split(",").toTypedArray()
                val msg_group = cols.getOrNull(2)
                if (msg_group == "SIM not inserted") {
                    if (isAlertFirst) {
                        isAlertFirst = false

                        Utils().showSnackMsg(binding!!.llContainer,msg_group,this)
                    }

                }
                else if (msg_group != null)
                {
                    Utils().showSnackMsg(binding!!.llContainer,msg_group,this)
                }

            }
            // Same ack handling as "$$$$,01", but the whole line is split, so the ack sits at
            // index 4. Here a non-numeric ack or a short line is ignored.
            if (data.contains("\$\$\$\$,99")) {
                val cols = Regex(",").split(data, 0)
                val ack = cols.getOrNull(4)?.toIntOrNull()
                if (ack == 1) {
                    val send: String = "\$\$\$\$,03,03,1,0,0,0000,####" + newline
                    val data: ByteArray = send.toByteArray()
                    try {
                        Utils.service!!.write(data)
                    } catch (ignored: java.lang.Exception) {
                    }
                    Utils().alertdialog("Alert!", "Subscription Done", this@DeviceInfo)
                } else if (ack == 0) {
                    Utils().alertdialog(
                        "Alert!",
                        "Subscription Failed",
                        this@DeviceInfo
                    )
                }
            }
         // On a connect banner, device info is requested only if no "$$$$,03" reply has been
         // stored yet. "Bluetooth Connected Successfully" also stops the plain "Connected."
         // handshake in onSerialConnect, via isBtConnectedSuccessfully, and sends the
         // OnBLEConnection command 4 s later.
         if ((data.contains("Connected") || data.contains("Bluetooth Connected Successfully"))) {
             if (devicedetail.isEmpty()) {
                 if (data.contains("Bluetooth Connected Successfully"))
                 {
                     isBtConnectedSuccessfully=true
                     val handler = Handler(Looper.getMainLooper())
                     handler.postDelayed({
                         onBleConnected()
                     }, 4000)
                 }
                 val send: String = "\$\$\$\$,03,03,1,0,0,0000,####" + newline
                 val data: ByteArray = send.toByteArray()
                 try {
                     Utils.service!!.write(data)
                 } catch (e: java.lang.Exception) {
                     e.printStackTrace()
                 }
             }

            }
        }
    }

    fun appendLog(text: String, filename: String) {
        val dir = "/storage/emulated/0/Android/data/com.calsario.surveydemo/files"
        val logDirectory = File(dir, "/LogFile")
        val logFile = File(logDirectory, filename)
        if (!logFile.exists()) {
            try {
                logDirectory.mkdirs()
            }catch (ignored: java.lang.Exception){
            }
        }
        try {
            FileUtils.write(logFile, text, true)
        } catch (e: IOException) {
            // Error while writing to the log file
            e.printStackTrace()
        }
    }
    /**
     * The disconnect sound plays only if the link was up before this call. Callers clear
     * isBTConnected afterwards. HomeActivity's static views are reset, so it must already have
     * created them.
     */
    private fun disconnect() {
        HomeActivity.connected = HomeActivity.Connected.False
        if (Utils.service != null) Utils.service!!.disconnect()
        if (Utils.isBTConnected) {
            mPlayer = MediaPlayer.create(this, R.raw.btdiscnctd)
            mPlayer!!.start()
        }
        HomeActivity.sattxt.text = "N/A"
       HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt!!.text = "N/A"
        HomeActivity.bleName.text=""
        HomeActivity.bleName.visibility= View.GONE
        HomeActivity.mConnectionState!!.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
       HomeActivity.imgbtn!!.setImageResource(0)
       HomeActivity.imgbtn?.visibility= View.GONE
        binding!!.tvBleName.text=""
        updateConnectionState(R.string.disconnected)
    }

    private fun selectFile() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getIntent.type = "*/*"
        val intent = Intent.createChooser(
            getIntent,
            getString(R.string.open_file)
        )
        startActivityForResult(intent, ACTIVITY_CHOOSE_FILE1)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_CHOOSE_FILE1) {
            if (resultCode == Activity.RESULT_OK) {

                val fileUri: Uri? = data?.data
                binding!!.filepath.setText(fileUri?.path)
                var ipstr: InputStream? = null
                if (fileUri != null) {
                    ipstr = contentResolver.openInputStream(fileUri)
                }
                // Reads the whole chosen file as UTF-8 into stringtoVerify, which is the body sent
                // by verifyToken. If no stream could be opened, the safe-call chain yields null
                // and toString() stores the text "null".
                stringtoVerify = ipstr?.readBytes()?.let { String(it, StandardCharsets.UTF_8) }.toString()

                // The button switches to "extend subscription" only once a path is shown, so the
                // second click on getFile starts verification instead of another file pick.
                if (binding!!.filepath.text.toString().trim().isNotEmpty())
                {
                    binding!!.getFile.setText(getString(R.string.extend_subscription))
                }

            }
        }
    }


/**
 * Handles the "$$$$,03" device-info reply. The text after ",03" is split on commas. With at least
 * 14 fields and "####" in field 13, the reply is a full device record and goes to setDeviceInfo.
 * With at least 6 fields and "####" in field 5, it is the short reply carrying the Bluetooth
 * firmware version. Anything else is taken as the first half of a split reply. The fragment has
 * already been appended to getInfo, and isFirstTime makes the next displayData call append the
 * rest and parse the joined text. Any parsing exception is swallowed, so the reply is dropped.
 */
fun setData(data: String) {
    try {
        if (data.contains("\$\$\$\$,03")) {
            devicedetail = data
            println(devicedetail)
            val columss: ArrayList<String>
            columss = ArrayList(
                listOf(*data.split(",03").toTypedArray())
            )
            val getDeviceInfo: Array<String> =
                columss[1].split(",").toTypedArray()
            // getInfo is reset here for each new reply, so it holds only this reply's first
            // fragment. The joined string is only used on the isFirstTime
            // path.
            getInfo.setLength(0)
            getInfo.append(columss[1])
            Log.d("checkk", getInfo.toString())
            if (getDeviceInfo.size>=14 && getDeviceInfo[13].contains("####"))
            {
                Log.d("checkkk",getDeviceInfo.size.toString())
                setDeviceInfo(columss)
            }
            else if (getDeviceInfo.size>=6 && getDeviceInfo[5].contains("####"))
            {
               setBleVersion(columss)
            }
            else{
                isFirstTime=true
            }
        }

    } catch (ignored: java.lang.Exception) {
    }
}

   fun verifyToken()
    {
        if (isNetworkConnectionAvailable()) {
            val apiService = ApiClient().getClient("203.0.113.10:8080/NtripPlusWeb/api").create(ApiInterface::class.java)
            val call: Call<VerifyTokenRespose> = apiService.verifyToken(stringtoVerify)
            call.enqueue(object : Callback<VerifyTokenRespose> {
                override fun onResponse(
                    call: Call<VerifyTokenRespose>,
                    response: Response<VerifyTokenRespose>
                ) {
                    val responseModel = response.body()
                    progressDialog.dismiss()
                    try {
                    Utils().alertdialog("Alert!",responseModel?.result.toString(),this@DeviceInfo)

                        // Only a non-empty token is remembered and forwarded to the device with
                        // CRLF. result is always shown, even when the body is null.
                        if (!responseModel?.token.isNullOrEmpty() && responseModel?.token!!.isNotEmpty())
                        {
                            token=responseModel?.token.toString()
                            val send: String = "${responseModel?.token}$newline"
                            val data: ByteArray = send.toByteArray()
                            Utils.service!!.write(data)
                        }
                    } catch (ignored: java.lang.Exception) {

                    }
                }

                override fun onFailure(call: Call<VerifyTokenRespose>, t: Throwable) {
                    progressDialog.dismiss()
                    Log.d("responseModel", t.message.toString())
                }
            })
        } else {
            checkNetworkConnection()
        }
    }


    /**
     * Uses the deprecated activeNetworkInfo. A missing network counts as not connected.
     */
    fun isNetworkConnectionAvailable(): Boolean {
        val cm = getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        return isConnected
    }

    private fun checkNetworkConnection() {
        val builder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage(getText(R.string.please_turn_on_internet_connection_to_continue))
        builder.setNegativeButton(getText(R.string.ok)
        ) { dialog, which -> dialog.dismiss() }
        val alertDialog: android.app.AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Looks up the command for operation name and dgps_id in the database and sends the first
     * match with its format. Nothing is sent if either lookup is empty. The database is closed
     * only on that success path.
     */
    fun setReset(name:String)
    {
        try {
            dbTask.open()
            val GlonassOpid = dbTask.detopnameid(name)
            val commandid= dbTask.commandidls1(GlonassOpid,dgps_id)
            val formatCommands = dbTask.commandformatparsinglist(GlonassOpid,dgps_id)
            if(commandid.isNotEmpty() && formatCommands.size>0)
            {
                val command= dbTask.commandidls1(commandid[0])
                dbTask.close()
                Log.d("DeviceInfo","setReset: $command\n${formatCommands[0]}")
                handlerrequestPosition(command,formatCommands[0])
            }

        }catch (ignored:Exception){}
    }
    /**
     * For "hex" format the command is decoded from hex, CRLF is appended as bytes, and the result
     * is round-tripped back into bytes. Otherwise CRLF is appended to the text. The 1 s sleep runs
     * on the calling thread, which is the UI thread when reached from the reset dialog.
     */
    fun handlerrequestPosition(command:String,formatCommands:String){

        try {
            var msg= command
            val data: ByteArray
            if (formatCommands=="hex")
            {
                var hexval = StringBuilder()
                TextUtil.toHexString(hexval, TextUtil.fromHexString(msg))
                TextUtil.toHexString(hexval, newline.toByteArray())
                msg = hexval.toString()
                data = TextUtil.fromHexString(msg)
            }
            else
            {
                msg += newline
                data = msg.toByteArray()
            }
            Thread.sleep(1000)
            Utils.service?.write(data)
        }catch (ignored:Exception){}
    }
    /**
     * Sends the first command stored for "OnBLEConnection" and dgps_id, followed by CRLF. The
     * database is opened here and not closed.
     */
    fun onBleConnected(){
        dbTask.open()
        val OnBLEConnectionId= dbTask.detopnameid("OnBLEConnection")
        val command= dbTask.commandidls1(OnBLEConnectionId,dgps_id)
        if (command.size>0)
        {
            val rtkbas = dbTask.commandidls1(command[0])
            var send: String = rtkbas+ newline
            val GGamsgs = send.toByteArray()
            try {
                Utils.service!!.write(GGamsgs)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

    }


    /**
     * Dismisses the progress dialog according to HomeActivity's status text. The failure alert is
     * shown only if the dialog was still open. progressDialog must already be initialised, or this
     * throws.
     */
    fun onCheckBleConnected()
    {
        if (HomeActivity.mConnectionState.text==getString(R.string.connected))
        {
            if (progressDialog.isShowing)
            {
                progressDialog.dismiss()
            }

        }
        else if (HomeActivity.mConnectionState.text== getString(R.string.disconnected))
        {
            if (progressDialog.isShowing)
            {
                progressDialog.dismiss()
                Utils().alertdialog("Alert!", "Unable to Connect, Please try again later", this)
            }
        }
    }

    /**
     * Field 3 of the short "$$$$,03" reply is the Bluetooth firmware version.
     */
    fun setBleVersion(columss: ArrayList<String>)
    {
        var deviceBLeversion = ""
        deviceBLeversion = columss[1].split(",")[3]
        binding!!.bluetoothfw.text = deviceBLeversion
    }
    /**
     * Field layout after ",03", split on commas: 1 device id, 3 model, 4 firmware, 5 expiration, 7
     * op mode, 8 work mode, 9 raw-log flag, 10 IMEI. For example
     * ",ID,x,AMGR,1.2,2030,..,2,..,1,IMEI" shows "Rover + Raw Log" and "Multi Frequency". The
     * device-id field is the one written into the model name view. Any missing field aborts the
     * rest silently.
     */
    fun setDeviceInfo(columss: ArrayList<String>)
    {
        try {
            // Re-prefixes the frame marker so other screens get the full "$$$$,03" record through
            // Utils.devicedetail.
            Utils.devicedetail = "\$\$\$\$,03" + columss[1]
            modelName = columss[1].split(",")[3]
            val opMode :String= columss[1].split(",")[7]
            val wrkmode = columss[1].split(",")[8]
            firmwareVersion= columss[1].split(",")[4]
            expiration= columss[1].split(",")[5]
            deviceId= columss[1].split(",")[1]
            rawlog= columss[1].split(",")[9]
            val imeiNumber =  columss[1].split(",")[10]
            binding!!.imeiNumber.setText(imeiNumber)

            var modename = ""
            when (opMode) {
                "1" -> modename = "Base"
                "2" -> modename = "Rover"
                "3" -> modename = "PPK"
            }
            // Work mode label: mode name plus "Raw Log" or "PPK" for raw-log flag 1 or 2. Without
            // a mode name only the flag is shown, and "N/A" otherwise. A non-numeric flag throws
            // and stops the remaining fields.
            if (rawlog.isNotEmpty() && modename.isNotEmpty())
            {
                if (Integer.parseInt(rawlog)==1)
                {
                    binding!!.wrkmode.text= "$modename + Raw Log"
                }
                else if (Integer.parseInt(rawlog)==2)
                {
                    binding!!.wrkmode.text= "$modename + PPK"
                }
                else
                {
                    binding!!.wrkmode.text= modename
                }
            }
            else if (rawlog.isEmpty() && modename.isNotEmpty())
            {
                binding!!.wrkmode.text = modename
            }
            else if(Integer.parseInt(rawlog)==1)
            {
                binding!!.wrkmode.text= "Raw Log"
            }
            else if(Integer.parseInt(rawlog)==2)
            {
                binding!!.wrkmode.text= "PPK"
            }
            else
            {
                binding!!.wrkmode.text= "N/A"
            }
            binding!!.receiverfw.setText(firmwareVersion)
            binding!!.expiration.setText(expiration)
            binding!!.modelName.setText(deviceId)
            if (modelName=="AMGR")
            {
                binding!!.antenna.setText("Multi Frequency")
            }
            else if (modelName=="ALGR")
            {
                binding!!.antenna.setText("Dual Frequency")
            }
            else
            {
                binding!!.antenna.setText("N/A")
            }


        }
        catch (ignored:Exception){}
    }
}
