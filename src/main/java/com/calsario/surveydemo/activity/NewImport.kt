/*
 * Imports survey points from a CSV file chosen with the system file picker, or sends a DXF file to
 * a remote conversion service and saves the files it returns in the projects folder. onCreate
 * reads the task and current project from preferences and the database, fills the input-type,
 * output-type, header-format and zone spinners, and wires the save button. The header-format
 * choice sets formatType and headerCountList. onActivityResult then uses them to turn each data
 * row of a picked CSV into a Record in recordlist, either by fixed column positions or by the
 * 1-based positions stored for a custom format. Saving a CSV goes through the confirmation in
 * alertdialog, which fixes the target project, and then through insertImportData on a background
 * coroutine. Saving a DXF encodes the file as Base64 in ConvertToString, posts it in fileUpload,
 * and base64toFile decodes each returned payload into files named after the input.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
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
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Generic.Record
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityNewImportBinding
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

/**
 * Most state lives in mutable fields because it is handed between the spinner listeners, the
 * picker result, the save button and the network callbacks. formatType, headerCountList and
 * getZoneName must be set before a file is picked, because rows are parsed at pick time and not at
 * save time.
 */
class NewImport : AppCompatActivity() {

    val TAG: String = "NewImport"
    var mBluetoothLeService: BluetoothLeService? = null
    var service: Boolean = false
    /**
     * Bluetooth device address read from preferences in onCreate; it is an empty string when none
     * is stored.
     */
    private var mDeviceAddress: String? = null
    lateinit var sharedPreferences: SharedPreferences
    var result: Boolean = false
    /**
     * Stays 0 when the stored device_id preference is missing or empty. A stored value that is not
     * a number makes Integer.parseInt throw in onCreate.
     */
    var device_id: Int = 0
    /**
     * Task id looked up from the task name stored under nameKey. insertImportData passes it to
     * insertDataLog together with the imported points.
     */
    var tskid: Int = 0
    /**
     * Set by alertdialog while the dialog is being built, before the user confirms.
     * insertImportData reads it for the duplicate check and for every insert.
     */
    var prjctid: Int = 0
    var file: File? = null
    /**
     * Folder for the converted kml and shapefile outputs, set each time a file is picked.
     * base64toFile joins it with the name field's text.
     */
    var path: String? = null
    /**
     * Created in the DXF branch of the save handler just before fileUpload. fileUpload dismisses
     * it in each outcome it handles.
     */
    lateinit var progressDialog: com.marwaeltayeb.progressdialog.ProgressDialog

    /**
     * Extension taken from the picked file name in onActivityResult. The save handler requires it
     * to equal the chosen input type.
     */
    var fileExt = ""
    /**
     * Content URI of the last picked file. fileUpload reads it a second time through
     * ConvertToString.
     */
    var uri: Uri? = null
    private val ACTIVITY_CHOOSE_FILE1 = 100
    /**
     * Expected number of columns per CSV row. Only its size, not its contents, is compared with
     * each row's column count. The header-format listener in addFormatList fills it.
     */
    var headerCountList = ArrayList<Int>()
    var countList = ArrayList<Int>()
    /**
     * Records parsed from the last picked CSV. It is cleared on each new pick and whenever a zone
     * is selected, and it is read by the save handler and insertImportData.
     */
    var recordlist = ArrayList<Record>()
    /**
     * Built with the activity as context when the field is initialised. Callers call open() before
     * their queries, and the add-custom-format path closes it.
     */
    var dbtask = DatabaseOperation(this)
    var templateName: String = ""
    /**
     * 1-based column positions for the chosen format, read in field order from Point_name at index
     * 0 to Misc2 at index 24. The custom parser therefore needs at least 25 entries.
     */
    var indexList: java.util.ArrayList<Int> = arrayListOf()
    /**
     * Zone chosen from the acZone list. It fills Record.Zone when the default format's zone column
     * is empty, and for custom formats whenever chkZone is unticked.
     */
    var getZoneName: String = ""
    /**
     * Reason the last parse stopped or skipped a row. The save handler shows it when recordlist
     * ends up empty.
     */
    var errorMsg: String = ""
    var getCodeName: String = ""
    var selectedHeader: String? = null
    /**
     * Output types sent with the upload request. The save handler fills it with the single
     * selected output type.
     */
    var outputFileRequest = arrayListOf<String>()
    var item: String = ""
    var commandList = arrayListOf<String>()
    var newCommandList = arrayListOf<String>()
    var delaylist = arrayListOf<String>()
    var headerCsvList = arrayListOf<String>()
    var codeList = ArrayList<String>()
    var codeNameList = ArrayList<String>()
    val viewList: ArrayList<LinearLayout> = arrayListOf()
    var leftmargins: Int = 30
    var pointCode: String = ""
    /**
     * Last segment of the picked URI's path. It also becomes the new project name in alertdialog
     * and the base of the CSV output name.
     */
    var filename: String = ""
    /**
     * Project used when checkBoxProject is ticked. It is either the freshly created default
     * project or the name stored under prjctnameKey.
     */
    var defaultProject: String = ""
    var projectCreationresult: Boolean = false
    var newlist: ArrayList<String>? = null
    var countIndex: Int = 0
    var binding: ActivityNewImportBinding? = null
    var dialog: ProgressDialog? = null
    var inputFileList = arrayListOf<String>()
    var formatList = arrayListOf<String>()
    /**
     * Header format chosen in headerDropdown. onActivityResult uses it to choose between the fixed
     * layout and a stored custom layout.
     */
    var formatType: String? = null
    /**
     * Input type chosen in inputTypeSpinner, such as csv or dxf. The save handler branches on it.
     */
    var inputType: String? = null
    /**
     * Output types the database maps to the input type. For csv the list is replaced by the single
     * No Conversion Required entry.
     */
    var outputFileTypes = arrayListOf<String>()
    /**
     * These values sit in the companion object, so they are shared by every instance and outlive a
     * recreated activity. addFormatList preselects the format named format_name, and
     * onActivityResult loads indices for format_Id.
     */
    companion object {
        var format_name: String = ""
        var format_Id: Int = 0
    }

    /**
     * Output type chosen in importOutputSpin. base64toFile writes files only for csv, kml, shp and
     * allFiles.
     */
    var outputListType: String? = null
    /**
     * Whole picked file, read into memory in onActivityResult.
     */
    var inputData: ByteArray? = null
    /**
     * Base64 text of the picked file, set by ConvertToString. It is null after a read failure,
     * which fileUpload checks for.
     */
    var documentString: String? = null
    var csvSize: Int = 0

    /**
     * Sets up the screen in a fixed order: preferences and task, the project fallback, the
     * spinners, and then the save handler. The output spinner's adapter is created by the
     * input-type listener, so the output choices always follow the input type chosen last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityNewImportBinding>(this, R.layout.activity_new_import)
        val actionBar = supportActionBar
        actionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = Html.fromHtml(("<font color=\"black\">Import</font>"))
        actionBar.setHomeAsUpIndicator(R.drawable.backarrow)

        // Each key is read with a fallback, so a missing task name is looked up as the literal
        // fallback string.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val taskname = sharedPreferences.getString("nameKey", "default value")
        templateName = sharedPreferences.getString("template_name", "default value")!!
        mDeviceAddress = sharedPreferences.getString("device_address", "")
        val d_id = sharedPreferences.getString("device_id", "")
        // device_id is stored as a string, and an empty value leaves the field at 0.
        if (d_id != null) {
            if (!(d_id.isEmpty()))
                device_id = Integer.parseInt(d_id)
        }

        // The database is opened here and stays open for the later lookups in the spinner
        // listeners.
        dbtask.open()
        tskid = dbtask.gettaskid(taskname)
        val plist: java.util.ArrayList<String> = dbtask.projectList
        // With no projects at all, a default WGS84 project is created along with its folder and
        // recorded as current in preferences. Otherwise the current project name comes from
        // prjctnameKey, which may be empty.
        if (plist.size == 0) {
            val result = dbtask.insertmainproject("DefaultProject", "DefaultOprtr", "WGS84", "DefaultCode", "", "", "")
            if (result) {
                Utils().createFolder(this, "DefaultProject")
                val editor = sharedPreferences.edit()
                editor.putString("prjctnameKey", "DefaultProject")
                editor.putString("datum", "WGS84")
                editor.apply()
                defaultProject = "DefaultProject"
            }
        } else {
            defaultProject = sharedPreferences.getString("prjctnameKey", "").toString()
            Log.d(TAG, "onCreate: $defaultProject")
        }
        formatList.clear()
        // formatList set here is replaced again by addFormatList below.
        inputFileList = dbtask.getAllInputFileType() as ArrayList<String>
        formatList = dbtask.getFormatName()

        // A placeholder goes first, so position 0 means that nothing is chosen. kml and shp are
        // removed, so they are never offered as input types even when the database lists them.
        inputFileList.add(0, "Select Input Type")
        inputFileList.remove("kml")
        inputFileList.remove("shp")
        val aa = ArrayAdapter(this, android.R.layout.simple_spinner_item, inputFileList)

        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.inputTypeSpinner.adapter = aa
        // Each selection reloads the mapped outputs from the database and shows or hides the
        // CSV-only controls. It then rebuilds the output spinner.
        binding!!.inputTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                inputType = parent?.getItemAtPosition(position).toString()
                // The lookup runs for every selection, including the placeholder.
                outputFileTypes = dbtask.getMappedOutput(inputType) as ArrayList<String>
                if (inputType == "csv") {
                    binding!!.headerDropdown.visibility = View.VISIBLE
                    binding!!.headerSelect.visibility = View.VISIBLE
                    // For csv the database mapping is discarded, and the only output offered is No
                    // Conversion Required; base64toFile has no branch for it.
                    outputFileTypes.clear()
                    binding!!.importOutputType.visibility = View.VISIBLE
                    binding!!.importOutputSpin.visibility = View.VISIBLE
                    binding!!.zoneChk.visibility = View.VISIBLE
                    // Ticking chkZone hides the manual zone controls, because the custom-format
                    // parser then takes the zone from the file; unticking shows them again. This
                    // listener is set again on each csv selection and replaces the earlier one.
                    binding!!.chkZone.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                        if (binding!!.chkZone.isChecked) {
                            binding!!.tvZone.visibility = View.GONE
                            binding!!.relAddZone.visibility = View.GONE
                        } else {
                            binding!!.tvZone.visibility = View.VISIBLE
                            binding!!.relAddZone.visibility = View.VISIBLE
                        }
                    }
                    outputFileTypes.add("No Conversion Required")
                }
                // The placeholder hides the optional controls; zoneChk keeps the visibility from
                // the last csv selection.
                if (inputType == "Select Input Type") {
                    binding!!.tvZone.visibility = View.GONE
                    binding!!.relAddZone.visibility = View.GONE
                    binding!!.headerSelect.visibility = View.GONE
                    binding!!.headerDropdown.visibility = View.GONE
                    binding!!.importOutputType.visibility = View.GONE
                    binding!!.importOutputSpin.visibility = View.GONE

                } else if (inputType == "dxf") {
                    // A DXF file is sent whole to the service, so no header format is needed, but
                    // an output type is.
                    binding!!.headerSelect.visibility = View.GONE
                    binding!!.headerDropdown.visibility = View.GONE
                    binding!!.importOutputType.visibility = View.VISIBLE
                    binding!!.importOutputSpin.visibility = View.VISIBLE

                }
                Log.d("opValues", "" + outputFileTypes)

                // A new adapter is built on every selection, so the output list always matches the
                // current input type.
                val op = ArrayAdapter(this@NewImport, android.R.layout.simple_spinner_item, outputFileTypes)
                op.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding!!.importOutputSpin.adapter = op
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        // Fills and wires the header-format spinner; onResume calls it again.
        addFormatList()
        binding!!.importOutputSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                outputListType = parent?.getItemAtPosition(position).toString()
                Log.d("outputFileTypes", "" + outputFileTypes)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        addZone()

        binding!!.ibfolder.setOnClickListener {
            selectFile()
        }

       // The CSV path checks, in order, that a file name is shown, that the picked extension is
       // csv and that at least one record was parsed. For example, a CSV pick whose rows all had
       // the wrong column count leaves recordlist empty, and the handler shows Header Count
       // Mismatch from errorMsg.
       binding!!.save.setOnClickListener {
            if (inputType == "csv") {
                if (TextUtils.isEmpty(binding!!.filename.text.trim())) {
                    Utils().setToast("Please select CSV file", this)
                } else {
                    if (fileExt == "csv") {
                        if (recordlist.isEmpty()) {
                            if (TextUtils.isEmpty(errorMsg)) {
                                Utils().setToast("Invalid CSV File", this)
                            } else {
                                Utils().setToast(errorMsg, this)
                            }
                        } else {
                            // alertdialog settles the target project and asks for confirmation
                            // before anything is written.
                            alertdialog()
                        }
                    } else {
                        Utils().setToast("File format mismatch", this)
                    }
                }
            } else if (inputType == "dxf") {
                if (TextUtils.isEmpty(binding!!.filename.text.trim())) {
                    Utils().setToast("Please select CSV file", this)
                } else {
                    // DXF conversion runs on the server, so a connection is required. Without one
                    // a dialog is shown and nothing is sent.
                    if (!isNetworkConnectionAvailable()) {
                        checkNetworkConnection()
                    } else {
                        if (fileExt == "dxf") {
                            Log.d(TAG, "onCreate: FileName $filename ")
                            // The request carries one output type, the one currently selected.
                            outputFileRequest.clear()
                            outputFileRequest.add("$outputListType")
                            // progressDialog must be assigned before fileUpload, because its
                            // callbacks dismiss it.
                            progressDialog = Utils().progressDialog(this, "Converting to CSV ")
                            progressDialog.show()
                            fileUpload(path, filename, uri)
                        } else {
                            Utils().setToast("File format mismatch", this)
                        }
                    }
                }
            } else
                Toast.makeText(this, "Select an Input Type", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Seeds the format table on first use and lists the format names with an add-custom entry at
     * the end. It preselects format_name and sets the listener that derives headerCountList. The
     * first name inserted acts as the built-in format, and its columns are the entries of
     * header_array stored at positions 1 to N.
     */
    private fun addFormatList() {
        dbtask.open()
        // Seeding happens only when no format exists, so repeated calls from onResume add nothing.
        if (dbtask.formatName.size == 0) {
            dbtask.insertFormatName("Apogee Default")
            for (i in resources.getStringArray(R.array.header_array).indices) {
                dbtask.insertStandardFormat(resources.getStringArray(R.array.header_array)[i], (i + 1).toString())
            }
            Log.d(TAG, "getStandardFormat: ")
        }
        formatList.clear()
        formatList = dbtask.formatName
        // The add-custom entry is always last, after every stored format.
        formatList.add(("+ Add Custom Format"))
        val format = ArrayAdapter(this, android.R.layout.simple_spinner_item, formatList)
        format.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.headerDropdown.adapter = format
        if (format_name != null) {
            // k stays 0 when no name matches, which selects the first format. When names repeat,
            // the last match wins.
            var k = 0
            for (i in formatList.indices) {
                if (formatList[i] == format_name) {
                    k = i
                }
            }
            binding!!.headerDropdown.setSelection(k)
        }

        binding!!.headerDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                formatType = parent?.getItemAtPosition(position).toString()
                // Picking the add-custom entry closes the database and opens
                // CustomFileFormatActivity. When this screen resumes, onResume rebuilds the list
                // so the new format shows up.
                if (formatType == "+ Add Custom Format") {
                    dbtask.close()
                    val intent = Intent(this@NewImport, CustomFileFormatActivity::class.java)
                    startActivity(intent)
                } else if (formatType == "Apogee Default") {
                    // The built-in format expects one column per header_array entry, so
                    // headerCountList becomes 1 to N.
                    headerCountList.clear()
                    for (i in resources.getStringArray(R.array.header_array).indices) {
                        headerCountList.add(i + 1)
                    }
                    Log.d(TAG, "onItemSelected:headerCountList" + headerCountList.size)
                } else {
                    // A custom format expects as many columns as it has distinct non-zero mapped
                    // positions. For example, stored positions 1, 2, 3, 0, 5, 3 give
                    // headerCountList 1, 2, 3, 5, so each row must have exactly 4 columns.
                    headerCountList.clear()
                    // Reopened because the add-custom path may have closed the database.
                    dbtask.open()
                    val formatID = dbtask.getFormatId(formatType)
                    val defaultANDdynamicList = dbtask.getdynamicIndexANDdefault(formatID)
                    val keySet1 = defaultANDdynamicList.keys
                    val valueSet = defaultANDdynamicList.values
                    val defaultValueList = ArrayList(keySet1)
                    val dynamicValueList = ArrayList(valueSet)
                    for (i in dynamicValueList) {
                        if (i != 0 && !headerCountList.contains(i)) {
                            headerCountList.add(i)
                        }
                    }
                    Log.d(TAG, "onItemSelected headerCountList: " + headerCountList.size)

                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
    }

    /**
     * Only the toolbar back arrow does anything, and it finishes the activity. Every item is
     * reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    /**
     * Opens the system chooser for any openable file, whatever its type. The pick arrives in
     * onActivityResult under ACTIVITY_CHOOSE_FILE1, and the extension is checked later in the save
     * handler.
     */
    private fun selectFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.open_file)
            ), ACTIVITY_CHOOSE_FILE1
        )
    }

    /**
     * Fills acZone from the Zone string array.
     */
    fun addZone() {
        val templatesList = resources.getStringArray(R.array.Zone)
        val tempAddapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, templatesList)
        binding!!.acZone.setAdapter(tempAddapter)
        binding!!.acZone.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Zones are copied into records at parse time. Choosing a zone therefore clears the
            // name field and recordlist, and the file must be picked again.
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                getZoneName = arg0?.getItemAtPosition(position).toString()
                binding!!.filename.setText("")
                recordlist.clear()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

    }
    /**
     * Handles only a successful result from the file picker. It reads the file, works out its name
     * and extension, and for csv input parses every data row into recordlist using the current
     * formatType and headerCountList.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_CHOOSE_FILE1 && resultCode == Activity.RESULT_OK) {
            // Reset first, so a failure further down leaves an empty name rather than the previous
            // one.
            filename = ""
            try {
                val uri: Uri = data!!.data!!
                // All lines are read before the name is worked out. A failing read goes straight
                // to the IOException catch, and nothing else is updated.
                val list = readFile(uri)
                this.uri = data.data
                contentResolver.openInputStream(this.uri!!)
                // The name is the text after the last slash of the URI path, so a path ending in
                // /site.csv gives site.csv.
                filename = this.uri?.path!!.substring(this.uri?.path!!.lastIndexOf("/") + 1)
                try {

                    // The extension is the second dot-separated piece: site.csv gives csv, but
                    // site.v2.csv gives v2. A name with no dot throws here and falls back to csv.
                    fileExt = filename.split(".").toTypedArray()[1]
                } catch (e: Exception) {
                    fileExt = "csv"
                }
                // Converted outputs are written to the app's projects folder, where the CSV output
                // goes too.
                path = File(getExternalFilesDir(null), "projects").path
                Log.d("filename==", filename)
                binding!!.filename.setText(filename)
                ByteArrayOutputStream()
                val inputStream = contentResolver.openInputStream(this.uri!!)
                dbtask.open()
                // These are the indices for the format shared through format_Id; the custom branch
                // below reloads them for formatType.
                indexList = dbtask.getdynamicIndex(format_Id)
                // The stream is read to the end, and the bytes are kept in inputData.
                inputData = inputStream?.readBytes()

                if (inputType == "csv") {
                    // Earlier records are dropped, so a new pick never mixes two files.
                    recordlist.clear()
                    newlist = ArrayList(list)
                    Record()

                    val csvReport = StringBuilder()
                    // Row 0 is taken as the header and skipped. Each later row becomes at most one
                    // record, numbered in sNo by its line index.
                    for (i in newlist!!.indices) {
                        csvReport.append(newlist!![i] + "\n")
                        val line = newlist!![i]
                        // Columns are split on every comma with no quote handling, so a quoted
                        // value that holds a comma adds a column and changes the count.
                        val colums = line.split(",".toRegex()).toTypedArray()
                        if (i != 0) {
                            Log.d(TAG, "onActivityResult: colums.size " + colums.size)
                            // A row whose column count differs from headerCountList.size is
                            // skipped, and errorMsg records the mismatch. Later rows are still
                            // parsed.
                            if (headerCountList.size == colums.size) {
                                // The built-in format reads fixed positions 0 to 24. A row with
                                // the right count but fewer than 25 columns throws, is logged by
                                // the catch and is left out.
                                if (formatType == "Apogee Default") {
                                    try {
                                        val record = Record()
                                        record.sNo = i.toString()
                                        //PointId
                                        if (colums[0] == "") {
                                            // An empty point name, easting or northing stops the
                                            // whole parse. The method returns, later rows are not
                                            // read, and records added before this row stay in
                                            // recordlist.
                                            errorMsg = ("Point Name Missing")
                                            Toast.makeText(this, "Point Name Missing", Toast.LENGTH_SHORT).show()
                                            return
                                        } else
                                            record.Point_name = colums[0]
                                        //Easting
                                        if (colums[1] == "") {
                                            errorMsg = ("Easting Missing")
                                            Toast.makeText(this, "Easting Missing", Toast.LENGTH_SHORT).show()
                                            return
                                        } else
                                            record.Easting = colums[1]
                                        //Northing
                                        if (colums[2] == "") {
                                            errorMsg = ("Northing Missing")
                                            Toast.makeText(this, "Northing Missing", Toast.LENGTH_SHORT).show()
                                            return
                                        } else
                                            record.Northing = colums[2]
                                        //Elevation
                                        if (colums[3] == "")
                                            // A missing elevation becomes 0.0. Columns 4 to 19 and
                                            // the two misc columns are copied as they are, empty
                                            // or not.
                                            record.Elevation = "0.0"
                                        else
                                            record.Elevation = colums[3]
                                        //Point_Code
                                        record.Point_Code = colums[4]
                                        //Date
                                        record.Date = colums[5]
                                        //Time
                                        record.Time = colums[6]
                                        //Antenna_Height
                                        record.Antenna_Height = colums[7]
                                        //Record_Type
                                        record.Record_Type = colums[8]
                                        //Precision_Type
                                        record.Precision_Type = colums[9]
                                        //Latitude
                                        record.Latitude = colums[10]
                                        //Longitude
                                        record.Longitude = colums[11]
                                        //SigmaX
                                        record.SigmaX = colums[12]
                                        //SigmaY
                                        record.SigmaY = colums[13]
                                        //SigmaZ
                                        record.SigmaZ = colums[14]
                                        //PDOP
                                        record.PDOP = colums[15]
                                        //HDOP
                                        record.HDOP = colums[16]
                                        //VDOP
                                        record.VDOP = colums[17]
                                        //TDOP
                                        record.TDOP = colums[18]
                                        //GDOP
                                        record.GDOP = colums[19]
                                        //Zone
                                        if (colums[20] == "")
                                            // An empty zone column takes the zone chosen in
                                            // acZone.
                                            record.Zone = getZoneName
                                        else
                                            record.Zone = colums[20]
                                        //SurveyType
                                        if (colums[21] == "")
                                            // An empty survey type defaults to point, and an empty
                                            // prefix defaults to Pt_.
                                            record.SurveyType = ("point")
                                        else
                                            record.SurveyType = colums[21]
                                        //Prefix
                                        if (colums[22] == "")
                                            record.Prefix = ("Pt_")
                                        else
                                            record.Prefix = colums[22]

                                        record.Misc1 = colums[23]
                                        record.Misc2 = colums[24]

                                        // The record is added only after every column has been
                                        // read, so a row that fails adds nothing.
                                        recordlist.add(record)
                                    } catch (ex: Exception) {
                                        // A row that throws, for example because its column array
                                        // is short, is dropped, and parsing moves on to the next
                                        // row.
                                        ex.printStackTrace()
                                        Log.d(TAG, "onActivityResult: defaultType===== : " + ex.message)
                                    }
                                }
                                else {
                                    try {
                                        // The format is looked up by name for every row, and
                                        // indexList is overwritten each time.
                                        val formatID = dbtask.getFormatId(formatType)
                                        // From Elevation on, each field passes its stored position
                                        // as a string, together with the whole row, through a pair
                                        // of LatLon2UTM calls, and the result is stored as it is.
                                        // Only Zone follows a separate rule.
                                        indexList = dbtask.getdynamicIndex(formatID)
                                        val record = Record()
                                        record.sNo = i.toString()
                                        //PointId
                                        if (colums[indexList[0] - 1] == "") {
                                            // Stored positions are 1-based, so position 3 reads
                                            // colums[2]. A stored 0 gives index -1, which throws
                                            // and drops the row.
                                            errorMsg = ("Point Name Missing")
                                            Toast.makeText(this, "Point Name Missing", Toast.LENGTH_SHORT).show()
                                            return
                                        } else
                                            record.Point_name = colums[indexList[0] - 1]
                                        //Easting
                                        if (colums[indexList[1] - 1] == "") {
                                            errorMsg = ("Easting Missing")
                                            Toast.makeText(this, "Easting Missing", Toast.LENGTH_SHORT).show()
                                            return
                                        } else
                                            record.Easting = colums[indexList[1] - 1]
                                        //Northing
                                        if (colums[indexList[2] - 1] == "") {
                                            errorMsg = ("Northing Missing")
                                            Toast.makeText(this, "Northing Missing", Toast.LENGTH_SHORT).show()
                                            return
                                        } else
                                            record.Northing = colums[indexList[2] - 1]
                                        //Elevation
                                        record.Elevation = LatLon2UTM(this).getElevationColumnString(
                                            LatLon2UTM(this).getElevationString(
                                                indexList[3].toString()
                                            ), colums
                                        )
                                        //Point_Code
                                        record.Point_Code = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[4].toString()
                                            ), colums
                                        )
                                        //Date
                                        record.Date = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[5].toString()
                                            ), colums
                                        )
                                        //Time
                                        record.Time = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[6].toString()
                                            ), colums
                                        )
                                        //Antenna_Height
                                        record.Antenna_Height = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[7].toString()
                                            ), colums
                                        )
                                        //Record_Type
                                        record.Record_Type = LatLon2UTM(this).getRecordColumnString(
                                            LatLon2UTM(this).getRecordListString(
                                                indexList[8].toString()
                                            ), colums
                                        )
                                        //Precision_Type
                                        record.Precision_Type = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[9].toString()
                                            ), colums
                                        )
                                        //Latitude
                                        record.Latitude = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[10].toString()
                                            ), colums
                                        )
                                        //Longitude
                                        record.Longitude = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[11].toString()
                                            ), colums
                                        )
                                        //SigmaX
                                        record.SigmaX = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[12].toString()
                                            ), colums
                                        )
                                        //SigmaY
                                        record.SigmaY = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[13].toString()
                                            ), colums
                                        )
                                        //SigmaZ
                                        record.SigmaZ = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[14].toString()
                                            ), colums
                                        )
                                        //PDOP
                                        record.PDOP = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[15].toString()
                                            ), colums
                                        )
                                        //HDOP
                                        record.HDOP = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[16].toString()
                                            ), colums
                                        )
                                        //VDOP
                                        record.VDOP = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[17].toString()
                                            ), colums
                                        )
                                        //TDOP
                                        record.TDOP = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[18].toString()
                                            ), colums
                                        )
                                        //GDOP
                                        record.GDOP = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[19].toString()
                                            ), colums
                                        )
                                        //Zone
                                        if (binding!!.chkZone.isChecked) {
                                            // With chkZone ticked, the zone comes from the mapped
                                            // column. Otherwise every record of the file gets the
                                            // zone chosen in acZone.
                                            record.Zone = LatLon2UTM(this).getColumnString(
                                                LatLon2UTM(this).getCompareString(
                                                    indexList[20].toString()
                                                ), colums
                                            )
                                        } else {
                                            record.Zone = getZoneName
                                        }
                                        record.SurveyType = LatLon2UTM(this).getsurveyColumnString(
                                            LatLon2UTM(this).getSurveyTypeListString(
                                                indexList[21].toString()
                                            ), colums
                                        )
                                        record.Prefix = LatLon2UTM(this).getPrefixColumnString(
                                            LatLon2UTM(this).getPrefixListString(
                                                indexList[22].toString()
                                            ), colums
                                        )
                                        record.Misc1 = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[23].toString()
                                            ), colums
                                        )
                                        record.Misc2 = LatLon2UTM(this).getColumnString(
                                            LatLon2UTM(this).getCompareString(
                                                indexList[24].toString()
                                            ), colums
                                        )
                                        // The record is added only when every field was read; an
                                        // exception anywhere above drops just this row.
                                        recordlist.add(record)

                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        Log.d(TAG, "onActivityResult: Custom Type : " + ex.message)
                                    }
                                }

                            } else {
                                errorMsg = ("Header Count Mismatch")
                            }
                        }
                    }

                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the whole content behind the URI as text lines in the platform default charset, with
     * line terminators removed. It throws IOException when the stream cannot be read.
     */
    @Throws(IOException::class)
    fun readFile(uri: Uri): List<String> {
        val newFile = contentResolver.openInputStream(uri)
        val isr = InputStreamReader(newFile)
        return BufferedReader(isr).readLines()
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the value from the first row. It
     * returns null when the query gives no cursor, and a null uri throws.
     */
    fun getPath(uri: Uri?): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri!!, projection, null, null, null) ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s: String? = cursor.getString(column_index)
        cursor.close()
        return s
    }

    /**
     * Builds the save confirmation and, while building it, settles the target project. With
     * checkBoxProject ticked, points go to defaultProject; otherwise a project named after the
     * picked file is created and made current. The project is created even if the user then
     * presses No.
     */
    fun alertdialog() {
        val dialogBuilder = AlertDialog.Builder(this).create()
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.alertyesorno, null)
        val positive = dialogView.findViewById<Button>(R.id.positive)
        val negative = dialogView.findViewById<Button>(R.id.negativebutton)
        val header = dialogView.findViewById<TextView>(R.id.header)
        val message = dialogView.findViewById<TextView>(R.id.messaggg)
        header.text = getString(R.string.save_data)
        message.text = getString(R.string.do_you_want_to_save_these_data)

        positive.text = getString(R.string.save)
        negative.text = getString(R.string.no)

        dialogBuilder.setCancelable(true)
        // The project id must be resolved before the dialog appears, because the confirm button
        // only reads prjctid.
        dbtask.open()
        if (binding!!.checkBoxProject.isChecked)
            prjctid = dbtask.getprojectid(defaultProject)
        else {
            // When a project of that name exists already, insertmainproject returns false and the
            // points go into that project.
            projectCreationresult = dbtask.insertmainproject(filename, filename, "WGS84", "DefaultCode", "", "", "")
            if (projectCreationresult) {
                Utils().createFolder(this, filename)
                val editor = sharedPreferences.edit()
                editor.putString("prjctnameKey", filename)
                editor.apply()
            }
            prjctid = dbtask.getprojectid(filename)
        }

        // No only closes the dialog. recordlist is kept, so saving again reuses the same records.
        negative.setOnClickListener { dialogBuilder.dismiss() }
        // Yes shows a progress dialog that cannot be cancelled and inserts the points off the main
        // thread. It then dismisses the progress dialog back on the main thread.
        positive.setOnClickListener {
            dialogBuilder.dismiss()
            val loading = ProgressDialog(this@NewImport)
            loading.setMessage("Importing CSV Data")
            loading.show()
            loading.setCancelable(false)
            CoroutineScope(Dispatchers.IO).launch{
                insertImportData()
                withContext(Dispatchers.Main) {
                    loading.dismiss()
                }
            }
        }
        dialogBuilder.setView(dialogView)
        // The window is taken before show, and its animation and transparent background are set
        // after show.
        val window = dialogBuilder.window
        dialogBuilder.show()
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Set transparent background
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Extension for chaining: it sets the background colour of the snackbar's view and returns the
     * same snackbar.
     */
    fun Snackbar.withColor(@ColorInt colorInt: Int): Snackbar {
        this.view.setBackgroundColor(colorInt)
        return this
    }

    /**
     * Writes the parsed records into project prjctid, leaving out names that already exist there,
     * and returns true when insertlistElement reports more than zero rows. For example, records A,
     * B and C against the existing name B insert only A and C. Names repeated within the file are
     * all kept, because only stored names are checked. An empty recordlist returns false without
     * touching the database.
     */
    suspend fun insertImportData(): Boolean {
        val str = StringBuilder()
        var result = false
        Log.d(
            TAG,
            "insertImportData: $prjctid\n$recordlist\n Recode Size : ${recordlist.size}"
        )
        if (recordlist.size > 0) {
            dbtask.open()
            val pointNameList = dbtask.getPointNameList(prjctid)
            val finalList = arrayListOf<Record>()
            // Skip points whose name already exists in the project
            for (i in recordlist.indices) {
                if (!pointNameList.contains(recordlist[i].Point_name)) {
                    finalList.add(recordlist[i])
                }
            }
            // Codes and the data log are written before the elements, and all three get the same
            // filtered list.
            dbtask.insertlistCode(finalList, prjctid)
            dbtask.insertDataLog(finalList, tskid, prjctid)
            if (dbtask.insertlistElement(finalList, prjctid) > 0)
                result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1, so the whole
     * remaining content is returned.
     */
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

    /**
     * Rebuilds the header-format list so that formats added in CustomFileFormatActivity appear on
     * return. This also runs right after onCreate, and any exception from the rebuild is ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            addFormatList()
        } catch (_: Exception) {
        }

    }

    /**
     * Returns true only when there is an active network that reports itself connected. It does not
     * check that the conversion service can be reached.
     */
    fun isNetworkConnectionAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            Log.d("Network", "Connected")
        }
        return isConnected
    }

    /**
     * Shows an OK-only dialog asking for a connection. Nothing is retried when the dialog closes.
     */
    private fun checkNetworkConnection() {
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage("Please! Turn On Internet Connection")
        builder.setNegativeButton(getText(R.string.ok)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        val alertDialog: android.app.AlertDialog = builder.create()
        alertDialog.show()
    }

    //Network Call
    fun fileUpload(filePath: String?, filename:String , uri: Uri?){

        // The connection is checked again here, so a call made without a network shows the dialog
        // and sends nothing.
        if (!isNetworkConnectionAvailable()) {
            checkNetworkConnection()
        }
        else
        {
            // Each call builds a new client and service for the conversion endpoint. The EPSG code
            // 4326, which is WGS 84 latitude and longitude, is sent with every request.
            val apiClient = ApiClient()
            val epsg = "4326"
            val apiService = apiClient.getClient("203.0.113.10:8080/CORS/corsAPI").create(ApiInterface::class.java)

            // documentString is filled here, from the same URI, before the request is built. If
            // reading fails, it is null and the conversion stops with the alert.
            ConvertToString(uri)
            if (documentString == null) {
                progressDialog.dismiss()
                Utils().alertdialog("Alert!", " File Not Generate, Try after Some time.", this@NewImport)
                return
            }
            // The request carries the picked file's name with its extension, the EPSG code, the
            // input type, the requested output types and the Base64 text.
            val projectCreationRequest =
                FileUploadRequest(filename,epsg,inputType,outputFileRequest,documentString!!)
            val call: Call<FileUploadRespose> = apiService.fileUpload(projectCreationRequest)
            // enqueue sends the request asynchronously. Retrofit on Android delivers these
            // callbacks on the main thread, so base64toFile writes its files on that thread.
            call.enqueue(object : Callback<FileUploadRespose> {
                override fun onResponse(call: Call<FileUploadRespose>, response: Response<FileUploadRespose>) {
                    try {
                        Log.d("ImportResponse", "Success")
                        // The dialog is dismissed before the body is read, so it closes whether or
                        // not writing the files succeeds.
                        progressDialog.dismiss()
                        val responseModel: FileUploadRespose? = response.body()

                        // A status outside 2xx shows the alert and writes nothing. An exception
                        // while writing the files is caught and logged below.
                        if (response.isSuccessful) {
                            base64toFile(responseModel)
                        } else {
                            Utils().alertdialog(
                                "Alert!",
                                " File Not Generate, Try after Some time.",
                                this@NewImport)
                        }
                    } catch (ex: java.lang.Exception) {
                        Log.d("Response Exception--------------------------------- ", "" + ex)

                    }
                }

                // On a network or parsing failure the progress dialog closes, an alert and a toast
                // are shown, and no file is written.
                override fun onFailure(call: Call<FileUploadRespose>, t: Throwable) {
                    progressDialog.dismiss()
                    Log.d("ImportResponse", "Failed")
                    Utils().alertdialog("Aler!",
                        " File Not Generate, Try after Some time.",
                        this@NewImport)
                    Log.d("responseModel", t.message.toString())
                    Toast.makeText(this@NewImport, "Api Hit Failed", Toast.LENGTH_SHORT).show()


                }
            })
        }
    }
    /**
     * Reads the whole file behind the URI and stores its Base64 encoding in documentString.
     * Base64.DEFAULT inserts a line break after every 76 output characters. Any failure, including
     * a null URI, leaves documentString null.
     */
    fun ConvertToString(uri: Uri?) {

        try {

            val inputStream = uri?.let {
                contentResolver.openInputStream(it)
            }

            // With a null uri or stream, the !! throws, and the catch turns that into a null
            // documentString.
            val bytes = getBytes(inputStream!!)
            Log.d("data", "onActivityResult: bytes size=" + bytes.size)
            Log.d("data", "onActivityResult: Base64string=" + Base64.encodeToString(bytes, Base64.DEFAULT))
            documentString = Base64.encodeToString(bytes, Base64.DEFAULT)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d("error", "onActivityResult: $e")
            documentString = null
        }
    }
    /**
     * Decodes the payloads of the response that match outputListType and writes them as files.
     * Each FileOutputStream creates its file or replaces an existing one. Output types other than
     * csv, kml, shp and allFiles write nothing, and any decode or write failure propagates to the
     * caller.
     */
    @Throws(IOException::class)
    fun base64toFile(response: FileUploadRespose?) {


        if (outputListType == "csv") {
            // The CSV output goes to a fixed absolute folder, named with the picked name up to its
            // first dot, so site.dxf gives site.csv there.
            val newpath = "/storage/emulated/0/Android/data/com.calsario.surveydemo/files/projects/"
            val newFile = filename.split(".").toTypedArray()
            val pathFile = newpath + newFile[0] + ".csv"
            val file = File(pathFile)
            FileOutputStream(file).use { it ->
                it.write(
                    Base64.decode(
                        response?.getFileData_csv(),
                        Base64.NO_WRAP
                    )
                )
            }

            Toast.makeText(this, "CSV File Generated", Toast.LENGTH_SHORT).show()
        }
        if (outputListType == "kml") {
            // KML and shapefile outputs are placed in the projects folder under the name field's
            // text, so the input extension stays in the name. For example, "site.dxf" gives
            // "site.dxf.kml".
            val pathFile = path.toString() + "/" + binding!!.filename.text + ".kml"
            val file = File(pathFile)
            FileOutputStream(file).use { it ->
                it.write(
                    Base64.decode(
                        response?.getFileData_kml(),
                        Base64.NO_WRAP
                    )
                )
            }

            Toast.makeText(this, "DXF File Generated", Toast.LENGTH_SHORT).show()
        }

        // A shapefile is written as five parts sharing one base name, for example site.dxf.cpg,
        // site.dxf.dbf, site.dxf.prj, site.dxf.shp and site.dxf.shx.
        if (outputListType == "shp") {
            var pathFile = path.toString() + "/" + binding!!.filename.text + ".cpg"
            var file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_cpg(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".dbf"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_dbf(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".prj"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_prj(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".shp"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_shp(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".shx"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_shx(), Base64.NO_WRAP)) }

            Toast.makeText(this, "SHP File Generated", Toast.LENGTH_SHORT).show()
        }
        // allFiles writes the same five shapefile parts as shp and then the kml file, six files in
        // all.
        if (outputListType == "allFiles") {
            var pathFile = path.toString() + "/" + binding!!.filename.text + ".cpg"
            var file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_cpg(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".dbf"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_dbf(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".prj"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_prj(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".shp"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_shp(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".shx"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_shx(), Base64.NO_WRAP)) }

            pathFile = path.toString() + "/" + binding!!.filename.text + ".kml"
            file = File(pathFile)
            FileOutputStream(file).use { it -> it.write(Base64.decode(response?.getFileData_kml(), Base64.NO_WRAP)) }

            Toast.makeText(this, "All Files Generated", Toast.LENGTH_SHORT).show()
        }
    }
}
