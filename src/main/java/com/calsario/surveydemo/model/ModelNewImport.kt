/*
 * Ties a serial number and header name to a userHeaderIndex string, which stays reassignable after
 * construction.
 */
package com.calsario.surveydemo.model

data class ModelNewImport(
    val s_No: String,
    val header_name: String,
    var userHeaderIndex: String

) {
    override fun toString(): String {
        return "ModelNewImport(s_No='$s_No', header_name='$header_name', userHeaderIndex='$userHeaderIndex')"
    }
}
