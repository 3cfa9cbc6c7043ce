/*
 * Shows the details of one saved project passed in as an ItemType under the "itemtype" extra.
 * Title, time, operator and code come straight from the item; the comment and datum come from the
 * first entry of its stringList. The datum name is then looked up in DatabaseOperation to show a
 * radius, and the project folder path is built under the app's external files directory.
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
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityProjectDetailsBinding
import com.calsario.surveydemo.multiview.ItemType
import java.io.File

class ProjectDetails :AppCompatActivity() {

    lateinit var binding: ActivityProjectDetailsBinding
    var filePath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_details)

        val color6 = Color.parseColor("#FFFFFF")
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(color6))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.details_n))
        val text = supportActionBar!!.title
        // Wraps the title in a span that colours its whole length black, so it stays readable on
        // the white bar.
        val spannable: Spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        supportActionBar!!.title = spannable
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        // The cast throws if the extra is missing or is not an ItemType.
        val item = intent.getSerializableExtra("itemtype") as ItemType
        binding.tvpName.text = item.title
        binding.tvCTime.text = item.time
        binding.tvoperator.text = item.oprtr
        val listItem = item.stringList

        // stringList must be non-empty and its first entry needs at least five comma-separated
        // fields: index 4 is the comment and index 3 the datum, so "a,b,c,d,e" gives datum "d" and
        // comment "e".
        val comment = listItem[0].split(",".toRegex())[4]
        val datum = listItem[0].split(",".toRegex())[3]

        binding.tvComment.text = comment
        binding.tvdatum.text = datum
        binding.tvCodeName.text = item.code

        //datum radius
        val dbTask= DatabaseOperation(this)
        dbTask.open()
        val radiusFlattening = dbTask.datumRadiusFlatting(datum)
        // Stays "" if the lookup returns no rows; with several rows, each pass overwrites it, so
        // the last row's first field is shown.
        var radius = ""
        for (k in radiusFlattening.indices) {
            val o = radiusFlattening[k]
            radius = o.split(",")[0]
            val flatenning = o.split(",")[1]
        }

        // getExternalFilesDir can return null when external storage is unavailable, in which case
        // !! throws. The result is <external files dir>/projects/<title>.
        filePath =getExternalFilesDir(null)!!.absolutePath+File.separator+"projects"+
                File.separator+item.title
        binding.tvpath.text = filePath
        binding.tvradius.text = radius
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }
}
