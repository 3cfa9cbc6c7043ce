// Stand-in for the folder-picker library activity lib.folderpicker.FolderPicker (not served by Maven Central): lists folders and returns the chosen path in the "data" extra.
package lib.folderpicker

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.appcompat.app.AppCompatActivity

import com.calsario.surveydemo.databinding.ItemDirectoryBinding
import com.calsario.surveydemo.databinding.ScreenFolderBinding

import java.io.File

/** Tap a folder to open it, ".." to go up; the button returns the folder shown. */
class FolderPicker : AppCompatActivity() {
    private lateinit var binding: ScreenFolderBinding
    private lateinit var current: File
    private val folders = ArrayList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenFolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.fab.setImageResource(android.R.drawable.ic_menu_save)
        binding.fab.contentDescription = "Select folder"
        binding.list.adapter = adapter
        binding.list.setOnItemClickListener { _, _, position, _ -> open(folders[position]) }
        binding.swipeContainer.setOnRefreshListener {
            open(current)
            binding.swipeContainer.isRefreshing = false
        }
        binding.fab.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("data", current.absolutePath))
            finish()
        }
        // Intent extras are not read: the picker always opens at external storage, or the app's
        // files folder when that can't be read, and offers folders only, whereas the library can
        // take a start location and can pick files.
        val root = Environment.getExternalStorageDirectory()
        open(if (root.canRead()) root else getExternalFilesDir(null)!!)
    }

    private fun open(dir: File) {
        current = dir
        title = dir.absolutePath
        folders.clear()
        val subfolders = dir.listFiles { f -> f.isDirectory && !f.isHidden }.orEmpty().sortedBy { it.name.lowercase() }
        dir.parentFile?.takeIf { it.canRead() }?.let { folders.add(it) }
        folders.addAll(subfolders)
        binding.labelNoItems.text = "No folders"
        binding.labelNoItems.visibility = if (subfolders.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    private val adapter = object : BaseAdapter() {
        override fun getCount() = folders.size
        override fun getItem(position: Int) = folders[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = if (convertView == null) ItemDirectoryBinding.inflate(layoutInflater, parent, false)
            else ItemDirectoryBinding.bind(convertView)
            val f = folders[position]
            val up = f == current.parentFile
            row.extension.visibility = View.GONE
            row.name.text = if (up) ".." else f.name
            row.size.text = if (up) "Up" else "${f.list()?.size ?: 0} items"
            return row.root
        }
    }
}
