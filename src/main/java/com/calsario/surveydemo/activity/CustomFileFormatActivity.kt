/*
 * Lets the user assign a numeric index to each entry of the header_array resource and saves those
 * choices under a named format. onCreate fills headerlist with one model per entry and hands it to
 * ImportModelAdapter, which the RecyclerView displays. The save listener checks the name and every
 * index before any database call. It then inserts the format name, reads back its id, and passes
 * the indices, id and default index to insertdynamicIndex. The new id and name go to NewImport's
 * static fields before the activity finishes.
 */
package com.calsario.surveydemo.activity

import android.content.ContentValues
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.ImportModelAdapter
import com.calsario.surveydemo.databinding.ActivityCustomFileFormatBinding
import com.calsario.surveydemo.model.ModelNewImport

 class CustomFileFormatActivity : AppCompatActivity() {
    /**
     * Filled on save with the parsed indices, in headerlist order, for insertdynamicIndex.
     */
    var indexList=ArrayList<Int>()
     private lateinit var headerlist:ArrayList<ModelNewImport>
    var dbtask = DatabaseOperation(this)
     private lateinit var modelAdapter: ImportModelAdapter
    lateinit var binding:ActivityCustomFileFormatBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityCustomFileFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">" + "Custom Header Format" + "</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

       dbtask.open()

        headerlist=ArrayList()

        // Each entry gets its 1-based position as both its first and third argument, so with three
        // headers the rows start as "1", "2", "3" and each header initially maps to its own
        // position.
        for (i in 0 until resources.getStringArray(R.array.header_array).size){
            headerlist.add(ModelNewImport((i+1).toString(),resources.getStringArray(R.array.header_array).get(i),(i+1).toString()))

        }

        binding.headerRyc.setHasFixedSize(true)
        binding.headerRyc.layoutManager =LinearLayoutManager( this )
        modelAdapter= ImportModelAdapter(headerlist,this)
        Log.d(ContentValues.TAG, "onCreate: modelAdapter $modelAdapter ")
        binding.headerRyc.adapter =  modelAdapter;
   Log.d(ContentValues.TAG, "onCreate: recyclerEditext $headerlist")
                    binding.save.setOnClickListener {
            var formatName = binding.formatname.text.trim().toString()

            if (formatName.isEmpty()){
                Toast.makeText(this, "Enter a format name", Toast.LENGTH_SHORT).show()
            } else {

                // A row whose index is blank or not an integer, such as "a" or "", stops the save
                // here, before the format name is written.
                if (headerlist.any { it.userHeaderIndex.toIntOrNull() == null }) {
                    Toast.makeText(this, "Enter a valid header index", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dbtask.open()
                dbtask.insertFormatName(formatName)

                for (i in 0 until headerlist.size){


                    // Each row's user-chosen header index is parsed as an Int; every entry was
                    // checked to be numeric before the format name was inserted.
                    indexList.add(headerlist.get(i).userHeaderIndex.toInt())

                }

                // The id is looked up by name, so this call has to come after insertFormatName.
                var genarate_format_id :Int= dbtask.getFormatId(formatName)

                var format_id :Int = genarate_format_id

               var headerIndex = dbtask.getdefaultIndex()

              dbtask.insertdynamicIndex(indexList,format_id,headerIndex)
              // Static fields on NewImport carry the result to whatever reads them after this
              // screen closes.
              NewImport.format_Id = format_id
              NewImport.format_name = formatName
              Log.d(ContentValues.TAG, "onCreate formatName: $formatName")

             finish()

            }

            Log.d(ContentValues.TAG, "onCreateIndexList: $indexList")


        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId


        // Every menu item is reported as handled, but only the home arrow closes the screen.
        if (id == android.R.id.home) {
            finish()
        }


        return true
    }

}
