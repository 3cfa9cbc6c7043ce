/*
 * Runs NewExportFile's email export, passing false to sendEmailWithAttachment.
 */
package com.calsario.surveydemo.activity

suspend fun NewExportFile.exportWithoutAttachment() {
    sendEmailWithAttachment(false)
}
