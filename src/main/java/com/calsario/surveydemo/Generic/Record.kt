/*
 * A plain holder for one point row. All 26 fields are mutable strings that start empty, so readers
 * and writers convert numbers themselves, and an absent column stays empty text.
 */
package com.calsario.surveydemo.Generic

/**
 * One row of an imported or exported point file; every field is text.
 */
class Record {
    var sNo = ""
    var Point_name = ""
    var Easting = ""
    var Northing = ""
    var Elevation = ""
    var Point_Code = ""
    var Date = ""
    var Time = ""
    var Antenna_Height = ""
    var Record_Type = ""
    var Precision_Type = ""
    var Latitude = ""
    var Longitude = ""
    var SigmaX = ""
    var SigmaY = ""
    var SigmaZ = ""
    var PDOP = ""
    var HDOP = ""
    var VDOP = ""
    var TDOP = ""
    var GDOP = ""
    var Zone = ""
    var SurveyType = ""
    var Prefix = ""
    var Misc1 = ""
    var Misc2 = ""
}
