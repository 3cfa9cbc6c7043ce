package com.calsario.surveydemo.model

/**
 * A point of the plane, x and y in metres.
 */
class PointModel(val x: Double, val y: Double)
