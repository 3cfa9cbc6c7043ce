/*
 * Holds prn, type, azimuth, elevation and snr, each kept as a string.
 */
package com.calsario.surveydemo.model

class SkyViewModel (val prn: String, val type: String, val azimuth: String, val elevation: String, val snr: String)
