package com.calsario.surveydemo.activity

import android.content.ServiceConnection
import android.hardware.SensorEventListener
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.model.LineDetailModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.jvm.internal.Ref

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener, SensorEventListener,
    ServiceConnection, SerialListener, GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener, DataLogAdapter.OnItemClickListner {

    private var referValueX: ArrayList<Double> = ArrayList()
    private var referValueY: ArrayList<Double> = ArrayList()
    private var timerHandler1: Handler = Handler()
    private val pointName: ArrayList<String?> = ArrayList()
    private val plotvalueX: ArrayList<Double> = ArrayList()
    private val plotvalueY: ArrayList<Double> = ArrayList()
    private lateinit var timerRunnable1: Runnable

    companion object {
        /**
         * Shared across all instances because it lives in the companion object; any activity
         * instance writing it affects the others.
         */
        var distanceDeltaX = 0f
        var distanceDeltaY = 0f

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

            // Decremented before any check; no lower bound is enforced here, so callers must keep
            // the left arrow unclickable at index 0 or a later click reads list[-1] and throws.
            indexInfo.element--
            Log.d("TAG", "left_nav: ${indexInfo.element}")
            // Index 0 is the first pair, so there is nothing further to the left.
            if (indexInfo.element == 0) {
                // It's the first item, disable left navigation
                leftNav.isClickable = false

                // With fewer than three points there is at most one pair, so the right arrow has
                // nowhere to go either.
                if (list.size < 3){
                    rightNav.isClickable = false
                    // Each label joins the names of the two consecutive points, e.g. "P1 - P2" for
                    // indexes 0 and 1.
                    tvPointName.text = (list[indexInfo.element] as LineDetailModel).name + " - " + (list[indexInfo.element + 1] as LineDetailModel).name
                    // Distance is taken between the easting/nothing coordinates of the two points
                    // of the pair, element and element + 1.
                    val distancee = latLon2UTM.calculateDistanceBetweenPoints(
                        ((list[indexInfo.element] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element] as LineDetailModel).nothing.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).easting.toDouble()),
                        ((list[indexInfo.element + 1] as LineDetailModel).nothing.toDouble())
                    )
                    // Shown with three decimals, e.g. a distance of 12.3456 appears as "12.346
                    // meter" if threeDecimalPlaces rounds half-up.
                    tvLineDistance.text =Utils.threeDecimalPlaces.format(distancee) + " meter"
                }else{
                    Log.d("TAG", "showBottomDialog: hhdfhg")
                    // With three or more points, at least one pair lies to the right of index 0,
                    // so forward navigation is re-enabled.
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
                // Away from index 0 there is always a pair to the left, so the left arrow stays
                // usable.
                if (list.size < 3){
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
            // The index is advanced before the bounds check, so the check runs against the
            // candidate position rather than the current one.
            indexInfo.element++
            Log.d("TAG", "right_nav: ${indexInfo.element}===========${list.size}")
            // A pair starting at index i needs i + 1 to exist, so the highest valid start is
            // list.size - 2; stepping past it is undone in the else branch below.
            if (indexInfo.element < list.size - 1) {
                rightNav.isClickable = true
                // Fewer than three points means a single pair (start index 0 only), so there is
                // nothing to the left to return to.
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
            // All five reference and plot lists are emptied first so the new pair replaces, not
            // appends to, any previously selected pair.
            activity.referValueX.clear()
            activity.referValueY.clear()
            activity.pointName.clear()
            activity.plotvalueX.clear()
            activity.plotvalueY.clear()
            activity.slideLeft()
            // The pair's first point is plotted before the second, so pointName and the plot lists
            // keep the pair's order.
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
            // Drawing happens once, after both points of the pair have been added.
            activity.pointplotOnBitmap()
            // The runnable is posted only after both points are plotted and drawn on the bitmap,
            // so its first run after 900 ms sees the new pair; the dialog is dismissed last.
            activity.timerHandler1.postDelayed(activity.timerRunnable1, 900)
            dialogBuilder.dismiss()
        }
    }



}
