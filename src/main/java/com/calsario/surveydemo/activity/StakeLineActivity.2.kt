package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.PointsGraphSeries
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * The activity itself is the callback for the map, sensors, the service connection, serial events,
 * polyline clicks, text-to-speech start-up and log item clicks, so each of these reaches this one
 * instance.
 */
class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener, ServiceConnection, SerialListener,GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner {

    var count = 0
    var curpktNo = 0
    var PYmin = 0.0
    var PYmax = 0.0
    var PXmin = 0.0
    var PXmax = 0.0
    var isFirstTime = false
    var elevation = 0.0
    var northingg = 0.0
    var eastingg = 0.0
    var latiii = 0.0
    var longii = 0.0
    /**
     * Declared lateinit, so reading it before the first assignment throws
     * UninitializedPropertyAccessException. Use marker when no value may exist yet.
     */
    lateinit var pointMarker: Marker
    var points: ArrayList<LatLng>? = null
    var degree1 = 0f
    var iscircledraw = false
    var lat_lang: String? = null
    var marker: Marker? = null
    var graphcall : Boolean = false
    var enablegst = false
    var speakCount = 0
    var xySeries: PointsGraphSeries<DataPoint>? = null
    var xy2Series: PointsGraphSeries<DataPoint>? = null
    var xy3Series: PointsGraphSeries<DataPoint>? = null
    var xy4Series: PointsGraphSeries<DataPoint>? = null
    var diffRefereX = 0.0
    var diffRefereY = 0.0
    var isFirstReference2 = true
    var referValueX2: ArrayList<Double> = ArrayList()
    var referValueY2: ArrayList<Double> = ArrayList()
    var pointNameCount = 1
    var etpointCode = ""
    var newCodetitle = ""
    var avgduration = 5
    var dgps_id = 0
    var pointname = ""
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    var timerHandler = Handler(Looper.getMainLooper())
    var referValueXdis: ArrayList<Double> = ArrayList()
    var referValueYdis: ArrayList<Double> = ArrayList()
    var referValueXpoint2: ArrayList<Double> = ArrayList()
    var referValueYpoint2: ArrayList<Double> = ArrayList()
    var xpixel: ArrayList<Int> = ArrayList()
    var ypixel: ArrayList<Int> = ArrayList()
    /**
     * The no-argument Handler takes the Looper of the thread that builds the activity. In practice
     * that is the main thread, the same as timerHandler.
     */
    var timerHandler1: Handler = Handler()
    /**
     * Created with the activity, so a native player exists from construction until it is released.
     */
    var mediaPlayer = MediaPlayer()

    var finalpoint: String? = ""
    /**
     * This is the same java.util.ArrayList as the imported ArrayList, written out in full.
     */
    var polylines = java.util.ArrayList<Polyline>()
    var polylines2 = java.util.ArrayList<Polyline>()
    var stakePoint = ""

    var pdopValue = ""
    /**
     * A one-element array, so holders of this reference can change point[0] in place without
     * reassigning the property.
     */
    var point = intArrayOf(1)
    var vdopValue = ""
    var hdopValue = ""
    var tdopValue = ""
    var gdopValue = ""
    var dis_command = ""
    var newCommandList: ArrayList<String> = ArrayList()
    var delaylist: ArrayList<String> = ArrayList()
    var newCommandFormatList: ArrayList<String> = ArrayList()
    var istriangle = true
    var formatedfinalalti = ""
    var northAxis = ""
    var eastAxis = ""
    var distanceAxis = ""
    var fillAxis = ""
    var userEasting = ".03"
    var userElevation = ".5"
    var isAxis = true
    var disFormatCommands: ArrayList<String>
    var isAlertFirst = false

    var model: String
    val threeDecimalPlaces: DecimalFormat
    var elevationHeight: String
    var filePath: String
    var mslHeight: String
    var sigmaZ: String
    var projectName: String
    var angle: String
    var scale: String
    var Tx: String
    var Fixed_Easting: String
    var Ty: String
    var Fixed_Northing: String


}
