/*
 * Lists the datums recorded for the current device, showing each name beside its radius and
 * flattening. onCreate reads the device id from default shared preferences and looks up the
 * operation id for "Datum". It then fetches that device's records and builds two parallel lists,
 * one of names and one of "radius   flattening" strings. Both lists go to ElipsoidAdapter on a
 * vertical RecyclerView. The back arrow finishes the activity.
 */
package com.calsario.surveydemo.activity

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.ElipsoidAdapter
import com.calsario.surveydemo.databinding.ActivityEllipsoidListBinding

class EllipsoidList : AppCompatActivity() {

    var binding: ActivityEllipsoidListBinding? = null
    var dbTask: DatabaseOperation? = null
    var sharedPreferences: SharedPreferences? = null
    var datumlist: ArrayList<String>? = null
    var recordlist1: List<String> = ArrayList()
    var datumRadiusList = arrayListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ellipsoid_list)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">Ellipsoid</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        datumlist=ArrayList<String>()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The empty-string default makes toInt throw NumberFormatException when the preference is
        // missing, and it also throws on any non-numeric value.
        val dgpsid = sharedPreferences?.getString("dgps_device_id", "")!!.toInt()
        dbTask = DatabaseOperation(this)
        dbTask!!.open()
        val id = dbTask!!.detopnameid("Datum")
        // Records are filtered by both the device id and the "Datum" operation id.
        var recordList = dbTask!!.getOperationId(dgpsid, id)

        // Each record is "id,name"; only the datum name is kept.
        for (item in recordList) {
            // A record with no comma throws IndexOutOfBoundsException here.
            var recordname = item.split(",")[1]
            datumlist!!.add(recordname)
        }

        // Every datum name is queried separately over the same connection, giving one database query per name.
        for (i in 0 until datumlist!!.size) {
            val dbTask1 = dbTask!!
            val radiusFlattening = dbTask1.datumRadiusFlatting(datumlist!![i])
            // Each name adds exactly one entry (its first row, or an empty one), so
            // datumRadiusList stays in step with datumlist by index.
            val sizeBefore = datumRadiusList.size
            // Only the first row per datum is used, so extra rows are ignored. For example, a row
            // "6378137,298.257" becomes "6378137   298.257", with three spaces between the values.
            for (item in radiusFlattening.take(1)) {
                var radius = item.split(",")[0]
                var flatten = item.split(",")[1]

                datumRadiusList.add("$radius   $flatten")
            }
            if (datumRadiusList.size == sizeBefore) {
                datumRadiusList.add("")
            }
        }


        // The layout manager and divider must be set before the adapter so rows render as a
        // vertical list with separators.
        binding!!.rvElipsoidlist.layoutManager =
            LinearLayoutManager(this@EllipsoidList)

        binding!!.rvElipsoidlist.addItemDecoration(
            DividerItemDecoration(
                this@EllipsoidList,
                LinearLayoutManager.VERTICAL
            )
        )

        // The adapter receives the names and values as separate lists and pairs them by position,
        // which relies on both lists having the same length.
        val adapter = ElipsoidAdapter(datumlist!!, datumRadiusList, this@EllipsoidList)

        binding!!.rvElipsoidlist.adapter = adapter

        adapter.notifyDataSetChanged()
    }

    /**
     * Returns true for every item, so only home has an effect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

}
