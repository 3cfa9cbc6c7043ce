/*
 * Shows the site calibration screen by inflating its data-binding layout; the binding lives in a
 * lateinit field set in onCreate, and the screen adds no other behaviour.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityShowSiteCalibrationBinding

class ShowSiteCalibration : AppCompatActivity() {
    lateinit var binding : ActivityShowSiteCalibrationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_show_site_calibration)

    }
}
