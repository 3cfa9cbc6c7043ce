/*
 * Runs the survey screens against a receiver attached through StandInBluetooth that streams the
 * position held in settings. It covers recording a topo point, averaging positions over time, auto
 * survey at an interval and staking a target, plus how the stake screen reads its target and how
 * split packets are joined. setUp inserts and selects the project "Site". connected() then goes
 * through the Communication screen, so Utils.isBTConnected and Utils.service are set before the
 * survey screen opens. Tests move the receiver by changing settings, advance the main looper with
 * idle or waitFor, and read the saved points back from the database.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.activity.AutoSurveyActivity
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.StakesMapActivity
import com.calsario.surveydemo.activity.TopoSurveyActivity
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.StandInBluetooth
import standin.StandInReceiver
import java.time.Duration

/** Topo survey, auto survey and staking a point, with the stand-in receiver streaming a fixed position. */
@RunWith(RobolectricTestRunner::class)
class SurveyJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Mutable: changing latitude, longitude or height moves the position the receiver sends next.
     */
    private val settings = StandInReceiver.Settings()
    /**
     * The receiver's starting position as [easting, northing, zone], the expected value for the
     * screens' readings.
     */
    private val here = LatLon2UTM(app).degreeToUTM2(settings.latitude, settings.longitude)
    /**
     * Set only by connected(), so tests that never attach leave it null; tearDown and waitFor's
     * message use safe calls.
     */
    private var link: StandInBluetooth? = null
    private val db = DatabaseOperation(app)
    /**
     * Id of the project inserted in setUp, under which the saved points are looked up.
     */
    private var project = 0

    @Before
    fun setUp() {
        // Every media file gets duration 100 and no preparation delay, so any MediaPlayer a screen
        // creates finds media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        db.open()
        // The project is selected through prjctnameKey, and dgps_device_id is set to "1".
        db.insertmainproject("Site", "Surveyor", "WGS 84", "", "", "Ellipsoidal Height", "")
        project = db.getprojectid("Site")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prjctnameKey", "Site").putString("dgps_device_id", "1").apply()
        // Utils is global, so a previous test's connection must not count.
        Utils.isBTConnected = false
    }

    @After
    fun tearDown() {
        // The service is disconnected before the link goes, then nulled so the next test builds
        // its own.
        Utils.service?.disconnect()
        link?.detach()
        Utils.service = null
        db.close()
    }

    @Test
    fun recordsATopoPointFoundInTheDataLog() {
        val activity = connected(TopoSurveyActivity::class.java, null)
        val b = activity.binding
        // connected() waits only for the northing, so the sigma and VDOP fields are awaited before
        // they are read.
        waitFor("DOP and sigmas") { b.tvsigmaX.text.isNotEmpty() && b.tvvdop.text.isNotEmpty() }
        assertEquals(app.getString(R.string.rtk_fixed), b.tvStatus.text.toString())
        assertEquals(here[1], b.tvNorth.text.toString().toDouble(), 0.02)
        assertEquals("12 mm", b.tvsigmaX.text.toString())
        assertEquals("1.400", b.tvvdop.text.toString())
        // The fab opens the point dialog; save confirms it with code TREE and the proposed name
        // Topo_1.
        b.fab.performClick()
        save("TREE")
        val point = db.getElementFromSurveyType(project, "Topo Survey").single()
        assertEquals("Topo_1", point.name)
        assertEquals("TREE", point.code)
        assertEquals(here[0], point.easting.toDouble(), 0.02)
        assertEquals(here[1], point.northing.toDouble(), 0.02)
        assertEquals(163.4, point.elevation.toDouble(), 0.001)
        assertTrue(activity.plotNames.contains("Topo_1"))
    }

    @Test
    fun averagesTheFixedPositionsOfTenSeconds() {
        val activity = connected(TopoSurveyActivity::class.java, null)
        // The survey-type dialog's row 1 selects averaging, which isFrom reports as AVERAGE.
        activity.binding.llSurveyType.performClick()
        rows(ShadowDialog.getLatestDialog())[1].performClick()
        assertEquals(TopoSurveyActivity.AVERAGE, activity.isFrom())
        activity.binding.fab.performClick()
        save("FENCE")
        idle(Duration.ofSeconds(4))
        // the receiver moves 0.0001° north for the rest of the averaging
        settings.latitude += 0.0001
        // The moved position must show before idling on, so the averaging window holds both
        // positions.
        waitFor("the new position") { activity.latitude > 28.61391 }
        idle(Duration.ofSeconds(7))
        // The latitudes averaged so far are copied before the dialog is confirmed.
        val lats = ArrayList(activity.latiList)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.yes).performClick()
        // Exactly two values: the position before the move and the one after.
        assertEquals(2, lats.distinct().size)
        val point = db.getElementFromSurveyType(project, "Topo Survey").single()
        // The stored northing is the UTM northing of the mean latitude at the unchanged longitude,
        // within 1 mm.
        assertEquals(LatLon2UTM(app).degreeToUTM2(lats.average(), settings.longitude)[1], point.northing.toDouble(), 0.001)
    }

    @Test
    fun autoSurveyRecordsAPointEachInterval() {
        val activity = connected(AutoSurveyActivity::class.java, null)
        activity.binding.llSurveyType.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's custom panel holds a LinearLayout: an EditText for the interval, then the
        // view that starts recording.
        val list = dialog.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0) as LinearLayout
        (list.getChildAt(0) as EditText).setText("2")
        list.getChildAt(1).performClick()
        idle(Duration.ofSeconds(4))
        activity.binding.tvstop.performClick()
        idle(Duration.ofSeconds(4))
        // Stopping ends the recording: the 4 s idled after tvstop add no points, so only the three
        // taken before it remain, named from Auto_1.
        assertEquals(listOf("Auto_1", "Auto_2", "Auto_3"), db.getElementFromSurveyType(project, "Auto Survey").map { it.name })
    }

    @Test
    fun stakesAPointOfTheDataLogToZero() {
        // the target 3 m north and 4 m east of the receiver, 1.5 m below it
        val location = "${here[0] + 4},${here[1] + 3},161.9,${here[2].toInt()},PEG"
        val activity = connected(StakesMapActivity::class.java, Intent().putExtra("FromStake", true)
            .putExtra("Point_nm", "P7").putExtra("location", location))
        val b = activity.binding
        waitFor("the deltas") { b.tvdistance.text.isNotEmpty() }
        // Offsets of 3 m north and 4 m east give a distance of sqrt(3² + 4²) = 5 m.
        assertEquals(3.0, b.tvNorthing.text.toString().toDouble(), 0.02)
        assertEquals(4.0, b.tvEasting.text.toString().toDouble(), 0.02)
        assertEquals(5.0, b.tvdistance.text.toString().toDouble(), 0.02)
        assertEquals("Cut : 1.500 m", b.tvElvdist.text.toString())
        // false selects the northern hemisphere, as the round trip in UtilsComputationTest passes
        // p[0] < 0 there.
        val target = LatLon2UTM(app).convertToLatLng(here[0] + 4, here[1] + 3, here[2].toInt(), false)
        settings.latitude = target.latitude
        settings.longitude = target.longitude
        settings.height += -1.5
        waitFor("the target") { b.tvdistance.text.toString().toDouble() < 0.03 }
        assertEquals(0.0, b.tvNorthing.text.toString().toDouble(), 0.02)
        assertEquals(0.0, b.tvEasting.text.toString().toDouble(), 0.02)
        // Only the suffix is checked, because the label before the colon may change when the
        // difference reaches zero.
        assertTrue(b.tvElvdist.text.toString().endsWith(" : 0.000 m"))
        // ibstake opens the point dialog; the point is stored under the stake_point type as Stk_1.
        b.ibstake.performClick()
        save("PEG")
        assertEquals("Stk_1", db.getElementFromSurveyType(project, app.getString(R.string.stake_point)).single().name)
    }

    @Test
    fun recordingWithoutTheReceiverSendsToTheConnection() {
        // Built without connected(), so Utils.isBTConnected is still false from setUp.
        val activity = Robolectric.buildActivity(TopoSurveyActivity::class.java).setup().get()
        activity.binding.fab.performClick()
        assertEquals(app.getString(R.string.bluetooth_is_not_connected), ShadowToast.getTextOfLatestToast())
        assertEquals(Communication::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun takesTheTargetInEachFormItsCallersSend() {
        // the element list labels each field; the search labels them otherwise, leaves the elevation empty and sends no name
        for ((location, name) in listOf("Easting : 500100.5,Nothing : 3165000.25,Elevation : 12.5,zone : 43,Code : PEG" to "P7",
                "Easting :500100.5, Northing :3165000.25, Elevation : , Zone :43" to null)) {
            val intent = Intent(app, StakesMapActivity::class.java).putExtra("FromStake", true).putExtra("location", location)
            // With no Point_nm the plotted name falls back to the stake_point string.
            val activity = Robolectric.buildActivity(StakesMapActivity::class.java, intent.putExtra("Point_nm", name)).setup().get()
            assertEquals(listOf(name ?: app.getString(R.string.stake_point)), activity.plotNames)
            // Zero tolerance: the coordinates are expected exactly as given in the text.
            assertEquals(500100.5, activity.plotEasting[0], 0.0)
            assertEquals(3165000.25, activity.plotNorthing[0], 0.0)
        }
    }

    @Test
    fun joinsPacketsBeforeReadingThem() {
        // The packets are fed straight to onSerialRead, with no link attached.
        val activity = Robolectric.buildActivity(TopoSurveyActivity::class.java).setup().get()
        val gga = "\$GNGGA,101010.00,2836.83400,N,07712.54000,E,4,14,0.8,216.300,M,-52.900,M,1.0,0001*6A"
        // The sentence goes in two framed parts, the first 40 characters and the rest. Each header
        // gives the part number, the payload's length and 2, and nothing shows until both parts
        // have arrived.
        activity.onSerialRead(("@@@@,1,40,2," + gga.substring(0, 40) + "*00\r\n").toByteArray())
        assertEquals("", activity.binding.tvNorth.text.toString())
        activity.onSerialRead(("@@@@,2,${gga.length - 40},2," + gga.substring(40) + "*00\r\n").toByteArray())
        assertEquals(LatLon2UTM(app).degreeToUTM2(28.6139, 77.209)[1], activity.binding.tvNorth.text.toString().toDouble(), 0.01)
        // The GGA altitude 216.300 plus the geoid separation -52.900 gives the 163.400 shown.
        assertEquals("163.400", activity.binding.tvFill.text.toString())
    }

    /** The link to the stand-in receiver made on the connection screen, which switches its GGA output on, then the screen. */
    private fun <T : Activity> connected(screen: Class<T>, intent: Intent?): T {
        link = StandInBluetooth.attach(app, settings)
        // The service exists before Communication's connect button is pressed.
        Robolectric.buildService(SerialService::class.java).create()
        Robolectric.buildActivity(Communication::class.java).setup().get().binding.connect.performClick()
        waitFor("the link") { Utils.isBTConnected }
        // The intent's class is set to the screen, so callers can pass a bare Intent; null gives
        // the default launch intent.
        val activity = Robolectric.buildActivity(screen, intent?.setClass(app, screen)).setup().get()
        // The view is found by id because T is any Activity and has no common binding.
        waitFor("a position") { activity.findViewById<android.widget.TextView>(R.id.tvNorth).text.isNotEmpty() }
        return activity
    }

    /** The point dialog with its proposed name and this code. */
    private fun save(code: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // The code goes into the latest dialog, leaving its proposed name unchanged.
        dialog.findViewById<AutoCompleteTextView>(R.id.etCodeName).setText(code)
        dialog.findViewById<Button>(R.id.yes).performClick()
    }

    private fun rows(dialog: android.app.Dialog): List<android.view.View> {
        // The rows of a list dialog: the children of the LinearLayout inside its custom panel.
        val list = dialog.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0) as LinearLayout
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Runs the screen's clock on, a second at a time, letting the receiver's messages in. */
    private fun idle(time: Duration) {
        // Runs one looper second per step, with 50 ms of real sleep so the receiver thread's
        // messages arrive between steps. Duration.seconds truncates, so 1500 ms runs one step.
        for (i in 0 until time.seconds) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Waits for the receiver without running the screen's clock on. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            // The failure message lists everything the receiver got, showing which commands
            // reached it.
            assertTrue("timed out waiting for $what; the receiver got ${link?.receiver?.received()}", System.currentTimeMillis() < end)
            // Only 10 ms of looper time per round, so timed work on the screen barely moves while
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
