package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import java.util.Locale

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback,
    PopupMenu.OnMenuItemClickListener, SensorEventListener, ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {

    private var binding: ActivityStakesMapsBinding? = null
    private var mapFragment: SupportMapFragment? = null
    private var sharedPreferences: SharedPreferences? = null
    private var mSensorManager: SensorManager? = null
    private var mMap: GoogleMap? = null
    private var altitude: String = ""
    private var isGoogleMap = true
    private var stakePoint: String = ""
    private var HAE: String? = null
    private var mDeviceAddress: String? = null


    private var baseinfpstring: String? = null
    private var easting = 0.0
    private var northing = 0.0
    private var latiii = 0.0
    private var longii = 0.0

    fun BasePositionParsing(msg: String) {
        val latLon2UTM = LatLon2UTM(this)
        try {
            var decimall: Long
            var bytes: ByteArray
            var longitudes: String
            var longitudes_delta: String

            //northinig base
            var northBase = msg.substring(28, 36)
            // Each field is 8 hex chars (4 bytes) sent little-endian; parsing then reversing the
            // bytes yields the big-endian value, e.g. "10270000" becomes "00002710" = 10000, i.e.
            // 100.00 m.
            decimall = java.lang.Long.valueOf(northBase, 16)
            bytes = intToLittleEndian1(decimall)
            northBase = bytesToHex(bytes).uppercase(Locale.getDefault())
            longitudes = latLon2UTM.hexToBin(northBase)
            longitudes_delta = northBase.substring(0, 2)
            val northinnggbase: Double
            // Only a top byte of FF is taken as negative; any other top byte is read as positive,
            // so values below -167772.16 m would be misread.
            if (!longitudes_delta.equals("FF", ignoreCase = true)) {
                val decimalll = java.lang.Long.valueOf(northBase, 16)
                // Fields are in hundredths of a metre.
                val finalmeter = decimalll / 100.0
                northinnggbase = finalmeter
                println(northinnggbase)
            } else {
                // Negative branch: the two's complement of the 32-bit pattern gives the magnitude,
                // which is then negated.
                val inverted: String = latLon2UTM.twosCompliment(longitudes)
                val decimal = java.lang.Long.valueOf(inverted, 2)
                val finalmeter = decimal / 100.0
                northinnggbase = 0 - finalmeter
                println(northinnggbase)
            }







            //easting base
            var eastBase = msg.substring(36, 44)
            // Same 4-byte little-endian, centimetre, FF-sign decoding as the northing field, on
            // characters 36 to 43.
            decimall = java.lang.Long.valueOf(eastBase, 16)
            bytes = intToLittleEndian1(decimall)
            eastBase = bytesToHex(bytes).uppercase(Locale.getDefault())
            longitudes = latLon2UTM!!.hexToBin(eastBase)
            longitudes_delta = eastBase!!.substring(0, 2)
            val eastinggbase: Double

            if (!longitudes_delta?.equals("FF", ignoreCase = true)!!) {
                val decimalll = java.lang.Long.valueOf(eastBase, 16)
                val finalmeter = decimalll / 100.0
                eastinggbase = finalmeter
            } else {
                val inverted: String = latLon2UTM.twosCompliment(longitudes)!!
                val decimal = java.lang.Long.valueOf(inverted, 2)
                val finalmeter = decimal / 100.0
                eastinggbase = 0 - finalmeter
                println(eastinggbase)
            }





            //elevation base
            var elevatBase = msg.substring(44, 52)
            // Elevation field, characters 44 to 51, decoded the same way.
            decimall = java.lang.Long.valueOf(elevatBase, 16)
            bytes = intToLittleEndian1(decimall)
            elevatBase = bytesToHex(bytes).uppercase(Locale.getDefault())
            longitudes = latLon2UTM!!.hexToBin(elevatBase)
            longitudes_delta = elevatBase!!.substring(0, 2)
            val elevationbase: Double

            if (!longitudes_delta?.equals("FF", ignoreCase = true)!!) {
                val decimalll = java.lang.Long.valueOf(elevatBase, 16)
                val finalmeter = decimalll / 100.0
                elevationbase = finalmeter
            } else {
                val inverted: String = latLon2UTM.twosCompliment(longitudes)!!
                val decimal = java.lang.Long.valueOf(inverted, 2)
                val finalmeter = decimal / 100.0
                elevationbase = 0 - finalmeter
            }
            println(elevationbase)







            //distance base
            var distBase = msg.substring(52, 60)
            // Distance field, characters 52 to 59; this branch order is inverted but the rule is
            // the same.
            decimall = java.lang.Long.valueOf(distBase, 16)
            bytes = intToLittleEndian1(decimall)
            distBase = bytesToHex(bytes).uppercase(Locale.getDefault())
            longitudes = latLon2UTM!!.hexToBin(distBase)
            longitudes_delta = distBase!!.substring(0, 2)
            val distancebase: Double

            if (longitudes_delta?.equals("FF", ignoreCase = true)!!) {
                val inverted: String = latLon2UTM!!.twosCompliment(longitudes)!!
                val decimal = java.lang.Long.valueOf(inverted, 2)
                val finalmeter = decimal / 100.0
                distancebase = 0 - finalmeter
                println(distancebase)

            } else {
                val decimalll = distBase!!.toLong(16)
                val finalmeter = decimalll / 100.0
                distancebase = finalmeter
                println(distancebase)
            }







            // The base position is the current easting and northing minus the decoded offsets, in
            // metres.
            val baseeasting = easting - eastinggbase
            val basenorthingg = northing - northinnggbase
            // Requires HAE and altitude to be numeric strings; a null HAE or an empty altitude
            // throws and is swallowed by the catch below, leaving baseinfpstring unchanged.
            val baseElevation = HAE!!.toDouble() - altitude.toDouble()
            val baseelevation2: Double = HAE!!.toDouble() + elevationbase!! - baseElevation
            val pubxbase = HAE!!.toDouble() + elevationbase

            // Zone 43, northern hemisphere
            val converted = latLon2UTM.convertToLatLng(baseeasting, basenorthingg, 43, false)
            // These locals shadow the latiii and longii fields, which stay unchanged.
            val latiii = converted.latitude
            val longii = converted.longitude

            // Layout: easting,northing,distance,elevation2/pubx/elevationOffset,lat,lon, with
            // commas and slashes kept as separators for whoever splits it.
            baseinfpstring = baseeasting.toString()+','+basenorthingg.toString()+','+ distancebase.toString()+','+ baseelevation2.toString()+'/'+pubxbase.toString()+'/'+ elevationbase.toString()+','+latiii.toString()+','+longii.toString()

            println("$baseeasting$basenorthingg")


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // %02x on a signed byte gives two lowercase hex digits, also for negative bytes, e.g.
            // -1 becomes "ff".
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    /**
     * Keeps only the low 32 bits, least significant byte first.
     */
    private fun intToLittleEndian1(numero: Long): ByteArray {
        val b = ByteArray(4)
        b[0] = (numero and 0xFF).toByte()
        b[1] = ((numero shr 8) and 0xFF).toByte()
        b[2] = ((numero shr 16) and 0xFF).toByte()
        b[3] = ((numero shr 24) and 0xFF).toByte()
        return b
    }








    /**
     * Switches between the Google map and the image view; satellite mode applies only when the
     * Google map is active.
     */
    fun mapSettingDialog() {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.mapsetting, null)
        dialogBuilder.setView(dialogView)

        val ivImage = dialogView.findViewById<ImageButton>(R.id.ivImage)
        val map = dialogView.findViewById<ImageButton>(R.id.ibmap)
        val satview = dialogView.findViewById<ImageButton>(R.id.satview)

        ivImage.setOnClickListener {
            isGoogleMap = false
            binding!!.map.setVisibility(android.view.View.GONE)
            binding!!.ivmap.setVisibility(android.view.View.VISIBLE)
            binding!!.llaxis.setVisibility(android.view.View.GONE)
            binding!!.rlangle.setVisibility(android.view.View.GONE)
            binding!!.llcordinate.setVisibility(android.view.View.VISIBLE)
            binding!!.llGDistance.setVisibility(android.view.View.GONE)
            // Redraws the stake point on the image view, since it is now the visible one.
            getStakePoint(stakePoint)
            dialogBuilder.dismiss()
        }

        map.setOnClickListener {
            isGoogleMap = true
            binding!!.map.setVisibility(View.VISIBLE)
            binding!!.ivmap.setVisibility(android.view.View.GONE)
            binding!!.llaxis.setVisibility(android.view.View.GONE)
            binding!!.rlangle.setVisibility(android.view.View.GONE)
            binding!!.llcordinate.setVisibility(android.view.View.GONE)
            binding!!.llGDistance.setVisibility(android.view.View.VISIBLE)
            mMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            dialogBuilder.dismiss()


        }

        satview.setOnClickListener {
            if (isGoogleMap) {
                mMap?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
            } else {
                Utils().alertdialog("Alert!", "Please select Google Map First", this)
            }
            dialogBuilder.dismiss()
        }
        dialogBuilder.getWindow()
        dialogBuilder.show()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so a device address changed elsewhere takes effect.
        mDeviceAddress =sharedPreferences!!.getString("device_address", "")
        // The sensor listener is registered here; a null manager or a missing orientation sensor
        // means no heading updates.
        mSensorManager?.registerListener(
            this,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )

        // The value is expected to hold at least two comma-separated parts, and the second is the
        // antenna height in metres; a non-empty value without a comma throws.
        val nheight = sharedPreferences!!.getString("antenapref", "")!!
        if (!nheight.equals("", ignoreCase = true)) {
            binding!!.tvheight.setText(nheight.split(",").get(1) + " m")
        }

        val intent = intent
        val fstake = intent.extras
        var stake: Boolean? = null
        if (fstake != null) {
            stake = fstake.getBoolean("FromStake")
        }
        if (stake == true) {

        } else {

        }
        // Requests the map again on every resume; onMapReady is invoked when it is ready.
        mapFragment?.getMapAsync(this)
    }

}
