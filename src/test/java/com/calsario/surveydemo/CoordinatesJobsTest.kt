/*
 * Drives the datum, ellipsoid and site-calibration screens through Robolectric and checks what
 * each one shows or stores. The db, prefs, app handles and the open, next, back, tap and idle
 * helpers are inherited from ScreenJobs. catalogue() seeds a small datum tree, one command and one
 * ellipsoid row, then selects device 1, and the datum tests depend on it. pair() leaves
 * SiteCalibration for its add screen and comes back, so calibration tests call it once per point
 * before pressing compute. Some results live in companion fields (CreateProject.datum,
 * SiteCalibration.siteList), and the tests read them there.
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
import com.calsario.surveydemo.utility.BLEService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Datums, ellipsoids and site calibration, each job from the screen the app opens. */
@RunWith(RobolectricTestRunner::class)
class CoordinatesJobsTest : ScreenJobs() {
    /** Receiver 1 offers the datum Everest, whose ellipsoid is stored. */
    private fun catalogue() {
        // The operation rows form a two-level tree: Everest (31) has Datum (29) as its parent, and
        // its command row points at op 31.
        val w = db.writableDatabase
        w.execSQL("INSERT INTO operation (op_id, op_name, parent_id) VALUES (?, ?, ?)", arrayOf(29, "Datum", null))
        w.execSQL("INSERT INTO operation (op_id, op_name, parent_id) VALUES (?, ?, ?)", arrayOf(31, "Everest", 29))
        w.execSQL("INSERT INTO command (command_id, op_id, dgps_id, seq, command) VALUES (?, ?, ?, ?, ?)", arrayOf(40, 31, 1, 1, "\$\$\$\$,10,Everest,####"))
        w.execSQL("INSERT INTO ellipsoid (name, radius, flattening) VALUES (?, ?, ?)", arrayOf("Everest", "6377276.345", "300.8017"))
        // The command row above has dgps_id 1, and this preference selects device 1, which matches
        // it.
        prefs.edit().putString("dgps_device_id", "1").apply()
    }
    /** Adds one global/local pair from SiteCalibration's add screen. */
    private fun pair(site: SiteCalibration, name: String, e: String, n: String, le: String, ln: String) {
        site.binding.lladd.performClick()
        val add = next(site, AddSiteCalibration::class.java)
        add.binding.etpointName.setText(name)
        add.binding.easting.setText(e); add.binding.northing.setText(n); add.binding.elevation.setText("100")
        add.binding.east.setText(le); add.binding.north.setText(ln); add.binding.elev.setText("105")
        add.binding.save.performClick()
        assertTrue(add.isFinishing)
        back(site)
    }

    @Test
    fun pickADatumForAProject() {
        catalogue()
        val store = open(DatumStore::class.java)
        // Through the predefined list, Everest becomes one of the store's datums, and only then
        // can it be tapped on the store itself.
        store.binding!!.predefined.performClick()
        val predefined = next(store, PredefinedDatum::class.java)
        tap(predefined, "Everest", R.id.llDatum)
        assertTrue(predefined.isFinishing)
        back(store)
        tap(store, "Everest")
        store.binding!!.ok.performClick()
        // The chosen datum reaches CreateProject through a companion field, not through a result
        // intent.
        assertEquals("Everest", CreateProject.datum)
        assertTrue(store.isFinishing)
    }

    @Test
    fun seeAnEllipsoidsRadiusAndFlattening() {
        catalogue()
        // The ellipsoid screen looks up its radius and flattening by the datum name passed in the
        // "datum" extra.
        val e = open(Ellipsoid::class.java, Intent(app, Ellipsoid::class.java).putExtra("datum", "Everest"))
        assertEquals("6377276.345", e.binding!!.etradius.text.toString())
        assertEquals("300.8017", e.binding!!.etflattening.text.toString())
        e.binding!!.iblist.performClick()
        val list = next(e, EllipsoidList::class.java)
        // The list shows radius and flattening on one line, joined by three spaces.
        assertTrue(list.window.decorView.find("6377276.345   300.8017") != null)
    }

    @Test
    fun theDatumTileShowsTheEllipsoidOfAProjectMadeOnCreateProject() {
        // Starting the service seeds the catalogue, and that seed supplies the WGS84 radius and
        // flattening asserted at the end.
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        prefs.edit().putString("dgps_device_id", "1").apply()
        val create = open(CreateProject::class.java)
        create.binding!!.projectname.setText("Site1")
        // idle() lets the spinner's selection callback run before the screen is used further.
        create.binding!!.spElevation.setSelection(1); idle()
        create.binding!!.tvCode.performClick()
        val codes = next(create, CodeListActivity::class.java)
        codes.binding!!.bottomNavigation.selectedItemId = R.id.add
        next(codes, AddPointCodeActivity::class.java).apply { binding!!.etCodeName.setText("TREE"); binding!!.save.performClick() }
        back(codes); tap(codes, "TREE")
        back(create)
        create.binding!!.ok.performClick()
        assertTrue(create.isFinishing)
        val datum = open(AddDatum::class.java)
        datum.binding.llSource.performClick()
        val ellipsoid = next(datum, Ellipsoid::class.java)
        // AddDatum's source ellipsoid opens with the standard WGS84 values 6378137 and
        // 298.257223563.
        assertEquals("6378137", ellipsoid.binding!!.etradius.text.toString())
        assertEquals("298.257223563", ellipsoid.binding!!.etflattening.text.toString())
    }

    @Test
    fun calibrateFromThreePairsAndApplyToTheProject() {
        db.insertmainproject("Site1", "Ravi", "WGS84", "TREE", "", "Ellipsoid Height", "")
        prefs.edit().putString("prjctnameKey", "Site1").apply()
        val site = open(SiteCalibration::class.java)
        // The local grid is the global one turned a quarter left, with C off by 0.3 m.
        pair(site, "A", "1000", "2000", "-2000", "1000")
        pair(site, "B", "1100", "2000", "-2000", "1100")
        pair(site, "C", "1000", "2100", "-2100", "1000.3")
        site.binding.llcompute.performClick()
        // idle() runs the queued work of compute, which fills the result fields and shows the
        // apply dialog.
        idle()
        assertEquals("0.999251126", site.binding.tvscale.text.toString())
        assertEquals("89.913991889", site.binding.tvangle.text.toString())
        assertEquals("0.085", site.binding.tvhresiduls.text.toString())
        // Every pair has local elevation 105 against global elevation 100, so the vertical shift
        // is 105 − 100 = 5.
        assertEquals("5.000", site.binding.tvVresiduals.text.toString())
        assertEquals(-3066.667, site.Tx.toDouble(), 1e-3)
        assertEquals(-999.9, site.Ty.toDouble(), 1e-3)
        // Each point's horizontal residual is stored in its x field; the offset in C spreads over
        // all three points.
        assertEquals(listOf(0.106, 0.075, 0.075), site.siteCalibrationList.map { Math.round(it.x.toDouble() * 1000) / 1000.0 })

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val t = db.getprojectdata("Site1")[0].split(",")
        // The project row holds, in order: scale, angle, Tx, Ty, fixed easting, fixed northing and
        // the vertical shift.
        assertEquals(listOf(site.scale, site.angle, site.Tx, site.Ty, site.Fixed_Easting, site.Fixed_Northing, "5.0"), t)
        // The stake screen's formulas take B's global point onto its local one.
        assertEquals(-2000.0, Utils().eastingCalibrationFormula(t[0], "1100", t[1], "2000", t[2], t[4], t[5]), 0.1)
        assertEquals(1100.0, Utils().northingCalibrationFormula(t[0], "1100", t[1], "2000", t[3], t[5], t[4]), 0.1)
    }

    @Test
    fun calibrationNeedsTwoCompletePairs() {
        val site = open(SiteCalibration::class.java)
        site.binding.lladd.performClick()
        val add = next(site, AddSiteCalibration::class.java)
        add.binding.etpointName.setText("A"); add.binding.easting.setText("1000")
        // No northing has been entered, so the save is refused with a toast and the screen stays
        // open.
        add.binding.save.performClick()
        assertEquals(app.getString(R.string.please_enter_easting), ShadowToast.getTextOfLatestToast())
        pair(site, "A", "1000", "2000", "-2000", "1000")
        // siteList is a companion list, and the refused save above added nothing to it.
        assertEquals(1, SiteCalibration.siteList.size)
        site.binding.llcompute.performClick()
        // With a single pair, compute only shows the toast. It leaves scale blank and opens no
        // dialog.
        assertEquals("SiteCalibration can be done with more than 2 points", ShadowToast.getTextOfLatestToast())
        assertEquals("", site.binding.tvscale.text.toString())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
