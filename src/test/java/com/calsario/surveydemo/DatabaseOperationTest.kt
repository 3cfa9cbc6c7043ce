/*
 * Exercises DatabaseOperation queries directly, opening the database once per test and closing it
 * afterwards. The first test builds a project, a root code with one child, and a topo point, then
 * reads them back in the comma-joined row layouts the screens split. The second saves a
 * data-source profile as key/value rows and reads it back as a map. The third starts BLEService to
 * load the seed catalogue and walks the command, parameter and selection queries that
 * configuration screens chain, each feeding the next as comma-separated ids.
 */
package com.calsario.surveydemo

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.utility.BLEService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseOperationTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test opens its own handle, and
     * closeDatabase releases it.
     */
    private val dbTask = DatabaseOperation(app).apply { open() }

    @After
    fun closeDatabase() = dbTask.close()

    @Test
    fun projectPointsAndCodes() {
        assertTrue(dbTask.insertmainproject("Site1", "Ann", "WGS84", "TREE", "north field", "MSL Height", ""))
        // A second project with an existing name is refused and returns false.
        assertFalse(dbTask.insertmainproject("Site1", "Bob", "WGS84", "TREE", "", "", ""))
        val projectId = dbTask.getprojectid("Site1")
        // ProjectDetails reads the datum at field 3 and the comment at field 4.
        val row = dbTask.projectList.single().split(",")
        assertEquals(listOf("Site1", "Ann", "WGS84", "north field"), row.subList(1, 5))
        assertEquals("MSL Height", dbTask.getprojectElevation("Site1"))

        // A root code and a child, as StakeLineActivity adds them; CodeListActivity draws roots (empty parent).
        dbTask.inserttasktable("TREE", "", "", "", projectId, "", 0, "TREE", "1", "", "Y")
        val rootId = dbTask.gettask_id("TREE")
        // The root's flag changes to N while the child keeps Y, as the rows below show.
        dbTask.updatetasktable("N", "TREE", projectId, rootId)
        dbTask.inserttasktable("OAK", "", "", "", projectId, "", 0, "TREE_OA", "1", rootId, "Y")
        // Each code row reads id,name,parent id,flag,code. A root has an empty parent field.
        assertEquals(listOf("$rootId,TREE,,N,TREE", "${dbTask.gettask_id("OAK")},OAK,$rootId,Y,TREE_OA"),
            dbTask.getCodeList(projectId))

        assertTrue(dbTask.insertTopo("Topo Survey", "Pt_1", "OAK", rootId.toInt(), 500100.5, 3100200.25, "216.4",
            0.01, 0.02, "1.8", "RTK Fixed", "43R", projectId, "", "28.6", "77.2", "", "", "", "1.1", "0.8", "1.3",
            "0.9", "1.6", "point"))
        // The same name again in the project is refused.
        assertFalse(dbTask.insertTopo("Topo Survey", "Pt_1", "OAK", rootId.toInt(), 1.0, 2.0, "3", 0.0, 0.0, "",
            "", "43R", projectId, "", "", "", "", "", "", "", "", "", "", "", "point"))

        // ExportFile's columns: 0 name, 1 easting, 4 code, 10 record type, 11 precision, 12/13 lat/lon, 17 PDOP, 22 zone.
        val export = dbTask.getsurveydata(projectId, "").single().split(",")
        // The export row always has 24 comma-separated fields, so the fixed indices below are
        // stable.
        assertEquals(24, export.size)
        assertEquals(listOf("Pt_1", "500100.5", "OAK"), listOf(export[0], export[1], export[4]))
        assertEquals(listOf("Topo Survey", "RTK Fixed", "28.6", "77.2"), export.subList(10, 14))
        assertEquals(listOf("1.1", "43R"), listOf(export[17], export[22]))
        // The data log reads the name at field 5 and counts per survey type.
        assertEquals("Pt_1", dbTask.getsurveybasedata(projectId, "Topo Survey").single().split(",")[5])
        assertEquals(1, dbTask.getRowCount(projectId, "Topo Survey"))
        assertEquals("Pt_1", dbTask.getLastName(projectId, "Topo Survey"))
    }

    @Test
    fun dataSourceSavedAndReadByWorkModeQuery() {
        // BaseConfigActivity's Done: every map entry becomes a row of the next data-source id.
        val id = (dbTask.getidDataSource().toInt() + 1).toString()
        for ((title, data) in mapOf("Mask angle" to "0A", "IP" to "192.0.2.7", "Mount-Point" to "MP1")) {
            dbTask.insertdataSorcestable("Auto Base", title, data, id, "GSM", "")
        }
        assertEquals(id, dbTask.getidDataSource())
        // The result maps each title to its data and adds the row's operation under the key
        // "operation".
        val profile = dbTask.getDataSource("Auto Base", id, "")
        assertEquals("192.0.2.7", profile["IP"])
        assertEquals("0A", profile["Mask angle"])
        // WorkMode loads the correction commands of the profile's "operation".
        assertEquals("GSM", profile["operation"])
        // Rows are filtered by profile name, so an unknown name gives an empty map.
        assertTrue(dbTask.getDataSource("Manual Base", id, "").isEmpty())
        // Correction's GSM list is filtered by module name.
        assertTrue(dbTask.getDataSource("GSM", id, "Base").isEmpty())
        // Deletion is by profile id and removes every row of that id.
        assertTrue(dbTask.deletedataSource(id))
        assertTrue(dbTask.getDataSource("Auto Base", id, "").isEmpty())
    }

    @Test
    fun seedLoadedOnFirstRunGivesBaseConfigCommandLists() {
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        val loaded = shadowOf(app).broadcastIntents.single { it.action == "GET_SERVER_DATA" }
        // A positive serverresult shows that the seed was loaded on this first start.
        assertTrue(loaded.getLongExtra("serverresult", 0) > 0)

        // BaseConfigActivity: manual base commands, then the datum's command inserted after them.
        val opid = dbTask.detopnameid("Manual Base")
        assertEquals(listOf("$$$$,06,BASE,MANUAL,/Latitude/,/Longitude/,/Altitude/,/Mask angle/,####"),
            dbTask.commandforparsinglist(opid, 1))
        // The command list, format list and delay list are parallel, with one entry per command of
        // the operation.
        assertEquals(listOf("String"), dbTask.commandformatparsinglist(opid, 1))
        assertEquals(1, dbTask.delaylist(opid, 1).size)
        assertEquals("$$$$,10,WGS84,6378137,298.257223563,####",
            dbTask.commandforparsinglist(dbTask.detopnameid("WGS84"), 1)[0])
        // Each entry reads id,name for the children of the Datum operation.
        assertEquals(listOf("${dbTask.detopnameid("WGS84")},WGS84"),
            dbTask.getOperationId(1, dbTask.detopnameid("Datum")))
        assertEquals(listOf("6378137,298.257223563"), dbTask.datumRadiusFlatting("WGS84"))

        // ReferenceTolerance's walk: selection rows with their values, then free inputs.
        val commandIds = dbTask.commandidls1(opid, 1).joinToString(", ")
        val parameterIds = dbTask.parameteridlist(commandIds).joinToString(", ")
        val values = dbTask.displayvaluelist(dbTask.getSelection_value_id(parameterIds, commandIds).joinToString(", "))
        // The result is nested: keyed by parameter name, then by one key per selectable entry.
        assertEquals("0A", values["Mask angle"]!!["10"])
        assertTrue(values["Mask angle"]!!.keys.containsAll(listOf("0", "20")))
        assertEquals(listOf("Latitude", "Longitude", "Altitude"),
            dbTask.inputparameterlists(dbTask.inputlist(commandIds).joinToString(", ")))
        // The radio command is hex text that BaseConfigActivity splits on "2C" (at least five fields).
        val radio = dbTask.commandforparsinglist(dbTask.detopnameid("Radio"), 1)[0]
        assertTrue(radio.split(Regex("(?i)2C")).size >= 5)

        // Started again, the service finds the catalogue and loads nothing.
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 2)
        assertEquals(0L, shadowOf(app).broadcastIntents.last().getLongExtra("serverresult", -1))
        // The catalogue is not duplicated: the operation still has one command.
        assertEquals(1, dbTask.commandidls1(opid, 1).size)
    }
}
