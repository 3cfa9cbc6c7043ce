/*
 * Lists the stored projects, rebuilding the list from the database on every resume, and lets the
 * user choose one as current by writing its name to the "prjctnameKey" preference. Rows are held
 * in itemTypeList, which is shared by the adapter and the details action; the details action finds
 * the current project by matching that preference against row titles. The bottom navigation opens
 * project creation or the details screen.
 */
package com.calsario.surveydemo.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityProjectList2Binding
import com.calsario.surveydemo.multiview.ItemType

/**
 * The stored projects. Picking one makes it the current project ("prjctnameKey") and returns to
 * the screen that asked for it; the bottom navigation creates a project or shows the current one.
 */
class ProjectListt : AppCompatActivity() {

    var binding: ActivityProjectList2Binding? = null
    var dbTask = DatabaseOperation(this)
    var itemTypeList = ArrayList<ItemType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_list2)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">Project</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        binding!!.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.add -> startActivity(Intent(this, CreateProject::class.java))
                R.id.details -> {
                    val pName = PreferenceManager.getDefaultSharedPreferences(this).getString("prjctnameKey", "")
                    // Matches by name, so the stored preference must equal a listed title exactly;
                    // with no match, including before any project is chosen, a toast asks the user
                    // to select one.
                    val current = itemTypeList.firstOrNull { it.title == pName }
                    if (current != null) {
                        startActivity(Intent(this, ProjectDetails::class.java).putExtra("itemtype", current))
                    } else {
                        Utils().setToast(getString(R.string.please_select_project_first), this)
                    }
                }
            }
            // Returning false leaves neither navigation item drawn as selected, so either can be
            // tapped again.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every return, so a project made in CreateProject is listed.
        dbTask.open()
        // Cleared first so returning from another screen does not list each project twice.
        itemTypeList.clear()
        // Each row is "project_id,name,operator,datum,comment,code,elevation_type,geoid_file_path,created_at".
        for (row in dbTask.projectList) {
            val f = row.split(",")
            // Fields counted from the end pick created_at and code from the nine-field row, and
            // stay on them even if the comment holds extra commas; the whole row is passed along
            // as a one-item list.
            itemTypeList.add(ItemType(3, f[1], f[f.size - 1], f[2], arrayListOf(row), f[f.size - 4], null, null, false, false))
        }
        // A new adapter per resume shows the freshly rebuilt list.
        binding!!.plist.adapter = ProjectAdapter()
    }

    /** Rows show the project name and when it was made; a tap picks the project. */
    inner class ProjectAdapter : RecyclerView.Adapter<ProjectAdapter.Holder>() {
        /**
         * Holds the two text views of the platform's two-line list row, so binding skips
         * findViewById.
         */
        inner class Holder(val text1: TextView, val text2: TextView, view: android.view.View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return Holder(view.findViewById(android.R.id.text1), view.findViewById(android.R.id.text2), view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = itemTypeList[position]
            holder.text1.text = item.title
            holder.text2.text = item.time + "  " + item.oprtr
            holder.itemView.setOnClickListener {
                // apply saves in the background, and finish returns to the screen that opened this
                // list.
                PreferenceManager.getDefaultSharedPreferences(this@ProjectListt).edit()
                    .putString("prjctnameKey", item.title).apply()
                finish()
            }
        }

        override fun getItemCount() = itemTypeList.size
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
