/*
 * Builds a form from the database catalogue for one correction operation, collects its values
 * through the OnItemValueListener callback, and on confirm stores them as rows of a new data
 * source before handing a copy back through DataSource.map1. onCreate calls bindLayout and
 * operation, which subclasses override, and then loadForm fills itemTypeList before the adapter
 * redraws. returnValue keeps map1 in step with the rows, and the confirm handler requires one
 * entry per row title.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityNewConnectionSourceBinding
import com.calsario.surveydemo.multiview.ItemType
import com.calsario.surveydemo.multiview.OnItemValueListener
import com.calsario.surveydemo.multiview.RecycerlViewAdapter

/**
 * A new GSM correction source (NTRIP server): the form lists the catalogue's selections and inputs
 * of the correction operation; Done saves the filled map as one data source of the module
 * ("gnssmodulename") that Correction lists, and returns. RadioCommunication and WiFiSetupActivity
 * are the same form for their operations.
 */
open class NewConnectionSource : AppCompatActivity(), OnItemValueListener {

    var dbTask = DatabaseOperation(this)
    var itemTypeList = ArrayList<ItemType>()
    /**
     * Maps a row title to its entered or selected value; a title is present only while its row
     * holds a real value.
     */
    var map1 = HashMap<String, String>()
    var gnssmodulename = ""
    /**
     * Stays 0 when the preference is empty; loadForm filters the operation's commands by it.
     */
    var dgps_id = 0

    /** The correction operation of this form, its data-source type too. */
    open fun operation(): String = getString(R.string.gsm)

    /** Sets the screen's layout and returns its form list and its confirm button. */
    open fun bindLayout(): Pair<RecyclerView, Button> {
        val binding: ActivityNewConnectionSourceBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_new_connection_source)
        // The default layout's progress bar, toggle and SSID refresh are hidden here; the form
        // only needs the list and the Done button.
        binding.progressBarCyclic.visibility = View.GONE
        binding.idBtnToggle.visibility = View.GONE
        binding.refreshSSID.visibility = View.GONE
        return Pair(binding.recyclerView, binding.done)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val (recyclerView, confirm) = bindLayout()
        Utils().setAppBar(supportActionBar!!, operation())
        gnssmodulename = intent.getStringExtra("gnssmodulename") ?: ""
        val dgpsid = PreferenceManager.getDefaultSharedPreferences(this).getString("dgps_device_id", "")!!
        if (dgpsid.isNotEmpty()) dgps_id = dgpsid.toInt()
        recyclerView.adapter = RecycerlViewAdapter(itemTypeList, this)
        loadForm()
        // loadForm fills the same list the adapter was given, so this notify is needed for the
        // rows to appear.
        recyclerView.adapter!!.notifyDataSetChanged()
        confirm.setOnClickListener {
            // Moving the focus lets a field still being edited report its value.
            confirm.requestFocus()
            currentFocus?.clearFocus()
            // A row whose selection was set back to "--select--" was removed from map1 by
            // returnValue, so it counts as missing here, just like an untouched row.
            val missing = itemTypeList.firstOrNull { !map1.containsKey(it.title) }
            if (missing != null) {
                Utils().setToast("Please enter " + missing.title, this)
                return@setOnClickListener
            }
            dbTask.open()
            // Every field of this save shares one new id, one above the value getidDataSource
            // returns: if it returns "4" and the form has three fields, three rows are inserted,
            // each with id "5".
            val id = (dbTask.getidDataSource().toInt() + 1).toString()
            for ((title, data) in map1) {
                dbTask.insertdataSorcestable(gnssmodulename, title, data, id, operation(), "")
            }
            // A copy, so the added "operation" and "id" keys stay out of map1; a form field titled
            // "id" or "operation" would be overwritten in the copy.
            val saved = HashMap(map1)
            saved["operation"] = operation()
            saved["id"] = id
            DataSource.map1 = saved
            finish()
        }
    }

    /** The selection and input rows of the operation's commands, as BasicParameters builds them. */
    fun loadForm() {
        dbTask.open()
        // Each query takes the previous result joined as a ", " list: the operation's id gives its
        // command ids for this device, those give parameter ids, and the pair gives the selection
        // value ids whose display lists become SELECTION rows.
        val commandidlist = TextUtils.join(", ", dbTask.commandidls1(dbTask.detopnameid(operation()), dgps_id))
        val parameterlist = TextUtils.join(", ", dbTask.parameteridlist(commandidlist))
        val selectionIds = dbTask.getSelection_value_id(parameterlist, commandidlist)
        val selectionList = dbTask.displayvaluelist(TextUtils.join(", ", selectionIds))
        for (name in selectionList.keys) {
            itemTypeList.add(ItemType(ItemType.SELECTION, name, selectionList[name] as Map<String, String>))
        }
        val inputList = TextUtils.join(", ", dbTask.inputlist(commandidlist))
        for (iname in dbTask.inputparameterlists(inputList)) {
            itemTypeList.add(ItemType(ItemType.INPUT, iname, null, null, null, null, null, null, false, false))
        }
    }

    override fun returnValue(title: String?, finalvalue: String?) {
        if (finalvalue.equals("--select--", ignoreCase = true)) map1.remove(title) else map1[title!!] = finalvalue!!
    }

    override fun returnValue(title: String?, finalvalue: String?, position: Int, operation: String?, elevation: String?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
