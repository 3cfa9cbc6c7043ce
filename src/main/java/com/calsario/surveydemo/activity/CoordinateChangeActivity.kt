/*
 * Shows a screen in the app's bar style, titled from its own title, and closes it on Home.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.calsario.surveydemo.Utils

/**
 * Coordinate screen opened from the stake screen. Its caller passes no extra, so it keeps the title
 * the manifest gives it, in the app's bar style, and returns on Home.
 */
class CoordinateChangeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().setAppBar(supportActionBar!!, title.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every menu item is reported as handled, whether it is Home or not.
        return true
    }
}
