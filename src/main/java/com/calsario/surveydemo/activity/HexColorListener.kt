/*
 * Prefixes the picker's hex code with "#" and stores it as the activity's colorCode, then logs it;
 * a null envelope throws rather than being skipped.
 */
package com.calsario.surveydemo.activity

import android.util.Log
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

@Suppress("DEPRECATION")
class HexColorListener(private val activity: TopoSurveyActivity) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
        activity.colorCode = "#" + envelope!!.hexCode
        Log.d(activity.TAG, "onColorSelected: ${activity.colorCode}")
    }

}
