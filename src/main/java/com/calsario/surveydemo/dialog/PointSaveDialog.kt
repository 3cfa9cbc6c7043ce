/*
 * Shows a non-cancelable yes/no prompt with msg as its text, using the dialog_alert layout, and
 * reports the choice through OnListener. A caller sets the listener with setListner and sets the
 * message before the dialog is shown. onCreateView binds the layout and makes the window
 * background transparent, and onViewCreated fills in the text and wires the buttons. Each button
 * calls the listener first and then dismisses. msg is held only in the field and is not written to
 * saved state.
 */
package com.calsario.surveydemo.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.calsario.surveydemo.R
import com.calsario.surveydemo.databinding.DialogAlertBinding

class PointSaveDialog : DialogFragment() {

    var activity: Context? = null
    var binding: DialogAlertBinding? = null

    private var onDialog: OnListener? = null
    var msg: String = ""


    fun setListner(onSuccess: OnListener) {
        this.onDialog = onSuccess
    }

    companion object {
        fun newInstance(activity: Context, msg: String): AlertDialog {
            val myFragment = AlertDialog()
            myFragment.activity = activity
            myFragment.msg = msg
            return myFragment
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(
                R.layout.dialog_alert,
                container,
                false
            )
        ) as DialogAlertBinding?

        dialog?.apply{
            // With both flags off, only the yes and no buttons can close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }


        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {

            binding!!.nameText.text = msg
            binding!!.yes.setOnClickListener {
                // onDialog must be set through setListner before either button is tapped.
                onDialog!!.accept()
                dismiss()
            }
            binding!!.no.setOnClickListener {
                onDialog!!.decline()
                dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    interface OnListener {
        fun accept()
        fun decline()
    }
}
