/*
 * Lets the user type a new code and store it for the project whose name is saved under the shared
 * preference "prjctnameKey". The save handler looks up that project's id and rejects an empty code
 * or one already present. Otherwise it inserts the row and closes the screen; the Up arrow also
 * just closes it.
 */
package com.calsario.surveydemo.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.databinding.ActivityAddPointCodeBinding

/**
 * Adds a code to the current project's code list as a top-level code.
 */
class AddPointCodeActivity : AppCompatActivity() {

    /**
     * Set in onCreate and null before it; every use below comes after setContentView.
     */
    var binding: ActivityAddPointCodeBinding? = null
    var dbTask = DatabaseOperation(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_point_code)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = Html.fromHtml("<font color=\"black\">" + getString(R.string.code_name) + "</font>")
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrow)

        binding!!.save.setOnClickListener {
            val code = binding!!.etCodeName.text.toString().trim()
            // The connection is opened before the first query on dbTask, on every tap of save.
            dbTask.open()
            val projectId = dbTask.getprojectid(
                PreferenceManager.getDefaultSharedPreferences(this).getString("prjctnameKey", ""))
            // An empty or all-space entry marks the field with an error and saves nothing; the
            // screen stays open for another try.
            if (code.isEmpty()) {
                binding!!.etCodeName.error = getString(R.string.empty_field)
            } else if (dbTask.gettasktitle(projectId).contains(code)) {
                Utils().setToast("Code already exists", this)
            } else {
                // The code is passed both as the first argument and as the eighth; finish() is
                // reached only on this path, so a rejected entry keeps the screen open.
                dbTask.inserttasktable(code, "", "", "", projectId, "", 0, code, "1", "", "Y")
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up arrow closes the screen, but every item is reported as handled.
        if (item.itemId == android.R.id.home) finish()
        return true
    }
}
