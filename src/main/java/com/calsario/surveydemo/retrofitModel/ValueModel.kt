/*
 * Groups string values. sigmaH_3 through sigmaH_8 are nullable and every other field is required;
 * Fixed_Northing, TZ and sigmaH_2 can be reassigned.
 */
package com.calsario.surveydemo.retrofitModel

class ValueModel(
    val avgAngle: String,
    val avgScale: String,
    val sigmmaAvgH: String,
    val sigmaZ: String,
    val Fixed_Easting: String,
    var Fixed_Northing: String,
    val Tx: String,
    val Ty: String,
    var TZ: String,
    val sigmaH_1: String,
    var sigmaH_2: String,
    val sigmaH_3: String?,
    val sigmaH_4: String?,
    val sigmaH_5: String?,
    val sigmaH_6: String?,
    val sigmaH_7: String?,
    val sigmaH_8: String?
)
