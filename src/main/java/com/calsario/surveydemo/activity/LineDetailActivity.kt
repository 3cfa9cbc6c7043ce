/*
 * Shows a polyline detail screen identified by the "data" extra. It styles the action bar with a
 * white background, a black title and a custom back arrow. It then looks up the id of the project
 * whose name is stored in default preferences.
 */
package com.calsario.surveydemo.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityLineDetailBinding

class LineDetailActivity : AppCompatActivity() {

    lateinit var binding: ActivityLineDetailBinding
    lateinit var data:String
    var projectId: Int = 0
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@LineDetailActivity, R.layout.activity_line_detail)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
         // toString turns a missing extra into the text "null", so data is never null;
         // contains("Pl") is case-sensitive, so "pl1" keeps the default title.
         data = intent.getStringExtra("data").toString()
        if(data.contains("Pl")){
            supportActionBar!!.title = "Polyline Information : $data"
        }
        // Wraps the current title, either the polyline text or the activity's existing title, in a
        // black span covering its whole length.
        val title = SpannableString(supportActionBar!!.title)
        title.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        supportActionBar!!.title = title
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)// set drawable icon

        // A missing key yields the empty default, so pName!! below does not throw in that case.
        val pName = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("prjctnameKey", "")
        dbTask.open()
        // projectId stays 0 until this lookup runs.
        projectId = dbTask.getProjectid(pName!!)

    }
    /**
     * The up arrow closes the screen; every item returns true, so all selections are treated as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }
}
