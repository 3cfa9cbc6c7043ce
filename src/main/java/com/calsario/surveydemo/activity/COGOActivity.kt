/*
 * Shows a list of coordinate-geometry calculations and opens the matching screen when a row is
 * tapped. The row labels, their icons and the screens are separate lists tied together only by
 * position, so row i of the adapter always launches screens[i].
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.COGOAdapter
import com.calsario.surveydemo.databinding.ActivityCogoBinding

/**
 * The COGO menu of the Tools tab: one row per calculation screen, in the order of screens.
 */
class COGOActivity : AppCompatActivity() {

    lateinit var binding: ActivityCogoBinding
    /**
     * Must keep the same order and length as names below, because the tapped position is used here
     * as a direct index; a shorter list would throw for the last rows.
     */
    val screens = arrayListOf<Class<*>>(
        IntersectionActivity::class.java, ResectionActivity::class.java,
        OffsetPointActivity::class.java, TwoPointsActivity::class.java,
        AreaOfPolygoneActivity::class.java, LineExtension::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cogo)
        Utils().setAppBar(supportActionBar!!, "COGO")
        val names = arrayListOf(
            "Intersection", "Resection", "Offset Point", "Two Points", "Area of Polygon",
            "Line Extension"
        )
        val adapter = COGOAdapter()
        binding.recyclerView.adapter = adapter
        // Every row gets the same icon, and mapping over names builds one icon per label so the
        // two lists have equal length.
        adapter.setAdapter(this, names, ArrayList(names.map { R.drawable.cogo }))
        adapter.setListerner(object : COGOAdapter.ClickListerner {
            override fun onSuccess(pos: Int) {
                startActivity(Intent(this@COGOActivity, screens[pos]))
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
