package com.calsario.surveydemo

import com.calsario.surveydemo.retrofitModel.CalibrationResponse
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The computations the survey jobs rest on, checked against values found independently of the
 * code under test: a published UTM position, the meridian arc integrated numerically, the closed
 * geodetic-to-ECEF formulas and transforms built by hand.
 */
@RunWith(RobolectricTestRunner::class)
class UtilsComputationTest {
    private val utm = LatLon2UTM(RuntimeEnvironment.getApplication())
    private val a = 6378137.0
    private val e2 = (1 / 298.257223563) * (2 - 1 / 298.257223563)

    /** WGS84 meridian arc from the equator to lat, by Simpson's rule. */
    private fun meridianArc(latDeg: Double): Double {
        val phi = Math.toRadians(latDeg)
        val n = 2000
        val h = phi / n
        var sum = 0.0
        for (i in 0..n) {
            val w = if (i == 0 || i == n) 1.0 else if (i % 2 == 1) 4.0 else 2.0
            sum += w * a * (1 - e2) / (1 - e2 * sin(i * h).pow(2)).pow(1.5)
        }
        return sum * h / 3
    }

    @Test
    fun utmForwardInverseAndRoundTrip() {
        // The CN Tower, 43°38'33.24"N 79°23'13.7"W, is published as zone 17, 630084 m E, 4833438 m N.
        val lat = 43 + 38 / 60.0 + 33.24 / 3600
        val lon = -(79 + 23 / 60.0 + 13.7 / 3600)
        val tower = utm.degreeToUTM2(lat, lon)
        assertEquals(630084.0, tower[0], 2.0)
        assertEquals(4833438.0, tower[1], 2.0)
        assertEquals(17.0, tower[2], 0.0)
        val back = utm.convertToLatLng(630084.0, 4833438.0, 17, false)
        assertEquals(lat, back.latitude, 3e-5)
        assertEquals(lon, back.longitude, 3e-5)

        // On a central meridian easting is 500 000 m and northing is 0.9996 times the meridian
        // arc; south of the equator the 10 000 000 m false northing is added.
        val north = utm.degreeToUTM2(45.0, 3.0)
        assertEquals(500000.0, north[0], 1e-6)
        assertEquals(0.9996 * meridianArc(45.0), north[1], 0.001)
        val south = utm.degreeToUTM2(-45.0, 3.0)
        assertEquals(10000000.0 - 0.9996 * meridianArc(45.0), south[1], 0.001)

        // Round trip to within about a millimetre, near a zone edge and in the south.
        for (p in listOf(doubleArrayOf(28.6127, 77.3779), doubleArrayOf(-33.9, 18.0 + 2.9))) {
            val g = utm.degreeToUTM2(p[0], p[1])
            val ll = utm.convertToLatLng(g[0], g[1], g[2].toInt(), p[0] < 0)
            assertEquals(p[0], ll.latitude, 1e-8)
            assertEquals(p[1], ll.longitude, 1e-8)
        }
    }

    @Test
    fun polygonAreaIsPositiveInEitherOrder() {
        // A 10 x 5 rectangle counter-clockwise and a 4-3-5 right triangle clockwise.
        assertEquals(50.0, Utils().polygonArea(listOf(0.0, 10.0, 10.0, 0.0), listOf(0.0, 0.0, 5.0, 5.0), 4), 1e-9)
        assertEquals(6.0, Utils().polygonArea(listOf(0.0, 0.0, 4.0), listOf(0.0, 3.0, 0.0), 3), 1e-9)
    }

    @Test
    fun siteCalibrationRecoversAKnownTransform() {
        // Local = 1.0002 x rotation by 1.5° of the global point, then shifted; heights 2.5 m up.
        val s = 1.0002
        val t = Math.toRadians(1.5)
        fun local(e: Double, n: Double) = doubleArrayOf(
            1000 + s * (cos(t) * (e - 450000) - sin(t) * (n - 3100000)),
            2000 + s * (sin(t) * (e - 450000) + cos(t) * (n - 3100000))
        )
        val global = listOf(
            doubleArrayOf(450010.0, 3100020.0), doubleArrayOf(450250.0, 3100005.0),
            doubleArrayOf(450130.0, 3100310.0), doubleArrayOf(449900.0, 3100150.0)
        )
        val json = JSONObject()
        global.forEachIndexed { i, g ->
            val c = 'a' + i
            val l = local(g[0], g[1])
            json.put("${c}1x", l[0].toString()).put("${c}1y", l[1].toString()).put("${c}1z", "${102.5 + i}")
            json.put("${c}2x", g[0].toString()).put("${c}2y", g[1].toString()).put("${c}2z", "${100.0 + i}")
        }
        val result = Gson().fromJson(Utils().findCoordinate3(json).toString(), CalibrationResponse::class.java).values[0]
        assertEquals(1.5, result.avgAngle.toDouble(), 1e-9)
        assertEquals(s, result.avgScale.toDouble(), 1e-12)
        assertEquals(0.0, result.sigmmaAvgH.toDouble(), 1e-6)
        assertEquals(2.5, result.sigmaZ.toDouble(), 1e-9)

        // The stored calibration moves a further point where the transform does.
        val expected = local(450500.0, 3100900.0)
        val e = Utils().eastingCalibrationFormula(result.avgScale, "450500.0", result.avgAngle, "3100900.0",
            result.Tx, result.Fixed_Easting, result.Fixed_Northing)
        val n = Utils().northingCalibrationFormula(result.avgScale, "450500.0", result.avgAngle, "3100900.0",
            result.Ty, result.Fixed_Northing, result.Fixed_Easting)
        assertEquals(expected[0], e, 1e-6)
        assertEquals(expected[1], n, 1e-6)
    }

    @Test
    fun ecefToLatLon() {
        // ECEF of 28.6127°N 77.3779°E, 215.4 m from the closed geodetic-to-ECEF formulas.
        val phi = Math.toRadians(28.6127)
        val lam = Math.toRadians(77.3779)
        val nu = a / sqrt(1 - e2 * sin(phi).pow(2))
        val x = (nu + 215.4) * cos(phi) * cos(lam)
        val y = (nu + 215.4) * cos(phi) * sin(lam)
        val z = (nu * (1 - e2) + 215.4) * sin(phi)
        val r = Utils().ECFtoLatLon(x, y, z).split(",").map { it.toDouble() }
        assertEquals(phi, r[0], 1e-11)
        assertEquals(lam, r[1], 1e-11)
        assertEquals(215.4, r[2], 1e-4)
    }

    @Test
    fun hexHelpers() {
        val u = Utils()
        assertEquals("b5620104", u.bytesToHex(byteArrayOf(0xB5.toByte(), 0x62, 0x01, 0x04)))
        assertEquals("2424", u.stringtohex("$$"))
        assertEquals(0x0AL, u.hexToLong("0A"))
        assertArrayEquals(byteArrayOf(0x78, 0x56, 0x34, 0x12), u.intToLittleEndian1(0x12345678L))
        // A command goes out as hex text and back to the same bytes.
        val sb = StringBuilder()
        TextUtil.toHexString(sb, "\$\$\$\$,03".toByteArray())
        TextUtil.toHexString(sb, u.newline.toByteArray())
        assertArrayEquals("\$\$\$\$,03\r\n".toByteArray(), TextUtil.fromHexString(sb.toString()))
        // -100 cm as the receiver sends it: the two's complement of FFFFFF9C is 100.
        assertEquals(100L, java.lang.Long.valueOf(utm.twosCompliment(utm.hexToBin("FFFFFF9C")), 2))
    }
}
