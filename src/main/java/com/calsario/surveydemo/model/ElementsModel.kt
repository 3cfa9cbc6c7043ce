/*
 * Serializable record of one element: name, code, attribute and type plus northing, easting,
 * elevation and zone, all kept as strings.
 */
package com.calsario.surveydemo.model

import java.io.Serializable

/**
 * Not a data class, so equals is by identity; with no serialVersionUID declared, the JVM derives
 * one from the class shape.
 */
class ElementsModel(
        val id: String,
        val name: String,
        val code: String,
        val attribute: String,
        val type: String,
        val northing: String,
        val easting: String,
        val elevation: String,
        val zone: String
):Serializable {
    /**
     * Quotes every field, so an empty value prints as ''.
     */
    override fun toString(): String {
        return "ElementsModel(id='$id', name='$name', code='$code', attribute='$attribute', type='$type', northing='$northing', easting='$easting', elevation='$elevation', zone='$zone')"
    }
}
