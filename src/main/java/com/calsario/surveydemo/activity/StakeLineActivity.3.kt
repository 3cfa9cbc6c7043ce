package com.calsario.surveydemo.activity

import android.annotation.SuppressLint
import android.content.ServiceConnection
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.SensorEventListener
import android.os.Handler
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.model.SurveyTypeModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * The activity itself is registered as every listener it implements, so map, menu, sensor,
 * service, serial, polyline, speech and list callbacks all arrive on this one instance and share
 * its fields.
 */
@SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback,PopupMenu.OnMenuItemClickListener,
    SensorEventListener, ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener,
    TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner {
    var pointcount = 0
    var minX = 0.0
    var maxX = 0.0
    var minY = 0.0
    var maxY = 0.0
    var height = 0
    var width = 0
    var meanX = 0.0
    var meanY = 0.0
    var factorX = 0.0
    var factorY = 0.0
    var factorXY = 0.0
    /**
     * These lateinit members throw UninitializedPropertyAccessException if read before assignment,
     * so any callback that can fire early must not touch them until they are set.
     */
    lateinit var canvas: Canvas
    lateinit var canvasDist: Canvas
    lateinit var canvasLine: Canvas
    lateinit var paint: Paint
    lateinit var paintDist: Paint
    lateinit var textpaint: Paint
    var isScaletoFit: Boolean = false
    lateinit var circleDist: Paint
    lateinit var lineDist: Paint
    lateinit var listAdapter: DataLogAdapter
    lateinit var Fixed_Northing: String
    var isNorthingStake: Boolean = false
    var isEastingStake: Boolean = false
    var isElevationStake: Boolean = false
    var isLeftRight: Boolean = false
    var isLatLng: Boolean = false

    lateinit var rdAngX: String
    lateinit var rdAngY: String
    lateinit var rdAngZ: String
    /**
     * Created with the no-argument constructor, so this handler binds to the looper of the thread
     * that constructs the activity, which is the main thread; posted runnables run on the UI
     * thread.
     */
    val speakhandler = Handler()
    lateinit var linedata: String
    lateinit var TAG: String
    lateinit var surveydatalist: ArrayList<String>
    lateinit var topolist: ArrayList<String>
    lateinit var autolist: ArrayList<String>
    val pointName = ArrayList<String>()

    lateinit var currentPosition: String
    lateinit var selectedPoints: String
    lateinit var distnce: String
    lateinit var timerRunnable1: Runnable
    var isfiverescaling = false
    var isonerescaling = false
    var ishalfrescaling = false
    var isScrolled = false
    /**
     * Kept as two parallel lists; an index is meant to name the same point in both, so they should
     * grow and shrink together.
     */
    val plotvalueX = ArrayList<Double>()
    val plotvalueY = ArrayList<Double>()
    var x1 = 0.0
    var y1 = 0.0
    var x2 = 0.0
    var y2 = 0.0
    var isZommed = false
    var prevSpanX = 0f
    var curSpanX = 0f
    var deltaX = 0f
    var prevSpanY = 0f
    var curSpanY = 0f
    var deltaY = 0f
    var isClicked = false

    /**
     * Each list starts empty and is owned by this activity, so its contents last only as long as
     * the instance.
     */
    val controlList = ArrayList<SurveyTypeModel>()
    val inputList = ArrayList<SurveyTypeModel>()
    val stakeList = ArrayList<SurveyTypeModel>()
    val baseList = ArrayList<SurveyTypeModel>()
    val topoList = ArrayList<SurveyTypeModel>()
    val autoList = ArrayList<SurveyTypeModel>()
    val cogoList = ArrayList<SurveyTypeModel>()

}
