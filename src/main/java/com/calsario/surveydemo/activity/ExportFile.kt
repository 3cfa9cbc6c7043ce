/*
 * Exports the surveyed points of the project named in the default shared preferences. It writes
 * them as CSV into a project folder or a picked folder. For DXF, KML and SHP it also builds a DXF
 * locally and sends the CSV, Base64-encoded, to a conversion service, then writes the Base64
 * replies back as files. The export button fills outputRequest, exportalert asks whether to save
 * or share, and sendEmailWithAttachment writes the CSV and calls fileUpload, whose asynchronous
 * reply reaches base64toFile. The fields path, filename, zone, outputRequest, files and
 * progressDialog carry state between these steps, so sendEmailWithAttachment must set them before
 * fileUpload and base64toFile read them.
 */
package com.calsario.surveydemo.activity

import android.annotation.SuppressLint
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
import com.calsario.surveydemo.databinding.ActivityExportFileBinding
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.retrofit.ApiInterface
import com.calsario.surveydemo.retrofitModel.FileUploadRequest
import com.calsario.surveydemo.retrofitModel.FileUploadRespose
import com.marwaeltayeb.progressdialog.ProgressDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import lib.folderpicker.FolderPicker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps its working state in mutable fields rather than passing it between methods; each export
 * overwrites them, and outputRequest and files are emptied at the start of a new export.
 */
class ExportFile : AppCompatActivity() {
    val TAG = "ExportFile"

    /**
     * Set once in onCreate; every later binding!! relies on onCreate having run first.
     */
    var binding: ActivityExportFileBinding? = null
    /**
     * Bound in onCreate; their mutual-exclusion listeners are installed only once an item has been
     * selected in the input-type spinner.
     */
    lateinit var dxfChkBox: CheckBox
    lateinit var kmlChkBox: CheckBox
    lateinit var shpChkBox: CheckBox
    lateinit var csvChkBox: CheckBox
    lateinit var allChkBox: CheckBox

    /**
     * Name, without directory, of the CSV most recently written by sendEmailWithAttachment;
     * fileUpload uploads this file and base64toFile shares it for "allFiles".
     */
    var filename: String? = null

    /**
     * Text of the selected spinner item, null until the first selection; it picks the mapped
     * outputs from the database and is sent as the input type of the upload request.
     */
    var inputType: String? = null
    /**
     * Only assigned when the project has base info rows; the branch without base info never writes
     * this file.
     */
    var baseInfofile: String? = null
    /**
     * Built at construction with the activity as context and opened in onCreate before the first
     * query; the spinner listener keeps using this open instance.
     */
    var dbTask = DatabaseOperation(this)
    /**
     * Looked up from the project name in onCreate and 0 until then; the survey and base info
     * queries use it.
     */
    var prjctid: Int = 0
    var tskid = -1

    /**
     * Target directory for every written file: the project folder by default, replaced by the
     * folder picker result.
     */
    var path: String? = null
    var IMAGE_DIRECTORY_NAME = "/CSVEXport"
    lateinit var dir: File
    /**
     * Content URIs collected for one share. sendEmailWithAttachment empties the list at the start
     * of each export and may add the CSV. base64toFile then adds the converted files before the
     * final share intent.
     */
    val files = ArrayList<Uri>()

    /**
     * Request code that lets onActivityResult recognise the folder picker result.
     */
    val FOLDERPICKER_CODE = 101
    /**
     * Overwritten for every survey row, so fileUpload sees only the zone of the last row.
     */
    var zone = ""
    var epsg = "326"
    /**
     * Captures the initial epsg value once at construction, so fileUpload rebuilds epsg from this
     * fixed prefix instead of appending to the previous result.
     */
    private val epsgPrefix = epsg
    /**
     * Output types mapped to the selected input type in the database; fileUpload removes "csv"
     * from this same list object before sending it.
     */
    var outputFileTypes = ArrayList<String>()
    /**
     * Created right before each fileUpload and dismissed in both of its callbacks.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Keys of the requested outputs: any of "csv", "dxf", "kml" and "shp", or the single key
     * "allFiles".
     */
    var outputRequest = ArrayList<String>()
    /**
     * Base64 text of the CSV, filled by ConvertToString just before the upload request is built.
     */
    var documentString: String? = null
    var codeList = ArrayList<String>()
    val viewList = ArrayList<LinearLayout>()
    var datatypoe: String? = null
    var inputFileList: ArrayList<String> = ArrayList()
    var leftmargins = 30
    var pointCode: String = ""
    var filepointOut: String = ""
    /**
     * Sets up the action bar, loads the project's id and input types, creates the default output
     * folder and installs the listeners. Nothing is exported until the export button is pressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export_file)
        val colorCodeDark = "#FFFFFF"
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor(colorCodeDark)))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">Export</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        csvChkBox = findViewById(R.id.csvfile)
        dxfChkBox = findViewById(R.id.dxffile)
        kmlChkBox = findViewById(R.id.kmlfile)
        shpChkBox = findViewById(R.id.shpfile)
        allChkBox = findViewById(R.id.allFiles)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPreferences.getString("nameKey", "default value")
        // Project name, or empty when the key is missing; it is both the key for the project id
        // and the name of the default output folder.
        val p_name = sharedPreferences.getString("prjctnameKey", "")

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        // Opened before any query below and left open, so later spinner selections can still call
        // getMappedOutput.
        dbTask.open()
        prjctid = dbTask.getprojectid(p_name)

        outputRequest.clear()
        // The cast means the returned list is edited in place: a placeholder goes to index 0 and
        // the first "kml", "shp" and "dxf" entries are removed. Example: ["csv","kml","dxf"]
        // becomes ["Select Input Type","csv"].
        inputFileList = dbTask.allInputFileType as ArrayList<String>
        inputFileList.add(0, "Select Input Type")
        inputFileList.remove("kml")
        inputFileList.remove("shp")
        inputFileList.remove("dxf")
        // Simple platform layouts are used for the closed spinner and its dropdown rows.
        val aa = ArrayAdapter(this, android.R.layout.simple_spinner_item, inputFileList)
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.dataFormat.adapter = aa
        // The default folder is <app external files dir>/projects/<project name>; mkdirs creates
        // the missing parents and mkdir then adds the project folder.
        val directory = getExternalFilesDir(null)
        val dir1 = directory!!.path + File.separator + "projects"
        val fileGenerationFolder = File(dir1)
        fileGenerationFolder.mkdirs()
        val dir = File(fileGenerationFolder, p_name)
        if (!dir.exists()) {
            dir.mkdir()
        }
        // File names are entered without extension; strip any dots typed in
        binding!!.filename.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // setText fires this watcher again with the dot-free text, where contains(".") is
            // false, so the recursion stops after one pass. Example: "site.v2" becomes "sitev2"
            // and the field shows the error hint.
            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.toString() != null) {
                        if (s.toString().contains(".")) {
                            binding!!.filename.setError("Input without extension");
                            binding!!.filename.setText(
                                s.toString().replace(".", "")
                            )
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
        )

        // Until a folder is picked, files go to the project folder, and its path is shown to the
        // user.
        path = dir.path
        binding!!.tvDirectory.text = path
        // The chosen folder comes back in onActivityResult under FOLDERPICKER_CODE.
        binding!!.ibfolder.setOnClickListener {
            val intent = Intent(this@ExportFile, FolderPicker::class.java)
            startActivityForResult(intent, FOLDERPICKER_CODE)
        }
        binding!!.dataFormat.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                Log.i("Selected item----------------------- : ", inputType.toString())
                inputType = parent?.getItemAtPosition(position).toString()
                Log.i("Selected : ", inputType.toString())
                // The cast keeps a reference to the returned list; fileUpload later edits that
                // same list through outputFileTypes.
                outputFileTypes = dbTask.getMappedOutput(inputType) as ArrayList<String>

                // Only "csv" shows the output checkboxes; every other choice, including the
                // placeholder, hides them.
                if (inputType.equals("csv")) {
                    binding!!.exportOutputType.visibility = View.VISIBLE
                    binding!!.allFiles.visibility = View.VISIBLE
                    binding!!.dxffile.visibility = View.VISIBLE
                    binding!!.kmlfile.visibility = View.VISIBLE
                    binding!!.shpfile.visibility = View.VISIBLE
                    binding!!.csvfile.visibility = View.VISIBLE

                } else if (inputType.equals("dxf")) {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                } else if (inputType.equals("kml")) {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                } else if (inputType.equals("shp")) {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                } else if (inputType.equals("Select Input Type")) {
                    binding!!.csvfile.visibility = View.GONE
                    binding!!.allFiles.visibility = View.GONE
                    binding!!.dxffile.visibility = View.GONE
                    binding!!.kmlfile.visibility = View.GONE
                    binding!!.shpfile.visibility = View.GONE
                }

                // "All" excludes the single formats; any single format unchecks "All"
                allChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (allChkBox.isChecked()) {
                        // setChecked fires a box's listener only when its state actually changes,
                        // so boxes that were already unchecked trigger nothing here.
                        csvChkBox.setChecked(false)
                        dxfChkBox.setChecked(false)
                        kmlChkBox.setChecked(false)
                        shpChkBox.setChecked(false)
                        // Re-checks All, because each single box that was checked and has just
                        // been unchecked ran its own listener, which unchecked All. Trace: All and
                        // csv on, All tapped; csv turns off, csv's listener clears All, then this
                        // line sets All again, and All's listener reruns but finds nothing left to
                        // change.
                        allChkBox.setChecked(true)

                    }
                }
                // Checking or unchecking any single format clears All. Every spinner selection
                // sets this again, replacing the box's previous listener, since a view holds one
                // checked-change listener.
                csvChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.setChecked(false)
                }
                dxfChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.setChecked(false)
                }
                kmlChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.setChecked(false)
                }
                shpChkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    allChkBox.setChecked(false)
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        Log.i("ChecKBox IssuesCSV------------------------------------", csvChkBox.isChecked.toString())
        Log.i("ChecKBox IssuesDXF------------------------------", dxfChkBox.isChecked.toString())
        Log.i("ChecKBox IssuesKML------------------------------", kmlChkBox.isChecked.toString())
        Log.i("ChecKBox IssuesSHP--------------------------------", shpChkBox.isChecked.toString())

        // Checks run in order: file name, data format, then at least one output, and only the
        // first failing check shows a message. On success it builds outputRequest and opens
        // exportalert, unless conversion is needed while offline.
        binding!!.btExport.setOnClickListener {
            val enteredName = binding!!.filename.getText().toString()
            if (enteredName.trim().isEmpty()) {
                Utils().setToast("Please enter file name", this@ExportFile)
            }else if (datatypoe.equals("Select data format")) {
                Utils().setToast("Please choose data format", this@ExportFile)
            } else if (!csvChkBox.isChecked && !dxfChkBox.isChecked && !kmlChkBox.isChecked && !shpChkBox.isChecked && !allChkBox.isChecked) {
                Toast.makeText(this@ExportFile, "Select at least 1 output type", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Rebuilt on every tap so that earlier choices do not remain. Example: csv and kml
                // checked gives ["csv","kml"].
                outputRequest.clear()
                if (csvChkBox.isChecked) {
                    outputRequest.add("csv")
                }
                if (dxfChkBox.isChecked) {
                    outputRequest.add("dxf")
                }
                if (kmlChkBox.isChecked) {
                    outputRequest.add("kml")
                }
                if (shpChkBox.isChecked) {
                    outputRequest.add("shp")
                }
                // "allFiles" replaces any single keys, so the request is then exactly
                // ["allFiles"].
                if (allChkBox.isChecked()) {
                    outputRequest.clear()
                    outputRequest.add("allFiles")
                }
                Log.d(TAG, "onCreate: $outputRequest")
                // CSV-only export is local; other formats need the conversion server
                if (outputRequest.contains("csv") && outputRequest.size == 1) {
                    exportalert()
                } else if (!isNetworkConnectionAvailable()) {
                    // Any request other than CSV alone needs the network; offline, only the
                    // no-connection dialog appears and nothing is written.
                    checkNetworkConnection()
                } else {
                    exportalert()
                }

            }
        }

    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    fun isNetworkConnectionAvailable(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        return isConnected
    }

    /**
     * Informational only: its single button dismisses it, and the user has to start the export
     * again.
     */
    private fun checkNetworkConnection() {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(getText(R.string.no_internet_connection))
        builder.setMessage(getText(R.string.please_turn_on_internet_connection_to_continue))
        builder.setNegativeButton(getText(R.string.ok)) { dialog, which -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * On a successful folder pick, the new path is read from the "data" extra and shown. A missing
     * intent or missing extras throws inside the try and is only logged. Cancelled results and
     * other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FOLDERPICKER_CODE && resultCode == RESULT_OK) {
            try {
                val extras = data!!.extras
                path = extras!!.getString("data")
                binding!!.tvDirectory.text = path
            } catch (ex: Exception) {
                ex.message?.let { Log.d("errorData", it) }
            }
        }
        Log.d(TAG, "onActivityResult: Moved OUT oF IF")

    }

    /**
     * The up arrow closes the activity; every item is reported as handled by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> finish()
        }
        return true
    }

    /**
     * Shows the save-or-share dialog. Export calls sendEmailWithAttachment(false), which only
     * writes files, and Share calls it with true, which also sends them. Either button dismisses
     * the dialog once that call returns.
     */
    fun exportalert() {

        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        @SuppressLint("InflateParams") val dialogView =
            inflater!!.inflate(R.layout.new_alertdialog, null)

        val positiveButton: Button = dialogView.findViewById(R.id.positive)

        val negativeButton: Button = dialogView.findViewById(R.id.negativebutton)

        val header = dialogView.findViewById(R.id.header) as TextView

        val message = dialogView.findViewById(R.id.messaggg) as TextView

        header.text = getString(R.string.export_new)
        message.text = getString(R.string.choose_your_preferred_option)

        positiveButton.text = getString(R.string.export)
        negativeButton.text = getString(R.string.share)
        // The share button carries a share icon at its intrinsic size on its left side.
        negativeButton.setPadding(5, 0, 0, 0);
        val img = resources.getDrawable(R.drawable.ic_baseline_share_24)
        negativeButton.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)


        // Tapping outside the dialog or pressing back closes it without exporting anything.
        dialogBuilder.setCancelable(true)

        negativeButton.setOnClickListener {
            sendEmailWithAttachment(true)
            dialogBuilder.dismiss()
        }

        positiveButton.setOnClickListener {
            sendEmailWithAttachment(false)
            dialogBuilder.dismiss()
        }


        // The view must be set before show. The window handle is taken earlier, but its animation
        // and transparent background are applied after show, so the window draws no background
        // behind the custom layout.
        dialogBuilder.setView(dialogView)
        val window = dialogBuilder.getWindow()
        dialogBuilder.show()
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        };
    }

    /**
     * Writes the CSV output and starts any conversion. With base info rows it writes
     * <name>baseInfo.csv and <name>_pointData.csv; without them it writes <name>.csv. When
     * sharing, CSV alone is sent at once, while CSV among other formats is only queued in files.
     * Any DXF, KML, SHP or allFiles key shows progress, writes the DXF locally when requested and
     * uploads the point CSV.
     */
    fun sendEmailWithAttachment( isShare: Boolean) {
        Log.d(TAG, "sendEmailWithAttachment: files Size  " + files.size)
        // files is a field reused across exports, so URIs from a previous share are dropped here.
        if(files.size>0)
        {
            files.clear()
        }
        var context = applicationContext
        val data = StringBuilder()
        val pointData = StringBuilder()

        // Uses its own DatabaseOperation instance rather than the dbTask field.
        val dbTask = DatabaseOperation(this)
        dbTask.open()
        // Each base row is comma-separated; fields 1 to 3 are written as latitude, longitude and
        // altitude with a trailing comma. Example: "7,12.9,77.5,910" becomes "12.9,77.5,910,". The
        // header is followed by one empty line.
        val baseList = dbTask.getBaseInfo(Integer.toString(prjctid))
        if (baseList.size > 0) {
            Log.d(TAG, "sendEmailWithAttachment: in case points available in getBaseInfo")
            data.append("Base Info").append("\n").append("Latitude,Longitude,Altitude").append("\n")
                .append("\n")
            for (baseValues in baseList) {
                data.append(baseValues.split(",")[1]).append(",")
                    .append(baseValues.split(",")[2]).append(",")
                    .append(baseValues.split(",")[3]).append(",").append("\n")

            }
            Log.d(TAG, "sendEmailWithAttachment: $data")
            val surveydatalist = dbTask.getsurveydata(prjctid, "")
            Log.d(TAG, "sendEmailWithAttachment: surveydatalist  " + surveydatalist.size)

            if (surveydatalist.size > 0) {
                // Header of 24 columns with no newline after it; each data row below begins with
                // its own "\n".
                pointData.append("Point_name,Easting,Northing,Elevation,Point Code,Date,Time,Antenna Height,Record Type,Precision Type,Latitude,Longitude,SigmaX,SigmaY,SigmaZ,PDOP,HDOP,VDOP,TDOP,GDOP,zone,prefix,misc1,misc2")


                // Every row must have at least 24 comma-separated fields, and fields 5 and 6 are
                // never read. A shorter row throws IndexOutOfBoundsException here, before the try
                // below.
                for (survey in surveydatalist) {
                    val Point_name = survey.split(",")[0]
                    val easting = survey.split(",")[1]
                    val northing = survey.split(",")[2]
                    val elevation = survey.split(",")[3]
                    val point_code = survey.split(",")[4]
                    // Field 7 is read into time and field 8 into date; the rows write field 8
                    // before field 7, matching the header's Date,Time order.
                    val time = survey.split(",")[7]
                    val date = survey.split(",")[8]
                    val antennaheight = survey.split(",")[9]
                    val recordtype = survey.split(",")[10]
                    val precisiontype = survey.split(",")[11]
                    val latitude = survey.split(",")[12]
                    val longitude = survey.split(",")[13]
                    val sigmaX = survey.split(",")[14]
                    val sigmaY = survey.split(",")[15]
                    val sigmaZ = survey.split(",")[16]
                    val pdop = survey.split(",")[17]
                    val hdop = survey.split(",")[18]
                    val vdop = survey.split(",")[19]
                    val tdop = survey.split(",")[20]
                    val gdop = survey.split(",")[21]
                    // Assigned to the field, not to a local, because fileUpload reads it to build
                    // the EPSG code.
                    zone = survey.split(",")[22]
                    val prefix = survey.split(",")[23]
                    Log.d(TAG, "sendEmailWithAttachment: OutputRequest  $zone")
                    if (outputRequest.contains("csv") || outputRequest.contains("dxf") || outputRequest.contains(
                            "kml"
                        ) || outputRequest.contains("shp") || outputRequest.contains("allFiles")
                    ) {
                        Log.d(TAG, "sendEmailWithAttachment: if")

                        // Writes 24 values in header order: fields 0 to 4, then 8 before 7, then 9
                        // to 23, then two empty misc columns.
                        pointData.append("\n").append(Point_name).append(",").append(easting)
                            .append(",").append(northing).append(",").append(elevation).append(",")
                            .append(point_code).append(",").append(date).append(",").append(time)
                            .append(",").append(antennaheight).append(",").append(recordtype)
                            .append(",").append(precisiontype).append(",").append(latitude)
                            .append(",").append(longitude).append(",").append(sigmaX).append(",")
                            .append(sigmaY).append(",").append(sigmaZ).append(",").append(pdop)
                            .append(",").append(hdop).append(",").append(vdop).append(",")
                            .append(tdop).append(",").append(gdop).append(",").append(zone)
                            .append(",").append(prefix).append(",").append("").append(",")
                            .append("")
                    }
                    else {
                            Log.d(TAG, "sendEmailWithAttachment: else")
                             pointData.append(Point_name).append(",")
                             .append(easting).append(",").append(northing).append(",").append(elevation).append(",").append(point_code)
                                 .append("\n")


                    }
                }

                try {
                    if (outputRequest.contains("csv") || outputRequest.contains("dxf") || outputRequest.contains(
                            "kml"
                        ) || outputRequest.contains("shp") || outputRequest.contains("allFiles")
                    ) {
                        // Example: the name " site " gives "sitebaseInfo.csv" and
                        // "site_pointData.csv" in path, because trim drops the spaces around the
                        // typed name.
                        baseInfofile = binding!!.filename.getText().toString().trim() + "baseInfo.csv"
                        filename = binding!!.filename.getText().toString().trim() + "_pointData.csv"
                    }

                    Log.d(TAG, "sendEmailWithAttachment: $baseInfofile\n$filepointOut")

                    // FileOutputStream replaces any existing file of the same name, so repeated
                    // exports under one name overwrite earlier output.
                    val pointOut = FileOutputStream(path + "/" + filename)
                    pointOut.write(pointData.toString().toByteArray())
                    pointOut.close()
                    val out = FileOutputStream(path + "/" + baseInfofile)
                    out.write(data.toString().toByteArray())
                    out.close()



                    // CSV with other formats queues only the point CSV and leaves the share to
                    // base64toFile; CSV alone shares both written files right away.
                    if (isShare) {
                        Log.d(TAG, "baseInfo Else IS SHARE : ")
                        if (outputRequest.size > 1 && outputRequest.contains("csv")) {
                            Log.d(TAG, "baseInfo Else 2nd if for share: ")
                            val pointlocation = File(path, filename)
                            // The authority must match the app's FileProvider declaration.
                            // getUriForFile throws for files outside the provider's configured
                            // paths, and the catch below only logs that.
                            val puri = FileProvider.getUriForFile(
                                this,
                                "com.calsario.surveydemo.provider",
                                pointlocation
                            )
                            // Only the point CSV is queued; the base info file is not part of this
                            // share.
                            files.add(puri)
                        } else if (outputRequest.size == 1 && outputRequest.contains("csv")) {
                            val filelocation = File(path, filename)
                            val contentUri = FileProvider.getUriForFile(
                                this,
                                "com.calsario.surveydemo.provider",
                                filelocation
                            )

                            val filelocation2 = File(path, baseInfofile)
                            val contentUri2 = FileProvider.getUriForFile(
                                this,
                                "com.calsario.surveydemo.provider",
                                filelocation2
                            )

                            // Both files go into one share, point data first.
                            files.add(contentUri)
                            files.add(contentUri2)
                            // The action is switched to SEND_MULTIPLE to go with the EXTRA_STREAM
                            // list set below; the type is set to application/pdf.
                            val emailIntent = Intent(Intent.ACTION_SEND)
                            emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
                            emailIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                "Here are some files."
                            )
                            emailIntent.type = "application/pdf"
                            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)

                            startActivity(emailIntent)
                        }
                    }
                    // Every format besides CSV goes through the server, and the progress dialog
                    // covers that wait.
                    if (outputRequest.contains("dxf") || outputRequest.contains("kml") || outputRequest.contains(
                            "shp"
                        ) || outputRequest.contains("allFiles")
                    ) {
                        // With exactly one key the message names that format; two or more keys get
                        // the generic text.
                        if (outputRequest.size == 1) {
                            if (outputRequest.contains("dxf")) {
                                // progressDialog must be assigned before fileUpload, since
                                // fileUpload's callbacks dismiss it.
                                progressDialog =
                                    Utils().progressDialog(this, "Converting to DXf format")
                                progressDialog.show()
                            } else if (outputRequest.contains("kml")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting to KML format")
                                progressDialog.show()
                            } else if (outputRequest.contains("shp")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting to SHP format")
                                progressDialog.show()
                            } else if (outputRequest.contains("allFiles")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting all file formats")
                                progressDialog.show()
                            }
                        } else {
                            progressDialog =
                                Utils().progressDialog(this, "Converting to multiple format")
                            progressDialog.show()
                        }
                        // The server returns no DXF, so it is built here from the survey rows.
                        if (outputRequest.contains("dxf") || outputRequest.contains("allFiles")) {
                            // The DXF is written from the raw survey rows into path as the typed
                            // name plus ".dxf" before the upload, so it exists when base64toFile
                            // shares it.
                            DxfConverter(this).dxfParams(surveydatalist, "${binding!!.filename.text}.dxf", path!!)
                        }
                        // Uploads the point-data CSV; the reply is handled asynchronously in
                        // fileUpload.
                        fileUpload(path, filename, isShare)
                    }

                    // Shown at once, before the server has replied to any upload.
                    Toast.makeText(this, "CSV file generated", Toast.LENGTH_LONG).show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // Without survey rows nothing is written, not even the base info file.
                Utils().setToast("Points not available", this)
            }

        } else {
            Log.d(TAG, "sendEmailWithAttachment: in case points available")

            // Same survey query as the base-info branch, reached only when getBaseInfo returned no
            // rows.
            val surveydatalist = dbTask.getsurveydata(prjctid, "")

            Log.d(TAG, "sendEmailWithAttachment: surveydatalistELSE   " + surveydatalist.size)

            if (surveydatalist.size > 0) {

                // The header gets a "\n" here and each row below also starts with "\n", so one
                // empty line separates the header from the first row.
                data.append("Point_name,Easting,Northing,Elevation,Point Code,Date,Time,Antenna Height,Record Type,Precision Type,Latitude,Longitude,SigmaX,SigmaY,SigmaZ,PDOP,HDOP,VDOP,TDOP,GDOP,zone,prefix,misc1,misc2")
                data.append("\n")
                for (survey in surveydatalist) {
                    val Point_name = survey.split(",")[0]
                    val easting = survey.split(",")[1]
                    val northing = survey.split(",")[2]
                    val elevation = survey.split(",")[3]
                    val point_code = survey.split(",")[4]
                    val time = survey.split(",")[7]
                    val date = survey.split(",")[8]
                    val antennaheight = survey.split(",")[9]
                    val recordtype = survey.split(",")[10]
                    val precisiontype = survey.split(",")[11]
                    val latitude = survey.split(",")[12]
                    val longitude = survey.split(",")[13]
                    val sigmaX = survey.split(",")[14]
                    val sigmaY = survey.split(",")[15]
                    val sigmaZ = survey.split(",")[16]
                    val pdop = survey.split(",")[17]
                    val hdop = survey.split(",")[18]
                    val vdop = survey.split(",")[19]
                    val tdop = survey.split(",")[20]
                    val gdop = survey.split(",")[21]
                    zone = survey.split(",")[22]
                    val prefix = survey.split(",")[23]
                    // Rows for a conversion carry all 24 values. The CSV-only rows below stop at
                    // zone, with 21 values and no prefix or misc columns.
                    if (outputRequest.contains("dxf") || outputRequest.contains(
                            "kml"
                        ) || outputRequest.contains("shp") || outputRequest.contains("allFiles")
                    ) {
                        data.append("\n").append(Point_name).append(",").append(easting)
                            .append(",").append(northing).append(",").append(elevation).append(",")
                            .append(point_code).append(",").append(date).append(",").append(time)
                            .append(",").append(antennaheight).append(",").append(recordtype)
                            .append(",").append(precisiontype).append(",").append(latitude)
                            .append(",").append(longitude).append(",").append(sigmaX).append(",")
                            .append(sigmaY).append(",").append(sigmaZ).append(",").append(pdop)
                            .append(",").append(hdop).append(",").append(vdop).append(",")
                            .append(tdop).append(",").append(gdop).append(",").append(zone)
                            .append(",").append(prefix).append(",").append("").append(",")
                            .append("")
                    } else {
                        data.append("\n").append(Point_name).append(",").append(easting)
                            .append(",").append(northing).append(",").append(elevation).append(",")
                            .append(point_code).append(",").append(date).append(",").append(time)
                            .append(",").append(antennaheight).append(",").append(recordtype)
                            .append(",").append(precisiontype).append(",").append(latitude)
                            .append(",").append(longitude).append(",").append(sigmaX).append(",")
                            .append(sigmaY).append(",").append(sigmaZ).append(",").append(pdop)
                            .append(",").append(hdop).append(",").append(vdop).append(",")
                            .append(tdop).append(",").append(gdop).append(",").append(zone)
                    }

                }

                try {
                    if (outputRequest.contains("csv") || outputRequest.contains("dxf") || outputRequest.contains(
                            "kml"
                        ) || outputRequest.contains("shp") || outputRequest.contains("allFiles")
                    ) {
                        // Example: "site" gives "site.csv"; this is the file uploaded and, for
                        // allFiles, shared.
                        filename = binding!!.filename.getText().toString().trim() + ".csv"
                    }
                    val out = FileOutputStream(path + "/" + filename)

                    out.write(data.toString().toByteArray())
                    out.close()

                    if (isShare) {
                        Log.d(TAG, "baseInfo Else IS SHARE : ")
                        // Same split as in the base-info branch: CSV among other formats waits for
                        // base64toFile, and CSV alone is shared now.
                        if (outputRequest.size > 1 && outputRequest.contains("csv")) {
                            Log.d(TAG, "baseInfo Else 2nd if for share: ")
                            val pointlocation = File(path, filename)
                            val puri = FileProvider.getUriForFile(
                                this,
                                "com.calsario.surveydemo.provider",
                                pointlocation
                            )
                            files.add(puri)
                        } else if (outputRequest.size == 1 && outputRequest.contains("csv")) {
                            Log.d(TAG, "baseInfo Else 2nd Else for share: ")
                            val filelocation = File(path, filename)
                            val contentUri = FileProvider.getUriForFile(
                                this,
                                "com.calsario.surveydemo.provider",
                                filelocation
                            )

                            try {
                                // Single-file send through a chooser. The second type set,
                                // application/pdf, replaces the first. The read-URI flag lets the
                                // receiving app open the content URI, and recipient, subject and
                                // text are prefilled.
                                val emailIntent = Intent(Intent.ACTION_SEND)
                                emailIntent.type = "vnd.android.cursor.dir/email"
                                emailIntent.type = "application/pdf"
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("recipient@mail.example"))
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Survey App test Data")
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "CSV Test")
                                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                                startActivity(
                                    Intent.createChooser(
                                        emailIntent,
                                        "Send mail"
                                    )
                                )
                            }catch (ee: Exception){
                                // Failure to start the chooser is only printed, and the files stay
                                // written.
                                ee.printStackTrace()
                            }

                        }
                    }
                    if (outputRequest.contains("dxf") || outputRequest.contains("kml") || outputRequest.contains(
                            "shp"
                        ) || outputRequest.contains("allFiles")
                    ) {
                        if (outputRequest.size == 1) {
                            if (outputRequest.contains("dxf")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting to DXf format")
                                progressDialog.show()
                            } else if (outputRequest.contains("kml")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting to KML format")
                                progressDialog.show()
                            } else if (outputRequest.contains("shp")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting to SHP format")
                                progressDialog.show()
                            } else if (outputRequest.contains("allFiles")) {
                                progressDialog =
                                    Utils().progressDialog(this, "Converting all file formats")
                                progressDialog.show()
                            }
                        } else {
                            progressDialog =
                                Utils().progressDialog(this, "Converting to multiple format")
                            progressDialog.show()
                        }
                        // The server returns no DXF, so it is built here from the survey rows.
                        if (outputRequest.contains("dxf") || outputRequest.contains("allFiles")) {
                            // Same local DXF step as in the base-info branch, written before the
                            // upload.
                            DxfConverter(this).dxfParams(surveydatalist, "${binding!!.filename.text}.dxf", path!!)
                        }
                        // Uploads <name>.csv; the reply arrives asynchronously.
                        fileUpload(path, filename, isShare)
                    }

                    // Shown before any conversion reply arrives.
                    Toast.makeText(this, "Files Generated", Toast.LENGTH_LONG).show()

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "sendEmailWithAttachment ExportTRy:  " + e.message)

                }

            } else {
                Utils().setToast("Points Not Available", this)
            }
            // Closes the local database instance opened at the top of this method.
            dbTask.close()

        }
        Log.d(TAG, "sendEmailWithAttachment: before share files Size  " + files.size)

    }


    /**
     * Uploads the CSV at filePath/filename for conversion. It sets epsg from zone, reads the file
     * back through its content URI into documentString, and enqueues a Retrofit call. Retrofit
     * delivers the reply on the main thread, where progressDialog is dismissed and, on success,
     * base64toFile runs.
     */
    fun fileUpload(filePath: String?, filename: String?, isForShare: Boolean) {
        Log.d(TAG, "fileUpload:EPSG $epsg")

        // Append the UTM zone number to the EPSG prefix
        epsg = epsgPrefix + zone.split(".")[0].padStart(2, '0')
        // Example: zone "43.0" gives "43" and epsg "32643"; zone "5" is padded to "05", giving
        // "32605".
        Log.d(TAG, "fileUpload:EPSG $epsg")

        val apiClient = ApiClient()
        // A new client and service are created for every upload.
        val apiService =
            apiClient.getClient("203.0.113.10:8080/CORS/corsAPI").create(ApiInterface::class.java)
        val filelocation = File(filePath, filename)
        Log.d(TAG, "fileUpload: $filelocation\n file Name : $filename")

        val contentUri = FileProvider.getUriForFile(
            this,
            "com.calsario.surveydemo.provider",
            filelocation
        )
        // Must run before the request is built. If reading fails, documentString keeps an older
        // value or stays null, and the !! below then throws into sendEmailWithAttachment's catch.
        ConvertToString(contentUri)
        // fileTypelist is the same list object as outputFileTypes, so removing the first "csv"
        // also changes the field. The server is asked for the mapped types, while outputRequest
        // decides which returned files are written.
        val fileTypelist = outputFileTypes
        if (fileTypelist.contains("csv")) {
            fileTypelist.remove("csv")
        }
        // filename must be non-null here; it is sent together with epsg, inputType, the type list
        // and the Base64 text.
        val fileUploadRequest = FileUploadRequest(filename!!, epsg, inputType, fileTypelist, documentString!!)
        // enqueue returns at once; the activity stays usable while the server converts.
        val call = apiService.fileUpload(fileUploadRequest)
        call.enqueue(object : Callback<FileUploadRespose> {

            // Dismisses the progress dialog first. A "success" result writes the files, a non-null
            // error shows an alert, and both can happen for one reply. An empty body gives a
            // generic alert, and exceptions, including those from base64toFile, are only logged.
            override fun onResponse(call: Call<FileUploadRespose>, response: Response<FileUploadRespose>) {
                try {
                    progressDialog.dismiss()
                    val responseModel = response.body()
                    Log.d(TAG, "onResponse: $responseModel")
                    if (responseModel != null) {
                        // The result must equal "success" exactly for any file to be written.
                        if (responseModel.result != null && responseModel.result.equals("success")) {
                            base64toFile(responseModel, isForShare)
                        }
                        if (responseModel.error != null) {
                            Utils().alertdialog("Alert!", "" + responseModel.error, this@ExportFile)
                        }
                    } else {
                        Utils().alertdialog("Alert!", " File not generate, try after some time.", this@ExportFile)
                    }

                } catch (ex: Exception) {
                    Log.e("catchException", "" + ex)
                }
            }

            // Network or call failures end in an alert after the dialog is dismissed; nothing is
            // written.
            override fun onFailure(call: Call<FileUploadRespose>, t: Throwable) {
                Log.d(TAG, "onFailure: " + t.message)
                progressDialog.dismiss();
                Utils().alertdialog("Alert!", " Api Hit Failed.", this@ExportFile)
                Log.d("responseModel", t.message.toString())
            }
        })
    }

    /**
     * Reads the whole file and encodes it with Base64.DEFAULT, which inserts line breaks into the
     * output. Errors are printed and leave documentString unchanged.
     */
    fun ConvertToString(uri: Uri?) {
        try {
            val `in` = contentResolver.openInputStream(uri!!)
            val bytes = getBytes(`in`!!)
            documentString = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("error", "onActivityResult: $e")
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, without closing it; also stores
     * each read count in len before the comparison. Example: a 2500-byte file is read as 1024,
     * 1024 and 452 bytes.
     */
    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = 0
        while (inputStream.read(buffer).also({ len = it }) != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Writes the server's Base64 payloads into path, named after the typed file name. "kml" writes
     * one file, "shp" five (.cpg, .dbf, .prj, .shp, .shx), and "allFiles" those five plus .kml. No
     * DXF is taken from the reply. When sharing, it then adds the matching URIs to files and sends
     * them all in one intent.
     */
    @Throws(IOException::class)
    fun base64toFile(response: FileUploadRespose?, isForShare: Boolean) {
        if (outputRequest.contains("kml")) {
            // These writes sit outside the try below, so a decode or write exception ends the
            // method before any sharing and reaches onResponse's catch.
            File(path.toString() + "/" + binding!!.filename.text + ".kml").writeBytes(
                Base64.decode(response?.fileData_kml, Base64.NO_WRAP)
            )
        }
        if (outputRequest.contains("shp")) {
            File(path.toString() + "/" + binding!!.filename.text + ".cpg").writeBytes(
                Base64.decode(response?.fileData_cpg, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".dbf").writeBytes(
                Base64.decode(response?.fileData_dbf, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".prj").writeBytes(
                Base64.decode(response?.fileData_prj, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".shp").writeBytes(
                Base64.decode(response?.fileData_shp, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".shx").writeBytes(
                Base64.decode(response?.fileData_shx, Base64.NO_WRAP)
            )
        }
        if (outputRequest.contains("allFiles")) {
            File(path.toString() + "/" + binding!!.filename.text + ".cpg").writeBytes(
                Base64.decode(response?.fileData_cpg, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".dbf").writeBytes(
                Base64.decode(response?.fileData_dbf, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".prj").writeBytes(
                Base64.decode(response?.fileData_prj, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".shp").writeBytes(
                Base64.decode(response?.fileData_shp, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".shx").writeBytes(
                Base64.decode(response?.fileData_shx, Base64.NO_WRAP)
            )
            File(path.toString() + "/" + binding!!.filename.text + ".kml").writeBytes(
                Base64.decode(response?.fileData_kml, Base64.NO_WRAP)
            )
        }
        try {
            println("PDF File Saved")

            // URIs are only collected here; nothing is sent until the intent at the end.
            if (isForShare) {
                // The DXF was written earlier by DxfConverter under the same typed name.
                if (outputRequest.contains("dxf")) {
                    val filelocation = File(path.toString() + "/" + binding!!.filename.text + ".dxf")
                    val contentUri = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocation
                    )
                    files.add(contentUri)
                    Log.d(TAG, "sendEmailWithAttachment: dxf  " + files.size)
                }
                if (outputRequest.contains("kml")) {
                    val filelocation = File(path.toString() + "/" + binding!!.filename.text + ".kml")
                    val contentUri = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocation
                    )
                    files.add(contentUri)
                    Log.d(TAG, "sendEmailWithAttachment: kml  " + files.size)
                }
                // All five shapefile parts are shared together, since they are added as one group.
                if (outputRequest.contains("shp")) {
                    val filelocationcpg =
                        File(path.toString() + "/" + binding!!.filename.text + ".cpg")
                    val contentUricpg = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationcpg
                    )
                    val filelocationdbf =
                        File(path.toString() + "/" + binding!!.filename.text + ".dbf")
                    val contentUridbf = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationdbf
                    )
                    val filelocationprj =
                        File(path.toString() + "/" + binding!!.filename.text + ".prj")
                    val contentUriprj = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationprj
                    )
                    val filelocationshp =
                        File(path.toString() + "/" + binding!!.filename.text + ".shp")
                    val contentUrishp = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationshp
                    )
                    val filelocationshx =
                        File(path.toString() + "/" + binding!!.filename.text + ".shx")
                    val contentUrishx = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationshx
                    )

                    files.add(contentUricpg)
                    files.add(contentUridbf)
                    files.add(contentUriprj)
                    files.add(contentUrishp)
                    files.add(contentUrishx)
                    Log.d(TAG, "sendEmailWithAttachment: shp  " + files.size)

                }
                // allFiles shares eight files: the five shapefile parts, the DXF, the KML and the
                // uploaded CSV. files was emptied at the start of the export and
                // sendEmailWithAttachment queues nothing for allFiles alone, so the share holds
                // exactly these eight.
                if (outputRequest.contains("allFiles")) {
                    val filelocationcpg =
                        File(path.toString() + "/" + binding!!.filename.text + ".cpg")
                    val contentUricpg = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationcpg
                    )
                    val filelocationdbf =
                        File(path.toString() + "/" + binding!!.filename.text + ".dbf")
                    val contentUridbf = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationdbf
                    )
                    val filelocationprj =
                        File(path.toString() + "/" + binding!!.filename.text + ".prj")
                    val contentUriprj = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationprj
                    )
                    val filelocationshp =
                        File(path.toString() + "/" + binding!!.filename.text + ".shp")
                    val contentUrishp = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationshp
                    )
                    val filelocationshx =
                        File(path.toString() + "/" + binding!!.filename.text + ".shx")
                    val contentUrishx = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationshx
                    )
                    val filelocationdxf =
                        File(path.toString() + "/" + binding!!.filename.text + ".dxf")
                    val contentUridxf = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationdxf
                    )
                    val filelocationkml =
                        File(path.toString() + "/" + binding!!.filename.text + ".kml")
                    val contentUrikml = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationkml
                    )
                    // filename names the uploaded CSV, so in the base-info branch this is the
                    // _pointData file.
                    val filelocationcsv = File(path, filename)
                    val contentUricsv = FileProvider.getUriForFile(
                        this,
                        "com.calsario.surveydemo.provider",
                        filelocationcsv
                    )


                    files.add(contentUricpg)
                    files.add(contentUridbf)
                    files.add(contentUriprj)
                    files.add(contentUrishp)
                    files.add(contentUrishx)
                    files.add(contentUridxf)
                    files.add(contentUrikml)
                    files.add(contentUricsv)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "base64toFile: exception " + e.message)
        }

        Log.d(TAG, "sendEmailWithAttachment: all  " + files.size)
        // Sends every collected URI in one intent; with ["csv","kml"], files holds the queued CSV
        // plus the KML, giving two attachments.
        if (isForShare) {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Here are some files."
            )
            emailIntent.type = "application/pdf"
            // EXTRA_STREAM carries the whole files list, including URIs queued earlier by
            // sendEmailWithAttachment.
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)

            startActivity(emailIntent)
        }
    }
}
