/*
 * Guides the user onto a line between two surveyed points, using positions that a GNSS receiver
 * streams over the shared serial service. Bytes arrive through onSerialRead, receive and
 * displayData, which send NMEA sentences, multi-packet "@@@@" batches and hex DOP or base packets
 * to parsers that update the position strings, calibrated UTM easting/northing and heights held in
 * fields. Every 900 ms timerRunnable1 converts the latest position, drops a perpendicular onto the
 * line in lineequation, refreshes the offset and cut/fill readouts and redraws a screen-sized
 * bitmap. Coordinates, names and pixel positions live in parallel lists that each plotting step
 * must keep index-aligned, and canvasdraw must run before any drawing.
 */
package com.calsario.surveydemo.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.VISIBLE
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.TextUtil
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.CodePointsAdapter
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.calsario.surveydemo.model.CodePointsModel
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.LineDetailModel
import com.calsario.surveydemo.model.SurveyTypeModel
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.newfile.AnteenaHeight2
import com.calsario.surveydemo.utility.BluetoothLeService
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.jjoe64.graphview.GridLabelRenderer
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.PointsGraphSeries
import com.jjoe64.graphview.series.Series
import com.ortiz.touchview.OnTouchImageViewListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener,
    ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner {
    /**
     * pointplot recomputes factorXY from the spread of the points only while this is false;
     * onScaleEnd and the fit button set it back to false.
     */
    private var isZommed = false
    private var isScrolled = false
    private var isScaletoFit = false
    /**
     * Set by pointplotStake when the cut/fill difference is within userElevation; the easting and
     * northing flags below follow the same rule against userEasting.
     */
    private var isElevationStake = false
    private var isNorthingStake = false
    private var isEastingStake = false
    private var isFirstTime = false
    private var isClicked = false
    lateinit var adapter: CodePointsAdapter
    /**
     * Header fields 3 and 1 of the latest "@@@@" packet; displayData hands the collected batch to
     * dataparse once pktno reaches totalnoofpkts.
     */
    var totalnoofpkts = 0
    private var speakCount = 0
    /**
     * Payload text joined across the packets of one batch; dataparse appends to it and sets it
     * back to null after the last packet is parsed.
     */
    var payloadfinal: String? = null
    var pktno = 0
    /**
     * Becomes true once normalparse has parsed a GGA sentence; from then on displayData stops
     * reading the satellite count from PUBX in its own block.
     */
    var gnggaenable = false
    lateinit var textpaint: Paint
    lateinit var paint: Paint
    private var graphcall = false
    var binding: ActivityStakesMapsBinding? = null
    /**
     * Becomes true when normalparse sees a GST sentence, after which displayData skips its own GST
     * block and only normalparse updates the sigma readouts.
     */
    private var enablegst = false
    /**
     * Decimal degrees from the last GGA sentence, converted by latlngcnvrsn; accuracy is the GGA
     * field 8 value multiplied by 2, 20 or 250 depending on the fix quality.
     */
    var latitude = 0.0
    var longitude = 0.0
    var accuracy = 0.0
    /**
     * Target position read by currentlocation and bearing; currentlocation takes its first branch
     * only when both are greater than zero.
     */
    private var latiii = 0.0
    private var longii = 0.0
    private var factorX = 0.0
    private var factorY = 0.0
    /**
     * factorXY is the pixels-per-map-unit scale used by getPixelPoint: pointplot sets it to the
     * bitmap width over the larger span, pinch moves scale it and drags divide by it.
     */
    private var factorXY = 0.0
    var latLon2UTM: LatLon2UTM? = null
    /**
     * Underscore-joined summary of the last GGA fix (lat, lon, status, accuracy, fix, altitude,
     * satellites, age), built in normalparse.
     */
    private var lat_lang: String? = null
    /**
     * Current UTM position from the last GGA, replaced by the calibrated values whenever the
     * project calibration gives positive results.
     */
    var easting = 0.0
    var northing = 0.0
    /**
     * UTM of latiii/longii, computed in currentlocation for its distance readout and graph.
     */
    private var northingg = 0.0
    private var eastingg = 0.0
    var mDeviceAddress: String? = null
    var service = false
    var deviceinfo = false
    /**
     * Third element of the degreeToUTM2 result; it is stored with each saved point.
     */
    private var getlocale: String = ""
    /**
     * Comma- and slash-separated result built by BasePositionParsing.
     */
    var baseinfpstring: String? = null
    private var mPlayer: MediaPlayer? = null
    private var elevation = 0.0
    /**
     * Pan offset in map units summed over onDrag calls; getPixelPoint adds it to every coordinate
     * before mapping, so the whole plot shifts together.
     */
    private var deltaX = 0f
    private var deltaY = 0f

    var dialog: ProgressDialog? = null

    lateinit var dir: File

    lateinit var canvas: Canvas

    /**
     * Screen-sized drawing surface created in onCreate; canvasdraw wraps it in canvases and
     * pointplotOnBitmap clears and redraws it on each update.
     */
    var bmp: Bitmap? = null
    /**
     * Fresh bitmap built on every pointplotStake call for its arrows and lines.
     */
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
    /**
     * Track of map positions; it is created in onMapReady, so before that the safe call in
     * topopoints skips the add.
     */
    private var points: ArrayList<LatLng>? = null
    var device_id = 0
    var prjctid = 0
    var curpktNo = 0
    /**
     * Bounds and midpoint of all plotted coordinates; getPixelPoint centres the plot on
     * meanX/meanY.
     */
    private var minX = 0.0
    private var maxX = 0.0
    private var minY = 0.0
    private var maxY = 0.0
    private var meanX = 0.0
    private var meanY = 0.0
    /**
     * Padded bounds: the min/max of the plotted points widened by a quarter of the span on each
     * side.
     */
    private var PXmin = 0.0
    private var PYmin = 0.0
    private var PXmax = 0.0
    private var PYmax = 0.0
    /**
     * Pinch spans written by onSpan and read by onMove to rescale factorXY.
     */
    private var prevSpanX = 0f
    private var prevSpanY = 0f
    private var curSpanX = 0f
    private var curSpanY = 0f
    /**
     * First point ever plotted, captured through isFirstReference; lineequation overwrites it with
     * the foot of the perpendicular before each pointplotStake call.
     */
    var referenceX = 0.0
    var referenceY = 0.0
    /**
     * Spans of the current point set in map units.
     */
    private var diffRefereX = 0.0
    private var diffRefereY = 0.0
    private var dgps_id = 0
    /**
     * Whether the add-point dialog is in averaging mode; it persists between dialogs so the next
     * one opens in the same mode.
     */
    var istoggleOn = false
    /**
     * Makes currentlocation add its map circle only the first time the target is within 1 m.
     */
    private var iscircledraw = false
    /**
     * Number of points named in the current pair; a tap on llPoint after two points resets it to 0
     * and clears the pair.
     */
    var pointcount = 0
    var isLatLng = false
    /**
     * 1.5 times the spans; pointplotStake divides the bitmap size by them to get its pixel scale.
     */
    private var Xs = 0.0
    private var Ys = 0.0
    /**
     * Single-point scatter series filled by graphcall; created in onCreate.
     */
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
    var listDataHeader: ArrayList<String>? = null
    var listDataChild: HashMap<String, ArrayList<SurveyTypeModel>>? = null
    lateinit var listAdapter: DataLogAdapter
    /**
     * Index of the DOP shown in the readout; the click handler pre-increments it and, after VDOP,
     * sets it to -1 so the next tap lands on 0.
     */
    var count = 0
    var codePointList: ArrayList<CodePointsModel> = ArrayList()
    var datalist: ArrayList<String> = ArrayList()
    /**
     * Raw GGA strings; latitu and longti are what timerRunnable1 converts, so the line view only
     * updates after a GGA has been parsed.
     */
    var altitude: String = ""
    var latitu: String = ""
    var longti: String = ""
    /**
     * Selects the storing path in addPointName: topopoints in map mode, topoSurvey (which also
     * plots the point) in image mode.
     */
    var isGoogleMap: Boolean = true
    /**
     * Built with this activity during field initialisation; onCreate opens it and onDestroy closes
     * it.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    var codeList: ArrayList<String?> = ArrayList()
    private val viewList = ArrayList<LinearLayout>()
    var leftmargins: Int = 30
    var pointCode: String = ""
    var itemTypeList: ArrayList<ItemType> = ArrayList()
    /**
     * True until the first point is plotted, when pointplot or pointplotStake copy that point into
     * referenceX/referenceY.
     */
    var isFirstReference: Boolean = true
    /**
     * Map coordinates of plotted points. They stay index-aligned with pointName,
     * plotvalueX/plotvalueY and, after mapping, xpixel/ypixel, so every change must touch all of
     * them together.
     */
    var referValueX: ArrayList<Double> = ArrayList()
    var referValueY: ArrayList<Double> = ArrayList()
    /**
     * Zoom set used by pointplotStake while the distance is under 0.5; it is seeded once with the
     * reference and then grows by one position per call.
     */
    var isFirstReference2: Boolean = true
    private var referValueX2: ArrayList<Double> = ArrayList()
    private var referValueY2: ArrayList<Double> = ArrayList()
    private var pointNameCount = 1
    private var etpointCode = ""
    private var newCodetitle = ""
    private var pointname = ""
    /**
     * Number of averaging points; replaced by the dialog entry when averaging is on.
     */
    private var avgduration = 5
    private var timerHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Zoom set for distances above 0.5 up to 1 in pointplotStake, seeded once with the reference.
     */
    private var isFirstReferencedis: Boolean = true
    private var referValueXdis = ArrayList<Double>()
    private var referValueYdis = ArrayList<Double>()
    /**
     * Zoom set for distances above 1 and below 5 in pointplotStake, seeded once with the
     * reference.
     */
    private var isFirstReferencepoint2: Boolean = true
    private var referValueXpoint2 = ArrayList<Double>()
    private var referValueYpoint2 = ArrayList<Double>()
    /**
     * Pixel positions produced by getPixelPoint or pointplotStake, one per plotted point in the
     * same order as the coordinate lists.
     */
    private var xpixel = ArrayList<Int>()
    private var ypixel = ArrayList<Int>()
    /**
     * Created on the main thread together with the activity, so timerRunnable1 runs on the UI
     * thread.
     */
    var timerHandler1: Handler = Handler()
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    private var finalpoint: String = ""
    /**
     * Polylines added by polylinedraw and drawPolyline; each list is emptied, and its lines
     * removed, once it reaches two entries.
     */
    private var polylines = ArrayList<Polyline>()
    private var polylines2 = ArrayList<Polyline>()
    private var stakePoint = ""
    private var point = intArrayOf(1)
    /**
     * DOP values formatted to three decimals, filled by whichever DOP packet type arrives and
     * stored with each point.
     */
    private var pdopValue = ""
    private var hdopValue = ""
    private var vdopValue = ""
    private var tdopValue = ""
    private var gdopValue = ""
    /**
     * Disable-DOP command text looked up by getcommandid and sent first from onDestroy.
     */
    private var dis_command: String = ""
    /**
     * Parallel lists of commands and their formats filled by getcommandid; a format of "hex" means
     * the command text is hex digits that are turned into bytes before sending.
     */
    private var newCommandList = ArrayList<String>()
    private var delaylist = ArrayList<String>()
    private var newCommandFormatList = ArrayList<String?>()
    private var istriangle: Boolean = true
    /**
     * Height after corrections formatted to three decimals, shown in the fill readout.
     */
    private var formatedfinalalti = ""
    /**
     * Last axis texts, kept so the axis and degree toggles can restore them.
     */
    private var northAxis = ""
    private var eastAxis = ""
    private var distanceAxis = ""
    private var fillAxis = ""
    /**
     * Tolerances in metres kept as the user typed them; comparisons multiply by 1000 to get
     * millimetres, so ".03" allows 30 mm and ".5" allows 500 mm.
     */
    private var userEasting = ".03"
    private var userElevation = ".5"
    /**
     * True while the axis view is selected; pointplotStake then also writes its texts to the axis
     * labels.
     */
    private var isAxis = true
    /**
     * Appended to every command sent to the receiver.
     */
    private val newline = "\r\n"
    /**
     * Formats for the disable-DOP command, read by onDestroy.
     */
    private var disFormatCommands = ArrayList<String>()
    /**
     * Lets the "SIM not inserted" message show only once per activity.
     */
    private var isAlertFirst: Boolean = true

    var model: String = ""
    private val threeDecimalPlaces = DecimalFormat("0.000")
    /**
     * Project height setting; "MSL Height" makes normalparse look up an MSL value and subtract it.
     */
    private var elevationHeight = ""
    var filePath = ""
    /**
     * Last MSL value looked up in normalparse.
     */
    private var mslHeight = ""
    /**
     * Project value from databaseOperations that normalparse adds to the ellipsoid height; the GST
     * parsers use local variables of the same name.
     */
    private var sigmaZ = ""
    private var projectName = ""
    /**
     * Calibration parameters read by databaseOperations; normalparse applies them only when all
     * six are set.
     */
    private var angle = ""
    private var scale = ""

    private var Tx = ""
    private var Fixed_Easting = ""

    private var Ty = ""
    private var Fixed_Northing = ""
    private var isLeftRight = true

    /**
     * Fields 11 to 13 of the last ",06" packet, saved with each direction-arrow row.
     */
    private var rdAngX = ""
    private var rdAngY = ""
    private var rdAngZ = ""

    private val speakhandler: Handler = Handler()
    /**
     * Used both as the log tag and as the survey type name under which points are read and stored.
     */
    private var TAG = "Topo Survey"
    private var surveydatalist = ArrayList<String>()
    private var topolist = ArrayList<String>()
    private var autolist = ArrayList<String>()
    private val pointName = ArrayList<String>()
    /**
     * Name that marks the live position in pointName, so pointplot replaces that entry instead of
     * adding a new one.
     */
    private var currentPosition = "CurrentPosition"
    private var selectedPoints = ""
    private var distnce = ""
    private var isfiverescaling = true
    private var isonerescaling = true
    private var ishalfrescaling = true
    /**
     * Copies of the plotted coordinates for pointZoomplot and scrollplot; pointplot keeps them
     * aligned with referValueX/referValueY.
     */
    private val plotvalueX = ArrayList<Double>()
    private val plotvalueY = ArrayList<Double>()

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
    /**
     * Line to stake, from the "isFromStakeLine" intent extra.
     */
    private var linedata = ""

    // Converts the latest position every 900 ms while one is known.
    private var timerRunnable1: Runnable = object : Runnable {
        override fun run() {
            // Skips the update until a GGA sentence has filled both strings.
            if (latitu.isNotEmpty() && longti.isNotEmpty()) {
                convertPoints(latitu, longti)
            }
            // The runnable reposts itself, so it keeps running until removeCallbacks; callers that
            // restart it remove it first so that only one chain runs.
            val RepeatTime = 900
            timerHandler1.postDelayed(this, RepeatTime.toLong())
        }
    }
    /**
     * Defaults of "0.0" let topopoints parse these before any PUBX sentence has arrived.
     */
    private var hAcc = "0.0"
    private var HAE = "0.0"
    private var vAcc = "0.0"
    /**
     * Corrected height string; normalparse sets it before latitu, so it holds a value by the time
     * the timer has a position to convert.
     */
    private var finalalti = ""
    private var antennaheight = ""
    /**
     * Fix-quality label from the last GGA; averaging in addPointName needs it to equal the RTK
     * fixed label.
     */
    private var StatusData = ""
    /**
     * Rows appended by pointplotStake each time it draws the direction arrow; pointsSavedFile
     * writes them out as CSV.
     */
    private val saveList: ArrayList<String> = ArrayList()
    /**
     * Folder name appended to the export directory by pointsSavedFile.
     */
    var IMAGE_DIRECTORY_NAME: String = "/CSVEEEXport"

    private val COLOR_BLACK_ARGB = -0xc771c4
    private val POLYLINE_STROKE_WIDTH_PX = 10
    private val PATTERN_GAP_LENGTH_PX = 20
    private val DOT: PatternItem = Dot()
    private val GAP: PatternItem = Gap(PATTERN_GAP_LENGTH_PX.toFloat())

    // Create a stroke pattern of a gap followed by a dot.
    private val PATTERN_POLYLINE_DOTTED = listOf(GAP, DOT)
    private var pointIndex = -1

    /**
     * Created in onCreate; speakOut uses it only when not null, and onInit sets its language once
     * the engine has started.
     */
    private var configTTs: TextToSpeech? = null


    companion object {
        /**
         * Companion fields outlive each activity instance, so onCreate sets them back to 0.
         */
        var distanceDeltaX = 0F
        var distanceDeltaY = 0F

        // Steps the bottom dialog one pair of points back and shows the pair's names and distance
        private fun showBottomDialogLeftClick(
            indexInfo: Ref.IntRef,
            leftNav: ImageView,
            list: ArrayList<*>,
            rightNav: ImageView,
            tvPointName: TextView,
            latLon2UTM: LatLon2UTM,
            tvLineDistance: TextView,
            view:View?
        ) {

            // The index moves first, so every branch below shows the pair that starts at the new
            // index.
            indexInfo.element--
            Log.d("TAG", "left_nav: ${indexInfo.element}")
            // At index 0 there is no earlier pair.
            if (indexInfo.element == 0) {
                // It's the first item, disable left navigation
                leftNav.isClickable = false

                // A list of two points holds a single pair, so neither direction is usable.
                if (list.size < 3){
                    rightNav.isClickable = false
                    // The label shows the point at the index and the one after it, so the index
                    // must stay below list.size - 1.
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    // For example a distance of 12.3456 shows as "12.346 meter".
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"
                }else{
                    Log.d("TAG", "showBottomDialog: hhdfhg")
                    // Having stepped back, at least one pair lies ahead, so right navigation is
                    // enabled again.
                    rightNav.isClickable = true
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"

                }

            }else{
                if (list.size < 3){
                    // Stepping back from a later index leaves earlier pairs available, so left
                    // stays usable.
                    leftNav.isClickable = true
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"
                }else{

                    // A pair lies ahead of the new index, so right navigation is enabled.
                    rightNav.isClickable = true
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"
                }

            }




        }

        // Steps the bottom dialog one pair of points forward and shows the pair's names and distance
        private fun showBottomDialogRightClick(
            indexInfo: Ref.IntRef,
            list: ArrayList<*>,
            rightNav: ImageView,
            leftNav: ImageView,
            tvPointName: TextView,
            latLon2UTM: LatLon2UTM,
            tvLineDistance: TextView,
            view:View?
        ) {
            Log.d("TAG", "showBottomDialog: right")
            // Moves first and then checks that a following point exists, undoing the move if not.
            indexInfo.element++
            Log.d("TAG", "right_nav: ${indexInfo.element}===========${list.size}")
            // With four points the pairs start at 0, 1 and 2: moving from 2 to 3 fails this test
            // and the else branch steps back to 2.
            if (indexInfo.element < list.size - 1) {
                rightNav.isClickable = true
                if (list.size < 3){
                    leftNav.isClickable = false
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"
                }else{
                    // Moving forward always leaves the previous pair behind, so left navigation is
                    // enabled.
                    leftNav.isClickable = true
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"
                }

            }else{
                // Already at the last pair, stay on it
                indexInfo.element--
                rightNav.isClickable = false
            }


        }

        // Plots the selected pair of points and closes the bottom dialog
        private fun showBottomDialogConfirmClick(
            activity: StakeLineActivity,
            list: ArrayList<*>,
            indexInfo: Ref.IntRef,
            dialogBuilder: AlertDialog,
            view: View?
        ) {
            // The five lists are cleared together so they stay index-aligned when the chosen pair
            // is plotted.
            activity.referValueX.clear()
            activity.referValueY.clear()
            activity.pointName.clear()
            activity.plotvalueX.clear()
            activity.plotvalueY.clear()
            activity.slideLeft()
            // After this first call only one point exists, so factorXY is width over a zero span
            // until the second call supplies the spread; getPixelPoint maps nothing while a single
            // point exists.
            activity.pointplot(
                (list[indexInfo.element] as LineDetailModel).easting.toDouble(),
                (list[indexInfo.element] as LineDetailModel).nothing.toDouble(),
                (list[indexInfo.element] as LineDetailModel).name,

            )
            activity.pointplot(
                (list[indexInfo.element + 1] as LineDetailModel).easting.toDouble(),
                (list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble(),
                (list[indexInfo.element + 1] as LineDetailModel).name,

            )
            // Draws the two line ends; the live position and foot appear on the first timer tick.
            activity.pointplotOnBitmap()
            // Removing before posting keeps a single timer chain, whose first tick comes 900 ms
            // later.
            activity.timerHandler1.removeCallbacks(activity.timerRunnable1)
            activity.timerHandler1.postDelayed(activity.timerRunnable1, 900)
            dialogBuilder.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every binding!! use in this class relies on this assignment having happened first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stakes_maps)
        // Registers the click handlers and fetches the SensorManager; it needs binding, so it must
        // follow setContentView.
        animation()
        // Clears the companion deltas left from an earlier instance.
        distanceDeltaX = 0f
        distanceDeltaY = 0f
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Device ids are stored as text; a non-numeric value makes parseInt throw here.
        model = sharedPreferences!!.getString("model", "").toString()
        var d_id = sharedPreferences!!.getString("device_id", "")
        if (null != d_id && d_id.isNotEmpty()) {
            device_id = Integer.parseInt(d_id)
        }
        var dgpsid = sharedPreferences!!.getString("dgps_device_id", "")
        if (null != dgpsid && dgpsid.isNotEmpty()) {
            dgps_id = Integer.parseInt(dgpsid)
        }
        // The screen starts in bitmap mode: the map fragment is hidden and the image view,
        // coordinate panel and readouts are shown.
        isGoogleMap = false
        binding!!.map.visibility = View.GONE
        binding!!.ivmap.visibility = View.VISIBLE
        binding!!.llaxis.visibility = View.GONE
        binding!!.rlangle.visibility = View.GONE
        binding!!.llcordinate.visibility = View.VISIBLE
        binding!!.llGDistance.visibility = View.GONE
        preferenceStore = PreferenceStore(this)
        // The engine starts asynchronously; onInit is called later with the result.
        configTTs = TextToSpeech(this, this)

        projectName = sharedPreferences!!.getString("prjctnameKey", "").toString()
        // The project id, height setting and file path all come from the project name saved in
        // preferences.
        dbTask.open()
        prjctid = dbTask.getprojectid(projectName)
        elevationHeight = dbTask.getprojectElevation(projectName)
        filePath = dbTask.getprojectFilePath(projectName)
        // Loads the calibration parameters before any receiver data can be parsed, since
        // normalparse reads them.
        databaseOperations()

        latLon2UTM = LatLon2UTM(this)
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        width = size.x
        height = size.y
        // The bitmap matches the display size, and width and height also serve as the plotting
        // area whose centre getPixelPoint uses.
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // open() and getprojectid are repeated after databaseOperations(). TAG is the survey type
        // whose stored points are read below.
        dbTask.open()
        prjctid = dbTask.getprojectid(projectName)
        // Points already stored for this project under TAG and under "Auto Survey" are merged into
        // one list.
        topolist = dbTask.getsurveybasedata(prjctid, TAG)
        autolist = dbTask.getsurveybasedata(prjctid, "Auto Survey")
        surveydatalist.addAll(topolist)
        surveydatalist.addAll(autolist)

        // The fragment is looked up now; getMapAsync is requested from onResume.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?


        xySeries = PointsGraphSeries()
        xy2Series = PointsGraphSeries()
        xy3Series = PointsGraphSeries()
        xy4Series = PointsGraphSeries()
        val serviceIntent = Intent(this, SerialService::class.java)
        // The activity is its own ServiceConnection; receiver data reaches it through
        // Utils.service, which onStart attaches to.
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
        // The scatter plot is styled without grid or labels and stays hidden until graphcall shows
        // it.
        binding!!.scatterPlot.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding!!.scatterPlot.gridLabelRenderer.gridStyle = GridLabelRenderer.GridStyle.NONE
        binding!!.scatterPlot.gridLabelRenderer.isVerticalLabelsVisible = false
        binding!!.scatterPlot.gridLabelRenderer.isHorizontalLabelsVisible = false
        binding!!.scatterPlot.viewport.setDrawBorder(false)
        binding!!.scatterPlot.visibility = View.INVISIBLE
        // Opens the tolerance dialog that sets userEasting and userElevation.
        binding!!.settings.setOnClickListener { enterTolerance() }
        binding!!.llPoint.setOnClickListener {
            // A third tap starts a new pair. After two points, the reference lists, names and
            // pixel lists are cleared together so that their entries stay index-aligned.
            if (pointcount > 1) {
                // The pair's lists are emptied together before the next name is added, keeping
                // indices aligned.
                pointcount = 0
                referValueX.clear()
                referValueY.clear()
                pointName.clear()
                xpixel.clear()
                ypixel.clear()
            }
            // Opens the add-point dialog, which increments pointcount for the new name.
            addPointName()
        }
        // Only logged: slope (2 - (-2)) / (-2 - 2) = -1, atan gives -0.785 after rounding, and
        // -0.785 × 57.296 = -44.977.
        var degrees = findtwoPointsDistance(2.0, -2.0, -2.0, 2.0)
        Log.d("degreess", degrees.toString())
        binding!!.ivmap.setOnTouchImageViewListener(object : OnTouchImageViewListener {
            override fun onMove(x: Float, y: Float, scaleFactor: Float) {
                // Only acts once points exist and the touch lies inside the bitmap.
                if (referValueX.size > 0 && x < bmp!!.width && y < bmp!!.height) {
                    var changeSpanY = 1.5 * (curSpanY - prevSpanY)
                    var changeSpanX = curSpanX - prevSpanX
                    // Scales factorXY by the relative change in pinch width: with width 1080 and a
                    // span growing by 108 px, factorXY grows by 10%.
                    factorXY = factorXY + ((changeSpanX / width) * factorXY)
                    // Remaps every point with the new scale and redraws.
                    getPixelPoint()
                    pointplotOnBitmap()
                }
            }

            override fun onScaleBegin(x: Float, y: Float, scaleFactor: Float) {

            }

            override fun onScaleEnd(x: Float, y: Float, scaleFactor: Float) {
                // Lets the next pointplot recompute factorXY from the data.
                isZommed = false
            }

            override fun onSpan(
                currX: Float,
                currY: Float,
                prevX: Float,
                prevY: Float
            ) {
                // Stores the pinch spans for the onMove that follows.
                curSpanX = currX
                curSpanY = currY
                prevSpanX = prevX
                prevSpanY = prevY
            }

            override fun onDrag(deltax: Float, deltay: Float) {
                // Dragging needs plotted points, since the offset is converted with factorXY.
                if (referValueX.size > 0) {
                    // The drag offset is scaled back to map units and rounded to three decimals
                    deltaX = Utils.threeDecimalPlaces.format((deltax / factorXY.toFloat()).toDouble()).toFloat() + deltaX
                    // The y drag is negated because bitmap rows grow downward while northing grows
                    // upward; with factorXY 100, a 50 px drag down lowers deltaY by 0.5.
                    deltaY =
                        Utils.threeDecimalPlaces.format(((-deltay) / factorXY.toFloat()).toDouble()).toFloat() + deltaY
                    // Remaps with the new offset and redraws.
                    getPixelPoint()
                    pointplotOnBitmap()
                }
            }

            override fun onSingleTap(x: Float, y: Float) {

            }

            override fun onDragEnd() {
            }

        })
        // While no file write is active, the DOP and GST enable commands are queued and sent to
        // the receiver.
        if (!Utils.isFileWrite)
            getcommandid()
        // Creates the paints and canvases that pointplotOnBitmap uses; the plotting below depends
        // on this running first.
        canvasdraw()
        // The coroutine runs on the main dispatcher, so the expandable list is built on the UI
        // thread after onCreate returns.
        CoroutineScope(Dispatchers.Main).launch { prepareListData() }
        if (intent != null) {
            // A missing extra becomes an empty string.
            linedata = intent.getStringExtra("isFromStakeLine") ?: ""
        }
        // linedata stays empty when the extra is absent (the Survey tab opens the screen without
        // it), so nothing is plotted until a line is chosen from the list.
        if (linedata.isNotEmpty()) {
            try {
                // Six fields are read as easting, northing and name of each end, e.g.
                // "100.0,200.0,A,110.0,205.0,B".
                val spilitdata = linedata.split(",")
                if (spilitdata.size > 1) {
                    // Fewer than six fields or a non-numeric value throws, and the empty catch
                    // leaves nothing plotted.
                    try {
                        val easting = spilitdata.get(0)
                        val nothing = spilitdata.get(1)
                        val name = spilitdata.get(2)
                        val easting1 = spilitdata.get(3)
                        val nothing1 = spilitdata.get(4)
                        val name1 = spilitdata.get(5)
                        pointplot(easting.toDouble(), nothing.toDouble(), name)
                        pointplot(easting1.toDouble(), nothing1.toDouble(), name1)
                        pointplotOnBitmap()
                        // The refresh timer only starts after both line ends are plotted.
                        timerHandler1.postDelayed(timerRunnable1, 900)
                    } catch (_: Exception) {
                    }
                } else {
                    // A single value is a line name: plot its first and last stored points
                    val name = spilitdata.get(0)
                    // The stored points of the named element; only the first and last are plotted
                    // as the line ends.
                    val point = dbTask.getSurveyPointName(prjctid, name)
                    pointplot(
                        point.get(0).easting.toDouble(),
                        point.get(0).nothing.toDouble(),
                        point.get(0).name
                    )
                    pointplot(
                        point.get(point.size - 1).easting.toDouble(),
                        point.get(point.size - 1).nothing.toDouble(),
                        point.get(point.size - 1).name
                    )
                    pointplotOnBitmap()
                    // Starts the refresh once both ends are plotted; the outer catch skips it if
                    // the lookup or parsing failed.
                    timerHandler1.postDelayed(timerRunnable1, 900)
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun enterTolerance() {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView: View =
            inflater.inflate(R.layout.layout_tolerence_dialog, null)
        // The dialog shows the current tolerances as text and only stores values that parse as
        // numbers.
        val yes = dialogView.findViewById<View>(R.id.yes) as Button
        val no = dialogView.findViewById<View>(R.id.no) as Button
        val northingDist = dialogView.findViewById<View>(R.id.n_dist) as EditText
        val elevationDist = dialogView.findViewById<View>(R.id.ele_dist) as EditText
        northingDist.setText(userEasting.toString())
        elevationDist.setText(userElevation.toString())
        yes.setOnClickListener {
            if (northingDist.text.toString().toDoubleOrNull() == null) {
                northingDist.error = "Please enter northing distance"
            } else if (elevationDist.text.toString().toDoubleOrNull() == null) {
                elevationDist.error = "Please enter elevation distance"
            } else {
                // userEasting serves as the horizontal tolerance for both the easting and the
                // northing checks in pointplotStake.
                userEasting = northingDist.text.toString()
                userElevation = elevationDist.text.toString()
                dialogBuilder.dismiss()
            }
        }
        no.setOnClickListener {
            dialogBuilder.dismiss()
        }
        // The window animation and transparent background are applied after show, once the window
        // exists.
        dialogBuilder.setView(dialogView);
        val window = dialogBuilder.window
        dialogBuilder.show()
        if (window != null) {
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun animation() {
        // The sensor listener itself is registered in onResume and removed in onPause.
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        animatorSet = AnimatorSet()
        binding!!.ibleft.setOnClickListener {
            // Hides the code panel by sliding it left by its own width.
            slideLeft()
        }
        binding!!.ibright.setOnClickListener {
            slideRight()
        }
        binding!!.ibdownslide.setOnClickListener {
            // Slides the bottom card down and swaps the toggle buttons.
            slideDown(binding!!.cvdown)
        }
        binding!!.ibdownslideup.setOnClickListener {
            slideUp(binding!!.cvdown)
        }
        binding!!.slideup.setOnClickListener {
            // Slides the top card up and swaps the toggle buttons.
            slideUptop(binding!!.cvSlideup)
        }
        binding!!.slidedown.setOnClickListener {
            slideUpdown(binding!!.cvSlideup)

        }
        binding!!.ibmapchoose.setOnClickListener {
            // Lets the user pick bitmap, map or satellite view.
            mapSettingDialog()
        }
        binding!!.ibback.setOnClickListener {
            // Back returns from the stake list to the code view.
            binding!!.stklist.visibility = View.GONE
            binding!!.svCode.visibility = View.VISIBLE
            binding!!.ibback.visibility = View.GONE
        }
        binding!!.llAntenna.setOnClickListener {
            // Opens the antenna height screen; the stored height is reread in onResume.
            val intent = Intent(this, AnteenaHeight2::class.java)
            startActivity(intent)
        }
        binding!!.tvCodeName.setOnClickListener {
            slideRight()
        }
        binding!!.ibclear.setOnClickListener {
            // Resets the code label to its default text.
            binding!!.tvCodeName.text = getString(R.string.code_name)
        }
        binding!!.ibhome.setOnClickListener {
            finish()
        }
        // Each tap shows the next DOP value in turn
        binding!!.lldop.setOnClickListener {
            // Taps cycle PDOP, HDOP, TDOP, VDOP, GDOP: count goes 1 to 4, the VDOP case sets -1,
            // and the next tap lands on 0 for GDOP.
            when (++count) {
                0 -> {
                    binding!!.tvdoptitle.text = getString(R.string.gdop)
                    binding!!.tvvdop.text = gdopValue
                }
                1 -> {
                    binding!!.tvdoptitle.text = getString(R.string.pdop)
                    binding!!.tvvdop.text = pdopValue
                }
                2 -> {
                    binding!!.tvdoptitle.text = getString(R.string.hdop)
                    binding!!.tvvdop.text = hdopValue
                }
                3 -> {
                    binding!!.tvdoptitle.text = getString(R.string.tdop)
                    binding!!.tvvdop.text = tdopValue
                }
                4 -> {
                    binding!!.tvdoptitle.text = getString(R.string.vdop)
                    binding!!.tvvdop.text = vdopValue
                    count = -1
                }
            }
        }
        binding!!.llsatellite.setOnClickListener {
            // Opens the sky view screen.
            val intent = Intent(this, SkyViewActivity::class.java)
            startActivity(intent)
        }
        binding!!.ibzoom.setOnClickListener {
            // When distnce holds a value of 2.5 or less the fit is refused with a message.
            if (distnce.isNotEmpty() && !(distnce.toDouble() > 2.5)) {
                Utils().setToast("Unable to fit", this)
            } else {
                isScaletoFit = true
                isZommed = false
                isScrolled = false
                // Fitting recentres on the middle of the plotted points; Collections.min/max need
                // at least one point, and factorXY is left unchanged.
                minX = Collections.min(referValueX)
                minY = Collections.min(referValueY)
                maxX = Collections.max(referValueX)
                maxY = Collections.max(referValueY)
                meanX = (maxX + minX) / 2
                meanY = (maxY + minY) / 2
                // Remaps and redraws around the new centre.
                getPixelPoint()
                pointplotOnBitmap()
            }
        }
        binding!!.ibzoomout.setOnClickListener {

        }
        binding!!.ibtriangle.setOnClickListener {

        }
        binding!!.ibaxis.setOnClickListener {
            // Restores the axis texts that pointplotStake last computed and highlights the axis
            // button.
            isAxis = true
            binding!!.tvNorthaxis.text = northAxis
            binding!!.tvEastaxis.text = eastAxis
            binding!!.tvdistanceaxis.visibility = View.VISIBLE
            binding!!.tvdistanceaxis.text = distanceAxis
            binding!!.tvFillaxis.text = fillAxis
            binding!!.ibaxis.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray))
            binding!!.ibdegrees.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
        binding!!.ibdegrees.setOnClickListener {
            // Shows distance, direction and fill in the slots instead, using the gray arrow
            // images.
            isAxis = false
            binding!!.tvNorthaxis.text = distanceAxis
            binding!!.tvEastaxis.text = getString(R.string.dir_n)
            binding!!.tvFillaxis.text = getString(R.string.fill_n) + " " + formatedfinalalti
            binding!!.tvdistanceaxis.visibility = View.GONE
            binding!!.ivdir.setImageResource(R.drawable.upgray)
            binding!!.ivdist.setImageResource(R.drawable.rightgray)
            binding!!.ivfill.setImageResource(R.drawable.next_gray)
            binding!!.ibdegrees.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray))
            binding!!.ibaxis.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        }
        binding!!.ibstake.setOnClickListener {
            // Opens the stake menu; onMenuItemClick handles the choice.
            val popup = PopupMenu(this,it)
            popup.setOnMenuItemClickListener(this)
            popup.inflate(R.menu.stakes_menu)
            popup.show()

        }
        binding!!.ibcomapass.setOnClickListener {
            // Slides the compass panel back to its resting position over 300 ms.
            binding!!.llcompassClick.animate().translationX(0f).setInterpolator(AccelerateInterpolator()).duration = 300
        }
        binding!!.ibcomapassopen.setOnClickListener {
            // Each tap shifts the panel another 990 px to the right, since translationXBy adds to
            // the current offset.
            binding!!.llcompassClick.animate().translationXBy(990f).setInterpolator(AccelerateInterpolator()).duration = 300
        }
        binding!!.llChangeCoordinate.setOnClickListener {
            binding!!.llcompassClick.animate().translationXBy(990f).setInterpolator(AccelerateInterpolator()).duration = 300


        }
        binding!!.llcordinate.setOnClickListener {
            // Opens the coordinate change screen.
            val intent = Intent(this, CoordinateChangeActivity::class.java)
            startActivity(intent)
        }
        // A local var captured by the lambda keeps its value between clicks.
        var isCompassShow = true
        binding!!.ibcomapassright.setOnClickListener {

            // Shows the coordinate panels when hidden and hides them when shown.
            if (isCompassShow) {
                binding!!.llChangeCoordinate.visibility = View.VISIBLE
                binding!!.llcordinate.visibility = View.VISIBLE
                isCompassShow = false
            } else {
                binding!!.llChangeCoordinate.visibility = View.GONE
                binding!!.llcordinate.visibility = View.GONE
                isCompassShow = true
            }
        }
    }

    private fun onCompassOpenClick(view: View) {
        // The animators are rebuilt first because they capture the compass width at the moment
        // they are created.
        anim()
        animatorSet?.play(lftToRgt)
        animatorSet?.start()
        binding!!.ibcomapass.visibility = View.GONE
        binding!!.ibcomapassopen.visibility = View.VISIBLE
    }

    private fun onCompassCloseClick(view: View) {
        // Same rebuild as on opening, then plays the right-to-left animator.
        anim()
        animatorSet?.play(rgtToLft)
        animatorSet?.start()
        binding!!.ibcomapass.visibility = View.VISIBLE
        binding!!.ibcomapassopen.visibility = View.GONE
    }

   
    private fun toggleLatLng(view: View) {
        // Switches normalparse between latitude/longitude and northing/easting readouts.
        isLatLng = !isLatLng
    }

    
    private fun toggleLeftRight(view: View) {
        // Flips the left/right orientation flag.
        isLeftRight = !isLeftRight
    }

   
    // Shows the compass panel when the flag is set, hides it otherwise, and flips the flag.
    private fun toggleCompassVisibility(isCompassShow: Ref.BooleanRef, view: View) {
        if (isCompassShow.element) {
            isCompassShow.element = false
            binding!!.rldragComapss.visibility = View.VISIBLE
        } else {
            isCompassShow.element = true
            binding!!.rldragComapss.visibility = View.GONE
        }
    }

    fun slideLeft() {
        val animation = binding!!.llcode.animate()
        // translationXBy adds to any earlier offset, so the panel moves by its width relative to
        // where it is now.
        animation.translationXBy(-binding!!.llcodesub.width.toFloat())
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // The panel is hidden only after the slide finishes, so it stays visible while
                    // moving.
                    binding!!.llcodesub.visibility = View.GONE
                    binding!!.ibright.visibility = View.VISIBLE
                     binding!!.vCode.visibility = View.GONE
                }
            })
    }

    fun slideRight() {
        // Shows the views before sliding them back in by the panel width.
        binding!!.vCode.visibility = View.VISIBLE
        binding!!.llcode.visibility = View.VISIBLE
        val animation = binding!!.llcode.animate()
        animation.translationXBy(binding!!.llcodesub.width.toFloat())
            .setDuration(500)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The panel becomes visible at the start of the slide, so it is seen while
                    // moving in.
                    binding!!.llcodesub.visibility = View.VISIBLE
                    binding!!.ibright.visibility = View.GONE

                }
            })
    }

    fun slideDown(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            0f,                 // fromYDelta
            view.height.toFloat()
        ) // toYDelta
        animate.duration = 500
        // fillAfter keeps the moved drawing once the 500 ms animation ends.
        animate.fillAfter = true
        view.startAnimation(animate)
        val handler = Handler()
        // The views are swapped after 200 ms, part way through the slide.
        handler.postDelayed(Runnable {
            binding!!.ibdownslide.setVisibility(View.GONE);
            binding!!.ibdownslideup.setVisibility(View.VISIBLE);
            binding!!.cvdown.visibility = View.GONE
        }, 200)
    }

    fun slideUp(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            view.height.toFloat(),                 // fromYDelta
            0f
        )                // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        // Slides the card up from one card height below its place.
        view.startAnimation(animate)
        val handler = Handler()
        // After 200 ms the card is shown again and the toggle buttons are swapped back.
        handler.postDelayed(Runnable {
            binding!!.ibdownslide.setVisibility(View.VISIBLE);
            binding!!.ibdownslideup.setVisibility(View.GONE);
            binding!!.cvdown.visibility = View.VISIBLE

        }, 200)
    }

    fun slideUptop(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            0f,                 // fromYDelta
            -view.height.toFloat()
        ) // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        // Moves the card up by its own height.
        view.startAnimation(animate)
        val handler = Handler()
        handler.postDelayed(Runnable {
            binding!!.slidedown.setVisibility(View.VISIBLE);
            binding!!.slideup.setVisibility(View.GONE);
        }, 200)

    }

    fun slideUpdown(view: View) {

        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            0f,                 // toXDelta
            -view.height.toFloat(),                 // fromYDelta
            0f
        )                // toYDelta
        animate.duration = 500
        animate.fillAfter = true
        // Brings the card back from one height above.
        view.startAnimation(animate)
        val handler = Handler()
        handler.postDelayed(Runnable {
            binding!!.slidedown.setVisibility(View.GONE);
            binding!!.slideup.setVisibility(View.VISIBLE);

         }, 200)

    }

    // Parses incoming device data (status packets, DOP and sigma values, satellite count) and updates the screen
    private fun displayData(data: String?) {
        if (data != null) {
            // For "$$$$,02,7,Low battery" the part after ",02" splits into "", "7" and "Low
            // battery", so the third item is the message shown.
            if (data.contains("\$\$\$\$,02") && data.split(",02")[1].split(",").size > 2) {
                val splitData = data.split(",02").toTypedArray()
                val msg = splitData[1].split(",").toTypedArray()[2]
                if (msg == "SIM not inserted") {
                    if (this.isAlertFirst) {
                        this.isAlertFirst = false
                        Utils().showSnackMsg(binding!!.rlContainer, msg, this)
                    }
                } else Utils().showSnackMsg(binding!!.rlContainer, msg, this)
            }
            // Fields 11 to 13 after ",06" are kept as the RdAng values; short or missing fields
            // are ignored by the catch.
            if (data.contains("\$\$\$\$,06")) {
                try {
                    rdAngX = data.split(",06").toTypedArray()[1].split(",").toTypedArray()[11]
                    rdAngY = data.split(",06").toTypedArray()[1].split(",").toTypedArray()[12]
                    rdAngZ = data.split(",06").toTypedArray()[1].split(",").toTypedArray()[13]
                } catch (e: java.lang.Exception) {
                }
            }

            if (data.contains("@@@@")) {
                try {
                    // For "@@@@,2,40,3,..." the packet number is 2 and the total is 3.
                    pktno = data.split(",").toTypedArray()[1].toInt()
                    totalnoofpkts = data.split(",").toTypedArray()[3].toInt()
                    // A packet is added only when its number differs from the previous one, so a
                    // repeat of the same packet is dropped.
                    if (curpktNo != pktno) {
                        curpktNo = pktno
                        datalist.add(data)
                    }
                    // The batch is complete when the number reaches the total; it is parsed once
                    // and the collection restarts.
                    if (pktno == totalnoofpkts && pktno > 0) {
                        dataparse(datalist)
                        curpktNo = 0
                        datalist.clear()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils().setToast(e.message!!, this)
                }
            } else if(data.contains("2440")){
                val dop = data.split("2440").toTypedArray()
                var pos = -1
                for (i in dop.indices) {
                    if (dop[i].indexOf("a10f") == 4) {
                        pos = i
                        break
                    }
                }
                var pdopData = StringBuilder()
                var hdopData = StringBuilder()
                var vdopData = StringBuilder()
                var tdopData = StringBuilder()
                var gdopData = StringBuilder()
                if (pos != -1) {
                    // Characters 28 to 43 form four groups of four hex digits, read in the order
                    // PDOP, TDOP, HDOP, VDOP.
                    for (i in 28..31) {
                        pdopData.append(dop[pos][i])
                    }

                    for (i in 32..35) {
                        tdopData.append(dop[pos][i])
                    }

                    for (i in 36..39) {
                        hdopData.append(dop[pos][i])
                    }
                    for (i in 40..43) {
                        vdopData.append(dop[pos][i])
                    }
                    // changeHexOrder swaps the two bytes of each group, e.g. "e803" becomes
                    // "03e8".
                    val pdoprev = changeHexOrder(pdopData.toString())
                    val hdoprev = changeHexOrder(hdopData.toString())
                    val vdoprev = changeHexOrder(vdopData.toString())
                    val tdoprev = changeHexOrder(tdopData.toString())


                    // "03e8" parses to 1000, and × 0.01 gives 10.000 after formatting.
                    val pdoDecimal = pdoprev.toLong(16).toInt()
                    val hdoDecimal = hdoprev.toLong(16).toInt()
                    val vdopDecimal = vdoprev.toLong(16).toInt()
                    val tdopDecimal = tdoprev.toLong(16).toInt()

                    val pdop = pdoDecimal * 0.01
                    val hdop = hdoDecimal * 0.01
                    val vdop = vdopDecimal * 0.01
                    val tdop = tdopDecimal * 0.01




                    pdopValue = threeDecimalPlaces.format(pdop)
                    hdopValue = threeDecimalPlaces.format(hdop)
                    vdopValue =  threeDecimalPlaces.format(vdop)
                    tdopValue = threeDecimalPlaces.format(tdop)
                    // The readout is overwritten with PDOP only while count is 0.
                    if (count == 0)  {
                        binding!!.tvvdop.text = pdopValue
                        binding!!.tvdoptitle.text = getString(R.string.pdop)
                    }
                }
            }  else if(data.contains("b5620104")){
                try {
                    val index = data.indexOf("b5620104")
                    // The value groups are read from a 51-character window starting at the marker;
                    // shorter data throws and the catch ignores it.
                    val lastindex = index + 50
                    //b562 01 04 28 00 00 00 e4 072c 001e0008 00110017 00150013 00000000 00000000
                    var dopData = StringBuilder()

                    for (i in index..lastindex){
                        dopData.append(data[i])
                    }

                    var pdopData = StringBuilder()
                    var hdopData = StringBuilder()
                    var vdopData = StringBuilder()
                    var tdopData = StringBuilder()
                    var gdopData = StringBuilder()

                    // Offsets in the window: GDOP 20-23, PDOP 24-27, TDOP 28-31, VDOP 32-35, HDOP
                    // 36-39.
                    for (i in 24..27) {
                        pdopData.append(dopData[i])
                    }

                    for (i in 36..39) {
                        hdopData.append(dopData[i])
                    }
                    for (i in 32..35) {
                        vdopData.append(dopData[i])
                    }
                    for (i in 28..31) {
                        tdopData.append(dopData[i])
                    }
                    for (i in 20..23) {
                        gdopData.append(dopData[i])
                    }

                    val pdoprev = changeHexOrder(pdopData.toString())
                    val hdoprev = changeHexOrder(hdopData.toString())
                    val vdoprev = changeHexOrder(vdopData.toString())
                    val tdoprev = changeHexOrder(tdopData.toString())
                    val gdoprev = changeHexOrder(gdopData.toString())


                    // Each reordered group is parsed as hex and scaled by 0.01, as in the other
                    // DOP branch.
                    val pdoDecimal = pdoprev.toLong(16).toInt()
                    val hdoDecimal = hdoprev.toLong(16).toInt()
                    val vdopDecimal = vdoprev.toLong(16).toInt()
                    val tdopDecimal = tdoprev.toLong(16).toInt()
                    val gdopDecimal = gdoprev.toLong(16).toInt()

                    val pdop = pdoDecimal * 0.01
                    val hdop = hdoDecimal * 0.01
                    val vdop = vdopDecimal * 0.01
                    val tdop = tdopDecimal * 0.01
                    val gdop = gdopDecimal * 0.01


                    pdopValue = threeDecimalPlaces.format(pdop)
                    hdopValue = threeDecimalPlaces.format(hdop)
                    vdopValue =  threeDecimalPlaces.format(vdop)
                    tdopValue = threeDecimalPlaces.format(tdop)
                    gdopValue = threeDecimalPlaces.format(gdop)
                    if (count == 0) {
                        binding!!.tvvdop.text = pdopValue
                        binding!!.tvdoptitle.text = getString(R.string.pdop)
                    }
                }catch (e: Exception){
                }
            }else if(data.contains("b562013c")){
                // This marker is handled by BasePositionParsing instead.
                BasePositionParsing(data)
            } else {
                // The data is split into lines, so each sentence goes to normalparse on its own.
                val somedata: Array<String> = data.split(Regex("\\r?\\n")).toTypedArray()
                // Each line goes through normalparse on its own.
                for (line in somedata) {
                    normalparse(line)
                }
            }

            if (data.contains("#PSRDOPA")) {
                try {
                    // After the ";" the comma fields 0, 1, 2 and 4 are taken as GDOP, PDOP, HDOP
                    // and TDOP; VDOP is not updated here.
                    val spilitCommaData = data.split(";")[1].split(",").toTypedArray()
                    val pdop = spilitCommaData[1].toDouble()
                    val hdop = spilitCommaData[2].toDouble()
                    val tdop = spilitCommaData[4].toDouble()
                    val gdop = spilitCommaData[0].toDouble()
                    gdopValue = threeDecimalPlaces.format(gdop)
                    pdopValue = threeDecimalPlaces.format(pdop)
                    hdopValue = threeDecimalPlaces.format(hdop)
                    tdopValue = threeDecimalPlaces.format(tdop)
                    if (count == 0) {
                        binding!!.tvvdop.text = pdopValue
                        binding!!.tvdoptitle.text = getString(R.string.pdop)
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            if (enablegst) {

            } else {
                try {
                    // Fields 6 to 8 after the GST header are sigma values in metres shown in
                    // millimetres, e.g. "0.012" shows as "12 mm".
                    if (data.contains("\$GNGST") || data.contains("\$GPGST")) {
                        val splitData =
                            if (data.contains("\$GNGST")) data.split("\$GNGST") else data.split("\$GPGST")
                        val sigmaX = splitData[1].split(",").toTypedArray()[6]
                        val sigmaY = splitData[1].split(",").toTypedArray()[7]
                        val sigmaZ = splitData[1].split(",").toTypedArray()[8]
                        if (sigmaX.isNotEmpty()) {
                            val sigma_x =
                                (sigmaX.toDouble() * 1000).toInt().toString() + " mm"
                            binding!!.tvsigmaX.text = sigma_x
                        }
                        if (sigmaY.isNotEmpty()) {
                            val sigma_y =
                                (sigmaY.toDouble() * 1000).toInt().toString() + " mm"
                            binding!!.tvsigmaY.text = sigma_y
                        }
                        if (sigmaZ.isNotEmpty()) {
                            // The last field carries the "*checksum" tail, which is cut before
                            // parsing: "0.034*5A" gives 34 mm.
                            val sigma_z =
                                (sigmaZ.split("*").toTypedArray()[0].toDouble() * 1000).toInt()
                                    .toString() + " mm"
                            binding!!.tvsigmaZ.text = sigma_z
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            if (!gnggaenable) {
                if (data.contains("\$PUBX")) {
                    try {
                        // Field 18 of the text after the first "$" is the satellite count; errors
                        // are only printed.
                        val numsvrs = data!!.split("\\$".toRegex()).toTypedArray()[1].split(",").toTypedArray()[18]
                        binding!!.tvSatellite.text = numsvrs
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Collects the payloads of "@@@@" packets and parses the joined text once the last packet has arrived.
    fun dataparse(dataval: ArrayList<String>) {
        //@@@@,1,1,2,-68.69,N,E,1.16,2#
        var pktno = 0
        var totalnoofpkts = 0
        var pactsize: Int
        var actualKey = ""
        var finalpayv: String? = null
        for (s in dataval) {
            if (s.contains("@@@@")) {
                try {
                    val strlength = s.length
                    // The payload ends five characters before the end of the packet.
                    val chopno = strlength - 5
                    pktno = Integer.valueOf(s.split(",").toTypedArray()[1])
                    val arrfinal = s.split(",").toTypedArray()
                    pactsize = Integer.valueOf(arrfinal[2])
                    if (pactsize > 0) {
                        // The payload start depends on the digit count of field 2: "@@@@,1,25,3,"
                        // is 12 characters long, so a two-digit size starts the payload at 12;
                        // pktno and total are taken to be one digit each.
                        if (arrfinal[2].length == 1) {
                            actualKey = s.substring(11, chopno)
                        } else if (arrfinal[2].length == 2) {
                            actualKey = s.substring(12, chopno)
                        } else if (arrfinal[2].length == 3) {
                            actualKey = s.substring(13, chopno)
                        }
                        val arr = s.split(",").toTypedArray()
                        totalnoofpkts = Integer.valueOf(arr[3])
                        // Only packets numbered up to the total supply a payload.
                        if (pktno <= totalnoofpkts) {
                            finalpayv = actualKey
                            println(finalpayv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val utils = Utils()
                    utils.setToast(e.message!!, this)
                }
            }
            // Payloads are joined in list order, so the batch must hold packets in sequence.
            if (payloadfinal != null) {
                payloadfinal = payloadfinal!! + finalpayv
            } else {
                payloadfinal = finalpayv
            }
            // The last packet triggers parsing of the joined text, after which the buffer is reset
            // for the next batch.
            if (pktno == totalnoofpkts && pktno > 0) {
                lastparse(payloadfinal)
                println(payloadfinal)
                payloadfinal = null
            }
        }
    }

    fun lastparse(string: String?) {
        if (string != null) {
            // The joined payload may hold several sentences; each line is parsed separately.
            val lineSS = string.split("\\r?\\n".toRegex()).toTypedArray()
            for (s in lineSS) {
                normalparse(s)
            }
        }
    }

    fun normalparse(data: String) {
        try {
            if (data.contains("\$GNGGA") || data.contains("\$GPGGA")) {
                try {
                    // Marks that GGA data is arriving, which stops displayData's own PUBX
                    // satellite count.
                    gnggaenable = true
                    // The text after the header starts with a comma, so in the standard GGA order
                    // index 2 is latitude, 4 longitude, 6 fix quality, 7 satellites, 8 HDOP, 9
                    // altitude, 11 geoid separation and 13 correction age.
                    var splitData: List<String> = data.split("\$GNGGA")
                    if (splitData.size <= 1) {
                        splitData = data.split("\$GPGGA")
                    }
                    val lati: String = splitData[1].split(",")[2]
                    val longi: String = splitData[1].split(",")[4]
                    altitude = splitData[1].split(",")[9]
                    val satnum: String = splitData[1].split(",")[7]
                    val acc: String = splitData[1].split(",")[8]
                    val fix: String = splitData[1].split(",")[6]
                    var accuracytime: String? = null
                    try {
                        // The correction age field may be absent; accuracytime then stays null.
                        accuracytime = splitData[1].split(",")[13]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // With fix 4 and field 8 equal to "0.8", accuracy is 1.6; fix 5 would give 16
                    // and any other fix 200.
                    accuracy = if (fix == "4") {
                        2 * acc.toDouble()
                    } else if (fix == "5") {
                        20 * acc.toDouble()
                    } else {
                        250 * acc.toDouble()
                    }
                    val geoidHeight: String = splitData[1].split(",")[11]

                    // A local converter shadows the field for the rest of this block.
                    val latLon2UTM = LatLon2UTM(this)

                    // latlngcnvrsn returns decimal latitude and longitude joined by "_".
                    var vlll: String = latLon2UTM.latlngcnvrsn(lati, longi)
                    val latttllll = vlll.split("_")[0]
                    latitude = latttllll.toDouble()

                    val lonngggll = vlll.split("_")[1]
                    longitude = lonngggll.toDouble()

                    // For MSL projects the height table is found from the position and the MSL
                    // value is read from it.
                    if (elevationHeight == "MSL Height") {
                        val tableMapid =
                            dbTask.getTableNameMapId(latttllll.toString(), lonngggll.toString())
                        val tableName: String =
                            dbTask.getTableName(tableMapid)
                        // The lookup only runs when a table name came back.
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
                    // ellipsoid is altitude plus geoid separation, plus the project sigmaZ when
                    // that is set: 100.0 + (-50.0) + 0.2 gives 50.2.
                    if (altitude.isNotEmpty() && geoidHeight.isNotEmpty() && sigmaZ.isNotEmpty() && sigmaZ != getString(
                            R.string._null
                        )
                    ) {
                        ellipsoid = (altitude.toDouble() + geoidHeight.toDouble() + sigmaZ.toDouble()).toString()

                    } else if (altitude.isNotEmpty() && geoidHeight.isNotEmpty()) {
                        ellipsoid = (altitude.toDouble() + geoidHeight.toDouble()).toString()

                    }

                    // Ellipsoid height without the project value; a missing altitude or separation
                    // throws here and the catch skips the rest of this sentence.
                    val EllipHeight =
                        altitude.toDouble().plus(geoidHeight.toDouble()).toString()

                    if (elevationHeight == "MSL Height") {
                        // Both branches subtract the looked-up MSL value from ellipsoid.
                        if (mslHeight != null && mslHeight!!.isNotEmpty() && sigmaZ.isNotEmpty() && sigmaZ != getString(
                                R.string._null
                            )
                        ) {

                            ellipsoid =
                                (ellipsoid.toDouble() - mslHeight!!.toDouble()).toString()

                        } else if (mslHeight != null && mslHeight!!.isNotEmpty()) {

                            ellipsoid = (ellipsoid.toDouble() - mslHeight!!.toDouble()).toString()

                        }

                    }

                    // Runs before easting/northing are updated below, so currentlocation measures
                    // from the values of the previous GGA.
                    currentlocation()



                    // Elements 0 and 1 are easting and northing; element 2 is kept as getlocale.
                    var get = latLon2UTM.degreeToUTM2(latitude, longitude)

                    getlocale = get[2].toString()
                    easting = get[0]
                    northing = get[1]

                    var Caleasting = 0.0
                    var Calnorthing = 0.0
                    // Calibration applies only when all six values are non-empty and none equals
                    // the _null string resource.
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
                    // Calibrated values replace the raw ones only when both are positive.
                    if (Caleasting > 0 && Calnorthing > 0) {
                        easting = Caleasting
                        northing = Calnorthing
                    }

                    // The antenna height correction is applied to both heights.
                    finalalti = Utils().antennadatacalculation(ellipsoid, this, false)

                    var finalHeight = Utils().antennadatacalculation(EllipHeight, this, false)

                    // When the correction gives nothing or "0.0", the uncorrected ellipsoid value
                    // is used.
                    if (finalalti!!.isEmpty() || finalalti.equals(
                        "0.0")
                    ) {

                        finalalti = ellipsoid

                    }

                    // The same fallback for the height without the project value.
                    if (finalHeight.isEmpty() || finalHeight ==
                        "0.0"
                    ) {

                        finalHeight =
                            altitude.toDouble().plus(geoidHeight.toDouble()).toString()

                    }
                    formatedfinalalti = threeDecimalPlaces.format(finalalti!!.toDouble())
                    val height = Utils.threeDecimalPlaces
                        .format(finalHeight.toDouble())
                    // These locals shadow the easting/northing fields and hold their three-decimal
                    // text for display.
                    val easting =
                        threeDecimalPlaces.format(easting)
                    val northing =
                        threeDecimalPlaces.format(northing)

                    // isLatLng selects geographic or grid readouts.
                    if (isLatLng) {


                        binding!!.tvlat.setText("Lat :")
                        binding!!.tvLng.setText("Long :")
                        binding!!.tvelev.setText("E.Height :")



                        val lati = Utils.sevenDecimalPlaces
                            .format(latitude)
                        val longi = Utils.sevenDecimalPlaces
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


                    // The raw strings are handed to the timer for every fix quality, including an
                    // invalid fix.
                    latitu = lati
                    longti = longi

                    // Fix quality codes map to status labels; any code outside 0 to 7 gets the
                    // simulation label.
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
                    // The status line also shows the correction age, which may print as null.
                    val CombinedData = "$StatusData\n$accuracytime"

                    binding!!.status.setText(CombinedData)

                    // Summary kept for other uses; its fields are in the order lat, lon, status,
                    // accuracy, fix, altitude, satellites, age.
                    lat_lang =
                        "$lati" + "_" + "$longi" + "_" + "$StatusData" + "_" + "$accuracy" + "_" + fix + "_" + "$altitude" + "_" + "$satnum" + "_" + "$accuracytime" + "_"

                    // The GGA satellite count is shown only for the GPS-only sentence.
                    if (data.contains("\$GPGGA")){
                        binding!!.tvSatellite.setText(satnum)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (data.contains("\$PUBX")) {
                try {
                    var splitData: List<String> = data.split("\$PUBX")

                    // Fields 7, 9, 10 and 18 of the PUBX text are stored as HAE, hAcc, vAcc and
                    // the satellite count.
                    hAcc = splitData[1].split(",")[9]
                    HAE = splitData[1].split(",")[7]
                    vAcc = splitData[1].split(",")[10]
                    val numsvrs: String = splitData[1].split(",")[18]
                    binding!!.tvSatellite.setText(numsvrs)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (data.contains("\$GNGST") || data.contains("\$GPGST")) {
                // Marks GST as handled here, so displayData skips its own GST block from now on.
                enablegst=true
                val splitData: List<String> = if(data.contains("\$GNGST")) {
                    data.split("\$GNGST")
                } else {
                    data.split("\$GPGST")

                }

                val sigmaX: String = splitData[1].split(",")[6]
                val sigmaY: String = splitData[1].split(",")[7]
                // This sigmaZ is local to the GST block and leaves the project value untouched.
                val sigmaZ: String = splitData[1].split(",")[8]

                if (sigmaX.length > 0) {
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
                    // The checksum tail is removed before converting metres to millimetres.
                    var ZSigma = sigmaZ.split("*")[0].toDouble() * 1000 //converting m into mm
                    val sigma_z = ZSigma.toInt().toString() + " mm"
                    binding!!.tvsigmaZ.setText(sigma_z)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun BasePositionParsing(msg: String) {
        val latLon2UTM = LatLon2UTM(this)
        try {
            var decimall: Long
            var bytes: ByteArray
            var longitudes: String
            var longitudes_delta: String

            //northinig base
            var northBase = msg.substring(28, 36)
            decimall = java.lang.Long.valueOf(northBase, 16)
            // Writing the value low byte first and printing the bytes back reverses the byte
            // order: "e8030000" becomes "000003E8".
            bytes = intToLittleEndian1(decimall)
            northBase = bytesToHex(bytes).uppercase(Locale.getDefault())
            longitudes = latLon2UTM.hexToBin(northBase)
            longitudes_delta = northBase.substring(0, 2)
            val northinnggbase: Double
            // A top byte of "FF" is taken as negative and decoded through twosCompliment;
            // otherwise the value is read directly, so "000003E8" is 1000 and gives 10.0 after
            // dividing by 100.
            if (!longitudes_delta.equals("FF", ignoreCase = true)) {
                val decimalll = java.lang.Long.valueOf(northBase, 16)
                val finalmeter = decimalll / 100.0
                northinnggbase = finalmeter
                println(northinnggbase)
            } else {
                val inverted: String = latLon2UTM.twosCompliment(longitudes)
                val decimal = java.lang.Long.valueOf(inverted, 2)
                val finalmeter = decimal / 100.0
                northinnggbase = 0 - finalmeter
                println(northinnggbase)
            }







            //easting base
            var eastBase = msg.substring(36, 44)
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







            // The base position is the current position minus the decoded offsets.
            val baseeasting = easting - eastinggbase
            val basenorthingg = northing - northinnggbase
            // HAE comes from the last PUBX sentence and altitude from the last GGA.
            val baseElevation = HAE!!.toDouble() - altitude.toDouble()
            val baseelevation2: Double = HAE!!.toDouble() + elevationbase!! - baseElevation
            val pubxbase = HAE!!.toDouble() + elevationbase

            // Zone 43, northern hemisphere
            val converted = latLon2UTM.convertToLatLng(baseeasting, basenorthingg, 43, false)
            // The converted latitude and longitude are locals and only go into the result string.
            val latiii = converted.latitude
            val longii = converted.longitude

            // Format: easting, northing, distance, elevation2/pubx/elevation offset, latitude,
            // longitude.
            baseinfpstring = baseeasting.toString()+','+basenorthingg.toString()+','+ distancebase.toString()+','+ baseelevation2.toString()+'/'+pubxbase.toString()+'/'+ elevationbase.toString()+','+latiii.toString()+','+longii.toString()

            println("$baseeasting$basenorthingg")


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Formatting a Byte with %02x adds 256 to negative values, so each byte becomes two
            // lowercase hex digits.
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    private fun intToLittleEndian1(numero: Long): ByteArray {
        val b = ByteArray(4)
        // Low byte first; only the low 32 bits of the value are kept.
        b[0] = (numero and 0xFF).toByte()
        b[1] = ((numero shr 8) and 0xFF).toByte()
        b[2] = ((numero shr 16) and 0xFF).toByte()
        b[3] = ((numero shr 24) and 0xFF).toByte()
        return b
    }








    fun mapSettingDialog() {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.mapsetting, null)
        dialogBuilder.setView(dialogView)

        val ivImage = dialogView.findViewById<ImageButton>(R.id.ivImage)
        val map = dialogView.findViewById<ImageButton>(R.id.ibmap)
        val satview = dialogView.findViewById<ImageButton>(R.id.satview)

        ivImage.setOnClickListener {
            // Bitmap mode restores the image view and readouts, then replots the stake point.
            isGoogleMap = false
            binding!!.map.setVisibility(android.view.View.GONE)
            binding!!.ivmap.setVisibility(android.view.View.VISIBLE)
            binding!!.llaxis.setVisibility(android.view.View.GONE)
            binding!!.rlangle.setVisibility(android.view.View.GONE)
            binding!!.llcordinate.setVisibility(android.view.View.VISIBLE)
            binding!!.llGDistance.setVisibility(android.view.View.GONE)
            getStakePoint(stakePoint)
            dialogBuilder.dismiss()
        }

        map.setOnClickListener {
            // Map mode shows the map fragment with the normal map type and the distance panel.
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
            // Satellite view only applies once the map is showing; otherwise an alert is shown.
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
        // The saved address is what connect uses when the link is rebuilt.
        mDeviceAddress =sharedPreferences!!.getString("device_address", "")
        // The orientation listener runs only while the screen is in the foreground; onPause
        // removes it.
        mSensorManager?.registerListener(
            this,
            mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )

        val nheight = sharedPreferences!!.getString("antenapref", "")!!
        // The antenna preference holds comma-separated fields and field 1 is shown: "A,1.800"
        // shows "1.800 m".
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
        // Each resume requests the map again, and onMapReady starts a new empty track.
        mapFragment?.getMapAsync(this)
    }


    // Sends the disable commands to the receiver before the database is closed
    override fun onDestroy() {
        try {
            // The timer and service binding are released before super.onDestroy.
            timerHandler1.removeCallbacks(timerRunnable1)
            unbindService(this@StakeLineActivity)
        } catch (e: Exception) {
        }
        super.onDestroy()
        try {
            // The send list is rebuilt as the disable-DOP command followed by the disable-GST
            // command for this receiver.
            newCommandList.clear()
            val dis_gst_op = dbTask.detopnameid("Disable_GST")
            val command_id = dbTask.commandidls1(dis_gst_op, dgps_id)
            val scheme_command = dbTask.commandidls1(command_id[0])
            newCommandList.add(dis_command)
            newCommandList.add(scheme_command)

            val scheme_formatcommand = dbTask.commandformatparsinglist(dis_gst_op, dgps_id)

            // Formats are added only when the disable-DOP format is known; otherwise each command
            // is sent as text with CR LF.
            if (disFormatCommands.size>0){
                newCommandFormatList.add(disFormatCommands[0])
                newCommandFormatList.add(scheme_formatcommand[0])
            }
            for (i in newCommandList.indices) {
                var sendCommand: ByteArray
                if(newCommandFormatList.size > 0) {
                    // A hex command is turned into bytes, CR LF is added as hex, and the joined
                    // hex text is decoded back to bytes.
                    sendCommand = if (newCommandFormatList[i] == "hex") {
                        val hex = StringBuilder()
                        TextUtil.toHexString(hex, TextUtil.fromHexString(newCommandList[i]))
                        TextUtil.toHexString(hex, newline.toByteArray())
                        TextUtil.fromHexString(hex.toString())
                    } else {
                        (newCommandList[i] + newline).toByteArray()
                    }
                }else{
                    sendCommand = (newCommandList[i] + newline).toByteArray()
                }
                // Commands go through the shared service and are skipped when it is null.
                val value = Utils.service
                if (value != null) {
                    value.write(sendCommand)
                }
            }

            // The database closes after the last lookup; any failure is swallowed by the catch.
            dbTask.close()
        } catch (e: Exception) {
        }
    }

    // Reads the stake point from the intent extras, or else from a comma separated location string, and plots it
    fun getStakePoint(locations: String?) {
        // A "location" extra takes priority over the locations argument whenever it is present.
        if(intent.extras?.getString("location")!=null){
            val point_name = intent.extras!!.getString("Point_nm")
            val location = intent.extras!!.getString("location")
            // Each part of the location extra is "label: value": for "E: 100.5, N: 200.25, Z: 10"
            // the easting is 100.5 after spaces are removed.
            val easting = location!!.split(",")[0].split(":")[1].replace(" ", "").toDouble()
            val northing = location.split(",")[1].split(":")[1].replace(" ", "").toDouble()
            elevation = location.split(",")[2].split(":")[1].replace(" ", "").toDouble()
            binding!!.tvPointName.text=point_name
            if(point_name!=null) {
                val finalpoint = point_name
                pointplot(easting, northing, finalpoint)
            }
            // The timer starts even when no point name was passed.
            timerHandler1.postDelayed(timerRunnable1, 900)
        }else{
            if(locations!=null&&locations.isNotEmpty()) {
                // Fields 1, 2, 4 and 0 are easting, northing, elevation and name; field 3 is
                // ignored, e.g. "P1,100.0,200.0,x,12.5".
                val easting = locations.split(",")[1].toDouble()
                val northing = locations.split(",")[2].toDouble()
                val elevation = locations.split(",".toRegex())[4]
                val point_name = locations.split(",".toRegex())[0]
                binding!!.tvPointName.text = point_name
                this.elevation = elevation.toDouble()
                pointplot(easting, northing, point_name)
                timerHandler1.postDelayed(timerRunnable1, 900)
            }
        }
    }



    // Plots a measured position against the first reference point: updates the distance,
    // cut/fill and easting/northing indicators and redraws the map bitmap.
    private fun pointplotStake(easting: Double, northing: Double) {

        var Easting = easting
        var Northing = northing

        if (isFirstReference) {
            isFirstReference = false
            referenceX = Easting
            referenceY = Northing
        }
        // When called from lineequation the lists hold only the foot, so after this add they hold
        // foot then live position.
        referValueX.add(Easting)
        referValueY.add(Northing)

        // Distance from the reference, which lineequation sets to the foot, to the live position.
        var distancee = latLon2UTM!!.calculateDistanceBetweenPoints(
            referenceX,
            referenceY,
            Easting,
            Northing
        )
        binding!!.tvdistance.visibility = VISIBLE
        // This distnce is local and shadows the field of the same name.
        var distnce = threeDecimalPlaces.format(distancee)
        distanceAxis = "Distance :" + distnce.toString() + "meters"
        @SuppressLint("DefaultLocale") val newFormat =
            DecimalFormat("####")
        // Centimetres for the log only: 0.1234 m × 100 = 12.34, shown as 12.
        val s = newFormat.format(distancee * 100.toDouble())
        val cmdistance = s.toInt()
        Log.d("TAG", "currentlocation: $cmdistance")


        binding!!.tvdistance.text = distanceAxis
        binding!!.tvdistanceaxis.text = distanceAxis

        val firsteAltis = finalalti!!.toDouble()
        // Positive means the live height is above the target (Cut), otherwise Fill: 12.345 -
        // 12.000 gives 0.345.
        var elevationdistances: Double = firsteAltis - elevation
        var elevationDistance = threeDecimalPlaces.format(elevationdistances)
        binding!!.tvElvdist.visibility = VISIBLE
        binding!!.tvElvdist.text = fillAxis
        if(isAxis){
            binding!!.tvFillaxis.text = fillAxis

        }

        val updownarrow = BitmapFactory.decodeResource(
            resources,
            R.drawable.downfill
        )

        val matrix_arrowupdown = Matrix()
        if (elevationDistance.toDouble() > 0) {
            matrix_arrowupdown.postRotate(180F)
          val rounded = elevationDistance
            val parts = rounded.split("\\.".toRegex()).toTypedArray()

            // Metres and millimetres are recombined into millimetres: "0.345" gives 345, within
            // the 500 mm of the default ".5", so the arrow turns green.
            val set = Math.abs(parts[0].toFloat()) * 1000 + Math.abs(parts[1].toInt())
            if (set <= (userElevation.toDouble() * 1000)) {
                isElevationStake = true
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.pgreen
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                isElevationStake = false
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.arrow_color
                    ), PorterDuff.Mode.MULTIPLY
                )

            }
           fillAxis = "Cut : " + Math.abs(parts[0].toInt()) + " m " + Math.abs(
                        parts[1].toInt()
                    ) + " mm"
            val arrow_bitmap = Bitmap.createBitmap(
                updownarrow,
                0,
                0,
                updownarrow.width,
                updownarrow.height,
                matrix_arrowupdown,
                true
            )

            binding!!.ivArrowdown.setImageBitmap(arrow_bitmap)
            binding!!.ivfill.setImageBitmap(arrow_bitmap)

        } else {
            var rounded = elevationDistance
            val parts = rounded.split("\\.".toRegex()).toTypedArray()
            // A negative result like "-1.250" gives parts "-1" and "250", so the total is 1250 mm.
            var set = Math.abs(parts[0].toFloat()) * 1000 + Math.abs(parts[1].toInt())
            if (set <= (userElevation.toDouble() * 1000)) {
                isElevationStake = true
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.pgreen
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                isElevationStake = false
                binding!!.ivArrowdown.setColorFilter(
                    ContextCompat.getColor(
                        this@StakeLineActivity,
                        R.color.arrow_color
                    ), PorterDuff.Mode.MULTIPLY
                )

            }

           fillAxis = "Fill : " + Math.abs(parts[0].toInt()) + " m " + Math.abs(
                        parts[1].toInt()
                    ) + " mm"

            // A 360° rotation leaves the arrow as decoded, pointing the other way from the Cut
            // case.
            matrix_arrowupdown.postRotate(360F)
            val arrow_bitmap = Bitmap.createBitmap(
                updownarrow,
                0,
                0,
                updownarrow.width,
                updownarrow.height,
                matrix_arrowupdown,
                true
            )
            binding!!.ivArrowdown.setImageBitmap(arrow_bitmap)
            binding!!.ivfill.setImageBitmap(arrow_bitmap)


        }




         // The distance picks a zoom set: under 0.5, above 0.5 up to 1, above 1 and under 5;
         // exactly 0, exactly 0.5 and 5 or more fall to the last branch.
         if (distnce.toDouble() > 0 && distnce.toDouble() < 0.5) {

            if (isFirstReference2) {
                isFirstReference2 = false
                referValueX2.add(referenceX)
                referValueY2.add(referenceY)
                Utils().setToast("distance between 50 cm",this@StakeLineActivity);
            }
            referValueX2.add(Easting)
            referValueY2.add(Northing)
            val PinX2: Double = Collections.min(referValueX2)
            val PinY2: Double = Collections.min(referValueY2)
            val poutX2: Double = Collections.max(referValueX2)
            val poutY2: Double = Collections.max(referValueY2)
            // Bounds are the set's min and max padded by a quarter span: 100.0 and 100.4 give 99.9
            // to 100.5, with Xs = 0.6.
            diffRefereX = Math.abs(poutX2 - PinX2)
            diffRefereY = Math.abs(poutY2 - PinY2)

            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            PXmin = PinX2 - diffRefereX / 4
            PYmin = PinY2 - diffRefereY / 4

            PXmax = poutX2 + diffRefereX / 4
            PYmax = poutY2 + diffRefereY / 4
        } else if (distnce.toDouble() > 0.5 && distnce.toDouble() <= 1) {
            if (isFirstReferencedis) {
                isFirstReferencedis = false
                referValueXdis.add(referenceX)
                referValueYdis.add(referenceY)
                Utils().setToast("distance between 1 m",this@StakeLineActivity);
            }
            referValueXdis.add(Easting)
            referValueYdis.add(Northing)
            val PinXdis: Double = Collections.min(referValueXdis)
            val PinYdis: Double = Collections.min(referValueYdis)
            val poutXdis: Double = Collections.max(referValueXdis)
            val poutYdis: Double = Collections.max(referValueYdis)
            diffRefereX = Math.abs(poutXdis - PinXdis)
            diffRefereY = Math.abs(poutYdis - PinYdis)

            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            PXmin = PinXdis - diffRefereX / 4
            PYmin = PinYdis - diffRefereY / 4

            PXmax = poutXdis + diffRefereX / 4
            PYmax = poutYdis + diffRefereY / 4
        } else if (distnce.toDouble() > 1 && distnce.toDouble() < 5) {
            if (isFirstReferencepoint2) {
                isFirstReferencepoint2 = false
                referValueXpoint2.add(referenceX)
                referValueYpoint2.add(referenceY)
                Utils().setToast("distance between 5 m",this@StakeLineActivity);
            }
            referValueXpoint2.add(Easting)
            referValueYpoint2.add(Northing)
            val PinXpoint2: Double = Collections.min(referValueXpoint2)
            val PinYpoint2: Double = Collections.min(referValueYpoint2)
            val poutXpoint2: Double = Collections.max(referValueXpoint2)
            val poutYpoint2: Double = Collections.max(referValueYpoint2)
            diffRefereX = Math.abs(poutXpoint2 - PinXpoint2)
            diffRefereY = Math.abs(poutYpoint2 - PinYpoint2)

            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            PXmin = PinXpoint2 - diffRefereX / 4
            PYmin = PinYpoint2 - diffRefereY / 4

            PXmax = poutXpoint2 + diffRefereX / 4
            PYmax = poutYpoint2 + diffRefereY / 4
        } else {

            // The last branch uses only the reference and the live position, padding whichever is
            // smaller or larger by a quarter of the span.
            diffRefereX = Math.abs(referenceX - Easting)
            diffRefereY = Math.abs(referenceY - Northing)
            Xs = diffRefereX * 1.5
            Ys = diffRefereY * 1.5

            if (referenceX > Easting) {

                PXmin = Easting - diffRefereX / 4
                PXmax = referenceX + diffRefereX / 4

            } else {
                PXmax = Easting + diffRefereX / 4
                PXmin = referenceX - diffRefereX / 4

            }
            if (referenceY > Northing) {

                PYmin = Northing - diffRefereY / 4
                PYmax = referenceY + diffRefereY / 4

            } else {
                PYmax = Northing + diffRefereY / 4
                PYmin = referenceY - diffRefereY / 4

            }

        }

        // Pixels per metre on each axis: width 1080 and Xs 0.6 give 1800.
        val factorX = width / Xs
        val factorY = height / Ys

        val radius = userEasting.toDouble() / factorX


        // Only the first and last positions (foot and live position) are mapped, with y flipped
        // because bitmap rows grow downward.
        if (referValueX.size > 1) {
            xpixel.clear()
            ypixel.clear()

            //--------- to find the first locations-------

            var x = (referValueX.get(0) - PXmin) * factorX
            var y = height - ((referValueY.get(0) - PYmin) * factorY)

            xpixel.add(x.toInt())

            ypixel.add(y.toInt())

            //--------- to find the last location-------

            var x1 = (referValueX.get(referValueX.size - 1) - PXmin) * factorX
            var y1 = height - ((referValueY.get(referValueY.size - 1) - PYmin) * factorY)

            xpixel.add(x1.toInt())


            ypixel.add(y1.toInt())



        }

        // Three canvases are made on the same new bitmap, so everything below lands in one image.
        operation = Bitmap.createBitmap(bmp!!.width, bmp!!.height, bmp!!.config)
        val paint = Paint()
        val canvas = Canvas(operation!!)
        val paintDist = Paint()
        val canvasDist = Canvas(operation!!)
        val canvasLine = Canvas(operation!!)


        Log.d("TAG", "xpixel: $xpixel")
        // Every bitmap pixel is compared with each mapped point, so the body runs only for points
        // that fall inside the bitmap; points outside draw nothing.
        for (k in xpixel.indices) {
            for (i in 0 until bmp!!.width) {

                for (j in 0 until bmp!!.height) {
                    if (i == xpixel.get(k)) {
                        if (j == ypixel.get(k)) {
                            // Differences from the foot to the live position on each axis.
                            val DistanceEasts =
                                referValueX.get(referValueX.size - 1) - referValueX.get(0)
                            val DistanceNorths =
                                referValueY.get(referValueY.size - 1) - referValueY.get(0)
                            val arrow_Left = BitmapFactory.decodeResource(
                                resources,
                                R.drawable.leftgray
                            )
                            val matrix_arrow = Matrix()
                            var matrix_arrow_up = Matrix()
                            val DistanceEast = threeDecimalPlaces.format(DistanceEasts)
                            val DistanceNorth = threeDecimalPlaces.format(DistanceNorths)
                            val easting =
                                DistanceEast.split("\\.".toRegex()).toTypedArray()
                            val northing =
                                DistanceNorth.split("\\.".toRegex()).toTypedArray()


                            getAngleIn360(
                                referValueX.get(referValueX.size - 1),
                                referValueY.get(referValueY.size - 1),
                                referValueX.get(0),
                                referValueY.get(0)
                            )

                            Log.d(
                                "TAG", "detail: " + Math.abs(
                                    easting[0].toInt()
                                ) + "---------" + Math.abs(easting[1].toInt()) + "\n" + Math.abs(
                                    northing[0].toInt()
                                ) + "---------" + Math.abs(
                                    northing[1].toInt()
                                )
                            )
                            val easterneast = referValueX.get(0) > referValueX.get(referValueX.size - 1)


                            if (easterneast) {
                                matrix_arrow.postRotate(180F)
                            }
                            else{
                                matrix_arrow.postRotate(360F)
                            }

                            if (referValueY.get(0) > referValueY.get(referValueY.size - 1)) {
                                matrix_arrow_up.postRotate(90F)
                            } else {
                                matrix_arrow_up.postRotate(270F)
                            }

                            // When the foot's easting is larger, the label is R with the arrow as
                            // decoded; otherwise L with the arrow turned 180°.
                            if (referValueX.get(0) > referValueX.get(referValueX.size - 1)) {
                                ("R : " + Math.abs(easting[0].toInt()) + " m " + Math.abs(
                                        easting[1].toInt()
                                    ) + " mm").let { eastAxis = it }
                                binding!!.tvEasting.text = eastAxis
                                if(isAxis){
                                    binding!!.tvEastaxis.text = eastAxis

                                }


                                // Millimetres compared with userEasting: "-0.025" gives 25, within
                                // the 30 mm of ".03".
                                val set = Math.abs(
                                    easting[0].toFloat()
                                ) * 1000 + Math.abs(easting[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isEastingStake = true
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.pgreen),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isEastingStake = false
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.arrow_color),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                binding!!.ivEasting.setImageBitmap(arrowLeft)
                                binding!!.ivdir.setImageBitmap(arrowLeft)
                            } else {
                                ("L : " + Math.abs(easting[0].toInt()) + " m " + Math.abs(
                                        easting[1].toInt()
                                    ) + " mm").let { eastAxis = it }
                                binding!!.tvEasting.text = eastAxis
                                if(isAxis){
                                    binding!!.tvEastaxis.text = eastAxis

                                }

                                val set = Math.abs(
                                    easting[0].toFloat()
                                ) * 1000 + Math.abs(easting[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isEastingStake = true
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.pgreen),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isEastingStake = false
                                    binding!!.ivEasting.setColorFilter(
                                        getColor(R.color.arrow_color),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                val matrixarrowupdown: Matrix = Matrix()
                                matrixarrowupdown.postRotate(180f)
                                val arrowbitmap: Bitmap = Bitmap.createBitmap(
                                    arrow_Left,
                                    0,
                                    0,
                                    arrowLeft.getWidth(),
                                    arrowLeft.getHeight(),
                                    matrixarrowupdown,
                                    true
                                )
                                binding!!.ivEasting.setImageBitmap(arrowbitmap)
                                binding!!.ivdir.setImageBitmap(arrowbitmap)
                            }


                            // When the foot's northing is larger, the label is F with the arrow
                            // turned 270°; otherwise B with 90°.
                            if (referValueY.get(0) > referValueY.get(referValueY.size - 1)) {


                                northAxis =
                                    "F : " + Math.abs(northing[0].toInt()) + " m " + Math.abs(
                                        northing[1].toInt()
                                    ) + " mm"
                                binding!!.tvNorthing.text = northAxis
                                if(isAxis){
                                    binding!!.tvNorthaxis.text = northAxis

                                }
                                val set = Math.abs(
                                    northing[0].toFloat()
                                ) * 1000 + Math.abs(northing[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isNorthingStake = true
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.pgreen
                                        ), PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isNorthingStake = false
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.arrow_color
                                        ), PorterDuff.Mode.MULTIPLY
                                    )

                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                val matrixarrowupdown: Matrix = Matrix()
                                matrixarrowupdown.postRotate(270f)
                                val arrowbitmap: Bitmap = Bitmap.createBitmap(
                                    arrow_Left,
                                    0,
                                    0,
                                    arrowLeft.getWidth(),
                                    arrowLeft.getHeight(),
                                    matrixarrowupdown,
                                    true
                                )


                                binding!!.ivNorthing.setImageBitmap(arrowbitmap)
                                binding!!.ivdist.setImageBitmap(arrowbitmap)
                            } else {


                                northAxis =
                                    "B : " + Math.abs(northing[0].toInt()) + " m " + Math.abs(
                                        northing[1].toInt()
                                    ) + " mm"
                                binding!!.tvNorthing.text = northAxis
                                if(isAxis){
                                    binding!!.tvNorthaxis.text = northAxis

                                }

                                val set = Math.abs(
                                    northing[0].toFloat()
                                ) * 1000 + Math.abs(northing[1].toInt())
                                if (set <= (userEasting.toDouble() * 1000)) {
                                    isNorthingStake = true
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.pgreen
                                        ), PorterDuff.Mode.MULTIPLY
                                    )
                                } else {
                                    isNorthingStake = false
                                    binding!!.ivNorthing.setColorFilter(
                                        ContextCompat.getColor(
                                            this@StakeLineActivity,
                                            R.color.arrow_color
                                        ), PorterDuff.Mode.MULTIPLY
                                    )

                                }
                                val arrowLeft = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.leftgray
                                )
                                val matrixarrowupdown: Matrix = Matrix()
                                matrixarrowupdown.postRotate(90f)
                                val arrowbitmap: Bitmap = Bitmap.createBitmap(
                                    arrow_Left,
                                    0,
                                    0,
                                    arrowLeft.getWidth(),
                                    arrowLeft.getHeight(),
                                    matrixarrowupdown,
                                    true
                                )
                                binding!!.ivNorthing.setImageBitmap(arrowbitmap)
                                binding!!.ivdist.setImageBitmap(arrowbitmap)
                            }
                            paint.color = Color.RED
                            paint.style = Paint.Style.FILL_AND_STROKE
                            paint.strokeWidth = 3F

                            // The red line joins the first and last mapped points and is redrawn
                            // for each matched point.
                            canvas.drawLine(
                                xpixel.get(0).toFloat(),
                                ypixel.get(0).toFloat(),
                                xpixel.get(xpixel.size - 1).toFloat(),
                                ypixel.get(ypixel.size - 1).toFloat(),
                                paint
                            )

                            if (k == 0) {
                                // Within 1 m the blue circle and cross are drawn at the bitmap
                                // centre, not at the point.
                                if (distnce.toDouble() > 0 && distnce.toDouble() <= 1) {

                                    paintDist.color = Color.BLUE
                                    paintDist.strokeWidth = 5F

                                    paintDist.style = Paint.Style.STROKE
                                    canvasDist.drawBitmap(operation!!, Matrix(), null)
                                    canvasDist.drawCircle(
                                        (width / 2.0F),
                                        (height / 2.0F),
                                        radius.toFloat(),
                                        paintDist
                                    )

                                    canvasLine.drawLine(
                                        (width / 2).toFloat() - radius.toFloat(),
                                        (height / 2.0F),
                                        (width / 2).toFloat() + radius.toFloat(),
                                        (height / 2.0F),
                                        paintDist
                                    )

                                    canvasLine.drawLine(
                                        (width / 2.0F),
                                        (height / 2).toFloat() - radius.toFloat(),
                                        (width / 2.0F),
                                        (height / 2).toFloat() + radius.toFloat(),
                                        paintDist
                                    )


                                }

                            } else if (k == xpixel.size - 1) {

                                // The arrow angle starts from the slope angle of the line from
                                // foot to live position.
                                var angle = findtwoPointsDistance(
                                    referValueX.get(0),
                                    referValueY.get(0),
                                    referValueX.get(referValueX.size - 1),
                                    referValueY.get(referValueY.size - 1)
                                )


                                val mArrow = BitmapFactory.decodeResource(
                                    resources,
                                    R.drawable.top_arrow
                                )
                                val matrix = Matrix()
                                matrix.preRotate(90.0f)
                                // A positive slope angle becomes 360 minus it; when the live
                                // position lies east of the foot, 180 is added and wrapped, so 30
                                // becomes 330 and then 150.
                                if (angle > 0) {
                                    angle = 360 - angle
                                }
                                if (referValueX.get(0) < referValueX.get(referValueX.size - 1) && referValueY.get(
                                        0
                                    ) < referValueY.get(referValueY.size - 1)
                                ) {
                                    angle = Math.abs(angle) + 180
                                    if (angle > 360) {
                                        angle -= 360.0
                                    }
                                } else if (referValueX.get(0) < referValueX.get(referValueX.size - 1) && referValueY.get(
                                        0
                                    ) > referValueY.get(referValueY.size - 1)
                                ) {
                                    angle = Math.abs(angle) + 180
                                    if (angle > 360) {
                                        angle -= 360.0
                                    }
                                }


                                // Each arrow drawing appends a row for the CSV export, in the
                                // column order of pointsSavedFile.
                                val data = "" + referValueX.get(0) + "," + referValueY.get(0) + "," + referValueX.get(referValueX.size - 1) + "," + referValueY.get(referValueY.size - 1) + "," + angle + "," + rdAngX + "," + rdAngY + "," + rdAngZ
                                saveList.add(data)

                                try {
                                    matrix.postRotate(Math.abs(angle).toFloat())
                                    val rotated = Bitmap.createBitmap(
                                        mArrow,
                                        0,
                                        0,
                                        mArrow.width,
                                        mArrow.height,
                                        matrix,
                                        true
                                    )

                                    // The arrow is drawn 40 px left of the point.
                                    canvas.drawBitmap(
                                        rotated,
                                        (i - 40).toFloat(),
                                        j.toFloat(),
                                        null
                                    )

                                    paint.color = Color.GREEN
                                    paint.strokeWidth = 5F
                                    canvas.drawBitmap(operation!!, Matrix(), null)
                                    canvas.drawCircle(i.toFloat(), j.toFloat(), 8F, paint)
                                } catch (e: Exception) {
                                }
                            } else {
                                paint.color = Color.RED
                                paint.strokeWidth = 5F
                                canvas.drawBitmap(operation!!, Matrix(), null)
                                canvas.drawCircle(i.toFloat(), j.toFloat(), 8F, paint)
                            }
                        }
                    }
                }
            }
        }
        // Shows the new bitmap in the map view.
        binding!!.ivmap.setImageBitmap(operation)
    }


    fun addPointName() {
        // popUpDialog blocks a second dialog until this one is confirmed or cancelled.
        if (popUpDialog) {
            popUpDialog = false
            val dialogBuilder = AlertDialog.Builder(this).create()
            val inflater: LayoutInflater = layoutInflater
            val dialogView: View =
                inflater.inflate(R.layout.layout_add_point_name, null)
            val yes: Button = dialogView.findViewById(R.id.yes)
            val no: Button = dialogView.findViewById(R.id.no)
            val etPontName: EditText = dialogView.findViewById(R.id.etPointName)
            val etCodeName: AutoCompleteTextView = dialogView.findViewById(R.id.etCodeName)
            val etAveragePoints: EditText = dialogView.findViewById(R.id.etAveragePoints)
            val points: Button = dialogView.findViewById(R.id.points)
            val avgPoints: Button = dialogView.findViewById(R.id.avgPoints)

            // Names count within the pair: Stk_1, Stk_2, then Stk_1 again after llPoint resets
            // pointcount; cancelling does not undo the increment.
            etPontName.setText("Stk_" + ++pointcount)

            points.setOnClickListener {
                etAveragePoints.visibility = View.GONE
                points.setBackgroundResource(R.drawable.buttondesign)
                avgPoints.setBackgroundResource(R.drawable.buttondesign1)
                istoggleOn = false
            }
            avgPoints.setOnClickListener {
                // Averaging can only be chosen while the fix is RTK fixed.
                if (StatusData == getString(R.string.rtk_fixed)) {
                    etAveragePoints.visibility = View.VISIBLE
                    points.setBackgroundResource(R.drawable.buttondesign1)
                    avgPoints.setBackgroundResource(R.drawable.buttondesign)
                    istoggleOn = true
                } else {
                    Utils().alertdialog(
                        "Alert!",
                        "Points Can't be taken because Device is not in RTk Mode", this@StakeLineActivity
                    )
                }
            }
            // The dialog opens in the mode left by the previous one.
            if (istoggleOn) {
                etAveragePoints.visibility = View.VISIBLE

                points.setBackgroundResource(R.drawable.buttondesign1)
                avgPoints.setBackgroundResource(R.drawable.buttondesign)
            } else {
                etAveragePoints.visibility = View.GONE
                points.setBackgroundResource(R.drawable.buttondesign)
                avgPoints.setBackgroundResource(R.drawable.buttondesign1)
            }

            val codeName = preferenceStore?.codeName
            // The last used code is filled in.
            etCodeName.setText(codeName)

            dbTask.open()
            // Code suggestions are the point codes stored for this project.
            codePointList = dbTask.getPointDetails(prjctid)

            adapter = CodePointsAdapter(
                this@StakeLineActivity,
                R.layout.layout_add_point_name,
                R.id.lbl_name,
                codePointList
            )
            etCodeName.setAdapter(adapter)

            no.setOnClickListener {
                popUpDialog = true
                dialogBuilder.dismiss()
            }
            yes.setOnClickListener {
                // Checks run in order: code present, name present, no special characters in
                // either, then an averaging count of at least 5 when averaging is on.
                if (etCodeName.text.toString().trim().isEmpty()) {
                    Utils().setToast(getString(R.string.please_add_point_code), this@StakeLineActivity)
                } else if (etPontName.text.toString().trim().isEmpty()) {
                    Utils().setToast(getString(R.string.please_add_point_name), this@StakeLineActivity)
                } else if (Utils().regex.matcher(etCodeName.text.toString()).find()) {
                    Utils().setToast(
                        getString(R.string.special_characters_not_allowed),
                        this@StakeLineActivity
                    )
                } else if (Utils().regex.matcher(etPontName.text.toString()).find()) {
                    Utils().setToast(
                        getString(R.string.special_characters_not_allowed),
                        this@StakeLineActivity
                    )
                } else if (etAveragePoints.text.toString().trim().isEmpty() && istoggleOn) {
                    Utils().setToast(
                        getString(R.string.please_enter_averaging_points),
                        this@StakeLineActivity
                    )
                } else if (istoggleOn && etAveragePoints.text.toString().trim().toInt() < 5) {
                    Utils().setToast(
                        getString(R.string.averaging_points_cant_be_lower_than_5),
                        this@StakeLineActivity
                    )
                } else {
                    pointNameCount++
                    etpointCode = etCodeName.text.toString().trim()
                    pointname = etPontName.text.toString().trim()
                    if (istoggleOn) {
                        avgduration = etAveragePoints.text.toString().trim().toInt()
                    }
                    dbTask.open()
                    // Codes need at least three characters; a shorter one shows a message but the
                    // dialog still closes.
                    if (etpointCode.length > 2) {
                        if (pointCode.split(",").toTypedArray().size > 2
                        ) {
                            dbTask.updatetasktable(
                                "N",
                                pointCode.split(",").toTypedArray()[0],
                                prjctid,
                                pointCode.split(",").toTypedArray()[2]
                            )
                        }
                        val gettaskid = dbTask.gettask_id(
                            pointCode.split(",").toTypedArray()[0]
                        )
                        // codeDesp joins the first field of pointCode and the first two characters
                        // of the code.
                        val twocharCode = etpointCode.substring(0, 2)
                        var codeDesp = pointCode.split(",").toTypedArray()[0] + "_" + twocharCode
                        val codetitle = dbTask.gettasktitle(prjctid)
                        // An existing code reuses its task id; otherwise a task row is inserted
                        // and its new id is read.
                        if (codetitle.contains(etpointCode)) {
                            val taskid = dbTask.gettask_id(etpointCode)
                            pointname = etPontName.text.toString().trim()
                            newCodetitle = "$etpointCode,$codeDesp,$taskid"
                            // Map mode stores the current position; image mode also plots it
                            // before storing.
                            if (isGoogleMap) {
                                topopoints(etPontName.text.toString(), newCodetitle)
                            } else {
                                topoSurvey(etPontName.text.toString(), latitu, longti, newCodetitle)
                            }
                        } else {
                            dbTask.inserttasktable(
                                etpointCode,
                                "",
                                "",
                                "",
                                prjctid,
                                "",
                                0,
                                codeDesp,
                                "1",
                                gettaskid,
                                "Y"
                            )
                            val taskid = dbTask.gettask_id(etpointCode)
                            newCodetitle = "$etpointCode,$codeDesp,$taskid"
                            if (isGoogleMap) {
                                topopoints(etPontName.text.toString(), newCodetitle)
                            } else {
                                topoSurvey(etPontName.text.toString(), latitu, longti, newCodetitle)
                            }
                        }

                        preferenceStore?.codeName = etCodeName.text.toString().trim()
                    } else {
                        Utils().setToast("Code must be atleast 3 char length", this@StakeLineActivity)
                    }
                    popUpDialog = true

                    // After the second point the refresh timer restarts with a single chain.
                    if (pointcount == 2) {
                        timerHandler1.removeCallbacks(timerRunnable1)
                        timerHandler1.postDelayed(timerRunnable1, 900)
                    }
                    dialogBuilder.dismiss()
                }
            }
            dialogBuilder.setView(dialogView)
            val window: Window? = dialogBuilder.window
            dialogBuilder.show()
            if (window != null) {
                window.attributes.windowAnimations = R.style.DialogAnimation
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The dialog can only be closed with its buttons.
            dialogBuilder.setCancelable(false)
        }
    }


    /**
     * Each call puts a 50x50 marker at the current latitude/longitude, titled with finalpoint
     * rather than the given name, and appends the position to points, when the map is up; the
     * point is stored in either mode.
     */
    fun topopoints(Stakepointname: String?, pointCode: String) {
        val height = 50
        val width = 50
        val bitmapdraw = ContextCompat.getDrawable(this, R.drawable.clc) as BitmapDrawable
        val b = bitmapdraw.bitmap

        val smallMarker = Bitmap.createScaledBitmap(b, width, height, false)

        val india = LatLng(latitude, longitude)

        // The marker is added only when the map is ready; otherwise mMap is null and the call is
        // skipped.
        marker = mMap?.addMarker(
            MarkerOptions()
                .position(india)
                .title(finalpoint)
                .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
        )

        mMap?.addPolyline(
            PolylineOptions()
                .add(india)
                .width(5f)
                .color(Color.BLACK)
                .geodesic(true)
        )
        marker?.showInfoWindow()
        points?.add(india)


        // pointCode is "code,description,taskid"; the task id must be present and numeric for
        // toInt below.
        val pointcode = pointCode.split(",")[0]

        var tskid = ""

        if (pointCode.split(",").size > 2) {
            tskid = pointCode.split(",")[2]
        }

        Log.d(TAG, "topopoints: " + Stakepointname)
        // Stored under TAG with the current grid position, height, status and DOP values.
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
        // A false result is reported as an existing point name.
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
            // hAcc and vAcc come from the last PUBX sentence, or "0.0" before any.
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

            // Confirms the stored point by voice and by toast.
            speakOut("point taken")
            Utils().setToast(getString(R.string.data_inserted), this)

        }
        else{
            Utils().setToast("PointName is already present, please enter some other point name",this)
        }

    }

    fun topoSurvey(Stakepointname: String?, Lat: String?, Lon: String?, pointCode: String) {

        // Converts the NMEA strings to decimal degrees and then to UTM.
        val vlll: String = latLon2UTM!!.latlngcnvrsn(Lat, Lon)

        val latttllll = vlll.split("_")[0]
        var latitude = latttllll.toDouble()

        val lonngggll = vlll.split("_")[1]
        var longitude = lonngggll.toDouble()


        val get = latLon2UTM!!.degreeToUTM2(latitude, longitude)

        getlocale = get[2].toString()

        val Easting: Double = get[0]


        val EastingValue: String = Utils.threeDecimalPlaces.format(Easting)

        val Northing: Double = get[1]


        val NorthingValue: String = Utils.threeDecimalPlaces.format(Northing)
        // Values are rounded to millimetres through the formatter; the point is appended, so
        // pointplot recomputes the bounds with it included.
        pointplot(EastingValue.toDouble(), NorthingValue.toDouble(), Stakepointname.toString())

        pointplotOnBitmap()
        // stored as topopoints stores it (without a map, its marker and track are skipped)
        topopoints(Stakepointname, pointCode)
    }


    // Slope angle of the line between the two points, in degrees (57.296 ≈ 180/π).
    fun findtwoPointsDistance(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        var degree = 0.0

        // The slope is Δy/Δx: (0,0) to (1,1) gives 1, atan 0.785 after rounding, × 57.296 =
        // 44.977.
        degree = (y2 - y1) / (x2 - x1)
        Log.d("degree-", degree.toString())
        degree = atan(degree)
        Log.d("degree--", degree.toString())
        // Rounding radians to three decimals before scaling limits the result to steps of about
        // 0.057°.
        degree = threeDecimalPlaces.format(degree).toDouble()
        // Equal x values give an infinite slope, so atan is 1.571 and the result 90.012.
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
            // atan2 gives -180 to 180 degrees; negative results get whole turns added, so (0,0) to
            // (0,-1) gives -90 + 360 = 270.
            calculated_angle = Math.toDegrees(Math.atan2(y, x))
            Log.d("TAG", "getAngleIn360: "+calculated_angle)
            if (calculated_angle < 0)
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
            // Subtracting 90 and later adding 270 comes to adding 180: (0,0) to (1,0) gives 0 - 90
            // = -90, then 270, then 540 - 360 = 180.
            calculated_angle = Math.toDegrees(Math.atan2(y, x)) - 90
            Log.d("TAG", "getAngleIn360: "+calculated_angle)
            if (calculated_angle < 0)
                calculated_angle += ceil(-calculated_angle / 360) * 360;
            calculated_angle = calculated_angle+270
            if (calculated_angle >= 360)
                calculated_angle -= 360
            Log.d(TAG, "calculated_angle : "+calculated_angle)
        } catch (ex: Exception) {
            println("Model.WebServiceModel.getAngleIn360()- $ex");
        }
        return calculated_angle;
    }

    /*Save Data*/

    @Throws(IOException::class)
    fun pointsSavedFile() {

        val data: StringBuilder = StringBuilder()
        // Header row; each saveList row is split into its eight fields and written back in the
        // same order.
        data.append("Easting1,Northing1,Easting2,Northing2,degree,Sensor1 RdAngX,Sensor1 RdAngY,Sensor1 RdAngZ")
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
        // The export folder lies in the app's external DCIM directory.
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
            // mkdir returns false when the folder already exists, so both outcomes continue.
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
        // The file name carries the current time in milliseconds, so each export makes a new file.
        val filename = "survey_$tstamp"+".csv";

        val out = FileOutputStream("$path/$filename")
        out.write(data.toString().toByteArray())
        out.close()
    }

    @Suppress("UNCHECKED_CAST")
    fun convertPoints(Lat: String, Lon: String) {

        // The position strings become decimal degrees and then UTM rounded to millimetres.
        val LatLongDD_Converter = latLon2UTM!!.latlngcnvrsn(Lat, Lon).split("_")
        val latitude = LatLongDD_Converter[0].toDouble()
        val longitude = LatLongDD_Converter[1].toDouble()

        val UTMuUTM_Converter = latLon2UTM!!.degreeToUTM2(latitude, longitude)

        getlocale = UTMuUTM_Converter[2].toString()

        val EastingValue = threeDecimalPlaces.format(UTMuUTM_Converter[0].toDouble())
        val NorthingValue = threeDecimalPlaces.format(UTMuUTM_Converter[1].toDouble())

        // With fewer than two plotted points the index access throws and the empty catch skips
        // this tick.
        try {

            // Indices 0 and 1 are the two line ends, plotted first; the foot and live position
            // that lineequation adds come after them.
            val x1 = referValueX[0]
            val y1 = referValueY[0]
            val x2 = referValueX[1]
            val y2 = referValueY[1]
            val x3 = EastingValue.toDouble()
            val y3 = NorthingValue.toDouble()
            lineequation(x1, y1, x2, y2, x3, y3)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap?.uiSettings?.isZoomControlsEnabled = true
        mMap?.uiSettings?.isCompassEnabled = true
        mMap?.isMyLocationEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = true
        // Each time the map is ready the track starts empty.
        points = ArrayList()
        // The current position is shown only when HomeActivity already holds position data.
        if (HomeActivity.lat_lang != null) {
            currentlocation()
        } else {
            Utils().setToast(getString(R.string.rtk_data_not_found), this)
        }

    }

    fun  currentlocation(){
    // The target branch runs only when latiii and longii are both positive.
    if (latiii>0 && longii>0) {
            try {
                binding!!.distanceinkm.text = ""
                val b = latLon2UTM!!.degreeToUTM2(latiii, longii)
                eastingg = java.lang.Double.valueOf(b[0])
                northingg = java.lang.Double.valueOf(b[1])
                val newFormat = DecimalFormat("####")
                // Distance between the target's UTM and the current easting/northing.
                val distance = latLon2UTM!!.calculateDistanceBetweenPoints(eastingg, northingg, easting, northing)

                // Within 1 m the distance is shown in cm with a beep: 0.236 m shows "24 cm".
                if (distance <= 1) {
                    val distanceinKm =
                        "Distance : " + newFormat.format(distance * 100) + " " + getString(R.string.cm)
                    binding!!.distanceinkm.text = distanceinKm
                    mediaPlayer = MediaPlayer.create(this, R.raw.zxing_beep)
                    mediaPlayer.start()
                    // The target circle is drawn once.
                    if(!iscircledraw){
                        drawCircle(LatLng(latiii,longii))
                        iscircledraw=!iscircledraw
                    }
                    // At 1 cm or less the beep is stopped and the finish sound plays.
                    if (newFormat.format(distance * 100).toInt() <= 1) {
                        mediaPlayer.stop()
                        mediaPlayer = MediaPlayer.create(this, R.raw.finishetask)
                        mediaPlayer.start()
                    }
                } else {
                    val distanceinKm =
                        "Distance : " + newFormat.format(distance) + " " + getString(R.string.m)
                    binding!!.distanceinkm.text = distanceinKm
                }
                bearing()
                // graphcall selects the scatter plot instead of the map.
                if (graphcall) {
                    binding!!.scatterPlot.visibility = View.VISIBLE
                    graphcall(easting, northing, eastingg, northingg)

                } else {
                    Log.d("TAG", "second marker: ")
                    binding!!.scatterPlot.visibility = View.INVISIBLE
                    val fm = this.supportFragmentManager
                    fm.beginTransaction().show(mapFragment!!).commit()

                    // The previous position marker is replaced on every call.
                    if (marker != null) {
                        marker!!.remove()
                    }

                    if (latitude != 0.0 || longitude != 0.0) {
                        val height = 70
                        val width = 70
                        val bitmapdraw =
                            resources.getDrawable(R.drawable.bluearrow) as BitmapDrawable
                        val b2 = bitmapdraw.bitmap
                        val smallMarker = Bitmap.createScaledBitmap(b2, width, height, false)
                        val india = LatLng(latitude, longitude)
                        marker = mMap!!.addMarker(
                            MarkerOptions().position(india).title(getString(R.string.your_location))
                                .icon(
                                    BitmapDescriptorFactory
                                        .fromBitmap(smallMarker)
                                )
                        )
                        marker?.showInfoWindow()
                        // The track grows with each call and the camera bounds include all of it.
                        points!!.add(india)

                            polylinedraw(mMap!!)
                            drawPolyline()
                            val builder = LatLngBounds.Builder()
                            for (point in points!!) {
                                builder.include(point)
                            }

                            val bounds = builder.build()

                            // The camera move runs once the map has loaded; setting the callback
                            // again replaces the earlier one.
                            mMap?.setOnMapLoadedCallback {
                                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 20)
                                mMap?.moveCamera(cu)
                                mMap?.animateCamera(cu, 2000, null)
                            }
                        }
                    }
                } catch (e:Exception){
                    e.printStackTrace()
                }

        }else{
        try {
        // Without a target, only the current position marker is replaced.
        if (marker != null) {
            marker!!.remove()
        }

        if (latitude != 0.0 || longitude != 0.0) {
            val height = 50
            val width = 50
            val bitmapdraw =
                ContextCompat.getDrawable(this,R.drawable.clc) as BitmapDrawable
            val b2 = bitmapdraw.bitmap
            val smallMarker = Bitmap.createScaledBitmap(b2, width, height, false)
            val india = LatLng(latitude, longitude)
            marker=
                mMap!!.addMarker(
                    MarkerOptions().position(india).title(getString(R.string.your_location))
                        .icon(
                            BitmapDescriptorFactory
                                .fromBitmap(smallMarker)
                        )
                )
            marker!!.showInfoWindow()

                mMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(india, 2000F))

                mMap!!.setOnMapLoadedCallback {
                    val builder = LatLngBounds.Builder()
                    // Bounds are built only from a non-empty track, since LatLngBounds.Builder
                    // cannot build from no points.
                    if (points!!.isNotEmpty()) {
                        for (point in points!!) {
                            builder.include(point)
                        }

                        val bounds = builder.build()

                        val cu = CameraUpdateFactory.newLatLngBounds(bounds, 20)
                        mMap!!.moveCamera(cu)
                        mMap!!.animateCamera(cu, 2000, null)
                    }
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    }

    @Suppress("UNCHECKED_CAST")
    private fun speakOut(msg:String){

        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "")
        if (configTTs != null) {
            // QUEUE_FLUSH drops any speech still queued before speaking.
            configTTs!!.speak(msg, TextToSpeech.QUEUE_FLUSH, params, "Dummy String")
        }
    }

    private fun drawCircle(point: LatLng) { // Instantiating CircleOptions to draw a circle around the marker
        val circleOptions = CircleOptions()
        circleOptions.center(point) // Specifying the center of the circle
        circleOptions.radius(10.0) // Radius of the circle
        circleOptions.strokeColor(Color.GREEN) // Border color of the circle
        circleOptions.fillColor(0x30FF0000) // Fill color of the circle
        circleOptions.strokeWidth(2f) // Border width of the circle
        mMap!!.addCircle(circleOptions) // Adding the circle to the GoogleMap
    }

    fun bearing() {
        val userLoc = Location("service Provider")
        userLoc.longitude = longitude
        userLoc.latitude = latitude

        val destinationLoc = Location("service Provider")
        destinationLoc.latitude = latiii
        destinationLoc.longitude = longii

        // bearingTo gives -180 to 180 degrees; a negative value is shifted by 360, so -45 shows as
        // 315.
        val bearingTo : Float = userLoc.bearingTo(destinationLoc)
        bearTo = bearingTo
        if (bearingTo < 0) {
            bearTo = bearingTo + 360
        }
        val headto=("Head to $bearTo°")
        binding!!.heading.text=headto



    }

    fun polylinedraw(googleMap: GoogleMap) {

        // Joins the target and the current position.
        var polyline2 = googleMap.addPolyline(
            PolylineOptions()
                .clickable(true)
                .add(LatLng(latiii, longii),
                    LatLng(latitude, longitude)));
        polylines.add(polyline2)
        // Store a data object with the polyline, used here to indicate an arbitrary type.
        polyline2.tag = "A";

        // Style the polyline
        stylePolyline(polyline2);

        // When a second line is added, both are removed and the list emptied, so lines show on
        // alternate calls.
        if(polylines.size>1){
            polylines?.forEach{
                it.remove()
            }
            polylines.clear()
        }

    }

    private fun stylePolyline(polyline: Polyline) {
        // Get the data object stored with the polyline.
        var type = ""

        // Check if the data object exists and is a type string.
        if (polyline.tag != null) {
            // The tag is read as text; an untagged line falls through both cases.
            type = polyline.tag.toString()
        }
        when (type) {
            "A" -> {
                // Type A keeps the default start cap.
            }
            "B" -> {
                // Use a round cap at the start of the line.
                polyline.startCap = RoundCap()
            }
        }

        // Use a round cap at the end of the line.
        polyline.endCap = RoundCap()

        polyline.width = POLYLINE_STROKE_WIDTH_PX.toFloat()
        polyline.color = COLOR_BLACK_ARGB
        polyline.jointType = JointType.ROUND
    }

    /**
     * Draws a dotted polyline through the current location and keeps at most one such line on the map.
     */
    private fun drawPolyline() {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(Color.argb(10, 0, 0, 100))
        polylineOptions.width(3.5f)
        polylineOptions.visible(true)
        polylineOptions.geodesic(true)


        val polyline2 = mMap!!.addPolyline(
            PolylineOptions().clickable(true)
            .add(LatLng(84.90723, 67.767142),
            LatLng(latitude, longitude),
            LatLng(-84.190203, 74.244858)))
        // PATTERN_POLYLINE_DOTTED is a gap followed by a dot, so the line is drawn dotted.
        polyline2.pattern = PATTERN_POLYLINE_DOTTED
        // Kept in a list so that at most one such line remains on the map.
        polylines2.add(polyline2)
        if(polylines2.size>1){
            polylines2?.forEach{
                it.remove()
            }
            polylines2.clear()
        }

    }

    fun changeHexOrder(s: String): String {
        val arr: CharArray = s.toCharArray()
        var i = 0
        // Swaps two-character groups from both ends toward the middle, reversing the byte order:
        // "12345678" becomes "78563412", "e803" becomes "03e8".
        while (i < arr.size / 2) {
            var tmp = arr[i]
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
            // Operation ids are found by name, then the command ids and formats for this receiver.
            val opid: Int = dbTask.detopnameid("DOP")
            val gstOpid: Int = dbTask.detopnameid("Enable_GST")
            val dis_opid: Int = dbTask.detopnameid("Disable_DOP")
            val commandid: ArrayList<Int> = dbTask.commandidls1(opid, dgps_id)
            val gstCommandid: ArrayList<Int> = dbTask.commandidls1(gstOpid, dgps_id)
            val dis_commandid: ArrayList<Int> = dbTask.commandidls1(dis_opid, dgps_id)

            val formatCommands: ArrayList<String?> = dbTask.commandformatparsinglist(opid, dgps_id)
            val gstformatCommands:ArrayList<String?> = dbTask.commandformatparsinglist(gstOpid, dgps_id)

            disFormatCommands = dbTask.commandformatparsinglist(dis_opid, dgps_id)
            // The DOP command is queued only when both it and its disable command exist; the
            // disable text is kept for onDestroy.
            if (commandid.size > 0 && dis_commandid.size > 0) {
                val command: String = dbTask.commandidls1(commandid.get(0))
                dis_command = dbTask.commandidls1(dis_commandid.get(0))
                Log.d("command", command)
                delaylist.add("100")
                newCommandList.add(command)
                newCommandFormatList.add(formatCommands.get(0))
            }

            // The GST enable command is queued when one exists for this receiver.
            if (gstCommandid.size > 0) {
                val command: String = dbTask.commandidls1(gstCommandid.get(0))
                delaylist.add("100")
                newCommandList.add(command)
                newCommandFormatList.add(gstformatCommands.get(0))
            }
        } catch (e: Exception) {

        }
        // Sending starts 50 ms later on a background thread. This runs even if the lookups above
        // threw, in which case nothing new is queued.
        Handler(Looper.getMainLooper()).postDelayed({ Thread { handlerrequest() }.start() }, 50)
    }

    @SuppressLint("SuspiciousIndentation")
    fun handlerrequest() {
        try {
            // Runs on a background thread; each command waits 1 s before it is written, so n
            // commands take about n seconds.
            if (newCommandList.size > 0) {
                var i = 0
                while (i < newCommandList.size) {
                    val k = i++
                    var data: ByteArray? = null
                    val sb = StringBuilder()
                    var msg:String
                    // The format at the same index decides whether the command is hex text or
                    // plain text.
                    if (newCommandFormatList.get(k) == "hex") {
                        val hexData: ByteArray = newCommandList.get(k).let { TextUtil.fromHexString(it) }
                        TextUtil.toHexString(sb, hexData)
                        TextUtil.toHexString(sb, newline.toByteArray())
                        msg = sb.toString()
                        data = TextUtil.fromHexString(msg)
                    } else {
                        msg = newCommandList.get(k)
                        data = (msg + newline).toByteArray()
                    }
                    Thread.sleep(1000)
                    // the screen has left; onDestroy has sent the disable commands
                    if (isFinishing || isDestroyed) return
                    // Without a connected service the command is skipped and the loop continues.
                    if (Utils.service == null) continue
                    Utils.service?.write(data)
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The three stake menu items are reported as handled.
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
        // Stops compass updates while the screen is hidden.
        mSensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {

        // For the orientation sensor values[0] is the azimuth in degrees, rounded here to a whole
        // degree.
        degree1 = event?.values?.get(0)?.roundToInt()!!.toFloat()
        Log.d("sensordegree--", degree1.toString())
        // Rotates the compass image from its last angle to minus the azimuth around its centre
        // over 210 ms, keeping the end state.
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
        // The end angle is stored so the next rotation starts from it.
        currentDegree = -degree1
    }


    override fun onAccuracyChanged(p0: Sensor?, p1: Int) {
    }

    fun anim() {
        // The animators slide the compass by its current width over 700 ms; they are rebuilt
        // before each use.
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
        // Attaches this activity to the shared service so incoming data arrives in onSerialRead.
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
        // Every received block goes through receive.
        receive(data!!)
    }

    override fun onSerialIoError(e: Exception?) {
        if (sharedPreferences!!.getString("device_address", "") != null) {
            // The link is torn down and then rebuilt on the UI thread.
            disconnect()
            runOnUiThread { this?.connect() }
        } else {
            disconnect()
        }
    }

    private fun connect() {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // The device comes from the address read in onResume; a bad address throws and is
            // passed to onSerialConnectError.
            val device = bluetoothAdapter.getRemoteDevice(mDeviceAddress)
            // The shared state is marked pending until the service reports the connection.
            HomeActivity.connected = HomeActivity.Connected.Pending
            val socket = SerialSocket(this?.applicationContext, device)
            Utils.service!!.connect(socket)
        } catch (e: Exception) {
            onSerialConnectError(e)
        }
    }

    private fun disconnect() {
        // Resets the shared flags and the HomeActivity status views, then plays the disconnect
        // sound.
        Utils.isFileWrite = false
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

    fun receive(data: ByteArray?) {
        if(data!=null){
            // The raw bytes are saved with the project before parsing.
            Utils().rawDataSave(data,this,projectName)
            var msg = String(data,Charsets.UTF_8)
            // Control characters are made visible for the text path.
            var msgss: String = TextUtil.toCaretString(msg, newline.length != 0).toString()

            val receivedHex = Utils().bytesToHex(data)

            // Data whose hex form holds either DOP marker is parsed as hex text; everything else
            // is parsed as text.
            if (receivedHex.contains("b5620104") || receivedHex.contains("2440")) {
                displayData(receivedHex)
            } else {
                displayData(msgss)
            }

        }

    }

    fun graphcall(east1: Double, north1: Double, east2: Double, north2: Double) {
        try {

            // Each series holds a single point: the current position, the target, and two offset
            // points.
            xySeries!!.resetData(arrayOf<DataPoint>(DataPoint(east1, north1)))
            xy2Series!!.resetData(arrayOf<DataPoint>(DataPoint(east2, north2)))
            xy3Series!!.resetData(arrayOf<DataPoint>(DataPoint(east1 - 5.18, north1 - 5.13)))
            xy4Series!!.resetData(arrayOf<DataPoint>(DataPoint(east2 + 5.18, north2 + 5.13)))

            xySeries?.setColor((Color.parseColor("#F44336")))
            xy2Series?.setColor((Color.parseColor("#FF018786")))
            // The two offset series use white, the plot's background colour.
            xy3Series?.setColor((Color.parseColor("#FFFFFFFF")))
            xy4Series?.setColor((Color.parseColor("#FFFFFFFF")))
            binding!!.scatterPlot.addSeries(xySeries as Series<DataPoint>?)
            binding!!.scatterPlot.addSeries(xy2Series as Series<DataPoint>?)
            binding!!.scatterPlot.addSeries(xy3Series as Series<DataPoint>?)
            binding!!.scatterPlot.addSeries(xy4Series as Series<DataPoint>?)

            // Enables zoom and scroll on both axes after the series are added.
            scrolllll()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
        }

    }

    fun scrolllll() {
        binding!!.scatterPlot.getViewport().setScalable(true);
        binding!!.scatterPlot.getViewport().setScalableY(true);
        binding!!.scatterPlot.getViewport().setScrollable(true);
        binding!!.scatterPlot.getViewport().setScrollableY(true);
    }

    override fun onPolylineClick(polyline: Polyline) {
        // A click turns a solid line dotted and a dotted line solid.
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

        val projectDataList = dbTask.getprojectdata(projectName)

        // If there is no record, these fields keep their empty defaults. A record with fewer than
        // seven fields throws IndexOutOfBoundsException.
        if (projectDataList.size > 0) {

            // The first record's fields give scale, angle, Tx, Ty, fixed easting, fixed northing
            // and sigmaZ in that order.
            scale = projectDataList.get(0).split(",")[0]
            angle = projectDataList.get(0).split(",")[1]
            Tx = projectDataList.get(0).split(",")[2]
            Ty = projectDataList.get(0).split(",")[3]
            Fixed_Easting = projectDataList.get(0).split(",")[4]
            Fixed_Northing = projectDataList.get(0).split(",")[5]
            sigmaZ = projectDataList.get(0).split(",")[6]

        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech uses US English once the engine is ready.
            configTTs?.language = Locale.US
            Log.d("TAG", "onInit: $status")
        } else {
            Log.d("TAG", "onInit: failed")
            Toast.makeText(applicationContext, getString(R.string.init_failed), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun pointplot(Easting: Double, Northing: Double, finalpoint: String) {
        // An existing live position entry is replaced at its own index, keeping the lists aligned
        // and the bounds and scale unchanged.
        if (finalpoint == currentPosition && pointName.contains(currentPosition)) {
            val currIndex = pointName.indexOf(currentPosition)
            pointName.removeAt(currIndex)
            referValueX.removeAt(currIndex)
            referValueY.removeAt(currIndex)
            plotvalueX.removeAt(currIndex)
            plotvalueY.removeAt(currIndex)
            referValueX.add(currIndex, Easting)
            referValueY.add(currIndex, Northing)
            plotvalueX.add(currIndex, Easting)
            plotvalueY.add(currIndex, Northing)
            pointName.add(currIndex, finalpoint)
            getPixelPoint()
        } else if (finalpoint == "CalculatedPoint" && pointName.contains("CalculatedPoint")) {
            val cpIndex = pointName.indexOf("CalculatedPoint")
            pointName.removeAt(cpIndex)
            referValueX.removeAt(cpIndex)
            referValueY.removeAt(cpIndex)
            plotvalueX.removeAt(cpIndex)
            plotvalueY.removeAt(cpIndex)
            referValueX.add(cpIndex, Easting)
            referValueY.add(cpIndex, Northing)
            plotvalueX.add(cpIndex, Easting)
            plotvalueY.add(cpIndex, Northing)
            pointName.add(cpIndex, finalpoint)
            getPixelPoint()
        } else {
            val value1: Double
            val value2: Double
            value1 = Easting
            value2 = Northing
            if (isFirstReference) {
                isFirstReference = false
                referenceX = value1
                referenceY = value2
            }
            // A new point is appended to all five lists together.
            referValueX.add(value1)
            referValueY.add(value2)
            plotvalueX.add(value1)
            plotvalueY.add(value2)
            pointName.add(finalpoint)
            // Line ends (100,200) and (110,205) give means 105 and 202.5, spans 10 and 5, and
            // factorXY = 1080 / 10 = 108 px per metre.
            minX = Collections.min(referValueX)
            minY = Collections.min(referValueY)
            maxX = Collections.max(referValueX)
            maxY = Collections.max(referValueY)
            meanX = (minX + maxX) / 2
            meanY = (minY + maxY) / 2
            diffRefereX = Math.abs(maxX - minX)
            diffRefereY = Math.abs(maxY - minY)
            // The larger span sets one scale for both axes, so the plot keeps its proportions.
            val diffXY = diffRefereX.coerceAtLeast(diffRefereY)
            PXmin = minX - diffRefereX / 4
            PYmin = minY - diffRefereY / 4
            PXmax = maxX + diffRefereX / 4
            PYmax = maxY + diffRefereY / 4
            // A single point has a zero span, which makes factorXY infinite until a second point
            // arrives.
            if (!isZommed) {
                factorXY = (width / diffXY)
            }
            getPixelPoint()
        }
    }

    fun getPixelPoint() {
        val plotValueX = ArrayList<Double>()
        val plotValueY = ArrayList<Double>()

        // Works on copies, so the pan offset never changes the stored coordinates.
        plotValueX.addAll(referValueX)
        plotValueY.addAll(referValueY)

        // Fewer than two points leave the pixel lists as they were.
        if (plotValueX.size > 1) {
            for (i in plotValueX.indices) {
                plotValueX[i] += deltaX
            }
            for (i in plotValueY.indices) {
                plotValueY[i] += deltaY
            }
            xpixel.clear()
            ypixel.clear()
            for (i in plotValueX.indices) {
                // Pixels are measured from the bitmap centre: with the scale above, easting 100
                // maps to 540 - 5 × 108 = 0.
                val plotX: Double = if (plotValueX[i] > meanX) {
                    (width / 2) + (abs(meanX - plotValueX[i]) * factorXY)
                } else {
                    (width / 2) - (abs(meanX - plotValueX[i]) * factorXY)
                }
                xpixel.add(plotX.toInt())
            }
            for (i in plotValueY.indices) {
                val plotY: Double = if (plotValueY[i] > meanY) {
                    (height / 2) + (abs(meanY - plotValueY[i]) * factorXY)
                } else {
                    (height / 2) - (abs(meanY - plotValueY[i]) * factorXY)
                }
                // Northing grows upward, so the y position is flipped: with height 2000, northing
                // 200 gives 730 and then row 1270.
                ypixel.add((height - plotY).toInt())
            }
        }
    }

    fun pointplotOnBitmap() {
        // The whole bitmap is cleared to transparent before each redraw.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (xpixel.size != 0 && ypixel.size != 0) {
            for (k in xpixel.indices) {
                // The last point is drawn green and also draws the line between the first two
                // pixels, the line ends.
                if (k == xpixel.size - 1) {
                    paint.color = Color.GREEN
                    canvas.drawCircle(
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        8.0f,
                        paint
                    )
                    // Labels come from pointName at the same index, which relies on the lists
                    // staying aligned.
                    canvas.drawText(
                        pointName[k],
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        textpaint
                    )
                    canvas.drawLine(
                        xpixel[0].toFloat(),
                        ypixel[0].toFloat(),
                        xpixel[1].toFloat(),
                        ypixel[1].toFloat(), paint
                    )
                } else {
                    paint.color = Color.BLACK
                    canvas.drawCircle(
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        8.0f,
                        paint
                    )
                    canvas.drawText(
                        pointName[k],
                        xpixel[k].toFloat(),
                        ypixel[k].toFloat(),
                        textpaint
                    )
                }
                // When both the live position and the foot exist, red lines join them and join the
                // second line end to the foot.
                if (pointName.contains(currentPosition) && pointName.contains("CalculatedPoint")) {
                    paint.color = Color.RED
                    val crInder = pointName.indexOf(currentPosition)
                    val cpIndex = pointName.indexOf("CalculatedPoint")
                    canvas.drawLine(
                        xpixel[crInder].toFloat(),
                        ypixel[crInder].toFloat(),
                        xpixel[cpIndex].toFloat(),
                        ypixel[cpIndex].toFloat(),
                        paint
                    )
                    canvas.drawLine(
                        xpixel[1].toFloat(),
                        ypixel[1].toFloat(),
                        xpixel[cpIndex].toFloat(),
                        ypixel[cpIndex].toFloat(),
                        paint
                    )
                }
                // The live position also gets its icon, with the icon's top-left at the point.
                if (pointName[k].contains(currentPosition)) {
                    val bitmap =
                        BitmapFactory.decodeResource(resources, R.drawable.currentlocation)
                    canvas.drawBitmap(bitmap, xpixel[k].toFloat(), ypixel[k].toFloat(), null)
                }
            }
        } else {
            // No pixels but one named point means a single point, which is drawn at the bitmap
            // centre.
            if (pointName.size > 0) {
                paint.color = Color.GREEN
                canvas.drawCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(), 8.0f, paint
                )
                canvas.drawText(
                    pointName[0],
                    (width / 2).toFloat(),
                    (height / 2).toFloat(), textpaint
                )
            }
        }
        // Shows the shared bitmap in the map view.
        binding!!.ivmap.setImageBitmap(bmp)
    }

    fun pointZoomplot() {
        // Maps plotvalueX/plotvalueY with the same centre and scale as getPixelPoint, but without
        // the pan offset.
        if (plotvalueX.size > 1) {
            xpixel.clear()
            ypixel.clear()
            for (i in plotvalueX.indices) {
                val plotX: Double = if (plotvalueX[i] > meanX) {
                    (width / 2) + (abs(meanX - plotvalueX[i]) * factorXY)
                } else {
                    (width / 2) - (abs(meanX - plotvalueX[i]) * factorXY)
                }
                xpixel.add(plotX.toInt())
            }
            for (i in plotvalueY.indices) {
                val plotY: Double = if (plotvalueY[i] > meanY) {
                    (height / 2) + (abs(meanY - plotvalueY[i]) * factorXY)
                } else {
                    (height / 2) - (abs(meanY - plotvalueY[i]) * factorXY)
                }
                ypixel.add((height - plotY).toInt())
            }
        }
        pointplotOnBitmap()
    }

    fun scrollplot() {
        // When distnce holds a value below 2.5, the copies are refreshed from the plotted
        // coordinates.
        if (distnce.isNotEmpty() && distnce.toDouble() < 2.5) {
            plotvalueX.clear()
            plotvalueY.clear()
            plotvalueX.addAll(referValueX)
            plotvalueY.addAll(referValueY)
        }

        if (plotvalueX.size > 1) {
            // The pan offset is added to the copies in place, so each call shifts them again.
            for (i in plotvalueX.indices) {
                plotvalueX[i] += deltaX
            }
            for (i in plotvalueY.indices) {
                plotvalueY[i] += deltaY
            }
        }

        if (plotvalueX.size > 1) {
            xpixel.clear()
            ypixel.clear()
            for (i in plotvalueX.indices) {
                val plotX: Double = if (plotvalueX[i] > meanX) {
                    (width / 2) + (abs(meanX - plotvalueX[i]) * factorXY)
                } else {
                    (width / 2) - (abs(meanX - plotvalueX[i]) * factorXY)
                }
                xpixel.add(plotX.toInt())
            }
            for (i in plotvalueY.indices) {
                val plotY: Double = if (plotvalueY[i] > meanY) {
                    (height / 2) + (abs(meanY - plotvalueY[i]) * factorXY)
                } else {
                    (height / 2) - (abs(meanY - plotvalueY[i]) * factorXY)
                }
                ypixel.add((height - plotY).toInt())
            }
        }
        pointplotOnBitmap()
    }

    fun canvasdraw() {
        paint = Paint()
        paintDist = Paint()
        circleDist = Paint()
        lineDist = Paint()
        // All three canvases draw into bmp, so it must exist first; the other drawing methods rely
        // on these objects being created here.
        canvas = Canvas(bmp!!)
        canvasDist = Canvas(bmp!!)
        canvasLine = Canvas(bmp!!)
        paint.strokeWidth = 5.0f
        // Labels are anti-aliased, gray and 16 px.
        textpaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textpaint.color = Color.rgb(110, 110, 110)
        textpaint.textSize = 16.0f
    }

    fun lineequation(x1: Double, y1: Double, x2: Double, y2: Double, EastingValue: Double, NorthingValue: Double) {
        // a, b and c describe the line a·x + b·y + c = 0 through both ends: for ends (0,0) and
        // (10,0) they are 0, 10 and 0.
        val a = (y1 - y2)
        val b = -(x1 - x2)
        val c = y2 * x1 - x2 * y1
        Log.d("name++", pointName[pointName.size - 1])
        // Foot of the perpendicular from the current position onto the line through (x1, y1) and (x2, y2)
        val x = -((a * EastingValue + b * NorthingValue + c) * a) / (Math.pow(a, 2.0) + Math.pow(b, 2.0)) + EastingValue
        // For position (3,4) the shared factor is 40, so x = 3 and y = 4 - 40 × 10 / 100 = 0, the
        // foot (3,0); identical line ends make a and b zero and the results NaN.
        val y = -((a * EastingValue + b * NorthingValue + c) * b) / (Math.pow(a, 2.0) + Math.pow(b, 2.0)) + NorthingValue
        // The ΔN/ΔE/distance/fill-cut readouts measure the position from the foot, on lists of their
        // own; the line plot's lists are put back, and pointplot below redraws its pixels and bitmap.
        val lineX = referValueX
        val lineY = referValueY
        referValueX = arrayListOf(x)
        referValueY = arrayListOf(y)
        referenceX = x
        referenceY = y
        // If pointplotStake throws, finally still restores the lists and the exception reaches
        // convertPoints' catch, skipping the steps below for that tick.
        try { pointplotStake(EastingValue, NorthingValue) } finally { referValueX = lineX; referValueY = lineY }
        // The first tick appends the foot and live position, recomputing the bounds with them;
        // later ticks replace them in place.
        pointplot(x, y, "CalculatedPoint")
        pointplot(EastingValue, NorthingValue, currentPosition)
        pointplotOnBitmap()
    }

    private suspend fun prepareListData() {
        dbTask.open()
        listDataHeader = ArrayList()
        listDataChild = HashMap<String,ArrayList<SurveyTypeModel>>()
        listDataHeader!!.clear()
        listDataChild!!.clear()
        itemList.clear()
        // Each entry is "title,attribute,…" for the element types stored in this project.
        val surveyList = dbTask.getSurveyTypeFromElement(prjctid)
        Log.d("TAG", "prepareListData: $surveyList")
        for (type in surveyList) {
            val title = type.split(",".toRegex()).get(0)
            val attribute = type.split(",".toRegex()).get(1)
            val s = type.split(",".toRegex()).get(2)
            var count = "0"
            dbTask.open()
            val elementLine = dbTask.getPrefixName(prjctid, attribute, title)
            Log.d("TAG", "prepareListData: $elementLine")
            // Counts come from the element prefix, e.g. a line prefix "Ln4_…" gives "4".
            when (title){
                "point" -> {
                    count = if (attribute == "Topo Survey"){
                        dbTask.getRowCount(prjctid, attribute).toString()
                    }else{
                        dbTask.getRowCount(prjctid, attribute).toString()
                    }
                }
                "line" -> count = elementLine.split("_")[0].replace("Ln","")
                "polyline" -> count = elementLine.split("_")[0].replace("Pl","")
                "polygon" -> count = elementLine.split("_")[0].replace("Pg","")
                "circle" -> count = elementLine.split("_")[0].replace("1Cr","")
            }
            // contains relies on SurveyTypeModel's equals to drop repeated entries.
            if (!surveyTypeList.contains(SurveyTypeModel(title, attribute, count))) surveyTypeList.add(SurveyTypeModel(title,attribute,count))
        }
        controlList.clear()
        inputList.clear()
        stakeList.clear()
        baseList.clear()
        topoList.clear()
        autoList.clear()
        cogoList.clear()
        // Only Topo Survey elements that are not single points go into the list.
        for (item in surveyTypeList){
            when(item.attribute){
                getString(R.string.topo_survey) -> {
                    if (item.title != "point"){
                        topoList.add(item)
                    }
                }
            }
        }
        if (topoList.size > 0) listDataHeader!!.add(getString(R.string.topo_survey))

        for (headers in listDataHeader!!) {
            if (headers.contains(getString(R.string.topo_survey))) listDataChild?.put(headers, topoList)
        }
        // This activity is the adapter's click listener, so line taps reach onLineClick and
        // onLineSegmentClick.
        listAdapter = DataLogAdapter(this, listDataHeader!!, listDataChild!!, this,true)
        binding?.lvExp?.setAdapter(listAdapter)
    }

    override fun onItemClick(model: ElementsModel) {
    }

    override fun onLineClick(name : String) {
        showBottomDialog(name)
    }

    override fun onLineSegmentClick(name: String) {
        // The element's first and last stored points become the line ends.
        var list = dbTask.getSurveyPointName(prjctid, name)
        // The lists are cleared together to keep them aligned before the new line is plotted.
        referValueX!!.clear()
        referValueY!!.clear()
        pointName.clear()
        plotvalueX.clear()
        plotvalueY.clear()


        slideLeft()
        pointplot(list[0].easting.toDouble(), list[0].nothing.toDouble(),list[0].name)
        pointplot(list[list.size-1].easting.toDouble(),
            list[list.size-1].nothing.toDouble(),list[list.size-1].name)

        pointplotOnBitmap()

        // Restarting keeps a single timer chain.
        timerHandler1.removeCallbacks(timerRunnable1)
        timerHandler1.postDelayed(timerRunnable1!!,900)
    }

    private fun showBottomDialog(model: String) {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_polyline_layout, null)

        val ivClear = dialogView.findViewById<ImageView>(R.id.ivClear)
        val left_nav = dialogView.findViewById<ImageView>(R.id.left_nav)
        val right_nav = dialogView.findViewById<ImageView>(R.id.right_nav)
        val tvLineDetail = dialogView.findViewById<TextView>(R.id.tvLineDetail)
        val tvPointName = dialogView.findViewById<TextView>(R.id.tvPointName)
        val tvLineDistance = dialogView.findViewById<TextView>(R.id.tvLineDistance)
        val tvArea = dialogView.findViewById<TextView>(R.id.tvArea)
        val tvTotalDistance = dialogView.findViewById<TextView>(R.id.tvTotalDistance)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val stakeButton = dialogView.findViewById<Button>(R.id.stakeButton)
        val llArea = dialogView.findViewById<LinearLayout>(R.id.llArea)

        tvLineDetail.text = model
        val latLon2UTM = LatLon2UTM(this)
        var list = dbTask.getSurveyPointName(prjctid, model)

        // A polygon is closed by repeating its first point at the end
        if (model.contains("Pg")) {
            // The repeated first point closes the polygon, so perimeter and area include the
            // closing side.
            list.add(LineDetailModel(list[0].name, list[0].easting, list[0].nothing))
        }
        // One IntRef is shared by the navigation and stake handlers, so they all see the same pair
        // index.
        val indexInfo = Ref.IntRef()
        if (indexInfo.element == 0) left_nav.isClickable = false

        if (list.size > 3){
            right_nav.isClickable = false
            tvPointName.text = "${list.get(indexInfo.element).name} - ${list.get(indexInfo.element+1).name}"
            val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                list.get(indexInfo.element).easting.toDouble(),
                list.get(indexInfo.element).nothing.toDouble(),
                list.get(indexInfo.element + 1).easting.toDouble(),
                list.get(indexInfo.element + 1).nothing.toDouble()
            )
            tvLineDistance.text = Utils.threeDecimalPlaces.format(distancee)+" meter"
        }else{
            tvPointName.text = "${list.get(indexInfo.element).name} - ${list.get(indexInfo.element+1).name}"
            val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                list.get(indexInfo.element).easting.toDouble(),
                list.get(indexInfo.element).nothing.toDouble(),
                list.get(indexInfo.element + 1).easting.toDouble(),
                list.get(indexInfo.element + 1).nothing.toDouble()
            )
            tvLineDistance.text = Utils.threeDecimalPlaces.format(distancee)+" meter"
        }
        if (model.contains("Pl")){
            val parameterList = ArrayList<String>()
            // Each side's length is rounded to three decimals before summing: 1.2344 and 2.0006
            // give 1.234 + 2.001 = 3.235.
            for (i in 0..list.size-2){
                val pos = i
                val newpos = i + 1

                val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    list.get(pos).easting.toDouble(),
                    list.get(pos).nothing.toDouble(),
                    list.get(newpos).easting.toDouble(),
                    list.get(newpos).nothing.toDouble()
                )
                val distance = Utils.threeDecimalPlaces.format(distancee)
                parameterList.add(distance)
            }

            var parameters = 0.0
            for (i in parameterList){
                parameters += i.toDouble()
            }
            tvTitle.text = "Total Distance (${list.get(0).name} - ${list[list.size - 1].name})"
            tvTotalDistance.text = "${Utils.threeDecimalPlaces.format(parameters)} meter"
        }
        if (model.contains("Pg")){
            llArea.visibility = View.VISIBLE
            tvTitle.text = "Perimeter (${list.get(0).name} - ${list[list.size - 1].name})"
            val parameterList = ArrayList<String>()
            var isFirstPoint = true
            var firstpos = -1
            var lastpos = -1
            val XList = ArrayList<Double>()
            val YList = ArrayList<Double>()
            // For points A, B, C plus the repeated A the loop measures AB, BC and CA, leaving
            // lastpos on the repeated point.
            for (i in 0..list.size-2){
                if (isFirstPoint) {
                    firstpos = i
                    isFirstPoint = false
                }
                val pos = i
                val newpos = i + 1
                lastpos = i + 1
                XList.add(list.get(i).easting.toDouble())
                YList.add(list.get(i).nothing.toDouble())
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    list.get(pos).easting.toDouble(),
                    list.get(pos).nothing.toDouble(),
                    list.get(newpos).easting.toDouble(),
                    list.get(newpos).nothing.toDouble()
                )
                val distance = Utils.threeDecimalPlaces.format(distancee)
                parameterList.add(distance)

            }
            if (firstpos != -1 && lastpos != -1){
                // The closing side runs from the repeated point back to the first one.
                val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                    list.get(lastpos).easting.toDouble(),
                    list.get(lastpos).nothing.toDouble(),
                    list.get(firstpos).easting.toDouble(),
                    list.get(firstpos).nothing.toDouble()
                )

                val distance = Utils.threeDecimalPlaces.format(distancee)
                XList.add(list[lastpos].easting.toDouble())
                YList.add(list[lastpos].nothing.toDouble())
                // The area gets the first three coordinates plus the repeated point, with the list
                // size as count.
                val area = Utils().polygonArea(XList, YList, list.size)
                val modifyArea = Utils.threeDecimalPlaces.format(area)
                parameterList.add(distance)

                var parameters = 0.0
                for (i in parameterList){
                    parameters += i.toDouble()
                }
                tvTotalDistance.text = "${Utils.threeDecimalPlaces.format(parameters)} meter"
                tvArea.text = "$modifyArea meter square"
            }
        }
        Log.d("TAG", "showBottomDialog: $list")

        ivClear.setOnClickListener { dialogBuilder.dismiss() }
        left_nav.setOnClickListener {
            showBottomDialogLeftClick(indexInfo, left_nav, list, right_nav, tvPointName, latLon2UTM, tvLineDistance, it)
        }
        // setOnClickListener makes a view clickable again, so left navigation is disabled once
        // more after its listener is set.
        if (indexInfo.element == 0) left_nav.isClickable = false
        right_nav.setOnClickListener {
            showBottomDialogRightClick(indexInfo, list, right_nav, left_nav, tvPointName, latLon2UTM, tvLineDistance, it)
        }
        stakeButton.setOnClickListener {
            // Staking plots the pair at the current index and closes the dialog.
            showBottomDialogConfirmClick(this, list, indexInfo, dialogBuilder, it)
        }

        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(dialogView)
        val window = dialogBuilder.window
        dialogBuilder.show()
        if (window!= null) {
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogBuilder.setCancelable(false)
    }
}
