/*
 * Holds a point name with angle, scale, x and y, each stored as a string.
 */
package com.calsario.surveydemo.model

class SiteCalibrationModel( val pointName: String,  val angle: String,  val scale: String, val x: String,  val y: String)
