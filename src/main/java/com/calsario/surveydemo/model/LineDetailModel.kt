/*
 * Holds name and easting as fixed strings and the field named nothing as mutable.
 */
package com.calsario.surveydemo.model

data class LineDetailModel(val name: String, val easting: String, var nothing: String) {
    override fun toString(): String {
        return "LineDetailModel(name='$name', easting='$easting', nothing='$nothing')"
    }
}
