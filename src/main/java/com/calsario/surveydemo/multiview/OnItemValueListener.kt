/*
 * RecycerlViewAdapter calls the two-argument form with each row title and value; the other form
 * adds position, operation and elevation.
 */
package com.calsario.surveydemo.multiview

/**
 * Receives the values entered in the rows of a [RecycerlViewAdapter], by row title.
 */
interface OnItemValueListener {
    fun returnValue(title: String?, finalvalue: String?)

    fun returnValue(title: String?, finalvalue: String?, position: Int, operation: String?, elevation: String?)
}
