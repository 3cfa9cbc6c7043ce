/*
 * Runs the import insert, reports the outcome in a Snackbar anchored to the import layout, and
 * then closes the progress dialog. Because it is a suspend function, callers must run it in a
 * coroutine.
 */
package com.calsario.surveydemo.activity

import android.app.ProgressDialog
import android.graphics.Color

import com.calsario.surveydemo.R
import com.google.android.material.snackbar.Snackbar

suspend fun importfileAlertResult(importFile: Importfile, progressDialog: ProgressDialog) {
    // A false result is reported as an already existing record, and in both cases the dialog is
    // dismissed only after the Snackbar is shown.
    var flag = importFile.insertImportData()
    if (flag) {
        val snack = Snackbar.make(
            importFile.binding!!.llimport,
            importFile.getString(R.string.data_saved_successfully),
            Snackbar.LENGTH_LONG
        )
        val view = snack.view
        view.setBackgroundColor(Color.parseColor("#0E4A88"))
        snack.show()
    } else {
        val snack = Snackbar.make(
            importFile.binding!!.llimport,
            "Record already exist",
            Snackbar.LENGTH_LONG
        )
        val view = snack.view
        view.setBackgroundColor(Color.parseColor("#ff6861"))
        snack.show()
    }
    progressDialog.dismiss()
}
