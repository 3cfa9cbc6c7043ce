package com.calsario.surveydemo.activity

import android.app.ProgressDialog
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorEventListener
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu

import com.calsario.surveydemo.Database.DatabaseOperation
import com.calsario.surveydemo.PreferenceStore
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils
import com.calsario.surveydemo.adapter.CodePointsAdapter
import com.calsario.surveydemo.adapter.DataLogAdapter
import com.calsario.surveydemo.bluetooth.SerialListener
import com.calsario.surveydemo.model.CodePointsModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

class StakeLineActivity : AppCompatActivity(), OnMapReadyCallback, PopupMenu.OnMenuItemClickListener,
    SensorEventListener, ServiceConnection, SerialListener,
    GoogleMap.OnPolylineClickListener, TextToSpeech.OnInitListener,
    DataLogAdapter.OnItemClickListner {

    private var dialog: ProgressDialog? = null
    private var istoggleOn: Boolean = false
    private var pointcount = 0
    private var points: ArrayList<LatLng>? = null
    private var preferenceStore: PreferenceStore? = null
    private var prjctid = 0
    private var popUpDialog = true
    private var codePointList: ArrayList<CodePointsModel> = ArrayList()
    private var latitu = ""
    private var longti = ""
    private var isGoogleMap: Boolean = true

    private var dbTask: DatabaseOperation = DatabaseOperation(this@StakeLineActivity)
    private var pointCode = ""

    private var pointNameCount = 1
    private var etpointCode = ""
    private var newCodetitle = ""
    private var pointname = ""
    private var avgduration = 5
    private var timerHandler1 = Handler()
    private var timerRunnable1: Runnable? = null
    private var StatusData: String? = null


    /**
     * Shows the dialog for naming and coding one staked point. The popUpDialog flag allows only
     * one copy open at a time; every path that closes the dialog sets it back to true, or no later
     * dialog can open.
     */
    fun addPointName() {
        if (popUpDialog) {
            // Cleared before the dialog is built, so a second call made while this one is showing
            // does nothing.
            popUpDialog = false
            val dialogBuilder = AlertDialog.Builder(this).create()
            val inflater: LayoutInflater = layoutInflater
            val dialogView: View =
                inflater.inflate(R.layout.layout_add_point_name, null)
            val yes: Button = dialogView.findViewById(R.id.yes)
            val no: Button = dialogView.findViewById(R.id.no)
            val etPontName: EditText = dialogView.findViewById(R.id.etPointName)
            val etCodeName: AutoCompleteTextView = dialogView.findViewById(R.id.etCodeName)
            val etAveragePoints: EditText = dialogView.findViewById(R.id.etAveragePoints)
            val points: Button = dialogView.findViewById(R.id.points)
            val avgPoints: Button = dialogView.findViewById(R.id.avgPoints)

            // The counter goes up each time the dialog opens, even if it is dismissed with "no".
            // Cancelled dialogs therefore skip names: open, cancel, reopen gives Stk_1, then
            // Stk_2.
            etPontName.setText("Stk_" + ++pointcount)

            points.setOnClickListener {
                etAveragePoints.visibility = View.GONE
                points.setBackgroundResource(R.drawable.buttondesign)
                avgPoints.setBackgroundResource(R.drawable.buttondesign1)
                istoggleOn = false
            }
            avgPoints.setOnClickListener {
                // Averaging can only be switched on while the last reported status equals the RTK
                // fixed string. Any other status leaves istoggleOn unchanged and shows an alert.
                if (StatusData == getString(R.string.rtk_fixed)) {
                    etAveragePoints.visibility = View.VISIBLE
                    points.setBackgroundResource(R.drawable.buttondesign1)
                    avgPoints.setBackgroundResource(R.drawable.buttondesign)
                    istoggleOn = true
                } else {
                    Utils().alertdialog(
                        "Alert!",
                        "Points Can't be taken because Device is not in RTk Mode", this@StakeLineActivity
                    )
                }
            }
            // istoggleOn lives on the activity, not the dialog, so the mode chosen last time is
            // restored when the dialog reopens.
            if (istoggleOn) {
                etAveragePoints.visibility = View.VISIBLE

                points.setBackgroundResource(R.drawable.buttondesign1)
                avgPoints.setBackgroundResource(R.drawable.buttondesign)
            } else {
                etAveragePoints.visibility = View.GONE
                points.setBackgroundResource(R.drawable.buttondesign)
                avgPoints.setBackgroundResource(R.drawable.buttondesign1)
            }

            val codeName = preferenceStore?.codeName
            etCodeName.setText(codeName)

            dbTask.open()
            // The code suggestions are reloaded for the current project every time the dialog
            // opens.
            codePointList = dbTask.getPointDetails(prjctid)

            adapter = CodePointsAdapter(
                this@StakeLineActivity,
                R.layout.layout_add_point_name,
                R.id.lbl_name,
                codePointList
            )
            etCodeName.setAdapter(adapter)

            no.setOnClickListener {
                popUpDialog = true
                dialogBuilder.dismiss()
            }
            yes.setOnClickListener {
                // The checks run in order and only the first failure is reported: empty code,
                // empty name, special characters in the code, special characters in the name, then
                // the averaging count.
                if (etCodeName.text.toString().trim().isEmpty()) {
                    Utils().setToast(getString(R.string.please_add_point_code), this@StakeLineActivity)
                } else if (etPontName.text.toString().trim().isEmpty()) {
                    Utils().setToast(getString(R.string.please_add_point_name), this@StakeLineActivity)
                } else if (Utils().regex.matcher(etCodeName.text.toString()).find()) {
                    Utils().setToast(
                        getString(R.string.special_characters_not_allowed),
                        this@StakeLineActivity
                    )
                } else if (Utils().regex.matcher(etPontName.text.toString()).find()) {
                    Utils().setToast(
                        getString(R.string.special_characters_not_allowed),
                        this@StakeLineActivity
                    )
                } else if (etAveragePoints.text.toString().trim().isEmpty() && istoggleOn) {
                    Utils().setToast(
                        getString(R.string.please_enter_averaging_points),
                        this@StakeLineActivity
                    )
                } else if (istoggleOn && etAveragePoints.text.toString().trim().toInt() < 5) {
                    Utils().setToast(
                        getString(R.string.averaging_points_cant_be_lower_than_5),
                        this@StakeLineActivity
                    )
                } else {
                    pointNameCount++
                    etpointCode = etCodeName.text.toString().trim()
                    pointname = etPontName.text.toString().trim()
                    if (istoggleOn) {
                        // In single point mode avgduration keeps its previous value, which starts
                        // at 5.
                        avgduration = etAveragePoints.text.toString().trim().toInt()
                    }
                    dbTask.open()
                    // Codes shorter than 3 characters show a toast instead of saving. The dialog
                    // still closes and the later steps still run.
                    if (etpointCode.length > 2) {
                        // pointCode holds comma-separated fields. The update only runs when a
                        // third field exists, because it reads index 2.
                        if (pointCode.split(",").toTypedArray().size > 2
                        ) {
                            dbTask.updatetasktable(
                                "N",
                                pointCode.split(",").toTypedArray()[0],
                                prjctid,
                                pointCode.split(",").toTypedArray()[2]
                            )
                        }
                        val gettaskid = dbTask.gettask_id(
                            pointCode.split(",").toTypedArray()[0]
                        )
                        // Safe because the length check above guarantees at least 3 characters.
                        // For example, "TREE" gives "TR", and codeDesp becomes "<first field>_TR".
                        val twocharCode = etpointCode.substring(0, 2)
                        var codeDesp = pointCode.split(",").toTypedArray()[0] + "_" + twocharCode
                        val codetitle = dbTask.gettasktitle(prjctid)
                        // This is a substring test on the titles, so a new code contained in an
                        // existing title counts as already present and no row is inserted.
                        if (codetitle.contains(etpointCode)) {
                            val taskid = dbTask.gettask_id(etpointCode)
                            pointname = etPontName.text.toString().trim()
                            // The format is "code,description,taskId". It matches the comma layout
                            // that pointCode is split on.
                            newCodetitle = "$etpointCode,$codeDesp,$taskid"
                            // The map mode decides the save path: the Google map uses topopoints,
                            // otherwise topoSurvey gets the latitu/longti values stored on the
                            // activity.
                            if (isGoogleMap) {
                                topopoints(etPontName.text.toString(), newCodetitle)
                            } else {
                                topoSurvey(etPontName.text.toString(), latitu, longti, newCodetitle)
                            }
                        } else {
                            dbTask.inserttasktable(
                                etpointCode,
                                "",
                                "",
                                "",
                                prjctid,
                                "",
                                0,
                                codeDesp,
                                "1",
                                gettaskid,
                                "Y"
                            )
                            // The id is read back after the insert so the row just added supplies
                            // it.
                            val taskid = dbTask.gettask_id(etpointCode)
                            newCodetitle = "$etpointCode,$codeDesp,$taskid"
                            if (isGoogleMap) {
                                topopoints(etPontName.text.toString(), newCodetitle)
                            } else {
                                topoSurvey(etPontName.text.toString(), latitu, longti, newCodetitle)
                            }
                        }

                        preferenceStore?.codeName = etCodeName.text.toString().trim()
                    } else {
                        Utils().setToast("Code must be atleast 3 char length", this@StakeLineActivity)
                    }
                    popUpDialog = true

                    // This only fires when the counter equals exactly 2, so the delayed runnable
                    // is posted once, when the second stake name has been issued.
                    if (pointcount == 2) {
                        timerHandler1.postDelayed(timerRunnable1, 900)
                    }
                    dialogBuilder.dismiss()
                }
            }
            dialogBuilder.setView(dialogView)
            val window: Window? = dialogBuilder.window
            // The window's animation and background are set after show(). They affect only this
            // dialog instance.
            dialogBuilder.show()
            if (window != null) {
                window.attributes.windowAnimations = R.style.DialogAnimation
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The dialog cannot be dismissed by back or an outside tap. Only "no" or a valid "yes"
            // closes it, and both of those reset popUpDialog.
            dialogBuilder.setCancelable(false)
        }
    }

}
