/*
 * Sets no layout of its own, only the app bar titled through Utils. Home finishes the activity,
 * and every menu item is reported as handled.
 */
package com.calsario.surveydemo.newfile

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.calsario.surveydemo.Utils

/** The base's reference position screen, opened from BaseConfigActivity; back returns there. */
class GnssReferencePosition : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().setAppBar(supportActionBar!!, "Reference Position")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
