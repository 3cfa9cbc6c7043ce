/*
 * Counts down a PPK occupation in one-second ticks, showing the whole seconds left. It holds
 * isppkpoint false until the end, then records the PPK points; the red and green status colors
 * apply only to the PPK/RTK source.
 */
package com.calsario.surveydemo.activity

import android.os.CountDownTimer
import com.calsario.surveydemo.R

class PpkTimer1(private val timer: Long, private val activity: TopoSurveyActivity) : CountDownTimer(timer,1000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.isppkpoint = false
        // Integer division drops the fraction, so 2500 ms left shows as 2.
        val seconds = millisUntilFinished / 1000
        activity.binding.ppkTime.text = seconds.toString()
        if(activity.isFrom() == "isFromPPkRTk"){
            activity.binding.llstatus.setBackgroundResource(R.drawable.status_bg_red)
        }
    }
    override fun onFinish() {
        activity.isppkpoint = true
        activity.binding.ppkTime.text = "0"
        activity.addPPKPoints()
        if(activity.isFrom() == "isFromPPkRTk"){
            activity.binding.llstatus.setBackgroundResource(R.drawable.status_bg_green)
        }

    }
}
