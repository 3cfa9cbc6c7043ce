/*
 * Shows the settings of the datum named in the stored "datum" preference and links to its detail
 * screens. onCreate styles the action bar and writes the cleaned name into the datum and source
 * fields. It shows the store button only when the name is not the "Add Datum" placeholder. It then
 * wires each row to an activity, passing either the cleaned name or a label string as extras.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.SevenParametrs
import com.calsario.surveydemo.databinding.ActivityAddDatumBinding
import com.calsario.surveydemo.newfile.Projection

class AddDatum : AppCompatActivity() {
    lateinit var binding: ActivityAddDatumBinding

    var datum: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_datum)
        datum = intent.getStringExtra("datum")
        // The non-null assertions need a theme that provides an action bar, or the first of these
        // lines throws. The title is wrapped in a span over its full length so it shows black on
        // the white bar.
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val spannableString: Spannable = SpannableString(getString(R.string.datum))
        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        supportActionBar!!.title = spannableString
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The stored "datum" preference drives this screen rather than the "datum" intent extra
        // read above; an absent key gives an empty string. Its list brackets are removed so the
        // name matches the datum and ellipsoid rows.
        val d = sharedPreferences.getString("datum", "")!!.replace("[", "").replace("]", "")

        // The editable datum field and the source label both show the same cleaned name.
        binding.etDatum.setText(d)
        binding.tvSource.setText(d)

        val task = DatabaseOperation(this)
        task.open()



        // Only the literal "Add Datum" hides the store button; any other value, including an empty
        // one, shows it. For example, a stored "[Add Datum]" becomes "Add Datum" once the brackets
        // are removed, and the button is hidden.
        if (d == "Add Datum") {
            binding.store.visibility = View.GONE
        } else {
            binding.store.visibility = View.VISIBLE
        }
        binding.store.setOnClickListener(View.OnClickListener {

            val intent = Intent(this, DatumStore::class.java)
            startActivity(intent)

        })

        // The source and target rows open the same Ellipsoid screen and differ only in the
        // isSourceEllipsoid flag.
        binding.llSource.setOnClickListener(View.OnClickListener {

            val intent = Intent(this, Ellipsoid::class.java)
            intent.putExtra("isSourceEllipsoid", true)
            intent.putExtra("datum", d)
            startActivity(intent) })
        binding.lltarget.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, Ellipsoid::class.java)
            intent.putExtra("isSourceEllipsoid", false)
            intent.putExtra("datum", d)
            startActivity(intent) })
        binding.llprojection.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, Projection::class.java)
            intent.putExtra("type", "")
            startActivity(intent)
        })
        // The H.RMS, V.RMS, Seven Parameters, Geoid Model and Grid rows all open SevenParametrs
        // and differ only in the s1 extra they pass.
        binding.llhrms.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, SevenParametrs::class.java)
            intent.putExtra("s1", "H.RMS")
            startActivity(intent)
        })
        binding.llvrms.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, SevenParametrs::class.java)
            intent.putExtra("s1", "V.RMS")
            startActivity(intent)
        })
        binding.llSeven.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, SevenParametrs::class.java)
            intent.putExtra("s1", "Seven Parameters")
            startActivity(intent) })
        // Unlike the store button, this row also finishes AddDatum after starting DatumStore, so
        // going back from there does not return here.
        binding.datum.setOnClickListener(View.OnClickListener { startActivity(Intent(this, DatumStore::class.java)).also { finish() } })
        binding.llgeoid.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, SevenParametrs::class.java)
            intent.putExtra("s1", "Geoid Model")
            startActivity(intent) })
        binding.llgrid.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, SevenParametrs::class.java)
            intent.putExtra("s1", "Grid")
            startActivity(intent)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true for every item, not only home, keeps any menu item from reaching the
        // superclass handler.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
