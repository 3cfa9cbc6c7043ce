/*
 * Collects the parameters for setting up a reference base and hands them back to
 * BaseConfigActivity through its static parameterMap before finishing. onCreate builds the
 * parameter rows from database lookups in getcommandid, and each row reports its value through
 * returnValue into map1. mapParameters holds one key per row, so OK can check that every row has
 * reported. With the UTM toggle on for the manual base, OK instead converts the typed easting,
 * northing and zone to latitude and longitude, adjusts the altitude, and writes four fixed keys.
 * The static elementsModel is cleared in onCreate and, once set, is read in onResume to fill the
 * UTM fields.
 */
package com.calsario.surveydemo.newfile

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.LatLon2UTM
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.BaseConfigActivity
import com.calsario.surveydemo.activity.ElementActivity
import com.calsario.surveydemo.databinding.ActivityReferenceToleranceBinding
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.multiview.OnItemValueListener
import com.calsario.surveydemo.multiview.RecycerlViewAdapter

import java.util.Locale

class ReferenceTolerance : AppCompatActivity(), OnItemValueListener {
    /**
     * Null until onCreate sets the content view; every later access depends on that having run.
     */
    var binding: ActivityReferenceToleranceBinding? = null
    /**
     * Operation id looked up from the base name in getcommandid; it scopes which commands are
     * loaded.
     */
    var opid = 0
    var itemTypeList = ArrayList<ItemType>()
    var commandls1: ArrayList<Int>? = null
    var parameterlist: ArrayList<String>? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Parsed from the dgps_device_id preference string and left at 0 when the preference is
     * missing; getcommandid filters commands by it.
     */
    var dgps_id = 0
    /**
     * Opened in onCreate and in getcommandid and closed at the end of getcommandid, so any use
     * after getcommandid needs another open().
     */
    var dbTask = DatabaseOperation(this)
    /**
     * Overwritten for each selection parameter in getcommandid, so afterwards it holds only the
     * last parameter's options.
     */
    var selectionValue1 = LinkedHashMap<String, String>()
    var recycerlViewAdapter: RecycerlViewAdapter? = null
    /**
     * Values reported by the rows, keyed by parameter title; the manual UTM path writes Latitude,
     * Longitude, Mask angle and Altitude here instead.
     */
    var map1: HashMap<String, String> = HashMap()
    /**
     * Only the keys matter: one empty entry per row, compared against map1's keys to detect rows
     * with no value.
     */
    var mapParameters = HashMap<String, String>()
    /**
     * Two-digit uppercase hex of the selected mask angle; stays empty until the spinner reports
     * one of the three handled choices.
     */
    var maskAngle = ""
    var latLon2UTM: LatLon2UTM? = null
    /**
     * Mirrors the UTM toggle; when true the UTM fields replace the parameter list.
     */
    var isDegree = false
    /**
     * The project's elevation setting; only the exact text "MSL Height" turns on the geoid lookup
     * on OK.
     */
    var elevationHeight = ""
    /**
     * Empty until an OK press finds a height table; it keeps its value across later presses.
     */
    var mslHeight = ""

    companion object {
            /**
             * Static, so it is shared across instances of this screen and survives them; cleared
             * in onCreate so a stale point is not shown.
             */
            var elementsModel :ElementsModel?=null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_reference_tolerance)

        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">Parameters</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // dgps_id must be set before getcommandid runs, because the command query filters by it.
        val dgpsid = sharedPreferences.getString("dgps_device_id", null)
        if (dgpsid != null) {
            dgps_id = dgpsid.toInt()
        }

        val base = intent.getStringExtra("base")
        latLon2UTM = LatLon2UTM(this)
        // The adapter is created before getcommandid so the rows added there reach it through
        // notifyDataSetChanged.
        recycerlViewAdapter = RecycerlViewAdapter(itemTypeList, this)
        binding!!.recyclerView.setAdapter(recycerlViewAdapter)
        getcommandid(base)
        elementsModel=null
        val p_name = sharedPreferences.getString("prjctnameKey", "").toString()

        // Reopened because getcommandid closed the database.
        dbTask.open()
        val s = dbTask.getprojectElevation(p_name)
        elevationHeight =s
        // Signed decimal entry, because UTM values and elevations can be negative or fractional.
        binding!!.northng.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
        binding!!.easting.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
        binding!!.elevation.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)


        binding!!.ok.setOnClickListener(View.OnClickListener {
            // The UTM branch runs only for a non-auto base with the toggle on; an auto base, or
            // the toggle off, falls to the list check below.
            if ((!base.equals(getString(R.string.auto_base)) && isDegree)) {
                // Within the UTM branch only the manual base acts, and only once every field
                // passes validation; otherwise OK does nothing.
                if (base.equals(getString(R.string.manual_base)) && isCheckValidation()) {
                    var lativalue: Long
                    var longivalue: Long
                    var altivalue: Long
                    val model = sharedPreferences.getString("model", "").toString()
                    val antenna = sharedPreferences.getString("antenapref", "").toString()
                    var amode:String? = null
                    // The antenna preference is a comma-separated record whose second field is
                    // read, so it needs at least two fields.
                    if (antenna.length > 0) {
                        val antenna_arr = antenna.split(",".toRegex())
                            .toTypedArray()
                        amode = antenna_arr.get(1)
                    }


                    val easting=binding!!.easting.getText().toString().trim()
                    val northing=binding!!.northng.getText().toString().trim()
                    val zone=binding!!.zone.getText().toString().trim()
                    // Only the leading digits of the zone text before the first "." are read as
                    // the zone number, and they must parse as an Int. Easting and northing must parse as
                    // Doubles, which isCheckValidation() does not check; it only rejects blanks
                    // and spaces.
                    val lan_lat=latLon2UTM!!.convertToLatLng(easting.toDouble(),northing.toDouble(),zone.split(".")[0].takeWhile { it.isDigit() }.toInt(),false)
                    var lati= lan_lat.latitude.toString()
                    var longi=lan_lat.longitude.toString()
                    // The elevation is run through antennadatacalculation before use, and its
                    // string result becomes the altitude sent to the device.
                    var total = binding!!.elevation.getText().toString().trim().toDouble()
                    var finalalti =
                        Utils().antennadatacalculation(total.toString(), this, true)

                    var altitext = finalalti
                    if(elevationHeight.equals("MSL Height")) {
                        // The height table is chosen by the converted coordinates; an empty table
                        // name skips the lookup and leaves mslHeight as it was.
                        var table_name_mapid = dbTask.getTableNameMapId(lati, longi)

                        var t_name = dbTask.getTableName(table_name_mapid)

                        if (t_name.length > 0) {
                            // calculateMsLheight returns a comma-joined pair, and its two parts
                            // plus the first comma field of the table name key the height query.
                            var lat_lng = Utils().calculateMsLheight(lati.toDouble(), longi.toDouble())
                            var mslHeight_add = dbTask.getMSLHeight(
                                lat_lng.split(",")[0],
                                lat_lng.split(",")[1],
                                t_name.split(",")[0]
                            )
                            mslHeight= mslHeight_add

                        }
                    }

                    // This model gets every value as hex, so only its coordinates are encoded and
                    // it never receives the MSL adjustment in the else branch.
                    if (model.length > 0 && model.equals("Navik 100")) {
                        // Navik 100 takes the coordinates as little-endian hex of the digits without the decimal point
                        var latitext = lati
                        if (latitext.contains(".")) {
                            latitext = latitext.replace(".", "")
                        }
                        lativalue = latitext.toLong()
                        latitext = Utils().bytesToHex(Utils().intToLittleEndian1(lativalue))
                        latitext = latitext.uppercase(Locale.ROOT)

                        var longtext = longi

                        if (longtext.contains(".")) {
                            longtext = longtext.replace(".", "")
                        }
                        longivalue = longtext.toLong()
                        longtext = Utils().bytesToHex(Utils().intToLittleEndian1(longivalue))
                        longtext = longtext.uppercase(Locale.ROOT)


                        // The altitude follows the same rule, so its string may hold only digits,
                        // an optional sign and at most the removed point for toLong to succeed.
                        var alti = altitext


                        if (alti.contains(".")) {
                            alti = alti.replace(".", "")
                        }

                        altivalue = alti.toLong()
                        alti =Utils().bytesToHex(Utils().intToLittleEndian1(altivalue))
                        alti = alti.uppercase(Locale.ROOT)

                        altitext = alti

                        lati=latitext
                        longi=longtext



                    } else {
                        // Applied only when a height was found and the project uses MSL Height.
                        if (mslHeight.length > 0) {
                            if (elevationHeight.equals("MSL Height")) {
                                // Both branches lower the altitude by the height's size: 100.0
                                // with 20.0 gives 80.0, and 100.0 with -20.0 also gives 80.0.
                                if (mslHeight.toDouble() > 0) {
                                    altitext = (altitext.toDouble() - mslHeight.toDouble()).toString()
                                } else {
                                    altitext = (altitext.toDouble() + mslHeight.toDouble()).toString()
                                }
                            }
                        }
                    }


                    dbTask.open()
                    dbTask.getTableNameMapId(lati, longi)
                    // These four keys replace nothing else in map1, so values from list rows stay
                    // alongside them.
                    map1["Latitude"] = lati
                    map1["Longitude"] = longi
                    map1["Mask angle"] = maskAngle
               map1["Altitude"] = altitext
                    // The caller reads the result from this static map, so it has to be set before
                    // finish().
                    BaseConfigActivity.parameterMap = map1
                    finish()
                }
            } else {
                // Moves focus onto the button and then clears it, so no input row keeps focus
                // while the values are checked.
                binding!!.ok.requestFocus()
                currentFocus?.clearFocus()
                for (paramName in mapParameters.keys) {
                    Log.d("paramName", paramName)
                }

                for (paramName in map1.keys) {
                    Log.d("paramName==", paramName)
                }

                // Every row must have reported. An unselected spinner never stores its key because
                // "--select--" is ignored, so its key is missing and the sets differ.
                if (map1.keys == mapParameters.keys) {
                    BaseConfigActivity.parameterMap = map1
                    finish()
                } else {
                    Utils().setToast(getString(R.string.please_fill_all_data), this)
                }
            }
        })
        // Switches between the parameter list and the UTM fields, with the element-list button
        // shown only in UTM mode.
        binding!!.Utmtoogle.setOnCheckedChangeListener({ _, b ->
            if (b) {
                isDegree=true
                binding!!.iblist.setVisibility(View.VISIBLE)
                binding!!.recyclerView.setVisibility(View.GONE)
                binding!!.llUtm.setVisibility(View.VISIBLE)
                if (base.equals(getString(R.string.manual_base))) {
                    // The label shows whatever the elevation preference holds, giving
                    // "Elevation()" when it is unset.
                    val sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                    binding!!.tvElevation.setText("Elevation(" + sharedPreferences.getString("elevation", "") + ")")
                }
            } else {
                isDegree=false
                binding!!.iblist.setVisibility(View.GONE)
                binding!!.recyclerView.setVisibility(View.VISIBLE)
                binding!!.llUtm.setVisibility(View.GONE)

            }
        })
        // An auto base hides the toggle, so isDegree stays false and OK always uses the list
        // check.
        if (base == getString(R.string.auto_base)) {
            binding!!.Utmtoogle.setVisibility(View.GONE)
        } else if (base == getString(R.string.manual_base)) {
            binding!!.Utmtoogle.setVisibility(View.VISIBLE)
        }
        binding!!.spmask.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedItem = parent.getItemAtPosition(position).toString() // Get the selection text

                // Any other selection leaves maskAngle unchanged; 5, 10 and 15 map to their hex
                // forms 05, 0A and 0F.
                when (selectedItem) {
                    "5" -> {
                        maskAngle = "05"
                    }
                    "10" -> {
                        maskAngle = "0A"
                    }
                    "15" -> {
                        maskAngle = "0F"
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Opens the element picker for a site point; the chosen point comes back through
        // elementsModel in onResume.
        binding!!.iblist.setOnClickListener {
            val intent = Intent(this, ElementActivity::class.java)
            intent.putExtra("isFromSite", true)
            intent.putExtra("isForLocal", false)
            startActivity(intent)

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Reset only redraws the rows; map1 keeps the values already reported.
            R.id.reset -> recycerlViewAdapter?.notifyDataSetChanged()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.resetmenu, menu)
        // Each menu title is wrapped in a black span, since the action bar background is set to
        // white.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val spanString = SpannableString(menu.getItem(i).title.toString())
            spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanString.length, 0)
            item.title = spanString
        }
        return true
    }

    override fun returnValue(
        title: String?,
        finalvalue: String?
    ) {  if (!finalvalue.equals("--select--", ignoreCase = true)) {
        // Altitude rows are stored in the same antenna-adjusted form that the UTM path uses.
        if (title == "Altitude") {
            var altitext = finalvalue!!
            val finalalti =
                Utils().antennadatacalculation(altitext, this, true)
            map1[title!!] = finalalti
        } else {
            map1[title!!] = finalvalue!!
        }
    }

    }

    override fun returnValue(
        title: String?,
        finalvalue: String?,
        position: Int,
        operation: String?,
        elevation: String?
    ) {
    }

    /**
     * Builds the rows through a chain of lookups: operation id, then command ids for that
     * operation and dgps_id, then parameter ids, then selection value ids, then display values.
     * Each id list is joined with ", " into one string for the next query.
     */
    fun getcommandid(operationname: String?) {
        dbTask.open()
        opid = dbTask.detopnameid(operationname)

        commandls1 = ArrayList()
        parameterlist = ArrayList()
        var commandid = dbTask.commandidls1(opid, dgps_id)
        commandls1 = commandid
        val comidlist = TextUtils.join(", ", commandls1!!)
        val s_parameterdidlist = dbTask.parameteridlist(comidlist)
        val param_idlist = TextUtils.join(", ", s_parameterdidlist)
        val parameternames = ArrayList<String>()
        val htmlParameterNameHashMap: Map<String, String> =
            dbTask.parameternamelist(param_idlist)
        val s_selectionidlist = dbTask.selectionidlist(comidlist)
        val selection_id = TextUtils.join(", ", s_selectionidlist)
        val imputValue = dbTask.inputlist(comidlist)
        val inputids = TextUtils.join(", ", imputValue)
        val list_selection_values1 = ArrayList<String>()
        val map_selection_id_value =
            dbTask.getSelection_value_id(param_idlist, comidlist)
        val val_id = TextUtils.join(", ", map_selection_id_value) //values id from the selection
        val map_display_values = dbTask.displayvaluelist(val_id)
        for (strParam in map_display_values.keys) {
            // Each display value maps a parameter name to its options in insertion order, and that
            // map becomes the row's choices.
            selectionValue1 = map_display_values[strParam] as LinkedHashMap<String, String>
            if (strParam.equals("Mask angle")) {
                // Both "0" and "20" must be present in the Mask angle options, or the non-null
                // assertions throw.
                selectionValue1.remove("0")!!
                selectionValue1.remove("20")!!

            }
            val list_keys = selectionValue1.keys
            val list_vals = selectionValue1.values
            val keys: List<String> =
                ArrayList(list_keys) //get keys from --> p_display_values .... p_selection_id_value

            (keys as ArrayList<String>).add(0, "--select--")
            // Type 0 marks a selection row; every selection parameter also gets a key in
            // mapParameters so OK can require it.
            itemTypeList.add(ItemType(0, strParam,selectionValue1))
            mapParameters[strParam] = ""
            if (recycerlViewAdapter != null) {
                recycerlViewAdapter!!.notifyDataSetChanged()
            }

            println("Initial values : $list_vals")
        }

        // Input parameters follow the selection rows, so they always appear after them in the
        // list.
        val list = dbTask.inputparameterlists(inputids as CharSequence)
        for (strParam in list) {
            // Type 1 marks a free-input row, with no options and both flags false.
            itemTypeList.add(ItemType(1, strParam, null, null, null, null, null, null, false, false))
            mapParameters[strParam] = ""
            if (recycerlViewAdapter != null) {
                recycerlViewAdapter!!.notifyDataSetChanged()
            }
        }
        // Closing here is why onCreate has to reopen the database before reading the project
        // elevation.
        dbTask.close()
    }

    /**
     * Checks the fields in order and shows a toast only for the first failure. A zone containing a
     * space is rejected, while "43R" passes.
     */
    fun isCheckValidation(): Boolean {
        val easting = binding!!.easting.getText().toString()
        if (easting.trim().length == 0) {
            Utils().setToast("Please Enter Easting", this)
            return false
        }
        val northing = binding!!.northng.getText().toString()
        if (northing.trim().length == 0) {
            Utils().setToast("Please Enter Northing", this)
            return false
        }
        val elevation = binding!!.elevation.getText().toString()
        if (elevation.trim().length == 0) {
            Utils().setToast("Please Enter Elevation", this)
            return false
        }

        val zone = binding!!.zone.getText().toString()
        if (zone.trim().length == 0) {
            Utils().setToast("Please Enter Zone", this)
            return false
        } else if (binding!!.zone.getText().toString().trim().contains(" ")) {
            Utils().setToast("Zone Format wrong Please try like 43R", this)
            return false
        }

        return true
    }


    override fun onResume() {
        super.onResume()
        // elementsModel is not cleared here, so every resume after a point is chosen rewrites the
        // four fields and replaces any edits.
        if(elementsModel!=null){
            // Each field is a "label:value" string, and the part after the first colon is parsed
            // as a Double and formatted with Utils.threeDecimalPlaces.
            var easting  =elementsModel?.easting?.split(":")?.get(1)
            var eastingvalues = Utils.threeDecimalPlaces.format(easting?.toDouble())
            var northing  =elementsModel?.northing?.split(":")?.get(1)
            var northingvalues = Utils.threeDecimalPlaces.format(northing?.toDouble())
            var elevation  =elementsModel?.elevation?.split(":")?.get(1)
            var elevationvalues = Utils.threeDecimalPlaces.format(elevation?.toDouble())
            binding?.easting?.setText(eastingvalues)
            binding?.northng?.setText(northingvalues)
            binding?.elevation?.setText(elevationvalues)
            // The zone text is copied unformatted, after the first colon, in the form that the
            // zone parse on OK reads.
            var zoneValue  =elementsModel?.zone?.split(":")?.get(1)
            binding?.zone?.setText(zoneValue)
        }
    }

}
