/*
 * Lets the user enter one survey point (name, code, attribute, coordinates, elevation and zone)
 * and saves it to two database tables. On creation the activity looks up the current project id
 * from the project name in default shared preferences, and fills the form from an ElementsModel if
 * the intent carries one. A selection dialog switches isBLH between local grid entry and WGS84
 * latitude/longitude entry and relabels the coordinate fields. The OK button runs checkValidation
 * and then writes a topo row and an element-detail row. In lat/lon mode the point is first
 * converted to UTM by LatLon2UTM, and the element-detail insert result alone decides whether the
 * form is cleared.
 */
package com.calsario.surveydemo.activity

import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityElementInputBinding
import com.calsario.surveydemo.model.BleModel
import com.calsario.surveydemo.model.ElementsModel

@Suppress("NAME_SHADOWING")
class ElementInputActivity : AppCompatActivity() {
    /**
     * Set only from the intent extra in onCreate and used only to fill the form; saving calls the
     * insert methods, never an update.
     */
    var elementsModel: ElementsModel? = null
    var binding: ActivityElementInputBinding? = null
    /**
     * Stays 0 until onCreate resolves it from the stored project name, then is passed to both
     * inserts on every save.
     */
    var projectId: Int = 0
    /**
     * Shown in the action bar wrapped in an HTML font tag so it renders black on the white bar.
     */
    var title: String = "Input"
    lateinit var latLon2UTM: LatLon2UTM
    /**
     * False means local grid entry and true means WGS84 lat/lon. Only the source selection dialog
     * changes it, and the OK handler and checkValidation read it to decide how the coordinate
     * fields are treated.
     */
    var isBLH = false
    /**
     * Built at field initialisation with the activity as context; opened in onCreate and again
     * before each save.
     */
    var dbTask = DatabaseOperation(this)
    var type=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_element_input)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(
            Html.fromHtml("<font color=\"black\">" + title + "</font>")
        )
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        latLon2UTM = LatLon2UTM(this)
        // The field named zone actually holds the elevation (labelled Z or H), so it gets a signed
        // decimal keyboard; the zone text itself lives in etZone.
        binding!!.zone.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // The stored value is a project name; if none is stored, the literal default string is
        // what gets looked up.
        val pId = sharedPreferences.getString("prjctnameKey", "default value")
        dbTask.open()
        projectId = dbTask.getProjectid(pId)

        elementsModel = intent.getSerializableExtra("elementsModel") as ElementsModel?
        if (elementsModel != null) {
            val name = elementsModel!!.name
            val code = elementsModel!!.code
            val northing = elementsModel!!.northing
            val easting = elementsModel!!.easting
            val elev = elementsModel!!.elevation
            val zone = elementsModel!!.zone
            binding?.name?.setText(name)
            binding?.code?.setText(code)
            binding?.north?.setText(northing)
            binding?.east?.setText(easting)
            // Elevation goes into the zone field and the zone into etZone, matching how the save
            // path reads them back.
            binding?.zone?.setText(elev)
            binding?.etZone?.setText(zone)

            // The attribute text is compared with string resources to pick a radio button; a value
            // that matches none leaves the group unchecked, so validation will ask for one.
            if (elementsModel!!.attribute == getString(R.string.input_point)) {
               binding!!.rbinput.setChecked(true)
            } else if (elementsModel!!.attribute == getString(R.string.control_point)) {
               binding!!.rbcontrol.setChecked(true)
            } else if (elementsModel!!.attribute == getString(R.string.stake_point)) {
                binding!!.rbstake.setChecked(true)
            }
        }

        // Switching mode only relabels fields and toggles zone visibility; values already typed
        // stay and are read under the new meaning at save time.
        binding!!.sourceelip.setOnClickListener {
            val options = arrayOf<CharSequence>("Local Grid Coordinate", "WGS84 LatLon")
            BleModel.showSelectionBox(
                this@ElementInputActivity,
                options,
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        0 -> {
                            isBLH = false
                            binding!!.gridcortext.setText("Local Grid Coordinate")
                            binding!!.wgsb.setText("N(Northing)")
                            binding!!.wgsl.setText("E(Easting)")
                            binding!!.wgsh.setText("Z(Elevation)")
                            binding!!.tvzone.visibility = View.VISIBLE
                            binding!!.etZone.visibility = View.VISIBLE
                        }
                        // Zone input is hidden because in lat/lon mode the zone comes from the UTM
                        // conversion.
                        1 -> {
                            isBLH = true
                            binding!!.gridcortext.setText("WGS84 LatLon")
                            binding!!.wgsb.setText("Lat")
                            binding!!.wgsl.setText("Lng")
                            binding!!.wgsh.setText("H")
                            binding!!.tvzone.visibility =View.GONE
                            binding!!.etZone.visibility =View.GONE
                        }
                    }
                },
                null,
                null
            )
        }

        binding!!.ok.setOnClickListener {
            if (checkValidation()) {
                dbTask.open()
                // checkValidation has already rejected -1, so this id finds the chosen button, and
                // its label becomes the stored attribute.
                val selectedId = binding?.rgattribute?.checkedRadioButtonId!!
                val radioButton = findViewById<View>(selectedId) as RadioButton
                var insert_status: Long = 0L
                if (isBLH) {
                    // In lat/lon mode the north field holds latitude and the east field holds
                    // longitude.
                    val lat: Double = binding!!.north.text.toString().trim().toDouble()
                    val lng: Double = binding!!.east.text.toString().trim().toDouble()
                    // The returned list is read positionally: index 0 is the easting, index 1 the
                    // northing and index 2 the zone.
                    val latLng: List<Double> = latLon2UTM.degreeToUTM2(lat, lng)
                    // This computed UTM zone is stored in place of the hidden etZone value.
                    val zone = latLng[2].toString()
                    if (latLng.isNotEmpty()) {
                        // In lat/lon mode the topo row gets the converted UTM values as its
                        // easting and northing, so both entry modes store the same kind of
                        // coordinate, and the typed degrees as its latitude and longitude.
                        dbTask.insertTopo(
                            radioButton.text.toString(),
                            binding!!.name.text.toString().trim(),
                            binding!!.code.text.toString().trim(),
                            dbTask.gettaskid(binding!!.code.text.toString().trim()),
                            latLng[0].toString().toDouble(),
                            latLng[1].toString().toDouble(),
                            binding!!.zone.text.toString().trim(), 0.0, 0.0, "", "", zone, projectId, "",
                            lat.toString(), lng.toString(),
                            "", "", "", "", "", "", "", "", "point"
                        )
                        // The element-detail row takes northing before easting, so index 1 and
                        // then index 0 are passed here, while insertTopo above takes easting
                        // first. The source label text is stored with the row.
                        insert_status = dbTask.insertelementDetail(
                            binding!!.name.text.toString().trim(),
                            binding!!.code.text.toString().trim(),
                            radioButton.text.toString(),
                            binding!!.gridcortext.text.toString().trim(),
                            latLng[1].toString(),
                            latLng[0].toString(),
                            binding!!.zone.text.toString().trim(),
                            zone,
                            projectId.toString(),"point"
                        )
                    } else {
                        Utils().setToast("Lat/Lng format is not correct", this)
                    }
                } else {
                    // Grid mode stores the typed values unchanged: the topo latitude and longitude
                    // strings stay empty and the zone comes from etZone.
                    val east: Double = binding!!.east.text.toString().trim().toDouble()
                    val north: Double = binding!!.north.text.toString().trim().toDouble()
                    dbTask.insertTopo(
                        radioButton.text.toString(),
                        binding!!.name.text.toString().trim(),
                        binding!!.code.text.toString().trim(),
                        dbTask.gettaskid(binding!!.code.text.toString().trim()),
                        east,
                        north,
                        binding!!.zone.text.toString().trim(), 0.0, 0.0, "", "",binding!!.etZone.text.toString().trim(),projectId,
                        "", "", "", "", "", "", "", "", "", "", "", "point"
                    )
                    // Its returned Long alone decides the success branch below; the insertTopo
                    // result is not read.
                    insert_status = dbTask.insertelementDetail(binding!!.name.text.toString().trim(),
                        binding!!.code.text.toString().trim(),radioButton.text.toString(),binding!!.gridcortext.text.toString().trim(),
                        binding!!.north.text.toString().trim(),
                        binding!!.east.text.toString().trim(),
                        binding!!.zone.text.toString().trim(),binding!!.etZone.text.toString().trim(),
                        projectId.toString(),"point")
                }
                // Only the text fields are cleared; the attribute radio button and the entry mode
                // stay for the next point.
                if (insert_status > 0) {
                    binding?.name?.text?.clear()
                    binding?.code?.text?.clear()

                    binding?.north?.text?.clear()
                    binding?.east?.text?.clear()
                    binding?.zone?.text?.clear()
                    binding?.etZone?.text?.clear()

                    Toast.makeText(this@ElementInputActivity, "Data insert successfully", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity; every item returns true, so the event is consumed
        // either way.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.helpmenu, menu)
        val size: Int = menu.size()
        // Each inflated title is wrapped in a span that colours its whole length black; for
        // example, a four-character title gets a span from 0 to 4.
        for (i in 0 until size) {
            val item: MenuItem = menu.getItem(i)
            val spanString = SpannableString(menu.getItem(i).title.toString())
            spanString.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                spanString.length,
                0
            ) //fix the color to black
            item.title = spanString
        }
        return true
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast and returns false.
     * The same numeric checks apply to latitude and longitude in lat/lon mode.
     */
    private fun checkValidation(): Boolean {
        // Not trimmed, so a name of only spaces passes here even though it is trimmed when saved.
        if (binding?.name?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding?.code?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter code", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding?.rgattribute?.checkedRadioButtonId==-1) {
            Toast.makeText(this, "Please select attribute", Toast.LENGTH_SHORT).show()
            return false
        }

        // Any text that parses as a Double after trimming passes, for example "12.5" or "-3";
        // "12,5" fails.
        if (binding?.north?.text.toString().trim().toDoubleOrNull() == null) {
            Toast.makeText(this, "Please enter northing", Toast.LENGTH_SHORT).show()
            return false
        }

        if (binding?.east?.text.toString().trim().toDoubleOrNull() == null) {
            Toast.makeText(this, "Please enter easting", Toast.LENGTH_SHORT).show()
            return false
        }

        // Only emptiness is checked for elevation; the keyboard set in onCreate limits what can be
        // typed.
        if (binding?.zone?.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter zone", Toast.LENGTH_SHORT).show()
            return false
        }

        val zone: String = binding!!.etZone.getText().toString()
        // Rejected only in grid mode and only when a space is left after trimming: "43R" passes,
        // "43 R" fails, and an empty zone passes.
        if (zone.trim().contains(' ') && !isBLH) {
            Utils().setToast("Zone Format wrong Please try like 43R", this)
            return false
        }

        return true
    }


}
