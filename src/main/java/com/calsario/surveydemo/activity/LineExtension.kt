/*
 * An activity that only inflates activity_line_extension and adds no behaviour of its own.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calsario.surveydemo.R

class LineExtension : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_extension)
    }
}
