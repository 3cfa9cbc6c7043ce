/*
 * Drives the import and export screens under Robolectric against a real DatabaseOperation, then
 * checks the rows read back from the database and the files written. Before each test a project
 * named "Site" is created and made current through the "prjctnameKey" preference, so imports and
 * exports act on projectId. After each test the local ApiServer is stopped and FileProvider's
 * cached roots are cleared. Imports go through importCsv or pickDxf, which hand a file to
 * NewImport by answering its picker request. Exports go through export, which seeds two points and
 * a base position and ticks one output box, and background work is awaited with waitFor, which
 * pumps the main looper between polls.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Generic.Record
import com.calsario.surveydemo.activity.CustomFileFormatActivity
import com.calsario.surveydemo.activity.DxfConverter
import com.calsario.surveydemo.activity.ElementInputActivity
import com.calsario.surveydemo.activity.NewExportFile
import com.calsario.surveydemo.activity.NewImport
import com.calsario.surveydemo.adapter.ImportModelAdapter
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Import (CSV, standard and custom header order, duplicates, into the file's project; DXF conversion) and export (CSV, DXF, KML, Shapefile) through their screens. */
@RunWith(RobolectricTestRunner::class)
class ImportExportJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseOperation(app)
    /**
     * Id of "Site", filled in by currentProject before each test; the data log checks read only
     * this project.
     */
    private var projectId = 0

    @Before
    fun currentProject() {
        // BLEService is created and given one start command before any screen is opened.
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        db.insertmainproject("Site", "Op", "WGS84", "DefaultCode", "", "", "")
        projectId = db.getprojectid("Site")
        // Screens read the current project from this preference, so imports that keep
        // intoCurrentProject = true land under projectId.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prjctnameKey", "Site").apply()
    }

    @After
    fun stopStandIn() = ApiServer.stop()

    /** FileProvider keeps the file roots of the first test that used it; each test has new ones. */
    @After
    fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    @Test
    fun csvOfThreePointsLandsInTheDataLogOfTheCurrentProject() {
        // Three rows from rows() go in one file; the assertions below expect them back in file
        // order.
        importCsv(openImport(), rows(listOf("P1", "500100.5", "3100200.25"), listOf("P2", "500110", "3100210"), listOf("P3", "500120", "3100220")))
        val log = db.getsurveydata(projectId, "").map { it.split(",") }
        assertEquals(listOf("P1", "P2", "P3"), log.map { it[0] })
        // The first row keeps its coordinate text exactly and gets the default code "OAK" that
        // rows() places in CSV column 4.
        assertEquals(listOf("500100.5", "3100200.25", "OAK"), listOf(log[0][1], log[0][2], log[0][4]))
        // The zone "43" that rows() writes in CSV column 20 is expected at position 22 of the data
        // log row.
        assertEquals("43", log[0][22])
    }

    @Test
    fun customHeaderOrderReadsNorthingBeforeEasting() {
        // Choosing the last dropdown entry starts CustomFileFormatActivity, and the editor is
        // built from that started intent; the new format then swaps the two coordinate columns.
        val import = Robolectric.buildActivity(NewImport::class.java).setup()
        val screen = import.get()
        val formats = screen.binding!!.headerDropdown
        formats.setSelection(formats.count - 1)
        idle()
        val editor = Robolectric.buildActivity(CustomFileFormatActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        editor.binding.formatname.setText("NE swapped")
        val list = editor.binding.headerRyc
        // A RecyclerView binds no holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null for rows 1 and 2; the 4000 px height
        // leaves room for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        (list.findViewHolderForAdapterPosition(1) as ImportModelAdapter.ModelViewHolder).etHeaderIndex.setText("3")
        (list.findViewHolderForAdapterPosition(2) as ImportModelAdapter.ModelViewHolder).etHeaderIndex.setText("2")
        // Saving is expected to finish the editor; rows 1 and 2 now read CSV columns 3 and 2.
        editor.binding.save.performClick()
        assertTrue(editor.isFinishing)
        import.pause().resume()
        idle()
        assertEquals("NE swapped", formats.selectedItem)
        // Here the file gives northing second and easting third, yet the stored row must still
        // read name, easting, northing.
        importCsv(screen, rows(listOf("Q1", "3100200.25", "500100.5")))
        val point = db.getsurveydata(projectId, "").single().split(",")
        assertEquals(listOf("Q1", "500100.5", "3100200.25"), point.subList(0, 3))
    }

    @Test
    fun aRowWhoseNameExistsIsSkipped() {
        importCsv(openImport(), rows(listOf("P1", "500100.5", "3100200.25")))
        // The second file repeats P1 with other coordinates; P1 keeps its first easting, 500100.5,
        // and only P4 is added.
        importCsv(openImport(), rows(listOf("P1", "999999", "999999"), listOf("P4", "500130", "3100230")))
        val log = db.getsurveydata(projectId, "").map { it.split(",") }
        assertEquals(listOf("P1", "P4"), log.map { it[0] })
        assertEquals("500100.5", log[0][1])
    }

    @Test
    fun aFileNamedAfterAnExistingProjectGoesIntoThatProject() {
        // This project name matches the file importCsv writes, "points.csv"; with the
        // current-project box unticked, the point goes there rather than into "Site".
        db.insertmainproject("points.csv", "Op", "WGS84", "DefaultCode", "", "", "")
        importCsv(openImport(), rows(listOf("P1", "500100.5", "3100200.25")), intoCurrentProject = false)
        assertEquals("P1", db.getsurveydata(db.getprojectid("points.csv"), "").single().split(",")[0])
    }

    @Test
    fun dxfConvertedToKmlLandsInTheProjectsFolder() {
        // a catalogue that offers KML for a DXF, as the conversion server makes it
        db.writableDatabase.insert("file_type", null, ContentValues().apply { put("input_type", "dxf"); put("output_type", "kml") })
        // The project folder is created before the conversion, and the KML is expected at
        // projects/site.dxf.kml, the input name plus ".kml".
        Utils().createFolder(app, "Site")
        pickDxf(openImport(), "kml").binding!!.save.performClick()
        val kml = File(app.getExternalFilesDir(null), "projects/site.dxf.kml")
        // Conversion finishes in the background, so the test polls until the file appears.
        waitFor("the KML") { kml.exists() }
        // Coordinates come out longitude first with eight decimals, from the point that pickDxf
        // passes to dxfParams.
        assertTrue(kml.readText().contains("<name>P1</name><Point><coordinates>77.20900000,28.61390000"))
    }

    @Test
    fun aDxfGoneBeforeTheUploadShowsTheAlert() {
        val screen = pickDxf(openImport(), "csv")
        // The picked file is removed before save, so there is nothing to upload; the alert text is
        // matched exactly, leading space included, and no progress dialog may be left showing.
        File(app.filesDir, "site.dxf").delete()
        screen.binding!!.save.performClick()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(" File Not Generate, Try after Some time.", shadowOf(alert).message.toString())
        assertTrue(!screen.progressDialog.isShowing)
    }

    @Test
    fun exportToCsvWritesPointAndBaseFiles() {
        // an input point, its elevation typed in the Z field
        val input = Robolectric.buildActivity(ElementInputActivity::class.java).setup().get().binding!!
        input.name.setText("P3"); input.code.setText("OAK"); input.rbinput.isChecked = true
        input.north.setText("3100230"); input.east.setText("500130"); input.zone.setText("12.5"); input.etZone.setText("43")
        input.ok.performClick()
        // and one typed as WGS84 latitude/longitude
        input.sourceelip.performClick()
        // Item 1 is the second entry of the source list, so L1's north and east fields hold
        // latitude and longitude.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        input.name.setText("L1"); input.code.setText("OAK")
        input.north.setText("28.6139"); input.east.setText("77.2090"); input.zone.setText("210")
        input.ok.performClick()
        val screen = export("csvfile")
        val points = File(screen.path, "site_pointData.csv").readLines()
        val header = points[0].split(",")
        val l1 = points.first { it.startsWith("L1,") }.split(",")
        // 77.209°E lies about 2.2° east of zone 43's central meridian, so the easting is well
        // above 500000: 715980.29 expected, with northing 3167204.82, each within 0.005.
        assertEquals(715980.29, l1[1].toDouble(), 0.005)
        assertEquals(3167204.82, l1[2].toDouble(), 0.005)
        // The latitude and longitude columns are found by header name; "77.2090" is expected back
        // as "77.209".
        assertEquals(listOf("28.6139", "77.209"), listOf(l1[header.indexOf("Latitude")], l1[header.indexOf("Longitude")]))
        assertEquals("Point_name,Easting,Northing,Elevation,Point Code", points[0].split(",").take(5).joinToString(","))
        assertEquals(listOf("P1", "500100.5", "3100200.25", "210.5", "OAK"), points.first { it.startsWith("P1,") }.split(",").take(5))
        // P3 was typed on the screen and comes back as "500130.0", while P1, seeded by export,
        // keeps its stored text "500100.5".
        assertEquals(listOf("500130.0", "3100230.0", "12.5"), points.first { it.startsWith("P3,") }.split(",").subList(1, 4))
        // points[2] is the second data row; a point row is expected to have 25 columns, one per
        // standard column.
        assertEquals(25, points[2].split(",").size)
        // The base file holds a title, column names and a blank line, then the values with a
        // trailing comma.
        assertEquals(listOf("Base Info", "Latitude,Longitude,Altitude", "", "28.6,77.2,215.0,"), File(screen.path, "sitebaseInfo.csv").readLines())
    }

    @Test
    fun exportInACustomFormatWritesItsColumnOrder() {
        db.insertFormatName("NE swapped")
        // 25 indices, 1, 3, 2 followed by 4 to 25 unchanged and paired with positions 1 to 25, so
        // the format swaps the second and third columns, Easting and Northing.
        db.insertdynamicIndex(listOf(1, 3, 2) + (4..25), db.getFormatId("NE swapped"), (1..25).toList())
        val points = File(export("csvfile", "NE swapped").path, "site_pointData.csv").readLines()
        assertEquals("Point_name,Northing,Easting,Elevation", points.first().split(",").take(4).joinToString(","))
        assertEquals(listOf("P1", "3100200.25", "500100.5"), points.first { it.startsWith("P1,") }.split(",").take(3))
    }

    @Test
    fun exportToDxfWritesAPointAndALabelPerPoint() {
        val screen = export("dxffile")
        val lines = File(screen.path, "site.dxf").readLines()
        // DXF alternates group-code lines with value lines; an even index holding "0" starts a
        // section or entity, and the line after it gives its name.
        val entities = lines.indices.filter { it % 2 == 0 && lines[it] == "0" }.map { lines[it + 1] }
        // drop(1) skips the first name; each point gives a POINT followed by its TEXT label, and
        // the file then ends with ENDSEC and EOF.
        assertEquals(listOf("POINT", "TEXT", "POINT", "TEXT", "ENDSEC", "EOF"), entities.drop(1))
        val firstPoint = lines.indexOf("POINT")
        // The two lines after POINT are skipped; then group codes 10, 20 and 30 carry easting,
        // northing and elevation with four decimals.
        assertEquals(listOf("10", "500100.5000", "20", "3100200.2500", "30", "210.5000"), lines.subList(firstPoint + 3, firstPoint + 9))
        // The label joins name and code with a space; P2 has no code.
        assertTrue(lines.contains("P1 OAK"))
    }

    @Test
    fun kmlExportGoesThroughTheConversionServer() {
        useStandInServer()
        // KML comes from the server at the address set above, so the wait also requires site.kml
        // to exist and not only the dialog to close.
        val screen = export("kmlfile", done = { File(it.path, "site.kml").exists() })
        val kml = File(screen.path, "site.kml").readText()
        // One Placemark for each exported point: P1 and P2.
        assertEquals(2, Regex("<Placemark>").findAll(kml).count())
        // zone 43 north: easting 500100.5 lies just east of the central meridian 75°E
        assertTrue(Regex("<name>P1</name><Point><coordinates>75\\.00").containsMatchIn(kml))
    }

    @Test
    fun shapefileExportWritesAPointRecordPerPoint() {
        useStandInServer()
        val screen = export("shpfile")
        for (part in listOf("cpg", "dbf", "prj", "shp", "shx")) assertTrue(part, File(screen.path, "site.$part").length() > 0)
        // each 28-byte point record after the 100-byte header: x (easting) at +12, y (northing) at +20
        val shp = ByteBuffer.wrap(File(screen.path, "site.shp").readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        // 100 + 2 × 28 = 156 bytes, so exactly two records. Record 1 starts at 100, with x at 112
        // and y at 120; record 2 starts at 128, with x at 140 and y at 148.
        assertEquals(156, shp.capacity())
        assertEquals(listOf(500100.5, 3100200.25, 500110.0, 3100210.0), listOf(112, 120, 140, 148).map { shp.getDouble(it) })
        val dbf = File(screen.path, "site.dbf").readBytes()
        // The dBase header stores the record count as a little-endian 32-bit integer at byte 4;
        // two points give 2.
        assertEquals(2, ByteBuffer.wrap(dbf).order(ByteOrder.LITTLE_ENDIAN).getInt(4))
        // Text fields are space padded, so the pattern allows spaces before P1 and before its
        // elevation 210.5, and it requires P2 later on.
        assertTrue(Regex(" P1 +210\\.5.* P2 ").containsMatchIn(String(dbf, Charsets.UTF_8)))
        // The projection file is expected to name UTM zone 43 north, the Zone "43" of both seeded
        // points.
        assertTrue(File(screen.path, "site.prj").readText().contains("UTM_Zone_43N"))
    }

    /**
     * Runs the tasks queued on the main looper, so posted callbacks such as spinner selections run
     * before the test goes on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The server address setting pointed at the stand-in server, started here. */
    private fun useStandInServer() {
        val c = AppConstants()
        app.getSharedPreferences(c.PREF_NAME, c.PRIVATE_MODE).edit()
            .putString(c.IP_KEY, "127.0.0.1").putString(c.PORT_KEY, ApiServer.start().toString()).apply()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // At most 3000 polls 20 ms apart, roughly 60 s plus idling; idling before each check lets
        // main-thread completion callbacks run first.
        repeat(3000) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun select(spinner: Spinner, item: String) {
        // Picks by item text; first throws NoSuchElementException when no item matches, so a
        // misspelt name fails here.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == item })
        idle()
    }

    private fun openImport(): NewImport = Robolectric.buildActivity(NewImport::class.java).setup().get()

    /** Rows of the 25 standard columns: name, two coordinates, then elevation, code, record type and zone. */
    private fun rows(vararg points: List<String>) = (listOf(List(25) { "h$it" }) + points.map { p ->
        List(25) { i -> p.getOrNull(i) ?: mapOf(3 to "210.5", 4 to "OAK", 8 to "Topo Survey", 20 to "43")[i] ?: "" }
    }).joinToString("\n") { it.joinToString(",") }

    private fun importCsv(screen: NewImport, csv: String, intoCurrentProject: Boolean = true) {
        // Each call rewrites points.csv in filesDir, so a second import reads only the new rows.
        val file = File(app.filesDir, "points.csv").apply { writeText(csv) }
        val b = screen.binding!!
        select(b.inputTypeSpinner, "csv")
        b.checkBoxProject.isChecked = intoCurrentProject
        b.chkZone.isChecked = true
        // The folder button starts a picker for a result; answering that request with RESULT_OK
        // and the file's URI counts as picking the file.
        b.ibfolder.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        b.save.performClick()
        // Save first asks for confirmation. After its positive button, the latest dialog is the
        // loading one, which is captured at once so waitFor can watch it close.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        val loading = ShadowDialog.getLatestDialog()
        waitFor("the import") { !loading.isShowing }
    }

    /** site.dxf, a point at 77.209/28.6139, picked for conversion to the output named, with the stand-in server set. */
    private fun pickDxf(screen: NewImport, output: String): NewImport {
        useStandInServer()
        // dxfParams writes one point row as site.dxf in filesDir and returns the file; the
        // missing-file test deletes it afterwards.
        val file = DxfConverter(app).dxfParams(arrayListOf("P1,77.209,28.6139,210.5,OAK"), "site.dxf", app.filesDir.path)
        val b = screen.binding!!
        select(b.inputTypeSpinner, "dxf")
        // The output must be one that the spinner lists for dxf; the KML test inserts a file_type
        // row so that "kml" is offered.
        select(b.importOutputSpin, output)
        b.ibfolder.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return screen
    }

    /** Two points and a base position in the project, exported in the standard format to the output box named. */
    private fun export(output: String, format: String = "Apogee Default", done: (NewExportFile) -> Boolean = { true }): NewExportFile {
        // P1 has the code OAK and P2 has none; the shared Zone "43" is what the KML and projection
        // checks rely on.
        db.insertDataLog(listOf(
            Record().apply { Point_name = "P1"; Easting = "500100.5"; Northing = "3100200.25"; Elevation = "210.5"; Point_Code = "OAK"; Zone = "43" },
            Record().apply { Point_name = "P2"; Easting = "500110"; Northing = "3100210"; Elevation = "211"; Zone = "43" }), 0, projectId)
        // This base position is what sitebaseInfo.csv is expected to hold.
        db.insertbaseInfo("28.6", "77.2", "215.0", projectId.toString())
        val screen = Robolectric.buildActivity(NewExportFile::class.java).setup().get()
        val b = screen.binding!!
        // "site" becomes the prefix of every output: site_pointData.csv, sitebaseInfo.csv,
        // site.dxf, site.kml and the site.shp set.
        b.filename.setText("site")
        select(b.dataFormat, "csv")
        select(b.headerDropdown, format)
        // The output box is looked up by its resource name, such as "csvfile", "dxffile",
        // "kmlfile" or "shpfile".
        screen.findViewById<android.widget.CheckBox>(app.resources.getIdentifier(output, "id", app.packageName)).isChecked = true
        b.btExport.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        val progress = ShadowDialog.getLatestDialog()
        // The order of confirmation and then progress matches importCsv; done lets a caller also
        // wait for a file written after the dialog closes.
        waitFor("the export") { !progress.isShowing && done(screen) }
        return screen
    }
}
