package com.calsario.surveydemo.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.PointsGraphSeries
import com.jjoe64.graphview.series.Series
import kotlin.math.roundToInt
import kotlin.text.Charsets

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback,
        PopupMenu.OnMenuItemClickListener, SensorEventListener, ServiceConnection,
        SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener,
        DataLogAdapter.OnItemClickListner
{

    private var binding: ActivityStakesMapsBinding? = null
    private var xySeries: PointsGraphSeries<DataPoint>? = null
    private var xy2Series: PointsGraphSeries<DataPoint>? = null
    private var xy3Series: PointsGraphSeries<DataPoint>? = null
    private var xy4Series: PointsGraphSeries<DataPoint>? = null

    private var sharedPreferences: SharedPreferences? = null
    private var mDeviceAddress: String? = null
    private var graphcall = false
    private var mSensorManager: SensorManager? = null
    private var mPlayer: MediaPlayer? = null
    private var rgtToLft: ObjectAnimator? = null
    private var lftToRgt: ObjectAnimator? = null
    private var currentDegree = 0f

    private var degree1:Float = 0.0F

    private var service = false

    private var dbTask: DatabaseOperation = DatabaseOperation(this)
    private var dis_command: String = ""
    private var newCommandList: ArrayList<String> = ArrayList<String>()
    private var delaylist: ArrayList<String> = ArrayList<String>()

    private var newCommandFormatList: ArrayList<String?> = ArrayList<String?>()
    private var dgps_id: Int = 0
    private lateinit var disFormatCommands: ArrayList<String?>

    private lateinit var newline: String
    private lateinit var projectName: String

    //Inverse variables
    private lateinit var angle: String
    private lateinit var scale: String
    private lateinit var Tx: String
    private lateinit var Ty: String
    private lateinit var Fixed_Easting: String
    private lateinit var Fixed_Northing: String
    private lateinit var sigmaZ: String
    private lateinit var PATTERN_POLYLINE_DOTTED: List<PatternItem>
    private lateinit var DOT: PatternItem
    //Inverse variables

    fun changeHexOrder(s: String): String {
        val arr: CharArray = s.toCharArray()
        var i = 0
        while (i < arr.size / 2) {
            var tmp = arr[i]
            // Swaps two-character groups from both ends, which reverses the byte order of a hex
            // string. For example, "A1B2C3D4" becomes "D4C3B2A1". The loop stops at the midpoint
            // so no pair is swapped back.
            arr[i] = arr[arr.size - i - 2]
            arr[arr.size - i - 2] = tmp
            tmp = arr[i + 1]
            arr[i + 1] = arr[arr.size - i - 1]
            arr[arr.size - i - 1] = tmp
            i += 2
        }
        return String(arr)
    }

    fun getcommandid() {
        try {
            // Looks up the operation ids for enabling DOP, enabling GST and disabling DOP. The
            // command ids and formats are then fetched for the current dgps_id.
            val opid: Int = dbTask.detopnameid("DOP")
            val gstOpid: Int = dbTask.detopnameid("Enable_GST")
            val dis_opid: Int = dbTask.detopnameid("Disable_DOP")
            val commandid: ArrayList<Int> = dbTask.commandidls1(opid, dgps_id)
            val gstCommandid: ArrayList<Int> = dbTask.commandidls1(gstOpid, dgps_id)
            val dis_commandid: ArrayList<Int> = dbTask.commandidls1(dis_opid, dgps_id)

            val formatCommands: ArrayList<String?> = dbTask.commandformatparsinglist(opid, dgps_id)
            val gstformatCommands:ArrayList<String?> = dbTask.commandformatparsinglist(gstOpid, dgps_id)

            disFormatCommands = dbTask.commandformatparsinglist(dis_opid, dgps_id)
            // The DOP command is queued only when its disable counterpart also exists, so
            // dis_command is always available to turn DOP off again. newCommandList,
            // newCommandFormatList and delaylist grow together and must stay index-aligned.
            if (commandid.size > 0 && dis_commandid.size > 0) {
                val command: String = dbTask.commandidls1(commandid.get(0))
                dis_command = dbTask.commandidls1(dis_commandid.get(0))
                Log.d("command", command)
                delaylist.add("100")
                newCommandList.add(command)
                newCommandFormatList.add(formatCommands.get(0))
            }

            if (gstCommandid.size > 0) {
                val command: String = dbTask.commandidls1(gstCommandid.get(0))
                delaylist.add("100")
                newCommandList.add(command)
                newCommandFormatList.add(gstformatCommands.get(0))
            }
        } catch (e: Exception) {

        }
        // Sending starts 50 ms later on the main looper. This runs even if the lookups above
        // threw, in which case nothing new is queued.
        Handler(Looper.getMainLooper()).postDelayed({ handlerrequest() }, 50)
    }

    @SuppressLint("SuspiciousIndentation")
    fun handlerrequest() {
        try {
            if (newCommandList.size > 0) {
                var i = 0
                while (i < newCommandList.size) {
                    // k is the index of the current command, and i already points at the next one.
                    val k = i++
                    var data: ByteArray? = null
                    val sb = StringBuilder()
                    var msg:String
                    if (newCommandFormatList.get(k) == "hex") {
                        // Hex-format commands are decoded to bytes, re-encoded together with the
                        // newline bytes, and decoded again. For example, "0A" with newline "\r\n"
                        // is sent as the bytes 0x0A 0x0D 0x0A.
                        val hexData: ByteArray = newCommandList.get(k).let { TextUtil.fromHexString(it) }
                        TextUtil.toHexString(sb, hexData)
                        TextUtil.toHexString(sb, newline.toByteArray())
                        msg = sb.toString()
                        data = TextUtil.fromHexString(msg)
                    } else {
                        msg = newCommandList.get(k)
                        data = (msg + newline).toByteArray()
                    }
                    // Each command waits 1 s before it is written. With two queued commands the
                    // last write happens about 2 s after the start.
                    Thread.sleep(1000)
                    // When no serial service exists the command is skipped, not retried.
                    if (Utils.service == null) continue
                    Utils.service?.write(data)
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.pointlist -> {
                return true
            }
            R.id.line -> {
                return true
            }

            R.id.surface -> {
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        mSensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {

        // The first sensor value is rounded to a whole degree before it drives the compass image.
        degree1 = event?.values?.get(0)?.roundToInt()!!.toFloat()
        Log.d("sensordegree--", degree1.toString())
        // The image rotates by the negative reading so the needle counter-rotates against the
        // heading. Pivoting at 0.5f/0.5f turns it about its own centre.
        val ra = RotateAnimation(
            currentDegree,
            -degree1,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        ra.duration = 210
        ra.fillAfter = true
        binding!!.ivCompass.startAnimation(ra)
        // The end angle is stored so the next animation starts where this one stopped and does not
        // jump back to 0.
        currentDegree = -degree1
    }


    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
    }

    fun anim() {
        // Both animators use the current width of rlCompass. If the view has not been laid out yet
        // the width is 0 and the slide does not move.
        lftToRgt = ObjectAnimator.ofFloat(
            binding!!.rlCompass,
            "translationX",
            0f,
            binding!!.rlCompass.width.toFloat()
        ).setDuration(700)

        rgtToLft = ObjectAnimator.ofFloat(
            binding!!.rlCompass,
            "translationX",
            binding!!.rlCompass.width.toFloat(),
            0f
        ).setDuration(700)
    }

    override fun onStart() {
        super.onStart()
        // Re-attaching on start routes serial callbacks from the shared service to this activity.
        if (Utils.service != null)
            Utils.service?.attach(this)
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
        // Serial data is always passed on non-null; a null array throws here.
        recieve(data!!)
    }

    override fun onSerialIoError(e: Exception?) {
        // Connection loss tears the link down and then reconnects on the UI thread to
        // mDeviceAddress.
        if (sharedPreferences!!.getString("device_address", "") != null) {
            disconnect()
            runOnUiThread { this?.connect() }
        } else {
            disconnect()
        }
    }

    private fun connect() {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val device = bluetoothAdapter.getRemoteDevice(mDeviceAddress)
            // The state is marked Pending before connecting so other screens can show a connection
            // in progress.
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(this?.applicationContext, device)
            Utils.service!!.connect(socket)
        } catch (e: Exception) {
            onSerialConnectError(e)
        }
    }

    private fun disconnect() {
        // This resets the shared connection state and the HomeActivity status widgets to their
        // disconnected values, then plays the disconnect sound.
        Utils.fileWrite = false
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
        HomeActivity.sattxt.setText("N/A")
        HomeActivity.bttxt.setText("N/A")
        HomeActivity.stsssstxt.setText("N/A")
        HomeActivity.bleName.setText("")
        HomeActivity.bleName.visibility = View.GONE
        HomeActivity.mConnectionState.setText(getString(R.string.disconnected));
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False
        Utils.service?.disconnect()
        mPlayer = MediaPlayer.create(this, R.raw.btdiscnctd)
        mPlayer!!.start()
    }

    fun recieve(data: ByteArray?) {
        if(data!=null){
            // Every raw chunk is saved for projectName before it is interpreted.
            Utils().rawDataSave(data,this,projectName)
            var msg = String(data,Charsets.UTF_8)
            // The text form shows control characters in caret notation. Newline handling is
            // enabled only when newline is non-empty.
            var msgss: String = TextUtil.toCaretString(msg, newline.length != 0).toString()

            val reiveText = Utils().bytesToHex(data)

            // Chunks whose hex contains these byte sequences are displayed as hex. All other
            // chunks are displayed as caret text.
            if (reiveText.contains("b5620104") || reiveText.contains("2440")) {
                displayData(reiveText)
            } else {
                displayData(msgss)
            }

        }

    }

    fun graphcall(east1: Double, north1: Double, east2: Double, north2: Double) {
        try {

            // Each series holds exactly one point, so resetData replaces the previous position
            // instead of adding to it.
            xySeries!!.resetData(arrayOf<DataPointInterface>(DataPoint(east1, north1)))
            xy2Series!!.resetData(arrayOf<DataPointInterface>(DataPoint(east2, north2)))
            // The two white points sit diagonally beyond both plotted points, 5.18 in easting and
            // 5.13 in northing. For example, for east1 = 100 and north1 = 200 the point is (94.82,
            // 194.87).
            xy3Series!!.resetData(arrayOf<DataPointInterface>(DataPoint(east1 - 5.18, north1 - 5.13)))
            xy4Series!!.resetData(arrayOf<DataPointInterface>(DataPoint(east2 + 5.18, north2 + 5.13)))

            xySeries?.setColor((Color.parseColor("#F44336")))
            xy2Series?.setColor((Color.parseColor("#FF018786")))
            xy3Series?.setColor((Color.parseColor("#FFFFFFFF")))
            xy4Series?.setColor((Color.parseColor("#FFFFFFFF")))
            // The series are added again on every call.
            binding!!.scatterPlot.addSeries(xySeries as Series<DataPoint>?)
            binding!!.scatterPlot.addSeries(xy2Series as Series<DataPoint>?)
            binding!!.scatterPlot.addSeries(xy3Series as Series<DataPoint>?)
            binding!!.scatterPlot.addSeries(xy4Series as Series<DataPoint>?)

            scrolllll()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }

    }

    fun scrolllll() {
        // Zoom and scroll are enabled on both axes after the data is set.
        binding!!.scatterPlot.getViewport().setScalable(true);
        binding!!.scatterPlot.getViewport().setScalableY(true);
        binding!!.scatterPlot.getViewport().setScrollable(true);
        binding!!.scatterPlot.getViewport().setScrollableY(true);
    }

    override fun onPolylineClick(polyline: Polyline?) {
        // Clicking a polyline toggles it between dotted and solid. Any pattern without DOT counts
        // as not dotted.
        if (polyline?.pattern == null || !polyline?.pattern!!.contains(DOT)) {
            polyline?.pattern = PATTERN_POLYLINE_DOTTED
        } else {
            // The default pattern is a solid stroke.
            polyline?.pattern = null
        }

        Toast.makeText(
            this, getString(R.string.route_type)
                    + " " + polyline!!.tag, Toast.LENGTH_SHORT
        ).show()
    }

    fun databaseOperations() {

        // Only the first project record is read. Its comma-separated fields are, in order: scale,
        // angle, Tx, Ty, Fixed_Easting, Fixed_Northing and sigmaZ.
        val projectDataList = dbTask.getprojectdata(projectName)

        // If there is no record, these lateinit fields stay unset and reading them later throws. A
        // record with fewer than seven fields throws IndexOutOfBoundsException.
        if (projectDataList.size > 0) {

            scale = projectDataList.get(0).split(",")[0]
            angle = projectDataList.get(0).split(",")[1]
            Tx = projectDataList.get(0).split(",")[2]
            Ty = projectDataList.get(0).split(",")[3]
            Fixed_Easting = projectDataList.get(0).split(",")[4]
            Fixed_Northing = projectDataList.get(0).split(",")[5]
            sigmaZ = projectDataList.get(0).split(",")[6]

        }
    }
}
