/*
 * Holds a static helper that shows an item-list AlertDialog and returns without waiting for a
 * choice.
 */
package com.calsario.surveydemo.model

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Selection dialogs shared by the screens.
 */
class BleModel {
    companion object {
        /** A list of choices; tapping one reports its index to listener and closes the dialog. */
        fun showSelectionBox(
            context: Context,
            items: Array<CharSequence>,
            listener: DialogInterface.OnClickListener,
            title: CharSequence?,
            cancelListener: DialogInterface.OnCancelListener?
        ) {
            // A null title shows no title, and a null cancelListener ignores cancels. Picking an
            // item dismisses the dialog rather than cancelling it, so cancelListener runs on a
            // back press or an outside tap, not on a pick.
            AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, listener)
                .setOnCancelListener(cancelListener)
                .show()
        }
    }
}
