/*
 * Collects survey points one at a time from AddPolygonesActivity, lists them in a RecyclerView and
 * shows the area of the polygon they form. The add button starts AddPolygonesActivity for a
 * result. onActivityResult appends the returned SiteModel to dataList and hands the whole list
 * back to the adapter. The compute button turns each point's easting and northing into parallel
 * Double lists in entry order. It passes them to Utils().polygonArea and shows the result,
 * formatted with Utils.threeDecimalPlaces, in a dialog.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.AreaOfPolygonesAdapter
import com.calsario.surveydemo.databinding.ActivityAreaOfPolygonesBinding
import com.calsario.surveydemo.model.SiteModel

class AreaOfPolygoneActivity : AppCompatActivity() {

    lateinit var binding: ActivityAreaOfPolygonesBinding
    lateinit var adpter: AreaOfPolygonesAdapter
    /**
     * Shared by the launch in onClickEvents and the check in onActivityResult, so only results
     * from that launch are taken.
     */
    private val REQUEST_CODE: Int = 1000
    /**
     * The only store of the points, in the order they were added; onCreate does not restore it, so
     * it starts empty whenever the activity is created.
     */
    val dataList: ArrayList<SiteModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_area_of_polygones)
        Utils().setAppBar(supportActionBar!!, getString(R.string.area_of_polygones))

        onClickEvents()

        // The adapter starts with no data; rows appear only after the first result calls
        // setAdapter.
        adpter = AreaOfPolygonesAdapter()


        binding.recyclerView.adapter = adpter

    }

    fun onClickEvents() {
        binding.lladd.setOnClickListener {
            val intent = Intent(this, AddPolygonesActivity::class.java)
            // Sends how many points already exist, for example 2 after two points have been added.
            intent.putExtra("point_count", dataList.size)
            startActivityForResult(intent, REQUEST_CODE)
        }

        binding.llcompute.setOnClickListener {
            // A polygon needs at least three vertices, so with 0, 1 or 2 points only a toast is
            // shown.
            if (dataList.size > 2) {
                val X = ArrayList<Double>()
                val Y = ArrayList<Double>()
                // X[i] and Y[i] stay index-aligned with dataList, so the vertex order is the order
                // the points were added.
                for (i in 0 until dataList.size) {
                    X.add(i, dataList.get(i).easting.toDouble())
                    Y.add(i, dataList.get(i).northing.toDouble())
                }

                val area = Utils().polygonArea(X, Y, dataList.size)
                val convertedArea = Utils.threeDecimalPlaces.format(area)
                Utils().alertdialog(
                    "Calculated Area of Polygon",
                    convertedArea + " meter square",
                    this
                )
            } else {
                Utils().setToast("Points should be more than two", this)

            }


        }
    }

    /**
     * The Up arrow closes the screen; returning true for every item marks all menu selections as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or unrelated result leaves dataList unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            val model: SiteModel =
                data?.getSerializableExtra("Model") as SiteModel
            dataList.add(model)
            // The whole list is passed again after each append, not just the new point.
            adpter.setAdapter(this@AreaOfPolygoneActivity, dataList)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
