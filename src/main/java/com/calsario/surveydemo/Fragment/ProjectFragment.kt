/*
 * Shows a grid of ten labeled icons and turns a tap on each cell into an action, mostly starting
 * another screen. onCreate fills two parallel lists of labels and drawables, onCreateView inflates
 * the layout, and onViewCreated binds a GridAdapter to both lists and installs a click handler
 * that branches on grid position. The host context must implement ClickCallback, which onAttach
 * enforces. The Work Mode screen is started for a result, and onActivityResult passes that
 * screen's "info" and "isRadio" extras to the callback.
 */
package com.calsario.surveydemo.Fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.GridAdapter
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.AddDatum
import com.calsario.surveydemo.activity.CodeListActivity
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.DatalogActivity
import com.calsario.surveydemo.activity.NewExportFile
import com.calsario.surveydemo.activity.NewImport
import com.calsario.surveydemo.activity.ProjectListt
import com.calsario.surveydemo.activity.WizardActivity
import com.calsario.surveydemo.activity.WorkMode
import com.calsario.surveydemo.databinding.FragmentDeviceBinding
import com.calsario.surveydemo.interfacesdir.ClickCallback

class ProjectFragment : Fragment() {
    private var listener: onClick? = null
    /**
     * Tags the Work Mode launch so onActivityResult can tell its reply apart from other results.
     */
    private val REQUEST_CODE_INFO = 1000

    fun setListener(listener: onClick?) {
        this.listener = listener
    }
    companion object
    {
        const val antennapref = "antenapref"
    }

    /**
     * Stays null until onCreateView runs, so onViewCreated reaches the grid through safe calls.
     */
    var binding: FragmentDeviceBinding?=null
    private var callback: ClickCallback? = null

    /**
     * web and imageId are parallel: the label at index i goes with the icon at index i, and the
     * click handler picks its action by that same index, so all three must keep the same order.
     */
    var web = ArrayList<String>()
    var imageId = ArrayList<Int>()
    var pName: String = ""
    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A context is already available here because onAttach runs before onCreate.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        pName = sharedPreferences!!.getString("prjctnameKey", "")!!
        web.add("Wizard")
        web.add("Project")
        web.add("Datum")
        web.add("Data Log")
        web.add("Codelist")
        web.add("Import")
        web.add("Export")
        web.add("Cloud")
        web.add("Settings")
        web.add("Work Mode")
        imageId.add(R.drawable.wizard)
        imageId.add(R.drawable.project)
        imageId.add(R.drawable.datum)
        imageId.add(R.drawable.element)
        imageId.add(R.drawable.codelist)
        imageId.add(R.drawable.importt)
        imageId.add(R.drawable.exporrt)
        imageId.add(R.drawable.cloud)
        imageId.add(R.drawable.settings)
        // The tenth cell, Work Mode, reuses the wizard drawable.
        imageId.add(R.drawable.wizard);
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {// Inflate the layout for this fragment

        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        binding = FragmentDeviceBinding.bind(
            inflater.inflate(
                R.layout.fragment_device,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time when the host lacks ClickCallback, so callback is non-null for as
        // long as the fragment is attached.
        callback = if (context is ClickCallback) {
            context as ClickCallback?
        } else {
            throw RuntimeException("$context must implement SampleCallback")
        }

    }

    override fun onDetach() {
        super.onDetach()

        // Cleared on detach so the fragment drops its reference to the departing host.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given the application context, and the labels and icons come from the
        // lists filled in onCreate.
        val adapter = GridAdapter(context?.applicationContext, web,imageId)
        binding?.grid?.adapter=adapter

        binding?.grid?.setOnItemClickListener(OnItemClickListener { parent, v, position, id ->
            sharedPreferences?.getString("prjctnameKey", "")
            // Positions index the labels in web: 0 Wizard, 7 Cloud, 8 Settings, 9 Work Mode.
            when (position) {
                0 -> startActivity(Intent(context?.applicationContext, WizardActivity::class.java))
                1 ->{
                    // The project list needs a Bluetooth connection; without one the user sees a
                    // toast and is sent to the Communication screen.
                    if (!Utils.isBTConnected) {
                        Toast.makeText(
                            context?.applicationContext,
                           getString(R.string.please_connect_with_bluetooth),
                            Toast.LENGTH_SHORT
                        ).show()
                        startActivity(Intent(context?.applicationContext, Communication::class.java))

                    } else {
                        val intent = Intent(context?.applicationContext, ProjectListt::class.java)
                        startActivity(intent)
                    }
                }
                2 ->{
                    // AddDatum receives the fixed label under the extra key "datum".
                    val intent = Intent(context?.applicationContext, AddDatum::class.java).
                    putExtra("datum", "Current Projection Datum")
                    startActivity(intent)
                }
                3 ->{
                    val intent = Intent(context?.applicationContext, DatalogActivity::class.java)
                    startActivity(intent)
                }
                4 ->{
                    val intent = Intent(context?.applicationContext, CodeListActivity::class.java)
                    startActivity(intent)
                }
                5 ->{
                    val intent = Intent(context?.applicationContext, NewImport::class.java)
                    startActivity(intent)
                }
                6 ->{
                    val intent = Intent(context?.applicationContext, NewExportFile::class.java)
                    startActivity(intent)
                }
                7 ->{
                    context?.let {
                        // Cloud and Settings launch nothing and only show a toast; nothing happens
                        // if the fragment has no context.
                        Utils().setToast("Work In Progress", it.applicationContext)
                       }
                }
                8 ->{
                   context?.let { Utils().setToast("Work In Progress", it.applicationContext) }
                }
                // Started for a result tagged with REQUEST_CODE_INFO, so the reply comes back
                // through onActivityResult below.
                9 -> startActivityForResult(Intent(context?.applicationContext, WorkMode::class.java), REQUEST_CODE_INFO)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK reply to the Work Mode request is handled here, and any other request code or
        // result code goes to the superclass. When data is null, nothing is sent to the callback.
        if (requestCode == REQUEST_CODE_INFO && resultCode == Activity.RESULT_OK) {
            data?.let {
                Log.d("TAG", "onActivityResult: ${it.getIntExtra("info",0)}")
                // Missing extras default to 0 and false. For example, a reply with info=2 and
                // isRadio=true calls onButtonClicked(2, true).
                callback?.onButtonClicked(it.getIntExtra("info",0),it.getBooleanExtra("isRadio",false))
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /*Callback for button click*/
    interface onClick {
        fun onConfig()
        fun onSuccess()
    }

}
