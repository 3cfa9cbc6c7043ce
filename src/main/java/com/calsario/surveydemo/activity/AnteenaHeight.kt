/*
 * Edits an antenna's model, height and measurement type, and saves them as one comma-separated
 * preference. onCreate fills the model from the "model" preference and the height from the saved
 * "antenapref" entry. A measuredPoint listener records the chosen type. The OK button checks the
 * fields, writes "model,height,type" and closes the screen.
 */
package com.calsario.surveydemo.activity

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityAnteenaHeightBinding

class AnteenaHeight : AppCompatActivity() {
    lateinit var binding: ActivityAnteenaHeightBinding
    var model: String = ""
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Empty until the measuredPoint listener fires; OK saves only when this equals the vertical or
     * slope string.
     */
    var antennatype: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@AnteenaHeight, R.layout.activity_anteena_height)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val spannableString: Spannable = SpannableString(getString(R.string.antenna_height))
        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        supportActionBar!!.title = spannableString
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@AnteenaHeight)
        model = sharedPreferences.getString("model", "").toString()
        binding.model.setText(model)
        val editor = sharedPreferences.edit()
        // The entry is read as "model,height,type" and only the height part is shown. A non-empty
        // value needs at least one comma, or parts[1] throws. For example, "X,1.8,V" fills the
        // height with 1.8.
        var s = sharedPreferences.getString("antenapref", "")
        if (s!!.isNotEmpty()) {
            val parts = s.split(",").toTypedArray()
            s = parts[0]
            val height = parts[1]
            binding.height.setText(height)
        } else {
            // With no saved entry, the height defaults to 2.
            binding.height.setText("2")
        }
        binding.measuredPoint.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
                antennatype = parent.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.ok.setOnClickListener(View.OnClickListener {
            val s = binding.model.text.toString().trim()
            val es = binding.height.text.toString().trim()
            // Both values are trimmed, so fields that hold only spaces count as empty.
            if (s.equals("", ignoreCase = true) || es.equals("", ignoreCase = true)) {
                Toast.makeText(this@AnteenaHeight, getString(R.string.empty_field), Toast.LENGTH_SHORT).show()
            } else {
                // The type is matched ignoring case but stored as the resource string. A model
                // that contains a comma shifts the fields, so an entry like "A,B,1.8,..." shows B
                // as the height when read back.
                if (antennatype.equals(getString(R.string.vertical), true)) {
                    editor.putString("antenapref", "$s,$es,${getString(R.string.vertical)}")
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the entry can still be read after the screen finishes.
                    editor.apply()
                    finish()
                } else if (antennatype.equals(getString(R.string.slope), ignoreCase = true)) {
                    editor.putString("antenapref", "$s,$es,${getString(R.string.slope)}")
                    editor.apply()
                    finish()
                } else {
                    // Reached when no type matched, such as before any selection; nothing is saved
                    // and the screen stays open.
                    Toast.makeText(this@AnteenaHeight, getString(R.string.empty_field), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.question, menu)
        return true
    }
}
