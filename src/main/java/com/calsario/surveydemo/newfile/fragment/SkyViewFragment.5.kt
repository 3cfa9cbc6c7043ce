package com.calsario.surveydemo.newfile.fragment

import android.annotation.SuppressLint
import android.content.ServiceConnection
import android.view.View
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.Skyviewactivity1Binding
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt

class SkyViewFragment : Fragment(), ServiceConnection, SerialListener {

    private var StatusData: String = ""
    private lateinit var dbTask: DatabaseOperation
    private var binding: Skyviewactivity1Binding? = null
    private var latLon2UTM: LatLon2UTM? = null
    private lateinit var threeDecimalPlaces: DecimalFormat

    private var mslHeight: String? = null
    private var elevationHeight: String = ""
    private var sigmaZ: String = ""
    private var finalalti: String = ""

    private var northing = 0.0
    private var easting = 0.0
    private var north: String = ""
    private var east: String = ""
    private var baseId: String = ""

    private var ECFX: String = ""
    private var ECFY: String = ""
    private var ECFZ: String = ""
    private var altitude: String = ""
    private var gnggaenable = false
    private companion object {
        var base_id: String = ""
        var baseLength: String = ""
        var isBaseCordinate = false
    }

    /**
     * Parses raw GNSS sentences (GGA, GST, NTR, PTNL and REFSTATION) and updates the position screen.
     */
    @SuppressLint("SetTextI18n")
    fun normalparse(data: String) {

        // The checks are independent ifs, so one string holding several sentences updates each
        // section in turn.
        try {
            // parse only GNGGA / GPGGA
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA") ){
                // GGA: time, lat, N/S, lon, E/W, position fix, satellite used,
                // hdop, altitude, altitude units, height, height units
                var cmd = data.split("GNGGA")
                // A GPGGA sentence does not contain "GNGGA", so the first split yields one element
                // and the talker falls back to GPGGA.
                if (cmd.size > 1) {
                } else {
                    cmd = data.split("GPGGA")
                }
                gnggaenable = true
                PositiongFragment.binding!!.rldiffDelay.visibility = View.VISIBLE
                try {
                    // Field indexes count from the empty element left by the split, so index 2 is
                    // latitude, 4 longitude, 6 fix quality, 9 altitude, 11 geoid separation and 13
                    // age of differential data.
                    val nmeSplit = cmd[1].split(",")

                    val lati = nmeSplit[2]
                    val longi = nmeSplit[4]
                    val fix = nmeSplit[6]
                    val correcttionTime = nmeSplit[13]

                    altitude = nmeSplit[9]
                    val geo_height = nmeSplit[11]
                    // calculate UTM northing and easting
                    val vlll: String? = latLon2UTM?.latlngcnvrsn(lati, longi)
                    // The converter returns latitude and longitude joined by "_"; a null converter
                    // leaves both null and skips the MSL lookup.
                    var latttllll: String? = vlll?.split("_")?.get(0)

                    var latitude = latttllll?.toDouble()
                    var lonngggll: String? = vlll?.split("_")?.get(1)
                    var longitude = lonngggll?.toDouble()

                    if (elevationHeight.equals("MSL Height") && latitude != null && longitude != null) {
                        dbTask.open()
                        val tableMapid = dbTask.getTableNameMapId(latttllll, lonngggll)

                        val tableName = dbTask.getTableName(tableMapid)
                        // An empty table name means no MSL grid covers this position, so mslHeight
                        // keeps its previous value.
                        if(tableName.length > 0){
                            //for MSL height we are reducing first with msl and then re-adding sigma Z value
                            val lat_lng = Utils().calculateMsLheight(latitude, longitude)
                            mslHeight = dbTask.getMSLHeight(lat_lng.split(",")[0],
                                lat_lng.split(",")[1], tableName.split(",")[0])
                        }
                    }

                    var ellipsoid = ""
                    if (altitude.length > 0 && geo_height.length > 0
                        && sigmaZ.length > 0 && sigmaZ.equals(getString(R.string._null)).not()) {
                        ellipsoid = (altitude.toDouble() + geo_height.toDouble()+ sigmaZ.toDouble()).toString()
                    } else if (altitude.length > 0 && geo_height.length > 0) {
                        ellipsoid = (altitude.toDouble() + geo_height.toDouble()).toString()
                    }

                    if (elevationHeight.equals("MSL Height")
                        && mslHeight != null && mslHeight!!.length > 0
                        && sigmaZ.length > 0 && sigmaZ.equals(getString(R.string._null)).not()) {
                        // The MSL branch starts from the ellipsoid value, which already includes
                        // sigmaZ once, so the result is altitude + geo height − MSL + 2·sigmaZ
                        // when sigmaZ is set.
                        ellipsoid = (ellipsoid.toDouble() - mslHeight!!.toDouble()+ sigmaZ.toDouble()).toString()
                    } else if (elevationHeight.equals("MSL Height")
                        && mslHeight != null && mslHeight!!.length > 0) {
                        ellipsoid = (ellipsoid.toDouble() - mslHeight!!.toDouble()).toString()
                    }

                    finalalti = antennadatacalculation(ellipsoid)
                    // This local shadows the field; the field keeps the unrounded value while the
                    // local three-decimal string goes to getLatLng.
                    val finalalti = threeDecimalPlaces.format(this.finalalti.toDouble())
                    getLatLng(lati, longi, finalalti)

                    // Fix codes above 7 fall through to simulation mode.
                    val StatusData =  if (fix.equals("0", true)) {
                        getString(R.string.invalid)
                    }else if(fix.equals("1", true) || fix.equals("2", true)){
                        getString(R.string.standalone_mode)
                    }else if(fix.equals("3", true)) {
                        getString(R.string.not_applicable)
                    }else if(fix.equals("4", true)) {
                        getString(R.string.rtk_fixed)
                    }else if(fix.equals("5", true)) {
                        getString(R.string.rtk_float)
                    }else if(fix.equals("6", true)) {
                        getString(R.string.estimated)
                    }else if(fix.equals("7", true)) {
                        getString(R.string.manual_input_mode)
                    }else {
                            getString(R.string.simulation_mode)
                        }
                    PositiongFragment.binding!!.tvStatus.text = StatusData
                    PositiongFragment.binding!!.tvDiff.text = correcttionTime
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // parse only GNGST / GPGST
            if (data.contains("\$GNGST") || data.contains("\$GPGST") ){
                //1,9,1.436,06,125.20,11.840,14.870,24.388
                val spilitData = if(data.contains("\$GNGST")) { data.split("\$GNGST") } else { data.split("\$GPGST")}
                // Index 3 is the RMS field, 6 and 7 the latitude and longitude sigmas, 8 the
                // height sigma with its checksum attached.
                val splt = spilitData[1].split(",")
                val rms = splt[3]
                val sigmaX = splt[6]
                val sigmaY = splt[7]
                val sigmaZ = splt[8]
                //now i will calculate the HRms and Vrms
                val hrms = 2*sqrt((sigmaX.toDouble().pow(2) + sigmaY.toDouble().pow(2))/2)
                val hrmsValue = threeDecimalPlaces.format(hrms)
                // The height sigma is the last field, so the "*hh" checksum is stripped before
                // parsing.
                var vrms = sigmaZ.split("*")[0]
                vrms = threeDecimalPlaces.format(vrms.toDouble()).toString()
                PositiongFragment.binding!!.tvVrms.text = vrms
                PositiongFragment.binding!!.tvHrms.text = hrmsValue
                PositiongFragment.binding!!.tvrms.text = rms
            }

            // parse the base north and east from the $GPNTR sentence
            if (data.contains("\$GPNTR")) {
                val spilitData = data.split("\$GPNTR")
                // northing and easting start at zero, so base info stays hidden until they hold
                // positive values.
                if (northing > 0 && easting > 0) { // base info is shown only once a northing and easting are known
                    PositiongFragment.binding!!.llbaseinfo.visibility = View.VISIBLE
                    PositiongFragment.binding!!.tvRaw.visibility = View.VISIBLE
                    PositiongFragment.binding!!.tvRaw.text = "Rover Info"
                    // isBaseCordinate lives in the companion object, so once set the base fields
                    // are read only once for the whole process, not per fragment instance.
                    if(isBaseCordinate.not()) {
                        baseLength = spilitData.get(1).split(",")[3].toString()
                        north = spilitData.get(1).split(",")[4].toString()
                        east = spilitData.get(1).split(",")[5].toString()
                        baseId = spilitData.get(1).split(",")[7].toString()
                        base_id = baseId.split("*")[0]
                        // base_id is parsed as a number; a non-numeric id throws and, with no
                        // inner catch here, ends this call through the outer catch.
                        base_id = threeDecimalPlaces.format(base_id.toDouble())
                        isBaseCordinate = true // base coordinates are read only once

                    }
                } else {
                    PositiongFragment.binding!!.llbaseinfo.visibility = View.GONE
                    PositiongFragment.binding!!.tvRaw.visibility = View.VISIBLE
                }
            }

            if (data.contains("\$PTNL")) {
                PositiongFragment.binding!!.llbaseinfo.visibility = View.VISIBLE
                PositiongFragment.binding!!.tvRaw.visibility = View.VISIBLE
                PositiongFragment.binding!!.tvRaw.text = "Rover Info"
            }

            if (data.contains("#REFSTATIONA")) { // base ecf values like ECX, ECY , ECZ
                try {
                    // Text after ";" holds the fields; index 0 is left empty by the split, then
                    // 1–3 are ECEF X, Y, Z, 4 health and 6 base id.
                    val spilitData = data.split("#REFSTATIONA")[1].split(";")
                    val splt = spilitData[1].split(",")
                    ECFX = splt[1]
                    ECFY = splt[2]
                    ECFZ = splt[3]
                    var health = splt[4]
                    var baseid = splt[6]
                    // Only positive X, Y and Z pass, so a base whose ECEF axis is negative is not
                    // shown or converted.
                    if (ECFX.toDouble() > 0 && ECFY.toDouble() > 0 && ECFZ.toDouble() > 0) {
                        if (baseid.split("*")[0].length > 0) {
                            // The id is quoted and may carry the checksum; both are removed before
                            // display.
                            baseid = baseid.split("*")[0].replace("\"", "")
                        }

                        // set the base status and baseid
                        PositiongFragment.binding!!.tvbaseid.text = baseid
                        // A health value of "0" counts as healthy, any other value as unhealthy.
                        health = if (health == "0") "Healthy" else "UnHealthy"
                        PositiongFragment.binding!!.tvbaseStatus.text = health

                        ecftoGeodetic()
                    }
                }catch (e:Exception){
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
