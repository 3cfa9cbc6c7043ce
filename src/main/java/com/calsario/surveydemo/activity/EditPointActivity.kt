/*
 * Lets the user edit a stored survey point passed in the intent and write the changes back to the
 * database. onCreate fills the form from the ElementsModel extra, the source selector toggles
 * isBLH between grid entry and WGS84 lat/lon entry, and the OK button runs checkValidation. It
 * then ensures a task row exists for the code, converts lat/lon to UTM when isBLH is set, and
 * calls updatePoint followed, only on a positive result, by updateElement. The project id comes
 * from the project name kept in default shared preferences, so the lookups and writes here pass
 * that id.
 */
package com.calsario.surveydemo.activity

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityEditPointBinding
import com.calsario.surveydemo.model.BleModel
import com.calsario.surveydemo.model.ElementsModel

class EditPointActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. Note the view named zone holds the elevation while etZone holds the
     * zone.
     */
    var binding: ActivityEditPointBinding? = null

    /**
     * The point being edited. Its name is passed to updatePoint as the old name and its id to
     * updateElement; the OK handler dereferences it with !!.
     */
    var elementsModel: ElementsModel? = null

    /**
     * Stays 0 until the name lookup in onCreate sets it.
     */
    var projectId = 0
    var title: String = "Input"

    /**
     * Built with the activity at construction. It is opened in onCreate before getProjectid and
     * again before each save.
     */
    var dbTask = DatabaseOperation(this)
    /**
     * Assigned in onCreate before any click listener can fire, so the OK handler always sees it
     * set.
     */
    lateinit var latLon2UTM : LatLon2UTM

    var type: String = ""
    /**
     * False means grid entry, which is the default until the source dialog picks lat/lon. It
     * decides both UTM conversion on save and whether the zone format is checked.
     */
    var isBLH: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_point)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">Update Point Detail</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        latLon2UTM = LatLon2UTM(this);
        // This is the elevation field, made signed decimal so negative heights can be typed.
        binding!!.zone.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
        val sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // When no project name is stored, the literal fallback string is what getProjectid
        // receives.
        val  projectname = sharedpreferences.getString("prjctnameKey", "default value")
        dbTask.open()
        projectId = dbTask.getProjectid(projectname)

        // Null when the extra is absent, in which case the form is left as laid out.
        elementsModel = intent.getSerializableExtra("elementsModel") as ElementsModel?

        if (elementsModel != null) {
            val name = elementsModel!!.name
            val code = elementsModel!!.code
            val northing = elementsModel!!.northing
            val easting = elementsModel!!.easting
            val idElevation = elementsModel!!.elevation
            val Zone = elementsModel!!.zone
            binding?.name?.setText(name)
            binding?.code?.setText(code)
            binding?.north?.setText(northing)
            binding?.east?.setText(easting)
            // Elevation goes into the view named zone; checkValidation and the save read it back
            // from the same view.
            binding?.zone?.setText(idElevation)
            binding?.etZone?.setText(Zone)


            // Any attribute matching none of the three string resources leaves every radio button
            // unchecked here.
            if (elementsModel!!.attribute == getString(R.string.input_point)) {
                binding!!.rbinput.isChecked = true
            } else if (elementsModel!!.attribute == getString(R.string.control_point)) {
                binding!!.rbcontrol.isChecked = true
            } else if (elementsModel!!.attribute == getString(R.string.stake_point)) {
                binding!!.rbstake.isChecked = true
            }
        }

        binding!!.sourceelip.setOnClickListener{
                // The when below maps by index, 0 to grid and 1 to lat/lon, so this order must
                // match it.
                var typearray = arrayOf<CharSequence>("Local Grid Coordinate", "WGS84 LatLon")
            BleModel.showSelectionBox(
                this,
                typearray,
                { dialog: DialogInterface?, which1: Int ->
                    when (which1) {
                        0 -> {
                            isBLH = false
                            binding!!.gridcortext.text = "Local Grid Coordinate"
                            binding!!.wgsb.text = "N(Northing)"
                            binding!!.wgsl.text = "E(Easting)"
                            binding!!.wgsh.text = "Z(Elevation)"
                            binding!!.tvzone.visibility = View.VISIBLE
                            binding!!.etZone.visibility = View.VISIBLE
                        }
                        1 -> {
                            isBLH = true
                            binding!!.gridcortext.text = "WGS84 LatLon"
                            binding!!.wgsb.text = "Lat"
                            binding!!.wgsl.text = "Lng"
                            binding!!.wgsh.text = "H"
                            // The zone row is hidden because in lat/lon mode the zone is produced
                            // by the UTM conversion.
                            binding!!.tvzone.visibility = View.GONE
                            binding!!.etZone.visibility = View.GONE
                        }
                    }
                }, null, null
            )
        }

        binding!!.ok.setOnClickListener{
            if (checkValidation()) {
                var task_id: String
                dbTask.open()
                // This lookup runs before the title check, so for a new code this pre-insert value
                // is what inserttasktable receives.
                task_id = dbTask.gettask_id(binding?.code?.text.toString().trim())
                val titles: kotlin.collections.ArrayList<String> = dbTask.gettasktitle(projectId)
                // For example, if code "BM" is already a task title of this project, its id is
                // reused; otherwise a task row is inserted and its id re-read.
                if (titles.contains(binding?.code?.text.toString().trim())) {
                    task_id = dbTask.gettask_id(binding?.code?.text.toString().trim())
                } else {
                    dbTask.inserttasktable(binding?.code?.text.toString().trim(), "", "", "", projectId, "", 0, binding?.code?.text.toString().trim(), "1", task_id, "Y")
                    task_id = dbTask.gettask_id(binding?.code?.text.toString().trim())
                }
                Log.d("TAG", "onCreate: "+elementsModel!!.id)
                // In lat/lon mode the typed degrees are stored as UTM easting, northing and zone, as
                // ElementInputActivity stores them.
                var northing = binding!!.north.text.toString().trim()
                var easting = binding!!.east.text.toString().trim()
                var zone = binding!!.etZone.text.toString().trim()
                if (isBLH) {
                    // The north field is read as latitude and the east field as longitude. Result
                    // index 0 becomes easting, 1 northing and 2 zone.
                    val utm = latLon2UTM.degreeToUTM2(northing.toDouble(), easting.toDouble())
                    easting = utm[0].toString(); northing = utm[1].toString(); zone = utm[2].toString()
                }
                val elevation = binding!!.zone.text.toString().trim()
                // A non-positive result is reported as a duplicate point name, and the element row
                // is updated only when the point update succeeds.
                if (dbTask.updatePoint(elementsModel!!.name, binding?.name?.text.toString().trim(),binding?.code?.text.toString().trim(), northing, easting, elevation, zone, projectId) >0){
                    dbTask.updateElement(binding?.name?.text.toString().trim(),binding?.code?.text.toString().trim(), northing, easting, elevation, zone, projectId, elementsModel!!.id.toInt())
                    Toast.makeText(this, "Data updated successfully", Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(this, "Point name already exist", Toast.LENGTH_SHORT).show()
                }

            }

        }
    }

    /**
     * Returns true for every item, so help menu items are consumed too; only home closes the
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.helpmenu, menu)
        // Each title is wrapped in a span covering its full length so the menu text renders black.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val spanString = SpannableString(menu.getItem(i).title.toString())
            spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanString.length, 0)
            item.title = spanString
        }

        return true
    }


    /**
     * Checks run in order, and the first failure shows a toast and returns false. The emptiness
     * tests do not trim, so text of only spaces passes them.
     */
    private fun checkValidation(): Boolean {
        return if (binding?.name?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show()
            false
        } else if (binding?.code?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter code", Toast.LENGTH_SHORT).show()
            false
        } else if (binding?.north?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter northing", Toast.LENGTH_SHORT).show()
            false
        } else if (binding?.east?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter easting", Toast.LENGTH_SHORT).show()
            false
        } else if (binding?.zone?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter zone", Toast.LENGTH_SHORT).show()
            false
        } else if (!isBLH && (binding!!.etZone.getText().toString().trim().contains(" ")))
        {
            Utils().setToast(
                "Zone Format wrong Please try like 43R",
                this
            )
            false
        } else true
    }
}
