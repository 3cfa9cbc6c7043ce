/*
 * Robolectric tests that drive the COGO activities through their views and dialogs and check what
 * lands in the project database. setUp creates the project "Site" and makes it current through the
 * prjctnameKey preference. Results are saved through accept and then save, and read back as Cogo
 * Point rows by survey type. One test opens a SerialService link to StandInBluetooth and waits on
 * the main looper for data. tearDown disconnects it and clears Utils.service so later tests start
 * unlinked.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.activity.AddPolygonesActivity
import com.calsario.surveydemo.activity.AreaOfPolygoneActivity
import com.calsario.surveydemo.activity.BitMapLayerActivity
import com.calsario.surveydemo.activity.COGOActivity
import com.calsario.surveydemo.activity.IntersectionActivity
import com.calsario.surveydemo.activity.OffsetPointActivity
import com.calsario.surveydemo.activity.ResectionActivity
import com.calsario.surveydemo.activity.TwoPointsActivity
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.bluetooth.SerialSocket
import com.calsario.surveydemo.dialog.AlertDialog
import com.calsario.surveydemo.dialog.SingleTapDialog
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.model.PointModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInBluetooth
import standin.StandInReceiver
import java.time.Duration

/** The COGO screens: each computes from its points and saves its result as a Cogo point. */
@RunWith(RobolectricTestRunner::class)
class CogoJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test has its own helper, opened in setUp and
     * closed in tearDown.
     */
    private val db = DatabaseOperation(app)
    /**
     * Set only by the test that connects; elsewhere it stays null and tearDown skips the detach.
     */
    private var link: StandInBluetooth? = null
    private var project = 0

    @Before
    fun setUp() {
        db.open()
        db.insertmainproject("Site", "Surveyor", "WGS 84", "", "", "Ellipsoidal Height", "")
        project = db.getprojectid("Site")
        // Written with apply before any activity is built, so the screens created in a test read
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prjctnameKey", "Site").apply()
        // Every test starts unlinked; only the intersection test sets this true after connecting.
        Utils.isBTConnected = false
    }

    @After
    fun tearDown() {
        // The service disconnects before the link detaches, and the static reference is cleared so
        // the next test's screens find no service.
        Utils.service?.disconnect()
        link?.detach()
        Utils.service = null
        db.close()
    }

    @Test
    fun intersectionOfTwoTypedLinesIsSavedInTheDataLog() {
        // A is the stand-in receiver's position; AB runs north-east, CD south-east through it
        val settings = StandInReceiver.Settings()
        // Expected UTM easting and northing of the receiver position, compared with the screen's A
        // point below.
        val here = LatLon2UTM(app).degreeToUTM2(settings.latitude, settings.longitude)
        link = StandInBluetooth.attach(app, settings)
        // The next line expects Utils.service to be set once this service is created.
        Robolectric.buildService(SerialService::class.java).create()
        Utils.service!!.connect(SerialSocket(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(StandInBluetooth.ADDRESS)))
        // Polls for up to 60 s while running main looper tasks.
        waitFor("the link") { link!!.isConnected }
        Utils.isBTConnected = true
        // Written before the screen opens; the test then waits until the screen holds latitu and
        // getlocale.
        Utils.service!!.write("\$\$\$\$,04,GGA,1,####\r\n".toByteArray())
        val activity = Robolectric.buildActivity(IntersectionActivity::class.java).setup().get()
        waitFor("a position") { activity.latitu.isNotEmpty() && activity.getlocale.isNotEmpty() }
        val b = activity.binding
        // Fills A from the current position; the assertion allows 2 cm between the screen's
        // easting and the expected one.
        b.aibCurrent.performClick()
        val e = b.aeasting.text.toString().toDouble()
        val n = b.anorthing.text.toString().toDouble()
        assertEquals(here[0], e, 0.02)
        // With A at (e, n), AB runs to (e+10, n+10) and CD from (e, n+10) to (e+10, n). The lines
        // cross 5 m east and 5 m north of A, which gives e+5 and n+5 below.
        b.beast.setText("${e + 10}"); b.bnorth.setText("${n + 10}")
        b.ceast.setText("$e"); b.cnorth.setText("${n + 10}")
        b.deast.setText("${e + 10}"); b.dnorth.setText("$n")
        b.compute.performClick()
        // The confirmation must be accepted before the point dialog appears; save then fills code
        // ROAD and confirms.
        accept(activity)
        save("ROAD")
        val point = db.getElementFromSurveyType(project, "Cogo Point").single()
        // save changes only the code, so the name the point dialog proposes is kept.
        assertEquals("Int_1", point.name)
        assertEquals(e + 5, point.easting.toDouble(), 0.001)
        assertEquals(n + 5, point.northing.toDouble(), 0.001)
    }

    @Test
    fun resectionSavesBothSolutions() {
        val activity = Robolectric.buildActivity(ResectionActivity::class.java).setup().get()
        // A picked from the element list, B typed 10 m east of it
        activity.binding.aiblist.performClick()
        // The element list is opened for a result, and answering it with this ElementsModel puts A
        // at (500000, 3000000).
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("elementsModel",
            ElementsModel("1", "Name:A", "Code:PEG", "", "", "Northing:3000000.0", "Easting:500000.0", "Elevation:0", "Zone:43")))
        activity.binding.beast.setText("500010.0")
        activity.binding.bnorth.setText("3000000.0")
        // Distances 6 and 8 from A and B, which are 10 m apart, form a 6-8-10 right triangle. x =
        // (36 - 64 + 100) / 20 = 3.6 m east of A, and sqrt(36 - 12.96) = 4.8 m north or south.
        activity.binding.etL1.setText("6")
        activity.binding.etL2.setText("8")
        activity.binding.compute.performClick()
        accept(activity)
        save("ROAD")
        val points = db.getElementFromSurveyType(project, "Cogo Point").sortedBy { it.name }
        assertEquals(listOf("res1_Pt_1", "res2_Pt_1"), points.map { it.name })
        // Compared without tolerance, so the saved text must parse to exactly these doubles.
        assertEquals(listOf(500003.6, 500003.6), points.map { it.easting.toDouble() })
        // A set, since the test does not check which name holds the north solution.
        assertEquals(setOf(2999995.2, 3000004.8), points.map { it.northing.toDouble() }.toSet())
    }

    @Test
    fun typedParallelLinesAreRefused() {
        val activity = Robolectric.buildActivity(IntersectionActivity::class.java).setup().get()
        val b = activity.binding
        b.aeasting.setText("0"); b.anorthing.setText("0"); b.beast.setText("10"); b.bnorth.setText("10")
        // Both lines rise 10 north per 10 east and lie 5 m apart, so they never meet.
        b.ceast.setText("0"); b.cnorth.setText("5"); b.deast.setText("10"); b.dnorth.setText("15")
        b.compute.performClick()
        idle()
        assertEquals("Lines AB and CD do not intersect", ShadowToast.getTextOfLatestToast())
        // The refusal shows only a toast and creates no confirmation dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is AlertDialog })
    }

    @Test
    fun offsetPointLiesRightOfTheBaseline() {
        val activity = Robolectric.buildActivity(OffsetPointActivity::class.java).setup().get()
        val b = activity.binding
        b.aeasting.setText("1000"); b.anorthing.setText("2000")
        b.beast.setText("1010"); b.bnorth.setText("2000")
        // The baseline runs due east from (1000, 2000). Station 5 along it with offset 2 to the
        // right, which is south on an eastward line, gives (1005, 1998).
        b.etstation.setText("5"); b.etoffset.setText("2")
        b.compute.performClick()
        accept(activity)
        save("ROAD")
        val point = db.getElementFromSurveyType(project, "Cogo Point").single()
        assertEquals(1005.0, point.easting.toDouble(), 0.001)
        assertEquals(1998.0, point.northing.toDouble(), 0.001)
    }

    @Test
    fun twoPointInverse() {
        val b = Robolectric.buildActivity(TwoPointsActivity::class.java).setup().get().binding
        b.etpName.setText("P1"); b.easting.setText("100"); b.northing.setText("200"); b.elevation.setText("10")
        b.etpointName.setText("P2"); b.east.setText("104"); b.north.setText("203"); b.elev.setText("11.5")
        b.compute.performClick()
        // Differences are 4 east, 3 north and 1.5 up, so the horizontal distance is sqrt(16 + 9) =
        // 5. x shows the northing difference and y the easting difference.
        assertEquals(listOf("5.0 m", "1.5 m", "3.0 m", "4.0 m"), listOf(b.distance, b.h, b.x, b.y).map { it.text.toString() })
    }

    @Test
    fun areaOfAPolygonOfFourPoints() {
        val activity = Robolectric.buildActivity(AreaOfPolygoneActivity::class.java).setup().get()
        // Each vertex goes through AddPolygonesActivity, and its result is handed back to the
        // polygon screen as that screen's reply.
        for ((e, n) in listOf(0 to 0, 20 to 0, 20 to 10, 0 to 10)) {
            activity.binding.lladd.performClick()
            val add = shadowOf(activity).nextStartedActivityForResult
            val screen = Robolectric.buildActivity(AddPolygonesActivity::class.java, add.intent).setup().get()
            screen.binding.easting.setText("$e"); screen.binding.northing.setText("$n")
            screen.binding.elevation.setText("0"); screen.binding.etpointName.setText("V$e$n")
            screen.binding.save.performClick()
            shadowOf(activity).receiveResult(add.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
        activity.binding.llcompute.performClick()
        // A 20 by 10 rectangle gives 200 square metres.
        assertEquals("200.000 meter square", message())
    }

    @Test
    fun theMenuOpensEachScreen() {
        val activity = Robolectric.buildActivity(COGOActivity::class.java).setup().get()
        val rows = activity.binding.recyclerView
        // Measured and laid out by hand in a tall area, so the RecyclerView creates a holder for
        // each row.
        rows.measure(0, 0)
        rows.layout(0, 0, 480, 2000)
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.llName).performClick()
            // Each tap must start the activity listed at the same index in screens.
            assertEquals(activity.screens[i].name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        assertEquals(6, rows.adapter!!.itemCount)
    }

    @Test
    fun pointsTappedOnTheBitmapLayerIntersect() {
        // Around (500000, 3000000), AB and CD are the diagonals of a 10 m square and cross at its
        // centre.
        val activity = plotted("Intersection")
        for (k in 0..3) pick(activity, k)
        assertEquals(listOf("A", "B", "C", "D"), activity.selectedPName)
        activity.binding.compute.performClick()
        // The intersection is set after the first confirmation; a second confirmation leads to the
        // point dialog.
        accept(activity)
        assertEquals(500005.0 to 3000005.0, activity.intersection.let { it.x to it.y })
        accept(activity)
        save("ROAD")
        val point = db.getElementFromSurveyType(project, "Cogo Point").single()
        assertEquals(500005.0, point.easting.toDouble(), 0.001)
        // Zone 43 matches the zone the picked points were stored with.
        assertEquals("43", point.zone)
    }

    @Test
    fun areaAndPerimeterOfPointsTappedOnTheBitmapLayer() {
        val activity = plotted("Polygon")
        // Picks run A, C, B, D, walking the edges (0,0), (0,10), (10,10), (10,0): area 10 × 10 =
        // 100 and perimeter 4 × 10 = 40.
        for (k in listOf(0, 2, 1, 3)) pick(activity, k)
        activity.binding.compute.performClick()
        accept(activity)
        assertEquals("Area = 100.000 meter square", activity.areaMessage)
        assertEquals(40.0, activity.parameters, 1e-9)
    }

    @Test
    fun resectionOnTheBitmapLayerSavesTheChosenSolution() {
        val activity = plotted("Resection")
        // A (0,0) and D (10,0) lie 10 m apart along east, so lengths 6 and 8 give the same 6-8-10
        // triangle as resectionSavesBothSolutions.
        pick(activity, 0)
        pick(activity, 3)
        activity.binding.compute.performClick()
        var dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The custom view of the lengths dialog, whose first two children are the two length
        // fields.
        val lengths = dialog.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as android.view.ViewGroup
        (lengths.getChildAt(0) as TextView).text = "6"
        (lengths.getChildAt(1) as TextView).text = "8"
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val choice = dialog.findViewById<android.view.ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as android.widget.RadioGroup
        // The second radio button picks the north solution, 4.8 m north of A.
        choice.check(choice.getChildAt(1).id)
        assertEquals(500003.6 to 3000004.8, activity.intersection.let { it.x to it.y })
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        save("ROAD")
        // The northing is saved as text with three decimals.
        assertEquals("3000004.800", db.getElementFromSurveyType(project, "Cogo Point").single().northing)
    }

    @Test
    fun parallelLinesGiveTheNoIntersectionValue() {
        val a = PointModel(0.0, 0.0); val b = PointModel(10.0, 10.0)
        val c = PointModel(0.0, 5.0); val d = PointModel(10.0, 15.0)
        // Built without setup, since only lineLineIntersection is called; both screens must return
        // MAX_VALUE for each coordinate when the lines are parallel.
        for (p in listOf(Robolectric.buildActivity(IntersectionActivity::class.java).get().lineLineIntersection(a, b, c, d),
                Robolectric.buildActivity(BitMapLayerActivity::class.java).get().lineLineIntersection(a, b, c, d)))
            assertEquals(Double.MAX_VALUE to Double.MAX_VALUE, p.x to p.y)
    }

    /** The bitmap layer over the project's points A (0,0), B (10,10), C (0,10), D (10,0), zone 43. */
    private fun plotted(isFrom: String): BitMapLayerActivity {
        // Stored as Topo Survey points of the project at 500000 + e and 3000000 + n, elevation 0.
        for ((name, e, n) in listOf(Triple("A", 0.0, 0.0), Triple("B", 10.0, 10.0), Triple("C", 0.0, 10.0), Triple("D", 10.0, 0.0)))
            db.insertTopo("Topo Survey", name, "PEG", 1, 500000 + e, 3000000 + n, "0", 0.0, 0.0, "", "", "43", project, "", "", "",
                "", "", "", "", "", "", "", "", "point")
        // isFrom chooses the job the bitmap screen runs: Intersection, Polygon or Resection in
        // these tests.
        val intent = Intent(app, BitMapLayerActivity::class.java).putExtra("isFrom", isFrom)
        return Robolectric.buildActivity(BitMapLayerActivity::class.java, intent).setup().get()
    }

    /** A tap just beside point k, and the nearest point taken from the list it offers. */
    private fun pick(activity: BitMapLayerActivity, k: Int) {
        // Offset 3 px right of and above the point's pixel, so the tap lands near the point but
        // not on it.
        tap(activity, activity.xpixel[k] + 3f, activity.ypixel[k] - 3f)
        val dialog = activity.supportFragmentManager.findFragmentByTag("SingleTapDialog") as SingleTapDialog
        // The nearest point must be listed first; accept(0) chooses it.
        assertEquals(activity.pointName[k], dialog.nameList[0])
        dialog.onDialog!!.accept(0)
        idle()
    }

    /** The yes button of the confirmation the screen shows. */
    private fun accept(activity: AppCompatActivity) {
        // Idling first lets the dialog fragment be added before the lookup; the last one is taken
        // when several exist.
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialog>().last()
        dialog.binding!!.yes.performClick()
        idle()
    }

    /** The point dialog with its proposed name and this code. */
    private fun save(code: String) {
        // This must be the point dialog, since it is the latest dialog shown at this time.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AutoCompleteTextView>(R.id.etCodeName).setText(code)
        dialog.findViewById<Button>(R.id.yes).performClick()
    }

    /**
     * Text of the latest platform dialog's message view.
     */
    private fun message() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** A finger tap on the map at this bitmap pixel. */
    private fun tap(activity: BitMapLayerActivity, x: Float, y: Float) {
        val view = activity.binding.ivmap
        val p = floatArrayOf(x, y)
        // The image matrix turns bitmap pixels into view coordinates, so the touch lands on the
        // drawn pixel whatever the zoom.
        view.imageMatrix.mapPoints(p)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        // Up comes 50 ms after down, a short tap; idling 500 ms then runs main-looper tasks
        // delayed up to that long.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Runs every task already due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Real time is used because the condition can depend on work outside the main looper. Each
        // round runs 10 ms of looper time, then sleeps 10 ms.
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
