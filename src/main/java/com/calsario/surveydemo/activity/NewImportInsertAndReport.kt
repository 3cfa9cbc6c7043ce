/*
 * Inserts the import data, reports the outcome in a Snackbar on the import layout, then closes the
 * caller's progress dialog.
 */
package com.calsario.surveydemo.activity

import android.app.ProgressDialog
import android.graphics.Color
import com.calsario.surveydemo.R
import com.google.android.material.snackbar.Snackbar

suspend fun NewImport.insertAndReport(progressDialog: ProgressDialog) {
    // A false result shows the already-existing-record message in red.
    if (insertImportData()) {
        Snackbar.make(binding!!.llimport, getString(R.string.data_saved_successfully), Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(Color.parseColor("#0E4A88"))
        }.show()
    } else {
        Snackbar.make(binding!!.llimport, "Record already exist", Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(Color.parseColor("#ff6861"))
        }.show()
    }
    // Reached after either branch, so the dialog closes on both outcomes.
    progressDialog.dismiss()
}
