/*
 * Exports a project's stored survey points to files the user can save or share. The activity reads
 * the project, input types and header formats from DatabaseOperation and collects a file name, a
 * target folder and output checkboxes, which the export button turns into outputRequest.
 * exportalert then offers Export or Share, and both run sendEmailWithAttachment on an IO
 * coroutine. That method writes CSV text, plus DXF through DxfConverter, under path. For kml, shp
 * or allFiles it then calls fileUpload, which sends the points CSV as base64 to a remote service,
 * and base64toFile writes the returned files and, when sharing, sends the queued URIs in one
 * intent. Fields such as outputRequest, files, zone, filename and progressDialog carry state
 * between these steps, so they must be set in that order.
 */
package com.calsario.surveydemo.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.NewExportBinding
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.retrofit.ApiInterface
import com.calsario.surveydemo.retrofitModel.FileUploadRequest
import com.calsario.surveydemo.retrofitModel.FileUploadRespose
import com.google.android.material.snackbar.Snackbar
import com.marwaeltayeb.progressdialog.ProgressDialog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.folderpicker.FolderPicker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one export session. UI callbacks in onCreate and addFormatList fill the fields below, and
 * the export coroutine and the upload callback read them later, so an export uses whatever was
 * selected when the dialog button was pressed.
 */
class NewExportFile : AppCompatActivity() {
    val TAG = "NewExportFile"
    /**
     * Opened in onCreate and in addFormatList, and closed when the custom-format screen is
     * launched. addFormatList reopens it on every onResume.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    var binding: NewExportBinding? = null
    var tskid: Int = -1
    /**
     * Name of the points CSV written under path. It is "<name>_pointData.csv" when the project has
     * base info rows and "<name>.csv" otherwise. fileUpload uploads this file.
     */
    var filename: String? = null
    /**
     * Name of the base-info CSV. It is set only in the branch where base info rows exist.
     */
    var baseInfofile: String? = null
    /**
     * Target folder for every written file. It starts as the project folder built in onCreate and
     * is replaced by the folder returned from FolderPicker.
     */
    var path: String? = null
    /**
     * Name of the DXF file. It is set only when dxf or allFiles is requested.
     */
    var dxffilename: String? = null
    /**
     * Assigned by every branch of exportalert's click handlers before the export coroutine starts.
     * It is dismissed either by sendEmailWithAttachment, for requests made only of csv and/or dxf,
     * or by fileUpload's callbacks.
     */
    lateinit var progressDialog: ProgressDialog
    var IMAGE_DIRECTORY_NAME = "/CSVEXport"
    /**
     * Project id looked up from the project name in preferences. It selects the base info and
     * survey rows that get exported.
     */
    var prjctid = 0
    /**
     * Content URIs gathered for a multi-file share. Each export empties the list first.
     * sendEmailWithAttachment and base64toFile add to it, and one ACTION_SEND_MULTIPLE intent
     * sends it.
     */
    val files = ArrayList<Uri>()
    /**
     * Name picked in headerDropdown. The default format name selects the stored default column
     * order, and any other name is looked up as a custom format by id.
     */
    var formatType = ""
    /**
     * Field 22 of the last survey row processed by sendEmailWithAttachment. fileUpload turns it
     * into the EPSG code.
     */
    var zone = ""
    /**
     * Rebuilt from its prefix in fileUpload before each request, so earlier exports don't leave
     * digits behind.
     */
    var epsg = "326"
    /**
     * Request code that lets onActivityResult recognise the FolderPicker result.
     */
    val FOLDERPICKER_CODE = 101
    var formatList = ArrayList<String>()
    /**
     * Header codes of a custom format, laid out by column position. Slot 0 is a placeholder that
     * the header and row loops skip.
     */
    val dynamicUserHeader: ArrayList<Int> = ArrayList()
    /**
     * Copy of the custom format's column positions, refilled alongside dynamicUserHeader on each
     * export.
     */
    val dynamicUserIndex: ArrayList<Int> = ArrayList()
    lateinit var dxfFile: File
    lateinit var csvChkBox: CheckBox
    lateinit var dxfChkBox: CheckBox
    lateinit var kmlChkBox: CheckBox
    lateinit var shpChkBox: CheckBox
    lateinit var allChkBox: CheckBox
    /**
     * Output types the database maps to the selected input type. fileUpload sends them to the
     * server after removing csv and dxf.
     */
    var outputFileTypes = ArrayList<String>()
    /**
     * Dynamic column indices for the selected format, read again on each export click.
     */
    var indexList = ArrayList<Int>()
    /**
     * Maps each predefined header code of a custom format to its column position.
     */
    var defaultANDdynamicList = HashMap<Int, Int>()
    lateinit var dxfUri: Uri
    /**
     * Formats chosen on the export click: any of csv, dxf, kml and shp, or the single entry
     * allFiles, which replaces the others.
     */
    var outputRequest = ArrayList<String>()
    var datatypoe: String? = null
    var codeList = ArrayList<String>()
    val viewList = ArrayList<LinearLayout>()
    var leftmargins = 30
    var pointCode = ""
    var filepointOut = ""
    /**
     * Spinner text of the chosen input type. The server receives it as the input format.
     */
    var inputType: String? = null
    /**
     * Input types read from the database, with a prompt entry inserted at index 0.
     */
    var inputFileList = ArrayList<String>()
    /**
     * Base64 text of the CSV being uploaded, set by ConvertToString and read by fileUpload.
     */
    var documentString: String? = null
    /**
     * Builds the screen, opens the database, creates the default project folder and wires every
     * control. Nothing is exported here. The export button only validates the form and hands off
     * to exportalert.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding gives typed access to the layout's views. binding is assigned here and
        // never set back to null in this class, which the many binding!! calls below rely on.
        binding = DataBindingUtil.setContentView<NewExportBinding>(this, R.layout.new_export)
        supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor(
                    "#FFFFFF"
                )
            )
        )
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Html.fromHtml lets the title text be coloured black against the white action bar set
        // above.
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">Export</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        // Direct references to the five output checkboxes. The checked-change listeners and the
        // export validation use them.
        csvChkBox = findViewById(R.id.csvfile)
        dxfChkBox = findViewById(R.id.dxffile)
        kmlChkBox = findViewById(R.id.kmlfile)
        shpChkBox = findViewById(R.id.shpfile)
        allChkBox = findViewById(R.id.allFiles)


        // The project name stored under prjctnameKey selects both the project id and the name of
        // the folder created below.
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        pref.getString("nameKey", "default value")
        val prctnameKey = pref.getString("prjctnameKey", "")
        val builder = StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure()

        // The database must be open before getprojectid and the spinner queries that follow.
        dbTask.open()

        prjctid = dbTask.getprojectid(prctnameKey)
        outputRequest.clear()
        // Fills the header-format spinner and seeds the default format when none are stored yet.
        addFormatList()
        // The cast throws ClassCastException unless getAllInputFileType returns an ArrayList. List
        // order becomes spinner order.
        inputFileList = dbTask.getAllInputFileType() as ArrayList<String>
        // The prompt goes first so the spinner opens on it. kml, shp and dxf are then removed, so
        // they cannot be chosen as input. Removing a type that is absent changes nothing.
        inputFileList.add(0, "Select Input Type")
        inputFileList.remove("kml")
        inputFileList.remove("shp")
        inputFileList.remove("dxf")
        val aa = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            inputFileList
        )

        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.dataFormat.adapter = aa


        // The default export folder is <app external files>/projects/<project name>.
        // getExternalFilesDir returns null when shared storage is unavailable, and then the !!
        // throws. mkdirs creates the projects level if needed, and mkdir creates the project
        // folder inside it.
        val baseDir = getExternalFilesDir(null)!!.path
        val rootDir = File("$baseDir${File.separator}projects")
        rootDir.mkdirs()
        val projectName = prctnameKey!!
        val projectDir = File(rootDir, projectName)
        if (!projectDir.exists()) projectDir.mkdir()



        // Strips characters that would break the generated names. Every output name gets an
        // extension appended later, and a slash inside "$path/$name" would point into a subfolder.
        binding!!.filename.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

            override fun afterTextChanged(s: Editable) {

                if (s.toString() != null) {
                    try {

                        if (s.toString().contains(".")) {

                            // setText re-enters this watcher with the cleaned text, and that call
                            // ends because the text no longer holds the character. For example,
                            // "site.1" becomes "site1" and the field shows an error.
                            binding!!.filename.error = "Input without extension"
                            binding!!.filename.setText(
                                s.toString().replace(".", "")
                            )
                        }
                        if (s.toString().contains("/")) {

                            // Same pattern for slashes, so "a/b" becomes "ab".
                            binding!!.filename.error = "Special Cha"
                            binding!!.filename.setText(
                                s.toString().replace("/", "")
                            )
                        }

                    } catch (e: Exception) {

                    }
                }
            }
        })

        // The project folder stays the destination until the folder picker returns another one.
        path = projectDir.path
        binding!!.tvDirectory.text = path


        // The chosen folder comes back in onActivityResult under FOLDERPICKER_CODE.
        binding!!.ibfolder.setOnClickListener {
            val intent = Intent(this@NewExportFile, FolderPicker::class.java)
            startActivityForResult(intent, FOLDERPICKER_CODE)
        }

        binding!!.dataFormat.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Selecting an input type loads its mapped outputs and decides whether the output
            // checkboxes are shown.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Log.i("Selected item----------------------- : ", inputType.toString())
                inputType = parent?.getItemAtPosition(position).toString()
                Log.i("Selected : ", inputType.toString())
                // Stored for fileUpload, which sends these types to the server. The cast throws
                // unless getMappedOutput returns an ArrayList.
                outputFileTypes = dbTask.getMappedOutput(inputType) as ArrayList<String>
                // Only csv shows the heading and all five output boxes. The branches below hide
                // the boxes but leave their checked state unchanged, so earlier ticks still count
                // at export.
                if (inputType == "csv") {
                    binding!!.exportOutputType.visibility = View.VISIBLE
                    binding!!.allFiles.visibility = View.VISIBLE
                    binding!!.dxffile.visibility = View.VISIBLE
                    binding!!.kmlfile.visibility = View.VISIBLE
                    binding!!.shpfile.visibility = View.VISIBLE
                    binding!!.csvfile.visibility = View.VISIBLE
                } else if (inputType == "dxf") {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                } else if (inputType == "kml") {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                } else if (inputType == "shp") {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                } else if (inputType == "Select Input Type`") {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                }
                // The listeners are attached again on each selection. Setting a new listener
                // replaces the old one, so they don't stack. Ticking allFiles clears the four
                // single types.
                allChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (allChkBox.isChecked == true) {
                        // Each change here fires that box's own listener, which clears allChkBox.
                        // CompoundButton calls its listener only when the state actually changes,
                        // so boxes that are already unchecked fire nothing.
                        csvChkBox.isChecked = false
                        dxfChkBox.isChecked = false
                        kmlChkBox.isChecked = false
                        shpChkBox.isChecked = false
                        // Restores allFiles after the other boxes' listeners cleared it. For
                        // example, with csv ticked, ticking allFiles unchecks csv, csv's listener
                        // unchecks allFiles, and this line ticks it again.
                        allChkBox.isChecked = true
                    }
                }
                // Any change to a single type, checking or unchecking, clears allFiles, so the two
                // modes stay exclusive.
                csvChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.isChecked = false

                }
                dxfChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.isChecked = false

                }
                kmlChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.isChecked = false

                }
                shpChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.isChecked = false

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        Log.i("ChecKBox IssuesCSV------------------------------------", csvChkBox.isChecked.toString())
        Log.i("ChecKBox IssuesDXF------------------------------", dxfChkBox.isChecked.toString())
        Log.i("ChecKBox IssuesKML------------------------------", kmlChkBox.isChecked.toString())
        Log.i("ChecKBox IssuesSHP--------------------------------", shpChkBox.isChecked.toString())

        // Validates the form, turns the checkboxes into outputRequest, and decides whether a
        // network connection is needed before exportalert is shown.
        binding!!.btExport.setOnClickListener {

            // Reads the selected format's dynamic indices into indexList on every click, before
            // validation runs.
            val formatID = dbTask.getFormatId(formatType)
            indexList = dbTask.getdynamicIndex(formatID)
            Log.d(TAG, "indexList $indexList")
            // The checks run in order, and only the first failure is reported by a toast.
            if (binding!!.filename.text.toString().trim().isEmpty()) {
                Utils().setToast("Please enter file name", this@NewExportFile)
            } else if (datatypoe == "Select data format") {
                Utils().setToast("Please choose data format", this@NewExportFile)

            } else if (!csvChkBox.isChecked && !dxfChkBox.isChecked && !kmlChkBox.isChecked && !shpChkBox.isChecked && !allChkBox.isChecked){
                Toast.makeText(this@NewExportFile, "Select at least 1 output type",
                    Toast.LENGTH_SHORT).show()
            }
            else {
                    // Rebuilt from scratch on each click, in the fixed order csv, dxf, kml, shp.
                    outputRequest.clear()
                    if(csvChkBox.isChecked){
                        outputRequest.add("csv")
                    }
                    if(dxfChkBox.isChecked){
                        outputRequest.add("dxf")
                    }
                    if(kmlChkBox.isChecked){
                        outputRequest.add("kml")
                    }
                    if(shpChkBox.isChecked){
                        outputRequest.add("shp")
                    }
                    // allFiles overrides any single types, so outputRequest ends up as
                    // ["allFiles"] with size 1.
                    if(allChkBox.isChecked){
                        outputRequest.clear()
                        outputRequest.add("allFiles")
                    }

                    Log.d(TAG, "onCreate: " + outputRequest)
                    // Requests made only of csv and/or dxf are produced on the device and skip the
                    // network check. Any request holding both csv and dxf takes the third branch,
                    // even with kml or shp added. Everything else, allFiles included, reaches
                    // fileUpload and so needs a connection.
                    if (outputRequest.contains("csv") && outputRequest.size == 1) {
                        exportalert()
                    } else if (outputRequest.contains("dxf") && outputRequest.size == 1) {
                        exportalert()
                    } else if (outputRequest.contains("dxf") && outputRequest.contains("csv")) {
                        exportalert()
                    } else if (!isNetworkConnectionAvailable()) {
                        checkNetworkConnection()
                    } else {
                        exportalert()
                    }
                }

            }
        }

    /**
     * Returns true only when the system reports an active network that is connected.
     * activeNetworkInfo is null when there is no default network, which gives false.
     */
    fun isNetworkConnectionAvailable(): Boolean {
        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = cm!!.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Asks the user to turn on a connection. The dialog's single button only dismisses it, and the
     * export is not retried.
     */
    private fun checkNetworkConnection() {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage(getText(R.string.please_turn_on_internet_connection_to_continue))
        builder.setNegativeButton(getText(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
        }
        // The dialog is created and shown on the calling thread, which is the main thread when
        // reached from the export click.
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Handles only the FolderPicker result. Any other request code, or a cancelled pick, leaves
     * path unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FOLDERPICKER_CODE && resultCode == RESULT_OK) {
            try {
                // The picker returns the folder in the "data" extra. A missing intent or missing
                // extras throws inside the try, so the old path stays and only a log line is
                // written.
                path = data!!.extras!!.getString("data")
                binding!!.tvDirectory.text = path
            } catch (ex: Exception) {
                ex.message?.let {
                    Log.d("errorData",
                        it
                    )
                }
            }
        }
        Log.d(TAG, "onActivityResult: Moved OUT oF IF")
    }

    /**
     * Rebuilds the header-format spinner from the database and keeps formatType in step with its
     * selection. It runs from onCreate and from every onResume, so a format added in
     * CustomFileFormatActivity appears on return.
     */
    private fun addFormatList() {
        formatList.clear()
        // Reopens the database, which choosing the custom-format entry closes before leaving.
        dbTask.open()
        // First run only. With no formats stored, the default format name is created and each
        // entry of header_array is stored with its 1-based position: entry 0 gets "1", entry 1
        // gets "2", and so on.
        if (dbTask.formatName.size == 0) {
            dbTask.insertFormatName("Apogee Default")
            for (i in resources.getStringArray(R.array.header_array).indices) {
                dbTask.insertStandardFormat(
                    resources.getStringArray(R.array.header_array)[i],
                    (i + 1).toString()
                )
            }
            Log.d(TAG, "getStandardFormat: ")
        }
        formatList = dbTask.formatName
        // The action entry is always added last, after every stored format name.
        formatList.add("+ Add Custom Format")
        val format = ArrayAdapter(
            this@NewExportFile,
            android.R.layout.simple_spinner_item,
            formatList
        )
        format.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Setting the adapter replaces any earlier list, so repeated calls from onResume show
        // current data.
        binding!!.headerDropdown.adapter = format

        // Preselects the format last used on the import screen when one is set. If several entries
        // match, the last match wins, and with no match position stays -1.
        if (NewImport.format_name != null) {
            var position = -1
            for (i in formatList.indices) {
                if (formatList[i] == NewImport.format_name) {
                    position = i
                }
            }
            binding!!.headerDropdown.setSelection(position)
        }
        binding!!.headerDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                formatType = parent?.getItemAtPosition(position).toString()
                // Picking the action entry opens the custom-format editor after closing the
                // database. formatType keeps the action text until a real format is selected
                // again.
                if (formatType == "+ Add Custom Format") {
                    dbTask.close()
                    val intent =
                        Intent(this@NewExportFile, CustomFileFormatActivity::class.java)
                    startActivity(intent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }


    /**
     * The up arrow closes the screen, and every menu item is reported as handled.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) finish()
        return true
    }

    /**
     * Shows the Export/Share choice for the current outputRequest. Both buttons show a progress
     * dialog worded for the request, start sendEmailWithAttachment on an IO coroutine and close
     * the choice dialog. They differ only in the isShare flag.
     */
    fun exportalert() {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        // The custom layout supplies its own heading, message and two buttons, so no builder
        // buttons are set.
        val dialogView: View = inflater.inflate(R.layout.new_alertdialog, null)
        val positive = dialogView.findViewById<Button>(R.id.positive)
        val negative = dialogView.findViewById<Button>(R.id.negativebutton)
        val heading = dialogView.findViewById<TextView>(R.id.header)
        val message = dialogView.findViewById<TextView>(R.id.messaggg)
        heading.text = getString(R.string.export_new)
        message.text = getString(R.string.choose_your_preferred_option)
        positive.text = getString(R.string.export)
        // The negative button is reused as Share, with a share icon drawn to the left of its text.
        negative.text = getString(R.string.share)
        negative.setPadding(5, 0, 0, 0)
        val shareIcon =
            resources.getDrawable(R.drawable.ic_baseline_share_24)
        negative.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null)
        // Tapping outside the dialog closes it without exporting.
        dialogBuilder.setCancelable(true)
        negative.setOnClickListener {

            // progressDialog is lateinit. Every value a one-entry outputRequest can hold (csv,
            // dxf, kml, shp, allFiles) has a branch, and larger requests take the else, so it is
            // always assigned before the coroutine reads it.
            if (outputRequest.size == 1) {
                if (outputRequest.contains("kml")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile, "Converting to KML format")
                    progressDialog.show()
                } else if (outputRequest.contains("shp")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting to SHP format"
                    )
                    progressDialog.show()
                }

                else if (outputRequest.contains("csv")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting to SHP format"
                    )
                    progressDialog.show()
                }
                else if (outputRequest.contains("dxf")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting to SHP format"
                    )
                    progressDialog.show()
                }
                else if(outputRequest.contains("allFiles")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting all file formats"
                    )
                    progressDialog.show()
                }
            } else {
                progressDialog = Utils().progressDialog(
                    this@NewExportFile,
                    "Converting to multiple format"
                )
                progressDialog.show()
            }
            Log.d(TAG, "exportalert:progressDialog $progressDialog ")
            // The export runs off the main thread. isShare = true makes it send the written files
            // through share intents.
            CoroutineScope(Dispatchers.IO).launch {
                sendEmailWithAttachment(isShare = true)
            }
            // Closed right away. The progress dialog stays up until the export or the upload
            // callback dismisses it.
            dialogBuilder.dismiss()
        }

        // Export writes the files to path without starting a share intent. The progress messages
        // in this handler name the single chosen type.
        positive.setOnClickListener {

            if (outputRequest.size == 1) {
                if (outputRequest.contains("kml")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile, "Converting to KML format")
                    progressDialog.show()
                } else if (outputRequest.contains("shp")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting to SHP format"
                    )
                    progressDialog.show()
                }
                else if (outputRequest.contains("csv")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting to CSV format"
                    )
                    progressDialog.show()
                }
                else if (outputRequest.contains("dxf")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting to DXF format"
                    )
                    progressDialog.show()
                }
                else if(outputRequest.contains("allFiles")) {
                    progressDialog = Utils().progressDialog(
                        this@NewExportFile,
                        "Converting all file formats"
                    )
                    progressDialog.show()
                }
            } else {
                progressDialog = Utils().progressDialog(
                    this@NewExportFile,
                    "Converting to multiple format"
                )
                progressDialog.show()
            }
            // Same work as Share, with isShare = false.
            CoroutineScope(Dispatchers.IO).launch {
            sendEmailWithAttachment(isShare = false)
        }
            dialogBuilder.dismiss()
        }

        // The window is read before show and styled after it. The transparent background lets the
        // layout's own shape show through.
        dialogBuilder.setView(dialogView)
        val window = dialogBuilder.window
        dialogBuilder.show()
        if (window != null) {
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Builds the CSV text for the project and writes it under path, then shares and/or uploads
     * according to outputRequest. With base info rows it writes two files, base info and points.
     * Without them it writes one CSV holding the header and the points. Columns follow headerList,
     * a list of header codes from the selected format. Only the file writing, sharing and upload
     * part sits in a try; errors while the text is built are not caught here.
     */
    suspend fun sendEmailWithAttachment(isShare: Boolean) {
        val headerList = ArrayList<Int>()
        Log.d(TAG, "sendEmailWithAttachment: files Size  " + files.size)
        // files is shared with base64toFile, so URIs left from a previous export are dropped
        // first.
        if (files.size > 0) {
            files.clear()
        }
        applicationContext
        // data, valueStringData and pointData are filled below and written out at the end. Which
        // builder becomes the points file depends on the branch.
        val data = StringBuilder()
        val valueStringData = StringBuilder()
        val pointData = StringBuilder()


        // A local DatabaseOperation shadows the field, so every dbTask call in this method uses
        // this instance.
        val dbTask = DatabaseOperation(this@NewExportFile)
        dbTask.open()


        // Each base info entry is one comma-joined string. A non-empty list selects the two-file
        // branch.
        val baseList: ArrayList<String> = dbTask.getBaseInfo(prjctid.toString())
        if (baseList.size > 0) {
            Log.d(TAG, "sendEmailWithAttachment: in case points available in getBaseInfo")
                // The base info file starts with a title line, a column line and a blank line.
                data.append("Base Info").append("\n")
                    .append("Latitude,Longitude,Altitude").append("\n").append(
                        "\n"
                    )
                // Writes fields 1, 2 and 3 of each entry, each followed by a comma. For example,
                // "7,18.5,73.8,560" gives "18.5,73.8,560,". An entry with fewer than four fields
                // throws ArrayIndexOutOfBoundsException.
                for (o in baseList) {
                    data.append(o.split(",").toTypedArray()[1])
                        .append(",").append(
                            o.split(
                                ","
                            ).toTypedArray()[2]
                        ).append(",")
                        .append(
                            o.split(
                                ","
                            ).toTypedArray()[3]
                        ).append(",")
                        .append("\n")

                }

            Log.d(TAG, "sendEmailWithAttachment: $data")
                // All survey rows of the project, each a comma-joined string that the column loop
                // below indexes by position.
                val surveydatalist = dbTask.getsurveydata(
                    prjctid,
                    ""
                )

            Log.d(TAG, "sendEmailWithAttachment: surveydatalist  ${surveydatalist.size}")

                // With no rows, the else at the end closes the progress dialog and reports that no
                // points exist. No file is written.
                if (surveydatalist.size > 0) {

                    val data2 = StringBuilder()

                    val headerName = dbTask.defaultHeader
                    Log.d(TAG, "onCreate:headerName $headerName")
                    val formatID = dbTask.getFormatId(formatType)
                    // The default format takes its column order from defaultIndex, after the
                    // placeholder 0 that the header and row loops skip.
                    if (formatType == "Apogee Default"){
                        headerList.clear()
                        // Opens this method's local instance again before reading defaultIndex.
                        dbTask.open()
                        headerList.add(0)
                        headerList.addAll(dbTask.defaultIndex)

                    } else {
                        headerList.clear()
                        // A custom format comes back as a map from header code to column position.
                        defaultANDdynamicList = dbTask.getdynamicIndexANDdefault(formatID)
                        Log.d(TAG, "sendEmailWithAttachment:   defaultANDdynamicList $defaultANDdynamicList ")
                        // The keys and values of one HashMap iterate in matching order, so
                        // predefinedKeyList[i] pairs with dynamicValueList[i].
                        val predefinedKeyList = ArrayList<Int>(defaultANDdynamicList.keys)
                        val dynamicValueList = ArrayList(defaultANDdynamicList.values)
                        Log.d(TAG, "sendEmailWithAttachment: dynamicValueList $dynamicValueList")
                        Log.d(TAG, "sendEmailWithAttachment: predefinedKeyList $predefinedKeyList")
                        dynamicUserHeader.clear()
                        dynamicUserIndex.clear()
                        dynamicUserIndex.addAll(dynamicValueList)
                        // Fills dynamicUserHeader with the placeholder 0 at slot 0 and one 0 per
                        // mapped column (the user indices start at 1), so the loop below can
                        // overwrite each position in place.
                        for (i in 0..dynamicValueList.size) dynamicUserHeader.add(0)
                        // Each predefined header code is written at the position given by its map
                        // value. For example, the map {2→0, 1→1, 4→2} gives values [0,1,2], and
                        // the header becomes [2,1,4]. The values must be distinct and lie in
                        // 0..size, otherwise removeAt/add throws IndexOutOfBoundsException.
                        for (i in predefinedKeyList.indices) {
                            dynamicUserHeader.removeAt(dynamicValueList[i])
                            dynamicUserHeader.add(
                                dynamicValueList[i],
                                predefinedKeyList[i]
                            )
                        }


                        // headerList was cleared above, so it now equals dynamicUserHeader, slot 0
                        // included.
                        headerList.addAll(dynamicUserHeader)
                        Log.d(TAG, "sendEmailWithAttachment: headerList  $headerList")

                    }
                    Log.d(TAG, "sendEmailWithAttachment: headerList $headerList")
                    // The loop starts at 1 because slot 0 holds the placeholder 0 that each format
                    // branch puts ahead of the stored indices. Each code from 1 to 25 adds one
                    // column title followed by a comma. Any other code adds nothing.
                    for (headerdata in 1 until headerList.size) {
                        when (headerList[headerdata]) {
                            1 -> {
                                valueStringData.append("Point_name" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 0")
                            }
                            2 -> {
                                valueStringData.append("Easting" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 1")
                            }
                            3 -> {
                                valueStringData.append("Northing" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 2")

                            }

                            4 -> {
                                valueStringData.append("Elevation" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 3")

                            }
                            5 -> {
                                valueStringData.append("Point Code" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 4")

                            }
                            6 -> {
                                valueStringData.append("Date" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 5")

                            }
                            7 -> {
                                valueStringData.append("Time" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 6")

                            }
                            8 -> {
                                valueStringData.append("Antenna Height" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 7")

                            }
                            9 -> {
                                valueStringData.append("Record Type" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 8")

                            }
                            10 -> {
                                valueStringData.append("Precision Type" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 9")

                            }
                            11 -> {
                                valueStringData.append("Latitude" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 10")

                            }
                            12 -> {
                                valueStringData.append("Longitude" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 11")

                            }
                            13 -> {
                                valueStringData.append("SigmaX" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 12")

                            }
                            14 -> {
                                valueStringData.append("SigmaY" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 13")

                            }
                            15 -> {
                                valueStringData.append("SigmaZ" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 14")


                            }
                            16 -> {
                                valueStringData.append("PDOP" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 15")

                            }
                            17 -> {
                                valueStringData.append("HDOP" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 16")

                            }
                            18 -> {
                                valueStringData.append("VDOP" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 17")

                            }
                            19 -> {
                                valueStringData.append("TDOP" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 18")

                            }
                            20 -> {
                                valueStringData.append("GDOP" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 19")

                            }
                            21 -> {
                                valueStringData.append("Zone" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 20")

                            }
                            22 -> {
                                valueStringData.append("SurveyType" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 21")

                            }
                            23 -> {
                                valueStringData.append("Prefix" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 22")

                            }
                            24 -> {
                                valueStringData.append("Misc1" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 23")

                            }
                            25 -> {
                                valueStringData.append("Misc2" + ",")
                                Log.d(TAG, "sendEmailWithAttachment: Point_name 24")

                            }

                        }
                    }

                    Log.d(TAG, "headerList:  $headerList")
                    Log.d(TAG, "sortedIndexList: $indexList ")
                    // Drops the trailing comma after the last title. If no code in 1..25 was
                    // found, lastIndexOf returns -1 and substring throws
                    // StringIndexOutOfBoundsException. This line is outside the try further down.
                    val newdata = valueStringData.substring(0, valueStringData.lastIndexOf(","))
                    Log.d(TAG, "newdata:  $newdata")
                    // In this branch the header and rows go into pointData, while data keeps the
                    // base info text.
                    pointData.append(newdata).append("\n")
                    for (`val` in surveydatalist) {
                        val value = StringBuilder()
                        // Each survey record is a comma-joined row. Codes 1–5 read fields 0–4.
                        // Code 6 (Date) reads field 8 and code 7 (Time) reads field 7. Codes 8–21
                        // read field code+1 and code 23 (Prefix) field 23; the rows hold no
                        // SurveyType or Misc, so codes 22, 24 and 25 stay empty.
                        for (j in 1 until headerList.size) {
                            // Field 22 is read for every column, so each row needs at least 23
                            // fields even when no Zone column is chosen. zone ends as the last
                            // row's value.
                            zone = `val`.split(",").toTypedArray()[22]
                            when (headerList[j]) {
                                1 -> {
                                    value.append(`val`.split(",").toTypedArray()[0] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 0 ")
                                }
                                2 -> {
                                    value.append(`val`.split(",").toTypedArray()[1] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 1 ")
                                }
                                3 -> {
                                    value.append(`val`.split(",").toTypedArray()[2] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 2 ")


                                }
                                4 -> {
                                    value.append(`val`.split(",").toTypedArray()[3] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 3 ")

                                }
                                5 -> {
                                    value.append(`val`.split(",").toTypedArray()[4] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 4 ")

                                }
                                6 -> {
                                    value.append(`val`.split(",").toTypedArray()[8] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 7 ")

                                }
                                7 -> {
                                    value.append(`val`.split(",").toTypedArray()[7] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 8 ")

                                }
                                8 -> {
                                    value.append(`val`.split(",").toTypedArray()[9] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 9 ")

                                }
                                9 -> {
                                    value.append(`val`.split(",").toTypedArray()[10] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 10 ")

                                }
                                10 -> {
                                    value.append(`val`.split(",").toTypedArray()[11] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 11 ")

                                }
                                11 -> {
                                    value.append(`val`.split(",").toTypedArray()[12] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 12 ")

                                }
                                12 -> {
                                    value.append(`val`.split(",").toTypedArray()[13] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 13 ")

                                }
                                13 -> {
                                    value.append(`val`.split(",").toTypedArray()[14] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 14 ")

                                }
                                14 -> {
                                    value.append(`val`.split(",").toTypedArray()[15] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 15 ")

                                }
                                15 -> {
                                    value.append(`val`.split(",").toTypedArray()[16] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 16 ")

                                }
                                16 -> {
                                    value.append(`val`.split(",").toTypedArray()[17] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 17 ")

                                }
                                17 -> {
                                    value.append(`val`.split(",").toTypedArray()[18] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 18 ")
                                }
                                18 -> {
                                    value.append(`val`.split(",").toTypedArray()[19] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 19 ")
                                }
                                19 -> {
                                    value.append(`val`.split(",").toTypedArray()[20] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 20 ")
                                }
                                20 -> {
                                    value.append(`val`.split(",").toTypedArray()[21] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 21 ")
                                }
                                21 -> {
                                    value.append(`val`.split(",").toTypedArray()[22] + ",")
                                    zone = `val`.split(",").toTypedArray()[22]
                                    Log.d(TAG, "sendEmailWithAttachment: when 22 ")
                                }
                                22 -> {
                                    // Code 22 writes only the separator, so the row keeps as many
                                    // columns as the header.
                                    value.append(",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 23 ")
                                }
                                23 -> {
                                    value.append(`val`.split(",").toTypedArray()[23] + ",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 24 ")
                                }
                                24 -> {
                                    value.append(",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 25 ")
                                }
                                25 -> {
                                    value.append(",")
                                    Log.d(TAG, "sendEmailWithAttachment: when 25 ")
                                }


                            }
                            zone = `val`.split(",").toTypedArray()[22]
                        }


                        // Both branches drop the row's final comma and end the row with a newline.
                        // A row with no matched code has no comma, and substring then throws
                        // outside the try.
                        if (formatType == "Apogee Default") {
                            val lastComma = value.substring(
                                0, value.lastIndexOf(",")
                            )
                            pointData.append(lastComma).append("\n")
                        } else {
                            val lastComma = value.substring(0, value.lastIndexOf(","))
                            pointData.append(lastComma).append("\n")
                        }
                    }
                        try {
                            // Every outputRequest built by the export click holds one of these
                            // values, so the names are always set here. For example, the name
                            // "site1" gives "site1baseInfo.csv" and "site1_pointData.csv".
                            if (outputRequest.contains("csv")
                                || outputRequest.contains("dxf") || outputRequest.contains("kml")
                                || outputRequest.contains("shp") || outputRequest.contains("allFiles")
                                ) {
                                baseInfofile = "${binding!!.filename.text.toString().trim()}baseInfo.csv"

                                filename = "${binding!!.filename.text.toString().trim()}_pointData.csv"

                                // allFiles also produces a DXF on the device. dxfParams receives
                                // the raw survey rows, the DXF name and path, and its returned
                                // File is kept in dxfFile.
                                if (outputRequest.contains("dxf") || outputRequest.contains("allFiles")) {
                                    dxffilename = "${binding!!.filename.text.toString().trim()}.dxf"

                                    val dxfGenarate = DxfConverter(this@NewExportFile)
                                    dxfFile = dxfGenarate.dxfParams(
                                        surveydatalist, dxffilename!!, path!!
                                    )
                                }
                            }
                            Log.d(TAG, "sendEmailWithAttachment: " + baseInfofile + "\n" + filepointOut)
                            // Both CSV files are written for every request, kml- or shp-only ones
                            // included, because fileUpload reads the points file back from disk.
                            FileOutputStream("$path/$filename").use { pointOut ->
                                val mybytes = pointData.toString().toByteArray()
                                pointOut.write(mybytes)
                                pointOut.close()
                            }
                            FileOutputStream("$path/$baseInfofile").use { out ->
                                out.write(data.toString().toByteArray())
                                out.close()
                            }

                            // These three cases produce no server files, so the dialog is closed
                            // here. Every other request keeps it up until a fileUpload callback
                            // dismisses it.
                            if (outputRequest.contains("csv") && outputRequest.size == 1) {
                                progressDialog.dismiss()
                            }
                            else if (outputRequest.contains("dxf") && outputRequest.size == 1){
                                progressDialog.dismiss()
                            }
                            else if (outputRequest.contains("dxf") && outputRequest.contains("csv")) {
                                progressDialog.dismiss()
                            }
                            if (isShare) {
                                Log.d(TAG, "baseInfo Else IS SHARE : ")
                                // csv share
                                if (outputRequest.size > 1 && outputRequest.contains("csv")) {
                                    // In a multi-type request the points CSV is only queued in
                                    // files, and a later intent sends it with the other outputs.
                                    // The base info file is not queued in this case.
                                    Log.d(TAG, "baseInfo Else 2nd if for share: ")
                                    val pointlocation = File(path, filename)
                                    val pointUri = FileProvider.getUriForFile(
                                        this,
                                        "com.calsario.surveydemo.provider",
                                        pointlocation
                                    )
                                    files.add(pointUri)
                                } else if (outputRequest.size == 1 && outputRequest.contains(
                                        "csv"
                                    )
                                ) {
                                    // A csv-only share sends the points and base info CSVs
                                    // together at once, in that order.
                                    val filelocation1 = File(path, filename)
                                    val contentUri1 = FileProvider.getUriForFile(
                                        this, "com.calsario.surveydemo.provider",
                                        filelocation1
                                    )
                                    val filelocation = File(path, baseInfofile)
                                    val contentUri = FileProvider.getUriForFile(
                                        this, "com.calsario.surveydemo.provider",
                                        filelocation
                                    )
                                    files.add(contentUri1)
                                    files.add(contentUri)
                                    val emailIntent =
                                        Intent(Intent.ACTION_SEND)
                                    // With the action switched to ACTION_SEND_MULTIPLE, receivers
                                    // read EXTRA_STREAM as a list of URIs.
                                    emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                                    emailIntent.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "Here are some files."
                                    )
                                    emailIntent.type = "application/pdf"
                                    emailIntent.putParcelableArrayListExtra(
                                        Intent.EXTRA_STREAM, files
                                    )
                                    startActivity(emailIntent)
                                }

                                // dxf share
                                if (outputRequest.size > 1 && outputRequest.contains("dxf")) {
                                    // dxf in a multi-type request is queued the same way as the
                                    // CSV.
                                    Log.d(TAG, "baseInfo Else 2nd if for share: ")
                                    val pointlocationdxf = File(path, dxffilename)
                                    dxfUri = FileProvider.getUriForFile(
                                        this,
                                        "com.calsario.surveydemo.provider",
                                        pointlocationdxf
                                    )
                                    files.add(dxfUri)
                                } else if (outputRequest.size == 1 && outputRequest.contains("dxf")) {
                                    // A dxf-only share empties files first, so only the DXF is
                                    // sent.
                                    files.clear()
                                    val filelocationdxf = File(path, dxffilename)
                                    val pointUridxf = FileProvider.getUriForFile(
                                        this,
                                        "com.calsario.surveydemo.provider",
                                        filelocationdxf
                                    )
                                    files.add(pointUridxf)
                                    val emailIntent =
                                        Intent(Intent.ACTION_SEND)
                                    emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                                    emailIntent.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "Here are some files."
                                    )
                                    emailIntent.type = "application/pdf"
                                    emailIntent.putParcelableArrayListExtra(
                                        Intent.EXTRA_STREAM,
                                        files
                                    )
                                    startActivity(emailIntent)
                                }

                                // csv and dxf share
                                if (outputRequest.size > 1 && outputRequest.contains("dxf") && outputRequest.contains(
                                        "csv"
                                    )
                                ) {
                                    // With both csv and dxf queued, one intent sends them. If kml
                                    // or shp is also requested, base64toFile later sends files
                                    // again with the server outputs added.
                                    val emailIntent =
                                        Intent(Intent.ACTION_SEND)
                                    emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                                    emailIntent.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "Here are some files."
                                    )
                                    emailIntent.type = "application/pdf"
                                    emailIntent.putParcelableArrayListExtra(
                                        Intent.EXTRA_STREAM,
                                        files
                                    )
                                    startActivity(emailIntent)
                                }
                            }
                            // Formats made by the server need the points CSV uploaded. In this
                            // branch filename is the _pointData file.
                            if (outputRequest.contains("kml") || outputRequest.contains("shp") || outputRequest.contains("allFiles")) {
                                fileUpload(path, filename, isShare)
                            }
                            // Shown once the local files are written. It does not wait for the
                            // upload.
                            val snack = Snackbar.make(
                                binding!!.llimport,
                                "CSV file generated",
                                Snackbar.LENGTH_SHORT
                            )
                            snack.view.setBackgroundColor(Color.parseColor("#0E4A88"))
                            snack.show()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                 else {
                    // No survey rows: nothing else will close the progress dialog that exportalert
                    // showed, so it is closed here.
                    progressDialog.dismiss()
                    val snack =
                        Snackbar.make(binding!!.llimport, "Points not available", Snackbar.LENGTH_SHORT)
                    snack.view.setBackgroundColor(Color.parseColor("#0E4A88"))
                    snack.show()
                }

        }
        else {
            Log.d(TAG, "sendEmailWithAttachment: in case points available")
            // Without base info, the header and rows go into data, and a single CSV is written.
            val surveydatalist = dbTask.getsurveydata(
                prjctid,
                ""
            )
            Log.d(TAG, "sendEmailWithAttachment: surveydatalistELSE   " + surveydatalist.size)
            if (surveydatalist.size > 0) {

                val data2 = StringBuilder()

                // Header selection follows the same rules as in the base info branch.
                val headerName = dbTask.defaultHeader
                Log.d(TAG, "onCreate:headerName $headerName")
                val formatID = dbTask.getFormatId(formatType)
                if (formatType == "Apogee Default") {
                    headerList.clear()
                    dbTask.open()
                    headerList.add(0)
                    headerList.addAll(dbTask.defaultIndex)
                } else {
                    headerList.clear()
                    defaultANDdynamicList = dbTask.getdynamicIndexANDdefault(formatID)
                    Log.d(TAG, "sendEmailWithAttachment:   defaultANDdynamicList $defaultANDdynamicList ")
                    val predefinedKeyList = ArrayList<Int>(defaultANDdynamicList.keys)
                    val dynamicValueList = ArrayList(defaultANDdynamicList.values)
                    Log.d(TAG, "sendEmailWithAttachment: dynamicValueList $dynamicValueList")
                    Log.d(TAG, "sendEmailWithAttachment: predefinedKeyList $predefinedKeyList")

                    // dynamicUserHeader is rebuilt with one more slot than the format has columns.
                    dynamicUserHeader.clear()
                    dynamicUserIndex.clear()
                    dynamicUserIndex.addAll(dynamicValueList)
                    for (i in 0..dynamicValueList.size) dynamicUserHeader.add(0)
                    // Each predefined header code is written at the position stored as its map
                    // value. For example, {2→0, 1→1, 4→2} becomes [2,1,4]. The values must be
                    // distinct and lie in 0..size, or removeAt/add throws.
                    for (i in predefinedKeyList.indices) {
                        dynamicUserHeader.removeAt(dynamicValueList[i])
                        dynamicUserHeader.add(
                            dynamicValueList[i],
                            predefinedKeyList[i]
                        )
                    }
                    headerList.addAll(dynamicUserHeader)
                    Log.d(TAG, "sendEmailWithAttachment: headerList  $headerList")

                }
                // The loop starts at 1 because slot 0 holds the placeholder 0 that each format
                // branch adds. Each code from 1 to 25 adds one title and a comma. Unknown codes
                // are skipped.
                for (headerdata in 1 until headerList.size) {
                    when (headerList[headerdata]) {
                        1 -> {
                            valueStringData.append("Point_name" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 0")
                        }
                        2 -> {
                            valueStringData.append("Easting" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 1")
                        }
                        3 -> {
                            valueStringData.append("Northing" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 2")

                        }
                        4 -> {
                            valueStringData.append("Elevation" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 3")

                        }
                        5 -> {
                            valueStringData.append("Point Code" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 4")

                        }
                        6 -> {
                            valueStringData.append("Date" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 5")

                        }
                        7 -> {
                            valueStringData.append("Time" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 6")

                        }
                        8 -> {
                            valueStringData.append("Antenna Height" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 7")

                        }
                        9 -> {
                            valueStringData.append("Record Type" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 8")

                        }
                        10 -> {
                            valueStringData.append("Precision Type" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 9")

                        }
                        11 -> {
                            valueStringData.append("Latitude" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 10")

                        }
                        12 -> {
                            valueStringData.append("Longitude" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 11")

                        }
                        13 -> {
                            valueStringData.append("SigmaX" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 12")

                        }
                        14 -> {
                            valueStringData.append("SigmaY" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 13")

                        }
                        15 -> {
                            valueStringData.append("SigmaZ" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 14")


                        }
                        16 -> {
                            valueStringData.append("PDOP" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 15")

                        }
                        17 -> {
                            valueStringData.append("HDOP" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 16")

                        }
                        18 -> {
                            valueStringData.append("VDOP" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 17")

                        }
                        19 -> {
                            valueStringData.append("TDOP" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 18")

                        }
                        20 -> {
                            valueStringData.append("GDOP" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 19")

                        }
                        21 -> {
                            valueStringData.append("Zone" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 20")

                        }
                        22 -> {
                            valueStringData.append("SurveyType" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 21")

                        }
                        23 -> {
                            valueStringData.append("Prefix" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 22")

                        }
                        24 -> {
                            valueStringData.append("Misc1" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 23")

                        }
                        25 -> {
                            valueStringData.append("Misc2" + ",")
                            Log.d(TAG, "sendEmailWithAttachment: Point_name 24")
                        }
                    }
                }

                // As in the other branch, this throws if no code in 1..25 was found.
                val newdata = valueStringData.substring(0, valueStringData.lastIndexOf(","))
                Log.d(TAG, "newdata:  $newdata")
                // Here the header starts data, because no base info text comes before it.
                data.append(newdata).append("\n")

                Log.d(TAG, "sendEmailWithAttachment: headerList  $headerList")




                for (`val` in surveydatalist) {
                    val value = StringBuilder()
                    zone = `val`.split(",").toTypedArray()[22]
                    // This uses the same code-to-field mapping as the header loop. Codes 1–5 map
                    // to fields 0–4, 6 maps to 8, 7 maps to 7, 8–21 map to code+1 and 23 to 23;
                    // 22, 24 and 25 stay empty. A row must have at least 23 fields for the zone read above.
                    for (j in 1 until headerList.size) {
                        when (headerList[j]) {
                            1 -> {
                                value.append(`val`.split(",").toTypedArray()[0] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 0 ")
                            }
                            2 -> {
                                value.append(`val`.split(",").toTypedArray()[1] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 1 ")
                            }
                            3 -> {
                                value.append(`val`.split(",").toTypedArray()[2] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 2 ")


                            }
                            4 -> {
                                value.append(`val`.split(",").toTypedArray()[3] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 3 ")

                            }
                            5 -> {
                                value.append(`val`.split(",").toTypedArray()[4] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 4 ")

                            }
                            6 -> {
                                value.append(`val`.split(",").toTypedArray()[8] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 7 ")

                            }
                            7 -> {
                                value.append(`val`.split(",").toTypedArray()[7] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 8 ")

                            }
                            8 -> {
                                value.append(`val`.split(",").toTypedArray()[9] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 9 ")

                            }
                            9 -> {
                                value.append(`val`.split(",").toTypedArray()[10] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 10 ")

                            }
                            10 -> {
                                value.append(`val`.split(",").toTypedArray()[11] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 11 ")

                            }
                            11 -> {
                                value.append(`val`.split(",").toTypedArray()[12] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 12 ")

                            }
                            12 -> {
                                value.append(`val`.split(",").toTypedArray()[13] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 13 ")

                            }
                            13 -> {
                                value.append(`val`.split(",").toTypedArray()[14] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 14 ")

                            }
                            14 -> {
                                value.append(`val`.split(",").toTypedArray()[15] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 15 ")

                            }
                            15 -> {
                                value.append(`val`.split(",").toTypedArray()[16] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 16 ")

                            }
                            16 -> {
                                value.append(`val`.split(",").toTypedArray()[17] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 17 ")

                            }
                            17 -> {
                                value.append(`val`.split(",").toTypedArray()[18] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 18 ")
                            }
                            18 -> {
                                value.append(`val`.split(",").toTypedArray()[19] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 19 ")
                            }
                            19 -> {
                                value.append(`val`.split(",").toTypedArray()[20] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 20 ")
                            }
                            20 -> {
                                value.append(`val`.split(",").toTypedArray()[21] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 21 ")
                            }
                            21 -> {
                                value.append(`val`.split(",").toTypedArray()[22] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 22 ")
                            }
                            22 -> {
                                value.append(",")
                                Log.d(TAG, "sendEmailWithAttachment: when 23 ")
                            }
                            23 -> {
                                value.append(`val`.split(",").toTypedArray()[23] + ",")
                                Log.d(TAG, "sendEmailWithAttachment: when 24 ")
                            }
                            24 -> {
                                value.append(",")
                                Log.d(TAG, "sendEmailWithAttachment: when 25 ")
                            }
                            25 -> {
                                value.append(",")
                                Log.d(TAG, "sendEmailWithAttachment: when 25 ")
                            }


                        }
                    }
                    // The default format ends each row with a newline, while custom formats put it
                    // in front. For example, header H with rows A and B gives "H\nA\nB\n" for the
                    // default format and "H\n\nA\nB" for a custom one.
                    if (formatType == "Apogee Default") {
                        val lastComma = value.substring(0, value.lastIndexOf(","))
                        data.append(lastComma).append("\n")
                    } else {
                        val lastComma = value.substring(0, value.lastIndexOf(","))
                        data.append("\n").append(lastComma)
                    }
                }

                    try {

                        // A single file named "<name>.csv". baseInfofile is not set in this
                        // branch.
                        filename = "${binding!!.filename.text.toString().trim()}" + ".csv"

                        // As in the other branch, dxf and allFiles also write a DXF through
                        // DxfConverter.
                        if (outputRequest.contains("dxf") || outputRequest.contains("allFiles")) {
                            dxffilename = "${binding!!.filename.text.toString().trim()}" + ".dxf"
                            val dxfGenarate = DxfConverter(this@NewExportFile)
                            dxfFile = dxfGenarate.dxfParams(
                                surveydatalist, dxffilename!!, path!!
                            )
                            Log.d(TAG, "sendEmailWithAttachment: ${dxfFile.path}")
                        }

                        // fileUpload later reads this same file.
                        FileOutputStream("$path/$filename").use { out ->
                            out.write(data.toString().toByteArray())
                            out.close()
                        }


                        // Same dismissal rule as the base info branch: only csv/dxf requests end
                        // here.
                        if (outputRequest.contains("csv") && outputRequest.size == 1) {
                            progressDialog.dismiss()
                        }
                        else if (outputRequest.contains("dxf") && outputRequest.size == 1){
                            progressDialog.dismiss()
                        }
                        else if (outputRequest.contains("dxf") && outputRequest.contains("csv")) {
                            progressDialog.dismiss()
                        }

                        if (isShare) {
                            Log.d(TAG, "baseInfo Else IS SHARE : ")
                            // csv share
                            if (outputRequest.size > 1 && outputRequest.contains("csv")) {
                                // Multi-type requests only queue the CSV URI in files for a later
                                // intent.
                                Log.d(TAG, "baseInfo Else 2nd if for share: ")
                                val pointlocation = File(path, filename)
                                val pointUri = FileProvider.getUriForFile(
                                    this,
                                    "com.calsario.surveydemo.provider",
                                    pointlocation
                                )
                                files.add(pointUri)
                            } else if (outputRequest.size == 1 && outputRequest.contains(
                                    "csv"
                                )
                            ) {
                                Log.d(TAG, "baseInfo Else 2nd Else for share: ")
                                // A csv-only share here sends one file through a chooser, with a
                                // preset recipient, subject, text and a read grant on the URI.
                                val filelocation = File(path, filename)
                                val contentUri = FileProvider.getUriForFile(
                                    this, "com.calsario.surveydemo.provider",
                                    filelocation
                                )
                                try {
                                    val emailIntent = Intent(Intent.ACTION_SEND)
                                    emailIntent.type = "vnd.android.cursor.dir/email"
                                    emailIntent.type = "application/pdf"
                                    val to =
                                        arrayOf("recipient@mail.example")
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to)
                                    emailIntent.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "Survey App test Data"
                                    )
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "CSV Test")
                                    // The read grant lets the receiving app open the FileProvider
                                    // URI.
                                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                                    startActivity(
                                        Intent.createChooser(
                                            emailIntent,
                                            "Send mail"
                                        )
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }


                            // dxf share
                            if (outputRequest.size > 1 && outputRequest.contains("dxf")) {
                                // dxf in a multi-type request is queued the same way as the CSV.
                                val pointlocationdxf = File(path, dxffilename)
                                val pointUridxf = FileProvider.getUriForFile(
                                    this,
                                    "com.calsario.surveydemo.provider",
                                    pointlocationdxf
                                )
                                files.add(pointUridxf)
                            } else if (outputRequest.size == 1 && outputRequest.contains("dxf")) {
                                // A dxf-only share uses the same single-file chooser intent,
                                // carrying the DXF URI.
                                Log.d(TAG, "baseInfo Else 2nd Else for share: ")
                                val filelocationdxf = File(path, dxffilename)
                                val contentUridxf = FileProvider.getUriForFile(
                                    this, "com.calsario.surveydemo.provider",
                                    filelocationdxf
                                )
                                try {
                                    val emailIntent = Intent(Intent.ACTION_SEND)
                                    emailIntent.type = "vnd.android.cursor.dir/email"
                                    emailIntent.type = "application/pdf"
                                    val to =
                                        arrayOf("recipient@mail.example")
                                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to)
                                    emailIntent.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "Survey App test Data"
                                    )
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "CSV Test")
                                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    emailIntent.putExtra(Intent.EXTRA_STREAM, contentUridxf)
                                    startActivity(
                                        Intent.createChooser(
                                            emailIntent,
                                            "Send mail"
                                        )
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                            // csv and dxf share
                            if (outputRequest.size > 1 && outputRequest.contains("dxf") && outputRequest.contains(
                                    "csv"
                                )
                            ) {
                                // With both csv and dxf queued, one intent sends both.
                                // base64toFile may send files again if server formats were also
                                // requested.
                                val emailIntent = Intent(Intent.ACTION_SEND)
                                emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                                emailIntent.putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    "Here are some files."
                                )
                                emailIntent.type = "application/pdf"
                                emailIntent.putParcelableArrayListExtra(
                                    Intent.EXTRA_STREAM,
                                    files
                                )
                                startActivity(emailIntent)
                            }
                        }


                        if (outputRequest.contains("kml") || outputRequest.contains("shp") || outputRequest.contains("allFiles")) {
                            // Server formats need the uploaded CSV. Here filename is "<name>.csv".
                            fileUpload(path, filename, isShare)
                        }

                        val snack = Snackbar.make(
                            binding!!.llimport,
                            " Files Generated",
                            Snackbar.LENGTH_SHORT
                        )
                        snack.view.setBackgroundColor(Color.parseColor("#0E4A88"))
                        snack.show()
                    } catch (ex: Exception) {

                        ex.printStackTrace()
                        Log.d(TAG, "sendEmailWithAttachment ExportTRy:  " + ex.message);
                    }

            }
             else {

                progressDialog.dismiss()
                val snack =
                    Snackbar.make(binding!!.llimport, "Points Not Available", Snackbar.LENGTH_SHORT)
                snack.view.setBackgroundColor(Color.parseColor("#0E4A88"))
                snack.show()
            }
            // Closes the local database instance opened at the start of this method.
            dbTask.close()
        }
        Log.d(TAG, "sendEmailWithAttachment: before share files Size  " + files.size)
    }


    /**
     * Reloads the format list, so a format created in CustomFileFormatActivity is offered on
     * return. The spinner listener is attached again as part of it.
     */
    override fun onResume() {
        super.onResume()
        addFormatList()
    }

    /**
     * Sends the points CSV to the remote conversion service and, on success, hands the response to
     * base64toFile. It is called from sendEmailWithAttachment's IO coroutine. enqueue returns at
     * once, and on Android Retrofit runs the callbacks later on the main thread.
     */
    fun fileUpload(
        filePath: String?,
        filename: String?,
        isForShare: Boolean
    ) {

        val apiClient = ApiClient()

        // This builds the EPSG code by appending the integer part of the zone to the "326" prefix.
        // For example, zone "43.0" gives "32643" and zone "3" gives "32603". Because epsg is a
        // field that persists across exports, it is rebuilt from the prefix each time rather than
        // appended to.
        epsg = "326" + zone.split(".")[0].trim().padStart(2, '0')
        Log.d(TAG, "fileUpload: epsg $zone")
        Log.d(TAG, "fileUpload: epsg $epsg")
        // Builds the Retrofit service for the conversion endpoint.
        val apiService = apiClient.getClient("203.0.113.10:8080/CORS/corsAPI").create(
            ApiInterface::class.java
        )
        val filelocation = File(filePath, filename)
        Log.d(TAG, "fileUpload: " + filelocation + "\n file Name : " + filename)
        // The URI comes from the app's FileProvider, so ConvertToString can read the file through
        // contentResolver.
        val uriFile = FileProvider.getUriForFile(
            this@NewExportFile, "com.calsario.surveydemo.provider",
            filelocation
        )
        // Fills documentString. If reading fails, documentString keeps its previous value. While
        // it is null, the !! below throws NullPointerException, which the try in
        // sendEmailWithAttachment catches.
        ConvertToString(uriFile)


        // outputFileType is the same list object as outputFileTypes, so these removals also change
        // the field. csv and dxf are produced on the device, so the server is asked only for the
        // rest: [csv, dxf, kml, shp] becomes [kml, shp].
        var outputFileType = outputFileTypes
        if(outputFileType.contains("csv")){
            outputFileType.remove("csv")
        }
        if(outputFileType.contains("dxf")){
            outputFileType.remove("dxf")
        }

        // The request carries the file name, EPSG code, input type, the remaining output types and
        // the base64 CSV.
        val usrReq = FileUploadRequest(
            filename!!,
            epsg,
            inputType, outputFileType,
            documentString!!
        )
        val call = apiService.fileUpload(usrReq)
        call.enqueue(object : Callback<FileUploadRespose?> {
            // The progress dialog is closed first on every response. A body whose result is
            // "success" is written out by base64toFile. An error text in the body is shown as an
            // alert, and one body can trigger both. A missing body gives a generic alert.
            // Exceptions, including those from base64toFile, are only logged.
            override fun onResponse(call: Call<FileUploadRespose?>, response: Response<FileUploadRespose?>) {
                try {
                    progressDialog.dismiss()
                    val responseModel = response.body()
                    Log.d(TAG, "onResponse: $responseModel")
                    if (responseModel != null) {
                        if (responseModel.result != null && responseModel.result == "success") {
                            base64toFile(responseModel, isForShare)
                        }
                        if (responseModel.error != null) {
                            Utils().alertdialog("Alert!", "" + responseModel.error, this@NewExportFile)
                        }
                    } else {
                        Utils().alertdialog("Alert!", " File not generate, try after some time.", this@NewExportFile)
                    }
                } catch (ex: Exception) {
                    Log.e("catchException", "" + ex)
                }
            }
            // A network or conversion failure closes the dialog and shows an alert. No server
            // files are written.
            override fun onFailure(call: Call<FileUploadRespose?>, t: Throwable) {
                Log.d(TAG, "onFailure: "+t.message)
                progressDialog.dismiss()
                Utils().alertdialog("Alert!", " File not generated, try after some time.", this@NewExportFile)
                Log.d("responseModel", t.message.toString())
            }
        })
    }

    /**
     * Reads the whole file behind uri and stores it as base64 in documentString. Base64.DEFAULT
     * inserts line breaks into the encoded text. On any exception documentString is left
     * unchanged.
     */
    fun ConvertToString(uri: Uri?) {
        try {
            val inputStream =
                contentResolver.openInputStream(uri!!)
            val input = getBytes(inputStream!!)
            documentString =
                Base64.encodeToString(input!!, Base64.DEFAULT)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d("error", "onActivityResult: $ex")
        }
    }

    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray? {
        // Reads in 1024-byte chunks until read returns -1 and returns everything read. For
        // example, a 2500-byte file takes reads of 1024, 1024 and 452 bytes.
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len: Int
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Decodes the base64 fields of a successful response into files under path, named from the
     * file name text. When sharing, it queues their URIs in files and sends every queued URI. The
     * writes are outside the try, so a failure there reaches onResponse's catch and no share is
     * sent.
     */
    @Throws(IOException::class)
    fun base64toFile(
        response: FileUploadRespose?,
        isForShare: Boolean
    ) {
        var pdfFile: File? = null
        var dbfFile: File? = null
        var prjFile: File? = null
        var shpFile: File? = null
        var shxFile: File? = null
        var kmlFile: File? = null

            // kml writes <name>.kml from fileData_kml.
            if (outputRequest.contains("kml")) {
                pdfFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".kml"
                )
                FileOutputStream(pdfFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_kml,
                            Base64.NO_WRAP
                        )
                    )
                }
            }
            // shp writes five files, with the extensions cpg, dbf, prj, shp and shx. Each is
            // decoded from the response field of the same extension.
            if (outputRequest.contains("shp")) {
                dbfFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".cpg"
                )
                FileOutputStream(dbfFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_cpg,
                            Base64.NO_WRAP
                        )
                    )
                }
                prjFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".dbf"
                )
                FileOutputStream(prjFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_dbf,
                            Base64.NO_WRAP
                        )
                    )
                }
                shpFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".prj"
                )
                FileOutputStream(shpFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_prj,
                            Base64.NO_WRAP
                        )
                    )
                }
                shxFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shp"
                )
                FileOutputStream(shxFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_shp,
                            Base64.NO_WRAP
                        )
                    )
                }
                kmlFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shx"
                )
                FileOutputStream(kmlFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_shx,
                            Base64.NO_WRAP
                        )
                    )
                }
            }

            // allFiles writes the same five shapefile parts plus the KML.
            if (outputRequest.contains("allFiles")) {
                pdfFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".cpg"
                )
                FileOutputStream(pdfFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_cpg,
                            Base64.NO_WRAP
                        )
                    )
                }
                dbfFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".dbf"
                )
                FileOutputStream(dbfFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_dbf,
                            Base64.NO_WRAP
                        )
                    )
                }
                prjFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".prj"
                )
                FileOutputStream(prjFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_prj,
                            Base64.NO_WRAP
                        )
                    )
                }
                shpFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shp"
                )
                FileOutputStream(shpFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_shp,
                            Base64.NO_WRAP
                        )
                    )
                }
                shxFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shx"
                )
                FileOutputStream(shxFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_shx,
                            Base64.NO_WRAP
                        )
                    )
                }
                kmlFile = File(
                    "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".kml"
                )
                FileOutputStream(kmlFile).use { os ->
                    os.write(
                        Base64.decode(
                            response?.fileData_kml,
                            Base64.NO_WRAP
                        )
                    )
                }


            }

            try {
                println("PDF File Saved")

                // Sharing only. URIs for the files just written are added to files, after any CSV
                // or DXF URIs that sendEmailWithAttachment queued.
                if (isForShare) {
                    if (outputRequest.contains("kml")) {
                        val filelocation = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".kml"
                        )
                        val uriFile = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation
                        )
                        files.add(uriFile)
                        Log.d(TAG, "sendEmailWithAttachment: kml  " + files.size)
                    }

                    // Queues the shapefile parts in the order cpg, dbf, prj, shp, shx.
                    if (outputRequest.contains("shp")) {
                        val filelocation1 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".cpg"
                        )
                        val uriFile1 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation1
                        )
                        val filelocation2 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".dbf"
                        )
                        val uriFile2 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation2
                        )
                        val filelocation3 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".prj"
                        )
                        val uriFile3 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation3
                        )
                        val filelocation4 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shp"
                        )
                        val uriFile4 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation4
                        )
                        val filelocation5 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shx"
                        )
                        val uriFile5 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation5
                        )
                        files.add(uriFile1)
                        files.add(uriFile2)
                        files.add(uriFile3)
                        files.add(uriFile4)
                        files.add(uriFile5)
                        Log.d(TAG, "sendEmailWithAttachment: shp  " + files.size)
                    }

                    // allFiles queues all six server files plus the points CSV and the DXF,
                    // because sendEmailWithAttachment queues nothing for the one-entry allFiles
                    // request. With the name "site1" this gives eight URIs, ending with the points
                    // CSV and site1.dxf.
                    if (outputRequest.contains("allFiles")) {
                        val filelocation1 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".cpg"
                        )
                        val uriFile1 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation1
                        )
                        val filelocation2 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".dbf"
                        )
                        val uriFile2 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation2
                        )
                        val filelocation3 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".prj"
                        )
                        val uriFile3 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation3
                        )
                        val filelocation4 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shp"
                        )
                        val uriFile4 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation4
                        )
                        val filelocation5 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".shx"
                        )
                        val uriFile5 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation5
                        )
                        val filelocation6 = File(
                            "${path.toString()}" + "/" + "${binding!!.filename.text}" + ".kml"
                        )
                        val uriFile6 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation6
                        )
                        val filelocation7 = File(path, filename)
                        val uriFile7 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation7
                        )

                        val filelocation8 = File("${path.toString()}" + "/" + "${binding!!.filename.text}" + ".dxf")
                        val uriFile8 = FileProvider.getUriForFile(
                            this@NewExportFile, "com.calsario.surveydemo.provider",
                            filelocation8
                        )


                        files.add(uriFile1)
                        files.add(uriFile2)
                        files.add(uriFile3)
                        files.add(uriFile4)
                        files.add(uriFile5)
                        files.add(uriFile6)
                        files.add(uriFile7)
                        files.add(uriFile8)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.d(TAG, "base64toFile: exception " + ex.message)
            }

           Log.d(TAG, "sendEmailWithAttachment: all  " + files.size +"================" +files)
            if (isForShare) {

                val emailIntent =
                    Intent(Intent.ACTION_SEND)
                emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Here are some files."
                )
                emailIntent.type = "*/*"
                emailIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    files
                )
                startActivity(emailIntent)

            }
       }
    }
