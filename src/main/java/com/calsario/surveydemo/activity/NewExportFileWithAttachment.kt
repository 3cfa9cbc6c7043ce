/*
 * Runs NewExportFile's email export, passing true to sendEmailWithAttachment.
 */
package com.calsario.surveydemo.activity

suspend fun NewExportFile.exportWithAttachment() {
    sendEmailWithAttachment(true)
}
