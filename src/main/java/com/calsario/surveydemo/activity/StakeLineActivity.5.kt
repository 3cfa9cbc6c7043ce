package com.calsario.surveydemo.activity

import android.animation.AnimatorSet
import android.content.Intent
import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.databinding.ActivityStakesMapsBinding
import com.calsario.surveydemo.newfile.AnteenaHeight2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.ArrayList
import java.util.Collections

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener,
    ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {
    private var binding: ActivityStakesMapsBinding? = null
    private lateinit var mSensorManager: SensorManager
    private var count = 0
    private var minX = 0.0
    private var maxX = 0.0
    private var minY = 0.0
    private var meanX = 0.0
    private var maxY = 0.0
    private var meanY = 0.0
    private var hdopValue: String? = ""
    private var vdopValue: String? = ""
    private var tdopValue: String? = ""
    private var pdopValue: String? = ""
    private var gdopValue: String? = ""
    private var formatedfinalalti: String? = ""
    private var northAxis: String? = ""
    private var eastAxis: String? = ""
    private var distanceAxis: String? = ""
    private var fillAxis: String? = ""
    private var isAxis = true
    private var animatorSet: AnimatorSet? = null

    private var referValueX: ArrayList<Double> = ArrayList<Double>()
    private var referValueY: ArrayList<Double> = ArrayList<Double>()
    private lateinit var distnce: String

    private var isScrolled = false
    private var isZommed = false
    private var isScaletoFit = false

    /**
     * Wires every control on the stake screen and creates the sensor manager and animator set, so
     * it has to run after binding is set, or each binding!! here throws.
     */
    private fun animation() {
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        animatorSet = AnimatorSet()
        binding!!.ibleft.setOnClickListener {
            slideLeft()
        }
        binding!!.ibright.setOnClickListener {
            slideRight()
        }
        binding!!.ibdownslide.setOnClickListener {
            slideDown(binding!!.cvdown)
        }
        binding!!.ibdownslideup.setOnClickListener {
            slideUp(binding!!.cvdown)
        }
        binding!!.slideup.setOnClickListener {
            slideUptop(binding!!.cvSlideup)
        }
        binding!!.slidedown.setOnClickListener {
            slideUpdown(binding!!.cvSlideup)

        }
        binding!!.ibmapchoose.setOnClickListener {
            mapSettingDialog()
        }
        binding!!.ibback.setOnClickListener {
            binding!!.stklist.visibility = View.GONE
            binding!!.svCode.visibility = View.VISIBLE
            binding!!.ibback.visibility = View.GONE
        }
        binding!!.llAntenna.setOnClickListener {
            val intent = Intent(this, AnteenaHeight2::class.java)
            startActivity(intent)
        }
        binding!!.tvCodeName.setOnClickListener {
            slideRight()
        }
        binding!!.ibclear.setOnClickListener {
            binding!!.tvCodeName.text = getString(R.string.code_name)
        }
        binding!!.ibhome.setOnClickListener {
            finish()
        }
        // Each tap shows the next DOP value in turn
        binding!!.lldop.setOnClickListener {
            // count is incremented before the match, so the first tap lands on 1 (PDOP), not 0.
            // After VDOP at 4 it is reset to -1, so the next tap gives 0 (GDOP), and the order is
            // PDOP, HDOP, TDOP, VDOP, GDOP, PDOP and so on.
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
            val intent = Intent(this, SkyViewActivity::class.java)
            startActivity(intent)
        }
        binding!!.ibzoom.setOnClickListener {
            if (distnce.isNotEmpty() && !(distnce.toDouble() > 2.5)) {
                Utils().setToast("Unable to fit", this)
            } else {
                // Scale-to-fit overrides any zoom or scroll state, so the other two flags are
                // cleared together here.
                isScaletoFit = true
                isZommed = false
                isScrolled = false
                // Collections.min and max throw NoSuchElementException when the lists are empty,
                // so at least one reference point must be recorded before this runs.
                minX = Collections.min(referValueX)
                minY = Collections.min(referValueY)
                maxX = Collections.max(referValueX)
                maxY = Collections.max(referValueY)
                // The centre is the midpoint of the bounding box, not the average of the points.
                // For example, X values 2, 3 and 10 give meanX 6.
                meanX = (maxX + minX) / 2
                meanY = (maxY + minY) / 2
                // The pixel points are computed before plotting, because pointplotOnBitmap draws
                // from them.
                getPixelPoint()
                pointplotOnBitmap()
            }
        }
        binding!!.ibzoomout.setOnClickListener {

        }
        binding!!.ibtriangle.setOnClickListener {

        }
        binding!!.ibaxis.setOnClickListener {
            // In axis mode the four labels show north, east, distance and fill, and the distance
            // label is made visible again after degrees mode hid it.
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
            // In degrees mode the north label shows the distance text and the fill label shows the
            // formatted altitude. The separate distance label is hidden, and the button highlights
            // swap.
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
            val popup = PopupMenu(this,it)
            // The activity itself handles the chosen menu item through its
            // OnMenuItemClickListener.
            popup.setOnMenuItemClickListener(this)
            popup.inflate(R.menu.stakes_menu)
            popup.show()

        }
        binding!!.ibcomapass.setOnClickListener {
            // This returns the compass panel to its resting X position. The open buttons below
            // shift it by 990px relative to where it is, so repeated taps keep moving it further.
            binding!!.llcompassClick.animate().translationX(0f).setInterpolator(AccelerateInterpolator()).duration = 300
        }
        binding!!.ibcomapassopen.setOnClickListener {
            binding!!.llcompassClick.animate().translationXBy(990f).setInterpolator(AccelerateInterpolator()).duration = 300
        }
        binding!!.llChangeCoordinate.setOnClickListener {
            binding!!.llcompassClick.animate().translationXBy(990f).setInterpolator(AccelerateInterpolator()).duration = 300


        }
        binding!!.llcordinate.setOnClickListener {
            val intent = Intent(this, CoordinateChangeActivity::class.java)
            startActivity(intent)
        }
        // This toggle state lives in a local captured by the click listener, so it is not kept
        // when this method runs again or when the activity is recreated.
        var isCompassShow = true
        binding!!.ibcomapassright.setOnClickListener {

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

}
