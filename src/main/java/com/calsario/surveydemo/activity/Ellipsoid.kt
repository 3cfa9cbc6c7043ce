/*
 * Shows the radius and flattening stored for one datum, whose name arrives in the launching
 * intent, and lets the user pick a north reference and a positive axis direction from selection
 * dialogs. onCreate does all the work in order: it binds the layout, reads the extras, queries
 * DatabaseOperation, fills the text fields, styles the action bar and wires the click handlers.
 * The list button opens EllipsoidList. Dialog choices are only written into text views here.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityEllipsoidBinding
import com.calsario.surveydemo.model.BleModel

class Ellipsoid : AppCompatActivity() {


    var binding: ActivityEllipsoidBinding? = null
    var isSourceEllipsoid: Boolean? = null
    var datum:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ellipsoid)
        binding!!.iblist.setOnClickListener {
            startActivity(Intent(this@Ellipsoid, EllipsoidList::class.java))
        }
        // The extra defaults to true when absent, so the target section stays hidden unless a
        // caller passes false.
        isSourceEllipsoid = intent.getBooleanExtra("isSourceEllipsoid", true)
        // The "datum" extra is required: the non-null assertion throws if the caller omits it.
        datum = intent.getStringExtra("datum")!!
        if (isSourceEllipsoid!!){
            binding!!.lltarget.visibility=View.GONE
        }else{
            binding!!.lltarget.visibility=View.VISIBLE
        }
        val dbTask = DatabaseOperation(this)
        dbTask.open()
        val radiusFlattening = dbTask.datumRadiusFlatting(datum)
        var radius=""
        var flatten=" "
        // Each row is "radius,flattening". The loop overwrites on every pass, so with several rows
        // the last one wins. With no rows the fields keep the initial "" and " ". A row without a
        // comma throws on index 1.
        for (item in radiusFlattening) {
            radius = item.split(",")[0]
            flatten = item.split(",")[1]
        }

        binding!!.etEllipsoid.setText(datum)
        binding!!.etradius.setText(radius)
        binding!!.etflattening.setText(flatten)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">Ellipsoid</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        binding!!.llazimuth.setOnClickListener {
            val north = arrayOf<CharSequence>("North", "South")
            // The dialog's which index follows the array order, so 0 gives North and 1 gives
            // South.
            BleModel.showSelectionBox(this, north, { dialogInterface, which ->
                when (which) {
                    0 -> {
                        binding!!.tvNorth.setText("North")

                    }
                    1 -> {
                        binding!!.tvNorth.setText("South")
                    }
                }

            }, null, null)


        }

        binding!!.llpositiveDirection.setOnClickListener {
            val north = arrayOf<CharSequence>("N,E","W,N","S,W","E,S")
            // Indices 0 to 3 match the four labels in array order, and the chosen label is copied
            // into tvdirection unchanged.
            BleModel.showSelectionBox(this, north, { dialogInterface, which ->
                when (which) {
                    0 -> binding!!.tvdirection.setText("N,E")


                    1 -> binding!!.tvdirection.setText("W,N")

                    2 -> binding!!.tvdirection.setText("S,W")

                    3 -> binding!!.tvdirection.setText("E,S")
                }

            }, null, null)


        }

    }


    /**
     * Returns true for every item, so menu items other than home are consumed with no action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

}
