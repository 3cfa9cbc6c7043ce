/*
 * Converts between geographic and UTM coordinates with series in the third flattening n. Forward,
 * the geodetic latitude becomes a conformal latitude, then a spherical transverse Mercator on
 * radius A, corrected by three ALPHA terms. The inverse undoes these steps with BETA and DELTA.
 * Both directions share the zone's central meridian and the false offsets, so a point round-trips
 * only when the same zone and south flag are passed back.
 */
package com.calsario.surveydemo

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.cosh
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt

/**
 * WGS84 latitude/longitude to UTM and back (Krüger's series, good to well under a millimetre
 * inside a zone), the NMEA position fields, the receiver's binary fields and the column mapping
 * of imported CSV files.
 */
class LatLon2UTM(val context: Context?) {

    /** [easting, northing, zone]; a southern point gets the 10 000 000 m false northing. */
    fun degreeToUTM2(lat: Double, lon: Double): List<Double> {
        // The zone depends on longitude alone, in 6-degree bands from 180 W. For example, lon
        // 77.37 gives floor(257.37/6)+1 = 43, while lon 180 would give 61 and is capped at 60.
        val zone = (floor((lon + 180) / 6).toInt() + 1).coerceAtMost(60)
        val phi = Math.toRadians(lat)
        // Longitude relative to the central meridian: zone 43 has 43*6-183 = 75, so lon 77.37
        // becomes 2.37 degrees.
        val lambda = Math.toRadians(lon - centralMeridian(zone))
        val c = 2 * sqrt(N) / (1 + N)
        // t is the tangent of the conformal latitude; 2*sqrt(n)/(1+n) is the first eccentricity
        // written in n.
        val t = sinh(atanh(sin(phi)) - c * atanh(c * sin(phi)))
        val xiP = atan2(t, cos(lambda))
        val etaP = atanh(sin(lambda) / sqrt(1 + t * t))
        var xi = xiP
        var eta = etaP
        // Adds the three correction terms, of order n, n² and n³, to the spherical values.
        for (j in 1..3) {
            xi += ALPHA[j - 1] * sin(2 * j * xiP) * cosh(2 * j * etaP)
            eta += ALPHA[j - 1] * cos(2 * j * xiP) * sinh(2 * j * etaP)
        }
        val easting = FALSE_EASTING + K0 * A * eta
        // Only lat < 0 gets the false northing, so the equator itself counts as north.
        val northing = (if (lat < 0) FALSE_NORTHING_SOUTH else 0.0) + K0 * A * xi
        return arrayListOf(easting, northing, zone.toDouble())
    }

    /** The inverse of [degreeToUTM2]; south tells that the northing carries the false northing. */
    fun convertToLatLng(easting: Double, northing: Double, zone: Int, south: Boolean): LatLng {
        // Removes the false offsets and divides by K0*A to get the normalised transverse Mercator
        // coordinates.
        val xi = (northing - if (south) FALSE_NORTHING_SOUTH else 0.0) / (K0 * A)
        val eta = (easting - FALSE_EASTING) / (K0 * A)
        var xiP = xi
        var etaP = eta
        for (j in 1..3) {
            xiP -= BETA[j - 1] * sin(2 * j * xi) * cosh(2 * j * eta)
            etaP -= BETA[j - 1] * cos(2 * j * xi) * sinh(2 * j * eta)
        }
        // chi is the conformal latitude; the DELTA series below turns it back into the geodetic
        // latitude.
        val chi = asin(sin(xiP) / cosh(etaP))
        var phi = chi
        for (j in 1..3) phi += DELTA[j - 1] * sin(2 * j * chi)
        val lambda = atan2(sinh(etaP), cos(xiP))
        return LatLng(Math.toDegrees(phi), centralMeridian(zone) + Math.toDegrees(lambda))
    }

    /** NMEA ddmm.mmmm latitude and dddmm.mmmm longitude to "lat_lon" in decimal degrees. */
    fun latlngcnvrsn(lat: String?, lon: String?): String = "${nmeaToDegrees(lat!!)}_${nmeaToDegrees(lon!!)}"

    fun calculateDistanceBetweenPoints(e1: Double, n1: Double, e2: Double, n2: Double): Double =
        hypot(e2 - e1, n2 - n1)

    /** Four binary digits per hex digit, e.g. "A5" gives "10100101". */
    fun hexToBin(hex: String): String {
        val sb = StringBuilder()
        // Setting bit 4 before formatting keeps leading zeros: digit 5 becomes 10101, and dropping
        // the first character leaves 0101.
        for (c in hex) sb.append(Integer.toBinaryString(Character.digit(c, 16) or 0x10).substring(1))
        return sb.toString()
    }

    /** Two's complement of a binary string of the same length (invert, then add one). */
    fun twosCompliment(bin: String): String {
        val bits = bin.map { if (it == '0') '1' else '0' }.toCharArray()
        var i = bits.size - 1
        // Adds one: trailing ones turn to zeros up to the first zero, which becomes one. For
        // example, 0101 inverts to 1010 and ends as 1011.
        while (i >= 0 && bits[i] == '1') {
            bits[i] = '0'
            i--
        }
        // When every bit was one (an all-zero input), the carry falls off the end and the result
        // is all zeros.
        if (i >= 0) bits[i] = '1'
        return String(bits)
    }

    // CSV import: a custom format maps each Record field to a 1-based column; 0 leaves it out.

    /** The column number as text, or "" when the format leaves the field out. */
    fun getCompareString(index: String): String = if (index == "0") "" else index

    fun getElevationString(index: String): String = getCompareString(index)

    fun getRecordListString(index: String): String = getCompareString(index)

    fun getSurveyTypeListString(index: String): String = getCompareString(index)

    fun getPrefixListString(index: String): String = getCompareString(index)

    /** The row's value in that column, or "" when the field is left out or the row is short. */
    fun getColumnString(column: String, colums: Array<String>): String =
        column.toIntOrNull()?.let { colums.getOrNull(it - 1) } ?: ""

    /** As [getColumnString]; a missing elevation is "0.0". */
    fun getElevationColumnString(column: String, colums: Array<String>): String =
        getColumnString(column, colums).ifEmpty { "0.0" }

    /** As [getColumnString]; a missing record type is "Topo Survey". */
    fun getRecordColumnString(column: String, colums: Array<String>): String =
        getColumnString(column, colums).ifEmpty { "Topo Survey" }

    /** As [getColumnString]; a missing survey type is "point". */
    fun getsurveyColumnString(column: String, colums: Array<String>): String =
        getColumnString(column, colums).ifEmpty { "point" }

    /** As [getColumnString]; a missing prefix is "Pt_". */
    fun getPrefixColumnString(column: String, colums: Array<String>): String =
        getColumnString(column, colums).ifEmpty { "Pt_" }

    private fun nmeaToDegrees(value: String): Double {
        // "2836.762" gives 28 degrees plus 36.762/60, which is 28.6127. Text that is not a number
        // throws.
        val v = value.toDouble()
        val degrees = (v / 100).toInt()
        return degrees + (v - degrees * 100) / 60
    }

    private fun centralMeridian(zone: Int): Double = zone * 6.0 - 183.0

    /**
     * Infinite at |x| = 1, which sin(phi) reaches at latitude ±90.
     */
    private fun atanh(x: Double): Double = 0.5 * Math.log((1 + x) / (1 - x))

    companion object {
        private const val K0 = 0.9996
        private const val FALSE_EASTING = 500000.0
        private const val FALSE_NORTHING_SOUTH = 10000000.0
        private const val F = 1 / 298.257223563
        // The third flattening n, the small parameter of all three series.
        private const val N = F / (2 - F)
        // The rectifying radius, which scales the series results to metres.
        private const val A = 6378137.0 / (1 + N) * (1 + N * N / 4 + N * N * N * N / 64)
        private val ALPHA = doubleArrayOf(
            N / 2 - 2 * N * N / 3 + 5 * N * N * N / 16,
            13 * N * N / 48 - 3 * N * N * N / 5,
            61 * N * N * N / 240
        )
        private val BETA = doubleArrayOf(
            N / 2 - 2 * N * N / 3 + 37 * N * N * N / 96,
            N * N / 48 + N * N * N / 15,
            17 * N * N * N / 480
        )
        private val DELTA = doubleArrayOf(
            2 * N - 2 * N * N / 3 - 2 * N * N * N,
            7 * N * N / 3 - 8 * N * N * N / 5,
            56 * N * N * N / 15
        )
    }
}
