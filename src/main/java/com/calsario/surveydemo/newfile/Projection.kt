/*
 * The title is empty when the "type" extra is absent, and no content view is set. Returning true
 * marks every menu item as handled, so nothing falls through to AppCompatActivity.
 */
package com.calsario.surveydemo.newfile

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.calsario.surveydemo.Utils

/**
 * Projection screen opened from AddDatum; it is titled by the "type" extra and returns on Home.
 */
class Projection : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().setAppBar(supportActionBar!!, intent.getStringExtra("type") ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
