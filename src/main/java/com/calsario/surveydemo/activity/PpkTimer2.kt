/*
 * Runs the same PPK countdown as PpkTimer1. Each tick shows the seconds left and keeps isppkpoint
 * false. The finish shows 0, sets the flag true and adds the PPK points. The status background
 * turns red while counting and green at the end, only for the PPK/RTK source.
 */
package com.calsario.surveydemo.activity

import android.os.CountDownTimer
import com.calsario.surveydemo.R

@Suppress("IMPLICIT_CAST_TO_ANY")
class PpkTimer2(private val timer: Long, private val activity: TopoSurveyActivity) : CountDownTimer(timer,1000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.isppkpoint = false
        val seconds = millisUntilFinished / 1000
        activity.binding.ppkTime.text = seconds.toString()
        if(activity.isFrom() == "isFromPPkRTk"){
            activity.binding.llstatus.setBackgroundResource(R.drawable.status_bg_red)
        }

    }
    override fun onFinish() {
        // The flag is set before addPPKPoints runs, so that call sees the occupation as complete.
        activity.isppkpoint = true
        activity.binding.ppkTime.text = "0"
        activity.addPPKPoints()
        if(activity.isFrom() == "isFromPPkRTk"){
            activity.binding.llstatus.setBackgroundResource(R.drawable.status_bg_green)
        }

    }
}
