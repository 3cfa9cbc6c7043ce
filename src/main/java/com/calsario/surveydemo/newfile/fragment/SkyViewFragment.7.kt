package com.calsario.surveydemo.newfile.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.IBinder
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener

import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt

class SkyViewFragment : Fragment(), ServiceConnection, SerialListener {

    private var sharedPreferences: SharedPreferences?=null
    private lateinit var dbTask: DatabaseOperation

    private var paint :Paint?=null
    private var paint1 :Paint?=null
    private var canvas: Canvas? = null

    private val activity: Activity = requireActivity()


    private lateinit var delaylist: ArrayList<String>
    private lateinit var newCommandList: ArrayList<String>
    private lateinit var newCommandFormatList: ArrayList<String>
    private val newline = "\r\n"

    private var dgps_id: Int=0



    //define method for plotting bounds and radius of sattelite on screen
    fun plot(azimath: String, elevation: String, sattelite: String?, id: String) {
        val azimath = azimath.toInt()
        val elevation = elevation.toInt()
        // Adding 270 turns azimuth 0 to 270°, which maps to the top of the circle. For example,
        // azimuth 0 gives (250, 20) and azimuth 90 gives 360°, which is (430, 200).
        val azi = abs(azimath+270)
        val Degreetoradian = azi

        var Radius = 180.0
        val x_center = 250.0
        val y_center = 200.0

        // This is a point on the 180-radius circle centred at (250, 200) in the direction of the
        // azimuth. The elevation offset below is measured from this point.
        val x_get = x_center + Math.cos(Math.toRadians(Degreetoradian.toDouble())) * Radius

        val y_get = y_center + Math.sin(Math.toRadians(Degreetoradian.toDouble())) * Radius

        val Xsc = y_center * sin(Math.toRadians(azimath.toDouble()))

        var Xrc = y_center * y_center - (Xsc * Xsc)
        val x_try = x_get
        val y_try = y_get

        Log.e("x and y is","$x_get,$y_get")


        Log.e("x try is", x_try.toString())
        Log.e("y try is", y_try.toString())

        val e24 = 2.0





        var e25 = 0.0
        var e26 = 0.0

        var r24_display = 0.0
        var r25_display = 0.0

        // The offset is two pixels per degree of elevation, so elevation 45 gives r23 = 90.
        val r23 = (elevation) * e24
        Log.e("r23", r23.toString())
        Log.e("e24", e24.toString())

        var r24x = 0.0
        var r24y = 0.0

        // Each branch splits r23 into a vertical part e25 and a horizontal part sqrt(r23² − e25²),
        // with signs chosen per quadrant. Azimuth 0, a negative value or anything above 360
        // matches no branch, so x and y stay 0.0.
        if (azimath > 270 && azimath <= 360) {
            val azi_modified = 270.0 + azimath
            // The abs() keeps e25 non-negative here. This means e26 ≤ r23² and the sqrt never sees
            // a negative number.
            e25 = abs(sin(Math.toRadians(azi_modified)) * r23)
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = r24_display + x_try
            r24y = e25 + y_try
            r25_display = e25

        } else if (azimath > 180 && azimath <= 270) {
            val azi_modified = 270.0 - azimath
            e25 = abs(sin(Math.toRadians(azi_modified)) * r23)
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = r24_display + x_try
            r24y = abs(y_try - e25)

            r25_display = e25

            Log.e("splo", r24y.toString())

        } else if (azimath > 90 && azimath <= 180) {
            val azi_modified = 90.0 + azimath
            // In this quadrant e25 can be negative, because sin(90 + az) is negative for az > 90.
            // Squaring it in e26 keeps the sqrt argument valid.
            e25 = r23 * sin(Math.toRadians(azi_modified))
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = abs(r24_display - x_try)
            r24y = abs(e25 + y_try)

            r25_display = e25

        } else if (azimath > 0 && azimath <= 90) {
            // Here sin(90 − az) equals cos(az). For azimuth 90, e25 = 0, so the horizontal part
            // equals r23.
            val azi_modified = 90.0 - azimath
            e25 = r23 * sin(Math.toRadians(azi_modified))
            e26 = r23 * r23 - e25 * e25
            r24_display = sqrt(e26)
            r24x = abs(r24_display - x_try)
            r24y = abs(e25 + y_try)

            r25_display = e25
        }
         Log.e("r25 and r24 is","$r25_display,$r24_display")


        var x = r24x
        var y = r24y
        // The id is parsed as Int for the range checks below. A non-numeric id throws
        // NumberFormatException before anything is drawn.
        val satnumber = id.toInt()

        // choose the colours by constellation and, for GPGSV, by satellite number

        var band = Rect()

        // Only the colour of paint changes between constellations. GPGSV numbers outside 1..32,
        // 120..158 and 193..196, and any unlisted talker, keep the paint settings from the
        // previous call.
        when (sattelite) {
            "GAGSV" -> {

                paint?.color = ContextCompat.getColor(activity, R.color.colorlightblue)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)
            }
            "GPGSV" -> {

                if (satnumber in 1..32) {
                    paint?.color = ContextCompat.getColor(activity, R.color.colorgreen)
                    paint1?.color = Color.BLACK
                    paint1?.textSize = 18f
                    paint1?.isAntiAlias = true
                    paint1?.textAlign = Paint.Align.CENTER
                    paint?.style = Paint.Style.FILL
                    paint1?.getTextBounds(id, 0, id.length, band)

                } else if (satnumber in 120..158) {

                    paint?.color = ContextCompat.getColor(activity, R.color.color_blued)
                    paint1?.color = Color.BLACK
                    paint1?.textSize = 18f
                    paint1?.isAntiAlias = true
                    paint1?.textAlign =Paint.Align.CENTER
                    paint?.style = Paint.Style.FILL
                    paint1?.getTextBounds(id, 0, id.length, band)

                } else if (satnumber in 193..196) {

                    paint?.color = ContextCompat.getColor(activity, R.color.colorPrimary1)
                    paint1?.color = Color.BLACK
                    paint1?.textSize = 18f
                    paint1?.isAntiAlias = true
                    paint1?.textAlign =  Paint.Align.CENTER
                    paint?.style = Paint.Style.FILL
                    paint1?.getTextBounds(id, 0, id.length, band)

                }
            }
            "GBGSV" -> {
                paint?.color = ContextCompat.getColor(activity, R.color.coloret)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)
            }
            "GLGSV" -> {
                paint?.color = ContextCompat.getColor(activity, R.color.coloryellow)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)
            }
            "BDGSV" -> {
                paint?.color = ContextCompat.getColor(activity, R.color.coloret)
                paint1?.color = Color.BLACK
                paint1?.textSize = 18f
                paint1?.isAntiAlias = true
                paint1?.textAlign =   Paint.Align.CENTER
                paint?.style = Paint.Style.FILL
                paint1?.getTextBounds(id, 0, id.length, band)

            }
        }
        Log.e("splox and sploy is","$x,$y")
        // paint and paint1 are dereferenced with !!, so both must be set before plot is called.
        // Without a canvas, nothing is drawn.
        canvas?.drawCircle(x.toFloat(), y.toFloat(), 12f,paint!!)
        // Adding 4 to y moves the centred label down so it sits inside the 12-pixel circle.
        canvas?.drawText(id,x.toFloat(),y.toInt() + 4f,paint1!!)
    }

    override fun onDestroyView() {
        try{
            // The stored GSV-disable commands are sent before super.onDestroyView(), while the
            // service is still attached. This happens only when Bluetooth is connected.
            if(Utils.isBTConnected()){
            var det= getString(R.string.gsv_disable)
            var id = dbTask.detopnameid(det)
            // The three lists are read by the same index i, so they must have matching order and
            // length.
            delaylist = dbTask.delaylist(id!!,dgps_id)
            newCommandList = dbTask.commandforparsinglist(id,dgps_id)
            newCommandFormatList = dbTask.commandformatparsinglist(id,dgps_id)

        for(i in newCommandList.indices){
            var data :ByteArray
            // Hex commands are decoded to bytes and CR LF is appended as bytes. Other commands are
            // sent as text with "\r\n".
            if(newCommandFormatList[i] == "hex"){
                val msg = StringBuilder()
                TextUtil.toHexString(msg, TextUtil.fromHexString(newCommandList[i]))
                TextUtil.toHexString(msg, newline.toByteArray())
                val msg3 = msg.toString()
                data = TextUtil.fromHexString(msg3)
            }
            else{
                val str = newCommandList[i]+newline
                data = str.toByteArray()
            }
            // Each write is wrapped separately, so one failed command does not stop the rest from
            // being sent.
            try{
            Utils.getService()?.write(data)
            }catch (e:Exception){

            }

        }
            }

        }catch (e:Exception){

        }

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This fragment registers itself as the serial listener only if the service already
        // exists.
        if(Utils.getService() != null)
            Utils.getService()?.attach(this)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun onSerialRead(data: ByteArray?) {
        // A null data buffer throws here.
        recieve(data!!)
    }

    override fun onSerialIoError(e: Exception?) {
        // Only an error message containing "gatt status 8" is treated as a lost link. Other serial
        // errors are ignored.
        val isLost =  e?.message?.contains("gatt status 8") ?: false
        if (isLost) {
            // The saved device name and address are cleared so the lost device is not reused.
            // sharedPreferences must already be set, or !! throws.
            val editor = sharedPreferences!!.edit()
            editor.putString("device_name", "")
            editor.putString("device_address", "")
            editor.apply()
            disconnect()
            Utils.setBTConnected(false)
            Utils.setBluetoothConnected(false)
        }

    }

    override fun onSerialConnect() {
    }

    override fun onSerialConnectError(e: Exception?) {
    }

}
