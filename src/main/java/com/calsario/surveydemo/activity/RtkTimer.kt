/*
 * Runs a ten-second window that ticks once per second. On each tick while the activity's status
 * reads RTK fixed, it calls runTimer. At the end it either hides the timer layout and warns that
 * no points were taken, or asks the user to confirm averaging the collected positions.
 */
package com.calsario.surveydemo.activity

import android.os.CountDownTimer
import android.view.View
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.dialog.AlertDialog

class RtkTimer(private val activity: TopoSurveyActivity) : CountDownTimer(10000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (activity.statusData == activity.getString(R.string.rtk_fixed)) {
            activity.runTimer()
        }
    }

    override fun onFinish() {
        // No data is assumed only when both lists are empty; the prompt's count uses latiList
        // alone.
        if (activity.latiList.isEmpty() && activity.lngiList.isEmpty()) {
            activity.binding.rltimer.visibility = View.GONE
            Utils().setToast("Points Can't be taken because Device is not in RTk Mode", activity)
        } else {
            val myDialog = AlertDialog.newInstance(
                activity,
                "Are you sure You want to take " + activity.latiList.size  + " points of averaging."
            )
            myDialog.setListner(object : AlertDialog.OnListener {
                override fun accept() {
                    activity.addAveragePoints()
                }

                override fun decline() {
                    myDialog.dismiss()
                }

            })
            myDialog.show(activity.supportFragmentManager, "Hello Testing")
        }
    }
}
