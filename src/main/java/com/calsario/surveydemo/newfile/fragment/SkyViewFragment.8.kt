package com.calsario.surveydemo.newfile.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt

class SkyViewFragment : Fragment(), ServiceConnection,
    SerialListener {

    private var prjctid = 0
    private var sharedPreferences: SharedPreferences? = null
    private val activity: Activity
    private var latLon2UTM: LatLon2UTM? = null
    private lateinit var getlocale: String
    private var mPlayer: MediaPlayer? = null
    private var binding: Skyviewactivity1Binding? = null
    private var northing = 0.0
    private var easting = 0.0
    private lateinit var ECFX : String
    private lateinit var ECFY : String
    private lateinit var ECFZ : String
    private val threeDecimalPlaces = DecimalFormat("#.###")
    private val sevenDecimalPlaces = DecimalFormat("#.#######")
    private lateinit var NorthingValue: String
    private lateinit var EastingValue: String
    private lateinit var dbTask:DatabaseOperation
    private val newline:String
    private lateinit var model:String
    private lateinit var p_name:String
    private lateinit var angle:String
    private lateinit var scale:String
    private var Tx= ""
    private lateinit var Fixed_Easting:String
    private var Ty= ""
    private lateinit var Fixed_Northing:String

    private fun disconnect() {
        Utils.fileWrite = false
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
        HomeActivity.sattxt.text = "N/A"
        HomeActivity.bttxt.text = "N/A"
        HomeActivity.stsssstxt.text = "N/A"
        HomeActivity.bleName.text = ""
        HomeActivity.mConnectionState.text = getString(R.string.disconnected)
        HomeActivity.btimg.setImageResource(R.drawable.ic_baseline_battery_unknown_24)
        HomeActivity.bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_disabled_24)
        HomeActivity.imgbtn?.setImageResource(0)
        HomeActivity.imgbtn?.visibility = View.GONE
        HomeActivity.connected = HomeActivity.Connected.False
        // The UI and shared state are reset before the service disconnect so the screen shows
        // disconnected even if that call does nothing.
        Utils.service?.disconnect()
        mPlayer = MediaPlayer.create(activity, R.raw.btdiscnctd);
        mPlayer!!.start()
    }

    ///  recieve data from usb or bluetooth
    fun recieve(data: ByteArray?) {
        if (data != null) {
            Utils().rawDataSave(data,activity, p_name)
            val msgss: String = String(data)
            // Control characters are rendered in caret form only when a newline sequence is
            // configured, so an empty newline string leaves them unconverted.
            val msg = TextUtil.toCaretString(msgss, newline.length != 0).toString()
            val reiveText = Utils().bytesToHex(data)
            // Chunks whose hex form contains any of these three patterns are displayed as hex; all
            // other chunks are shown as caret-escaped text.
            if (reiveText.contains("b5620104").not() && reiveText.contains("2440").not() && reiveText.contains("b562013c").not()) displayData(msg) else {
                displayData(reiveText)
            }
        }
    }

    // swaps the byte order of a hex string, two characters per byte
    fun changeHexOrder(s: String): String {
        val sArray = s.toCharArray()
        var tmp: Char
        // Only the first half of the array is walked, swapping byte pair i with its mirror pair at
        // the end, so the middle is never swapped twice. Example: "a1b2c3" becomes "c3b2a1". An
        // odd length leaves a lone trailing character out of the pairing.
        for (i in 0 until sArray.size / 2 step 2) {
            tmp = sArray[i]
            sArray[i] = sArray[sArray.size - i - 2]
            sArray[sArray.size - i - 2] = tmp
            tmp = sArray[i + 1]
            sArray[i + 1] = sArray[sArray.size - i - 1]
            sArray[sArray.size - i - 1] = tmp
        }
        return String(sArray)
    }

    @SuppressLint("SuspiciousIndentation")
    /// calculate the antenna data on bases of height and type
    fun antennadatacalculation(msg: String): String {
        val values = PreferenceManager.getDefaultSharedPreferences(activity).getString("antenapref", "")
        var finaloutput = 0.0
        if (values != null && values.isNotEmpty()) {
            val deefault = msg.toDouble()
            var deefault2 = 0.0
            // The antenna preference is read as a comma list with height at index 1 and type at
            // index 2; fewer than three fields throws here.
            val height = values.split(",")[1]
            val type = values.split(",")[2]
            if (type.equals(getString(R.string.vertical),true)) {
            if(model.isNotEmpty() && model.contains("NAVIK 100") || model.contains("NAVIK 300")){
                deefault2 = 0.0925
            }else if(model.isNotEmpty() && model.contains("NAVIK 200") || model.contains("NAVIK 300"))
                deefault2 = 0.08849
                finaloutput = deefault - (height.toDouble()+deefault2)
            }
            else if (type.equals(getString(R.string.slope),true)) {
            if(model.isNotEmpty() && model.contains("NAVIK 100") || model.contains("NAVIK3 00")){
                deefault2 = 70.4
            } else if(model.isNotEmpty() && model.contains("NAVIK 200") || model.contains("NAVIK 300"))
                deefault2 = 0.078
            // The slope height is the leg of a right triangle, sqrt(h² − d²), plus 0.014. Example
            // with h = 1.5 and d = 0.078: sqrt(2.25 − 0.006084) ≈ 1.498, plus 0.014 gives 1.512.
            // If h is smaller than d the result is NaN.
            val absoluteheight = (sqrt(height.toDouble().pow(2) - deefault2.pow(2)) +0.014)
                finaloutput = deefault - absoluteheight
            }

        }
        // When no antenna preference is stored, or the type matches neither vertical nor slope,
        // 0.0 is returned rather than the input value.
        return finaloutput.toString()
    }

    /// calculate the latlng to UTM Coordinates
    fun getLatLng(Lat: String?, Lon: String?, elevation: String) {
        val vlll = latLon2UTM!!.latlngcnvrsn(Lat, Lon)
        // The converted string is expected as latitude and longitude joined by "_".
        val latttllll = vlll.split("_".toRegex())
        val latitude = latttllll[0].toDouble()
        val lonngggll = vlll.split("_".toRegex())
        val longitude = lonngggll[1].toDouble()
        val get = latLon2UTM!!.degreeToUTM2(latitude, longitude)
        getlocale = get[2].toString()
        var tempeasting = get[0]
        var tempnorthing = get[1]
      var temperalnorthing = 0.0
        var tempereasting = 0.0
        // Calibration runs only when scale, angle, Tx, Ty and both fixed points are all present
        // and none equals the null string resource; otherwise both calibrated values stay 0.0.
        if (scale.isNotEmpty() && scale != getString(R.string._null) && angle.isNotEmpty() && angle != getString(R.string._null)
            && Tx != "" && Tx != getString(R.string._null) && Ty != "" && Ty != getString(R.string._null)
            && Fixed_Easting != "" && Fixed_Easting != getString(R.string._null) && Fixed_Northing != "" && Fixed_Northing != getString(R.string._null)){

            tempereasting = Utils().eastingCalibrationFormula(scale,tempeasting.toString(),angle,tempnorthing.toString(),Tx,Fixed_Easting,Fixed_Northing)
            temperalnorthing = Utils().northingCalibrationFormula(scale,tempeasting.toString(),angle,tempnorthing.toString(),Ty,Fixed_Northing,Fixed_Easting)

        }
        // The calibrated pair replaces the raw UTM pair only when both results are positive; if
        // either is zero or negative the uncalibrated easting and northing are kept.
        if (tempereasting > 0.0 && temperalnorthing > 0.0){
            tempeasting = tempereasting
            tempnorthing = temperalnorthing
        }

        EastingValue = threeDecimalPlaces.format(tempeasting)
        NorthingValue = threeDecimalPlaces.format(tempnorthing)
        PositiongFragment.binding!!.tvNorthing.text = NorthingValue
        PositiongFragment.binding!!.tvEasting.text = EastingValue
        PositiongFragment.binding!!.tvElevation.text = elevation
        PositiongFragment.binding!!.tvZone.text = getlocale
        northing = tempnorthing
        easting = tempeasting
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            try {
                // Requests are sent only when the fragment becomes visible; a failure shows the
                // not-connected toast instead of propagating.
                handlerrequest()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, getString(R.string.seems_you_are_not_connected), Toast.LENGTH_SHORT).show()
            }
        }
    }


    /// calculate ECF to Geodetic Coordinates
    fun ecftoGeodetic() {
        try {
            val geti = Utils().ECFtoLatLon(ECFY.toDouble(),ECFX.toDouble(),ECFZ.toDouble())
            // The first two fields of the conversion result are radians and are turned into
            // degrees here; the third field, elevation, is used unchanged.
            val lati = geti.split(",")[0].toDouble()*180/Math.PI
            val longi = geti.split(",")[1].toDouble()*180/Math.PI
            val lati1 = sevenDecimalPlaces.format(lati)
            val longi1 = sevenDecimalPlaces.format(longi)
            PositiongFragment.binding!!.tvNorth.text = lati1
            PositiongFragment.binding!!.tvEast.text = longi1
            val elevation = geti.split(",")[2].toDouble()
            val elev = threeDecimalPlaces.format(elevation)
            PositiongFragment.binding!!.tvbaseZone.text = elev
            // The baseline length is computed only after getLatLng has filled EastingValue and
            // NorthingValue. Reading them before that throws, and the surrounding catch swallows
            // the error.
            if (lati1.isNotEmpty() && longi1.isNotEmpty() && EastingValue.isNotEmpty() &&  NorthingValue.isNotEmpty()){
                 val upm = latLon2UTM!!.degreeToUTM2(lati1.toDouble(),longi1.toDouble())
                 val distance1 =  latLon2UTM!!.calculateDistanceBetweenPoints(upm[0],upm[1],EastingValue.toDouble(),NorthingValue.toDouble())
                  val dist = Utils.threeDecimalPlaces.format(distance1)
                PositiongFragment.binding!!.tvbaseLength.text = dist + " in Meters."
            }
            prjctid = dbTask.getprojectid(p_name)
            // A base record is stored only for a project whose id is positive; the id found for it
            // is kept under "baseId" in preferences.
            if (prjctid>0){
                dbTask.insertbaseInfo(lati1,longi1,elev,prjctid.toString())
                val baseId = dbTask.getBaseId(lati1,longi1,prjctid.toString())
                sharedPreferences!!.edit {
                    putString("baseId", baseId)
                }
            }
        }catch (e:Exception){
        }
    }

}
