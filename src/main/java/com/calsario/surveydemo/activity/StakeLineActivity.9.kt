package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class StakeLineActivity() : AppCompatActivity(), OnMapReadyCallback,
    PopupMenu.OnMenuItemClickListener,
    SensorEventListener,
    ServiceConnection,
    SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner {
    var longitude = 0.0
    var latitude = 0.0
    var altitude = ""
    var latitu = ""
    var longti = ""
    var accuracy = 0.0
    private var binding: ActivityStakesMapsBinding? = null
    private var easting = 0.0
    private var northing = 0.0
    private var enablegst = false
    private var gnggaenable = false
    private var getlocale: String? = null
    private var height = 0
    private var isLatLng = false
    private var latLon2UTM: LatLon2UTM? = null
    private var lat_lang: String? = null
    private var dbTask = DatabaseOperation(this)
    var formatedfinalalti = ""

    var finalalti: String? = null
    private val threeDecimalPlaces = Utils.getThreeDecimalPlaces()
    private var elevationHeight: String? = null
    private var mslHeight: String? = null
    private var sigmaZ = ""
    private var angle = ""
    private var scale = ""
    private var Tx = ""
    var Fixed_Easting = ""
    private var Ty = ""
    var Fixed_Northing = ""

    private var hAcc = ""
    private var HAE = ""
    private var vAcc = ""
    private var StatusData = ""

    fun normalparse(data: String) {
        try {
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {
                try {
                    gnggaenable = true
                    // Splitting on the tag leaves the text after it at index 1, starting with a
                    // comma. So after splitting on "," index 0 is empty and the NMEA fields start
                    // at 1: time 1, lat 2, lon 4, fix 6, sats 7, HDOP 8, altitude 9, geoid
                    // separation 11.
                    var spilitData: List<String> = data.split("\$GNGGA")
                    // If "$GNGGA" is absent the split returns one element, so the sentence is
                    // split again on "$GPGGA".
                    if (spilitData.size <= 1) {
                        spilitData = data.split("\$GPGGA")
                    }
                    val lati: String = spilitData[1].split(",")[2]
                    val longi: String = spilitData[1].split(",")[4]
                    altitude = spilitData[1].split(",")[9]
                    val satnum: String = spilitData[1].split(",")[7]
                    val acc: String = spilitData[1].split(",")[8]
                    val fix: String = spilitData[1].split(",")[6]
                    var accuracytime: String? = null
                    try {
                        // Field 13 is often missing from the sentence. It has its own catch so a
                        // short sentence still updates the display, with accuracytime left null.
                        accuracytime = spilitData[1].split(",")[13]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Scales the HDOP in field 8 by fix quality. For HDOP 0.8 this gives 1.6 for
                    // RTK fixed (4), 16 for float (5) and 200 for anything else.
                    accuracy = if (fix == "4") {
                        2 * acc.toDouble()
                    } else if (fix == "5") {
                        20 * acc.toDouble()
                    } else {
                        250 * acc.toDouble()
                    }
                    // Ellipsoid height is orthometric altitude plus geoid separation. Any empty
                    // numeric field throws here or below and skips the rest of this GGA update.
                    val geoidHeight: String = spilitData[1].split(",")[11]

                    val latLon2UTM = LatLon2UTM(this)

                    var vlll: String = latLon2UTM.latlngcnvrsn(lati, longi)
                    val latttllll = vlll.split("_")[0]
                    latitude = latttllll.toDouble()

                    val lonngggll = vlll.split("_")[1]
                    longitude = lonngggll.toDouble()

                    // The MSL lookup only runs when the user chose MSL elevation, and only if a
                    // table covers the converted position.
                    if (elevationHeight == "MSL Height") {
                        val tableMapid =
                            dbTask.getTableNameMapId(latttllll.toString(), lonngggll.toString())
                        val tableName: String =
                            dbTask.getTableName(tableMapid)
                        if (tableName.length > 0) {
                            val lat_lng: String =
                                Utils().calculateMsLheight(latitude, longitude)
                            mslHeight = dbTask.getMSLHeight(
                                lat_lng.split(",")[0],
                                lat_lng.split(",")[1],
                                tableName.split(",")[0]
                            )
                        }

                    }

                    var ellipsoid = ""
                    // The sigmaZ read here is the field. The GST block below declares its own
                    // local sigmaZ, so parsing GST does not change this value.
                    if (altitude.isNotEmpty() && geoidHeight.isNotEmpty() && sigmaZ.isNotEmpty() && sigmaZ != getString(
                            R.string._null
                        )
                    ) {
                        ellipsoid = (altitude.toDouble() + geoidHeight.toDouble() + sigmaZ.toDouble()).toString()

                    } else if (altitude.isNotEmpty() && geoidHeight.isNotEmpty()) {
                        ellipsoid = (altitude.toDouble() + geoidHeight.toDouble()).toString()

                    }

                    // This height never includes sigmaZ or MSL. It backs the lat/long display,
                    // while ellipsoid backs the N/E display.
                    val EllipHeight =
                        altitude.toDouble().plus(geoidHeight.toDouble()).toString()

                    if (elevationHeight == "MSL Height") {
                        if (mslHeight != null && mslHeight!!.isNotEmpty() && sigmaZ.isNotEmpty() && sigmaZ != getString(
                                R.string._null
                            )
                        ) {

                            // MSL height from the table is subtracted to turn ellipsoid height
                            // into elevation above mean sea level.
                            ellipsoid =
                                (ellipsoid.toDouble() - mslHeight!!.toDouble() + sigmaZ.toDouble()).toString()

                        } else if (mslHeight != null && mslHeight!!.isNotEmpty()) {

                            ellipsoid = (ellipsoid.toDouble() - mslHeight!!.toDouble()).toString()

                        }

                    }

                    // Runs before the UTM conversion and uses the latitude and longitude just set
                    // above.
                    currentlocation()



                    var get = latLon2UTM.degreeToUTM2(latitude, longitude)

                    // degreeToUTM2 returns easting, northing and the zone value, in that order.
                    getlocale = get[2].toString()
                    easting = get[0]
                    northing = get[1]

                    var Caleasting = 0.0
                    var Calnorthing = 0.0
                    // Calibration applies only when all six parameters are set and none equals the
                    // "null" string resource.
                    if (scale.isNotEmpty() && scale != getString(R.string._null) && angle.isNotEmpty() && angle != getString(
                            R.string._null
                        ) && Tx.isNotEmpty() && Tx != getString(R.string._null) && Ty.isNotEmpty() && Ty != getString(
                            R.string._null
                        ) && Fixed_Easting.isNotEmpty() && Fixed_Easting != getString(R.string._null) && Fixed_Northing.isNotEmpty() && Fixed_Northing != getString(
                            R.string._null
                        )
                    ) {
                        //recalculate easting and northing after applying calibration
                        Caleasting = Utils().eastingCalibrationFormula(
                            scale,
                            easting.toString(),
                            angle,
                            northing.toString(),
                            Tx,
                            Fixed_Easting,
                            Fixed_Northing
                        )
                        Calnorthing = Utils().northingCalibrationFormula(
                            scale,
                            easting.toString(),
                            angle,
                            northing.toString(),
                            Ty,
                            Fixed_Northing,
                            Fixed_Easting
                        )
                    }
                    // A zero result means calibration was not applied, so the raw UTM values are
                    // kept. A non-positive calibrated value is also discarded.
                    if (Caleasting > 0 && Calnorthing > 0) {
                        easting = Caleasting
                        northing = Calnorthing
                    }

                    finalalti = Utils().antennadatacalculation(ellipsoid, this, false)

                    var finalHeight = Utils().antennadatacalculation(EllipHeight, this, false)

                    if (finalalti!!.isEmpty() || finalalti.equals(
                        "0.0")
                    ) {

                        finalalti = ellipsoid

                    }

                    if (finalHeight.isEmpty() || finalHeight ==
                        "0.0"
                    ) {

                        finalHeight =
                            altitude.toDouble().plus(geoidHeight.toDouble()).toString()

                    }
                    formatedfinalalti = threeDecimalPlaces.format(finalalti!!.toDouble())
                    val height = Utils.getThreeDecimalPlaces()
                        .format(finalHeight.toDouble())
                    // These locals shadow the easting and northing fields and hold the
                    // three-decimal strings for display. The fields keep the numeric values.
                    val easting =
                        threeDecimalPlaces.format(easting)
                    val northing =
                        threeDecimalPlaces.format(northing)

                    // isLatLng chooses between geographic output, using degrees from latlngcnvrsn
                    // with ellipsoid height, and projected N/E output with the computed elevation.
                    if (isLatLng) {


                        binding!!.tvlat.setText("Lat :")
                        binding!!.tvLng.setText("Long :")
                        binding!!.tvelev.setText("E.Height :")



                        val lati = Utils.getSevenDecimalPlaces()
                            .format(latitude)
                        val longi = Utils.getSevenDecimalPlaces()
                            .format(longitude)
                        binding!!.tvNorth.setText(lati)
                        binding!!.tvEast.setText(longi)
                        binding!!.tvFill.setText(height)


                    } else {
                        binding!!.tvlat.setText("N :")
                        binding!!.tvLng.setText("E :")
                        binding!!.tvelev.setText("Elev :")
                        binding!!.tvNorth.setText(northing)
                        binding!!.tvEast.setText(easting)
                        binding!!.tvFill.setText(formatedfinalalti)

                    }


                    // latitu and longti keep the raw NMEA ddmm.mmmm strings, not the converted
                    // decimal degrees.
                    latitu = lati
                    longti = longi

                    // These branches map the GGA fix-quality digit to a label. Any value outside 0
                    // to 7 is shown as simulation mode.
                    if (fix.equals("0", true)) {
                        StatusData = getString(R.string.invalid)
                    } else if (fix.equals("1", true) || fix.equals("2", true)) {
                        StatusData = getString(R.string.standalone_mode)

                    } else if (fix.equals("3", true)) {
                        StatusData = getString(R.string.not_applicable)

                    } else if (fix.equals("4", true)) {

                        latitu = lati
                        longti = longi

                        StatusData = getString(R.string.rtk_fixed)

                    } else if (fix.equals("5", true)) {

                        StatusData = getString(R.string.rtk_float)

                    } else if (fix.equals("6", true)) {

                        StatusData = getString(R.string.estimated)
                    } else if (fix.equals("7", true)) {
                        StatusData = getString(R.string.manual_input_mode)
                    } else {
                        StatusData = getString(R.string.simulation_mode)
                    }
                    val CombinedData = "$StatusData\n$accuracytime"

                    binding!!.status.setText(CombinedData)

                    // The fields are joined with "_" and the string ends with a trailing "_".
                    // Readers that split this string rely on this field order.
                    lat_lang =
                        "$lati" + "_" + "$longi" + "_" + "$StatusData" + "_" + "$accuracy" + "_" + fix + "_" + "$altitude" + "_" + "$satnum" + "_" + "$accuracytime" + "_"

                    // Only GPGGA sentences update the satellite count here. With GNGGA the count
                    // comes from the PUBX branch.
                    if (data.contains("\$GPGGA")){
                        binding!!.tvSatellite.setText(satnum)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // One data chunk can carry several sentences, so the GGA, PUBX and GST checks are
            // independent of each other rather than exclusive.
            if (data.contains("\$PUBX")) {
                try {
                    var spilitData: List<String> = data.split("\$PUBX")

                    // Same offset as GGA: index 0 is the empty text before the first comma after
                    // "$PUBX".
                    hAcc = spilitData[1].split(",")[9]
                    HAE = spilitData[1].split(",")[7]
                    vAcc = spilitData[1].split(",")[10]
                    val numsvrs: String = spilitData[1].split(",")[18]
                    binding!!.tvSatellite.setText(numsvrs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This block has no inner try, so a short GST sentence is caught only by the outer
            // handler, which skips the rest of this call.
            if (data.contains("\$GNGST") || data.contains("\$GPGST")) {
                enablegst=true
                val spilitData: List<String> = if(data.contains("\$GNGST")) {
                    data.split("\$GNGST")
                } else {
                    data.split("\$GPGST")

                }

                val sigmaX: String = spilitData[1].split(",")[6]
                val sigmaY: String = spilitData[1].split(",")[7]
                // Field 8 is the last field, so it still carries the "*hh" checksum, which is
                // stripped before parsing below.
                val sigmaZ: String = spilitData[1].split(",")[8]

                if (sigmaX.length > 0) {
                    // Truncating after scaling gives whole millimetres. For example 0.0127 m
                    // becomes 12.7 and is shown as "12 mm".
                    var Xsigma = sigmaX.toDouble() * 1000  //converting m into mm
                    val sigma_x = Xsigma.toInt().toString() + " mm"
                    binding!!.tvsigmaX.setText(sigma_x)
                }
                if (sigmaY.length > 0) {
                    var Ysigma = sigmaY.toDouble() * 1000//converting m into mm
                    val sigma_y = Ysigma.toInt().toString() + " mm"
                    binding!!.tvsigmaY.setText(sigma_y)
                }

                if (sigmaZ.length > 0) {
                    var ZSigma = sigmaZ.split("*")[0].toDouble() * 1000 //converting m into mm
                    val sigma_z = ZSigma.toInt().toString() + " mm"
                    binding!!.tvsigmaZ.setText(sigma_z)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
