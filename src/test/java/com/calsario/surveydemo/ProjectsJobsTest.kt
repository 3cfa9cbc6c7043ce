/*
 * Drives the project, code, data log, search and point list screens through their widgets, then
 * checks the database, the preferences, toasts and visible text. project makes a project current
 * through "prjctnameKey", addPoint enters a point on ElementInputActivity, and dataLogRow opens
 * one row of the data log. Screen navigation, db and prefs come from ScreenJobs; each test seeds
 * its own project and points first, then walks the screens in the order a user would.
 */
package com.calsario.surveydemo

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.activity.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Projects, codes, the data log and points, each job from the screen the app opens. */
@RunWith(RobolectricTestRunner::class)
class ProjectsJobsTest : ScreenJobs() {
    private fun project(name: String) {
        // Every field is filled so that the details screen has values to show.
        db.insertmainproject(name, "Ravi", "WGS84", "TREE", "north block", "Ellipsoid Height", "")
        // Setting "prjctnameKey" makes this the project that later screens act on.
        prefs.edit().putString("prjctnameKey", name).apply()
    }
    private fun addPoint(name: String, code: String, north: String, east: String) {
        val a = open(ElementInputActivity::class.java)
        a.binding!!.name.setText(name); a.binding!!.code.setText(code); a.binding!!.rbinput.isChecked = true
        a.binding!!.north.setText(north); a.binding!!.east.setText(east)
        // Every point gets zone "10" and "43R"; the toast check stops the test at once if an
        // insert fails.
        a.binding!!.zone.setText("10"); a.binding!!.etZone.setText("43R")
        a.binding!!.ok.performClick()
        assertEquals("Data insert successfully", ShadowToast.getTextOfLatestToast())
    }
    /** The data log with the input points' "point" or "line" row opened. */
    private fun dataLogRow(row: String): DatalogActivity {
        val log = open(DatalogActivity::class.java)
        // The first group is expanded and the looper idled so that its rows exist before one is
        // tapped inside llContainer.
        log.binding!!.lvExp.expandGroup(0); idle()
        tap(log, row, R.id.llContainer)
        return log
    }

    @Test
    fun createAProjectWithACodeThenPickAProject() {
        // "Old" exists from the start so that the list can pick it at the end.
        db.insertmainproject("Old", "", "WGS84", "TREE", "", "Ellipsoid Height", "")
        val list = open(ProjectListt::class.java)
        list.binding!!.bottomNavigation.selectedItemId = R.id.add
        val create = next(list, CreateProject::class.java)
        create.binding!!.projectname.setText("Site1")
        create.binding!!.spElevation.setSelection(1); idle()
        create.binding!!.ok.performClick()
        // OK with no code chosen shows this toast and leaves the screen open.
        assertEquals("CodeList is Empty", ShadowToast.getTextOfLatestToast())
        create.binding!!.tvCode.performClick()
        val codes = next(create, CodeListActivity::class.java)
        codes.binding!!.bottomNavigation.selectedItemId = R.id.add
        val add = next(codes, AddPointCodeActivity::class.java)
        add.binding!!.etCodeName.setText("TREE"); add.binding!!.save.performClick()
        assertTrue(add.isFinishing)
        // Tapping a code in the list chosen from the create screen is expected to finish the list
        // and hand "TREE" back to tvCode.
        back(codes); tap(codes, "TREE")
        assertTrue(codes.isFinishing)
        back(create)
        assertEquals("TREE", create.binding!!.tvCode.text.toString())
        create.binding!!.ok.performClick()
        // Creating finishes the screen, makes "Site1" current and stores "TREE" as its first task
        // title.
        assertTrue(create.isFinishing)
        assertEquals("Site1", prefs.getString("prjctnameKey", ""))
        assertEquals("TREE", db.gettasktitle(db.getprojectid("Site1"))[0])
        // Tapping a project finishes the list and makes that project current.
        back(list); tap(list, "Old")
        assertTrue(list.isFinishing)
        assertEquals("Old", prefs.getString("prjctnameKey", ""))
    }

    @Test
    fun projectDetailsShowTheCurrentProject() {
        db.insertmainproject("Site2", "Ravi", "WGS84", "TREE", "north block", "Ellipsoid Height", "")
        val list = open(ProjectListt::class.java)
        list.binding!!.bottomNavigation.selectedItemId = R.id.details
        // Details with no current project only shows a toast.
        assertEquals("Please select project first", ShadowToast.getTextOfLatestToast())
        tap(list, "Site2")
        // The earlier tap finished the list, as the first test checks, so a fresh list is opened.
        val again = open(ProjectListt::class.java)
        again.binding!!.bottomNavigation.selectedItemId = R.id.details
        val details = next(again, ProjectDetails::class.java)
        assertEquals("Site2", details.binding.tvpName.text.toString())
        assertEquals("Ravi", details.binding.tvoperator.text.toString())
        assertEquals("WGS84", details.binding.tvdatum.text.toString())
        assertEquals("north block", details.binding.tvComment.text.toString())
        assertEquals("TREE", details.binding.tvCodeName.text.toString())
    }

    @Test
    fun addACodeAndSeeTheCodesPoints() {
        project("Site3")
        val codes = open(CodeListActivity::class.java)
        codes.binding!!.bottomNavigation.selectedItemId = R.id.add
        val add = next(codes, AddPointCodeActivity::class.java)
        // Saving with an empty name sets a field error and leaves the screen open.
        add.binding!!.save.performClick()
        assertNotNull(add.binding!!.etCodeName.error)
        add.binding!!.etCodeName.setText("FENCE"); add.binding!!.save.performClick()
        assertTrue(add.isFinishing)
        addPoint("F1", "FENCE", "3000", "500")
        back(codes); tap(codes, "FENCE")
        val points = next(codes, FilteredCodeActivity::class.java)
        // the current task that imports file their points under stays as it was
        assertEquals("", prefs.getString("nameKey", ""))
        assertNotNull(points.window.decorView.find("Point Name : F1"))
    }

    @Test
    fun twoPointsShowInTheDataLogWithTheirLineLength() {
        project("Site4")
        addPoint("Ln1_1", "WALL", "3000", "500")
        addPoint("Ln1_2", "WALL", "3004", "503")
        // The line's own element row, as a line survey stores it beside its points.
        db.insertelementDetail("Ln1_1", "WALL", "Input Point", "", "3000", "500", "10", "43R", "${db.getprojectid("Site4")}", "line")
        // Points (3000, 500) and (3004, 503) differ by 4 north and 3 east, so the line is √(16 +
        // 9) = 5, shown as "5.000 meter".
        val points = dataLogRow("point (2)")
        assertNotNull(points.window.decorView.find("Point Name : Ln1_1"))
        val line = dataLogRow("line (1)")
        assertNotNull(line.window.decorView.find("Ln1_1 - Ln1_2"))
        assertNotNull(line.window.decorView.find("5.000 meter"))
        line.window.decorView.find("Ln1_1 - Ln1_2")!!.performClick()
        // Clicking the line passes "Ln1", the part of the point names before "_".
        assertEquals("Ln1", shadowOf(line).nextStartedActivity.getStringExtra("data"))
    }

    @Test
    fun detailsAndEditShowThePointsDataLogValuesThenEditItsName() {
        project("Site5")
        addPoint("P1", "TREE", "3000000", "500000")
        val log = dataLogRow("point (1)")
        // The log formats northing with three decimals, while the details and edit screens below
        // show the value as it was typed.
        assertNotNull(log.window.decorView.find("Northing : 3000000.000"))
        tap(log, "Point Name : P1")
        log.binding!!.bottomNavigation.selectedItemId = R.id.details
        val details = next(log, ElementInputActivity::class.java)
        assertEquals(listOf("3000000", "500000", "10"), listOf(details.binding!!.north, details.binding!!.east, details.binding!!.zone).map { it.text.toString() })
        // The delete button opens a popup menu, and its edit item leads to EditPointActivity.
        log.findViewById<View>(R.id.ibdelete).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_edit))
        val edit = next(log, EditPointActivity::class.java)
        assertEquals(listOf("3000000", "500000"), listOf(edit.binding!!.north, edit.binding!!.east).map { it.text.toString() })
        edit.binding!!.name.setText("P1a"); edit.binding!!.north.setText("3000100"); edit.binding!!.ok.performClick()
        assertEquals("Data updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("P1a"), db.getPointNameList(db.getprojectid("Site5")))
        // Field 2 of a data log row is northing, which now reads 3000100.
        assertEquals(3000100.0, db.getsurveydata(db.getprojectid("Site5"), "").single().split(",")[2].toDouble(), 0.0)
    }

    @Test
    fun searchAPointAndOpenIt() {
        project("Site6")
        addPoint("P1", "TREE", "3000", "500")
        addPoint("Q7", "TREE", "3010", "510")
        val search = open(SearchElementActivity::class.java)
        search.binding!!.etsearch.setText("Q"); idle()
        // "Q" matches only Q7, so exactly one result.
        assertEquals(1, search.searchAdapter.itemCount)
        tap(search, "Q7", R.id.llelements)
        search.binding!!.bottomNavigation.selectedItemId = R.id.details
        val input = next(search, ElementInputActivity::class.java)
        assertEquals(listOf("Q7", "TREE", "3010", "510", "10", "43R"), listOf(input.binding!!.name, input.binding!!.code,
            input.binding!!.north, input.binding!!.east, input.binding!!.zone, input.binding!!.etZone).map { it.text.toString() })
        // OK stores the opened values as a new point
        input.binding!!.name.setText("Q8"); input.binding!!.ok.performClick()
        assertEquals("Data insert successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(db.getPointNameList(db.getprojectid("Site6")).contains("Q8"))
    }

    @Test
    fun deleteAPointFromThePointList() {
        project("Site7")
        addPoint("P1", "TREE", "3000", "500")
        val list = open(ElementActivity::class.java)
        list.binding!!.lvExp.expandGroup(0); idle()
        // The delete button on the expanded group asks for confirmation; the positive button
        // removes the project's only point.
        list.findViewById<View>(R.id.ibdelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals("Points Deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(db.getPointNameList(db.getprojectid("Site7")).isEmpty())
    }
}
