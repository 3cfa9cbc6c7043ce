/*
 * Builds the whole DXF text in memory as one ENTITIES section and writes it in one go at the end,
 * replacing any file already at path/name.
 */
package com.calsario.surveydemo.activity

import android.content.Context

import java.io.File
import java.util.Locale

/**
 * Writes exported survey rows (DatabaseOperation.getsurveydata: name, easting, northing, elevation,
 * code, ...) as an ASCII DXF file: one POINT per row on a layer named after its code, and one TEXT
 * beside it labelled with the point name and code.
 */
class DxfConverter(val ctx: Context) {

    fun dxfParams(list: ArrayList<String>, name: String, path: String): File {
        val dxf = StringBuilder()
        dxf.append("0\nSECTION\n2\nENTITIES\n")
        for (row in list) {
            val f = row.split(",")
            // Rows whose easting or northing isn't a number are skipped; a missing elevation
            // becomes 0.0.
            val x = f[1].toDoubleOrNull() ?: continue
            val y = f[2].toDoubleOrNull() ?: continue
            val z = f[3].toDoubleOrNull() ?: 0.0
            // An empty code goes on layer "0".
            val layer = if (f[4].isEmpty()) "0" else f[4]
            dxf.append("0\nPOINT\n8\n").append(layer).append('\n').append(xyz(x, y, z))
            // The label sits at the point itself with text height 1.0 (group 40). For example,
            // point "P1" with code "TREE" reads "P1 TREE".
            dxf.append("0\nTEXT\n8\n").append(layer).append('\n').append(xyz(x, y, z))
                .append("40\n1.0\n1\n").append(f[0]).append(if (f[4].isEmpty()) "" else " " + f[4]).append('\n')
        }
        dxf.append("0\nENDSEC\n0\nEOF\n")
        val file = File(path, name)
        file.writeText(dxf.toString())
        return file
    }

    /**
     * Group codes 10, 20 and 30 carry x, y and z. Locale.US keeps a dot as the decimal separator
     * whatever the device locale.
     */
    private fun xyz(x: Double, y: Double, z: Double): String =
        String.format(Locale.US, "10\n%.4f\n20\n%.4f\n30\n%.4f\n", x, y, z)
}
