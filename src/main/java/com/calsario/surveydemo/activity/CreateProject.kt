/*
 * Builds a project-creation screen that collects a project name (prefilled with a timestamp), an
 * operator, a comment, an elevation type, a datum and a code, then saves them as a project record.
 * The datum list is rebuilt from the database each time the screen starts or resumes, using the
 * device id kept in default shared preferences. The chosen code lives in the shared companion
 * field `code` and is split on commas when saving. The OK handler validates the fields, inserts
 * the project, creates its folder, updates the task table, stores the name, elevation and datum in
 * preferences, then finishes. A coordinate button fetches a base64 file over the network and
 * writes it into `dir`, recording its location in `filePath` for the later insert.
 */
package com.calsario.surveydemo.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.Generic.GPSTrack
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityCreateProjectBinding
import com.calsario.surveydemo.retrofit.ApiClient
import com.calsario.surveydemo.retrofit.ApiInterface
import com.calsario.surveydemo.retrofitModel.NearByDataRequest
import com.calsario.surveydemo.retrofitModel.NearByDataResponse

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Use Case :
 *
 * This activity deals with creation of project.
 */

class CreateProject : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so the `!!` uses in the listeners and
     * callbacks rely on that order.
     */
    var binding: ActivityCreateProjectBinding? = null
    var radioButton: RadioButton? = null
    var date = ""
    var dbTask: DatabaseOperation? = null;
    lateinit var gps : GPSTrack
    var sharedPreferences: SharedPreferences? = null
    /**
     * View ids of the EditTexts that must not be empty before saving; only the project name is
     * listed.
     */
    private val ids = intArrayOf(
        R.id.projectname

    )
    /**
     * Holds the elevation spinner's text; the save step treats "Select" as no choice.
     */
    var elevationHeight = ""
    var egm = ""
    /**
     * Folder for downloaded files, assigned in onCreate before the coordinate button can call
     * getNearbyData.
     */
    lateinit var dir : File
    var IMAGE_DIRECTORY_NAME = "/Survey_Geoid_2008"
    /**
     * Stays empty until a download reaches the write step and is passed unchanged to
     * insertmainproject, so a project saved without a download stores an empty path.
     */
    var filePath = ""
    var latitude = ""
    var longitude = ""

    /**
     * Companion fields are shared by every instance; onCreate clears datum and code so a new
     * screen does not start with an earlier choice, and code must contain at least two
     * comma-separated parts when saving.
     */
    companion object {
        var datum = ""
        var code = ""

        var datumlist:ArrayList<String>? = null

    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this@CreateProject, R.layout.activity_create_project)

        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")));
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);  //left arrow image on left corner of action bar
        supportActionBar!!.title = getString(R.string.create);

        val title = supportActionBar!!.title
        val newTitle = SpannableString(title)
        newTitle.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            newTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        supportActionBar!!.title = newTitle
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow); //set icon on left corner of action bar
        datum = ""
        code = ""

        dbTask = DatabaseOperation(this@CreateProject)
        dbTask!!.open()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // From API level GINGERBREAD_MR1 upward the folder goes under the app-specific DCIM
        // directory; older devices use the root of external storage.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            dir = File(getExternalFilesDir(Environment.DIRECTORY_DCIM), IMAGE_DIRECTORY_NAME)
        } else {
            dir = File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY_NAME);
        }
        // The radio selection decides the target: "existing project" opens ProjectListt with the
        // isFromCreate flag, and any other state, including no selection yet (radioButton null),
        // opens DatumStore.
        binding!!.lldatum.setOnClickListener {
            if (radioButton?.text == this.getText(R.string.existing_project)) {
                val intent = Intent(this@CreateProject, ProjectListt::class.java)
                intent.putExtra("isFromCreate", true)
                startActivity(intent)
            } else {
                val intent = Intent(this@CreateProject, DatumStore::class.java)
                startActivity(intent)
            }
        }
        val currentTime = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
        // datum holds the list's toString text, e.g. "[A, B]" for two options, and this same text
        // is shown, saved with the project and written to preferences.
        datum = getDatum().toString()
        if (datum.isEmpty()) {
            binding!!.datexi.text = getText(R.string.datum_store)
        } else {
            binding!!.datexi.text = datum
        }
        // The pattern yyyyMMdd_HHmmss gives a 15-character default name: eight date digits, an
        // underscore, six time digits.
        date = dateFormat.format(currentTime)
        binding!!.projectname.setText(date)


        // Only the labels change here; the stored datum value is left untouched.
        binding!!.selectid.setOnCheckedChangeListener { group, checkedId ->
            radioButton = group.findViewById(checkedId)
            if (radioButton!!.text == this.getText(R.string.datum)) {
                binding!!.datumexist.text = this.getText(R.string.datum)
                binding!!.datexi.text = getText(R.string.datum_store)
            } else {
                binding!!.datumexist.text = this.getText(R.string.existing_project)
                binding!!.datexi.text = getText(R.string.click)
            }
        }
        binding!!.tvCode.setOnClickListener {
            val intents = Intent(this,CodeListActivity::class.java)
            intents.putExtra("isProject",true)
            startActivity(intents)
        }
        binding!!.ok.setOnClickListener {

            try {
                val pName = binding!!.projectname.text.toString().trim()
                val oprtr = binding!!.operator.text.toString().trim()
                val comment = binding!!.comment.text.toString().trim()
                // validateEditText returns true when any listed field is empty, so this branch
                // runs only when all of them have text; otherwise the field's error is shown and
                // nothing more happens.
                if (!validateEditText(ids)){
                    // The checks run in order (code, datum, then name and elevation), and the
                    // first failure shows a toast and stops.
                    if (code.isEmpty()) {
                        Utils().setToast("CodeList is Empty", this@CreateProject)
                    } else if (datum.isEmpty()) {
                        Utils().setToast("Datum is Empty", this@CreateProject)
                    } else if (pName.isNotEmpty() && elevationHeight != "Select") {
                        // Only the part of code before the first comma is stored; if code has no
                        // comma, index [1] further down throws after the insert, and the catch
                        // below shows that message.
                        val result = dbTask!!.insertmainproject(
                            pName,
                            oprtr,
                            datum,
                            code.split(",")[0],
                            comment,
                            elevationHeight,
                            filePath
                        )
                        // A false result is reported to the user as a duplicate project name.
                        if (result) {
                            Utils().createFolder(this, pName)
                            // The id is looked up by name after the insert and used to attach both
                            // code parts to the task table.
                            val projectID = dbTask!!.getprojectid(pName)
                            Log.d("Create ProjectId.java", "projectID $projectID")
                            dbTask!!.updatetasktable(projectID, code.split(",")[0],code.split(",")[1])
                            val editor: SharedPreferences.Editor = sharedPreferences!!.edit()
                            editor.putString("prjctnameKey", pName)
                            editor.putString("elevation", elevationHeight)
                            // The datum is written to preferences only when it differs from the
                            // "select" string.
                            if (datum!=this!!.getString(R.string.select)){
                                editor.putString("datum", datum)
                            }
                            editor.apply()
                            finish()
                            Toast.makeText(this, getString(R.string.data_inserted), Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(
                                this@CreateProject,
                                "Project with same name is already exsisted",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        // The connection is closed after each insert attempt, whether it succeeded
                        // or not; failing validation leaves it open.
                        dbTask!!.close()
                    } else {
                        Utils().setToast("Empty Fields", this@CreateProject)
                    }
                }

            } catch (e: Exception) {
                // Any exception while saving is logged and its message shown as a toast.
                Log.e("Create ProjectId.java", "save failed", e)
                Toast.makeText(this@CreateProject, e.message.toString(), Toast.LENGTH_SHORT).show()
            }

        }

        binding!!.spElevation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // "MSL Height" reveals the EGM row; the coordinate button is hidden in both branches.
            override fun onItemSelected(parent: AdapterView<*>, p1: View?, position: Int, id: Long) {
                elevationHeight = parent.getItemAtPosition(position).toString()
                if(elevationHeight == "MSL Height"){
                    binding!!.rlegm.visibility = View.VISIBLE
                    binding!!.getCordinate.visibility = View.GONE
                }
                else{
                    binding!!.rlegm.visibility = View.GONE
                    binding!!.getCordinate.visibility = View.GONE
                }

            }
        }

        binding!!.spEGM.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // The EGM choice is only kept in this field.
            override fun onItemSelected(parent: AdapterView<*>, p1: View?, position: Int, id: Long) {
                egm = parent.getItemAtPosition(position).toString()

            }
        }

        // Reads the GPS position into latitude and longitude, shows the progress bar and disables
        // OK until one of the network callbacks enables it again.
        binding!!.getCordinate.setOnClickListener {
            gps = GPSTrack(this)
            latitude = gps.latitude.toString()
            longitude = gps.longitude.toString()
            Log.d("check--",gps.latitude.toString())
            Log.d("check---",gps.longitude.toString())
            binding!!.progress.visibility=View.VISIBLE
            binding!!.ok.isEnabled=false
            binding!!.ok.isFocusable=false
            getNearbyData()
        }
        try {
            // mkdir also returns false when the folder already exists or its parent is missing, so
            // "not created" covers both cases.
            if (dir!!.mkdir())
                println("Directory created")
            else
                println("Directory is not created")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds datumlist from scratch and replaces dbTask with a newly opened connection. An empty
     * device id gives an empty list, and a non-numeric one makes toInt throw. Each row is split on
     * commas and its second field kept, so "x,WGS" adds "WGS".
     */
    fun getDatum(): ArrayList<String>?{
        datumlist = ArrayList()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val dgpsID = sharedPreferences?.getString("dgps_device_id", "")!!
        dbTask = DatabaseOperation(this)
        dbTask!!.open()

        val operationId = dbTask!!.detopnameid("Datum")
        if (dgpsID.isNotEmpty()) {
            val data = dbTask!!.getOperationId(dgpsID.toInt(), operationId)
            for (opt in data) {
                val option = opt.split(",").toTypedArray()[1]
                datumlist!!.add(option)
            }
        }
        Log.d("Create ProjectId.java", "getDatum: $datumlist")
        return datumlist;
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    /**
     * Every id is checked instead of stopping at the first empty one, so each empty field gets its
     * own error mark.
     */
    fun validateEditText(ids: IntArray): Boolean {
        var isEmpty = false
        for (id in ids) {
            val et: EditText = findViewById<View>(id) as EditText
            if (TextUtils.isEmpty(et.text.toString())) {
                et.error = getString(R.string.must_enter_value)
                isEmpty = true
            }
        }
        return isEmpty
    }

    /**
     * Refreshes datum and code on returning from the datum, project or code screens; the code view
     * shows only the part before the first comma.
     */
    override fun onResume() {
        super.onResume()
        datum = getDatum().toString()
        if (datum.isEmpty()) {
            binding!!.datexi.text = getText(R.string.datum_store)
        } else {
            binding!!.datexi.text = datum
        }
        if (code.length > 0) {
            binding!!.tvCode.text = code.split(",")[0]
        }
    }
    /**
     * The request is built from two fixed strings, not from the latitude and longitude fields.
     */
    fun getNearbyData(){
        if (!isNetworkConnectionAvailable()) {
            checkNetworkConnection()
        } else {

            var nearByDataRequest = NearByDataRequest(
                "28.612771555555",
                "77.37791022221667"
            )
            var apiService = ApiClient().getClient("203.0.113.10:8080/NtripPlusWeb/api").create(ApiInterface::class.java)

            val call = apiService.getNearbyData(nearByDataRequest)
            // enqueue runs the call off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so they can update views; both callbacks hide the
            // progress bar and enable OK again.
            call.enqueue(object : Callback<NearByDataResponse> {
                override fun onResponse(
                    call: Call<NearByDataResponse>,
                    response: Response<NearByDataResponse>
                ) {
                    val responseModel = response.body()
                    binding!!.progress.visibility=View.GONE
                    binding!!.ok.isEnabled=true
                    binding!!.ok.isFocusable=true
                    // A null body, as for an error status, leaves filePath unchanged.
                    if (responseModel != null) {
                        try {
                            // The response carries the geoid file as base64; store it as .xlsx in dir
                            val baseStr = responseModel.file_data
                            val fileName = responseModel.file_name
                            val file = Utils().base64Decode(baseStr)
                            val target = File(dir, fileName + ".xlsx")
                            // Rejects names whose canonical path lands outside dir, such as
                            // "../x", before anything is deleted or written.
                            if (!target.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                                throw IllegalArgumentException("Invalid file name: $fileName")
                            }
                            filePath = dir.path + "/" + fileName+".xlsx"

                            // The stream below opens in append mode, so an existing file is
                            // removed first; otherwise the new bytes would be added after the old
                            // ones.
                            val fdelete = File(filePath)
                            if (fdelete.exists()) {
                                if (fdelete.delete()) {
                                    println("file Deleted :" + filePath);
                                } else {
                                    println("file not Deleted :" + filePath);
                                }
                            }
                            val fos = FileOutputStream(dir.path + "/" + fileName+".xlsx", true)
                            fos!!.write(file)
                            fos!!.flush()

                        }catch (ex: Exception){
                            // Decode and write errors are only logged; filePath may already be set
                            // at this point even when the write failed.
                            Log.d("responseModel", ex!!.message.toString());
                        }
                    }

                }

                override fun onFailure(call: Call<NearByDataResponse>, t: Throwable) {
                    Log.d("responseModel", t!!.message.toString());
                    binding!!.progress.visibility=View.GONE
                    binding!!.ok.isEnabled=true
                    binding!!.ok.isFocusable=true
                }

            })
        }
    }

    /**
     * activeNetworkInfo is null when there is no active network, which counts as not connected.
     */
    fun isNetworkConnectionAvailable(): Boolean {

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null
                && activeNetwork.isConnected
        return isConnected

    }
    /**
     * The dialog only informs the user and offers no retry; OK just dismisses it.
     */
    private fun checkNetworkConnection() {
        val builder= AlertDialog.Builder(this)
        builder.setIcon(R.drawable.noconnection)
        builder.setTitle(this!!.getText(R.string.no_internet_connection))
        builder.setMessage(this.getText(R.string.please_turn_on_internet_connection_to_continue))
        builder.setNegativeButton(this.getText(R.string.ok)) { dialog, which -> dialog.dismiss() }
        val alertDialog= builder.create()
        alertDialog.show()
    }

}
