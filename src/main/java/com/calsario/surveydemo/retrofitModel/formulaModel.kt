/*
 * Pairs two read-only, non-null strings: formula_x and formula_y.
 */
package com.calsario.surveydemo.retrofitModel

class formulaModel(
        val formula_x: String,
        val formula_y: String
)
