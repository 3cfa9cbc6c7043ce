/*
 * Builds a form of rover parameters from the local database for the DGPS device saved in
 * preferences, and on confirm hands the chosen values to GNSSRoverProfile. onCreate reads the
 * device id, attaches an adapter over itemTypeList, then calls getcommandid with the rover
 * operation name. That call chains queries: operation id, command ids for that operation and
 * device, then parameter, selection and input data. Selection parameters become type 0 items
 * carrying their option maps, and input parameters become type 1 items. The adapter reports the
 * user's choices through returnValue into map1, which the confirm button passes on before closing.
 */
package com.calsario.surveydemo.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityBasicParametersBinding
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.multiview.OnItemValueListener
import com.calsario.surveydemo.multiview.RecycerlViewAdapter

class BasicParameters : AppCompatActivity(), OnItemValueListener {

    var commandls1: ArrayList<Int>? = null
    var parameterlist: ArrayList<String>? = null
    var opid: Int = 0
    var binding: ActivityBasicParametersBinding? = null
    var dgps_id: Int = 0
    var recycerlViewAdapter: RecycerlViewAdapter? = null
    /**
     * Created with this activity at construction; getcommandid opens it before its queries and
     * closes it after.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    /**
     * Reassigned to each parameter's own option map in getcommandid, so every type 0 item keeps a
     * separate map.
     */
    var selectionValue1: LinkedHashMap<String, String> = java.util.LinkedHashMap()
    var itemTypeList: ArrayList<ItemType> = ArrayList()
    /**
     * Title-to-value pairs from returnValue; picking again for the same title overwrites the
     * earlier value.
     */
    var map1: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_basic_parameters)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">Basic Parameters</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        val sharedPF = PreferenceManager.getDefaultSharedPreferences(this)
        val dgpsid = sharedPF.getString("dgps_device_id", "")!!
        // The empty default means no device is saved, leaving dgps_id at 0; a non-numeric saved
        // value makes parseInt throw NumberFormatException.
        if (dgpsid.length > 0) {
            dgps_id = Integer.parseInt(dgpsid)
        }





        // The adapter is attached before getcommandid so its notifyDataSetChanged calls reach a
        // live list.
        recycerlViewAdapter = RecycerlViewAdapter(itemTypeList, this)
        binding!!.recyclerView.adapter = recycerlViewAdapter
        getcommandid(getString(R.string.rover))

        binding!!.conirm.setOnClickListener {
            // Focus is taken off whatever list field held it, and then cleared, before map1 is
            // handed over.
            binding!!.conirm.requestFocus()
            currentFocus?.clearFocus()
            GNSSRoverProfile.setParameterList(map1)
            finish()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }


    /**
     * Each query result is joined with ", " and fed into the next query, for example command ids
     * [3, 7] become "3, 7".
     */
    fun getcommandid(operationname: String) {
        dbTask.open()
        opid = dbTask.detopnameid(operationname)
        commandls1 = ArrayList()
        parameterlist = ArrayList()
        commandls1 = dbTask.commandidls1(opid, dgps_id)
        val commandidlist = TextUtils.join(", ", commandls1!!)
        val parameterlist = dbTask.parameteridlist(commandidlist)
        val parameterlist1 = dbTask.parameternamelist(TextUtils.join(", ", parameterlist))
        val selectionlist = dbTask.selectionidlist(commandidlist)
        var selectionlist1 = TextUtils.join(", ", selectionlist)
        val inputlist = dbTask.inputlist(commandidlist)
        val inputList1 = TextUtils.join(", ", inputlist)
        var inputparameterlist1 = ArrayList<String>()
       val selection_value_id =
            dbTask.getSelection_value_id(TextUtils.join(", ", parameterlist), commandidlist)
        val selection_value_id1 = TextUtils.join(", ", selection_value_id)
        val selectionList = dbTask.displayvaluelist(selection_value_id1)
        val selectionParameter = selectionList.keys
        for (name in selectionParameter!!) {
            // Each selection parameter maps to its own LinkedHashMap of options, which keeps the
            // options in insertion order.
            selectionValue1 = selectionList.get(name) as LinkedHashMap<String, String>
            var baudratevalue = selectionValue1!!.values

            // For this parameter, four option keys are removed from the map in place before the
            // item is built, so they are not offered.
            if (name == "Mask angle") {
                selectionValue1!!.remove("0")
                selectionValue1!!.remove("20")
                selectionValue1!!.remove("25")
                selectionValue1!!.remove("30")
            }


            var baudratekey = selectionValue1!!.keys

            var berylertvaluelist = ArrayList(baudratekey)
            berylertvaluelist.add(0, "--select--")

            // Type 0 marks a selection row and carries the parameter name and its option map.
            itemTypeList.add(ItemType(0, name, selectionValue1))
            recycerlViewAdapter?.notifyDataSetChanged()

            println("Initial values : " + baudratevalue)


        }

        val inputparameterlists = dbTask.inputparameterlists(inputList1)
        // Type 1 marks an input row; only the name is set, and the remaining fields are null or
        // false.
        for (iname in inputparameterlists!!) {
            itemTypeList.add(ItemType(1, iname, null, null, null, null, null, null, false, false));
            recycerlViewAdapter?.notifyDataSetChanged()

        }
        dbTask.close()
    }

    /**
     * A value of "--select--", in any letter case, is ignored, so any earlier value for that title
     * stays in map1.
     */
    override fun returnValue(title: String?, finalvalue: String?) {
        if (!(finalvalue.equals("--select--", ignoreCase = true))) {
            map1.put(title!!, finalvalue!!)
        }
    }

    /**
     * This overload does nothing here, so values reported through it never reach map1.
     */
    override fun returnValue(
        title: String?,
        finalvalue: String?,
        position: Int,
        operation: String?,
        elevation: String?
    ) {

    }
}
