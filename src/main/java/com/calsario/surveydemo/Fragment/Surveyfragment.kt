/*
 * Shows a six-tile grid of survey modes and, on a tap, checks receiver and project state before
 * opening the matching screen. onCreate fills two parallel lists of labels and drawable ids, and
 * onViewCreated wraps them in a GridAdapter kept in the companion object and installs the click
 * handler. Tiles 0 to 3 need a Bluetooth connection and a stored project name. Tiles 4 and 5 first
 * call setDeviceInfo, which parses the shared devicedetail string into mode and modeWork, and
 * refuse to start while the receiver reports a conflicting mode. Tile 5 can instead open a dialog
 * that sends a stop command to the receiver.
 */
package com.calsario.surveydemo.Fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.GridAdapter
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.Utils.Companion.devicedetail
import com.calsario.surveydemo.Utils.Companion.workModeInfo
import com.calsario.surveydemo.Utils.Companion.isBTConnected
import com.calsario.surveydemo.Utils.Companion.isFileWrite
import com.calsario.surveydemo.activity.AutoSurveyActivity
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.GNSSRoverProfile
import com.calsario.surveydemo.activity.PPKActivity
import com.calsario.surveydemo.activity.ProjectListt
import com.calsario.surveydemo.activity.StakeLineActivity
import com.calsario.surveydemo.activity.StakesMapActivity
import com.calsario.surveydemo.activity.TopoSurveyActivity
import com.calsario.surveydemo.databinding.FragmentDeviceBinding

/**
 * The constructor context builds the project-list intents and the confirmation dialog, while the
 * other intents use the application context.
 */
class Surveyfragment(val activity: Context) : Fragment() {

    /**
     * Tile labels: index i pairs with imageId[i] and with branch i of the click handler, so a new
     * tile needs an entry in both lists and a new branch.
     */
    var web= ArrayList<String>()
    /**
     * Drawable ids, in the same order as the labels, one per tile.
     */
    var imageId =  ArrayList<Int>()
    /**
     * Set in onViewCreated before the click handler is installed, so the handler's reads never
     * meet an unset value.
     */
    var sharedPreferences: SharedPreferences? = null
    var binding: FragmentDeviceBinding? = null
    var grid: GridView? = null
    /**
     * Label built by setDeviceInfo from the mode and the raw-log field, e.g. "Rover + Raw Log"; it
     * stays empty if parsing fails.
     */
    var modeWork:String=""
    /**
     * "Base", "Rover" or "PPK" from the work-mode field, or empty when that field holds any other
     * value.
     */
    var mode:String=""

    companion object {
         /**
          * Shared by every instance and replaced on each onViewCreated; reading it before the
          * first view is created throws UninitializedPropertyAccessException.
          */
         lateinit var adapter: GridAdapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance skips onCreate across configuration changes, so the labels and
        // images below are added once rather than appended again to the same lists.
        retainInstance = true
        web.add("Topo Survey")
        web.add("Auto Survey")
        web.add("Stake Point")
        web.add("Stake Line")
        web.add("PPK")
        web.add("RTK + PPK")

        imageId.add(R.drawable.toposurvey)
        imageId.add(R.drawable.autosurvey)
        imageId.add(R.drawable.stakepointt)
        imageId.add(R.drawable.stakelinee)
        imageId.add(R.drawable.ppk)
        imageId.add(R.drawable.rtk_ppk)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentDeviceBinding.bind(inflater.inflate(R.layout.fragment_device, container, false))
        // onViewCreated dereferences this binding with !!, so it relies on onCreateView running
        // first, as the fragment lifecycle ensures.
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GridAdapter(context?.applicationContext, web, imageId)

        // The click handler reads the selected project name from these default preferences under
        // "prjctnameKey".
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context?.applicationContext)

        binding!!.grid.adapter = adapter

        // mode and modeWork are cleared on each tap so that a failed or skipped parse in
        // setDeviceInfo cannot reuse values from an earlier tap.
        binding!!.grid.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->

                modeWork=""
                mode=""
                // position is the grid index, so it follows the order of web and imageId.
                when (position) {

                    // Tiles 0 to 3 share one gate, checked in order: no Bluetooth connection opens
                    // Communication, an empty project name opens the project list, and the survey
                    // screen starts only when both checks pass.
                    0 -> {

                        // A missing key yields the default "", so a project that was never chosen
                        // takes the empty-name branch.
                        val p_name = sharedPreferences?.getString("prjctnameKey", "")
                        if (!isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_connect_with_bluetooth
                                ), Toast.LENGTH_SHORT
                            ).show()
                            startActivity(Intent(context?.applicationContext, Communication::class.java))
                            return@OnItemClickListener
                        } else if (p_name!!.isEmpty()) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_select_project_first
                                ), Toast.LENGTH_SHORT
                            ).show()
                            // Each tile that redirects to the project list sets isSurvey to true.
                            val intent = Intent(activity, ProjectListt::class.java)
                            intent.putExtra("isSurvey", true)
                            startActivity(intent)
                        } else {
                            startActivity(
                                Intent(
                                    context?.applicationContext,
                                    TopoSurveyActivity::class.java
                                )
                            )
                        }
                    }
                    1 -> {

                        val p_name = sharedPreferences?.getString("prjctnameKey", "")
                        if (!isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_connect_with_bluetooth
                                ), Toast.LENGTH_SHORT
                            ).show()
                            startActivity(Intent(context?.applicationContext, Communication::class.java))
                            return@OnItemClickListener
                        } else if (p_name!!.isEmpty()) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_select_project_first
                                ), Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(activity, ProjectListt::class.java)
                            intent.putExtra("isSurvey", true)
                            startActivity(intent)
                        } else {
                            startActivity(
                                Intent(
                                    context?.applicationContext,
                                    AutoSurveyActivity::class.java
                                )
                            )
                        }
                    }
                    2 -> {

                        /**
                         * Bluetooth must be connected and a project
                         * must be selected before staking points.
                         * **/

                        val p_name = sharedPreferences?.getString("prjctnameKey", "")
                        if (!isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_connect_with_bluetooth
                                ), Toast.LENGTH_SHORT
                            ).show()
                            startActivity(Intent(context?.applicationContext, Communication::class.java))
                            return@OnItemClickListener
                        } else if (p_name!!.isEmpty()) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_select_project_first
                                ), Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(activity, ProjectListt::class.java)
                            intent.putExtra("isSurvey", true)
                            startActivity(intent)
                        } else {
                            startActivity(
                                Intent(
                                    context?.applicationContext,
                                    StakesMapActivity::class.java
                                )
                            )
                        }
                    }

                    3 -> {

                        val p_name = sharedPreferences?.getString("prjctnameKey", "")
                        if (!isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_connect_with_bluetooth
                                ), Toast.LENGTH_SHORT
                            ).show()
                            startActivity(Intent(context?.applicationContext, Communication::class.java))
                            return@OnItemClickListener
                        } else if (p_name!!.isEmpty()) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_select_project_first
                                ), Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(activity, ProjectListt::class.java)
                            intent.putExtra("isSurvey", true)
                            startActivity(intent)
                        } else {
                            startActivity(
                                Intent(
                                    context?.applicationContext,
                                    StakeLineActivity::class.java
                                )
                            )
                        }
                    }

                    4 -> {
                        // Parses devicedetail before the checks, so they see the receiver's
                        // current state; when devicedetail is empty, mode and modeWork stay "" and
                        // only workModeInfo can block.
                        setDeviceInfo()
                        if (!isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext, getString(
                                    R.string.please_connect_with_bluetooth
                                ), Toast.LENGTH_SHORT
                            ).show()
                            startActivity(Intent(context?.applicationContext, Communication::class.java))
                            return@OnItemClickListener
                        } else if (modeWork == "Raw Log" || workModeInfo == "Raw Log") {
                            Utils().setToast(
                                "You can't Confugured PPK with Static, Please wait to finish static first.",
                                requireContext().applicationContext
                            )
                            return@OnItemClickListener
                        } else if (mode == "Rover" || mode == "Base" || workModeInfo == "RTK") {
                            Utils().setToast(
                                "You can't Configure PPK with RTk, Please finish RTK First.",
                                requireContext().applicationContext
                            )
                            return@OnItemClickListener
                        } else {
                            startActivity(
                                Intent(
                                    context?.applicationContext,
                                    PPKActivity::class.java
                                )
                            )
                        }
                    }

                    5 -> {
                        // Unlike the tiles above, this branch checks the project first and makes
                        // no Bluetooth check.
                        setDeviceInfo()
                        val p_name = sharedPreferences?.getString("prjctnameKey", "")
                        if (p_name!!.isEmpty()) {
                            Utils().setToast(
                                getString(R.string.please_select_project_first),
                                requireContext().applicationContext
                            )
                            val intent = Intent(activity, ProjectListt::class.java)
                            intent.putExtra("isSurvey", true)
                            startActivity(intent)
                            return@OnItemClickListener
                        } else if (modeWork == "Raw Log" || workModeInfo == "Raw Log"){
                            Utils().setToast(
                                "You can't Confugured Rover with Static, Please wait to finish static first.",
                                requireContext().applicationContext
                            )
                            return@OnItemClickListener
                        } else if (mode == "Rover" || mode == "Base"){
                            Utils().setToast(
                                "You can't Configure RTK+PPK with Rover, Please finish RTK First.",
                                requireContext().applicationContext
                            )
                            return@OnItemClickListener
                        } else if(isFileWrite) {
                            onAlertDialog(activity, "", "Are you sure, you want to stop ppk?", "Ok", "Cancel")
                            return@OnItemClickListener
                        } else {
                            val intent = Intent(context?.applicationContext, GNSSRoverProfile::class.java)
                            intent.putExtra("Rtk_ppk", true)
                            startActivity(intent)
                        }
                    }
                }
            }
    }


    /**
     * Builds a two-button confirmation; only the positive button acts, and the negative button
     * just closes the dialog.
     */
    fun onAlertDialog(context: Context, title: String, msg: String, positivebtn: String, negativebtn: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(positivebtn) { dialog, which ->
            // Stop raw data logging on the receiver
            isFileWrite = false
            // Sends "Raw Off" followed by Utils().newline as bytes; a null Utils.service makes !!
            // throw, and that exception, like any write error, is swallowed, so the user sees no
            // error.
            try {
                val builders = "Raw Off" + Utils().newline
                val msgs = builders.toByteArray()
                Utils.service!!.write(msgs)
            } catch (ignore: Exception) {
            }
        }

        builder.setNegativeButton(negativebtn) { dialog, which -> }
        builder.show()
        builder.setCancelable(false)
    }


    /**
     * Fills mode and modeWork from the comma-separated devicedetail text. The second piece after
     * splitting on ",03" is split on commas; field 7 gives the work mode and field 9 the raw-log
     * flag. Example: "X,03a,b,c,d,e,f,g,2,h,1" gives a to g at 0 to 6, "2" at 7 and "1" at 9, so
     * mode becomes "Rover" and modeWork "Rover + Raw Log".
     */
    fun setDeviceInfo() {

        // A parse failure stops at the failing step and is caught below: no ",03" or fewer than
        // ten fields changes nothing, while a non-numeric raw-log field leaves mode set but
        // modeWork empty.
        try {
            val len: Int = devicedetail.length
            if (len > 0) {

                val spilitdata = devicedetail.split(",03")
                val workMode = spilitdata[1].split(",")[7]
                val Rawlog = spilitdata[1].split(",")[9]

                when (workMode) {
                    "1" -> {
                        mode = "Base"
                    }
                    "2" -> {
                        mode = "Rover"
                    }
                    "3" -> {
                        mode = "PPK"
                    }
                }

                // Three cases: both fields present are combined, an empty raw-log field keeps the
                // mode alone, and an unrecognised mode falls back to the raw-log flag on its own.
                if (Rawlog.isNotEmpty() && mode.isNotEmpty()) {

                    if (Rawlog.toInt() == 1) {
                        modeWork = "$mode + Raw Log"
                    } else if (Rawlog.toInt() == 2) {
                        modeWork = "$mode + PPK"
                    } else {
                        modeWork = mode
                    }
                }else if (Rawlog.isEmpty() && mode.isNotEmpty()){
                    modeWork = mode
                }else {
                    // Reached only with mode empty; if Rawlog is also empty, toInt throws and
                    // modeWork stays "".
                    if (Rawlog.toInt() ==1){
                        modeWork = "Raw Log"
                    } else if (Rawlog.toInt() ==2){
                        modeWork = "PPK"
                    }else{
                        modeWork = "N/A"
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }
}
