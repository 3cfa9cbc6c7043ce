/*
 * Lists the files and folders in the current project's PPK_Data folder under the app's external
 * files directory, each with a size label, and lets the user share one by tapping it. The project
 * folder name is read from default shared preferences under "prjctnameKey". One sorted array of
 * File objects feeds both the "name,size" strings given to FetchFileAdapter and the tap handler,
 * so a tapped position maps straight back to its file. Sizes come from a recursive byte sum that
 * is turned into a whole-number Kb or Mb label.
 */
package com.calsario.surveydemo.activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.FetchFileAdapter
import com.calsario.surveydemo.databinding.ActivityFetchfileBinding
import java.io.File
import java.util.Arrays
import android.content.Intent

class FetchFileActivity: AppCompatActivity() {
    lateinit var binding: ActivityFetchfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fetchfile)
        Utils().setAppBar(supportActionBar!!,"PPK Files")
        val path: File? =
            this.getExternalFilesDir(null)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val p_name = sharedPreferences.getString("prjctnameKey","")
        var files: Array<File>
        try {
            val f = File(path!!.absolutePath+File.separator+"projects"+File.separator+p_name+File.separator+"PPK_Data")
            Log.d("Files", "Path: $f")
            // listFiles() returns null when the folder does not exist; the !! then throws, and the
            // outer catch ends setup with no adapter attached.
            files = f.listFiles()!!
            if(files.size > 1){
                // String.compareTo is case-sensitive, so "Zone.txt" sorts before "alpha.txt".
                Arrays.sort(files) { obj: File, str: File ->
                    obj.name.compareTo(
                        str.name
                    )
                }
            }
            Log.d("Files", "Size: "+ files.size)

            var fileName = ArrayList<String>()

            for(i in files){
                Log.d("Files", "FileSize:"+getFolderSizeLabel(i))
                Log.d("Files", "FileName:"+i.name)
                // Each entry joins the name and the size label with a comma, e.g. "site1.csv,12
                // Kb".
                fileName.add(i.name+","+getFolderSizeLabel(i))
            }

            val fetchFileActivity = FetchFileAdapter()
            fetchFileActivity.setAdapter(this,fileName)
            fetchFileActivity.setListerner(object: FetchFileAdapter.ClickListerner {
                override fun onSuccess(pos: Int) {
                    // pos indexes the same array that built fileName, so the row and the file
                    // always match.
                    val filelocation: File = files[pos]
                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException.
                    val path = FileProvider.getUriForFile(
                        this@FetchFileActivity,
                        "com.calsario.surveydemo.provider",
                        filelocation
                    )
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "vnd.android.cursor.dir/email"
                    emailIntent.type = "application/pdf"
                    try {
                        emailIntent
                            .putExtra(Intent.EXTRA_EMAIL, arrayOf("surveyor@mail.example"))
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Survey App test Data")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "CSV Test")
                        // The read grant lets the chosen app open the content URI attached as
                        // EXTRA_STREAM.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        emailIntent.putExtra(Intent.EXTRA_STREAM, path)
                        startActivity(Intent.createChooser(emailIntent, "Send mail"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            binding.recyclerView.adapter = fetchFileActivity

        } catch (e: Exception) {
        }


    }

    /**
     * The toolbar's up arrow closes the screen; true is returned for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home)
        {
            finish()
        }
        return true
    }


    /**
     * Integer division truncates at each step: 3,500,000 bytes gives 3417 Kb, which is at least
     * 1024, so the label is "3 Mb"; 500 bytes gives "0 Kb".
     */
    fun getFolderSizeLabel(file: File?): String {
        val l = getFolderSize(file!!)
        val i = l / 1024
        if (i >= 1024){
            return (i/1024).toString() + " Mb"
        }
        return (i).toString() + " Kb"
    }

    /**
     * Directories sum their children recursively, so an empty folder counts as 0; a plain file
     * returns its length in bytes.
     */
    fun getFolderSize(file: File): Long {
        var folderSize = 0L
        val isDir = file.isDirectory
        if(isDir){
            for (child in file.listFiles()!!) folderSize += getFolderSize(child)
        }else
            folderSize = file.length()

        return folderSize
    }

}
