package com.calsario.surveydemo.activity

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorEventListener
import android.os.Bundle
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.jjoe64.graphview.GridLabelRenderer
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.PointsGraphSeries
import com.ortiz.touchview.OnTouchImageViewListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback,
    PopupMenu.OnMenuItemClickListener,
    SensorEventListener, ServiceConnection,
    SerialListener, GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {
    companion object {
        var distanceDeltaX = 0f
        var distanceDeltaY = 0f
    }

    private var binding: ActivityStakesMapsBinding? = null
    private var mapFragment: SupportMapFragment? = null
    private var sharedPreferences: SharedPreferences? = null
    private var isGoogleMap = true
    var prjctid: Int = 0

    private var dgps_id: Int = 0
    var dbTask = DatabaseOperation(this)

    private lateinit var xySeries: PointsGraphSeries<DataPoint>
    private lateinit var xy2Series: PointsGraphSeries<DataPoint>
    private lateinit var xy3Series: PointsGraphSeries<DataPoint>
    private lateinit var xy4Series: PointsGraphSeries<DataPoint>
    var referValueX: ArrayList<Double> = ArrayList();
    var referValueY: ArrayList<Double> = ArrayList();

    private lateinit var preferenceStore: PreferenceStore
    var deltaX = 0f
    var deltaY = 0f
    var width = 0
    var height = 0

    private lateinit var timerRunnable1: Runnable
    private var timerHandler1 = Handler()
    private var userEasting = ".03"
    private var userElevation = ".5"

    private lateinit var latLon2UTM: LatLon2UTM
    private lateinit var model: String
    private lateinit var configTTs: TextToSpeech
    var easting: Double = 0.0
    private lateinit var elevationHeight: String

    private lateinit var projectName: String
    private lateinit var filePath: String
    private lateinit var TAG: String
    private var surveydatalist = ArrayList<String>()
    private lateinit var topolist: ArrayList<String>
    private lateinit var autolist: ArrayList<String>
    private var device_id: Int = 0
    private val pointName = ArrayList<String>()
    private var bmp: Bitmap? = null
    var pointcount = 0


    private lateinit var linedata: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stakes_maps)
        animation()
        // These are companion fields, so they outlive the activity and are shared by all
        // instances. They are reset here so that offsets from a previous screen do not carry over.
        distanceDeltaX = 0f
        distanceDeltaY = 0f
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        model = sharedPreferences!!.getString("model", "").toString()
        var d_id = sharedPreferences!!.getString("device_id", "")
        // The ids are stored as strings. A missing or empty value leaves the id at 0, while a
        // non-numeric value throws NumberFormatException from onCreate.
        if (null != d_id && d_id.isNotEmpty()) {
            device_id = Integer.parseInt(d_id)
        }
        var dgpsid = sharedPreferences!!.getString("dgps_device_id", "")
        if (null != dgpsid && dgpsid.isNotEmpty()) {
            dgps_id = Integer.parseInt(dgpsid)
        }
        // This screen always uses the bitmap view instead of the Google map, whatever isGoogleMap
        // was set to before.
        isGoogleMap = false
        binding!!.map.visibility = View.GONE
        binding!!.ivmap.visibility = View.VISIBLE
        binding!!.llaxis.visibility = View.GONE
        binding!!.rlangle.visibility = View.GONE
        binding!!.llcordinate.visibility = View.VISIBLE
        binding!!.llGDistance.visibility = View.GONE
        preferenceStore = PreferenceStore(this)
        configTTs = TextToSpeech(this, this)

        projectName = sharedPreferences!!.getString("prjctnameKey", "").toString()
        dbTask.open()
        prjctid = dbTask.getprojectid(projectName)
        elevationHeight = dbTask.getprojectElevation(projectName)
        filePath = dbTask.getprojectFilePath(projectName)
        databaseOperations()

        latLon2UTM = LatLon2UTM(this)
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        width = size.x
        height = size.y
        // The bitmap must exist before the touch listener and plotting code run, since they
        // dereference bmp with !!.
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // open() and getprojectid are repeated after databaseOperations(). Reading TAG below
        // assumes databaseOperations() has assigned it, because it is lateinit and would throw if
        // it were read unset.
        dbTask.open()
        prjctid = dbTask.getprojectid(projectName)
        topolist = dbTask.getsurveybasedata(prjctid, TAG)
        autolist = dbTask.getsurveybasedata(prjctid, "Auto Survey")
        surveydatalist.addAll(topolist)
        surveydatalist.addAll(autolist)

        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?


        xySeries = PointsGraphSeries()
        xy2Series = PointsGraphSeries()
        xy3Series = PointsGraphSeries()
        xy4Series = PointsGraphSeries()
        val serviceIntent = Intent(this, SerialService::class.java)
        // BIND_AUTO_CREATE starts SerialService if it is not running. This activity is the
        // ServiceConnection, so the serial callbacks arrive here.
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
        binding!!.scatterPlot.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding!!.scatterPlot.gridLabelRenderer.gridStyle = GridLabelRenderer.GridStyle.NONE
        binding!!.scatterPlot.gridLabelRenderer.isVerticalLabelsVisible = false
        binding!!.scatterPlot.gridLabelRenderer.isHorizontalLabelsVisible = false
        binding!!.scatterPlot.viewport.setDrawBorder(false)
        binding!!.scatterPlot.visibility = View.INVISIBLE
        binding!!.settings.setOnClickListener { enterTolerance() }
        binding!!.llPoint.setOnClickListener {
            // A third tap starts a new pair. After two points, the reference lists and names are
            // cleared together so that the X, Y and name entries stay index-aligned.
            if (pointcount > 1) {
                pointcount = 0
                referValueX.clear()
                referValueY.clear()
                pointName.clear()
            }
            addPointName()
        }
        var degrees = findtwoPointsDistance(2.0, -2.0, -2.0, 2.0)
        Log.d("degreess", degrees.toString())
        binding!!.ivmap.setOnTouchImageViewListener(object : OnTouchImageViewListener {
            override fun onMove(x: Float, y: Float, scaleFactor: Float) {
                // Zoom only applies once a reference point exists and the touch falls inside the
                // bitmap. The bitmap is sized to the full display, so the bounds check matches the
                // screen size.
                if (referValueX.size > 0 && x < bmp!!.width && y < bmp!!.height) {
                    var changeSpanY = 1.5 * (curSpanY - prevSpanY)
                    var changeSpanX = curSpanX - prevSpanX
                    // The scale factor grows in proportion to the horizontal span change relative
                    // to screen width. For example, a 108 px spread on a 1080 px screen raises
                    // factorXY by 10%. changeSpanY is computed but does not feed into the scale.
                    factorXY = factorXY + ((changeSpanX / width) * factorXY)
                    getPixelPoint()
                    pointplotOnBitmap()
                }
            }

            override fun onScaleBegin(x: Float, y: Float, scaleFactor: Float) {

            }

            override fun onScaleEnd(x: Float, y: Float, scaleFactor: Float) {
                isZommed = false
            }

            override fun onSpan(
                currX: Float,
                currY: Float,
                prevX: Float,
                prevY: Float
            ) {
                curSpanX = currX
                curSpanY = currY
                prevSpanX = prevX
                prevSpanY = prevY
            }

            override fun onDrag(deltax: Float, deltay: Float) {
                if (referValueX.size > 0) {
                    // The drag offset is scaled back to map units and rounded to three decimals
                    deltaX = Utils.threeDecimalPlaces.format((deltax / factorXY.toFloat()).toDouble()).toFloat() + deltaX
                    deltaY =
                        Utils.threeDecimalPlaces.format(((-deltay) / factorXY.toFloat()).toDouble()).toFloat() + deltaY
                    getPixelPoint()
                    pointplotOnBitmap()
                }
            }

            override fun onSingleTap(x: Float, y: Float) {

            }

            override fun onDragEnd() {
            }

        })
        if (!Utils.isFileWrite())
            getcommandid()
        canvasdraw()
        CoroutineScope(Dispatchers.Main).launch { prepareListData() }
        if (intent != null) {
            linedata = intent.getStringExtra("isFromStakeLine").toString()
        }
        // linedata is never empty here when the extra is absent, because toString() on a null
        // extra yields the text "null"; that then falls to the single-value branch, and the lookup
        // failure is swallowed by the outer catch.
        if (linedata.isNotEmpty()) {
            try {
                val spilitdata = linedata.split(",")
                // Two or more comma-separated fields are read as two points of three fields each:
                // easting, northing, name. Fewer than six fields throws on get and is swallowed,
                // so nothing is plotted and the timer is not started.
                if (spilitdata.size > 1) {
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
                        // timerRunnable1 is lateinit, so posting it before it is assigned throws
                        // and lands in the catch, leaving the line drawn but not updated.
                        timerHandler1.postDelayed(timerRunnable1, 900)
                    } catch (_: Exception) {
                    }
                } else {
                    // A single value is a line name: plot its first and last stored points
                    val name = spilitdata.get(0)
                    val point = dbTask.getSurveyPointName(prjctid, name)
                    pointplot(
                        point.get(0).Easting.toDouble(),
                        point.get(0).Nothing.toDouble(),
                        point.get(0).Name
                    )
                    pointplot(
                        point.get(point.size - 1).Easting.toDouble(),
                        point.get(point.size - 1).Nothing.toDouble(),
                        point.get(point.size - 1).Name
                    )
                    pointplotOnBitmap()
                    timerHandler1.postDelayed(timerRunnable1, 900)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The tolerances are kept as strings and only replaced when both fields are non-empty. Cancel
     * keeps the previous values, which default to .03 and .5.
     */
    private fun enterTolerance() {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView: View =
            inflater.inflate(R.layout.layout_tolerence_dialog, null)
        val yes = dialogView.findViewById<View>(R.id.yes) as Button
        val no = dialogView.findViewById<View>(R.id.no) as Button
        val northingDist = dialogView.findViewById<View>(R.id.n_dist) as EditText
        val elevationDist = dialogView.findViewById<View>(R.id.ele_dist) as EditText
        northingDist.setText(userEasting.toString())
        elevationDist.setText(userElevation.toString())
        yes.setOnClickListener {
            if (TextUtils.isEmpty(northingDist.text.toString())) {
                northingDist.error = "Please enter northing distance"
            } else if (TextUtils.isEmpty(elevationDist.text.toString())) {
                elevationDist.error = "Please enter elevation distance"
            } else {
                userEasting = northingDist.text.toString()
                userElevation = elevationDist.text.toString()
                dialogBuilder.dismiss()
            }
        }
        no.setOnClickListener {
            dialogBuilder.dismiss()
        }
        dialogBuilder.setView(dialogView);
        val window = dialogBuilder.window
        // Window attributes are set after show(), once the window is known to exist. The animation
        // style and transparent background both apply to this dialog window.
        dialogBuilder.show()
        if (window != null) {
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
