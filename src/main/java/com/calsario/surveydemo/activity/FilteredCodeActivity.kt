/*
 * Shows the points recorded under one code as a list. The code arrives as the required intent
 * extra "pointCode". onCreate opens the database, looks up the task id for the code, fetches that
 * task's rows as comma-separated strings, and turns each into an ItemType for FilterListAdapter.
 * Tapping the title closes the screen.
 */
package com.calsario.surveydemo.activity

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.adapter.FilterListAdapter
import com.calsario.surveydemo.databinding.ActivityFilterdCodeBinding
import com.calsario.surveydemo.multiview.ItemType

class FilteredCodeActivity: Activity() {
    var binding: ActivityFilterdCodeBinding? = null
    var tskid = 0
    /**
     * Constructed with the activity before onCreate runs; queries only follow the open() call in
     * onCreate.
     */
    var dbTask = DatabaseOperation(this)
    var itemTypeList = ArrayList<ItemType>()
    var pointCode:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_filterd_code)
        binding?.tvtitle?.text ="Filter List"
        binding?.let {
            it.tvtitle?.setOnClickListener {
                finish()
            }
        }
        // The !! throws if the launching intent did not supply "pointCode".
        pointCode = intent.getStringExtra("pointCode")!!
        dbTask.open()
        // A code is a task of the same title, so the code's task holds its points.
        tskid = dbTask.gettaskid(pointCode)

        val arrrayList = dbTask.getFilteredcodeData(tskid,pointCode)
        for (i in 0 until arrrayList.size) {
            // Each record is a comma-separated row; all nine fields are expected
            val s = (arrrayList[i] as String).split(",".toRegex()).toTypedArray()
            val est = s[0]
            val nrth = s[1]
            val pnm = s[2]
            val cd = s[3]
            val elvtn = s[4]
            val zone = s[5]
            val date = s[6]
            val accu = s[7]
            val header = s[8]

                // View type 3 with the point name as title and a one-line summary, e.g. "Point
                // Name : P1, Easting : 100.5, Northing : 200.1, Elevation : 12, Zone : 43"; every
                // item starts unchecked.
                itemTypeList.add(
                    ItemType(
                        3,
                        pnm,
                        null,
                        "Point Name : $pnm, Easting : $est, Northing : $nrth, Elevation : $elvtn, Zone : $zone",
                        null,
                        null,
                        null,
                        null,
                        isChecked = false,
                        isGuideFeature = false
                    )
                )

        }

        val checkListAdapter = FilterListAdapter()
        checkListAdapter.setAdapter(this, itemTypeList)
        binding!!.recylcerview.adapter = checkListAdapter

    }
}
