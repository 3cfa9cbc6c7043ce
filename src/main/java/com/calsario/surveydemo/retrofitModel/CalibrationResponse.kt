/*
 * Pairs a list of ValueModel entries with a list of formulaModel entries.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

class CalibrationResponse(val values:ArrayList<ValueModel>,val formula:ArrayList<formulaModel>) {
}
