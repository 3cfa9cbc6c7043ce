/*
 * A start screen with two buttons. The first sends the user to instrument registration, or
 * straight to the home screen when a device id is already stored in the default preferences. The
 * second opens a dialog that edits a server host and port kept in a separate private preferences
 * file. Both stores are read when a button is pressed, so a change made elsewhere is picked up on
 * the next press.
 */
package com.calsario.surveydemo.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.calsario.surveydemo.AppConstants
import com.calsario.surveydemo.HomeActivity
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.ActivitySpalshBinding

/**
 * Opened by GifActivity. "Let's start" goes on to NewInstrumentProfile until an instrument is
 * registered, and to HomeActivity after; btnIp edits the server address that ApiClient reads.
 */
class SplashActivity : AppCompatActivity() {
    /**
     * Null until onCreate sets it, and the click listeners rely on it being set by then.
     */
    var binding: ActivitySpalshBinding? = null
    var sharedPreferences: SharedPreferences? = null
    private val constants = AppConstants()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spalsh)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        binding!!.btnLetstart.setOnClickListener {
            // NewInstrumentProfile stores device_id when it registers the instrument; a
            // disconnect clears only device_name / device_address.
            val registered = !sharedPreferences!!.getString("device_id", "").isNullOrEmpty()
            startActivity(
                Intent(this, if (registered) HomeActivity::class.java else NewInstrumentProfile::class.java)
            )
        }
        binding!!.btnIp.setOnClickListener { serverAddressDialog() }
    }

    /** Edits the host and port that ApiClient puts in place of the servers' fixed address. */
    private fun serverAddressDialog() {
        // This is a different store from the default preferences that hold device_id: it is the
        // named file from AppConstants.
        val pref = getSharedPreferences(constants.PREF_NAME, constants.PRIVATE_MODE)
        val layout = layoutInflater.inflate(R.layout.dialog_server_address, null)
        val ip = layout.findViewById<EditText>(R.id.etIp)
        val port = layout.findViewById<EditText>(R.id.etPort)
        // Unset keys show as blank fields, so saving without typing stores empty strings.
        ip.setText(pref.getString(constants.IP_KEY, ""))
        port.setText(pref.getString(constants.PORT_KEY, ""))

        AlertDialog.Builder(this)
            .setTitle("Server address")
            .setView(layout)
            .setPositiveButton(getString(R.string.save)) { dialog, _ ->
                // Empty fields clear the setting, so ApiClient uses the address its caller gives.
                pref.edit()
                    .putString(constants.IP_KEY, ip.text.toString().trim())
                    .putString(constants.PORT_KEY, port.text.toString().trim())
                    .apply()
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
