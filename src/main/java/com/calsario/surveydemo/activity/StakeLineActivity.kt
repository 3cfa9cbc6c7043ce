package com.calsario.surveydemo.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.adapter.CodePointsAdapter
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.calsario.surveydemo.model.CodePointsModel
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.SurveyTypeModel
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.utility.BluetoothLeService
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.PointsGraphSeries
import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Screen for staking out along a line. It acts as the map, sensor, Bluetooth service, serial,
 * polyline-click, text-to-speech and data-log callback target, so all of these callbacks share the
 * fields below.
 */
class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener,
    ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner {
    private var isZommed = false
    private var isScrolled = false
    private var isScaletoFit = false
    private var isElevationStake = false
    private var isNorthingStake = false
    private var isEastingStake = false
    private var isFirstTime = false
    private var isClicked = false
    lateinit var adapter: CodePointsAdapter
    var totalnoofpkts = 0
    private var speakCount = 0
    var payloadfinal: String? = null
    var pktno = 0
    var gnggaenable = false
    lateinit var textpaint: Paint
    lateinit var paint: Paint
    private var graphcall = false
    var binding: ActivityStakesMapsBinding? = null
    private var enablegst = false
    var latitude = 0.0
    var longitude = 0.0
    var accuracy = 0.0
    private var latiii = 0.0
    private var longii = 0.0
    private var factorX = 0.0
    private var factorY = 0.0
    private var factorXY = 0.0
    var latLon2UTM: LatLon2UTM? = null
    private var lat_lang: String? = null
    var easting = 0.0
    var northing = 0.0
    private var northingg = 0.0
    private var eastingg = 0.0
    var mDeviceAddress: String? = null
    var service = false
    var deviceinfo = false
    private var getlocale: String? = null
    var baseinfpstring: String? = null
    private var mPlayer: MediaPlayer? = null
    private var elevation = 0.0
    private var deltaX = 0f
    private var deltaY = 0f

    var dialog: ProgressDialog? = null

    lateinit var dir: File

    lateinit var canvas: Canvas

    var bmp: Bitmap? = null
    private var operation: Bitmap? = null

    lateinit var canvasLine: Canvas

    private var marker: Marker? = null
    var sharedPreferences: SharedPreferences? = null
    var preferenceStore: PreferenceStore? = null
    private var mSensorManager: SensorManager? = null
    private var height = 0
    private var currentDegree = 0f
    private var degree1 = 0f
    private var width = 0
    private var bearTo = 0.0f
    lateinit var pointMarker: Marker
    private var mapFragment: SupportMapFragment? = null
    private var mMap: GoogleMap? = null
    private var points: ArrayList<LatLng>? = null
    var device_id = 0
    var prjctid = 0
    var curpktNo = 0
    private var minX = 0.0
    private var maxX = 0.0
    private var minY = 0.0
    private var maxY = 0.0
    private var meanX = 0.0
    private var meanY = 0.0
    private var PXmin = 0.0
    private var PYmin = 0.0
    private var PXmax = 0.0
    private var PYmax = 0.0
    private var prevSpanX = 0f
    private var prevSpanY = 0f
    private var curSpanX = 0f
    private var curSpanY = 0f
    var referenceX = 0.0
    var referenceY = 0.0
    private var diffRefereX = 0.0
    private var diffRefereY = 0.0
    private var dgps_id = 0
    var istoggleOn = false
    private var iscircledraw = false
    var pointcount = 0
    var isLatLng = false
    private var Xs = 0.0
    private var Ys = 0.0
    var xySeries: PointsGraphSeries<DataPoint>? = null
    var xy2Series: PointsGraphSeries<DataPoint>? = null
    var xy3Series: PointsGraphSeries<DataPoint>? = null
    var xy4Series: PointsGraphSeries<DataPoint>? = null
    lateinit var canvasDist: Canvas
    lateinit var paintDist: Paint
    lateinit var lineDist: Paint
    lateinit var circleDist: Paint
    var mBluetoothLeService: BluetoothLeService? = null
    private var animatorSet: AnimatorSet? = null
    private var lftToRgt: ObjectAnimator? = null
    private var rgtToLft: ObjectAnimator? = null
    var popUpDialog = true
    var listDataHeader: ArrayList<String?>? = null
    var listDataChild: HashMap<String?, ArrayList<SurveyTypeModel>?>? = null
    lateinit var listAdapter: DataLogAdapter
    var count = 0
    var codePointList: ArrayList<CodePointsModel> = ArrayList()
    var datalist: ArrayList<String> = ArrayList()
    var altitude: String = ""
    var latitu: String = ""
    var longti: String = ""
    var isGoogleMap: Boolean = true
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    var codeList: ArrayList<String?> = ArrayList()
    private val viewList = ArrayList<LinearLayout>()
    var leftmargins: Int = 30
    var pointCode: String = ""
    var itemTypeList: ArrayList<ItemType> = ArrayList()
    /**
     * Together with referValueX and referValueY, these marks decide whether a reference value is
     * the first one collected.
     */
    var isFirstReference: Boolean = true
    var referValueX: ArrayList<Double> = ArrayList()
    var referValueY: ArrayList<Double> = ArrayList()
    var isFirstReference2: Boolean = true
    private var referValueX2: ArrayList<Double> = ArrayList()
    private var referValueY2: ArrayList<Double> = ArrayList()
    private var pointNameCount = 1
    private var etpointCode = ""
    private var newCodetitle = ""
    private var pointname = ""
    /**
     * The starting value for avgduration.
     */
    private var avgduration = 5
    /**
     * Bound to the main looper explicitly, so runnables posted here may touch views.
     */
    private var timerHandler: Handler = Handler(Looper.getMainLooper())
    private var isFirstReferencedis: Boolean = true
    private var referValueXdis = ArrayList<Double>()
    private var referValueYdis = ArrayList<Double>()
    private var isFirstReferencepoint2: Boolean = true
    private var referValueXpoint2 = ArrayList<Double>()
    private var referValueYpoint2 = ArrayList<Double>()
    private var xpixel = ArrayList<Int>()
    private var ypixel = ArrayList<Int>()
    /**
     * A Handler made with no Looper attaches to the looper of the thread that builds this field,
     * which is the main thread during activity construction. timerHandler states the main looper
     * explicitly instead.
     */
    var timerHandler1: Handler = Handler()
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    private var finalpoint: String = ""
    private var polylines = ArrayList<Polyline>()
    private var polylines2 = ArrayList<Polyline>()
    private var stakePoint = ""
    private var point = intArrayOf(1)
    private var pdopValue = ""
    private var hdopValue = ""
    private var vdopValue = ""
    private var tdopValue = ""
    private var gdopValue = ""
    private var dis_command: String = ""
    private var newCommandList = ArrayList<String>()
    private var delaylist = ArrayList<String>()
    private var newCommandFormatList = ArrayList<String>()
    private var istriangle: Boolean = true
    private var formatedfinalalti = ""
    private var northAxis = ""
    private var eastAxis = ""
    private var distanceAxis = ""
    private var fillAxis = ""
    private var userEasting = ".03"
    private var userElevation = ".5"
    private var isAxis = true
    /**
     * CRLF is appended after each line, so anything joined with it uses Windows-style line breaks.
     */
    private val newline = "\r\n"
    private var disFormatCommands = ArrayList<String>()
    private var isAlertFirst: Boolean = true

    var model: String = ""
    /**
     * Always prints three decimals with the default HALF_EVEN rounding. For example, 12.34567
     * becomes "12.346" and 2.5 becomes "2.500".
     */
    private val threeDecimalPlaces = DecimalFormat("0.000")
    private var elevationHeight = ""
    var filePath = ""
    private var mslHeight = ""
    private var sigmaZ = ""
    private var projectName = ""
    private var angle = ""
    private var scale = ""

    private var Tx = ""
    private var Fixed_Easting = ""

    private var Ty = ""
    private var Fixed_Northing = ""
    private var isLeftRight = true

    private var rdAngX = ""
    private var rdAngY = ""
    private var rdAngZ = ""

    private val speakhandler: Handler = Handler()
    private var TAG = "Topo Survey"
    private var surveydatalist = ArrayList<String>()
    private var topolist = ArrayList<String>()
    private var autolist = ArrayList<String>()
    private val pointName = ArrayList<String>()
    private var currentPosition = "CurrentPosition"
    private var selectedPoints = ""
    private var distnce = ""
    /**
     * Each flag starts true and is tracked separately from the other two.
     */
    private var isfiverescaling = true
    private var isonerescaling = true
    private var ishalfrescaling = true
    private val plotvalueX = ArrayList<Double>()
    private val plotvalueY = ArrayList<Double>()

    /**
     * Fixed start and end coordinates given in the same units as easting and northing, and kept
     * until they are overwritten.
     */
    private var x1 = 732751.526
    private var y1 = 3168148.94
    private var x2 = 732751.495
    private var y2 = 3168148.866

    private var itemList = ArrayList<ElementsModel>()
    private var surveyTypeList: ArrayList<SurveyTypeModel> = ArrayList()
    private val controlList: ArrayList<SurveyTypeModel> = ArrayList()
    private val inputList: ArrayList<SurveyTypeModel> = ArrayList()
    private val stakeList: ArrayList<SurveyTypeModel> = ArrayList()
    private val baseList: ArrayList<SurveyTypeModel> = ArrayList()
    private val topoList: ArrayList<SurveyTypeModel> = ArrayList()
    private val autoList: ArrayList<SurveyTypeModel> = ArrayList()
    private val cogoList: ArrayList<SurveyTypeModel> = ArrayList()
    private var linedata = ""

    // Converts the latest position every 900 ms while one is known.
    private var timerRunnable1: Runnable = object : Runnable {
        override fun run() {
            // Both strings start as "", so nothing is converted until a latitude and a longitude
            // have both arrived. If only one has arrived, this tick is skipped and the next one
            // tries again.
            if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                convertPoints(latitu, longti)
            }
            // The runnable posts itself again every 900 ms whether or not a position was
            // converted. It stops only when its callbacks are removed from timerHandler1, so one
            // extra post would give two loops running side by side.
            val RepeatTime = 900
            timerHandler1.postDelayed(this, RepeatTime.toLong())
        }
    }
    private var hAcc = "0.0"
    private var HAE = "0.0"
    private var vAcc = "0.0"
    private var finalalti = ""
    private var antennaheight = ""
    private var StatusData = ""
    private val saveList: ArrayList<String> = ArrayList()
    var IMAGE_DIRECTORY_NAME: String = "/CSVEEEXport"

    private val COLOR_BLACK_ARGB = -0xc771c4
    private val POLYLINE_STROKE_WIDTH_PX = 10
    private val PATTERN_GAP_LENGTH_PX = 20
    private val DOT: PatternItem = Dot()
    /**
     * Gap length in pixels taken from PATTERN_GAP_LENGTH_PX. Changing that constant changes the
     * spacing of every dotted polyline.
     */
    private val GAP: PatternItem = Gap(PATTERN_GAP_LENGTH_PX.toFloat())

    // Create a stroke pattern of a gap followed by a dot.
    private val PATTERN_POLYLINE_DOTTED = listOf(GAP, DOT)
    /**
     * Starts at -1, which lies outside every valid list index.
     */
    private var pointIndex = -1

    private var configTTs: TextToSpeech? = null


    /**
     * These deltas live in the companion, so one copy is shared by every instance. Values survive
     * activity recreation for as long as the process lives.
     */
    companion object {
        var distanceDeltaX = 0F
        var distanceDeltaY = 0F
    }

    override fun onPolylineClick(polyline: Polyline) {
        polyline.points.forEach { gisDistanceFromGoogle ->

        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The cast throws ClassCastException if the bound service hands back any binder other than
        // BluetoothLeService.LocalBinder. That means this connection must only be used to bind
        // that service.
        val binder: BluetoothLeService.LocalBinder = service as BluetoothLeService.LocalBinder
        mBluetoothLeService = binder.getService()

    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onItemClickCodePoint(codePoint: String?, position: Int) {
        // Kotlin's equals on a nullable String returns false for null rather than throwing. A null
        // code therefore reaches the save path, where toString() turns it into the text "null".
        if (codePoint.equals("SHOT_TRANSIT")) {

        } else {
            // In Cogo mode a point is saved only when a "Flag" entry exists and equals 0. When the
            // key is absent, or holds any other value, the click stores nothing.
            if (stringFlag == "Cogo") {
                var Flags: Int = 1
                if (sharedPreferences!!.contains("Flag") == true) {
                    Flags = sharedPreferences!!.getInt("Flag", 1)
                    println("Flags::::$Flags")
                    if (Flags == 0) {
                        savePointDetailsBasedOnPointsBoundary(Flags, codePoint.toString())
                    }
                }

            } else {
                // Outside Cogo mode the point is always saved. Flag stays 1 unless the preferences
                // hold a "Flag" entry, in which case the stored value is passed on.
                var Flags: Int = 1
                if (sharedPreferences!!.contains("Flag") == true) {
                    Flags = sharedPreferences!!.getInt("Flag", 1)
                    println("Flags:::<3434343>>>$Flags")
                }

                savePointDetailsBasedOnPointsBoundary(Flags, codePoint.toString())
            }


        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set only after the engine reports SUCCESS. Setting it before onInit
            // could act on an engine that is not ready.
            configTTs?.language = Locale.ENGLISH

        } else {
            // On failure the user gets a short notice, and configTTs keeps its default language,
            // which was never set.
            Toast.makeText(this, "Feature not supported in your device", Toast.LENGTH_SHORT).show()
        }
    }
}
