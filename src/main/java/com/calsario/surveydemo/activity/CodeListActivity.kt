/*
 * Shows a project's point codes as a tree of nested rows, built in code from comma-separated
 * strings that the database returns. onCreate reads the launch flags and the saved task and
 * project names, opens the database and looks up their ids. onResume clears the container and
 * rebuilds the top level through showCodeList. showCodeData builds one row, and when a row flagged
 * "N" is tapped it calls itself for each child, nesting the children inside the tapped row. In
 * project mode a tap stores the chosen code in CreateProject.code and closes the screen; otherwise
 * tapping a row not flagged "N" opens FilteredCodeActivity.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivityCodeBinding
import com.calsario.surveydemo.multiview.ItemType

class CodeListActivity : AppCompatActivity() {
    var binding: ActivityCodeBinding? = null
    private var isSurveyTopo = false
    var isSurveyAuto = false
    var isStake = false
    var isProject = false
    var prjctid: Int = 0; var tskid: Int = 0
    /**
     * Created with the activity as its context when the field is initialised, but opened only in
     * onCreate, so queries must come after that call.
     */
    var dbTask: DatabaseOperation = DatabaseOperation(this)
    var itemTypeList: HashSet<ItemType> = HashSet()
    private var templateName = ""
    var codeList = ArrayList<String>()

    /**
     * Holds every row layout added so far, so that when a parent is toggled, earlier copies of its
     * child rows can be found by id and removed.
     */
    val viewList: ArrayList<LinearLayout> = ArrayList()
    var leftmargins = 30
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_code)

        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")));
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setTitle(Html.fromHtml("<font color=\"black\">Create</font>"));
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow);
        isSurveyTopo = intent.getBooleanExtra("isSurveyTopo", false)
        isSurveyAuto = intent.getBooleanExtra("isSurveyAuto", false)
        isStake = intent.getBooleanExtra("isStake", false)
        isProject = intent.getBooleanExtra("isProject", false)

        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        var taskname = sharedPreferences.getString("nameKey", "")
        val p_name = sharedPreferences.getString("prjctnameKey", "")
        templateName = sharedPreferences.getString("template_name", "")!!


        dbTask.open()
        // Both ids are looked up once here; onResume and every rebuild use the stored prjctid.
        tskid = dbTask.gettaskid(taskname)
        prjctid = dbTask.getprojectid(p_name)

        binding!!.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            // handle navigation selection

            when (item.itemId) {
                R.id.add -> {
                    val intent = Intent(this, AddPointCodeActivity::class.java)
                    startActivity(intent)
                }
            }

            // Returning false leaves the tapped item unselected, so "add" can be tapped again
            // after coming back.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Without this, each return from AddPointCodeActivity would add a second copy of every
        // top-level row.
        binding!!.linearLayout.removeAllViews()
        showCodeList()
    }

    fun showCodeList() {
        codeList.clear()
        viewList.clear()
        // Each entry holds, in order, id, title, parent id, child flag and prefix. For example,
        // "12,Tree,,N,TR" gives id 12, title Tree, an empty parent, flag N and prefix TR.
        codeList = dbTask.getCodeList(prjctid)

        for (k in 0 until codeList.size) {
            val codeData = codeList.get(k)
            val task_id = codeData.split(",")[0]
            val task_title = codeData.split(",")[1]
            val parent_id = codeData.split(",")[2]
            val supr_child = codeData.split(",")[3]
            val prefix = codeData.split(",")[4]

            // Only entries with an empty parent id are drawn here, with a 20 px indent; children
            // are added later, when their parent is tapped.
            if (parent_id != "null" && parent_id == "") {
                leftmargins = 30
                showCodeData(task_title, task_id, supr_child, null, null,
                    20,prefix,parent_id)
            }
        }
    }

    fun showCodeData(
        task_title: String,
        task_id: String,
        supr_child: String,
        layout: LinearLayout?,
        tag: Int?,
        leftMarging: Int,
        prefix: String,
        parent_id: String
    ) {
        val linearLayout = LinearLayout(this)
        val llparams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llparams.setMargins(0, 10, 0, 0)
        linearLayout.layoutParams = llparams

        // Uses the numeric code id as the view id, which viewList lookups depend on; a non-numeric
        // id would throw here.
        linearLayout.id = task_id.toInt()
        linearLayout.orientation = LinearLayout.VERTICAL



        val linearLayout2 = LinearLayout(this)
        val llparams2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llparams2.setMargins(leftMarging, 0, 0, 0)
        linearLayout2.layoutParams = llparams2
        linearLayout2.orientation = LinearLayout.HORIZONTAL

        //first view
        val iv_arrow = ImageView(this)
        val llparams_arrow = LinearLayout.LayoutParams(
            40,40
        )

        iv_arrow.setImageResource(R.drawable.leftarrowblue)
        iv_arrow.tag = R.drawable.leftarrowblue
        iv_arrow.layoutParams = llparams_arrow

        val rowTextView = TextView(this)
        rowTextView.text = task_title
        rowTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        rowTextView.gravity = Gravity.START

        val v = View(this)
        v.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 2
        )
        v.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bg_gray
            )
        )

        // separator line
        val llview = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 2
        )
        llview.setMargins(0, 10, 0, 10)
        v.layoutParams = llview

        // Only rows flagged "N" get the arrow that toggles the child list.
        if (supr_child == "N") {
            linearLayout2.addView(iv_arrow)
        }

        linearLayout2.addView(rowTextView)
        linearLayout.addView(linearLayout2)
        linearLayout.addView(v)

        // A null layout marks a top-level row, which goes straight into the screen container.
        if (layout == null) {
            binding!!.linearLayout.addView(linearLayout)
            viewList.add(linearLayout)
        } else {
            // Removes earlier copies of this child row from the parent, so toggling never stacks
            // duplicates. The row is added back only while the parent shows the minus icon. A
            // first tap switches to minus and adds the children; a second tap switches back to the
            // arrow, so they are removed and not re-added.
            for (preView in viewList) {
                if (preView.id == task_id.toInt()) {
                    layout.removeView(preView)
                }
            }

            if (tag != null && tag == R.drawable.ic_baseline_exposure_neg_1_24) {
                layout.addView(linearLayout)
                viewList.add(linearLayout)
            }
        }

        linearLayout.setOnClickListener {
            if (supr_child == "N") {
                if (isProject) {

                    // Passes the choice back as "title,id,prefix" through a static field on
                    // CreateProject, then closes this screen.
                    CreateProject.code = rowTextView.text.toString().trim()+","+task_id+","+prefix

                    finish()
                }else{
                    // toggle expand/collapse and show the children of this code
                    val tag = iv_arrow.tag as Int
                    if (tag == R.drawable.leftarrowblue) {
                        iv_arrow.setImageResource(R.drawable.ic_baseline_exposure_neg_1_24)
                        iv_arrow.tag = R.drawable.ic_baseline_exposure_neg_1_24
                    } else {
                        iv_arrow.setImageResource(R.drawable.leftarrowblue)
                        iv_arrow.tag = R.drawable.leftarrowblue
                    }

                    // Scans the whole list on every tap and nests each direct child of this row
                    // inside it, using a fixed 30 px indent.
                    for (k in 0 until codeList.size) {
                        val codeData = codeList.get(k)
                        val id = codeData.split(",")[0]
                        val title = codeData.split(",")[1]
                        val parentId = codeData.split(",")[2]
                        val child = codeData.split(",")[3]
                        val prefix = codeData.split(",")[4]


                        if (parentId != "null" && parentId == task_id) {
                            showCodeData(
                                title, id, child, linearLayout,
                                iv_arrow.tag as Int,
                                30,prefix,parentId
                            )
                        }
                    }
                }

            } else if(parent_id =="" && supr_child =="Y"){
                // A top-level row flagged "Y" can also be picked as the project code.
                if (isProject) {

                    CreateProject.code = rowTextView.text.toString().trim()+","+task_id+","+prefix

                    finish()
                }
            }
            // Outside project mode a code without children opens its points.
            if (!isProject && supr_child != "N") {
                // The row title is sent as the "pointCode" extra.
                startActivity(Intent(this, FilteredCodeActivity::class.java).putExtra("pointCode", task_title))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, so all menu selections are treated as handled here.
        return true
    }
}
