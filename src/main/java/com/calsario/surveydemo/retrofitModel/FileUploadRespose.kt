package com.calsario.surveydemo.retrofitModel

/**
 * Every output file type arrives as a name and data pair, plus a result and error string.
 */
class FileUploadRespose(
    var result: String,
    var fileName_csv: String,
    var fileData_csv: String,
    var fileName_kml: String,
    var fileData_kml: String,
    var fileName_cpg: String,
    var fileData_cpg: String,
    var fileName_dbf: String,
    var fileData_dbf: String,
    var fileName_prj: String,
    var fileData_prj: String,
    var fileName_shp: String,
    var fileData_shp: String,
    var fileName_shx: String,
    var fileData_shx: String,
    var error: String
) {
    /**
     * Lists all sixteen fields, including the full data strings, so output can grow large for big
     * files.
     */
    override fun toString(): String {
        return "FileUploadRespose(result='$result', fileName_csv='$fileName_csv', fileData_csv='$fileData_csv', fileName_kml='$fileName_kml', fileData_kml='$fileData_kml', fileName_cpg='$fileName_cpg', fileData_cpg='$fileData_cpg', fileName_dbf='$fileName_dbf', fileData_dbf='$fileData_dbf', fileName_prj='$fileName_prj', fileData_prj='$fileData_prj', fileName_shp='$fileName_shp', fileData_shp='$fileData_shp', fileName_shx='$fileName_shx', fileData_shx='$fileData_shx', error='$error')"
    }
}
