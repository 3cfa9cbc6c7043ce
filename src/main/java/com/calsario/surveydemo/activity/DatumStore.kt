/*
 * Lets the user pick a datum for project creation, either from a list built from predefined
 * entries or by going to screens that define one. The two buttons launch PredefinedDatum and
 * AddDatum. onResume reads the static predefinedList field and merges it into a deduplicating set
 * that backs the list. Tapping a row stores its text in datum, and OK copies a non-empty selection
 * to CreateProject.datum before closing.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.DatumAdapter
import com.calsario.surveydemo.databinding.ActivityDatumStoreBinding

class DatumStore : AppCompatActivity() {
    companion object{
        @JvmField
        var datumstr:String?=null
        var predefinedList:String?=null
    }

    var binding: ActivityDatumStoreBinding? = null
    var datumAdapter: DatumAdapter? = null
    /**
     * A set, so a predefinedList value added on several resumes appears only once; the set's
     * iteration order, not insertion order, decides row order.
     */
    var datumList = HashSet<String>()
    /**
     * The adapter holds this same list instance, so it is refilled in place rather than replaced.
     */
    var recordlist: MutableList<String> = ArrayList()
    /**
     * Stays empty until a row is tapped, which is what the OK check tests.
     */
    var datum:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_datum_store)

        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">" + "Datum Store" + "</font>"))
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)


        binding!!.predefined.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@DatumStore, PredefinedDatum::class.java))
            binding!!.userdefined.setBackground(ContextCompat.getDrawable(this,R.drawable.designn))
            binding!!.predefined.setBackground(ContextCompat.getDrawable(this,R.drawable.buttondesign))
        })

        binding!!.userdefined.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@DatumStore, AddDatum::class.java)
            intent.putExtra("datum", "Add Datum")
            startActivity(intent)
            // This screen finishes as AddDatum opens, while the predefined button leaves it on the
            // back stack.
            finish()
            binding!!.userdefined.setBackground(ContextCompat.getDrawable(this,R.drawable.buttondesign))
            binding!!.predefined.setBackground(ContextCompat.getDrawable(this,R.drawable.designn))
        })

        binding!!.datumList.setLayoutManager(LinearLayoutManager(this))
        binding!!.datumList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        datumAdapter = DatumAdapter(recordlist, this@DatumStore)
        binding!!.datumList.adapter = datumAdapter
        // A row tap reports a position into recordlist, which must still match what the adapter
        // shows.
        datumAdapter!!.setListerner(object : DatumAdapter.ClickListerner {
            override fun onSuccess(pos: Int) {
                datum = recordlist.get(pos)
            }

        })
        datumAdapter?.notifyDataSetChanged()

        binding!!.ok.setOnClickListener {
            if (datum.isNotEmpty()){
                CreateProject.datum = datum
                finish()

            }else{
                Toast.makeText(this, "Please select Datum", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Nothing changes while predefinedList is null; otherwise the list is rebuilt from the
        // whole set, so earlier values stay listed.
        if(predefinedList!=null){
            datumList.add(predefinedList!!)
            recordlist.clear()
            recordlist.addAll(datumList)
            datumAdapter?.notifyDataSetChanged()
        }
    }
}
