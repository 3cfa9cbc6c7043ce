/*
 * Robolectric tests that drive the app's start-up path: the intro GIF, the Splash screen and its
 * server-address dialog, instrument registration over HTTP, the tile grids on Home's four tabs,
 * and the Wizard's first exchange with a receiver. Each test builds activities and services
 * directly and then reads what they started, toasted or saved. Tests share static state through
 * Utils, the default SharedPreferences and ApiServer, so tearDown resets that state around every
 * test. Work on other threads is awaited with waitFor, which polls a condition while advancing the
 * main looper's clock.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ProgressBar
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Fragment.DeviceFragment
import com.calsario.surveydemo.Fragment.ProjectFragment
import com.calsario.surveydemo.Fragment.Surveyfragment
import com.calsario.surveydemo.Fragment.ToolsFragment
import com.calsario.surveydemo.activity.GifActivity
import com.calsario.surveydemo.activity.NewInstrumentProfile
import com.calsario.surveydemo.activity.SplashActivity
import com.calsario.surveydemo.activity.WizardActivity
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.utility.BLEService
import com.calsario.surveydemo.utility.BluetoothLeService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import standin.StandInBluetooth
import standin.StandInReceiver
import java.time.Duration

/** The start: intro, Splash and its server address, registration, Home's tabs and the Wizard. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * The test Application and its default preferences, which the app reads for device_id,
     * device_address and prjctnameKey; tests seed these keys to choose which branch the screens
     * take.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Runs both before and after each test, so the Utils statics and the server are reset even if
     * an earlier test failed partway through.
     */
    @Before
    @After
    fun tearDown() {
        ApiServer.stop()
        Utils.service = null
        Utils.isBTConnected = false
        Utils.isFileWrite = false
        Utils.workModeInfo = ""
        Utils.devicedetail = ""
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide decodes the GIF's frames
    fun introPlaysOnceThenStartsTheSeedAndOpensSplash() {
        // setup() on GifActivity starts BLEService at once, but Splash only opens later, so
        // waitForStart advances the looper until the start appears.
        val gif = Robolectric.buildActivity(GifActivity::class.java).setup().get()
        assertEquals(BLEService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(SplashActivity::class.java.name, waitForStart(gif).component!!.className)
    }

    @Test
    fun splashGoesToRegistrationUntilAnInstrumentIsRegistered() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no device_id saved, the button leads to registration; after device_id is set to
        // 101, the same button opens Home instead.
        splash.binding!!.btnLetstart.performClick()
        assertEquals(NewInstrumentProfile::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        prefs.edit().putString("device_id", "101").apply()
        splash.binding!!.btnLetstart.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun serverAddressSetFromSplashReachesApiClient() {
        setServerFromSplash("127.0.0.1", "8123")
        val url = ApiClient().getClient("203.0.113.10:8080/BLE_ProjectV6_2/resources").baseUrl().toString()
        assertEquals("http://127.0.0.1:8123/BLE_ProjectV6_2/resources/", url)
    }

    @Test
    fun registersAnInstrumentAgainstTheStandInServerAndOpensHome() {
        // BLEService is started first, as GifActivity does in the intro test.
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        // start() returns the port that the server listens on, and the Splash dialog stores it as
        // text.
        setServerFromSplash("127.0.0.1", ApiServer.start().toString())
        val profile = Robolectric.buildActivity(NewInstrumentProfile::class.java).setup().get()
        val b = profile.binding!!
        b.deviceid.setText("NOSUCH1")
        b.submit.performClick()
        // An unknown id makes the submit show the generic error toast rather than filling the
        // profile.
        waitFor { ShadowToast.getTextOfLatestToast() == "Having Some Issue!! Please try again later" }
        b.deviceid.setText("APG1001")
        b.submit.performClick()
        // A known id only fills in the profile name; the second submit below is the one that saves
        // the registration and opens Home.
        waitFor { b.tvprofilename.text.toString() == "Standin Rover" }
        b.submit.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        // The server's reply is saved in preferences: its id, the receiver's name and the
        // Bluetooth address.
        assertEquals("101", prefs.getString("device_id", ""))
        assertEquals("GNSS-R1", prefs.getString("device_name", ""))
        assertEquals(StandInBluetooth.ADDRESS, prefs.getString("device_address", ""))
    }

    @Test
    fun everyTileOpensItsScreenOrSaysWhatItNeedsFirst() {
        val connect = app.getString(R.string.please_connect_with_bluetooth)
        val project = app.getString(R.string.please_select_project_first)
        // Each list index is the tile's position in its tab's grid. A pair gives the simple class
        // name expected to start and the toast text expected, where null means none.
        val wip = "Work In Progress"
        // tab, tile -> the screen it opens (null: none) and the message it shows (null: none)
        val fresh = mapOf(
            "Project" to listOf("WizardActivity" to null, "Communication" to connect, "AddDatum" to null,
                "DatalogActivity" to null, "CodeListActivity" to null, "NewImport" to null, "NewExportFile" to null,
                null to wip, null to wip, "WorkMode" to null),
            "Device" to listOf("Communication" to null, "ProjectListt" to null, "ProjectListt" to null,
                "AnteenaHeight2" to null, "OutPutActivity1" to null, "DeviceInfo" to null, null to connect,
                null to wip, "Communication" to connect, "Communication" to connect),
            "Survey" to listOf("Communication" to connect, "Communication" to connect, "Communication" to connect,
                "Communication" to connect, "Communication" to connect, "ProjectListt" to project),
            "Tools" to listOf("SiteCalibration" to null, null to null, "COGOActivity" to null, null to null, null to null)
        )
        // The first pass runs with no Bluetooth link and no project chosen.
        walkTiles(fresh)
        // connected, with a project chosen
        Utils.isBTConnected = true
        prefs.edit().putString("prjctnameKey", "Site1").apply()
        // In later passes a null entry skips that tile, so only the tiles whose outcome changes
        // are checked again.
        walkTiles(mapOf(
            "Project" to listOf(null, "ProjectListt" to null),
            "Device" to listOf(null, "GNSSRoverProfile" to null, "BaseConfigActivity" to null, null, null, null,
                "PositionInfo" to null, null, "StaticActivity" to null, "Loglist" to null),
            "Survey" to listOf("TopoSurveyActivity" to null, "AutoSurveyActivity" to null, "StakesMapActivity" to null,
                "StakeLineActivity" to null, "PPKActivity" to null, "GNSSRoverProfile" to null)
        ))
        // a receiver in PPK work mode: neither Base nor Position Info opens
        Utils.devicedetail = "\$\$\$\$,03,APG1001,1,AMGR,1.2.7,2030-12-31,4.1,3,1,0,356938035643809,0,0,####"
        // With this device detail, Device tiles 2 and 6 show a toast and no longer open their
        // screens.
        walkTiles(mapOf("Device" to listOf(null, null, null to "You can't configure Base with PPK, Please finish PPK First.",
            null, null, null, null to "This Page can not be opened while collection PPK Data. ")))
        // the Rover setup's result (its correction link at stage 4 of 4) shows on the Rover tile
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Device tile 1 opens the Rover setup. Its result carries stage 4 in info, with isRadio
        // false.
        grid(home, 1).performItemClick(null, 1, 1)
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("info", 4).putExtra("isRadio", false))
        // The adapter is reached statically through DeviceFragment. The tile is inflated again so
        // that its single ProgressBar child shows the stage that was stored.
        val tile = DeviceFragment.adapter.getView(1, null, grid(home, 1)) as ViewGroup
        val bar = (0 until tile.childCount).map { tile.getChildAt(it) }.filterIsInstance<ProgressBar>().single()
        assertEquals(4, bar.progress)
        assertEquals(4, bar.max)
    }

    @Test
    fun homeRecreatedShowsItsFourTabsOnce() {
        // After recreate, each tab fragment must appear only once, four in all, not doubled by the
        // restore.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().recreate().get()
        assertEquals(4, home.supportFragmentManager.fragments.size)
    }

    @Test
    fun wizardFromTileZeroAsksTheReceiverForItsDeviceId() {
        // Attaches a receiver over Bluetooth. The finally block detaches it and clears the reply
        // so later tests start clean.
        val link = StandInBluetooth.attach(app, StandInReceiver.Settings())
        try {
            Robolectric.buildService(SerialService::class.java).create()
            val le = Robolectric.buildService(BluetoothLeService::class.java).create().get()
            // Makes bindService for BluetoothLeService return this instance's binder, so the
            // Wizard talks to the service created here.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent(app, BluetoothLeService::class.java), ComponentName(app, BluetoothLeService::class.java), le.onBind(null))
            // Points the app at the attached receiver's address.
            prefs.edit().putString("device_address", StandInBluetooth.ADDRESS).apply()
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            grid(home, 0).performItemClick(null, 0, 0)
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(WizardActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(WizardActivity::class.java, intent).setup()
            // The Wizard first sends the DeviceId query, and the receiver's answer then lands in
            // Utils.devicedetail.
            waitFor { link.receiver.received().contains("\$\$\$\$,03,01,DeviceId,0000,####") }
            waitFor { Utils.devicedetail.contains("\$\$\$\$,03,APG1001") }
        } finally {
            // Utils.service is only set once a connection exists, hence the safe call.
            Utils.service?.disconnect()
            link.detach()
            Utils.devicedetail = ""
        }
    }

    /**
     * Builds a new HomeActivity for each pass, so the prefs and Utils values set just before the
     * call decide what every tile does.
     */
    private fun walkTiles(expected: Map<String, List<Pair<String?, String?>?>>) {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = listOf("Project", "Device", "Survey", "Tools")
        for ((tab, tiles) in expected) {
            tiles.forEachIndexed { position, outcome ->
                if (outcome == null) return@forEachIndexed
                // Clears toasts first, so an expectation of no toast is not satisfied by a toast
                // from an earlier tile.
                ShadowToast.reset()
                grid(home, tabs.indexOf(tab)).performItemClick(null, position, position.toLong())
                // Reduces the started component to its simple name, or null when the click started
                // nothing.
                val started = shadowOf(home).nextStartedActivity?.component?.shortClassName?.substringAfterLast('.')
                assertEquals("$tab tile $position", outcome.first, started)
                assertEquals("$tab tile $position", outcome.second, ShadowToast.getTextOfLatestToast())
            }
        }
    }

    /**
     * Relies on the fragment list holding the tabs in the order Project, Device, Survey, Tools.
     * ToolsFragment exposes its grid as a field rather than through binding.
     */
    private fun grid(home: HomeActivity, tab: Int): GridView = when (val f = home.supportFragmentManager.fragments[tab]) {
        is ProjectFragment -> f.binding!!.grid
        is DeviceFragment -> f.binding!!.grid
        is Surveyfragment -> f.binding!!.grid
        else -> (f as ToolsFragment).grid!!
    }

    /**
     * Opens the IP dialog from Splash, fills in both fields and confirms it. Idling the looper
     * then runs any work posted by the positive button.
     */
    private fun setServerFromSplash(ip: String, port: String) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.binding!!.btnIp.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.etIp).setText(ip)
        dialog.findViewById<EditText>(R.id.etPort).setText(port)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitForStart(activity: Activity): Intent {
        var intent: Intent? = null
        // Each nextStartedActivity read removes that intent from the queue, so the intent is
        // captured as it is read.
        waitFor { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    private fun waitFor(condition: () -> Boolean) {
        // The condition is given 60 seconds of real time before the test fails.
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // the clock moves too, so the intro GIF's frames play
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
