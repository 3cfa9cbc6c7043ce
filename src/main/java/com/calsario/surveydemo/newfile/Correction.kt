/*
 * Lets the user choose a correction source (GSM, radio or WiFi), lists the stored data source rows
 * of that kind for the current GNSS module, and records the tapped row in one of three shared
 * maps. Tapping a mode card clears all three maps, recolours the cards, shows that mode's setup
 * button and reloads the list; onResume reopens the database and reloads the list for the mode
 * held in whichRtk. The maps live in the companion object, so they outlive this activity. Done
 * hands them to GNSSRoverProfile and BaseConfigActivity, but only when at least one is non-empty.
 */
package com.calsario.surveydemo.newfile

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.BaseConfigActivity
import com.calsario.surveydemo.activity.GNSSRoverProfile
import com.calsario.surveydemo.activity.NewConnectionSource
import com.calsario.surveydemo.activity.RadioCommunication
import com.calsario.surveydemo.activity.WiFiSetupActivity
import com.calsario.surveydemo.adapter.DataSourceAdapter
import com.calsario.surveydemo.databinding.ActivityCorrectionBinding

class Correction : AppCompatActivity() {
    /**
     * Set in onCreate and dereferenced with !! everywhere after that.
     */
    var binding: ActivityCorrectionBinding? = null
    /**
     * Parsed from the "dgps_device_id" preference at the end of onCreate; stays 0 when the
     * preference is missing or empty.
     */
    var dgps_id = 0
    var sharedPreferences: SharedPreferences? = null
    var gnssmodulename = ""
    /**
     * Built when the activity is constructed; onResume opens it, and onResume runs before any list
     * is shown.
     */
    var dbTask = DatabaseOperation(this as Context)
    /**
     * Shared by all three show methods, which clear and refill it; adapter positions index into
     * it, so it must match the list the adapter was given.
     */
    var listDataSource = ArrayList<HashMap<String, String>>()
    /**
     * Holds the string resource of the selected mode; it starts as GSM, so the first onResume
     * shows the GSM list.
     */
    var whichRtk: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_correction)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">" + "Correction" + "</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        // The companion maps survive from an earlier visit, so they are emptied here; otherwise an
        // old selection would pass the Done check.
        roverMap.clear()
        radioMap.clear()
        wifiMap.clear()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Callers must pass "gnssmodulename"; a missing extra throws here because of !!.
        gnssmodulename = intent.getStringExtra("gnssmodulename")!!
        whichRtk = getString(R.string.gsm)

        binding!!.gnssreference.setOnClickListener {
            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()
            val colorValueblue: Int = ContextCompat.getColor(this, R.color.test)
            val colorValueblue1: Int = ContextCompat.getColor(this, R.color.test1)
            binding!!.gnssreference.setCardBackgroundColor(colorValueblue)
            binding!!.gnssrover.setCardBackgroundColor(colorValueblue1)
            binding!!.cvWifi.setCardBackgroundColor(colorValueblue1)
            // Which of the three setup buttons is visible decides which setup screen can be opened
            // in each mode.
            binding!!.communication.visibility = View.GONE
            binding!!.datasource.visibility = View.VISIBLE
            binding!!.btwifi.visibility = View.GONE
            showGsmData()
            whichRtk = getString(R.string.gsm)
        }
        binding!!.gnssrover.setOnClickListener {
            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()
            val colorValueblue: Int = ContextCompat.getColor(this, R.color.test1)
            val colorValueblue1: Int = ContextCompat.getColor(this, R.color.test)
            binding!!.gnssreference.setCardBackgroundColor(colorValueblue)
            binding!!.gnssrover.setCardBackgroundColor(colorValueblue1)
            binding!!.cvWifi.setCardBackgroundColor(colorValueblue)
            binding!!.communication.visibility = View.VISIBLE
            binding!!.datasource.visibility = View.GONE
            binding!!.btwifi.visibility = View.GONE
            showRadioData()
            whichRtk = getString(R.string.radio)
        }
        binding!!.cvWifi.setOnClickListener {
            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()

            val colorValueBlue1: Int = ContextCompat.getColor(this, R.color.test1)
            val colorValueBlue: Int = ContextCompat.getColor(this, R.color.test)
            binding!!.gnssreference.setCardBackgroundColor(colorValueBlue1)
            binding!!.gnssrover.setCardBackgroundColor(colorValueBlue1)
            binding!!.cvWifi.setCardBackgroundColor(colorValueBlue)
            binding!!.communication.visibility = View.GONE
            binding!!.datasource.visibility = View.GONE
            binding!!.btwifi.visibility = View.VISIBLE
            showWifiData()
            whichRtk = getString(R.string.wifi)
        }
        binding!!.done.setOnClickListener {

            // Passes only after a row has been tapped in the current mode, because every mode
            // switch clears all three maps.
            if (roverMap.size > 0 || radioMap.size > 0 || wifiMap.size > 0) {

                GNSSRoverProfile.setRadioMapProfile(radioMap)
                GNSSRoverProfile.setRoverMapProfile(roverMap)
                GNSSRoverProfile.setWifiMapProfile(wifiMap)
                // Stores the same map objects that went to GNSSRoverProfile, so both hold
                // references to one selection.
                BaseConfigActivity.radioMapProfile = radioMap
                BaseConfigActivity.roverMapProfile = roverMap
                BaseConfigActivity.wifiMapProfile = wifiMap
                finish()
            } else {
                Utils().setToast(getString(R.string.please_set_up_correction), this)
            }
        }


        binding!!.datasource.setOnClickListener {

            // Clears the current selection before going to the setup screen; when the user
            // returns, onResume reloads the list for this mode.
            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()

            val nextScreenIntent = Intent(this, NewConnectionSource().javaClass)
            nextScreenIntent.putExtra("gnssmodulename", gnssmodulename)
            startActivity(nextScreenIntent)
        }

        binding!!.communication.setOnClickListener {

            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()

            val nextScreenIntent = Intent(this, RadioCommunication::class.java)
            nextScreenIntent.putExtra("gnssmodulename", gnssmodulename)
            startActivity(nextScreenIntent)
        }

        binding!!.btwifi.setOnClickListener {

            roverMap.clear()
            radioMap.clear()
            wifiMap.clear()

            val nextScreenIntent = Intent(this, WiFiSetupActivity::class.java)
            nextScreenIntent.putExtra("gnssmodulename", gnssmodulename)
            startActivity(nextScreenIntent)
        }

        // A non-numeric stored value makes toInt throw NumberFormatException.
        val str_dgps_id = sharedPreferences!!.getString("dgps_device_id", "")
        if (str_dgps_id != null) {
            if (str_dgps_id.isNotEmpty()) {
                dgps_id = str_dgps_id.toInt()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Opens the database on every resume, before the show method below queries it.
        dbTask.open()

        // Reloads the list so rows added on a setup screen appear on return; whichRtk keeps the
        // mode across the round trip.
        if (whichRtk == getString(R.string.radio)) {
            showRadioData()
        } else if (whichRtk == getString(R.string.gsm)) {
            showGsmData()
        } else if (whichRtk == getString(R.string.wifi)) {
            showWifiData()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, including items other than home.
        if (item.itemId == android.R.id.home) this.finish()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)
        return true
    }

    /**
     * Scans stored row ids for GSM rows of this module, shows them, and makes a tap store the row
     * in roverMap.
     */
    fun showGsmData() {
        listDataSource.clear()

        // Fetch every stored data source row id in turn and keep the non-empty GSM ones
        var k = 1
        // The value from getidDataSource, converted to Int, bounds the id scan: for 3 the loop
        // queries ids "1", "2" and "3", with k always one more than s.
        val id = dbTask.getidDataSource()
        for (s in 0 until id.toInt()) {
            if (k <= id.toInt()) {
                val listdata = dbTask.getDataSource(getString(R.string.gsm), k.toString(), gnssmodulename)
                // An empty map comes back for ids that don't match the type and module; those ids
                // are skipped, so list positions don't line up with ids.
                if (!listdata.isEmpty())
                    listDataSource.add(listdata)
                k++
            }
        }

        val adapter = DataSourceAdapter()
        // GSM passes false here, while the radio and WiFi lists pass true.
        adapter.setAdapter(this, listDataSource, false)
        adapter.setListerner(object : DataSourceAdapter.ClickListerner {
            override fun onSuccess(pos: Int) {

                val mapdata = listDataSource[pos]
                // Keeps a reference to the row's map, so the list's later clear() leaves this
                // selection intact.
                roverMap = mapdata
            }

            override fun onDelete(id: String) {
                // Deletes the row whose id the adapter reports.
                dbTask.deletedataSource(id)
            }


        })
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Same id scan as showGsmData, but it keeps radio rows and a tap stores the row in radioMap.
     */
    fun showRadioData() {
        listDataSource.clear()

        var k = 1
        val id = dbTask.getidDataSource()
        for (s in 0 until id.toInt()) {
            if (k <= id.toInt()) {
                val listdata = dbTask.getDataSource(getString(R.string.radio), k.toString(), gnssmodulename)
                if (!listdata.isEmpty())
                    listDataSource.add(listdata)
                k++
            }
        }

        val adapter = DataSourceAdapter()
        adapter.setAdapter(this, listDataSource, true)
        adapter.setListerner(object : DataSourceAdapter.ClickListerner {
            override fun onSuccess(pos: Int) {

                val mapdata = listDataSource[pos]
                radioMap = mapdata

            }

            override fun onDelete(id: String) {
                dbTask.deletedataSource(id)
            }


        })
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Same id scan again, keeping WiFi rows; a tap stores the row in wifiMap.
     */
    fun showWifiData() {
        listDataSource.clear()

        var k = 1
        val id = dbTask.getidDataSource()
        for (s in 0 until id.toInt()) {
            if (k <= id.toInt()) {
                val listdata = dbTask.getDataSource(getString(R.string.wifi), k.toString(), gnssmodulename)
                if (!listdata.isEmpty())
                    listDataSource.add(listdata)
                k++
            }
        }

        val adapter = DataSourceAdapter()
        adapter.setAdapter(this, listDataSource, true)
        adapter.setListerner(object : DataSourceAdapter.ClickListerner {
            override fun onSuccess(pos: Int) {

                val mapdata = listDataSource[pos]
                // Replaces the map reference rather than copying entries, so a later clear() on
                // wifiMap empties this row map too.
                wifiMap = mapdata

            }

            override fun onDelete(id: String) {
                dbTask.deletedataSource(id)
            }


        })
        binding!!.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * Companion fields act as static state that outlives any one instance. Each is replaced on
         * a tap and emptied on every mode switch or setup navigation.
         */
        var roverMap = HashMap<String, String>()
        var radioMap = HashMap<String, String>()
        var wifiMap = HashMap<String, String>()

    }
}
