/*
 * Holds a preference file name, a mode value and key strings as instance properties, so callers
 * need an AppConstants object to read them.
 */
package com.calsario.surveydemo

class AppConstants {
    var PRIVATE_MODE = 0
    val PREF_NAME = "SurveyPref"
    val LATITUDE = "latitude"
    val LONGTITUDE = "longtitude"
    val BT_CONNECTED = "is_bt_connected"
    val IP_KEY = "Ipkey"
    val PORT_KEY = "Portkey"
    val BLE_PROJECT = "ble_project"
    val CODE_NAME = "code_name"
    val FILENAME = "filename"


}
