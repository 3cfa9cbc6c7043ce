/*
 * Shows the datum names recorded for the stored DGPS device and returns the one the user taps.
 * onCreate reads the device id from default preferences, asks DatabaseOperation for that device's
 * "Datum" operation rows, keeps one field from each in datumlist and hands that list to a PreAdap.
 * A tap writes the chosen name to DatumStore.predefinedList and closes the screen.
 */
package com.calsario.surveydemo.activity

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.PreAdap
import com.calsario.surveydemo.databinding.ActivityPredefinedDatumBinding
import java.util.Collections
import java.util.Locale

class PredefinedDatum :AppCompatActivity() {

    lateinit var binding : ActivityPredefinedDatumBinding
    var country: Spinner? = null
    /**
     * Filled only in onCreate; the list's positions match the adapter's rows, so a tapped position
     * indexes straight into it.
     */
    var datumlist = arrayListOf<String>()
    lateinit var dbTask : DatabaseOperation
    var sharedPreferences: SharedPreferences?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_predefined_datum)

        val color6 = Color.parseColor("#FFFFFF")
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(color6))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">"+"Predefined Datum"+"</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        datumlist = ArrayList<String>()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The "" default means a missing preference reaches the length check below rather than
        // failing here.
        val dgpsid: String = sharedPreferences?.getString("dgps_device_id","")!!
        dbTask = DatabaseOperation(this)
        dbTask.open()
        val opid: Int = dbTask.detopnameid("Datum")
        // With no stored device id nothing is queried and the list stays empty. Any non-empty id
        // must be numeric, or toInt throws.
        if (dgpsid.length > 0) {
            val kp: ArrayList<String> = dbTask.getOperationId(dgpsid.toInt(), opid)
            for (k in kp.indices) {
                val o = kp[k]
                // Each row is comma-separated and must have at least two fields; only the second
                // is kept, so "x,y" adds "y".
                val spt1: Array<String> = o.split(",".toRegex()).toTypedArray()
                val opt = spt1[1]
                datumlist.add(opt)
            }
        }
        val locales = Locale.getAvailableLocales()
        val countries = ArrayList<String>()
        // Builds country display names from every available locale, skipping blank names and names
        // already added (many locales share one country), then sorts them alphabetically.
        for (locale in locales) {
            val country = locale.displayCountry
            if (country.trim().isNotEmpty() && !countries.contains(country)) {
                countries.add(country)
            }
        }
        Collections.sort(countries)
        for (country in countries) {
            println(country)
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countries)
        adapter.setDropDownViewResource(android.R.layout.select_dialog_item)
        country?.adapter = adapter

        binding.datumList.layoutManager = LinearLayoutManager(this)
        binding.datumList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        val adp = PreAdap(datumlist,this)
        binding.datumList.adapter = adp

        // pos comes from PreAdap, which was built over this same datumlist, so it indexes the
        // entry shown in the tapped row.
        adp.setListerner(object : PreAdap.ClickListerner{
            override fun onSuccess(pos: Int) {
                DatumStore.predefinedList = datumlist[pos]
                finish()
            }
        })
        adp.notifyDataSetChanged()
    }


    /**
     * Only the home/up arrow closes the screen, but true is returned for every item, so no item is
     * passed on for further handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }
}
