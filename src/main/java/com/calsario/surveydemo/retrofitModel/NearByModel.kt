/*
 * Coordinates, altitude and distance are all strings, so callers must parse them before doing
 * arithmetic.
 */
package com.calsario.surveydemo.retrofitModel

class NearByModel(val latitude:String, val longitude:String, val id:String, val table_name_map_id:String, val table_name:String, val altitude:String, val distance_in_km:String) {
}
