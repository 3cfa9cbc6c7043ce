/*
 * Reuses the NewConnectionSource screen and supplies the localized WiFi string as its operation.
 */
package com.calsario.surveydemo.activity

import com.calsario.surveydemo.R

/** A new WiFi correction source: SSID and password, saved for Correction's WiFi list. */
class WiFiSetupActivity : NewConnectionSource() {

    override fun operation(): String = getString(R.string.wifi)
}
