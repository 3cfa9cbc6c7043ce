package com.calsario.surveydemo.activity

import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityWizardBinding
import com.calsario.surveydemo.utility.BluetoothLeService

class WizardActivity : AppCompatActivity(), ServiceConnection, SerialListener {
    var binding: ActivityWizardBinding? = null
    var isAlertFirst = true
    var sharedPreferences: SharedPreferences? = null
    var mBluetoothLeService: BluetoothLeService? = null
    var dialog: ProgressDialog? = null
    var service = false
    private var mDeviceAddress: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var altitude: String? = null
    var northing = 0.0
    var easting = 0.0
     var accuracy = 0.0
    var hAcc: String ="0.0"
    var hae:
            String? ="0.0"
    var vAcc: String ="0.0"
    var antennaheight: String? = ""


     var payloadfinal:String? =null

    var totalnoofpkts = 0
    var pktno = 0
    var gnggaenable= false
    var mConnected = false
    var deviceinfo = false
      var StatusData:String=""

    var datalist = ArrayList<String>()

    var preferenceStore: PreferenceStore? = null
    var device_id:Int=0
    private var curpktNo=0
    private val newline = "\r\n"
    private var rovbas:String=""
    var p_name= ""
    private var mPlayer: MediaPlayer? = null

    /**
     * Only the disconnected state changes the layout; the connected layout is set in onResume.
     */
    private fun updateConnectionState(resourceId: Int) {
        runOnUiThread {
            when (resourceId) {
                R.string.connected -> {


                }
                else -> {
                    binding?.projectlinear?.visibility=View.VISIBLE
                    binding?.connectlinear1?.visibility=View.VISIBLE
                    binding?.workmodlinear1?.visibility=View.GONE
                    binding?.workmod?.visibility=View.GONE
                    binding?.connecttype?.text=""
                    binding?.projectview?.backgroundTintList= ColorStateList.valueOf(ContextCompat.getColor(this, R.color.whitetest))
                    binding?.connectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.whitetest))
                    binding?.connecttext?.backgroundTintList =ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_gray))
                    binding?.worktext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_gray))

                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wizard)
        val setvalue = Color.parseColor("#FFFFFF")
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(setvalue))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.wizard))
        // To set title color
        val title = supportActionBar!!.getTitle()
        val spannableTittle = SpannableString(title)
        spannableTittle.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            spannableTittle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        supportActionBar!!.setTitle(spannableTittle)
        // To set back button icon
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        // The companion flags outlive the activity, so they are reset on each creation so an
        // earlier wizard run does not leave the rover or base layout showing.
        isBtConnected=false
        workmodeBaseSetup=false
        workmodeRoverSetup=false
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        mDeviceAddress = sharedPreferences!!.getString("device_address", "")
        preferenceStore = PreferenceStore(this)
        val device_id1 = sharedPreferences!!.getString("device_id", "")
        // A stored device_id that is not a number throws NumberFormatException and stops onCreate.
        if (device_id1!=null && device_id1.isNotEmpty()) {
            device_id = device_id1.toInt()
        }
        binding?.selectproject?.setOnClickListener {
            val intent = Intent(this, ProjectListt::class.java)
            intent.putExtra("isFromWizard",true)
            startActivity(intent)

        }
        // The connect step opens only after a project has been chosen; p_name is filled in
        // onResume from the saved project name.
        binding?.projectnext?.setOnClickListener {
            if(p_name.isNotEmpty()){
                binding?.projectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
                binding?.connecttext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
                binding?.connectlinear?.visibility=View.VISIBLE
                binding?.connectlinear1?.visibility=View.VISIBLE
                binding?.projectlinear?.visibility=View.GONE
            }
            else{
                val utils = Utils()
                utils.setToast(getString(R.string.please_select_project_first), this)
            }

        }
        // Going back to the project step is allowed only while connected.
        binding?.connectprev?.setOnClickListener {
            if(Utils.isBTConnected){
                binding?.projectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
                binding?.connecttext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
                binding?.connectlinear?.visibility=View.GONE
                binding?.connectlinear1?.visibility=View.GONE
                binding?.projectlinear?.visibility=View.VISIBLE
            }
            else{
                val utils = Utils()
                utils.setToast(getString(R.string.please_connect_with_bluetooth), this)
            }

        }

        binding?.workmodprev?.setOnClickListener {
            binding?.projectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
            binding?.connecttext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
            binding?.connectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.whitetest))
            binding?.worktext?.backgroundTintList =ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_gray))
            binding?.connectlinear1?.visibility=View.VISIBLE
            binding?.connectlinear?.visibility=View.VISIBLE
            binding?.projectlinear?.visibility=View.GONE
            binding?.workmodlinear?.visibility=View.GONE
            binding?.workmodlinear1?.visibility=View.GONE
        }
        binding?.workmodnext?.setOnClickListener{
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle("Select")

            val items = arrayOf("Rover", "Base")
            // With no default selection, Confirm without a choice leaves rovbas as it was, so a
            // first Confirm with nothing picked starts nothing.
            val checkedItem = -1 // -1 means no default selection

            alertDialog.setSingleChoiceItems(items, checkedItem) { dialogInterface, which ->
                when (which) {
                    0 -> {
                        rovbas = "Rover"

                    }
                    1 -> {
                        rovbas = "Base"

                    }
                }


            }

            alertDialog.setNegativeButton("Cancel") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            alertDialog.setPositiveButton("Confirm") {dialogInterface, _ ->
                if (rovbas == "Base") {


                    val intent = Intent(this, BaseConfigActivity::class.java)
                    intent.putExtra("isBtConnected", true)
                    startActivity(intent)

                } else if (rovbas == "Rover") {
                    val intent = Intent(this, GNSSRoverProfile::class.java)
                    intent.putExtra("isBtConnected", true)
                    startActivity(intent)

                }

                dialogInterface.dismiss()
            }

            val alert = alertDialog.create()
            alert.setCanceledOnTouchOutside(true)
            alert.show()
            // Buttons exist only after show(), so colouring them must follow it.
            val nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
            nbutton.setTextColor(Color.parseColor("#0E4A88"))
            val pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
            pbutton.setTextColor(Color.parseColor("#0E4A88"))

        }

        binding?.btdisconnectbase?.setOnClickListener {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setCancelable(true)
            builder.setMessage("Disconnected with base,do you want to set up Rover?")
                .setTitle("Prompt")
            builder.setNegativeButton(
                "Cancel",
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()

                })
            builder.setPositiveButton(
                "Confirm",
                DialogInterface.OnClickListener { dialogInterface, _ ->

                    val editor = sharedPreferences!!.edit()
                    editor.putString("device_name", "")
                    editor.putString("device_address", "")
                    editor.apply()



                    // disconnect clears the saved device again and resets the shared state, so it
                    // is the step that ends the link.
                    disconnect()
                    Utils.isBTConnected = false

                    dialogInterface.dismiss()

                })
            val alert = builder.create()
            alert.setCanceledOnTouchOutside(false)
            alert.show()
            val nbutton: Button = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
            nbutton.setTextColor(Color.parseColor("#0E4A88"))
            val pbutton: Button = alert.getButton(DialogInterface.BUTTON_POSITIVE)
            pbutton.setTextColor(Color.parseColor("#0E4A88"))

        }
        binding?.connectnext?.setOnClickListener {
            val intent = Intent(this, Communication::class.java)
            startActivity(intent)
        }
        binding!!.lltopo.setOnClickListener{
            val intent = Intent(this, TopoSurveyActivity::class.java)
            startActivity(intent)
        }
        binding!!.llauto.setOnClickListener{
            val intent = Intent(this, AutoSurveyActivity::class.java)
            startActivity(intent)
        }
        binding!!.llstake.setOnClickListener{
            val intent = Intent(this, StakesMapActivity::class.java)
            startActivity(intent)
        }

        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
        bindService(Intent(this, BluetoothLeService::class.java), this, BIND_AUTO_CREATE)
    }

    private fun disconnect() {
        // HomeActivity views are static, so this updates the home screen even while the wizard is
        // in front.
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        updateConnectionState(R.string.disconnected)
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
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        // Each disconnect creates a new MediaPlayer, and the earlier one is no longer referenced
        // here.
        mPlayer = MediaPlayer.create(this, R.raw.btdiscnctd)
        mPlayer!!.start()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return true
    }

    companion object {
         var  workmodeBaseSetup= false
         var workmodeRoverSetup= false

        var isBtConnected= false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.

        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.helpmenu, menu)

        val menuSize = menu.size()
        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            val spanString = SpannableString(menu.getItem(i).title.toString())
            val end = spanString.length
            spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, end, 0)
            menuItem.title = spanString
        }
        return true
    }





    override fun onResume() {


        super.onResume()
        bindService(Intent(this, SerialService::class.java), this, BIND_AUTO_CREATE)
        bindService(Intent(this, BluetoothLeService::class.java), this, BIND_AUTO_CREATE)
        mDeviceAddress = sharedPreferences?.getString("device_address", "")
        // The !! assumes the preferences are loaded, which onCreate always does before onResume.
        p_name= sharedPreferences?.getString("prjctnameKey","")!!
        val device_name= sharedPreferences?.getString("device_name","")
        binding?.tvProjectName?.text=p_name

        if(Utils.isBTConnected){
            binding?.projectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
            binding?.connectview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
            binding?.worktext?.backgroundTintList =ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
            binding?.connecttext?.backgroundTintList =ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
            binding?.connectlinear?.visibility=View.GONE
            binding?.projectlinear?.visibility=View.GONE
            binding?.connectlinear1?.visibility=View.VISIBLE
            binding?.workmodlinear?.visibility=View.VISIBLE
            binding?.workmodetext?.text=getString(R.string.start_reciever)
            binding?.connecttype?. text=device_name
        }


        when {
              // The rover or base layout is restored only when the setup flag matches the choice
              // made in this activity; rovbas is not saved, so a recreated activity shows neither.
              workmodeRoverSetup && rovbas == "Rover" -> {
                binding!!.rovvis.visibility=View.VISIBLE
                binding!!.worklinear.visibility=View.GONE
                binding!!.workmod.visibility=View.VISIBLE
                binding!!.workmodlinear.visibility=View.GONE
                binding?.baserovtext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
                binding?.baserovview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
            } workmodeBaseSetup && rovbas == "Base" -> {
                showSetUpButton()
            }
        }
        if (Utils.isBTConnected) {
            updateConnectionState(R.string.connected)
        } else {
            updateConnectionState(R.string.disconnected)
        }
        // Reconnecting needs the serial service; without it the activity stays disconnected.
        if (Utils.service != null) {
            if (!Utils.isBTConnected) {
                runOnUiThread { connect() }
            }
        }
    }
    private fun connect() {
        try {
            val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // An empty saved address makes getRemoteDevice throw, and that error goes to
            // onSerialConnectError.
            val device: BluetoothDevice = bluetoothAdapter.getRemoteDevice(mDeviceAddress)
            // Pending is set before the connect so HomeActivity can tell an attempt is in
            // progress.
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(applicationContext, device)
            Utils.service!!.connect(socket)
        } catch (e: java.lang.Exception) {
            onSerialConnectError(e)
        }
    }

    private fun displayData(data: String?) {
        if (data != null) {
            // The "$$$$,03" reply carries device details and is stored as received; it answers the
            // DeviceId request sent once after "Connected".
            if (data.contains("$$$$,03")) {
                Utils.devicedetail = data
                println(Utils.devicedetail)

            }
        }
        if (data != null) {
            // For "$$$$,02" status frames the text is the fourth comma field; a frame with
            // fewer than four fields is skipped.
            if (data.contains("$$$$,02") && data.split(",").size > 3) {
                val parts = data.split(",")
                val msg = parts[3]
                if (msg == "SIM not inserted") {
                    // "SIM not inserted" is shown only once per activity instance through
                    // isAlertFirst; every other status message is shown each time it arrives.
                    if (isAlertFirst) {
                        isAlertFirst = false
                        val utils = Utils()
                        utils.showSnackMsg(binding!!.llContainer, msg,this)

                    }
                } else {
                    val utils = Utils()
                    utils.showSnackMsg(binding!!.llContainer, msg, this)
                }
            }
        }

        if (data != null) {
            // Packet frames carry the packet number in field 1 and the total count in field 3; a
            // repeated packet number is dropped, so resending the same packet back to back adds it
            // only once.
            if(data.contains("@@@@")){
                try {
                    val parts = data.split(",")
                    pktno = parts[1].toInt()
                    val parts1 = data.split(",")
                    totalnoofpkts = parts1[3].toInt()
                    // curpktNo starts at 0, so a frame with packet number 0 is never added to the
                    // list.
                    if (curpktNo!= pktno){
                        curpktNo=pktno
                        datalist.add(data)
                    }
                    // Reassembly runs only when the last packet arrives and its number is above
                    // zero; for example packets 1, 2 and 3 of 3 are buffered and parsed together
                    // when packet 3 arrives, then the buffer and counter reset.
                    if ((pktno.equals(totalnoofpkts)) && pktno > 0) {
                        dataparse(datalist)
                        curpktNo=0
                        datalist.clear()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                }

            }
            else if(data.contains("Connected")){
                // deviceinfo makes the DeviceId request go out only once; it is set only after
                // sendchat returns, so a failed send lets the next "Connected" retry.
                if(!deviceinfo) {
                    try {
                        val msg = "$$$$,03,01,DeviceId,0000,####\r\n"
                        mBluetoothLeService!!.sendchat(msg)
                        deviceinfo = true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

            }
            else {
                // The chunk is split into lines with a regex, so each sentence is parsed on its own.
                val somedata =data.split(Regex("\\r?\\n")).toTypedArray()
                for (s in somedata) {
                    normalparse(s)

                }
            }

            // A $PUBX line only finishes setup here while no GGA sentence has been seen; once
            // gnggaenable is set, GGA handling decides the layout instead.
            if (!gnggaenable && data.contains("\$PUBX")) {
                try {

                    val Cmd = data.split("\$PUBX").toTypedArray()

                    val Strll = Cmd[1].split(",").toTypedArray()
                    // Field 18 after the $PUBX tag is shown as the satellite text; a shorter
                    // sentence throws and is only logged.
                    val dgpsage = Strll[18]

                    binding!!.workmodetext.text=getString(R.string.configuration_setup_done)
                    binding!!.workmodlinear.visibility=View.GONE
                    HomeActivity.sattxt.text = dgpsage
                    showSetUpButton()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
    /**
     * Joins the payloads of the buffered packets in order and hands the joined text to lastparse
     * once the final packet is reached.
     */
    fun dataparse(dataval: ArrayList<String>) {
        var payLoad: String? = null
        var finalpayv:String?=null
        var totalnoofpkts = 0
        var pktno = 0


        for (s in dataval) {
            if (s.contains("@@@@")) {

                try {
                    pktno = s.split(",")[1].toInt()
                    val pactsize = s.split(",")[2]
                    val pactsize1 = pactsize.toInt()
                    if (pactsize1 > 0) {
                        // payload sits between the header (its length depends on the size field) and the 5-char trailer
                        payLoad =
                            when (pactsize.length) {
                                // The header length grows with the digit count of the size field,
                                // so a one-digit size puts the payload at offset 11, two digits at
                                // 12 and three at 13; the last 5 characters are always dropped as
                                // trailer.
                                1 -> s.substring(11, s.length - 5)
                                2 -> s.substring(12, s.length - 5)
                                3 -> s.substring(13, s.length - 5)
                                else -> payLoad
                            }

                        totalnoofpkts = s.split(",")[3].toInt()

                        if(pktno<= totalnoofpkts){
                            finalpayv=payLoad
                            println(finalpayv)
                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                }

            }


            // payloadfinal is a field, so a partial payload survives between calls until the last
            // packet clears it.
            if(payloadfinal!=null){
                // String plus on a null finalpayv appends the text "null", so a packet with size 0
                // before any payload adds that text.
                payloadfinal += finalpayv
            }
            else{
                payloadfinal= finalpayv
            }


            // pktno and totalnoofpkts here are locals that shadow the fields and reflect only the
            // last packet read in this loop.
            if ((pktno.equals(totalnoofpkts)) && pktno > 0) {

                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal=null

            }






        }
    }

    fun lastparse(payload: String?) {

        // As with the split in displayData, the payload is split into lines for normalparse.
        val somedata =payload?.split(Regex("\\r?\\n"))?.toTypedArray()

        if (somedata != null) {
            for (s in somedata) {
                normalparse(s)
            }
        }
    }

    fun normalparse(data: String) {
        try {
            // GGA is tried before $PUBX, so a line holding both is handled only as GGA.
            if ((data.contains("\$GNGGA") || data.contains("\$GPGGA"))) {
                try {
                    gnggaenable = true
                    // The sentence is split on $GNGGA first; if that tag is absent the split gives
                    // one piece and $GPGGA is used instead.
                    var Cmd = data.split("\$GNGGA").toTypedArray()
                    if (Cmd.size <= 1) {
                        Cmd = data.split("\$GPGGA").toTypedArray()
                    }
                    val Strll = Cmd[1].split(",").toTypedArray()
                    // After the tag, field 9 is the altitude and field 7 the satellite count,
                    // since the tag itself leaves an empty first field.
                    altitude = Strll[9]
                    val satnum = Strll[7]
                    binding!!.workmodetext.text=getString(R.string.configuration_setup_done)
                    binding!!.workmodlinear.visibility=View.GONE
                    // A $GNGGA sentence, or $GPGGA together with $PTNL, is taken as the rover
                    // layout; any other GGA shows the setup button.
                    if (data.contains("\$GNGGA") || (data.contains("\$GPGGA") && data.contains(
                            "\$PTNL"
                        ))
                    ) {


                        binding!!.workmod.visibility=View.VISIBLE
                        binding!!.worklinear.visibility=View.GONE
                        binding!!.rovvis.visibility=View.VISIBLE
                        binding?.baserovtext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
                        binding?.baserovview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
                    } else {
                        showSetUpButton()
                    }
                    HomeActivity.sattxt.text = satnum


                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            else if(data.contains("\$PUBX")){
                try{

                    var Cmd = data.split("\$PUBX").toTypedArray()
                    val Strll = Cmd[1].split(",").toTypedArray()
                    // Fields 9, 7, 10 and 18 after the $PUBX tag hold hAcc, hae, vAcc and the
                    // satellite text; any missing field throws and is only logged.
                    hAcc=Strll[9]
                    val Strl2 = Cmd[1].split(",").toTypedArray()
                    hae=Strl2[7]

                    val Strl3 = Cmd[1].split(",").toTypedArray()
                    vAcc=Strl3[10]

                    val Strl4 = Cmd[1].split(",").toTypedArray()
                    val satelliteValue = Strl4[18]

                    binding!!.workmodetext.text=getString(R.string.configuration_setup_done)


                    // With GGA already seen, the layout chosen from GGA is kept and only the
                    // status text changes.
                    if(!gnggaenable) {
                        binding!!.workmodlinear.visibility = View.GONE
                        showSetUpButton()
                    }
                    HomeActivity.sattxt.text=satelliteValue
                }
                catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }


        }catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }
    private fun showSetUpButton() {
        binding!!.rovvis.visibility=View.GONE
        binding!!.worklinear.visibility=View.VISIBLE
        binding!!.workmod.visibility=View.VISIBLE
        binding!!.workmodlinear.visibility=View.GONE
        binding?.baserovtext?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test))
        binding?.baserovview?.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(this, R.color.test1))
    }


    override fun onPause() {
        try {
            // Unbinding in onPause pairs with the bind in onResume; an unbind without a matching
            // bind throws, which the catch absorbs.
            unbindService(this)
        } catch (ignored: java.lang.Exception) {
        }
        mBluetoothLeService = null
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Attaching makes this activity the serial listener while visible; without a service no
        // serial events reach it.
        if (Utils.service != null) Utils.service?.attach(
            this
        )
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        if (binder is BluetoothLeService.LocalBinder) mBluetoothLeService = binder.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onSerialConnect() {
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_connected_24)
        // The connect sound plays only while the Bluetooth flag is set, and the flag is then
        // cleared so a later reconnect stays silent.
        if(Utils.isBluetoothConnected) {
            Utils.isBluetoothConnected = false
            mPlayer = MediaPlayer.create(this, R.raw.btconnected)
            mPlayer!!.start()
        }
        HomeActivity.connected = HomeActivity.Connected.True
        Utils.isBTConnected = true
        updateConnectionState(R.string.connected)


    }

    override fun onSerialConnectError(e: Exception?) {
        // Only "gatt status 133" errors start a new connect, and each failure of that kind retries
        // again with no limit; other errors are ignored here. A null exception or message throws.
        if(e!!.message!!.contains("gatt status 133")){
            runOnUiThread { connect() }
        }
    }

    override fun onSerialRead(data: ByteArray?) {
        receive(data)

    }

    override fun onSerialIoError(e: Exception?) {
        // A saved device name leads to a reconnect; with none saved the link state is reset.
        if(!sharedPreferences!!.getString("device_name", "").isNullOrEmpty()){
            runOnUiThread { connect()}
        }
        else{
        val editor = sharedPreferences!!.edit()
        editor.putString("device_name", "")
        editor.putString("device_address", "")
        editor.apply()
        disconnect()
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false}

    }

    private fun receive(data: ByteArray?) {
        if (data != null) {
            val msg = String(data, charset = Charsets.UTF_8)
                    // The flag passed is true because newline is never empty.
                    val msgss = TextUtil.toCaretString(msg, newline.isNotEmpty()).toString()
                    displayData(msgss)
        }

    }
}
