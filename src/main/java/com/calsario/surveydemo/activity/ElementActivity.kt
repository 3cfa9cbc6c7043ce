/*
 * Shows the current project's survey elements as an expandable list grouped by attribute, and lets
 * the user pick, add, view, stake out, search or delete them. onCreate reads the project name from
 * default shared preferences and resolves its id. onResume then rebuilds the groups from the
 * database through prepareListData every time the screen comes back. Tapping a child stores the
 * selection in elementsModel, which the bottom navigation actions use; when launched with
 * isFromSite, the pick is handed back to the caller and the screen closes. Deletion goes through
 * onAlertDialog, which edits the shared group lists in place before removing the rows through the
 * database helper.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.ElementsAdapter
import com.calsario.surveydemo.databinding.ActivityElementBinding
import com.calsario.surveydemo.model.ElementsModel
import com.calsario.surveydemo.newfile.ReferenceTolerance
import java.util.ArrayList
import java.util.HashMap

class ElementActivity : AppCompatActivity() {
    var binding: ActivityElementBinding? =null
    lateinit var listAdapter: ElementsAdapter
    /**
     * Group labels in display order, rebuilt on every prepareListData call.
     */
    private var listDataHeader: ArrayList<String>? = null
    /**
     * Maps each header label to the category list shown under it; it is rebuilt alongside the
     * headers.
     */
    private var listDataChild: HashMap<String, ArrayList<ElementsModel>>? = null
    var input=true
    /**
     * Built during field initialization with this activity as its context; it is opened in
     * onCreate and opened again before every later query or delete.
     */
    var dbTask= DatabaseOperation(this)
    /**
     * Id of the project named in preferences, resolved once in onCreate and passed as a string to
     * the element query.
     */
    var projectId=0
    /**
     * Every parsed row of the current project before grouping; it is cleared and refilled on each
     * refresh.
     */
    private var itemList= ArrayList<ElementsModel>()
    /**
     * The six category lists keep their identity for the life of the activity: they are cleared
     * and refilled on refresh, handed to the adapter by reference, and edited in place by the
     * delete dialog.
     */
    val controlList = ArrayList<ElementsModel>()
    val inputList = ArrayList<ElementsModel>()
    val stakeList=ArrayList<ElementsModel>()
    val baseList=ArrayList<ElementsModel>()
    val topoList=ArrayList<ElementsModel>()
    val autoList=ArrayList<ElementsModel>()
    /**
     * Last element the user tapped with complete coordinates. It stays null until then, and while
     * null the details and stake actions show a toast instead of navigating.
     */
    var elementsModel:ElementsModel?=null
    lateinit var context:Context
    /**
     * Both flags come from the launching intent. isFromSite makes a tap return the element to the
     * caller, and isForLocal chooses which static field receives it.
     */
    var isForLocal = false
    var isFromSite = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView(this,R.layout.activity_element)
        // White action bar, with the title recolored black through a span covering the whole text,
        // plus a custom back arrow.
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.element)
        val title = supportActionBar!!.title
        val spannablePanelcon = SpannableString(title)
        spannablePanelcon.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannablePanelcon.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        supportActionBar!!.title = spannablePanelcon
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        // Project name saved under prjctnameKey in default preferences; if that key is absent, the
        // default empty value is what reaches getProjectid.
        val pName= PreferenceManager.getDefaultSharedPreferences(this).getString("prjctnameKey","")
        dbTask.open()
        projectId=dbTask.getProjectid(pName)
        isFromSite = intent.getBooleanExtra("isFromSite", false)
        isForLocal = intent.getBooleanExtra("isForLocal", false)
        // Every button acts on the current selection or opens another screen. Returning false
        // below keeps the tapped item from being shown as selected, so each button behaves as a
        // one-shot action.
        binding!!.bottomNavigation.setOnNavigationItemSelectedListener {
            when(it.itemId){
                R.id.details->{
                    if(elementsModel!=null){
                        val intent= Intent(this, ElementInputActivity::class.java)
                        // Passing the model as an Intent extra requires ElementsModel to be
                        // Parcelable or Serializable.
                        intent.putExtra("elementsModel", elementsModel)
                        startActivity(intent)
                    }else{
                        Utils().setToast(getString(R.string.please_choose_elements_first),this)
                    }
                }
                R.id.add->{
                    // Opens the same input screen as details, but without an elementsModel extra.
                    val intent= Intent(this, ElementInputActivity::class.java)
                    startActivity(intent)
                }
                R.id.stake->{
                    elementsModel?.let {
                        // Staking is skipped silently when the screen was opened for site
                        // calibration; with no selection at all, the toast below is shown instead.
                        if (!isFromSite) {
                            // If the name carries the label added in prepareListData, only the
                            // label is stripped, e.g. "Point Name : P1" becomes " P1" with its
                            // leading space kept.
                            val pointName = it.name?.replace("Point Name :", "")
                            // Comma-joined easting, northing, elevation, zone and code, in that
                            // order, passed as the location extra.
                            val mapStatus = it.easting + "," + it.northing + "," + it.elevation + "," + it.zone + "," + it.code
                            val intent = Intent(this, StakesMapActivity::class.java)
                            intent.putExtra("FromStake", true)
                            intent.putExtra("Point_nm", pointName)
                            intent.putExtra("location", mapStatus)
                            startActivity(intent)
                        }
                    } ?: run {
                        Utils().setToast(getString(R.string.please_choose_elements_first),this)
                    }
                }
                R.id.search -> {
                    val intent= Intent(this, SearchElementActivity::class.java)
                    startActivity(intent)
                }
            }
            return@setOnNavigationItemSelectedListener false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the up arrow is handled; every item still reports as handled because the method
            // returns true.
            android.R.id.home ->
                finish()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.helpmenu, menu)
        run {
            var i = 0
            val size = menu.size()
            // Recolors every inflated help menu title black with a span, the same way as the
            // action bar title.
            while (i < size) {
                val mi = menu.getItem(i)
                val spanString = SpannableString(menu.getItem(i).title.toString())
                spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanString.length, 0)
                mi.title = spanString
                i++
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloading here, and not only in onCreate, makes elements added or edited in
        // ElementInputActivity appear when the user returns.
        prepareListData()
    }
    /*
    preparing data for expandable listview
    */
    private fun prepareListData() {
        // Opens the database again before the query; the same open call also precedes the delete
        // in onAlertDialog.
        dbTask.open()
        // Fresh header and child containers are created on each call, so the new adapter below
        // never shares them with the previous one. The clears that follow therefore act on empty
        // collections.
        listDataHeader = ArrayList()
        listDataChild = HashMap()
        listDataHeader!!.clear()
        listDataChild!!.clear()
        itemList.clear()
        // Each row is one comma-separated string with at least nine fields: id, name, code,
        // attribute, type, northing, easting, elevation, zone. A row with fewer fields throws
        // ArrayIndexOutOfBoundsException, and a comma inside any value shifts every later field.
        val elementList = dbTask.getElemntsLists(projectId.toString())
        for (items in elementList) {
            val item = items.split(",".toRegex()).toTypedArray()
            val id = item[0].toString()
            val name = item[1].toString()
            val code = item[2].toString()
            val attribute = item[3].toString()
            val type = item[4].toString()
            val northing = item[5].toString()
            val easting = item[6].toString()
            val elevation = item[7].toString()
            val zone = item[8].toString()
            // Display labels are prefixed to name, code and the coordinates, so the models hold
            // strings like "Code : A1" rather than raw values. Attribute and id stay raw, because
            // grouping compares the attribute and deletion uses the id.
            itemList.add(ElementsModel(id,"Point Name : $name",
                "Code : $code",attribute,type,"Nothing : $northing","Easting : $easting","Elevation : $elevation","zone : $zone"))
        }
        controlList.clear()
        inputList.clear()
        stakeList.clear()
        baseList.clear()
        topoList.clear()
        autoList.clear()
        for(item in itemList){
            // Grouping compares the raw attribute exactly with the localized label of each
            // category. A row whose attribute matches none of the six is left out of every group.
            if(item.attribute==getString(R.string.base)) baseList.add(item)
            else if(item.attribute==getString(R.string.input_point)) inputList.add(item)
            else if(item.attribute==getString(R.string.control_point)) controlList.add(item)
            else if(item.attribute==getString(R.string.stake_point)) stakeList.add(item)
            else if(item.attribute==getString(R.string.topo_survey)) topoList.add(item)
            else if(item.attribute==getString(R.string.auto_survey)) autoList.add(item)
        }
        // The nested branches add one header for every non-empty category, always in the fixed
        // order base, input, control, stake, topo, auto. Example: base empty, input 2 items,
        // control empty, stake 1, topo empty and auto 3 gives the headers input, stake, auto. With
        // no matching rows, the header list stays empty and no groups are shown.
        if(baseList.size>0){
            listDataHeader!!.add(getString(R.string.base))
            if(inputList.size>0){
                listDataHeader!!.add(getString(R.string.input_point))
                if(controlList.size>0){
                    listDataHeader!!.add(getString(R.string.control_point))
                    if(stakeList.size>0){
                        listDataHeader!!.add(getString(R.string.stake_point))
                        if(topoList.size>0){
                            listDataHeader!!.add(getString(R.string.topo_survey))
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }else{
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }
                    }else{
                        if(topoList.size>0){
                            listDataHeader!!.add(getString(R.string.topo_survey))
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }else{
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }
                    }
                }else{
                    if(stakeList.size>0){
                        listDataHeader!!.add(getString(R.string.stake_point))
                        if(topoList.size>0){
                            listDataHeader!!.add(getString(R.string.topo_survey))
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }else{
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }
                    }else{
                        if(topoList.size>0){
                            listDataHeader!!.add(getString(R.string.topo_survey))
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }else{
                            if(autoList.size>0){
                                listDataHeader!!.add(getString(R.string.auto_survey))
                            }
                        }
                    }
                }
            }else if(controlList.size>0){
                listDataHeader!!.add(getString(R.string.control_point))
                if(stakeList.size>0){
                    listDataHeader!!.add(getString(R.string.stake_point))
                    if(topoList.size>0){
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }else{
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }
                }else{
                    if(topoList.size>0){
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }else{
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }
                }
            }else if(stakeList.size>0){
                listDataHeader!!.add(getString(R.string.stake_point))
                if(topoList.size>0){
                    listDataHeader!!.add(getString(R.string.topo_survey))
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }else{
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }
            }else{
                if(topoList.size>0){
                    listDataHeader!!.add(getString(R.string.topo_survey))
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }else{
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }
            }
        }else if(inputList.size>0){
            listDataHeader!!.add(getString(R.string.input_point))
            if(controlList.size>0){
                listDataHeader!!.add(getString(R.string.control_point))
                if(stakeList.size>0){
                    listDataHeader!!.add(getString(R.string.stake_point))
                    if(topoList.size>0){
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }else{
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }
                }else{
                    if(topoList.size>0){
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }else{
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }
                }
            }else{
                if(stakeList.size>0){
                    listDataHeader!!.add(getString(R.string.stake_point))
                    if(topoList.size>0){
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }else{
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }
                }else{
                    if(topoList.size>0){
                        listDataHeader!!.add(getString(R.string.topo_survey))
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }else{
                        if(autoList.size>0){
                            listDataHeader!!.add(getString(R.string.auto_survey))
                        }
                    }
                }
            }
        }else if(controlList.size>0){
            listDataHeader!!.add(getString(R.string.control_point))
            if(stakeList.size>0){
                listDataHeader!!.add(getString(R.string.stake_point))
                if(topoList.size>0){
                    listDataHeader!!.add(getString(R.string.topo_survey))
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }else{
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }
            }else{
                if(topoList.size>0){
                    listDataHeader!!.add(getString(R.string.topo_survey))
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }else{
                    if(autoList.size>0){
                        listDataHeader!!.add(getString(R.string.auto_survey))
                    }
                }
            }
        }else if(stakeList.size>0){
            listDataHeader!!.add(getString(R.string.stake_point))
            if(topoList.size>0){
                listDataHeader!!.add(getString(R.string.topo_survey))
                if(autoList.size>0){
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            }else{
                if(autoList.size>0){
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            }
        }else{
            if(topoList.size>0){
                listDataHeader!!.add(getString(R.string.topo_survey))
                if(autoList.size>0){
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            }else{
                if(autoList.size>0){
                    listDataHeader!!.add(getString(R.string.auto_survey))
                }
            }
        }
        // Pairs each header with its category list, checking labels in the same order the headers
        // were built in. The map stores the list object itself, which is what lets the delete
        // dialog change the adapter's data.
        for(header in listDataHeader!!){
            if(header.contains(getString(R.string.base))){
                listDataChild?.put(header, baseList)
            }else if(header.contains(getString(R.string.input_point))){
                listDataChild?.put(header, inputList)
            }else if(header.contains(getString(R.string.control_point))){
                listDataChild?.put(header, controlList)
            }else if(header.contains(getString(R.string.stake_point))){
                listDataChild?.put(header, stakeList)
            }else if(header.contains(getString(R.string.topo_survey))){
                listDataChild?.put(header, topoList)
            }else if(header.contains(getString(R.string.auto_survey))){
                listDataChild?.put(header, autoList)
            }
        }
        // listAdapter is first assigned here, so onAlertDialog relies on onResume having run
        // before any delete.
        listAdapter = ElementsAdapter(this, listDataHeader!!, listDataChild!!)
        listAdapter.setListerner(object :ElementsAdapter.ClickListerner{
            override fun onSuccess(id:String,pname: String, code: String, attribut: String, type: String,north:String,zone:String,
                                   east:String,elevation:String) {
                // A tap with any of the four coordinate strings empty keeps the previous selection
                // and only shows a toast.
                if(north.isNotEmpty()&&zone.isNotEmpty()&&east.isNotEmpty()&&elevation.isNotEmpty()){
                    elementsModel=ElementsModel(id,pname,code,attribut,type,north,east,elevation,zone)
                    // From site calibration, the pick is written to static fields on
                    // AddSiteCalibration (and, for non-local picks, on ReferenceTolerance as
                    // well), returned as the result, and the screen closes. Otherwise the tap only
                    // records the selection for the bottom navigation.
                    if (isFromSite) {
                        if (isForLocal) {
                            AddSiteCalibration.localPoints = elementsModel!!
                        } else {
                            AddSiteCalibration.elementsModel = elementsModel!!
                            ReferenceTolerance.elementsModel = elementsModel!!
                        }
                        // Reuses the intent that launched this activity; putExtra returns that
                        // same intent with the model added.
                        setResult(Activity.RESULT_OK,
                            intent.putExtra("elementsModel", elementsModel))
                        finish()
                    }
                } else Utils().setToast("points are not complete",this@ElementActivity)

            }
            override fun onDelete(id: String, groupPosition: Int, childPosition: Int) {
                // Resolves the model by group and child position so the dialog can remove that
                // exact object from the in-memory lists; the separate id argument is what the
                // database delete uses.
                val  valueToRemove = listDataChild!![listDataHeader!![groupPosition]]!![childPosition]
                onAlertDialog(this@ElementActivity, "", "Are you sure, you want to delete this point?", "Ok",
                    "Cancel",id,valueToRemove)
            }

        })
        binding?.lvExp?.setAdapter(listAdapter)
    }
    /**
     * Confirmation dialog for deleting one element; the title is blank when called from onDelete.
     */
    fun onAlertDialog(context: Context, title: String, msg: String, positivebtn: String, negativebtn: String,
                      removeid:String,ValueToRemove:ElementsModel) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(positivebtn) { dialog, id ->
            baseList.remove(ValueToRemove)
            inputList.remove(ValueToRemove)
            controlList.remove(ValueToRemove)
            stakeList.remove(ValueToRemove)
            topoList.remove(ValueToRemove)
            autoList.remove(ValueToRemove)
            listAdapter.notifyDataSetChanged()
            dbTask.open()
            // The same id goes to both deleteElements and deleteSurvey, and the toast appears only
            // when both return true.
            val isDelete=dbTask.deleteElements(removeid)
            val isSurveyDelete=dbTask.deleteSurvey(removeid)
            if(isDelete&&isSurveyDelete) Utils().setToast("Points Deleted", this)
        }
        // Cancel just dismisses the dialog, leaving the lists and the database unchanged.
        builder.setNegativeButton(negativebtn) { dialog, id -> }
        builder.show()
        builder.setCancelable(false)
    }

}
