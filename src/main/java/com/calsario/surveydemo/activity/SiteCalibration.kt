/*
 * Runs a site calibration screen. Calibration points are kept in the shared siteList and shown in
 * one list. Once two to eight exist, the compute button packs each point's two coordinate triples
 * into a JSON object for Utils().findCoordinate3. The parsed CalibrationResponse fills the string
 * fields (angle, scale, Tx, Ty, the fixed easting and northing, and the residuals), which feed the
 * result list, the summary views and a confirm dialog. Choosing Apply writes those fields into the
 * current project's database row, and the save button writes them as a CSV file under the app's
 * external directory. Save and Apply read whatever the last compute left, so they reflect results
 * only after compute has run.
 */
package com.calsario.surveydemo.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.ShowSiteCalibrationAdapter
import com.calsario.surveydemo.adapter.SiteCalibrationAdapter
import com.calsario.surveydemo.databinding.ActivitySitecalibrationBinding
import com.calsario.surveydemo.model.SiteCalibrationModel
import com.calsario.surveydemo.model.SiteModel
import com.calsario.surveydemo.retrofitModel.CalibrationResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Holds two views switched by visibility: rlsiteCalibration for entering points and
 * llShowSiteCalibration for results. Adding a point shows the first, and a successful compute
 * shows the second.
 */
class SiteCalibration : AppCompatActivity() {

    companion object {
        /**
         * Kept in the companion, so one list is shared by every instance of this activity and by
         * any code that reaches SiteCalibration.siteList. onCreate empties it, so points do not
         * carry over when the screen is created again.
         */
        val siteList = ArrayList<SiteModel>()
    }


    lateinit var binding: ActivitySitecalibrationBinding
    lateinit var siteAdapter: SiteCalibrationAdapter
    lateinit var showSiteCalibrationAdapter: ShowSiteCalibrationAdapter
    lateinit var sharedPreferences: SharedPreferences
    lateinit var dbTask: DatabaseOperation

    var count = 0
    /**
     * Result rows built by compute, one per point with a non-empty horizontal residual. They are
     * shown by showSiteCalibrationAdapter and written by saveFile, and the list stays empty until
     * compute succeeds.
     */
    val siteCalibrationList = ArrayList<SiteCalibrationModel>()
    var path = ""
    var IMAGE_DIRECTORY_NAME = "/SurveyApp"
    /**
     * Built when the activity object is constructed, from the external storage root plus
     * IMAGE_DIRECTORY_NAME, and resolves to a SurveyApp folder directly under that root.
     */
    var dir =
        File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY_NAME)
    var filename = ""
    /**
     * Display formats: 2.0004 becomes "2.000" here, and 1.5 becomes "1.500000000" with
     * nineDecimalPlaces.
     */
    val threeDecimalPlaces = DecimalFormat("0.000")
    val nineDecimalPlaces = DecimalFormat("0.000000000")
    /**
     * Calibration results kept as the strings CalibrationResponse supplies. They start empty, are
     * overwritten by each compute, and are then read by saveFile and the Apply button.
     */
    var sigmmaAvgH = ""
    var sigmaZ = ""
    var TZ = ""
    var sigmaH_1 = ""
    var sigmaH_2 = ""
    var sigmaH_3 = ""
    var sigmaH_4 = ""
    var sigmaH_5 = ""
    var sigmaH_6 = ""
    var sigmaH_7 = ""
    var sigmaH_8 = ""
    var angle = ""
    var scale = ""
    var Tx = ""
    var Fixed_Easting = ""
    var Ty = ""
    var Fixed_Northing = ""
    /**
     * Request code passed to startActivityForResult when opening AddSiteCalibration.
     */
    private val REQUEST_POINT = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_sitecalibration)
        // Starts every creation of this screen with no points, since siteList lives in the
        // companion and would otherwise keep the points of an earlier instance.
        siteList.clear()
        Utils().setAppBar(supportActionBar!!, getString(R.string.site_calibration))
        // Opens the point entry screen and switches back to the input view, hiding any earlier
        // result list.
        binding.lladd.setOnClickListener {
            val intent = Intent(this, AddSiteCalibration::class.java)
            startActivityForResult(intent, REQUEST_POINT)
            binding.rlsiteCalibration.visibility = View.VISIBLE
            binding.llShowSiteCalibration.visibility = View.GONE
        }
        siteAdapter = SiteCalibrationAdapter()
        showSiteCalibrationAdapter = ShowSiteCalibrationAdapter()
        binding.recyclerView.adapter = siteAdapter
        binding.siteList.adapter = showSiteCalibrationAdapter
        // Removes the same index from the result rows and from siteList, so the next compute runs
        // without that point.
        showSiteCalibrationAdapter.setListerner(object :
            ShowSiteCalibrationAdapter.ClickListerner {
            override fun onDelete(pos: Int) {
                siteCalibrationList.removeAt(pos)
                siteList.removeAt(pos)
            }
        })
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            // mkdir creates only the last folder and returns false when it already exists, so the
            // "not created" message also appears on later starts. The outcome is only printed, and
            // path is set either way.
            if (dir.mkdir()) {
                println("Directory created")
            } else {
                println("Directory is not created")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        path = dir.path
        binding.llcompute.setOnClickListener {
            // compute has JSON keys only for the prefixes a to h and builds two result rows
            // unconditionally, hence the 2 to 8 range. One point gets the second message and nine
            // points get the first.
            if (siteList.size in 2..8) {
                compute()
            } else if (siteList.size > 8) {
                Utils().setToast(
                    "SiteCalibration can not be done with more than 8 points"
                    , this
                )
            } else if (siteList.size < 2) {
                Utils().setToast(
                    "SiteCalibration can be done with more than 2 points"
                    , this
                )
            }
        }
        binding.llsave.setOnClickListener {
            saveFile()
        }
        // Created after the listeners are attached; in the code here only the Apply button,
        // reached after compute, uses it.
        dbTask = DatabaseOperation(this)
        computeCaliberation()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again whenever the activity returns to the foreground, so the
        // list is redrawn from siteList's current contents.
        siteAdapter.setAdapter(this, siteList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The app bar's back arrow closes the screen. Every item, handled or not, is reported as
        // consumed by returning true.
        if (item.itemId == android.R.id.home) {
            finish()

        }
        return true

    }

    /**
     * Runs the calibration with the current siteList and shows the outcome. In the code here it is
     * called only by the compute button after the size check.
     */
    fun compute() {
        try {
            val jsonObject = JSONObject()
            // Point n gets the n-th letter as its key prefix: suffix 1 carries east, north and
            // elev, and suffix 2 carries easting, northing and elevation. With 3 points the object
            // holds the 18 keys a1x to c2z and no d to h keys. A ninth point would match no branch
            // and be left out.
            for (position in 0 until siteList.size) {
                when (position) {
                    0 -> {
                        jsonObject.put("a1x", siteList[position].east)
                        jsonObject.put("a1y", siteList[position].north)
                        jsonObject.put("a1z", siteList[position].elev)
                        jsonObject.put("a2x", siteList[position].easting)
                        jsonObject.put("a2y", siteList[position].northing)
                        jsonObject.put("a2z", siteList[position].elevation)
                    }
                    1 -> {
                        jsonObject.put("b1x", siteList[position].east)
                        jsonObject.put("b1y", siteList[position].north)
                        jsonObject.put("b1z", siteList[position].elev)
                        jsonObject.put("b2x", siteList[position].easting)
                        jsonObject.put("b2y", siteList[position].northing)
                        jsonObject.put("b2z", siteList[position].elevation)
                    }
                    2 -> {
                        jsonObject.put("c1x", siteList[position].east)
                        jsonObject.put("c1y", siteList[position].north)
                        jsonObject.put("c1z", siteList[position].elev)
                        jsonObject.put("c2x", siteList[position].easting)
                        jsonObject.put("c2y", siteList[position].northing)
                        jsonObject.put("c2z", siteList[position].elevation)
                    }
                    3 -> {
                        jsonObject.put("d1x", siteList[position].east)
                        jsonObject.put("d1y", siteList[position].north)
                        jsonObject.put("d1z", siteList[position].elev)
                        jsonObject.put("d2x", siteList[position].easting)
                        jsonObject.put("d2y", siteList[position].northing)
                        jsonObject.put("d2z", siteList[position].elevation)
                    }
                    4 -> {
                        jsonObject.put("e1x", siteList[position].east)
                        jsonObject.put("e1y", siteList[position].north)
                        jsonObject.put("e1z", siteList[position].elev)
                        jsonObject.put("e2x", siteList[position].easting)
                        jsonObject.put("e2y", siteList[position].northing)
                        jsonObject.put("e2z", siteList[position].elevation)
                    }
                    5 -> {
                        jsonObject.put("f1x", siteList[position].east)
                        jsonObject.put("f1y", siteList[position].north)
                        jsonObject.put("f1z", siteList[position].elev)
                        jsonObject.put("f2x", siteList[position].easting)
                        jsonObject.put("f2y", siteList[position].northing)
                        jsonObject.put("f2z", siteList[position].elevation)
                    }
                    6 -> {
                        jsonObject.put("g1x", siteList[position].east)
                        jsonObject.put("g1y", siteList[position].north)
                        jsonObject.put("g1z", siteList[position].elev)
                        jsonObject.put("g2x", siteList[position].easting)
                        jsonObject.put("g2y", siteList[position].northing)
                        jsonObject.put("g2z", siteList[position].elevation)
                    }
                    7 -> {
                        jsonObject.put("h1x", siteList[position].east)
                        jsonObject.put("h1y", siteList[position].north)
                        jsonObject.put("h1z", siteList[position].elev)
                        jsonObject.put("h2x", siteList[position].easting)
                        jsonObject.put("h2y", siteList[position].northing)
                        jsonObject.put("h2z", siteList[position].elevation)
                    }
                }

            }
            Log.d("jsonObject", jsonObject.toString())
            // The result's string form is parsed again with Gson into CalibrationResponse, and
            // only the first entry of its values list is used.
            val siteCalibrationResponse = jsonObject.let { Utils().findCoordinate3(it) }
            val parser = JsonParser()
            val mJson: JsonElement = parser.parse(siteCalibrationResponse.toString())
            val gson = Gson()
            val objectResponse = gson.fromJson(mJson, CalibrationResponse::class.java)
            try {
                // Angle, scale, the translations, the fixed point and the first two horizontal
                // residuals are copied unconditionally. An empty values list throws here and ends
                // the inner try before any view changes.
                angle = objectResponse.values[0].avgAngle
                scale = objectResponse.values[0].avgScale
                sigmmaAvgH = objectResponse.values[0].sigmmaAvgH
                sigmaZ = objectResponse.values[0].sigmaZ
                Fixed_Easting = objectResponse.values[0].Fixed_Easting
                Fixed_Northing = objectResponse.values[0].Fixed_Northing
                Tx = objectResponse.values[0].Tx
                Ty = objectResponse.values[0].Ty
                TZ = objectResponse.values[0].TZ
                sigmaH_1 = objectResponse.values[0].sigmaH_1
                sigmaH_2 = objectResponse.values[0].sigmaH_2
                // Residuals 3 to 8 are copied only when present, so a missing value leaves the
                // field empty. Each non-empty sigmaH_n below adds a row for siteList[n - 1].
                sigmaH_3 = ""
                sigmaH_4 = ""
                sigmaH_5 = ""
                sigmaH_6 = ""
                sigmaH_7 = ""
                sigmaH_8 = ""
                if (objectResponse.values[0].sigmaH_3 != null) {
                    sigmaH_3 = objectResponse.values[0].sigmaH_3.toString()
                }
                if (objectResponse.values[0].sigmaH_4 != null) {
                    sigmaH_4 = objectResponse.values[0].sigmaH_4.toString()
                }
                if (objectResponse.values[0].sigmaH_5 != null) {
                    sigmaH_5 = objectResponse.values[0].sigmaH_5.toString()
                }
                if (objectResponse.values[0].sigmaH_6 != null) {
                    sigmaH_6 = objectResponse.values[0].sigmaH_6.toString()
                }
                if (objectResponse.values[0].sigmaH_7 != null) {
                    sigmaH_7 = objectResponse.values[0].sigmaH_7.toString()
                }
                if (objectResponse.values[0].sigmaH_8 != null) {
                    sigmaH_8 = objectResponse.values[0].sigmaH_8.toString()
                }
                // Cleared so that a repeated compute replaces the result rows rather than
                // appending a second set.
                siteCalibrationList.clear()

                // Rows for the first two points are always added because at least two points
                // exist. Every row repeats the shared angle, scale and sigmaZ and differs only in
                // name and horizontal residual.
                siteCalibrationList.add(
                    SiteCalibrationModel(
                        siteList[0].pointName,
                        angle,
                        scale,
                        sigmaH_1,
                        sigmaZ
                    )
                )
                siteCalibrationList.add(
                    SiteCalibrationModel(
                        siteList[1].pointName,
                        angle,
                        scale,
                        sigmaH_2,
                        sigmaZ
                    )
                )
                if (sigmaH_3.length > 0) {
                    siteCalibrationList.add(
                        SiteCalibrationModel(
                            siteList[2].pointName,
                            angle,
                            scale,
                            sigmaH_3,
                            sigmaZ
                        )
                    )
                }
                if (sigmaH_4.length > 0) {
                    siteCalibrationList.add(
                        SiteCalibrationModel(
                            siteList[3].pointName,
                            angle,
                            scale,
                            sigmaH_4,
                            sigmaZ
                        )
                    )
                }
                if (sigmaH_5.length > 0) {
                    siteCalibrationList.add(
                        SiteCalibrationModel(
                            siteList[4].pointName,
                            angle,
                            scale,
                            sigmaH_5,
                            sigmaZ
                        )
                    )
                }
                if (sigmaH_6.length > 0) {
                    siteCalibrationList.add(
                        SiteCalibrationModel(
                            siteList[5].pointName,
                            angle,
                            scale,
                            sigmaH_6,
                            sigmaZ
                        )
                    )
                }
                if (sigmaH_7.length > 0) {
                    siteCalibrationList.add(
                        SiteCalibrationModel(
                            siteList[6].pointName,
                            angle,
                            scale,
                            sigmaH_7,
                            sigmaZ
                        )
                    )
                }
                if (sigmaH_8.length > 0) {
                    siteCalibrationList.add(
                        SiteCalibrationModel(
                            siteList[7].pointName,
                            angle,
                            scale,
                            sigmaH_8,
                            sigmaZ
                        )
                    )
                }

                binding.rlsiteCalibration.visibility = View.GONE
                binding.llShowSiteCalibration.visibility = View.VISIBLE
                val angle1: String = nineDecimalPlaces.format(angle.toDouble())
                val scale1: String = nineDecimalPlaces.format(scale.toDouble())
                val h1: String = threeDecimalPlaces.format(sigmmaAvgH.toDouble())
                val v1: String = threeDecimalPlaces.format(sigmaZ.toDouble())
                binding.tvangle.text = angle1
                binding.tvscale.text = scale1
                binding.tvhresiduls.text = h1
                binding.tvVresiduals.text = v1
                showSiteCalibrationAdapter.setAdapter(this, siteCalibrationList)
                // Asks whether to apply the result; only the dialog's Apply button touches the
                // database.
                onAlertDialog(
                    this,
                    "", "Are you want to Apply on Project?", "Apply", "Edit"
                )
            } catch (r: Exception) {

            }
        } finally {
        }
    }

    /**
     * Writes a CSV with one header line and one line per result row, so with no computed rows the
     * file holds only the header. Any failure, such as an unwritable directory, is printed, and
     * the inner finally closes a stream that was opened.
     */
    fun saveFile() {
        try {
            //Here we are initilize the string builder
            val data = StringBuilder()

            //Here we are adding the header of the CSV file
            data.append("Point Name,Angle,Scale,σ Average,Fixed_Easting,Fixed_Northing,Tx,Ty,σ H Residuals,σ  V Residuals").append("\n")
            // Each line takes the name, angle, scale and the two residual columns from the row,
            // and fills the other columns from the activity fields. Every line therefore repeats
            // the same average, fixed point and translation values from the last compute.
            for (position in 0 until siteCalibrationList.size) {
                //Add the data from the arraylist to the string builder
                val Point_name = siteCalibrationList[position].pointName
                // scale1 holds the row's angle and is written to the Angle column.
                val scale1 = siteCalibrationList[position].angle
                val scale = siteCalibrationList[position].scale
                val h = siteCalibrationList[position].y
                val v = siteCalibrationList[position].x
                data.append(Point_name).append(",").append(scale1).append(",")
                    .append(scale).append(",").append(sigmmaAvgH).append(",")
                    .append(Fixed_Easting).append(",")
                    .append(Fixed_Northing).append(",").append(Tx).append(",")
                    .append(Ty).append(",").append(h).append(",").append(v)
                    .append("\n")
            }
            //After this step we will create the CSV file
            //Here we will declare the name of the CSV file
            val ts = (System.currentTimeMillis() / 1000).toString()
            // The name is "Cal_" plus whole seconds since the epoch, with no extension; 1234567 ms
            // gives "Cal_1234". Two saves in the same second target the same file, and
            // FileOutputStream replaces its contents.
            filename = "Cal_" + ts
            //Here we will write the data from string builder to the CSV file
            var out = FileOutputStream("$path/$filename")
            try {
                // Kotlin's toByteArray encodes as UTF-8, so each σ in the header takes two bytes.
                out.write(data.toString().toByteArray())
            } finally {
                //After writing the file we have to close the file
                out.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {

        }
    }

    /**
     * Shows a confirm dialog whose Apply button stores the current calibration in the project
     * named in preferences. The Boolean result is always false and is returned before the user
     * answers.
     */
    fun onAlertDialog(
        context: Context,
        title: String,
        msg: String,
        positivebtn: String,
        negativebtn: String
    ): Boolean {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(positivebtn) { dialog, which ->
            dbTask.open()
            // The project is looked up by the name stored under "prjctnameKey". updateproject then
            // receives scale, angle, Tx, Ty, the fixed easting and northing, and sigmaZ, in that
            // order, with the found id last.
            val p_name = sharedPreferences.getString("prjctnameKey", "")
            val projectId = dbTask.getProjectid(p_name)
            dbTask.updateproject(
                scale,
                angle,
                Tx,
                Ty,
                Fixed_Easting,
                Fixed_Northing,
                sigmaZ,
                projectId
            )
        }
        // Edit only closes the dialog, leaving the results on screen for another compute.
        builder.setNegativeButton(negativebtn) { dialog, which ->

        }
        builder.show()
        builder.setCancelable(false)
        return false
    }

    fun computeCaliberation() {
    }

}
