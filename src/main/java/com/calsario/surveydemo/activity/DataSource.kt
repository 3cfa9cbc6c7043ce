/*
 * Screen for choosing a data source before correction, using the shared companion map map1 as the
 * current selection. The map is emptied when the screen is created and again before
 * NewConnectionSource is opened. The gnssmodulename extra received here is forwarded to that
 * screen. Connect refuses an empty map; otherwise it copies the map into Correction.roverMap and
 * closes.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityDataSourceBinding
import com.calsario.surveydemo.newfile.Correction

class DataSource : AppCompatActivity() {
    companion object {
        /**
         * Shared by every instance and by any code that can reach the companion; an empty map
         * means no source is selected.
         */
        var map1 = HashMap<String, String>()
    }

    var binding: ActivityDataSourceBinding? = null
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    var dataSourceList = ArrayList<String>()
    var gnssmodulename:String = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_source)

        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">" + "Data Source" + "</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        map1.clear()
        // The gnssmodulename extra is required: the !! throws if the launching intent omits it.
        gnssmodulename = intent.getStringExtra("gnssmodulename")!!


        binding!!.addnewSource.setOnClickListener(View.OnClickListener {
            map1.clear()
            val intent = Intent(this@DataSource, NewConnectionSource()::class.java)
            intent.putExtra("gnssmodulename",gnssmodulename )
            startActivity(intent)
        })
        binding!!.connect.setOnClickListener(View.OnClickListener {
          if (map1.isEmpty()){
              Toast.makeText(this@DataSource, "Please select data source", Toast.LENGTH_SHORT).show()
          }else{
              // Correction gets a copy of the shared map, so a later clear of map1 leaves
              // Correction.roverMap intact.
              Correction.roverMap=HashMap(map1)
              finish()
          }
        })

    }

    /**
     * The database is opened on every resume, including the first one after onCreate.
     */
    override fun onResume() {
        super.onResume()
        dbTask.open()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Adds the question menu items; selecting them goes through onOptionsItemSelected, which acts
     * only on home.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)
        return true
    }
}
