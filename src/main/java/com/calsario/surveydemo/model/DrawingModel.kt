/*
 * Immutable value of name, color and width strings; equality compares all three.
 */
package com.calsario.surveydemo.model

data class DrawingModel(val name: String, val color: String, val width: String)
