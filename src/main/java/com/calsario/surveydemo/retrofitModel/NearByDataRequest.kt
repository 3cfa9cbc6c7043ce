package com.calsario.surveydemo.retrofitModel

/**
 * Latitude and longitude in decimal degrees, sent as Strings like the rest of these models.
 */
class NearByDataRequest(val latitude: String, val longitude: String) {
}
