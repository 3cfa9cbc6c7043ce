package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.SensorEventListener
import android.os.Build
import android.os.Environment
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import kotlin.math.atan
import kotlin.math.ceil

class StakeLineActivity : AppCompatActivity(),
    PopupMenu.OnMenuItemClickListener, OnMapReadyCallback, SensorEventListener,
    ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {


    private var prjctid: Int = 0
    private var finalpoint: String = ""

    private var hdopValue: String = ""
    private var vdopValue: String = ""
    private var tdopValue: String = ""
    private var gdopValue: String = ""

    private val threeDecimalPlaces = DecimalFormat("0.000")
    var IMAGE_DIRECTORY_NAME: String = ""

    private var TAG: String = StakeLineActivity::class.java.simpleName

    private var antennaheight: String = ""

    lateinit var dir: File


    private var mMap: GoogleMap? = null
    private var marker: Marker? = null
    private var latLon2UTM: LatLon2UTM? = null
    private var points: java.util.ArrayList<LatLng>? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var getlocale: String = ""

    private var dbTask = DatabaseOperation(this)

    /*topo variables*/
    private var easting = 0.0
    private var northing = 0.0

    private var hAcc: String = ""
    private var vAcc: String = ""
    private var finalalti: String = ""
    private var StatusData: String = ""
    private var pdopValue: String = ""

    /**
     * Each call puts a 50x50 marker at the current latitude/longitude, titled with finalpoint
     * rather than the given name, and appends the position to points, which must already be
     * initialized.
     */
    fun topopoints(Stakepointname: String?, pointCode: String) {
        val height = 50
        val width = 50
        val bitmapdraw = ContextCompat.getDrawable(this, R.drawable.clc) as BitmapDrawable
        val b = bitmapdraw.bitmap

        val smallMarker = Bitmap.createScaledBitmap(b, width, height, false)

        val india = LatLng(latitude, longitude)

        marker = mMap!!.addMarker(
            MarkerOptions()
                .position(india)
                .title(finalpoint)
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
        )

        mMap!!.addPolyline(
            PolylineOptions()
                .add(india)
                .width(5f)
                .color(Color.BLACK)
                .geodesic(true)
        )
        marker!!.showInfoWindow()
        points!!.add(india)


        // pointCode is comma-separated: field 0 is the point code and field 2 is the task id.
        val pointcode = pointCode.split(",")[0]

        var tskid = ""

        // With fewer than three fields tskid stays empty, and the toInt() calls below then throw
        // NumberFormatException, so callers must always supply an integer third field.
        if (pointCode.split(",").size > 2) {
            tskid = pointCode.split(",")[2]
        }

        Log.d(TAG, "topopoints: " + Stakepointname)
        val result = dbTask.insertTopo(
            TAG,
            Stakepointname,
            pointcode,
            tskid.toInt(),
            easting,
            northing,
            finalalti,
            0.0,
            0.0,
            antennaheight,
            StatusData,
            getlocale,
            prjctid,
            "",
            latitude.toString(),
            longitude.toString(),
            "",
            "",
            "",
            pdopValue,
            hdopValue,
            vdopValue,
            tdopValue,
            gdopValue,
            "point"

        )
        // A false result from insertTopo is reported to the user as a duplicate point name.
        if (result) {

            dbTask.insertelementDetail(
                Stakepointname,
                pointCode.split(",")[0],
                "Topo Survey",
                "Local grid coordinate",
                northing.toString(),
                easting.toString(),
                finalalti,
                getlocale,
                prjctid.toString(),
                "point"
            )
            dbTask.getSurveyId(
                TAG,
                Stakepointname,
                pointcode,
                tskid.toInt(),
                easting,
                northing,
                finalalti,
                hAcc.toDouble(),
                vAcc.toDouble(),
                antennaheight,
                StatusData,
                getlocale
            )

            val data = "$Stakepointname,$easting,$northing,0,$finalalti"

            speakOut("point taken")
            Utils().setToast(getString(R.string.data_inserted), this)

        }
        else{
            Utils().setToast("PointName is already present, please enter some other point name",this)
        }

    }

    fun topoSurvey(Stakepointname: String?, Lat: String?, Lon: String?, pointCode: String) {

        // The converter returns latitude and longitude joined by an underscore, e.g. "28.6_77.2";
        // both halves must parse as Double.
        val vlll: String = latLon2UTM!!.latlngcnvrsn(Lat, Lon)

        val latttllll = vlll.split("_")[0]
        // These locals shadow the latitude/longitude fields, so the fields that topopoints uses
        // are left unchanged.
        var latitude = latttllll.toDouble()

        val lonngggll = vlll.split("_")[1]
        var longitude = lonngggll.toDouble()


        val get = latLon2UTM!!.degreeToUTM2(latitude, longitude)

        // Element 2 of the conversion result is kept as the locale string stored with later topo
        // records.
        getlocale = get[2].toString()

        val Easting: Double = get[0]


        val EastingValue: String = Utils.threeDecimalPlaces.format(Easting)

        val Northing: Double = get[1]


        val NorthingValue: String = Utils.threeDecimalPlaces.format(Northing)
        // Easting and northing are rounded to millimetres before plotting, so the plot matches the
        // three-decimal values shown elsewhere.
        pointplot(EastingValue.toDouble(), NorthingValue.toDouble(), Stakepointname.toString())

        pointplotOnBitmap()
    }


    // Slope angle of the line between the two points, in degrees (57.296 ≈ 180/π).
    fun findtwoPointsDistance(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        var degree = 0.0

        // When x2 == x1 the division yields ±Infinity and atan returns ±π/2, so a vertical line
        // gives about ±90.01 degrees rather than an exception.
        degree = (y2 - y1) / (x2 - x1)
        Log.d("degree-", degree.toString())
        degree = atan(degree)
        Log.d("degree--", degree.toString())
        // The angle is rounded to three decimals while still in radians, so the result can be off
        // by up to about 0.03 degrees; for example π/2 becomes 1.571 and then 90.012.
        degree = threeDecimalPlaces.format(degree).toDouble()
        degree = degree * 57.296
        Log.d("degree---", degree.toString())

        return degree
    }

    fun calculateDegree(x1: Double, y1: Double, x2: Double, y2: Double) : Double{
        System.err.println("var fix - " + x1 + " - " + y1 + " - " + x2 +" - " + y2)
        var calculated_angle = 0.0
        try {
            var y = (y2 - y1);
            var x = (x2 - x1);
            calculated_angle = Math.toDegrees(Math.atan2(y, x))
            Log.d("TAG", "getAngleIn360: "+calculated_angle)
            if (calculated_angle < 0)
                // A negative angle is lifted into [0, 360). For (0,0) to (0,-1), atan2 gives -90,
                // which becomes 270. The result is counterclockwise from +x toward the second
                // point.
                calculated_angle += ceil(-calculated_angle / 360) * 360;
        } catch (ex: Exception) {
            println("Model.WebServiceModel.getAngleIn360()- $ex");
        }
        return calculated_angle;

    }

    // Direction from the second point back to the first, normalized to [0, 360) degrees.
    fun getAngleIn360(x1 : Double,  y1 : Double,  x2 : Double,   y2 : Double): Double {
        System.err.println("var fix - " + x1 + " - " + y1 + " - " + x2 +" - " + y2)
        var calculated_angle = 0.0
        try {
            var y = (y2 - y1);
            var x = (x2 - x1);
            // Subtracting 90 and later adding 270 nets +180 modulo 360. For (0,0) to (1,0): 0 - 90
            // = -90, which becomes 270, then 540, then 180.
            calculated_angle = Math.toDegrees(Math.atan2(y, x)) - 90
            Log.d("TAG", "getAngleIn360: "+calculated_angle)
            if (calculated_angle < 0)
                calculated_angle += ceil(-calculated_angle / 360) * 360;
            calculated_angle = calculated_angle+270
            // After normalization the value lies in [270, 630), so a single subtraction is enough
            // to land in [0, 360).
            if (calculated_angle >= 360)
                calculated_angle -= 360
            Log.d(TAG, "calculated_angle : "+calculated_angle)
        } catch (ex: Exception) {
            println("Model.WebServiceModel.getAngleIn360()- $ex");
        }
        return calculated_angle;
    }

    /*Save Data*/

    val saveList = ArrayList<String>()

    @Throws(IOException::class)
    fun pointsSavedFile() {

        val data: StringBuilder = StringBuilder()
        data.append("Easting1,Northing1,Easting2,Northing2,degree,Sensor1 RdAngX,Sensor1 RdAngY,Sensor1 RdAngZ")
        // Each saveList entry must have at least eight comma-separated fields, in header order; a
        // shorter entry throws IndexOutOfBoundsException.
        for (i in 0 until saveList.size) {
            val datas = saveList[i]
            val cols = datas.split(",".toRegex())
            val east1 = cols[0]
            val north1 = cols[1]
            val east2 = cols[2]
            val north2 = cols[3]
            val deg = cols[4]
            val angX = cols[5]
            val angY = cols[6]
            val angZ = cols[7]
            data.append("\n${east1},${north1},${east2},${north2},${deg},${angX},${angY},${angZ}")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            dir =
                File(
                    this.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                    IMAGE_DIRECTORY_NAME
                )
        } else {
            dir =
                File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY_NAME)
        }
        try {
            // mkdir returns false when the directory already exists, as well as on failure, so a
            // false result is only logged and the write is still attempted.
            if (dir.mkdir()) {
                println("Directory created")
            } else {
                println("Directory is not created")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val path: String = dir.getPath()

        val tstamp = System.currentTimeMillis();
        // The millisecond timestamp keeps successive exports from overwriting each other unless
        // two run in the same millisecond.
        val filename = "survey_$tstamp"+".csv";

        // If write throws, close is skipped and the exception propagates to the caller, as
        // declared by @Throws.
        val out = FileOutputStream("$path/$filename")
        out.write(data.toString().toByteArray())
        out.close()
    }
}
