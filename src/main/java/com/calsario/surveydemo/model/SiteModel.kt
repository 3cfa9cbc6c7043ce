/*
 * Serializable point holding easting, northing and elevation plus a second east, north and elev
 * triple under one point name.
 */
package com.calsario.surveydemo.model

import java.io.Serializable

class SiteModel(
        val easting: String,
        val northing: String,
        val elevation: String,
        val east: String,
        val north: String,
        val elev: String,
        val pointName: String
):Serializable {

}
