/*
 * Robolectric tests of StakeLineActivity, the screen that stakes out a line from the data log.
 * setUp runs BLEService's first start command to seed the command catalogue, creates project
 * "Site", and stores it and receiver module "1" in the default preferences. The streaming test
 * writes two line points, attaches StandInBluetooth, and connects SerialService through the static
 * Utils.service. It then turns on GGA output, opens the screen, and reads the screen's private
 * lists pointName, referValueX and referValueY through reflection. The other tests call
 * lineequation and onSerialRead directly, with no link. waitFor pumps the main looper until state
 * posted from the link's threads is visible.
 */
package com.calsario.surveydemo.activity

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.util.ReflectionHelpers
import standin.StandInBluetooth
import standin.StandInReceiver
import java.time.Duration

/** Staking a line from the data log, with the stand-in receiver streaming positions. */
@RunWith(RobolectricTestRunner::class)
class StakeLineActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the streaming test attaches a link, so this stays null elsewhere and tearDown reaches
     * it with a safe call.
     */
    private var link: StandInBluetooth? = null

    @Before
    fun setUp() {
        // Gives every media source a 100 ms duration and no preparation delay, so any sound the
        // screens play can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // first run: the catalogue seed, and the receiver module the commands are looked up for
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        val db = DatabaseOperation(app)
        db.open()
        db.insertmainproject("Site", "Surveyor", "WGS 84", "", "", "Ellipsoidal Height", "")
        db.close()
        // The project must exist and be selected before any screen starts, because the screens
        // load the project named by prjctnameKey. dgps_device_id "1" is the receiver module that
        // command() looks up.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prjctnameKey", "Site").putString("dgps_device_id", "1").apply()
    }

    @After
    fun tearDown() {
        // Utils.service is static, so it is disconnected before the receiver side is detached and
        // then cleared, leaving nothing connected for the next test.
        Utils.service?.disconnect()
        link?.detach()
        Utils.service = null
    }

    @Test
    fun stakesALineOfTheDataLogAsPositionsArrive() {
        // line Ln1 runs west to east 5 m north of the receiver
        val settings = StandInReceiver.Settings()
        // The result is used as easting in index 0 and northing in index 1, taken at the
        // receiver's own latitude and longitude.
        val here = LatLon2UTM(app).degreeToUTM2(settings.latitude, settings.longitude)
        val db = DatabaseOperation(app)
        db.open()
        val project = db.getprojectid("Site")
        // The points lie 10 m west and 10 m east at northing +5, so the line is horizontal. The
        // foot from the receiver is (here[0], here[1] + 5), 5 m away.
        for ((name, east) in listOf("Ln1_1" to here[0] - 10, "Ln1_2" to here[0] + 10)) {
            // The trailing "line" type and the shared "Ln1" name prefix are what the screen's line
            // extra later matches.
            db.insertTopo("Topo Survey", name, "WALL", 1, east, here[1] + 5, "163.4", 0.0, 0.0, "", "RTK Fixed", "43",
                project, "", "", "", "", "", "", "", "", "", "", "", "line")
        }
        db.close()
        link = StandInBluetooth.attach(app, settings)
        Robolectric.buildService(SerialService::class.java).create()
        // Creating SerialService is what fills Utils.service. The socket targets the remote device
        // at StandInBluetooth.ADDRESS.
        Utils.service!!.connect(SerialSocket(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInBluetooth.ADDRESS)))
        waitFor("the link") { link!!.isConnected }
        // Catalogue commands are plain text ended with CRLF. GGA output is switched on before the
        // screen opens, so positions are already flowing.
        Utils.service!!.write((command("Enable_GGA") + "\r\n").toByteArray())

        // the data log's stake item opens the screen with the line's name
        val stake = Robolectric.buildActivity(StakeLineActivity::class.java,
            Intent(app, StakeLineActivity::class.java).putExtra("isFromStakeLine", "Ln1")).setup()
        val activity = stake.get()
        val b = activity.binding!!
        // Opening the screen makes it send its own GST command, which the receiver's log of
        // received lines shows.
        waitFor("the GST output the screen asks for") { link!!.receiver.received().contains(command("Enable_GST")) }
        waitFor("the foot of the perpendicular") { names(activity).contains("CalculatedPoint") }
        // The line's points come first, then the computed foot, then the current position.
        assertEquals(listOf("Ln1_1", "Ln1_2", "CalculatedPoint", "CurrentPosition"), names(activity))
        assertEquals(here[0], plotted(activity, "CalculatedPoint").first, 0.05)
        // The foot's northing is exactly the line's, because the line is horizontal, so it gets a
        // tight tolerance. The easting follows the parsed position, so it gets 0.05.
        assertEquals(here[1] + 5, plotted(activity, "CalculatedPoint").second, 0.001)
        assertEquals(here[0], plotted(activity, "CurrentPosition").first, 0.05)
        assertEquals(here[1], plotted(activity, "CurrentPosition").second, 0.05)
        assertEquals(here[1], b.tvNorth.text.toString().toDouble(), 0.05)
        assertEquals(here[0], b.tvEast.text.toString().toDouble(), 0.05)
        assertTrue(b.status.text.toString().startsWith(app.getString(R.string.rtk_fixed)))
        waitFor("the sigmas") { b.tvsigmaX.text.isNotEmpty() }
        assertEquals("12 mm", b.tvsigmaX.text.toString())
        assertNotNull(b.ivmap.drawable)
        // the readouts to the line, from the foot 5 m north, update as positions arrive (cut/fill shows one late)
        waitFor("a second position") { b.tvElvdist.text.isNotEmpty() }
        // The label text is stripped off both ends before the 5 m distance is parsed.
        assertEquals(5.0, b.tvdistance.text.toString().removePrefix("Distance :").removeSuffix("meters").toDouble(), 0.05)
        assertTrue(b.tvNorthing.text.toString().startsWith("F : "))
        assertTrue(b.tvElvdist.text.toString().startsWith("Cut : "))

        // tolerance: an empty field is refused, a new value is kept for the next time
        b.settings.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.n_dist).setText("")
        dialog.findViewById<Button>(R.id.yes).performClick()
        // An empty northing tolerance keeps the dialog open and sets an error on the field.
        assertEquals("Please enter northing distance", dialog.findViewById<EditText>(R.id.n_dist).error.toString())
        dialog.findViewById<EditText>(R.id.n_dist).setText("0.05")
        dialog.findViewById<Button>(R.id.yes).performClick()
        assertFalse(dialog.isShowing)
        b.settings.performClick()
        // Reopening the dialog shows the value saved by the previous Yes.
        assertEquals("0.05", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.n_dist).text.toString())
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.no).performClick()

        // the current point as stake point Stk_1 with a new code
        b.llPoint.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // The dialog proposes the next stake name itself.
        assertEquals("Stk_1", dialog.findViewById<EditText>(R.id.etPointName).text.toString())
        dialog.findViewById<AutoCompleteTextView>(R.id.etCodeName).setText("TREE")
        dialog.findViewById<Button>(R.id.yes).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(here[0], plotted(activity, "Stk_1").first, 0.05)
        db.open()
        assertTrue(db.gettasktitle(project).contains("TREE"))
        // found in the data log: the point group, and the group's rows "id,type,easting,northing,elevation,name,code,zone"
        assertTrue(db.getSurveyTypeFromElement(project).any { it.startsWith("point,Topo Survey,") })
        // Each row is split on commas: index 3 is northing, 5 is name and 6 is code. single() also
        // fails if Stk_1 was saved twice.
        val saved = db.getsurveybasedata(project, "Topo Survey").map { it.split(",") }.single { it[5] == "Stk_1" }
        assertEquals("TREE", saved[6])
        assertEquals(here[1], saved[3].toDouble(), 0.05)
        db.close()
        // two more points: the third starts a new pair
        for (name in listOf("Stk_2", "Stk_3")) {
            b.llPoint.performClick()
            dialog = ShadowDialog.getLatestDialog()
            // Only the name is changed, so these points keep the code the dialog offers.
            dialog.findViewById<EditText>(R.id.etPointName).setText(name)
            dialog.findViewById<Button>(R.id.yes).performClick()
        }
        assertEquals(here[0], plotted(activity, "Stk_3").first, 0.05)

        // leaving the screen switches the GST output off again
        stake.pause().stop().destroy()
        waitFor("GST switched off") { link!!.receiver.received().contains(command("Disable_GST")) }
    }

    @Test
    fun lineDialogStepsThroughTheSegmentsAndStakesOne() {
        val db = DatabaseOperation(app)
        db.open()
        val project = db.getprojectid("Site")
        for (i in 1..3) {
            // Three points at northing 200 and eastings 100, 200 and 300 give two segments:
            // Ln2_1–Ln2_2 and Ln2_2–Ln2_3.
            db.insertTopo("Topo Survey", "Ln2_$i", "WALL", 1, 100.0 * i, 200.0, "0", 0.0, 0.0, "", "", "43", project,
                "", "", "", "", "", "", "", "", "", "", "", "line")
        }
        db.close()
        val activity = Robolectric.buildActivity(StakeLineActivity::class.java).setup().get()
        activity.onLineClick("Ln2")
        val dialog = ShadowDialog.getLatestDialog()
        val pair = dialog.findViewById<android.widget.TextView>(R.id.tvPointName)
        val left = dialog.findViewById<android.widget.ImageView>(R.id.left_nav)
        val right = dialog.findViewById<android.widget.ImageView>(R.id.right_nav)
        assertEquals("Ln2_1 - Ln2_2", pair.text.toString())
        right.performClick()
        assertEquals("Ln2_2 - Ln2_3", pair.text.toString())
        // Moving off the first pair makes the left arrow clickable. At the last pair the right
        // arrow stops being clickable, and back at the first the left one does too.
        assertTrue(left.isClickable)
        right.performClick()
        assertFalse(right.isClickable)
        left.performClick()
        assertEquals("Ln2_1 - Ln2_2", pair.text.toString())
        assertFalse(left.isClickable)
        dialog.findViewById<Button>(R.id.stakeButton).performClick()
        assertFalse(dialog.isShowing)
        // Staking a pair plots just its two points, with no position yet to add a foot or a
        // current point.
        assertEquals(listOf("Ln2_1", "Ln2_2"), names(activity))
        assertEquals(Pair(200.0, 200.0), plotted(activity, "Ln2_2"))
    }

    @Test
    fun lineequationGivesTheFootOfThePerpendicular() {
        val activity = Robolectric.buildActivity(StakeLineActivity::class.java,
            Intent(app, StakeLineActivity::class.java).putExtra("isFromStakeLine", "0,0,A,10,10,B")).setup().get()
        ReflectionHelpers.setField(activity, "finalalti", "0.0") // a height, as every GGA gives before a position
        // From the arguments, the line runs from (0,0) to (10,10) and the point is (10,0). The
        // projection t = (10·10 + 0·10)/(10² + 10²) = 0.5 gives the foot (5,5).
        activity.lineequation(0.0, 0.0, 10.0, 10.0, 10.0, 0.0)
        assertEquals(5.0, plotted(activity, "CalculatedPoint").first, 1e-9)
        assertEquals(5.0, plotted(activity, "CalculatedPoint").second, 1e-9)
        // a new position replaces both points in place
        activity.lineequation(0.0, 0.0, 10.0, 0.0, 4.0, 3.0)
        assertEquals(listOf("A", "B", "CalculatedPoint", "CurrentPosition"), names(activity))
        assertEquals(Pair(4.0, 0.0), plotted(activity, "CalculatedPoint"))
        assertEquals(Pair(4.0, 3.0), plotted(activity, "CurrentPosition"))
    }

    @Test
    fun receiverMessagesByKind() {
        val activity = Robolectric.buildActivity(StakeLineActivity::class.java).setup().get()
        val b = activity.binding!!
        // The sentence has latitude 2836.834 N, which is 28 + 36.834/60 = 28.6139°, and longitude
        // 07712.54 E, which is 77.209°. Fix quality is 5 with 14 satellites. The height 216.3
        // minus 52.9 gives 163.4.
        val gga = "\$GNGGA,101010.00,2836.83400,N,07712.54000,E,5,14,0.8,216.300,M,-52.900,M,1.0,0001*6A\r\n"
        val here = LatLon2UTM(app).degreeToUTM2(28.613900, 77.209000)
        // a GGA sentence in two packets is parsed once the last one is in
        activity.onSerialRead(("@@@@,1,40,2," + gga.substring(0, 40) + "*00\r\n").toByteArray())
        assertEquals("", b.tvNorth.text.toString())
        // The second packet holds the rest of the sentence without its CRLF, which is gga.length −
        // 40 − 2 characters.
        activity.onSerialRead(("@@@@,2," + (gga.length - 42) + ",2," + gga.substring(40, gga.length - 2) + "*00\r\n").toByteArray())
        assertEquals(here[1], b.tvNorth.text.toString().toDouble(), 0.01)
        assertEquals(here[0], b.tvEast.text.toString().toDouble(), 0.01)
        // The shown height is altitude plus geoid separation: 216.300 + (−52.900) = 163.400.
        assertEquals("163.400", b.tvFill.text.toString())
        // Quality 5 maps to RTK float, and the differential age field, 1.0, is added on a second
        // line.
        assertEquals(app.getString(R.string.rtk_float) + "\n1.0", b.status.text.toString())
        // a GPS-only GGA also gives the satellite count
        activity.onSerialRead(gga.replace("GNGGA", "GPGGA").replace(",5,14,", ",1,09,").toByteArray())
        assertEquals("09", b.tvSatellite.text.toString())
        assertEquals(app.getString(R.string.standalone_mode) + "\n1.0", b.status.text.toString())
        // GST: sigmas in whole millimetres
        activity.onSerialRead("\$GNGST,101010.00,0.016,0.012,0.010,0.0,0.0127,0.010,0.0215*6B\r\n".toByteArray())
        assertEquals("12 mm", b.tvsigmaX.text.toString())
        assertEquals("21 mm", b.tvsigmaZ.text.toString())
        // UBX NAV-DOP: little-endian hundredths; gDOP 1.50, pDOP 1.20, tDOP 0.80, vDOP 1.00, hDOP 0.70
        val dop = "b562010412000000000096007800500064004600320037000000".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        activity.onSerialRead(dop)
        // Before any tap, the DOP readout shows pDOP.
        assertEquals("1.200", b.tvvdop.text.toString())
        b.lldop.performClick()
        // Two taps step the DOP readout on to hDOP.
        b.lldop.performClick()
        assertEquals(app.getString(R.string.hdop), b.tvdoptitle.text.toString())
        assertEquals("0.700", b.tvvdop.text.toString())
    }

    /** The catalogue's command for an operation, for receiver module 1. */
    private fun command(operation: String): String {
        val db = DatabaseOperation(app)
        db.open()
        // Looks up the operation's id, then the first command id for module 1 under it, then that
        // command's text. The database is closed only after the text has been read.
        return db.commandidls1(db.commandidls1(db.detopnameid(operation), 1)[0]).also { db.close() }
    }

    /**
     * pointName is the screen's private list of plotted names, in plot order.
     */
    private fun names(activity: StakeLineActivity): List<String> = ReflectionHelpers.getField(activity, "pointName")

    /**
     * referValueX and referValueY share pointName's indexes. An unknown name gives index −1, which
     * the list access rejects.
     */
    private fun plotted(activity: StakeLineActivity, name: String): Pair<Double, Double> {
        val i = names(activity).indexOf(name)
        val x: List<Double> = ReflectionHelpers.getField(activity, "referValueX")
        val y: List<Double> = ReflectionHelpers.getField(activity, "referValueY")
        return Pair(x[i], y[i])
    }

    /**
     * Waits up to 60 s. idleFor moves the paused main looper on 100 ms per round, so delayed posts
     * run. The sleep gives the link's threads time to deliver. On timeout, the message lists what
     * the receiver has received.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out waiting for $what; the receiver got ${link?.receiver?.received()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
