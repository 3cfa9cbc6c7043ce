package com.calsario.surveydemo.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivitySkyviewBinding
import com.calsario.surveydemo.newfile.fragment.SkyViewFragment

class SkyViewActivity : AppCompatActivity() {

    var binding: ActivitySkyviewBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // SkyViewFragment takes this activity in its constructor and cannot be re-created, so no
        // fragments are restored; a new one is added below.
        super.onCreate(null)
        binding = DataBindingUtil.setContentView(this@SkyViewActivity, R.layout.activity_skyview)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">Sky View</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        val fragMan = supportFragmentManager;
        val fragTransaction = fragMan.beginTransaction()
        // The fragment is built with a constructor holding this activity.
        val myFrag = SkyViewFragment(this@SkyViewActivity, true)
        //this just adds the fragment to the end of the existing group of fragments
        fragTransaction.add(binding!!.container.id, myFrag, "SkyViewFragment")
        fragTransaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> this@SkyViewActivity.finish()
        }
        return true
    }
}
