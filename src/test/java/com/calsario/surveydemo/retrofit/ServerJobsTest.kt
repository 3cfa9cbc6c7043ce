/*
 * Robolectric tests of the app's server jobs: the base URL that ApiClient builds from the address
 * setting, the geoid download from CreateProject, and the DXF to CSV conversion on NewImport.
 * pointAppAtStandIn has to run before a screen is built, because it starts ApiServer and saves its
 * loopback host and port in the preferences the app reads. stopStandIn stops the server after each
 * test. Results appear some time after the click, so each test calls waitFor, which idles the main
 * looper until a visible sign of completion shows.
 */
package com.calsario.surveydemo.retrofit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Spinner
import com.calsario.surveydemo.AppConstants
import com.calsario.surveydemo.activity.CreateProject
import com.calsario.surveydemo.activity.NewImport
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.ApiServer
import java.io.File
import java.util.zip.ZipFile

/**
 * The geoid download and the DXF import, through their screens, with the server address setting
 * pointing at the stand-in server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val c = AppConstants()
    /**
     * These are the preferences file and mode the app itself reads through AppConstants, so edits
     * made here reach ApiClient and the screens.
     */
    private val setting = app.getSharedPreferences(c.PREF_NAME, c.PRIVATE_MODE)

    private fun pointAppAtStandIn() =
        setting.edit().putString(c.IP_KEY, "127.0.0.1").putString(c.PORT_KEY, ApiServer.start().toString()).apply()

    @After
    fun stopStandIn() = ApiServer.stop()

    @Test
    fun serverAddressSettingReplacesOnlyWhatIsSet() {
        val base = "203.0.113.10:8080/NtripPlusWeb/api"
        assertEquals("http://203.0.113.10:8080/NtripPlusWeb/api/", ApiClient().getClient(base).baseUrl().toString())
        setting.edit().putString(c.IP_KEY, "127.0.0.1").putString(c.PORT_KEY, "").apply()
        assertEquals("http://127.0.0.1:8080/NtripPlusWeb/api/", ApiClient().getClient(base).baseUrl().toString())
    }

    @Test
    fun geoidDownloadStoresTheNearestTableEntriesAsAWorkbook() {
        pointAppAtStandIn()
        val screen = Robolectric.buildActivity(CreateProject::class.java).setup().get()
        screen.binding!!.getCordinate.performClick()
        waitFor("the geoid file") { screen.binding!!.ok.isEnabled }
        assertEquals(File(screen.dir, "geoid_n29e077.xlsx").path, screen.filePath)
        // An xlsx file is a zip archive; the names are searched for in sheet1.xml itself, so the
        // workbook must keep its strings inline rather than in a shared-strings part.
        ZipFile(screen.filePath).use { zip ->
            val sheet = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).reader().readText()
            // the three entries nearest the screen's coordinates, not the fourth
            assertTrue(sheet.contains("geoid_n29e078") && sheet.contains("geoid_n28e077") && !sheet.contains("geoid_n28e078"))
        }
    }

    @Test
    fun dxfImportWritesThePointsAsCsvInTheProjectsFolder() {
        // the screen writes to the device's fixed projects folder
        val projects = File("/storage/emulated/0/Android/data/com.calsario.surveydemo/files/projects")
        // made records that /storage was absent, so the finally block deletes it only when this
        // test created it.
        val made = !File("/storage").exists()
        // The test is skipped rather than failed when the folder can't be made, for example
        // without write access to /storage.
        assumeTrue(projects.isDirectory || projects.mkdirs())
        try {
            pointAppAtStandIn()
            Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
            val screen = Robolectric.buildActivity(NewImport::class.java).setup().get()
            val b = screen.binding!!
            select(b.inputTypeSpinner, "dxf")
            select(b.importOutputSpin, "csv")
            val dxf = File(app.filesDir, "site.dxf").apply {
                // The file holds two POINT entities; each one's 10, 20 and 30 values come back in
                // the CSV as Easting, Northing and Elevation, e.g. 500100.5, 3100200.25 and 210.5
                // for P1.
                writeText("0\nSECTION\n2\nENTITIES\n0\nPOINT\n8\n0\n10\n500100.5\n20\n3100200.25\n30\n210.5\n0\nPOINT\n8\n0\n10\n500110\n20\n3100210\n30\n211\n0\nENDSEC\n0\nEOF\n")
            }
            b.ibfolder.performClick()
            // ibfolder starts a picker for a result; instead of running it, the test answers that
            // request with RESULT_OK and a file Uri of site.dxf, as if the file had been chosen.
            val picker = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dxf)))
            b.save.performClick()
            waitFor("the converted file") { ShadowToast.getTextOfLatestToast() == "CSV File Generated" }
            // Points are named P1, P2 in file order, and whole numbers come back as floating-point
            // text, so 500110 is written as 500110.0.
            assertEquals(listOf("Point_name,Easting,Northing,Elevation", "P1,500100.5,3100200.25,210.5", "P2,500110.0,3100210.0,211.0"),
                File(projects, "site.csv").readLines())
        } finally {
            File(projects, "site.csv").delete()
            if (made) File("/storage").deleteRecursively()
        }
    }

    private fun select(spinner: Spinner, item: String) {
        // first() throws when no item equals item, which fails the test; idling the main looper
        // lets the screen's selection callback run before the next step.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == item })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A condition that is already true returns at once; otherwise each pass idles the looper
        // and sleeps 10 ms, and after 60 seconds the assertion fails, naming what was awaited.
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
