/*
 * Stateless helpers that screens call on a fresh Utils instance. All shared state sits in the
 * companion: the serial service, the link and logging flags, the number formats and the sky view's
 * pan and zoom matrices. Text commands go out through service with the CRLF newline appended. Raw
 * bytes from the receiver are appended to the project's PPK file only while isFileWrite is set.
 * The geodesy helpers turn ECEF into geodetic coordinates, fit a site calibration from point pairs
 * and apply it, and compute polygon areas.
 */
package com.calsario.surveydemo

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.bluetooth.SerialService
import com.google.android.material.snackbar.Snackbar
import com.marwaeltayeb.progressdialog.ProgressDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Helpers the screens share: messages and dialogs, hex and byte helpers, the project folders,
 * antenna height, site calibration and geodesy. The companion holds the receiver link and the
 * state every screen reads.
 */
class Utils {

    /** Line end the receiver expects after each text command. */
    val newline = "\r\n"

    /** Finds any character not allowed in a point name or code. */
    val regex: Pattern = Pattern.compile("[^A-Za-z0-9 _-]")

    fun setToast(msg: String?, ctx: Context?) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }

    fun showSnackMsg(view: View, msg: String?, ctx: Context?) {
        // A null message shows as the text "null", since Kotlin's toString on null returns "null".
        Snackbar.make(view, msg.toString(), Snackbar.LENGTH_LONG).show()
    }

    fun alertdialog(title: String?, msg: String?, ctx: Context) {
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows the message of a receiver alert such as "$$$$,02,SIM not inserted,####". */
    fun ShowAlertMsgFromDevice(view: View, data: String, ctx: Context?) {
        val fields = data.substring(data.indexOf("\$\$\$\$,02")).removePrefix("\$\$\$\$").split(",")
        // With fewer than four fields nothing is shown.
        if (fields.size > 3) showSnackMsg(view, fields[3].replace("####", "").trim(), ctx)
    }

    fun progressDialog(ctx: Context, msg: String): ProgressDialog {
        val dialog = ProgressDialog(ctx)
        dialog.setMessage(msg)
        // Not cancelable, so the caller must dismiss the dialog itself.
        dialog.setCancelable(false)
        return dialog
    }

    /** The white action bar with a black title and the back arrow. */
    fun setAppBar(actionBar: ActionBar, title: String) {
        actionBar.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        actionBar.setDisplayHomeAsUpEnabled(true)
        val s = SpannableString(title)
        // The span covers the whole title, so it renders black on the white bar.
        s.setSpan(ForegroundColorSpan(Color.BLACK), 0, s.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        actionBar.title = s
        actionBar.setHomeAsUpIndicator(R.drawable.backarrow)
    }

    /** Two lowercase hex digits per byte, e.g. {0xB5, 0x62} gives "b562". */
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        // A negative byte still prints two digits, because %x formats a Byte as its unsigned
        // value: -75 gives "b5".
        for (b in bytes) sb.append(String.format("%02x", b))
        return sb.toString()
    }

    /** The hex code of each character, e.g. "AB" gives "4142". */
    fun stringtohex(str: String): String {
        val sb = StringBuilder()
        for (c in str) sb.append(Integer.toHexString(c.code))
        return sb.toString()
    }

    /**
     * Accepts unsigned hex up to 7FFFFFFFFFFFFFFF after trimming spaces; anything else throws
     * NumberFormatException.
     */
    fun hexToLong(hex: String): Long = java.lang.Long.parseLong(hex.trim(), 16)

    /** The low 32 bits of the number, least significant byte first. */
    fun intToLittleEndian1(numero: Long): ByteArray {
        val b = ByteArray(4)
        // 0x12345678 gives the bytes 78 56 34 12; bits above 32 are dropped.
        for (i in 0..3) b[i] = ((numero shr (8 * i)) and 0xFF).toByte()
        return b
    }

    fun base64Decode(str: String?): ByteArray = Base64.decode(str, Base64.DEFAULT)

    /** The folder of a project: files/projects/<name>. */
    fun createFolder(ctx: Context, projectName: String?): File {
        // A null projectName becomes a folder named "null" through string concatenation.
        val dir = File(ctx.getExternalFilesDir(null), "projects" + File.separator + projectName)
        dir.mkdirs()
        return dir
    }

    /** The folder, inside a project, that holds the receiver's raw (PPK) data. */
    fun getIMAGE_DIRECTORY_NAME(): String = "PPK_Data"

    /**
     * Appends the receiver's raw bytes to the project's raw data file
     * (files/projects/<name>/PPK_Data/<file name from the preferences, or RawData.txt>), only while
     * a PPK log is being recorded ([isFileWrite]).
     */
    fun rawDataSave(data: ByteArray, ctx: Context?, projectName: String?) {
        // Returns at once when there is no context or no log is being recorded, so callers may
        // pass every packet.
        if (ctx == null || !isFileWrite) return
        try {
            val dir = File(createFolder(ctx, projectName), getIMAGE_DIRECTORY_NAME())
            dir.mkdirs()
            val name = PreferenceStore(ctx).getFileName().ifEmpty { "RawData.txt" }
            // Append mode adds each packet to the end of the file, and use closes the stream even
            // when write throws.
            FileOutputStream(File(dir, name), true).use { it.write(data) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Asks the receiver for its device info; the reply is kept in [devicedetail]. */
    fun sendDeviceInfoQuery(ctx: Context?) {
        try {
            // A null service throws at !!; like any write failure, this is reported as a toast.
            service!!.write(("\$\$\$\$,03,03,1,0,0,0000,####" + newline).toByteArray())
        } catch (e: Exception) {
            setToast(e.message, ctx)
        }
    }

    /**
     * Applies the antenna preference "antenapref" = "model,height,Vertical|Slope" to a height.
     * A measured height (isReference false) is brought down from the antenna phase centre to the
     * ground mark; a known ground height (isReference true, as for a base reference) is brought
     * up to the phase centre. A slope height is measured to the antenna rim, 0.0675 m from its axis.
     * Without the preference the height is returned unchanged.
     */
    fun antennadatacalculation(height: String, ctx: Context, isReference: Boolean): String {
        val antenna = PreferenceManager.getDefaultSharedPreferences(ctx).getString("antenapref", "")
        if (antenna.isNullOrEmpty()) return height
        // The fields are model, height and type. A value with fewer than three fields, or with a
        // height that is not a number, throws.
        val parts = antenna.split(",")
        val antennaHeight = parts[1].toDouble()
        val vertical = if (parts[2].equals(ctx.getString(R.string.slope), true)) {
            // Converts slope to vertical by Pythagoras: a 1.5 m slope gives sqrt(2.25 - 0.00456),
            // about 1.4985 m.
            sqrt(antennaHeight.pow(2) - ANTENNA_RADIUS.pow(2))
        } else {
            antennaHeight
        }
        // With a 1.5 m vertical height the offset is 1.59 m, so a measured 100.0 gives about 98.41
        // and a reference 100.0 gives about 101.59.
        val offset = vertical + PHASE_CENTRE_OFFSET
        val value = height.toDouble()
        return (if (isReference) value + offset else value - offset).toString()
    }

    /**
     * Keys of the geoid grid cell that holds a point: latitude and longitude floored to 0.01
     * degree, as "a,b" (e.g. 28.6127, 77.3779 gives "28.61,77.37").
     */
    fun calculateMsLheight(lat: Double, lon: Double): String {
        // This is floor, not rounding, so negative values move down: -33.456 gives -33.46.
        val a = floor(lat * 100) / 100
        val b = floor(lon * 100) / 100
        return String.format(Locale.US, "%.2f,%.2f", a, b)
    }

    /**
     * Site calibration of an easting: rotation by angle (degrees) and scale about the fixed point,
     * then the shift Tx.
     */
    fun eastingCalibrationFormula(
        scale: String, easting: String, angle: String, northing: String,
        Tx: String, Fixed_Easting: String, Fixed_Northing: String
    ): Double {
        val a = Math.toRadians(angle.toDouble())
        val de = easting.toDouble() - Fixed_Easting.toDouble()
        val dn = northing.toDouble() - Fixed_Northing.toDouble()
        // Rotation about the fixed point, then scale, then Tx. With angle 0 and scale 1 this gives
        // E = easting + Tx.
        return Fixed_Easting.toDouble() + Tx.toDouble() + scale.toDouble() * (cos(a) * de - sin(a) * dn)
    }

    /** Site calibration of a northing; see [eastingCalibrationFormula]. */
    fun northingCalibrationFormula(
        scale: String, easting: String, angle: String, northing: String,
        Ty: String, Fixed_Northing: String, Fixed_Easting: String
    ): Double {
        val a = Math.toRadians(angle.toDouble())
        val de = easting.toDouble() - Fixed_Easting.toDouble()
        val dn = northing.toDouble() - Fixed_Northing.toDouble()
        // The fixed-point parameters come in the reverse order of eastingCalibrationFormula. With
        // angle 90 and scale 1, N = Fixed_Northing + Ty + (easting - Fixed_Easting).
        return Fixed_Northing.toDouble() + Ty.toDouble() + scale.toDouble() * (sin(a) * de + cos(a) * dn)
    }

    /**
     * ECEF (WGS84) X, Y, Z in metres to "latitude,longitude,height": latitude and longitude in
     * radians, ellipsoidal height in metres.
     */
    fun ECFtoLatLon(x: Double, y: Double, z: Double): String {
        // The squared first eccentricity, e² = f(2 - f).
        val e2 = WGS84_F * (2 - WGS84_F)
        val lon = atan2(y, x)
        val p = hypot(x, y)
        // The start value assumes zero height. Ten fixed rounds then refine lat using the
        // prime-vertical radius at the previous estimate, with no convergence test.
        var lat = atan2(z, p * (1 - e2))
        for (i in 0 until 10) {
            val n = WGS84_A / sqrt(1 - e2 * sin(lat) * sin(lat))
            lat = atan2(z + e2 * n * sin(lat), p)
        }
        // The closed form p cos(lat) + z sin(lat) - a*sqrt(1 - e² sin² lat) stays stable near the
        // poles, where p/cos(lat) would not.
        val h = p * cos(lat) + z * sin(lat) - WGS84_A * sqrt(1 - e2 * sin(lat) * sin(lat))
        return "$lat,$lon,$h"
    }

    /**
     * The site-calibration solver. The JSON holds up to eight point pairs under the letters a..h:
     * "<l>2x/y/z" is the measured (global) point and "<l>1x/y/z" the local one. A least-squares
     * 2D similarity transform (scale, rotation, shift about the centroid of the global points)
     * takes the global points onto the local ones; the height shift is the mean of local minus
     * global heights. The result parses into retrofitModel.CalibrationResponse.
     */
    fun findCoordinate3(json: JSONObject): JSONObject {
        val gx = ArrayList<Double>(); val gy = ArrayList<Double>(); val gz = ArrayList<Double>()
        val lx = ArrayList<Double>(); val ly = ArrayList<Double>(); val lz = ArrayList<Double>()
        for (c in 'a'..'h') {
            // Pairs are read in letter order and reading stops at the first letter with no local
            // x, so a gap ends the list. A missing global x, or any missing y, throws.
            if (!json.has("${c}1x")) break
            lx.add(json.getString("${c}1x").toDouble())
            ly.add(json.getString("${c}1y").toDouble())
            // A missing or non-numeric height counts as 0.0.
            lz.add(json.optString("${c}1z").toDoubleOrNull() ?: 0.0)
            gx.add(json.getString("${c}2x").toDouble())
            gy.add(json.getString("${c}2y").toDouble())
            gz.add(json.optString("${c}2z").toDoubleOrNull() ?: 0.0)
        }
        // With no pairs, n is 0 and every average is NaN, so every output is NaN.
        val n = gx.size
        val fixedE = gx.average()
        val fixedN = gy.average()
        val localE = lx.average()
        val localN = ly.average()
        var sxx = 0.0
        var sa = 0.0
        var sb = 0.0
        // The sums over centred coordinates give the closed-form least-squares fit, with a =
        // scale·cos θ and b = scale·sin θ. For example, local points that are the global ones
        // rotated by 90 degrees give sa = 0 and sb = sxx, so a = 0 and b = 1: scale 1, angle 90.
        for (i in 0 until n) {
            val dx = gx[i] - fixedE
            val dy = gy[i] - fixedN
            val dX = lx[i] - localE
            val dY = ly[i] - localN
            sxx += dx * dx + dy * dy
            sa += dx * dX + dy * dY
            sb += dx * dY - dy * dX
        }
        // One pair, or global points that all coincide, make sxx 0, so scale and angle become NaN.
        val a = sa / sxx
        val b = sb / sxx
        val scale = hypot(a, b)
        val angle = Math.toDegrees(atan2(b, a))
        // The shift is the difference of the centroids, because rotation and scale act about the
        // global centroid.
        val tx = localE - fixedE
        val ty = localN - fixedN
        val tz = (0 until n).map { lz[it] - gz[it] }.average()

        val value = JSONObject()
        var sumH = 0.0
        for (i in 0 until n) {
            val dx = gx[i] - fixedE
            val dy = gy[i] - fixedN
            // The distance between the transformed global point and its local partner; the
            // transform maps the global centroid onto the local one.
            val residual = hypot(localE + a * dx - b * dy - lx[i], localN + b * dx + a * dy - ly[i])
            sumH += residual
            value.put("sigmaH_${i + 1}", residual.toString())
        }
        value.put("avgAngle", angle.toString())
        value.put("avgScale", scale.toString())
        // The mean of the horizontal residuals above.
        value.put("sigmmaAvgH", (sumH / n).toString())
        // sigmaZ and TZ carry the same mean height shift.
        value.put("sigmaZ", tz.toString())
        value.put("Fixed_Easting", fixedE.toString())
        value.put("Fixed_Northing", fixedN.toString())
        value.put("Tx", tx.toString())
        value.put("Ty", ty.toString())
        value.put("TZ", tz.toString())
        val formula = JSONObject()
        // The angle is written in degrees and the centroids as plain numbers, matching
        // eastingCalibrationFormula with Fixed_Easting = fixedE.
        formula.put("formula_x", "E = $fixedE + $tx + $scale*(cos($angle)*(e-$fixedE) - sin($angle)*(n-$fixedN))")
        formula.put("formula_y", "N = $fixedN + $ty + $scale*(sin($angle)*(e-$fixedE) + cos($angle)*(n-$fixedN))")
        return JSONObject().put("values", JSONArray().put(value)).put("formula", JSONArray().put(formula))
    }

    /** Shoelace area of a polygon whose n vertices are (X[i], Y[i]), always positive. */
    fun polygonArea(X: List<Double>, Y: List<Double>, n: Int): Double {
        var area = 0.0
        // j trails i by one vertex and starts at the last, so the closing edge from the last
        // vertex to the first is included. The unit square gives a sum of -2, so an area of 1.
        var j = n - 1
        for (i in 0 until n) {
            area += (X[j] + X[i]) * (Y[j] - Y[i])
            j = i
        }
        return Math.abs(area / 2.0)
    }

    companion object {
        private const val WGS84_A = 6378137.0
        private const val WGS84_F = 1 / 298.257223563
        private const val ANTENNA_RADIUS = 0.0675
        /**
         * Metres added to the vertical antenna height in antennadatacalculation.
         */
        private const val PHASE_CENTRE_OFFSET = 0.09
        private const val MAX_SCALE = 5f

        /** The link to the receiver; whoever creates the service keeps it here. */
        var service: SerialService? = null
        /**
         * HomeActivity.onResume reads this flag to restore the status strip.
         */
        var isBTConnected = false
        var isBluetoothConnected = false
        /** The receiver's "$$$$,03" device-info reply. */
        var devicedetail: String = ""
        /** True while the receiver's raw data is being logged. */
        var isFileWrite = false
        /** "Raw Log", "RTK" or "". */
        var workModeInfo: String = ""
        /**
         * Always uses a point as the decimal separator, whatever the device locale, so 1.5 gives
         * "1.500".
         */
        val threeDecimalPlaces = DecimalFormat("0.000", DecimalFormatSymbols(Locale.US))
        val sevenDecimalPlaces = DecimalFormat("0.0000000")

        // Pan and pinch-zoom state of the sky view image.
        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
        var mode = NONE
        /**
         * matrix1 is the live image matrix; savedMatrix is the copy that getScale reads its
         * current scale from.
         */
        val matrix1 = Matrix()
        val savedMatrix = Matrix()
        val start = PointF()
        val mid = PointF()
        val matvalues = FloatArray(9)
        var oldDist = 1f
        var minScaleR = 1f

        /** The image is never zoomed out below its own size. */
        fun getMinScaleRatio(): Float = 1f

        /** Distance between the first two pointers. */
        fun spacing(event: MotionEvent): Float =
            hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat()

        /** Sets point to the middle of the first two pointers. */
        fun midPoint(point: PointF, event: MotionEvent) {
            point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
        }

        /** Moves matrix1 by the drag from start to the first pointer. */
        fun translation(start: PointF, event: MotionEvent) {
            matrix1.postTranslate(event.x - start.x, event.y - start.y)
        }

        /**
         * Limits a zoom factor, applied to savedMatrix about mid, so the total scale stays
         * between minScaleR and 5.
         */
        fun getScale(mid: PointF, scale: Float): Float {
            val values = FloatArray(9)
            savedMatrix.getValues(values)
            val current = values[Matrix.MSCALE_X]
            // Clamps the total, not the factor: a current scale of 4 and a factor of 2 give 8,
            // which is cut to 5, so the returned factor is 1.25.
            return (current * scale).coerceIn(minScaleR, MAX_SCALE) / current
        }
    }
}
