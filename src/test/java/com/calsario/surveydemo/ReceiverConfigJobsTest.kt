/*
 * Runs the receiver configuration screens (manual base, rover, NMEA output, static and PPK
 * logging, work mode) against the receiver that StandInBluetooth attaches as a paired device. Each
 * test checks both the screens and the commands and settings that receiver records. setUp gives
 * the screens what a running app would have: preferences with a device id, datum, current project
 * and antenna, the BLE and serial services, and a binder for binds to the serial service. Most
 * tests connect() through the Communication screen first, then fill form rows by title and poll
 * with waitFor(), because the link answers on other threads while the main looper only moves when
 * idled.
 */
package com.calsario.surveydemo

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.DeviceFragment
import com.calsario.surveydemo.activity.BaseConfigActivity
import com.calsario.surveydemo.activity.BasicParameters
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.FetchFileActivity
import com.calsario.surveydemo.activity.GNSSRoverProfile
import com.calsario.surveydemo.activity.NewConnectionSource
import com.calsario.surveydemo.activity.OutPutActivity1
import com.calsario.surveydemo.activity.PPKActivity
import com.calsario.surveydemo.activity.StaticActivity
import com.calsario.surveydemo.activity.WorkMode
import com.calsario.surveydemo.adapter.FetchFileAdapter
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.dialog.PPKFileDialog
import com.calsario.surveydemo.newfile.Correction
import com.calsario.surveydemo.newfile.ReferenceTolerance
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.StandInBluetooth
import standin.StandInReceiver
import java.time.Duration

/** The receiver configuration jobs through their screens, with the stand-in receiver on the link. */
@RunWith(RobolectricTestRunner::class)
class ReceiverConfigJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var link: StandInBluetooth
    /**
     * The GSM source typed into NewConnectionSource by row title. saveRoverProfile writes the same
     * values, and assertions look for them inside the commands sent.
     */
    private val gsm = mapOf("IP" to "127.0.0.1", "Port" to "2101", "Mount-Point" to "MP01", "Username" to "surveyor", "Password" to "pw")

    @Before
    fun setUp() {
        // Every MediaPlayer gets media info with a 100 ms duration and no preparation delay, so
        // the sounds the app plays can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        // the datum as Create Project stores it: the list's text, in brackets
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("dgps_device_id", "1")
            .putString("datum", "[WGS84]").putString("prjctnameKey", "Site1").putString("antenapref", "Pole,1.8,Vertical").apply()
        link = StandInBluetooth.attach(app, StandInReceiver.Settings())
        Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop()
        Robolectric.buildService(SerialService::class.java).create()
        // what a bound service hands its screens
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SerialService::class.java), Binder())
    }

    @After
    fun tearDown() {
        // The app's side of the link is disconnected before the receiver is detached. The Utils
        // fields are then cleared, since they outlive a single test, so the next test starts
        // unconnected.
        Utils.service?.disconnect()
        link.detach()
        Utils.service = null
        Utils.isBTConnected = false
        Utils.isFileWrite = false
        Utils.devicedetail = ""
    }

    @Test
    fun manualBaseAtATypedPosition() {
        val (base, tolerance) = manualBase()
        fill(tolerance.get().binding!!.recyclerView, mapOf("Mask angle" to "10", "Latitude" to "28.5", "Longitude" to "77.25", "Altitude" to "210.4"))
        tolerance.get().binding!!.ok.performClick()
        base.get().binding.btcorrection.performClick()
        chooseGsmSource(open(base))
        // Restarting the base brings it back in front after the correction screens, as returning
        // to it would.
        base.restart().resume()
        base.get().binding.done.performClick()
        // Success text is the mode name followed by a shared string: "Manual Base " here, "Rover "
        // in the rover tests.
        waitFor("the success dialog") { dialogText() == "Manual Base " + app.getString(R.string.commands_write_successfully) }
        // received() lists the commands in arrival order. Requiring UNLOGALL's index to lie in 0
        // until the BASE command's index proves both that it was sent (not −1) and that it came
        // first.
        val sent = link.receiver.received()
        // the typed ground height goes up to the antenna's phase centre (1.8 m pole)
        // the default model stops its outputs first
        assertTrue(sent.toString(), sent.indexOf("UNLOGALL") in 0 until sent.indexOf("\$\$\$\$,06,BASE,MANUAL,28.5,77.25,212.29,0A,####"))
        assertTrue(sent.contains("\$\$\$\$,10,WGS84,6378137,298.257223563,####"))
        assertTrue(sent.any { it.contains("2C127.0.0.12C21012CMP012CMP012Cpw2C") })
        // Besides the commands, the receiver's own settings must hold the typed latitude and an
        // operating mode of "1"; the rover test expects "2".
        assertEquals(28.5, link.receiver.settings.latitude, 0.0)
        assertEquals("1", link.receiver.settings.opMode)
    }

    @Test
    fun manualBaseAtAUtmPositionWithItsLatitudeBand() {
        val tolerance = manualBase().second.get().binding!!
        tolerance.Utmtoogle.isChecked = true
        tolerance.easting.setText("500000"); tolerance.northng.setText("3166000"); tolerance.elevation.setText("210")
        // the zone as the screen's own hint writes it
        tolerance.zone.setText("43R")
        tolerance.ok.performClick()
        // Easting 500000 is the UTM false easting, so the point lies on zone 43's central
        // meridian, 6 × 43 − 183 = 75°. The longitude is therefore 75 whatever the northing,
        // provided "43R" is read as zone 43.
        assertEquals(75.0, BaseConfigActivity.parameterMap["Longitude"]!!.toDouble(), 1e-6)
    }

    @Test
    fun roverWithAGsmSourceSavedAndListed() {
        connect()
        val rover = Robolectric.buildActivity(GNSSRoverProfile::class.java).setup()
        // The rover screen is used only after its devicedetail has been filled from the link.
        waitFor("the device detail") { rover.get().devicedetail.isNotEmpty() }
        rover.get().binding.btParameters.performClick()
        val parameters = open<BasicParameters>(rover)
        // Mask angle is typed as "5"; the saved profile below is expected to hold "05".
        fill(parameters.get().binding!!.recyclerView, mapOf("Mask angle" to "5"))
        parameters.get().binding!!.conirm.performClick()
        rover.get().binding.btCorrection.performClick()
        chooseGsmSource(open(rover))
        rover.restart().resume()
        assertEquals(app.getString(R.string.rtk_via_gsm), rover.get().binding.tvCorrection.text.toString())
        rover.get().binding.done.performClick()
        waitFor("the success dialog") { dialogText() == "Rover " + app.getString(R.string.commands_write_successfully) }
        assertTrue(link.receiver.received().contains("\$\$\$\$,06,ROVER,05,####"))
        assertEquals("2", link.receiver.settings.opMode)
        // the profile is kept as "Rover" rows, the way Work mode reads them
        val db = DatabaseOperation(app).apply { open() }
        // getDataSource reads the "Rover" rows for the id getidDataSource returns. Its map is
        // keyed by row title, plus "operation" for the source type.
        val saved = db.getDataSource("Rover", db.getidDataSource(), "")
        assertEquals("05", saved["Mask angle"])
        assertEquals("MP01", saved["Mount-Point"])
        assertEquals("GSM", saved["operation"])
    }

    @Test
    fun nmeaOutputSentencesEnabled() {
        connect()
        val output = Robolectric.buildActivity(OutPutActivity1::class.java).setup()
        fill(output.get().binding!!.recyclerView, mapOf("Rate" to "1"))
        output.get().binding!!.btnSubmit.performClick()
        // Submitting sends one command per sentence; with Rate "1", each is expected to carry
        // "01".
        waitFor("every sentence") { listOf("GGA", "GSA", "GST", "GSV", "RMC").all { link.receiver.received().contains("\$\$\$\$,04,$it,01,####") } }
        // the sentences now stream and the screen marks the ones it sees
        waitFor("a GGA sentence") { output.get().TypeList.first { it.title == "GGA" }.oprtr != null }
        waitFor("the success dialog") { dialogText() == app.getString(R.string.nmea_command) + " " + app.getString(R.string.configured_successfully) }
        // a second submit starts again from the first command, at the new rate
        ShadowDialog.getLatestDialog().dismiss()
        fill(output.get().binding!!.recyclerView, mapOf("Rate" to "5"))
        output.get().binding!!.btnSubmit.performClick()
        waitFor("GGA at the new rate") { link.receiver.received().contains("\$\$\$\$,04,GGA,05,####") }
    }

    @Test
    fun staticLoggingWithAFileNameShowsOnTheTile() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        connect()
        home.pause().stop()
        val static = Robolectric.buildActivity(StaticActivity::class.java).setup()
        fill(static.get().binding!!.recyclerView, mapOf("File Name" to "ST01", "Time" to "30", "Antenna Height" to "1.8"))
        static.get().binding!!.startRecord.performClick()
        // Utils.workModeInfo turning "Raw Log" marks the start as done. The command sent carries
        // the file name, time and antenna height typed above.
        waitFor("the static tile marked") { Utils.workModeInfo == "Raw Log" }
        assertTrue(link.receiver.received().any { it.contains("2CST012C302C1.82C") })
        assertEquals("1", link.receiver.settings.rawLog)
        val parent = FrameLayout(app)
        // Once logging runs, tile 8 has a ColorDrawable background while its neighbour, tile 7,
        // does not.
        assertTrue(DeviceFragment.adapter.getView(8, null, parent).background is ColorDrawable)
        assertFalse(DeviceFragment.adapter.getView(7, null, parent).background is ColorDrawable)
        // opened again, the screen shows the log under way from the receiver's status
        static.pause().stop()
        val again = Robolectric.buildActivity(StaticActivity::class.java).setup().get().binding!!
        waitFor("the progress panel") { again.rlpBar.visibility == View.VISIBLE }
        assertEquals("ST01", again.tvfilename.text.toString())
        // "0/30" shows the 30 typed as Time as its total.
        assertEquals("0/30", again.tvprogress.text.toString())
    }

    @Test
    fun savedProfileReappliedFromWorkMode() {
        // The profile is written straight to the database, so WorkMode lists it without the rover
        // screen having run.
        saveRoverProfile()
        connect()
        val work = Robolectric.buildActivity(WorkMode::class.java).setup()
        configureFirstRoverProfile(work.get())
        waitFor("the success dialog") { dialogText() == "Rover " + app.getString(R.string.commands_write_successfully) }
        assertTrue(link.receiver.received().contains("\$\$\$\$,06,ROVER,0A,####"))
        // the bar counts no step for UNLOGALL, so success shows before the last command is answered
        waitFor("the GSM source") { link.receiver.received().any { it.contains("2C127.0.0.12C21012CMP012Csurveyor2Cpw2C") } }
        // the receiver's link stages reach the result that Home's tiles read
        waitFor("the server connection") { work.get().progressCount == 4 }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDialog).performClick()
        // The result intent carries the stage count 4 under "info" once the dialog's btnDialog is
        // pressed.
        assertEquals(4, shadowOf(work.get()).resultIntent.getIntExtra("info", 0))
    }

    @Test
    fun configuringWhileNotConnectedIsRefused() {
        saveRoverProfile()
        val work = Robolectric.buildActivity(WorkMode::class.java).setup()
        configureFirstRoverProfile(work.get())
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast())
        // With no connect() in this test, the refusal toast shows and the receiver's log stays
        // empty.
        assertTrue(link.receiver.received().isEmpty())
    }

    @Test
    fun ppkRecordingStartsStopsAndIsListed() {
        connect()
        val ppk = Robolectric.buildActivity(PPKActivity::class.java).setup()
        ppk.get().binding.startRecord.performClick()
        // The first press starts recording, and the same button stops it below, restoring the
        // "Start Record" label.
        waitFor("recording") { Utils.isFileWrite }
        assertTrue(link.receiver.received().contains("\$\$\$\$,04,RAW,1,####"))
        // positions stream into the file while it records
        Utils.service!!.write("\$\$\$\$,04,GGA,1,####\r\n".toByteArray())
        // The file goes under the app's external files in projects/Site1/PPK_Data, where Site1 is
        // the "prjctnameKey" value from setUp.
        val folder = java.io.File(app.getExternalFilesDir(null), "projects/Site1/PPK_Data")
        waitFor("data in the file") { folder.listFiles()?.any { it.length() > 0 } == true }
        ppk.get().binding.startRecord.performClick()
        assertFalse(Utils.isFileWrite)
        assertEquals("Start Record", ppk.get().binding.startRecord.text.toString())
        waitFor("raw off") { link.receiver.received().contains("Raw Off") }
        // Idling lets the PPKFileDialog show, found by its "ppkFile" tag. Its name field holds the
        // recorded file's name, which must start with "PPK_".
        shadowOf(Looper.getMainLooper()).idle()
        val recorded = (ppk.get().supportFragmentManager.findFragmentByTag("ppkFile") as PPKFileDialog).binding.fileName.text.toString()
        assertTrue(recorded, recorded.startsWith("PPK_"))
        ppk.get().binding.fetchFile.performClick()
        val files = open<FetchFileActivity>(ppk).get().binding.recyclerView.adapter as FetchFileAdapter
        assertEquals(1, files.itemCount)
        // Each fetched entry is comma separated, with the file name first.
        assertEquals(recorded, files.list[0].split(",")[0])
        // stopped, the log keeps its size while another receiver screen reads the link
        val size = folder.listFiles()!!.sumOf { it.length() }
        val base = Robolectric.buildActivity(BaseConfigActivity::class.java).setup()
        waitFor("the device detail") { base.get().devicedetail.isNotEmpty() }
        // Equal sums show nothing more is written after the stop, even while the base screen reads
        // device detail over the same link.
        assertEquals(size, folder.listFiles()!!.sumOf { it.length() })
    }

    /** Base, connected, with its manual base position screen open. */
    private fun manualBase(): Pair<ActivityController<BaseConfigActivity>, ActivityController<ReferenceTolerance>> {
        connect()
        val base = Robolectric.buildActivity(BaseConfigActivity::class.java).setup()
        waitFor("the device detail") { base.get().devicedetail.isNotEmpty() }
        base.get().binding.btMannualbase.performClick()
        return base to open(base)
    }

    /** A "Rover" profile with a GSM source, saved as GNSSRoverProfile saves it. */
    private fun saveRoverProfile() {
        val db = DatabaseOperation(app).apply { open() }
        // Each GSM value, plus a Mask angle of "0A", becomes one row, all with id "1" and
        // operation "GSM" — the shape getDataSource reads back in the rover test.
        for ((title, data) in gsm + ("Mask angle" to "0A")) db.insertdataSorcestable("Rover", title, data, "1", "GSM", "")
    }

    private fun configureFirstRoverProfile(work: WorkMode) {
        // Clicks the first child of group 2 in WorkMode's expandable list, then confirms the
        // alert; idling lets the confirmation begin the write.
        work.listAdapter!!.getChildView(2, 0, true, null, work.binding!!.lvExp).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Correction: a new GSM source typed in, then picked from the list, then Done. */
    private fun chooseGsmSource(correction: ActivityController<Correction>) {
        correction.get().binding!!.datasource.performClick()
        val source = open<NewConnectionSource>(correction)
        fill(source.get().findViewById(R.id.recyclerView), gsm)
        source.get().findViewById<View>(R.id.done).performClick()
        // Restarting Correction brings it back after NewConnectionSource. The new source is taken
        // as the list's last row, where its mount point must show before it is picked.
        correction.restart().resume()
        val list = correction.get().binding!!.recyclerView
        layout(list)
        val row = list.getChildAt(list.childCount - 1)
        assertTrue(views(row).any { it is TextView && it.text.contains("Mount-Point : MP01") })
        row.performClick()
        correction.get().binding!!.done.performClick()
    }

    /** The screen the activity just started, in front of it. */
    private fun <T : AppCompatActivity> open(from: ActivityController<*>): ActivityController<T> {
        // Takes the intent the screen last started and pauses and stops the caller, as moving
        // forward would. It then builds the named class with that intent so extras arrive. The
        // cast to T is unchecked, so the caller's type must match.
        val intent: Intent = shadowOf(from.get()).nextStartedActivity
        from.pause().stop()
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
    }

    /** Types into the form rows (RecycerlViewAdapter) by their titles. */
    private fun fill(list: RecyclerView, values: Map<String, String>) {
        // RecyclerView makes row views only on layout, so the list is measured and laid out first;
        // only rows that exist afterwards can be filled.
        layout(list)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i) as ViewGroup
            // A row's first child is its title and its second the control. Rows whose title is not
            // a key in values are skipped.
            val value = values[(row.getChildAt(0) as TextView).text.toString()] ?: continue
            // A spinner's listener is called directly with the position of the item equal to the
            // value, and first() throws if none matches. A text field gets focus before the text
            // and loses it after, as typing would.
            when (val control = row.getChildAt(1)) {
                is Spinner -> control.onItemSelectedListener!!.onItemSelected(
                    control, null, (0 until control.count).first { control.adapter.getItem(it) == value }, 0
                )
                is EditText -> {
                    control.requestFocus()
                    control.setText(value)
                    control.clearFocus()
                }
            }
        }
    }

    private fun layout(list: RecyclerView) {
        // Exactly 1080 px wide and at most 4000 px tall, so every row within that height gets a
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }

    private fun connect() {
        val connection = Robolectric.buildActivity(Communication::class.java).setup()
        connection.get().binding.connect.performClick()
        waitFor("the link") { Utils.isBTConnected }
        // The connection outlives the Communication screen, which is destroyed only once
        // Utils.isBTConnected is true.
        connection.pause().stop().destroy()
    }

    /**
     * Returns null when no dialog exists or it has no t2 view, which keeps waitFor polling.
     */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<TextView>(R.id.t2)?.text?.toString()

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Lets the link deliver and the screens' timers run (50 ms of screen time per turn). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Fails after 60 s of real time, with a message naming what it waited for. Each turn
        // advances the main looper 50 ms and sleeps 10 ms, so the link's threads can deliver.
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
