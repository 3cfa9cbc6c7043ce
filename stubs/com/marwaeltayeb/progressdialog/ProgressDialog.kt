// Stand-in for com.marwaeltayeb:progressdialog (not served by Maven Central): a small dialog with a spinner and a message.
package com.marwaeltayeb.progressdialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** show(), dismiss() and isShowing come from Dialog. */
class ProgressDialog(context: Context) : Dialog(context) {
    private val message = TextView(context)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        layout.setPadding(pad, pad, pad, pad)
        layout.addView(ProgressBar(context))
        message.setPadding(pad, 0, 0, 0)
        layout.addView(message)
        setContentView(layout)
    }

    fun setMessage(text: CharSequence) {
        message.text = text
    }
}
