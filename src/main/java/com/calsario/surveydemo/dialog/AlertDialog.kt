/*
 * Shows a non-cancelable yes/no prompt with a message and reports the user's choice through
 * OnListener. A caller builds it with newInstance, registers a listener with setListner, and then
 * shows it. The message is held in a field and written to the saved-state bundle, so a recreated
 * fragment still shows it. onCreateView binds the layout and makes the window background
 * transparent. onViewCreated then fills in the text and wires both buttons, each of which calls
 * the listener before dismissing.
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

class AlertDialog:DialogFragment() {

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the message saved under the "msg" key; on first creation the bundle is null, so
        // the value set by newInstance stays.
        savedInstanceState?.getString("msg")?.let { msg = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("msg", msg)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, because the DialogFragment
        // places the returned root in its own window.
        binding = DataBindingUtil.bind<ViewDataBinding>(
            inflater.inflate(
                R.layout.dialog_alert,
                container,
                false
            )
        ) as DialogAlertBinding?

        dialog?.apply{
            // With both cancel flags off, back presses and outside taps do nothing, so the dialog
            // closes only through the yes or no button.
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
                // setListner should be called before a button is tapped. The listener is not
                // restored when the fragment is recreated, so it may be missing here.
                onDialog?.accept()
                dismiss()
            }
            binding!!.no.setOnClickListener {
                onDialog?.decline()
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
