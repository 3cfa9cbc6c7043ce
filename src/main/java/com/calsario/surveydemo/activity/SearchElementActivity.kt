/*
 * Searches stored survey elements as the user types, and lets the user open one in detail or stake
 * it out. Each text change queries the database, turns every returned row into an ElementsModel
 * with display labels, and refreshes the adapter. Tapping a row stores that element in
 * elementsModel, and the bottom navigation reads it from there. Details sends a copy without
 * labels to ElementInputActivity. Stake sends a location string to StakesMapActivity.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.SearchAdapter
import com.calsario.surveydemo.databinding.ActivitySearchElementBinding
import com.calsario.surveydemo.model.ElementsModel
import java.io.Serializable

class SearchElementActivity : AppCompatActivity() {

    var binding: ActivitySearchElementBinding? = null
    /**
     * One adapter instance serves the whole screen; every search hands it new data instead of
     * replacing it.
     */
    val searchAdapter = SearchAdapter()
    var dbTask = DatabaseOperation(this)
    var itemList = ArrayList<ElementsModel>()
    /**
     * Stays null until a row is tapped; both bottom navigation actions show a toast instead of
     * navigating while it is null.
     */
    var elementsModel: ElementsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_element)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">Search</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)


        // Sets the layout's elementsAdapter variable, so the layout attaches the adapter to its
        // list.
        binding?.elementsAdapter = searchAdapter

        binding!!.etsearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

                // Runs the query again on every change, so results always match the current text.
                dbTask.open()
                val elementList = dbTask.getElemntsList(s.toString())
                // Clears the old results first, so each keystroke replaces the list rather than
                // appending to it.
                itemList.clear()
                // each row is "id,name,code,attribute,type,northing,easting,elevation,zone"
                for (elementList1 in elementList) {
                    // Each row needs at least nine comma-separated fields. For example,
                    // "7,Pole,12,a,b,100,200,5,33" gives code "Code 12", northing "N 100", easting
                    // "E 200", elevation "ELE 5" and zone "Z33".
                    itemList.add(
                        ElementsModel(
                            "${elementList1.split(",".toRegex()).toTypedArray()[0]}",
                            "${elementList1.split(",".toRegex()).toTypedArray()[1]}",
                            "Code " + "${elementList1.split(",".toRegex()).toTypedArray()[2]}",
                            "${elementList1.split(",".toRegex()).toTypedArray()[3]}",
                            "${elementList1.split(",".toRegex()).toTypedArray()[4]}",
                            "N " + "${elementList1.split(",".toRegex()).toTypedArray()[5]}",
                            "E " + "${elementList1.split(",".toRegex()).toTypedArray()[6]}",
                            "ELE " + "${elementList1.split(",".toRegex()).toTypedArray()[7]}",
                            "Z" + "${elementList1.split(",".toRegex()).toTypedArray()[8]}"
                        )
                    )
                }

                // The adapter gets this same itemList instance, so the positions reported by
                // onSuccess index straight into it.
                searchAdapter.setAdapter(
                    this@SearchElementActivity,
                    itemList)

                searchAdapter.setListerner(object : SearchAdapter.ClickListerner {
                    override fun onSuccess(pos: Int) {
                        // The stored model keeps the display labels; the details action strips
                        // them before sending it on.
                        elementsModel = itemList[pos]
                    }

                    override fun onChecked(list: ArrayList<Int>) {

                    }
                })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding!!.bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.details -> {
                    if (elementsModel != null) {
                        val intent = Intent(this, ElementInputActivity::class.java)
                        // The details get the plain values, without the labels the list shows.
                        val m = elementsModel!!
                        // removePrefix drops only a leading label. For example, "N 100" becomes
                        // "100" and "Z33" becomes "33", while values without the label pass
                        // through unchanged.
                        intent.putExtra("elementsModel", ElementsModel(m.id, m.name, m.code.removePrefix("Code "), m.attribute, m.type,
                            m.northing.removePrefix("N "), m.easting.removePrefix("E "), m.elevation.removePrefix("ELE "), m.zone.removePrefix("Z")) as Serializable)
                        startActivity(intent)
                    }
                    else Toast.makeText(this, "Please choose elements first", Toast.LENGTH_SHORT).show()
                }
                R.id.stake -> {
                    if (elementsModel != null) {
                        // Clears the adapter's isShowCB flag and redraws every row so the rows
                        // reflect it.
                        searchAdapter.isShowCB = false
                        searchAdapter.notifyDataSetChanged()

                        // replace removes every occurrence of the letter, not just the prefix. For
                        // example, easting "E 200" becomes " 200", which keeps the space after the
                        // label.
                        val fnvl = "Easting :" + elementsModel?.easting?.replace("E", "") +
                                ", Northing :" + elementsModel?.northing?.replace("N", "") +
                                ", Elevation : " +
                                ", Zone :" + elementsModel?.zone?.replace("Z", "")

                        val intent = Intent(this, StakesMapActivity::class.java)
                        intent.putExtra("FromStake", true)
                        intent.putExtra("location", fnvl)
                        startActivity(intent)
                    }
                    else Toast.makeText(this, "Please choose elements first", Toast.LENGTH_SHORT).show()
                }
            }
            // Returning false means the tapped item is not shown as selected, so both items behave
            // like buttons.
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        // Every menu item counts as handled, but only the Up arrow closes the screen.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.helpmenu, menu)

        // Wraps each title in a span that runs its full length, so every menu entry shows in
        // black.
        for (i in 0 until menu.size()) {
            val mi = menu.getItem(i)
            val mNewTitle = SpannableString(menu.getItem(i).title.toString())
            val color = Color.BLACK
            mNewTitle.setSpan(ForegroundColorSpan(color), 0, mNewTitle.length, 0)
            mi.title = mNewTitle

        }

        return true
    }
}
