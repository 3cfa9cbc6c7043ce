/*
 * Imports survey points from a CSV file into the local database, or sends a DXF file to a remote
 * conversion service and saves the converted files it returns. onCreate reads the saved task,
 * project and device, makes sure a project exists, and wires the input-type, header-layout, zone
 * and output pickers. After the user picks a file, onActivityResult reads it and, for CSV input,
 * parses the rows into recordlist according to the checked header layout. The save button either
 * confirms and stores recordlist through insertImportData on a background coroutine, or goes
 * through fileUpload, ConvertToString and base64toFile. Changing the header layout or the zone
 * clears the chosen file and recordlist, so those choices have to come before picking the file.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Generic.Record
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityImportfileBinding
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.retrofit.ApiInterface
import com.calsario.surveydemo.retrofitModel.FileUploadRequest
import com.calsario.surveydemo.retrofitModel.FileUploadRespose
import com.calsario.surveydemo.utility.BluetoothLeService
import com.google.android.material.snackbar.Snackbar

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Importfile : AppCompatActivity() {
    /**
     * Created only in the DXF save branch just before fileUpload, which dismisses it on every
     * path. Calling fileUpload before it has been assigned throws.
     */
    lateinit var progressDialog: com.marwaeltayeb.progressdialog.ProgressDialog
    val TAG = "MAINACTIVITY"
    /**
     * Request code that onActivityResult matches to recognise the result of selectFile.
     */
    private val ACTIVITY_CHOOSE_FILE1 = 100
    var dialog: ProgressDialog? = null
    var result = false
    /**
     * Rows parsed from the last chosen CSV file. The layout and zone handlers clear it, and
     * insertImportData reads it.
     */
    var recordlist: ArrayList<Record> = ArrayList()
    var dbtask = DatabaseOperation(this)
    var templateName: String = ""
    var tskid = 0
    var prjctid = 0
    var service = false
    var file: File? = null
    var newlist: ArrayList<String>? = null
    /**
     * Shown on save when no row could be parsed. It stays empty until onActivityResult assigns it.
     */
    var errorMsg: String = ""
    /**
     * Zone chosen in the zone dropdown. It is given to rows whose zone does not come from the
     * file, and save requires it for Northing/Easting input and for the default layout without a
     * zone column.
     */
    var getZoneName: String = ""
    var inputType: String? = null
    var selectedHeader: String? = null
    /**
     * Base64 text of the chosen file, set by ConvertToString. fileUpload stops when it is null.
     */
    var documentString: String? = null
    /**
     * Text of the selected output type. base64toFile compares it with "csv", "kml", "shp" and
     * "allFiles" to decide which files to write.
     */
    var outputListType: String? = null
    var outputFileTypes: ArrayList<String> = ArrayList()
    /**
     * Output types sent in the upload request. The DXF save branch refills it with the single
     * selected output.
     */
    var outputFileRequest: ArrayList<String> = ArrayList()
    var item: String = ""
    var commandList: ArrayList<String> = ArrayList()
    var newCommandList: ArrayList<String> = ArrayList()
    var delaylist: ArrayList<String> = ArrayList()
    var codeList: ArrayList<String> = ArrayList()
    var codeNameList: ArrayList<String> = ArrayList()
    val viewList: ArrayList<LinearLayout> = ArrayList()
    var device_id = 0
    var leftmargins = 30
    var pointCode: String = ""
    var filename: String = ""
    /**
     * Second dot-separated part of the chosen file name, compared with "csv" or "dxf" on save.
     */
    var fileExt: String = ""
    var inputFileList: ArrayList<String> = ArrayList()
    var inputData: ByteArray? = null
    var path: String? = null
    var uri: Uri? = null
    var binding: ActivityImportfileBinding? = null
    var mBluetoothLeService: BluetoothLeService? = null
    private var mDeviceAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityImportfileBinding>(this, R.layout.activity_importfile)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">Import</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // When no task name is saved, the literal fallback "default value" is what gets passed to
        // gettaskid.
        val taskname = sharedPreferences.getString("nameKey", "default value")
        templateName = sharedPreferences.getString("template_name", "default value")!!
        mDeviceAddress = sharedPreferences.getString("device_address", "")
        val d_id : String? = sharedPreferences.getString("device_id", "")
        // A missing or empty stored value leaves device_id at 0.
        if (!d_id.isNullOrEmpty()){
            device_id = d_id.toInt()
        }
        dbtask.open()
        tskid = dbtask.gettaskid(taskname)
        val plist = dbtask.getProjectList()
        // With no project in the database, a WGS84 DefaultProject is created and stored as the
        // current project, so the project lookup below finds an id.
        if (plist.isEmpty()) {
            val result = dbtask.insertmainproject(
                "DefaultProject",
                "DefaultOprtr",
                "WGS84",
                "DefaultCode",
                "",
                "",
                ""
            )
            if (result) {
                Utils().createFolder(this, "DefaultProject")
                val editor = sharedPreferences.edit()
                editor.putString("prjctnameKey", "DefaultProject")
                editor.putString("datum", "WGS84")
                editor.apply()
            }
        }
        val p_name = sharedPreferences.getString("prjctnameKey", "")
        // An id of 0 here makes the CSV save branch refuse to import.
        prjctid = dbtask.getprojectid(p_name)

        // Index 0 holds the placeholder text that the selection handler tests for. remove drops
        // only the first "kml" and the first "shp" entry, so those types are not offered as
        // inputs.
        inputFileList = dbtask.allInputFileType as ArrayList<String>
        inputFileList.add(0, "Select Input Type")
        if (inputFileList.contains("kml")) {
            inputFileList.remove("kml")
        }
        if (inputFileList.contains("shp")) {
            inputFileList.remove("shp")
        }
        val aa = ArrayAdapter(
            this, android.R.layout.simple_spinner_item,
            inputFileList
        )
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.inputTypeSpinner.adapter = aa
        binding!!.inputTypeSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Runs on every selection and rebuilds the output spinner. For "csv", the mapped
            // outputs are replaced by the single entry "No Conversion Required". For "dxf", the
            // mapped outputs are kept.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                inputType = parent?.getItemAtPosition(position).toString()
                outputFileTypes = dbtask.getMappedOutput(inputType) as ArrayList<String>
                if (inputType == "csv") {
                    binding!!.headerType.visibility = View.VISIBLE
                    binding!!.headerSelection.visibility = View.VISIBLE
                    // The default layout expects 21 columns per row. The hint text lists them in
                    // the order onActivityResult reads them.
                    if (binding!!.defaultType.isChecked) {
                        binding!!.headerCount.text = "Header Count--21 (Header Sequence) "
                        binding!!.headerFormat.text = "Point_name,Easting,Northing,Elevation,Point Code,Date,Time,Antenna Height,Record Type," +
                                "Precision Type,Latitude,Longitude,SigmaX,SigmaY,SigmaZ,PDOP," +
                                "HDOP,VDOP,TDOP,GDOP,zone"
                        binding!!.headerDetails.visibility = View.VISIBLE
                        binding!!.zoneChk.visibility = View.VISIBLE
                    }
                    // When checked, the zone comes from column 20 of each row, so the manual zone
                    // picker is hidden.
                    binding!!.chkZone.setOnCheckedChangeListener { compoundButton, ischecked ->
                        if (binding!!.chkZone.isChecked) {
                            binding!!.tvZone.visibility = View.GONE
                            binding!!.relAddZone.visibility = View.GONE

                        } else {
                            binding!!.tvZone.visibility = View.VISIBLE
                            binding!!.relAddZone.visibility = View.VISIBLE
                        }

                    }

                    // Each layout change clears the file name and recordlist because rows already
                    // parsed under the old layout no longer match. The file has to be picked
                    // again.
                    binding!!.headerSelection.setOnCheckedChangeListener { group, checkedId ->
                        when (checkedId) {
                            R.id.default_type -> {
                                binding!!.headerCount.text = "Header Count--21 (Header Sequence)  "
                                binding!!.headerFormat.text = "Point_name,Easting,Northing,Elevation,Point Code,Date,Time,Antenna Height,Record Type," +
                                        "Precision Type,Latitude,Longitude,SigmaX,SigmaY,SigmaZ,PDOP," +
                                        "HDOP,VDOP,TDOP,GDOP,zone"
                                binding!!.headerDetails.visibility = View.VISIBLE
                                binding!!.zoneChk.visibility = View.VISIBLE
                                if (binding!!.chkZone.isChecked) {
                                    binding!!.tvZone.visibility = View.GONE
                                    binding!!.relAddZone.visibility = View.GONE

                                } else {
                                    binding!!.tvZone.visibility = View.VISIBLE
                                    binding!!.relAddZone.visibility = View.VISIBLE
                                }
                                binding!!.filename.setText("")
                                recordlist.clear()
                            }

                            // Latitude/longitude input gets its zone from the UTM conversion, so
                            // every zone control is hidden.
                            R.id.rd_LatLong -> {
                                binding!!.zoneChk.visibility = View.GONE
                                binding!!.tvZone.visibility = View.GONE
                                binding!!.relAddZone.visibility = View.GONE
                                binding!!.headerDetails.visibility = View.VISIBLE
                                binding!!.headerCount.text = "Header Count--4 (Header Sequence)  "
                                binding!!.headerFormat.text = "Point_name,Point Code,Latitude,Longitude,Elevation"
                                binding!!.filename.setText("")
                                recordlist.clear()

                            }
                            // Northing/Easting rows carry no zone, so the manual picker is shown,
                            // and save requires a zone.
                            R.id.rd_NE -> {
                                binding!!.zoneChk.visibility = View.GONE
                                binding!!.tvZone.visibility = View.VISIBLE
                                binding!!.relAddZone.visibility = View.VISIBLE
                                binding!!.headerDetails.visibility = View.VISIBLE
                                binding!!.headerCount.text = "Header Count--5 (Header Sequence)  "
                                binding!!.headerFormat.text = "Point_name,Point Code,Northing,Easting,Elevation,"
                                binding!!.filename.setText("")
                                recordlist.clear()
                            }
                        }

                    }

                    // Clears the list just returned by getMappedOutput, so CSV input only offers
                    // the single no-conversion entry added below.
                    outputFileTypes.clear()
                    binding!!.importOutputType.visibility = View.VISIBLE
                    binding!!.importOutputSpin.visibility = View.VISIBLE
                    outputFileTypes.add("No Conversion Required")
                } else if (inputType == "Select Input Type") {
                    binding!!.headerType.visibility = View.GONE
                    binding!!.headerSelection.visibility = View.GONE
                    binding!!.importOutputType.visibility = View.GONE
                    binding!!.importOutputSpin.visibility = View.GONE
                } else if (inputType == "dxf") {
                    binding!!.headerType.visibility = View.GONE
                    binding!!.headerSelection.visibility = View.GONE
                    binding!!.headerDetails.visibility = View.GONE
                    binding!!.zoneChk.visibility = View.GONE
                    binding!!.acZone.visibility = View.GONE
                    binding!!.importOutputType.visibility = View.VISIBLE
                    binding!!.importOutputSpin.visibility = View.VISIBLE
                }
                Log.d("opValues", "" + outputFileTypes)
                // The output adapter is rebuilt from outputFileTypes after each input-type change.
                val op = ArrayAdapter(
                    this@Importfile, android.R.layout.simple_spinner_item,
                    outputFileTypes
                )
                op.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding!!.importOutputSpin.adapter = op

            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        // Keeps outputListType in step with the output spinner, for the upload request and
        // base64toFile.
        binding!!.importOutputSpin.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                outputListType = parent?.getItemAtPosition(position).toString()
                Log.d("outputFileTypes", "" + outputFileTypes)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }


        addZone()

        binding!!.ibfolder.setOnClickListener {
            selectFile()
        }

        binding!!.save.setOnClickListener {
            if (inputType == "csv") {
                // The checks run in order, so only the first failing condition is reported. A zone
                // is needed for Northing/Easting input and for the default layout without per-row
                // zones, because the other cases get their zone from the file or from the conversion.
                if ((binding!!.rdNE.isChecked || (binding!!.defaultType.isChecked && !binding!!.chkZone.isChecked)) && TextUtils.isEmpty(getZoneName)) {
                    Utils().setToast("Please Choose Zone", this@Importfile)
                } else if (TextUtils.isEmpty(binding!!.filename.text.trim())) {
                    Utils().setToast("Please select CSV file", this@Importfile)
                } else if (fileExt != "csv") {
                    Utils().setToast("File format mismatch", this@Importfile)
                } else if (prjctid == 0) {
                    Utils().setToast("Project not selected", this@Importfile)
                } else {
                    // All checks passed but parsing produced no row. errorMsg is shown, and it is
                    // empty if onActivityResult never assigned it.
                    if (recordlist.isEmpty()) {
                        Utils().setToast(errorMsg, this@Importfile)
                    } else {
                        alertdialog()
                    }
                }
            } else if (inputType == "dxf") {
                // For DXF, the order of checks is file chosen, then network available, then
                // extension, so with no network the extension is never checked.
                if (TextUtils.isEmpty(binding!!.filename.text.trim())) {
                    Utils().setToast("Please select CSV file", this@Importfile)
                } else if (!isNetworkConnectionAvailable()) {
                    checkNetworkConnection()
                } else if (fileExt != "dxf") {
                    Utils().setToast("File format mismatch", this@Importfile)
                } else {
                    Log.d(TAG, "onCreate: FileName $filename ")
                    // The request carries exactly one output type. "" + turns a null selection
                    // into the text "null".
                    outputFileRequest.clear()
                    outputFileRequest.add("" + outputListType)
                    // Shown here and dismissed by fileUpload on an early return, or by its
                    // response and failure callbacks.
                    progressDialog = Utils().progressDialog(this, "Converting to CSV ")
                    progressDialog.show()
                    fileUpload(path, filename, uri)
                }
            } else {
                // Reached for the placeholder and for any input type other than csv or dxf.
                Toast.makeText(this@Importfile, "Select an Input Type", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow closes the screen. Every menu item is reported as handled.
            android.R.id.home -> finish()
        }
        return true
    }

    private fun selectFile() {
        // Any MIME type can be picked. The extension is only compared with the chosen input type
        // on save.
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "*/*"
        val intent = Intent.createChooser(chooseFile, getString(R.string.open_file))
        startActivityForResult(intent, ACTIVITY_CHOOSE_FILE1)
    }

    /**
     * Reads the chosen file's lines first, then takes the name after the last "/" in the URI path.
     * For a path like "/document/site.csv", filename is "site.csv" and fileExt is "csv". For
     * "site.v2.csv", fileExt is "v2", and a name with no dot gives "".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_CHOOSE_FILE1 && resultCode == Activity.RESULT_OK) {
            try {
                val s = readFile(data!!.data!!)
                uri = data.data
                val inputStream = contentResolver.openInputStream(uri!!)
                uri!!.path!!.substring(uri!!.path!!.lastIndexOf("/") + 1).also { filename = it }
                filename.split(".").getOrElse(1) { "" }.also { fileExt = it }
                Log.d(TAG, "onActivityResult: $fileExt")
                // Converted outputs are written to the app's projects folder, where the CSV output
                // goes too.
                path = File(getExternalFilesDir(null), "projects").path
                Log.d("filename==", filename)
                binding!!.filename.setText(filename)

                val outputStream = ByteArrayOutputStream()
                // Holds the whole file as bytes. The DXF upload reads the file again through
                // ConvertToString.
                inputData = contentResolver.openInputStream(uri!!)?.readBytes()
                // Only CSV input is parsed here. Other types only record the file name, extension
                // and URI.
                if (inputType == "csv") {
                    recordlist.clear()
                    newlist = s.toMutableList() as ArrayList<String>
                    val value = Record()
                    val stringBuilder = StringBuilder()
                    for ((i, list) in newlist!!.withIndex()) {
                        stringBuilder.append(list + "\n")
                        if (i == 0) {
                            continue
                        }
                        // A plain comma split with no quote handling, so a field containing a
                        // comma shifts the column count and the row no longer matches any layout.
                        val colums = list.split(",").toMutableList() as ArrayList<String>
                        if (binding!!.defaultType.isChecked) {
                            // Rows with a count other than 21 are skipped without a message. The
                            // zone is column 20 when the zone box is checked, otherwise the zone
                            // picked in the dropdown.
                            if (colums.size == 21) {
                                try {
                                    val record = Record()
                                    record.sNo = i.toString()
                                    record.Point_name = colums[0].trim { it <= ' ' }
                                    record.Easting = colums[1].trim { it <= ' ' }
                                    record.Northing = colums[2].trim { it <= ' ' }
                                    record.Elevation = colums[3].trim { it <= ' ' }
                                    record.Point_Code = colums[4].trim { it <= ' ' }
                                    record.Date = colums[5].trim { it <= ' ' }
                                    record.Time = colums[6].trim { it <= ' ' }
                                    record.Antenna_Height = colums[7].trim { it <= ' ' }
                                    record.Record_Type = colums[8].trim { it <= ' ' }
                                    record.Precision_Type = colums[9].trim { it <= ' ' }
                                    record.Latitude = colums[10].trim { it <= ' ' }
                                    record.Longitude = colums[11].trim { it <= ' ' }
                                    record.SigmaX = colums[12].trim { it <= ' ' }
                                    record.SigmaY = colums[13].trim { it <= ' ' }
                                    record.SigmaZ = colums[14].trim { it <= ' ' }
                                    record.PDOP = colums[15].trim { it <= ' ' }
                                    record.HDOP = colums[16].trim { it <= ' ' }
                                    record.VDOP = colums[17].trim { it <= ' ' }
                                    record.TDOP = colums[18].trim { it <= ' ' }
                                    record.GDOP = colums[19].trim { it <= ' ' }
                                    record.Zone = if (binding!!.chkZone.isChecked) colums[20].trim { it <= ' ' } else getZoneName
                                    recordlist.add(record)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.d(TAG, "onActivityResult: defaultType===== : " + e.message)
                                }
                            }
                        } else {
                            errorMsg = "Selected Header Mismatch"
                        }
                        Log.d(TAG, "onActivityResult: " + colums.size)
                        // Rows are matched only when exactly 5 columns are present. Column 2 is
                        // Northing and column 3 is Easting, following the header hint. Fields
                        // missing from this layout are blank, and the record type is fixed to
                        // "Topo Survey".
                        if (binding!!.rdNE.isChecked && colums.size == 5) {
                            try {
                                val record = Record()
                                record.sNo = i.toString()
                                record.Point_name = colums[0].trim { it <= ' ' }
                                record.Point_Code = colums[1].trim { it <= ' ' }
                                record.Easting = colums[3].trim { it <= ' ' }
                                record.Northing = colums[2].trim { it <= ' ' }
                                record.Elevation = colums[4].trim { it <= ' ' }
                                record.Date = ""
                                record.Time = ""
                                record.Antenna_Height = ""
                                record.Record_Type = "Topo Survey"
                                record.Precision_Type = ""
                                record.Latitude = ""
                                record.Longitude = ""
                                record.SigmaX = ""
                                record.SigmaY = ""
                                record.SigmaZ = ""
                                record.PDOP = ""
                                record.HDOP = ""
                                record.VDOP = ""
                                record.TDOP = ""
                                record.GDOP = ""
                                record.Zone = getZoneName
                                recordlist.add(record)
                            } catch (e: Exception) {
                                Log.d(TAG, "onActivityResult: NE===" + e.message)
                                e.printStackTrace()
                            }
                        } else {
                            errorMsg = "Selected Header Mismatch"
                        }

                        // Column 2 is read as latitude and column 3 as longitude. The first three
                        // values of the conversion result become Easting, Northing and Zone, while
                        // the Latitude and Longitude fields are left blank.
                        if (binding!!.rdLatLong.isChecked && colums.size == 5) {
                            val convert = LatLon2UTM(this)
                            // The conversion sits inside the try below, so a non-numeric latitude
                            // or longitude only skips that row.
                            try {
                                val array = convert.degreeToUTM2(colums[2].trim().toDouble(), colums[3].trim().toDouble())
                                val defaultHeader = Record()
                                defaultHeader.sNo = i.toString()
                                defaultHeader.Point_name = colums[0].trim { it <= ' ' }
                                defaultHeader.Point_Code = colums[1].trim { it <= ' ' }
                                defaultHeader.Easting = array[0].toString()
                                defaultHeader.Northing = array[1].toString()
                                defaultHeader.Elevation = colums[4].trim { it <= ' ' }
                                defaultHeader.Date = ""
                                defaultHeader.Time = ""
                                defaultHeader.Antenna_Height = ""
                                defaultHeader.Record_Type = "Topo Survey"
                                defaultHeader.Precision_Type = ""
                                defaultHeader.Latitude = ""
                                defaultHeader.Longitude = ""
                                defaultHeader.SigmaX = ""
                                defaultHeader.SigmaY = ""
                                defaultHeader.SigmaZ = ""
                                defaultHeader.PDOP = ""
                                defaultHeader.HDOP = ""
                                defaultHeader.VDOP = ""
                                defaultHeader.TDOP = ""
                                defaultHeader.GDOP = ""
                                defaultHeader.Zone = array[2].toString()
                                recordlist.add(defaultHeader)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.d(TAG, "onActivityResult: rdLatLong ======" + e.message)
                            }
                        } else {
                            errorMsg = "Selected Header Mismatch"
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    fun readFile(uri: Uri): List<String> {
        val newFile = contentResolver.openInputStream(uri)
        val reader = InputStreamReader(newFile)
        return BufferedReader(reader).readLines()
    }

    /**
     * Returns the DATA column of the first row of the query, or null when the query itself returns
     * null. It assumes the cursor has at least one row.
     */
    fun getPath(uri: Uri?): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri!!, projection, null, null, null) ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }


    /**
     * Asks for confirmation before importing. On Save, insertImportData runs on the IO dispatcher,
     * and the screen closes only when it reports inserted points.
     */
    fun alertdialog() {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.alertyesorno, null)
        val positiveButton: Button = dialogView.findViewById(R.id.positive)
        val negativeButton: Button = dialogView.findViewById(R.id.negativebutton)
        val header: TextView = dialogView.findViewById(R.id.header)
        val messaggg: TextView = dialogView.findViewById(R.id.messaggg)
        header.text = getString(R.string.save_data)
        messaggg.text = getString(R.string.do_you_want_to_save_these_data)
        positiveButton.text = getString(R.string.save)
        negativeButton.text = getString(R.string.no)
        dialogBuilder.setCancelable(true)
        negativeButton.setOnClickListener { dialogBuilder.dismiss() }
        positiveButton.setOnClickListener { dialogBuilder.dismiss()

            val progressdialog = ProgressDialog(this)
            progressdialog.setMessage("Importing CSV data")
            progressdialog.show()
            progressdialog.setCancelable(false)

            CoroutineScope(Dispatchers.IO).launch {
                val isordered = insertImportData()
                // The dialog and finish() are touched on the main thread, after the database work
                // has returned.
                withContext(Dispatchers.Main) {
                    progressdialog.dismiss()
                    if (isordered) {
                        finish()
                    }
                }
            }
        }
        dialogBuilder.setView(dialogView)
        val dialogWindow = dialogBuilder.window
        dialogBuilder.show()
        // Animation and transparent background are applied to the window after show.
        if (dialogWindow != null){
            val wlp = dialogWindow?.attributes
            wlp?.windowAnimations = R.style.DialogAnimation
            dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }


    /**
     * Sets the snackbar's background colour and returns the same snackbar so calls can be chained.
     */
    fun Snackbar.withColor(colorInt: Int): Snackbar {
        this.view.setBackgroundColor(colorInt)
        return this
    }

     /**
      * Returns false for an empty recordlist. Otherwise codes, the data log and the elements are
      * inserted for the filtered rows, and true is returned only when insertlistElement reports
      * more than 0. The codes and log are written before that count is known.
      */
     suspend fun insertImportData(): Boolean {
        val csvDatarow = StringBuilder()

        var result = false
        Log.d(TAG, "insertImportData: $prjctid\n$recordlist\n Recode Size : ${recordlist.size}")
        if (recordlist.size > 0) {
            dbtask.open()
            var pNameList = dbtask.getPointNameList(prjctid)
            var modifyList = ArrayList<Record>()
            // Skip points whose names already exist in the project
            for (i in recordlist.indices) {
                if (!pNameList.contains(recordlist!![i].Point_name)){
                    modifyList.add(recordlist[i])
                }
            }

            dbtask.insertlistCode(modifyList, prjctid)
            dbtask.insertDataLog(modifyList, tskid, prjctid)
            if (dbtask.insertlistElement(modifyList, prjctid) > 0) {
                return true
            }


        } else return false
        return result
    }


    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    override fun onResume() {
        super.onResume()
    }

    fun isNetworkConnectionAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // Counts only an active network that reports itself connected. No active network gives
        // false.
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            Log.d("Network", "Connected")
        }
        return isConnected
    }

    private fun checkNetworkConnection() {
        // Tells the user to turn on the internet. OK only dismisses the dialog.
        val builder = android.app.AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage("Please! Turn On Internet Connection")
        builder.setNegativeButton(getText(R.string.ok)) { dialog, which -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Fills the zone dropdown from the Zone string array. Picking a zone clears the file and
     * recordlist, since parsed rows already carry the old zone.
     */
    fun addZone() {
        val zoneAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.Zone)
        )
        binding!!.acZone.setAdapter(zoneAdapter)
        binding!!.acZone.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                getZoneName = parent?.getItemAtPosition(position).toString()
                binding!!.filename.setText("")
                recordlist.clear()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

    }

    /**
     * Sends the file name, the epsg text "4326", the input type, the single requested output and
     * the Base64 content in one request. Retrofit delivers the callbacks on the main thread, where
     * the progress dialog is dismissed and the result is written by base64toFile.
     */
    fun fileUpload(filePath: String?, filename: String, uri: Uri?) {
        val baseURL = "203.0.113.10:8080/CORS/corsAPI"
        val apiClient = ApiClient()
        val epsg = "4326"

        val apiService =
            apiClient.getClient(baseURL).create(ApiInterface::class.java)
        val call: Call<FileUploadRespose>?
        ConvertToString(uri)     // fills documentString with the Base64 file content, or null
        // Without file content, no request is sent. The progress dialog is closed here because no
        // callback will run.
        if (documentString == null) {
            progressDialog.dismiss()
            Utils().alertdialog("Alert!", " File not generated, Try after Some time.", this@Importfile)
            return
        }

        val request = FileUploadRequest(filename, epsg, inputType, outputFileRequest, documentString!!)

        call = apiService.fileUpload(request)
        call.enqueue(object : Callback<FileUploadRespose> {
            override fun onResponse(
                call: Call<FileUploadRespose>,
                response: Response<FileUploadRespose>,
            ) {
                try {
                    Log.d("ImportResponse", "Success")
                    progressDialog.dismiss()
                    var responseModel = response.body()
                    // A non-2xx response only shows an alert. A 2xx response is decoded and
                    // written, and any exception raised while writing is only logged by the catch
                    // below.
                    if (response.isSuccessful) {
                        base64toFile(responseModel)
                    } else {
                        Utils().alertdialog(
                            "Alert!",
                            " File not generated, Try after Some time.",
                            this@Importfile
                        )
                    }
                } catch (ex: Exception) {
                    Log.d("Response Exception--------------------------------- ", "" + ex)
                }
            }

            // Network or conversion failure: closes the progress dialog, then shows both an alert
            // and a toast.
            override fun onFailure(call: Call<FileUploadRespose>, t: Throwable) {
                progressDialog.dismiss()
                Log.d("ImportResponse", "Failed")
                Utils().alertdialog("Aler!", " File not generated, Try after Some time.", this@Importfile)
                Log.d("responseModel", t.message.toString())
                Toast.makeText(this@Importfile, "Api Hit Failed", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Reads all bytes of the URI and encodes them with flag 0, which breaks the Base64 text into
     * lines. The content is encoded a second time just for the log. Any failure leaves
     * documentString null, and fileUpload treats null as its stop signal.
     */
    fun ConvertToString(uri: Uri?) {
        try {
            val input = contentResolver.openInputStream(uri!!)
            val bytes = getBytes(input!!)
            Log.d("data", "onActivityResult: bytes size=" + bytes.size)
            val string = Base64.encodeToString(bytes, 0)
            Log.d("data", "onActivityResult: Base64string=" +Base64.encodeToString(bytes, 0))
            documentString = string
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("error", "onActivityResult: $e")
            documentString = null
        }
    }

    @Throws(IOException::class)
    fun base64toFile(response: FileUploadRespose?) {
        if (outputListType == "csv") {
            val newpath1 = "/storage/emulated/0/Android/data/com.calsario.surveydemo/files/projects/"
            val newfile = filename.split(".")
            val pathFolder = newpath1 + newfile[0] + ".csv"

            FileOutputStream(File(pathFolder)).use { fos ->
                fos.write(Base64.decode(response?.fileData_csv, Base64.NO_WRAP))
            }
            Toast.makeText(this, "CSV File Generated", Toast.LENGTH_SHORT).show()
        }

        if (outputListType == "kml") {

            // The other outputs go in the projects folder, named from the full displayed file
            // name, so "site.dxf" produces "site.dxf.kml".
            val kmlfilepath = path.toString() + "/" + binding!!.filename.text + ".kml"
            FileOutputStream(File(kmlfilepath)).use { kmlfos ->
                kmlfos.write(Base64.decode(response?.fileData_kml, Base64.NO_WRAP))
            }
            Toast.makeText(this, "DXF File Generated", Toast.LENGTH_SHORT).show()
        }

        // A shapefile output is written as five files: cpg, dbf, prj, shp and shx.
        if (outputListType == "shp") {

            val cpgfilepath = path.toString() + "/" + binding!!.filename.text + ".cpg"
            FileOutputStream(File(cpgfilepath)).use { cpgfos ->
                cpgfos.write(Base64.decode(response?.fileData_cpg, Base64.NO_WRAP))
            }
            val dbffilepath = path.toString() + "/" + binding!!.filename.text + ".dbf"
            FileOutputStream(File(dbffilepath)).use { dbffos ->
                dbffos.write(Base64.decode(response?.fileData_dbf, Base64.NO_WRAP))
            }
            val prjfilepath = path.toString() + "/" + binding!!.filename.text + ".prj"
            FileOutputStream(File(prjfilepath)).use { prjfos ->
                prjfos.write(Base64.decode(response?.fileData_prj, Base64.NO_WRAP))
            }
            val shpfilepath = path.toString() + "/" + binding!!.filename.text + ".shp"
            FileOutputStream(File(shpfilepath)).use { shpfos ->
                shpfos.write(Base64.decode(response?.fileData_shp, Base64.NO_WRAP))
            }
            val shxfilepath = path.toString() + "/" + binding!!.filename.text + ".shx"
            FileOutputStream(File(shxfilepath)).use { shxfos ->
                shxfos.write(Base64.decode(response?.fileData_shx, Base64.NO_WRAP))
            }
            Toast.makeText(this, "SHP File Generated", Toast.LENGTH_SHORT).show()
        }

        // Writes the five shapefile parts plus the kml file. The csv output is not written in this
        // case.
        if (outputListType == "allFiles") {
            val cpgfilepath = path.toString() + "/" + binding!!.filename.text + ".cpg"
            FileOutputStream(File(cpgfilepath)).use { cpgfos ->
                cpgfos.write(Base64.decode(response?.fileData_cpg, Base64.NO_WRAP))
            }
            val dbffilepath = path.toString() + "/" + binding!!.filename.text + ".dbf"
            FileOutputStream(File(dbffilepath)).use { dbffos ->
                dbffos.write(Base64.decode(response?.fileData_dbf, Base64.NO_WRAP))
            }
            val prjfilepath = path.toString() + "/" + binding!!.filename.text + ".prj"
            FileOutputStream(File(prjfilepath)).use { prjfos ->
                prjfos.write(Base64.decode(response?.fileData_prj, Base64.NO_WRAP))
            }
            val shpfilepath = path.toString() + "/" + binding!!.filename.text + ".shp"
            FileOutputStream(File(shpfilepath)).use { shpfos ->
                shpfos.write(Base64.decode(response?.fileData_shp, Base64.NO_WRAP))
            }
            val shxfilepath = path.toString() + "/" + binding!!.filename.text + ".shx"
            FileOutputStream(File(shxfilepath)).use { shxfos ->
                shxfos.write(Base64.decode(response?.fileData_shx, Base64.NO_WRAP))
            }
            val kmlfilepath = path.toString() + "/" + binding!!.filename.text + ".kml"
            FileOutputStream(File(kmlfilepath)).use { kmlfos ->
                kmlfos.write(Base64.decode(response?.fileData_kml, Base64.NO_WRAP))
            }
            Toast.makeText(this, "All Files Generated", Toast.LENGTH_SHORT).show()
        }
    }
}
