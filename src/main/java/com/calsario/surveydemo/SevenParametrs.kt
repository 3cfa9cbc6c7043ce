/*
 * A titled screen with no content of its own. onCreate only styles the action bar, using the extra
 * as its title (an absent extra gives an empty title), and the up arrow finishes the activity.
 */
package com.calsario.surveydemo

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Parameter screen opened from AddDatum; the "s1" extra ("H.RMS", "V.RMS", "Seven Parameters",
 * "Geoid Model" or "Grid") is its title. It returns on Home.
 */
class SevenParametrs : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils().setAppBar(supportActionBar!!, intent.getStringExtra("s1") ?: "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
