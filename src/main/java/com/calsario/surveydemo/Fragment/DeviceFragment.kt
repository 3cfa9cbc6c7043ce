/*
 * A menu fragment that shows a grid of ten labelled icons and opens the matching activity when a
 * tile is tapped. Before the Rover, Base, Position Info and Static screens open, each click gates
 * the launch on three things: the saved project name in shared preferences, the flags held in
 * `Utils`, and the mode that `setDeviceInfo` parses from `Utils.devicedetail` into `mode` and
 * `modeWork`. When a PPK file is being written, some tiles show a confirmation dialog that sends
 * "Raw Off" to the device. Rover and Base open for a result, and `onActivityResult` passes that
 * result to the hosting activity through `ClickCallback`.
 */
package com.calsario.surveydemo.Fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.calsario.surveydemo.GridAdapter
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.activity.BaseConfigActivity
import com.calsario.surveydemo.activity.Communication
import com.calsario.surveydemo.activity.DeviceInfo
import com.calsario.surveydemo.activity.GNSSRoverProfile
import com.calsario.surveydemo.activity.Loglist
import com.calsario.surveydemo.activity.OutPutActivity1
import com.calsario.surveydemo.activity.ProjectListt
import com.calsario.surveydemo.activity.StaticActivity
import com.calsario.surveydemo.databinding.FragmentDeviceBinding
import com.calsario.surveydemo.interfacesdir.ClickCallback
import com.calsario.surveydemo.newfile.AnteenaHeight2
import com.calsario.surveydemo.newfile.PositionInfo

/**
 * The constructor's `Context` is kept apart from the attached context and is used only as the
 * owner of the stop-PPK dialog.
 */
class DeviceFragment(private val activity: Context) : Fragment() {
    var binding: FragmentDeviceBinding? = null
    /**
     * `web` holds the tile labels and `imageId` holds their icons. They are parallel lists, so
     * index i in each, and grid position i, all refer to the same tile.
     */
    var web = ArrayList<String>()
    var imageId = ArrayList<Int>()
    private var callback: ClickCallback? = null
    /**
     * Filled by `setDeviceInfo` with a combined value such as "Rover + Raw Log", "PPK", "N/A" or
     * "". Each click clears it first.
     */
    var modeWork = ""
    /**
     * One request code covers both the Rover and Base launches, so `onActivityResult` cannot tell
     * which of the two returned.
     */
    private val REQUEST_CODE_INFO = 1000
    /**
     * Holds "Base", "Rover", "PPK" or "", taken from the work-mode field of the device detail.
     */
    var mode = ""
    var sharedPreferences: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance does not run `onCreate` again on configuration changes, so the
        // appends below happen once per instance and do not pile up duplicates.
        retainInstance = true
        // The order here must match the drawable order below and the position branches in the
        // click listener.
        web.add("Connection")
        web.add("Rover")
        web.add("Base")
        web.add("Antenna")
        web.add("0183 Output")
        web.add("Device Info")
        web.add("Position Info")
        web.add("Register")
        web.add("Static")
        web.add("H-Terminal")
        imageId.add(R.drawable.connection)
        imageId.add(R.drawable.rover)
        imageId.add(R.drawable.base)
        imageId.add(R.drawable.antenna)
        imageId.add(R.drawable.output)
        imageId.add(R.drawable.deviceinfo)
        imageId.add(R.drawable.position)
        imageId.add(R.drawable.registerr)
        imageId.add(R.drawable.staticc)
        imageId.add(R.drawable.hterminal)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement `ClickCallback`. Attaching to any other context fails at once
        // instead of failing later at the first callback.
        if (context is ClickCallback) {
            callback = context
        } else {
            throw RuntimeException("$context must implement SampleCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, every `callback?.` call in the fragment does nothing.
        callback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with `attachToRoot` false, because the fragment manager attaches
        // the returned root itself.
        binding = FragmentDeviceBinding.bind(
            inflater.inflate(
                R.layout.fragment_device, container, false
            )
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter goes into the companion object, so every instance shares one field and the
        // most recently created view overwrites it.
        adapter = GridAdapter(context?.applicationContext, web, imageId)
        binding!!.grid.setAdapter(adapter)

        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context?.applicationContext)
        binding!!.grid.onItemClickListener =
            OnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, id: Long ->
                val p_name = sharedPreferences?.getString("prjctnameKey", "")
                // Both fields are cleared before `setDeviceInfo` runs. If parsing fails or the
                // detail is empty, the checks below then see blanks rather than the previous
                // click's values.
                modeWork = ""
                mode = ""
                when (position) {
                    0 -> {
                        val intent = Intent(context?.applicationContext, Communication::class.java)
                        startActivity(intent)
                    }
                    1 -> {
                        // The mode is refreshed on each tap, because the device detail string can
                        // change between clicks.
                        setDeviceInfo()
                        // With no project, the project list opens with `isRover` set. It is
                        // started through the context, not for a result.
                        if (p_name!!.length == 0) {
                            val intent =
                                Intent(context?.applicationContext, ProjectListt::class.java)
                            intent.putExtra("isRover", true)
                            context?.startActivity(intent)
                        } else {
                            // `modeWork` equals "Raw Log" only when the work-mode field is
                            // unrecognised and the raw-log field is 1. A value like "Rover + Raw
                            // Log" passes this check.
                            if ((modeWork != "Raw Log")) {
                                if ((Utils.workModeInfo != "Raw Log")) {
                                    callback?.clearProgressbar()
                                    // While PPK data is being written, the dialog is offered
                                    // instead of the Rover screen. Confirming stops the logging
                                    // but does not open Rover, so the user has to tap again.
                                    if (Utils.isFileWrite) {
                                        onAlertDialog(
                                            activity,
                                            "",
                                            "Are you sure, you want to stop ppk?",
                                            "Ok",
                                            "Cancel"
                                        )

                                    } else {
                                        // `Rtk_ppk` is false on this launch. The result comes back
                                        // through `onActivityResult` under `REQUEST_CODE_INFO`.
                                        startActivityForResult(
                                            Intent(
                                                context?.applicationContext,
                                                GNSSRoverProfile::class.java
                                            ).putExtra("Rtk_ppk", false),
                                            REQUEST_CODE_INFO
                                        )
                                    }
                                } else {

                                    Utils().setToast(
                                        "You can't Confugured Rover with Static, Please wait to finish static first.",
                                        context?.applicationContext!!
                                    )
                                }
                            } else {

                                Utils().setToast(
                                    "You can't Confugured Rover with Static, Please wait to finish static first.",
                                    context?.applicationContext!!
                                )
                            }
                        }
                    }
                    2 -> {
                        setDeviceInfo()
                        // This is the same project gate as Rover, except the project list is told
                        // `isBase`.
                        if (p_name!!.length == 0) {
                            val intent =
                                Intent(context?.applicationContext, ProjectListt::class.java)
                            intent.putExtra("isBase", true)
                            context?.startActivity(intent)
                        }
                        else {
                            callback?.clearProgressbar()
                            if (Utils.isFileWrite) {
                                onAlertDialog(
                                    activity,
                                    "",
                                    "Are you sure, you want to stop ppk?",
                                    "Ok",
                                    "Cancel"
                                )
                            } else if ((mode != "PPK") && (modeWork != "PPK")) {
                                // The checks compare for exact equality with "PPK". For example,
                                // work mode "1" with raw log "2" gives `mode` "Base" and
                                // `modeWork` "Base + PPK", neither of which equals "PPK", so Base
                                // still opens.
                                startActivityForResult(
                                    Intent(
                                        context?.applicationContext,
                                        BaseConfigActivity::class.java
                                    ),
                                    REQUEST_CODE_INFO
                                )

                            } else {
                                Utils().setToast(
                                    "You can't configure Base with PPK, Please finish PPK First.",
                                    context?.applicationContext!!
                                )
                            }
                        }


                    }
                    // The Antenna, Output and Device Info tiles open with no connection or mode
                    // checks.
                    3 -> {
                        val intent =
                            Intent(context?.applicationContext, AnteenaHeight2::class.java)
                        startActivity(intent)
                    }
                    4 -> {
                        val intent =
                            Intent(context?.applicationContext, OutPutActivity1::class.java)
                        startActivity(intent)
                    }

                    5 -> {
                        val intent =
                            Intent(context?.applicationContext, DeviceInfo::class.java)
                        startActivity(intent)
                    }
                    6 -> {
                        setDeviceInfo()
                        // Without Bluetooth, only a toast is shown here. The Static and H-Terminal
                        // tiles also open the Communication screen in this case.
                        if (!Utils.isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext,
                                getString(R.string.please_connect_with_bluetooth),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if ((mode != "PPK") && (modeWork != "PPK"))
                        // This if/else is the whole body of the `else if` above it, so it runs
                        // only when neither mode equals "PPK". The trailing `else` pairs with that
                        // `else if` and shows the same toast in PPK mode.
                        if (Utils.isFileWrite) {
                            activity.let {
                                Utils().setToast(
                                    "This Page can not be opened while collection PPK Data. ",
                                    context?.applicationContext!!
                                )
                            }
                        } else {

                            val intent =
                                Intent(context?.applicationContext, PositionInfo::class.java)
                            startActivity(intent)
                        }
                        else
                            Utils().setToast(
                                "This Page can not be opened while collection PPK Data. ",
                                context?.applicationContext!!
                            )
                    }
                    // This tile performs no navigation. It only shows a toast.
                    7 -> {
                        context?.let {
                            Utils().setToast("Work In Progress", it.applicationContext)
                        }


                    }


                    8 -> {
                        setDeviceInfo()
                        // When not connected, the toast is shown and the Communication screen
                        // opens straight away so the user can connect.
                        if (!Utils.isBTConnected) {
                            Toast.makeText(
                                context?.applicationContext,
                                getString(R.string.please_connect_with_bluetooth),
                                Toast.LENGTH_SHORT
                            ).show()
                            val intent =
                                Intent(
                                    context?.applicationContext,
                                    Communication::class.java
                                )
                            startActivity(intent)
                        } else if (mode == "Rover") {
                            Utils().setToast(
                                "You can't log Static with Rover, Please finish RTK First.",
                                context?.applicationContext!!
                            )
                        } else if ((mode != "PPK") && (modeWork != "PPK")) {
                            // An active PPK file write triggers the stop-PPK dialog, just as on
                            // the Rover and Base tiles. Static opens only when no PPK write is
                            // running.
                            if (Utils.isFileWrite)
                                onAlertDialog(
                                    activity,
                                    "",
                                    "Are you sure, you want to stop ppk?",
                                    "Ok",
                                    "Cancel"
                                )
                            else {
                                val intent =
                                    Intent(
                                        context?.applicationContext,
                                        StaticActivity::class.java
                                    )
                                startActivity(intent)
                            }
                        }
                        else {
                            Utils().setToast(
                                "You can't log Static with PPK, Please finish PPK First.",
                                context?.applicationContext!!
                            )
                        }
                    }
                    // H-Terminal does not call `setDeviceInfo`. It depends only on the Bluetooth
                    // flag and opens the log list once connected.
                    9 -> if (!Utils.isBTConnected) {
                        Toast.makeText(
                            context?.applicationContext,
                            getString(R.string.please_connect_with_bluetooth),
                            Toast.LENGTH_SHORT
                        ).show()
                        val intent =
                            Intent(context?.applicationContext, Communication::class.java)
                        startActivity(intent)
                    } else {
                        val intent =
                            Intent(context?.applicationContext, Loglist::class.java)
                        startActivity(intent)
                    }
                }
            }
    }

    /**
     * Builds and shows a confirmation dialog. Only the positive button does anything, and the
     * negative button simply dismisses.
     */
    fun onAlertDialog(
        context: Context,
        title: String,
        msg: String,
        positivebtn: String,
        negativebtn: String,
    ) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)

        // Setting Dialog Title
        alertDialog.setTitle(title)
        alertDialog.setMessage(msg)

        alertDialog.setPositiveButton(positivebtn,
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                Utils.isFileWrite = false
                try {
                    // The command text ends with `Utils().newline` and is sent to the device as
                    // bytes.
                    var msgs = ("Raw Off" + Utils().newline)
                    var data = msgs.toByteArray()
                    Utils.service!!.write(data)
                } catch (e: Exception) {
                }
            })

// Setting Negative "NO" Button
        alertDialog.setNegativeButton(negativebtn,
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> })

// Showing Alert Message
        alertDialog.show()
        alertDialog.setCancelable(false)
    }

    // Reads the work mode and raw log state from the device detail string
    fun setDeviceInfo() {
        // The parse takes the text after the first ",03", splits it on commas and reads field 7 as
        // the work mode and field 9 as the raw-log flag. For example, if that text is
        // "a,b,c,d,e,f,g,2,h,1", `mode` becomes "Rover" and `modeWork` becomes "Rover + Raw Log".
        // A missing ",03" or too few fields throws, and the catch below leaves both values as the
        // click reset them.
        try {
            if (Utils.devicedetail.length > 0) {
                var spilitdata = Utils.devicedetail.split(",03")
                var workMode = spilitdata[1].split(",")[7]
                var rawlog = spilitdata[1].split(",")[9]


                // Any other work-mode value leaves `mode` unchanged, which after the click reset
                // means "".
                when (workMode) {
                    "1" -> mode = "Base"
                    "2" -> mode = "Rover"
                    "3" -> mode = "PPK"
                }
                // A non-numeric raw-log field throws `NumberFormatException` inside `toInt` and is
                // caught, so `modeWork` stays empty even when `mode` is known.
                if (rawlog.length > 0 && mode.length > 0) {
                    if (rawlog.toInt() == 1) {
                        modeWork = mode + " + Raw Log"
                    } else if (rawlog.toInt() == 2) {
                        modeWork = mode + " + PPK"
                    } else {
                        modeWork = mode
                    }
                } else if ((rawlog.length == 0) && mode.length > 0) {
                    modeWork = mode
                } else if ((rawlog.toInt() == 1)) {
                    modeWork = "Raw Log"
                } else if ((rawlog.toInt() == 2)) {
                    modeWork = "PPK"
                } else {
                    modeWork = "N/A"
                }
            } else {
                // With no device detail at all, both fields are cleared, so every mode check
                // treats the device as having no mode.
                modeWork = ""
                mode = ""
            }
        } catch (e: Exception) {

        }

    }



    /**
     * Only results from the Rover or Base request that end with `RESULT_OK` and carry data are
     * forwarded. The host then receives "info" (default 0) and "isRadio" (default false). Any
     * other request or result code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_INFO &&
            resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                Log.d("TAG", "onActivityResult: " + data.getIntExtra("info", 0))
                callback?.onButtonClicked(
                    data.getIntExtra("info", 0),
                    data.getBooleanExtra("isRadio", false)
                )
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * This is `lateinit` and is assigned only in `onViewCreated`, so reading it before any
         * instance has built its view throws `UninitializedPropertyAccessException`.
         */
        lateinit var adapter: GridAdapter
    }
}
