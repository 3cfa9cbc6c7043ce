/*
 * Hosts the four main tabs in one container and switches between them by showing one and hiding
 * the rest, so no tab is destroyed while the activity lives. onCreate binds the status-strip views
 * into static fields that other screens write to directly, so those fields are valid only after
 * onCreate has run. As a ClickCallback, the activity turns correction-link progress reports into a
 * progress bar on a Device tab tile and clears it again.
 */
package com.calsario.surveydemo

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Fragment.DeviceFragment
import com.calsario.surveydemo.Fragment.ProjectFragment
import com.calsario.surveydemo.Fragment.Surveyfragment
import com.calsario.surveydemo.Fragment.ToolsFragment
import com.calsario.surveydemo.activity.WizardActivity
import com.calsario.surveydemo.interfacesdir.ClickCallback
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The hub: four tabs (Project, Device, Survey, Tools) under the receiver status strip. The strip's
 * views are kept in the companion, where every receiver screen writes them.
 */
class HomeActivity : AppCompatActivity(), ClickCallback {
    var sharedPreferences: SharedPreferences? = null
    private lateinit var tabs: Map<Int, Fragment>

    /**
     * Three-state link status, held in connected below; it starts at False.
     */
    enum class Connected { False, Pending, True }

    companion object {
        lateinit var sattxt: TextView
        lateinit var bttxt: TextView
        lateinit var stsssstxt: TextView
        lateinit var bleName: TextView
        lateinit var mConnectionState: TextView
        lateinit var btimg: ImageView
        lateinit var bleimg: ImageView
        lateinit var imgbtn: ImageView
        var lat_lang: String? = null
        var connected: Connected = Connected.False
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The four tabs are built anew below (two take a Context and cannot be re-created), so
        // no fragments are restored.
        super.onCreate(null)
        setContentView(R.layout.activity_home)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sattxt = findViewById(R.id.sattxt)
        bttxt = findViewById(R.id.bttxt)
        stsssstxt = findViewById(R.id.stsssstxt)
        bleName = findViewById(R.id.bleName)
        mConnectionState = findViewById(R.id.mConnectionState)
        btimg = findViewById(R.id.btimg)
        bleimg = findViewById(R.id.bleimg)
        imgbtn = findViewById(R.id.imgbtn)

        // An insertion-ordered map, so Project comes first and is the tab that drop(1) below
        // leaves visible.
        tabs = linkedMapOf(
            R.id.navigation_project to ProjectFragment(),
            R.id.navigation_device to DeviceFragment(this),
            R.id.navigation_survey to Surveyfragment(this),
            R.id.navigation_tools to ToolsFragment()
        )
        // All four stay added, so each grid (and DeviceFragment.adapter) lives while Home does;
        // the bottom navigation only shows one.
        val transaction = supportFragmentManager.beginTransaction()
        tabs.values.forEach { transaction.add(R.id.container, it) }
        // Hides every tab but the first, so Project is the one shown at start.
        tabs.values.drop(1).forEach { transaction.hide(it) }
        // commitNow applies the adds synchronously, so all four fragments are attached before
        // onCreate returns.
        transaction.commitNow()
        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener { item ->
            val transaction = supportFragmentManager.beginTransaction()
            // Shows only the tab whose id matches the chosen item; an id that is not in the map
            // hides every tab.
            tabs.forEach { (id, tab) -> if (id == item.itemId) transaction.show(tab) else transaction.hide(tab) }
            transaction.commit()
            // Returning true marks the item as selected.
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver screens reset the strip on disconnect; a live link shows here when Home
        // comes back to the front.
        if (Utils.isBTConnected) {
            mConnectionState.text = getString(R.string.connected)
            bleimg.setImageResource(R.drawable.ic_baseline_bluetooth_connected_24)
            // An absent key gives an empty name. sharedPreferences is set in onCreate, which
            // always runs before onResume.
            bleName.text = sharedPreferences!!.getString("device_name", "")
            bleName.visibility = View.VISIBLE
        }
    }

    /** Asks the receiver for its device info; called on throwaway instances, so it uses no state of its own. */
    fun checkDeviceInfo(context: Context) {
        Utils().sendDeviceInfoQuery(context)
    }

    /**
     * The Rover or Base setup (and Work Mode) returned its correction link stage: show it on the
     * Device tab's tile of the mode that was set up (0..4 steps to the server, 1 for a radio).
     */
    override fun onButtonClicked(progressCount: Int, isRadio: Boolean) {
        // Tile 2 while WizardActivity reports a base setup, tile 1 otherwise. An activePosition of
        // -1 removes any running mark.
        val position = if (WizardActivity.workmodeBaseSetup) 2 else 1
        // The maximum is 1 for a radio link and 4 otherwise, so a server link at stage 2 shows 2
        // of 4.
        DeviceFragment.adapter.updateList(
            position, -1, progressCount.toString(), if (isRadio) "1" else "4", true, isRadio, "Device"
        )
        DeviceFragment.adapter.notifyDataSetChanged()
    }

    override fun clearProgressbar() {
        // showProgress false sets progressPosition to -1, which removes the bar; the running mark
        // is dropped too.
        DeviceFragment.adapter.updateList(-1, -1, "0", "0", false, false, "Device")
        DeviceFragment.adapter.notifyDataSetChanged()
    }
}
