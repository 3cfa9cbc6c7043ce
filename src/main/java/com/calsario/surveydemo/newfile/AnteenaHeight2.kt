/*
 * Shows an antenna height screen that fills in the model name and last height from the default
 * shared preferences and tracks which antenna type the spinner shows. On OK it saves
 * "name,height,type" under "antenapref" and closes. The "model" key is only read here, while
 * "antenapref" is both read on open and written on OK, so reopening shows the last saved height.
 * Saving needs both fields non-blank and a spinner value equal to the vertical or slope string
 * ignoring case; anything else shows a toast and keeps the screen open.
 */
package com.calsario.surveydemo.newfile

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityAnteenaHeight2Binding

class AnteenaHeight2 : AppCompatActivity(){
lateinit var binding : ActivityAnteenaHeight2Binding
    /**
     * Holds the spinner's current item text; it stays empty until the spinner reports a selection,
     * and the OK handler compares it against the vertical and slope strings.
     */
    var antennatype=""
    var model=""
    lateinit var  sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anteena_height2)
        getSupportActionBar()!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")));
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setTitle(Html.fromHtml("<font color=\"black\">Antenna Height</font>"));
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)
       sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this)
        // A missing "model" key falls back to the empty default, so the field starts blank.
        model= sharedPreferences!!.getString("model","").toString()
        binding.model!!.setText(model)
        // One editor is made here and shared by both save branches of the OK handler, each of
        // which calls apply.
        val editor = sharedPreferences.edit()
        var antenapref = sharedPreferences.getString("antenapref","")!!
        // Comparing with "" ignoring case is just an emptiness test, so only a saved value gets
        // split.
        if (!antenapref!!.equals("",true))
        {
            // Stored as "name,height,type"
            val antenadata = antenapref!!.split(",")
            val pointname = antenadata[0]
            val height = antenadata[1]
            // For a saved "P1,1.5,Vertical" the height field shows 1.5; the saved name is not
            // used, and the model field keeps the "model" preference.
            binding.height.setText(height)
        }
        else
        {
            // With no saved value, the height starts at 2.
            binding.height.setText("2")
        }

        binding.measuredPoint.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The match later relies on the adapter's item text equalling R.string.vertical or
                // R.string.slope.
                antennatype=adapterView.getItemAtPosition(position).toString()

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.ok.setOnClickListener {
            var defvertical = 25.3
            var defslope = 9.00
            // The first saved element comes from the model field, so whatever the user typed there
            // is stored as the name.
            val pointname = binding.model.text.toString().trim()
            val height = binding.height.text.toString().trim()

            // Both values are trimmed first, so input made only of spaces counts as empty.
            if (!pointname!!.equals("",true) && !height!!.equals("",true))
            {
                if(antennatype.equals(getString(R.string.vertical),true))
                {
                    // For model "P1" and height "1.5" this stores "P1,1.5," followed by the
                    // vertical resource string, not the spinner text.
                    editor.putString("antenapref", pointname+","+height+","+getString(

                        R.string.vertical
                    ) )
                    editor.apply()
                    val finaldata = defvertical -(height.toDouble()+defslope/100)
                    // Closes the screen without setting a result for the caller.
                    finish()
                }
                else if( antennatype.equals(getString(R.string.slope),true))
                {
                    editor.putString("antenapref", pointname+","+height+","+getString(

                        R.string.slope
                    ) )
                    editor.apply()
                    val finaldata = Math.sqrt(Math.pow(height.toDouble(),2.0)-Math.pow(0.0675,2.0))

                    finish()
                }
                else
                {
                    // Any other spinner text, including the empty value before a selection, gets
                    // the same empty-field message.
                    Toast.makeText(this,getString(R.string.empty_field),Toast.LENGTH_SHORT).show()

                }

            }
            else
            {
                Toast.makeText(this,getString(R.string.empty_field),Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * The up arrow closes the screen, and true is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            finish()
        }


        return true

    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Adds the question menu; its items reach onOptionsItemSelected, which acts only on the
        // home id.
        inflater.inflate(R.menu.question, menu)
        return true
    }

}
