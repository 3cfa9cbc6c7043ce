/*
 * Shows the tools screen as a grid of labelled icons. onCreate fills two parallel lists: labels in
 * web and drawables in imageId. They must keep the same order and length because GridAdapter
 * receives both. onViewCreated binds them to the grid and maps a tapped position to an activity.
 */
package com.calsario.surveydemo.Fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import androidx.fragment.app.Fragment
import com.calsario.surveydemo.GridAdapter
import com.calsario.surveydemo.R
import com.calsario.surveydemo.activity.COGOActivity
import com.calsario.surveydemo.activity.SiteCalibration

class ToolsFragment : Fragment() {
    var sharedPreferences: SharedPreferences? = null
    var grid: GridView? = null
    var web = ArrayList<String>()
    var imageId = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance stops onCreate from running again on configuration changes, so
        // the lists are not appended to a second time.
        retainInstance = true
        web.add("Site Calibration")
        web.add("Grid Shift")
        web.add("COGO")
        web.add("FTP")
        web.add("E-mail")

        imageId.add(R.drawable.sitecaliberation)
        imageId.add(R.drawable.gridshift)
        imageId.add(R.drawable.cogo)
        imageId.add(R.drawable.ftp)
        imageId.add(R.drawable.email)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_device, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = GridAdapter(requireActivity().applicationContext, web, imageId)
        grid = view.findViewById<GridView>(R.id.grid)
        grid?.adapter = adapter


        grid?.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
            when(position){
                0->{
                    val intent= Intent(requireActivity().applicationContext, SiteCalibration::class.java)
                    startActivity(intent)
                }
                2->{
                    startActivity(Intent(requireActivity().applicationContext, COGOActivity::class.java))
                }
            }
        }
    }

    companion object {
        /**
         * This is the same key string that AnteenaHeight reads and writes for its antenna entry.
         */
        const val antennapref = "antenapref"
    }
}
