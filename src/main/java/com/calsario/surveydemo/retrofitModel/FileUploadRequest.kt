/*
 * Carries a named file's data with an epsg string; file_input and file_output may be null.
 */
package com.calsario.surveydemo.retrofitModel

import java.util.ArrayList

class FileUploadRequest(
    var file_name:String,
    var epsg:String,
    var file_input:String?,
    var file_output:ArrayList<String>?,
    var file_data:String
) {
}
