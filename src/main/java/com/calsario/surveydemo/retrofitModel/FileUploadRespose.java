/*
 * Holds the fileUpload reply, filled by its constructor or by Gson through ApiClient. Gson matches
 * JSON keys to the field names exactly, underscores included. Each output format has a fileName_
 * and fileData_ pair, read through the getters. toString joins all of them into one string.
 */
package com.calsario.surveydemo.retrofitModel;

/**
 * Every output file type arrives as a name and data pair, plus a result and error string. Kept in
 * Java so that callers read the fields both as properties and through their getters.
 */
public class FileUploadRespose {
    /**
     * Outcome text of the upload as the server sent it.
     */
    private String result;
    /**
     * Name and content pairs follow per format; a format missing from the reply leaves both of its
     * fields null.
     */
    private String fileName_csv;
    private String fileData_csv;
    private String fileName_kml;
    private String fileData_kml;
    private String fileName_cpg;
    private String fileData_cpg;
    private String fileName_dbf;
    private String fileData_dbf;
    private String fileName_prj;
    private String fileData_prj;
    private String fileName_shp;
    private String fileData_shp;
    private String fileName_shx;
    private String fileData_shx;
    /**
     * Error text from the reply; null when the JSON has no error key.
     */
    private String error;

    /**
     * The order is result, then name and data for csv, kml, cpg, dbf, prj, shp and shx, then
     * error. Every argument is a String, so swapped arguments still compile and the order must be
     * matched by hand.
     */
    public FileUploadRespose(String result, String fileName_csv, String fileData_csv, String fileName_kml, String fileData_kml, String fileName_cpg, String fileData_cpg, String fileName_dbf, String fileData_dbf, String fileName_prj, String fileData_prj, String fileName_shp, String fileData_shp, String fileName_shx, String fileData_shx, String error) {
        this.result = result;
        this.fileName_csv = fileName_csv;
        this.fileData_csv = fileData_csv;
        this.fileName_kml = fileName_kml;
        this.fileData_kml = fileData_kml;
        this.fileName_cpg = fileName_cpg;
        this.fileData_cpg = fileData_cpg;
        this.fileName_dbf = fileName_dbf;
        this.fileData_dbf = fileData_dbf;
        this.fileName_prj = fileName_prj;
        this.fileData_prj = fileData_prj;
        this.fileName_shp = fileName_shp;
        this.fileData_shp = fileData_shp;
        this.fileName_shx = fileName_shx;
        this.fileData_shx = fileData_shx;
        this.error = error;
    }

    /**
     * The getters copy nothing and add no defaults, so every value may be null.
     */
    public String getResult() { return result; }

    public String getFileName_csv() { return fileName_csv; }

    public String getFileData_csv() { return fileData_csv; }

    public String getFileName_kml() { return fileName_kml; }

    public String getFileData_kml() { return fileData_kml; }

    public String getFileName_cpg() { return fileName_cpg; }

    public String getFileData_cpg() { return fileData_cpg; }

    public String getFileName_dbf() { return fileName_dbf; }

    public String getFileData_dbf() { return fileData_dbf; }

    public String getFileName_prj() { return fileName_prj; }

    public String getFileData_prj() { return fileData_prj; }

    public String getFileName_shp() { return fileName_shp; }

    public String getFileData_shp() { return fileData_shp; }

    public String getFileName_shx() { return fileName_shx; }

    public String getFileData_shx() { return fileData_shx; }

    public String getError() { return error; }

    /**
     * Lists all sixteen fields, including the full data strings, so output can grow large for big
     * files.
     */
    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example fileName_kml='null'.
        return "FileUploadRespose(result='" + result + "', fileName_csv='" + fileName_csv + "', fileData_csv='" + fileData_csv + "', fileName_kml='" + fileName_kml + "', fileData_kml='" + fileData_kml + "', fileName_cpg='" + fileName_cpg + "', fileData_cpg='" + fileData_cpg + "', fileName_dbf='" + fileName_dbf + "', fileData_dbf='" + fileData_dbf + "', fileName_prj='" + fileName_prj + "', fileData_prj='" + fileData_prj + "', fileName_shp='" + fileName_shp + "', fileData_shp='" + fileData_shp + "', fileName_shx='" + fileName_shx + "', fileData_shx='" + fileData_shx + "', error='" + error + "')";
    }
}
