/*
 * Robolectric tests of Position Info and the sky view while the receiver streams over a real app
 * connection. setUp seeds the catalogue, creates and selects project "Site1", and attaches
 * StandInBluetooth. It then starts Home and SerialService and connects through the Communication
 * screen before each test. Position readouts come from the static PositiongFragment.binding, and
 * the sky view is reached through the fragment tag "SkyViewFragment". Native graphics mode gives
 * the sky plot real pixels to inspect.
 */
package com.calsario.surveydemo.newfile

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Fragment.PositiongFragment
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.CRSList
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.SkyViewActivity
import com.calsario.surveydemo.adapter.SateliteNewListAdapter
import com.calsario.surveydemo.barchart.BarChartActivity
import com.calsario.surveydemo.bluetooth.SerialService
import com.calsario.surveydemo.newfile.fragment.SkyViewFragment
import com.calsario.surveydemo.utility.BLEService
import com.jjoe64.graphview.series.BarGraphSeries
import com.jjoe64.graphview.series.DataPoint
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import standin.StandInBluetooth
import standin.StandInReceiver

/** Position Info and the sky view, fed by the stand-in receiver over the app's own link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PositionInfoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var link: StandInBluetooth
    /**
     * Reads the settings of the link attached in setUp, so it is valid only after setUp has run.
     */
    private val settings get() = link.receiver.settings

    @Before
    fun setUp() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        Robolectric.buildService(BLEService::class.java).create().startCommand(0, 1)
        prefs.edit().putString("dgps_device_id", "1").putString("prjctnameKey", "Site1").apply()
        DatabaseOperation(app).run { open(); insertmainproject("Site1", "Ann", "WGS84", "", "", "", ""); close() }
        link = StandInBluetooth.attach(app, StandInReceiver.Settings())
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        Robolectric.buildService(SerialService::class.java).create()
        val connection = Robolectric.buildActivity(Communication::class.java).setup()
        connection.get().binding.connect.performClick()
        // The test waits for the connection before closing the Communication screen, so every test
        // starts with a live stream.
        waitFor("the link") { Utils.isBTConnected }
        connection.pause().stop().destroy()
    }

    @After
    fun tearDown() {
        Utils.service?.disconnect()
        link.detach()
        Utils.service = null
        Utils.isBTConnected = false
        Utils.isBluetoothConnected = false
        // This static flag would otherwise carry a stored base position into the next test.
        SkyViewFragment.isBaseCordinate = false
    }

    @Test
    fun positionInfoShowsTheStreamAndStoresTheBasePosition() {
        val position = Robolectric.buildActivity(PositionInfo::class.java).setup()
        val screen = position.get()
        // The Position Info page's binding is static and is filled once the screen is set up.
        val b = PositiongFragment.binding!!
        waitFor("position, DOPs and RMS") {
            b.tvNorthing.text.isNotEmpty() && b.tvpdop.text.isNotEmpty() && b.tvVrms.text.isNotEmpty()
        }
        val utm = LatLon2UTM(app).degreeToUTM2(settings.latitude, settings.longitude)
        assertEquals(utm[0], b.tvEasting.text.toString().toDouble(), 0.05)
        assertEquals(utm[1], b.tvNorthing.text.toString().toDouble(), 0.05)
        // The third value from degreeToUTM2 is the zone shown.
        assertEquals(utm[2].toString(), b.tvZone.text.toString())
        // no antenna set: the receiver's height as it is
        assertEquals(163.4, b.tvElevation.text.toString().toDouble(), 0.001)
        assertEquals(app.getString(R.string.rtk_fixed), b.tvStatus.text.toString())
        // the binary DOP block, in hundredths
        assertEquals(listOf("1.4", "0.8", "1.2", "0.9"), listOf(b.tvpdop, b.tvhdop, b.tvvdop, b.tvtdop).map { it.text.toString() })
        // GST: height sigma, 2·sqrt((σlat² + σlon²)/2), and the RMS field
        assertEquals("0.021", b.tvVrms.text.toString())
        assertEquals("0.022", b.tvHrms.text.toString())
        assertEquals("0.016", b.tvrms.text.toString())

        // the base station's position as the receiver reports it (ECEF, metres)
        val lat = Math.toRadians(28.6125); val lon = Math.toRadians(77.2308); val h = 212.1
        // WGS 84 with flattening f = 1/298.257223563 gives e² = f(2 − f). n is the prime-vertical
        // radius at the latitude.
        val e2 = 1 / 298.257223563 * (2 - 1 / 298.257223563)
        val n = 6378137 / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat))
        // Geodetic to ECEF: X = (n + h)cosφcosλ, Y = (n + h)cosφsinλ, Z = (n(1 − e²) + h)sinφ.
        val xyz = listOf((n + h) * Math.cos(lat) * Math.cos(lon), (n + h) * Math.cos(lat) * Math.sin(lon), (n * (1 - e2) + h) * Math.sin(lat))
        // The coordinates are written with four decimals. Converting back must then return the
        // latitude and longitude within 1e-6° and the height within 0.01 m.
        val record = "#REFSTATIONA,COM1,0,0.0,FINESTEERING,0,0.000,00000000,0000,0;0," +
            xyz.joinToString(",") { String.format("%.4f", it) } + ",0,RTCM3,\"0001\"*1a2b3c4d\r\n"
        val sky = screen.supportFragmentManager.fragments.filterIsInstance<SkyViewFragment>().single()
        // The record goes to the sky view fragment, yet its results land in the Position Info
        // page's base fields.
        sky.onSerialRead(record.toByteArray())
        assertEquals("0001", b.tvbaseid.text.toString())
        assertEquals(28.6125, b.tvNorth.text.toString().toDouble(), 1e-6)
        assertEquals(77.2308, b.tvEast.text.toString().toDouble(), 1e-6)
        assertEquals(212.1, b.tvbaseZone.text.toString().toDouble(), 0.01)
        val db = DatabaseOperation(app).apply { open() }
        // The base is stored in the database under the shown latitude and longitude strings and
        // the project id. Its id is also kept in preferences as "baseId".
        val baseId = db.getBaseId(b.tvNorth.text.toString(), b.tvEast.text.toString(), db.getprojectid("Site1").toString())
        assertTrue(baseId.isNotEmpty())
        assertEquals(baseId, prefs.getString("baseId", ""))

        // the bottom navigation turns to the sky view page, which then asks for the satellites
        screen.binding!!.bottomNavigation.selectedItemId = 1
        assertEquals(1, screen.binding!!.viewpager.currentItem)
        // Turning to the sky view page sends the GSV command, which is checked as exact text.
        waitFor("the GSV output") { link.receiver.received().contains("\$\$\$\$,04,GSV,1,####") }
        // a short sentence whose text holds "2440" (latitude 24°40') but no DOP block leaves the DOPs
        screen.supportFragmentManager.fragments.filterIsInstance<PositiongFragment>().single()
            .onSerialRead("\$GNGGA,101500.00,2440.0020,N,07712.5400,E,4,12,0.8,163.4,M,-35.2,M,1.0,0001*6B\r\n".toByteArray())
        assertEquals("1.4", b.tvpdop.text.toString())
        // left, the screen's closed fragments still hear the stream without failing
        position.pause().stop().destroy()
        val end = System.currentTimeMillis() + 2500
        // waitFor is used here as a pumped 2.5 s delay: its condition becomes true only after the
        // deadline. Meanwhile the stream keeps reaching the destroyed fragments.
        waitFor("more of the stream") { System.currentTimeMillis() > end }
    }

    @Test
    fun skyViewPlotsTheSatellitesAndCountsThemPerConstellation() {
        val b = skyView().binding!!
        // The test waits until the BeiDou count reads 01 and then checks the counts for the other
        // constellations.
        waitFor("the satellites in view") { b.stbeidou.text.toString() == app.getString(R.string.beidou) + " 01" }
        assertEquals(app.getString(R.string.gps) + " 05", b.stgps.text.toString())
        assertEquals(app.getString(R.string.glonass) + " 02", b.stglonass.text.toString())
        assertEquals(app.getString(R.string.galileo) + " 02", b.stgalieleo.text.toString())
        val plot = (b.imageView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(plot.width * plot.height).also { plot.getPixels(it, 0, plot.width, 0, 0, plot.width, plot.height) }
        for (colour in listOf(R.color.colorgreen, R.color.coloryellow, R.color.colorlightblue, R.color.coloret)) {
            // Each constellation's colour must appear in at least one pixel of the drawn plot.
            assertTrue("a satellite in colour $colour", pixels.any { it == ContextCompat.getColor(app, colour) })
        }
    }

    @Test
    fun togglingAConstellationSendsItsCatalogueCommands() {
        val b = skyView().binding!!
        b.cbglonass.performClick()
        // The same catalogue command is sent with 1 when a constellation is ticked and 0 when it
        // is cleared.
        waitFor("GLONASS on") { link.receiver.received().contains("\$\$\$\$,05,GLONASS,1,####") }
        b.cbglonass.performClick()
        waitFor("GLONASS off") { link.receiver.received().contains("\$\$\$\$,05,GLONASS,0,####") }
    }

    @Test
    fun barChartAndSatelliteListShowTheSameSatellites() {
        val fragment = skyView()
        val b = fragment.binding!!
        waitFor("the satellites in view") { b.stbeidou.text.toString() == app.getString(R.string.beidou) + " 01" }
        val sky = fragment.requireActivity()
        b.graph.performClick()
        // The sky view's Graph and Listing buttons start activities. Their intents are taken from
        // the shadow and built here.
        val chart = Robolectric.buildActivity(BarChartActivity::class.java, shadowOf(sky).nextStartedActivity).setup().get()
        b.listing.performClick()
        val list = Robolectric.buildActivity(CRSList::class.java, shadowOf(sky).nextStartedActivity).setup().get()

        // Each satellite entry in the settings is colon-separated. Fields 1 and 4 are compared
        // with the PRN and SNR the screens show.
        val expected = settings.satellites.split(",").map { it.split(":") }
        val rows = (list.binding!!.recylcerview.adapter as SateliteNewListAdapter).itemList
        assertEquals(expected.map { it[1] to it[4] }, rows.map { it.prn to it.snr })
        @Suppress("UNCHECKED_CAST")
        val bars = (chart.graph!!.series[0] as BarGraphSeries<DataPoint>).getValues(0.0, 100.0).asSequence().toList()
        assertEquals(expected.map { it[4].toDouble() }, bars.map { it.y })
        val labels = chart.graph!!.gridLabelRenderer.labelFormatter
        // The label formatter turns each bar's x back into its PRN, so bar order must match the
        // settings' order.
        assertEquals(expected.map { it[1] }, bars.map { labels.formatLabel(it.x, true) })
    }

    private fun skyView(): SkyViewFragment {
        val screen = Robolectric.buildActivity(SkyViewActivity::class.java).setup()
        return screen.get().supportFragmentManager.findFragmentByTag("SkyViewFragment") as SkyViewFragment
    }

    /**
     * Waits up to 60 s. idle() runs the tasks that are due, and the sleep lets the link's threads
     * deliver data.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
