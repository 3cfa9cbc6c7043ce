/*
 * Builds a one-button AlertDialog whose message embeds the third comma-separated field of
 * Utils.devicedetail.
 */
package com.calsario.surveydemo.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.calsario.surveydemo.R
import com.calsario.surveydemo.Utils

/**
 * Tells the user how to get a subscription token: the receiver's device ID (field 2 of its
 * "$$$$,03" device-info reply) goes to the dealer, and the token file that comes back is chosen
 * with Get File on the Device Info screen.
 */
class RequestTokenDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fields = Utils.devicedetail.split(",")
        // Fewer than three fields falls back to the not-connected text. For example, "a,b,c" gives
        // "c", while "a,b" gives the fallback.
        val deviceId = if (fields.size > 2) fields[2] else getString(R.string.bluetooth_is_not_connected)
        // With a null listener, OK still closes the dialog.
        return androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.request_token)
            .setMessage(getString(R.string.request_token_message, deviceId))
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
