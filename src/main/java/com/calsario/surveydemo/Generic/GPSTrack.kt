/*
 * Reads a position once, when the object is built, from the cached last fixes of every enabled
 * provider. It keeps the newest fix, so the values are only as fresh as that cached fix.
 */
package com.calsario.surveydemo.Generic

import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device's own last known position (the newest fix of any enabled provider); 0.0, 0.0 when
 * there is none or location access is not granted.
 */
class GPSTrack(context: Context) {
    var latitude = 0.0
    var longitude = 0.0

    init {
        try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var best: Location? = null
            for (provider in manager.getProviders(true)) {
                val location = manager.getLastKnownLocation(provider) ?: continue
                // Fix times are compared in milliseconds; on a tie the provider listed first wins.
                if (best == null || location.time > best.time) best = location
            }
            if (best != null) {
                latitude = best.latitude
                longitude = best.longitude
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
